/*
 * Checked exception that carries a Head status code and a message for the user;
 * AsyncLoadTask.onError branches on the code.
 */
package com.cybelor.repairhelperfactorys.exception;

/** A request that failed: the reply's Head said so, or no reply came. The message is for the user. */
public class RequestException extends Exception {

	/** Head "Status" values; 0 is success. */
	public static final int FAILED = 1;
	public static final int NOT_LOGGED_IN = 2;

	private final int code;

	public RequestException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
