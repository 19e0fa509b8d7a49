/*
 * Two static methods taking a credential with an id, or a ticket.
 */
package com.brabelor.fast.sso.client.util;

import java.io.Serializable;

public class SsoUtils {
	public static void putTokenCache(String credentials, Serializable id) {
	}

	public static void removeTokenCache(String ticket) {
	}
}
