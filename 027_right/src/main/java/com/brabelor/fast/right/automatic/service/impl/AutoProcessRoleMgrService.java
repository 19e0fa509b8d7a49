/*
 * Role-management service that forwards each query and update to an AutoProcessRoleMgrDao. That
 * DAO is built in the constructor over the pooled connection source and
 * AutoProcessRoleMgrSqlBuilder. Every delegating method casts the inherited dao field to that
 * type, so assigning any other type there makes those casts fail at runtime. Two methods add logic
 * of their own. One chooses the port-filtered user query when a port code is given. The other
 * resolves users from posts through the user-post and data-authority services rather than the DAO.
 */
package com.brabelor.fast.right.automatic.service.impl;

import com.brabelor.fast.right.automatic.dao.AutoProcessRoleMgrDao;
import com.brabelor.fast.right.automatic.dao.AutoProcessRoleMgrSqlBuilder;
import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.right.support.automatic.pojo.RolePortPojo;
import com.brabelor.fast.right.support.automatic.pojo.UserRolePojo;
import com.brabelor.fast.right.support.automatic.service.IAutoProcessRoleMgrService;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class AutoProcessRoleMgrService extends ServiceBus<AutoProcessRoleMgrService> 
					implements IAutoProcessRoleMgrService {

	/**
	 * One DAO is built per service instance. Every method below reaches it through the dao field.
	 */
	public AutoProcessRoleMgrService() {
        dao = new AutoProcessRoleMgrDao(DbPoolFactory.getInstance().getPool(),new AutoProcessRoleMgrSqlBuilder());
    }
	
	/**
	 * The methods from here to deleteRole carry OperLog(Ignore=true); getUserCodesByRoleId and
	 * every method after it carry no OperLog annotation.
	 */
	@Override
	@OperLog(Ignore=true)
	public List<AutoProcessRole> queryAllAutoProcessRoles() throws Exception {
		return ((AutoProcessRoleMgrDao)dao).queryAllAutoProcessRoles();
	}
	@Override
	@OperLog(Ignore=true)
	public List<UserRolePojo> queryLinkedUsers(String roleCodes,
			String userCodes) throws Exception{
		return ((AutoProcessRoleMgrDao)dao).queryLinkedUsers(roleCodes,userCodes);
	}

	@Override
	@OperLog(Ignore=true)
	public List<BasePojo> queryLinkedPorts(String roleUserLinkeCode) throws Exception{
		
		return ((AutoProcessRoleMgrDao)dao).queryLinkedPorts(roleUserLinkeCode);
	}

	@Override
	@OperLog(Ignore=true)
	public List<RolePortPojo> queryLinkedPortRoles(List<String> portCodes) throws Exception {
		return ((AutoProcessRoleMgrDao)dao).queryLinkedPortRoles(portCodes);
	}

	/**
	 * Takes the user id before the role id; the audit methods further down take the role id first.
	 */
	@Override
	@OperLog(Ignore=true)
	public void insertUserRolePortLinkage(String userId, String roleId,
			List<String> portCodes)throws Exception {
	    ((AutoProcessRoleMgrDao)dao).insertUserRolePortLinkage(userId,roleId,portCodes);
	}

	@Override
	@OperLog(Ignore=true)
	public void updateUserRolePortLinkage(String userId, String roleId,
			List<String> portCodes)throws Exception {
		 ((AutoProcessRoleMgrDao)dao).updateUserRolePortLinkage(userId, roleId, portCodes);
	}

	@Override
	@OperLog(Ignore=true)
	public void deleteLinkedUserAndPort(String roleCode,  List<String> userCodes)throws Exception {
		((AutoProcessRoleMgrDao)dao).deleteLinkedUserAndPort(roleCode, userCodes);
	}

	@Override
	@OperLog(Ignore=true)
	public void updateRoleName(AutoProcessRole role) throws Exception {
		((AutoProcessRoleMgrDao)dao).updateRoleName(role);
	}
	
	@Override
	@OperLog(Ignore=true)
	public String inserRoleName(AutoProcessRole role) throws Exception {
		return ((AutoProcessRoleMgrDao)dao).inserRoleName(role);
	}

	@Override
	@OperLog(Ignore=true)
	public void deleteRole(AutoProcessRole role) throws Exception {
		((AutoProcessRoleMgrDao)dao).deleteRole(role);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getUserCodesByRoleId(String auditUser) throws Exception {
		return ((AutoProcessRoleMgrDao)dao).getUserCodesByRoleId(auditUser);
	}

	@Override
	public void auditPojoByIds(List<String> ids, String userId) throws Exception{
		((AutoProcessRoleMgrDao)dao).auditPojoByIds(ids,userId);
	}

	@Override
	public void unAuditPojoByIds(List<String> ids, String userId)throws Exception {
		((AutoProcessRoleMgrDao)dao).unAuditPojoByIds(ids,userId);
	}

	@Override
	public String isUserRoleExist(String userId, String roleId) throws Exception {
		return ((AutoProcessRoleMgrDao)dao).isUserRoleExist(userId, roleId);
	}

	/**
	 * The argument order is role id, then user id, which is the reverse of isUserRoleExist.
	 */
	@Override
	public void auditPojoByUserAndRoleId(String roleId, String userId) throws Exception {
		((AutoProcessRoleMgrDao)dao).auditPojoByUserAndRoleId(roleId,userId);
	}

	@Override
	public void unAuditPojoByUserAndRoleId(String roleId, String userId) throws Exception {
		((AutoProcessRoleMgrDao)dao).unAuditPojoByUserAndRoleId(roleId,userId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> getUserCodesByRoleIdAndPort(String auditUser, String port) throws Exception {
		return ((AutoProcessRoleMgrDao)dao).getUserCodesByRoleIdAndPort(auditUser,port);
	}

	@SuppressWarnings("unchecked")
	@Override
	public String updateAllRoleInfo(List<AutoProcessRole> insertList, List<AutoProcessRole> updateList,
			List<String> deleteList) throws Exception {
		return ((AutoProcessRoleMgrDao)dao).updateAllRoleInfo(insertList,updateList,deleteList);
	}

	@Override
	public List<String> queryUserLIstByRoleListAndPortCode(List<String> roleCodeList, String portCode) throws Exception {
		// A null or empty portCode uses the role-only DAO query; any other value uses the
		// port-filtered one.
		if(!StringUtil.IsNullOrEmpty(portCode))
		{
			return ((AutoProcessRoleMgrDao)dao).queryUserListByRoleCodeListAndPortCode(roleCodeList,portCode);
		}
		
		return ((AutoProcessRoleMgrDao)dao).queryUserLisrByRoleList(roleCodeList);
	}
	
	/**
	 * Collects distinct user codes holding any of the given posts, in first-seen order. A null or
	 * empty post list returns an empty list before any service is created. With a port code, a
	 * user counts only if their data rights under that post include a data code equal to portCode,
	 * ignoring case. For example, if user u1 has posts P1 and P2 but matching rights only under
	 * P2, u1 is skipped at P1 and added at P2.
	 */
	@Override
	public List<String> queryUserListByPostListAndPortCode(List<String> postCodes,String portCode) throws Exception {
		List<String> userCodes = new ArrayList<String>();
		if(postCodes==null||postCodes.size()==0){
			return userCodes;
		}
		List<UserPost> userPosts = null;
		List<UserPostData> userDataRights = null;
		// Both services are looked up once and reused for every post.
		IUserPostService userPostService = YssServiceFactory.getInstance().createService(IUserPostService.class);
		IFASTDataAuthorityService authorityService = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
		for(String postCode : postCodes){
			userPosts = userPostService.queryUserPost(postCode);
			if(userPosts!=null){
				for(UserPost userPost : userPosts){
					// A user already collected under an earlier post is skipped, which also avoids
					// another rights lookup.
					if(userCodes.contains(userPost.getC_USER_CODE())){
						continue;
					}
					if(StringUtil.IsNullOrEmpty(portCode)){
						if(!userCodes.contains(userPost.getC_USER_CODE())){
							userCodes.add(userPost.getC_USER_CODE());
						}
					}else{
						// Rights are fetched per user and post, so an unmatched user is checked
						// again under each later post that lists them.
						userDataRights = authorityService.getUserDataRight(userPost.getC_USER_CODE(), postCode);
						if(userDataRights!=null){
							for(UserPostData userPostData : userDataRights){
								 if(portCode.equalsIgnoreCase(userPostData.getC_DATA_CODE())){
								     // Several rights rows can match the port, so this check keeps
								     // the user from being added twice.
								     if(!userCodes.contains(userPost.getC_USER_CODE())){
									     userCodes.add(userPost.getC_USER_CODE());
								     }
							     }
								
							}
						}
					}
				}
			}
		}
		return userCodes;
	}

}
