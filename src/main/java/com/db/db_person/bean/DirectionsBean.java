/*
 * A pair of strings for one instruction entry: its name and its value.
 */
package com.db.db_person.bean;

/**
 * 使用说明
 */
public class DirectionsBean {
    private String codeName;
    private String codeValue;

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }
}
