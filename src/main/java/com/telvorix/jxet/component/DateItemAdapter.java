/*
 * Supplies the rows of one wheel of DateTimeSelectDialog. The type code picks which of the
 * dialog's string arrays is read, and each position is reduced modulo that array's length, so the
 * very large count repeats the array endlessly. The dialog must fill the chosen array before the
 * list asks for rows. getView reuses the dialog's shared itemTextView field as its scratch holder.
 */
package com.telvorix.jxet.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class DateItemAdapter extends BaseAdapter {
	final DateTimeSelectDialog dialog;
	private Context context;
	private int type;
	private MonthDays monthDays;

	public DateItemAdapter(DateTimeSelectDialog dateTimeSelectDialog, Context context,int type,MonthDays monthDays) {
		super();
		this.dialog = dateTimeSelectDialog;
		this.context = context;
		this.type = type;
		this.monthDays = monthDays;
	}
	
	/**
	 * Type codes 1 to 6 match the dialog's yearType to secondType constants. An unknown type, or a
	 * day wheel whose MonthDays has no case, yields an empty string. Example: with 12 month names,
	 * position 602 gives index 602 % 12 = 2.
	 */
	private String getItemText(int position) {
		String itemText = "";
		switch (type) {
		case 1:
			itemText = dialog.yearNames[position % dialog.yearNames.length];
			break;
		case 2:
			itemText = dialog.monthNames[position % dialog.monthNames.length];
			break;
		case 3:
			// monthDays is only read for type 3, and a null value here throws NullPointerException
			// in the switch.
			switch (monthDays) {
			case CONS_DAY_31:
				itemText = dialog.days31[position % dialog.days31.length];
				break;
			case CONS_DAY_30:
				itemText = dialog.days30[position % dialog.days30.length];
				break;
			case CONS_DAY_29:
				itemText = dialog.days29[position % dialog.days29.length];
				break;
			case CONS_DAY_28:
				itemText = dialog.days28[position % dialog.days28.length];
				break;
			default:
				break;
			}
			break;
		case 4:
			itemText = dialog.hourNames[position % dialog.hourNames.length];
			break;
		case 5:
			itemText = dialog.minuteNames[position % dialog.minuteNames.length];
			break;
		case 6:
			itemText = dialog.secondNames[position % dialog.secondNames.length];
			break;
		default:
			break;
		}
		return itemText;
	}

	// Endless wheel: the items repeat over the whole range
	@Override
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are the raw positions, so each row of the repeating range keeps a distinct id even
		// where the text repeats.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a new row stores its TextView as the view tag, so a recycled row gets
		// it back without another findViewById.
		if(convertView == null) {
			convertView = dialog.inflater.inflate(R.layout.item_dialog_date_select, null);
			dialog.itemTextView = (TextView)convertView.findViewById(R.id.date_selector_item_text);
			convertView.setTag(dialog.itemTextView);
		} else {
			dialog.itemTextView = (TextView)convertView.getTag();
		}
		
		String itemText = getItemText(position);
		dialog.itemTextView.setText(itemText);
		return convertView;
	}

}
