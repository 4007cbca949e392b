/*
 * Builds a throwaway web app from compiled fixture classes, feeds Reporter a class list, and
 * checks fragments of the XML it prints. Item goes under WEB-INF/classes, while Base and Named are
 * packed into a jar under WEB-INF/lib, so the class finder must search both places.
 */
package bradaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReporterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**********************************************************************
	 * Reports on a web app with Item under WEB-INF/classes and the others in a jar of WEB-INF/lib.
	 */
	String report(String lines, boolean fullReport) throws Exception {

		// The fixtures are found through the test class path, so their compiled classes must
		// already be there.
		File fixtures = new File(getClass().getResource("/com/comergent/order").toURI());
		File webApp = tmp.newFolder();
		File classes = new File(webApp, "WEB-INF/classes/com/comergent/order");
		classes.mkdirs();
		Files.copy(new File(fixtures, "Item.class").toPath(), new File(classes, "Item.class").toPath());
		new File(webApp, "WEB-INF/lib").mkdirs();
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(webApp, "WEB-INF/lib/order.jar")));
		String[] names = { "Base.class", "Named.class" };
		for(int i = 0; i < names.length; i++) {

			jar.putNextEntry(new JarEntry("com/comergent/order/" + names[i]));
			Files.copy(new File(fixtures, names[i]).toPath(), jar);
		}
		jar.close();

		File input = tmp.newFile();
		Files.write(input.toPath(), lines.getBytes("UTF-8"));
		StringWriter out = new StringWriter();
		PrintWriter pw = new PrintWriter(out);
		new Reporter(input.getPath(), webApp.getPath(), "web", fullReport).printXML(pw);
		pw.flush();

		// Double quotes become single quotes so the expected fragments can be written as plain
		// Java strings.
		return out.toString().replace('"', '\'');
	}

	/**********************************************************************
	 * The default report, the full report, and a class missing from the web app. The test mapping
	 * maps "com.comergent." too, so comergent_order shows that the longest prefix wins.
	 */
	@Test
	public void testReport() throws Exception {

		// The line with the "P " prefix is expected to carry additional='true', the blank line is
		// ignored, and the indented Base line is reported without that attribute.
		String lines = "P com.comergent.order.Item\n\n  com.comergent.order.Base\n";
		String xml = report(lines, false);
		String[] expected = { "Item' moduleName='comergent_order' additional='true'>", "<hasReferenceOf className='com.comergent.order.Base'",
			"<fieldRef fieldName='name'/>", "<methodRef methodName='Base()'/>", "<methodRef methodName='setName(java.lang.String)'/>",
			"<interfaceRef interfaceName='getName()'/>", "<extends className='com.comergent.order.Base' moduleName='comergent_order'/>",
			"<implements className='com.comergent.order.Named'", "Base' moduleName='comergent_order' >" };
		for(int i = 0; i < expected.length; i++) { assertTrue(xml.contains(expected[i])); }
		// The default report leaves out the class's reference to itself and any JDK classes.
		assertFalse(xml.contains("<hasReferenceOf className='com.comergent.order.Item'") || xml.contains("java.util"));

		// The full report adds the self-reference and the JDK classes, which carry the module name
		// "web" passed as Reporter's third argument.
		xml = report(lines, true);
		assertTrue(xml.contains("<hasReferenceOf className='com.comergent.order.Item'"));
		assertTrue(xml.contains("<hasReferenceOf className='java.util.ArrayList' moduleName='web'>"));
		assertTrue(xml.contains("<extends className='java.lang.Object' moduleName='web'/>"));

		try {

			// A class absent from the web app must fail with the message UsageParser throws when
			// the finder returns null.
			report("com.comergent.order.Missing", false);
			fail();
		}
		catch(IOException e) {

			assertEquals("Class not found: com.comergent.order.Missing", e.getMessage());
		}
	}
}
