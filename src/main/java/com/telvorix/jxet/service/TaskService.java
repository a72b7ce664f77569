/*
 * Runs network requests one at a time on a single background worker thread and posts each result
 * back through a Handler. Callers add Task objects with enqueueTask to a static list shared with
 * the worker. run takes the oldest task, picks the matching ApiDataFetcher call from the task ID,
 * and runs it with the shared ApiRequestClient. It puts the return code in Message.arg1 and,
 * usually on success, a Bundle payload under a key chosen per task ID. The static running flag and
 * the taskQueue monitor control when the worker sleeps and wakes: onStart starts it, an empty
 * queue parks it, enqueueTask wakes it, and onDestroy ends it. A static list of registered
 * activities lets callers look up a screen by class name and call its refresh method.
 */
package com.telvorix.jxet.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.base.BaseActivity;
import com.telvorix.jxet.bean.Task;
import com.telvorix.jxet.bean.response.ClassExamAndroidData;
import com.telvorix.jxet.bean.response.ExamTypeAndroidData;
import com.telvorix.jxet.bean.response.HomeWorkAndroidData;
import com.telvorix.jxet.bean.response.HomeWorkDetailAndroidData;
import com.telvorix.jxet.bean.response.HomeWorkSendAndroidData;
import com.telvorix.jxet.bean.response.LoginTeacherAndroidData;
import com.telvorix.jxet.bean.response.RExamSubAndroidData;
import com.telvorix.jxet.bean.response.SmsCollectAndroidData;
import com.telvorix.jxet.bean.response.SmsReceiveAndroidData;
import com.telvorix.jxet.bean.response.SmsSendAndroidData;
import com.telvorix.jxet.bean.response.SmsSendCountAndroidData;
import com.telvorix.jxet.bean.response.SmsSignAndroidData;
import com.telvorix.jxet.bean.response.SmsTempAndroidData;
import com.telvorix.jxet.bean.response.SmsTempTypeAndroidData;
import com.telvorix.jxet.bean.response.StudentAndroidData;
import com.telvorix.jxet.bean.response.StudentExamAndroidData;
import com.telvorix.jxet.bean.response.TeacherAndroidData;
import com.telvorix.jxet.bean.response.UnitStudentOrDeptTeacherAndroidData;
import com.telvorix.jxet.bean.response.UserBackAndroidData;
import com.telvorix.jxet.bean.response.VacCountAndriodData;
import com.telvorix.jxet.bean.response.VersionUpdateAndroidData;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.common.MainApplication;
import com.telvorix.jxet.common.TaskType;
import com.telvorix.jxet.util.ApiDataFetcher;
import com.telvorix.jxet.util.ApiRequestClient;
import com.telvorix.jxet.util.CryptoUtils;
import com.telvorix.jxet.util.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * <b>程序说明：</b>
 * <p>
 * 任务服务：由于Adroid要求所有的网络请求都以异步多线程形式加载。所以把所有的网络请求任务都
 * 加入到一个队列等待Service队列处理，Service循环从队列中获取Task并处理。
 * </p>
 */
public class TaskService extends Service implements Runnable {
	private LogHelper logger = LogHelper.getInstance("TaskService");

	/**
	 * Static, so it outlives any one service instance and is shared with enqueueTask. While true
	 * the worker keeps looping. While false the worker is parked in wait or has been told to stop.
	 * Everywhere except onStart it is written while holding the taskQueue lock.
	 */
	public static boolean running = false;
	/** 任务缓冲队列,所有会在线程中执行的任务均会在此队列缓冲 */
	private static ArrayList<Task> taskQueue = new ArrayList<Task>();
	/** 注册到收服务中的活动页面集合 */
	private static ArrayList<BaseActivity> activities = new ArrayList<BaseActivity>();
	/** 任务执行线程 */
	private Thread workerThread;
	/** 传递给Handler的消息 */
	private Message message;
	/**
	 * Built once in onCreate and reused by every task, so the worker depends on onCreate having
	 * run before onStart, which the Service lifecycle provides.
	 */
	private ApiRequestClient apiClient;

	/**
	 * Resolved in onCreate and passed to ApiRequestClient; reads and writes go through
	 * MainApplication.sServerUrl so later instances reuse it.
	 */
	private String serverUrl = "";

	/**
	 * Returns null, so the service cannot be bound; screens start it and talk to it only through
	 * the static methods below.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Resolves the server address before any task can run, because apiClient is built from it at
	 * the end.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		// A URL already cached on the application object wins, so the resource lookup and
		// decryption below run at most once while that value stays set.
		serverUrl = ((MainApplication) getApplication()).sServerUrl;
		if (serverUrl == null || "".equals(serverUrl)) {
			// The boolean resource picks the source: the test URL string when true, otherwise the
			// release string decrypted with CryptoUtils.decryptDes.
			boolean isDebug = getResources().getBoolean(R.bool.app_debug);
			if (isDebug) {
				serverUrl = getResources().getString(R.string.app_test_url);
			} else {
				try {
					String str = getResources().getString(
							R.string.app_release_url);
					serverUrl = CryptoUtils.decryptDes(str, "jxet_tea");
				} catch (Exception e) {
					// If decryption throws, the stack trace is printed and serverUrl keeps the
					// null or empty value read above, which is then cached and handed to
					// ApiRequestClient.
					e.printStackTrace();
				}
			}
			((MainApplication) getApplication()).sServerUrl = serverUrl;
		}

		apiClient = new ApiRequestClient(serverUrl);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Tasks still queued are dropped when the service is destroyed.
		// Clearing the flag and waking the worker ends its loop.
		synchronized (taskQueue) {
			TaskService.taskQueue.clear();
			TaskService.running = false;
			taskQueue.notifyAll();
		}
	}

	/**
	 * Each startService call ends up here, so it may run many times for one instance.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// A new worker is started only when none exists or the previous one has finished, so
		// repeated starts do not stack up threads. Setting running before start lets the new
		// thread pass its first loop check.
		if (this.workerThread == null || !this.workerThread.isAlive()) {
			TaskService.running = true;
			this.workerThread = new Thread(this);
			this.workerThread.start();
		}
	}

	/**
	 * 服务开启后，将一直循环等待任务队列
	 */
	public void run() {
		// The loop ends only when running is false at the top. onDestroy causes that by clearing
		// it and waking the worker. In the idle branch running is reset to true by enqueueTask
		// before notifyAll, so a normal wake-up keeps the loop going.
		while (TaskService.running) {
			try {
				// enqueueTask appends at the end, so index 0 is always the oldest task and tasks
				// run first in, first out. The take-and-remove happens under the lock that
				// enqueueTask also holds while adding.
				if (TaskService.taskQueue.size() > 0) {
					Task task;
					synchronized (taskQueue) {
						task = TaskService.taskQueue.get(0);
						TaskService.taskQueue.remove(task);
					}

					// The message is obtained from this.handler, so sendMessage below delivers it
					// to ServiceMessageHandler. A fresh message from obtainMessage starts with
					// arg1 at 0 and no data.
					this.message = this.handler.obtainMessage();
					// what carries the task ID and arg1 carries the server return code, so a
					// receiver can tell which request answered and whether it worked.
					this.message.what = task.getTaskID();// 将服务传递到的值通过Massage.what回传

					// 执行任务
					switch (task.getTaskID()) {
					// Every case below follows one pattern: call the fetcher, copy getRtnCode into
					// arg1, and attach a Bundle only when the code equals Constants.TH_SUCC. For
					// example, a successful login gives arg1 = TH_SUCC and the rtnData under key
					// LoginTeacher; a failed one gives only arg1.
					case TaskType.TT_USER_LOGIN: // 登录验证服务
						LoginTeacherAndroidData loginTeacherAndroidData = ApiDataFetcher.loadLoginTeacher(
								apiClient, task.getTaskParam());
						this.message.arg1 = loginTeacherAndroidData
								.getRtnCode();

						if (loginTeacherAndroidData.getRtnCode() == Constants.TH_SUCC) {
							Bundle loginBundle = new Bundle();
							loginBundle.putSerializable("LoginTeacher",
									(Serializable) loginTeacherAndroidData
											.getRtnData());
							this.message.setData(loginBundle);
						}
						break;
					case TaskType.TT_HOMEINTERACT_CONTACT_TEACHER: // 获取教师
						TeacherAndroidData teacherData = ApiDataFetcher.loadTeachers(
								apiClient, task.getTaskParam());
						this.message.arg1 = teacherData.getRtnCode();

						if (teacherData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("teachers",
									(Serializable) teacherData
											.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_HOMEINTERACT_CONTACT_PARENT: // 获取学生
						StudentAndroidData studentData = ApiDataFetcher.loadStudents(
								apiClient, task.getTaskParam());
						this.message.arg1 = studentData.getRtnCode();

						if (studentData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("studentList",
									(Serializable) studentData
											.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_MSM_COMMON_SEND:// 发送短信
						SmsSendAndroidData smsSendAndroidData = ApiDataFetcher.sendSms(
								apiClient, task.getTaskParam());
						this.message.arg1 = smsSendAndroidData.getRtnCode();

						// On success this case attaches an empty Bundle, so arg1 is the whole
						// result; the delete, update, homework-send and feedback cases below do
						// the same.
						if (smsSendAndroidData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							this.message.setData(bundle);
						}
						break;
					// Uses loadDeptTeachers, unlike the unit-student cases that follow, which call
					// loadUnitStudentsOrDeptTeachers.
					case TaskType.TT_SMS_DEPT_TEACHER:
						/** 获取单位教师 */
						UnitStudentOrDeptTeacherAndroidData unitStudentDeptTeacherAndroidData = ApiDataFetcher
								.loadDeptTeachers(apiClient, task.getTaskParam());
						this.message.arg1 = unitStudentDeptTeacherAndroidData
								.getRtnCode();

						if (unitStudentDeptTeacherAndroidData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("deptTeachers",
									(Serializable) unitStudentDeptTeacherAndroidData
											.getRtnData());
							this.message.setData(bundle);
						}
						break;
					// loadUnitStudentsOrDeptTeachers serves five task IDs in this switch. Three of
					// them put the result under the same key unitStudents, so for those only
					// message.what tells the replies apart.
					case TaskType.TT_SMS_UNIT_STUDENT:
						/** 获取单位学生 */
						UnitStudentOrDeptTeacherAndroidData unitStudentData = ApiDataFetcher
								.loadUnitStudentsOrDeptTeachers(apiClient, task.getTaskParam());
						this.message.arg1 = unitStudentData
								.getRtnCode();

						if (unitStudentData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("unitStudents",
									(Serializable) unitStudentData
											.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_SIGN:/** 获取签名 */
						SmsSignAndroidData smsSignAndroidData = ApiDataFetcher
								.loadSmsSigns(apiClient, task.getTaskParam());
						this.message.arg1 = smsSignAndroidData.getRtnCode();

						if (smsSignAndroidData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smsSigns",
									(Serializable) smsSignAndroidData
											.getRtnData());
							this.message.setData(bundle);
						}
						break;
					// saveSmsCollect is called for four task IDs. This one and the next store
					// getResult without a cast, each under its own key; the other two differ in
					// what they attach.
					case TaskType.TT_SMS_COLLECT_SAVE:/** 保存短信归类 */
						SmsCollectAndroidData smsCollectAndroidData = ApiDataFetcher
								.saveSmsCollect(apiClient, task.getTaskParam());
						this.message.arg1 = smsCollectAndroidData.getRtnCode();

						if (smsCollectAndroidData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("saveSmsCollect",
									smsCollectAndroidData
											.getResult());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_COLLECT_SAVE_TOW:
						SmsCollectAndroidData smsCollect = ApiDataFetcher
								.saveSmsCollect(apiClient, task.getTaskParam());
						this.message.arg1 = smsCollect.getRtnCode();

						if (smsCollect.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smscAndroidData",
									smsCollect
											.getResult());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_COLLECT_LIST:
						/** 获取短信分类 */
						SmsCollectAndroidData smsCollects = ApiDataFetcher
								.loadSmsCollectPage(apiClient, task.getTaskParam());
						this.message.arg1 = smsCollects.getRtnCode();

						if (smsCollects.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smsCollects",
									(Serializable) smsCollects
											.getRtnData());
							this.message.setData(bundle);
						}
						break;
					// A successful delete attaches an empty Bundle, so the caller learns only the
					// return code.
					case TaskType.TT_SMS_COLLECT_DELETE:
						SmsCollectAndroidData collectDeleteData = ApiDataFetcher
								.deleteSmsCollect(apiClient, task.getTaskParam());
						this.message.arg1 = collectDeleteData.getRtnCode();

						if (collectDeleteData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_TEMP_LIST:
						SmsTempAndroidData smsTemps = ApiDataFetcher.loadSmsTemplates(
								apiClient, task.getTaskParam());
						this.message.arg1 = smsTemps.getRtnCode();

						if (smsTemps.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smsTemps",
									(Serializable) smsTemps.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_TEMP_TYPE_LIST:
						/** 获取短信模板种类 */
						SmsTempTypeAndroidData smsTempTypes = ApiDataFetcher
								.loadSmsTemplateTypes(apiClient, task.getTaskParam());
						this.message.arg1 = smsTempTypes.getRtnCode();

						if (smsTempTypes.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smsTempTypes",
									(Serializable) smsTempTypes.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_SEND_LIST_QUERY:
						/** 获取已发送短信 */
						SmsSendAndroidData sms = ApiDataFetcher
								.loadSmsSent(apiClient, task.getTaskParam());
						this.message.arg1 = sms.getRtnCode();

						if (sms.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smsSendList",
									(Serializable) sms.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_RECEIVE_BASE_QUERY:
						SmsReceiveAndroidData smsReceiveBases = ApiDataFetcher
								.loadSmsReceived(apiClient, task.getTaskParam());
						this.message.arg1 = smsReceiveBases.getRtnCode();

						if (smsReceiveBases.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smsReceiveBases",
									(Serializable) smsReceiveBases.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_RECEIVE_QUERY:
						SmsReceiveAndroidData smsReceiveQuery = ApiDataFetcher
								.loadSmsReceivedByTime(apiClient, task.getTaskParam());
						this.message.arg1 = smsReceiveQuery.getRtnCode();
						if (smsReceiveQuery.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smsReceiveQuerys",
									(Serializable) smsReceiveQuery.getRtnData());
							this.message.setData(bundle);
						}
						break;
					// Saves through saveSmsCollect but stores its rtnData under smsReceiveQuerys,
					// the same key the receive-time query above uses, so only message.what
					// separates the two.
					case TaskType.TT_SMS_RECEIVE_SMS_COLLECT_SAVE:
						SmsCollectAndroidData receiveCollectData = ApiDataFetcher
								.saveSmsCollect(apiClient, task.getTaskParam());
						this.message.arg1 = receiveCollectData.getRtnCode();

						if (receiveCollectData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smsReceiveQuerys",
									(Serializable) receiveCollectData.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_SEND_SMS_COLLECT_SAVE:
						SmsCollectAndroidData sendCollectData = ApiDataFetcher
								.saveSmsCollect(apiClient, task.getTaskParam());
						this.message.arg1 = sendCollectData.getRtnCode();

						if (sendCollectData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							this.message.setData(bundle);
						}
						break;
					// The Bundle logic is reversed here: it is attached only when the code is
					// Constants.TH_FAILD, carrying the server message under smstempMsg. On success
					// arg1 is the only result.
					case TaskType.TT_SMS_RECEIVE_TEMP_SAVE:
						SmsTempAndroidData receiveTempData = ApiDataFetcher
								.submitSmsReply(apiClient, task.getTaskParam());
						this.message.arg1 = receiveTempData.getRtnCode();
						if (receiveTempData.getRtnCode() == Constants.TH_FAILD) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smstempMsg",
									receiveTempData.getMsg());
							this.message.setData(bundle);
						}
						break;
					// Same reversed rule as the receive-side reply, with the failure message under
					// smstempMsgSend.
					case TaskType.TT_SMS_SEND_TEMP_SAVE:
						SmsTempAndroidData sendTempData = ApiDataFetcher
								.submitSmsReply(apiClient, task.getTaskParam());
						this.message.arg1 = sendTempData.getRtnCode();
						if (sendTempData.getRtnCode() == Constants.TH_FAILD) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smstempMsgSend",
									sendTempData.getMsg());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_HOMEWORK_SEND:/** 发送作业短信 */
						HomeWorkSendAndroidData homeWorkSend = ApiDataFetcher
								.sendHomeWork(apiClient, task.getTaskParam());
						this.message.arg1 = homeWorkSend.getRtnCode();

						if (homeWorkSend.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_HOMEWORK_UNIT_STUDENT:/**获取单位学生*/
						UnitStudentOrDeptTeacherAndroidData workStudents = ApiDataFetcher
								.loadUnitStudentsOrDeptTeachers(apiClient, task.getTaskParam());
						this.message.arg1 = workStudents.getRtnCode();

						if (workStudents.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("unitStudents",
									(Serializable) workStudents.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SENDHOMEWORK_UNIT_STUDENT:/**获取单位学生*/
						UnitStudentOrDeptTeacherAndroidData workCountStudents = ApiDataFetcher
								.loadUnitStudentsOrDeptTeachers(apiClient, task.getTaskParam());
						this.message.arg1 = workCountStudents.getRtnCode();

						if (workCountStudents.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("unitStudents",
									(Serializable) workCountStudents.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_HOMEWORK_LIST_QUERY:/** 查询已布置作业结果 */
						HomeWorkAndroidData homeWork = ApiDataFetcher
								.loadHomeWorks(apiClient, task.getTaskParam());
						this.message.arg1 = homeWork.getRtnCode();

						if (homeWork.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("homeWorkQuery",
									(Serializable) homeWork.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_HOMEWORKDETAIL_LIST_QUERY:/** 查询已布置作业详细结果 */
						HomeWorkDetailAndroidData homeWorkDetail = ApiDataFetcher
								.loadHomeWorkDetail(apiClient, task.getTaskParam());
						this.message.arg1 = homeWorkDetail.getRtnCode();

						if (homeWorkDetail.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("homeWorkDetailQuery",
									(Serializable) homeWorkDetail.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_USER_BACK:
						UserBackAndroidData userBackAndroidData = ApiDataFetcher
								.submitUserFeedback(apiClient, task.getTaskParam());
						this.message.arg1 = userBackAndroidData.getRtnCode();
						if (userBackAndroidData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							this.message.setData(bundle);
						}
						break;
					// checkVersionUpdate is called for three task IDs, this one and the login and
					// about cases below. Each stores getVersionUpdateBean under its own key, so
					// each screen reads only its own reply.
					case TaskType.TT_VERSION_UPDATE:/** 检验升级版本 */
						VersionUpdateAndroidData versionUpdateAndroidData = ApiDataFetcher
								.checkVersionUpdate(apiClient, task.getTaskParam());
						this.message.arg1 = versionUpdateAndroidData.getRtnCode();
						if (versionUpdateAndroidData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("versionUpdate",
									versionUpdateAndroidData.getVersionUpdateBean());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_VERSION_UPDATE_LOGIN:/** 检验登陆界面升级版本 */
						VersionUpdateAndroidData versionUpdateLoginAndroidData = ApiDataFetcher
								.checkVersionUpdate(apiClient, task.getTaskParam());
						this.message.arg1 = versionUpdateLoginAndroidData.getRtnCode();
						if (versionUpdateLoginAndroidData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("versionUpdateLogin",
									versionUpdateLoginAndroidData.getVersionUpdateBean());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_EXAM_STUDENT_LIST:/**获取考试学生*/
						UnitStudentOrDeptTeacherAndroidData examStudents = ApiDataFetcher
								.loadUnitStudentsOrDeptTeachers(apiClient, task.getTaskParam());
						this.message.arg1 = examStudents.getRtnCode();
						if (examStudents.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("examStudents",
									(Serializable) examStudents.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_EXAM_CLASS_NAME_LIST:
						ClassExamAndroidData examClassNames = ApiDataFetcher
								.loadClassExams(apiClient, task.getTaskParam());
						this.message.arg1 = examClassNames.getRtnCode();
						if (examClassNames.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("examClassNames",
									(Serializable) examClassNames.getRtnData());
							this.message.setData(bundle);
						}
						break;
					// Takes the subject list for one exam via loadExamSubjectById and returns it
					// under key examSub.
					case TaskType.TT_EXAM_CLASS_SUBJECT_LIST: /** 获取考试场次 */
						RExamSubAndroidData classSubjectScores = ApiDataFetcher.loadExamSubjectById(
								apiClient, task.getTaskParam());
						this.message.arg1 = classSubjectScores.getRtnCode();

						if (classSubjectScores.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("examSub",(Serializable) classSubjectScores.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_EXAM_STUDENT_NAME_LIST:
						StudentExamAndroidData examStudentNames = ApiDataFetcher.loadStudentExamsByTime(
								apiClient, task.getTaskParam());
						this.message.arg1 = examStudentNames.getRtnCode();

						if (examStudentNames.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("examStuName",
									(Serializable) examStudentNames.getRtnData());
							this.message.setData(bundle);
						}
						break;
					// loadStudentExamsByName is also used by TT_EXAM_CLS_STUDENT_SUBJECT_LIST
					// below; the two cases differ only in the Bundle key.
					case TaskType.TT_EXAM_STU_SUB_LIST:
						StudentExamAndroidData examStuScores = ApiDataFetcher.loadStudentExamsByName(
								apiClient, task.getTaskParam());
						this.message.arg1 = examStuScores.getRtnCode();
						if (examStuScores.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("examStuScoreList",
									(Serializable) examStuScores.getRtnData());
							this.message.setData(bundle);
						}
						break;
					// Loads paged sent SMS through loadSmsSendPage and returns the list under
					// smsSendSetTimeList.
					case TaskType.TT_SMS_SENDSETTIME_LIST_QUERY:
						SmsSendAndroidData timingSmsList = ApiDataFetcher.loadSmsSendPage(
								apiClient, task.getTaskParam());
						this.message.arg1 = timingSmsList.getRtnCode();
						if (timingSmsList.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("smsSendSetTimeList",
									(Serializable) timingSmsList.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_SENDSETTIME_LIST_DEL:
						SmsSendAndroidData timingSmsDelete = ApiDataFetcher.deleteTimingSms(
								apiClient, task.getTaskParam());
						this.message.arg1 = timingSmsDelete.getRtnCode();

						if (timingSmsDelete.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_SENDSETTIME_LIST_UPDATA:
						SmsSendAndroidData timingSmsUpdate = ApiDataFetcher.updateSmsSend(
								apiClient, task.getTaskParam());
						this.message.arg1 = timingSmsUpdate.getRtnCode();

						if (timingSmsUpdate.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_EXAM_TYPE_LIST:
						ExamTypeAndroidData examTypes = ApiDataFetcher.loadExamTypes(apiClient,
								task.getTaskParam());
						this.message.arg1 = examTypes.getRtnCode();
						
						if (examTypes.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("examTypes", (Serializable) examTypes.getRtnData());
							// message here is the same field as this.message, so the Bundle lands
							// on the message being built for this task.
							message.setData(bundle);
						}
						break;						
					case TaskType.TT_ABOUT_VERSION_UPDATE:/** 检验设置升级版本 */
						VersionUpdateAndroidData aboutVersionUpdateAndroidData = ApiDataFetcher
								.checkVersionUpdate(apiClient, task.getTaskParam());
						this.message.arg1 = aboutVersionUpdateAndroidData.getRtnCode();
						if (aboutVersionUpdateAndroidData.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("aboutVersionUpdate",
									aboutVersionUpdateAndroidData.getVersionUpdateBean());
							this.message.setData(bundle);
						}

						break;
					case TaskType.TT_EXAM_CLS_STUDENT_LIST: //获取班级学生
						UnitStudentOrDeptTeacherAndroidData examClsStudents = ApiDataFetcher
								.loadUnitStudentsOrDeptTeachers(apiClient, task.getTaskParam());
						this.message.arg1 = examClsStudents.getRtnCode();
						if (examClsStudents.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
						    bundle.putSerializable("examClsStudents",(Serializable) examClsStudents.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_EXAM_CLS_STUDENT_SUBJECT_LIST:
						StudentExamAndroidData examSubCls = ApiDataFetcher.loadStudentExamsByName(
								apiClient, task.getTaskParam());
						this.message.arg1 = examSubCls.getRtnCode();
						if (examSubCls.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("examSubCls",
									(Serializable) examSubCls.getRtnData());
							this.message.setData(bundle);
						}
						break;
					// The update call returns a payload on success, put under UpdateexamSub for
					// the caller to redisplay.
					case TaskType.TT_EXAM_CLS_SUBJECT_UPDATE:
						RExamSubAndroidData examSub = ApiDataFetcher.updateExamSubject(
								apiClient, task.getTaskParam());
						this.message.arg1 = examSub.getRtnCode();
						if (examSub.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("UpdateexamSub",
									(Serializable) examSub.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_SMS_COUNT:/** 获取短信条数 */
						SmsSendCountAndroidData newCount = ApiDataFetcher.loadSmsSendCount(
								apiClient, task.getTaskParam());
						this.message.arg1 = newCount.getRtnCode();
						if (newCount.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("SmsSendCount",
									(Serializable) newCount.getRtnData());
							this.message.setData(bundle);
						}
						break;
					case TaskType.TT_VAC_COUNT:/** 获取假期短信条数 */
						VacCountAndriodData vac = ApiDataFetcher.loadVacCount(
								apiClient, task.getTaskParam());
						this.message.arg1 = vac.getRtnCode();
						if (vac.getRtnCode() == Constants.TH_SUCC) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("VacCount",
									(Serializable) vac.getRtnData());
							this.message.setData(bundle);
						}
						break;
					// An unknown task ID still produces a message, with arg1 left at its default 0
					// and no data, so its sender always gets a reply.
					default:
						break;
					}

					// continue skips the idle wait below, so the queue is checked again at once
					// and queued tasks run back to back.
					this.handler.sendMessage(this.message);// 传递消息
					continue;
				}
			} catch (Exception ex) {
				// Catches anything thrown by a fetcher, by a cast to Serializable, or by filling
				// the Bundle. data is set only as the last step of a case, so this path normally
				// sends no payload.
				ex.printStackTrace();

				// The failed task has already left the queue; its screen is told it failed.
				this.message.arg1 = Constants.TH_FAILD;
				this.handler.sendMessage(this.message);
				continue;
			}

			// 如果队列没有更多的数据，就暂停线程等待
			try {
				// Setting running to false inside the lock marks the worker as idle. enqueueTask
				// checks that flag under the same lock and only calls notifyAll when it is false,
				// so the flag must be cleared before waiting. After notifyAll, running is true
				// again and the loop goes on. A flag already cleared by onDestroy skips the wait and
				// ends the loop.
				synchronized (taskQueue) {
					// Both conditions are checked again under the lock. A task added after the
					// unlocked size check keeps the worker from sleeping, and a running flag
					// already false skips the wait.
					if (TaskService.taskQueue.size() == 0 && TaskService.running) {
						TaskService.running = false;
						taskQueue.wait();
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * 此处的Handler用来处理从网络取得数据后的结果。
	 * 每次从队列中get到Task处理并传递后，将通过这个Handler获取结果并分发到指定的Activity。
	 */
	public Handler handler = new ServiceMessageHandler(this);

	/**
	 * 通过类名查找一个活动页面
	 * 
	 * @param context
	 *            要查找的页面类名
	 * @return 返回查找到的页面
	 */
	public static BaseActivity findActivity(String context) {
		// Matches by substring of the fully qualified class name and returns the first registered
		// match, so registration order decides ties; it returns null when nothing matches.
		BaseActivity activity = null;
		Iterator<BaseActivity> iter = TaskService.activities.iterator();
		while (iter.hasNext()) {
			BaseActivity _activity = iter.next();
			// indexOf matches anywhere in the name, so a short search string can match several
			// classes; only the earliest registered one is returned.
			if (_activity.getClass().getName().indexOf(context) >= 0) {
				activity = _activity;
				break;
			}
		}
		return activity;
	}

	/**
	 * 注册一个Activity到服务中，会在任务执行完后通知给注册的页面
	 * 
	 * @param activity
	 *            要注册到服务的页面
	 */
	public static void registerActivity(BaseActivity activity) {
		// No duplicate check: registering the same activity twice keeps two entries, and each
		// unregisterActivity call removes only one of them.
		TaskService.activities.add(activity);
	}

	/**
	 * 通知指定的Activity刷新数据
	 * 
	 * @param activity
	 *            指定要通知的页面
	 * @param params
	 *            通知的参数
	 */
	public static void notifyActivity(BaseActivity activity, Object... params) {
		// Null is ignored, so the result of findActivity can be passed straight in even when no
		// screen matched.
		if (activity != null) {
			activity.refresh(params);
		}
	}

	/**
	 * 将一个任务添加到服务的队列中
	 * 
	 * @param task
	 *            任务实例
	 */
	public static void enqueueTask(Task task) {
		// Duplicates are skipped by indexOf, which uses Task.equals. That is reference identity
		// unless Task overrides it, so the same Task object re-queued before it runs is added only
		// once.
		synchronized (taskQueue) {
			// 如果队列中不包含这个任务
			if (TaskService.taskQueue.indexOf(task) == -1)
				TaskService.taskQueue.add(task);

			// 如果服务没起动，就起动服务
			// Wake the worker only when it has marked itself idle. Otherwise it will pick up the
			// new task on its next size check.
			if (TaskService.running == false) {
				// If the service has not started yet, no thread is waiting, so notifyAll does
				// nothing. The task stays queued and the worker started by onStart finds it on its
				// first size check.
				TaskService.running = true;
				taskQueue.notifyAll();
			}
		}
	}

	/**
	 * 将一个Activity从服务中移除
	 * 
	 * @param activity
	 *            要移除的页面
	 */
	public static void unregisterActivity(BaseActivity activity) {
		// ArrayList.remove takes out the first equal entry only and does nothing if the activity
		// was never registered.
		TaskService.activities.remove(activity);
	}
}
