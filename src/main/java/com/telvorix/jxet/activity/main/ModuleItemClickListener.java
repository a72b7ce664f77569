/*
 * Opens the module that a grid item stands for. The item's subtitle text is taken as a fully
 * qualified activity class name and loaded by reflection. The activity is started with the item's
 * title as ModuleName and the title view's tag as ModuleId.
 */
package com.telvorix.jxet.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telvorix.jxet.R;

final class ModuleItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MainActivity activity;

  ModuleItemClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      String className = ((TextView)view.findViewById(R.id.grid_subtitle)).getText().toString();
      String moduleName = ((TextView)view.findViewById(R.id.grid_title)).getText().toString();
      // The title view must carry a tag, since toString is called on it.
      String moduleId = view.findViewById(R.id.grid_title).getTag().toString();
      // The first text view holds the class name of the module's activity
      if ((className != null) && (!"".equals(className)))
      {
        Class activityClass = Class.forName(className);
        Intent intent = new Intent(this.activity, activityClass);
        intent.putExtra("ModuleName", moduleName);
        intent.putExtra("ModuleId", moduleId);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
      }
    }
    catch (ClassNotFoundException e)
    {
      // A class name that cannot be loaded only logs the stack trace; no activity starts and the
      // user sees nothing.
      e.printStackTrace();
    }
  }
}
