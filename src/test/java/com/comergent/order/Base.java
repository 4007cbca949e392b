/*
 * A fixture superclass whose public field and setter Item reads and calls.
 */
package com.comergent.order;

public class Base {

	public String name;

	public void setName(String name) {

		this.name = name;
	}
}
