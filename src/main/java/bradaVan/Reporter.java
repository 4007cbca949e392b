/*
 * Reads a list file, one entry per line, and prints an XML report of class dependencies to a
 * PrintWriter. The constructor splits each line into an optional type token and a value, parses
 * the value through the inherited UsageParser parse with a class finder over the web-app
 * directory, and keeps the resulting DepData objects in order with their type tokens. printXML
 * then walks that list: each entry gives one modifiedClass element holding its references, then
 * its superclasses and interfaces, each tagged with a module name from the ModuleMapper.
 * Construction must finish before printing, since the mapper and data are built there.
 */
package bradaVan;

import classFinder.MyClassFinder;
import classFinder.WebAppClassFinder;

import classModule.ModuleMapper;
import classModule.matcher.ModuleMatchedResult;

import classUsage.parser.UsageParser;
import classUsage.util.ClassName;
import classUsage.util.DepData;
import classUsage.util.ReferenceOfData;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import myList.FileList;

public class Reporter extends UsageParser  {

	/**
	 * Prepended only to names the mapper matches, never to the default module name.
	 */
	static final String DEFAULT_MODULE_PREFIX = "comergent_";

	/**********************************************************************
	 * Inner class for property data in the input file.
	 */
	class LineEntry {

		/**
		 * Text before the first space, or null when the line has no space.
		 */
		String type;
		String value;

		/******************************************************************
		 * Constructor.
		 */
		public LineEntry(String line) {

			parse(line);
		}

		/******************************************************************
		 * Parses a line by delimiter " ".
		 */
		protected void parse(String line) {

			// Only the first space splits, so "P com.x.Foo" gives type "P" and value "com.x.Foo",
			// while "com.x.Foo" gives type null and the whole line as value; later spaces stay in
			// the value.
			int index = line.indexOf(" ");

			if(index < 0) {

				this.type = null;
				this.value = line;
			}
			else {

				this.type = line.substring(0, index);
				this.value = line.substring(index+1);
			}
		}

		public String getValue() {

			return this.value;
		}

		public String getType() {

			return this.type;
		}

	}



	/**
	 * When true, a class's references to itself are left out of the report.
	 */
	protected boolean ignoreSelf = true;
	/**
	 * When true, reference, extends and implements entries whose class name lacks the
	 * "com.comergent." prefix are left out.
	 */
	protected boolean ignoreNonComergent = true;
	List listOfDepData = new ArrayList();
	ModuleMapper moduleMapper;

	/**
	 * Maps each parsed DepData to the type token of its input line; read only by
	 * getAdditionalString.
	 */
	Map typeMap = new HashMap();

	String defaultModuleName;


	String modulePrefix = DEFAULT_MODULE_PREFIX;

	/**********************************************************************
	 * Constructor.
	 */
	public Reporter(String inputFileName, String webAppDir, String defaultModuleName, boolean fullReport) throws IOException {

		this.defaultModuleName = defaultModuleName;

		// A full report turns off both filters, so every reference is printed.
		if(fullReport) {
			ignoreSelf = false;
			ignoreNonComergent = false;
		}

		MyClassFinder cf = new WebAppClassFinder(webAppDir);
		List classes = FileList.toList(inputFileName);
		Iterator iter = classes.iterator();

		while(iter.hasNext()) {

			LineEntry le = new LineEntry((String) iter.next());
			DepData depData = parse(le.getValue(), cf);
			listOfDepData.add(depData);

			// A null type is stored for lines without a space, which later yields no extra
			// attribute.
			typeMap.put(depData, le.getType());
		}

		// Built after parsing but before any print method can run, since getModuleName depends on
		// it.
		this.moduleMapper = new ModuleMapper();
	}

	/**********************************************************************
	 * Starts the report: <inputFile> <webAppDir> <defaultModuleName> [full].
	 */
	public static void main(String[] args) throws IOException {

		// Fewer than three arguments ends the program with status 1; the fourth argument enables
		// the full report only when it is exactly "full".
		if(args.length < 3) {

			System.err.println("usage: bradaVan.Reporter <inputFile> <webAppDir> <defaultModuleName> [full]");
			System.exit(1);
		}

		Reporter reporter = new Reporter(args[0], args[1], args[2], args.length > 3 && args[3].equals("full"));
		PrintWriter pw = new PrintWriter(System.out);
		reporter.printXML(pw);
		// Flushing pushes buffered output to System.out.
		pw.flush();
	}

	/**********************************************************************
	 * Prints the dependency data as XML.
	 */
	public void printXML(PrintWriter pw) {

		pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		pw.println("<list>");

		Iterator iter = listOfDepData.iterator();
		while(iter.hasNext()) {

			DepData depData = (DepData) iter.next();
			String className = depData.getClassName();
			String moduleName = getModuleName(className);

			// When the entry is not of type "P", getAdditionalString returns an empty string and
			// the tag ends with a space before the closing bracket.
			pw.println("<modifiedClass className=\""+ className +"\" moduleName=\""+ moduleName +"\" "+ getAdditionalString(depData) +">");
			printModifiedClassXML(pw, depData);
			pw.println("</modifiedClass>");
		}

		pw.println("</list>");
	}

	/**********************************************************************
	 * XML output.
	 */
	protected void printModifiedClassXML(PrintWriter pw, DepData depData) {

		// Superclasses and interfaces are collected across all references and printed after every
		// hasReferenceOf element, so extends and implements come last in each modifiedClass;
		// duplicates are kept.
		List superclasses = new ArrayList();
		List interfaces = new ArrayList();

		Iterator iter = depData.getClassReferences();

		while(iter.hasNext()) {

			ReferenceOfData rd = (ReferenceOfData) iter.next();
			superclasses.addAll(rd.getSuperclasses());
			interfaces.addAll(rd.getInterfaces());

			printHasReferenceOfXML(pw, rd, depData.getClassName());
		}


		printExtendsXML(pw, superclasses);
		printImplementsXML(pw, interfaces);
	}

	/**********************************************************************
	 * XML output.
	 */
	protected void printHasReferenceOfXML(PrintWriter pw, ReferenceOfData rd, String parentName) {

		String className = rd.getClassName();
		String moduleName = getModuleName(className);

		// The module lookup above runs even for references these checks then skip.
		if(ignoreSelf && className.equals(parentName)) { return; }
		if(ignoreNonComergent && !className.startsWith("com.comergent.")) { return; }

		pw.println("<hasReferenceOf className=\""+ className +"\" moduleName=\""+ moduleName +"\">");

		String shortClassName = rd.getShortClassName();
		String s;
		Iterator iter;
		iter = rd.getFieldReferences();
		while(iter.hasNext()) {

			s = (String) iter.next();
			pw.println("<fieldRef fieldName=\""+ s +"\"/>");
		}

		iter = rd.getInterfaceMethodReferences();
		while(iter.hasNext()) {

			s = (String) iter.next();
			// Method names are passed with the short class name so constructor entries can be
			// rewritten before printing.
			s = ClassName.convertConstructorName(s, shortClassName);
			pw.println("<interfaceRef interfaceName=\""+ s +"\"/>");
		}

		iter = rd.getMethodReferences();
		while(iter.hasNext()) {

			s = (String) iter.next();
			s = ClassName.convertConstructorName(s, shortClassName);
			pw.println("<methodRef methodName=\""+ s +"\"/>");
		}


		pw.println("</hasReferenceOf>");
	}

	/**********************************************************************
	 * XML output.
	 */
	protected void printExtendsXML(PrintWriter pw, List superclasses) {

		Iterator iter = superclasses.iterator();
		String className;

		while(iter.hasNext()) {

			className = (String) iter.next();
			if(ignoreNonComergent && !className.startsWith("com.comergent.")) { continue; }

			String moduleName = getModuleName(className);

			pw.println("<extends className=\""+ className +"\" moduleName=\""+ moduleName +"\"/>");
		}
	}

	/**********************************************************************
	 * XML output.
	 */
	protected void printImplementsXML(PrintWriter pw, List interfaces) {

		Iterator iter = interfaces.iterator();
		String className;

		while(iter.hasNext()) {

			className = (String) iter.next();
			if(ignoreNonComergent && !className.startsWith("com.comergent.")) { continue; }

			String moduleName = getModuleName(className);

			pw.println("<implements className=\""+ className +"\" moduleName=\""+ moduleName +"\"/>");
		}
	}

	/**********************************************************************
	 * Get a module name by matching the class name.
	 */
	protected String getModuleName(String className) {

		ModuleMatchedResult result = this.moduleMapper.findModuleName(className);
		String moduleName;
		// With no match the default name is returned unprefixed; a match such as "catalog" becomes
		// "comergent_catalog" under the default prefix.
		if(result == null) {

			moduleName = defaultModuleName;
		}
		else {

			moduleName = result.getModuleName();

			if(modulePrefix != null) {

				moduleName = modulePrefix + moduleName;
			}
		}

		return moduleName;
	}


	/**********************************************************************
	 * Returns the extra attribute for entries whose type is "P".
	 */
	protected String getAdditionalString(DepData depData) {

		String type = (String) typeMap.get(depData);
		// Only an exact "P" type adds the attribute; null or any other token returns an empty
		// string.
		if(type == null || !type.equals("P")) { return ""; }

		return "additional=\"true\"";
	}

}
