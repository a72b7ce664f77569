/*
 * Lets a teacher search the teacher directory by name or phone and by a department picked through
 * up to five cascading level selectors, and shows one teacher's details in a popup. initData sends
 * the first unfiltered request, then reads department levels from DeptDao and reveals only those
 * level rows. Each level row opens a department list built by getDeptAdapter from the department
 * chosen one level above. The chosen department id is kept on that level's value tag and in
 * deptId, which requestTeachers sends with page, phoneOrName and a page size of 10. Replies arrive
 * in onTaskResult and are merged into the list by handleTeacherResult.
 */
package com.telvorix.jxet.activity.sub;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.DeptAdapter;
import com.telvorix.jxet.activity.adapter.TeacherAdapter;
import com.telvorix.jxet.activity.base.BaseBussListActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.DeptBean;
import com.telvorix.jxet.bean.response.TeacherBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.component.ScrollTextView;
import com.telvorix.jxet.dao.DeptDao;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 老师查询
 * 
 */
public class ContactTeacherActivity extends BaseBussListActivity {
	/**
	 * 老师信息列表适配器
	 */
	private TeacherAdapter teacherAdapter;
	/**
	 * 部门数据库操作类
	 */
	private DeptDao deptManager;
	/**
	 * 搜索输入框
	 */
	EditText searchInput;
	/**
	 * 查询按钮
	 */
	private Button queryButton;
	/**
	 * 部门布局
	 */
	private RelativeLayout level1Layout, level2Layout, level3Layout, 
						   level4Layout, level5Layout;
	/**
	 * 部门值
	 */
	TextView level1Value; 
	/**
	 * 部门层级标签
	 */
	private TextView level1Label; 
	/**
	 * 部门值
	 */
	TextView level2Value; 
	/**
	 * 部门层级标签
	 */
	private TextView level2Label; 
	/**
	 * 部门值
	 */
	TextView level3Value; 
	/**
	 * 部门层级标签
	 */
	private TextView level3Label; 
	/**
	 * 部门值
	 */
	TextView level4Value; 
	/**
	 * 部门层级标签
	 */
	private TextView level4Label; 
	/**
	 * 部门值
	 */
	TextView level5Value; 
	/**
	 * 部门层级标签
	 */
	private TextView level5Label; 
	/**
	 * 清除按钮
	 */
	private Button resetButton;
	/**
	 * 筛选布局
	 */
	private LinearLayout filterLayout;
	/**
	 * 筛选文本
	 */
	private TextView filterHint;
	/**
	 * 关闭部门选择列表按钮
	 */
	TextView closeDeptButton;
	/**
	 * 部门选择列表
	 */
	ListView deptListView;
	/**
	 * 老师详情中的按钮
	 */
	private TextView callButton;
	/**
	 * 最低部门层级
	 */
	Integer minLevel;
	/**
	 * Row layout, label and scrolling value views of the teacher detail popup; they are looked up
	 * again from the popup on each teacher click, and setDetailRow hides any row whose value is
	 * empty.
	 */
	private RelativeLayout teacherNumLayout;
	private TextView teacherNumLabel;
	private ScrollTextView teacherNumValue;
	private RelativeLayout userInfoLayout;
	private TextView userInfoLabel;
	private ScrollTextView userInfoValue;
	private RelativeLayout deptLayout;
	private TextView deptLabel;
	private ScrollTextView deptValue;
	private RelativeLayout phoneLayout;
	private TextView phoneLabel;
	private ScrollTextView phoneValue;
	private RelativeLayout unitLayout;
	private TextView unitLabel;
	private ScrollTextView unitValue;
	private RelativeLayout subjectLayout;
	private TextView subjectLabel;
	private ScrollTextView subjectValue;
	private RelativeLayout teachFlagLayout;
	private TextView teachFlagLabel;
	private ScrollTextView teachFlagValue;
	/**
	 * 部门层级列表
	 */
	private List<Integer> levels;
	/**
	 * 部门列表集合
	 */
	private ArrayList<DeptBean> depts;
	/**
	 * 页码
	 */
	int page = 0;
	/**
	 * 部门ID
	 */
	Integer deptId = null;
	/**
	 * 姓名或电话
	 */
	String phoneOrName = "";

	/**
	 * 获取部门数据适配器
	 * 
	 * @param v 被点击的层级布局
	 * @return 部门列表适配器，上一级未选择时为null
	 */
	private ListAdapter getDeptAdapter(View v) {
		// The clicked layout's id picks the level, and the level number is written to
		// deptListView's tag so onListItemClick knows which value field to fill. Each deeper level
		// lists children of the department chosen one level up, whose id is on that level's value
		// tag. It is narrowed by the level number that initData put on the label tag.
		switch (v.getId()) {
		case R.id.contact_teacher_level1_layout:
			deptListView.setTag(1);
			// Level 1 has no parent, so null is passed as parent id; if initData never tagged
			// level1Label, the level argument is null too.
			depts = deptManager.queryDepts(null, null, (Integer) level1Label.getTag());
			return new DeptAdapter(context, depts);
		case R.id.contact_teacher_level2_layout:
			deptListView.setTag(2);
			if (level1Value.getTag() != null) {
				depts = deptManager.queryDepts((Integer) level1Value.getTag(), null, (Integer) level2Label.getTag());
				return new DeptAdapter(context, depts);
			}
			// With no parent selected no adapter is built, and control falls through to return
			// null.
			break;
		case R.id.contact_teacher_level3_layout:
			deptListView.setTag(3);
			if (level2Value.getTag() != null) {
				depts = deptManager.queryDepts((Integer) level2Value.getTag(), null, (Integer) level3Label.getTag());
				return new DeptAdapter(context, depts);
			}
			break;
		case R.id.contact_teacher_level4_layout:
			deptListView.setTag(4);
			if (level3Value.getTag() != null) {
				depts = deptManager.queryDepts((Integer) level3Value.getTag(), null, (Integer) level4Label.getTag());
				return new DeptAdapter(context, depts);
			}
			break;
		case R.id.contact_teacher_level5_layout:
			deptListView.setTag(5);
			if (level4Value.getTag() != null) {
				depts = deptManager.queryDepts((Integer) level4Value.getTag(), null, (Integer) level5Label.getTag());
				return new DeptAdapter(context, depts);
			}
			break;
		}
		// Null is returned for an unknown layout id or a missing parent, and the list is then
		// shown with no adapter.
		return null;
	}

    /**
     * 显示部门选择列表；第一级直接显示，其他层级需先选择上一级部门，否则提示
     * @param level 部门层级
     * @param parentValue 上一级部门值
     * @param hint 未选择上一级时的提示
     * @param v 被点击的层级布局
     */
    void showDeptList(int level, TextView parentValue, String hint, View v) {
        // Level 1 always opens because it needs no parent. Other levels open only when the parent
        // level's value text is non-empty; otherwise only the hint toast appears. Both branches
        // inflate dept_select_layout into the detail view and then look up the list and close
        // button from that view.
        if (level == 1) {
            this.showDetailView(R.layout.dept_select_layout);
            this.deptListView = (ListView) this.detailView.findViewById(R.id.contact_teacher_dept_list);
            this.closeDeptButton = (TextView) this.detailView.findViewById(R.id.contact_teacher_dept_close);
            this.closeDeptButton.setVisibility(View.VISIBLE);
            this.closeDeptButton.setOnClickListener(new ContactTeacherClickListener(this));
            // getDeptAdapter must run after deptListView is assigned, because it writes the level
            // number into that list's tag.
            this.deptListView.setAdapter(getDeptAdapter(v));
            this.deptListView.setOnItemClickListener(this);
        } else if (parentValue.getText() != null && parentValue.getText().length() > 0) {
            this.showDetailView(R.layout.dept_select_layout);
            this.closeDeptButton = (TextView) this.detailView.findViewById(R.id.contact_teacher_dept_close);
            this.closeDeptButton.setVisibility(View.VISIBLE);
            this.closeDeptButton.setOnClickListener(new ContactTeacherClickListener(this));
            this.deptListView = (ListView) this.detailView.findViewById(R.id.contact_teacher_dept_list);
            this.deptListView.setAdapter(getDeptAdapter(v));
            this.deptListView.setOnItemClickListener(this);
        } else {
            CommonUtils.showShortToast(this.context, hint);
        }
    }

    /**
     * 设置详情行，值为空时隐藏该行
     */
    private static void setDetailRow(String dataValue, RelativeLayout rowLayout,
            TextView labelView, TextView valueView, String nameCaption) {
		// An empty value hides the whole row instead of showing a bare label; nothing here sets a
		// hidden row back to VISIBLE.
		if (!StringUtils.isEmpty(dataValue)) {
			labelView.setText(nameCaption);
			valueView.setText(dataValue);
		} else {
			rowLayout.setVisibility(View.GONE);
		}
	}
    /**
     * 定义公用的老师数据处理方法
     * @param teachers
     */
	private void handleTeacherResult( ArrayList<TeacherBean> teachers )
	{
		// Page 0 is a fresh load: the adapter is created on first use, or its items are replaced.
		// Later pages append. A full page of 10 (the limit requestTeachers sends) calls
		// enablePullDown and a shorter page calls disablePullDown. On later pages a short or empty
		// page also toasts that loading is finished.
		if( page == 0 )
		{
            // 初次加载
			if( teachers != null && teachers.size() > 0 )
            {
                this.hideLoading();
                this.pullDownList.finishRefresh();
                if( this.teacherAdapter == null )
                {
                    this.teacherAdapter = new TeacherAdapter( this, teachers );
                    this.listView.setAdapter( this.teacherAdapter );
                }
                else
                {
                    this.teacherAdapter.clearItems();
                    this.teacherAdapter.addItems( teachers );
                }
                if (teachers.size() >= 10) {
                    this.enablePullDown( false );
                }else {
                    this.disablePullDown( false );
                }
            }
            else
            {
                // An empty first page shows the base action button with the no-data text and icon
                // 0 instead of the list.
                this.showActionButton( "暂无数据！", IconMapper.getIconResId( 0 ) );
            }
        }
		else
		{
		    if( teachers != null && teachers.size() > 0 )
		    {
	            if (teachers.size() >= 10) {
	                this.enablePullDown( true );
	            }else{
	                CommonUtils.showShortToast(this.context, "数据加载完毕");
	                this.disablePullDown( true );
	            }
	            // Appending relies on teacherAdapter already existing, which only a page-0 load
	            // with data creates.
	            this.teacherAdapter.addItems( teachers );
		    }
		    else
		    {
		        CommonUtils.showShortToast(this.context, "数据加载完毕");
		        this.disablePullDown( true );
		    }
		}
	}
    @Override
    public void initLayout() {
        super.initLayout();
        this.enableTitleBar();// 使用自带的标题栏
        // this.context is read later by DeptDao, the adapters and the toasts.
        this.context = this;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View v, int position, long id) {
        super.onListItemClick(parent, v, position, id);

        // One callback serves both the department picker, registered in showDeptList, and the
        // teacher list; the parent view's id tells them apart.
        if (parent.getId() == R.id.contact_teacher_dept_list) {//点击部门列表的逻辑
            DeptBean dept = (DeptBean) parent.getItemAtPosition(position);
            deptId = dept.getDeptId();
            String name = dept.getDeptName();
            // The level tag set by getDeptAdapter selects the field. For example, picking at level
            // 2 writes the name and id to level2Value and overwrites deptId. The next query
            // therefore filters by the most recently picked department at any level, while deeper
            // levels picked earlier keep their text and tags.
            switch ((Integer) deptListView.getTag()) {
            case 1:
                level1Value.setText(name);
                level1Value.setTag(deptId);
                break;
            case 2:
                level2Value.setText(name);
                level2Value.setTag(deptId);
                break;
            case 3:
                level3Value.setText(name);
                level3Value.setTag(deptId);
                break;
            case 4:
                level4Value.setText(name);
                level4Value.setTag(deptId);
                break;
            case 5:
                level5Value.setText(name);
                level5Value.setTag(deptId);
                break;
            }
            // Closes the picker; no request is sent here.
            removeDetailView();
        } else {//记录列表
            removeDetailView();
            // Any earlier popup is removed before the new detail popup is shown.
            if (this.popupView != null) {
                this.removePopupView();
            }
            TeacherBean teacher = (TeacherBean) parent.getItemAtPosition(position);//获取所查老师信息明细
            // 显示老师详情
            String sex = "";
            // Sex 0 maps to female and 1 to male. Null or any other value leaves it empty, which
            // empties and hides the basic-info row below.
            if (teacher.getSex() != null) {
              switch (teacher.getSex()) {
              case 0: sex = "女";
                  break;
              case 1: sex = "男";
                  break;
              }
            }
            // This text is never empty, so the head-teacher row is always shown.
            String isTeach = teacher.getIsTeach() ? "班主任" : "非班主任";
            this.showPopupView(R.layout.teacher_detail_pop);
            View layout = this.popupView;
            this.teacherNumLayout = (RelativeLayout) layout.findViewById(R.id.teacher_num_layout);
            this.teacherNumLabel = (TextView) layout.findViewById(R.id.teacher_num_label);
            this.teacherNumValue = (ScrollTextView) layout.findViewById(R.id.teacher_num_value);
            this.userInfoLayout = (RelativeLayout) layout.findViewById(R.id.userinfo_layout);
            this.userInfoLabel = (TextView) layout.findViewById(R.id.userinfo_label);
            this.userInfoValue = (ScrollTextView) layout.findViewById(R.id.userinfo_value);
            this.deptLayout = (RelativeLayout) layout.findViewById(R.id.dept_name_layout);
            this.deptLabel = (TextView) layout.findViewById(R.id.dept_name_label);
            this.deptValue = (ScrollTextView) layout.findViewById(R.id.dept_name_value);
            this.phoneLayout = (RelativeLayout) layout.findViewById(R.id.phone_layout);
            this.phoneLabel = (TextView) layout.findViewById(R.id.phone_label);
            this.phoneValue = (ScrollTextView) layout.findViewById(R.id.phone_value);
            this.unitLayout = (RelativeLayout) layout.findViewById(R.id.unit_layout);
            this.unitLabel = (TextView) layout.findViewById(R.id.unit_label);
            this.unitValue = (ScrollTextView) layout.findViewById(R.id.unit_value);
            this.subjectLayout = (RelativeLayout) layout.findViewById(R.id.subject_layout);
            this.subjectLabel = (TextView) layout.findViewById(R.id.subject_label);
            this.subjectValue = (ScrollTextView) layout.findViewById(R.id.subject_value);
            this.teachFlagLayout = (RelativeLayout) layout.findViewById(R.id.isHeadTeacher_layout);
            this.teachFlagLabel = (TextView) layout.findViewById(R.id.isHeadTeacher_label);
            this.teachFlagValue = (ScrollTextView) layout.findViewById(R.id.isHeadTeacher_value);
            // The call button comes from the same popup, and its click goes to
            // ContactTeacherClickListener with this activity.
            callButton = (TextView) popupView.findViewById(R.id.teacher_call_btn);
            callButton.setOnClickListener(new ContactTeacherClickListener(this));
            setDetailRow(teacher.getTeacherNum(), this.teacherNumLayout, this.teacherNumLabel, 
                         this.teacherNumValue, "老师工号:");
            // Name and sex are joined, for example as name(男), only when both are present; if
            // either is empty the row gets an empty value and is hidden.
            setDetailRow(((StringUtils.isEmpty(teacher.getUserName()) || StringUtils.isEmpty(sex) ? "" : (teacher.getUserName() + "(" + sex + ")"))), 
                         this.userInfoLayout, this.userInfoLabel, this.userInfoValue, "基本信息:");
            setDetailRow(teacher.getDeptName(), this.deptLayout, this.deptLabel, this.deptValue, "所属部门:");
            setDetailRow(teacher.getPhone(), this.phoneLayout, this.phoneLabel, this.phoneValue, "手机号:");
            setDetailRow(teacher.getUnitName(), this.unitLayout, this.unitLabel, this.unitValue, "所教班级:");
            setDetailRow(teacher.getSubjectName(), this.subjectLayout, this.subjectLabel, this.subjectValue, "所教科目:");
            setDetailRow(isTeach, this.teachFlagLayout, this.teachFlagLabel, this.teachFlagValue, "是否班主任:");

            this.slideLayout.snapToScreen(1, false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onTaskResult(Object... params) {
        // params[0] is the result id, and only 131 is handled; params[1] is the result code and
        // params[2] the teacher list. Success and empty codes both go to handleTeacherResult,
        // which shows the no-data button when page 0 has a null or empty list.
        switch ((Integer) params[0]) {
        case 131:// 老师信息
        {
            int reCode = (Integer) params[1];
            ArrayList<TeacherBean> teachers = (ArrayList<TeacherBean>) params[2];
            switch (reCode) {
            case Constants.TH_SUCC:// 接口请求成功，返回数据
                this.handleTeacherResult( teachers );
                break;
            case Constants.TH_FAILD:// 网络错误
                // Network and interface failures show a retry action button with icon 1 and leave
                // the list unchanged.
                this.showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(1));
                break;
            case Constants.TH_EMPTY:// 接口请求成功，但未返回数据
                this.handleTeacherResult( teachers );
                break;
            case Constants.TH_INTERFACE_FAILED:// 接口请求失败
                this.showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
                break;
            }
            break;
        }
        }
    }

    /**
     * 初始化界面
     */
    @Override
    public void initViews() {
        super.initViews();
        // The right button is shown here and gets its click listener in initListeners.
        this.rightButton.setVisibility( View.VISIBLE );
        // DeptDao is built from this.context, so initLayout must have set it before this point.
        this.deptManager = new DeptDao(this.context);

        // init the action bar
        this.inflateContent(R.layout.search_action_bar);
        // 筛选提示栏
        this.filterLayout = (LinearLayout) this.mainView.findViewById(R.id.contact_teacher_filter_layout);
        // The filter bar tells the user that fuzzy name or phone search and department filtering
        // are both available.
        this.filterLayout.setVisibility( View.VISIBLE );
        this.filterHint = (TextView) this.mainView.findViewById(R.id.contact_teacher_filter);
        this.filterHint.setText("支持姓名或电话模糊查询，也可以选择部门进行查询");
        //部门选择层级布局
        this.level1Layout = (RelativeLayout) this.mainView.findViewById(R.id.contact_teacher_level1_layout);
        this.level2Layout = (RelativeLayout) this.mainView.findViewById(R.id.contact_teacher_level2_layout);
        this.level3Layout = (RelativeLayout) this.mainView.findViewById(R.id.contact_teacher_level3_layout);
        this.level4Layout = (RelativeLayout) this.mainView.findViewById(R.id.contact_teacher_level4_layout);
        this.level5Layout = (RelativeLayout) this.mainView.findViewById(R.id.contact_teacher_level5_layout);
        //部门选择层级值
        this.level1Value = (TextView) this.mainView.findViewById(R.id.contact_teacher_level1_value);
        this.level2Value = (TextView) this.mainView.findViewById(R.id.contact_teacher_level2_value);
        this.level3Value = (TextView) this.mainView.findViewById(R.id.contact_teacher_level3_value);
        this.level4Value = (TextView) this.mainView.findViewById(R.id.contact_teacher_level4_value);
        this.level5Value = (TextView) this.mainView.findViewById(R.id.contact_teacher_level5_value);
        //部门选择层级标签
        this.level1Label = (TextView) this.mainView.findViewById(R.id.contact_teacher_level1_label);
        this.level2Label = (TextView) this.mainView.findViewById(R.id.contact_teacher_level2_label);
        this.level3Label = (TextView) this.mainView.findViewById(R.id.contact_teacher_level3_label);
        this.level4Label = (TextView) this.mainView.findViewById(R.id.contact_teacher_level4_label);
        this.level5Label = (TextView) this.mainView.findViewById(R.id.contact_teacher_level5_label);
        this.queryButton = (Button) this.mainView.findViewById(R.id.contact_teacher_query_btn);
        this.resetButton = (Button) this.mainView.findViewById(R.id.contact_teacher_reset_btn);
        this.searchInput = (EditText) this.mainView.findViewById(R.id.teacher_search_input);

        this.queryButton.setText("查询");
        //隐藏所有层级，根据部门层级数据显示层级
        this.level1Layout.setVisibility(View.GONE);
        this.level2Layout.setVisibility(View.GONE);
        this.level3Layout.setVisibility(View.GONE);
        this.level4Layout.setVisibility(View.GONE);
        this.level5Layout.setVisibility(View.GONE);
    }

    /**
     * 初始化相关侦听器
     */
    @Override
    public void initListeners() {
        super.initListeners();
        // Each view gets its own ContactTeacherClickListener holding this activity, so any state
        // they share lives in the activity's fields.
        this.level1Layout.setOnClickListener(new ContactTeacherClickListener(this));
        this.level2Layout.setOnClickListener(new ContactTeacherClickListener(this));
        this.level3Layout.setOnClickListener(new ContactTeacherClickListener(this));
        this.level4Layout.setOnClickListener(new ContactTeacherClickListener(this));
        this.level5Layout.setOnClickListener(new ContactTeacherClickListener(this));
        this.queryButton.setOnClickListener(new ContactTeacherClickListener(this));
        this.resetButton.setOnClickListener(new ContactTeacherClickListener(this));
        this.rightButton.setOnClickListener(new ContactTeacherClickListener(this));
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        //初始加载教师信息
        this.requestTeachers();
        //获取部门层级
        this.levels = deptManager.queryDeptLevels();
        // The guard avoids calling Collections.min on an empty list, which throws; with no levels
        // minLevel is null.
        this.minLevel = levels.isEmpty() ? null : Collections.min(levels);
        //根据部门层级显示相同的层级数
        if (!levels.isEmpty()) {
        	for (int i = 0; i < levels.size(); i++) {
        		// Each level value from 1 to 5 labels, tags and shows its row, and values outside
        		// that range are ignored. The label tag set here is later passed by getDeptAdapter
        		// as the level filter. For example, levels [1, 2, 3] show three rows and leave
        		// rows 4 and 5 hidden.
        		switch (levels.get(i)) {
    			case 1:
    				level1Label.setText("一级部门");
    				level1Label.setTag(1);
    				level1Layout.setVisibility(View.VISIBLE);
    				break;
    			case 2:
    				level2Label.setText("二级部门");
    				level2Label.setTag(2);
    				level2Layout.setVisibility(View.VISIBLE);
    				break;
    			case 3:
    				level3Label.setText("三级部门");
    				level3Label.setTag(3);
    				level3Layout.setVisibility(View.VISIBLE);
    				break;
    			case 4:
    				level4Label.setText("四级部门");
    				level4Label.setTag(4);
    				level4Layout.setVisibility(View.VISIBLE);
    				break;
    			case 5:
    				level5Label.setText("五级部门");
    				level5Label.setTag(5);
    				level5Layout.setVisibility(View.VISIBLE);
    				break;
    			}
			}
		}
    }

    @Override
    protected void onReloadData() {
        super.onReloadData();
        // Reload restarts at page 0 with the current filters, so the result replaces the list.
        this.page = 0;
        this.requestTeachers();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page number is raised by one, and handleTeacherResult appends the result because
        // page is above 0.
        this.page++;
        this.requestTeachers();
    }

    public void onPause()
    {
        super.onPause();
        com.baidu.mobstat.d.b(this, "ContactTeacherActivity"); 
    }
    
    public void onResume()
    {
        super.onResume();
        com.baidu.mobstat.d.a(this, "ContactTeacherActivity");
    }
    
    @Override 
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch reaching the activity closes the detail popup before normal handling.
        this.removePopupView();
        return super.onTouchEvent(event);
    }
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is reset to 0, so handleTeacherResult replaces the list contents instead of
        // appending.
        this.page = 0;
        this.requestTeachers();
    }
    public void requestTeachers() {
        // The request carries the logged-in teacher's credentials, the current page, a fixed limit
        // of 10, deptId and phoneOrName; handleTeacherResult uses the same 10 as its full-page
        // threshold. The reply is handled in onTaskResult.
        HashMap<Object, Object> params = new HashMap<Object, Object>();
        params.put("username", this.loginTeacher.getvLoginNo());
        params.put("password", this.loginTeacher.getvLoginPwd());
        params.put("page", this.page);
        params.put("limit", 10);
        params.put("deptId", deptId);
        //moduleId不为空时只提交一次，随后置空
        if (!StringUtils.isEmpty(moduleId)) {  
        	params.put("moudleId", moduleId);
        	moduleId = null;
		}
        params.put("phoneAndUserName", phoneOrName);
        TaskService.enqueueTask(new Task(TaskType.TT_HOMEINTERACT_CONTACT_TEACHER, params));
    }
}
