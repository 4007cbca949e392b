/*
 * Accumulates what the parsed class uses in one target class: field names and method and
 * interface-method signatures. When the target is the parsed class itself, it also holds that
 * class's superclass and interface names.
 */
package classUsage.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReferenceOfData {

	String className;
	List superclasses = new ArrayList();
	List interfaces = new ArrayList();
	/**
	 * These are plain lists, so a name added twice is kept twice.
	 */
	List fieldReferences = new ArrayList();
	List methodReferences = new ArrayList();
	List interfaceMethodReferences = new ArrayList();

	/**********************************************************************
	 * Constructor.
	 */
	public ReferenceOfData(String className) {

		this.className = className;
	}

	public String getClassName() {

		return this.className;
	}

	public String getShortClassName() {

		// "a.b.Foo" gives "Foo"; a name without a dot comes back whole, since lastIndexOf returns
		// -1.
		return this.className.substring(this.className.lastIndexOf('.') + 1);
	}

	/**
	 * The superclass and interface lists are returned as is, so the parser adds to them directly.
	 */
	public List getSuperclasses() {

		return this.superclasses;
	}

	public List getInterfaces() {

		return this.interfaces;
	}

	public Iterator getFieldReferences() {

		return this.fieldReferences.iterator();
	}

	public Iterator getMethodReferences() {

		return this.methodReferences.iterator();
	}

	public Iterator getInterfaceMethodReferences() {

		return this.interfaceMethodReferences.iterator();
	}

	public void addFieldReference(String fieldName) {

		this.fieldReferences.add(fieldName);
	}

	public void addMethodReference(String methodName) {

		this.methodReferences.add(methodName);
	}

	public void addInterfaceMethodReference(String methodName) {

		this.interfaceMethodReferences.add(methodName);
	}
}
