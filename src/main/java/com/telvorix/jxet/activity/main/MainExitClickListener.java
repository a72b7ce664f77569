/*
 * Exits the app from the main screen's Back prompt. It stops TaskService, finishes MainActivity
 * and then kills its own process.
 */
package com.telvorix.jxet.activity.main;

import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.telvorix.jxet.service.TaskService;

final class MainExitClickListener
  implements View.OnClickListener
{
  final MainActivity activity;

  MainExitClickListener(MainActivity paramMainActivity)
  {
    activity = paramMainActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Intent intent = new Intent(activity.currentActivity, TaskService.class);
    activity.currentActivity.stopService(intent);
    activity.finish();
    // killProcess comes last because nothing after it runs.
    Process.killProcess(Process.myPid());
  }
}
