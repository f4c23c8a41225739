/*
 * Maps a charge code to its price string by case-insensitive comparison against a fixed set of
 * codes.
 */
package com.lorvotec.tyft.util;

/**
 * 计费代码<->价格映射
 */
public class PriceMapper {
    public static String getPriceByCode(String code) {
        // Any code not listed keeps this default, which equals the price mapped for 300005580005.
        String price = "200";//default
        // A null code throws NullPointerException here.
        if (code.equalsIgnoreCase("300005580003")) {
            price = "10";
        } else if (code.equalsIgnoreCase("300005580004")) {
            price = "100";
        } else if (code.equalsIgnoreCase("300005580002")) {
            price = "2000";
        } else if (code.equalsIgnoreCase("300005580005")) {
            price = "200";
        } else if (code.equalsIgnoreCase("300005580006")) {
            price = "400";
        } else if (code.equalsIgnoreCase("300005580001")) {
            price = "500";
        } else if (code.equalsIgnoreCase("300005580007")) {
            price = "600";
        } else if (code.equalsIgnoreCase("300005580008")) {
            price = "800";
        } else if (code.equalsIgnoreCase("300005580009")) {
            price = "1000";
        }
        return price;
    }

}
