package com.brabelor.framework.api.task.api;

import java.util.List;

/** What the automation tells other applications about its processes. */
public interface IFastAutomaticService {

	/** The portfolios among portCodes that an automated process runs for. */
	List<String> getFlowPort(List<String> portCodes);
}
