/*
 * Manages which posts and users hold rights on deploy groups and items. Grants travel as
 * List<BasePojo>, which UserPostGroup and UserPostGroupItem fit because they extend BasePojo.
 * Separate methods cover listing, saving per group or item, saving per user, and copying rights to
 * other groups or users.
 */
package com.brabelor.deploy.service;

import java.util.List;

import com.brabelor.deploy.pojo.DeployGroup;
import com.brabelor.deploy.pojo.DeployItem;
import com.brabelor.deploy.pojo.manager.Group;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.right.pojo.DataRight;

/** The data rights a deployment grants: posts and users on deploy groups and items. */
public interface IFastDeployRight {

	/** The user's data rights of those posts under that parent right code. */
	List<BasePojo> listAllParentDataRightByUserAndPosts(String userCode, String postCodes, String rightCodeP);

	/**
	 * Overloaded: without an argument, or for one user id.
	 */
	List<Post> listPost();

	List<Post> listPost(String userId);

	void saveByGroup(List<BasePojo> userPostGroups);

	void saveByGroupItem(List<BasePojo> userPostGroupItems);

	List<Group> listGroup(String type);

	List<CorpUser> listCorpUsers();

	List<BasePojo> listOldUserPostByGroup(DeployGroup group);

	List<BasePojo> listOldUserPostByGroupItem(DeployItem groupItem);

	List<BasePojo> listPostGroupByUser(String groupDataType, String userCode);

	List<BasePojo> listPostGroupItemByUser(String groupItemTypeCode, String userCode);

	/**
	 * The by-user saves take the right type and the user code along with the grant data.
	 */
	void saveByGroupByUser(String rightType, String userCode, List<BasePojo> userPostDatas);

	void saveByGroupItemByUser(String rightType, String userCode, List<BasePojo> userPostDatas);

	List<BasePojo> listChildrenPostData(List<BasePojo> groupUserPostData);

	/**
	 * Copies from one source group code to targets given as DataRight objects.
	 */
	void copyGroupOrItemRight(String sourceGroupCode, String dataType, List<DataRight> targetGroupCodes);

	/**
	 * Copies from one source user to target users given by code.
	 */
	void copyUserRight(String sourceUserCode, String dataType, List<String> targetUserCodes);
}
