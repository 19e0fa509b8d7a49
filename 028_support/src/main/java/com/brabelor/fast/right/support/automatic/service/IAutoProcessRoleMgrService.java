package com.brabelor.fast.right.support.automatic.service;

import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.right.support.automatic.pojo.RolePortPojo;
import com.brabelor.fast.right.support.automatic.pojo.UserRolePojo;
import com.brabelor.fast.right.support.automatic.vo.AuditPojoVo;
import com.brabelor.fast.right.support.automatic.vo.LinkedUserAndPortVo;
import com.brabelor.fast.right.support.automatic.vo.QueryUserListVo;
import com.brabelor.fast.right.support.automatic.vo.UpdateRoleVo;
import com.brabelor.fast.right.support.automatic.vo.UserRolePortVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 定义 后台作业处理信息方法的接口。
 */
@RestfulSupported
public interface IAutoProcessRoleMgrService  extends IServiceBus{

	/**
	 *  获取后台任务处理的所有角色信息
	 * @return
	 * @throws Exception 
	 */
	public List<AutoProcessRole> queryAllAutoProcessRoles()  throws Exception ;
	
	
	/**
	 * 获取角色下投资组合所关联的所有用户信息
	 * @param roleID
	 * @param portCode
	 * @return
	 * @throws Exception 
	 */
	public List<UserRolePojo> queryLinkedUsers(String roleID , String portCode)  throws Exception ;
	
	
	/**
	 * 获取角色下所有的关联的投资组合信息
	 * @param roleId
	 * @return
	 * @throws Exception 
	 */
	public List<BasePojo> queryLinkedPorts(String roleId) throws Exception ;
	
	
	/**
	 * 获取这些组合下各组合所关联的所有角色信息
	 * @param portCodeList
	 * @return
	 * @throws Exception 
	 */
	public List<RolePortPojo> queryLinkedPortRoles(List<String> portCodeList) throws Exception;
	
	/**
	 * 为用户RoleId拥有角色 增加portCodes列表中所有的投资组合入C_PU_CODE 表中
	 * @param userId 增加角色授权的用户
	 * @param roleId 被增加的角色的ID
	 * @param portCodes 待增加给用户的角色操作权限的投资组合列表
	 * @throws Exception
	 */
	@LinkControllerMethod(value ="insertUserRolePortLinkage",arguTypes=UserRolePortVo.class)
	public void insertUserRolePortLinkage(@LinkControllerMethodArgu("userId") String userId,@LinkControllerMethodArgu("roleId") String roleId,
			@LinkControllerMethodArgu("portCodes") List<String> portCodes) throws Exception;
	
	/**
	 * 更新用户所拥有的roleId角色的投资组合与用户对应关系，以portCodes为更新数据
	 * @param userId 增加角色授权的用户
	 * @param roleId 被增加的角色的ID
	 * @param portCodes 待增加给用户的角色操作权限的投资组合列表
	 * @throws Exception
	 */
	@LinkControllerMethod(value ="updateUserRolePortLinkage",arguTypes=UserRolePortVo.class)
	public void updateUserRolePortLinkage(@LinkControllerMethodArgu("userId") String userId,@LinkControllerMethodArgu("roleId") String roleId,
			@LinkControllerMethodArgu("portCodes") List<String> portCodes) throws Exception;
	
	
	/**
	 * 对删除后台作业角色的细分，针对角色中的用户。
	 *   单个/多选用户删除时，由于顺应去掉了 特定后台作业角色下 ，所有选定用户下本角色的 投资组合关联设置（userport）， <code>deleteLinkedUserAndPort</code>
	 * @param roleID
	 * @param userCodes 要被删除与角色关系的用户。
	 */
	@LinkControllerMethod(value ="deleteLinkedUserAndPort",arguTypes=LinkedUserAndPortVo.class)
	public void deleteLinkedUserAndPort(@LinkControllerMethodArgu("roleId") String roleID,@LinkControllerMethodArgu("userIds") List<String> userCodes)throws Exception ;
	
	/**
	 * 角色id不存在时，更新角色名
	 * @param role
	 * @throws Exception 
	 */
	public void updateRoleName(AutoProcessRole role) throws Exception;
	
	/**
	 * 角色id不存在时，插入角色并返回角色名
	 * @param role
	 * @return
	 * @throws Exception 
	 */
	public  String inserRoleName(AutoProcessRole role) throws Exception;
	
	/**
	 * 删除角色
	 * @param role
	 * @throws Exception 
	 */
	public void deleteRole(AutoProcessRole role) throws Exception;
	
	/* 获取角色Id下所有拥有该角色的用户，不对组合进行限制 */
	public List<String> getUserCodesByRoleId(String roleId)  throws Exception;
	
	/**
	 * 	根据ids，更新用户角色对照表有效标识，将无效的设置为有效。
	 * @param ids
	 * @param userId
	 * @throws Exception
	 */
	@LinkControllerMethod(value ="auditPojoByIds",arguTypes=AuditPojoVo.class)
	public void auditPojoByIds(@LinkControllerMethodArgu("ids") List<String> ids,@LinkControllerMethodArgu("userId") String userId) throws Exception; 
	
	/**
	 * 	根据ids，更新用户角色对照表无效标识，将有效的设置为无效。
	 * @param ids
	 * @param userId
	 * @throws Exception
	 */
	@LinkControllerMethod(value ="unAuditPojoByIds",arguTypes=AuditPojoVo.class)
	public void unAuditPojoByIds(@LinkControllerMethodArgu("ids") List<String> ids,@LinkControllerMethodArgu("userId") String userId) throws Exception; 

	/**
	 * 判断用户角色对照表里是否存在锁定状态，并且未审核状态，如果存在，返回未审核人的名字
	 * 1、未审核且锁定  当前登录人 与 审核人不是同一个人  返回值 ：已锁定 + 当前登录人 + 审核人  
	 * 2、未审核且锁定  当前登录人 与 审核人  是同一个人  返回值 ：已锁定  
	 * 3、锁定但是已审核  返回值 ：!"
	 * @param userId
	 * @param roleId
	 * @return
	 * @throws Exception
	 */
	public String isUserRoleExist(String userId,String roleId)throws Exception;
	
	/**
	 * 根据用户与角色，将用户角色对照表中的记录设置为已审核
	 * @param userId
	 * @param roleId
	 * @throws Exception
	 */
	public void auditPojoByUserAndRoleId(String userId, String roleId) throws Exception;
	
	/**
	 * 根据用户与角色，将用户角色对照表中的记录设置为未审核
	 * @param userId
	 * @param roleId
	 * @throws Exception
	 */
	public void unAuditPojoByUserAndRoleId(String userId, String roleId) throws Exception;
	
	/**
	 * 根据roleId、portCode 查询用户
	 * @param roleId
	 * @param portCode
	 * @return
	 */
	public List<String> getUserCodesByRoleIdAndPort(String roleId, String portCode) throws Exception;

	/**
	 * 更新详细的所有角色信息：按情况
	 注意：保证说明中的设定，在 当前方法中的体现为，对 updateList 中的 item 中要包含 portcode 手工设置处理。相应reSetting 部分处理。
	 1. 更新 RIGHT_TASKROLE 角色信息表， 		（根据 updateList、deleteList  ）
	 2. 重新 更新对应增加 USERPORT 信息 		（根据 insertList、updateList）
	    （即此 USERPORT 信息 与详细角色信息无关）
	 3. 重新 更新该角色名称 下 用户与 角色 的 对照关系   （根据 updateList、deleteList）
	    	
	 * @param updateList      要更新的角色 list		 
	 * @param deleteList	 要删除的角色 list	必须为 PK list
	 * @param insertList	 要插入的  用户角色组合关系 list
	 * @return
	 */
	@LinkControllerMethod(value ="updateAllRoleInfo",arguTypes=UpdateRoleVo.class)
	public String updateAllRoleInfo(@LinkControllerMethodArgu("insertList") List<AutoProcessRole> insertList,
			@LinkControllerMethodArgu("updateList") List<AutoProcessRole> updateList, @LinkControllerMethodArgu("deleteList") List<String> deleteList)  throws Exception;
	
	/**
	 * 根据 角色列表 与对应组合代码 查出 用户familyCode 列表
	 * @param roleList
	 * @param portCode
	 * @return
	 * @throws Exception
	 */
	@LinkControllerMethod(value ="queryUserLIstByRoleListAndPortCode",arguTypes=QueryUserListVo.class)
	public List<String> queryUserLIstByRoleListAndPortCode(@LinkControllerMethodArgu("roleList") List<String> roleList,@LinkControllerMethodArgu("portCode") String portCode) throws Exception;

	/**
	 * 根据 岗位列表 与对应组合代码 查出 用户familyCode 列表
	 * @param postCodes
	 * @param portCode
	 * @return
	 * @throws Exception
	 */
	@LinkControllerMethod(value ="queryUserListByPostListAndPortCode",arguTypes=QueryUserListVo.class)
	public List<String> queryUserListByPostListAndPortCode(@LinkControllerMethodArgu("postCodes") List<String> postCodes,@LinkControllerMethodArgu("portCode") String portCode) throws Exception;
}
