/*
 * The home screen after login. It loads the teacher's modules from AuthDao and shows them six to a
 * page on at most two ViewPager pages, with dot indicators and a sliding side menu. initViews
 * fills moduleList and pageCount, which loadData reads, so initViews must run first. A version
 * check is enqueued on TaskService. onTaskResult takes a result carrying a VersionUpdateBean and
 * may show an update dialog, whose buttons lead on to UpdateVersionService. The Back key closes
 * the open menu or asks before exiting.
 */
package com.telvorix.jxet.activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.GridItemAdapter;
import com.telvorix.jxet.activity.base.BaseActivity;
import com.telvorix.jxet.activity.pager.ViewListPagerAdapter;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.bean.response.UserModuleData;
import com.telvorix.jxet.bean.response.VersionUpdateBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.MainApplication;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.component.SlideLayout;
import com.telvorix.jxet.dao.AuthDao;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.service.UpdateVersionService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统主页
 * 
 */
public class MainActivity extends BaseActivity implements
		OnPageChangeListener {
	/** 滑动图片 **/
	private List<View> pageViews;
	/** 小圆点集合 **/
	private ImageView[] pageIndicators;
	/** 当前显示的图片下标 ,默认从第一张图片开始显示 **/
	private int currentPage = 0;
	/** 图片滚动视图 **/
	private ViewPager moduleViewPager;
	/** 图片页数 **/
	private int pageCount = 0;

	/** 手机型号 **/
	private String phoneModel;
	/** 模块列表 **/
	private ArrayList<UserModuleData> moduleList;
	/** 每页显示模块图标的个数 **/
	private final int pageSize = 6;
	/** 滑动菜单主视图 **/
	SlideLayout slideLayout;
	/** 控制滑动的主视图 **/
	private LinearLayout tabLayoutTop, tabLayoutBottom;
	/** 左侧滑动菜单相关控件 **/
	private TextView menuSettingsText, menuMessageText, menuNoticeText,
			menuHomeworkText, menuGradeText, menuScheduleText, menuLogoutText,
			teacherNameText;
	/**
	 * These views and the animation are shared by showButtonPanel and hideButtonPanel. initViews
	 * must look them up before its first hideButtonPanel call.
	 */
	protected Animation slideInAnimation;
	protected LinearLayout buttonPanel;
	protected LinearLayout actionPanel;
	protected Button startButton;
	protected ImageView animatedImage;
	/** 最大排序值 **/
	private int maxSortValue = 0;

	/**
	 * Set anew by each showLogoutDialog call and dismissed by LogoutRestartClickListener; it is
	 * null until the first logout prompt.
	 */
	Dialog logoutDialog;

	@Override
	public final void initLayout() {
		setContentView(R.layout.index);

		// currentActivity is set here, before the listeners and dialogs that read it.
		currentActivity = this;

		// 手机型号
		try {
			// A blank device model becomes a fixed placeholder. If getDeviceModel throws,
			// phoneModel stays null.
			phoneModel = CommonUtils.isBlank(CommonUtils.getDeviceModel()) ? "未知型号"
					: CommonUtils.getDeviceModel();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	@Override
	public final void initViews() {
		buttonPanel = (LinearLayout) findViewById(R.id.buttons_panel);
		actionPanel = (LinearLayout) findViewById(R.id.action_panel);
		startButton = (Button) findViewById(R.id.start_button);
		animatedImage = (ImageView) findViewById(R.id.animated_image);
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		// This call comes after the lookups above because it uses animatedImage and buttonPanel.
		hideButtonPanel();

		// 左侧滑动菜单
		tabLayoutTop = (LinearLayout) findViewById(R.id.tabs_layout_top);
		tabLayoutBottom = (LinearLayout) findViewById(R.id.tabs_layout_bottom);
		slideLayout = (SlideLayout) findViewById(R.id.scroll_layout);
		teacherNameText = (TextView) findViewById(R.id.teacher_name);
		menuMessageText = (TextView) findViewById(R.id.menu_message);
		menuScheduleText = (TextView) findViewById(R.id.menu_schedule);
		menuSettingsText = (TextView) findViewById(R.id.menu_settings);
		menuHomeworkText = (TextView) findViewById(R.id.menu_homework);
		menuGradeText = (TextView) findViewById(R.id.menu_grade);
		menuNoticeText = (TextView) findViewById(R.id.menu_notice);
		menuLogoutText = (TextView) findViewById(R.id.menu_logout);

		moduleViewPager = (ViewPager) findViewById(R.id.module_viewpager);
		AuthDao md = new AuthDao(currentActivity);
		moduleList = md.queryModules();
		// loadData builds page 0 and, only when pageCount is above 1, one more page. Any larger
		// count still gives two pages.
		pageCount = StringUtils.calcPageCount(moduleList.size());

		LinearLayout indicators = (LinearLayout) findViewById(R.id.indicators);

		// With zero or one page the dots are hidden and pageIndicators is left null.
		if (pageCount == 0 || pageCount == 1) {
			indicators.setVisibility(View.GONE);
		} else {
			pageIndicators = new ImageView[pageCount];
			// The dots are the first pageCount children of the indicators layout, tagged with
			// their page index. A missing child leaves a null slot.
			for (int i = 0; i < pageCount; i++) {
				pageIndicators[i] = (ImageView) indicators.getChildAt(i);
				if (pageIndicators[i] != null) {
					pageIndicators[i].setEnabled(true);
					pageIndicators[i].setTag(Integer.valueOf(i));
				}
			}
			currentPage = 0;
			// The disabled dot marks the current page. For example, with 2 pages dot 0 starts
			// disabled and dot 1 enabled.
			pageIndicators[currentPage].setEnabled(false);
		}

		// Runs only when modules exist. On first run (old_ver 0) the guide shows only if app_first
		// is 0, and the current version code is stored. Later the guide shows again only after an
		// upgrade. For example, stored 5 and installed 6 shows it and stores 6; installed 6 the
		// next time shows nothing.
		if (moduleList != null && !moduleList.isEmpty()) {
			int oldverInt = CommonUtils.getIntPreference(this, "old_ver");
			int appFirstInt = CommonUtils.getIntPreference(this, "app_first");

			int newVerInt = CommonUtils.getVersionCode(this);

			if (oldverInt == 0) {
				if (appFirstInt == 0) {
					CommonUtils.showGuideDialog(this);
					CommonUtils.setIntPreference(this, "app_first", 1);
				}
				CommonUtils.setIntPreference(this, "old_ver", newVerInt);
			} else if (newVerInt > oldverInt) {
				CommonUtils.showGuideDialog(this);
				CommonUtils.setIntPreference(this, "old_ver", newVerInt);
			}
		}
	}

	@Override
	public final void initExtras() {

	}

	@Override
	public final void initListeners() {
		// Each view gets its own MainMenuClickListener; all of them act on this activity.
		slideLayout.setOnClickListener(new MainMenuClickListener(this));
		tabLayoutTop.setOnClickListener(new MainMenuClickListener(this));
		tabLayoutBottom.setOnClickListener(new MainMenuClickListener(this));
		menuScheduleText.setOnClickListener(new MainMenuClickListener(this));
		menuMessageText.setOnClickListener(new MainMenuClickListener(this));
		menuSettingsText.setOnClickListener(new MainMenuClickListener(this));
		menuHomeworkText.setOnClickListener(new MainMenuClickListener(this));
		menuGradeText.setOnClickListener(new MainMenuClickListener(this));
		menuNoticeText.setOnClickListener(new MainMenuClickListener(this));
		menuLogoutText.setOnClickListener(new MainMenuClickListener(this));
	}

	@Override
	public final void loadData() {
		// The login info comes from the application-wide map under "GLOBAL_LOGININFO". When it is
		// absent, the name and the notice are skipped.
		loginTeacher = (LoginTeacher) ((MainApplication) getApplication()).getMap().get(
				"GLOBAL_LOGININFO");
		if (loginTeacher != null && !CommonUtils.isBlank(loginTeacher.getvTeacherName())) {
			teacherNameText.setText(loginTeacher.getvTeacherName());
		}

		// A non-empty server message is shown as a notice dialog every time loadData runs.
		if (loginTeacher != null && !StringUtils.isEmpty(loginTeacher.getMessage())) {
			CommonUtils.createMessageDialog(this, "通知", loginTeacher.getMessage(), null,
					false, false);
		}

		moduleViewPager = (ViewPager) findViewById(R.id.module_viewpager);

		pageViews = new ArrayList<View>();
		// Page 0 must be built first, because it sets maxSortValue, which the second page filters
		// on.
		pageViews.add(createModuleGrid(moduleList, 0));
		if (pageCount > 1) {
			pageViews.add(createModuleGrid(moduleList, pageSize));
		}

		moduleViewPager.setAdapter(new ViewListPagerAdapter(pageViews));
		moduleViewPager.setCurrentItem(0);

		// The listener is attached after the adapter, so onPageSelected keeps the dots in step
		// with swipes.
		moduleViewPager.setOnPageChangeListener(this);
	}

	public final void showLogoutDialog() {
		// Each call builds a new dialog and overwrites logoutDialog; LogoutRestartClickListener
		// dismisses the latest one.
		logoutDialog = CommonUtils.createMessageDialog(this, "提示信息",
				"是否注销家校E通老师版？", new LogoutRestartClickListener(this), true,
				false);
		logoutDialog.show();
	}

	/** 模块gridview **/
	private View createModuleGrid(List<UserModuleData> list, int position) {

		GridItemAdapter gia;
		GridView module_grid_view;
		View view;

		List<UserModuleData> tmpList = new ArrayList<UserModuleData>();

		// 第一屏
		if (position == 0) {
			// The first page takes up to six modules in list order and records the highest sort
			// value among them. For example, sorts 1 to 8 give a first page of 1 to 6 and a
			// maxSortValue of 6.
			if (!list.isEmpty()) {
				for (int i = 0; i < pageSize && i < list.size(); i++) {
					UserModuleData item = list.get(i);
					if (item.getSort() > maxSortValue) {
						maxSortValue = item.getSort();
					}
					tmpList.add(item);
				}
			}
		}
		// 第二屏
		else {
			if (!list.isEmpty()) {
				// The second page takes every module whose sort is above maxSortValue, with no cap
				// at six. With sorts 1 to 8 that gives modules 7 and 8.
				for (int i = 0; i < list.size(); i++) {
					UserModuleData item = list.get(i);
					// 第二屏的填充需要在第一屏之后填充
					if (item.getSort() > maxSortValue) {
						tmpList.add(item);
					}
				}
			}
		}

		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		for (UserModuleData tmpModule : tmpList) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Each module becomes a map with the ITEM_ID, ITEM_IMAGE, ITEM_TEXT and ITEM_URL keys
			// for GridItemAdapter. ITEM_URL puts the sub-activity package before the module's URL,
			// so moduleUrl "X" becomes "com.telvorix.jxet.activity.sub.X".
			map.put("ITEM_ID", tmpModule.getModuleId());
			map.put("ITEM_IMAGE", CommonUtils.getDrawableId(tmpModule.getImage()));
			map.put("ITEM_TEXT", tmpModule.getModuleName());
			map.put("ITEM_URL",
					"com.telvorix.jxet.activity.sub." + tmpModule.getModuleUrl());
			dataList.add(map);
		}

		// 当第一页主面板图标不足6个时需要填充
		if (dataList.size() < pageSize) {
			int fillItems = pageSize - dataList.size();
			for (int i = 0; i < fillItems; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("ITEM_ID", "");
				map.put("ITEM_IMAGE", -1);
				map.put("ITEM_TEXT", "");
				map.put("ITEM_URL", "");
				dataList.add(map);
			}
		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, and the GridView found inside is returned, not
		// the inflated root.
		view = inflater.inflate(R.layout.index_grid_item, null);
		module_grid_view = (GridView) view
				.findViewById(R.id.module_grid_view);
		gia = new GridItemAdapter(currentActivity, dataList, module_grid_view);
		module_grid_view.setAdapter(gia);
		module_grid_view.setOnItemClickListener(new ModuleItemClickListener(this));

		return module_grid_view;
	}

	/** 请求检查版本更新 **/
	static void checkVersion(MainActivity activity) {
		// Sends the installed version code as "oldVer" in a version-update task. onTaskResult
		// handles the result that carries a VersionUpdateBean.
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("oldVer", CommonUtils.getVersionCode(activity.currentActivity));
		TaskService.enqueueTask(new Task(TaskType.TT_VERSION_UPDATE, map));
	}

	private void hideButtonPanel() {
		// This stops the animation and hides buttonPanel only. actionPanel and startButton keep
		// whatever visibility showButtonPanel gave them.
		animatedImage.clearAnimation();
		buttonPanel.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "MainActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "MainActivity");
	}

	protected final void showButtonPanel() {
		// Plays the slide-in animation, hides the start button and shows both panels.
		animatedImage.startAnimation(slideInAnimation);
		startButton.setVisibility(View.GONE);
		buttonPanel.setVisibility(View.VISIBLE);
		actionPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of Back is handled here; repeats and up events go to super. If
		// the menu is open (screen 1), Back snaps it shut. Otherwise it asks before exiting.
		// Returning true stops the default finish.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getRepeatCount() == 0)) {
			if (slideLayout.getCurrentScreen() == 1) {
				slideLayout.snapToScreen(0, false);
			} else {
				CommonUtils.createMessageDialog(this, "提示信息", "是否退出家校E通老师版？",
						new MainExitClickListener(this), true, false)
						.show();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {

		// Swaps which dot is disabled, and only for an in-range page that differs from the current
		// one. For example, moving from 0 to 1 disables dot 1, enables dot 0 and sets currentPage
		// to 1.
		if (index >= 0 && index <= pageCount - 1 && currentPage != index) {
			pageIndicators[index].setEnabled(false);
			pageIndicators[currentPage].setEnabled(true);
			currentPage = index;
		}

	}

	public final void startUpdateDownload(String url) {
		Intent intent = new Intent();
		intent.putExtra("BUNDLE_KEY_VER_APKURL", url);
		String path = "";

		// The APK is saved under external storage when it is mounted, or else under the app's
		// files directory. The download service starts only when both the url and the path are
		// non-empty.
		if (CommonUtils.isSdCardMounted()) {
			path = Environment.getExternalStorageDirectory().getPath() + Constants.PATH_SDCARD_APK;
		} else {
			path = getFilesDir().getPath() + Constants.PATH_SYS_APK;
		}

		if (url != null && !"".equals(url) && path != null && !"".equals(path)) {
			intent.putExtra("BUNDLE_KEY_VER_SAVEPATH", path);
			intent.setClass(this, UpdateVersionService.class);
			this.startService(intent);
		}
	}

	@Override
	public final void onTaskResult(Object... results) {
		// super handles the result first, and the button panel is hidden for every result code.
		super.onTaskResult(results);

		hideButtonPanel();

		// results[0] is the result code, and only 1601 is handled. For that code, results[1] is
		// the response code and results[2] the VersionUpdateBean.
		switch ((Integer) results[0]) {
		case 1601:
			int respCode = (Integer) results[1];
			final VersionUpdateBean versionBean = (VersionUpdateBean) results[2];
			switch (respCode) {
			case Constants.TH_SUCC:
				int currentVer = CommonUtils.getVersionCode(this);
				// 如果接口返回的最新版本值大于当前版本值
				if (versionBean.getNewVer() > currentVer) {
					final String updateUrl = versionBean.getUpdateUrl();
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					View builderView = View.inflate(this,
							R.layout.register_dialog, null);
					AlertDialog dialog = builder.create();
					dialog.setCustomTitle(null);
					dialog.setView(builderView, 0, 0, 0, 0);
					Button confirmBtn = (Button) builderView
							.findViewById(R.id.btn_confirm);
					Button cancelBtn = (Button) builderView
							.findViewById(R.id.btn_cancel);
					TextView contentText = (TextView) builderView
							.findViewById(R.id.dialog_msg);
					ImageButton closeImageView = (ImageButton) builderView
							.findViewById(R.id.back);
					ImageButton backImageView = (ImageButton) builderView
							.findViewById(R.id.refresh);
					TextView titleTextView = (TextView) builderView
							.findViewById(R.id.progress_msg);
					// The dialog layout's close and refresh buttons are hidden, so the confirm and
					// cancel buttons are the only way to act on it.
					closeImageView.setVisibility(View.GONE);
					backImageView.setVisibility(View.GONE);
					titleTextView.setTextColor(Color.BLACK);
					titleTextView.setText("版本更新");
					String versionDescription = "";
					// 版本描述为空时显示“无”
					if (CommonUtils.isBlank(versionBean.getUpdateInfo())) {
						versionDescription += "更新内容:\n" + "无" + "\n";
					} else
						versionDescription += "更新内容:\n"
								+ StringUtils.formatText(versionBean.getUpdateInfo())
								+ "\n";
					// 版本大小不为空
					if (versionBean.getUpdateSize() != null) {
						versionDescription += "\n大小:"
								+ versionBean.getUpdateSize().toString() + "MB\n";
					}
					if (!StringUtils.isEmpty(versionBean.getNewVerName())) {
						versionDescription += "\n版本:" + versionBean.getNewVerName();
					}

					contentText.setText(versionDescription);

					// Confirm hands the captured URL to DialogConfirmListener. Cancel hands the
					// whole bean to VersionUpdateClickListener.
					confirmBtn.setOnClickListener(new DialogConfirmListener(this,
							updateUrl, dialog));
					cancelBtn
							.setOnClickListener(new VersionUpdateClickListener(this,
									versionBean, dialog));

					// The window type is set to a system alert before show(), so the dialog is
					// shown as a system-level window, not one tied to this activity's window.
					dialog.getWindow().setType(
							WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

					dialog.show();
				} else {
					CommonUtils.showShortToast(this, "您已经是最新版本。");
				}

				break;
			case Constants.TH_FAILD:

				CommonUtils
						.showShortToast(this, "数据加载失败。请检查一下您的网络，重新加载");

				break;
			case Constants.TH_EMPTY:
				CommonUtils.showShortToast(this, "您已经是最新版本。");
				break;
			case Constants.TH_INTERFACE_FAILED:
				CommonUtils.showShortToast(this, "接口响应失败");
				break;

			default:
				break;
			}

			break;

		default:
			break;
		}
	}
}
