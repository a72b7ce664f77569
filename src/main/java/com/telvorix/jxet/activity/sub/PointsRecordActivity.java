/*
 * Shows the teacher's points record in a WebView loaded from a URL held by the login account. The
 * account name and password are URL-encoded into the query string, along with a fixed top count
 * and the inherited moduleId.
 */
package com.telvorix.jxet.activity.sub;

import android.net.Uri;
import android.webkit.WebView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.base.BaseBussActivity;

/**
 * <b>描述</b>：积分记录Activity类
 * <p>
 */
public class PointsRecordActivity extends BaseBussActivity {
	WebView webView;

	@Override
	public final void initWindow() {
		super.initWindow();
		setContentView(R.layout.activity_pointsrecord);
		enableTitleBar();
		activity = this;
	}

	@Override
	public final void initViews() {
		super.initViews();
		webView = (WebView) findViewById(R.id.points);
		// Turned on so scripts in the loaded page run.
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public final void loadData() {
		super.loadData();
		hideLoading();
		// Only the account name and password go through Uri.encode. moduleId is concatenated as
		// is, so a null value becomes the text "null" in the query.
		webView.loadUrl(loginTeacher.getPointsUrl() + "?loginName=" + Uri.encode(loginTeacher.getvLoginNo()) + "&passWord=" + Uri.encode(loginTeacher.getvLoginPwd())
				+ "&top=10" + "&moduleId=" + moduleId);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "PointsRecordActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "PointsRecordActivity");
	}

}
