package classModule;

import classModule.matcher.ModuleMatchedResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

public class ModuleMapper {

	Properties modules = new Properties();

	/**********************************************************************
	 * Constructor. Loads the "classNamePrefix=moduleName" lines from the class path.
	 */
	public ModuleMapper() throws IOException {

		InputStream in = ModuleMapper.class.getClassLoader().getResourceAsStream("classModule/modules.properties");
		if(in == null) { throw new IOException("classModule/modules.properties not found"); }

		try {

			modules.load(in);
		}
		finally {

			in.close();
		}
	}

	/**********************************************************************
	 * Finds the module of the longest prefix that the class name starts with, or null.
	 */
	public ModuleMatchedResult findModuleName(String className) {

		String found = null;
		Iterator iter = modules.keySet().iterator();

		while(iter.hasNext()) {

			String prefix = (String) iter.next();
			if(className.startsWith(prefix) && (found == null || prefix.length() > found.length())) { found = prefix; }
		}

		if(found == null) { return null; }

		return new ModuleMatchedResult(modules.getProperty(found));
	}
}
