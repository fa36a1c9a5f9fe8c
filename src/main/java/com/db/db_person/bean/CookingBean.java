/*
 * A nearby private kitchen from a list response. Every field is a string, including the open flag
 * isBusiness and the count num.
 */
package com.db.db_person.bean;

/**
 * 附近私厨
 */
public class CookingBean {
    private String id;
    private String title;
    private String city;
    /**
     * position and address are separate text fields, both kept exactly as the server sent them.
     */
    private String position;
    private String address;
    private String isOpenMerchantMember;
    /**
     * Kept as text with no parsing, so its format is whatever the server sends.
     */
    private String wellDiscount;
    /**
     * "1" 营业中
     */
    private String isBusiness;
    /**
     * num is text, not an int. Comparing or adding it requires parsing, which throws on null.
     */
    private String num;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsOpenMerchantMember() {
        return isOpenMerchantMember;
    }

    public void setIsOpenMerchantMember(String isOpenMerchantMember) {
        this.isOpenMerchantMember = isOpenMerchantMember;
    }

    public String getWellDiscount() {
        return wellDiscount;
    }

    public void setWellDiscount(String wellDiscount) {
        this.wellDiscount = wellDiscount;
    }

    /**
     * Only "1" means open. Writing "1".equals(getIsBusiness()) treats null as not open instead of
     * throwing.
     */
    public String getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(String isBusiness) {
        this.isBusiness = isBusiness;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
