/*
 * Serializable holder for one unit record, carrying unitId, unitName, upUnit and level with plain
 * accessors.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class EduUnitBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * All fields are boxed, so an absent value stays null, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer unitId;
    private String unitName;
    private Integer upUnit;
    private Integer level;

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Integer getUpUnit() {
        return upUnit;
    }

    public void setUpUnit(Integer upUnit) {
        this.upUnit = upUnit;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

}
