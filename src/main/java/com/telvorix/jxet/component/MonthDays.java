/*
 * Month lengths in days; each selects one day-wheel string array.
 */
package com.telvorix.jxet.component;

public enum MonthDays {
	
	CONS_DAY_31,
	CONS_DAY_30,
	CONS_DAY_29,
	CONS_DAY_28

}
