/*
 * Routes the result of each background request to the screen that asked for it. A Message carries
 * a status in arg1 and a request type in what; handleMessage picks a status block, then a type
 * within it, and hands what, arg1 and an optional payload to TaskService.notifyActivity for the
 * screen that TaskService.findActivity returns. Payloads are read from the Message's Bundle under
 * a fixed key per type, mostly on success; other statuses send null or no payload, except two
 * failure cases that forward a String. A status and type pair with no case is dropped without any
 * call. As a Handler, all of this runs on the thread whose Looper it was bound to when
 * constructed.
 */
package com.telvorix.jxet.service;

import android.os.Handler;
import android.os.Message;

import com.telvorix.jxet.bean.response.VersionUpdateBean;
import com.telvorix.jxet.common.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务管理服务 - 消息处理器
 */
final class ServiceMessageHandler extends Handler {

    /**
     * Set once by the constructor and final afterwards; the routing below goes through
     * TaskService's static findActivity and notifyActivity rather than through this instance.
     */
    final TaskService service;

    /**
     * The implicit super() is Handler's no-argument constructor, which binds this handler to the
     * constructing thread's Looper and throws if that thread has none. It must therefore be built
     * on a thread with a prepared Looper, such as the main thread, and every message is later
     * handled on that same thread.
     */
    ServiceMessageHandler(TaskService service) {
        this.service = service;
    }

    /**
     * Called by the Looper once per message sent to this handler. Results reach a screen only
     * through notifyActivity and nothing is returned; any exception, such as a ClassCastException
     * from one of the payload casts below, propagates out on the Looper thread.
     */
    @Override
    public final void handleMessage(Message msg) {
        // Handler's own handleMessage does nothing, so this call adds no behaviour; the nested
        // switch below is the whole dispatch.
        super.handleMessage(msg);
        // arg1 is the request status, what is the request type
        switch (msg.arg1) {
            // Success: most types read a payload from the Bundle and forward it. getSerializable
            // returns null for an absent key and a cast of null succeeds, so a missing entry
            // reaches the screen as a null payload; a value of another type throws
            // ClassCastException here instead.
            case Constants.TH_SUCC:
                // Java rejects duplicate case labels, so each request type appears at most once
                // per status block; a type with no case, for example 999, leaves this switch and
                // no screen is told.
                switch (msg.what) {
                    case 1://登陆请求提交成功
                        // Only this type casts to the List interface; the other list results cast
                        // to ArrayList, so the value stored under its key must be a List or the
                        // cast fails.
                        List loginTeacher = (List) msg.getData().getSerializable("LoginTeacher");
                        // LoginActivity is also the target of type 1701, which carries a
                        // VersionUpdateBean, so it has to tell the two apart by the what argument
                        // before using the payload.
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, loginTeacher);
                        break;
                    case 131://老师通讯录列表
                        ArrayList teacherList = (ArrayList) msg.getData().getSerializable("teachers");
                        // Example: arg1 = TH_SUCC, what = 131 and an ArrayList under "teachers"
                        // end here and hand that list to ContactTeacherActivity; the same what
                        // with TH_EMPTY reaches the same screen with null.
                        TaskService.notifyActivity(TaskService.findActivity("ContactTeacherActivity"), msg.what, msg.arg1, teacherList);
                        break;
                    case 132://家长通讯录列表
                        ArrayList studentList = (ArrayList) msg.getData().getSerializable("studentList");
                        // The parent list is read from "studentList", a different key from the
                        // "unitStudents" used by type 161, so each sender must use the key its
                        // type expects.
                        TaskService.notifyActivity(TaskService.findActivity("ContactParentActivity"), msg.what, msg.arg1, studentList);
                        break;
                    case 141://保存分组提交成功
                        // Uses the three-argument notifyActivity with no payload at all. Types
                        // 141, 1411, 1501, 2212 and 2213 take this form under every status block
                        // that handles them, so their screens get only what and arg1.
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1);
                        break;
                    case 151://教师分组列表
                        ArrayList deptTeachers = (ArrayList) msg.getData().getSerializable("deptTeachers");
                        // SendSMSActivity is the target of five types, 141, 151, 161, 171 and 181,
                        // and learns which list or result arrived only from the what value.
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, deptTeachers);
                        break;
                    case 161://家长分组列表
                        // The key "unitStudents" is also read for 1412 and 1413; because a Message
                        // is matched by its what, the value is delivered to exactly one of those
                        // screens.
                        ArrayList unitStudents = (ArrayList) msg.getData().getSerializable("unitStudents");
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, unitStudents);
                        break;
                    case 171://短信签名列表
                        ArrayList smsSigns = (ArrayList) msg.getData().getSerializable("smsSigns");
                        // Signature lists go to the same screen as the group lists above, so
                        // SendSMSActivity may receive several of these results in any order.
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, smsSigns);
                        break;
                    case 181://保存短信提交
                        // This type forwards a String, not a list; a non-String value under
                        // "saveSmsCollect" throws ClassCastException before any screen is
                        // notified.
                        String saveSmsCollect = (String) msg.getData().getSerializable("saveSmsCollect");
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, saveSmsCollect);
                        break;
                    case 182://更新草稿箱短信
                        String smscAndroidData = (String) msg.getData().getSerializable("smscAndroidData");
                        // UpdataTimingSmsSendActivity receives this String and, under type 2213, a
                        // payload-free notification, so it must branch on what.
                        TaskService.notifyActivity(TaskService.findActivity("UpdataTimingSmsSendActivity"), msg.what, msg.arg1, smscAndroidData);
                        break;
                    case 191://草稿箱列表
                        ArrayList smsCollects = (ArrayList) msg.getData().getSerializable("smsCollects");
                        TaskService.notifyActivity(TaskService.findActivity("SmsCollectActivity"), msg.what, msg.arg1, smsCollects);
                        break;
                    case 192://删除草稿箱
                        msg.getData();
                        // Type 192 carries a null payload even on success, so SmsCollectActivity
                        // learns the outcome only from arg1; the same screen gets a list under
                        // type 191.
                        TaskService.notifyActivity(TaskService.findActivity("SmsCollectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 201://短信模板列表
                        ArrayList smsTemps = (ArrayList) msg.getData().getSerializable("smsTemps");
                        // SmsTempActivity receives template lists under 201 and template group
                        // lists under 211, read from "smsTemps" and "smsTempTypes".
                        TaskService.notifyActivity(TaskService.findActivity("SmsTempActivity"), msg.what, msg.arg1, smsTemps);
                        break;
                    case 211://短信模板分组列表
                        ArrayList smsTempType = (ArrayList) msg.getData().getSerializable("smsTempTypes");
                        TaskService.notifyActivity(TaskService.findActivity("SmsTempActivity"), msg.what, msg.arg1, smsTempType);
                        break;
                    case 221://发件箱列表请求成功
                        ArrayList sendLists = (ArrayList) msg.getData().getSerializable("smsSendList");
                        // QOutboxActivity gets a list only for 221; its other types, 261 and 281,
                        // reach it with null on success.
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, sendLists);
                        break;
                    case 231:
                        ArrayList smsReceiveBases = (ArrayList) msg.getData().getSerializable("smsReceiveBases");
                        // This list is read from "smsReceiveBases" and is the only type sent to
                        // SmsReceiveBaseActivity, under every status except TH_NO_ROLES.
                        TaskService.notifyActivity(TaskService.findActivity("SmsReceiveBaseActivity"), msg.what, msg.arg1, smsReceiveBases);
                        break;
                    case 241://收件箱列表
                        ArrayList smsReceiveQuery = (ArrayList) msg.getData().getSerializable("smsReceiveQuerys");
                        // QInboxActivity gets a list for 241 and null for 251 and 271 on success,
                        // so a null payload there does not mean failure; arg1 decides.
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, smsReceiveQuery);
                        break;
                    case 251:
                        // Success for 251 forwards null, the same value the failure blocks send,
                        // so the receiving screen must read arg1 to know the outcome.
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 261://删除发件箱
                        // Outbox deletion and the read marking under 281 both report to
                        // QOutboxActivity with null on success.
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 271://收件箱已读
                        // Under TH_FAILD this same type forwards a String instead of null, so
                        // QInboxActivity may receive either a String or null for type 271.
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 281://发件箱变为已读
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1411://布置作业身份
                        // SendWorkActivity is notified for 1411 without a payload and for 1412 and
                        // 1413 with lists, told apart only by what.
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1);
                        break;
                    case 1412://作业基本信息
                        ArrayList workBaseStudents = (ArrayList) msg.getData().getSerializable("unitStudents");
                        // Both 1412 and 1413 read "unitStudents", so the list the screen holds
                        // depends on which request type the sender set, not on the key.
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1, workBaseStudents);
                        break;
                    case 1413://刷出可以布置作业个数
                        ArrayList workCountStudents = (ArrayList) msg.getData().getSerializable("unitStudents");
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1, workCountStudents);
                        break;
                    case 1414://作业列表
                        ArrayList homeWorkQuery = (ArrayList) msg.getData().getSerializable("homeWorkQuery");
                        // Work lists and work details go to two different screens, QWorkActivity
                        // for 1414 and HomeWorkDetailActivity for 1415.
                        TaskService.notifyActivity(TaskService.findActivity("QWorkActivity"), msg.what, msg.arg1, homeWorkQuery);
                        break;
                    case 1415://作业详细
                        ArrayList homeWorkDetailQuery = (ArrayList) msg.getData().getSerializable("homeWorkDetailQuery");
                        TaskService.notifyActivity(TaskService.findActivity("HomeWorkDetailActivity"), msg.what, msg.arg1, homeWorkDetailQuery);
                        break;
                    case 1501://提交意见反馈
                        // Feedback submission reports no payload under any status;
                        // FeedBackActivity relies on arg1 alone.
                        TaskService.notifyActivity(TaskService.findActivity("FeedBackActivity"), msg.what, msg.arg1);
                        break;
                    case 1601: //版本号更新
                        // Version results are single VersionUpdateBean objects, not lists. Three
                        // types carry one, each under its own key and to its own screen: 1601 to
                        // MainActivity, 1701 to LoginActivity and 2401 to AboutActivity.
                        VersionUpdateBean versionUpdate = (VersionUpdateBean) msg.getData().getSerializable("versionUpdate");
                        TaskService.notifyActivity(TaskService.findActivity("MainActivity"), msg.what, msg.arg1, versionUpdate);
                        break;
                    case 1701:
                        VersionUpdateBean versionUpdateLogin = (VersionUpdateBean) msg.getData().getSerializable("versionUpdateLogin");
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, versionUpdateLogin);
                        break;
                    case 1801: //获取考试列表
                        ArrayList examStudents = (ArrayList) msg.getData().getSerializable("examStudents");
                        // QExamActivity also receives type 2301 with a list read from "examTypes",
                        // so it must check what to know which list this is.
                        TaskService.notifyActivity(TaskService.findActivity("QExamActivity"), msg.what, msg.arg1, examStudents);
                        break;
                    case 1901: //获取考试班级名称
                        ArrayList examClassNames = (ArrayList) msg.getData().getSerializable("examClassNames");
                        // QExamClassActivity is the target of 1901, 2001 and 2701, each delivering
                        // an ArrayList under its own key.
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, examClassNames);
                        break;
                    case 2001: //获取考试科目
                        ArrayList examSub = (ArrayList) msg.getData().getSerializable("examSub");
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, examSub);
                        break;
                    case 2101: //学生成绩明细
                        ArrayList examStuName = (ArrayList) msg.getData().getSerializable("examStuName");
                        // QExamStudentActivity receives both 2101 and 2201 lists, read from
                        // "examStuName" and "examStuScoreList".
                        TaskService.notifyActivity(TaskService.findActivity("QExamStudentActivity"), msg.what, msg.arg1, examStuName);
                        break;
                    case 2201: //学生成绩个数
                        ArrayList examStuScoreList = (ArrayList) msg.getData().getSerializable("examStuScoreList");
                        TaskService.notifyActivity(TaskService.findActivity("QExamStudentActivity"), msg.what, msg.arg1, examStuScoreList);
                        break;
                    case 2211: //查询定时短信
                        ArrayList smsSendSetTimeList = (ArrayList) msg.getData().getSerializable("smsSendSetTimeList");
                        // MTimeSmsActivity gets this list and, under 2212, a notification with no
                        // payload.
                        TaskService.notifyActivity(TaskService.findActivity("MTimeSmsActivity"), msg.what, msg.arg1, smsSendSetTimeList);
                        break;
                    case 2212: //发送短信删除草稿箱
                        // No payload is read for 2212 on success, so the outcome reaches
                        // MTimeSmsActivity only as what and arg1.
                        TaskService.notifyActivity(TaskService.findActivity("MTimeSmsActivity"), msg.what, msg.arg1);
                        break;
                    case 2213: //删除发件箱并跳转到草稿箱
                        TaskService.notifyActivity(TaskService.findActivity("UpdataTimingSmsSendActivity"), msg.what, msg.arg1);
                        break;
                    case 2301:
                        ArrayList examTypes = (ArrayList) msg.getData().getSerializable("examTypes");
                        // Shares its target with 1801; both lists reach QExamActivity, so an
                        // unchecked cast in that screen would be wrong for one of them.
                        TaskService.notifyActivity(TaskService.findActivity("QExamActivity"), msg.what, msg.arg1, examTypes);
                        break;
                    case 2401:
                        VersionUpdateBean aboutVersionUpdate = (VersionUpdateBean) msg.getData().getSerializable("aboutVersionUpdate");
                        // AboutActivity receives only this type, carrying a VersionUpdateBean from
                        // "aboutVersionUpdate".
                        TaskService.notifyActivity(TaskService.findActivity("AboutActivity"), msg.what, msg.arg1, aboutVersionUpdate);
                        break;
                    case 2501://考试班级
                        ArrayList examClsStuList = (ArrayList) msg.getData().getSerializable("examClsStudents");
                        // ExamClsStudentSubjectActivity receives this list from "examClsStudents"
                        // and the 2601 list from "examSubCls".
                        TaskService.notifyActivity(TaskService.findActivity("ExamClsStudentSubjectActivity"), msg.what, msg.arg1, examClsStuList);
                        break;
                    case 2601: //考试班级科目
                        ArrayList examSubCls = (ArrayList) msg.getData().getSerializable("examSubCls");
                        TaskService.notifyActivity(TaskService.findActivity("ExamClsStudentSubjectActivity"), msg.what, msg.arg1, examSubCls);
                        break;
                    case 2701: //发送考试成绩 修改科目成绩
                        // Bundle keys are case-sensitive, so "UpdateexamSub" is a different entry
                        // from the "examSub" read for 2001, though both lists reach
                        // QExamClassActivity.
                        ArrayList updateResult = (ArrayList) msg.getData().getSerializable("UpdateexamSub");
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, updateResult);
                        break;
                    case 2801: //短信统计开启
                        ArrayList smsCountSend = (ArrayList) msg.getData().getSerializable("SmsSendCount");
                        // StatisticsActivity receives 2801 and 2802, read from "SmsSendCount" and
                        // "VacCount"; both keys start with a capital letter and must be written
                        // that way by the sender.
                        TaskService.notifyActivity(TaskService.findActivity("StatisticsActivity"), msg.what, msg.arg1, smsCountSend);
                        break;
                    case 2802:
                        ArrayList smsVacount = (ArrayList) msg.getData().getSerializable("VacCount");
                        TaskService.notifyActivity(TaskService.findActivity("StatisticsActivity"), msg.what, msg.arg1, smsVacount);
                        break;
                }
                // Without this break, control would fall into the TH_FAILD block and notify the
                // same screen a second time with a null payload.
                break;
            // Failure: each type goes to the same screen as on success, so screens tell outcomes
            // apart by arg1 alone. Payloads are null or absent, except the Strings for 271 and
            // 281.
            case Constants.TH_FAILD:
                switch (msg.what) {
                    case 1:
                        // Example: a failed login, arg1 = TH_FAILD with what = 1, reaches
                        // LoginActivity with null; an empty, interface-failed, user-error or
                        // no-roles login makes the same call with its own arg1.
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, null);
                        break;
                    case 131:
                        TaskService.notifyActivity(TaskService.findActivity("ContactTeacherActivity"), msg.what, msg.arg1, null);
                        break;
                    case 132:
                        TaskService.notifyActivity(TaskService.findActivity("ContactParentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 141:
                        // As on success, 141 takes the three-argument call here, so
                        // SendSMSActivity gets no data argument for it under any status.
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1);
                        break;
                    case 151:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 161:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 171:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 181:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 182:
                        TaskService.notifyActivity(TaskService.findActivity("UpdataTimingSmsSendActivity"), msg.what, msg.arg1, null);
                        break;
                    case 191:
                        TaskService.notifyActivity(TaskService.findActivity("SmsCollectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 192:
                        // This status has a case for 192, so a failed draft deletion still reaches
                        // SmsCollectActivity, while TH_EMPTY and TH_USER_ERROR drop it.
                        msg.getData();
                        TaskService.notifyActivity(TaskService.findActivity("SmsCollectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 201:
                        TaskService.notifyActivity(TaskService.findActivity("SmsTempActivity"), msg.what, msg.arg1, null);
                        break;
                    case 211:
                        TaskService.notifyActivity(TaskService.findActivity("SmsTempActivity"), msg.what, msg.arg1, null);
                        break;
                    case 221:
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 231:
                        TaskService.notifyActivity(TaskService.findActivity("SmsReceiveBaseActivity"), msg.what, msg.arg1, null);
                        break;
                    case 241:
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 251:
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 261:
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 271:
                        // Failure for 271 forwards a String from "smstempMsg" instead of null; an
                        // absent key still gives null, and a non-String value throws
                        // ClassCastException.
                        String smstempMsg = (String) msg.getData().getSerializable("smstempMsg");
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, smstempMsg);
                        break;
                    case 281:
                        // The outbox counterpart reads "smstempMsgSend"; these two are the only
                        // failure cases that read the Bundle at all.
                        String smstempMsgSend = (String) msg.getData().getSerializable("smstempMsgSend");
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, smstempMsgSend);
                        break;
                    case 1411:
                        // Type 1411 stays payload-free here as on success, unlike 1412 and 1413,
                        // which send null.
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1);
                        break;
                    case 1412:
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1413:
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1414:
                        TaskService.notifyActivity(TaskService.findActivity("QWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1415://作业详细
                        TaskService.notifyActivity(TaskService.findActivity("HomeWorkDetailActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1501:
                        TaskService.notifyActivity(TaskService.findActivity("FeedBackActivity"), msg.what, msg.arg1);
                        break;
                    case 1601:
                        // MainActivity receives null here, so its version handling must cope with
                        // a missing VersionUpdateBean.
                        TaskService.notifyActivity(TaskService.findActivity("MainActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1701:
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1801: //获取考试列表
                        TaskService.notifyActivity(TaskService.findActivity("QExamActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1901: //获取考试班级名称
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2001: //获取考试科目
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2101: //考试科目成绩
                        TaskService.notifyActivity(TaskService.findActivity("QExamStudentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2201: //考试科目成绩
                        TaskService.notifyActivity(TaskService.findActivity("QExamStudentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2211://查询定时短信
                        TaskService.notifyActivity(TaskService.findActivity("MTimeSmsActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2212: //发送短信删除草稿箱
                        // Payload-free as on success; MTimeSmsActivity cannot get data for 2212
                        // under any status.
                        TaskService.notifyActivity(TaskService.findActivity("MTimeSmsActivity"), msg.what, msg.arg1);
                        break;
                    case 2213: //删除发件箱并跳转到草稿箱
                        TaskService.notifyActivity(TaskService.findActivity("UpdataTimingSmsSendActivity"), msg.what, msg.arg1);
                        break;
                    case 2301:
                        TaskService.notifyActivity(TaskService.findActivity("QExamActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2401:
                        TaskService.notifyActivity(TaskService.findActivity("AboutActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2501: //考试班级
                        TaskService.notifyActivity(TaskService.findActivity("ExamClsStudentSubjectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2601: //考试班级科目
                        TaskService.notifyActivity(TaskService.findActivity("ExamClsStudentSubjectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2701: //发送考试成绩 修改科目成绩
                        // Failed score updates under 2701 go to QExamClassActivity, the screen
                        // that receives the 1901 and 2001 lists.
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2801:
                        TaskService.notifyActivity(TaskService.findActivity("StatisticsActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2802:
                        TaskService.notifyActivity(TaskService.findActivity("StatisticsActivity"), msg.what, msg.arg1, null);
                        break;
                }
                // Ends the failure block; removing it would make a failure also run the TH_EMPTY
                // routing for the same type.
                break;
            // Empty result: every call that takes a payload passes null, so a screen can tell an
            // empty result from a failure only by arg1. Type 192 has no case here.
            case Constants.TH_EMPTY:
                // Example: arg1 = TH_EMPTY with what = 192 matches no case, so both switches end
                // without a call and SmsCollectActivity is not told.
                switch (msg.what) {
                    case 1:
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, null);
                        break;
                    case 131:
                        TaskService.notifyActivity(TaskService.findActivity("ContactTeacherActivity"), msg.what, msg.arg1, null);
                        break;
                    case 132:
                        TaskService.notifyActivity(TaskService.findActivity("ContactParentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 141:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1);
                        break;
                    case 151:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 161:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 171:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 181:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 182:
                        TaskService.notifyActivity(TaskService.findActivity("UpdataTimingSmsSendActivity"), msg.what, msg.arg1, null);
                        break;
                    case 191:
                        TaskService.notifyActivity(TaskService.findActivity("SmsCollectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 201:
                        TaskService.notifyActivity(TaskService.findActivity("SmsTempActivity"), msg.what, msg.arg1, null);
                        break;
                    case 211:
                        TaskService.notifyActivity(TaskService.findActivity("SmsTempActivity"), msg.what, msg.arg1, null);
                        break;
                    case 221:
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 231:
                        TaskService.notifyActivity(TaskService.findActivity("SmsReceiveBaseActivity"), msg.what, msg.arg1, null);
                        break;
                    case 241:
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 251:
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 261://删除发件箱
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 271://收件箱已读
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 281://发件箱变为已读
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1411:
                        // The types using the three-argument form keep it for empty results too,
                        // so no null payload is passed for them.
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1);
                        break;
                    case 1412:
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1413:
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1414:
                        TaskService.notifyActivity(TaskService.findActivity("QWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1415://作业详细
                        TaskService.notifyActivity(TaskService.findActivity("HomeWorkDetailActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1501:
                        TaskService.notifyActivity(TaskService.findActivity("FeedBackActivity"), msg.what, msg.arg1);
                        break;
                    case 1601:
                        // An empty version check reaches MainActivity with null, the same payload
                        // as a failure.
                        TaskService.notifyActivity(TaskService.findActivity("MainActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1701:
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1801: //获取考试列表
                        TaskService.notifyActivity(TaskService.findActivity("QExamActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1901: //获取考试班级名称
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2001: //获取考试科目
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2101: //考试科目成绩
                        TaskService.notifyActivity(TaskService.findActivity("QExamStudentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2201: //考试科目成绩
                        TaskService.notifyActivity(TaskService.findActivity("QExamStudentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2211://查询定时短信
                        TaskService.notifyActivity(TaskService.findActivity("MTimeSmsActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2212: //发送短信删除草稿箱
                        TaskService.notifyActivity(TaskService.findActivity("MTimeSmsActivity"), msg.what, msg.arg1);
                        break;
                    case 2213: //删除发件箱并跳转到草稿箱
                        TaskService.notifyActivity(TaskService.findActivity("UpdataTimingSmsSendActivity"), msg.what, msg.arg1);
                        break;
                    case 2301:
                        TaskService.notifyActivity(TaskService.findActivity("QExamActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2401:
                        TaskService.notifyActivity(TaskService.findActivity("AboutActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2501: //考试班级
                        TaskService.notifyActivity(TaskService.findActivity("ExamClsStudentSubjectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2601: //考试班级科目
                        TaskService.notifyActivity(TaskService.findActivity("ExamClsStudentSubjectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2701: //发送考试成绩 修改科目成绩
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2801:
                        TaskService.notifyActivity(TaskService.findActivity("StatisticsActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2802:
                        TaskService.notifyActivity(TaskService.findActivity("StatisticsActivity"), msg.what, msg.arg1, null);
                        break;
                }
                // Ends the empty-result block, keeping its calls from falling into the
                // TH_INTERFACE_FAILED block.
                break;
            // Interface failure handles the same types as TH_FAILD, 192 included, but types 271
            // and 281 send null here rather than a String.
            case Constants.TH_INTERFACE_FAILED:
                switch (msg.what) {
                    case 1:
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, null);
                        break;
                    case 131:
                        TaskService.notifyActivity(TaskService.findActivity("ContactTeacherActivity"), msg.what, msg.arg1, null);
                        break;
                    case 132:
                        TaskService.notifyActivity(TaskService.findActivity("ContactParentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 141:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1);
                        break;
                    case 151:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 161:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 171:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 181:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 182:
                        TaskService.notifyActivity(TaskService.findActivity("UpdataTimingSmsSendActivity"), msg.what, msg.arg1, null);
                        break;
                    case 191:
                        TaskService.notifyActivity(TaskService.findActivity("SmsCollectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 192:
                        // This block keeps a case for 192, so SmsCollectActivity is told of an
                        // interface failure for a draft deletion.
                        msg.getData();
                        TaskService.notifyActivity(TaskService.findActivity("SmsCollectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 201:
                        TaskService.notifyActivity(TaskService.findActivity("SmsTempActivity"), msg.what, msg.arg1, null);
                        break;
                    case 211:
                        TaskService.notifyActivity(TaskService.findActivity("SmsTempActivity"), msg.what, msg.arg1, null);
                        break;
                    case 221:
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 231:
                        TaskService.notifyActivity(TaskService.findActivity("SmsReceiveBaseActivity"), msg.what, msg.arg1, null);
                        break;
                    case 241:
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 251:
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 261://删除发件箱
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 271://收件箱已读
                        // Unlike TH_FAILD, no Bundle text is forwarded for 271 here, so
                        // QInboxActivity gets null.
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 281://发件箱变为已读
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1411:
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1);
                        break;
                    case 1412:
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1413:
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1414:
                        TaskService.notifyActivity(TaskService.findActivity("QWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1415://作业详细
                        TaskService.notifyActivity(TaskService.findActivity("HomeWorkDetailActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1501:
                        TaskService.notifyActivity(TaskService.findActivity("FeedBackActivity"), msg.what, msg.arg1);
                        break;
                    case 1601:
                        TaskService.notifyActivity(TaskService.findActivity("MainActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1701:
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1801: //获取考试列表
                        TaskService.notifyActivity(TaskService.findActivity("QExamActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1901: //获取考试班级名称
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2001: //获取考试科目
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2101: //考试科目成绩
                        TaskService.notifyActivity(TaskService.findActivity("QExamStudentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2201: //考试科目成绩
                        TaskService.notifyActivity(TaskService.findActivity("QExamStudentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2211://查询定时短信
                        TaskService.notifyActivity(TaskService.findActivity("MTimeSmsActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2212: //发送短信删除草稿箱
                        TaskService.notifyActivity(TaskService.findActivity("MTimeSmsActivity"), msg.what, msg.arg1);
                        break;
                    case 2213: //删除发件箱并跳转到草稿箱
                        TaskService.notifyActivity(TaskService.findActivity("UpdataTimingSmsSendActivity"), msg.what, msg.arg1);
                        break;
                    case 2301:
                        TaskService.notifyActivity(TaskService.findActivity("QExamActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2401:
                        TaskService.notifyActivity(TaskService.findActivity("AboutActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2501: //考试班级
                        TaskService.notifyActivity(TaskService.findActivity("ExamClsStudentSubjectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2601: //考试班级科目
                        TaskService.notifyActivity(TaskService.findActivity("ExamClsStudentSubjectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2701: //发送考试成绩 修改科目成绩
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2801:
                        TaskService.notifyActivity(TaskService.findActivity("StatisticsActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2802:
                        TaskService.notifyActivity(TaskService.findActivity("StatisticsActivity"), msg.what, msg.arg1, null);
                        break;
                }
                // Ends the interface-failure block before the user-error routing.
                break;
            // The routing is the same as under 10002, again without 192.
            case Constants.TH_USER_ERROR:
                // A user error reaches the same screens as a failure, with null or no payload, so
                // arg1 is the only thing that marks it.
                switch (msg.what) {
                    case 1:
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, null);
                        break;
                    case 131:
                        TaskService.notifyActivity(TaskService.findActivity("ContactTeacherActivity"), msg.what, msg.arg1, null);
                        break;
                    case 132:
                        TaskService.notifyActivity(TaskService.findActivity("ContactParentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 141:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1);
                        break;
                    case 151:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 161:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 171:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 181:
                        TaskService.notifyActivity(TaskService.findActivity("SendSMSActivity"), msg.what, msg.arg1, null);
                        break;
                    case 182:
                        TaskService.notifyActivity(TaskService.findActivity("UpdataTimingSmsSendActivity"), msg.what, msg.arg1, null);
                        break;
                    case 191:
                        TaskService.notifyActivity(TaskService.findActivity("SmsCollectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 201:
                        TaskService.notifyActivity(TaskService.findActivity("SmsTempActivity"), msg.what, msg.arg1, null);
                        break;
                    case 211:
                        TaskService.notifyActivity(TaskService.findActivity("SmsTempActivity"), msg.what, msg.arg1, null);
                        break;
                    case 221:
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 231:
                        TaskService.notifyActivity(TaskService.findActivity("SmsReceiveBaseActivity"), msg.what, msg.arg1, null);
                        break;
                    case 241:
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 251:
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 261://删除发件箱
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 271://收件箱已读
                        TaskService.notifyActivity(TaskService.findActivity("QInboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 281://发件箱变为已读
                        TaskService.notifyActivity(TaskService.findActivity("QOutboxActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1411:
                        // Type 1411 keeps the three-argument form for user errors as well.
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1);
                        break;
                    case 1412:
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1413:
                        TaskService.notifyActivity(TaskService.findActivity("SendWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1414:
                        TaskService.notifyActivity(TaskService.findActivity("QWorkActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1415://作业详细
                        TaskService.notifyActivity(TaskService.findActivity("HomeWorkDetailActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1501:
                        TaskService.notifyActivity(TaskService.findActivity("FeedBackActivity"), msg.what, msg.arg1);
                        break;
                    case 1601:
                        // MainActivity gets null for a version check rejected as a user error, as
                        // for every non-success status that handles 1601.
                        TaskService.notifyActivity(TaskService.findActivity("MainActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1701:
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1801: //获取考试列表
                        TaskService.notifyActivity(TaskService.findActivity("QExamActivity"), msg.what, msg.arg1, null);
                        break;
                    case 1901: //获取考试班级名称
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2001: //获取考试科目
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2101: //考试科目成绩
                        TaskService.notifyActivity(TaskService.findActivity("QExamStudentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2201: //考试科目成绩
                        TaskService.notifyActivity(TaskService.findActivity("QExamStudentActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2211://查询定时短信
                        TaskService.notifyActivity(TaskService.findActivity("MTimeSmsActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2212: //发送短信删除草稿箱
                        // Both 2212 and 2213 stay payload-free under this status as under all the
                        // others.
                        TaskService.notifyActivity(TaskService.findActivity("MTimeSmsActivity"), msg.what, msg.arg1);
                        break;
                    case 2213: //删除发件箱并跳转到草稿箱
                        TaskService.notifyActivity(TaskService.findActivity("UpdataTimingSmsSendActivity"), msg.what, msg.arg1);
                        break;
                    case 2301:
                        TaskService.notifyActivity(TaskService.findActivity("QExamActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2401:
                        TaskService.notifyActivity(TaskService.findActivity("AboutActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2501: //考试班级
                        TaskService.notifyActivity(TaskService.findActivity("ExamClsStudentSubjectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2601: //考试班级科目
                        TaskService.notifyActivity(TaskService.findActivity("ExamClsStudentSubjectActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2701: //发送考试成绩 修改科目成绩
                        // Score updates rejected as user errors reach QExamClassActivity with
                        // null.
                        TaskService.notifyActivity(TaskService.findActivity("QExamClassActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2801:
                        TaskService.notifyActivity(TaskService.findActivity("StatisticsActivity"), msg.what, msg.arg1, null);
                        break;
                    case 2802:
                        // Last case of the user-error block; a type not listed above reaches no
                        // screen under this status.
                        TaskService.notifyActivity(TaskService.findActivity("StatisticsActivity"), msg.what, msg.arg1, null);
                        break;
                }
                break;
            // Example: arg1 = TH_NO_ROLES with what = 1701 is dropped even though 1701 also
            // targets LoginActivity; only the login request itself is forwarded.
            case Constants.TH_NO_ROLES:
                // Only request type 1 is handled here.
                switch (msg.what) {
                    case 1:
                        // LoginActivity gets null here as for a failed or empty login, so it must
                        // read arg1 to report this outcome.
                        TaskService.notifyActivity(TaskService.findActivity("LoginActivity"), msg.what, msg.arg1, null);
                        break;
                }
                // An arg1 that matches none of the status constants ends the method with no
                // notification and no error.
                break;
        }
    }
}
