/*
 * Lets the logged-in teacher look up students and their guardians, either by keyword or by picking
 * a unit through up to five levels (campus, college, department, grade, class). initViews shows
 * only the levels the local UnitDao reports. Each pick fills a value text whose tag holds the unit
 * id that the next level's query uses as parent. initData joins the ids of level-5 units into
 * unitIdsStr, and requestStudents queues it with page and keyword on TaskService. onTaskResult
 * passes the returned list to showStudents, which replaces the list on page 0 and appends on later
 * pages; tapping a student opens a details popup.
 */
package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.StudentAdapter;
import com.telvorix.jxet.activity.adapter.UnitSelectAdapter;
import com.telvorix.jxet.activity.base.BaseBussListActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.EduUnitBean;
import com.telvorix.jxet.bean.response.StudentBean;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.component.ScrollTextView;
import com.telvorix.jxet.dao.UnitDao;
import com.telvorix.jxet.service.TaskService;
import com.telvorix.jxet.util.CommonUtils;
import com.telvorix.jxet.util.IconMapper;
import com.telvorix.jxet.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ContactParentActivity extends BaseBussListActivity
{
  /**
   * The five clickable query rows; initViews tags each with its level number 1 to 5, and
   * createUnitAdapter passes that tag to the unit query. majorLayout holds the view with id
   * query_grade_text and gradeLayout the one with id query_major_text.
   */
  private RelativeLayout campusLayout;
  private RelativeLayout collegeLayout;
  private RelativeLayout majorLayout;
  private RelativeLayout gradeLayout;
  private RelativeLayout classLayout;
  /**
   * Each value text shows the chosen unit's name and keeps its id as the view tag; the query for
   * the level below reads that tag as its parent id, so picks go top down.
   */
  TextView campusText;
  TextView collegeText;
  TextView majorText;
  TextView gradeText;
  TextView classText;
  private TextView campusLabel;
  private TextView collegeLabel;
  private TextView majorLabel;
  private TextView gradeLabel;
  private TextView classLabel;
  private TextView closeTextView;
  private Button searchButton;
  private Button resetButton;
  EditText searchEdit;
  ListView unitListView;
  UnitDao unitRepository;
  Integer minLevel;
  /**
   * Units last loaded: those of the open picker, or in initData the level-5 units.
   */
  ArrayList<EduUnitBean> units;
  private String selectedUnitName;
  TextView unitCloseText;
  /**
   * Ids of the level-5 units from initData; joined into unitIdsStr, then emptied once a unit is
   * picked.
   */
  List<Integer> unitIds;
  private LinearLayout tipLayout;
  private TextView tipText;
  /**
   * Popup value and label views, looked up again each time a student is opened because the popup
   * is rebuilt each time.
   */
  private ScrollTextView studentNumText;
  private ScrollTextView basicInfoText;
  private ScrollTextView classInfoText;
  private ScrollTextView keeperText;
  private ScrollTextView keeperPhoneText;
  private ScrollTextView secondKeeperText;
  private ScrollTextView secondPhoneText;
  private TextView numberLabel;
  private TextView basicInfoLabel;
  private TextView classDetailLabel;
  private TextView keeperLabel;
  private TextView phoneLabel;
  private TextView secondKeeperLabel;
  private TextView secondPhoneLabel;
  private StudentAdapter studentAdapter;
  /**
   * Sent as the "key" parameter with every request; a null value is put into the map as is.
   */
  String keyword;
  private ArrayList<String> unitNames;
  private List<StudentBean> studentList = null;
  /**
   * Zero-based batch index; 0 makes showStudents replace the list, anything higher makes it
   * append.
   */
  int page = 0;
  /**
   * Adapter of the current picker, replaced each time a picker opens.
   */
  private UnitSelectAdapter unitAdapter = null;
  Integer selectedUnitId = null;
  /**
   * Comma-joined unit ids sent as unitIdsStr; while it is blank, initData and onReloadData show
   * the no-data button instead of requesting.
   */
  String unitIdsStr = null;

  // Builds the adapter with the units of the level that belongs to the clicked row
  private UnitSelectAdapter createUnitAdapter(View row)
  {
    // Each case tags the list with its level and loads that level's units under the unit chosen
    // one level up, with no parent for level 1. The row with id query_grade_text is level 3 and
    // query_major_text is level 4, matching the tags set in initViews.
    switch (row.getId())
    {
    case R.id.query_campus_text:
      // The list's tag records the level being picked. onListItemClick reads it back to know which
      // text to fill.
      this.unitListView.setTag(Integer.valueOf(1));
      this.units = this.unitRepository.queryUnitsByParent(null, (Integer)this.campusLayout.getTag(), "0");
      this.unitAdapter = new UnitSelectAdapter(this.context, this.units, this.unitNames);
      break;
    case R.id.query_college_text:
      this.unitListView.setTag(Integer.valueOf(2));
      this.units = this.unitRepository.queryUnitsByParent((Integer)this.campusText.getTag(), (Integer)this.collegeLayout.getTag(), "0");
      this.unitAdapter = new UnitSelectAdapter(this.context, this.units, this.unitNames);
      break;
    case R.id.query_grade_text:
      this.unitListView.setTag(Integer.valueOf(3));
      this.units = this.unitRepository.queryUnitsByParent((Integer)this.collegeText.getTag(), (Integer)this.majorLayout.getTag(), "0");
      this.unitAdapter = new UnitSelectAdapter(this.context, this.units, this.unitNames);
      break;
    case R.id.query_major_text:
      this.unitListView.setTag(Integer.valueOf(4));
      this.units = this.unitRepository.queryUnitsByParent((Integer)this.majorText.getTag(), (Integer)this.gradeLayout.getTag(), "0");
      this.unitAdapter = new UnitSelectAdapter(this.context, this.units, this.unitNames);
      break;
    case R.id.query_class_text:
      this.unitListView.setTag(Integer.valueOf(5));
      this.units = this.unitRepository.queryUnitsByParent((Integer)this.gradeText.getTag(), (Integer)this.classLayout.getTag(), "0");
      this.unitAdapter = new UnitSelectAdapter(this.context, this.units, this.unitNames);
      break;
    default:
      break;
    }
    this.unitAdapter.setDisplayMode(Integer.valueOf(1));
    return this.unitAdapter;
  }

  // Shows the unit list; levels other than the first need the parent text to be filled in, else the hint is shown
  static void showUnitList(ContactParentActivity activity, int level, TextView parentValue, String emptyHint, View row)
  {
    // The level argument only decides the guard; which units load is decided by the row's id in
    // createUnitAdapter. Both branches build the same picker: a visible back button wired to
    // ContactParentClickListener, and this activity as the list's item listener.
    if (level == 1)
    {
      activity.showDetailView(R.layout.unit_select_list);
      activity.unitCloseText = ((TextView)activity.detailView.findViewById(R.id.back_btn));
      activity.unitCloseText.setVisibility(View.VISIBLE);
      activity.unitCloseText.setOnClickListener(new ContactParentClickListener(activity));
      activity.unitListView = ((ListView)activity.detailView.findViewById(R.id.alt_listview));
      activity.unitListView.setAdapter(activity.createUnitAdapter(row));
      activity.unitListView.setOnItemClickListener(activity);
    }
    else if ((parentValue.getText() != null) && (parentValue.getText().length() > 0))
    {
      activity.showDetailView(R.layout.unit_select_list);
      activity.unitCloseText = ((TextView)activity.detailView.findViewById(R.id.back_btn));
      activity.unitCloseText.setVisibility(View.VISIBLE);
      activity.unitCloseText.setOnClickListener(new ContactParentClickListener(activity));
      activity.unitListView = ((ListView)activity.detailView.findViewById(R.id.alt_listview));
      activity.unitListView.setAdapter(activity.createUnitAdapter(row));
      activity.unitListView.setOnItemClickListener(activity);
    }
    else
    {
      // A level picked before its parent has a value only shows the caller's hint, for example
      // tapping the college row while campusText is still empty.
      CommonUtils.showShortToast(activity.context, emptyHint);
    }
  }

  /**
   * Renders one batch of at most 10 students, the limit requestStudents asks for. A batch of 10
   * leaves loading on and a shorter one turns it off: page 0 with 10 rows fills the list and
   * enables it, then page 1 with 4 rows appends them, shows a done toast and disables it.
   */
  private void showStudents(List<StudentBean> students)
  {
    if (this.page == 0)
    {
      if ((students != null) && (students.size() > 0))
      {
        hideLoading();
        this.pullDownList.finishRefresh();
        // The adapter is made on the first non-empty first page and reused after that, so a new
        // first page replaces its items instead of building another adapter.
        if (this.studentAdapter == null)
        {
          this.studentAdapter = new StudentAdapter(this.context, students);
          this.listView.setAdapter(this.studentAdapter);
        }
        else
        {
          this.studentAdapter.clearItems();
          this.studentAdapter.addItems(students);
        }
        // A full page of 10 means more may follow
        if (students.size() >= 10)
          enablePullDown(false);
        else
          disablePullDown(false);
      }
      else
      {
        // An empty or null first page shows the no-data action button in place of the list.
        showActionButton("暂无数据！", IconMapper.getIconResId(0));
      }
    }
    else if ((students != null) && (students.size() > 0))
    {
      if (students.size() >= 10)
      {
        enablePullDown(true);
      }
      else
      {
        CommonUtils.showShortToast(this.context, "数据加载完毕");
        disablePullDown(true);
      }
      // Appending needs studentAdapter, which exists only once an earlier first page had rows.
      this.studentAdapter.addItems(students);
    }
    else
    {
      // An empty later page only ends loading; the list keeps what it had.
      CommonUtils.showShortToast(this.context, "数据加载完毕");
      disablePullDown(true);
    }
  }

  static void resetPage(ContactParentActivity activity)
  {
    // Page 0 makes the next requestStudents ask for the first batch and showStudents replace the
    // list.
    activity.page = 0;
  }

  static void clearSelectedUnitId(ContactParentActivity activity)
  {
    activity.selectedUnitId = null;
  }

  @Override
  public final void initLayout()
  {
    // No content view is set here; initViews inflates the query form into mainView instead.
    super.initLayout();
    enableTitleBar();
    this.context = this;
  }

  @Override
  protected final void onListItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    super.onListItemClick(adapterView, view, position, id);
    // Taps from the unit picker (id alt_listview) set a level's value; any other list is taken as
    // the student list and opens the details popup.
    if (adapterView.getId() == R.id.alt_listview)
    {
      EduUnitBean unit = (EduUnitBean)adapterView.getItemAtPosition(position);
      this.selectedUnitId = unit.getUnitId();
      this.selectedUnitName = unit.getUnitName();
      // The list's tag, set in createUnitAdapter, picks which value text gets the unit's name and
      // id; a tag outside 1 to 5 fills nothing, but the picker still closes.
      switch (((Integer)this.unitListView.getTag()).intValue())
      {
      case 1:
        this.campusText.setText(this.selectedUnitName);
        this.campusText.setTag(this.selectedUnitId);
        break;
      case 2:
        this.collegeText.setText(this.selectedUnitName);
        this.collegeText.setTag(this.selectedUnitId);
        break;
      case 3:
        this.majorText.setText(this.selectedUnitName);
        this.majorText.setTag(this.selectedUnitId);
        break;
      case 4:
        this.gradeText.setText(this.selectedUnitName);
        this.gradeText.setTag(this.selectedUnitId);
        break;
      case 5:
        this.classText.setText(this.selectedUnitName);
        this.classText.setTag(this.selectedUnitId);
        break;
      default:
        break;
      }
      // unitIds is emptied after a pick; unitIdsStr, already built from it, keeps its value.
      if (!this.unitIds.isEmpty())
        this.unitIds.clear();
      removeDetailView();
    }
    else
    {
      // Any open picker and any earlier popup are removed first, so one student popup is on screen
      // at a time.
      removeDetailView();
      if (this.popupView != null)
        removePopupView();
      StudentBean student = (StudentBean)adapterView.getItemAtPosition(position);
      showPopupView(R.layout.student_detail_pop);
      this.closeTextView = ((TextView)this.popupView.findViewById(R.id.go_main_btn));
      this.closeTextView.setOnClickListener(new ContactParentClickListener(this));
      this.studentNumText = ((ScrollTextView)this.popupView.findViewById(R.id.stu_num_value));
      this.basicInfoText = ((ScrollTextView)this.popupView.findViewById(R.id.stu_info_value));
      this.classInfoText = ((ScrollTextView)this.popupView.findViewById(R.id.stu_class_value));
      this.keeperText = ((ScrollTextView)this.popupView.findViewById(R.id.keeper1_value));
      this.keeperPhoneText = ((ScrollTextView)this.popupView.findViewById(R.id.keeper1_phone_value));
      this.secondKeeperText = ((ScrollTextView)this.popupView.findViewById(R.id.keeper2_value));
      this.secondPhoneText = ((ScrollTextView)this.popupView.findViewById(R.id.keeper2_phone_value));
      // Each missing field becomes the placeholder "暂无信息". Sex maps 0 to 女 and 1 to 男; any other
      // value, or null, becomes the placeholder.
      Integer sex = student.getSex();
      String sexText = null;
      if (sex != null)
      {
        switch (sex.intValue())
        {
        case 0:
          sexText = "女";
          break;
        case 1:
          sexText = "男";
          break;
        default:
          sexText = "暂无信息";
          break;
        }
      }
      else
      {
        sexText = "暂无信息";
      }
      String studentNum;
      if (CommonUtils.isBlank(student.getStudentNum()))
        studentNum = "暂无信息";
      else
        studentNum = student.getStudentNum();
      String studentName;
      if (CommonUtils.isBlank(student.getStudentName()))
        studentName = "暂无信息";
      else
        studentName = student.getStudentName();
      String unitName;
      if (CommonUtils.isBlank(student.getUnitName()))
        unitName = "暂无信息";
      else
        unitName = student.getUnitName();
      String keeper;
      if (CommonUtils.isBlank(student.getKeeper()))
        keeper = "暂无信息";
      else
        keeper = student.getKeeper();
      String relation;
      if (CommonUtils.isBlank(student.getRelation()))
        relation = "暂无信息";
      else
        relation = student.getRelation();
      String keeperPhone;
      if (CommonUtils.isBlank(student.getKeeperPhone()))
        keeperPhone = "暂无信息";
      else
        keeperPhone = student.getKeeperPhone();
      String secondKeeper;
      if (CommonUtils.isBlank(student.getSecondKeeper()))
        secondKeeper = "暂无信息";
      else
        secondKeeper = student.getSecondKeeper();
      String secondRelation;
      if (CommonUtils.isBlank(student.getSecondRelation()))
        secondRelation = "暂无信息";
      else
        secondRelation = student.getSecondRelation();
      String secondPhone;
      if (CommonUtils.isBlank(student.getSecondPhone()))
        secondPhone = "暂无信息";
      else
        secondPhone = student.getSecondPhone();
      this.studentNumText.setText(studentNum);
      // The bracketed part is added only when both values are real: a name with sex 1 gives
      // Name(男), while a null sex shows just the name. The test compares against the placeholder
      // text, so the placeholder must stay the same string everywhere in this method.
      if ((!studentName.equals("暂无信息")) && (!sexText.equals("暂无信息")))
        this.basicInfoText.setText(studentName + "(" + sexText + ")");
      else
        this.basicInfoText.setText(studentName);
      this.classInfoText.setText(unitName);
      if ((!keeper.equals("暂无信息")) && (!relation.equals("暂无信息")))
        this.keeperText.setText(keeper + "(" + relation + ")");
      else
        this.keeperText.setText(keeper);
      this.keeperPhoneText.setText(keeperPhone);
      if ((!secondKeeper.equals("暂无信息")) && (!secondRelation.equals("暂无信息")))
        this.secondKeeperText.setText(secondKeeper + "(" + secondRelation + ")");
      else
        this.secondKeeperText.setText(secondKeeper);
      this.secondPhoneText.setText(secondPhone);
      this.numberLabel = ((TextView)this.popupView.findViewById(R.id.stu_num_label));
      this.basicInfoLabel = ((TextView)this.popupView.findViewById(R.id.stu_info_label));
      this.classDetailLabel = ((TextView)this.popupView.findViewById(R.id.stu_class_label));
      this.keeperLabel = ((TextView)this.popupView.findViewById(R.id.keeper1_label));
      this.phoneLabel = ((TextView)this.popupView.findViewById(R.id.keeper1_phone_label));
      this.secondKeeperLabel = ((TextView)this.popupView.findViewById(R.id.keeper2_label));
      this.secondPhoneLabel = ((TextView)this.popupView.findViewById(R.id.keeper2_phone_label));
      this.numberLabel.setText("学号：");
      this.basicInfoLabel.setText("基本信息:");
      this.classDetailLabel.setText("班级:");
      this.keeperLabel.setText("监护人1：");
      this.phoneLabel.setText("电话：");
      this.secondKeeperLabel.setText("监护人2：");
      this.secondPhoneLabel.setText("电话：");
      this.slideLayout.snapToScreen(1, false);
    }
  }

  @Override
  public final void onTaskResult(Object... results)
  {
    // results[0] is a result code and only 132 is handled; then results[1] is the status and
    // results[2] the student list. Success and empty both go to showStudents, which copes with a
    // null or empty list. The two failure statuses show a reload button with their own message.
    switch (((Integer)results[0]).intValue())
    {
    case 132:
      int status = ((Integer)results[1]).intValue();
      this.studentList = ((List)results[2]);
      switch (status)
      {
      case Constants.TH_SUCC:
        showStudents(this.studentList);
        break;
      case Constants.TH_FAILD:
        showActionButton("请检查一下您的网络\n重新加载", IconMapper.getIconResId(1));
        break;
      case Constants.TH_EMPTY:
        showStudents(this.studentList);
        break;
      case Constants.TH_INTERFACE_FAILED:
        showActionButton("接口响应失败\n重新加载", IconMapper.getIconResId(1));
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
  public final void initViews()
  {
    super.initViews();
    this.rightButton.setVisibility(View.VISIBLE);
    // The query form is inflated into mainView, so every lookup below searches mainView.
    inflateContent(R.layout.contact_parent_query);
    this.tipLayout = ((LinearLayout)this.mainView.findViewById(R.id.query_tip_layout));
    this.tipLayout.setVisibility(View.VISIBLE);
    this.tipText = ((TextView)this.mainView.findViewById(R.id.query_tip_text));
    this.tipText.setText("支持学号或姓名或电话查询，也可以选择班级进行查询");
    this.searchEdit = ((EditText)this.mainView.findViewById(R.id.parent_search_input));
    this.searchEdit.setHint("请输入学号/姓名/电话");
    this.campusLayout = ((RelativeLayout)this.mainView.findViewById(R.id.query_campus_text));
    this.collegeLayout = ((RelativeLayout)this.mainView.findViewById(R.id.query_college_text));
    this.majorLayout = ((RelativeLayout)this.mainView.findViewById(R.id.query_grade_text));
    this.gradeLayout = ((RelativeLayout)this.mainView.findViewById(R.id.query_major_text));
    this.classLayout = ((RelativeLayout)this.mainView.findViewById(R.id.query_class_text));
    this.campusText = ((TextView)this.mainView.findViewById(R.id.query_campus_value));
    this.collegeText = ((TextView)this.mainView.findViewById(R.id.query_college_value));
    this.majorText = ((TextView)this.mainView.findViewById(R.id.receiver_department_edit));
    this.gradeText = ((TextView)this.mainView.findViewById(R.id.query_level4_value));
    this.classText = ((TextView)this.mainView.findViewById(R.id.query_class_value));
    this.campusLabel = ((TextView)this.mainView.findViewById(R.id.query_campus_label));
    this.collegeLabel = ((TextView)this.mainView.findViewById(R.id.query_college_label));
    this.majorLabel = ((TextView)this.mainView.findViewById(R.id.query_level3_label));
    this.gradeLabel = ((TextView)this.mainView.findViewById(R.id.receiver_grade_label));
    this.classLabel = ((TextView)this.mainView.findViewById(R.id.query_class_label));
    this.searchButton = ((Button)this.mainView.findViewById(R.id.confirm_query_btn));
    this.searchButton.setText("查询");
    this.resetButton = ((Button)this.mainView.findViewById(R.id.reselect_btn));
    this.unitRepository = new UnitDao(this.context);
    // Only levels reported by the unit store are made visible, labelled and tagged, in any order;
    // values outside 1 to 5 are skipped. If none are reported, no row gets a level tag.
    List<Integer> levels = this.unitRepository.queryUnitLevels("0");
    if (!levels.isEmpty())
    {
      // Collections.min throws on an empty list, which is why the emptiness check comes first.
      this.minLevel = Collections.min(levels);
      Iterator<Integer> iterator = levels.iterator();
      // Only the unit levels that exist are shown
      while (iterator.hasNext())
      {
        switch (iterator.next().intValue())
        {
        case 1:
          this.campusLayout.setVisibility(View.VISIBLE);
          this.campusLayout.setTag(Integer.valueOf(1));
          this.campusLabel.setText("校区");
          break;
        case 2:
          this.collegeLayout.setVisibility(View.VISIBLE);
          this.collegeLayout.setTag(Integer.valueOf(2));
          this.collegeLabel.setText("学院");
          break;
        case 3:
          this.majorLayout.setVisibility(View.VISIBLE);
          this.majorLayout.setTag(Integer.valueOf(3));
          this.majorLabel.setText("系别");
          break;
        case 4:
          this.gradeLayout.setVisibility(View.VISIBLE);
          this.gradeLayout.setTag(Integer.valueOf(4));
          this.gradeLabel.setText("年级");
          break;
        case 5:
          this.classLayout.setVisibility(View.VISIBLE);
          this.classLayout.setTag(Integer.valueOf(5));
          this.classLabel.setText("班级");
          break;
        default:
          break;
        }
      }
    }
  }

  @Override
  public final void initListeners()
  {
    super.initListeners();
    // Every row, both buttons and the title's right button each get their own
    // ContactParentClickListener for this activity.
    this.campusLayout.setOnClickListener(new ContactParentClickListener(this));
    this.collegeLayout.setOnClickListener(new ContactParentClickListener(this));
    this.majorLayout.setOnClickListener(new ContactParentClickListener(this));
    this.gradeLayout.setOnClickListener(new ContactParentClickListener(this));
    this.classLayout.setOnClickListener(new ContactParentClickListener(this));
    this.searchButton.setOnClickListener(new ContactParentClickListener(this));
    this.resetButton.setOnClickListener(new ContactParentClickListener(this));
    this.rightButton.setOnClickListener(new ContactParentClickListener(this));
  }

  @Override
  public final void initData()
  {
    super.initData();
    this.unitIds = new ArrayList();
    // The starting scope is every level-5 unit, with no parent given. For example, ids 7, 9 and 12
    // become unitIdsStr "7,9,12", and page is still 0, so the first request fetches the first
    // batch.
    this.units = this.unitRepository.queryUnitsByParent(null, Integer.valueOf(5), "0");
    Iterator<EduUnitBean> iterator = this.units.iterator();
    while (iterator.hasNext())
    {
      EduUnitBean unit = iterator.next();
      this.unitIds.add(unit.getUnitId());
    }
    if ((this.unitIds != null) && (this.unitIds.size() > 0))
      this.unitIdsStr = StringUtils.join(this.unitIds, ",");
    if (!CommonUtils.isBlank(this.unitIdsStr))
    {
      requestStudents();
      return;
    }
    showActionButton("暂无数据！", IconMapper.getIconResId(0));
  }

  @Override
  protected final void onReloadData()
  {
    super.onReloadData();
    if (!CommonUtils.isBlank(this.unitIdsStr))
    {
      // A reload starts again at page 0 with the same scope and keyword.
      this.page = 0;
      requestStudents();
      return;
    }
    showActionButton("暂无数据！", IconMapper.getIconResId(0));
  }

  @Override
  public final void onLoadMore()
  {
    super.onLoadMore();
    // A pull on the header always starts again from page 0.
    this.page = 0;
    requestStudents();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    com.baidu.mobstat.d.b(this, "ContactParentActivity");
  }

  @Override
  public void onResume()
  {
    super.onResume();
    com.baidu.mobstat.d.a(this, "ContactParentActivity");
  }

  @Override
  public final void onRefresh()
  {
    super.onRefresh();
    // The footer asks for the next page. The page is incremented before the request, so the
    // second batch is page 1.
    this.page = (1 + this.page);
    requestStudents();
  }

  public final void requestStudents()
  {
    // Every request carries the teacher's login name and password, the unit scope, the keyword,
    // the page and a limit of 10; showStudents uses the same 10 to decide whether more may follow.
    HashMap<Object, Object> params = new HashMap<>();
    params.put("loginName", this.loginTeacher.getvLoginNo());
    params.put("passWord", this.loginTeacher.getvLoginPwd());
    params.put("unitIdsStr", this.unitIdsStr);
    params.put("key", this.keyword);
    params.put("page", Integer.valueOf(this.page));
    // The module id is only sent with the first request
    if (!StringUtils.isEmpty(this.moduleId))
    {
      params.put("moudleId", this.moduleId);
      this.moduleId = null;
    }
    params.put("limit", Integer.valueOf(10));
    // The request is only queued here; nothing is shown until a result reaches onTaskResult.
    TaskService.enqueueTask(new Task(TaskType.TT_HOMEINTERACT_CONTACT_PARENT, params));
  }
}
