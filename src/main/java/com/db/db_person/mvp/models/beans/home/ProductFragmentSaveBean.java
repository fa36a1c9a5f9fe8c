/*
 * Holds the state of a merchant's product screen as one Serializable object, so it can be saved
 * and restored as a whole. The state covers the product list, the product type list, the cart
 * list, two Integer-to-Integer maps, the cart count and price totals, the shop detail and two
 * position values. Every accessor reads or writes one field directly, with no checks and no side
 * effects. Getters return the same list and map objects that were set, so changes made through
 * either reference are shared.
 */
package com.db.db_person.mvp.models.beans.home;

import com.db.db_person.bean.PListBean;
import com.db.db_person.bean.ProductTypeBean;
import com.db.db_person.bean.ShopDetailBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductFragmentSaveBean implements Serializable {
    private String merchantId;
    /**
     * The field is typed only as List, so the list implementation stored here must itself be
     * Serializable or writing the whole bean fails.
     */
    private List<PListBean> plist;   //商品列表
    private List<ProductTypeBean> typelist;
    private List<PListBean> clist;   //购物车列表
    /**
     * Declared as HashMap rather than Map, which keeps the stored type Serializable.
     */
    private HashMap<Integer, Integer> postionMap;
    private HashMap<Integer, Integer> typePositionMap;
    private ProductmerchantMemberInfoBean merchantMemberInfo;
    /**
     * Public and also behind a getter and setter, so both paths write the same counter.
     */
    public int cart_num = 0;
    /**
     * Starts at 0 and changes only through setTotalPrice; nothing here recomputes it from the cart
     * list.
     */
    private double totalPrice = 0;
    private double mtotalPrice = 0;
    private double delivery_begin;
    private String display;
    private ShopDetailBean sdb;
    private int position;
    private int productPositon = 0;

    public ProductmerchantMemberInfoBean getMerchantMemberInfo() {
        return merchantMemberInfo;
    }

    public void setMerchantMemberInfo(ProductmerchantMemberInfoBean merchantMemberInfo) {
        this.merchantMemberInfo = merchantMemberInfo;
    }

    public List<PListBean> getClist() {
        return clist;
    }

    public void setClist(List<PListBean> clist) {
        this.clist = clist;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public HashMap<Integer, Integer> getPostionMap() {
        return postionMap;
    }

    public void setPostionMap(HashMap<Integer, Integer> postionMap) {
        this.postionMap = postionMap;
    }

    public HashMap<Integer, Integer> getTypePositionMap() {
        return typePositionMap;
    }

    public void setTypePositionMap(HashMap<Integer, Integer> typePositionMap) {
        this.typePositionMap = typePositionMap;
    }

    public List<PListBean> getPlist() {
        return plist;
    }

    public void setPlist(List<PListBean> plist) {
        this.plist = plist;
    }

    public List<ProductTypeBean> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<ProductTypeBean> typelist) {
        this.typelist = typelist;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getMtotalPrice() {
        return mtotalPrice;
    }

    public void setMtotalPrice(double mtotalPrice) {
        this.mtotalPrice = mtotalPrice;
    }

    public double getDelivery_begin() {
        return delivery_begin;
    }

    public void setDelivery_begin(double delivery_begin) {
        this.delivery_begin = delivery_begin;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public ShopDetailBean getSdb() {
        return sdb;
    }

    public void setSdb(ShopDetailBean sdb) {
        this.sdb = sdb;
    }

    public int getProductPositon() {
        return productPositon;
    }

    public void setProductPositon(int productPositon) {
        this.productPositon = productPositon;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Fixed so that saved instances can still be read back; changing it makes reading older saved
     * data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8363141308993093773L;
}
