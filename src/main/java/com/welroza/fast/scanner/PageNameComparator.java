/*
 * Plain string order on page file names, so equal-length digit names sort numerically.
 */
package com.welroza.fast.scanner;

import java.util.Comparator;

public class PageNameComparator implements Comparator {
	public int compare(Object first, Object second) {
		return ((String) first).compareTo((String) second);
	}
}
