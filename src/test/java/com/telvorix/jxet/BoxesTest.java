/*
 * Drives the inbox, outbox and scheduled-SMS screens through their real views after a sign-in and
 * checks the results both on screen and in the server's JSON data. Helpers read list rows straight
 * from each adapter, tap rows and their buttons, and drive the period filter panel and the
 * pull-to-refresh list with synthetic touch events. addSend writes extra sends into the server
 * data before a screen opens, so paging and filtering can be tested against known counts. Most
 * helpers call idle or waitUntil after acting, because loading runs asynchronously and must finish
 * before rows are read.
 */
package com.telvorix.jxet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvorix.jxet.activity.main.MainActivity;
import com.telvorix.jxet.component.SlideLayout;

import cn.gardario.asr.BaseRecognizer;

/** Inbox, outbox and scheduled SMS, from the main menu against the backend stand-in. */
public class BoxesTest extends AppTestBase {

	/**
	 * Used both to write sendTime in addSend and to parse it back in time, so values written by
	 * the tests read back unchanged.
	 */
	private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/**
	 * Signs in as ADMIN, opens the module by its activity class name and returns once its first
	 * load has ended.
	 */
	private Activity openBox(String screen) {
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity box = openModule(main, screen);
		waitLoaded(box);
		return box;
	}

	/**
	 * Loading counts as finished when the loading footer is hidden, or when action_button shows
	 * (the empty-list case, where it carries the no-data text), so an empty result does not leave
	 * the wait hanging.
	 */
	private void waitLoaded(Activity a) {
		waitUntil(() -> !a.findViewById(R.id.footer_layout).isShown() || a.findViewById(R.id.action_button).isShown());
	}

	private static ListView list(Activity a) {
		return a.findViewById(R.id.homeWorkList);
	}

	/** The texts of each data row of the list (headers and footer left out). */
	private static List<List<String>> rows(Activity a) {
		// Each row is built fresh with getView(i, null, l), with no recycled view, so its texts
		// reflect the adapter's current data even for rows scrolled off screen.
		ListView l = list(a);
		List<List<String>> out = new ArrayList<>();
		for (int i = l.getHeaderViewsCount(); i < l.getCount() - l.getFooterViewsCount(); i++)
			out.add(texts(l.getAdapter().getView(i, null, l)));
		return out;
	}

	/** Taps the row whose texts contain {@code text} and returns it as now drawn (selected). */
	private View tapRow(Activity a, String text) {
		// Rows are searched from the first data position and the first row with a matching
		// substring wins; the view is fetched again after the click because the adapter draws the
		// selected row differently, showing its buttons.
		ListView l = list(a);
		for (int i = l.getHeaderViewsCount(); i < l.getCount() - l.getFooterViewsCount(); i++) {
			View row = l.getAdapter().getView(i, null, l);
			if (texts(row).stream().anyMatch(t -> t.contains(text))) {
				l.performItemClick(row, i, l.getAdapter().getItemId(i));
				idle();
				return l.getAdapter().getView(i, null, l);
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** The list footer ("点击加载更多") while it is shown, else null. */
	private static View footer(Activity a) {
		// The last adapter position always holds the footer container; it is empty once paging has
		// reached the end, which is why a null return means there are no more pages.
		ListView l = list(a);
		ViewGroup holder = (ViewGroup) l.getAdapter().getView(l.getCount() - 1, null, l);
		return holder.getChildCount() == 0 ? null : holder.getChildAt(0);
	}

	/**
	 * The idle afterwards lets the click's handlers and any request it starts run before the
	 * caller checks anything.
	 */
	private void tap(View row, int id) {
		tap(row.findViewById(id));
		idle();
	}

	/**
	 * Compares with the latest toast only, so an older identical toast still showing would satisfy
	 * it at once; the tests wait on a different text each step.
	 */
	private void waitToast(String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Opens the period filter from the title bar and taps one of its rows. */
	private void filter(Activity a, int row) {
		// Screen 1 of the SlideLayout is the filter panel and screen 0 the list; choosing a row
		// must reload the list and slide back to the list.
		click(a, R.id.titlebar_button);
		assertEquals(1, ((SlideLayout) a.findViewById(R.id.slideLayout)).getCurrentScreen());
		click(a, row);
		waitLoaded(a);
		assertEquals(0, ((SlideLayout) a.findViewById(R.id.slideLayout)).getCurrentScreen());
	}

	private List<JsonObject> all(String coll) {
		// Builds a new list on each call, so a size taken before an action can be compared with
		// one taken after it.
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : server.data().getAsJsonArray(coll))
			out.add(e.getAsJsonObject());
		return out;
	}

	private static LocalDateTime time(JsonObject o) {
		return LocalDateTime.parse(o.get("sendTime").getAsString(), DT);
	}

	/** Adds a send (and, for a receiving teacher, its receive row) to the stand-in's data. */
	private void addSend(int id, int sender, String content, LocalDateTime at, Integer receiver) {
		// The send row carries only the fields the screens read; the sender fields are fixed, so
		// every added send shows the same sender.
		JsonObject s = new JsonObject();
		s.addProperty("sendId", id);
		s.addProperty("senderId", sender);
		s.addProperty("content", content);
		s.addProperty("sendTime", DT.format(at));
		s.addProperty("senderName", "赵六");
		s.addProperty("senderPhone", "13800000004");
		// The send and its receive row are added while holding the data object's lock, so other
		// code that synchronizes on it sees both rows together.
		synchronized (server.data()) {
			server.data().getAsJsonArray("sends").add(s);
			if (receiver != null) {
				JsonObject r = new JsonObject();
				// Receive ids are offset from the send id, so send 9101 gets receive row 90101 and
				// does not collide with existing ids.
				r.addProperty("receiveId", 90000 + id);
				r.addProperty("sendId", id);
				r.addProperty("receiverType", 1);
				r.addProperty("userId", receiver);
				r.addProperty("receiveState", 0);
				server.data().getAsJsonArray("receives").add(r);
			}
		}
	}

	// ------------------------------------------------------------------ inbox

	@Test
	public void inboxFilterToday() {
		// Five inbox rows exist before filtering; row_first is the today filter, which should
		// leave only today's meeting notice, drawn in the normal title colour.
		Activity inbox = openBox("QInboxActivity");
		assertEquals(5, rows(inbox).size());
		filter(inbox, R.id.row_first);
		List<List<String>> rows = rows(inbox);
		assertEquals(1, rows.size());
		assertTrue(rows.get(0).contains("各位老师：今天下午三点在三楼会议室召开全体教师会议，请准时参加。"));
		assertTrue(rows.get(0).contains("赵六"));
		assertEquals(inbox.getColor(R.color.list_item_title), firstRowColour(list(inbox), R.id.Sms_Collect_Item_Content));
	}

	@Test
	public void inboxPagesByPullingTheList() throws Exception {
		// 8 added notices plus the 5 existing ones make 13; the first page shows 10, and one
		// footer tap loads the last 3. Index 12 is notice 8, the oldest at 58 days back, which
		// confirms newest-first order.
		Activity inbox = inboxWith(8);
		tap(footer(inbox));
		waitToast("数据加载完毕");
		assertEquals(13, rows(inbox).size());
		assertTrue(rows(inbox).get(12).contains("第8条通知"));
		assertNull(footer(inbox));

		// Pulling the header down past its height and letting go reloads the first page.
		addSend(9109, 1004, "刚刚收到的新通知", LocalDateTime.now(), 1001);
		// After the pull there are 14 notices, so the reloaded first page holds 10 again and the
		// footer comes back.
		pullDown(inbox);
		waitUntil(() -> rows(inbox).size() == 10 && rows(inbox).stream().anyMatch(x -> x.contains("刚刚收到的新通知")));
		assertNotNull(footer(inbox));
	}

	/** Dragging the list up to its end loads the next page, one page each time. */
	@Test
	public void inboxLoadsAPageEachTimeItIsScrolledToItsEnd() throws Exception {
		// 18 added plus 5 existing make 23: pages of 10, 10 and 3.
		Activity inbox = inboxWith(18);
		scrollToEnd(inbox);
		waitUntil(() -> rows(inbox).size() >= 20);
		// Waiting a little longer, then checking for exactly 20, shows that one drag to the end
		// loads only one page and not two.
		Thread.sleep(300);
		idle();
		assertEquals(20, rows(inbox).size());
		scrollToEnd(inbox);
		waitToast("数据加载完毕");
		assertEquals(23, rows(inbox).size());
		assertTrue(rows(inbox).get(22).contains("第18条通知"));
	}

	/** The inbox, its first page shown, with {@code older} notices added before the stand-in's own. */
	private Activity inboxWith(int older) {
		// Added notices are dated 51 to 50+older days back and addressed to user 1001, the
		// signed-in teacher, so they sort after the existing ones and land on later pages.
		MainActivity main = signIn(ADMIN, PASSWORD);
		for (int i = 1; i <= older; i++)
			addSend(9100 + i, 1004, "第" + i + "条通知", LocalDateTime.now().minusDays(50 + i), 1001);
		Activity inbox = openModule(main, "QInboxActivity");
		waitLoaded(inbox);
		assertEquals(10, rows(inbox).size());
		return inbox;
	}

	private void scrollToEnd(Activity a) {
		View pull = a.findViewById(R.id.pull_down_list);
		// The footer position is taken once, before any load, so the loop stops as soon as the old
		// end comes into view even if a page has been appended since.
		int footer = list(a).getCount() - 1;
		// At most 20 drags. Each one presses at y=400, moves up in steps of 20 from 380 to 60 (17
		// moves) with event times rising from t+620 to t+940, and lifts at t+1000, a 340-pixel
		// upward fling.
		for (int n = 0; n < 20 && list(a).getLastVisiblePosition() < footer; n++) {
			long t = SystemClock.uptimeMillis();
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
			for (int y = 380; y >= 60; y -= 20)
				pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 60, 0));
			idle();
		}
	}

	private void pullDown(Activity a) {
		View pull = a.findViewById(R.id.pull_down_list);
		long t = SystemClock.uptimeMillis();
		// Presses at y=50, drags down to y=400 in steps of 20 (18 moves, times t+60 to t+400) and
		// lifts at t+420, a 350-pixel pull past the header's height.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 60; y <= 400; y += 20)
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 100, 400, 0));
		// Repeated idles let the release animation and the refresh request that follows it run.
		for (int i = 0; i < 20; i++)
			idle();
	}

	@Test
	public void inboxCollect() {
		Activity inbox = openBox("QInboxActivity");
		// The count is taken first because the data already holds collects; the new one is
		// appended last and must belong to user 1001.
		int before = all("collects").size();
		tap(tapRow(inbox, "全体教师会议"), R.id.collectButton);
		waitToast("收藏成功");
		List<JsonObject> collects = all("collects");
		assertEquals(before + 1, collects.size());
		JsonObject c = collects.get(collects.size() - 1);
		assertEquals(1001, c.get("userId").getAsInt());
		assertTrue(c.get("content").getAsString().startsWith("各位老师：今天下午三点"));
	}

	@Test
	public void inboxRecommendOnceThenAlreadyRecommended() {
		Activity inbox = openBox("QInboxActivity");
		View row = tapRow(inbox, "班级工作计划");
		tap(row, R.id.recommendButton);
		waitToast("推荐成功");
		// Recommending creates a temps entry linked to send 9002; a second tap on the same row
		// view must be refused with the already-recommended toast instead of adding another.
		assertTrue(all("temps").stream().anyMatch(t -> t.has("sourceSendId") && t.get("sourceSendId").getAsInt() == 9002));
		tap(row, R.id.recommendButton);
		waitToast("该信息已经推荐");
	}

	@Test
	public void inboxReplyOpensSendSmsToTheSender() {
		Activity inbox = openBox("QInboxActivity");
		tap(tapRow(inbox, "英语周测试卷"), R.id.callButton);
		// The reply screen fills the teacher field with the sender's name and stores the sender id
		// as a String tag.
		Activity sms = next(inbox);
		TextView teacher = sms.findViewById(R.id.teacherValue);
		assertEquals("王五", teacher.getText().toString());
		assertEquals("1003", teacher.getTag());
	}

	// ------------------------------------------------------------------ outbox

	@Test
	public void outboxListsSentMessagesAndFiltersToday() {
		Activity outbox = openBox("QOutboxActivity");
		// All row texts are flattened into one list, so a message can be checked wherever it
		// appears in a row.
		List<String> shown = rows(outbox).stream().flatMap(List::stream).collect(Collectors.toList());
		assertTrue(shown.contains("各位家长：本周语文作业已布置，请督促孩子按时完成。"));
		// The scheduled one is not sent yet.
		assertFalse(shown.contains("明天是秋季运动会，请学生穿运动服、带水杯。"));
		// Only the four sends already sent appear; the first row's content is drawn in the normal
		// title colour.
		assertEquals(4, rows(outbox).size());
		assertEquals(outbox.getColor(R.color.list_item_title), firstRowColour(list(outbox), R.id.title_text));
		filter(outbox, R.id.row_first);
		assertEquals(1, rows(outbox).size());
		assertTrue(rows(outbox).get(0).contains("各位家长：明天上午八点召开一年级1班家长会，请准时参加。"));
	}

	@Test
	public void outboxReceiversAndTheirDeliveryState() {
		Activity outbox = openBox("QOutboxActivity");
		// In the outbox the row's edit_textbutton opens the receivers screen for that send.
		tap(tapRow(outbox, "一年级1班家长会"), R.id.edit_textbutton);
		Activity receivers = next(outbox);
		waitLoaded(receivers);
		List<List<String>> rows = rows(receivers);
		assertEquals(5, rows.size());
		List<String> bad = rows.stream().filter(r -> r.contains("接收人:刘伟（刘子轩）")).findFirst().get();
		// The failed receiver row carries all four status texts; the other four receivers report
		// platform success.
		assertTrue(bad.toString(), bad.containsAll(List.of("手机号:1390000", "接收人类型：家长", "平台状态:失败", "用户接收状态：号码无效")));
		assertEquals(4, rows.stream().filter(r -> r.contains("平台状态:成功")).count());

		// The header explains the states.
		ListView l = list(receivers);
		// Only header positions are scanned; the header whose texts include the state-explanation
		// label is tapped to open the help dialog.
		for (int i = 0; i < l.getHeaderViewsCount(); i++) {
			View header = l.getAdapter().getView(i, null, l);
			if (texts(header).contains("用户接收状态说明"))
				tap(header);
		}
		idle();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) help.findViewById(R.id.messageDialogMess)).getText().toString().contains("平台状态"));
	}

	@Test
	public void outboxCollect() {
		Activity outbox = openBox("QOutboxActivity");
		int before = all("collects").size();
		// extra_textbutton collects in the outbox; the new entry is appended at index before.
		tap(tapRow(outbox, "公开课的资料"), R.id.extra_textbutton);
		waitToast("收藏成功");
		assertEquals(before + 1, all("collects").size());
		assertEquals("李老师，下周公开课的资料已放在教研室。", all("collects").get(before).get("content").getAsString());
	}

	@Test
	public void outboxRecommend() {
		Activity outbox = openBox("QOutboxActivity");
		View row = tapRow(outbox, "第一次月考成绩");
		// In the outbox delete_textbutton performs the recommend; the temps entry for send 9009
		// records who added it.
		tap(row, R.id.delete_textbutton);
		waitToast("推荐成功");
		JsonObject temp = all("temps").stream().filter(t -> t.has("sourceSendId") && t.get("sourceSendId").getAsInt() == 9009)
				.findFirst().get();
		assertEquals("张三", temp.get("addBy").getAsString());
		tap(row, R.id.delete_textbutton);
		waitToast("该信息已经推荐");
	}

	// ------------------------------------------------------------------ scheduled SMS

	@Test
	public void scheduledListShowsOnlyPendingAndDeletes() {
		// Only send 9008, which is still pending, is listed.
		Activity timing = openBox("MTimeSmsActivity");
		List<List<String>> rows = rows(timing);
		assertEquals(1, rows.size());
		assertTrue(rows.get(0).contains("明天是秋季运动会，请学生穿运动服、带水杯。"));
		tap(tapRow(timing, "秋季运动会"), R.id.delete_textbutton);
		Dialog confirm = ShadowDialog.getLatestDialog();
		tap(confirm.findViewById(R.id.messageDialogOK));
		waitToast("删除成功");
		// After deletion the list is empty, so action_button appears with the no-data text; the
		// send and its receive rows must both be gone from the data.
		waitUntil(() -> timing.findViewById(R.id.action_button).isShown());
		assertEquals("暂无数据！", text(timing, R.id.action_button));
		assertTrue(all("sends").stream().noneMatch(s -> s.get("sendId").getAsInt() == 9008));
		assertTrue(all("receives").stream().noneMatch(s -> s.get("sendId").getAsInt() == 9008));
	}

	@Test
	public void scheduledEditWithVoiceIsSavedAndListed() {
		Activity timing = openBox("MTimeSmsActivity");
		tap(tapRow(timing, "秋季运动会"), R.id.edit_textbutton);
		// The edit screen is started for result with request code 99; peeking leaves the intent in
		// place so it can be handed back in receiveResult below.
		ShadowActivity.IntentForResult started = shadowOf(timing).peekNextStartedActivityForResult();
		assertEquals(99, started.requestCode);
		Activity edit = open(started.intent);
		String at = DT.format(time(send(9008)));
		assertEquals(at, text(edit, R.id.sms_send_time_textview));
		// The time row opens the picker on the current time; confirming keeps it.
		click(edit, R.id.toolbar_layout);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		tap(picker.findViewById(R.id.confirm));
		idle();
		assertFalse(picker.isShowing());
		assertEquals(at, text(edit, R.id.sms_send_time_textview));
		type(edit, R.id.content_input_edittext, "运动会改到后天，");
		// hear queues the recognised text, and quick_button_3 starts voice input, whose result is
		// appended after the typed text.
		BaseRecognizer.hear("请学生带好水杯");
		click(edit, R.id.quick_button_3);
		waitUntil(() -> text(edit, R.id.content_input_edittext).endsWith("水杯"));
		assertEquals("运动会改到后天，请学生带好水杯", text(edit, R.id.content_input_edittext));
		click(edit, R.id.save_button);
		waitToast("保存成功");
		assertTrue(edit.isFinishing());
		assertEquals("运动会改到后天，请学生带好水杯", send(9008).get("content").getAsString());

		// The list reloads when the edit screen returns RESULT_OK.
		shadowOf(timing).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		waitUntil(() -> !rows(timing).isEmpty() && rows(timing).get(0).contains("运动会改到后天，请学生带好水杯"));
	}

	private JsonObject send(int id) {
		// get() throws NoSuchElementException if no send has this id.
		return all("sends").stream().filter(s -> s.get("sendId").getAsInt() == id).findFirst().get();
	}

	// ------------------------------------------------------------------ rules

	/** Each filter row sends its period, from the first page even after paging on. */
	@Test
	public void periodFilterRowsAndPageReset() {
		// 4 existing sends plus 8 added make 12: a page of 10, then 2 after the footer tap.
		Activity outbox = outboxWith(8);
		tap(footer(outbox));
		waitToast("数据加载完毕");
		assertEquals(12, rows(outbox).size());

		LocalDate today = LocalDate.now();
		// The week runs from this Monday, or today if it is Monday, up to but not including the
		// next Monday.
		LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
		int[] rowIds = { R.id.row_first, R.id.row_scond, R.id.row_third, R.id.row_fourth };
		// The four predicates match row_first to row_fourth: today, this week, this calendar month
		// and the previous month. The widest span, the whole previous month, reaches at most 61
		// days back, so the added sends at 71 to 78 days never match.
		List<Predicate<LocalDate>> periods = List.of(d -> d.equals(today), d -> !d.isBefore(monday) && d.isBefore(monday.plusWeeks(1)),
				d -> YearMonth.from(d).equals(YearMonth.from(today)), d -> YearMonth.from(d).equals(YearMonth.from(today).minusMonths(1)));
		for (int p = 0; p < 4; p++) {
			Predicate<LocalDate> in = periods.get(p);
			// Expected rows are the signed-in user's sends already sent in the period; the
			// isBefore(now) check drops scheduled ones.
			List<String> expected = all("sends").stream()
					.filter(s -> s.get("senderId").getAsInt() == 1001 && time(s).isBefore(LocalDateTime.now()) && in.test(time(s).toLocalDate()))
					.map(s -> s.get("content").getAsString()).collect(Collectors.toList());
			filter(outbox, rowIds[p]);
			if (expected.isEmpty()) {
				assertEquals("暂无数据！", text(outbox, R.id.action_button));
				continue;
			}
			List<List<String>> rows = rows(outbox);
			// Paging had reached page 2 before filtering, so an equal count shows each filter
			// starts again from page one.
			assertEquals("period " + p, expected.size(), rows.size());
			for (String content : expected)
				assertTrue(content, rows.stream().anyMatch(x -> x.contains(content)));
		}
	}

	/** A full page of 10 keeps the footer; the next, empty page ends the paging. */
	@Test
	public void pagingEndsOnAShortOrEmptyPage() {
		// 4 existing plus 6 added make exactly 10, one full page, so the footer remains; tapping
		// it fetches an empty second page, which removes the footer and adds nothing.
		Activity outbox = outboxWith(6);
		assertEquals(10, rows(outbox).size());
		assertNotNull(footer(outbox));
		tap(footer(outbox));
		waitToast("数据加载完毕");
		assertEquals(10, rows(outbox).size());
		assertNull(footer(outbox));
	}

	/** The outbox, its first page shown, with {@code older} sends added before the stand-in's own. */
	private Activity outboxWith(int older) {
		// Sends are dated 71 to 70+older days back and have no receiver, so they add no receive
		// rows.
		MainActivity main = signIn(ADMIN, PASSWORD);
		for (int i = 1; i <= older; i++)
			addSend(9100 + i, 1001, "历史短信" + i, LocalDateTime.now().minusDays(70 + i), null);
		Activity outbox = openModule(main, "QOutboxActivity");
		waitLoaded(outbox);
		return outbox;
	}

	/** Saving checks the time (now .. one month ahead) before the content; nothing is sent on a refusal. */
	@Test
	public void scheduledTimeAndContentChecks() throws Exception {
		MainActivity main = signIn(ADMIN, PASSWORD);
		// One send 40 days ahead, beyond the one-month limit, and one 25 seconds ahead; with 9008
		// the scheduled list holds 3.
		addSend(9101, 1001, "下学期开学通知", LocalDateTime.now().plusDays(40), null);
		LocalDateTime soonAt = LocalDateTime.now().plusSeconds(25);
		addSend(9102, 1001, "马上发送的通知", soonAt, null);
		Activity timing = openModule(main, "MTimeSmsActivity");
		waitLoaded(timing);
		assertEquals(3, rows(timing).size());

		Activity late = edit(timing, "下学期开学通知");
		type(late, R.id.content_input_edittext, "改过的内容");
		click(late, R.id.save_button);
		// The content was changed but the time is still out of range, so the time check refuses
		// the save before the content is looked at.
		assertEquals("定时时间应在一月以内", ShadowToast.getTextOfLatestToast());

		Activity soon = edit(timing, "马上发送的通知");
		// Polls until the stored time is more than a second in the past; the edit screen keeps the
		// stored time, so saving then fails the must-be-later-than-now check.
		while (!LocalDateTime.now().isAfter(soonAt.plusSeconds(1)))
			Thread.sleep(200);
		click(soon, R.id.save_button);
		assertEquals("定时时间应大于当前时间", ShadowToast.getTextOfLatestToast());

		Activity empty = edit(timing, "秋季运动会");
		type(empty, R.id.content_input_edittext, "");
		click(empty, R.id.save_button);
		// Empty content is refused with an alert dialog, not a toast.
		assertEquals("内容不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		idle();
		// All three sends still hold their original content, so none of the refused saves reached
		// the server.
		assertEquals("下学期开学通知", send(9101).get("content").getAsString());
		assertEquals("马上发送的通知", send(9102).get("content").getAsString());
		assertEquals("明天是秋季运动会，请学生穿运动服、带水杯。", send(9008).get("content").getAsString());
	}

	@Test
	public void scheduledEditPicksAFavourite() {
		Activity edit = edit(openBox("MTimeSmsActivity"), "秋季运动会");
		// quick_button_2 opens the favourites list; the wait ends once its loading footer hides.
		click(edit, R.id.quick_button_2);
		Activity favs = next(edit);
		waitUntil(() -> !favs.findViewById(R.id.footer_layout).isShown());
		tap(tapRow(favs, "请家长督促孩子"), R.id.pickButton);
		assertTrue(favs.isFinishing());
		// The favourites result is passed back by hand, and the picked text replaces the content
		// field.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, shadowOf(favs).getResultCode(), shadowOf(favs).getResultIntent());
		assertEquals("请家长督促孩子按时完成家庭作业。", text(edit, R.id.content_input_edittext));
	}

	private Activity edit(Activity timing, String text) {
		// getNext consumes the started intent, so each call opens the screen that its own tap
		// started.
		tap(tapRow(timing, text), R.id.edit_textbutton);
		return open(shadowOf(timing).getNextStartedActivityForResult().intent);
	}
}
