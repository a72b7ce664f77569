/*
 * An Android screen where the logged-in teacher writes a text message, picks teacher or student
 * recipients through up to five level rows, and sends it or saves it as a favourite. Recipient
 * lists, the send, the favourite save and the signature lookup all go out as Task objects through
 * TaskService, and their results come back in onTaskResult. That method switches on the integer
 * request id in params[0] and reads a result code from params[1] and, for list results, data from
 * params[2]. Level selections live in the tags of the level value TextViews and in selectedIds,
 * which are read back when a list opens or a message is sent. initViews must run before
 * initListeners, because initPanel, called at the end of initViews, binds the level rows that
 * initListeners registers click handlers on.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.DeptCheckAdapter;
import com.telvorix.jxet.activity.adapter.UnitSelectAdapter;
import com.telvorix.jxet.activity.adapter.UnitStudentAdapter;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.activity.text.LimitTextWatcher;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.DeptBean;
import com.telvorix.jxet.bean.response.EduUnitBean;
import com.telvorix.jxet.bean.response.SmsSignBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.component.DateTimeSelectDialog;
import com.telvorix.jxet.dao.DeptDao;
import com.telvorix.jxet.dao.SendCountDao;
import com.telvorix.jxet.dao.UnitDao;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CaptchaGenerator;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.DateUtils;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SendSMSActivity extends BaseBussActivity {

	/**
	 * loaded
	 */
	boolean loaded = false;
	/**
	 * Unit DAO created in initData. Every unit query in this class passes "0" as its last
	 * argument.
	 */
	UnitDao classStore;
	List<Integer> unitLevels;
	SendCountDao sendCountStore;
	/**
	 * Loading dialogs are created on first use and then reused. Each one is dismissed in the
	 * onTaskResult branch for its request.
	 */
	Dialog teacherDialog, studentDialog;
	private Dialog sendDialog, collectDialog;
	List<Integer> deptLevels;
	Integer minUnitLevel;
	/**
	 * These start as empty lists, but resetState replaces them with null.
	 */
	ArrayList<Integer> selectedUnitIds = new ArrayList<Integer>(), selectedDeptIds = new ArrayList<Integer>();
	/**
	 * Comma-separated id texts. When no single student or teacher id is set, sendSms expands
	 * classIdsText and deptIdsText through the DAOs.
	 */
	String classIdsText = null, deptIdsText = null, studentRecipientIds = null, teacherRecipientIds = null;
	Integer minDeptId = null;
	/**
	 * Type key passed to sendCountStore together with the current date when a send succeeds.
	 */
	String defaultType = "1";
	Button cancelButton;
	Button confirmButton;
	/**
	 * Filled from the signature result. On success it also gets an extra entry named after the
	 * logged-in teacher.
	 */
	ArrayList<SmsSignBean> signList;
	String selectedName = null;
	TextView selectedValue, level1Value, level1Label, level2Value, level2Label, level3Value, level3Label,
			level4Value, level4Label, level5Value, level5Label, titleView2, teacherValue, studentValue, sendTimeValue,
			backView, roleLabel;
	RelativeLayout roleRow, level1Row, level2Row, level3Row, level4Row, level5Row;
	private List<DeptBean> deptList;
	private LinearLayout unitPanelContent;
	private DeptDao deptStore;
	private RelativeLayout teacherRow, studentRow, sendTimeRow, signRow;
	private TextView teacherLabel, studentLabel, sendTimeLabel, signLabel;
	private TextView wordCountView;
	EditText signEdit, contentEdit;
	private ArrayList<EduUnitBean> eduUnitList;
	private Button sendTimeButton, signSelectButton, contentSelectButton, sendButton, collectButton;
	private TextView hintView;
	private RelativeLayout headerRow;
	cn.gardario.dialog.RecognizeDialog speechHelper;
	DateTimeSelectDialog dateTimeDialog;
	/**
	 * Holds at most the keys "teacherId" and "studentId". initData seeds it from the launching
	 * intent, and sendSms sends the values directly. When a key is empty, sendSms falls back to
	 * classIdsText or deptIdsText.
	 */
	Map<String, String> recipientIds = new HashMap<String, String>();
	/**
	 * Ids that list adapters receive so they can mark rows as chosen. Before a level list opens,
	 * this is rebuilt from the row's tag. It is cleared when a teacher or student list result
	 * arrives.
	 */
	ArrayList<String> selectedIds = null;
	UnitSelectAdapter eduUnitAdapter = null;
	DeptCheckAdapter deptAdapter = null;
	UnitStudentAdapter userAdapter = null;
	UnitStudentAdapter classAdapter = null;
	HashMap<String, String> selectedMap = null;
	/**
	 * These start as empty strings, but resetState sets every one of them to null.
	 */
	String checkedDeptIds = "", checkedDeptNames = "", checkedTeacherIds = "", checkedTeacherNames = "", checkedStudentIds = "", checkedStudentNames = "",
			checkedUnitIds = "", checkedUnitNames = "";
	ListView listView;

	/**
	 * Once this has run, initPanel no longer calls resetState, so the level values and selections
	 * survive a panel rebuild.
	 */
	private void markLoaded() {
		loaded = true;
	}

	View inflateDetailPanel() {
		return this.inflateContent(R.layout.v6mine_detail_panel);
	}

	/**
	 * 加载部门信息
	 */
	private void loadDepts(TextView levelValue, TextView textView) {
		List<DeptBean> tempList = new ArrayList<DeptBean>();
		Map<String, String> deptParent = (Map<String, String>) levelValue.getTag();
		Iterator<Entry<String, String>> iterator = deptParent.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			deptList = deptStore.queryDepts(Integer.parseInt(entry.getKey()), entry.getValue(),
					(Integer) textView.getTag());
			for (DeptBean u : deptList) {
				tempList.add(u);
			}
		}
		// Passing selectedIds lets the adapter show departments that were already chosen as
		// checked.
		deptAdapter = new DeptCheckAdapter(context, tempList, selectedIds);
	}

	/**
	 * 显示单位列表；非第一级时上一级必须已选择，否则提示 emptyMessage
	 */
	void showUnitList(int level, TextView parentValue, String emptyMessage, View rowView,
			TextView selectedView) {
		// Level 1 has no parent, so it always opens. Any other level opens only when the previous
		// level's value text is non-empty. For example, level 3 with an empty level2Value shows
		// emptyMessage as a toast instead.
		if (level == 1 || (parentValue.getText() != null && parentValue.getText().length() > 0)) {
			this.showDetailView(R.layout.v6mine_detail_panel);
			backView = (TextView) this.detailView.findViewById(R.id.backView);
			backView.setVisibility(View.VISIBLE);
			backView.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
			listView = (ListView) this.detailView.findViewById(R.id.listView);
			// The selected view's tag holds comma-joined ids, which are split into selectedIds
			// before the adapter is built so those rows appear chosen. With a null tag, the
			// previous selectedIds stay in place.
			if (selectedView.getTag() != null) {
				selectedIds = CommonUtils.splitToList(",", selectedView.getTag().toString());
			}
			listView.setAdapter(createUnitAdapter(rowView));
			listView.setOnItemClickListener(new SendSmsMenuItemListener(SendSMSActivity.this));
		} else {
			CommonUtils.showShortToast(context, emptyMessage);
		}
	}

	/**
	 * 显示部门列表；上一级未选择时提示 emptyMessage
	 */
	void showDeptList(TextView parentValue, String emptyMessage, View rowView) {
		// Unlike showUnitList, there is no exemption for level 1 here: the parent value text must
		// always be non-empty.
		if (parentValue.getText() != null && parentValue.getText().length() > 0) {
			this.showDetailView(R.layout.v6mine_detail_panel);
			listView = (ListView) this.detailView.findViewById(R.id.listView);
			backView = (TextView) this.detailView.findViewById(R.id.backView);
			backView.setVisibility(View.VISIBLE);
			backView.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
			// The parent tag is a HashMap whose keys are department ids. The keys are joined with
			// commas and split again into selectedIds, so keys {"3","7"} become the list "3","7",
			// in HashMap iteration order.
			if (!CommonUtils.isBlank(parentValue.getText().toString()) && parentValue.getTag() != null) {
				selectedIds = CommonUtils.splitToList(",",
						CommonUtils.join(",", ((HashMap<String, String>) parentValue.getTag()).keySet()));
			}
			listView.setAdapter(createAdapter(rowView));
			listView.setOnItemClickListener(new LevelItemClickListener(SendSMSActivity.this));
		} else {
			CommonUtils.showShortToast(context, emptyMessage);
		}
	}

	/**
	 * Shows the reused loading dialog and requests the students of the given comma-separated
	 * units. The result is handled by the onTaskResult branch that dismisses studentDialog, which
	 * then shows the student list.
	 */
	void loadStudents(String unitIds) {
		if (studentDialog != null) {
			studentDialog.show();
		} else {
			studentDialog = CommonUtils.createLoadingDialog(context, "学生列表正在加载中");
			studentDialog.show();
		}
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		params.put("unitIds", unitIds);
		// moduleId is cleared after the first request that carries it, so only that request
		// includes "moudleId". The same pattern appears in every request builder in this class.
		if (!StringUtils.isEmpty(moduleId)) {
			params.put("moudleId", moduleId);
			moduleId = null;
		}
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_UNIT_STUDENT, params));
	}

	/**
	 * An empty list does nothing at all, not even a reset, whereas showStudentLevels always
	 * resets. Level numbers outside 1 to 5 are ignored. The level number goes into the label's
	 * tag, which createAdapter and loadDepts read as the department level.
	 */
	void showTeacherLevels(List<Integer> levels) {
		if (!levels.isEmpty()) {
			resetFilters();
			roleRow.setVisibility(View.VISIBLE);
			roleLabel.setText("老师");
			roleRow.setOnClickListener(new ToolbarClickListener(SendSMSActivity.this));
			for (int i = 0; i < levels.size(); i++) {
				switch (levels.get(i)) {
				case 1:
					level1Label.setText("一级部门");
					level1Label.setTag(1);
					level1Row.setVisibility(View.VISIBLE);
					level1Row.setOnClickListener(new ToolbarClickListener(SendSMSActivity.this));
					break;
				case 2:
					level2Label.setText("二级部门");
					level2Label.setTag(2);
					level2Row.setVisibility(View.VISIBLE);
					level2Row.setOnClickListener(new ToolbarClickListener(SendSMSActivity.this));
					break;
				case 3:
					level3Label.setText("三级部门");
					level3Label.setTag(3);
					level3Row.setVisibility(View.VISIBLE);
					level3Row.setOnClickListener(new ToolbarClickListener(SendSMSActivity.this));
					break;
				case 4:
					level4Label.setText("四级部门");
					level4Label.setTag(4);
					level4Row.setVisibility(View.VISIBLE);
					level4Row.setOnClickListener(new ToolbarClickListener(SendSMSActivity.this));
					break;
				case 5:
					level5Label.setText("五级部门");
					level5Label.setTag(5);
					level5Row.setVisibility(View.VISIBLE);
					level5Row.setOnClickListener(new ToolbarClickListener(SendSMSActivity.this));
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 单位选择列表的适配器
	 */
	private ListAdapter createUnitAdapter(View buttonView) {
		switch (buttonView.getId()) {
		case R.id.level1Row:
			listView.setTag(1);
			eduUnitList = classStore.queryUnitsByParent(null, (Integer) level1Row.getTag(), "0");
			eduUnitAdapter = new UnitSelectAdapter(context, eduUnitList, selectedIds);
			break;
		case R.id.level2Row:
			listView.setTag(2);
			if (level1Value.getTag() != null && !CommonUtils.isBlank((String) level1Value.getTag())) {
				eduUnitList = classStore.queryUnitsByParent(Integer.parseInt((String) level1Value.getTag()),
						(Integer) level2Row.getTag(), "0");
			} else {
				eduUnitList = classStore.queryUnitsByParent(null, (Integer) level2Row.getTag(), "0");
			}
			eduUnitAdapter = new UnitSelectAdapter(context, eduUnitList, selectedIds);
			break;
		case R.id.level3Row:
			listView.setTag(3);
			if (level2Value.getTag() != null && !CommonUtils.isBlank((String) level2Value.getTag())) {
				eduUnitList = classStore.queryUnitsByParent(Integer.parseInt((String) level2Value.getTag()),
						(Integer) level3Row.getTag(), "0");
			} else {
				eduUnitList = classStore.queryUnitsByParent(null, (Integer) level3Row.getTag(), "0");
			}
			eduUnitAdapter = new UnitSelectAdapter(context, eduUnitList, selectedIds);
			break;
		case R.id.level4Row:
			listView.setTag(4);
			if (level3Value.getTag() != null && !CommonUtils.isBlank((String) level3Value.getTag())) {
				eduUnitList = classStore.queryUnitsByParent(Integer.parseInt((String) level3Value.getTag()),
						(Integer) level4Row.getTag(), "0");
			} else {
				eduUnitList = classStore.queryUnitsByParent(null, (Integer) level4Row.getTag(), "0");
			}
			eduUnitAdapter = new UnitSelectAdapter(context, eduUnitList, selectedIds);
			break;
		case R.id.level5Row: {
			listView.setTag(5);
			// Level 5 accepts several parents. For example, a level4Value tag of "21,22" runs two
			// queries, one with parent 21 and one with parent 22, both at the level in level5Row's
			// tag, and joins their rows.
			ArrayList<EduUnitBean> units;
			if (level4Value.getTag() != null && !CommonUtils.isBlank((String) level4Value.getTag())) {
				// 上一级可多选，逐个父单位合并查询结果
				List<Integer> parentIds = CommonUtils.splitToIntList(level4Value.getTag().toString(), ",");
				units = new ArrayList<EduUnitBean>();
				if (!parentIds.isEmpty()) {
					for (int i = 0; i < parentIds.size(); i++) {
						eduUnitList = classStore.queryUnitsByParent(parentIds.get(i), (Integer) level5Row.getTag(), "0");
						for (EduUnitBean bean : eduUnitList) {
							units.add(bean);
						}
					}
				}
			} else {
				units = classStore.queryUnitsByParent(null, (Integer) level5Row.getTag(), "0");
			}
			eduUnitAdapter = new UnitSelectAdapter(context, units, selectedIds);
			break;
		}
		default:
			break;
		}
		return eduUnitAdapter;
	}

	/**
	 * Shows the reused loading dialog and requests the teachers of the given comma-separated
	 * departments. The onTaskResult branch that dismisses teacherDialog then builds the teacher
	 * list.
	 */
	void loadTeachers(String deptIds) {
		if (teacherDialog != null) {
			teacherDialog.show();
		} else {
			teacherDialog = CommonUtils.createLoadingDialog(context, "老师列表正在加载中");
			teacherDialog.show();
		}
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		params.put("deptIds", deptIds);
		if (!StringUtils.isEmpty(moduleId)) {
			params.put("moudleId", moduleId);
			moduleId = null;
		}
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_DEPT_TEACHER, params));
	}

	/**
	 * Unlike showTeacherLevels, this stores the level number in the row's tag, not the label's,
	 * because createUnitAdapter reads it from the row. Each visible row, and the role row, gets
	 * SendSmsStudentPickerListener.
	 */
	void showStudentLevels(List<Integer> levels) {
		resetFilters();
		roleRow.setVisibility(View.VISIBLE);
		roleLabel.setText("学生");
		roleRow.setOnClickListener(new SendSmsStudentPickerListener(SendSMSActivity.this));
		for (Integer level : levels) {
			switch (level) {
			case 1:
				level1Row.setVisibility(View.VISIBLE);
				level1Row.setTag(1);
				level1Label.setText("校区");
				level1Row.setOnClickListener(new SendSmsStudentPickerListener(SendSMSActivity.this));
				break;
			case 2:
				level2Row.setVisibility(View.VISIBLE);
				level2Row.setTag(2);
				level2Label.setText("学院");
				level2Row.setOnClickListener(new SendSmsStudentPickerListener(SendSMSActivity.this));
				break;
			case 3:
				level3Row.setVisibility(View.VISIBLE);
				level3Row.setTag(3);
				level3Label.setText("系别");
				level3Row.setOnClickListener(new SendSmsStudentPickerListener(SendSMSActivity.this));
				break;
			case 4:
				level4Row.setVisibility(View.VISIBLE);
				level4Row.setTag(4);
				level4Label.setText("年级");
				level4Row.setOnClickListener(new SendSmsStudentPickerListener(SendSMSActivity.this));
				break;
			case 5:
				level5Row.setVisibility(View.VISIBLE);
				level5Row.setTag(5);
				level5Label.setText("班级");
				level5Row.setOnClickListener(new SendSmsStudentPickerListener(SendSMSActivity.this));
				break;
			default:
				break;
			}
		}
	}

	View showDetailPanel() {
		return this.showDetailView(R.layout.v6mine_detail_panel);
	}

	/**
	 * Hides all five level rows and sets their value tags to "" rather than null. Tag checks that
	 * use isBlank treat "" the same as a null tag.
	 */
	final void resetFilters() {
		level1Row.setVisibility(View.GONE);
		level2Row.setVisibility(View.GONE);
		level3Row.setVisibility(View.GONE);
		level4Row.setVisibility(View.GONE);
		level5Row.setVisibility(View.GONE);
		level1Value.setText("");
		level2Value.setText("");
		level3Value.setText("");
		level4Value.setText("");
		level5Value.setText("");
		selectedValue.setText("");
		level1Value.setTag("");
		level2Value.setTag("");
		level3Value.setTag("");
		level4Value.setTag("");
		level5Value.setTag("");
		selectedValue.setTag("");
	}

	/**
	 * Rebuilds the recipient panel inside contentLayout and binds its rows, values, labels and
	 * buttons from mainView. The level row fields bound here must exist before initListeners runs.
	 */
	final void initPanel() {
		this.contentLayout.removeAllViews();
		this.inflateContent(R.layout.v6mine_unit_panel);
		unitPanelContent = (LinearLayout) this.mainView.findViewById(R.id.contentLayout2);
		unitPanelContent.setVisibility(View.VISIBLE);
		titleView2 = (TextView) mainView.findViewById(R.id.titleView2);
		roleRow = (RelativeLayout) mainView.findViewById(R.id.roleRow);
		level1Row = (RelativeLayout) mainView.findViewById(R.id.level1Row);
		level2Row = (RelativeLayout) mainView.findViewById(R.id.level2Row);
		level3Row = (RelativeLayout) mainView.findViewById(R.id.level3Row);
		level4Row = (RelativeLayout) mainView.findViewById(R.id.level4Row);
		level5Row = (RelativeLayout) mainView.findViewById(R.id.level5Row);
		selectedValue = (TextView) mainView.findViewById(R.id.selectedValue);
		level1Value = (TextView) mainView.findViewById(R.id.level1Value);
		level2Value = (TextView) mainView.findViewById(R.id.level2Value);
		level3Value = (TextView) mainView.findViewById(R.id.level3Value);
		level4Value = (TextView) mainView.findViewById(R.id.level4Value);
		level5Value = (TextView) mainView.findViewById(R.id.level5Value);
		roleLabel = (TextView) mainView.findViewById(R.id.roleLabel);
		level1Label = (TextView) mainView.findViewById(R.id.level1Label);
		level2Label = (TextView) mainView.findViewById(R.id.level2Label);
		level3Label = (TextView) mainView.findViewById(R.id.level3Label);
		level4Label = (TextView) mainView.findViewById(R.id.level4Label);
		level5Label = (TextView) mainView.findViewById(R.id.level5Label);

		cancelButton = (Button) mainView.findViewById(R.id.cancelButton);
		confirmButton = (Button) mainView.findViewById(R.id.confirmButton);
		headerRow = (RelativeLayout) mainView.findViewById(R.id.headerRow);
		headerRow.setVisibility(View.GONE);
		// The state is cleared only until markLoaded has run, so later rebuilds keep what the user
		// already picked.
		if (!this.loaded) {
			this.resetState();
		}
	}

	/**
	 * This clears the value tags to null and sets the selection fields to null. Code that adds to
	 * selectedDeptIds or selectedUnitIds afterwards must allocate them again.
	 */
	final void resetState() {
		// selectedIds is cleared in place rather than replaced, so the same list object stays
		// referenced.
		loaded = false;

		level1Value.setText("");
		level2Value.setText("");
		level3Value.setText("");
		level4Value.setText("");
		level5Value.setText("");

		level1Value.setTag(null);
		level2Value.setTag(null);
		level3Value.setTag(null);
		level4Value.setTag(null);
		level5Value.setTag(null);

		if (selectedIds != null) {
			selectedIds.clear();
		}
		selectedDeptIds = null;
		selectedUnitIds = null;
		selectedValue.setText(null);
		classIdsText = null;
		deptIdsText = null;
		studentRecipientIds = null;
		teacherRecipientIds = null;

		checkedDeptIds = null;
		checkedDeptNames = null;

		checkedTeacherIds = null;
		checkedTeacherNames = null;

		checkedUnitIds = null;
		checkedUnitNames = null;

		checkedStudentIds = null;
		checkedStudentNames = null;
	}

	/**
	 * 输入图形验证码提示框
	 * 
	 * @param context
	 * @param enableCancelButton
	 * @return
	 */
	public final Dialog showCaptchaDialog(Context context, boolean enableCancelButton) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(context, R.style.custom_dialog);
		View menuContent = inflater.inflate(R.layout.v6common_captch_dialog, null);
		ImageView imageView = (ImageView) menuContent.findViewById(R.id.ivVerifyCode);
		Bitmap image = CaptchaGenerator.getInstance().createImage();
		imageView.setImageBitmap(image);
		EditText editText = (EditText) menuContent.findViewById(R.id.etVerifyCode);
		TextView changeLabel = (TextView) menuContent.findViewById(R.id.tvRefresh);
		changeLabel.setOnClickListener(new ImageRefreshListener(SendSMSActivity.this, imageView));
		Button confirmButton = (Button) menuContent.findViewById(R.id.btnIKnows);
		Button cancelButton = (Button) menuContent.findViewById(R.id.btnCancel);
		confirmButton.setOnClickListener(new VerifyCodeClickListener(SendSMSActivity.this, editText, dialog, context));
		// The cancel button is shown and wired only when enableCancelButton is true.
		if (enableCancelButton) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(new DismissDialogClickListener(SendSMSActivity.this, dialog));
		}
		dialog.addContentView(menuContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setContentView(menuContent);
		dialog.show();

		// Runs after show. It sets the window width to the display width minus 50 pixels, for
		// example 670 on a 720-pixel-wide display.
		WindowManager windowManager = ((Activity) context).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = display.getWidth() - 50;
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	/**
	 * 部门选择列表的适配器
	 * 
	 * @param buttonView
	 * @return
	 */
	public final ListAdapter createAdapter(View buttonView) {
		switch (buttonView.getId()) {
		case R.id.level1Row:
			listView.setTag(1);
			deptList = deptStore.queryDepts(null, null, (Integer) level1Label.getTag());
			deptAdapter = new DeptCheckAdapter(context, deptList, selectedIds);
			break;
		case R.id.level2Row:
			listView.setTag(2);
			loadDepts(level1Value, level2Label);
			break;
		case R.id.level3Row:
			listView.setTag(3);
			loadDepts(level2Value, level3Label);
			break;
		case R.id.level4Row:
			listView.setTag(4);
			loadDepts(level3Value, level4Label);
			break;
		case R.id.level5Row:
			listView.setTag(5);
			loadDepts(level4Value, level5Label);
			break;
		}
		return deptAdapter;
	}

	@Override
	public final void initLayout() {
		super.initLayout();
		this.enableTitleBar();
		this.setContentView(R.layout.vmine_send_sms_page);
		// Other methods use the context field for dialogs, toasts, DAOs and adapters.
		this.context = this;
	}

	@Override
	protected final void onEvent(int state, Bundle bundle) {
		super.onEvent(state, bundle);
		switch (state) {
		case Constants.REQUEST_SMS_TEMP: {
			String content = bundle != null ? (String) bundle.getSerializable("smsTempContent") : null;
			contentEdit.setText(content);
			break;
		}
		case Constants.REQUEST_SMS_COLLECT: {
			String content = bundle != null ? (String) bundle.getSerializable("smsCollectContent") : null;
			contentEdit.setText(content);
			break;
		}
		}
	}

	/**
	 * 收藏短信模板信息
	 * 
	 * @param content
	 */
	final public void collectSms(String content) {
		if (collectDialog != null) {
			collectDialog.show();
		} else {
			collectDialog = CommonUtils.createLoadingDialog(context, "正在收藏中...");
			collectDialog.show();
		}
		HashMap<Object, Object> param = new HashMap<Object, Object>();
		param.put("username", loginTeacher.getvLoginNo());
		param.put("password", loginTeacher.getvLoginPwd());
		param.put("content", content);
		if (!StringUtils.isEmpty(moduleId)) {
			param.put("moudleId", moduleId);
			moduleId = null;
		}
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_COLLECT_SAVE, param));
	}

	@Override
	public final void onTaskResult(Object... params) {
		int requestId = (Integer) params[0];
		String success = "";
		switch (requestId) {
		// Send result. On success, the teacher and student value fields are cleared so the next
		// message starts without recipients.
		case 141: {
			CommonUtils.dismissDialog(sendDialog);
			int resultCode = (Integer) params[1];
			switch (resultCode) {
			case Constants.TH_SUCC:
				success = "发送成功!";
				teacherValue.setTag(null);
				teacherValue.setText("");
				studentValue.setTag(null);
				studentValue.setText("");

				// The daily count is kept only when getSendCount() is non-zero. The key is today's
				// date, formatted as yyyy-MM-dd, plus defaultType. If no row exists a new one is
				// inserted; otherwise the stored count is passed to updateSendCount.
				if (loginTeacher.getSendCount() != 0) {
					Integer sendCount = sendCountStore.querySendCount(
							DateUtils.formatDate(new Date(), "yyyy-MM-dd"), defaultType);
					if (sendCount == null) {
						sendCountStore.insertSendCount(
								DateUtils.formatDate(new Date(), "yyyy-MM-dd"), defaultType);
					} else {
						sendCountStore.updateSendCount(defaultType, sendCount);
					}
				}
				break;
			case Constants.TH_FAILD:
				success = "发送失败!";
				break;
			case Constants.TH_INTERFACE_FAILED:
				success = "接口响应失败";
				break;
			}
			break;
		}
		case 151: {
			CommonUtils.dismissDialog(teacherDialog);
			// selectedIds is emptied before the adapter is built, so a freshly loaded teacher list
			// starts with no rows chosen.
			if (selectedIds != null && !selectedIds.isEmpty()) {
				selectedIds.clear();
			}
			int resultCode = (Integer) params[1];
			ArrayList data = (ArrayList) params[2];
			switch (resultCode) {
			case Constants.TH_SUCC:
				this.showDetailView(R.layout.v6mine_detail_panel);
				backView = (TextView) this.detailView.findViewById(R.id.backView);
				backView.setVisibility(View.VISIBLE);
				backView.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
				listView = (ListView) this.detailView.findViewById(R.id.listView);
				classAdapter = new UnitStudentAdapter(context, data, selectedIds, 0);
				listView.setAdapter(classAdapter);
				listView.setOnItemClickListener(new TeacherItemClickListener(SendSMSActivity.this));
				break;
			case Constants.TH_FAILD:
				success = "数据加载失败";
				break;
			case Constants.TH_EMPTY:
				success = "无数据";
				break;
			case Constants.TH_INTERFACE_FAILED:
				success = "接口响应失败";
				break;
			default:
				success = "";
				break;
			}
			break;
		}
		case 161: {
			CommonUtils.dismissDialog(studentDialog);
			// The student list starts empty of choices in the same way as the teacher list.
			if (selectedIds != null && !selectedIds.isEmpty()) {
				selectedIds.clear();
			}
			int resultCode = (Integer) params[1];
			ArrayList data = (ArrayList) params[2];
			switch (resultCode) {
			case Constants.TH_SUCC:
				this.showDetailView(R.layout.v6mine_detail_panel);
				backView = (TextView) this.detailView.findViewById(R.id.backView);
				backView.setVisibility(View.VISIBLE);
				backView.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
				listView = (ListView) this.detailView.findViewById(R.id.listView);
				userAdapter = new UnitStudentAdapter(context, data, selectedIds, 0);
				listView.setAdapter(userAdapter);
				listView.setOnItemClickListener(new SendSmsStudentItemListener(SendSMSActivity.this));
				break;
			case Constants.TH_FAILD:
				success = "数据加载失败";
				break;
			case Constants.TH_EMPTY:
				success = "无数据";
				break;
			case Constants.TH_INTERFACE_FAILED:
				success = "接口响应失败";
				break;
			}
			break;
		}
		case 171: {
			this.hideLoading();
			int resultCode = (Integer) params[1];
			// signList is assigned whatever data arrives, even when the result code reports
			// failure.
			this.signList = (ArrayList<SmsSignBean>) params[2];

			switch (resultCode) {
			case Constants.TH_SUCC:
				if (signList != null) {
					// The appended entry carries the teacher's own name, so that name is always
					// available as a signature choice.
					SmsSignBean smsSignBean = new SmsSignBean();
					smsSignBean.setSignName(loginTeacher.getvTeacherName());
					signList.add(smsSignBean);
				}
				break;
			case Constants.TH_FAILD:
				success = "数据加载失败";
				break;
			case Constants.TH_EMPTY:
				// An empty signature list is silent, because "" suppresses the message dialog.
				success = "";
				break;
			case Constants.TH_INTERFACE_FAILED:
				success = "签名接口响应失败";
				break;
			}
			break;
		}
		case 181: {
			CommonUtils.dismissDialog(collectDialog);
			int resultCode = (Integer) params[1];
			switch (resultCode) {
			case Constants.TH_SUCC:
				success = "收藏成功";
				break;
			case Constants.TH_FAILD:
				success = "收藏失败";
				break;
			case Constants.TH_INTERFACE_FAILED:
				success = "接口响应失败";
				break;
			}
			break;
		}
		}
		// Hides the page loading indicator again before showing the message, for every branch that
		// produced text.
		if (!StringUtils.isEmpty(success)) {
			this.hideLoading();
			CommonUtils.createMessageDialog(context, "发送提示", success, null, false, false);
		}
	}

	@Override
	public final void initViews() {
		super.initViews();
		titleView.setText("发送信息");
		teacherRow = (RelativeLayout) this.findViewById(R.id.teacherRow);
		studentRow = (RelativeLayout) this.findViewById(R.id.studentRow);
		sendTimeRow = (RelativeLayout) this.findViewById(R.id.sendTimeRow);
		signRow = (RelativeLayout) this.findViewById(R.id.signRow);

		teacherLabel = (TextView) this.findViewById(R.id.teacherLabel);
		studentLabel = (TextView) this.findViewById(R.id.studentLabel);
		sendTimeLabel = (TextView) this.findViewById(R.id.sendTimeLabel);
		signLabel = (TextView) this.findViewById(R.id.signLabel);

		teacherValue = (TextView) this.findViewById(R.id.teacherValue);
		studentValue = (TextView) this.findViewById(R.id.studentValue);
		sendTimeValue = (TextView) this.findViewById(R.id.sendTimeValue);
		wordCountView = (TextView) this.findViewById(R.id.wordValue);

		signEdit = (EditText) this.findViewById(R.id.signEdit);
		contentEdit = (EditText) this.findViewById(R.id.contentEdit);
		// The word count view and the text "/180" are handed to LimitTextWatcher, which reacts to
		// edits of the message body.
		contentEdit.addTextChangedListener(new LimitTextWatcher(wordCountView, contentEdit, "/180"));

		sendTimeButton = (Button) this.findViewById(R.id.sendTimeButton);
		signSelectButton = (Button) this.findViewById(R.id.signSelectButton);
		contentSelectButton = (Button) this.findViewById(R.id.contentSelectButton);
		sendButton = (Button) this.findViewById(R.id.btnSend);
		hintView = (TextView) this.findViewById(R.id.hintView);
		hintView.setVisibility(View.VISIBLE);
		collectButton = (Button) this.findViewById(R.id.btnCollect);
		// Must come last in this method: it binds the level rows that initListeners uses next.
		initPanel();

	}

	@Override
	public final void applyTheme() {
		super.applyTheme();
		teacherLabel.setText("老师：");
		studentLabel.setText("学生：");
		sendTimeLabel.setText("定时：");
		signLabel.setText("署名：");
	}

	@Override
	public final void initListeners() {
		super.initListeners();
		// Every row and button starts with SendSmsClickListener. showTeacherLevels and
		// showStudentLevels later replace the level rows' listeners, since setOnClickListener
		// keeps only the latest listener.
		slideLayout.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		sendButton.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		teacherRow.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		studentRow.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		sendTimeRow.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		signRow.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		level1Row.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		level2Row.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		level3Row.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		level4Row.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		level5Row.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		collectButton.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		sendTimeButton.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		signSelectButton.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		contentSelectButton.setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		findViewById(R.id.titlebar_chose_sms_collect_btn).setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
		findViewById(R.id.sms_voice_btn).setOnClickListener(new SendSmsClickListener(SendSMSActivity.this));
	}

	@Override
	public final void initData() {
		super.initData();
		this.hideLoading();
		sendCountStore = new SendCountDao(context);
		deptStore = new DeptDao(context);
		deptLevels = deptStore.queryDeptLevels();
		classStore = new UnitDao(context);
		unitLevels = classStore.queryUnitLevels("0");
		// minUnitLevel stays null when no unit levels exist, because Collections.min throws on an
		// empty list.
		if (!unitLevels.isEmpty()) {
			minUnitLevel = Collections.min(unitLevels);
		}
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		if (!StringUtils.isEmpty(moduleId)) {
			params.put("moudleId", moduleId);
			moduleId = null;
		}
		// Requests the signature list. The onTaskResult branch that calls hideLoading and stores
		// signList handles the result.
		TaskService.enqueueTask(new Task(TaskType.TT_SMS_SIGN, params));
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			String appTeacherId = bundle.getString("id");
			String appTeacherName = bundle.getString("name");
			String appStudentId = bundle.getString("studentId");
			String appStudentName = bundle.getString("studentName");
			// An id and a name are both required. A teacher pair takes precedence, so a student
			// pair is used only when the teacher pair is incomplete. For example, id "8" with a
			// name preselects that teacher and ignores any student extras.
			if (!StringUtils.isEmpty(appTeacherId) && !StringUtils.isEmpty(appTeacherName)) {
				teacherValue.setText(appTeacherName);
				teacherValue.setTag(appTeacherId);
				recipientIds.put("teacherId", appTeacherId);
			} else if (!StringUtils.isEmpty(appStudentId) && !StringUtils.isEmpty(appStudentName)) {
				studentValue.setText(appStudentName);
				studentValue.setTag(appStudentId);
				recipientIds.put("studentId", appStudentId);
			}
		}
		// The signature defaults to the teacher's name. The later signature result does not
		// overwrite this field.
		signEdit.setText(loginTeacher.getvTeacherName());
	}

	/**
	 * Collects the send time, body, signature and recipients into one send task. The sendTime text
	 * is sent as it appears in sendTimeValue. teacherIds and studentIds come straight from
	 * recipientIds and may be null.
	 */
	final public void sendSms() {
		if (sendDialog != null) {
			sendDialog.show();
		} else {
			sendDialog = CommonUtils.createLoadingDialog(context, "短信发送中....");
			sendDialog.show();
		}
		HashMap<Object, Object> params = new HashMap<Object, Object>();
		params.put("username", loginTeacher.getvLoginNo());
		params.put("password", loginTeacher.getvLoginPwd());
		params.put("senderId", loginTeacher.getiTeacherId());
		params.put("sendTime", sendTimeValue.getText().toString());
		params.put("content", contentEdit.getText().toString());
		params.put("teacherIds", recipientIds.get("teacherId"));
		params.put("studentIds", recipientIds.get("studentId"));
		params.put("smsSignName", signEdit.getText().toString());
		// Without a single student id, the chosen classes are expanded. For example, classIdsText
		// "4,9" is passed to collectLeafUnits, and if that fills leafUnitIds, those ids are sent
		// instead. If nothing is collected, the raw text "4,9" is sent.
		if (StringUtils.isEmpty(recipientIds.get("studentId"))) {
			ArrayList<Integer> leafUnitIds = new ArrayList<Integer>();
			ArrayList<Integer> classList = CommonUtils.splitToIntList(classIdsText, ",");
			classStore.collectLeafUnits(classList, leafUnitIds);
			if (!leafUnitIds.isEmpty()) {
				params.put("classIds", StringUtils.join(leafUnitIds, ","));
			} else {
				params.put("classIds", classIdsText);
			}
		}
		// Without a single teacher id, the chosen departments are expanded through collectDeptIds,
		// and the joined result is always sent, even when the list is empty.
		if (StringUtils.isEmpty(recipientIds.get("teacherId"))) {
			ArrayList<Integer> deptAndLeafIds = new ArrayList<Integer>();
			ArrayList<Integer> deptIds = CommonUtils.splitToIntList(deptIdsText, ",");
			deptStore.collectDeptIds(deptIds, deptAndLeafIds);
			params.put("deptIdLists", StringUtils.join(deptAndLeafIds, ","));
		}
		if (!StringUtils.isEmpty(moduleId)) {
			params.put("moudleId", moduleId);
			moduleId = null;
		}
		TaskService.enqueueTask(new Task(TaskType.TT_MSM_COMMON_SEND, params));
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "SendSMSActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "SendSMSActivity");
	}

}
