package com.telvorix.jxet.activity.sub;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.util.CommonUtils;

/**
 * Shows the installed version name. Both rows get their own instance of the same click listener.
 */
public class AboutActivity extends BaseBussActivity
{
  private RelativeLayout updateLayout;
  private RelativeLayout versionLayout;
  private TextView versionText;

  @Override
  public final void initLayout()
  {
    super.initLayout();
    setContentView(2130903076);
    enableTitleBar();
    this.context = this;
  }

  @Override
  public final void initViews()
  {
    super.initViews();
    this.versionLayout = ((RelativeLayout)findViewById(2131427578));
    this.updateLayout = ((RelativeLayout)findViewById(2131427574));
    this.versionText = ((TextView)findViewById(2131427573));
  }

  @Override
  public final void initListeners()
  {
    super.initListeners();
    this.versionLayout.setOnClickListener(new AboutClickListener(this, (byte)0));
    this.updateLayout.setOnClickListener(new AboutClickListener(this, (byte)0));
  }

  @Override
  public final void initData()
  {
    super.initData();
    hideLoading();
    this.titleView.setText("关于");
    // The version text comes from CommonUtils.getVersionName for this context.
    this.versionText.setText(CommonUtils.getVersionName(this));
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // onResume passes the same page name. Keep the two names matching.
    com.baidu.mobstat.d.b(this, "AboutActivity");
  }

  @Override
  public void onResume()
  {
    super.onResume();
    com.baidu.mobstat.d.a(this, "AboutActivity");
  }
}
