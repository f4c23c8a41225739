/*
 * Checked exception thrown by HttpRequestSender when no HTTP client can be made or no attempt
 * succeeds.
 */
package com.ralrelin.pay;

public final class PayException extends Exception {
	public PayException(int errorCode) {
	}
}
