/* Stand-in for the outside com.ocean library: null and emptiness checks. */
package com.ocean.util;

import java.util.Collection;
import java.util.Map;

public class ObjTool {
	/** False for null, an empty or blank String, an empty collection, map or array. */
	public static boolean isNotNull(Object obj) {
		if (obj == null)
			return false;
		if (obj instanceof CharSequence)
			return obj.toString().trim().length() > 0 && !"null".equals(obj.toString());
		if (obj instanceof Collection)
			return !((Collection<?>) obj).isEmpty();
		if (obj instanceof Map)
			return !((Map<?, ?>) obj).isEmpty();
		if (obj instanceof Object[])
			return ((Object[]) obj).length > 0;
		return true;
	}
}
