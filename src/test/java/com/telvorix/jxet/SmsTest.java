/*
 * These tests drive the SMS send screen through Robolectric. Each test first signs in and opens
 * the screen from the main menu, then works its pickers, time wheels, voice button and captcha
 * dialog the way a user would. Results are checked in three places: on screen (toasts, dialogs,
 * field texts), in the server's live data (the "sends" and "collects" arrays), and in the local
 * SendCountDao counts. The pick and listShows helpers build every row of each shown list, so rows
 * that have scrolled out of view can still be found. The forResult and returnTo helpers pass a
 * picker screen's result back to the send screen through the activity shadow.
 */
package com.telvorix.jxet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvorix.jxet.activity.main.MainActivity;
import com.telvorix.jxet.dao.SendCountDao;
import com.telvorix.jxet.util.CaptchaGenerator;

import cn.gardario.asr.BaseRecognizer;

/** Send SMS with its pickers, schedule, voice and captcha, from the main menu against the backend stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsTest extends AppTestBase {

	/**
	 * Most tests send this message. It is well past the ten-character minimum that sendChecks runs
	 * into with 请准时到校.
	 */
	private static final String CONTENT = "明天上午八点返校参加开学典礼，请准时到校。";

	/**
	 * Signs in as ADMIN and opens the SendSMSActivity module. It returns only after footer_layout
	 * stops showing, so the first tap a test makes never runs before the screen reaches that
	 * state.
	 */
	private Activity openSms() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity sms = openModule(main, "SendSMSActivity");
		waitUntil(() -> !sms.findViewById(R.id.footer_layout).isShown());
		return sms;
	}

	/** Taps the row of a shown list with a text containing the label (or equal to it, when exact), or a button of that row. */
	private void pick(Activity a, String label, int buttonId, boolean exact) {
		View root = a.getWindow().getDecorView();
		// Every shown ListView in the window is searched, in the order views returns them. If a
		// label appears in two shown lists, the first list wins.
		for (ListView l : views(root, ListView.class)) {
			if (!l.isShown())
				continue;
			// Each row is built afresh with getView(i, null, l) rather than read from the laid-out
			// children, so rows scrolled out of view are searched as well.
			for (int i = 0; i < l.getAdapter().getCount(); i++) {
				View row = l.getAdapter().getView(i, null, l);
				// With exact false, any text in the row that contains the label matches. For
				// example, 一年级 also matches a 一年级1班 row, so the first such row in adapter order is
				// taken.
				if (row != null && texts(row).stream().anyMatch(t -> exact ? t.equals(label) : t.contains(label))) {
					// buttonId 0 clicks the row itself through the list's item-click listener. Any
					// other id taps that child of the freshly built row, which only works if the
					// adapter set a listener on it inside getView.
					if (buttonId == 0)
						l.performItemClick(row, i, i);
					else
						tap(row.findViewById(buttonId));
					idle();
					return;
				}
			}
		}
		// The failure message lists every text in the window, so a wrong or missing label can be
		// seen in the report.
		fail("no row " + label + " in " + texts(root));
	}

	private void pick(Activity a, String label) {
		pick(a, label, 0, false);
	}

	private void pick(Activity a, String label, int buttonId) {
		pick(a, label, buttonId, false);
	}

	private boolean listShows(Activity a, String label) {
		return listShows(a, label, false);
	}

	/**
	 * Uses the same row scan as pick but only reports whether a row matches. Unlike pick, it skips
	 * lists whose adapter is still null, so it can be polled with waitUntil while a list is
	 * loading.
	 */
	private boolean listShows(Activity a, String label, boolean exact) {
		for (ListView l : views(a.getWindow().getDecorView(), ListView.class))
			if (l.isShown() && l.getAdapter() != null)
				for (int i = 0; i < l.getAdapter().getCount(); i++) {
					View row = l.getAdapter().getView(i, null, l);
					if (row != null && texts(row).stream().anyMatch(t -> exact ? t.equals(label) : t.contains(label)))
						return true;
				}
		return false;
	}

	/** The back view the picker panel shows. */
	private void back(Activity a) {
		// backView is tried before ques_person_back, and the first of them that is shown gets
		// tapped. fail is reached only when neither is shown.
		for (int id : new int[] { R.id.backView, R.id.ques_person_back })
			for (View v : views(a.getWindow().getDecorView(), View.class))
				if (v.getId() == id && v.isShown()) {
					tap(v);
					idle();
					return;
				}
		fail("no back view");
	}

	private JsonArray sends() {
		// This is the server's live array, not a copy, so a size taken before a send can be
		// compared with the size afterwards.
		return server.data().getAsJsonArray("sends");
	}

	private JsonObject lastSend() {
		// Relies on new sends being appended at the end. With an empty array, get(-1) throws.
		return sends().get(sends().size() - 1).getAsJsonObject();
	}

	private static String ids(JsonObject send, String key) {
		// Returns the id array as JSON text, such as [5001,5002], so tests compare strings or
		// match regular expressions instead of parsing.
		return send.getAsJsonObject("recipients").get(key).toString();
	}

	private String toast() {
		// Only the most recent toast is visible. A check made straight after a tap therefore
		// relies on that tap having shown a new toast.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Students 王小明 and 李小红 of 一年级1班, picked through school, grade and class. */
	private void pickStudents(Activity sms) {
		// The school, grade and class pickers are opened in that order, and each is closed with
		// back before the next row is tapped.
		click(sms, R.id.studentRow);
		click(sms, R.id.level3Row);
		pick(sms, "明德实验学校");
		back(sms);
		click(sms, R.id.level4Row);
		pick(sms, "一年级");
		back(sms);
		click(sms, R.id.level5Row);
		pick(sms, "一年级1班");
		back(sms);
		assertWhole(sms.findViewById(R.id.content_layout));
		click(sms, R.id.roleRow);
		// The people list may not hold the students yet, so this waits for 王小明 before picking.
		waitUntil(() -> listShows(sms, "王小明"));
		assertWhole(sms.findViewById(R.id.content_layout));
		pick(sms, "王小明");
		// Each tap ticks a row. Tapping 李小红 a second time would untick her, as tapRows shows.
		pick(sms, "李小红");
		back(sms);
		click(sms, R.id.confirmButton);
		assertWhole(((ViewGroup) sms.findViewById(R.id.slideLayout)).getChildAt(0));
	}

	/** Sends and waits for the result dialog; returns its text. */
	private String send(Activity sms) {
		click(sms, R.id.btnSend);
		// The wait ends only when the latest dialog is showing and contains 发送提示, so an older or
		// hidden dialog is not mistaken for the result.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发送提示"));
		// The texts are joined with "|" so that callers can look for 发送成功! with contains.
		return String.join("|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
	}

	/** Taps the button that opens a screen for a result and returns that screen; returnTo hands the result back. */
	private Activity forResult(Activity sms, int buttonId) {
		click(sms, buttonId);
		return next(sms);
	}

	private void returnTo(Activity sms, Activity picker) {
		// The picker must already have called finish, so a pick that did not close its screen
		// fails here.
		assertTrue(picker.isFinishing());
		// getNextStartedActivityForResult removes the request it returns, so each forResult can be
		// matched by one returnTo. receiveResult then delivers the picker's result code and intent
		// to sms under that request's code.
		Intent request = shadowOf(sms).getNextStartedActivityForResult().intent;
		shadowOf(sms).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
	}

	/** Turns a wheel of the shown time dialog until its middle row reads value, as a finger would. */
	private void wheel(Dialog d, int listId, String value) {
		ListView l = d.findViewById(listId);
		// Searching starts two rows below the first visible row and looks at most 200 positions
		// ahead. A value outside that range makes the test fail.
		int first = l.getFirstVisiblePosition();
		for (int p = first + 2; p < first + 200; p++) {
			if (value.equals(l.getItemAtPosition(p))) {
				// Makes the found row the third visible one. For example, with first visible row
				// 10 and "03" at position 14, setSelection(12) is called.
				l.setSelection(p - 2);
				idle();
				// setSelection alone does not report the end of a scroll. The idle state a
				// finger's release would bring is therefore handed to the scroll listener the
				// shadow recorded on the list.
				AbsListView.OnScrollListener s = shadowOf(l).getOnScrollListener();
				s.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
				idle();
				return;
			}
		}
		fail("no " + value);
	}

	/** Picks a send time offset from now through the time dialog; returns the day picked (yyyy-MM-dd). */
	private String schedule(Activity sms, int field, int amount) {
		click(sms, R.id.sendTimeButton);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// The target time is now plus amount of field. DAY_OF_MONTH with -1 gives yesterday, which
		// sendChecks expects to be refused.
		Calendar c = Calendar.getInstance();
		c.add(field, amount);
		Date at = c.getTime();
		// The year, month and day wheels are turned in that order, with each value formatted as
		// the wheel lists it: yyyy, or zero-padded MM and dd.
		wheel(d, R.id.year_list, new SimpleDateFormat("yyyy").format(at));
		wheel(d, R.id.month_list, new SimpleDateFormat("MM").format(at));
		wheel(d, R.id.day_list, new SimpleDateFormat("dd").format(at));
		tap(d.findViewById(R.id.confirm));
		idle();
		// Only the day is returned, because the time-of-day wheels are left as they were. Callers
		// therefore compare with startsWith.
		return new SimpleDateFormat("yyyy-MM-dd").format(at);
	}

	@Test
	public void sendToStudentsOfAClass() {
		Activity sms = openSms();
		int before = sends().size();
		pickStudents(sms);
		// The field does not fix the order of the two names, so the reversed order is rewritten
		// before comparing.
		assertEquals("王小明,李小红", text(sms, R.id.studentValue).replace("李小红,王小明", "王小明,李小红"));
		type(sms, R.id.contentEdit, CONTENT);
		assertTrue(send(sms).contains("发送成功!"));
		assertEquals(before + 1, sends().size());
		JsonObject send = lastSend();
		assertEquals(CONTENT, send.get("content").getAsString());
		assertEquals("张三", send.get("sign").getAsString());
		// The regular expression accepts the two student ids in either order.
		assertTrue(ids(send, "studentIds").matches("\\[(5001,5002|5002,5001)\\]"));
		// The student field is emptied after a successful send.
		assertEquals("", text(sms, R.id.studentValue));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// This reads the count stored under today and "1". After this one send it is 1.
		assertEquals(Integer.valueOf(1), new SendCountDao(sms).querySendCount(today, "1"));
	}

	@Test
	public void sendToTeachersOfADepartment() {
		Activity sms = openSms();
		click(sms, R.id.teacherRow);
		click(sms, R.id.level1Row);
		pick(sms, "教务处");
		back(sms);
		// After back, the picked department is shown in level1Value.
		assertEquals("教务处", text(sms, R.id.level1Value));
		assertWhole(sms.findViewById(R.id.content_layout));
		click(sms, R.id.roleRow);
		waitUntil(() -> listShows(sms, "周八"));
		pick(sms, "周八");
		back(sms);
		click(sms, R.id.confirmButton);
		assertEquals("周八", text(sms, R.id.teacherValue));
		// the code refuses mixing teachers and students
		click(sms, R.id.studentRow);
		// The student row refuses while a teacher is already chosen, and its toast says why.
		assertEquals("老师和学生不能同时发送", toast());
		click(sms, R.id.signSelectButton);
		// The sign list opens with 张三 in it. Picking 一年级1班班主任 then copies it into signEdit, and
		// the send stores it as sign.
		assertTrue(listShows(sms, "张三"));
		pick(sms, "一年级1班班主任");
		assertEquals("一年级1班班主任", text(sms, R.id.signEdit));
		type(sms, R.id.contentEdit, "各位老师：周五下午两点在会议室开会，请准时参加。");
		assertTrue(send(sms).contains("发送成功!"));
		// Only teacher 1006, 周八, is stored under teacherIds.
		assertEquals("[1006]", ids(lastSend(), "teacherIds"));
		assertEquals("一年级1班班主任", lastSend().get("sign").getAsString());
	}

	@Test
	public void templatePickFillsTheMessage() {
		Activity sms = openSms();
		Activity temps = forResult(sms, R.id.contentSelectButton);
		// Waits until both a template text and the category name 节日祝福 are listed.
		waitUntil(() -> listShows(temps, "本周五下午放学") && listShows(temps, "节日祝福"));
		assertEquals(temps.getColor(R.color.list_item_title), firstRowColour(temps.findViewById(R.id.homeWorkList), R.id.title_text));
		// titlebar_button brings up the categories, where 节日祝福 is a row.
		click(temps, R.id.titlebar_button);
		pick(temps, "节日祝福");
		waitUntil(() -> listShows(temps, "春节", true));
		// Exact matching keeps 春节 from hitting any longer row that merely contains it.
		pick(temps, "春节", 0, true);
		// Waits until the list has switched from all templates to the chosen category: the Friday
		// template has gone and 新春佳节 is shown.
		waitUntil(() -> !listShows(temps, "本周五下午放学") && listShows(temps, "新春佳节"));
		// The template is returned through its row's edit_textbutton, not through a row click.
		pick(temps, "新春佳节", R.id.edit_textbutton);
		returnTo(sms, temps);
		// The whole template text, not just the matched part, lands in contentEdit.
		assertEquals("新春佳节，祝您和家人身体健康，阖家幸福！", text(sms, R.id.contentEdit));
	}

	@Test
	public void categoriesShowWithoutTemplates() {
		// The server handles each request while holding a lock on this same object, so taking the
		// lock here keeps the change from overlapping a request.
		synchronized (server.data()) {
			// The key is replaced with an empty array. The category list must still come up when
			// there are no templates at all.
			server.data().add("temps", new JsonArray());
		}
		Activity temps = forResult(openSms(), R.id.contentSelectButton);
		click(temps, R.id.titlebar_button);
		waitUntil(() -> listShows(temps, "节日祝福"));
	}

	@Test
	public void favouriteSaveAndPick() {
		Activity sms = openSms();
		type(sms, R.id.contentEdit, CONTENT);
		click(sms, R.id.btnCollect);
		// Saving a favourite is confirmed by a dialog containing 收藏成功.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("收藏成功"));
		JsonArray collects = server.data().getAsJsonArray("collects");
		// The new favourite is the last element of collects, and its content must equal CONTENT
		// exactly.
		assertEquals(CONTENT, collects.get(collects.size() - 1).getAsJsonObject().get("content").getAsString());
		// The message is cleared first, so the final equality shows that the pick filled it.
		type(sms, R.id.contentEdit, "");
		Activity favs = forResult(sms, R.id.titlebar_chose_sms_collect_btn);
		waitUntil(() -> listShows(favs, CONTENT));
		pick(favs, CONTENT, R.id.pickButton);
		returnTo(sms, favs);
		assertEquals(CONTENT, text(sms, R.id.contentEdit));
	}

	@Test
	public void favouritesListATextWithoutAddTimeInTheTitleColour() {
		// This favourite has an empty addTime and is added before the screen opens. The list must
		// show it next to 请家长督促孩子.
		JsonObject undated = new JsonObject();
		undated.addProperty("collectId", 9);
		undated.addProperty("userId", 1001);
		undated.addProperty("content", "周一升旗仪式，请穿校服。");
		undated.addProperty("addTime", "");
		server.data().getAsJsonArray("collects").add(undated);
		Activity favs = forResult(openSms(), R.id.titlebar_chose_sms_collect_btn);
		waitUntil(() -> listShows(favs, "周一升旗仪式") && listShows(favs, "请家长督促孩子"));
		assertEquals(favs.getColor(R.color.list_item_title), firstRowColour(favs.findViewById(R.id.homeWorkList), R.id.Sms_Collect_Item_Content));
	}

	@Test
	public void favouritesListDelete() {
		Activity sms = openSms();
		Activity favs = forResult(sms, R.id.titlebar_chose_sms_collect_btn);
		waitUntil(() -> listShows(favs, "明天体育课"));
		// Deleting goes through the row's deleteButton.
		pick(favs, "明天体育课", R.id.deleteButton);
		// Waits for both the 删除成功！ toast and the row leaving the list.
		waitUntil(() -> "删除成功！".equals(toast()) && !listShows(favs, "明天体育课"));
		assertTrue(listShows(favs, "请家长督促孩子"));
		// The deleted text is gone from the server's collects as well.
		for (JsonElement c : server.data().getAsJsonArray("collects"))
			assertFalse(c.getAsJsonObject().get("content").getAsString().contains("明天体育课"));
		pick(favs, "请家长督促孩子", R.id.deleteButton);
		// Deleting the last favourite leaves the list empty. action_button then shows with 暂无数据！.
		waitUntil(() -> favs.findViewById(R.id.action_button).isShown());
		assertEquals("暂无数据！", text(favs, R.id.action_button));
	}

	@Test
	public void scheduledSendIsStoredPending() {
		Activity sms = openSms();
		// Schedules the send for one day ahead.
		String day = schedule(sms, Calendar.DAY_OF_MONTH, 1);
		// The chosen time is shown as the day followed by a space and a time.
		assertTrue(text(sms, R.id.sendTimeValue).startsWith(day + " "));
		pickStudents(sms);
		type(sms, R.id.contentEdit, CONTENT);
		assertTrue(send(sms).contains("发送成功!"));
		JsonObject send = lastSend();
		// isTiming 1 marks the stored send as pending.
		assertEquals(1, send.get("isTiming").getAsInt());
		assertTrue(send.get("sendTime").getAsString().startsWith(day));
	}

	@Test
	public void voiceInputLandsInTheMessage() {
		Activity sms = openSms();
		type(sms, R.id.contentEdit, "请注意：");
		// Sets the text the recognizer's next recording will pick up. It is set before the tap
		// because it is taken when the microphone opens.
		BaseRecognizer.hear("明天有雨请带好雨具");
		click(sms, R.id.sms_voice_btn);
		// Lets the recognizer's posted steps run, from the start of recording through to the
		// result.
		idle();
		// The recognized text is appended after the text already in the field.
		assertEquals("请注意：明天有雨请带好雨具", text(sms, R.id.contentEdit));
	}

	@Test
	public void captchaOnceTheDailyLimitIsReached() {
		Activity sms = openSms();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		SendCountDao counts = new SendCountDao(sms);
		// Yesterday is taken as 86400000 ms, which is 24 hours, before now.
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
		counts.insertSendCount(yesterday, "1");
		counts.insertSendCount(today, "1");
		// updateSendCount is given no day. The last assertion checks that it left yesterday's row
		// at 1. The count of 19 plus the two students picked gives the 21 awaited at the end.
		counts.updateSendCount("1", 19); // zhangsan's limit is 20
		int before = sends().size();
		pickStudents(sms);
		type(sms, R.id.contentEdit, CONTENT);
		// btnSend is clicked directly rather than through send(), because a captcha dialog is
		// expected instead of the result dialog.
		click(sms, R.id.btnSend);
		Dialog captcha = ShadowDialog.getLatestDialog();
		assertNotNull(captcha.findViewById(R.id.ivVerifyCode));
		((EditText) captcha.findViewById(R.id.etVerifyCode)).setText("0000");
		tap(captcha.findViewById(R.id.btnIKnows));
		assertEquals("验证码输入错误，请重新输入。", toast());
		assertTrue(captcha.isShowing());
		tap(captcha.findViewById(R.id.tvRefresh));
		((EditText) captcha.findViewById(R.id.etVerifyCode)).setText(CaptchaGenerator.getInstance().getCode());
		tap(captcha.findViewById(R.id.btnIKnows));
		assertFalse(captcha.isShowing());
		// The send is stored after the dialog closes, so the test waits for the array to grow.
		waitUntil(() -> sends().size() == before + 1);
		assertEquals(CONTENT, lastSend().get("content").getAsString());
		waitUntil(() -> Integer.valueOf(21).equals(counts.querySendCount(today, "1")));
		assertEquals("yesterday's count stays", Integer.valueOf(1), counts.querySendCount(yesterday, "1"));
	}

	/** A teacher or a department ticked and then unticked is not sent to. */
	@Test
	public void untickedTeachersAndDepartmentsAreNotSent() {
		Activity sms = openSms();
		type(sms, R.id.contentEdit, CONTENT);
		click(sms, R.id.teacherRow);
		click(sms, R.id.level1Row);
		// The first tap on 教务处 ticks it and the second unticks it, so confirming leaves the
		// teacher field empty.
		tapRows(sms, "教务处", "教务处");
		assertEquals("", confirm(sms, R.id.teacherValue));
		click(sms, R.id.teacherRow);
		click(sms, R.id.level1Row);
		tapRows(sms, "教务处");
		// 周八 is ticked and then unticked, so only the department stays chosen.
		people(sms, "周八", "周八");
		assertEquals("教务处", confirm(sms, R.id.teacherValue));
		// No teacher ids reach the server. The four department ids are stored under deptIds.
		assertEquals("[] [2,3,4,5]", sent(sms, "teacherIds", "deptIds"));
	}

	/** A class or a student unticked, or students left behind by another class, is not sent to. */
	@Test
	public void untickedStudentsAndClassesAreNotSent() {
		Activity sms = openSms();
		type(sms, R.id.contentEdit, CONTENT);
		// The class is ticked and unticked, so confirming leaves the student field empty.
		openClass(sms, "一年级1班", "一年级1班");
		assertEquals("", confirm(sms, R.id.studentValue));
		openClass(sms, "一年级1班");
		people(sms, "王小明", "王小明");
		assertEquals("一年级1班", confirm(sms, R.id.studentValue));
		// 王小明 was unticked, so only class 101 is stored.
		assertEquals("[] [101]", sent(sms, "studentIds", "classIds"));
		openClass(sms, "一年级1班");
		// 王小明 is ticked once and left ticked. Then class 1 is unticked and class 2 is ticked, and
		// the stored ids show he was dropped along with his class.
		people(sms, "王小明");
		click(sms, R.id.level5Row);
		tapRows(sms, "一年级1班", "一年级2班");
		assertEquals("一年级2班", confirm(sms, R.id.studentValue));
		assertEquals("[] [102]", sent(sms, "studentIds", "classIds"));
	}

	/** Taps 学生, picks the school and the grade, then taps the classes. */
	private void openClass(Activity sms, String... classes) {
		click(sms, R.id.studentRow);
		click(sms, R.id.level3Row);
		tapRows(sms, "明德实验学校");
		click(sms, R.id.level4Row);
		tapRows(sms, "一年级");
		click(sms, R.id.level5Row);
		tapRows(sms, classes);
	}

	/** Taps the rows of the shown list in turn (a second tap unticks) and goes back. */
	private void tapRows(Activity sms, String... labels) {
		for (String label : labels)
			pick(sms, label);
		back(sms);
	}

	/** Lists the teachers or students of the chosen units and taps their rows. */
	private void people(Activity sms, String... names) {
		click(sms, R.id.roleRow);
		// Waits only for the first name, so all names must be in the same list. An empty names
		// array throws here.
		waitUntil(() -> listShows(sms, names[0]));
		tapRows(sms, names);
	}

	/** Confirms the picker panel; returns the recipient field it fills. */
	private String confirm(Activity sms, int valueId) {
		click(sms, R.id.confirmButton);
		return text(sms, valueId);
	}

	/** Sends, closes the success dialog and returns the recipient ids the backend stored under the keys. */
	private String sent(Activity sms, String... keys) {
		assertTrue(send(sms).contains("发送成功!"));
		// The success dialog is closed before the ids are read, so the next step starts from the
		// send screen.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.messageDialogOK));
		StringBuilder out = new StringBuilder();
		for (String key : keys)
			out.append(out.length() == 0 ? "" : " ").append(ids(lastSend(), key));
		return out.toString();
	}

	/** The checks the send rests on: each refuses with the code's own message and sends nothing. */
	@Test
	public void sendChecks() {
		Activity sms = openSms();
		int before = sends().size();
		type(sms, R.id.contentEdit, CONTENT);
		// The message is filled in but no recipient is chosen, so the first refusal is the empty
		// check.
		click(sms, R.id.btnSend);
		assertEquals("老师/学生/内容不能为空", toast());
		pickStudents(sms);
		click(sms, R.id.teacherRow);
		assertEquals("老师和学生不能同时发送", toast());
		// The five characters of 请准时到校 fall under the ten-character minimum.
		type(sms, R.id.contentEdit, "请准时到校");
		click(sms, R.id.btnSend);
		assertEquals("短信内容不能少于10个字", toast());
		type(sms, R.id.contentEdit, CONTENT);
		// The markup in the sign is refused with 非法字符.
		type(sms, R.id.signEdit, "张三<b>");
		click(sms, R.id.btnSend);
		assertEquals("非法字符", toast());
		// This sign is 17 characters long, over the limit of 15.
		type(sms, R.id.signEdit, "明德实验学校一年级一班班主任张老师");
		click(sms, R.id.btnSend);
		assertEquals("标题不能超过15个字", toast());
		type(sms, R.id.signEdit, "张三");
		// The same 非法字符 message also comes from the message content.
		type(sms, R.id.contentEdit, "本周作业完成率100%，请家长督促孩子按时完成。");
		click(sms, R.id.btnSend);
		assertEquals("非法字符", toast());
		type(sms, R.id.contentEdit, CONTENT);
		// A time of yesterday is refused because it is not later than now.
		schedule(sms, Calendar.DAY_OF_MONTH, -1);
		click(sms, R.id.btnSend);
		assertEquals("定时时间应大于当前时间", toast());
		// A time two months ahead is refused for being beyond one month.
		schedule(sms, Calendar.MONTH, 2);
		click(sms, R.id.btnSend);
		assertEquals("定时时间应在一月以内", toast());
		// Once the time is valid at two days ahead, the long sign is refused again. The length
		// check therefore also applies to scheduled sends.
		schedule(sms, Calendar.DAY_OF_MONTH, 2);
		type(sms, R.id.signEdit, "明德实验学校一年级一班班主任张老师");
		click(sms, R.id.btnSend);
		assertEquals("标题不能超过15个字", toast());
		type(sms, R.id.contentEdit, "");
		// An empty message cannot be saved as a favourite.
		click(sms, R.id.btnCollect);
		assertEquals("收藏短信内容不能为空！", toast());
		idle();
		// After pending work has run, none of the refused attempts has stored a send.
		assertEquals(before, sends().size());
	}
}
