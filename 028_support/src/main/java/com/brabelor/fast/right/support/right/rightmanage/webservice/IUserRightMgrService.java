/*
 * A WebService contract for user rights. It lists posts and ports, reads and writes port rights
 * per user as Permission items, manages delegations and post authorization orgs, and updates user
 * posts. Every method but syncPermissions wraps its answer in RightResult. syncPermissions returns
 * a bare list of PermissionZX.
 */
package com.brabelor.fast.right.support.right.rightmanage.webservice;

import com.brabelor.fast.right.support.right.rightmanage.pojo.Delegate;
import com.brabelor.fast.right.support.right.rightmanage.pojo.Permission;
import com.brabelor.fast.right.support.right.rightmanage.pojo.PermissionZX;
import com.brabelor.fast.right.support.right.rightmanage.pojo.UserPost;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.right.pojo.RightResult;

import java.util.List;

/**
 * 用户权限管理WebService
 */
public interface IUserRightMgrService {

    RightResult<Post> queryAllPosts();

    RightResult<Port> queryAllPorts();

    RightResult<Permission> queryAllPortRights();

    RightResult<Permission> queryPortRights(String userCode);

    RightResult<Permission> setPortRights(String userCode, List<Permission> permissions);

    RightResult<Permission> setPortRightsPrefix(String userCode, List<Permission> permissions, String prefix);

    RightResult<Permission> delPortRights(Permission permission);

    RightResult<Delegate> queryDelegate(String userCode);

    RightResult<Delegate> setDelegate(String userCode, Delegate delegate);

    RightResult<Post> queryByAuth(String authOrgCode);

    RightResult<Post> setPostAuthOrg(String postCode,String authOrgCode);

    /**
     * Takes the rightmanage UserPost pairs, not the pojo package's UserPost.
     */
    RightResult<Permission> updateUserPosts(List<UserPost> userPosts);

    List<PermissionZX> syncPermissions(List<PermissionZX> permissions);
}
