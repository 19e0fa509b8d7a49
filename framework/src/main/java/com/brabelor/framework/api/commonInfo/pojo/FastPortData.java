/*
 * Wraps one map from a String key to a list of Port, and is what IFastPortService returns from
 * getAllPortByGroups and getAllAssPortByGroups. The getter hands back the map itself.
 */
package com.brabelor.framework.api.commonInfo.pojo;

import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;

/** A portfolio (port) as control data. */
public class FastPortData extends BasePojo {

	private static final long serialVersionUID = 1L;
	private Map<String, List<Port>> fastPort;


	public Map<String, List<Port>> getFastPort() {
		return fastPort;
	}

	public void setFastPort(Map<String, List<Port>> fastPort) {
		this.fastPort = fastPort;
	}
}
