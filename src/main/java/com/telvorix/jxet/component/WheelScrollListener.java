/*
 * Turns a wheel-style list that has come to rest into a picker value. It finds the row crossing
 * the list's vertical center, stores that row's text in the DateTimeSelectDialog field chosen by
 * fieldIndex, and rewrites the dialog's date or time label. Once year, month and day are all
 * non-empty, the date label gains a weekday from CommonUtils. The list is then repositioned so the
 * chosen row stays in the third visible slot.
 */
package com.telvorix.jxet.component;

import android.widget.AbsListView;

import com.telvorix.jxet.util.CommonUtils;

import java.sql.Date;
import java.util.Calendar;

final class WheelScrollListener
  implements AbsListView.OnScrollListener
{
  final DateTimeSelectDialog picker;
  /**
   * Selects the field this wheel feeds: 1 to 3 are year, month and day, and 4 to 6 are hour,
   * minute and second. Any other value skips the field update but still repositions the list.
   */
  private int fieldIndex;

  public WheelScrollListener(DateTimeSelectDialog dialog, int fieldIndex)
  {
    this.picker = dialog;
    this.fieldIndex = fieldIndex;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Only the idle state goes on; every other state returns before any row is read.
    switch (scrollState)
    {
    default:
      return;
    case SCROLL_STATE_IDLE:
    }
    int centerY = view.getHeight() / 2;
    int firstPosition = view.getFirstVisiblePosition();
    int childCount = view.getChildCount();
    // find the child under the vertical center and take its value
    for (int index = 0; index < childCount; index++)
    {
      int top = view.getChildAt(index).getTop();
      int bottom = view.getChildAt(index).getBottom();
      // A row matches when the center lies between its top and bottom inclusive; for example,
      // center 150 picks a row spanning 120 to 180. On a shared edge the upper row wins, because
      // the loop stops at the first match.
      if ((centerY < top) || (centerY > bottom))
        continue;
      // Child indices count from the first visible row, so adding firstPosition gives the adapter
      // position.
      int position = firstPosition + index;
      switch (this.fieldIndex)
      {
      case 1:
      {
        this.picker.year = view.getItemAtPosition(position).toString();
        // For the DS_YYYY_MM_DD style, the dialog's day list is refreshed with the new year and
        // the current month before the label is built.
        if (this.picker.dateStyle == DateStyle.DS_YYYY_MM_DD)
          this.picker.updateDays(this.picker.year, this.picker.month);
        String dateText = String.valueOf(this.picker.year) + "-" + this.picker.month + "-" + this.picker.day;
        // Date.valueOf accepts only a year-month-day form, so the weekday is added only when all
        // three parts are non-empty. equals is called on each part, so none may be null here.
        if ((!this.picker.year.equals("")) && (!this.picker.month.equals("")) && (!this.picker.day.equals("")))
        {
          Date date = Date.valueOf(String.valueOf(this.picker.year) + "-" + this.picker.month + "-" + this.picker.day);
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(date);
          int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
          // Calendar.MONTH is zero-based, so March reads 2 and becomes 3 before the weekday
          // lookup.
          int month = 1 + calendar.get(Calendar.MONTH);
          int year = calendar.get(Calendar.YEAR);
          dateText = String.valueOf(dateText) + " " + CommonUtils.getChineseWeekday(year, month, dayOfMonth);
        }
        this.picker.dateTextView.setText(dateText);
        break;
      }
      case 2:
      {
        // The month wheel follows the same steps as the year wheel, refreshing the day list and
        // the label.
        this.picker.month = view.getItemAtPosition(position).toString();
        if (this.picker.dateStyle == DateStyle.DS_YYYY_MM_DD)
          this.picker.updateDays(this.picker.year, this.picker.month);
        String dateText = String.valueOf(this.picker.year) + "-" + this.picker.month + "-" + this.picker.day;
        if ((!this.picker.year.equals("")) && (!this.picker.month.equals("")) && (!this.picker.day.equals("")))
        {
          Date date = Date.valueOf(String.valueOf(this.picker.year) + "-" + this.picker.month + "-" + this.picker.day);
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(date);
          int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
          int month = 1 + calendar.get(Calendar.MONTH);
          int year = calendar.get(Calendar.YEAR);
          dateText = String.valueOf(dateText) + " " + CommonUtils.getChineseWeekday(year, month, dayOfMonth);
        }
        this.picker.dateTextView.setText(dateText);
        break;
      }
      case 3:
      {
        // A day change rewrites only the label and leaves the day list as it is.
        this.picker.day = view.getItemAtPosition(position).toString();
        String dateText = String.valueOf(this.picker.year) + "-" + this.picker.month + "-" + this.picker.day;
        if ((!this.picker.year.equals("")) && (!this.picker.month.equals("")) && (!this.picker.day.equals("")))
        {
          Date date = Date.valueOf(String.valueOf(this.picker.year) + "-" + this.picker.month + "-" + this.picker.day);
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(date);
          int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
          int month = 1 + calendar.get(Calendar.MONTH);
          int year = calendar.get(Calendar.YEAR);
          dateText = String.valueOf(dateText) + " " + CommonUtils.getChineseWeekday(year, month, dayOfMonth);
        }
        this.picker.dateTextView.setText(dateText);
        break;
      }
      case 4:
        this.picker.hour = view.getItemAtPosition(position).toString();
        // A null minute or second is left out; for example, hour 09 with minute 30 shows 09:30,
        // and with second 15 it shows 09:30:15.
        this.picker.timeTextView.setText(String.valueOf(this.picker.hour) + ":" + (this.picker.minute == null ? "" : this.picker.minute) + (this.picker.second == null ? "" : ":" + this.picker.second));
        break;
      case 5:
        this.picker.minute = view.getItemAtPosition(position).toString();
        this.picker.timeTextView.setText(String.valueOf(this.picker.hour) + ":" + (this.picker.minute == null ? "" : this.picker.minute) + (this.picker.second == null ? "" : ":" + this.picker.second));
        break;
      case 6:
        this.picker.second = view.getItemAtPosition(position).toString();
        this.picker.timeTextView.setText(String.valueOf(this.picker.hour) + ":" + (this.picker.minute == null ? "" : this.picker.minute) + (this.picker.second == null ? "" : ":" + this.picker.second));
        break;
      default:
        break;
      }
      // Putting the row two above the chosen one at the top keeps the chosen row in the third
      // visible slot. The break that follows ends the search after the first matching row.
      view.setSelection(position - 2);
      break;
    }
  }
}
