package com.telvorix.jxet.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Opens the activity of a tapped module item and passes the item's name and id as extras.
 */
final class ModuleItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MainActivity activity;

  ModuleItemClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    try
    {
      String str1 = ((TextView)paramView.findViewById(2131427604)).getText().toString();
      String str2 = ((TextView)paramView.findViewById(2131427605)).getText().toString();
      // The module id is the tag of the name view, so that view must carry a tag or this line
      // throws.
      String str3 = ((TextView)paramView.findViewById(2131427605)).getTag().toString();
      // The first text view holds the class name of the module's activity
      if ((str1 != null) && (!"".equals(str1)))
      {
        // The class is resolved by name at runtime. An unknown name is caught below and only
        // logged, so the tap then does nothing.
        Class localClass = Class.forName(str1);
        Intent localIntent = new Intent(this.activity, localClass);
        localIntent.putExtra("ModuleName", str2);
        localIntent.putExtra("ModuleId", str3);
        this.activity.startActivity(localIntent);
        this.activity.overridePendingTransition(2130968587, 2130968590);
      }
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
    }
  }
}
