/*
 * Shows the about screen. It sets the about layout with a title bar, finds the call row, the site
 * row and the version text, and gives each row its own AboutClickListener. It then fills the title
 * and the app's version name. Each init override calls super first, and initViews relies on
 * initLayout having set R.layout.about, since its lookups search that layout.
 */
package com.telvorix.jxet.activity.sub;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.util.CommonUtils;

public class AboutActivity extends BaseBussActivity
{
  private RelativeLayout siteLayout;
  private RelativeLayout callLayout;
  private TextView versionText;

  @Override
  public final void initLayout()
  {
    super.initLayout();
    setContentView(R.layout.about);
    enableTitleBar();
    this.context = this;
  }

  @Override
  public final void initViews()
  {
    super.initViews();
    this.callLayout = ((RelativeLayout)findViewById(R.id.about_official_call_btn));
    this.siteLayout = ((RelativeLayout)findViewById(R.id.about_official_site_btn));
    this.versionText = ((TextView)findViewById(R.id.about_version_text));
  }

  @Override
  public final void initListeners()
  {
    super.initListeners();
    this.callLayout.setOnClickListener(new AboutClickListener(this));
    this.siteLayout.setOnClickListener(new AboutClickListener(this));
  }

  @Override
  public final void initData()
  {
    super.initData();
    // Nothing here is fetched, so the loading view is hidden at once.
    hideLoading();
    this.titleView.setText("关于");
    // The version text comes from CommonUtils.getVersionName for this context.
    this.versionText.setText(CommonUtils.getVersionName(this));
  }

  @Override
  public void onPause()
  {
    super.onPause();
    com.baidu.mobstat.d.b(this, "AboutActivity");
  }

  @Override
  public void onResume()
  {
    super.onResume();
    com.baidu.mobstat.d.a(this, "AboutActivity");
  }
}
