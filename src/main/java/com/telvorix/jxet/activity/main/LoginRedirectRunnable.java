/*
 * Moves from the welcome screen to the login screen when run: starts LoginActivity, finishes
 * WelcomeActivity so Back does not return to it, and sets a fade transition.
 */
package com.telvorix.jxet.activity.main;

import android.content.Intent;

import com.telvorix.jxet.R;

final class LoginRedirectRunnable
  implements Runnable
{
  final WelcomeActivity activity;

  LoginRedirectRunnable(WelcomeActivity paramWelcomeActivity)
  {
    this.activity = paramWelcomeActivity;
  }

  @Override
  public final void run()
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, LoginActivity.class);
    this.activity.startActivity(localIntent);
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }
}
