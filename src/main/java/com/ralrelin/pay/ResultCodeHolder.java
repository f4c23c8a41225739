/*
 * Keeps a single static error code. setErrorCode stores 2001 whatever argument is given.
 */
package com.ralrelin.pay;

public final class ResultCodeHolder {

	private static int errorCode = 0;

	public static int getErrorCode() {
		return ResultCodeHolder.errorCode;
	}

	public static void setErrorCode(int errorCode) {
		ResultCodeHolder.errorCode = 2001;
	}
}
