/*
 * Keeps the groups of a deploy type and their order. top, up, down and bottom move one group by
 * its code alone. Reads come back either as DeployGroup rows or as admin-page Group objects.
 */
package com.brabelor.deploy.service;

import java.util.List;

import com.brabelor.deploy.pojo.DeployGroup;
import com.brabelor.deploy.pojo.manager.Group;

/** Deploy-space groups: CRUD and ordering on T_S_DEPLOY_GROUP. */
public interface IFastDeployGroup {

	void addGroup(Group group);

	void bottom(String groupCode);

	/**
	 * Delete and rename take the type code as well as the group code.
	 */
	void deleteGroup(String typeCode, String groupCode);

	void down(String groupCode);

	DeployGroup getGroupByCode(String groupCode);

	List<DeployGroup> queryDeployGroupListByType(String typeCode);

	List<Group> queryGroupByType(String type);

	void top(String groupCode);

	void up(String groupCode);

	void updateGroupName(String typeCode, String groupCode,String groupName);
}
