package com.telvorix.jxet.activity.main;

import android.app.AlertDialog;
import android.view.View;

/**
 * Confirm button handler: hands the stored update url to the activity, then dismisses the dialog it
 * was built with.
 */
final class DialogConfirmListener
  implements View.OnClickListener
{
  final MainActivity activity;
  private final String url;
  private final AlertDialog dialog;

  DialogConfirmListener(MainActivity paramMainActivity, String paramString, AlertDialog paramAlertDialog)
  {
    this.activity = paramMainActivity;
    this.url = paramString;
    this.dialog = paramAlertDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.startUpdateDownload(this.url);
    this.dialog.dismiss();
  }
}
