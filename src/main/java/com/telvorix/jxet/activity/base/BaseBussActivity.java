/*
 * Base screen for feature activities: it finds the shared title bar, footer and content views,
 * shows a loading state, swaps a main view for detail or popup views inside contentLayout, and
 * fills the shared login info. enableTitleBar must be called before initViews, since initViews,
 * applyTheme, initListeners and initData touch the title bar views only when hasTitleBar is set.
 * inflateContent must run before showDetailView or showPopupView, which hide mainView. A tap on
 * actionButton calls reload, which shows loading again and calls onReloadData for subclasses.
 */
package com.telvorix.jxet.activity.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.dao.UserDao;
import com.telvorix.jxet.bean.UserBean;
import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.common.MainApplication;
import com.telvorix.jxet.component.SlideLayout;

public class BaseBussActivity extends BaseActivity {

	protected RelativeLayout titleBar;
	protected ImageButton backButton;
	protected ImageButton rightButton;
	protected TextView titleView;

	public View mainView;
	public View detailView;
	public View popupView;

	/**
	 * Off by default; while it is false the title bar views stay null.
	 */
	private boolean hasTitleBar = false;

	public SlideLayout slideLayout;
	public LinearLayout contentLayout;

	public Animation inAnimation = null;
	/**
	 * Set from the ModuleId intent extra in initData; stays null when the extra is absent.
	 */
	public String moduleId = null;

	protected LinearLayout footerLayout;
	protected LinearLayout hintLayout;
	protected Button actionButton;
	protected ImageView loadingIcon;
	protected Animation loadingAnimation;

	/**
	 * Needs contentLayout from initViews. The inflated layout becomes mainView, which the detail
	 * and popup methods hide and restore.
	 */
	public final View inflateContent(int id) {
		this.mainView = View.inflate(this, id, null);
		this.contentLayout.addView(this.mainView,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		return this.mainView;
	}

	@Override
	public void initLayout() {
	}

	/**
	 * Replaces the loading hint with the action button, labelled by text and with the icon drawn
	 * above the label.
	 */
	protected void showActionButton(String text, int iconResId) {
		this.hintLayout.setVisibility(View.GONE);
		this.actionButton.setVisibility(View.VISIBLE);
		this.actionButton.setText(text);
		Drawable topDrawable = getResources().getDrawable(iconResId);
		this.actionButton.setCompoundDrawablesWithIntrinsicBounds(null,
				topDrawable, null, null);
	}

	public final View showDetailView(int id) {
		this.detailView = View.inflate(this, id, null);
		this.mainView.setVisibility(View.GONE);
		// The animation loaded in initViews plays as the detail view is added; it is null until
		// initViews has run.
		this.detailView.startAnimation(this.inAnimation);
		this.contentLayout.addView(this.detailView,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		return this.detailView;
	}

	@Override
	public void initViews() {
		if (this.hasTitleBar) {
			this.backButton = (ImageButton) findViewById(R.id.titlebar_back);
			this.rightButton = (ImageButton) findViewById(R.id.titlebar_button);
			this.titleView = (TextView) findViewById(R.id.title_name);
			this.rightButton.setVisibility(View.GONE);
			this.titleBar = (RelativeLayout) findViewById(R.id.title_bar);
		}
		this.inAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);

		// The footer, hint, action button and loading icon are looked up whether or not the title
		// bar is enabled, so every layout used with this class needs those ids.
		this.footerLayout = (LinearLayout) findViewById(R.id.footer_layout);
		this.hintLayout = (LinearLayout) findViewById(R.id.hint_layout);
		this.actionButton = (Button) findViewById(R.id.action_button);
		this.loadingIcon = (ImageView) findViewById(R.id.loading_icon);

		this.loadingAnimation = AnimationUtils.loadAnimation(this,
				R.anim.loading_rotate);

		this.actionButton.setOnClickListener(new ReloadClickListener(this));
		this.slideLayout = (SlideLayout) findViewById(R.id.slideLayout);
		this.contentLayout = (LinearLayout) findViewById(R.id.content_layout);
	}

	public final View showPopupView(int id) {
		this.popupView = View.inflate(this, id, null);
		this.mainView.setVisibility(View.GONE);
		this.contentLayout.addView(this.popupView,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		return this.popupView;
	}

	@Override
	public void applyTheme() {
		// Theme index 2, 3 or 4 picks a blue, orange or red title bar color, and any other index
		// keeps the green drawable. The background is applied only when the title bar is enabled.
		int bgResId = R.drawable.titlebar_theme_green;
		if (this.hasTitleBar) {
			switch (themeIndex) {
			case 2:
				bgResId = R.color.titlebar_theme_blue;
				break;
			case 3:
				bgResId = R.color.titlebar_theme_orange;
				break;
			case 4:
				bgResId = R.color.titlebar_theme_red;
			}
			this.titleBar.setBackgroundResource(bgResId);
			if (this.backButton != null)
				this.backButton.setBackgroundResource(R.drawable.titlebar_btn_back);
			if (this.rightButton != null)
				this.rightButton.setBackgroundResource(R.drawable.titlebar_btn_setting);
		}
	}

	@Override
	public void initListeners() {
		if (this.hasTitleBar) {
			this.backButton.setOnClickListener(new FinishClickListener(this));
		}
	}

	@Override
	public void initData() {
		// showLoading uses the views found in initViews, so initData must run after it.
		showLoading();
		Intent intent = getIntent();
		String string;
		// ModuleName sets the title only when the title bar is enabled, because titleView is null
		// otherwise.
		if ((string = intent.getStringExtra("ModuleName")) != null && this.hasTitleBar) {
			this.titleView.setText(string);
		}
		if ((string = intent.getStringExtra("ModuleId")) != null) {
			this.moduleId = string;
		}

		// Falls back to the stored user when no login info is cached in the application
		loginTeacher = ((LoginTeacher) ((MainApplication) getApplication())
				.getMap().get("GLOBAL_LOGININFO"));
		// With nothing cached, login info is built from the user stored through UserDao and put
		// under GLOBAL_LOGININFO, so the next call finds it. If no user is stored, loginTeacher is
		// left as an empty LoginTeacher and nothing is cached.
		if (loginTeacher == null) {
			loginTeacher = new LoginTeacher();
			UserDao userDao = new UserDao(activity);
			UserBean userBean = userDao.queryUser();
			if(userBean!=null){
			loginTeacher.setvLoginNo(userBean.getvLoginNo());
			loginTeacher.setvLoginPwd(userBean.getvLoginPwd());
			loginTeacher.setiTeacherId(userBean.getiUserId());
			loginTeacher.setvTeacherName(userBean.getvUserName());
			loginTeacher.setiSchoolId(userBean.getiSchoolId());
			loginTeacher.setvSchoolName(userBean.getvSchoolName());
			loginTeacher.setvSchoolLogo(userBean.getvSchoolLogo());
			((MainApplication) activity.getApplication())
					.getMap().put("GLOBAL_LOGININFO", loginTeacher);
			}
		}
	}

	public final void enableTitleBar() {
		this.hasTitleBar = true;
	}

	protected final void reload() {
		showLoading();
		onReloadData();
	}

	protected void onReloadData() {
	}

	/**
	 * Starts the spinner and shows the footer and hint while hiding the action button;
	 * BaseBussListActivity also hides its list here.
	 */
	public void showLoading() {
		this.loadingIcon.startAnimation(this.loadingAnimation);
		this.actionButton.setVisibility(View.GONE);
		this.footerLayout.setVisibility(View.VISIBLE);
		this.hintLayout.setVisibility(View.VISIBLE);
	}

	protected void hideLoading() {
		this.loadingIcon.clearAnimation();
		this.footerLayout.setVisibility(View.GONE);
	}

	/**
	 * Does nothing until showDetailView has run. After that it removes the detail view and shows
	 * mainView again with the animation.
	 */
	public final void removeDetailView() {
		if (this.detailView != null) {
			this.contentLayout.removeView(this.detailView);
			this.mainView.setVisibility(View.VISIBLE);
			this.mainView.startAnimation(this.inAnimation);
		}
	}

	/**
	 * Also removes any detail view, so closing a popup returns straight to mainView.
	 */
	public final void removePopupView() {
		if (this.popupView != null) {
			this.contentLayout.removeView(this.popupView);
			removeDetailView();
			this.mainView.setVisibility(View.VISIBLE);
			this.mainView.startAnimation(this.inAnimation);
		}
	}

	// Back key closes an open slide menu first, otherwise finishes the activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Screen 1 is the open slide menu, the one openSlideMenu snaps to.
		// The key is always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Without a slide layout, the back key always finishes the activity, with the same
			// transition the title bar's back button uses.
			if (this.slideLayout != null) {
				if (this.slideLayout.getCurrentScreen() == 1) {
					this.slideLayout.snapToScreen(0, false);
				} else {
					finish();
					activity.overridePendingTransition(R.anim.push_from_left_in,
							R.anim.push_to_right_out);
				}
			} else {
				finish();
				activity.overridePendingTransition(R.anim.push_from_left_in,
						R.anim.push_to_right_out);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
