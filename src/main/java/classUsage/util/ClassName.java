package classUsage.util;

public class ClassName {

	/**********************************************************************
	 * Turns a constructor entry "<init>(int)" into "Foo(int)"; other entries come back unchanged.
	 */
	public static String convertConstructorName(String s, String shortClassName) {

		if(s.startsWith("<init>(")) { return shortClassName + s.substring(6); }

		return s;
	}
}
