/*
 * Looks up options in a copy of the command-line arguments and consumes what it finds. Each
 * getString, getInt, getDouble or getBoolean call removes its option, so what remains, such as
 * plain input file names, can then be read with shift, peek or toArray.
 */
package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandLineOptions {

    public CommandLineOptions(String[] arguments) {
        myList = new ArrayList<String>(Arrays.asList(arguments));
    }

    // If String[] args = { "-o", "file.out", "in1.foo", "in2.foo" }, then
    //
    //   1. objects.peek() == "-o"
    //   2. objects.shift() returns "-o"
    //   3. objects.peek() == "file.out"
    //   4. objects.shift() returns "file.out"
    //   5. objects.peek() == "in1.foo"
    //   6. objects.shift() returns "in1.foo"
    //   7. etc.

    public String shift() {
        if(myList.isEmpty()) return null;

        return myList.remove(0);
    }

    public String peek() {
        if(myList.isEmpty()) return null;

        return myList.get(0);
    }

    public int indexOf(String argument) {
        int i = 0;
        for(String string: myList) {
            if (string.equals(argument)) return i;

            i++;
        }

        return -1;
    }

    public int getLength() {
        return myList.size();
    }

    public boolean isSet(String argument) {
        return indexOf(argument) > -1;
    }

    /**
     * Unlike isSet, this consumes the flag, so a second call finds only a repeated flag or returns
     * false.
     */
    public boolean getBoolean(String argument) {
        int index = indexOf(argument);
        if(index == -1) return false;

        myList.remove(index);

        return true;
    }

    public double getDouble(String argument, double defaultValue) {
        String string = getString(argument);

        if(string == null) return defaultValue;

        return Double.parseDouble(string);
    }

    public int getInt(String argument) {
        return getInt(argument, 0);
    }

    /**
     * Only an absent option yields the default; a value that is not a whole number makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getInt(String argument, int defaultValue) {
        String string = getString(argument);

        if(string == null) return defaultValue;

        return Integer.parseInt(string);
    }

    public String getString(String argument, String defaultValue) {
        String string = getString(argument);

        if(string == null) return defaultValue;

        return string;
    }

    /**
     * Removes the option, and then the value that slides into the same index. With { "-o",
     * "file.out", "in1.foo" }, getString("-o") returns "file.out" and leaves { "in1.foo" }. An
     * option given last with no value makes the second remove throw IndexOutOfBoundsException.
     */
    public String getString(String argument) {
        int index = indexOf(argument);
        if(index == -1) return null;

        myList.remove(index);

        return myList.remove(index);
    }

    public String[] toArray() {
        return myList.toArray(STRING_ARRAY);
    }

    private static final String[] STRING_ARRAY = new String[0];

    private List<String> myList = null;
}
