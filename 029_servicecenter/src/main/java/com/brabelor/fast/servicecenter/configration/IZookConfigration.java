/*
 * Configuration-center operations used by ConfigrationService: list the tree, read, update and
 * export entries by path.
 */
package com.brabelor.fast.servicecenter.configration;

import java.util.List;
import java.util.Map;

public interface IZookConfigration {
	
	List<Map<String,String>> getConfigrations();
	
	Map<String,String> getConfigContent(String path);

	void updateConfigContent(String path, String content);
	
	String exportConfigs(String path);
	
}
