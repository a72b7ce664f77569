/*
 * Holds one row's checked flag and its string value; SelectableAdapter.getCheckedItems returns the
 * values of the items whose flag is set.
 */
package com.telvorix.jxet.activity.adapter.base;

public final class CheckItem {
	final SelectableAdapter owner;
	private boolean checked;
	private String value;

	public CheckItem(SelectableAdapter owner, boolean checked,
			String value) {
		this.owner = owner;
		this.checked = checked;
		this.value = value;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	public final boolean getChecked() {
		return this.checked;
	}

	public final String getValue() {
		return this.value;
	}
}
