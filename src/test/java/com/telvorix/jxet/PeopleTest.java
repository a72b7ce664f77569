/*
 * Drives the contact, statistics, points-record, about, help and feedback screens through
 * Robolectric after signing in as a teacher, and checks list row counts, toasts, started intents
 * and the JSON held by server.data(). Each test signs in, opens a module from the main screen and
 * waits on asynchronous loads with waitUntil before it inspects views. Tests that change
 * server.data() do so before signIn, so the app's first request already sees the change. The
 * helpers at the end count data rows past header wrappers, find teacher records in server data,
 * repeat statistics requests over HTTP and choose the right picker list.
 */
package com.telvorix.jxet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvorix.jxet.activity.main.MainActivity;
import com.telvorix.jxet.bean.response.StudentBean;
import com.telvorix.jxet.bean.response.TeacherBean;

/**
 * Contacts (parents, teachers), statistics, points record, about, help and feedback, each opened
 * from the main screen the way a teacher opens it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleTest extends AppTestBase {

	// ------------------------------------------------------------------ jobs

	@Test
	public void contactParentsNarrowByUnitPageCallAndSms() {
		// Signs in as the admin; the first page of the parent list holds ten data rows, which lets
		// the footer path below be exercised.
		Activity cp = openModule(signIn(ADMIN, PASSWORD), "ContactParentActivity");
		ListView list = cp.findViewById(R.id.homeWorkList);
		// rows counts the wrapped adapter's items, so the header and the footer view never add to
		// the ten.
		waitUntil(() -> rows(list) == 10);
		// the footer loads the next page and appends it
		tap((View) cp.findViewById(R.id.footer_text).getParent());
		// Thirteen rows means the second page brought three more; the toast checked next is the
		// end-of-data message.
		waitUntil(() -> rows(list) == 13);
		assertEquals("数据加载完毕", ShadowToast.getTextOfLatestToast());
		// a pull on the header starts again from the first page
		((com.telvorix.jxet.component.RefreshListener) cp).onLoadMore();
		waitUntil(() -> rows(list) == 10);

		// Opens the query panel; each assertWhole call checks the content layout at that stage of
		// the panel.
		click(cp, R.id.titlebar_button);
		assertWhole(cp.findViewById(R.id.content_layout));
		click(cp, R.id.query_grade_text);
		assertWhole(cp.findViewById(R.id.content_layout));
		// School, grade and class are picked in that order, because a lower level is refused until
		// its parent has been chosen (see contactParentsInputChecks).
		pick(cp, "明德实验学校");
		click(cp, R.id.query_major_text);
		pick(cp, "一年级");
		click(cp, R.id.query_class_text);
		pick(cp, "一年级2班");
		assertWhole(cp.findViewById(R.id.content_layout));
		click(cp, R.id.confirm_query_btn);
		// One class narrows the list to four rows; the name typed next narrows it to a single row.
		waitUntil(() -> rows(list) == 4);
		type(cp, R.id.parent_search_input, "孙悦");
		click(cp, R.id.confirm_query_btn);
		waitUntil(() -> rows(list) == 1);

		// Builds the first data row straight from the adapter, skipping the header views, so its
		// buttons can be tapped without the row being on screen.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertTrue(texts(row).contains("孙悦(女)"));
		tap(row.findViewById(R.id.btn_dial));
		// Dialling starts an ACTION_DIAL intent with a tel: URI rather than placing a call;
		// Robolectric records it, so getNextStartedActivity returns it.
		Intent dial = shadowOf(cp).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000006", dial.getDataString());
		tap(row.findViewById(R.id.btn_sms));
		// SMS opens another activity whose student field carries the name as its text and the
		// student id as its tag.
		TextView student = next(cp).findViewById(R.id.studentValue);
		assertEquals("孙悦", student.getText().toString());
		assertEquals("5006", student.getTag());

		// Clicking the row opens a detail panel in the same window; its texts are gathered from
		// the root view of the go_main_btn view.
		list.performItemClick(row, list.getHeaderViewsCount(), 0);
		assertWhole(cp.findViewById(R.id.content_layout));
		List<String> detail = texts(cp.findViewById(R.id.go_main_btn).getRootView());
		assertTrue(detail.toString(), detail.contains("孙悦(女)") && detail.contains("13900000006") && detail.contains("一年级2班"));
	}

	@Test
	public void contactTeachersByDepartmentDetailCallAndSms() {
		// 李四 teaches three classes: a value longer than one line of the detail panel
		JsonArray classes = new JsonArray();
		for (int unit : new int[] { 101, 102, 201 })
			classes.add(unit);
		// teacher returns the live element of server.data(), so adding the array here changes what
		// the server answers.
		teacher(1002).add("teachUnits", classes);
		Activity ct = openModule(signIn(ADMIN, PASSWORD), "ContactTeacherActivity");
		ListView list = ct.findViewById(R.id.homeWorkList);
		// All six teachers are listed before any department filter is applied.
		waitUntil(() -> rows(list) == 6);
		click(ct, R.id.titlebar_button);
		assertWhole(ct.findViewById(R.id.content_layout));
		// Level 1 picks the department and level 2 the group inside it; pick uses
		// contact_teacher_dept_list here because this screen has no alt_listview.
		click(ct, R.id.contact_teacher_level1_layout);
		assertWhole(ct.findViewById(R.id.content_layout));
		pick(ct, "教务处");
		click(ct, R.id.contact_teacher_level2_layout);
		pick(ct, "数学组");
		assertWhole(ct.findViewById(R.id.content_layout));
		click(ct, R.id.contact_teacher_query_btn);
		// The group narrows the list to two teachers.
		waitUntil(() -> rows(list) == 2);

		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertTrue(texts(row).toString(), texts(row).contains("李四(男)"));
		tap(row.findViewById(R.id.btn_dial));
		Intent dial = shadowOf(ct).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
		tap(row.findViewById(R.id.btn_sms));
		TextView teacher = next(ct).findViewById(R.id.teacherValue);
		assertEquals("李四", teacher.getText().toString());
		assertEquals("1002", teacher.getTag());

		list.performItemClick(row, list.getHeaderViewsCount(), 0);
		assertWhole(ct.findViewById(R.id.content_layout));
		View close = ct.findViewById(R.id.teacher_call_btn);
		List<String> detail = texts(close.getRootView());
		assertTrue(detail.toString(), detail.contains("李四(男)") && detail.contains("13800000002") && detail.contains("数学组"));
		tap(close);
		// After the detail panel is closed, its button is gone from the activity, so findViewById
		// returns null.
		assertNull(ct.findViewById(R.id.teacher_call_btn));
	}

	@Test
	public void statisticsBySchoolWithSubscriptionsForAdmin() {
		Activity st = openModule(signIn(ADMIN, PASSWORD), "StatisticsActivity");
		// Before any unit is chosen the subscription layout is hidden.
		assertEquals(View.GONE, st.findViewById(R.id.statistics_vac_layout).getVisibility());
		click(st, R.id.titlebar_button);
		click(st, R.id.receiver_save_btn);
		// Saving with no unit chosen only shows the choose-a-unit toast.
		assertEquals("请选择教学单位", ShadowToast.getTextOfLatestToast());
		click(st, R.id.receiver_department_select_layout);
		pick(st, "明德实验学校");
		// the panel shows its hint and the picked unit whole
		assertWhole(st.findViewById(R.id.content_layout));
		click(st, R.id.receiver_save_btn);
		// The layout turning visible and the month number being filled are separate results;
		// waiting on both lets the number checks below see loaded values.
		waitUntil(() -> st.findViewById(R.id.statistics_vac_layout).getVisibility() == View.VISIBLE
				&& text(st, R.id.statistics_month_number_textview).length() > 0);
		// each number stands under its label, whole on the screen
		View shown = ((ViewGroup) st.findViewById(R.id.slideLayout)).getChildAt(0);
		assertTrue(texts(shown).toString(), texts(shown).containsAll(List.of("今日", "本周", "本月", "发送条数", "接收人次", "教师", "学生", "合计", "订购总数", "新增订购", "取消订购")));
		assertWhole(shown);
		// Sends the same request the screen made, unitId 1 at unitLevel 1, and compares its first
		// rtnData entry with what is displayed, so the test holds whatever numbers the server data
		// gives.
		JsonObject sms = post("/smsSendCount/getSendCountByUnitLevel.do", "unitId=1&unitLevel=1");
		assertEquals(sms.get("numberOfToday").getAsString(), text(st, R.id.statistics_today_number_textview));
		assertEquals(sms.get("countOfMonth").getAsString(), text(st, R.id.statistics_month_count_textview));
		JsonObject vac = post("/vacCount/getVacCountByUnitLevel.do", "unitId=1&unitLevel=1");
		assertEquals(vac.getAsJsonObject("student").get("orderNum").getAsString(), text(st, R.id.student_order_num));
		assertEquals(vac.getAsJsonObject("total").get("orderNum").getAsString(), text(st, R.id.total_order_num));
		// startsWith, because the unit name text may carry more after the school name.
		assertTrue(text(st, R.id.statistics_unit_name).startsWith("明德实验学校"));
	}

	@Test
	public void pointsRecordLoadsTheTeachersPointsPage() throws Exception {
		Activity pr = openModule(signIn(ADMIN, PASSWORD), "PointsRecordActivity");
		// shadowOf on the WebView gives the last URL it was asked to load, without rendering it.
		String url = shadowOf((WebView) pr.findViewById(R.id.points)).getLastLoadedUrl();
		// The URL must point at the test server and pass the login name, the password, top=10 and
		// moduleId=11 as query parameters.
		assertTrue(url, url.startsWith(server.baseUrl() + "/")
				&& url.endsWith("?loginName=zhangsan&passWord=123456&top=10&moduleId=11"));
		// Fetches the same URL over HTTP to show that the server answers it with the signed-in
		// teacher's points page.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("张三的积分记录"));
		}
	}

	@Test
	public void aboutShowsVersionOpensSiteAndDialsPhone() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		// The settings menu item leads to the about screen.
		click(main, R.id.menu_settings);
		Activity about = next(main);
		assertEquals("1.0", text(about, R.id.about_version_text));
		click(about, R.id.about_official_site_btn);
		// Each about button asks for confirmation in a dialog first; confirm taps OK so that the
		// intent is started.
		confirm();
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		// The site link and the phone number come from string resources, so the checks follow them
		// if they change.
		assertEquals(about.getString(R.string.about_download_url), site.getDataString());
		click(about, R.id.about_official_call_btn);
		confirm();
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:" + about.getString(R.string.phone), call.getDataString());
	}

	@Test
	public void helpOpensTheModulesIntroduction() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		// The homework menu item leads to the help module list.
		click(main, R.id.menu_homework);
		Activity help = next(main);
		pick(help, R.id.module_list, "家长通讯录");
		Activity intro = next(help);
		// Texts are gathered from the whole decor view, so the intro title and both resource
		// strings only have to appear somewhere on screen.
		List<String> shown = texts(intro.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("家长通讯录功能介绍") && shown.contains(intro.getString(R.string.exam))
				&& shown.contains(intro.getString(R.string.exam_rank)));
	}

	@Test
	public void feedbackWithModuleEmailAndVoiceIsStored() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		click(main, R.id.menu_message);
		Activity fb = next(main);
		click(fb, R.id.category);
		// The category button shows the module list; its first child must be laid out whole.
		assertWhole(((ListView) fb.findViewById(R.id.list_view)).getChildAt(0));
		pick(fb, R.id.list_view, "教师通讯录");
		assertEquals("教师通讯录", text(fb, R.id.module));
		type(fb, R.id.content, "希望增加按部门筛选。");
		type(fb, R.id.email, "t001@school.cn");
		// Primes BaseRecognizer with a phrase; after button_one, the content ends with that phrase
		// appended with no separator, as the wait below shows.
		cn.gardario.asr.BaseRecognizer.hear("通讯录很好用");
		click(fb, R.id.button_one);
		waitUntil(() -> text(fb, R.id.content).equals("希望增加按部门筛选。通讯录很好用"));
		click(fb, R.id.submit);
		waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
		// Reads the first stored feedback from server.data(); the module picked by name is stored
		// as moduleId 9.
		JsonObject stored = server.data().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
		assertEquals("希望增加按部门筛选。通讯录很好用", stored.get("content").getAsString());
		assertEquals("t001@school.cn", stored.get("email").getAsString());
		assertEquals("9", stored.get("moduleId").getAsString());
	}

	// ------------------------------------------------------------------ checks

	@Test
	public void contactParentsInputChecks() {
		Activity cp = openModule(signIn(ADMIN, PASSWORD), "ContactParentActivity");
		ListView list = cp.findViewById(R.id.homeWorkList);
		waitUntil(() -> rows(list) == 10);
		click(cp, R.id.titlebar_button);
		// a grade needs its school picked first
		click(cp, R.id.query_major_text);
		// Picking a grade before a school is refused with a toast, and no list opens.
		assertEquals("请先选择上级菜单", ShadowToast.getTextOfLatestToast());
		type(cp, R.id.parent_search_input, "王<小明");
		click(cp, R.id.confirm_query_btn);
		// A '<' in the search text is refused as an illegal character.
		assertEquals("非法字符", ShadowToast.getTextOfLatestToast());
		type(cp, R.id.parent_search_input, "13900000003");
		click(cp, R.id.confirm_query_btn);
		// A phone number is accepted as search text too and finds one parent.
		waitUntil(() -> rows(list) == 1);
		// Position 1 is used directly as the first data row, which relies on the list having
		// exactly one header view.
		assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("陈浩(男)"));
	}

	@Test
	public void contactParentsGradeWithoutClassIsRefused() {
		Activity cp = openModule(signIn(ADMIN, PASSWORD), "ContactParentActivity");
		waitUntil(() -> rows(cp.findViewById(R.id.homeWorkList)) == 10);
		click(cp, R.id.titlebar_button);
		click(cp, R.id.query_class_text);
		// A class before a grade is refused in the same way.
		assertEquals("请先选择上级菜单", ShadowToast.getTextOfLatestToast());
		click(cp, R.id.query_grade_text);
		pick(cp, "明德实验学校");
		click(cp, R.id.query_major_text);
		pick(cp, "二年级");
		click(cp, R.id.confirm_query_btn);
		// School and grade without a class get through the pickers but are refused at confirm.
		assertEquals("班级不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactTeachersRefuseAMissingNumberAndSearchByNameOrPhone() {
		// Blanking one teacher's phone before sign-in makes dial and SMS refuse with the same
		// toast.
		teacher(1006).addProperty("phone", "");
		Activity ct = openModule(signIn(ADMIN, PASSWORD), "ContactTeacherActivity");
		ListView list = ct.findViewById(R.id.homeWorkList);
		waitUntil(() -> rows(list) == 6);
		type(ct, R.id.teacher_search_input, "周八");
		click(ct, R.id.contact_teacher_query_btn);
		waitUntil(() -> rows(list) == 1);
		View row = list.getAdapter().getView(1, null, list);
		tap(row.findViewById(R.id.btn_dial));
		assertEquals("电话号码不正确或为空", ShadowToast.getTextOfLatestToast());
		// Clearing the recorded toast proves that the SMS button raised its own toast.
		ShadowToast.reset();
		tap(row.findViewById(R.id.btn_sms));
		assertEquals("电话号码不正确或为空", ShadowToast.getTextOfLatestToast());
		// Neither button started an activity.
		assertNull(shadowOf(ct).getNextStartedActivity());

		// Search by phone number.
		type(ct, R.id.teacher_search_input, "13800000003");
		click(ct, R.id.contact_teacher_query_btn);
		waitUntil(() -> rows(list) == 1 && texts(list.getAdapter().getView(1, null, list)).contains("王五(女)"));
		// reset clears the department and the text, so the next query lists everyone
		click(ct, R.id.contact_teacher_level1_layout);
		pick(ct, "校领导");
		click(ct, R.id.contact_teacher_reset_btn);
		// An empty level-1 value shows that reset cleared the department picked just before.
		assertEquals("", text(ct, R.id.contact_teacher_level1_value));
		click(ct, R.id.contact_teacher_query_btn);
		waitUntil(() -> rows(list) == 6);
	}

	/** A sex the app has no word for drops the bracket; an order state other than 0 or 1 shows no order text. */
	@Test
	public void contactRowsWithAnUnknownSexOrOrderState() {
		// Scans the students array for id 5006 and sets sex 2 before sign-in, so that row shows
		// the bare name.
		for (JsonElement s : server.data().getAsJsonArray("students"))
			if (s.getAsJsonObject().get("studentId").getAsInt() == 5006)
				s.getAsJsonObject().addProperty("sex", 2);
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity cp = openModule(main, "ContactParentActivity");
		ListView parents = cp.findViewById(R.id.homeWorkList);
		waitUntil(() -> rows(parents) == 10);
		click(cp, R.id.titlebar_button);
		type(cp, R.id.parent_search_input, "孙悦");
		click(cp, R.id.confirm_query_btn);
		waitUntil(() -> rows(parents) == 1);
		assertTrue(texts(parents.getAdapter().getView(1, null, parents)).contains("孙悦"));
		// the stand-in answers 0 or 1 only: the state is set on the bean the app was given
		((StudentBean) parents.getAdapter().getItem(1)).setIsOrder(2);
		// getView is called again after the bean has changed, so the fresh row shows state 2; its
		// sh_order text must be empty.
		assertEquals("", ((TextView) parents.getAdapter().getView(1, null, parents).findViewById(R.id.sh_order)).getText().toString());

		// The same main activity opens the teacher module; position 1 is again the first data row.
		Activity ct = openModule(main, "ContactTeacherActivity");
		ListView teachers = ct.findViewById(R.id.homeWorkList);
		waitUntil(() -> rows(teachers) == 6);
		((TeacherBean) teachers.getAdapter().getItem(1)).setIsOrder(2);
		assertEquals("", ((TextView) teachers.getAdapter().getView(1, null, teachers).findViewById(R.id.sh_order)).getText().toString());
	}

	@Test
	public void statisticsHideSubscriptionsFromAHeadTeacherOnly() {
		// 王五 leads class 201 without teaching it: his own class is queried at once, SMS counts only
		teacher(1003).add("teachUnits", new JsonArray());
		// Signs in as another teacher and clicks no panel, so the query runs as soon as the screen
		// opens.
		Activity own = openModule(signIn("wangwu", PASSWORD), "StatisticsActivity");
		waitUntil(() -> text(own, R.id.statistics_month_number_textview).length() > 0);
		// idle after the wait lets pending main-thread work finish before visibility and the unit
		// name are read.
		idle();
		assertTrue(text(own, R.id.statistics_unit_name).endsWith("二年级1班"));
		assertEquals(View.GONE, own.findViewById(R.id.statistics_vac_layout).getVisibility());
	}

	@Test
	public void feedbackChecksInOrderAndReset() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		click(main, R.id.menu_message);
		Activity fb = next(main);
		// Each case fills content and email and then submits; the toasts show the order of the
		// checks: empty content (spaces count as empty), email format, email length (26 letters
		// plus "@school.cn" is 36, over 30), then a missing module.
		String[][] cases = {
				{ "  ", "t001@school.cn", "内容不能为空" },
				{ "好用", "t001.school", "邮箱格式不正确，请重新输入" },
				{ "好用", "abcdefghijabcdefghijabcdef@school.cn", "邮箱应在30字符以内，请重新输入" },
				{ "好用", "t001@school.cn", "请选择你所反馈的模块。" } };
		for (String[] c : cases) {
			type(fb, R.id.content, c[0]);
			type(fb, R.id.email, c[1]);
			click(fb, R.id.submit);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// the counter caps the content at 180 characters as it is typed
		type(fb, R.id.content, "长".repeat(181));
		assertEquals(180, text(fb, R.id.content).length());
		assertEquals("180/180", text(fb, R.id.count));
		click(fb, R.id.category);
		pick(fb, R.id.list_view, "发送短信");
		click(fb, R.id.button_two);
		// button_two resets content, email and module; joining the three texts and expecting
		// nothing checks all three at once.
		assertEquals("", text(fb, R.id.content) + text(fb, R.id.email) + text(fb, R.id.module));
		click(fb, R.id.submit);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// No submit in this test reached the server, so the feedbacks array is still empty.
		assertEquals(0, server.data().getAsJsonArray("feedbacks").size());
	}

	// ------------------------------------------------------------------ helpers

	private JsonObject teacher(int id) {
		// Linear scan of the teachers array by teacherId; it returns the live object, so property
		// changes alter what the server serves, and an unknown id fails the test.
		for (JsonElement t : server.data().getAsJsonArray("teachers"))
			if (t.getAsJsonObject().get("teacherId").getAsInt() == id)
				return t.getAsJsonObject();
		throw new AssertionError(id);
	}

	/** One row of the stand-in's answer to a statistics request, asked as the admin. */
	private JsonObject post(String path, String form) {
		try {
			// The login and the form go in the query string rather than the body, with POST as the
			// method; ADMIN and PASSWORD are inserted without URL encoding.
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(server.baseUrl() + path
					+ "?loginName=" + ADMIN + "&passWord=" + PASSWORD + "&" + form).openConnection();
			c.setRequestMethod("POST");
			try (InputStream in = c.getInputStream()) {
				JsonObject o = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
						.getAsJsonObject();
				// Only the first rtnData element is returned; an empty array throws.
				return o.getAsJsonArray("rtnData").get(0).getAsJsonObject();
			}
		} catch (java.io.IOException e) {
			// IO errors become AssertionError, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	private static int rows(ListView list) {
		// Unwraps HeaderViewListAdapter so header and footer views are not counted; a missing
		// adapter counts as zero.
		Adapter a = list.getAdapter();
		if (a instanceof HeaderViewListAdapter)
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		return a == null ? 0 : a.getCount();
	}

	/** Taps the row showing {@code name} in the unit or department picker. */
	private void pick(Activity a, String name) {
		// Uses alt_listview when the activity has one, otherwise the teacher department list, then
		// hands over to the pick that takes an id.
		pick(a, a.findViewById(R.id.alt_listview) != null ? R.id.alt_listview : R.id.contact_teacher_dept_list, name);
	}

	/** Taps the OK button of the message dialog on screen. */
	private void confirm() {
		// Acts on the most recent dialog, then calls idle so that work posted by the OK handler
		// runs before the caller looks for a started intent.
		Dialog d = ShadowDialog.getLatestDialog();
		tap(d.findViewById(R.id.messageDialogOK));
		idle();
	}
}
