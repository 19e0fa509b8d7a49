/*
 * Declares recording client URLs and listing online clients as a string-to-long map.
 */
package com.brabelor.fast.sso.server.core.service;

import java.util.Map;

public interface ClientManager {
	void addClientUrl(String clientUrl);
	Map<String,Long> queryOnLineClient();
}
