/*
 * Locates class files inside an exploded web application by building a URL class loader over
 * WEB-INF/classes and every jar in WEB-INF/lib, then turning dotted class names into resource
 * paths within it.
 */
package classFinder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class WebAppClassFinder implements MyClassFinder {

	URLClassLoader loader;

	/**********************************************************************
	 * Constructor. Looks in WEB-INF/classes first, then in each jar of WEB-INF/lib.
	 */
	public WebAppClassFinder(String webAppDir) throws IOException {

		File webInf = new File(webAppDir, "WEB-INF");
		List urls = new ArrayList();
		urls.add(new File(webInf, "classes").toURI().toURL());

		File[] files = new File(webInf, "lib").listFiles();
		// listFiles returns null when WEB-INF/lib is absent, so then only WEB-INF/classes is
		// searched.
		for(int i = 0; files != null && i < files.length; i++) {

			if(files[i].getName().endsWith(".jar")) { urls.add(files[i].toURI().toURL()); }
		}

		loader = new URLClassLoader((URL[]) urls.toArray(new URL[0]), null);
	}

	/**********************************************************************
	 * Opens the class file, or returns null when it is not found.
	 */
	public InputStream openClass(String className) throws IOException {

		// "com.x.Foo" becomes "com/x/Foo.class"; findResource tries the URLs in the order added,
		// so a class in WEB-INF/classes hides a copy in a jar.
		URL url = loader.findResource(className.replace('.', '/') + ".class");
		if(url == null) { return null; }

		return url.openStream();
	}
}
