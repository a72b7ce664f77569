/*
 * Groups three VacReportInfoData blocks, named student, teacher and total, with a maxNum value and
 * unit and teacher ids and names. Everything is set and read through plain accessors.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class VacCountBean implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * maxNum is a primitive long, so it defaults to 0 rather than null, unlike the boxed id
	 * fields.
	 */
	private long maxNum;
	/**
	 * The three VacReportInfoData fields are stored by reference and start null. Nothing here
	 * computes total from student and teacher, so callers must set it themselves.
	 */
	private VacReportInfoData student;
	private VacReportInfoData teacher;
	private Integer teacherId;
	private String teacherName;
	private VacReportInfoData total;
	private Integer unitId;
	private String unitName;

	public VacCountBean() {}

	public long getMaxNum() {
		return maxNum;
	}

	public VacReportInfoData getStudent() {
		return student;
	}

	public VacReportInfoData getTeacher() {
		return teacher;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public VacReportInfoData getTotal() {
		return total;
	}

	public Integer getUnitId() {
		return unitId;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setMaxNum(long maxNum) {
		this.maxNum = maxNum;
	}

	public void setStudent(VacReportInfoData student) {
		this.student = student;
	}

	public void setTeacher(VacReportInfoData teacher) {
		this.teacher = teacher;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setTotal(VacReportInfoData total) {
		this.total = total;
	}

	public void setUnitId(Integer unitId) {
		this.unitId = unitId;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
}
