/*
 * Carries two maps keyed by string: detailMapList maps a key to a list of DetailData, and
 * sumIdMapList maps a key to a list of id strings. Nothing here keeps the keys of the two maps in
 * step.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.trep.generate.pojo.DetailData;
import java.util.Map;
import java.util.List;
public class UpdateDetailDataVo {
	private Map<String, List<DetailData>> detailMapList;

	private Map<String, List<String>> sumIdMapList;

	public Map<String, List<DetailData>> getDetailMapList() {
		return detailMapList;
	}

	public void setDetailMapList(Map<String, List<DetailData>> detailMapList) {
		this.detailMapList = detailMapList;
	}

	public Map<String, List<String>> getSumIdMapList() {
		return sumIdMapList;
	}

	public void setSumIdMapList(Map<String, List<String>> sumIdMapList) {
		this.sumIdMapList = sumIdMapList;
	}

}
