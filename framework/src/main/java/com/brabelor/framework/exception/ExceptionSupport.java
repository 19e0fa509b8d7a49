package com.brabelor.framework.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Texts of exceptions for the wire protocol's error body and the logs. */
public class ExceptionSupport {

	/** The exception's message line followed by its whole stack (causes included). */
	public static String getDetailMessage(Throwable e) {
		StringWriter out = new StringWriter();
		e.printStackTrace(new PrintWriter(out));
		return out.toString();
	}

	/** The message with a header (where the call went) put before it. */
	public static String insertMsgDetailHeder(String message, String header) {
		if (header == null || header.length() == 0) {
			return message;
		}
		return header + "\n" + message;
	}
}
