/*
 * Each double goes through Double.toString, so BigDecimal works on its shortest decimal form
 * rather than its exact binary value. doubleValue then rounds the exact result back to a double.
 */
package com.db.db_person.util;

import java.math.BigDecimal;

/**
 * 精确的十进制运算，价格相加相乘时避免 double 的误差（例如 0.1 + 0.2 得到 0.3）
 */
public class Arith {

    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
