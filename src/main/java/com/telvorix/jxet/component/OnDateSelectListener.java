/*
 * Receives the dialog's confirmed date as text, formatted by its DateStyle.
 */
package com.telvorix.jxet.component;

public interface OnDateSelectListener {
	
	public void onDateSelected(String dateText);

}
