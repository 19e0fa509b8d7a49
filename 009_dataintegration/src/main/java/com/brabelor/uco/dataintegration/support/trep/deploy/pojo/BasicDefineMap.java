/*
 * Wraps one map from String keys to BasicDefine lists; the getter returns the stored map itself,
 * so edits made through it change this holder.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import java.util.Map;
import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;

public class BasicDefineMap extends BasePojo {
	private Map<String, List<BasicDefine>> dataList;

	public Map<String, List<BasicDefine>> getDataList() {
		return dataList;
	}

	public void setDataList(Map<String, List<BasicDefine>> dataList) {
		this.dataList = dataList;
	}

}
