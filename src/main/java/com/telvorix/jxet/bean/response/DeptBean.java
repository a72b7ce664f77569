/*
 * Holds one department record (id, name, level, upName and updateId) as carried in DeptAndroidData
 * responses and in the depts list of LoginTeacher.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

/**
 * It implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class shape, and adding or removing a member changes it.
 */
public class DeptBean implements Serializable {
    private Integer deptId;
    private String deptName;
    private Integer level;
    private String upName;
    private Integer updateId;

    public Integer getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public Integer getLevel() {
        return level;
    }

    public String getUpName() {
        return upName;
    }

    public Integer getUpdateId() {
        return updateId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setUpName(String upName) {
        this.upName = upName;
    }

    public void setUpdateId(Integer updateId) {
        this.updateId = updateId;
    }
}//end class DeptBean
