/*
 * Carries a list of ImportOperItem entries plus one separate ImportOperItem, targetGroupItem. The
 * list is kept by reference, so later changes to it show through.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImportOperItem;
import java.util.List;
public class CopyCfgInfoVo {
	private List<ImportOperItem> cfgItemList;

	private ImportOperItem targetGroupItem;

	public List<ImportOperItem> getCfgItemList() {
		return cfgItemList;
	}

	public void setCfgItemList(List<ImportOperItem> cfgItemList) {
		this.cfgItemList = cfgItemList;
	}

	public ImportOperItem getTargetGroupItem() {
		return targetGroupItem;
	}

	public void setTargetGroupItem(ImportOperItem targetGroupItem) {
		this.targetGroupItem = targetGroupItem;
	}

}
