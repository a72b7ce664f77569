/*
 * Exercises homework sending and querying, receipts and the exam score screens through
 * Robolectric, checking both what the screens show and what lands in server.data(). Sending tests
 * note the size of the homeworks array before tapping send, wait for it to grow, read the new
 * entry at the old size and find its recipients in homeworkDetails. rows copies a collection while
 * holding the lock on server.data(). The daily-limit test seeds SendCountDao so that the captcha
 * appears. The date helpers format now plus whole days for the schedule and range checks.
 */
package com.telvorix.jxet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvorix.jxet.activity.main.MainActivity;
import com.telvorix.jxet.activity.sub.ExamClsStudentSubjectActivity;
import com.telvorix.jxet.activity.sub.HomeWorkDetailActivity;
import com.telvorix.jxet.activity.sub.QExamClassActivity;
import com.telvorix.jxet.activity.sub.QExamStudentActivity;
import com.telvorix.jxet.bean.response.HomeWorkBean;
import com.telvorix.jxet.bean.response.UnitStudentOrDeptTeacherBean;
import com.telvorix.jxet.dao.SendCountDao;
import com.telvorix.jxet.util.CaptchaGenerator;

import cn.gardario.asr.BaseRecognizer;

/** Homework (send, query, receipts) and exam scores, from the main menu against the backend stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SchoolTest extends AppTestBase {

	/**
	 * Today as yyyy-MM-dd in the default time zone, computed once when the class loads; titles and
	 * send counts are compared against it.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	// ------------------------------------------------------------------ jobs

	@Test
	public void sendsHomeworkToAClassWithVoiceInput() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity s = openModule(main, "SendWorkActivity");
		// pickClass chooses one class through the receiver panel and confirms it.
		pickClass(s, "一年级1班");
		assertEquals("一年级1班", text(s, R.id.receiver_value));
		click(s, R.id.subject_row);
		assertWhole(s.findViewById(R.id.content_layout));
		pick(s, R.id.leader_listview, "语文");
		// Choosing the subject fills the title with today's date, the subject and the homework
		// suffix.
		assertEquals(TODAY + "语文作业", text(s, R.id.title_value));
		// Primes the recognizer; title_button starts voice input, and the phrase is put after a
		// fixed greeting that names the subject.
		BaseRecognizer.hear("背诵第二课");
		click(s, R.id.title_button);
		idle();
		assertEquals("家长您好！今天的语文作业如下：背诵第二课", text(s, R.id.content_value));

		// The count is taken first so that the new entry is found at index before.
		int before = rows("homeworks").size();
		click(s, R.id.tool_right);
		waitUntil(() -> rows("homeworks").size() > before);
		JsonObject hw = rows("homeworks").get(before);
		assertEquals(TODAY + "语文作业", hw.get("title").getAsString());
		assertEquals(101, hw.get("unitId").getAsInt());
		assertEquals(1, hw.get("subjectId").getAsInt());
		// The class has five students, so five detail rows are stored for the homework.
		assertEquals(5, detailsOf(hw.get("homeworkId").getAsInt()).size());
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("发送成功!"));
		assertEquals("", text(s, R.id.receiver_value));
		// A successful send clears the receiver and leaves today's SendCountDao count under "2" at
		// 1.
		assertEquals(Integer.valueOf(1), new SendCountDao(s).querySendCount(TODAY, "2"));
	}

	@Test
	public void sendsHomeworkToStudentsPickedFromTheClass() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity s = openModule(main, "SendWorkActivity");
		// Opens the receiver panel at class level, picks one class and closes the list before the
		// student level is opened.
		click(s, R.id.class_row);
		click(s, R.id.class_layout);
		pick(s, R.id.leader_listview, "一年级1班");
		click(s, R.id.closebtn);
		click(s, R.id.student_layout);
		// Waits for the student list to replace the class list and hold five students.
		waitUntil(() -> s.findViewById(R.id.leader_listview) != null && count(s.findViewById(R.id.leader_listview)) == 5);
		// an order state other than 0 or 1 (the stand-in answers those only) cannot be picked, as with 0
		ListView students = s.findViewById(R.id.leader_listview);
		int p = positionOf(students, "王小明");
		((UnitStudentOrDeptTeacherBean) students.getAdapter().getItem(p)).setIsOrder(2);
		assertTrue(texts(row(students, p)).contains("王小明(未订购)"));
		pick(s, R.id.leader_listview, "陈浩");
		pick(s, R.id.leader_listview, "赵雨涵");
		assertWhole(s.findViewById(R.id.content_layout));
		click(s, R.id.closebtn);
		assertWhole(s.findViewById(R.id.content_layout));
		click(s, R.id.addstudent_button);
		// The order of the two names is not fixed, so the pattern accepts either.
		assertTrue(text(s, R.id.receiver_value).matches("陈浩,赵雨涵|赵雨涵,陈浩"));
		click(s, R.id.subject_row);
		pick(s, R.id.leader_listview, "语文");
		int before = rows("homeworks").size();
		click(s, R.id.tool_right);
		waitUntil(() -> rows("homeworks").size() > before);
		List<String> names = new ArrayList<>();
		for (JsonObject d : detailsOf(rows("homeworks").get(before).get("homeworkId").getAsInt()))
			names.add(d.get("userName").getAsString());
		// Only the two picked students got detail rows; they are compared as a set.
		assertEquals(Set.of("陈浩", "赵雨涵"), new HashSet<>(names));
	}

	/** Classes ticked and all unticked again get no homework, though the back key left the panel. */
	@Test
	public void untickedClassesGetNoHomework() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity s = openModule(main, "SendWorkActivity");
		// Confirms one class first, then reopens the panel and toggles: class 1 off, class 2 on
		// and off again.
		pickClass(s, "一年级1班");
		click(s, R.id.class_row);
		click(s, R.id.class_layout);
		pick(s, R.id.leader_listview, "一年级1班");
		pick(s, R.id.leader_listview, "一年级2班");
		pick(s, R.id.leader_listview, "一年级2班");
		// The back key leaves the panel instead of addstudent_button.
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		click(s, R.id.subject_row);
		pick(s, R.id.leader_listview, "语文");
		int before = rows("homeworks").size();
		click(s, R.id.tool_right);
		// The send is refused with a prompt dialog, and the homeworks count is unchanged.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("发送提示"));
		assertEquals(before, rows("homeworks").size());
	}

	@Test
	public void queriesTodaysHomeworkAndOpensItsReceipts() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity q = openModule(main, "QWorkActivity");
		ListView list = q.findViewById(R.id.homeWorkList);
		// Four homeworks are listed before filtering; titles reads only HomeWorkBean items, so
		// header and footer entries are skipped.
		waitUntil(() -> titles(list).size() == 4);
		click(q, R.id.titlebar_button);
		click(q, R.id.timeLayout);
		assertWhole(q.findViewById(R.id.content_layout));
		click(q, R.id.optionRow1);
		// optionRow1 is the today choice.
		assertEquals("当天", text(q, R.id.timeText));
		assertWhole(q.findViewById(R.id.content_layout));
		click(q, R.id.searchButton);
		waitUntil(() -> titles(list).equals(List.of("课文朗读")));

		int at = positionOf(list, "课文朗读");
		// Clicking the row expands it; the row is rebuilt from the adapter afterwards so that
		// selected_layout can be seen as visible.
		list.performItemClick(row(list, at), at, at);
		idle();
		View row = row(list, at);
		assertEquals(View.VISIBLE, row.findViewById(R.id.selected_layout).getVisibility());
		tap(row.findViewById(R.id.detail_button));
		HomeWorkDetailActivity d = (HomeWorkDetailActivity) next(q);
		ListView receipts = d.findViewById(R.id.homeWorkList);
		// Five receipts; the first data row after the headers shows the receiver and the
		// completion state.
		waitUntil(() -> count(receipts) == 5);
		List<String> shown = texts(row(receipts, receipts.getHeaderViewsCount()));
		assertTrue(shown.toString(), shown.contains("接收人:王小明") && shown.contains("完成情况:完成"));
	}

	@Test
	public void showsAClassExamsStatisticsAndRecomputesThemAfterNewLines() {
		Activity e = classExams();
		assertWhole(e.findViewById(R.id.content_layout));
		pick(e, R.id.eventList, "期中考试");
		click(e, R.id.queryButton);
		QExamClassActivity c = (QExamClassActivity) next(e);
		ListView stats = c.findViewById(R.id.studentListView);
		// Three subject rows of statistics and one exam for this class.
		waitUntil(() -> count(stats) == 3);
		assertEquals(1, count(c.findViewById(R.id.examListView)));
		assertTrue(texts(c.findViewById(R.id.examNameView)).contains("期中考试[期中考试]"));
		List<String> chinese = texts(row(stats, 0));
		assertTrue(chinese.toString(), chinese.contains("语文") && chinese.contains("80.6") && chinese.contains("4"));
		// every label and value of a subject's statistics lies whole beside the exam list
		assertWhole(stats.getChildAt(0));

		tap(row(stats, 0).findViewById(R.id.subScore_setting));
		Dialog lines = ShadowDialog.getLatestDialog();
		// the filled-in lines keep their labels in sight
		assertTrue(texts(lines.getWindow().getDecorView()).containsAll(List.of("满分", "优秀分", "及格分")));
		// Raising the excellence line to 95 and the pass line to 80 makes the app recompute; with
		// the five students of this class, three at pass is 60.00% and one at excellence is
		// 20.00%.
		setText(lines, R.id.setscore_excellencescore, "95");
		setText(lines, R.id.setscore_passscore, "80");
		tap(lines.findViewById(R.id.setscore_save));
		waitUntil(() -> texts(row(stats, 0)).contains("60.00%"));
		chinese = texts(row(stats, 0));
		assertTrue(chinese.toString(), chinese.contains("1") && chinese.contains("20.00%") && chinese.contains("3"));
		// The saved lines are read back from the first subject of exam 1 in server.data().
		JsonObject line = exam(1).getAsJsonArray("subjects").get(0).getAsJsonObject();
		assertEquals(95, line.get("excellence").getAsInt());
		assertEquals(80, line.get("pass").getAsInt());

		// filterText opens the per-student subject scores: the first student is shown and the user
		// list holds five students.
		click(c, R.id.filterText);
		ExamClsStudentSubjectActivity st = (ExamClsStudentSubjectActivity) next(c);
		ListView scores = st.findViewById(R.id.all_score_list);
		waitUntil(() -> count(scores) == 3);
		assertEquals("王小明", text(st, R.id.subject_first));
		assertEquals(5, count(st.findViewById(R.id.user_list)));
		assertTrue(texts(row(scores, 0)).containsAll(List.of("语文", "92.0")));
	}

	@Test
	public void showsAStudentsExamsAndScores() {
		Activity e = classExams();
		pick(e, R.id.eventList, "月考");
		// After the month test type is picked, secondRow lists the class's five students.
		click(e, R.id.secondRow);
		waitUntil(() -> e.findViewById(R.id.eventList) != null && count(e.findViewById(R.id.eventList)) == 5);
		pick(e, R.id.eventList, "李小红");
		assertEquals("李小红", text(e, R.id.tabTitle2));
		click(e, R.id.queryButton);
		QExamStudentActivity st = (QExamStudentActivity) next(e);
		ListView scores = st.findViewById(R.id.exam_score_result_list);
		waitUntil(() -> count(scores) == 2);
		// only the chosen type: the month test, not the midterm
		assertEquals(1, count(st.findViewById(R.id.exam_score_list)));
		assertEquals("一年级1班李小红第一次月考", text(st, R.id.exam_score_title));
		assertTrue(texts(row(scores, 1)).containsAll(List.of("数学", "86.0")));
	}

	// ------------------------------------------------------------------ rules

	@Test
	public void sendChecksTheFormTheScheduleAndTheDailyLimit() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity s = openModule(main, "SendWorkActivity");
		click(s, R.id.tool_right);
		// An empty form fails the first check.
		assertEquals("班级/科目/标题/内容不能为空", ShadowToast.getTextOfLatestToast());
		pickClass(s, "一年级2班");
		click(s, R.id.subject_row);
		pick(s, R.id.leader_listview, "语文");
		// Sixteen characters exceed the 15-character limit.
		type(s, R.id.title_value, "一二三四五六七八九十一二三四五六");
		click(s, R.id.tool_right);
		assertEquals("标题不能超过15个字", ShadowToast.getTextOfLatestToast());
		type(s, R.id.title_value, "周末作业");
		((TextView) s.findViewById(R.id.time_value)).setText(time(-1));
		click(s, R.id.tool_right);
		assertEquals("定时时间应大于当前时间", ShadowToast.getTextOfLatestToast());
		((TextView) s.findViewById(R.id.time_value)).setText(time(40));
		click(s, R.id.tool_right);
		assertEquals("定时时间应在一月以内", ShadowToast.getTextOfLatestToast());

		// zhangsan may send 20 a day; the 21st asks for the captcha first
		SendCountDao counts = new SendCountDao(s);
		// Seeds today's count under "2" at 19, so this send opens the captcha dialog before
		// anything is sent.
		counts.insertSendCount(TODAY, "2");
		counts.updateSendCount("2", 19);
		String at = time(1);
		((TextView) s.findViewById(R.id.time_value)).setText(at);
		int before = rows("homeworks").size();
		click(s, R.id.tool_right);
		Dialog captcha = ShadowDialog.getLatestDialog();
		assertTrue(captcha.isShowing());
		// A wrong code shows an error toast and keeps the dialog open; the right code is read back
		// from CaptchaGenerator.
		setText(captcha, R.id.code_text, "wrong");
		tap(captcha.findViewById(R.id.dialog_ok_btn));
		assertEquals("验证码输入错误，请重新输入。", ShadowToast.getTextOfLatestToast());
		assertTrue(captcha.isShowing());
		setText(captcha, R.id.code_text, CaptchaGenerator.getInstance().getCode());
		tap(captcha.findViewById(R.id.dialog_ok_btn));
		assertFalse(captcha.isShowing());
		waitUntil(() -> rows("homeworks").size() > before);
		JsonObject hw = rows("homeworks").get(before);
		assertEquals("周末作业", hw.get("title").getAsString());
		// The scheduled time is stored as typed, and the class has four students, so four detail
		// rows are stored.
		assertEquals(at, hw.get("sendTime").getAsString());
		assertEquals(4, detailsOf(hw.get("homeworkId").getAsInt()).size());
	}

	@Test
	public void homeworkQueryPagesByTen() {
		JsonObject first = rows("homeworks").get(0);
		// Eight copies of the first homework with new ids and titles bring the total from four to
		// twelve, past one page of ten.
		for (int k = 0; k < 8; k++) {
			JsonObject more = first.deepCopy();
			more.addProperty("homeworkId", 900 + k);
			more.addProperty("sendId", 900 + k);
			more.addProperty("title", "加练" + k);
			server.data().getAsJsonArray("homeworks").add(more);
		}
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity q = openModule(main, "QWorkActivity");
		ListView list = q.findViewById(R.id.homeWorkList);
		waitUntil(() -> titles(list).size() >= 10);
		// If the first page stops at ten, the footer is tapped for the rest; if all twelve came at
		// once, the tap is skipped.
		if (titles(list).size() == 10) {
			// The footer is the last adapter position.
			View footer = row(list, list.getAdapter().getCount() - 1);
			tap((View) footer.findViewById(R.id.footer_text).getParent());
		}
		waitUntil(() -> titles(list).size() == 12);
		assertEquals("数据加载完毕", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scoreLinesAreCheckedBeforeSavingAndARefusedSaveIsReported() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity e = openModule(main, "QExamActivity");
		chooseClass(e, "一年级", "一年级2班");
		click(e, R.id.queryButton);
		QExamClassActivity c = (QExamClassActivity) next(e);
		ListView stats = c.findViewById(R.id.studentListView);
		waitUntil(() -> count(stats) == 3);
		// Row 1 is the second subject of this class.
		tap(row(stats, 1).findViewById(R.id.subScore_setting));
		Dialog lines = ShadowDialog.getLatestDialog();
		// Each case leaves one field empty, blank or not a number, in field order (full,
		// excellent, pass); each case gives its own toast and the dialog stays open.
		String[][] cases = { { "", "90", "60", "请输入满分分数。" }, { "1o0", "90", "60", "满分分数格式不正确" },
				{ "100", " ", "60", "请输入优秀分数。" }, { "100", "9x", "60", "优秀分数格式不正确" },
				{ "100", "90", "", "请输入及格分数。" }, { "100", "90", "6o", "及格分数格式不正确" } };
		for (String[] k : cases) {
			setText(lines, R.id.setscore_fullscore, k[0]);
			setText(lines, R.id.setscore_excellencescore, k[1]);
			setText(lines, R.id.setscore_passscore, k[2]);
			tap(lines.findViewById(R.id.setscore_save));
			assertEquals(k[3], ShadowToast.getTextOfLatestToast());
			assertTrue(lines.isShowing());
		}
		// the stand-in refuses a pass line above full marks
		setText(lines, R.id.setscore_passscore, "120");
		tap(lines.findViewById(R.id.setscore_save));
		waitUntil(() -> "分数设置失败。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(60, exam(2).getAsJsonArray("subjects").get(1).getAsJsonObject().get("pass").getAsInt());
	}

	@Test
	public void examQueryNeedsAClassOrStudentAndReportsEmptyResults() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity e = openModule(main, "QExamActivity");
		click(e, R.id.queryButton);
		// A query with nothing chosen is refused.
		assertEquals("请至少输入班级或学生进行考试查询！", ShadowToast.getTextOfLatestToast());
		chooseClass(e, "二年级", "二年级1班");
		((TextView) e.findViewById(R.id.tabTitle4)).setText(day(1));
		((TextView) e.findViewById(R.id.tabTitle5)).setText(day(0));
		click(e, R.id.queryButton);
		assertEquals("开始时间应小于结束时间！", ShadowToast.getTextOfLatestToast());
		((TextView) e.findViewById(R.id.tabTitle5)).setText(day(30));
		click(e, R.id.queryButton);
		Activity c = next(e);
		waitUntil(() -> c.findViewById(R.id.action_button).getVisibility() == View.VISIBLE);
		assertEquals("暂无数据！", text(c, R.id.action_button));
	}

	/** The date picker opens on a text of only year and month, at the month's first day. */
	@Test
	public void examDatePickerOpensOnAYearAndMonth() {
		Activity e = openModule(signIn(ADMIN, PASSWORD), "QExamActivity");
		((TextView) e.findViewById(R.id.tabTitle4)).setText("2024-05");
		click(e, R.id.fourthRow);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
		assertEquals("2024-05-01", text(e, R.id.tabTitle4));
	}

	// ------------------------------------------------------------------ helpers

	/** The exam query with 一年级1班 chosen and its exam list shown. */
	private Activity classExams() {
		Activity e = openModule(signIn(ADMIN, PASSWORD), "QExamActivity");
		chooseClass(e, "一年级", "一年级1班");
		// thirdRow opens the exam list, which holds four entries for this class.
		click(e, R.id.thirdRow);
		waitUntil(() -> e.findViewById(R.id.eventList) != null && count(e.findViewById(R.id.eventList)) == 4);
		return e;
	}

	/** Receiver panel: the class level, one class, close the list, confirm. */
	private void pickClass(Activity s, String name) {
		// Checks the panel after the pick and after closing the list, then the first slide child
		// after confirming.
		click(s, R.id.class_row);
		click(s, R.id.class_layout);
		pick(s, R.id.leader_listview, name);
		assertWhole(s.findViewById(R.id.content_layout));
		click(s, R.id.closebtn);
		assertWhole(s.findViewById(R.id.content_layout));
		click(s, R.id.addstudent_button);
		assertWhole(((ViewGroup) s.findViewById(R.id.slideLayout)).getChildAt(0));
	}

	/** Exam query: open the unit panel, pick the school, the grade, then the class, confirm. */
	private void chooseClass(Activity e, String grade, String name) {
		// seriesRow, yearRow and classRow open the school, grade and class lists in turn, all in
		// eventList; tabTitle1 then shows the class.
		click(e, R.id.firstRow);
		click(e, R.id.seriesRow);
		pick(e, R.id.eventList, "明德实验学校");
		click(e, R.id.yearRow);
		pick(e, R.id.eventList, grade);
		click(e, R.id.classRow);
		pick(e, R.id.eventList, name);
		assertWhole(e.findViewById(R.id.content_layout));
		click(e, R.id.nextButton);
		assertEquals(name, text(e, R.id.tabTitle1));
		assertWhole(((ViewGroup) e.findViewById(R.id.slideLayout)).getChildAt(0));
	}

	private static int positionOf(ListView list, String text) {
		// First adapter position whose freshly built row contains the text; positions include the
		// headers.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (texts(row(list, i)).contains(text))
				return i;
		throw new AssertionError("no row " + text);
	}

	private static View row(ListView list, int position) {
		// Builds a new view with no convertView, so it reflects the adapter's current data rather
		// than what is on screen.
		return list.getAdapter().getView(position, null, list);
	}

	/** Data rows of a list (headers and footers left out). */
	private static int count(ListView list) {
		ListAdapter a = list.getAdapter();
		// Subtracts the header and footer counts from the adapter total.
		return a == null ? 0 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static List<String> titles(ListView list) {
		List<String> out = new ArrayList<>();
		// Only HomeWorkBean items count; a missing adapter gives an empty list.
		if (list.getAdapter() != null)
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				if (list.getAdapter().getItem(i) instanceof HomeWorkBean)
					out.add(((HomeWorkBean) list.getAdapter().getItem(i)).getTitle());
		return out;
	}

	private static void setText(Dialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	private static List<String> dialogTexts() {
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private List<JsonObject> rows(String collection) {
		List<JsonObject> out = new ArrayList<>();
		// Holds the lock on server.data() while copying, so the list is a snapshot, though the
		// JsonObjects in it are still the live ones.
		synchronized (server.data()) {
			for (JsonElement x : server.data().getAsJsonArray(collection))
				out.add(x.getAsJsonObject());
		}
		return out;
	}

	private List<JsonObject> detailsOf(int homeworkId) {
		List<JsonObject> out = new ArrayList<>();
		// Keeps only the detail rows whose homeworkId matches.
		for (JsonObject d : rows("homeworkDetails"))
			if (d.get("homeworkId").getAsInt() == homeworkId)
				out.add(d);
		return out;
	}

	private JsonObject exam(int id) {
		for (JsonObject x : rows("exams"))
			if (x.get("examId").getAsInt() == id)
				return x;
		throw new AssertionError("no exam " + id);
	}

	private static String day(int days) {
		// Offsets by whole days of 86400000 ms; the long multiplication avoids int overflow, since
		// 30 days is 2,592,000,000 ms, past the int range.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
	}

	private static String time(int days) {
		// The same offset with the time of day, in the form the send screen's time field takes.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
	}
}
