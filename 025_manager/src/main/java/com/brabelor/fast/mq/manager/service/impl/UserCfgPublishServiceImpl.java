/*
 * Manages a publisher's message-type configuration: which roles subscribe to a message type under
 * an app, and the publish, persist and important-level settings per publisher. The read methods
 * return grid rows or a flat role/user tree inside a ResultDto, and report failure through the
 * same object instead of throwing. Each write method runs its deletes first, then its inserts or
 * updates, on one connection with auto-commit off, commits, and then calls
 * UpdateCache.update(null). On any exception it rolls back and releases the connection. The
 * protected overrides scan the lists returned by the matching get*Config methods, matching on app,
 * publisher and message type.
 */
package com.brabelor.fast.mq.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.brabelor.fast.mq.manager.cache.UpdateCache;
import com.brabelor.fast.mq.manager.service.IUserCfgPublishService;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.support.manager.dao.RoleColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserPublishImportantLevelColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserPublishMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserPublishPresistColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserRoleColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.pojo.RolePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPublishImportantLevelPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPublishMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPublishPresistPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserRoleMsgImportantLevelPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserRoleMsgPresistPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserRoleMsgTypePojo;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.modle.TreeEntity;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class UserCfgPublishServiceImpl extends BasePublishServiceImpl implements IUserCfgPublishService{
	/**
	 * Result key under which list stores the single-column header as JSON text.
	 */
	private final String SINGLE_HEAD="singleHead";//发布者列表单列表头key值
	/**
	 * Builds header data for the publisher list: list_head is stored as null, and the single
	 * header is the JSON of getListHead(funCode), or an empty string when that returns null or an
	 * empty list.
	 */
	@Override
	public ResultDto list(Parameter parameter) {
		ResultDto result=new ResultDto();
		try{
			List<ListHeadDtl> headKeyList=null;
			
			List<HeadKey> singleHeadList=null;
			String jsonSingleHeadKey="";
			
			singleHeadList=getListHead(funCode);
			if(singleHeadList != null && singleHeadList.size()>0){					
				jsonSingleHeadKey=JsonUtil.toString(singleHeadList);
			}
			
			result.put("list_head", headKeyList);//表头信息
			result.put(SINGLE_HEAD, jsonSingleHeadKey);//	用于程序显示表头
		}catch(Exception e){
			result.setSuccess(false);
			
			if (e instanceof YssRuntimeException){
				
			}
			
			result.setDetailMesssage(e);
		}
		
		return result;
	}
	/**
	 * Returns the roles already subscribed to msgTypeCode under appCode, ordered by role name, as
	 * SubscribeRole rows; when there are none, no datas are set but success is left as is.
	 */
	@Override
	public ResultDto getSelectedRoles(String appCode,String msgTypeCode) {
		ResultDto result=new ResultDto();
		
		HashMap<String,Object> condition=new HashMap<String,Object>();
		List<BasePojo> list=null;
		try{
			condition.put(UserRoleMsgTypeColumnName.c_APPCODE.toString(), appCode);
			condition.put(UserRoleMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), msgTypeCode);
			// Ordering is set on the DAO just before the query that should use it.
			userRoleMsgTypeDao.setOrderBy("A.C_ROLE_NAME Asc");
			list=userRoleMsgTypeDao.queryByCondition(condition,UserRoleMsgTypePojo.class);
		}catch(Exception e){
			result.setSuccess(false);
			result.setMessage("获取发布者已配置的角色订阅的消息类型异常");
			result.setDetailMesssage(e);
			return result;
		}
		if(list!=null && list.size()>0){
			List<SubscribeRole> reList=new ArrayList<SubscribeRole>();
			for (BasePojo item : list) {
				UserRoleMsgTypePojo pojo=(UserRoleMsgTypePojo)item;
				SubscribeRole role=new SubscribeRole();
				role.setId(pojo.getId());
				role.setC_ROLE_CODE(pojo.getC_ROLE_CODE());
				role.setC_ROLE_NAME(pojo.getC_ROLE_NAME());
				role.setC_FLAG("");//角色订阅不提供是否持久化标记的选择
				
				reList.add(role);
			}
			
			result.setDatas(reList);
		}
		return result;
	}
	/**
	 * Returns the enabled roles not yet subscribed to msgTypeCode under appCode, as the candidate
	 * side of the role picker paired with getSelectedRoles.
	 */
	@Override
	public ResultDto getUnselectedRoles(String appCode,String msgTypeCode) {
		ResultDto result=new ResultDto();
		
		HashMap<String,Object> condition=new HashMap<String,Object>();
		List<BasePojo> list=null;
		
		String strExtendCondition=null;
		
		// When Util.sqlValidate returns true for either argument, the method stops with an error
		// before any query, because both values are then embedded directly in the SQL text below.
		if (Util.sqlValidate(appCode) || Util.sqlValidate(msgTypeCode)){
			result.setSuccess(false);
			result.setMessage("获取发布者可供配置的角色订阅的消息时参数非法");
			
			return result;
		}
		
		// Excludes every role whose post code already has a row in T_S_MG_Usr_RL_MT for the same
		// app and message type; A is the role table queried by roleDao.
		strExtendCondition="Not Exists(Select 1 From T_S_MG_Usr_RL_MT B"
				+" Where B.C_AppCode = '"+Util.sqlInjectFilter(appCode)+"'"
				+" And B.C_Msg_Type_Code = '"+Util.sqlInjectFilter(msgTypeCode)+"'"
				+" And A.C_POST_CODE = B.C_ROLE_CODE)";
		
		try{
			//条件：岗位是启用状态
			condition.put(RoleColumnName.n_CHECK_STATE.toString(), 1);
			roleDao.setExtendQueryCondition(strExtendCondition);
			//岗位名称升序
			roleDao.setOrderBy("A.C_POST_NAME Asc");
			list=roleDao.queryByCondition(condition,RolePojo.class);
		}catch(Exception e){
			result.setSuccess(false);
			result.setMessage("获取发布者已配置的角色订阅的消息类型异常");
			result.setDetailMesssage(e);
			return result;
		}
		if(list==null || list.size()<1){
			
		}else{
			if(list!=null && list.size()>0){
				List<SubscribeRole> reList=new ArrayList<SubscribeRole>();
				for (BasePojo item : list) {
					RolePojo pojo=(RolePojo)item;
					SubscribeRole role=new SubscribeRole();
					role.setId(pojo.getId());
					// Role rows use post code and name, mapped onto the role code and name fields
					// so both pickers return the same shape.
					role.setC_ROLE_CODE(pojo.getC_POST_CODE());
					role.setC_ROLE_NAME(pojo.getC_POST_NAME());
					role.setC_FLAG("");//角色订阅不提供是否持久化标记的选择
					
					reList.add(role);
				}
				
				result.setDatas(reList);
			}
		}
		return result;
	}
	
	/**
	 * Row shape shared by both role pickers; c_FLAG is always set to an empty string by the code
	 * here.
	 */
	class SubscribeRole{
		private String id;
		private String c_ROLE_CODE;
		private String c_ROLE_NAME;
		private String c_FLAG;
		public String getId() {
			return id;
		}
		public String getC_ROLE_CODE() {
			return c_ROLE_CODE;
		}
		public String getC_ROLE_NAME() {
			return c_ROLE_NAME;
		}
		public String getC_FLAG() {
			return c_FLAG;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setC_ROLE_CODE(String c_ROLE_CODE) {
			this.c_ROLE_CODE = c_ROLE_CODE;
		}
		public void setC_ROLE_NAME(String c_ROLE_NAME) {
			this.c_ROLE_NAME = c_ROLE_NAME;
		}
		public void setC_FLAG(String c_FLAG) {
			this.c_FLAG = c_FLAG;
		}
	}
	
	/**
	 * Applies the role picker's changes for one app and message type: removes the roles in
	 * publish_dels together with their persist and important-level rows, then adds or refreshes
	 * the roles in publish_adds, all in one transaction.
	 */
	@Override
	public ResultDto saveSubscribeRoles(String appCode,String msgTypeCode,String presist,String importantLevel,
			JsonNode publish_adds,
			JsonNode publish_dels) {
		ResultDto result=new ResultDto();
		
		HashMap<String,Object> condition=new HashMap<String,Object>();
		
		Connection conn=null;
		// The connection is taken before the try block, so the finally block always has it to
		// release.
		conn=userRoleMsgTypeDao.loadNewConnection();
		HashSet<String> deletedRoles=new HashSet<String>();
		HashSet<String> addedRoles=new HashSet<String>();
		
		try{
			conn.setAutoCommit(false);
			
			// The condition map is not cleared in this loop; all three keys are overwritten on
			// every pass, so each delete targets only the current role.
			if (publish_dels.size()>0){
				String roleCode;
				for (JsonNode item:publish_dels){
					roleCode=item.get("c_ROLE_CODE").asText();

					condition.put(UserRoleMsgTypeColumnName.c_APPCODE.toString(), appCode);
					condition.put(UserRoleMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), msgTypeCode);
					condition.put(UserRoleMsgTypeColumnName.c_ROLE_CODE.toString(), roleCode);
					
					userRoleMsgTypeDao.delete(condition,conn);
					userRoleMsgPresistDao.delete(condition,conn);
					userRoleMsgImportantLevelDao.delete(condition,conn);
					deletedRoles.add(roleCode);
				}
			}	
			
			if (publish_adds.size()>0){
				String roleCode=null;
				String roleName=null;
				for (JsonNode item:publish_adds){
					roleCode=item.get("c_ROLE_CODE").asText();
					roleName=item.get("c_ROLE_NAME").asText();
					// A role code repeated in publish_adds is handled once; HashSet.add returns
					// false for the repeat.
					if (!addedRoles.add(roleCode)){
						continue;
					}
					
					// The map is cleared because the delete loop left the previous role code in
					// it.
					condition.clear();
					condition.put(UserRoleMsgTypeColumnName.c_APPCODE.toString(), appCode);
					condition.put(UserRoleMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), msgTypeCode);
					condition.put(UserRoleMsgTypeColumnName.c_ROLE_CODE.toString(), roleCode);
					
					UserRoleMsgTypePojo userRoleMsgTypePojo=new UserRoleMsgTypePojo();
					userRoleMsgTypePojo.setC_APPCODE(appCode);
					userRoleMsgTypePojo.setC_MSG_TYPE_CODE(msgTypeCode);
					userRoleMsgTypePojo.setC_ROLE_CODE(roleCode);
					userRoleMsgTypePojo.setC_ROLE_NAME(roleName);
					// A role deleted earlier in this call goes straight to insert, since its row
					// was already removed on conn. Otherwise an existing row is updated, and its
					// persist and level rows are dropped so the inserts below do not duplicate
					// them. Example: dels=[R1], adds=[R1,R1,R2] with R2 already stored: R1 is
					// reinserted once, and R2 is updated with fresh persist and level rows.
					if (!deletedRoles.contains(roleCode) && userRoleMsgTypeDao.queryByConditionCount(condition)>0){
						//更新
						userRoleMsgTypeDao.update(userRoleMsgTypePojo,condition,conn);
						userRoleMsgPresistDao.delete(condition,conn);
						userRoleMsgImportantLevelDao.delete(condition,conn);
					}else{
						//新增
						userRoleMsgTypeDao.insert(userRoleMsgTypePojo,conn);
					}
					
					// A persist row is written only when presist equals "true" in any letter case;
					// null or any other value writes none.
					if ("true".equalsIgnoreCase(presist)){
						UserRoleMsgPresistPojo userRoleMsgPresistPojo=new UserRoleMsgPresistPojo();
						userRoleMsgPresistPojo.setC_APPCODE(appCode);
						userRoleMsgPresistPojo.setC_MSG_TYPE_CODE(msgTypeCode);
						userRoleMsgPresistPojo.setC_ROLE_CODE(roleCode);
						userRoleMsgPresistPojo.setC_ROLE_NAME(roleName);
						userRoleMsgPresistDao.insert(userRoleMsgPresistPojo,conn);
					}
					
					// An important-level row is written for every added role, carrying the same
					// importantLevel for all of them.
					UserRoleMsgImportantLevelPojo userRoleMsgImportantLevelPojo=new UserRoleMsgImportantLevelPojo();
					userRoleMsgImportantLevelPojo.setC_APPCODE(appCode);
					userRoleMsgImportantLevelPojo.setC_MSG_TYPE_CODE(msgTypeCode);
					userRoleMsgImportantLevelPojo.setC_ROLE_CODE(roleCode);
					userRoleMsgImportantLevelPojo.setC_ROLE_NAME(roleName);
					userRoleMsgImportantLevelPojo.setC_IMPORTANT_LEVEL(importantLevel);
					userRoleMsgImportantLevelDao.insert(userRoleMsgImportantLevelPojo,conn);
				}
			}
			
			// Commit comes first, then auto-commit is restored, and the cache is reloaded only
			// after the data is committed.
			conn.commit();
			conn.setAutoCommit(true);
			
			//对角色订阅的数据加载到缓存
			UpdateCache.update(null);
			
		}catch(Exception e){
			// A failure anywhere in the batch undoes all deletes and inserts on conn, so the
			// stored roles are left as they were before the call.
			rollback(conn);
			result.setSuccess(false);
			result.setMessage("保存订阅的岗位数据失败.");
			result.setDetailMesssage(e);
			return result;
		}finally{
			userRoleMsgTypeDao.releaseConnection(conn);
		}
		
		return result;
	}
	
	/**
	 * Builds a flat tree list for the subscribed roles of one app and message type: one level-0
	 * node per role, each followed by level-1 leaf nodes for its users.
	 */
	@Override
	public ResultDto getBzoneFootRoleGridData(String publisherId,String appCode,String msgTypeCode) {
		ResultDto result=new ResultDto();
		
		HashMap<String,Object> condition=new HashMap<String,Object>();
		
		List<BasePojo> roleList=null;
		List<TreeEntity> ptList=new ArrayList<TreeEntity>();
		try{
			condition.put(UserRoleMsgTypeColumnName.c_APPCODE.toString(), appCode);
			condition.put(UserRoleMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), msgTypeCode);
			userRoleMsgTypeDao.setOrderBy("A.C_ROLE_NAME Asc");
			
			roleList=userRoleMsgTypeDao.queryByCondition(condition, UserRoleMsgTypePojo.class);
			// No subscribed roles returns a successful result without datas.
			if (roleList==null || roleList.size()<1){
				return result;
			}
			
			String strExtendCondition="";
			List<BasePojo> userList=null;
			UserRoleMsgTypePojo rolePojo=null;
			UserPojo userPojo=null;
			TreeEntity parentNode=null;
			TreeEntity userNode=null;
			for (BasePojo roleItem:roleList){
				rolePojo=(UserRoleMsgTypePojo)roleItem;
				
				parentNode=new TreeEntity();
				// Ids are built so that parents and children cannot collide: a role with id 7 gets
				// node "ROLE_PARENT_7", and its user with id 3 gets "7_3", whose parentId is
				// "ROLE_PARENT_7".
				parentNode.setId("ROLE_PARENT_"+rolePojo.getId());
				parentNode.setCode(rolePojo.getC_ROLE_CODE());
				parentNode.setName(rolePojo.getC_ROLE_NAME());
				parentNode.setLeaf(false);
				parentNode.setLevel(0);
				parentNode.setLoaded(true);
				parentNode.setExpanded(false);
				ptList.add(parentNode);
				
				//登录用户是有效状态
				//所订阅的角色下的用户
				strExtendCondition="A.C_DV_STATE = 'ENAB'"
						+" And Exists(Select 1 From T_S_USER_POST B"
						+" Where B.N_CHECK_STATE = 1"
						+" And B.C_POST_CODE = '"+Util.sqlInjectFilter(rolePojo.getC_ROLE_CODE())+"'"
						+" And B.C_USER_CODE = A.C_USER_CODE)";
				
				// Users must have C_DV_STATE 'ENAB' and a checked post link to this role; the
				// extra SQL and the ordering are set again on each pass because the role code
				// changes.
				condition.clear();
				condition.put(UserRoleColumnName.c_POST_CODE.toString(), rolePojo.getC_ROLE_CODE());
				condition.put(UserRoleColumnName.n_CHECK_STATE.toString(), 1);
				userDao.setExtendQueryCondition(strExtendCondition);
				userDao.setOrderBy("A.C_USER_NAME Asc");
				userList=userDao.queryByCondition(condition, UserPojo.class);
				
				// A role with no matching users is turned into a leaf so the tree shows no
				// expander for it.
				if (userList==null || userList.size()<1){
					parentNode.setLeaf(true);
					continue;
				}
				
				//构建用户节点
				for (BasePojo userItem:userList){
					userPojo=(UserPojo)userItem;
					
					userNode=new TreeEntity();
					userNode.setId(rolePojo.getId()+"_"+userPojo.getId());
					userNode.setCode(userPojo.getC_USER_CODE());
					userNode.setName(userPojo.getC_USER_NAME());
					userNode.setLeaf(true);
					userNode.setLevel(1);
					userNode.setLoaded(true);
					userNode.setExpanded(false);
					userNode.setParentId(parentNode.getId());
					
					ptList.add(userNode);
				}
			}
		}catch(Exception e){
			result.setSuccess(false);
			result.setMessage("获取B区消息类型订阅的角色列表失败.");
			result.setDetailMesssage(e);
			return result;
		}
		
		// datas are set only when at least one node was built.
		if (ptList!=null && ptList.size()>0){
			result.setDatas(ptList);
		}
		
		return result;
	}
	
	/**
	 * Saves five change batches in one transaction, in this order: persist deletes, persist adds,
	 * publish deletes, publish adds, then important-level changes. Any batch may be null or empty.
	 */
	@Override
	public ResultDto save(JsonNode presist_dels,
			JsonNode presist_adds, 
			JsonNode publish_dels,
			JsonNode publish_adds,
			JsonNode importantLevel_chgs) {	
		ResultDto result=new ResultDto();
		
		HashMap<String,Object> condition=new HashMap<String,Object>();
		
		Connection conn=null;
		// These two sets, keyed by entryKey with a "presist" or "publish" prefix, track which
		// entries this call has deleted and added, so the checks do not depend on existence
		// queries seeing uncommitted deletes.
		HashSet<String> deleted=new HashSet<String>();
		HashSet<String> added=new HashSet<String>();
		
		try{
			// The persist DAO's connection carries every DAO call in this transaction.
			conn=userPublishPresistDao.loadNewConnection();
			
			conn.setAutoCommit(false);
			
			//持久化配置信息删除
			if (presist_dels!=null && presist_dels.size()>0){
				String strPublisherId;
				String strMsgTypeCode;
				String strAppCode;
				for (JsonNode item:presist_dels){
					strPublisherId=item.get("publisherId").asText();
					strMsgTypeCode=item.get("msgTypeCode").asText();
					strAppCode=item.get("appCode").asText();
					
					// The shared condition map is cleared before each use because the batches fill
					// it with different column-name keys.
					condition.clear();
					condition.put(UserPublishPresistColumnName.c_MSG_TYPE_CODE.toString(), strMsgTypeCode);
					condition.put(UserPublishPresistColumnName.c_PUBLISHER_CODE.toString(), strPublisherId);
					condition.put(UserPublishPresistColumnName.c_APPCODE.toString(), strAppCode);
					userPublishPresistDao.delete(condition,conn);
					deleted.add(entryKey("presist",strAppCode,strPublisherId,strMsgTypeCode));
				}
			}
			
			//持久化配置信息新增
			if (presist_adds!=null && presist_adds.size()>0){
				String strPublisherId;
				String strMsgTypeCode;
				String strAppCode;
				
				UserPublishPresistPojo pojo=null;
				
				for (JsonNode item:presist_adds){
					strPublisherId=item.get("publisherId").asText();
					strMsgTypeCode=item.get("msgTypeCode").asText();
					strAppCode=item.get("appCode").asText();
					
					pojo=new UserPublishPresistPojo();
					pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
					pojo.setC_APPCODE(strAppCode);
					pojo.setC_PUBLISHER_CODE(strPublisherId);
					
					condition.clear();
					condition.put(UserPublishPresistColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
					condition.put(UserPublishPresistColumnName.c_PUBLISHER_CODE.toString(), pojo.getC_PUBLISHER_CODE());
					condition.put(UserPublishPresistColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
					// Inserts only if this key is new in this call and the row was deleted earlier
					// in the call or does not exist yet. Because added.add runs first, a repeated
					// entry is skipped without querying. Example: delete plus add of the same
					// publisher, app and message type gives a delete followed by one insert.
					if(added.add(entryKey("presist",strAppCode,strPublisherId,strMsgTypeCode))
							&& (deleted.contains(entryKey("presist",strAppCode,strPublisherId,strMsgTypeCode))
									|| userPublishPresistDao.queryByConditionCount(condition)<1)){
						userPublishPresistDao.insert(pojo,conn);
					}
				}
			}
			
			//发布配置信息删除
			if (publish_dels!=null && publish_dels.size()>0){
				String strPublisherId;
				String strMsgTypeCode;
				String strAppCode;
				// A publish delete removes only the publish row; persist and important-level rows
				// for the same key are left to their own batches.
				for (JsonNode item:publish_dels){
					strPublisherId=item.get("publisherId").asText();
					strMsgTypeCode=item.get("msgTypeCode").asText();
					strAppCode=item.get("appCode").asText();
					
					condition.clear();
					condition.put(UserPublishMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), strMsgTypeCode);
					condition.put(UserPublishMsgTypeColumnName.c_PUBLISHER_CODE.toString(), strPublisherId);
					condition.put(UserPublishMsgTypeColumnName.c_APPCODE.toString(), strAppCode);
					userPublishMsgTypeDao.delete(condition,conn);
					deleted.add(entryKey("publish",strAppCode,strPublisherId,strMsgTypeCode));
				}
			}
			
			//发布配置信息新增
			if (publish_adds!=null && publish_adds.size()>0){
				String strPublisherId;
				String strMsgTypeCode;
				String strAppCode;
				
				UserPublishMsgTypePojo pojo=null;
				
				for (JsonNode item:publish_adds){
					strPublisherId=item.get("publisherId").asText();
					strMsgTypeCode=item.get("msgTypeCode").asText();
					strAppCode=item.get("appCode").asText();
					
					pojo=new UserPublishMsgTypePojo();
					pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
					pojo.setC_APPCODE(strAppCode);
					pojo.setC_PUBLISHER_CODE(strPublisherId);
					
					condition.clear();
					condition.put(UserPublishMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
					condition.put(UserPublishMsgTypeColumnName.c_PUBLISHER_CODE.toString(), pojo.getC_PUBLISHER_CODE());
					condition.put(UserPublishMsgTypeColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
					// Same rule as the persist adds, but under the "publish" prefix, so a persist
					// entry and a publish entry for the same codes never block each other.
					if(added.add(entryKey("publish",strAppCode,strPublisherId,strMsgTypeCode))
							&& (deleted.contains(entryKey("publish",strAppCode,strPublisherId,strMsgTypeCode))
									|| userPublishMsgTypeDao.queryByConditionCount(condition)<1)){
						userPublishMsgTypeDao.insert(pojo,conn);
					}
				}
			}
			
			//消息类型默认重要级别变化
			if (importantLevel_chgs!=null && importantLevel_chgs.size()>0){
				String strPublisherId;
				String strMsgTypeCode;
				String strAppCode;
				String strImportantLevel;
				
				UserPublishImportantLevelPojo pojo=null;
				
				for (JsonNode item:importantLevel_chgs){
					strPublisherId=item.get("publisherId").asText();
					strMsgTypeCode=item.get("msgTypeCode").asText();
					strAppCode=item.get("appCode").asText();
					strImportantLevel=item.get("importantLevel").asText();
					
					pojo=new UserPublishImportantLevelPojo();
					pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
					pojo.setC_APPCODE(strAppCode);
					pojo.setC_PUBLISHER_CODE(strPublisherId);
					pojo.setC_IMPORTANT_LEVEL(strImportantLevel);
					
					condition.clear();
					condition.put(UserPublishImportantLevelColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
					condition.put(UserPublishImportantLevelColumnName.c_PUBLISHER_CODE.toString(), pojo.getC_PUBLISHER_CODE());
					condition.put(UserPublishImportantLevelColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
					// An upsert: if there is no row for this app, publisher and message type, the
					// level is inserted; otherwise the existing row's level is updated. Repeated
					// entries therefore end with the last value.
					if(userPublishImportantLevelDao.queryByConditionCount(condition)<1){
						userPublishImportantLevelDao.insert(pojo,conn);
					}else{
						userPublishImportantLevelDao.update(pojo, condition, conn);
					}
				}
			}
			
			// The cache is reloaded only after commit, so it reflects the saved configuration.
			conn.commit();
			conn.setAutoCommit(true);
			
			//对发布、持久化的数据加载到缓存
			UpdateCache.update(null);
		}catch(Exception e){
			// Rolls back every batch together, so a partial save is never kept.
			rollback(conn);
			result.setSuccess(false);
			result.setMessage("保存持久化、发布配置数据失败.");
			result.setDetailMesssage(e);
			
			return result;
		}finally{
			// Released through the same DAO that supplied the connection.
			userPublishPresistDao.releaseConnection(conn);
		}
		
		return result;
	}
	
	/**
	 * Builds a set key by joining the codes with newlines, e.g. ("publish","A1","P1","M1") gives
	 * "publish\nA1\nP1\nM1", so ("ab","c") and ("a","bc") give different keys.
	 */
	private static String entryKey(String... codes) {
		return String.join("\n", codes);
	}
	
	/**
	 * True only when the list has a row matching app, publisher and message type, compared
	 * case-insensitively; an empty list or an empty argument gives false.
	 */
	@Override
	protected boolean isPublish(List<BasePojo> list4Publish, String appCode, String publisherId, String msgType) {
		// All three codes are checked first, because the loop calls equalsIgnoreCase on them.
		if (list4Publish!=null && list4Publish.size()>=1 &&
				StringUtil.IsNullOrEmptyT(appCode) == false &&
				StringUtil.IsNullOrEmptyT(publisherId) == false &&
				StringUtil.IsNullOrEmptyT(msgType) == false){
			UserPublishMsgTypePojo pojo=null;
			for (BasePojo item:list4Publish){
				pojo=(UserPublishMsgTypePojo)item;
				if (appCode.equalsIgnoreCase(pojo.getC_APPCODE()) &&
						publisherId.equalsIgnoreCase(pojo.getC_PUBLISHER_CODE()) &&
						msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())){
					
					return true;
				}
			}
			
			return false;
		} else {
			return false;
		}
	}
	
	/**
	 * Same matching as isPublish, over persist rows; roleType and subscriberId take no part in the
	 * match.
	 */
	@Override
	protected boolean isPresist(RoleType roleType, List<BasePojo> list4Presist, String appCode, String publisherId,String subscriberId,String msgType) {
		if (list4Presist!=null && list4Presist.size()>=1 &&
				StringUtil.IsNullOrEmptyT(appCode) == false &&
				StringUtil.IsNullOrEmptyT(publisherId) == false &&
				StringUtil.IsNullOrEmptyT(msgType) == false){
			
			UserPublishPresistPojo pojo=null;
			for (BasePojo item:list4Presist){
				pojo=(UserPublishPresistPojo)item;
				if (appCode.equalsIgnoreCase(pojo.getC_APPCODE()) &&
					publisherId.equalsIgnoreCase(pojo.getC_PUBLISHER_CODE()) &&
					msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())){
					
					return true;
				}
			}
			
			return false;
		} else {
			return false;
		}
	}
	
	/**
	 * Loads every publish row for the app; isPublish casts these rows to UserPublishMsgTypePojo.
	 */
	@Override
	protected List<BasePojo> getPublishConfig(String appCode) {
		HashMap<String,Object> condition=new HashMap<String,Object>();
		condition.put(UserPublishMsgTypeColumnName.c_APPCODE.toString(), appCode);
		return userPublishMsgTypeDao.queryByCondition(condition,UserPublishMsgTypePojo.class);
	}
	/**
	 * Loads every persist row for the app, whatever roleType is; these rows feed isPresist.
	 */
	@Override
	protected List<BasePojo> getPresistConfig(RoleType roleType,String appCode) {
		HashMap<String,Object> condition=new HashMap<String,Object>();
		condition.put(UserPublishPresistColumnName.c_APPCODE.toString(), appCode);
		return userPublishPresistDao.queryByCondition(condition,UserPublishPresistPojo.class);
	}
	/**
	 * Loads every important-level row for the app, whatever roleType is; these rows feed
	 * getImportantLevel.
	 */
	@Override
	protected List<BasePojo> getImportantLevelConfig(RoleType roleType,String appCode) {
		HashMap<String,Object> condition=new HashMap<String,Object>();
		condition.put(UserPublishImportantLevelColumnName.c_APPCODE.toString(), appCode);
		return userPublishImportantLevelDao.queryByCondition(condition,UserPublishImportantLevelPojo.class);
	}
	/**
	 * Returns the stored level of the first row matching app, publisher and message type, compared
	 * case-insensitively; null when nothing matches, when the list is empty, or when any of the
	 * three codes is empty.
	 */
	@Override
	protected String getImportantLevel(RoleType roleType,List<BasePojo> list4ImportantLevel, String appCode, String publisherId,String subscriberId, String msgType) {
		if (list4ImportantLevel!=null && list4ImportantLevel.size()>=1 &&
				StringUtil.IsNullOrEmptyT(appCode) == false &&
				StringUtil.IsNullOrEmptyT(publisherId) == false &&
				StringUtil.IsNullOrEmptyT(msgType) == false){
			
			UserPublishImportantLevelPojo pojo=null;
			for (BasePojo item:list4ImportantLevel){
				pojo=(UserPublishImportantLevelPojo)item;
				if (appCode.equalsIgnoreCase(pojo.getC_APPCODE()) &&
					publisherId.equalsIgnoreCase(pojo.getC_PUBLISHER_CODE()) &&
					msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())){
					
					return pojo.getC_IMPORTANT_LEVEL();
				}
			}
			
			return null;
		} else {
			return null;
		}
	}
	
}
