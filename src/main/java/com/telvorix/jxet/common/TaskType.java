/*
 * Lists the integer ids that tag each background request, such as login, module rights, exam and
 * score lists, SMS templates, sending, archiving, homework, contacts, version checks and counts.
 * The class has no methods. Every value here is distinct, so one switch can dispatch on all of
 * them without clashing cases. The numbers do not overlap in meaning with Constants, but some
 * match it by value, for example 1 here and the various 1s there.
 */
package com.telvorix.jxet.common;

public class TaskType 
{
	/**
	 * Login and module rights take the lowest ids, 1 and 2.
	 */
	public static final int TT_USER_LOGIN = 1;
	
	public static final int TT_AUTH_MODULE = 2;
	
	public static final int TT_USER_BACK = 1501;
	
	/***--------------老师版本所需要的请求线程-----------**/
	/**考试学生科目列表*/
	public static final int TT_EXAM_STU_SUB_LIST = 2201;
	
	/**考试学生名称列表*/
	public static final int TT_EXAM_STUDENT_NAME_LIST = 2101;	
	
	/**考试班级名称列表*/
	public static final int TT_EXAM_CLASS_NAME_LIST = 1901;
	
	/**考试班级学科列表*/
	public static final int TT_EXAM_CLASS_SUBJECT_LIST = 2001;
	
	/**考试类型名称*/
	public static final int TT_EXAM_TYPE_LIST = 2301;
	
	/**考试学生列表*/
	public static final int TT_EXAM_STUDENT_LIST = 1801;

	/**成绩查询班级学生列表*/
	public static final int  TT_EXAM_CLS_STUDENT_LIST = 2501;
	
	/**
	 * Lies in the same 2x01 pattern as the other exam ids, 1801 to 2701.
	 */
	public static final int TT_EXAM_CLS_STUDENT_SUBJECT_LIST = 2601;
	
	/**修改考试科目名称*/
	public static final int  TT_EXAM_CLS_SUBJECT_UPDATE = 2701;
	
	
	public static final int TT_HOMEINTERACT_CONTACT = 13;

	/**
	 * The SMS ids mostly sit in the 200s. The timed-send variants 2211 to 2213 extend the digits
	 * of TT_SMS_SEND_LIST_QUERY (221).
	 */
	public static final int TT_SMS_TEMP_LIST = 201;
	
	public static final int TT_SMS_TEMP_TYPE_LIST = 211;

	public static final int TT_SMS_SEND_LIST_QUERY = 221;	
	
	public static final int TT_SMS_SENDSETTIME_LIST_QUERY = 2211;//定时发送列表查询
	
	public static final int TT_SMS_SENDSETTIME_LIST_DEL = 2212;//定时发送列表删除
	
	public static final int TT_SMS_SENDSETTIME_LIST_UPDATA = 2213;//定时发送列表重新发送

	public static final int TT_SMS_RECEIVE_BASE_QUERY = 231;	
		
	public static final int TT_SMS_RECEIVE_QUERY = 241;
	
	/** 接收短信归档 */
	public static final int TT_SMS_RECEIVE_SMS_COLLECT_SAVE = 251;
	
	/** 发送短信归档 */
	public static final int TT_SMS_SEND_SMS_COLLECT_SAVE = 261;
	
	/**接收短信临时保存*/
	public static final int TT_SMS_RECEIVE_TEMP_SAVE = 271;
	
	/**发送短信临时保存*/
	public static final int TT_SMS_SEND_TEMP_SAVE = 281;
	
	/**版本更新*/
	public static final int TT_VERSION_UPDATE = 1601;
	
	/**登录时版本更新*/
	public static final int TT_VERSION_UPDATE_LOGIN = 1701;
	
	/**
	 * The homework ids 1411 to 1415 extend the digits of this send id, 141.
	 */
	public static final int TT_MSM_COMMON_SEND = 141;
	
	public static final int TT_SMS_SIGN = 171;//签收短信
	
	public static final int TT_HOMEWORK_SEND = 1411;//发送家庭作业
	
	public static final int TT_ABOUT_VERSION_UPDATE = 2401;
	
	public static final int TT_HOMEWORK_UNIT_STUDENT = 1412;//家庭作业 班级列表
	
	public static final int TT_SENDHOMEWORK_UNIT_STUDENT = 1413;
	
	public static final int TT_HOMEWORK_LIST_QUERY = 1414;//家庭作业列表
	
	public static final int TT_HOMEWORKDETAIL_LIST_QUERY = 1415;//班级对应老师回复列表

	/**短信归档删除*/
	public static final int TT_SMS_COLLECT_DELETE = 192;	
	
    //type类型1 代表保存一次  2 代表保存二次		
	public static final int TT_SMS_COLLECT_SAVE = 181;//短信归档保存
	/**
	 * Differs from TT_SMS_COLLECT_SAVE only by the trailing digit, following the once or twice
	 * save type noted above.
	 */
	public static final int TT_SMS_COLLECT_SAVE_TOW = 182;//短信归档保存 保存2次
	
	public static final int TT_SMS_UNIT_STUDENT = 161;//短信归档获取班级-学生json
	
	public static final int TT_SMS_COLLECT_LIST = 191;//短信归档列表	
	
	
	/**
	 * The contact ids 131 and 132 sit beside the more general TT_HOMEINTERACT_CONTACT (13).
	 */
	public static final int TT_HOMEINTERACT_CONTACT_TEACHER = 131;

	public static final int TT_HOMEINTERACT_CONTACT_PARENT = 132;
	
	public static final int TT_SMS_DEPT_TEACHER = 151;
	
	
	
	
	/**
	 * The two count ids, 2801 and 2802, are consecutive.
	 */
	public static final int TT_SMS_COUNT = 2801;
	
	public static final int TT_VAC_COUNT = 2802;
}
