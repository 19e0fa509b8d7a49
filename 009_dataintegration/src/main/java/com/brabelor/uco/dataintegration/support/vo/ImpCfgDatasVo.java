/*
 * Carries a list of ImpCfg entries with productLines. productLines is one String rather than a
 * list, and nothing here splits or checks it.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;
import java.util.List;
public class ImpCfgDatasVo {
	private List<ImpCfg> impCfgList;

	private String productLines;

	public List<ImpCfg> getImpCfgList() {
		return impCfgList;
	}

	public void setImpCfgList(List<ImpCfg> impCfgList) {
		this.impCfgList = impCfgList;
	}

	public String getProductLines() {
		return productLines;
	}

	public void setProductLines(String productLines) {
		this.productLines = productLines;
	}

}
