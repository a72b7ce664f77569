/*
 * Holds what a teacher login returns, as the payload of LoginTeacherAndroidData. It covers teacher
 * identity and school, the unit, department, subject, role and module lists, a message, pointsUrl
 * and sendCount. Lists are stored and returned by reference, so a caller that edits a returned
 * list changes this object.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;
import java.util.List;

public class LoginTeacher implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<EduUnitBean> a_units;// 年级
	private List<EduUnitBean> c_units;// 届
	private List<DeptBean> depts;
	private String message;
	private List<UserModuleData> modules;
	private String pointsUrl;
	private List<UserRoleData> roles;
	private List<EduUnitBean> s_units;// 班级
	/**
	 * sendCount and the i-prefixed ids are primitive int. They read 0 when never set, unlike the
	 * boxed Integer ids elsewhere in this package, so 0 cannot be told apart from absent.
	 */
	private int sendCount;
	private List<SubjectData> subjects;
	private int iAreaId;// 城市
	private int iDepartId;// 部门
	private int iSchoolId;// 学校
	private int iTeacherId;// 老师
	private String vDepartName;// 部门名称
	private String vLoginNo;
	private String vLoginPwd;
	private String vSchoolLogo;// 学校logo
	private String vSchoolName;// 学校名字
	private String vTeacherName;// 老师名字

	/**
	 * Static accessor for the serial constant. JavaBeans introspection skips static methods, so it
	 * does not appear as a property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * a_units, c_units and s_units share the EduUnitBean type, and only the field they sit in
	 * tells the three apart, so callers must not swap them.
	 */
	public List<EduUnitBean> getA_units() {
		return a_units;
	}

	public List<EduUnitBean> getC_units() {
		return c_units;
	}

	public List<DeptBean> getDepts() {
		return depts;
	}

	public String getMessage() {
		return message;
	}

	public List<UserModuleData> getModules() {
		return modules;
	}

	public String getPointsUrl() {
		return pointsUrl;
	}

	public List<UserRoleData> getRoles() {
		return roles;
	}

	public List<EduUnitBean> getS_units() {
		return s_units;
	}

	public int getSendCount() {
		return sendCount;
	}

	public List<SubjectData> getSubjects() {
		return subjects;
	}

	/**
	 * These accessors keep the field's lowercase prefix letter, as in getiAreaId and getvLoginNo,
	 * so tools deriving property names from accessors see iAreaId and vLoginNo; renaming them
	 * breaks that match.
	 */
	public int getiAreaId() {
		return iAreaId;
	}

	public int getiDepartId() {
		return iDepartId;
	}

	public int getiSchoolId() {
		return iSchoolId;
	}

	public int getiTeacherId() {
		return iTeacherId;
	}

	public String getvDepartName() {
		return vDepartName;
	}

	public String getvLoginNo() {
		return vLoginNo;
	}

	public String getvLoginPwd() {
		return vLoginPwd;
	}

	public String getvSchoolLogo() {
		return vSchoolLogo;
	}

	public String getvSchoolName() {
		return vSchoolName;
	}

	public String getvTeacherName() {
		return vTeacherName;
	}

	public void setA_units(List<EduUnitBean> a_units) {
		this.a_units = a_units;
	}

	public void setC_units(List<EduUnitBean> c_units) {
		this.c_units = c_units;
	}

	public void setDepts(List<DeptBean> depts) {
		this.depts = depts;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setModules(List<UserModuleData> modules) {
		this.modules = modules;
	}

	public void setPointsUrl(String pointsUrl) {
		this.pointsUrl = pointsUrl;
	}

	public void setRoles(List<UserRoleData> roles) {
		this.roles = roles;
	}

	public void setS_units(List<EduUnitBean> s_units) {
		this.s_units = s_units;
	}

	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}

	public void setSubjects(List<SubjectData> subjects) {
		this.subjects = subjects;
	}

	public void setiAreaId(int iAreaId) {
		this.iAreaId = iAreaId;
	}

	public void setiDepartId(int iDepartId) {
		this.iDepartId = iDepartId;
	}

	public void setiSchoolId(int iSchoolId) {
		this.iSchoolId = iSchoolId;
	}

	public void setiTeacherId(int iTeacherId) {
		this.iTeacherId = iTeacherId;
	}

	public void setvDepartName(String vDepartName) {
		this.vDepartName = vDepartName;
	}

	public void setvLoginNo(String vLoginNo) {
		this.vLoginNo = vLoginNo;
	}

	public void setvLoginPwd(String vLoginPwd) {
		this.vLoginPwd = vLoginPwd;
	}

	public void setvSchoolLogo(String vSchoolLogo) {
		this.vSchoolLogo = vSchoolLogo;
	}

	public void setvSchoolName(String vSchoolName) {
		this.vSchoolName = vSchoolName;
	}

	public void setvTeacherName(String vTeacherName) {
		this.vTeacherName = vTeacherName;
	}
	
}
