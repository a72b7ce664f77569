/*
 * Shows a wheel picker for a date and time and reports the picked value as text. setDateText must
 * run before the dialog is first shown, because onCreate splits that text into the year-to-second
 * fields, fills the date and time tabs, and then builds only the wheels the DateStyle needs. Each
 * wheel is a ListView backed by a DateItemAdapter over a long repeating range, started many cycles
 * in so it can scroll both ways. updateDays rebuilds the day wheel for a given year and month. On
 * confirm, the current fields are joined in the style's format and passed to the listener.
 */
package com.telvorix.jxet.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.telvorix.jxet.R;
import com.telvorix.jxet.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DateTimeSelectDialog extends Dialog implements android.view.View.OnClickListener {
	private String result;
	private String dateText = null;
	
	/**
	 * Shared with getDaysInMonth, which overwrites its time on every call.
	 */
	Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat dateFormat;
	/**
	 * Type codes handed to DateItemAdapter and WheelScrollListener; the values 1 to 6 match the
	 * adapter's switch.
	 */
	final int yearType = 1;
	final int monthType = 2;
	final int dayType = 3;
	final int hourType = 4;
	final int minuteType = 5;
	final int secondType = 6;
	
	private String[] parts;
	/**
	 * Package-visible so DateItemAdapter can index them. days31 to days28 are loaded by updateDays
	 * only for the month length that occurs.
	 */
	String[] yearNames;
	String[] monthNames;
	String[] days31;
	String[] days30;
	String[] days29;
	String[] days28;
	String[] hourNames;
	String[] minuteNames;
	String[] secondNames;
	private ListView yearList;
	private ListView monthList;
	private ListView dayList;
	private ListView hourList;
	private ListView minuteList;
	private ListView secondList;
	
	/**
	 * Current selection as text, first parsed from dateText and read by onClick on confirm; fields
	 * not present in the initial text start as null.
	 */
	String year;
	String month;
	String day;
	String hour;
	String minute;
	String second;
	
	private int monthCount;
	private int yearCount;
	private int dayCount;
	private int hourCount;
	private int minuteCount;
	private int secondCount;
	
	LayoutInflater inflater;
	private MonthDays monthDays;
	private List<String> yearItems;
	private List<String> monthItems;
	private List<String> dayItems;
	private List<String> hourItems;
	private List<String> minuteItems;
	private List<String> secondItems;
	private OnDateSelectListener listener;
	TextView dateTextView;
	TextView timeTextView;
	private ViewSwitcher viewSwitcher;
	private View rootView;
	private Button confirmButton;
	private Button cancelButton;
	private Context context;
	DateStyle dateStyle;
	/**
	 * Scratch holder written by DateItemAdapter.getView for the row it is filling.
	 */
	TextView itemTextView;
	private Resources resources;
	
	/**
	 * Builds the layout here, so the tabs and buttons exist before onCreate runs. The context must
	 * be an Activity, because the cast used to reach its WindowManager throws ClassCastException
	 * otherwise.
	 */
	public DateTimeSelectDialog(Context context,DateStyle style) {
		super(context ,R.style.tanchu);
		this.context = context;
		this.dateStyle = style;
		inflater = getLayoutInflater();
		rootView =  inflater.inflate(R.layout.date_selector_t, null);
		
		rootView.findViewById(R.id.date_line).setVisibility(View.GONE);
		viewSwitcher = (ViewSwitcher)rootView.findViewById(R.id.view_switcher);
		dateTextView = (TextView)rootView.findViewById(R.id.date_text);
		timeTextView = (TextView)rootView.findViewById(R.id.time_text);
		confirmButton = (Button)rootView.findViewById(R.id.confirm);
		cancelButton = (Button)rootView.findViewById(R.id.cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		dateTextView.setOnClickListener(this);
		timeTextView.setOnClickListener(this);
		TextView dateDialogTitleView = ((TextView)rootView.findViewById(R.id.date_dialog_title));
		dateDialogTitleView.setText("请选择时间");
		addContentView(rootView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		setContentView(rootView);
		WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Makes the dialog 50 pixels narrower than the default display.
		lp.width = display.getWidth()-50;
        getWindow().setAttributes(lp);
        resources = context.getResources();
	}
	
	// Year wheel
	private void initYears() {
		yearList = (ListView)findViewById(R.id.year_list);
		yearList.setDivider(null);
		// A year array set beforehand is kept; the resource array is only the fallback.
		if(yearNames == null || yearNames.length == 0) {
			yearNames = resources.getStringArray(R.array.year);
		}
		yearCount = yearNames.length;
		yearItems = Arrays.asList(yearNames);
		DateItemAdapter  adapter = new DateItemAdapter(DateTimeSelectDialog.this,context,yearType, null);
		yearList.setAdapter(adapter);
		yearList.setOnScrollListener(new WheelScrollListener(DateTimeSelectDialog.this,yearType));
		// The start lies ten full cycles in, and the -2 places the matching year two rows below
		// the top row. Example: with 100 years and the year at index 30, the selection is 30 +
		// 1000 - 2 = 1028, and row 1030 maps back to index 30. If the year is not found, indexOf
		// gives -1 and the last year lands in that row instead.
		int posotion = yearItems.indexOf(year) + yearCount * 10 -2 ;
		yearList.setSelection(posotion);
	}
	
	/** 
     * Returns the number of days of the given month, or 0 if it cannot be parsed.
     */  
    private int getDaysInMonth(String year, String month) {
    	// Example: 2024 and 02 parse to February 2024, and getActualMaximum gives 29. A parse
    	// failure is only printed and leaves 0.
    	String yearMonth = year + "-" +month;
        int day = 0;
		try {
			dateFormat = new SimpleDateFormat("yyyy-MM");
	        calendar.setTime(dateFormat.parse(yearMonth));
	        day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}

        return day;
    }
    
	
	// Month wheel
	private void initMonths() {
		monthList = (ListView)findViewById(R.id.month_list);
		monthList.setDivider(null);
		monthNames = resources.getStringArray(R.array.months);
		monthCount = monthNames.length;
		monthItems = Arrays.asList(monthNames);
		DateItemAdapter adapter = new DateItemAdapter(DateTimeSelectDialog.this,context,monthType, null);
		monthList.setAdapter(adapter);  
		monthList.setOnScrollListener(new WheelScrollListener(DateTimeSelectDialog.this,monthType));
		// Same scheme as the year wheel, but with fifty cycles: a month at index 2 of 12 gives 2 +
		// 600 - 2 = 600, so row 602 shows it.
		int posotion = monthItems.indexOf(month) + monthCount * 50 -2 ;
		monthList.setSelection(posotion);
		
	}
	
	// Day wheel
	private void initDays() {
		dayList = (ListView)findViewById(R.id.day_list);
		dayList.setDivider(null);
		// updateDays both installs the adapter and sets the start row, so year and month must
		// already be parsed when this runs.
		updateDays(year,month);
		dayList.setOnScrollListener(new WheelScrollListener(DateTimeSelectDialog.this,dayType));
	}
	
	
	// Hour wheel
	private void initHours() {
		hourList = (ListView)findViewById(R.id.hour_list);
		hourList.setDivider(null);
		hourNames = resources.getStringArray(R.array.hour);
		hourCount = hourNames.length;
		hourItems = Arrays.asList(hourNames);
		DateItemAdapter adapter = new DateItemAdapter(DateTimeSelectDialog.this,context,hourType, null);
		hourList.setAdapter(adapter);
		hourList.setOnScrollListener(new WheelScrollListener(DateTimeSelectDialog.this,hourType));
		int posotion = hourItems.indexOf(hour) + hourCount * 50 -2 ;
		hourList.setSelection(posotion);
		
	}
	
	// Minute wheel
	private void initMinutes() {
		minuteList = (ListView)findViewById(R.id.minute_list);
		minuteList.setDivider(null);
		// Minutes and seconds both read the minute_or_second resource array.
		minuteNames = resources.getStringArray(R.array.minute_or_second);
		minuteCount = minuteNames.length;
		minuteItems = Arrays.asList(minuteNames);
		DateItemAdapter adapter = new DateItemAdapter(DateTimeSelectDialog.this,context,minuteType, null);
		minuteList.setAdapter(adapter);
		minuteList.setOnScrollListener(new WheelScrollListener(DateTimeSelectDialog.this,minuteType));
		int posotion = minuteItems.indexOf(minute) + minuteCount * 50 -2 ;
		minuteList.setSelection(posotion);
	}
	

	public final void setListener(OnDateSelectListener listener) {
		this.listener = listener;
	}
	
	public final void setDateText(String dateText) {
		// Null or empty text falls back to the current moment in yyyy-MM-dd HH:mm:ss form, which
		// onCreate then splits at the space.
		if(dateText == null || "".equals(dateText)) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			this.dateText = dateFormat.format(new Date());
		}else {
			this.dateText = dateText; 
		}
	}
	
	/* Rebuilds the day wheel for the number of days of the given month */
	public final void updateDays(String year,String month) {
		// Only lengths 28 to 31 change state. Any other result, such as 0 from a failed parse,
		// keeps the previous arrays, dayCount and monthDays.
		int days = getDaysInMonth(year,month);
		switch (days) {
		case 31:
			days31 = resources.getStringArray(R.array.days31);
			dayCount = days31.length;
			dayItems = Arrays.asList(days31);
			monthDays = MonthDays.CONS_DAY_31;
			break;
		case 30:
			days30 = resources.getStringArray(R.array.days30);
			dayCount = days30.length;
			dayItems = Arrays.asList(days30);
			monthDays = MonthDays.CONS_DAY_30;
			break;
		case 29:
			days29 = resources.getStringArray(R.array.days29);
			dayCount = days29.length;
			dayItems = Arrays.asList(days29);
			monthDays = MonthDays.CONS_DAY_29;
			break;
		case 28:
			days28 = resources.getStringArray(R.array.days28);
			dayCount = days28.length;
			dayItems = Arrays.asList(days28);
			monthDays = MonthDays.CONS_DAY_28;
			break;
		default:
			break;
		}
		// A new adapter is needed because the adapter fixes its MonthDays choice when it is
		// constructed.
		DateItemAdapter adapter = new DateItemAdapter(DateTimeSelectDialog.this,context,dayType, monthDays);
		dayList.setAdapter(adapter);
		// A day beyond the end of the month is clamped to the last day, and a missing day (a text of
		// only year and month) starts on the first
		int posotion = (day == null ? 0 : Integer.parseInt(day) > dayCount ? dayItems.indexOf(dayCount +"") : dayItems.indexOf(day) ) + dayCount * 30;
		dayList.setSelection(posotion-2);
		// Reading back through the adapter replaces day with the array's own text for the row two
		// below the selection, so a clamped day is stored as the last day.
		day = dayList.getItemAtPosition(posotion).toString();
	}

	@Override
	public final void onClick(View v) {
		// The two tab texts switch between the date and time pages of the ViewSwitcher and swap
		// which underline is visible.
		switch (v.getId()) {
		case R.id.date_text:
			viewSwitcher.showPrevious();
			rootView.findViewById(R.id.date_line).setVisibility(View.GONE);
			rootView.findViewById(R.id.time_line).setVisibility(View.VISIBLE);
			break;
		case R.id.time_text:
			viewSwitcher.showNext();
			rootView.findViewById(R.id.date_line).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.time_line).setVisibility(View.GONE);
			break;
		case R.id.confirm:
        	// Each style joins only its own fields, with - inside the date, : inside the time and
        	// one space between the two parts. For example, DS_YYYY_MM_DD_HH_MM gives
        	// year-month-day hour:minute. dismiss runs whether or not a listener is set.
        	switch (dateStyle) {
			case DS_YYYY_MM_DD_HH_MM_SS:
				result = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
				break;
			case DS_YYYY_MM_DD_HH_MM:
				result = year + "-" + month + "-" + day + " " + hour + ":" + minute ;
				break;
			case DS_YYYY_MM_DD_HH:
				result = year + "-" + month + "-" + day + " " + hour ;
				break;
			case DS_YYYY_MM_DD:
				result = year + "-" + month + "-" + day;
				break;
			case DS_YYYY_MM:
				result = year + "-" + month ;
				break;
			case DS_YYYY:
				result = year;
				break;
			default:
				result = year + "-" + month + "-" + day;
				break;
			}
        	if(listener != null) {
        		listener.onDateSelected(result);
        	}
        	dismiss();
			break;
			
		case R.id.cancel:
			dismiss();
			break;
		default:
			break;
		}
		
	}

	@Override  
    protected final void onCreate(Bundle savedInstanceState) {
		// dateText must already have been set by setDateText; a null text throws
		// NullPointerException at the indexOf below.
		super.onCreate(savedInstanceState);	
		// Split the initial text into its date and time parts and show them on the tabs
		if(dateText.indexOf(' ') != -1) {
			int spaceIndex = dateText.indexOf(' ');
			String dateString = dateText.substring(0, spaceIndex);
			String timeString = dateText.substring(spaceIndex+1);
			String[] dateArray = dateString.split("-");
			String[] timeArray = timeString.split(":");
			// Date parts fill year, month and day from left to right. A part count outside 1 to 3
			// leaves all three unset and the date tab text unchanged.
			switch (dateArray.length) {
			case 1:
				year = dateArray[0];
				dateTextView.setText(year);
				break;
			case 2:
				year = dateArray[0];
				month = dateArray[1];
				dateTextView.setText(year+"-"+month);
				break;
			case 3:
				year = dateArray[0];
				month = dateArray[1];
				day = dateArray[2];
				String middleDateTime = year+"-"+month+"-"+day;
				// java.sql.Date.valueOf needs the yyyy-[m]m-[d]d form and throws
				// IllegalArgumentException otherwise. The calendar then yields the numeric year,
				// month and day for the weekday lookup.
				java.sql.Date nowDate = java.sql.Date.valueOf(year+"-"+month+"-"+day);
				Calendar dayCalendar = Calendar.getInstance();
				dayCalendar.setTime(nowDate);
				int dayOfMonth = dayCalendar.get(Calendar.DAY_OF_MONTH);
		        int monthOfYear = dayCalendar.get(Calendar.MONTH) +1;
		        int calendarYear = dayCalendar.get(Calendar.YEAR);
				// The date tab shows the date followed by its weekday
				String dateByWeek = middleDateTime + " " + CommonUtils.getChineseWeekday(calendarYear, monthOfYear, dayOfMonth);
				dateTextView.setText(dateByWeek);
				break;
			default:
				break;
			}
			// Example: a time part of 08:15 splits into two parts and sets hour and minute,
			// leaving second unset.
			switch (timeArray.length) {
			case 1:
				hour = timeArray[0];
				timeTextView.setText(hour+"");
				break;
			case 2:
				hour = timeArray[0];
				minute = timeArray[1];
				timeTextView.setText(hour+":"+minute);
				break;
			case 3:
				hour = timeArray[0];
				minute = timeArray[1];
				second = timeArray[2];
				timeTextView.setText(hour+":"+minute+":"+second);
				break;
			default:
				break;
			}
		}else {
			// Text without a space has no time part, so hour, minute and second are not set here
			// and neither tab text is changed.
			parts = dateText.split("-");
			switch (parts.length) {
			case 1:
				year = parts[0];
				break;
			case 2:
				year = parts[0];
				month = parts[1];
				break;
			case 3:
				year = parts[0];
				month = parts[1];
				day = parts[2];
				break;
			default:
				break;
			}
		}
		
		// Only the wheels needed by the style are set up, the others are hidden
		switch (dateStyle) {
		case DS_YYYY_MM_DD_HH_MM_SS:
			initYears();
			initMonths();
			initDays();
			initHours();
			initMinutes();
			// The second wheel is built inline the same way as the minute wheel, with the same
			// fifty-cycle start and the same resource array.
			secondList = (ListView)findViewById(R.id.second_list);
			secondList.setDivider(null);
			secondNames = resources.getStringArray(R.array.minute_or_second);
			secondCount = secondNames.length;
			secondItems = Arrays.asList(secondNames);
			DateItemAdapter adapter = new DateItemAdapter(DateTimeSelectDialog.this,context,secondType, null);
			secondList.setAdapter(adapter);
			secondList.setOnScrollListener(new WheelScrollListener(DateTimeSelectDialog.this,secondType));
			int posotion = secondItems.indexOf(second) + secondCount * 50 -2 ;
			secondList.setSelection(posotion);
			break;
			
		case DS_YYYY_MM_DD_HH_MM:
			initYears();
			initMonths();
			initDays();
			initHours();
			initMinutes();
			rootView.findViewById(R.id.second_list_parent).setVisibility(View.GONE);
			break;
		case DS_YYYY_MM_DD_HH:
			initYears();
			initMonths();
			initDays();
			initHours();
			rootView.findViewById(R.id.minute_list_parent).setVisibility(View.GONE);
			rootView.findViewById(R.id.second_list_parent).setVisibility(View.GONE);
			break;
		case DS_YYYY_MM_DD:
			initYears();
			initMonths();
			initDays();
			rootView.findViewById(R.id.hour_list_parent).setVisibility(View.GONE);
			break;
		case DS_YYYY_MM:
			initYears();
			initMonths();
			rootView.findViewById(R.id.day_list_parent).setVisibility(View.GONE);
			rootView.findViewById(R.id.hour_list_parent).setVisibility(View.GONE);
			break;
		case DS_YYYY:
			initYears();
			rootView.findViewById(R.id.month_list_parent).setVisibility(View.GONE);
			rootView.findViewById(R.id.day_list_parent).setVisibility(View.GONE);
			rootView.findViewById(R.id.hour_list_parent).setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}
}
