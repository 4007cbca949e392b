/*
 * Collects one ReferenceOfData per referenced class name for a single parsed class, keyed by name
 * and kept in first-seen order.
 */
package classUsage.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DepData {

	String className;
	Map classReferences = new LinkedHashMap();

	/**********************************************************************
	 * Constructor.
	 */
	public DepData(String className) {

		this.className = className;
	}

	public String getClassName() {

		return this.className;
	}

	public Iterator getClassReferences() {

		return this.classReferences.values().iterator();
	}

	/**********************************************************************
	 * Returns the reference to a class, adding it when it is new.
	 */
	public ReferenceOfData getReference(String className) {

		ReferenceOfData rd = (ReferenceOfData) classReferences.get(className);
		// Lookups create missing entries, so callers can add references without checking first,
		// and repeated names share one entry.
		if(rd == null) {

			rd = new ReferenceOfData(className);
			classReferences.put(className, rd);
		}

		return rd;
	}
}
