/*
 * Shows one student's exams and the score breakdown of the selected exam, using two chained
 * background requests. initData reads the unit, date range, exam type and student from the Intent
 * extras and queues the exam-list request. Its result arrives in onTaskResult under code 2101,
 * which fills examListView, selects the first exam and queues the score request for it. The score
 * result arrives under code 2201, where the nested score entries are flattened into one list for
 * scoreListView, or an empty-state message is shown instead. loadingDialog covers the gap between
 * the two requests.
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
import com.telvorix.jxet.activity.adapter.ExamListAdapter;
import com.telvorix.jxet.activity.adapter.ScoreInfoAdapter;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.ScoreForStudent;
import com.telvorix.jxet.bean.response.ScoreInfoData;
import com.telvorix.jxet.bean.response.StudentExamBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QExamStudentActivity extends BaseBussActivity {

	RelativeLayout rootLayout;
	RelativeLayout detailPane;
	private RelativeLayout scoreLayout;
	/**
	 * Hidden once in initViews; nothing in this class makes it visible again.
	 */
	private RelativeLayout hiddenLayout;
	private LinearLayout emptyLayout;
	private ListView examListView;
	private Integer unitId;
	/**
	 * Stays null until initData assigns it, and is sent unchanged with every exam-list request.
	 */
	private Integer examType = null;
	private String endTime;
	private String startTime;
	private ScoreInfoAdapter scoreAdapter;
	private ListView scoreListView;
	private Button queryButton;
	private Button messageButton;
	/**
	 * Created lazily on the first score load and reused for later ones. It is shown just before
	 * loadScores and dismissed when the 2201 result arrives.
	 */
	Dialog loadingDialog;
	TextView titleText;
	String unitName;
	String studentName;
	/**
	 * Sent as the userId of the score request.
	 */
	String studentId = null;

	@Override
	public void initLayout() {
		super.initLayout();
		// initViews looks views up with findViewById, so they exist only once this layout has been
		// set.
		this.setContentView(R.layout.activity_q_exam_student);
		activity = this;
		this.enableTitleBar();
	}

	@Override
	public void initViews() {
		super.initViews();
		titleView.setText("学生成绩查询");
		examListView = (ListView) this.findViewById(R.id.exam_score_list);
		rootLayout = (RelativeLayout) this
				.findViewById(R.id.root_layout_s);
		detailPane = (RelativeLayout) this.findViewById(R.id.main2);
		scoreLayout = (RelativeLayout) this.findViewById(R.id.scoreLayout);
		scoreListView = (ListView) this
				.findViewById(R.id.exam_score_result_list);
		titleText = (TextView) this.findViewById(R.id.exam_score_title);
		queryButton = (Button) this.findViewById(R.id.query_button);
		messageButton = (Button) this.findViewById(R.id.message_button);
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
		hiddenLayout = (RelativeLayout) this
				.findViewById(R.id.hiddenLayout);

		hiddenLayout.setVisibility(View.GONE);
	}

	@Override
	public void applyTheme() {
		super.applyTheme();
	}

	@Override
	public void initListeners() {
		super.initListeners();

		queryButton
		.setOnClickListener(new QExamStudentCloseListener(this));
	
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = this.getIntent();
		// Bundle getters return 0 for a missing int key and null for a missing string key. A
		// missing unitId or examType is therefore sent as 0, not null.
		unitId = intent.getExtras().getInt("unitId");
		endTime = intent.getExtras().getString("endTime");
		startTime= intent.getExtras().getString("startTime");
		unitName = intent.getExtras().getString("unitName");
		examType = intent.getExtras().getInt("examType");
		studentName = intent.getExtras().getString("studentName");
		studentId = intent.getExtras().getString("studentId");
		
		// Only the exam list is requested here. The score request follows from its result handler.
		loadExamList(endTime, startTime, unitId,studentName);
	}

	@Override
	protected void onReloadData() {
		super.onReloadData();
		// Repeats the exam-list request with the filters saved in initData. A successful result
		// then reloads the first exam's scores as well.
		loadExamList(endTime, startTime, unitId, studentName);
	}

	ExamListAdapter examAdapter;

	

	/*********************************************************************************
	 * task
	 ************************************************************************************/
	@Override
	public void onTaskResult(Object... result) {
		super.onTaskResult(result);
		// result[0] is the task code, result[1] the status constant and result[2] the payload list
		// for both codes handled here.
		int returnTaskCode = (Integer) result[0];
		
		switch (returnTaskCode) {
		case 2101: // exam list of the student

			final int examsCode = (Integer) result[1];
			ArrayList<StudentExamBean> exams = (ArrayList<StudentExamBean>) result[2];
			switch (examsCode) {
			case Constants.TH_SUCC: // success

				// A successful but empty list shows the same no-data state as TH_EMPTY.
				if (!exams.isEmpty()) {
					this.hideLoading();

					examAdapter = new ExamListAdapter(activity, exams);
					examListView.setAdapter(examAdapter);
					examListView
							.setOnItemClickListener(new QExamStudentItemClickListener(
									this));
					
					// Marks the first row as selected, to match the scores that are loaded
					// automatically for exams.get(0) below.
					examAdapter.setSelectedPosition(0);
					examAdapter.notifyDataSetInvalidated();
					// Scores are requested only when the first exam has a non-empty name.
					// Otherwise the list is shown with no scores and no loading dialog.
					if (!StringUtils.isEmpty((exams.get(0).getExamName()))) {
						
						titleText.setText(unitName + studentName + (CommonUtils.isBlank(exams.get(0).getExamName())?"":exams.get(0).getExamName()));
						if (loadingDialog != null) {
							loadingDialog.show();

						} else {
							loadingDialog = CommonUtils.createLoadingDialog(
									activity, "正在加载中.....");
							loadingDialog.show(); // 显示加载框
						}
						// examId is turned into a String by appending "", so an id of 42 is sent
						// as "42".
						this.loadScores(exams.get(0).getExamName(),exams.get(0).getExamId()+"",studentId);
					}

				} else {

					this.showActionButton("暂无数据！",
							IconMapper.getIconResId(0));
				}
				break;

			case Constants.TH_FAILD: // network error
				this.showActionButton("请检查一下您的网络\n重新加载",
						IconMapper.getIconResId(1));
				break;
			case Constants.TH_EMPTY: // no data
				this.showActionButton("暂无数据！",
						IconMapper.getIconResId(0));
				break;

			case Constants.TH_INTERFACE_FAILED: // interface error

				this.showActionButton("接口响应失败\n重新加载",
						IconMapper.getIconResId(1));
				break;

			default:
				break;
			}

			break;
		case 2201: // scores of one exam
			// The dialog is dismissed before the status is checked, so it closes on every outcome,
			// including unknown codes.
			CommonUtils.dismissDialog(loadingDialog);
			final int scoresCode = (Integer) result[1];
			ArrayList<StudentExamBean> scoreExams = (ArrayList<StudentExamBean>) result[2];
			switch (scoresCode) {
			case Constants.TH_SUCC:
				
				ArrayList<ScoreInfoData> scoreInfoList = new ArrayList<ScoreInfoData>();
				// Flattens each exam's scoreForStudents and their scoreInfoDatas into one list,
				// skipping null or empty sublists. For example, one exam with a single student
				// entry holding 3 items, plus one exam with none, gives 3 rows.
				for(StudentExamBean temp :scoreExams){
					List<ScoreForStudent> scoreForStudents = temp.getScoreForStudents();
					if(scoreForStudents!=null&&!scoreForStudents.isEmpty()){
						for(int i =0;i<scoreForStudents.size();i++){
							List<ScoreInfoData> scoreInfoDatas = scoreForStudents.get(i).getScoreInfoDatas();
							if(scoreInfoDatas!=null&&!scoreInfoDatas.isEmpty()){
								for(int j =0;j<scoreInfoDatas.size();j++){
									scoreInfoList.add(scoreInfoDatas.get(j));
								}
							}	
						
					    }
				     }
			    }
				
				if (!scoreInfoList.isEmpty()) {
					if(!scoreInfoList.isEmpty()){
					this.scoreLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					scoreAdapter = new ScoreInfoAdapter(activity, scoreInfoList);
					scoreListView.setAdapter(scoreAdapter);
					}else{
						showMessage("暂无数据！",
								IconMapper.getIconResId(0));
					}
				} else {
					showMessage("暂无数据！",
							IconMapper.getIconResId(0));
				}
				break;

			case Constants.TH_FAILD:
				showMessage("请检查一下您的网络\n重新加载",
						IconMapper.getIconResId(1));
				break;
			case Constants.TH_EMPTY:
				showMessage("暂无数据！",
						IconMapper.getIconResId(0));
				break;

			case Constants.TH_INTERFACE_FAILED:

				this.showActionButton("接口响应失败\n重新加载",
						IconMapper.getIconResId(1));
				break;

			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * orgId is sent under the "unitId" key. The login number and password from loginTeacher go
	 * with every request.
	 */
	private void loadExamList(String endTime, String startTime, Integer orgId,String studentName) {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("username", loginTeacher.getvLoginNo());
		map.put("password", loginTeacher.getvLoginPwd());
		map.put("unitId", orgId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("studentName", studentName);
		map.put("examType", examType);
		TaskService.enqueueTask(new Task(TaskType.TT_EXAM_STUDENT_NAME_LIST, map));
	}
	void loadScores(String examName, String examId,String userId) {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("username", loginTeacher.getvLoginNo());
		map.put("password", loginTeacher.getvLoginPwd());
		map.put("examName", examName);
		map.put("examId", examId);
		map.put("userId",userId);
		TaskService.enqueueTask(new Task(TaskType.TT_EXAM_STU_SUB_LIST, map));
	}

	/**
	 * 显示文本消息
	 * 
	 * @param msgStr
	 *            消息内容
	 * @param iconId
	 *            消息图标
	 */
	private void showMessage(String msgStr, int iconId) {
		// Swaps the score pane for emptyLayout and uses messageButton to show the text, with the
		// icon drawn above it.
		scoreLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		this.messageButton.setVisibility(View.VISIBLE);
		this.messageButton.setText(msgStr);
		Drawable drawable = this.getResources().getDrawable(iconId);
		this.messageButton.setCompoundDrawablesWithIntrinsicBounds(null,
				drawable, null, null);

	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "QExamStudentActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "QExamStudentActivity");
	}

}
