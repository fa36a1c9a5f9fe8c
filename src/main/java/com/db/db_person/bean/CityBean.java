/*
 * One entry of a province and city tree. Each entry points to its parent through parentCode.
 */
package com.db.db_person.bean;

/**
 * 省市
 */
public class CityBean {
    /**
     * A city is linked to its province when its parentCode equals the province's code.
     */
    private String code;
    private String name;
    /**
     * 上级编号，省份为 "1"
     */
    private String parentCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
