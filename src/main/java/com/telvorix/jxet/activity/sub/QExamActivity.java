/*
 * Builds a cascading organization filter of up to five levels (zone, college, series, year, class)
 * from the local unit table. The user then picks units level by level in a list, and the activity
 * queues background tasks for student or exam-type lists and shows the results. initViews calls
 * initFilterViews, which creates the UnitDao and shows only the level rows that
 * queryUnitLevels("0") reports. Each row's tag holds its level number, which switchTab passes on
 * to queryUnitsByParent. The static helpers receive the activity explicitly and write its
 * package-visible fields (listView, backButton3, the dialogs, moduleId). onTaskResult later reads
 * those same fields when the queued task answers.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.ExamTypeAdapter;
import com.telvorix.jxet.activity.adapter.UnitSelectAdapter;
import com.telvorix.jxet.activity.adapter.UnitStudentAdapter;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.EduUnitBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.component.DateTimeSelectDialog;
import com.telvorix.jxet.dao.UnitDao;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class QExamActivity extends BaseBussActivity {
	private RelativeLayout firstRow;
	private RelativeLayout secondRow;
	RelativeLayout thirdRow;
	private RelativeLayout fourthRow;
	private RelativeLayout fifthRow;

	TextView tabTitle1, tabTitle2, tabTitle3, tabTitle4,tabTitle5;
	private Button queryButton;
	private Button searchButton;
	DateTimeSelectDialog dateDialog;

	/** 考试机构选择 校区 */
	private RelativeLayout zoneRow;
	/** 学院 */
	private RelativeLayout collegeRow;
	/** 系别 */
	private RelativeLayout seriesRow;
	/** 年级 */
	private RelativeLayout yearRow;
	/** 班级 */
	private RelativeLayout classRow;

	/**
	 * Each value view carries the chosen unit's name as its text and an Integer as its tag.
	 * switchTab passes that tag as the parent for the next level's query, and showUnitList tests
	 * the text to decide whether the next level may open.
	 */
	TextView zoneValue;
	TextView collegeValue;
	TextView seriesValue;
	TextView yearValue;
	TextView classValue;

	private TextView zoneLabel;
	private TextView collegeLabel;
	private TextView seriesLabel;
	private TextView yearLabel;
	private TextView classLabel;

	/** 选择列表 */
	ListView listView;

	private Button prevButton;
	private Button nextButton;
	/** 搜索框 */
	private EditText searchInput;

	/**
	 * Created in initFilterViews; switchTab reads it, so initFilterViews must have run before any
	 * level list is opened.
	 */
	private UnitDao dataService;
	/** 最小机构层级 */
	Integer minGrade;
	String selectedUnit;
	/** 机构列表 */
	private ArrayList<EduUnitBean> unitList;

	/** 标题栏2 */
	private LinearLayout titleBar1;
	/** 提示标题 */
	private TextView hintText;

	private int currentTab = 0;

	private TextView exitButton;
	/** 机构单选列表适配器 */
	private UnitSelectAdapter unitAdapter = null;

	Integer selectedId=null;
	private UnitStudentAdapter studentAdapter=null;
	private ExamTypeAdapter examTypeAdapter;
	
	/** 加载窗口 */
	Dialog loadingDialog;
	/** 等待考试类型 */
	Dialog typeDialog;
	TextView backButton3;
	
	/**
	 * 根据点击的机构行生成单选列表适配器
	 * 
	 * @param v
	 */
	private UnitSelectAdapter switchTab(View v) {

		// The listView tag records which level (1 to 5) the open list is choosing. The first query
		// argument is the previous level's value tag (null for the zone level, which has no
		// parent), and the second is the row's own tag set in initFilterViews. For a view id
		// outside the five rows, no case runs and the adapter built on an earlier call is reused.
		switch (v.getId()) {
		case R.id.zoneRow:
			listView.setTag(1);
			unitList = dataService
					.queryUnitsByParent(null, (Integer) zoneRow.getTag(), "0");
			unitAdapter = new UnitSelectAdapter(context, unitList, null);
			break;
		case R.id.collegeRow:
			listView.setTag(2);
			unitList = dataService
					.queryUnitsByParent((Integer) zoneValue.getTag(),
							(Integer) collegeRow.getTag(), "0");
			unitAdapter = new UnitSelectAdapter(context, unitList, null);
			break;
		case R.id.seriesRow:
			listView.setTag(3);
			unitList = dataService
					.queryUnitsByParent((Integer) collegeValue.getTag(),
							(Integer) seriesRow.getTag(), "0");
			unitAdapter = new UnitSelectAdapter(context, unitList, null);
			break;
		case R.id.yearRow:
			listView.setTag(4);
			unitList = dataService
					.queryUnitsByParent((Integer) seriesValue.getTag(),
							(Integer) yearRow.getTag(), "0");
			unitAdapter = new UnitSelectAdapter(context, unitList, null);
			break;
		case R.id.classRow:
			listView.setTag(5);
			unitList = dataService
					.queryUnitsByParent((Integer) yearValue.getTag(),
							(Integer) classRow.getTag(), "0");
			unitAdapter = new UnitSelectAdapter(context, unitList, null);
			break;
		}
		unitAdapter.setDisplayMode(1);

		return unitAdapter;
	}

	/** 清空已选机构 */
	static void clearSelection(TextView view) {
		view.setText("");
		view.setTag(null);
	}

	/**
	 * 显示机构单选列表；非第一层级时须先选择上一层级
	 */
	static void showUnitList(QExamActivity activity, int level, TextView parentValue, String emptyHint, View row) {
		// Level 1 opens unconditionally, and parentValue is not read on that path. Deeper levels
		// open only when the parent value has text. For example, opening level 3 while
		// collegeValue is empty shows emptyHint in a toast and opens nothing.
		if (level == 1) {
			activity.showDetailView(R.layout.fragment_event_listview);
			// The back button and list are looked up inside the detail view that showDetailView
			// just set up, so these lookups must follow that call.
			activity.backButton3 = (TextView) activity.detailView.findViewById(R.id.backButton3);
			activity.backButton3.setVisibility(View.VISIBLE);
			activity.backButton3.setOnClickListener(new QExamClickListener(activity));
			activity.listView = (ListView) activity.detailView.findViewById(R.id.eventList);
			activity.listView.setAdapter(activity.switchTab(row));
			activity.listView.setOnItemClickListener(new QExamUnitItemClickListener(activity));
		} else if (parentValue.getText() != null && parentValue.getText().length() > 0) {
			activity.showDetailView(R.layout.fragment_event_listview);
			activity.backButton3 = (TextView) activity.detailView.findViewById(R.id.backButton3);
			activity.backButton3.setVisibility(View.VISIBLE);
			activity.backButton3.setOnClickListener(new QExamClickListener(activity));
			activity.listView = (ListView) activity.detailView.findViewById(R.id.eventList);
			activity.listView.setAdapter(activity.switchTab(row));
			activity.listView.setOnItemClickListener(new QExamUnitItemClickListener(activity));
		} else {
			CommonUtils.showShortToast(activity.context, emptyHint);
		}
	}

	/** 请求所选机构下的学生列表 */
	static void requestStudentList(QExamActivity activity, String unitIds) {
		// The dialog is created once and reused on later requests; onTaskResult dismisses it when
		// the student list result arrives.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
		} else {
			activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context,
					"学生列表正在加载中");
			activity.loadingDialog.show();
		}
		HashMap<Object, Object> param = new HashMap<Object, Object>();
		param.put("username", activity.loginTeacher.getvLoginNo());
		param.put("password", activity.loginTeacher.getvLoginPwd());
		// moduleId is sent only on the first request after it is set, then cleared. Because
		// requestExamTypes clears the same field, whichever request runs first consumes it.
		if (!StringUtils.isEmpty(activity.moduleId)) {
			param.put("moudleId", activity.moduleId);
			activity.moduleId = null;
		}
		param.put("unitIds", unitIds);
		// The call returns before the result exists; the answer comes back later through
		// onTaskResult, and the dialog stays up until then.
		TaskService.enqueueTask(new Task(TaskType.TT_EXAM_STUDENT_LIST, param));
	}

	/** 请求考试类型列表 */
	static void requestExamTypes(QExamActivity activity) {
		// The second dialog is kept separate from loadingDialog, so each result branch in
		// onTaskResult dismisses only its own dialog.
		if (activity.typeDialog != null) {
			activity.typeDialog.show();
		} else {
			activity.typeDialog = CommonUtils.createLoadingDialog(activity.context,
					"考试类型列表正在加载中");
			activity.typeDialog.show();
		}
		HashMap<Object, Object> param = new HashMap<Object, Object>();
		param.put("username", activity.loginTeacher.getvLoginNo());
		param.put("password", activity.loginTeacher.getvLoginPwd());
		if (!StringUtils.isEmpty(activity.moduleId)) {
			param.put("moduleId", activity.moduleId);
			activity.moduleId = null;
		}
		TaskService.enqueueTask(new Task(TaskType.TT_EXAM_TYPE_LIST, param));
	}

	/**
	 * 初始化筛选控件
	 */
	final void initFilterViews() {
		// Removing the existing views first keeps repeated calls from stacking copies of the
		// filter layout.
		contentLayout.removeAllViews();
		inflateContent(R.layout.drawer_leftmenu_box);

		titleBar1 = (LinearLayout) mainView.findViewById(R.id.titleBar1);
		titleBar1.setVisibility(View.VISIBLE);
		hintText = (TextView) mainView.findViewById(R.id.hintText);
		hintText.setText("选择班级进行查询");
		searchInput = (EditText) mainView.findViewById(R.id.searchInput);

		zoneRow = (RelativeLayout) mainView.findViewById(R.id.zoneRow);
		collegeRow = (RelativeLayout) mainView.findViewById(R.id.collegeRow);
		seriesRow = (RelativeLayout) mainView.findViewById(R.id.seriesRow);
		yearRow = (RelativeLayout) mainView.findViewById(R.id.yearRow);
		classRow = (RelativeLayout) mainView.findViewById(R.id.classRow);

		zoneValue = (TextView) mainView.findViewById(R.id.zoneValue);
		collegeValue = (TextView) mainView.findViewById(R.id.collegeValue);
		seriesValue = (TextView) mainView.findViewById(R.id.seriesValue);
		yearValue = (TextView) mainView.findViewById(R.id.yearValue);
		classValue = (TextView) mainView.findViewById(R.id.classValue);

		zoneLabel = (TextView) mainView.findViewById(R.id.zoneLabel);
		collegeLabel = (TextView) mainView.findViewById(R.id.collegeLabel);
		seriesLabel = (TextView) mainView.findViewById(R.id.seriesLabel);
		yearLabel = (TextView) mainView.findViewById(R.id.yearLabel);
		classLabel = (TextView) mainView.findViewById(R.id.classLabel);

		prevButton = (Button) mainView.findViewById(R.id.prevButton);
		prevButton.setOnClickListener(new QExamClickListener(this));
		nextButton = (Button) mainView.findViewById(R.id.nextButton);
		nextButton.setOnClickListener(new QExamClickListener(this));

		searchInput.setVisibility(View.GONE);

		dataService = new UnitDao(this.context);
		// The same "0" argument is passed to queryUnitsByParent in switchTab. Only returned levels
		// 1 to 5 get a visible row, a tag and a label; other values are ignored. For example,
		// levels [2, 3, 5] give minGrade 2 and show the college, series and class rows, while the
		// zone and year rows keep their layout state with no tag set here.
		List<Integer> allUnitLevels = dataService.queryUnitLevels("0");
		if (!allUnitLevels.isEmpty()) {
			// The isEmpty guard matters because Collections.min throws on an empty list; with no
			// levels, minGrade stays null.
			this.minGrade = Collections.min(allUnitLevels);
			for (int level : allUnitLevels) {
				switch (level) {
				case 1:
					zoneRow.setVisibility(View.VISIBLE);
					zoneRow.setTag(1);
					zoneLabel.setText("校区");
					// setOnClickListener keeps only the last listener, so the assignment repeated
					// in initListeners replaces this one.
					zoneRow.setOnClickListener(new QExamClickListener(this));
					break;
				case 2:
					collegeRow.setVisibility(View.VISIBLE);
					collegeRow.setTag(2);
					collegeLabel.setText("学院");
					collegeRow.setOnClickListener(new QExamClickListener(this));
					break;
				case 3:
					seriesRow.setVisibility(View.VISIBLE);
					seriesRow.setTag(3);
					seriesLabel.setText("系别");
					seriesRow.setOnClickListener(new QExamClickListener(this));
					break;
				case 4:
					yearRow.setVisibility(View.VISIBLE);
					yearRow.setTag(4);
					yearLabel.setText("年级");
					yearRow.setOnClickListener(new QExamClickListener(this));
					break;
				case 5:
					classRow.setVisibility(View.VISIBLE);
					classRow.setTag(5);
					classLabel.setText("班级");
					classRow.setOnClickListener(new QExamClickListener(this));
					break;
				}
			}
		}
	}

	/** 初始化布局 */
	@Override
	public final void initLayout() {
		super.initLayout();
		setContentView(R.layout.activity_qexam);
		enableTitleBar();
		// The dialogs, toasts and adapters created in this class all read context.
		context = this;
	}

	@Override
	public final void initViews() {
		super.initViews();
		
		tabTitle1 = (TextView) findViewById(R.id.tabTitle1);
		tabTitle2 = (TextView) findViewById(R.id.tabTitle2);
		tabTitle3 = (TextView) findViewById(R.id.tabTitle3);
		tabTitle4 = (TextView) findViewById(R.id.tabTitle4);
		tabTitle5 = (TextView) findViewById(R.id.tabTitle5);
		firstRow = (RelativeLayout) findViewById(R.id.firstRow);
		secondRow = (RelativeLayout) findViewById(R.id.secondRow);
		thirdRow = (RelativeLayout) findViewById(R.id.thirdRow);
		fourthRow = (RelativeLayout) findViewById(R.id.fourthRow);
		fifthRow = (RelativeLayout) findViewById(R.id.fifthRow);
		queryButton = (Button) findViewById(R.id.queryButton);
		searchButton = (Button) findViewById(R.id.searchButton);

		// The filter is built during view setup, so its rows exist before initListeners attaches
		// handlers to them.
		initFilterViews();

	}
	 
	@Override
	public final void applyTheme() {
		super.applyTheme();
		
	}

	@Override
	public final void initListeners() {
		super.initListeners();

		// The query and search buttons and the five tab rows go to QExamQueryClickListener. The
		// filter rows, paging buttons and title-bar right button go to QExamClickListener.
		queryButton.setOnClickListener(new QExamQueryClickListener(this));
		searchButton.setOnClickListener(new QExamQueryClickListener(this));
		firstRow.setOnClickListener(new QExamQueryClickListener(this));
		secondRow.setOnClickListener(new QExamQueryClickListener(this));
		thirdRow.setOnClickListener(new QExamQueryClickListener(this));
		fourthRow.setOnClickListener(new QExamQueryClickListener(this));
		fifthRow.setOnClickListener(new QExamQueryClickListener(this));

		// This wiring covers all five filter rows, including those initFilterViews left hidden.
		zoneRow.setOnClickListener(new QExamClickListener(this));
		collegeRow.setOnClickListener(new QExamClickListener(this));
		seriesRow.setOnClickListener(new QExamClickListener(this));
		yearRow.setOnClickListener(new QExamClickListener(this));
		classRow.setOnClickListener(new QExamClickListener(this));

		prevButton.setOnClickListener(new QExamClickListener(this));
		nextButton.setOnClickListener(new QExamClickListener(this));

		rightButton.setOnClickListener(new QExamClickListener(this));
	}

	@Override
	public final void initData() {
		super.initData();
		// Nothing is fetched at start; lists are requested only through the helper methods.
		hideLoading();

	}

	@Override
	public final void onLayoutChanged() {
		super.onLayoutChanged();
	}
	 

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this,	"QExamActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "QExamActivity");
	}

	/**
	 * <p>任务完成回调
	 */
	@Override
	public final void onTaskResult(Object... arg) {
		super.onTaskResult(arg);

		// The result array holds the task type at [0], the return code at [1] and the result list
		// at [2].
		int taskType = (Integer) arg[0];
		int retCode = 0;
		// hint stays empty on success and for any unlisted return code, so no toast appears in
		// those cases; each failure code sets the text shown at the end.
		String hint="";
		switch (taskType) {

		case 2301:
			// The dialog is dismissed before the return code is examined, so it closes on failure
			// as well as on success.
			CommonUtils.dismissDialog(typeDialog);
			retCode = (Integer) arg[1];
			ArrayList types=(ArrayList)arg[2];
			
			switch (retCode) {
			case Constants.TH_SUCC:
				slideLayout.snapToScreen(1, false);
				// The content area is cleared and replaced by the list layout. listView is looked
				// up again in the new detail view, so from here on it points at the result list
				// rather than the unit picker.
				contentLayout.removeAllViews();
				showDetailView(R.layout.fragment_event_listview);
				exitButton = (TextView) detailView
						.findViewById(R.id.exitButton);
				exitButton.setOnClickListener(new QExamQueryClickListener(this));
				listView = (ListView) detailView.findViewById(R.id.eventList);
				examTypeAdapter = new ExamTypeAdapter(context, types);
				examTypeAdapter.setDisplayMode(1);
				listView.setAdapter(examTypeAdapter);
				listView.setOnItemClickListener(new QExamExamTypeItemClickListener(this));
				
				break;

			case Constants.TH_FAILD:
				hint="数据加载失败。请检查一下您的网络，重新加载";
				break;
			case Constants.TH_EMPTY:
				hint="无数据";
				break;
			case Constants.TH_INTERFACE_FAILED:
				hint="接口响应失败";
				break;
			}

			break;
	
		// This branch mirrors the one above but dismisses loadingDialog and fills the list with
		// students instead of exam types.
		case 1801:
			CommonUtils.dismissDialog(loadingDialog);
			retCode = (Integer) arg[1];
			ArrayList list=(ArrayList)arg[2];
			
			switch (retCode) {
			case Constants.TH_SUCC:
				// 生成列表
				slideLayout.snapToScreen(1, false);
				contentLayout.removeAllViews();
				showDetailView(R.layout.fragment_event_listview);
				exitButton = (TextView) detailView
						.findViewById(R.id.exitButton);
				exitButton.setOnClickListener(new QExamQueryClickListener(this));
				// The student list replaces the filter content. Item clicks go to
				// QExamStudentPickListener.
				listView = (ListView) detailView.findViewById(R.id.eventList);

				// A new adapter is built for every successful result, replacing any earlier
				// student list.
				studentAdapter = new UnitStudentAdapter(context, list, null,1);
				listView.setAdapter(studentAdapter);
				listView.setOnItemClickListener(new QExamStudentPickListener(this));

				break;
			case Constants.TH_FAILD:
				hint="数据加载失败。请检查一下您的网络，重新加载";
				break;
			case Constants.TH_EMPTY:
				hint="无数据";
				break;
			case Constants.TH_INTERFACE_FAILED:
				hint="接口响应失败";
				break;
			}

			break;
		}
		
		// A single toast at the end serves both branches.
		if (!StringUtils.isEmpty(hint)) {
			CommonUtils.showShortToast(context, hint);
		}
	}

}
