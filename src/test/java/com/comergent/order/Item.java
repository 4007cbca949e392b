package com.comergent.order;

import java.util.ArrayList;

// Test fixture: the listed class, under WEB-INF/classes. It reads a field and calls a constructor,
// a method and an interface method of the other fixtures, and uses a JDK class.
public class Item extends Base implements Named {

	public String getName() {

		return "item";
	}

	public int use(Base base, Named named) {

		base.setName(named.getName());
		return base.name.length() + new ArrayList().size();
	}
}
