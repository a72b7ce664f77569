/*
 * Shows SMS sending counts, and for some users VAC order counts, for one education unit. initViews
 * shows a selector row for each unit level that UnitDao reports and tags the row with its level
 * number. initData picks the user's single class unit when the charge records allow it and
 * enqueues the count requests. onTaskResult receives the counts and writes them into the
 * statistics views. unitId, unitLevel, unitPrefix and showVac are set there and read again by
 * onReloadData. The selector, opened through showUnitSelector and filled by buildAdapter, reads
 * parent unit ids from the tags of the views one level up.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.UnitSelectAdapter;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.EduUnitBean;
import com.telvorix.jxet.bean.response.SmsSendCountBean;
import com.telvorix.jxet.bean.response.UserRoleData;
import com.telvorix.jxet.bean.response.VacCountBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.dao.AuthDao;
import com.telvorix.jxet.dao.UnitDao;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class StatisticsActivity extends BaseBussActivity {
	UnitDao unitDao;
	AuthDao userDao;
	TextView departmentView, gradeView,classView;
	private TextView campusLabel, collegeLabel, departmentLabel, gradeLabel, classLabel;
	private Button queryButton, resetButton;
	LinearLayout vacLayout;
	TextView backView;
	ListView unitListView;
	TextView campusView, collegeView;
	private EditText hiddenEdit;
	private LinearLayout tipLayout;
	private TextView tipText;
	/**
	 * Last unit list loaded by buildAdapter for the open selector.
	 */
	private ArrayList<EduUnitBean> units;
	/**
	 * Null until buildAdapter first runs; a new adapter replaces it on each later run.
	 */
	private UnitSelectAdapter adapter = null;
	/**
	 * unitId, unitLevel and unitPrefix stay null until initData resolves a unit; onReloadData
	 * resends them unchanged.
	 */
	Integer unitId = null;
	Integer unitLevel = null;
	/**
	 * Text put in front of the unit name in the result header when no class has been chosen in the
	 * selector.
	 */
	String unitPrefix = null;
	private ArrayList<String> checkedUnitIds;

	private LinearLayout statisticsLayout;
	private TextView unitNameView,teacherOrderView,teacherNewOrderView,teacherCancelView,
								   studentOrderView,studentNewOrderView,studentCancelView,
								   totalOrderView,totalNewOrderView,totalCancelView;
	private TextView todayNumberView, todayCountView, weekNumberView;
	private TextView weekCountView, monthNumberView, monthCountView;
	private RelativeLayout campusLayout, collegeLayout, departmentLayout, gradeLayout, classLayout;
	/**
	 * Smallest level returned by queryUnitLevels("0"); left null when that list is empty.
	 */
	Integer minLevel;
	String selectedUnit;
	/**
	 * Decides whether onReloadData also requests VAC counts and whether the VAC block is hidden.
	 */
	boolean showVac = false;

	@Override
	public void initLayout() {
		super.initLayout();
		setContentView(R.layout.me_statistics_layout);//初始化并加载布局
		enableTitleBar();//启用标题栏
		// The DAOs, adapters and toasts below use context, so it must be set before initViews
		// runs.
		context = this;//引用本类的上下文
	}

	@Override
	public void initViews() {
		super.initViews();
		userDao = new AuthDao(context);
		titleView.setText("信息统计");//设置标题

		rightButton.setVisibility(View.VISIBLE);

		// 统计信息
		statisticsLayout = (LinearLayout)findViewById(R.id.statistics_layout);
		statisticsLayout.setVisibility(View.VISIBLE);
		vacLayout = (LinearLayout)findViewById(R.id.statistics_vac_layout);
		// The VAC block stays hidden until a VAC result arrives; showVacCounts makes it visible.
		vacLayout.setVisibility(View.GONE);

		unitNameView = (TextView)findViewById(R.id.statistics_unit_name);
		todayNumberView = (TextView)findViewById(R.id.statistics_today_number_textview);
		todayCountView = (TextView)findViewById(R.id.statistics_today_count_textview);
		weekNumberView = (TextView)findViewById(R.id.statistics_week_number_textview);
		weekCountView = (TextView)findViewById(R.id.statistics_week_count_textview);
		monthNumberView  = (TextView)findViewById(R.id.statistics_month_number_textview);
		monthCountView  = (TextView)findViewById(R.id.statistics_month_count_textview);
		teacherOrderView = (TextView)findViewById(R.id.teacher_order_num);
		teacherNewOrderView = (TextView)findViewById(R.id.teacher_new_order_num);
		teacherCancelView = (TextView)findViewById(R.id.teacher_cancel_order_num);
		studentOrderView = (TextView)findViewById(R.id.student_order_num);
		studentNewOrderView = (TextView)findViewById(R.id.student_new_order_num);
		studentCancelView = (TextView)findViewById(R.id.student_cancel_order_num);
		totalOrderView = (TextView)findViewById(R.id.total_order_num);
		totalNewOrderView = (TextView)findViewById(R.id.total_new_order_num);
		totalCancelView = (TextView)findViewById(R.id.total_cancel_order_num);

		// The selector views below live in this inflated content, so they are looked up on
		// mainView and only after this call.
		inflateContent(R.layout.sms_receiver_layout);
		// 内容提示
		tipLayout = (LinearLayout) mainView.findViewById(R.id.receiver_selected_tip);
		tipLayout.setVisibility(View.VISIBLE);

		tipText = (TextView) mainView.findViewById(R.id.tip_content);
		// 提示文字设置
		tipText.setText("可以选择年级查询，也可以选择班级查询。"
				+ "校方管理员和班主任可以查看SMS发送统计和VAC订购统计，任课老师只能查看SMS发送统计" );

		hiddenEdit = (EditText) mainView.findViewById(R.id.input_hidden_edit);
		hiddenEdit.setVisibility(View.GONE);

		campusLayout = (RelativeLayout) mainView.findViewById(R.id.receiver_campus_select_layout);
		collegeLayout = (RelativeLayout) mainView.findViewById(R.id.receiver_college_select_layout);
		departmentLayout = (RelativeLayout) mainView.findViewById(R.id.receiver_department_select_layout);
		gradeLayout = (RelativeLayout) mainView.findViewById(R.id.receiver_grade_select_layout);
		classLayout = (RelativeLayout) mainView.findViewById(R.id.receiver_class_select_layout);

		campusView = (TextView) mainView.findViewById(R.id.receiver_campus_edit);
		collegeView = (TextView) mainView.findViewById(R.id.receiver_college_edit);
		departmentView = (TextView) mainView.findViewById(R.id.receiver_department_edit);
		// gradeView is bound to the class edit field and classView to the selected-all text; the
		// result handlers test classView's text and use gradeView's text as the prefix.
		gradeView = (TextView) mainView.findViewById(R.id.receiver_class_edit);

		classView = (TextView) mainView.findViewById(R.id.receiver_selected_all_textview);

		campusLabel = (TextView) mainView.findViewById(R.id.receiver_campus_label);
		collegeLabel = (TextView) mainView.findViewById(R.id.receiver_college_label);
		departmentLabel = (TextView) mainView.findViewById(R.id.receiver_department_label);
		gradeLabel = (TextView) mainView.findViewById(R.id.receiver_grade_label);
		classLabel = (TextView) mainView.findViewById(R.id.receiver_class_label);

		queryButton = (Button) mainView.findViewById(R.id.receiver_save_btn);
		queryButton.setText("查询");

		resetButton = (Button) mainView.findViewById(R.id.receiver_reset_btn);

		unitDao = new UnitDao(context);

		// Only the levels returned here get a visible row. Each row's tag holds its level (1 to
		// 5), and buildAdapter passes that tag as the level to query. Any other level value is
		// ignored.
		List<Integer> levels = unitDao.queryUnitLevels("0");
		if (!levels.isEmpty()) {
			minLevel = Collections.min(levels);
			for (Integer level : levels) {
				switch (level) {
				case 1: // 校区
					campusLayout.setVisibility(View.VISIBLE);
					campusLayout.setTag(1);
					campusLabel.setText("校区");
					break;
				case 2: // 学院
					collegeLayout.setVisibility(View.VISIBLE);
					collegeLayout.setTag(2);
					collegeLabel.setText("学院");
					break;
				case 3: // 系别
					departmentLayout.setVisibility(View.VISIBLE);
					departmentLayout.setTag(3);
					departmentLabel.setText("系别");
					break;
				case 4: // 年级
					gradeLayout.setVisibility(View.VISIBLE);
					gradeLayout.setTag(4);
					gradeLabel.setText("年级");
					break;
				case 5: // 班级
					classLayout.setVisibility(View.VISIBLE);
					classLayout.setTag(5);
					classLabel.setText("班级");
					break;
				}
			}
		}
	}

	@Override
	public void initListeners() {
		super.initListeners();
		// Every view gets its own StatisticsClickListener instance bound to this activity.
		rightButton.setOnClickListener(new StatisticsClickListener(this));
		campusLayout.setOnClickListener(new StatisticsClickListener(this));
		collegeLayout.setOnClickListener(new StatisticsClickListener(this));
		departmentLayout.setOnClickListener(new StatisticsClickListener(this));
		gradeLayout.setOnClickListener(new StatisticsClickListener(this));
		classLayout.setOnClickListener(new StatisticsClickListener(this));
		queryButton.setOnClickListener(new StatisticsClickListener(this));
		resetButton.setOnClickListener(new StatisticsClickListener(this));

		// setOnClickListener replaces the listener that was set on rightButton earlier.
		rightButton.setOnClickListener(new StatisticsClickListener(this));

		unitNameView.setOnClickListener(new StatisticsClickListener(this));
	}

	@Override
	public void initData() {
		super.initData();
		hideLoading();
		// Automatic loading goes ahead only when exactly one level-5 unit matches with a null
		// parent and the "1,2" filter. In any other case the screen stays empty until the user
		// picks a unit.
		List<EduUnitBean> classUnits = unitDao.queryUnitsByParent(null, 5, "1,2");
		if (classUnits == null || classUnits.size() != 1) {
			return;
		}

		// Units found for charge 2 take priority. Charge-1 units are used only when no charge-2
		// unit exists, and if neither exists nothing is queried.
		if (unitDao.queryUnitsByCharge(2) == null || unitDao.queryUnitsByCharge(2).size() == 0) {
			if (unitDao.queryUnitsByCharge(1) == null
					|| unitDao.queryUnitsByCharge(1).size() == 0) {
				return;
			}
			List<EduUnitBean> units = unitDao.queryUnitsByCharge(1);
			// Exactly one charge-1 unit is required, so the loop below just takes that unit's id.
			if (units.size() != 1) return;
			for (EduUnitBean unitBean : units) {
				unitId = unitBean.getUnitId();
			}
			// When the parent unit's name is not blank, it becomes the prefix for the displayed
			// unit name; otherwise the prefix keeps its earlier value.
			if (!CommonUtils.isBlank(unitDao.queryParentUnitName(unitId))) {
				unitPrefix = unitDao.queryParentUnitName(unitId);
			}
			boolean isAdmin = false;
			List<UserRoleData> roles = userDao.queryRoles();
			// A role id of "1" marks an administrator. Administrators always get both SMS and VAC
			// counts.
			if (roles != null && roles.size() != 0) {  // 角色判断
				for (UserRoleData role : roles) {
					if (role.getRolesId().equals("1")) {
						isAdmin = true;
						break;
					}
				}
			}
			// The request level is fixed at 5, the same number the class row carries as its tag.
			unitLevel = 5;
			if (!isAdmin) {
				List<Integer> charges = unitDao.queryChargesByUnit(unitId);
				boolean smsOnly = false;
				if (charges != null && charges.size() != 0) {
					// SMS-only applies when the unit's charges contain 2 but not 1. For example,
					// [2] gives SMS only, while [1, 2] or an empty list gives both.
					if (charges.indexOf(1) == -1 && charges.indexOf(2) != -1) {
						smsOnly = true;
					}
				}
				if (smsOnly) {  // 只查询SMS发送统计，不显示VAC订购统计
					showVac = false;
					querySmsStats(unitId, unitLevel);
					vacLayout.setVisibility(View.GONE);
					return;
				}
			}
			showVac = true;
			querySmsStats(unitId, unitLevel);
			queryVacStats(unitId, unitLevel);
		} else {
			List<EduUnitBean> units = unitDao.queryUnitsByCharge(2);
			if (units.size() != 1) return;
			for (EduUnitBean unitBean : units) {
				unitId = unitBean.getUnitId();
			}
			if (!CommonUtils.isBlank(unitDao.queryParentUnitName(unitId))) {
				unitPrefix = unitDao.queryParentUnitName(unitId);
			}
			boolean isAdmin = false;
			List<UserRoleData> roles = userDao.queryRoles();
			if (roles != null && roles.size() != 0) {    // 判断角色
				for (UserRoleData role : roles) {
					if (role.getRolesId().equals("1")) {
						isAdmin = true;
						break;
					}
				}
			}
			unitLevel = 5;
			if (!isAdmin) {   //如果不是管理员的话
				List<Integer> charges = unitDao.queryChargesByUnit(unitId);
				boolean smsOnly = false;
				if (charges != null && charges.size() != 0) {
					if (charges.indexOf(1) == -1 && charges.indexOf(2) != -1) {
						smsOnly = true;
					}
				}
				if (smsOnly) {  // 只查询SMS发送统计，不显示VAC订购统计
					showVac = false;
					querySmsStats(unitId, unitLevel);
					vacLayout.setVisibility(View.GONE);
					return;
				}
			}
			showVac = true;
			querySmsStats(unitId, unitLevel);
			queryVacStats(unitId, unitLevel);
		}
	}

	@Override
	protected void onReloadData() {
		super.onReloadData();
		// Repeats the last requests with the stored unitId and unitLevel; if initData returned
		// early, both are still null and are sent that way.
		if (showVac) {
			querySmsStats(unitId, unitLevel);
			queryVacStats(unitId, unitLevel);
		} else {
			querySmsStats(unitId, unitLevel);
			vacLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void applyTheme() {
		super.applyTheme();
	}

	/**
	 * Static so the click listeners can reset the prefix. Later results then show the bare unit
	 * name unless a class has been chosen.
	 */
	static void clearUnitPrefix(StatisticsActivity activity) {
		activity.unitPrefix = null;
	}

	// 弹出单位选择列表；非首级单位需先选择上级单位，否则给出提示
	static void showUnitSelector(StatisticsActivity activity, int level, TextView parentView, String tip, View clickedView) {
		// Level 1 opens without a check, and any other level needs non-empty text in parentView.
		// For example, asking for level 3 while collegeView is empty only shows the tip toast.
		if (level == 1 || (parentView.getText() != null && parentView.getText().length() > 0)) {
			activity.showDetailView(R.layout.unit_select_list);
			activity.backView = (TextView) activity.detailView.findViewById(R.id.back_btn);
			activity.backView.setVisibility(View.VISIBLE);
			// The back button gets its own StatisticsClickListener so it can close the detail
			// view.
			activity.backView.setOnClickListener(new StatisticsClickListener(activity));
			activity.unitListView = (ListView) activity.detailView.findViewById(R.id.alt_listview);
			// unitListView must be assigned before this call, because buildAdapter sets its tag.
			activity.unitListView.setAdapter(activity.buildAdapter(clickedView));
			activity.unitListView.setOnItemClickListener(new StatisticsUnitItemClickListener(activity));
		} else {
			CommonUtils.showShortToast(activity.context, tip);
		}
	}

	/**
	 * Sends the logged-in teacher's credentials together with the unit id and level. The request
	 * is queued, and the counts come back later through onTaskResult.
	 */
	public void querySmsStats(Integer unitId, Integer unitLevel) {
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		params.put("unitId", unitId);
		params.put("moduleId",moduleId);
		// moduleId is cleared after it is read, so when this method runs before queryVacStats, as
		// in initData, only the SMS request carries it.
		moduleId=null;//访问后把该值清空
		params.put("unitLevel", unitLevel);
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_COUNT, params));
	}

	public void queryVacStats(Integer unitId, Integer unitLevel) {
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		params.put("unitId", unitId);
		params.put("moduleId",moduleId);
		moduleId=null;//访问后把该值清空
		params.put("unitLevel", unitLevel);
		TaskService.enqueueTask(new Task(TaskType.TT_VAC_COUNT, params));
	}

	/**
	 * Each case tags the list view with the row's level and loads units whose level is the row's
	 * tag. The parent id is the tag of the view one level up; the campus row passes null as the
	 * parent.
	 */
	private UnitSelectAdapter buildAdapter(View view) {
		switch (view.getId()) {
		case R.id.receiver_campus_select_layout:  // 校区
			unitListView.setTag(1);
			units = unitDao.queryUnitsByParent(null, (Integer)campusLayout.getTag(), "0");
			adapter = new UnitSelectAdapter(context, units, checkedUnitIds);
			break;
		case R.id.receiver_college_select_layout:  // 学院
			unitListView.setTag(2);
			units = unitDao.queryUnitsByParent((Integer)campusView.getTag(), (Integer)collegeLayout.getTag(), "0");
			adapter = new UnitSelectAdapter(context, units, checkedUnitIds);
			break;
		case R.id.receiver_department_select_layout: // 系别
			unitListView.setTag(3);
			units = unitDao.queryUnitsByParent((Integer)collegeView.getTag(), (Integer)departmentLayout.getTag(), "0");
			adapter = new UnitSelectAdapter(context, units, checkedUnitIds);
			break;
		case R.id.receiver_grade_select_layout:   //年级
			unitListView.setTag(4);

			units = unitDao.queryUnitsByParent((Integer)departmentView.getTag(), (Integer)gradeLayout.getTag(), "0");
			adapter = new UnitSelectAdapter(context, units, checkedUnitIds);
			break;
		case R.id.receiver_class_select_layout:    //班级
			unitListView.setTag(5);

			units = unitDao.queryUnitsByParent((Integer)gradeView.getTag(), (Integer)classLayout.getTag(), "0");
			adapter = new UnitSelectAdapter(context, units, checkedUnitIds);
			break;
		}
		adapter.setDisplayMode(1);
		return adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskResult(Object... params) {
		// Every result arrives as [task type, status, list of beans].
		int taskType = (Integer) params[0];
		switch (taskType) {
		// Type 2801 carries SMS count beans.
		case 2801:
			int status1 = (Integer) params[1];
			List<SmsSendCountBean> countBeanList = (List<SmsSendCountBean>)params[2];
			switch (status1) {
			case Constants.TH_SUCC:
				hideLoading();
				statisticsLayout.setVisibility(View.VISIBLE);
				// Every bean writes into the same views, so when the list holds several beans, the
				// last one is what stays on screen.
				for (SmsSendCountBean countBean : countBeanList) {
					// Once a class has been picked in the selector, the grade view's text is used
					// as the prefix instead of unitPrefix.
					if(!CommonUtils.isBlank(classView.getText().toString())){
						unitNameView.setText(gradeView.getText().toString() + countBean.getUnitname());
						}else if(unitPrefix != null){
							unitNameView.setText(unitPrefix + countBean.getUnitname());
						}else{
							unitNameView.setText(countBean.getUnitname());
						}
					todayNumberView.setText(String.valueOf(countBean.getNumberOfToday()));
					todayCountView.setText(String.valueOf(countBean.getCountOfToday()));
					weekNumberView.setText(String.valueOf(countBean.getNumberOfWeek()));
					weekCountView.setText(String.valueOf(countBean.getCountOfWeek()));
					monthNumberView.setText(String.valueOf(countBean.getNumberOfMonth()));
					monthCountView.setText(String.valueOf(countBean.getCountOfMonth()));
				}
				break;
			// The failure and empty branches show an action button with a message and icon, and do
			// not call hideLoading.
			case Constants.TH_FAILD:
				showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(1));
				break;
			case Constants.TH_EMPTY:
				showActionButton("暂无数据！", IconMapper.getIconResId(0));
				break;
			case Constants.TH_INTERFACE_FAILED:
				showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
				break;
			}
			break;
		// Type 2802 carries VAC count beans; success passes them to showVacCounts.
		case 2802:
			int status2 = (Integer) params[1];
			List<VacCountBean> vacCountBeanList = (List<VacCountBean>)params[2];
			switch (status2) {
			case Constants.TH_SUCC:
				hideLoading();
				showVacCounts(vacCountBeanList);
				break;
			case Constants.TH_FAILD:
				showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(1));
				break;
			case Constants.TH_EMPTY:
				showActionButton("暂无数据！", IconMapper.getIconResId(0));
				break;
			case Constants.TH_INTERFACE_FAILED:
				showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
				break;
			}
			break;
		}
	}

	/**
	 * Uses the same prefix rule as the SMS header and appends the unit's maximum headcount. For
	 * example, prefix "A", unit "B" and 40 give "AB(40人)". As with SMS, the last bean in the list
	 * wins.
	 */
	private void showVacCounts(List<VacCountBean> countBeanList) {

		vacLayout.setVisibility(View.VISIBLE);
		for (VacCountBean countBean : countBeanList) {
			if(!CommonUtils.isBlank(classView.getText().toString())){
			unitNameView.setText(gradeView.getText().toString() + countBean.getUnitName() + "(" + countBean.getMaxNum() + "人)");
			}else if(unitPrefix != null){
				unitNameView.setText(unitPrefix + countBean.getUnitName() + "(" + countBean.getMaxNum() + "人)");
			}else{
				unitNameView.setText(countBean.getUnitName() + "(" + countBean.getMaxNum() + "人)");
			}
			// The teacher, student and total parts of each bean each supply an order count, a
			// new-order count and a cancel count.
			teacherOrderView.setText(String.valueOf(countBean.getTeacher().getOrderNum()));
			teacherNewOrderView.setText(String.valueOf(countBean.getTeacher().getNewOrderNum()));
			teacherCancelView.setText(String.valueOf(countBean.getTeacher().getCancelOrderNum()));
			studentOrderView.setText(String.valueOf(countBean.getStudent().getOrderNum()));
			studentNewOrderView.setText(String.valueOf(countBean.getStudent().getNewOrderNum()));
			studentCancelView.setText(String.valueOf(countBean.getStudent().getCancelOrderNum()));
			totalOrderView.setText(String.valueOf(countBean.getTotal().getOrderNum()));
			totalNewOrderView.setText(String.valueOf(countBean.getTotal().getNewOrderNum()));
			totalCancelView.setText(String.valueOf(countBean.getTotal().getCancelOrderNum()));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "StatisticsActivity");
	}


	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "StatisticsActivity");
	}
}
