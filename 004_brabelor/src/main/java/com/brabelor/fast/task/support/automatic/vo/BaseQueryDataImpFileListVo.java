/*
 * Holds query options: lists of strings keyed by group, a day offset, ports, three boolean flags
 * and extra string parameters, with Lombok accessors under the ControllerMixArgu annotation. The
 * day offset and the flags default to 0 and false.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import lombok.Getter;
import lombok.Setter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ControllerMixArgu
public class BaseQueryDataImpFileListVo {

	@Setter
	@Getter
	private Map<String, List<String>> groupInterfaceList;

	@Setter
	@Getter
	private int daysOffset;

	@Setter
	@Getter
	private List<Port> port;

	@Setter
	@Getter
	private boolean isFilterPort;

	@Setter
	@Getter
	private boolean isFilterZjzh;

	@Setter
	@Getter
	private boolean isMutiInstance;

	@Setter
	@Getter
	private HashMap<String, String> params;
}
