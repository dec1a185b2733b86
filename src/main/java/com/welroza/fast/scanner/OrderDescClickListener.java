/*
 * Same sort handler, fixed to SORT_BY_DATE, which sorts newest first.
 */
package com.welroza.fast.scanner;

public class OrderDescClickListener extends OrderAscClickListener {
	public OrderDescClickListener(MainActivity activity) {
		super(activity, MainActivity.SORT_BY_DATE);
	}
}
