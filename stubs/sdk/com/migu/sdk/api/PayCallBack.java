package com.migu.sdk.api;

/**
 * Stand-in for the billing SDK's callback type, which can't be had here: only the member that the
 * app calls.
 */
public class PayCallBack {

    public interface IPayCallback {
        /** resultCode 1 is paid, 2 failed, 3 cancelled. */
        void onResult(int resultCode, String statusCode, String message);
    }
}
