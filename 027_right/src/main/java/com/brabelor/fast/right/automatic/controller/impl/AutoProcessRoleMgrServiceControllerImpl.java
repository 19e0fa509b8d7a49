/*
 * Exposes role administration (role lists, links between users, roles and ports, auditing, and
 * batch role edits) by handing each call straight to the service that getService() returns.
 * Methods that take a request object unpack its fields into separate arguments in the order the
 * service expects. The other methods forward their parameters unchanged. No state is kept here,
 * and each method declares throws Exception, so service failures reach the caller as they are.
 */
package com.brabelor.fast.right.automatic.controller.impl;

import com.brabelor.fast.right.support.automatic.controller.IAutoProcessRoleMgrServiceController;
import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.right.support.automatic.pojo.RolePortPojo;
import com.brabelor.fast.right.support.automatic.pojo.UserRolePojo;
import com.brabelor.fast.right.support.automatic.service.IAutoProcessRoleMgrService;
import com.brabelor.fast.right.support.automatic.vo.AuditPojoVo;
import com.brabelor.fast.right.support.automatic.vo.LinkedUserAndPortVo;
import com.brabelor.fast.right.support.automatic.vo.QueryUserListVo;
import com.brabelor.fast.right.support.automatic.vo.UpdateRoleVo;
import com.brabelor.fast.right.support.automatic.vo.UserRolePortVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

/**
 * The second type argument is the service interface whose methods are reached through getService()
 * in every method below.
 */
public class AutoProcessRoleMgrServiceControllerImpl extends AbstractBaseServiceBusController<AutoProcessRole,IAutoProcessRoleMgrService> implements IAutoProcessRoleMgrServiceController {
    @Override
    public List<AutoProcessRole> queryAllAutoProcessRoles() throws Exception {
        return getService().queryAllAutoProcessRoles();
    }

    @Override
    public List<UserRolePojo> queryLinkedUsers(String roleCode, String userCodes) throws Exception {
        return getService().queryLinkedUsers(roleCode,userCodes);
    }

    @Override
    public List<BasePojo> queryLinkedPorts(String roleUserLinkeCode) throws Exception{
        return getService().queryLinkedPorts(roleUserLinkeCode);
    }

    @Override
    public List<RolePortPojo> queryLinkedPortRoles(List<String> portCodes) throws Exception {
        return getService().queryLinkedPortRoles(portCodes);
    }

    @Override
    public void insertUserRolePortLinkage(UserRolePortVo userRolePortVo) throws Exception {
        // Unpacks userId, roleId and portCodes in that order; the update below reads the same
        // three fields in the same order, so a change to UserRolePortVo affects both.
        getService().insertUserRolePortLinkage(userRolePortVo.getUserId(),userRolePortVo.getRoleId(),userRolePortVo.getPortCodes());
    }

    @Override
    public void updateUserRolePortLinkage(UserRolePortVo userRolePortVo) throws Exception {
        getService().updateUserRolePortLinkage(userRolePortVo.getUserId(),userRolePortVo.getRoleId(),userRolePortVo.getPortCodes());
    }

    @Override
    public void deleteLinkedUserAndPort(LinkedUserAndPortVo linkedUserAndPortVo) throws Exception {
        // Only roleId and userIds are read from the request object.
        getService().deleteLinkedUserAndPort(linkedUserAndPortVo.getRoleId(),linkedUserAndPortVo.getUserIds());
    }

    @Override
    public void updateRoleName(AutoProcessRole role) throws Exception {
        getService().updateRoleName(role);
    }

    @Override
    public String inserRoleName(AutoProcessRole role) throws Exception {
        // Returns the service's String result without checking or changing it.
        return getService().inserRoleName(role);
    }

    @Override
    public void deleteRole(AutoProcessRole role) throws Exception {
        getService().deleteRole(role);
    }

    @Override
    public List<String> getUserCodesByRoleId(String auditUser) throws Exception {
        // The auditUser value is passed unchanged as the single argument of the service's
        // getUserCodesByRoleId.
        return getService().getUserCodesByRoleId(auditUser);
    }

    @Override
    public void auditPojoByIds(AuditPojoVo auditPojoVo) throws Exception {
        // Passes the ids list first and userId second; unAuditPojoByIds below uses the same order.
        getService().auditPojoByIds(auditPojoVo.getIds(),auditPojoVo.getUserId());
    }

    @Override
    public void unAuditPojoByIds(AuditPojoVo auditPojoVo) throws Exception {
        getService().unAuditPojoByIds(auditPojoVo.getIds(),auditPojoVo.getUserId());
    }

    @Override
    public String isUserRoleExist(String userId, String roleId) throws Exception {
        // Takes userId before roleId, while auditPojoByUserAndRoleId and
        // unAuditPojoByUserAndRoleId take roleId first, so argument order must be checked when
        // calls are edited.
        return getService().isUserRoleExist(userId,roleId);
    }

    @Override
    public void auditPojoByUserAndRoleId(String roleId, String userId) throws Exception{
        // Forwards roleId then userId, matching this method's own parameter order.
        getService().auditPojoByUserAndRoleId(roleId,userId);
    }

    @Override
    public void unAuditPojoByUserAndRoleId(String roleId, String userId) throws Exception{
        getService().unAuditPojoByUserAndRoleId(roleId,userId);
    }

    @Override
    public List<String> getUserCodesByRoleIdAndPort(String auditUser, String port) throws Exception {
        return getService().getUserCodesByRoleIdAndPort(auditUser,port);
    }

    @Override
    public String updateAllRoleInfo(UpdateRoleVo updateRoleVo) throws Exception{
        // Passes the insert, update and delete lists in that order and returns the service's
        // String result unchanged.
        return getService().updateAllRoleInfo(updateRoleVo.getInsertList(),updateRoleVo.getUpdateList(),updateRoleVo.getDeleteList());
    }

    @Override
    public List<String> queryUserLIstByRoleListAndPortCode(QueryUserListVo queryUserListVo) throws Exception{
        // Sends the role list and portCode; the method below reads postCodes and the same portCode
        // from the same request type.
        return getService().queryUserLIstByRoleListAndPortCode(queryUserListVo.getRoleList(),queryUserListVo.getPortCode());
    }

    @Override
    public List<String> queryUserListByPostListAndPortCode(QueryUserListVo queryUserListVo) throws Exception{
        // Sends postCodes with portCode; roleList in the request object is not read here.
        return  getService().queryUserListByPostListAndPortCode(queryUserListVo.getPostCodes(),queryUserListVo.getPortCode());
    }

}
