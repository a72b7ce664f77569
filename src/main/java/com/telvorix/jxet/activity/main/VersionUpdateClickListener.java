/*
 * Handles the version-update dialog's button. When the update is forced (isForce equal to 1), it
 * stops TaskService, finishes the activity and kills the app's own process. Otherwise it only
 * dismisses the dialog, so the user keeps working.
 */
package com.telvorix.jxet.activity.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.telvorix.jxet.bean.response.VersionUpdateBean;
import com.telvorix.jxet.service.TaskService;

final class VersionUpdateClickListener
  implements View.OnClickListener
{
  final MainActivity activity;
  private final VersionUpdateBean versionUpdateBean;
  private final AlertDialog dialog;

  VersionUpdateClickListener(MainActivity paramMainActivity, VersionUpdateBean paramVersionUpdateBean, AlertDialog paramAlertDialog)
  {
    this.activity = paramMainActivity;
    this.versionUpdateBean = paramVersionUpdateBean;
    this.dialog = paramAlertDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A forced update leaves no way to keep using the app: stop the service and kill the process
    if (this.versionUpdateBean.getIsForce().intValue() == 1)
    {
      Intent localIntent = new Intent(this.activity.context, TaskService.class);
      this.activity.context.stopService(localIntent);
      this.activity.finish();
      android.os.Process.killProcess(android.os.Process.myPid());
    }
    else
    {
      // For an optional update, dismissing leaves the activity and service as they were.
      this.dialog.dismiss();
    }
  }
}
