/*
 * Round-trips every concrete HG_ message class found next to HGObjectBase. Each class's setters
 * are filled through reflection with repeatable values, and the message is serialized, decoded and
 * compared through getter-by-getter descriptions. Each class runs twice: pass 0 with filled
 * arrays, and pass 1 with arrays of unlearned length left empty. When a byte field needs a fixed
 * length, the length named in the serializer's error is stored in byteLens and the fill is
 * retried. Further tests match constant names against their string converters, and check that
 * containers keep nested children and action lists carry display records.
 */
package util.hgprotocol;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import util.AppLog;

class HGProtocolTest {
	@AfterAll static void end() { AppLog.instance().cleanup(); }

	/**
	 * seed drives the next fill value and is reset on each attempt so retries produce the same
	 * data; pass is set by the main loop; top is the message being filled, handed to record
	 * constructors that take an enclosing object.
	 */
	private int seed = 1, pass;
	private Object top;
	private final Map<String, Integer> byteLens = new HashMap<>();

	private Object value(Class<?> t, String key) throws Exception {
		// Values cycle through 1 to 100, which keeps byte and short fills in range.
		int v = seed++ % 100 + 1;
		// On the second pass, arrays of unknown length are empty; lengths learned from errors are
		// kept so those fields still serialize.
		if (1 == pass && t.isArray() && !byteLens.containsKey(key)) return Array.newInstance(t.getComponentType(), 0);
		if (t == int.class) return v;
		if (t == long.class) return (long)v;
		if (t == short.class) return (short)v;
		if (t == String.class) return "s" + v;
		if (t == byte[].class) {
			// A byte array takes the length learned for this field, or 3 if none was learned.
			byte[] b = new byte[byteLens.getOrDefault(key, 3)];
			Arrays.fill(b, (byte)v);
			return b;
		}
		if (t == short[].class) return new short[] {(short)v, 2, 3};
		if (t == int[].class) return new int[] {v, 2, 3};
		if (t == long[].class) return new long[] {v, 2, 3};
		Class<?> c = t.getComponentType();
		// An interface-typed array is filled with HG_GenericWord_1_0 records, two per array.
		if (c.isInterface()) c = HG_GenericWord_1_0.class;
		Object a = Array.newInstance(c, 2);
		for (int i = 0; i < 2; i++) {
			Constructor<?> k = c.getDeclaredConstructors()[0];
			// A constructor with a parameter is given the outer message, as an inner-class record
			// needs its enclosing instance.
			Object rec = 0 == k.getParameterCount() ? k.newInstance() : k.newInstance(top);
			fill(rec);
			Array.set(a, i, rec);
		}
		return a;
	}

	private static List<Method> methods(Object o, String prefix) {
		List<Method> r = new ArrayList<>();
		// Only public methods declared by the object's own class count: setters with one parameter
		// and getters with none.
		for (Method m : o.getClass().getMethods())
			if (m.getName().startsWith(prefix) && m.getDeclaringClass() == o.getClass()
					&& m.getParameterCount() == ("set".equals(prefix) ? 1 : 0))
				r.add(m);
		// getMethods has no fixed order, so sorting by name keeps the seed sequence and the
		// descriptions stable.
		r.sort(Comparator.comparing(Method::getName));
		return r;
	}

	private void fill(Object o) throws Exception {
		for (Method m : methods(o, "set"))
			m.invoke(o, value(m.getParameterTypes()[0], m.getName().substring(3)));
	}

	private static String describe(Object o) throws Exception {
		if (null == o) return "null";
		if (o.getClass().isArray()) {
			StringBuilder sb = new StringBuilder("[");
			for (int i = 0; i < Array.getLength(o); i++) sb.append(describe(Array.get(o, i))).append(',');
			return sb.append(']').toString();
		}
		// Numbers, strings and booleans print as text, and records print each getter's described
		// result, so two objects holding equal data describe equally.
		if (o instanceof Number || o instanceof String || o instanceof Boolean) return o.toString();
		StringBuilder sb = new StringBuilder("{");
		for (Method m : methods(o, "get")) sb.append(m.getName()).append('=').append(describe(m.invoke(o))).append(' ');
		return sb.append('}').toString();
	}

	@Test
	void everyRegisteredMessageRoundTrips() throws Exception {
		File dir = new File(HGObjectBase.class.getResource("HGObjectBase.class").toURI()).getParentFile();
		List<String> fails = new ArrayList<>();
		int count = 0;
		// Captures the field name and the length the serializer reports it expected.
		Pattern expected = Pattern.compile("\\.(\\w+): java.lang.IllegalArgumentException: .*expected (\\d+)");
		// A sorted set fixes the order of classes across runs.
		for (pass = 0; pass < 2; pass++) for (String f : new TreeSet<>(Arrays.asList(dir.list()))) {
			// Skips files that are not messages, and nested classes, whose names contain $.
			if (!f.matches("HG_\\w+\\.class") || f.contains("$")) continue;
			Class<?> c = Class.forName("util.hgprotocol." + f.replace(".class", ""));
			if (!HGObjectBase.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers())) continue;
			count++;
			HGObjectBase msg = null;
			ByteBuffer buf = ByteBuffer.allocate(8192);
			byteLens.clear();
			try {
				for (int tries = 0; ; tries++) {
					msg = (HGObjectBase)c.getDeclaredConstructor().newInstance();
					seed = 1;
					fill(top = msg);
					buf.clear();
					try {
						msg.serialize_ex(buf);
						break;
					} catch (HGBadFormatException e) {
						Matcher mm = expected.matcher(String.valueOf(e.getMessage()));
						// After a handful of attempts, or on an error that names no length, the
						// exception goes up and the class is recorded as failed.
						if (tries > 5 || !mm.find()) throw e;
						byteLens.put(mm.group(1), Integer.valueOf(mm.group(2)));
					}
				}
				byte[] one = Arrays.copyOf(buf.array(), buf.position());
				// serializeToArray must produce the same bytes as serialize_ex into a buffer.
				assertArrayEquals(one, msg.serializeToArray(), "serialize");
				String want = describe(msg);
				byte[] two = HGObjectBase.serializeCollectionToArray(List.of(msg, msg));
				Collection<?> back = HGObjectBase.deserializeArrayToCollection(two);
				assertEquals(2, back.size());
				for (Object o : back) assertEquals(want, describe(o));
				ByteBuffer in = ByteBuffer.wrap(two);
				assertEquals(c, IIDtoObject.getObject(in).getClass());
				// Decoding the first of two copies must consume exactly one object's bytes.
				assertEquals(one.length, in.position(), "decode ends at the object's end");
				HGObjectBase fresh = (HGObjectBase)c.getDeclaredConstructor().newInstance();
				// Starting at the second copy's offset, the return value is the end position.
				assertEquals(two.length, fresh.deserializeFromArray(two, one.length));
				assertEquals(want, describe(fresh));
				String name = fresh.GetHGObjectName();
				assertTrue(name.startsWith("IID_") && name.equals(IIDString.IIDToString((int)msg.getIID())), name);
			} catch (Throwable t) {
				// Failures are collected so every class is tried, and the final assertion lists
				// them all.
				fails.add(c.getSimpleName() + pass + ": " + t.toString().split("\n")[0]);
			}
		}
		assertEquals(List.of(), fails);
		// 254 concrete message classes, counted once per pass.
		assertEquals(2 * 254, count);
		assertEquals("UNKNOWN_IID_IID_VALUE", IIDString.IIDToString(-5));
	}

	@Test
	void constantNamesComeBackFromTheirConverters() throws Exception {
		for (Class<?>[] pair : new Class<?>[][] {{ModuleTypes.class, ModuleTypesString.class},
				{HTVendorID.class, HTVendorIDString.class}, {AssetDisplay.class, AssetDisplayString.class},
				{XMLConstants.class, XMLConstantsString.class}}) {
			// Each public int constant must be named by some static int-to-String method of its
			// converter class; which method names it does not matter.
			for (Field f : pair[0].getFields()) {
				if (f.getType() != int.class) continue;
				Set<Object> names = new HashSet<>();
				for (Method m : pair[1].getMethods())
					if (Modifier.isStatic(m.getModifiers()) && Arrays.equals(m.getParameterTypes(), new Class<?>[] {int.class}))
						names.add(m.invoke(null, f.getInt(null)));
				assertTrue(names.contains(f.getName()), f.getName());
			}
		}
		assertEquals("UNKNOWN_Constants_ReservedNamespaceNames_VALUE", ConstantsString.ReservedNamespaceNamesToString(0));
	}

	private static HG_Generic_3_2 generic(int v) {
		HG_Generic_3_2 g = new HG_Generic_3_2();
		g.setData_raw(new byte[] {(byte)v, 1, 2});
		return g;
	}

	@Test
	void containersCarryChildrenAndActionListsCarryDisplayRecords() throws Exception {
		HG_Dataset_1_7 set = new HG_Dataset_1_7(), inner = new HG_Dataset_1_7();
		set.setFirstPartitionRepeatFactor(7);
		inner.setFirstPartitionRepeatFactor(1);
		inner.appendObject(generic(1));
		set.appendObject(generic(2));
		set.appendObject(inner);
		set.appendObject(generic(3));
		List<?> back = new ArrayList<>(HGObjectBase.deserializeArrayToCollection(
			HGObjectBase.serializeCollectionToArray(List.of(set, generic(4)))));
		assertEquals(2, back.size());
		HG_Dataset_1_7 got = (HG_Dataset_1_7)back.get(0);
		assertEquals(4, got.getScope());
		assertEquals(7, got.getFirstPartitionRepeatFactor());
		// firstObject and nextObject walk direct children in append order; the nested set counts
		// as one child and keeps its own child inside.
		HGObject a = got.firstObject(), b = got.nextObject(a), c = got.nextObject(b);
		assertEquals(2, ((HG_Generic_3_2)a).getData_raw()[0]);
		assertEquals(2, ((HG_Dataset_1_7)b).getScope());
		assertEquals(1, ((HG_Generic_3_2)((HG_Dataset_1_7)b).firstObject()).getData_raw()[0]);
		assertEquals(3, ((HG_Generic_3_2)c).getData_raw()[0]);
		assertNull(got.nextObject(c));
		assertEquals(4, ((HG_Generic_3_2)back.get(1)).getData_raw()[0]);

		ActionList_1_0_DisplayActionRecord r1 = new ActionList_1_0_DisplayActionRecord(), r2 = new ActionList_1_0_DisplayActionRecord();
		r1.setActionType(AssetDisplay.HG_CONST_KEY_ACTION_CHANNEL_CHANGE);
		r1.addParameter("12");
		// A null parameter comes back as an empty string, as the [12,,] description shows.
		r1.addParameter(null);
		r2.setActionType(3);
		r2.setParameters(new String[] {"abc"});
		HG_ActionList_1_0 list = new HG_ActionList_1_0();
		list.setKeyId(5);
		list.setNumActions(2);
		// The records travel as raw bytes inside the action list and are decoded separately after
		// the list itself round-trips.
		list.setData_raw(ActionList_1_0_DisplayActionRecord.serializeDisplayRecordsToArray(List.of(r1, r2)));
		HG_ActionList_1_0 gotList = (HG_ActionList_1_0)IIDtoObject.getObject(ByteBuffer.wrap(list.serializeToArray()));
		assertEquals(5, gotList.getKeyId());
		List<?> recs = new ArrayList<>(ActionList_1_0_DisplayActionRecord.deserializeArrayToDisplayRecords(gotList.getData_raw()));
		assertEquals(2, recs.size());
		assertEquals(describe(r1), describe(recs.get(0)));
		assertEquals("[12,,]", describe(((ActionList_1_0_DisplayActionRecord)recs.get(0)).getParameters()));
		assertEquals(describe(r2), describe(recs.get(1)));
	}
}
