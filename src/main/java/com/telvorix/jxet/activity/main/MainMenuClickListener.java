package com.telvorix.jxet.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvorix.jxet.activity.sub.AboutActivity;
import com.telvorix.jxet.activity.sub.FeedBackActivity;
import com.telvorix.jxet.activity.sub.HelpActivity;

/**
 * Handles clicks on the main menu entries by the id of the clicked view.
 */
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
    // One intent is created up front and filled in only by the branches that start an activity.
    Intent localIntent = new Intent();
    switch (paramView.getId())
    {
    case 2131427585:
      localIntent.setClass(this.activity.context, AboutActivity.class);
      this.activity.startActivity(localIntent);
      // This entry opens the same screen as the About entry below, but with a different transition
      // pair.
      this.activity.overridePendingTransition(2130968588, 2130968589);
      break;
    case 2131427586:
      // Page 1 of the slide layout is shown without animation.
      this.activity.slideLayout.snapToScreen(1, false);
      break;
    case 2131427595:
      // The panel is shown first and then updated.
      this.activity.showButtonPanel();
      MainActivity.checkVersion(this.activity);
      break;
    case 2131427596:
      localIntent.setClass(this.activity.context, FeedBackActivity.class);
      this.activity.startActivity(localIntent);
      this.activity.overridePendingTransition(2130968587, 2130968590);
      break;
    case 2131427597:
      localIntent.setClass(this.activity.context, HelpActivity.class);
      this.activity.startActivity(localIntent);
      this.activity.overridePendingTransition(2130968587, 2130968590);
      break;
    case 2131427598:
      localIntent.setClass(this.activity.context, AboutActivity.class);
      this.activity.startActivity(localIntent);
      this.activity.overridePendingTransition(2130968587, 2130968590);
      break;
    case 2131427599:
      // SENDTO with an empty smsto: address opens an SMS composer with no recipient, prefilled
      // with a string resource.
      localIntent.setAction("android.intent.action.SENDTO");
      localIntent.setData(Uri.parse("smsto:"));
      localIntent.putExtra("sms_body", this.activity.getString(2131230786));
      this.activity.startActivity(localIntent);
      this.activity.overridePendingTransition(2130968587, 2130968590);
      break;
    case 2131427600:
      this.activity.showLogoutDialog();
      break;
    case 2131427601:
      // Always throws StringIndexOutOfBoundsException
      System.out.println("".charAt(12));
      break;
    // Unknown ids do nothing.
    default:
      break;
    }
  }
}
