/*
 * Wraps each server request for the app in a static method that returns a parsed response bean.
 * Every method first builds an empty bean of its return type. It returns that bean unchanged when
 * the network check fails, when params is null, or when the client call returns false, so callers
 * get the same default object in all three cases. Otherwise it reads the arguments from the params
 * map as strings, calls one ApiRequestClient method, and parses client.getResponse() into the bean
 * as JSON. The parse reads whatever text that call left on the same client, so the request must
 * come first.
 */
package com.telvorix.jxet.util;

import android.content.Context;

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
import com.telvorix.jxet.common.MainApplication;

import java.util.HashMap;

/*
 * 统一处理API2.0数据
 */
public final class ApiDataFetcher {

	/**
	 * Shared by every method and reassigned from MainApplication.getAppContext() at the start of
	 * each call; it is only read for the network availability check.
	 */
	private static Context appContext;
	
	/*
	 * 考试科目
	 */
	public static RExamSubAndroidData updateExamSubject(ApiRequestClient client,HashMap<Object, Object> params) {
		// The default returned when any guard fails. It is replaced only after a successful client
		// call, so a failed request never yields a partly filled bean.
		RExamSubAndroidData data = new RExamSubAndroidData();
		appContext = MainApplication.getAppContext();
		// The network test comes before the null test, but both short-circuit before any
		// params.get, so a null map is never dereferenced.
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;

		// Optional keys become null when absent, and the client receives that null. Present values
		// are turned into text by concatenation, so an Integer examId of 5 is sent as "5".
		String examId = params.get("examId") != null ? ""+ params.get("examId") : null;
		String excellence = params.get("excellence") != null ? ""+ params.get("excellence") : null;
		String pass = params.get("pass") != null ? ""+ params.get("pass") : null;
		String full = params.get("full") != null ? ""+ params.get("full") : null;
		String subjectId = params.get("subjectId") != null ? ""+ params.get("subjectId") : null;
		// The username and password keys are required: they are dereferenced with toString(), so a
		// missing one throws NullPointerException instead of returning the default bean.
		if (client.updateExamSub(params.get("username").toString(), params.get("password").toString(), examId,
									 subjectId, pass, full, excellence)) {
			// Runs only when updateExamSub returns true; a false result keeps the empty bean from
			// the start of the method.
			data = GsonUtil.getGson().fromJson(client.getResponse(),RExamSubAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 学生考试
	 */
	public static StudentExamAndroidData loadStudentExamsByTime(ApiRequestClient client ,HashMap<Object, Object> params) {
		StudentExamAndroidData data = new StudentExamAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		// All five filters are optional and each becomes null when absent.
		String unitId = params.get("unitId") != null ? ""+ params.get("unitId") : null;
		String startTime = params.get("startTime") != null ? params.get("startTime").toString() : null;
		String endTime = params.get("endTime") != null ? params.get("endTime").toString() : null;
		String studentName = params.get("studentName") != null ? params.get("studentName").toString() : null;
		String examType = params.get("examType") != null ? params.get("examType").toString() : null;
		// The client takes endTime before startTime, so any new argument must keep this positional
		// order.
		if (client.studentExamNames(params.get("username").toString(), params.get("password").toString(), 
				  endTime,startTime,unitId,studentName,examType)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),StudentExamAndroidData.class);
		}
		return data;
	}
	
	public static StudentExamAndroidData loadStudentExamsByName(ApiRequestClient client ,HashMap<Object, Object> params) {
		StudentExamAndroidData data = new StudentExamAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		// All three lookup keys are optional, so a call with only credentials still reaches
		// queryStudentExam with three nulls.
		String examName = params.get("examName") != null ? params.get("examName").toString() : null;
		String examId = params.get("examId") != null ? params.get("examId").toString() : null;
		String userId = params.get("userId") != null ? params.get("userId").toString() : null;
		if (client.queryStudentExam(params.get("username").toString(), params.get("password").toString(), 
				examName,examId,userId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),StudentExamAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 考试类型
	 */
	public static ExamTypeAndroidData loadExamTypes(ApiRequestClient client ,HashMap<Object, Object> params) {
		ExamTypeAndroidData data = new ExamTypeAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		// Reads the key spelled "moduleId", unlike most methods below, which read "moudleId".
		String moduleId = params.get("moduleId") != null ? params.get("moduleId").toString() : null;
		if (client.getExamTypeList(params.get("username").toString(), params.get("password").toString(), 
				moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),ExamTypeAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 短信发送量统计
	 */
	public static SmsSendCountAndroidData loadSmsSendCount(ApiRequestClient client,HashMap<Object, Object> params) {
		SmsSendCountAndroidData data = new SmsSendCountAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		// Uses the same three optional keys as loadVacCount; the two methods differ only in the
		// client call and the bean type parsed.
		String unitId = params.get("unitId") != null ? params.get("unitId").toString() : null;
		String unitLevel = params.get("unitLevel") != null ? params.get("unitLevel").toString() : null;
		String moduleId = params.get("moduleId") != null ? params.get("moduleId").toString() : null;
		if (client.getSendCountByUnitLevel(params.get("username").toString(), params.get("password").toString(), 
				unitId,unitLevel,moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),SmsSendCountAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 短信剩余条数
	 */
	public static VacCountAndriodData loadVacCount(ApiRequestClient client,HashMap<Object, Object> params) {
		VacCountAndriodData data = new VacCountAndriodData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		String unitId = params.get("unitId") != null ? params.get("unitId").toString() : null;
		String unitLevel = params.get("unitLevel") != null ? params.get("unitLevel").toString() : null;
		String moduleId = params.get("moduleId") != null ? params.get("moduleId").toString() : null;
		if (client.getVacCountByUnitLevel(params.get("username").toString(), params.get("password").toString(), 
				unitId,unitLevel,moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),VacCountAndriodData.class);
		}
		return data;
	}
	
	/*
	 * 登入
	 */
	public static LoginTeacherAndroidData loadLoginTeacher(ApiRequestClient client,HashMap<Object, Object> params) {
		LoginTeacherAndroidData data = new LoginTeacherAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// All five keys are required and none is null-checked: username, password, sysVer,
		// phoneModule and phoneSysVer.
		if (client.checkLogin(params.get("username").toString(), params.get("password").toString(), 
				params.get("sysVer").toString(),params.get("phoneModule").toString(),
				params.get("phoneSysVer").toString())) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),LoginTeacherAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 学生管理
	 */
	public static StudentAndroidData loadStudents(ApiRequestClient client,HashMap<Object, Object> params) {
		StudentAndroidData data = new StudentAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// This method reads credentials from "loginName" and "passWord", not "username" and
		// "password", and its module key is "moudleId". Callers must use these exact keys.
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		String unitIdsStr = params.get("unitIdsStr") != null ? params.get("unitIdsStr").toString() : null;
		String key = params.get("key") != null ? params.get("key").toString() : null;
		// page and limit are required here because they go through toString(). By contrast,
		// loadTeachers uses String.valueOf, which turns a missing value into the text "null".
		if (client.selectStudentByCondition(params.get("loginName").toString(), params.get("passWord").toString(), unitIdsStr, 
				  key,params.get("page").toString(),params.get("limit").toString(),moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),StudentAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 教师管理
	 */
	public static TeacherAndroidData loadTeachers(ApiRequestClient client,HashMap<Object, Object> params) {
		TeacherAndroidData data = new TeacherAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		String deptId = params.get("deptId") != null ? ""+ params.get("deptId") : null;
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		String phoneAndUserName = params.get("phoneAndUserName") != null ? params.get("phoneAndUserName").toString() : null;
		// String.valueOf keeps a missing page or limit from throwing: an absent page is sent as
		// "null", and an Integer 2 is sent as "2".
		if (client.selectAllTeacher(params.get("username").toString(), params.get("password").toString(), 
								String.valueOf(params.get("page")),
								String.valueOf(params.get("limit")),
								deptId, phoneAndUserName,moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), TeacherAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 发送短信
	 */
	public static SmsSendAndroidData sendSms(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsSendAndroidData data = new SmsSendAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// Each id list becomes null when it is absent or an empty string. So classIds "" is sent
		// as null, while "12,13" passes through unchanged.
		String deptIdLists = (params.get("deptIdLists") != null && !StringUtils.isEmpty( params.get("deptIdLists").toString())) ? params.get("deptIdLists").toString() : null;
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		String classIds = (params.get("classIds") != null && !StringUtils.isEmpty(params.get("classIds").toString()) ) ? params.get("classIds").toString() : null;
		String teacherIds =(params.get("teacherIds") != null && !StringUtils.isEmpty(params.get("teacherIds").toString())) ? params.get("teacherIds").toString() : null;
		String studentIds =(params.get("studentIds") != null && !StringUtils.isEmpty( params.get("studentIds").toString())) ? params.get("studentIds").toString() : null;
		// senderId, sendTime, content and smsSignName are required. Any subset of the four
		// recipient lists may be null.
		if (client.sendSms(params.get("username").toString(), params.get("password").toString(), 
				params.get("senderId").toString(),params.get("sendTime").toString(),params.get("content").toString(),
				teacherIds,studentIds,classIds,params.get("smsSignName").toString(),deptIdLists,moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),SmsSendAndroidData.class);
		}
		return data;
	}
	
	
	/*
	 * 部门或班级联系人 unit	班级id,部门id
	 */
	public static UnitStudentOrDeptTeacherAndroidData loadUnitStudentsOrDeptTeachers(ApiRequestClient client ,HashMap<Object, Object> params) {
		
		UnitStudentOrDeptTeacherAndroidData data = new UnitStudentOrDeptTeacherAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		// The plural key "unitIds" feeds a single string that getUnitStudents receives as its unit
		// argument.
		String unitId = params.get("unitIds") != null ? params.get("unitIds").toString() : null;
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		if (client.getUnitStudents(params.get("username").toString(), params.get("password").toString(), 
				unitId,moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),UnitStudentOrDeptTeacherAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 教师信息
	 */
	public static UnitStudentOrDeptTeacherAndroidData loadDeptTeachers(ApiRequestClient client ,HashMap<Object, Object> params) {
		UnitStudentOrDeptTeacherAndroidData data = new UnitStudentOrDeptTeacherAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		// deptIds is required and dereferenced directly. Only the module key is optional.
		if (client.getDeptTeacher(params.get("username").toString(), params.get("password").toString(), 
				params.get("deptIds").toString(),moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),UnitStudentOrDeptTeacherAndroidData.class);
		}
		return data;
	}
	
	/*
	 *  短信签名
	 */
	public static SmsSignAndroidData loadSmsSigns(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsSignAndroidData data = new SmsSignAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		// Only credentials and the optional module key are sent.
		if (client.querySmsSignList(params.get("username").toString(), params.get("password").toString(),moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),SmsSignAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 常用短信集合
	 */
	public static SmsCollectAndroidData saveSmsCollect(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsCollectAndroidData data = new SmsCollectAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		// content is required; a missing one throws before any request is made.
		if (client.saveSmsCollect(params.get("username").toString(), params.get("password").toString(),
				params.get("content").toString(),
				moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),SmsCollectAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 常用短信详细
	 */
	public static SmsCollectAndroidData deleteSmsCollect(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsCollectAndroidData data = new SmsCollectAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// collectId goes through String.valueOf, so a missing id is sent as the text "null"
		// instead of throwing.
		if (client.deleteSmsCollect(params.get("username").toString(), params.get("password").toString(), 
				String.valueOf(params.get("collectId")))) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),SmsCollectAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 常用短信分页
	 */
	public static SmsCollectAndroidData loadSmsCollectPage(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsCollectAndroidData data = new SmsCollectAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// Both paging values use String.valueOf, so an absent one is sent as "null".
		if (client.smsCollectList(params.get("username").toString(), params.get("password").toString(), 
				String.valueOf(params.get("page")),
				String.valueOf(params.get("limit")))) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),SmsCollectAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 短信模板  typeId
	 */
	public static SmsTempAndroidData loadSmsTemplates(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsTempAndroidData data = new SmsTempAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// typeId is optional, and page and limit are converted with String.valueOf.
		String typeId = params.get("typeId") != null ? params.get("typeId").toString() : null;
		if (client.smsTempList(params.get("username").toString(), params.get("password").toString(), 
				String.valueOf(params.get("page")),String.valueOf(params.get("limit")), 
				typeId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),SmsTempAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 短信模板分类
	 */
	public static SmsTempTypeAndroidData loadSmsTemplateTypes(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsTempTypeAndroidData data = new SmsTempTypeAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// upTypeId is optional; null is passed through to smsTempTypes.
		String upTypeId = params.get("upTypeId") != null ? params.get("upTypeId").toString() : null;
		if (client.smsTempTypes(params.get("username").toString(), params.get("password").toString(),
				upTypeId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),SmsTempTypeAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 作业发送
	 */
	public static HomeWorkSendAndroidData sendHomeWork(ApiRequestClient client ,HashMap<Object, Object> params) {
		HomeWorkSendAndroidData data = new HomeWorkSendAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// As in sendSms, an absent or empty unitIds or studentIds becomes null before the request.
		String unitIds = (params.get("unitIds") != null && !StringUtils.isEmpty( params.get("unitIds").toString())) ? params.get("unitIds").toString() : null;
		String studentIds =( params.get("studentIds") != null && !StringUtils.isEmpty(params.get("studentIds").toString())) ? params.get("studentIds").toString() : null;
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		// sendTime, subjectId, title, content and operator are all required.
		if (client.sendHomeWork(params.get("username").toString(), params.get("password").toString(),
				params.get("sendTime").toString(),params.get("subjectId").toString(),
				params.get("title").toString(), params.get("content").toString(),
				params.get("operator").toString(),
				unitIds, moduleId,studentIds)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(),HomeWorkSendAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 发件箱
	 */
	public static SmsSendAndroidData loadSmsSent(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsSendAndroidData data = new SmsSendAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		// sendTime and the module key are optional, but page and limit are required because they
		// use toString().
		String sendTime = params.get("sendTime") != null ? params.get("sendTime").toString() : null;
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		if (client.sendQuery(params.get("username").toString(), params.get("password").toString(),
				params.get("page").toString(),params.get("limit").toString(),
				sendTime,moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), SmsSendAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 收件箱
	 */
	public static SmsReceiveAndroidData loadSmsReceived(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsReceiveAndroidData data = new SmsReceiveAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;

		// smsSendId is optional here. It is required in deleteTimingSms and updateSmsSend, and
		// in submitSmsReply an absent one is sent as "null".
		String smsSendId = (params.get("smsSendId") != null) ? ""+params.get("smsSendId") : null;
		if (client.recevieBaseQuery(params.get("username").toString(), params.get("password").toString(),
				params.get("page").toString(),
				params.get("limit").toString(),
				smsSendId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), SmsReceiveAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 回复信息
	 */
	public static SmsTempAndroidData submitSmsReply(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsTempAndroidData data = new SmsTempAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		// Uses saveSmsTemp and parses an SmsTempAndroidData bean. smsSendId goes through
		// String.valueOf, so a missing id becomes "null", while content is required.
		if (client.saveSmsTemp(params.get("username").toString(), params.get("password").toString(),
				params.get("content").toString(),
				String.valueOf(params.get("smsSendId")))) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), SmsTempAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 收件箱按时间
	 */
	public static SmsReceiveAndroidData loadSmsReceivedByTime(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsReceiveAndroidData data = new SmsReceiveAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		String sendTime = params.get("sendTime") != null ? params.get("sendTime").toString() : null;
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		// Takes the same keys as loadSmsSent but calls recevieQuery and parses an
		// SmsReceiveAndroidData bean.
		if (client.recevieQuery(params.get("username").toString(), params.get("password").toString(),
				params.get("page").toString(),params.get("limit").toString(),
				sendTime,moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), SmsReceiveAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 作业
	 */
	public static HomeWorkAndroidData loadHomeWorks(ApiRequestClient client ,HashMap<Object, Object> params) {
		HomeWorkAndroidData data = new HomeWorkAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// The four filters are optional; the module key here is "moudleId".
		String sendTime = params.get("sendTime") != null ? params.get("sendTime").toString() : null;
		String subjectId = params.get("subjectId") != null ? params.get("subjectId").toString() : null;
		String unitId = params.get("unitId") != null ? params.get("unitId").toString() : null;
		String moudleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		// page and limit are required because they are dereferenced with toString().
		if (client.selectHomeWork(params.get("username").toString(), params.get("password").toString(), 
								sendTime,subjectId,unitId,
								params.get("page").toString(),params.get("limit").toString(),moudleId)) {
			data =GsonUtil.getGson().fromJson(client.getResponse(), HomeWorkAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 作业查看
	 */
	public static HomeWorkDetailAndroidData loadHomeWorkDetail(ApiRequestClient client ,HashMap<Object, Object> params) {
		HomeWorkDetailAndroidData data = new HomeWorkDetailAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// homeworkId is optional, while page and limit are required.
		String homeworkId = params.get("homeworkId") != null ? params.get("homeworkId").toString() : null;
		if (client.selectHomeWorkDetail(params.get("username").toString(), params.get("password").toString(), 
				homeworkId,params.get("page").toString(),params.get("limit").toString())) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), HomeWorkDetailAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 发件箱，分页
	 */
	public static SmsSendAndroidData loadSmsSendPage(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsSendAndroidData data = new SmsSendAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		String moduleId = params.get("moudleId") != null ? params.get("moudleId").toString() : null;
		// Unlike loadSmsSent, no sendTime is read or sent here.
		if (client.sendQuerySetTime(params.get("username").toString(), params.get("password").toString(),
				params.get("page").toString(),params.get("limit").toString(),moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), SmsSendAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 发件箱详细
	 */
	public static SmsSendAndroidData deleteTimingSms(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsSendAndroidData data = new SmsSendAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// Credentials come from "loginName" and "passWord", as in loadStudents. smsSendId is
		// required.
		if (client.delTimingSms(params.get("loginName").toString(), params.get("passWord").toString(),
				params.get("smsSendId").toString())) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), SmsSendAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 发件箱编辑
	 */
	public static SmsSendAndroidData updateSmsSend(ApiRequestClient client ,HashMap<Object, Object> params) {
		SmsSendAndroidData data = new SmsSendAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// All five keys are required, with credentials under "loginName" and "passWord".
		if (client.updateTimingSms(params.get("loginName").toString(), params.get("passWord").toString(),
				params.get("smsSendId").toString(),
				params.get("sendTime").toString(),
				params.get("content").toString())) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), SmsSendAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 用户反馈
	 */
	public static UserBackAndroidData submitUserFeedback(ApiRequestClient client ,HashMap<Object, Object> params) {
		UserBackAndroidData data = new UserBackAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		// Every feedback field is optional and only the credentials are required. The module key
		// is spelled "moduleId".
		String phoneModel = params.get("phoneModel") != null ? params.get("phoneModel").toString() : null;
		String osVersion = params.get("osVersion") != null ? params.get("osVersion").toString() : null;
		String appVersion = params.get("appVersion") != null ? params.get("appVersion").toString() : null;
		String content = params.get("content") != null ? params.get("content").toString() : null;
		String email = params.get("email") != null ? params.get("email").toString() : null;
		String moduleId = params.get("moduleId") != null ? params.get("moduleId").toString() : null;
		
		if (client.insertUserBack(params.get("username").toString(), params.get("password").toString(),
				phoneModel,
				osVersion,
				appVersion,
				content,
				email,
				moduleId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), UserBackAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 版本查询
	 */
	public static VersionUpdateAndroidData checkVersionUpdate(ApiRequestClient client ,HashMap<Object, Object> params) {
		VersionUpdateAndroidData data = new VersionUpdateAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// Only oldVer reaches the client; no credentials are sent. params must still be non-null
		// to get past the guard.
		String oldVer = params.get("oldVer") != null ? String.valueOf( params.get("oldVer") ) : null;
		if (client.updateVersion(oldVer)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), VersionUpdateAndroidData.class);
		}
		return data;
	}
	
	/*
	 * 班级考试
	 */
	public static ClassExamAndroidData loadClassExams(ApiRequestClient client ,HashMap<Object, Object> params) {
		ClassExamAndroidData data = new ClassExamAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		// Same time filters as loadStudentExamsByTime, also sent with endTime first, but without a
		// student name.
		String endTime =(params.get("endTime") != null) ? params.get("endTime").toString() : null;
		String startTime = (params.get("startTime") != null ) ? params.get("startTime").toString() : null;
		String unitId = (params.get("unitId") != null) ? String.valueOf(params.get("unitId")) : null;
		String examType = (params.get("examType") != null) ? String.valueOf(params.get("examType")) : null;
		if (client.queryClassExamName(params.get("username").toString(), params.get("password").toString(),
				  endTime,startTime,unitId,examType)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), ClassExamAndroidData.class);
		}
		return data;
	}
	
	
	/*
	 * 考试科目
	 */
	public static RExamSubAndroidData loadExamSubjectById(ApiRequestClient client ,HashMap<Object, Object> params) {
		RExamSubAndroidData data = new RExamSubAndroidData();
		appContext = MainApplication.getAppContext();
		if (!NetworkUtil.isNetworkAvailable(appContext) || params == null) 
			return data;
		
		// Sends only examId. An Integer id of 7 is sent as "7", and an absent one as null.
		String examId = params.get("examId") != null ? ""+ params.get("examId") : null;
		if (client.queryClassSubjectScores(params.get("username").toString(), params.get("password").toString(), 
				   examId)) {
			data = GsonUtil.getGson().fromJson(client.getResponse(), RExamSubAndroidData.class);
		}
		return data;
	}
	
}
