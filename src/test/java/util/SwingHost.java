package util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/** A host program's window content, built headless: the SplitParentPanel the owners' tabs go in. */
class SwingHost {
  static { System.setProperty("java.awt.headless", "true"); }

  final SplitParentPanel parent = new SplitParentPanel(500, 200, 700);

  /** Lets the queued tab, colour and refresh tasks run (they queue further tasks). */
  static void flush() throws Exception {
    for (int i = 0; i < 5; i++) SwingUtilities.invokeAndWait(() -> { });
  }

  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
    flush();
  }

  static int tab(TabbedParentPanel p, String title) throws Exception {
    flush();
    return p.myChildTabPane.indexOfTab(title);
  }

  /** Selects the tab as a user would; the panel then reloads its fields from its owner. */
  static Container open(TabbedParentPanel p, String title) throws Exception {
    int i = tab(p, title);
    assertTrue(i >= 0, "no tab " + title);
    edt(() -> p.myChildTabPane.setSelectedIndex(i));
    return (Container) p.myChildTabPane.getComponentAt(i);
  }

  /** The status a tab's colours show: 4 error, 3 warning, 1 unused, 0 plain. */
  static int colour(TabbedParentPanel p, String title) throws Exception {
    JTabbedPane t = p.myChildTabPane;
    int i = tab(p, title);
    for (int s = 4; s >= 3; s--)
      if (UiPanel.getUnselectedBackgroundColor(s).equals(t.getBackgroundAt(i))) return s;
    return UiPanel.getForegroundColor(1).equals(t.getForegroundAt(i)) ? 1 : 0;
  }

  static AbstractButton button(Container c, String text) {
    for (Component k : c.getComponents()) {
      if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
      if (k instanceof Container) {
        AbstractButton b = button((Container) k, text);
        if (b != null) return b;
      }
    }
    return null;
  }

  static <T extends Component> T find(Container c, Class<T> type) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k)) return type.cast(k);
      if (k instanceof Container) {
        T t = find((Container) k, type);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** Lays out a tree whose root has been sized, as a window's validate() would. */
  static void layOut(Component c) {
    if (c instanceof Container) {
      ((Container) c).doLayout();
      for (Component k : ((Container) c).getComponents()) layOut(k);
    }
  }

  /** The part of c its ancestors up to top leave on screen, in top's coordinates. */
  static Rectangle shown(Component c, Component top) {
    Rectangle r = new Rectangle(c.getSize());
    for (Component p = c; p != top; p = p.getParent()) {
      r.translate(p.getX(), p.getY());
      r = r.intersection(new Rectangle(p.getParent().getSize()));
    }
    return r;
  }

  static void click(Container c, String text) throws Exception {
    AbstractButton b = button(c, text);
    edt(b::doClick);
  }

  static Path write(Path dir, String xml) throws Exception {
    return Files.writeString(dir.resolve("config.xml"), "<?xml version=\"1.0\"?>\n" + xml);
  }

  static String read(Path file) throws Exception {
    return Files.readString(file);
  }
}
