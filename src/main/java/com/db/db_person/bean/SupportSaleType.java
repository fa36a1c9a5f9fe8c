/*
 * Pairs a sale-type id with its display name, describing one way the merchant lets customers place
 * an order.
 */
package com.db.db_person.bean;

/**
 * 商家支持的下单方式
 */
public class SupportSaleType {
    /**
     * 1 到 4
     */
    private int saleTypeId;
    private String saleTypeName;

    public int getSaleTypeId() {
        return saleTypeId;
    }

    public void setSaleTypeId(int saleTypeId) {
        this.saleTypeId = saleTypeId;
    }

    public String getSaleTypeName() {
        return saleTypeName;
    }

    public void setSaleTypeName(String saleTypeName) {
        this.saleTypeName = saleTypeName;
    }
}
