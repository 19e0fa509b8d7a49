/*
 * Keeps deploy-space items. The moves top, up, down and bottom take the item code alone, while
 * delete, itemModifyGroup, rename and status changes also take the type code.
 * queryAllChildrenItemByGroups accepts an array of group codes.
 */
package com.brabelor.deploy.service;

import java.util.List;

import com.brabelor.deploy.pojo.DeployItem;

/** Deploy-space items: CRUD, status and ordering on T_S_DEPLOY_ITEM. */
public interface IFastDeployGroupItem {

	void addItem(List<DeployItem> item);

	void bottom(String itemCode);

	void deleteItem(String typeCode, String itemCode);

	void down(String itemCode);

	List<DeployItem> findListByType(String typeCode);

	DeployItem getGroupItemByCode(String itemCode);

	void itemModifyGroup(String typeCode, String itemCode, String groupNewid);

	List<DeployItem> queryAllChildrenItemByGroups(String[] groupCodelist);

	void top(String itemCode);

	void up(String itemCode);

	void updateItemName(String typeCode, String itemCode, String itemName);

	/**
	 * status is text, like DeployItem's c_STATUS.
	 */
	void updateItemStatus(String typeCode, String itemCode, String status);
}
