package classFinder;

import java.io.IOException;
import java.io.InputStream;

public interface MyClassFinder {

	/**********************************************************************
	 * Opens the class file of a class such as "com.x.Foo", or returns null when it is not there.
	 */
	public InputStream openClass(String className) throws IOException;
}
