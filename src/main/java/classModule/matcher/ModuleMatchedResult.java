/*
 * Holds the module name that a class-name prefix mapped to, read back through its getter.
 */
package classModule.matcher;

public class ModuleMatchedResult {

	String moduleName;

	/**********************************************************************
	 * Constructor.
	 */
	public ModuleMatchedResult(String moduleName) {

		this.moduleName = moduleName;
	}

	public String getModuleName() {

		return this.moduleName;
	}
}
