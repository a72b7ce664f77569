/*
 * Shows the students of one class for an exam and the selected student's subject scores. initData
 * reads examId, unitId and examName from the intent and enqueues a class student request. Result
 * 2501 fills the student list, selects the first student and requests that student's scores under
 * a loading dialog. Result 2601 flattens nested score lists into one list for ScoreInfoAdapter, or
 * shows a hint or error in the score area.
 */
package com.telvorix.jxet.activity.sub;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.ScoreInfoAdapter;
import com.telvorix.jxet.activity.adapter.UserSelectAdapter;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.ScoreForStudent;
import com.telvorix.jxet.bean.response.ScoreInfoData;
import com.telvorix.jxet.bean.response.StudentExamBean;
import com.telvorix.jxet.bean.response.UnitStudentOrDeptTeacherBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 班级成绩详细查询
 */
public class ExamClsStudentSubjectActivity extends BaseBussActivity {
    /**
     * 学生列表适配器
     */
    UserSelectAdapter studentAdapter;
    /**
     * A new ScoreInfoAdapter replaces this on every non-empty successful score reply.
     */
    private ScoreInfoAdapter scoreAdapter;
    
    /**
     * 标题统计布局
     */
    private RelativeLayout titleLayout;
    private Button subjectBackButton;
    /**
     * 提示信息按钮
     */
    private Button nextButton;
    /**
     * 提示信息布局
     */
    private LinearLayout emptyLayout;
    /**
     * 考试名称文本
     */
    private TextView titleText;
    /**
     * 学生列表布局
     */
    RelativeLayout studentLayout;
    /**
     * 科目列表布局
     */
    RelativeLayout subjectLayout;
    /**
     * 加载对话框
     */
    Dialog loadingDialog;
    /**
     * 学生列表
     */
    private ListView studentListView;
    /**
     * 成绩信息列表
     */
    private ListView scoreListView;
    /**
     * 成绩信息布局
     */
    private RelativeLayout scoreContainer;
    /**
     * 当前学生姓名
     */
    TextView studentNameText;
    /**
     * 考试id
     */
    Integer examId = null;
    /**
     * 用户id
     */
    Integer userId = null;
    /**
     * 单位id
     */
    private Integer unitId;
    /**
     * 考试名
     */
    private String examName = null;
    
    /**
     * 获取成绩信息
     * 
     * @param examId
     * @param userId
     */
    void requestScores(Integer examId, Integer userId) {
        // Sends the exam and student ids with the login credentials; the reply is handled in
        // onTaskResult.
        HashMap<Object, Object> params = new HashMap<Object, Object>();
        params.put("username", this.loginTeacher.getvLoginNo());
        params.put("password", this.loginTeacher.getvLoginPwd());
        params.put("examId", examId);
        params.put("userId", userId);
        TaskService.enqueueTask(new Task(TaskType.TT_EXAM_CLS_STUDENT_SUBJECT_LIST, params));
    }
    /**
     * 隐藏成绩布局，显示带提示信息和图标的按钮
     * @param pText
     * @param pResId
     */
    private void showEmptyHint(String pText, int pResId)
    {
        // Only the score area is swapped for the hint; the student list is left visible, so
        // another student can still be picked.
        this.scoreContainer.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.nextButton.setVisibility(View.VISIBLE);
        this.nextButton.setText(pText);
        // The icon goes in the top slot, above the button text.
        this.nextButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable( pResId ), null, null);
    }
    @Override
    public void initLayout() {
        super.initLayout();
        // The layout must be set here, because initViews looks up all its views in it.
        setContentView(R.layout.select_exam_subject_layout);
        this.context = this;
        this.enableTitleBar();//有标题
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskResult(Object... params) {
        // The base class handles the result first, then this class acts on ids 2501 and 2601.
        super.onTaskResult(params);

        switch ((Integer) params[0]) {
        case 2501:
            int reCode = (Integer) params[1];
            ArrayList<UnitStudentOrDeptTeacherBean> users = (ArrayList<UnitStudentOrDeptTeacherBean>) params[2];
            switch (reCode) {
            case Constants.TH_SUCC:// 接口请求成功，返回数据
                // The user list is read only on success; an empty list shows the no-data action
                // button.
                if (!users.isEmpty()) {
                    this.hideLoading();
                    studentAdapter = new UserSelectAdapter(this.context, users);
                    studentListView.setAdapter(studentAdapter);
                    // 添加点击事件
                    this.studentListView.setOnItemClickListener(new ExamClsStudentItemClickListener(this));
                    // 第一次默认选中第一个
                    userId = users.get(0).getUserId();
                    // 第一次默认跳转 设为选中状态
                    studentAdapter.setSelectedPosition(0);
                    // 通知ListView数据发生变化
                    studentAdapter.notifyDataSetInvalidated();
                    // 默认显示第一个学生的科目成绩数据
                    if (this.loadingDialog != null) {
                        this.loadingDialog.show();
                    } else {
                        this.loadingDialog = CommonUtils.createLoadingDialog(context, "正在加载中.....");
                        this.loadingDialog.show();
                    }
                    requestScores(examId, userId);
                    this.studentNameText.setText(users.get(0).getUserName());
                } else {
                    this.showActionButton("暂无数据！", IconMapper.getIconResId(0));
                }
                break;
            case Constants.TH_FAILD:// 网络错误
                this.showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(1));
                break;
            case Constants.TH_EMPTY:// 接口请求成功，但未返回数据
                this.showActionButton("暂无数据！", IconMapper.getIconResId(0));
                break;
            case Constants.TH_INTERFACE_FAILED:// 接口请求失败
                this.showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
                break;
            }
            break;

        case 2601:
            // The dialog is dismissed before the result code is read, so it closes on every
            // outcome.
            CommonUtils.dismissDialog(this.loadingDialog);// 隐藏加载对话框
            int reCode1 = (Integer) params[1];
            ArrayList<StudentExamBean> scoreList = (ArrayList<StudentExamBean>) params[2];
            switch (reCode1) {
            case Constants.TH_SUCC:// 接口请求成功，返回数据
                List<ScoreForStudent> dataList = new ArrayList<ScoreForStudent>();
                List<ScoreInfoData> showList = new ArrayList<ScoreInfoData>();
                // Each exam bean's per-student entries are walked in order, and every score info
                // is appended; null or empty sublists are skipped. For example, one bean with an
                // entry of 2 infos and another with entries of 1 and 3 infos give 6 rows.
                for (StudentExamBean s : scoreList) {
                    dataList= s.getScoreForStudents();
                    if (null==dataList||dataList.isEmpty()) {
                        continue;
                    }
                    List<ScoreInfoData> scoreTemp;
                    for (int i = 0; i < dataList.size(); i++) {
                        scoreTemp = dataList.get(i).getScoreInfoDatas();
                        if (null==scoreTemp||scoreTemp.isEmpty()) {
                            continue;
                        }
                        for (int j = 0; j < scoreTemp.size(); j++) {
                            showList.add(scoreTemp.get(j));
                        }
                    }
                }
                // If nothing remains after flattening, the hint is shown and the method returns.
                if (showList.isEmpty()) {
                    this.showEmptyHint("暂无数据！", IconMapper.getIconResId(0));
                    return;
                }
             // 设置成绩数据，没数据显示暂无数据，有数据就赋值显示
                if( !showList.isEmpty() )
                {
                    this.scoreContainer.setVisibility( View.VISIBLE );
                    this.emptyLayout.setVisibility( View.GONE );
                    scoreAdapter = new ScoreInfoAdapter(this.context, showList);
                    scoreListView.setAdapter(scoreAdapter);
                }
                else
                {
                    this.showEmptyHint("暂无数据！", IconMapper.getIconResId(0));
                }
                break;
            case Constants.TH_FAILD:// 网络错误
                this.showEmptyHint("请检查一下您的网络\n重新加载", IconMapper.getIconResId(1));
                break;
            case Constants.TH_EMPTY:// 接口请求成功，但未返回数据
                this.showEmptyHint("暂无数据！", IconMapper.getIconResId(0));
                break;
            case Constants.TH_INTERFACE_FAILED:// 接口请求失败
            	// Unlike the other failures, this uses the base action button rather than the
            	// score-area hint.
            	this.showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
                break;
            }
            break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        this.titleView.setText( "班级成绩详细查询" );
        this.studentListView = (ListView) findViewById(R.id.user_list);
        this.studentLayout = (RelativeLayout) findViewById(R.id.student_layout);
        this.subjectLayout = (RelativeLayout) findViewById(R.id.exam_subject_layout);
        this.scoreContainer = (RelativeLayout) findViewById(R.id.all_score_container);
        this.scoreListView = (ListView) findViewById(R.id.all_score_list);
        this.studentNameText = (TextView) findViewById(R.id.subject_first);
        // reload_button is stored as subjectBackButton, and its click goes to
        // ExamClsStudentSubjectClickListener.
        this.subjectBackButton = (Button) findViewById(R.id.reload_button);
        this.nextButton = (Button)findViewById( R.id.next_button );
        this.emptyLayout = (LinearLayout)findViewById( R.id.loading_layout );
        this.titleText = (TextView)findViewById( R.id.top_bar_text );
        this.titleLayout = (RelativeLayout)findViewById( R.id.title_satistic_container );
        this.titleText.setVisibility( View.VISIBLE ); 
        this.titleLayout.setVisibility( View.VISIBLE );
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        this.subjectBackButton.setOnClickListener(new ExamClsStudentSubjectClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = this.getIntent();
        // A missing examId or unitId extra reads as 0 from getInt.
        this.examId = intent.getExtras().getInt("examId");
        this.unitId = intent.getExtras().getInt("unitId");
        this.examName = intent.getExtras().getString("examName");
        //请求班级信息
        String unitIdStr = String.valueOf( this.unitId );
        
        HashMap<Object, Object> params = new HashMap<Object, Object>();
        params.put("username", this.loginTeacher.getvLoginNo());
        params.put("password", this.loginTeacher.getvLoginPwd());
        params.put("unitIds", unitIdStr );
        TaskService.enqueueTask(new Task(TaskType.TT_EXAM_CLS_STUDENT_LIST, params));
        this.titleText.setText( this.examName );
    }
    
    public void onPause()
    {
        super.onPause();
        com.baidu.mobstat.d.b(this,"ExamClsStudentSubjectActivity"); 
    }
    
    public void onResume()
    {
        super.onResume();
        com.baidu.mobstat.d.a(this,"ExamClsStudentSubjectActivity");
    }

}
