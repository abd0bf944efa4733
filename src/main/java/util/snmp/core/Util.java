/*
 * Orders dotted OID strings by comparing their parts as integers rather than as text.
 */
package util.snmp.core;

public class Util {

  public Util() {
  }

  /**
   * Returns the difference of the first unequal parts, not just its sign. For example, "1.3.6.1.2"
   * against "1.3.6.1.10" gives 2 - 10 = -8, where a text comparison would order them the other
   * way.
   */
  public static int compareOID(String s, String s1) {
    int pos1 = 0;
	int pos2 = 0;
	int result = 0;
	try {
		do {
		  int dot1 = s.indexOf('.', pos1);
		  int dot2 = s1.indexOf('.', pos2);
		  String part1;
		  String part2;
		  if (dot1 == -1) {
			part1 = s.substring(pos1, s.length());
			dot1 = s.length();
		  }
		  else {
			part1 = s.substring(pos1, dot1);
		  }

		  if (dot2 == -1) {
			part2 = s1.substring(pos2, s1.length());
			dot2 = s1.length();
		  }
		  else {
			part2 = s1.substring(pos2, dot2);
		  }
		  int part1Int = Integer.valueOf(part1).intValue();
		  int part2Int = Integer.valueOf(part2).intValue();
		  result = part1Int - part2Int;
		  if (result != 0) {
			return result;
		  }
		  else {
			pos1 = dot1 + 1;
			pos2 = dot2 + 1;
		  }
		}
		while (pos1 < s.length() && pos2 < s1.length());

		if (s.length() > s1.length()) {
		  result = 1;
		  return result;

		}
		else if (s.length() == s1.length()) {
		  result = 0;
		  return result;
		}
		else {
		  result = -1;
		  return result;
		}
    }
    catch (Exception ex) {
  	  // A part that is not a number falls back to comparing the OID strings; null sorts first.
  	  System.out.println("MIBGroup invalid OID : " + s + "  " + s1);
  	  result = s == null ? (s1 == null ? 0 : -1) : (s1 == null ? 1 : s.compareTo(s1));
    }
    return result;
  }
}
