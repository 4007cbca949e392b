/*
 * A fixture interface whose method Item calls, giving an interface-method reference.
 */
package com.comergent.order;

public interface Named {

	public String getName();
}
