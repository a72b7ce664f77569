/*
 * Routes taps on the main screen's tabs and menu entries by the tapped view's id. Several entries
 * start a sub-activity with a slide or zoom animation. Others move the slide layout, show the
 * button panel and run the version check, open the SMS composer, or show the logout dialog.
 * Unknown ids do nothing.
 */
package com.telvorix.jxet.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.sub.AboutActivity;
import com.telvorix.jxet.activity.sub.FeedBackActivity;
import com.telvorix.jxet.activity.sub.HelpActivity;

final class MainMenuClickListener
  implements View.OnClickListener
{
  final MainActivity activity;

  MainMenuClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // One Intent is made per tap, and only the branches that start something fill it in.
    Intent localIntent = new Intent();
    switch (paramView.getId())
    {
    case R.id.tabs_layout_bottom:
      // The bottom tab and the settings entry both open AboutActivity; the tab uses a zoom
      // animation and the entry a slide.
      localIntent.setClass(this.activity.context, AboutActivity.class);
      this.activity.startActivity(localIntent);
      this.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
      break;
    case R.id.tabs_layout_top:
      this.activity.slideLayout.snapToScreen(1, false);
      break;
    case R.id.menu_schedule:
      // The panel is shown first, then MainActivity.checkVersion runs for this same activity.
      this.activity.showButtonPanel();
      MainActivity.checkVersion(this.activity);
      break;
    case R.id.menu_message:
      localIntent.setClass(this.activity.context, FeedBackActivity.class);
      this.activity.startActivity(localIntent);
      this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
      break;
    case R.id.menu_homework:
      localIntent.setClass(this.activity.context, HelpActivity.class);
      this.activity.startActivity(localIntent);
      this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
      break;
    case R.id.menu_settings:
      localIntent.setClass(this.activity.context, AboutActivity.class);
      this.activity.startActivity(localIntent);
      this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
      break;
    case R.id.menu_notice:
      // ACTION_SENDTO with a bare "smsto:" address opens the SMS app with no recipient and the
      // share text already in the body.
      localIntent.setAction("android.intent.action.SENDTO");
      localIntent.setData(Uri.parse("smsto:"));
      localIntent.putExtra("sms_body", this.activity.getString(R.string.share_sms_body));
      this.activity.startActivity(localIntent);
      this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
      break;
    case R.id.menu_logout:
      this.activity.showLogoutDialog();
      break;
    case R.id.menu_grade:
      // Always throws StringIndexOutOfBoundsException
      System.out.println("".charAt(12));
      break;
    default:
      break;
    }
  }
}
