package com.brabelor.platform.support.workspace.panel;

import java.util.List;
import java.util.Map;

import com.brabelor.platform.support.comm.pojo.Remind;
import com.brabelor.platform.support.comm.pojo.RemindPolicy;

/** The reminds of an application's workspace panel (implemented by the applications; 003 serves them to the platform). */
public interface IRemindPanelListener {

	/** The remind types, code to name. */
	Map<String, String> getRemindType();

	/** The remind items of one type, code to name. */
	Map<String, String> getRemindByType(String type);

	/** The reminds that the policies give for the ports (code to name), of that type ("" for all). */
	List<Remind> getReminds(List<RemindPolicy> policies, Map<String, String> ports, String type);

	/** Reloads the application's cached reminds. */
	void reloadRemindCache();
}
