/*
 * Declares how view upgrades are applied from a list of ViewInfo objects.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;

import java.util.List;

public interface IViewService {
	
	public void updateView(List<ViewInfo> viewList);

}
