/*
 * Turns one compiled class into a DepData by scanning its constant pool with BCEL. The result
 * lists each class the code refers to, along with the fields, methods and interface methods it
 * uses on that class. The class bytes come from a MyClassFinder and are closed once parsed. The
 * class's own entry also receives its superclass and interface names.
 */
package classUsage.parser;

import classFinder.MyClassFinder;

import classUsage.util.DepData;
import classUsage.util.ReferenceOfData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.bcel.classfile.*;

public class UsageParser {

	/**********************************************************************
	 * Reads a class file into the classes, fields and methods it refers to.
	 */
	public DepData parse(String className, MyClassFinder cf) throws IOException {

		InputStream in = cf.openClass(className);
		if(in == null) { throw new IOException("Class not found: " + className); }

		JavaClass javaClass;
		try {

			javaClass = new ClassParser(in, className).parse();
		}
		finally {

			in.close();
		}

		DepData depData = new DepData(javaClass.getClassName());
		ConstantPool cp = javaClass.getConstantPool();

		// Constant pool slot 0 is unused, so the scan starts at 1; the empty slot after a long or
		// double constant fails every instanceof test and is skipped.
		for(int i = 1; i < cp.getLength(); i++) {

			Constant c = cp.getConstant(i);
			// Class entries are registered even without member references, so classes used only as
			// types still appear.
			if(c instanceof ConstantClass) { depData.getReference(cp.constantToString(c)); }
			if(!(c instanceof ConstantFieldref || c instanceof ConstantMethodref || c instanceof ConstantInterfaceMethodref)) { continue; }

			ConstantCP ref = (ConstantCP) c;
			ConstantNameAndType nat = (ConstantNameAndType) cp.getConstant(ref.getNameAndTypeIndex());
			ReferenceOfData rd = depData.getReference(ref.getClass(cp));
			String name = nat.getName(cp);
			if(c instanceof ConstantFieldref) {

				rd.addFieldReference(name);
				continue;
			}

			// Methods are keyed by name and argument types, so setName with signature
			// (Ljava/lang/String;)V becomes "setName(java.lang.String)"; constructors stay as
			// "<init>(...)".
			name = name + "(" + String.join(",", Utility.methodSignatureArgumentTypes(nat.getSignature(cp), false)) + ")";
			if(c instanceof ConstantMethodref) { rd.addMethodReference(name); }
			else { rd.addInterfaceMethodReference(name); }
		}

		ReferenceOfData self = depData.getReference(javaClass.getClassName());
		self.getSuperclasses().add(javaClass.getSuperclassName());
		self.getInterfaces().addAll(Arrays.asList(javaClass.getInterfaceNames()));

		return depData;
	}
}
