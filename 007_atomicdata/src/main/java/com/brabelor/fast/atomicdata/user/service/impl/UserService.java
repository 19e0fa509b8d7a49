/*
 * Runs user administration over three DAOs that share one connection pool: user rows, organisation
 * rows and per-user MAC addresses. Insert and the two batch-update paths first reject a batch if
 * any user code equals an organisation code, then write each record and turn database failures
 * into user-facing messages. syncFromLdap reconciles LDAP users and organisations with local rows
 * inside one transaction on a single connection. The remaining methods are thin lookups, counters
 * and configuration flags that delegate to the DAOs, platform utilities or remote services built
 * by the service factories.
 */
package com.brabelor.fast.atomicdata.user.service.impl;

import com.brabelor.datacheck.annotation.CommonDataCheck;
import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.atomicdata.corporg.dao.CorpOrgDao;
import com.brabelor.fast.atomicdata.corporg.dao.CorpOrgSqlBuilder;
import com.brabelor.fast.atomicdata.corporg.service.impl.CorpDataService;
import com.brabelor.fast.atomicdata.user.dao.UserDao;
import com.brabelor.fast.atomicdata.user.dao.UserMACsDao;
import com.brabelor.fast.atomicdata.user.dao.UserMACsSqlBuilder;
import com.brabelor.fast.atomicdata.user.dao.UserSqlBuilder;
import com.brabelor.fast.right.support.thirdparty.IThirdPartyAuthFacadeService;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.common.pi.ISafeSystem;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.LdapSyncUtil;
import com.brabelor.framework.api.util.RSAUtilNew;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssCons;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.thirdparty.service.IGDYHAuthAdminService;
import com.brabelor.framework.util.fun.YssCipher;
import com.brabelor.mvc.anotation.CacheReload;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.platform.support.system.user.pojo.PostUserTreeDataObject;
import com.brabelor.platform.support.system.user.pojo.UserMACs;
import com.brabelor.platform.support.system.user.service.IUserService;
import com.brabelor.platform.support.user.util.YssCheckUser;
import com.brabelor.safesystem.service.ISafeSystemDataService;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Uses dao, menuId, logger and context inherited from ServiceBus; menuId picks the text of the
 * success and error strings.
 */
public class UserService extends ServiceBus<UserService> implements
        IUserService {

	private CorpOrgDao orgDao = null;
	private UserDao serviceDao=null;
	private UserMACsDao macDao=null;

	public UserService() {
		serviceDao=new UserDao(DbPoolFactory.getInstance().getPool(), new UserSqlBuilder());
		orgDao = new CorpOrgDao(DbPoolFactory.getInstance().getPool(), new CorpOrgSqlBuilder());
		macDao=new UserMACsDao(DbPoolFactory.getInstance().getPool(), new UserMACsSqlBuilder());
		// dao is the inherited DAO that insert and the unique-error message builder use; pointing
		// it at serviceDao makes both act on user rows.
		dao = serviceDao;
	}

	@CacheReload
	@DefaultDataCheck
	public String updateById(List<BasePojo> pojoList) {
		String retInfo = "";
		
		// MAC rows are gathered before the try block, one per user whose C_MAC is non-empty; a
		// user with an empty C_MAC adds no row.
		List<UserMACs> userMac=new ArrayList<UserMACs>();
		
		for(BasePojo po: pojoList) {
			User  user=(User) po;
			UserMACs mac=new UserMACs();
			mac.setC_USER_CODE(user.getC_USER_CODE());
			mac.setC_MAC(user.getC_MAC());
			if(!StringUtil.IsNullOrEmpty(mac.getC_MAC())) {
				userMac.add(mac);
			}
		}
		
		String errorMess = "";
		try {
			
			//组织机构和用户合并，用户代码不能和组织机构代码重复。
			String[] codes=new String[pojoList.size()];
			for(int i=0;i<pojoList.size();i++) {
				User user=(User) pojoList.get(i);
				codes[i]=user.getC_USER_CODE();
			}
			
			CorpDataService corp=new CorpDataService();
			List<CorpOrg> list= corp.getDataListByCodes(codes);
			if(list.size()>0) {
				throw new ErrorMessageException("用户代码"+JsonUtil.toString(codes)+"与组织机构代码重复，请修改用户代码。");
			}
			
			// Users are updated one at a time; MAC rows are written afterwards and only when at
			// least one user supplied a MAC.
			for (BasePojo pojo : pojoList) {
				updateById(pojo);
			}
			if(userMac.size()>0) {
				macDao.insertMACByBtnSave(userMac);
			}
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
		} catch (Exception ex) {
			// ORA-00001 is Oracle's unique-constraint violation; the message is built against the
			// first pojo of the batch, whichever record actually failed.
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {
				 errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex
						.getMessage(), dao, pojoList.get(0));
			}else if (ex.getMessage() != null && ex.getMessage().contains(
					"Invalid Date Data While oper UpdateById ! ")){
				 errorMess = ReturnInfoGenerator.getDateErrStr();
			}else{
				// An ErrorMessageException, such as the duplicate-code rejection, is rethrown
				// unchanged so its text reaches the caller; other exceptions are wrapped with
				// errorMess, which is still empty on this branch.
				if (ex instanceof ErrorMessageException){
					throw (ErrorMessageException) ex;
				}
				retInfo = ReturnInfoGenerator.getOperErrMsg(
						MvcConstant._CodeSaveErr, menuId);
			}
			throw new ErrorMessageException(ex,errorMess);
		}
		return retInfo;
	}

	@Override
	public List<BasePojo> queryByAuthOrCorpOrg(String authOrgCode, String corpOrgCode,
			String C_DV_STATE) {
		// Only non-empty arguments become filters; for example ("A01", "", null) yields a map
		// holding just C_AUTH_ORG_CODE=A01, so the DAO receives no corp-org or state condition.
		HashMap<String, Object> map = new HashMap<String,Object>();
		if(!StringUtil.IsNullOrEmpty(authOrgCode)){
			map.put("C_AUTH_ORG_CODE", authOrgCode);
		}
		if(!StringUtil.IsNullOrEmpty(corpOrgCode)){
			map.put("C_CORP_ORG_CODE", corpOrgCode);
		}
		if(!StringUtil.IsNullOrEmpty(C_DV_STATE)){
			map.put("C_DV_STATE", C_DV_STATE);
		}
		return serviceDao.queryByAuthOrCorpOrg(map);
		
	}

	
	@CacheReload
	@CommonDataCheck(checkFuncGroup = CheckFuncGroup.Add)
	public String insert(List<BasePojo> pojoList) {
		// Collects the identifier each DAO insert returns, in batch order, so the success message
		// can report them.
		List<String> cidenList = new ArrayList<String>();
		String retInfo = "";
		String errorMess = "";
		try {
			
			//组织机构和用户合并，用户代码不能和组织机构代码重复。
			String[] codes=new String[pojoList.size()];
			for(int i=0;i<pojoList.size();i++) {
				User user=(User) pojoList.get(i);
				codes[i]=user.getC_USER_CODE();
			}
			
			CorpDataService corp=new CorpDataService();
			List<CorpOrg> list= corp.getDataListByCodes(codes);
			if(list.size()>0) {
				// Same organisation-code clash rule as the updates: one match rejects the batch
				// before any insert runs.
				throw new ErrorMessageException("用户代码"+JsonUtil.toString(codes)+"与组织机构代码重复，请修改用户代码。");
			}
			
			for (BasePojo pojo : pojoList) {
				String ciden = dao.insert(pojo);
				cidenList.add(ciden);
			}
			retInfo = ReturnInfoGenerator.getSaveOKStr(menuId, cidenList);

		} catch (Exception ex) {
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {
				 errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex
						.getMessage(), dao, pojoList.get(0));
			}else if (ex.getMessage() != null && ex.getMessage().contains(
					"Invalid Date Data While oper UpdateById ! ")){
				 errorMess = ReturnInfoGenerator.getDateErrStr();
			}else{
				if (ex instanceof ErrorMessageException){
					throw (ErrorMessageException) ex;
				}
				retInfo = ReturnInfoGenerator.getOperErrMsg(
						MvcConstant._CodeSaveErr, menuId);
			}
			throw new ErrorMessageException(ex,errorMess);
		}
		return retInfo;
	}

	@CacheReload
	@Override
	@DefaultDataCheck
	public String updateById(List<BasePojo> pojoList, String state) {
		String retInfo = "";
		
		// MAC rows are collected the same way as in the one-argument updateById.
		List<UserMACs> userMac=new ArrayList<UserMACs>();
		
		for(BasePojo po: pojoList) {
			User  user=(User) po;
			UserMACs mac=new UserMACs();
			mac.setC_USER_CODE(user.getC_USER_CODE());
			mac.setC_MAC(user.getC_MAC());
			if(!StringUtil.IsNullOrEmpty(mac.getC_MAC())) {
				userMac.add(mac);
			}
		}
		
		String errorMess = "";
		try {
			
			//组织机构和用户合并，用户代码不能和组织机构代码重复。
			String[] codes=new String[pojoList.size()];
			for(int i=0;i<pojoList.size();i++) {
				User user=(User) pojoList.get(i);
				codes[i]=user.getC_USER_CODE();
			}
			
			CorpDataService corp=new CorpDataService();
			List<CorpOrg> list= corp.getDataListByCodes(codes);
			if(list.size()>0) {
				throw new ErrorMessageException("用户代码"+JsonUtil.toString(codes)+"与组织机构代码重复，请修改用户代码。");
			}
			
		    // The remote services and the login type are obtained once per call, before the
		    // per-user loop.
		    IGDYHAuthAdminService authAdminService = HttpServiceFactory.getInstance().createService(IGDYHAuthAdminService.class);
		    IUserDataService userService = HttpServiceFactory.getInstance().createService(IUserDataService.class);
		    IThirdPartyAuthFacadeService service;
			service = YssServiceFactory.getInstance().createService(IThirdPartyAuthFacadeService.class);
			String loginThirdType = service.getUserLoginType();
			for (BasePojo pojo : pojoList) {
				User user = (User)pojo;
				// targetUser is read before updateById, so it holds the state the user had before
				// this save.
				IUser targetUser = userService.getUserByCode(user.getC_USER_CODE());
				updateById(pojo);
				try{
					// Only when the third-party login type is GDYH and the saved state is ENAB: a
					// user moving from DISB gets a registration SMS built from the decoded stored
					// password, and a user moving from LOCK has the login error count reset.
					if (YssCons.THIRD_PARTY_AUTH_GDYH.equals(loginThirdType) && "ENAB".equals(user.getC_DV_STATE())){
						if("DISB".equals(targetUser.getC_DV_STATE())){
							authAdminService.sendRegisteSms(targetUser.getC_MO_TEL(), YssCipher.decodeByPassword(targetUser.getC_USER_PWD()), targetUser.getC_USER_CODE());
						}else if("LOCK".equals(targetUser.getC_DV_STATE())){
							serviceDao.resetLoginErrorTime(targetUser.getC_USER_CODE());//离开锁定状态，同时将登陆错误次数归0.
						}
					}
				}catch(Exception e){
					// Failures here are logged and swallowed, so an SMS or reset error neither
					// stops the remaining users nor undoes this user's update.
					logger.error("短信发送失败， 用户"+user.getC_USER_CODE(), e);
				}
			}
			if(userMac.size()>0) {
				macDao.insertMACByBtnSave(userMac);
			}
			
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
		} catch (Exception ex) {
			// Error mapping matches the other save paths: unique violation, invalid date, rethrown
			// ErrorMessageException, or a wrapped generic failure.
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {
				 errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex
						.getMessage(), dao, pojoList.get(0));
			}else if (ex.getMessage() != null && ex.getMessage().contains(
					"Invalid Date Data While oper UpdateById ! ")){
				 errorMess = ReturnInfoGenerator.getDateErrStr();
			}else{
				if (ex instanceof ErrorMessageException){
					throw (ErrorMessageException) ex;
				}
				retInfo = ReturnInfoGenerator.getOperErrMsg(
						MvcConstant._CodeSaveErr, menuId);
			}
			throw new ErrorMessageException(ex,errorMess);
		}
		return retInfo;
	}

	@Override
	public String IsExistSysJobTitle() throws ServiceException {
		
		return serviceDao.IsExistSysJobTitle();
	}

	@Override
	public String createSysJobTitleUser(String userCode, String pwd)
			throws ServiceException {
		return "";
	}

	@Override
	public List<PostUserTreeDataObject> queryPostUserTreeData() {
		// Passes null to the DAO for its single argument.
		return serviceDao.getPostUserTreeData(null);
	}

	@Override
	public String syncFromLdap() throws ServiceException {
		// needDel decides whether local rows missing from LDAP are deleted.
		final LdapSyncUtil ldapSync= LdapSyncUtil.getInstance();
		Boolean needDel = LdapSyncUtil.getNeedDelete();
		List<User> userFromLdap = ldapSync.getLdapUserInfo();
		List<CorpOrg> orgFromLdap = ldapSync.getLdapCorpOrgInfo();
		List<User> userFromDb = new ArrayList<User>();
		List<CorpOrg> orgFromDb = new ArrayList<CorpOrg>();
		// Both local lists are read before any connection is opened, so a read failure throws
		// before anything is written.
		try{
			userFromDb = this.serviceDao.getAllDataList();
			orgFromDb = this.orgDao.getAllDataList();
		}catch (Exception ex) {
			logger.log("获取本地用户数据出错", ex);
			throw new ErrorMessageException(ex, "获取本地用户数据出错");
		}
		Connection conn = null;
		try {
			// One connection with auto-commit off carries both the user and the organisation
			// changes, so they commit together or roll back together.
			conn = this.serviceDao.loadNewConnection();
			conn.setAutoCommit(false);
			syncFromLdap_User(userFromLdap, userFromDb, conn, needDel);
			syncFromLdap_Org(orgFromLdap, orgFromDb, conn, needDel);
			conn.commit();
		} catch (Exception ex) {
			logger.log("同步ldap用户和机构信息本地数据操作出错",ex);
			try {
				if (conn != null) {
					conn.rollback();
				}
			}catch (SQLException e) {
				logger.log(ex.getMessage(), ex);
			}
			throw new ErrorMessageException(ex, "同步ldap用户和机构信息本地数据操作出错");
		} finally {
			// Auto-commit is switched back on before the connection is released, whether the sync
			// succeeded or failed.
			try {
				if (conn != null) {
					conn.setAutoCommit(true);
				}
			} catch (SQLException e2) {
				logger.log(e2.getMessage(), e2);
			}
			DbFun.releaseConnection(conn);
		}
		// Success always returns the string "true"; every failure surfaces as an
		// ErrorMessageException.
		return "true";
	}

	/**
	 * Matches LDAP users to local users by code ignoring case; matched users are queued for
	 * update, unmatched LDAP users for insert, and with needDel local users absent from LDAP for
	 * deletion. The work is a nested scan, so cost grows with the product of both list sizes.
	 */
	private void syncFromLdap_User(List<User> userFromLdap,	List<User> userFromDb, Connection conn,	Boolean needDel) {
		List<User> toUpdate = new ArrayList<User>();
		List<User> toInsert = new ArrayList<User>();
		List<User> toDel = new ArrayList<User>();
		for(User userLdap:userFromLdap){
			boolean isInDb = false;
			for(User userDb:userFromDb){
				// A user with an empty code on either side never matches, so an LDAP user without
				// a code is queued for insert.
				if (!StringUtil.IsNullOrEmpty(userDb.getC_USER_CODE())
						&& !StringUtil.IsNullOrEmpty(userLdap.getC_USER_CODE())) {
					if (userDb.getC_USER_CODE().equalsIgnoreCase(userLdap.getC_USER_CODE())) {
						// The LDAP copy takes the local id so the update targets the existing row,
						// and the local state so syncing never changes whether a user is enabled.
						userLdap.setId(userDb.getId());
						userLdap.setC_DV_STATE(userDb.getC_DV_STATE());
						toUpdate.add(userLdap);
						isInDb = true;
						break;
					}
				}
			}
			if(!isInDb){
				toInsert.add(userLdap);
			}
		}
		if(needDel){
			// A local user with an empty code never matches any LDAP user, so with needDel it is
			// queued for deletion.
			for(User userDb:userFromDb){
				boolean isInLdap = false;
				for(User userLdap:userFromLdap){
					if (!StringUtil.IsNullOrEmpty(userDb.getC_USER_CODE())
							&& !StringUtil.IsNullOrEmpty(userLdap.getC_USER_CODE())) {
						if(userDb.getC_USER_CODE().equalsIgnoreCase(userLdap.getC_USER_CODE())){
							userLdap.setId(userDb.getId());
							userLdap.setC_DV_STATE(userDb.getC_DV_STATE());
							toUpdate.add(userLdap);
							isInLdap = true;
							break;
						}
					}
				}
				if(!isInLdap){
					toDel.add(userDb);
				}
			}
		}
		// Inserts run first, then updates, then deletes, all on the caller's connection; nothing
		// is committed here.
		this.serviceDao.insert(toInsert, conn);
		for(User userUpt:toUpdate){
			this.serviceDao.updateById(userUpt, conn);
		}
		if(needDel){
			for(User userDel:toDel){
				this.serviceDao.deleteById(userDel, conn);
			}
		}
	}
	
	/**
	 * Same reconciliation for organisations keyed by C_CORP_ORG_CODE, ignoring case.
	 */
	private void syncFromLdap_Org(List<CorpOrg> orgFromLdap,	List<CorpOrg> orgFromDb, Connection conn,	Boolean needDel) {
		List<CorpOrg> toUpdate = new ArrayList<CorpOrg>();
		List<CorpOrg> toInsert = new ArrayList<CorpOrg>();
		List<CorpOrg> toDel = new ArrayList<CorpOrg>();
		for(CorpOrg orgLdap:orgFromLdap){
			boolean isInDb = false;
			for(CorpOrg orgDb:orgFromDb){
				if (!StringUtil.IsNullOrEmpty(orgDb.getC_CORP_ORG_CODE())
						&& !StringUtil.IsNullOrEmpty(orgLdap.getC_CORP_ORG_CODE())) {
					if (orgDb.getC_CORP_ORG_CODE().equalsIgnoreCase(orgLdap.getC_CORP_ORG_CODE())) {
						// Only the id is copied; unlike users, an organisation's state is taken
						// from LDAP as it stands.
						orgLdap.setId(orgDb.getId());
						toUpdate.add(orgLdap);
						isInDb = true;
						break;
					}
				}
			}
			if(!isInDb){
				toInsert.add(orgLdap);
			}
		}
		if(needDel){
			for(CorpOrg orgDb:orgFromDb){
				boolean isInLdap = false;
				for(CorpOrg orgLdap:orgFromLdap){
					if (!StringUtil.IsNullOrEmpty(orgDb.getC_CORP_ORG_CODE())
							&& !StringUtil.IsNullOrEmpty(orgLdap.getC_CORP_ORG_CODE())) {
						if(orgDb.getC_CORP_ORG_CODE().equalsIgnoreCase(orgLdap.getC_CORP_ORG_CODE())){
							orgLdap.setId(orgDb.getId());
							toUpdate.add(orgLdap);
							isInLdap = true;
							break;
						}
					}
				}
				if(!isInLdap){
					toDel.add(orgDb);
				}
			}
		}
		// Uses the caller's connection, so these writes share the transaction with the user
		// writes.
		this.orgDao.insert(toInsert, conn);
		for(CorpOrg orgUpt:toUpdate){
			this.orgDao.updateById(orgUpt, conn);
		}
		if(needDel){
			for(CorpOrg orgDel:toDel){
				this.orgDao.deleteById(orgDel, conn);
			}
		}
	}

	@Override
	public String getCodeNum(String userCode) {
		// Returns the number of users with this code as a decimal string, e.g. "0" when the code
		// is unused.
		Long num=serviceDao.getCountByCode(userCode);
		return String.valueOf(num.longValue());
	}

	@Override
	public String isEnableLdap() {
		return LdapSyncUtil.isEnableLdap() ? "true" : "false";
	}

	/**
	 * Any failure is logged and turned into null, so callers cannot tell a missing user from a
	 * lookup error.
	 */
	@Override
	public User queryUserByUserCode(String userCode) {
		try {
			return serviceDao.getDataByCode(userCode);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public List<User> queryAllUsers() {
		try {
			// Returns null rather than an empty list when the read fails.
			return serviceDao.getAllDataList();
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public List<User> queryUsersForOms(String userCode) throws Exception {
		return serviceDao.queryUsersForOms(userCode);
	}

	@Override
	public String updateUserForOms(User user) {
		return serviceDao.updateUserForOms(user);
	}

	@Override
	public String insertMAC(List<UserMACs> list){
		return macDao.insertMAC(list);
	}

	@Override
	public List<UserMACs> queryAllUserMAC() {
		return  macDao.queryAllUserMAC();
	}

	@Override
	public List<UserMACs> queryMACByUserCode(String userCode) {
		return macDao.queryMACByUserCode( userCode);
	}

	@Override
	public String deleteMAC(String userCode) {
		return macDao.deleteMAC(userCode);
	}

	@Override
	public String insertMACByBtnSave(List<UserMACs> list) {
		return macDao.insertMACByBtnSave(list);
	}

	@Override
	public String getEncryptType() {
		return EncryptUtil.getEncryptState();
	}

	
	@Override
	public String getUserEncryptType(String userCode) {
		// Returns null both for an empty userCode and for an unknown user.
		if(!StringUtil.IsNullOrEmpty(userCode)){
			User user=serviceDao.getUserByUserCode(userCode);
			if(user!=null){
				return user.getC_ENCRYPT();
			}
		}
		return null;
	}

	@Override
	public Map<String,String> getSysUserEncryptType(String userCode) {
			// Defaults are sysEncryptType=sha and an empty userEncryptType.
			Map<String,String> type=new HashMap<String,String>();
			type.put("sysEncryptType", "sha");
			type.put("userEncryptType", "");
			
			String sysEccrypt=EncryptUtil.getSysEncrypt();
			// The system setting overrides the default only when it is sm, sha or yss ignoring
			// case, and is stored as written: "SM" gives sysEncryptType "SM", while "md5" leaves
			// "sha".
			if(!StringUtil.IsNullOrEmpty(sysEccrypt)&&(sysEccrypt.equalsIgnoreCase("sm")||sysEccrypt.equalsIgnoreCase("sha")||sysEccrypt.equalsIgnoreCase("yss"))){
				type.put("sysEncryptType", sysEccrypt);
			}
			if(!StringUtil.IsNullOrEmpty(userCode)){
				User user=serviceDao.getUserByUserCode(userCode);
				if(user!=null){
					String c_ENCRYPT=user.getC_ENCRYPT();
					// The user's own type replaces the empty default only when it is non-empty.
					if(!StringUtil.IsNullOrEmpty(c_ENCRYPT)){
						type.put("userEncryptType", c_ENCRYPT);
					}
				}
			}
			return type;
	}
	
	
	@Override
	public String insertUserLogsForUnLock(List<String> userCodes) {
		YssCheckUser yssCheckUser = new YssCheckUser();
		// Writes one log entry per code via YssCheckUser; the result is "true" whether or not the
		// list is null.
		if(userCodes!= null){
			for(String userCode: userCodes){
				yssCheckUser.saveUserLog(userCode);
				}
			return "true";
		}
		return "true";
	}

	@Override
	public String isEncryptCfgOn() {
		PropertiesUtil pu=new PropertiesUtil();
		Properties runtimeProperties = pu.getRuntimeProperties();
		// Reports "true" when the runtime property encrypt_type holds any non-empty value,
		// whatever that value is.
		String encrypt_type = runtimeProperties.getProperty("encrypt_type");
		
		if(StringUtil.IsNullOrEmpty(encrypt_type)){
			return "false";
		}else {
			return "true";
		}
	}
	
	@Override
	public QueryRes queryUserPostAndOrg(List<String> userCodeList, List<String> userStatusList) {
		QueryRes queryRes = new QueryRes();
		try {
			// 用户授权权限
			AuthOrgFilter userFilter = getAuthOrgFilter("usermanage");
			// 岗位授权权限
			AuthOrgFilter postFilter = getAuthOrgFilter("PostManager");
			List<BasePojo> dataList = serviceDao.queryUserPostAndOrg(userCodeList, userStatusList, userFilter, postFilter);
			queryRes.setDataList(dataList);
			// Column headers come from the userPostOrgInfo list definition, and the same id is set
			// as the result's menu id.
			List<HeadKey> headKeyList = context.getListHeadMap("userPostOrgInfo").getHeadKeyList();
			queryRes.setHeadKeyList(headKeyList);
			super.setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId("userPostOrgInfo");
		} catch (Exception ex) {
			// On failure the result carries only OperRes "Fault", with whatever data had been set
			// before the exception.
			logger.log("查询失败" , ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}
	
	/**
	 * 获取授权权限
	 */
	protected AuthOrgFilter getAuthOrgFilter(String funCode) {
		// The organisation code comes from the logged-in user, not from any argument.
		String userCode = YssContextFactory.getInstance().getLogInfo().getLoggingUserCode();
		IUserDataService userDataService = HttpServiceFactory.getInstance().createService(IUserDataService.class);
		String authOrgCode = userDataService.getOrgCodeByUserCode(userCode);
		ISafeDataDataService safeDataService = HttpServiceFactory.getInstance().createService(ISafeDataDataService.class);
		SafeData safeData = safeDataService.getByFunCode(funCode);
		// N_AUTHORG stays 0 when no SafeData is registered for funCode.
		int N_AUTHORG = 0;
		if (safeData != null) {
			N_AUTHORG = safeData.getN_AUTHORG();
		}
		AuthOrgFilter filter = new AuthOrgFilter();
		filter.setAuthOrgCode(authOrgCode);
		filter.setFunCode(funCode);
		filter.setN_AUTHORG(N_AUTHORG);
		return filter;
	}

	@Override
	public String noPsdLoginValidate(String userCode) {
		User user = queryUserByUserCode(userCode);
		if (user == null) {
			return "false:用户不存在";
		}
		
		if (!"ENAB".equalsIgnoreCase(user.getC_DV_STATE())) {
			return "false:用户不可用";
		}
		
		return JsonUtil.toString(user);
	}


	@Override
	public void updateUserDynamicPsd(User loginUser) {
		serviceDao.updateUserDynamicPsdByUserCode(loginUser);
	}

	@Override
	public IUser convertPsdRawToVarchar2(IUser targetUser) {
		return serviceDao.convertPsdRawToVarchar2(targetUser);
	}

	@Override
	public void updateUserNotDynamticPsd(User loginUser) {
		serviceDao.updateUserNotDynamticPsd(loginUser);
	}

	@Override
	public String getServerSysTime() {
		// Milliseconds since the epoch, as a decimal string.
		long currentTimeMillis = System.currentTimeMillis();
		return currentTimeMillis + "";
	}

	@Override
	public String isDynEncryptCfgOn() {
		// The RSAUtilNew instance is not kept; the status below is read from a static method.
		new RSAUtilNew("RSA_PUBLIC_KEY_PLACEHOLDER", "RSA_PRIVATE_KEY_PLACEHOLDER");
		boolean dynamicPsdStatus=RSAUtilNew.getDynamicPsdStatus();
		if (dynamicPsdStatus){
			return "true";
		}else{
			return "false";
		}
	}

	@Override
	public String isRememberUserName() {
		ISafeSystemDataService safeSystemDateService = YssServiceFactory.getInstance()
				.createService(ISafeSystemDataService.class);
		try {
			// Reads the security setting of type B15.
			ISafeSystem rememberUserName = safeSystemDateService.getSafeSystemByType("B15");
			// "true" is returned when the setting is not ENAB or its value is not "0"; only an
			// enabled setting with value "0" reaches "false". For example ENAB with value "1"
			// gives "true".
			if (!"ENAB".equalsIgnoreCase(rememberUserName.getC_DV_STATE().trim()))
			{
				return "true";
			}
			if (!"0".equalsIgnoreCase(rememberUserName.getC_VALUE())) {
				return "true";
			}
		} catch (Exception e) {
			logger.log("系统安全读取异常", e);
			return "true";
		}
		return "false";
	}

	@Override
	public HashMap<String, String> queryAllEnabledUserEmailAddr() {
		return serviceDao.queryAllUserEmailAddr();
	}


	@Override
	public String getMobileTelNum(String mobileTel) {
		// Counts users holding this mobile number and returns the count as a string.
		Long num=serviceDao.getMobileTelNum(mobileTel);
		return String.valueOf(num.longValue());
	}
	
	@Override
	public String getMobileTelNum(String mobileTel,String userCode) {
		// Same count with the userCode passed to the DAO as a second argument.
		Long num=serviceDao.getMobileTelNum(mobileTel,userCode);
		return String.valueOf(num.longValue());
	}

	@Override
	public void updateUserDynamicPsd(User loginUser, Connection conn) {
		// Uses the caller's connection, so the caller owns commit and release.
		serviceDao.updateUserDynamicPsdByUserCode(loginUser,conn);
	}

	@Override
	public void updateUserNotDynamticPsd(User loginUser, Connection conn) {
		serviceDao.updateUserNotDynamticPsd(loginUser,conn);
	}


}
