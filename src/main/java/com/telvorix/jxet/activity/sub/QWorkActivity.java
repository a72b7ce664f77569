/*
 * Shows a teacher a paged list of homework records that can be filtered by class, subject and
 * time. The views are built in initViews and wired in initListeners, and selector panels for each
 * filter are opened by static helpers that other classes in this package call with the activity.
 * requestHomeWork queues a background query built from the current filter fields and page. The
 * result comes back through onTaskResult and renderHomeWork, which replaces the list on page 0 and
 * appends to it on later pages. The filter fields, page and adapters are shared state that the
 * helpers, listeners and callbacks all read and write.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.HomeWorkAdapter;
import com.telvorix.jxet.activity.adapter.SubjectAdapter;
import com.telvorix.jxet.activity.adapter.UnitSelectAdapter;
import com.telvorix.jxet.activity.base.BaseBussListActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.EduUnitBean;
import com.telvorix.jxet.bean.response.HomeWorkBean;
import com.telvorix.jxet.bean.response.SubjectData;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.dao.SubjectDao;
import com.telvorix.jxet.dao.UnitDao;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class QWorkActivity extends BaseBussListActivity {
/**
 * A null subjectId or unitId is sent as a null value in the query map, so that filter is left
 * unset.
 */
Integer subjectId=null;
Integer unitId=null;
/**
 * Zero-based page index sent with each request; renderHomeWork uses zero to decide between
 * replacing the list and appending to it.
 */
int page=0;
String sendTime=null;
private HomeWorkAdapter homeWorkAdapter;
ArrayList<String> selectedNames;
private LinearLayout hintLayout2;
private TextView hintText;
RelativeLayout classLayout;
private RelativeLayout tipLayout;
TextView classText;
private RelativeLayout subjectLayout;
private RelativeLayout timeLayout;
private TextView classLabel;
private TextView subjectLabel;
private TextView timeLabel;
TextView subjectText;
TextView timeText;
private TextView classIdText;
private Button searchButton;
private Button resetButton;
TableRow optionRow1;
TableRow optionRow2;
TableRow optionRow3;
TableRow optionRow4;
UnitDao gradeManager;
SubjectDao subjectManager;
ListView optionList;
String subjectName;
private String unitName;
/**
 * Stays null until showClassList first runs, and onListItemClick only treats taps outside the
 * homework list as class choices once it is set.
 */
UnitSelectAdapter unitAdapter=null;
ArrayList<EduUnitBean> unitList=new ArrayList<EduUnitBean>();
SubjectAdapter subjectAdapter;
String periodName;
TextView emptyText;

/**
 * These static helpers are package-visible so classes in this package can change the activity's
 * state without public setters.
 */
static void resetPage(QWorkActivity activity){
	activity.page=0;
}

// Shows the list of classes to choose from
static void showClassList(QWorkActivity activity){
	activity.showDetailView(R.layout.common_list_detail);
	activity.emptyText=(TextView)activity.detailView.findViewById(R.id.emptyText);
	activity.emptyText.setOnClickListener(new WorkClickListener(activity));
	activity.emptyText.setVisibility(View.VISIBLE);
	activity.optionList=(ListView)activity.detailView.findViewById(R.id.optionList);
	// The tag is 5 only if initViews found that level; otherwise getTag returns null and the cast
	// passes null on as the second argument.
	activity.unitList=activity.gradeManager.queryUnitsByParent(null, (Integer)activity.classLayout.getTag(), "1,2");
	activity.unitAdapter=new UnitSelectAdapter(activity.context, activity.unitList, activity.selectedNames);
	activity.unitAdapter.setDisplayMode(1);
	activity.optionList.setAdapter(activity.unitAdapter);
	// The activity itself handles taps on this list, so a chosen class lands in the default branch
	// of onListItemClick.
	activity.optionList.setOnItemClickListener(activity);
}

// Shows the list of subjects to choose from
static void showSubjectList(QWorkActivity activity){
	activity.showDetailView(R.layout.common_list_detail);
	activity.emptyText=(TextView)activity.detailView.findViewById(R.id.emptyText);
	activity.emptyText.setOnClickListener(new WorkClickListener(activity));
	activity.emptyText.setVisibility(View.VISIBLE);
	activity.optionList=(ListView)activity.detailView.findViewById(R.id.optionList);
	activity.subjectManager=new SubjectDao(activity.context);
	ArrayList<SubjectData> list=activity.subjectManager.querySubjects();
	activity.subjectAdapter=new SubjectAdapter(activity.context, list);
	activity.optionList.setAdapter(activity.subjectAdapter);
	// Unlike the class list, subject taps go to a separate listener, so onListItemClick never sees
	// them.
	activity.optionList.setOnItemClickListener(new WorkSubjectItemClickListener(activity));
}

// Shows the time options
static void showTimeOptions(QWorkActivity activity){
	activity.showDetailView(R.layout.common_time_detail);
	activity.emptyText=(TextView)activity.detailView.findViewById(R.id.emptyText);
	activity.emptyText.setOnClickListener(new WorkClickListener(activity));
	activity.emptyText.setVisibility(View.VISIBLE);
	activity.optionRow1=(TableRow)activity.detailView.findViewById(R.id.optionRow1);
	activity.optionRow2=(TableRow)activity.detailView.findViewById(R.id.optionRow2);
	activity.optionRow3=(TableRow)activity.detailView.findViewById(R.id.optionRow3);
	activity.optionRow4=(TableRow)activity.detailView.findViewById(R.id.optionRow4);
	// Each of the four time rows gets its own listener instance; the chosen option is handled
	// there, not in this class.
	activity.optionRow1.setOnClickListener(new WorkClickListener(activity));
	activity.optionRow3.setOnClickListener(new WorkClickListener(activity));
	activity.optionRow4.setOnClickListener(new WorkClickListener(activity));
	activity.optionRow2.setOnClickListener(new WorkClickListener(activity));
}

static void clearUnitId(QWorkActivity activity){
	activity.unitId=null;
}

@Override
public final void initLayout() {
	super.initLayout();
	enableTitleBar();
	// Set after super.initLayout so that later init steps and the DAOs created with context
	// receive this activity.
	context=this;
}
@Override
protected final void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
	super.onListItemClick(parent, view, position, id);
	switch (parent.getId()) {
	case R.id.homeWorkList:
		// The position is shifted down by one before the adapter is indexed, so list row 1 maps to
		// adapter item 0.
		HomeWorkBean homeWork=(HomeWorkBean)homeWorkAdapter.getItem(position-1);
		int selectedId= homeWorkAdapter.getSelectedId();
		int sendId=homeWork.getSendId();
		// Tapping the row that is already selected clears the selection. For example, if send id
		// 42 is selected and that row is tapped again, the id becomes -1; tapping a row with send
		// id 7 selects 7 instead.
		if(selectedId==sendId){
			homeWorkAdapter.setSelectedId(-1);
		}else{
			homeWorkAdapter.setSelectedId(sendId);
		}
		homeWorkAdapter.notifyDataSetChanged();
		break;
	default:
		if(unitAdapter!=null){
			EduUnitBean unit=(EduUnitBean)parent.getItemAtPosition(position);
			unitId=unit.getUnitId();
			unitName=unit.getUnitName();
			// Both the id view and the visible name are updated before the panel closes.
			classIdText.setText(unitId+"");
			classText.setText(unitName);
			removeDetailView();
		}
		break;
	}
}
private void renderHomeWork(ArrayList<HomeWorkBean> list){
	// Page 0 means a first load or reload, so existing items are cleared instead of appended to.
	if(page==0){
		if(list!=null&&list.size()>0){
			hideLoading();
			pullDownList.finishRefresh();
			if(homeWorkAdapter==null){
				homeWorkAdapter=new HomeWorkAdapter(context,list);
				listView.setAdapter(homeWorkAdapter);
			}else{
				homeWorkAdapter.clearItems();
				homeWorkAdapter.addItems(list);
			}
			// Ten matches the limit sent by requestHomeWork, so a full page suggests more rows may
			// exist. For example, 10 rows enable pull-down and 7 rows disable it.
			if(list.size()>=10){
				enablePullDown(false);
			}else{
				disablePullDown(false);
			}
		}else{
			// An empty first page shows an action button with icon 0 in place of the list.
			showActionButton("\u6682\u65e0\u6570\u636e\uff01", IconMapper.getIconResId(0));
		}
	}else{
		if(list!=null&&list.size()>0){
			if(list.size()>=10){
				enablePullDown(true);
			}else{
				CommonUtils.showShortToast(context,"\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
				disablePullDown(true);
			}
			// Later pages only append, which requires that the adapter was already created by a
			// non-empty page 0.
			homeWorkAdapter.addItems(list);
		}else{
			CommonUtils.showShortToast(context,"\u6570\u636e\u52a0\u8f7d\u5b8c\u6bd5");
			disablePullDown(true);
		}
	}
}
@Override
public final void onTaskResult(Object... params) {
	// params holds the task id, then a result code, then the list; the last two are read only for
	// task 1414.
	int taskId=(Integer)params[0];
	switch (taskId) {
	case 1414:
		int resultCode=(Integer)params[1];
		ArrayList<HomeWorkBean> list=(ArrayList<HomeWorkBean>) params[2];
		switch (resultCode) {
		case Constants.TH_SUCC:
			renderHomeWork(list);
			break;
		// An empty result goes through the same rendering as success, and renderHomeWork shows its
		// empty state when the list is null or has no items.
		case Constants.TH_EMPTY:
			renderHomeWork(list);
			break;
		// Both failure codes show an action button with icon 1 and a message that differs by code.
		case Constants.TH_FAILD:
			showActionButton("\u8bf7\u68c0\u67e5\u4e00\u4e0b\u60a8\u7684\u7f51\u7edc\n\u91cd\u65b0\u52a0\u8f7d", IconMapper.getIconResId(1));
			break;
		case Constants.TH_INTERFACE_FAILED:
			showActionButton("\u63a5\u53e3\u54cd\u5e94\u5931\u8d25\n\u91cd\u65b0\u52a0\u8f7d", IconMapper.getIconResId(1));
			break;
		default:
			break;
		}
		break;
	default:
		break;
	}
}
@Override
public final void initViews() {
	super.initViews();

	rightButton.setVisibility(View.VISIBLE);
	inflateContent(R.layout.common_label_detail);
	hintLayout2 = (LinearLayout)mainView.findViewById(R.id.hintLayout2);
	hintLayout2.setVisibility(View.VISIBLE);
	hintText=(TextView)mainView.findViewById(R.id.hintText2);
		hintText.setText("\u53ef\u4ee5\u9009\u62e9\u73ed\u7ea7\uff0c\u79d1\u76ee\u548c\u65f6\u95f4\u6765\u67e5\u8be2");
	classLayout = (RelativeLayout)mainView.findViewById(R.id.classLayout);
	subjectLayout = (RelativeLayout)mainView.findViewById(R.id.subjectLayout);
	timeLayout = (RelativeLayout)mainView.findViewById(R.id.timeLayout);
	classLayout.setVisibility(View.VISIBLE);
	subjectLayout.setVisibility(View.VISIBLE);
	timeLayout.setVisibility(View.VISIBLE);
	classLabel = (TextView)mainView.findViewById(R.id.classLabel);
	subjectLabel = (TextView)mainView.findViewById(R.id.subjectLabel);
	timeLabel = (TextView)mainView.findViewById(R.id.timeLabel);
	classLabel.setText("\u73ed\u7ea7\uff1a");
	subjectLabel.setText("\u79d1\u76ee\uff1a");
	timeLabel.setText("\u65f6\u95f4\uff1a");
	
	classText = (TextView)mainView.findViewById(R.id.classText);
	subjectText = (TextView)mainView.findViewById(R.id.subjectText);
	timeText = (TextView)mainView.findViewById(R.id.timeText);
	classIdText=(TextView)mainView.findViewById(R.id.classIdText);
	
	searchButton=(Button)mainView.findViewById(R.id.searchButton);
	resetButton=(Button)mainView.findViewById(R.id.resetButton);
	
	tipLayout = (RelativeLayout)mainView.findViewById(R.id.tipLayout);
	tipLayout.setVisibility(View.GONE);
	// 初始化班级列表
	gradeManager = new UnitDao(context);

	// classLayout is tagged only when level 5 is among the returned levels; any other level
	// changes nothing.
	ArrayList<Integer> levels=gradeManager.queryUnitLevels("1, 2");
	for(int level:levels){
		switch (level) {
		case 5:
			classLayout.setVisibility(View.VISIBLE);
			classLayout.setTag(5);
			break;
		default:
			break;
		}
	}
	
}
@Override
public final void initListeners() {
	super.initListeners();
	// These listeners rely on initViews having already assigned the five views.
	classLayout.setOnClickListener(new WorkClickListener(this));
	subjectLayout.setOnClickListener(new WorkClickListener(this));
	timeLayout.setOnClickListener(new WorkClickListener(this));
	searchButton.setOnClickListener(new WorkClickListener(this));
	resetButton.setOnClickListener(new WorkClickListener(this));
}

@Override
public final void initData() {
	super.initData();
	// The first request uses page 0 with every filter unset.
	requestHomeWork();
}

@Override
protected final void onReloadData() {
	super.onReloadData();
	// Resetting to 0 makes renderHomeWork replace the list, not append to it.
	page=0;
	requestHomeWork();
}

@Override
public final void onRefresh() {
	super.onRefresh();
	// Advances to the next page, so the result is appended to the current list.
	page++;
	requestHomeWork();
}
@Override
public void onPause() {
	super.onPause();
	com.baidu.mobstat.d.b(this, "QWorkActivity");
}
@Override
public void onResume() {
	super.onResume();
	com.baidu.mobstat.d.a(this, "QWorkActivity");
}
@Override
public final void onLoadMore() {
	super.onLoadMore();
	// Resets to page 0, so the result replaces the list rather than adding to it.
	page=0;
	requestHomeWork();
}

public final void requestHomeWork(){
	HashMap<Object, Object> map=new HashMap<Object, Object>();
	map.put("username", loginTeacher.getvLoginNo());
	map.put("password", loginTeacher.getvLoginPwd());
	map.put("sendTime", sendTime);
	map.put("subjectId", subjectId);
	map.put("unitId", unitId);
	map.put("page", page);
	// The limit of 10 is the same threshold that renderHomeWork uses to decide whether pull-down
	// stays enabled.
	map.put("limit", 10);
	if(!StringUtils.isEmpty(moduleId)){
		map.put("moudleId", moduleId);
		// moduleId is sent under the key "moudleId" on only one request, since clearing it here
		// leaves it out of later requests.
		moduleId=null;
	}
	
	TaskService.enqueueTask(new Task(TaskType.TT_HOMEWORK_LIST_QUERY, map));
}
}
