/*
 * Thin wrapper over android.util.Log for the pay code. It offers debug, error and
 * error-with-exception helpers, and logWithLevel maps a numeric level to a Log method. As an
 * InvocationHandler, it logs each proxied call's method name as an error under "PurchaseListener"
 * and then forwards the call.
 */
package com.ralrelin.pay.log;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Logger implements InvocationHandler {
	 private final static String tag = Logger.class.getSimpleName();

	    /**
	     * 0: debug, 1: warn, 2: error, other: info
	     */
	    private static void logWithLevel(int level, String tag, String msg) {
	        switch (level) {
	            case 0:
	                Log.d(tag, msg);
	                break;
	            case 2:
	                Log.e(tag, msg);
	                break;
	            case 1:
	                Log.w(tag, msg);
	                break;
	            case 3:
	            default:
	                Log.i(tag, msg);
	                break;
	        }
	    }

	    public static void debug(String tag, String msg) {
	        logWithLevel(0, tag, msg);
	    }

	    public static void errorWithException(String tag, String msg, Exception e) {
	        Log.e(tag, msg, e);
	    }

	    public static void error(String tag, String msg) {
	        logWithLevel(2, tag, msg);
	    }

	    @Override
	    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
	        logWithLevel(2, "PurchaseListener", method.getName());
	        // The receiver is null, so only static methods can be forwarded. An instance method
	        // throws NullPointerException wrapped by reflection.
	        return method.invoke(null, args);
	    }
}
