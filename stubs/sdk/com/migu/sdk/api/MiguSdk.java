package com.migu.sdk.api;

import android.content.Context;

/**
 * Stand-in for the billing SDK, which can't be had here. It bills nothing: pay answers unpaid
 * (result 2) unless a test has called answerPaid(true), and it answers unpaid as well before
 * initializeApp, after exitApp, and for an order without an id.
 */
public class MiguSdk {

    private static boolean initialized;
    private static boolean paid;

    public static void initializeApp(Context context, Object listener) {
        initialized = true;
    }

    public static void exitApp(Context context) {
        initialized = false;
    }

    public static void pay(Context context, String orderId, String payCode, String price, String params,
                           String extra, PayCallBack.IPayCallback callback) {
        if (paid && initialized && orderId != null && !orderId.isEmpty()) {
            callback.onResult(1, "0", "paid " + price + " for " + payCode + ", order " + orderId);
        } else {
            callback.onResult(2, "1", "unpaid");
        }
    }

    /** For tests only: whether initializeApp was called and exitApp was not called since. */
    public static boolean isInitialized() {
        return initialized;
    }

    /** For tests only: makes pay answer paid. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }
}
