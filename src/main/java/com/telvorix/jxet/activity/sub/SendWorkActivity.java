/*
 * Drives the homework form: initLayout, initViews, initListeners and initData prepare the screen,
 * and the click listeners then fill a shared selection state that sendWork reads. initData shows
 * only the unit levels that UnitDao reports and assigns each row its level number as a tag. When
 * exactly one class-level unit exists, it also pre-selects the single unit the teacher is in
 * charge of. onItemClick turns the checked units of the open level into comma-joined id and name
 * texts, and sendWork puts those ids, or the chosen student ids if any, into the send task. One
 * ListView field is reused for the unit, subject and student lists, and its tag records which unit
 * level is open.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.SubjectAdapter;
import com.telvorix.jxet.activity.adapter.UnitSelectAdapter;
import com.telvorix.jxet.activity.adapter.UnitStudentAdapter;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.activity.text.LimitTextWatcher;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.EduUnitBean;
import com.telvorix.jxet.bean.response.SubjectData;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.component.DateTimeSelectDialog;
import com.telvorix.jxet.dao.SendCountDao;
import com.telvorix.jxet.dao.SubjectDao;
import com.telvorix.jxet.dao.UnitDao;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CaptchaGenerator;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Screen for sending homework. It picks the receivers level by level (campus down to class) or as
 * single students, plus a subject, a time and a title, then queues task 1411. The results of tasks
 * 1411 and 1413 come back through onTaskResult.
 */
public class SendWorkActivity extends BaseBussActivity implements
		AdapterView.OnItemClickListener {
	private RelativeLayout classRow;
	private RelativeLayout subjectRow;
	private RelativeLayout timeRow;
	private RelativeLayout titleRow;
	private TextView labelClass;
	private TextView labelSubject;
	private TextView labelTime;
	private TextView labelTitle;
	/**
	 * Its text and tag are cleared after a successful send, so the next send starts with no
	 * receiver shown.
	 */
	TextView receiverView;
	TextView subjectView;
	TextView sendTimeView;
	DateTimeSelectDialog dateComponent;
	private TextView wordCountView;
	EditText titleInput;
	EditText contentInput;
	private Button classButton;
	private Button subjectButton;
	private Button timeButton;
	private Button titleButton;
	Integer subjectId;
	private LinearLayout hiddenLinearLayout;
	private Button sendButton;
	cn.gardario.dialog.RecognizeDialog voiceHelper;
	/**
	 * Record type passed to SendCountDao when a successful send is counted for the day.
	 */
	String sendType = "2";
	private RelativeLayout campusLayout;
	private RelativeLayout collegeLayout;
	private RelativeLayout departmentLayout;
	private RelativeLayout gradeLayout;
	private RelativeLayout classLayout;
	private LinearLayout levelLayout;
	private TextView hintView;
	private RelativeLayout studentLayout;
	/**
	 * Created on the first student load and shown again on later loads; onTaskResult dismisses it
	 * when code 1413 arrives.
	 */
	Dialog loadingDialog;
	/**
	 * Reassigned whenever a unit, subject or student list opens. For unit lists, buildUnitAdapter
	 * tags it with the level from 1 to 5, and onItemClick reads that tag to decide which row to
	 * update.
	 */
	ListView listView;
	TextView subjectCloseView;
	TextView closeView;
	/**
	 * String ids of the checked units. Both adapters receive this list, and it is rebuilt on every
	 * unit click or by the single-class preselect in initData.
	 */
	ArrayList<String> selectedUnitIds;
	TextView campusValue;
	TextView collegeValue;
	TextView departmentValue;
	TextView gradeValue;
	TextView classValue;
	private TextView campusLabel;
	private TextView collegeLabel;
	private TextView departmentLabel;
	private TextView gradeLabel;
	private TextView classLabel;
	private TextView studentLabel;
	private TextView campusSelected;
	private TextView collegeSelected;
	private TextView departmentSelected;
	private TextView gradeSelected;
	private TextView classSelected;
	TextView studentSelected;
	private Button addStudentsButton;
	private Button clearStudentsButton;
	private RelativeLayout hiddenLayout;
	SubjectDao subjectDao;
	SubjectAdapter subjectAdapter;
	private UnitDao unitDao;
	/**
	 * Smallest level among those reported by queryUnitLevels. It stays null when that list is
	 * empty.
	 */
	Integer minLevel;
	/**
	 * Comma-joined ids of the checked units, for example "12,15". sendWork sends it as unitIds
	 * whenever no student ids are set.
	 */
	String selectedUnitIdsText;
	String selectedUnitNamesText;
	private Dialog progressDialog;
	/**
	 * Created in initData, so a successful send must not be handled before initData has run.
	 */
	SendCountDao recordDao;
	String subjectName = null;
	String sendDateText = null;
	private Integer unitId = null;
	private String rootUnitName = null;

	/**
	 * Picks the level from the clicked row's id and queries its units. The parent id is the tag of
	 * the level above's value view (null for campus), and the level comes from the row tag set in
	 * initData. If initData did not show that level, the row tag is unset and the query receives
	 * null. An unknown view id leaves the previous units list in place.
	 */
	private UnitSelectAdapter buildUnitAdapter(View view) {
		switch (view.getId()) {
		case R.id.campus_layout:
			listView.setTag(1);
			units = unitDao.queryUnitsByParent(null,
					(Integer) campusLayout.getTag(), "1,2");
			break;
		case R.id.college_layout:
			listView.setTag(2);
			units = unitDao.queryUnitsByParent((Integer) campusValue.getTag(),
					(Integer) collegeLayout.getTag(), "1,2");
			break;
		case R.id.department_layout:
			listView.setTag(3);
			units = unitDao.queryUnitsByParent(
					(Integer) collegeValue.getTag(),
					(Integer) departmentLayout.getTag(), "1,2");
			break;
		case R.id.grade_layout:
			listView.setTag(4);
			units = unitDao.queryUnitsByParent(
					(Integer) departmentValue.getTag(),
					(Integer) gradeLayout.getTag(), "1,2");
			break;
		case R.id.class_layout:
			listView.setTag(5);
			units = unitDao.queryUnitsByParent((Integer) gradeValue.getTag(),
					(Integer) classLayout.getTag(), "1,2");
			break;
		default:
			break;
		}
		// Both the units field and unitAdapter are replaced. onItemClick works only on the adapter
		// most recently built here.
		unitAdapter = new UnitSelectAdapter(context, units, selectedUnitIds);
		return unitAdapter;
	}

	/**
	 * Stays null until a unit list has been opened. onItemClick does nothing while it is null.
	 */
	private UnitSelectAdapter unitAdapter = null;
	private ArrayList<EduUnitBean> units = new ArrayList<EduUnitBean>();
	/**
	 * Map of checked unit id to unit name, taken from the adapter on each unit click.
	 */
	HashMap<String, String> selectedUnitMap = null;
	ArrayList<Integer> selectedIntIds = new ArrayList<Integer>();

	// The first level can always be opened; lower levels need a selection in
	// the parent level first, otherwise the hint is shown.
	void showUnitSelect(int level, TextView parentValue, String hint,
			View clickedView) {
		// Both branches build the same list view. The only difference is that levels below the
		// first check that the parent level's value text is not empty.
		if (level == 1) {
			showDetailView(R.layout.leader_select_layout);
			closeView = (TextView) detailView.findViewById(R.id.closebtn);
			closeView.setVisibility(View.VISIBLE);
			closeView.setOnClickListener(new SendWorkClickListener(this));
			listView = (ListView) detailView
					.findViewById(R.id.leader_listview);
			listView.setAdapter(buildUnitAdapter(clickedView));
			listView.setOnItemClickListener(this);
		} else if (parentValue.getText() != null
				&& parentValue.getText().length() > 0) {
			showDetailView(R.layout.leader_select_layout);
			closeView = (TextView) detailView.findViewById(R.id.closebtn);
			closeView.setVisibility(View.VISIBLE);
			closeView.setOnClickListener(new SendWorkClickListener(this));
			listView = (ListView) detailView
					.findViewById(R.id.leader_listview);
			listView.setAdapter(buildUnitAdapter(clickedView));
			listView.setOnItemClickListener(this);
		} else {
			CommonUtils.showShortToast(context, hint);
		}
	}

	void loadStudents(String unitIds) {
		if (loadingDialog != null) {
			loadingDialog.show();
		} else {
			loadingDialog = CommonUtils.createLoadingDialog(context,
					"学生列表正在加载中");
			loadingDialog.show();
		}
		// The teacher's login number and password go with every request, as they do in sendWork.
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		params.put("unitIds", unitIds);
		// moduleId is sent once and then cleared, so only the next request, whether a student load
		// or a send, carries it.
		if (!StringUtils.isEmpty(moduleId)) {
			params.put("moudleId", moduleId);
			moduleId = null;
		}
		// The answer arrives in onTaskResult under code 1413.
		TaskService.enqueueTask(new Task(TaskType.TT_SENDHOMEWORK_UNIT_STUDENT, params));
	}

	void showSubjectList() {
		// Any open detail view is removed first, so the subject list is the only panel on screen.
		removeDetailView();
		showPopupView(R.layout.leader_select_layout);
		subjectCloseView = (TextView) popupView
				.findViewById(R.id.closebtn_left);
		subjectCloseView.setVisibility(View.VISIBLE);
		subjectCloseView.setOnClickListener(new SendWorkClickListener(this));
		listView = (ListView) popupView.findViewById(R.id.leader_listview);
		// A new DAO and adapter are created on each call, so the subject list is read again each
		// time it opens.
		subjectDao = new SubjectDao(context);
		ArrayList<SubjectData> subjects = subjectDao.querySubjects();
		subjectAdapter = new SubjectAdapter(context, subjects);
		listView.setAdapter(subjectAdapter);
		// Subject taps go to SubjectItemListener, not to this activity's onItemClick, so choosing
		// a subject does not change the unit selection.
		listView.setOnItemClickListener(new SubjectItemListener(this));
	}

	/**
	 * context must be an Activity, because the window size is read through a cast to Activity; any
	 * other Context throws ClassCastException.
	 */
	public final Dialog showCaptchaDialog(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(context, R.style.Dialog);
		final View contentView = inflater.inflate(
				R.layout.dialog_captcha_layout, null);
		ImageView codeImageView = (ImageView) contentView
				.findViewById(R.id.code_imageview);
		// Puts a newly generated captcha image in the view. CaptchaRefreshListener gets the same
		// ImageView so it can replace the image.
		codeImageView.setImageBitmap(CaptchaGenerator.getInstance().createImage());
		EditText codeText = (EditText) contentView.findViewById(R.id.code_text);
		TextView captchaRefreshText = (TextView) contentView
				.findViewById(R.id.refresh_textview);
		captchaRefreshText.setOnClickListener(new CaptchaRefreshListener(this,
				codeImageView));
		Button okBtn = (Button) contentView.findViewById(R.id.dialog_ok_btn);
		Button cancelBtn = (Button) contentView
				.findViewById(R.id.dialog_cancel_btn);
		// CaptchaVerifyListener gets the typed text field and the dialog so it can check the code
		// and close the dialog.
		okBtn.setOnClickListener(new CaptchaVerifyListener(this, codeText,
				dialog, context));
		cancelBtn.setVisibility(View.VISIBLE);
		cancelBtn.setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.addContentView(contentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setContentView(contentView);
		dialog.show();
		
		// The width is set after show(). It is the display width minus 50 pixels, so a
		// 720-pixel-wide display gives a 670-pixel dialog.
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); 
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = d.getWidth() - 50;  
		dialog.getWindow().setAttributes(params);  
		return dialog;
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "SendWorkActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "SendWorkActivity");
	}

	@Override
	public final void initLayout() {
		super.initLayout();
		setContentView(R.layout.sendlayout);
		enableTitleBar();
		// Other methods build dialogs, DAOs and adapters from context, so it has to be set before
		// initViews and initData run.
		context = this;
	}

	@Override
	public final void onTaskResult(Object... obj) {
		// obj[0] holds the task code and obj[1] its status. For code 1413, obj[2] holds the
		// student list.
		int response = (Integer) obj[0];
		String message = "";
		switch (response) {
		case 1411:
			CommonUtils.dismissDialog(progressDialog);
			Integer result = (Integer) obj[1];
			switch (result) {
			case Constants.TH_SUCC:
				receiverView.setTag(null);
				receiverView.setText("");
				message = "发送成功!";
				// The daily send count is recorded only when the teacher's send count is non-zero.
				// The count is keyed by today's date formatted as yyyy-MM-dd and by sendType.
				if (loginTeacher.getSendCount() != 0) {
					Integer sendCount = recordDao.querySendCount(DateUtils
							.formatDate(new Date(), "yyyy-MM-dd"), sendType);
					// If no row exists for today, one is inserted. Otherwise the current value is
					// passed to updateSendCount.
					if (sendCount == null) {
						recordDao.insertSendCount(DateUtils.formatDate(
								new Date(), "yyyy-MM-dd"), sendType);
					} else {
						recordDao.updateSendCount(sendType, sendCount);
					}
				}
				break;
			case Constants.TH_FAILD:
				message = "发送失败!";
				break;
			case Constants.TH_INTERFACE_FAILED:
				message = "接口响应失败";
				break;
			default:
				break;
			}
			break;
		// A successful student load leaves message empty, so no dialog appears and the student
		// list opens instead.
		case 1413:
			CommonUtils.dismissDialog(loadingDialog);
			Integer status = (Integer) obj[1];
			ArrayList studentUnits = (ArrayList) obj[2];
			switch (status) {
			case Constants.TH_SUCC:
				showDetailView(R.layout.leader_select_layout);
				closeView = (TextView) detailView.findViewById(R.id.closebtn);
				closeView.setVisibility(View.VISIBLE);
				closeView.setOnClickListener(new SendWorkClickListener(this));
				listView = (ListView) detailView
						.findViewById(R.id.leader_listview);
				// The adapter shares selectedUnitIds, and taps on it go to
				// SendWorkStudentItemListener.
				studentAdapter = new UnitStudentAdapter(
						context, studentUnits, selectedUnitIds, 0);
				listView.setAdapter(studentAdapter);
				listView.setOnItemClickListener(new SendWorkStudentItemListener(
						this));
				break;
			case Constants.TH_FAILD:
				message = "数据加载失败";
				break;
			case Constants.TH_INTERFACE_FAILED:
				message = "接口响应失败";
				break;
			case Constants.TH_EMPTY:
				message = "无数据";
			default:
				break;
			}
			break;
		default:
			break;
		}
		// The message dialog appears only for statuses that set a text. For 1413, those are
		// failure, interface failure and empty data.
		if (!StringUtils.isEmpty(message)) {
			hideLoading();
			CommonUtils.createMessageDialog(context, "发送提示", message, null,
					false, false);
		}
	}

	@Override
	public final void initViews() {
		super.initViews();
		classRow = (RelativeLayout) findViewById(R.id.class_row);
		subjectRow = (RelativeLayout) findViewById(R.id.subject_row);
		timeRow = (RelativeLayout) findViewById(R.id.time_row);
		titleRow = (RelativeLayout) findViewById(R.id.title_layout);
		labelClass = (TextView) findViewById(R.id.class_label);
		labelSubject = (TextView) findViewById(R.id.subject_label);
		labelTime = (TextView) findViewById(R.id.time_label);
		labelTitle = (TextView) findViewById(R.id.title_label);
		labelClass.setText("班级：");
		labelSubject.setText("科目：");
		labelTime.setText("时间：");
		labelTitle.setText("标题：");
		receiverView = (TextView) findViewById(R.id.receiver_value);
		subjectView = (TextView) findViewById(R.id.subject_value);
		sendTimeView = (TextView) findViewById(R.id.time_value);
		wordCountView = (TextView) findViewById(R.id.word_count);
		titleInput = (EditText) findViewById(R.id.title_value);
		// The default title is today's date as yyyy-MM-dd followed by a fixed suffix.
		titleInput.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd")
				+ "作业");
		contentInput = (EditText) findViewById(R.id.content_value);
		contentInput.setText("家长您好！今天作业如下：");
		// LimitTextWatcher is given the count view, the content field and the "/180" suffix for
		// the character counter.
		contentInput.addTextChangedListener(new LimitTextWatcher(wordCountView,
				contentInput, "/180"));
		classButton = (Button) findViewById(R.id.class_button);
		subjectButton = (Button) findViewById(R.id.subject_button);
		timeButton = (Button) findViewById(R.id.time_button);
		titleButton = (Button) findViewById(R.id.title_button);
		hiddenLinearLayout = (LinearLayout) findViewById(R.id.hidden_btnlayout);
		hiddenLinearLayout.setVisibility(View.GONE);
		sendButton = (Button) findViewById(R.id.tool_right);
		// The unit-select content is inflated into mainView, and the level rows below are looked
		// up there rather than in the activity layout.
		inflateContent(R.layout.content_unitselect_layout);
		levelLayout = (LinearLayout) mainView
				.findViewById(R.id.levelselect_layout);
		levelLayout.setVisibility(View.VISIBLE);
		hintView = (TextView) mainView.findViewById(R.id.levelselect_hint);
		hintView.setText("选择班级进行发送，选择学生按个人发送");
		campusLayout = (RelativeLayout) mainView
				.findViewById(R.id.campus_layout);
		collegeLayout = (RelativeLayout) mainView
				.findViewById(R.id.college_layout);
		departmentLayout = (RelativeLayout) mainView
				.findViewById(R.id.department_layout);
		gradeLayout = (RelativeLayout) mainView.findViewById(R.id.grade_layout);
		classLayout = (RelativeLayout) mainView.findViewById(R.id.class_layout);
		studentLayout = (RelativeLayout) mainView
				.findViewById(R.id.student_layout);
		campusLabel = (TextView) mainView.findViewById(R.id.campus_select);
		collegeLabel = (TextView) mainView.findViewById(R.id.college_select);
		departmentLabel = (TextView) mainView
				.findViewById(R.id.department_select);
		gradeLabel = (TextView) mainView.findViewById(R.id.grade_select);
		classLabel = (TextView) mainView.findViewById(R.id.class_select);
		studentLabel = (TextView) mainView.findViewById(R.id.student_select);
		campusValue = (TextView) mainView.findViewById(R.id.campus_value);
		collegeValue = (TextView) mainView.findViewById(R.id.college_value);
		departmentValue = (TextView) mainView
				.findViewById(R.id.department_value);
		gradeValue = (TextView) mainView.findViewById(R.id.grade_value);
		classValue = (TextView) mainView.findViewById(R.id.class_value);
		studentSelected = (TextView) mainView
				.findViewById(R.id.student_selected);
		campusSelected = (TextView) mainView.findViewById(R.id.campus_selected);
		collegeSelected = (TextView) mainView
				.findViewById(R.id.college_selected);
		departmentSelected = (TextView) mainView
				.findViewById(R.id.department_selected);
		gradeSelected = (TextView) mainView.findViewById(R.id.grade_selected);
		classSelected = (TextView) mainView.findViewById(R.id.class_selected);
		addStudentsButton = (Button) mainView
				.findViewById(R.id.addstudent_button);
		clearStudentsButton = (Button) mainView
				.findViewById(R.id.clearstudent_button);
		hiddenLayout = (RelativeLayout) mainView
				.findViewById(R.id.student_hidden);
		hiddenLayout.setVisibility(View.GONE);
	}

	@Override
	public final void applyTheme() {
		super.applyTheme();

	}

	@Override
	public final void initListeners() {
		super.initListeners();
		// Each view gets its own SendWorkClickListener instance bound to this activity. Clicks on
		// rows, buttons, level rows and the send button all go through that listener class.
		slideLayout.setOnClickListener(new SendWorkClickListener(this));
		classRow.setOnClickListener(new SendWorkClickListener(this));
		subjectRow.setOnClickListener(new SendWorkClickListener(this));
		timeRow.setOnClickListener(new SendWorkClickListener(this));
		titleRow.setOnClickListener(new SendWorkClickListener(this));
		classButton.setOnClickListener(new SendWorkClickListener(this));
		subjectButton.setOnClickListener(new SendWorkClickListener(this));
		timeButton.setOnClickListener(new SendWorkClickListener(this));
		titleButton.setOnClickListener(new SendWorkClickListener(this));

		sendButton.setOnClickListener(new SendWorkClickListener(this));
		campusLayout.setOnClickListener(new SendWorkClickListener(this));
		collegeLayout.setOnClickListener(new SendWorkClickListener(this));
		departmentLayout.setOnClickListener(new SendWorkClickListener(this));
		gradeLayout.setOnClickListener(new SendWorkClickListener(this));
		classLayout.setOnClickListener(new SendWorkClickListener(this));
		addStudentsButton.setOnClickListener(new SendWorkClickListener(this));
		clearStudentsButton.setOnClickListener(new SendWorkClickListener(this));
	}

	UnitStudentAdapter studentAdapter = null;
	/**
	 * When non-empty, sendWork sends these student ids and skips unitIds. onItemClick sets it to
	 * null whenever a unit is checked.
	 */
	String selectedStudentIds = null;

	@Override
	public final void initData() {
		super.initData();
		hideLoading();
		recordDao = new SendCountDao(context);
		unitDao = new UnitDao(context);
		// Levels present among units of types "1, 2". Each level from 1 to 5 reveals the matching
		// row, and any other value is ignored.
		List<Integer> levels = unitDao.queryUnitLevels("1, 2");
		studentLayout.setVisibility(View.VISIBLE);
		studentLabel.setText("学生");
		studentLayout.setOnClickListener(new ClassClickListener(this));
		if (!levels.isEmpty()) {
			minLevel = Collections.min(levels);
			for (Integer level : levels) {
				switch (level) {
				case 1:
					campusLayout.setVisibility(View.VISIBLE);
					// The row's tag is its level number. buildUnitAdapter passes that tag to the
					// unit query.
					campusLayout.setTag(1);
					campusLabel.setText("校区");
					break;
				case 2:
					collegeLayout.setVisibility(View.VISIBLE);
					collegeLayout.setTag(2);
					collegeLabel.setText("学院");
					break;
				case 3:
					departmentLayout.setVisibility(View.VISIBLE);
					departmentLayout.setTag(3);
					departmentLabel.setText("系别");
					break;
				case 4:
					gradeLayout.setVisibility(View.VISIBLE);
					gradeLayout.setTag(4);
					gradeLabel.setText("年级");
					break;
				case 5:
					classLayout.setVisibility(View.VISIBLE);
					classLayout.setTag(5);
					classLabel.setText("班级");
					break;
				default:
					break;
				}
			}
		}
		// Class-level units with no parent filter. The preselect below runs only when exactly one
		// such unit exists.
		ArrayList<EduUnitBean> leaderUnits = unitDao.queryUnitsByParent(null,
				5, "1,2");
		// 只有一个班
		if (leaderUnits != null && leaderUnits.size() == 1) 
		{
			// Units with charge 2 are checked first. If that list is non-empty, charge 1 is never
			// tried, even when the charge 2 list has more than one entry and no preselect happens.
			if(unitDao.queryUnitsByCharge(2) != null&& unitDao.queryUnitsByCharge(2).size() != 0){
				List<EduUnitBean> chargedUnits = unitDao.queryUnitsByCharge(2);
				if (chargedUnits.size() == 1) {
					for (EduUnitBean unit : chargedUnits) {
						unitId = unit.getUnitId();
						selectedUnitNamesText = unit.getUnitName();
					}
					// The grade row shows the parent unit's name and the class row shows the
					// unit's own name, so the form opens with that class already chosen.
					rootUnitName = unitDao.queryParentUnitName(unitId);
					gradeValue.setText(rootUnitName);
					classValue.setText(selectedUnitNamesText);
	
					// The single id becomes the id text, for example 37 gives "37", and is also
					// split into selectedUnitIds so the adapters show it as checked.
					selectedUnitIdsText = unitId + "";
					selectedUnitIds = CommonUtils.splitToList(",",
							selectedUnitIdsText);

					return;
				}
			} else if(unitDao.queryUnitsByCharge(1) != null&& unitDao.queryUnitsByCharge(1).size() != 0) {
				List<EduUnitBean> chargedUnits = unitDao.queryUnitsByCharge(1);
				if (chargedUnits.size() == 1) {
					for (EduUnitBean unit : chargedUnits) {
						unitId = unit.getUnitId();
						selectedUnitNamesText = unit.getUnitName();
					}
					rootUnitName = unitDao.queryParentUnitName(unitId);
					gradeValue.setText(rootUnitName);
					classValue.setText(selectedUnitNamesText);
	
					selectedUnitIdsText = unitId + "";
					selectedUnitIds = CommonUtils.splitToList(",",
							selectedUnitIdsText);
					return;
				} 
			}
					
		} 
	}

	/**
	 * Queues task 1411 with the form contents. The loading dialog stays up until onTaskResult
	 * dismisses it.
	 */
	public final void sendWork() {
		// Kept in a field so that onTaskResult can dismiss it when code 1411 arrives.
		progressDialog = CommonUtils.createLoadingDialog(context,
				"正在发送作业请稍后...");
		progressDialog.show();
        HashMap<Object,Object> params = new HashMap<Object,Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		// The send time is whatever text the time view holds, with no further parsing here.
		params.put("sendTime", sendTimeView.getText().toString());
		params.put("subjectId", subjectId);
		params.put("title", titleInput.getText().toString());
		params.put("content", contentInput.getText().toString());
		params.put("operator", loginTeacher.getiTeacherId());
		// Only one receiver key is sent. studentIds takes precedence, and unitIds is sent only
		// when no students are selected.
		if (StringUtils.isEmpty(selectedStudentIds)) {
			params.put("unitIds", selectedUnitIdsText);
		} else {
			params.put("studentIds", selectedStudentIds);
		}
		if (!StringUtils.isEmpty(moduleId)) {
			params.put("moudleId", moduleId);
			moduleId = null;
		}
		TaskService.enqueueTask(new Task(TaskType.TT_HOMEWORK_SEND, params));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Registered only on unit lists. Subject and student lists use their own listeners.
		if (unitAdapter != null) {
			unitAdapter.toggleCheck(position);
			Set<String> ids = null;
			selectedUnitMap = unitAdapter.getCheckedItems();
			// When every item is unchecked, the map is empty and ids stays null. The else branch
			// below then clears the id list, the joined texts and this level's fields.
			if (selectedUnitMap != null && !selectedUnitMap.isEmpty()) {
				ids = selectedUnitMap.keySet();
				Collection<String> values = selectedUnitMap.values();
				// Ids and names are joined in the map's own iteration order, so
				// {"12":"A","15":"B"} gives "12,15" and "A,B" in matching positions.
				selectedUnitIdsText = CommonUtils.join(",", ids);
				selectedUnitNamesText = CommonUtils.join(",", values);
			}
			// When nothing is checked, this runs with the earlier text still in place, and the
			// else branch below then clears the list.
			selectedUnitIds = CommonUtils.splitToList(",", selectedUnitIdsText);
			// Both branches end with the same result: the integer list is rebuilt from the id text
			// on every click.
			if (selectedIntIds.isEmpty()) {
				selectedIntIds = CommonUtils.splitToIntList(
						selectedUnitIdsText, ",");
			} else {
				selectedIntIds.clear();
				selectedIntIds = CommonUtils.splitToIntList(
						selectedUnitIdsText, ",");
			}
			// ids is non-null exactly when at least one unit is checked at the open level.
			if (ids != null) {
				switch ((Integer) listView.getTag()) {
				case 1:
					campusSelected.setText(selectedUnitIdsText);
					campusValue.setText(selectedUnitNamesText);
					// Checking a unit at any level clears the single-student selection, so the
					// next send goes by unitIds.
					studentSelected.setText("");
					studentSelected.setTag(null);
					selectedStudentIds = null;
					break;
				case 2:
					collegeSelected.setText(selectedUnitIdsText);
					collegeValue.setText(selectedUnitNamesText);
					studentSelected.setText("");
					studentSelected.setTag(null);
					selectedStudentIds = null;
					break;
				case 3:
					departmentSelected.setText(selectedUnitIdsText);
					departmentValue.setText(selectedUnitNamesText);
					studentSelected.setText("");
					studentSelected.setTag(null);
					selectedStudentIds = null;
					break;
				case 4:
					gradeSelected.setText(selectedUnitIdsText);
					gradeValue.setText(selectedUnitNamesText);
					studentSelected.setText("");
					studentSelected.setTag(null);
					selectedStudentIds = null;
					break;
				case 5:
					classSelected.setText(selectedUnitIdsText);
					classValue.setText(selectedUnitNamesText);
					studentSelected.setText("");
					studentSelected.setTag(null);
					selectedStudentIds = null;
					break;
				default:
					break;
				}
			} else {
				// Clears only the open level's texts. The student selection and other levels' rows
				// are left unchanged.
				selectedUnitIds.clear();
				selectedUnitIdsText = null;
				selectedUnitNamesText = null;
				switch ((Integer) listView.getTag()) {
				case 1:
					campusSelected.setText("");
					campusValue.setText("");
					break;
				case 2:
					collegeSelected.setText("");
					collegeValue.setText("");
					break;
				case 3:
					departmentSelected.setText("");
					departmentValue.setText("");
					break;
				case 4:
					gradeSelected.setText("");
					gradeValue.setText("");
					break;
				case 5:
					classSelected.setText("");
					classValue.setText("");
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity closes the popup, such as the subject list, before
		// normal touch handling.
		removePopupView();
		return super.onTouchEvent(event);
	}
}
