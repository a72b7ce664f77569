/*
 * Shows class exam scores. initData reads the unit, exam type and date range from the launching
 * Intent and queues an exam-list task. When that list arrives, the first exam is selected, the
 * header texts are filled in, and a detail task (2001) for that exam is queued under a loading
 * dialog. The detail result fills the student score list, or the empty panel when nothing comes
 * back. A result of type 2701 redraws the same list from the data it returns. loadExamDetail lets
 * callers outside the instance request another exam's detail, and that answer goes through the
 * same 2001 branch.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.ClassExamAdapter;
import com.telvorix.jxet.activity.adapter.SubjectScoreAdapter;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.ClassExamBean;
import com.telvorix.jxet.bean.response.RExamSubBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;
import com.telvorix.jxet.util.IconMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 班级成绩查询
 * 
 */
public class QExamClassActivity extends BaseBussActivity {
	/** 考试名称+考试类型 */
	TextView examNameView;
	/** 考试时间+机构名称 */
	TextView examTimeView;

	/** 考试单选列表项适配器 */
	ClassExamAdapter examAdapter;
	/** 考试列表 */
	private ListView examListView;
	private LinearLayout headerLayout;
	RelativeLayout examRow;
	RelativeLayout scoreRow;

	private RelativeLayout filterRow;
	/** 学生成绩列表 */
	private ListView studentListView;

	/**
	 * Null means no type filter; initData turns an extra of 0 into null.
	 */
	private Integer examType = null;
	/** 机构ID */
	Integer unitId;
	/** 机构名称 */
	String unitName = null;
	/** 考试ID */
	Integer examId = null;

	private Button filterButton;
	private Button emptyButton;

	private Dialog scoreDialog;
	private String endTime;
	private String startTime;

	Dialog loadingDialog;
	private LinearLayout emptyLayout;
	private SubjectScoreAdapter studentAdapter;

	private TextView filterText;
	private RelativeLayout summaryRow;

	/**
	 * No dialog is shown here. The caller in onTaskResult shows loadingDialog first and the 2001
	 * branch dismisses it, so other callers wanting feedback must show it themselves.
	 */
	private void requestExamDetail(Integer examId) {

		HashMap<Object, Object> param = new HashMap<Object, Object>();

		param.put("username", loginTeacher.getvLoginNo());
		param.put("password", loginTeacher.getvLoginPwd());
		param.put("examId", examId);
		TaskService.enqueueTask(new Task(
				2001, param));

	}

	/**
	 * 获取考试信息
	 * 
	 * @param endDate
	 * @param startDate
	 * @param unitId
	 * @param examType
	 */
	private void requestExamList(String endDate, String startDate,
			Integer unitId, Integer examType) {

		HashMap<Object, Object> param = new HashMap<Object, Object>();
		param.put("username", loginTeacher.getvLoginNo());
		param.put("password", loginTeacher.getvLoginPwd());
		param.put("unitId", unitId);
		param.put("startTime", startDate);
		param.put("endTime", endDate);
		param.put("examType", examType);

		TaskService.enqueueTask(new Task(TaskType.TT_EXAM_CLASS_NAME_LIST,
				param));

	}

	private void showStudentList(ArrayList<RExamSubBean> data) {
		// 加载内容界面
		if (!data.isEmpty()) {
			filterRow.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			studentAdapter = new SubjectScoreAdapter(context,
					data, loginTeacher,
					scoreDialog);
			studentListView.setAdapter(studentAdapter);

		} else {
			// Icon index 0 goes with the "no data" messages and index 1 with the network and
			// interface failures throughout this class.
			showEmptyState("暂无数据！", IconMapper.getIconResId(0));
		}
	}

	static void loadExamDetail(QExamClassActivity activity, Integer examId) {
		activity.requestExamDetail(examId);
	}

	/**
	 * 展示无数据
	 */
	private void showEmptyState(String mess, int imgResId) {
		// The filter row is hidden so the empty panel takes its place. The drawable is set in the
		// top slot, so the icon sits above the message.
		filterRow.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyButton.setVisibility(View.VISIBLE);
		emptyButton.setText(mess);
		Drawable img = getResources().getDrawable(imgResId);
		emptyButton.setCompoundDrawablesWithIntrinsicBounds(null, img, null,
				null);
	}

	/** 初始化布局 */
	@Override
	public final void initLayout() {
		super.initLayout();
		setContentView(R.layout.activity_qexam_class);
		context = this;

		enableTitleBar();
	}

	@Override
	public final void initViews() {
		super.initViews();
		titleView.setText("班级成绩查询");

		examListView = (ListView) findViewById(R.id.examListView);
		headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
		examRow = (RelativeLayout) findViewById(R.id.examRow);
		scoreRow = (RelativeLayout) findViewById(R.id.scoreRow);
		filterRow = (RelativeLayout) findViewById(R.id.filterRow);
		studentListView = (ListView) findViewById(R.id.studentListView);
		examTimeView = (TextView) findViewById(R.id.examTimeView);

		filterButton = (Button) findViewById(R.id.filterButton);
		emptyButton = (Button) findViewById(R.id.emptyButton);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		filterText = (TextView) findViewById(R.id.filterText);
		examNameView = (TextView) findViewById(R.id.examNameView);
		summaryRow = (RelativeLayout) findViewById(R.id.summaryRow);

		filterText.setVisibility(View.VISIBLE);
		summaryRow.setVisibility(View.VISIBLE);
		examNameView.setVisibility(View.VISIBLE);

	}

	@Override
	public final void applyTheme() {
		super.applyTheme();
	}

	@Override
	public final void initListeners() {
		super.initListeners();
		filterButton.setOnClickListener(new QExamClassClickListener(this));
		filterText.setOnClickListener(new QExamClassClickListener(this));
	}

	/**
	 * 初始化列表数据
	 */
	@Override
	public final void initData() {
		super.initData();

		final Intent intent = this.getIntent();
		// getInt returns 0 for a missing key. So a missing unitId is sent as 0, and a missing
		// examType becomes 0 and then null below.
		unitId = intent.getExtras().getInt("unitId");
		examType = intent.getExtras().getInt("examType");
		endTime = intent.getExtras().getString("endTime");
		startTime = intent.getExtras().getString("startTime");
		unitName = intent.getExtras().getString("unitName");

		if (examType == 0) {
			examType = null;
		}

		requestExamList(endTime, startTime, unitId, examType);

	}

	@Override
	protected final void onReloadData() {
		super.onReloadData();
		// A reload repeats the original query with the criteria stored from the Intent.
		requestExamList(endTime, startTime, unitId, examType);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "QExamClassActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "QExamClassActivity");
	}

	/**
	 * <p>任务完成回调
	 */
	@Override
	public final void onTaskResult(Object... arg) {
		super.onTaskResult(arg);

		// The result array holds the task type at [0], the return code at [1] and the list at [2].
		int taskType = (Integer) arg[0];
		int retCode = 0;

		switch (taskType) {

		case 1901:

			retCode = (Integer) arg[1];
			ArrayList<ClassExamBean> examList = (ArrayList<ClassExamBean>) arg[2];

			switch (retCode) {
			case Constants.TH_SUCC:
				// A successful but empty list gets the same "no data" button as TH_EMPTY.
				if (!examList.isEmpty()) {
					hideLoading();

					examAdapter = new ClassExamAdapter(context, examList);
					examListView.setAdapter(examAdapter);
					examListView
							.setOnItemClickListener(new QExamClassItemClickListener(
									this));
					// 加载第一条数据
					this.examId = examList.get(0).getExamId();
					this.examAdapter.setSelectedPosition(0);
					examAdapter.notifyDataSetInvalidated();

					if (loadingDialog != null) {
						loadingDialog.show();
					} else {
						loadingDialog = CommonUtils.createLoadingDialog(context,
								"正在加载中.....");
						loadingDialog.show();
					}

					requestExamDetail(examId);

					// The header joins the exam name and the type name in brackets, with nothing
					// between them. For example, name "Midterm" and type "Math" give
					// "Midterm[Math]". Blank parts are dropped.
					examNameView
							.setText((CommonUtils.isBlank(examList.get(0).getExamName()) ? ""
									: examList.get(0).getExamName())
									+ (CommonUtils.isBlank(examList.get(0)
											.getExamTypeName()) ? ""
											: "[" + examList.get(0).getExamTypeName()
													+ "]"));
					// The exam time is parsed and reformatted with the same yyyy-MM-dd pattern,
					// and the unit name follows directly, with no separator.
					examTimeView
							.setText((CommonUtils.isBlank(examList.get(0).getExamTime()) ? ""
									: DateUtils.formatDate(DateUtils
											.parseDate(
													examList.get(0).getExamTime(),
													"yyyy-MM-dd"), "yyyy-MM-dd"))
									+ (CommonUtils.isBlank(unitName) ? ""
											: unitName));

				} else {
					showActionButton("暂无数据！"
							, IconMapper.getIconResId(0));
				}

				break;

			case Constants.TH_FAILD:
				showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(1));
				break;
			case Constants.TH_EMPTY:
				showActionButton("暂无数据！"
						, IconMapper.getIconResId(0));
				break;
			case Constants.TH_INTERFACE_FAILED:
				showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
				break;
			}

			break;

		/** 学生考试详情 */
		case 2001:
			

			// The dialog is dismissed before the return code is examined, so it closes whatever
			// the outcome.
			CommonUtils.dismissDialog(loadingDialog);
			retCode = (Integer) arg[1];
			ArrayList<RExamSubBean> list = (ArrayList<RExamSubBean>) arg[2];

			switch (retCode) {
			case Constants.TH_SUCC:
				showStudentList(list);

				break;

			case Constants.TH_FAILD:

				showEmptyState("请检查一下您的网络\n重新加载", IconMapper
						.getIconResId(1));
				break;

			case Constants.TH_EMPTY:
				showEmptyState("暂无数据！"
						, IconMapper.getIconResId(0));

				break;
			case Constants.TH_INTERFACE_FAILED:
				// An interface failure here uses the base action button rather than
				// showEmptyState, so the filter row is not hidden.
				showActionButton("接口响应失败\n重新加载",
						IconMapper.getIconResId(1));
				break;
			}
			break;

		/** 修改学生分数 */
		case 2701:
			// On success the list is rebuilt from the returned data. TH_EMPTY has no case here, so
			// it gives no feedback.
			CommonUtils.dismissDialog(studentAdapter.getLoadingDialog());
			retCode = (Integer) arg[1];
			list = (ArrayList<RExamSubBean>) arg[2];
			switch (retCode) {

			case Constants.TH_SUCC:

				showStudentList(list);

				break;

			case Constants.TH_FAILD:

				CommonUtils.showLongToast(context, "分数设置失败。");
				break;

			case Constants.TH_INTERFACE_FAILED:
				CommonUtils.showLongToast(context, "接口响应失败");
				break;
			}
			break;

		}

	}

}
