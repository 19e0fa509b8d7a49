/*
 * Serves user-right administration over a web-service interface: reading and writing port
 * permissions, delegations, user-post links and post-to-organisation bindings. The permission,
 * delegation and user-post methods each switch between two back ends on
 * RightConstants.isFastRight, and they get their service interfaces from YssServiceFactory on
 * every call. Methods that return RightResult set status "1" when the work completes. They set "0"
 * with a detail text on a validation failure, a missing record or a caught exception. Reads fold
 * flat rows into Permission or Delegate objects keyed by user and post codes, and writes expand
 * those objects back into one row per data code. syncPermissions instead writes through the two
 * DAO fields inside one JDBC transaction per request item, then refreshes the USERPOST cache.
 */
package com.brabelor.fast.right.right.manager.webservice.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.right.dao.UserPostDao;
import com.brabelor.fast.right.right.dao.UserPostDataDao;
import com.brabelor.fast.right.right.dao.UserPostDataSqlbuilder;
import com.brabelor.fast.right.right.dao.UserPostSqlbuilder;
import com.brabelor.fast.right.support.authbail.pojo.AuthBail;
import com.brabelor.fast.right.support.authbail.service.IAuthBailService;
import com.brabelor.fast.right.support.post.pojo.ReplacePost;
import com.brabelor.fast.right.support.post.pojo.ReplacePostData;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.post.service.IReplacePostService;
import com.brabelor.fast.right.support.right.authorg.service.IAuthOrgService;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.rightmanage.pojo.Delegate;
import com.brabelor.fast.right.support.right.rightmanage.pojo.Permission;
import com.brabelor.fast.right.support.right.rightmanage.pojo.PermissionZX;
import com.brabelor.fast.right.support.right.rightmanage.pojo.UserPost;
import com.brabelor.fast.right.support.right.rightmanage.service.IRightManageService;
import com.brabelor.fast.right.support.right.rightmanage.webservice.IUserRightMgrService;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.fast.right.support.right.service.IUserPostDataService;
import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.framework.api.common.co.AuthOrg;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dataservice.pojo.UserRight;
import com.brabelor.platform.support.dataservice.service.IPostDataService;
import com.brabelor.platform.support.dataservice.service.IRightManageDataService;
import com.brabelor.right.constants.RightConstants;
import com.brabelor.right.pojo.RightResult;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRightMgrService implements IUserRightMgrService {
    private Logger logger = LogManager.getLogger(this.getClass());
    /**
     * Both DAOs are built once per instance from the shared DbPoolFactory pool. Only
     * syncPermissions and its private helpers use them, so those paths write straight to the
     * tables on a connection the caller controls, rather than through factory services.
     */
    private UserPostDataDao userPostDataDao = null; 
    private UserPostDao userPostDao = null;
    
    public UserRightMgrService(){
    	userPostDataDao = new UserPostDataDao(DbPoolFactory.getInstance().getPool(),new UserPostDataSqlbuilder());
    	userPostDao = new UserPostDao(DbPoolFactory.getInstance().getPool(), new UserPostSqlbuilder());
    }
    
    /**
     * Lists every post through IPostDataService. Any exception is logged and turned into status
     * "0" with its message, so callers get a result object and never a thrown error.
     */
    public RightResult<Post> queryAllPosts(){
        RightResult<Post> result = new RightResult<Post>();
        try {
            IPostDataService postDataService = YssServiceFactory.getInstance()
                                              .createService(IPostDataService.class);
            List<Post> posts = postDataService.queryAllPosts();
            result.setStatus("1");
            result.setDatas(posts);
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }
    
    /**
     * Follows the same pattern as queryAllPosts and asks IFastPortService for ports with an empty,
     * untyped condition map.
     */
    public RightResult<Port> queryAllPorts(){
        RightResult<Port> result = new RightResult<Port>();
        try {
            IFastPortService portDataService = YssServiceFactory.getInstance()
                                              .createService(IFastPortService.class);
            List<Port> ports = portDataService.queryByCondition(new HashMap());
            result.setStatus("1");
            result.setDatas(ports);
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }
    
    /**
     * 根据用户组被授权的数据获取实际可处理权限
     * @param groupUserPostDatas 用户组权限数据
     * @return 用户组实际权限
     */
    @SuppressWarnings("unchecked")
	private List<UserPostData> getGroupUserPostDatas(List<UserPostData> groupUserPostDatas){
    	// Hands group-granted rows to IFASTDataAuthorityService, which turns them into the
    	// concrete rows a group may handle. A failure is logged and rethrown unchecked, so the
    	// public caller's catch block reports status "0" instead of returning a list that lacks
    	// the group part.
    	IFASTDataAuthorityService authorityService = YssServiceFactory.getInstance()
    			.createService(IFASTDataAuthorityService.class);
    	try {
			return authorityService.getGroupUserPostDatas(groupUserPostDatas);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new RuntimeException(e);
		}
    }

    /**
     * 查询所有组合权限列表
     * @return 权限列表
     */
    public RightResult<Permission> queryAllPortRights(){
        RightResult<Permission> result = new RightResult<Permission>();
        List<Permission> permissions = new ArrayList<Permission>();
        try {
            // In fast-right mode, rows come from user post data: direct grants queried with
            // arguments "1","1", plus "GROUP" grants expanded through getGroupUserPostDatas.
            // Otherwise they come from RightManage records whose check state is 1.
            if(RightConstants.isFastRight){
            	IUserPostDataService userPostDataService = YssServiceFactory.getInstance()
            			.createService(IUserPostDataService.class);
            	List<UserPostData> ports = userPostDataService.queryByType("1", "1");
            	List<UserPostData> groupUserPostDatas = userPostDataService.queryByType("GROUP", "1");
            	List<UserPostData> groupPorts = this.getGroupUserPostDatas(groupUserPostDatas);
            	// The expansion may return null, and then only the direct rows are folded.
            	if(null != groupPorts){
            		ports.addAll(groupPorts);
            	}
            	
            	// The map serves only for lookup, and the list keeps each Permission in the order
            	// its user:post key first appears. For example, rows (u1,P1,F1), (u1,P1,F2),
            	// (u2,P1,F1) give two Permissions: u1/P1 holding F1 and F2, then u2/P1 holding F1.
            	Map<String,Permission> permissionMap = new HashMap<String,Permission>();
            	for (UserPostData userPostData : ports) {
            		String key = userPostData.getC_USER_CODE() + ":" + userPostData.getC_POST_CODE();
            		if(permissionMap.containsKey(key)){
            			permissionMap.get(key).addDataCode(userPostData.getC_DATA_CODE());
            		}else{
            			Permission permission = new Permission();
            			permission.setUserCode(userPostData.getC_USER_CODE());
            			permission.setPostCode(userPostData.getC_POST_CODE());
            			permission.addDataCode(userPostData.getC_DATA_CODE());
            			permissionMap.put(key, permission);
            			permissions.add(permission);
            		}
				}
            }else{
            	IRightManageService rightManageService = YssServiceFactory.getInstance()
                                                   .createService(IRightManageService.class);
            	HashMap<String,Object> paraMap = new HashMap<String,Object>();
            	// The condition map asks only for records of data class RightManage whose
            	// N_CHECK_STATE is 1.
            	paraMap.put("dataClass", "RightManage");
            	paraMap.put("N_CHECK_STATE", 1);
            	List<BasePojo> userRights = rightManageService.queryListByCondition(paraMap);
            	HashMap<String,Permission> permissionMap = new HashMap<String,Permission>();
            	// A null result leaves the permission list empty and the status still "1".
            	if(userRights != null){
            		for (BasePojo basePojo : userRights) {
            			// Each BasePojo is cast to UserRight. Any other type raises
            			// ClassCastException, which the outer catch reports as status "0".
            			UserRight userRight = (UserRight)basePojo;
            			String key = userRight.getC_USER_CODE() + ":" + userRight.getC_POST_CODE();
            			if(permissionMap.containsKey(key)){
            				// In this branch a Permission's data codes are the records' port
            				// codes, not data codes.
            				permissionMap.get(key).addDataCode(userRight.getC_PORT_CODE());
            			}else{
            				Permission permission = new Permission();
                			permission.setUserCode(userRight.getC_USER_CODE());
                			permission.setPostCode(userRight.getC_POST_CODE());
                			permission.addDataCode(userRight.getC_PORT_CODE());
                			permissionMap.put(key, permission);
                			permissions.add(permission);
            			}
    				}
            	}
            }
            result.setDatas(permissions);
            result.setStatus("1");
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    /**
     * 查询用户组合权限
     * @param userCode 用户
     * @return 权限列表
     */
    public RightResult<Permission> queryPortRights(String userCode){
        RightResult<Permission> result = new RightResult<Permission>();
        List<Permission> permissions = new ArrayList<Permission>();
        try {
            // Folds rows the same way as queryAllPortRights but for one user. The user's direct
            // rows are merged with the user's "GROUP" rows after expansion through
            // getGroupUserPostDatas.
            if(RightConstants.isFastRight){
            	IUserPostDataService userPostDataService = YssServiceFactory.getInstance()
            			.createService(IUserPostDataService.class);
            	List<UserPostData> userPostDatas = userPostDataService.queryByUserCode(userCode, "1");
            	List<UserPostData> groupUserPostDatas = userPostDataService.queryByUserCode(userCode, "GROUP");
            	List<UserPostData> groupPorts = this.getGroupUserPostDatas(groupUserPostDatas);
            	if(null != groupPorts){
            		userPostDatas.addAll(groupPorts);
            	}
            	Map<String,Permission> permissionMap = new HashMap<String,Permission>();
            	for (UserPostData userPostData : userPostDatas) {
            		// The key still includes the user code. Expanded group rows that carry another
            		// user code therefore end up in their own Permission instead of being merged
            		// into the caller's.
            		String key = userPostData.getC_USER_CODE() + ":" + userPostData.getC_POST_CODE();
            		if(permissionMap.containsKey(key)){
            			permissionMap.get(key).addDataCode(userPostData.getC_DATA_CODE());
            		}else{
            			Permission permission = new Permission();
            			permission.setUserCode(userPostData.getC_USER_CODE());
            			permission.setPostCode(userPostData.getC_POST_CODE());
            			permission.addDataCode(userPostData.getC_DATA_CODE());
            			permissionMap.put(key, permission);
            			permissions.add(permission);
            		}
				}
            }else{
            	IRightManageDataService rightManageDataService = YssServiceFactory.getInstance()
                            .createService(IRightManageDataService.class);
            	// Non-fast mode reads the user's rights from IRightManageDataService and folds
            	// their port codes in the same way.
            	List<UserRight> userRights = rightManageDataService.getByUser(userCode);
            	HashMap<String,Permission> permissionMap = new HashMap<String,Permission>();
            	for (UserRight userRight : userRights) {
            		String key = userRight.getC_USER_CODE() + ":" + userRight.getC_POST_CODE();
            		if(permissionMap.containsKey(key)){
            			permissionMap.get(key).addDataCode(userRight.getC_PORT_CODE());
            		}else{
            			Permission permission = new Permission();
            			permission.setUserCode(userRight.getC_USER_CODE());
            			permission.setPostCode(userRight.getC_POST_CODE());
            			permission.addDataCode(userRight.getC_PORT_CODE());
            			permissionMap.put(key, permission);
            			permissions.add(permission);
            		}
            	}
            }
            result.setStatus("1");
            result.setDatas(permissions);
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }
    
    public static void main(String[] args) {
        BasePojo pojo = null;
        UserPostData userPostData = new UserPostData();
        userPostData.setC_DATA_CODE("1111");
        pojo=userPostData;
    }

    /**
     * 设置用户组合权限
     * @param userCode 用户
     * @param permissions 更新的权限列表对象
     * @return 执行结果
     */
    public RightResult<Permission> setPortRights(String userCode, List<Permission> permissions){
        // A null prefix makes filterByPrefix return the list untouched, and null is also what
        // reaches updateUserPostDataByWebService.
        return doUpdatePortRights(userCode,permissions,null);
    }
    
    /**
     * 根据数据前缀设置用户组合权限
     * @param userCode 用户
     * @param permissions 更新的权限列表对象
     * @param prefix 数据前缀标识
     * @return 执行结果
     */
    public RightResult<Permission> setPortRightsPrefix(String userCode, List<Permission> permissions, String prefix){
    	// A prefix is required here because a null or empty one would make this call behave like
    	// setPortRights. The check returns status "0" before any service is created.
    	if(StringUtil.IsNullOrEmpty(prefix)){
    		RightResult<Permission> result = new RightResult<Permission>();
    		logger.error("数据前缀标识参数不能为空！");
            result.setStatus("0");
            result.setDetail("数据前缀标识参数不能为空！");
            return result;
    	}
    	return doUpdatePortRights(userCode,permissions,prefix);
    }
    
	/**
	 * Keeps in each Permission only the data codes that start with prefix, and replaces its list
	 * in place, so the caller's Permission objects change too. For example, prefix "A" with codes
	 * [A01, B02, A03] leaves [A01, A03]. A Permission with a null list is skipped. A null or empty
	 * prefix returns the input as it is.
	 */
	private List<Permission> filterByPrefix(List<Permission> permissions, String prefix) {
		if(StringUtil.IsNullOrEmpty(prefix)){
    		return permissions;
    	}
		for (Permission permission : permissions) {
			List<String> dataCodes = permission.getDataCodes();
			if(null != dataCodes){
				List<String> _dataCodes = new ArrayList<String>();
				for (String dataCode : dataCodes) {
					if(dataCode.startsWith(prefix)){
						_dataCodes.add(dataCode);
					}
				}
				permission.setDataCodes(_dataCodes);
			}
		}
		
		return permissions;
	}

	/**
	 * Shared body of setPortRights and setPortRightsPrefix. Fast mode builds the user's new set of
	 * user post data rows and hands them, with the prefix, to updateUserPostDataByWebService in a
	 * single call. The other mode builds UserRight rows and calls updateUserRights. The prefix
	 * filter is applied only in fast mode.
	 */
	private RightResult<Permission> doUpdatePortRights(String userCode,
            				List<Permission> permissions, String prefix){
        RightResult<Permission> result = new RightResult<Permission>();
        try {
            if(RightConstants.isFastRight){
            	//过滤进入的权限信息只保留数据前缀相同的
            	permissions = filterByPrefix(permissions,prefix);
            	IUserPostDataService userPostDataService = YssServiceFactory.getInstance()
            			.createService(IUserPostDataService.class);
            	List<UserPostData> userPostDatas = new ArrayList<UserPostData>();
            	IFastPortService portService = YssServiceFactory.getInstance()
            			.createService(IFastPortService.class);
    			// When no user code is given, the first Permission's user code is used for every
    			// row built below. A list that mixes users is therefore written under that one
    			// user.
    			if(StringUtil.IsNullOrEmpty(userCode) && null != permissions && permissions.size() > 0){
    				userCode = permissions.get(0).getUserCode();
    			}
        		for (Permission permission : permissions) {
        			// In fast mode, a Permission with null data codes adds no row at all. The
        			// other branch, by contrast, writes one post-only row for such a Permission.
        			if(null == permission.getDataCodes()){
        				continue;
        			}
        			String[] dataCodes = new String[permission.getDataCodes().size()];
        			permission.getDataCodes().toArray(dataCodes);
        			// The port service's key-to-name map supplies C_DATA_NAME for each row.
        			Map<String, String> portMap = portService.getKeyConvertMap();
    				for (String dataRight : permission.getDataCodes()) {
    					UserPostData userPostData = new UserPostData();
        				userPostData.setC_USER_CODE(userCode);
        				userPostData.setC_POST_CODE(permission.getPostCode());
        				userPostData.setC_DATA_CODE(dataRight);
        				userPostData.setC_DATA_TYPE("1");
        				// The name lookup falls back to the code itself. With the map {F1: Fund
        				// One}, code F1 gets "Fund One", and F9, which is absent, gets "F9".
        				String name = (null != portMap.get(dataRight)?
        								portMap.get(dataRight) : dataRight);
        				userPostData.setC_DATA_NAME(name);
        				// Every row is marked audit state 1, source 0 and modifier "webservice".
        				// It is stamped with the current time formatted as "yyyyMMdd HH:mm:ss".
        				userPostData.setAuditState(1);
        				userPostData.setModifier("webservice");
        				userPostData.setN_SOURCE(0);
        				userPostData.setModifyDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
        				userPostDatas.add(userPostData);
    				}
				}
        		userPostDataService.updateUserPostDataByWebService("1",userCode,userPostDatas, prefix);
            }else{
            	IRightManageService rightManageService = YssServiceFactory.getInstance()
                            .createService(IRightManageService.class);
	        	List<UserRight> userRights = new ArrayList<UserRight>();
	            for (Permission permission : permissions) {
	                List<String> dataCodes = permission.getDataCodes();
	                // A Permission with no data codes still yields one UserRight carrying only
	                // user and post, so the post link is written without a port.
	                if(dataCodes == null || dataCodes.size() == 0){
	                    UserRight userRight = new UserRight();
	                    userRight.setAuditState(1);
	                    // A non-empty userCode argument wins over the Permission's own user code.
	                    // Only when the argument is null or empty is the per-Permission code used.
	                    if(!StringUtil.IsNullOrEmpty(userCode)){
	                    	userRight.setC_USER_CODE(userCode);
	                    }else{
	                    	userRight.setC_USER_CODE(permission.getUserCode());
	                    }
	                    userRight.setC_POST_CODE(permission.getPostCode());
	                    userRight.setModifier("webservice");
	                    userRights.add(userRight);
	                }else{
	                    for (String dataCode : dataCodes) {
	                        UserRight userRight = new UserRight();
	                        userRight.setAuditState(1);
	                        if(!StringUtil.IsNullOrEmpty(userCode)){
	                        	userRight.setC_USER_CODE(userCode);
	                        }else{
	                        	userRight.setC_USER_CODE(permission.getUserCode());
	                        }
	                        userRight.setC_PORT_CODE(dataCode);
	                        userRight.setC_POST_CODE(permission.getPostCode());
	                        userRight.setModifier("webservice");
	                        userRight.setC_POST_NAME(null);
	                        userRights.add(userRight);
	                    }
	                }
	            }
	            // userCode is passed exactly as received, even when null or empty, while the rows
	            // themselves may carry per-Permission user codes.
	            rightManageService.updateUserRights(userCode,userRights);
            }
            result.setStatus("1");
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    /**
     * 删除用户组合权限
     * @param permission 需要删除的权限
     * @return 执行结果
     */
    public RightResult<Permission> delPortRights(Permission permission){
        RightResult<Permission> result = new RightResult<Permission>();
        try {
            // User code, post code and at least one data code are all required, so a delete always
            // names specific data codes. A null permission argument throws inside the try and is
            // reported as status "0".
            if(StringUtil.IsNullOrEmpty(permission.getUserCode()) || 
                StringUtil.IsNullOrEmpty(permission.getPostCode()) || permission.getDataCodes() == null || permission.getDataCodes().size() == 0){
            	result.setStatus("0");
                result.setDetail("必填参数为空！");
                return result;
            }
            // The list is copied into an array because both delete services take String[]. Fast
            // mode adds the data type "1".
            String[] dataCodes = new String[permission.getDataCodes().size()];
            permission.getDataCodes().toArray(dataCodes);
            if(RightConstants.isFastRight){
            	IUserPostDataService userPostDataService = YssServiceFactory.getInstance()
            			.createService(IUserPostDataService.class);
            	userPostDataService.delUserPostDataByWebService(permission.getUserCode(),permission.getPostCode() ,dataCodes,"1");
            }else{
	            IRightManageService rightManageService = YssServiceFactory.getInstance()
	                            .createService(IRightManageService.class);
	            rightManageService.delUserRights(permission.getUserCode(),permission.getPostCode(),dataCodes);
            }
	        result.setStatus("1");
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }
    
    /**
     * 查询委托操作权限
     * @param userCode 委托方
     * @return 权限列表
     */
    public RightResult<Delegate> queryDelegate(String userCode){
        RightResult<Delegate> result = new RightResult<Delegate>();
        List<Delegate> delegates = new ArrayList<Delegate>();
        HashMap<String,Delegate> delegateHashMap = new HashMap<String,Delegate>();
        HashMap<String,Permission> permissionMap = new HashMap<String,Permission>();
        try {
            if(RightConstants.isFastRight){
            	IReplacePostService replacePostService = YssServiceFactory.getInstance()
            			.createService(IReplacePostService.class);
            	IUserPostDataService userPostDataService = YssServiceFactory.getInstance()
            			.createService(IUserPostDataService.class);
            	// Gets the replacement records in which userCode is the trustor, then collects the
            	// trustor's own data rows, direct and group-expanded, to learn which data each
            	// delegated post covers.
            	List<ReplacePost> replaceInfo = replacePostService.queryByTrustor(userCode, "1");
            	List<UserPostData> userPostDatas = userPostDataService.queryByUserCode(userCode, "1");
            	List<UserPostData> groupUserPostDatas = userPostDataService.queryByUserCode(userCode, "GROUP");
            	List<UserPostData> groupPorts = this.getGroupUserPostDatas(groupUserPostDatas);
            	if(null != groupPorts){
            		userPostDatas.addAll(groupPorts);
            	}
            	// Keeps only those data rows whose post code appears in some replacement. This
            	// match is exact, while the loop below compares post codes ignoring case.
            	List<UserPostData> userPostDatas_filter = new ArrayList<UserPostData>();
            	//过滤出被委托的岗位权限
            	List<String> replacePosts = new ArrayList<String>();
            	for (ReplacePost rp : replaceInfo) {
            		replacePosts.add(rp.getC_POST_CODE());
				}
            	for (UserPostData upd : userPostDatas) {
					if(replacePosts.contains(upd.getC_POST_CODE())){
						userPostDatas_filter.add(upd);
					}
				}
            	// Groups results into Delegates keyed trustor:trustee:type and into Permissions
            	// keyed by that key plus the post. For example, replacements for P1 and P2 from u1
            	// to u2 with type 1, both having data, give one Delegate u1 to u2 holding two
            	// Permissions. A replacement whose post has no matching data rows adds nothing.
            	for (ReplacePost rp : replaceInfo) {
            		String dkey = rp.getC_TRUSTOR() + ":" + rp.getC_TRUSTEE() + ":" + rp.getN_TYPE();
            		String pKey = dkey + ":" + rp.getC_POST_CODE();
            		for (UserPostData upd : userPostDatas_filter) {
            			//获取委托方岗位权限
            			if(rp.getC_POST_CODE().equalsIgnoreCase(upd.getC_POST_CODE())){
            				if(delegateHashMap.containsKey(dkey)){
            					if(permissionMap.containsKey(pKey)){
            						permissionMap.get(pKey).addDataCode(upd.getC_DATA_CODE());
            					}else{
            						Permission permission = new Permission();
                        			permission.setUserCode(rp.getC_TRUSTOR());
                        			permission.setPostCode(upd.getC_POST_CODE());
                        			permission.addDataCode(upd.getC_DATA_CODE());
                        			permissionMap.put(pKey, permission);
                        			delegateHashMap.get(dkey).addPermission(permission);
            					}
            				}else{
            					// The Delegate's start and end dates come from the first
            					// replacement under its key that has data. Later replacements with
            					// the same key add Permissions but leave the dates as they are.
            					Delegate delegate = new Delegate();
            					delegate.setTrustor(rp.getC_TRUSTOR());
            					delegate.setTrustee(rp.getC_TRUSTEE());
            					delegate.setStartDate(rp.getD_BGEIN());
            					delegate.setEndDate(rp.getD_END());
            					Permission permission = new Permission();
                    			permission.setUserCode(rp.getC_TRUSTOR());
                    			permission.setPostCode(upd.getC_POST_CODE());
                    			permission.addDataCode(upd.getC_DATA_CODE());
                    			delegate.addPermission(permission);
                    			permissionMap.put(pKey, permission);
                    			delegates.add(delegate);
                    			delegateHashMap.put(dkey, delegate);
            				}
            			}
            		}
            	}
            }else{
            	IAuthBailService authBailService = YssServiceFactory.getInstance()
                            .createService(IAuthBailService.class);
            	HashMap<String,Object> paraMap = new HashMap<String,Object>();
            	// AuthBail records are looked up with C_BAIL_CODE equal to userCode. Their key is
            	// bail:user with no type, so all bails between the same two users fold into one
            	// Delegate.
            	paraMap.put("C_BAIL_CODE", userCode);
            	paraMap.put("dataClass", "AuthBail");
            	List<BasePojo> authBails = authBailService.queryListByCondition(paraMap);
            	for (BasePojo basePojo : authBails) {
    				AuthBail authBail = (AuthBail)basePojo;
    				String dkey = authBail.getC_BAIL_CODE() + ":" + authBail.getC_USER_CODE();
    				String pKey = dkey + ":" + authBail.getC_POST_CODE();
    				if(delegateHashMap.containsKey(dkey)){
    					if(permissionMap.containsKey(pKey)){
    						permissionMap.get(pKey).addDataCode(authBail.getC_PORT_CODE());
    					}else{
    						Permission permission = new Permission();
                			permission.setUserCode(authBail.getC_BAIL_CODE());
                			permission.setPostCode(authBail.getC_POST_CODE());
                			permission.addDataCode(authBail.getC_PORT_CODE());
                			permissionMap.put(pKey, permission);
                			delegateHashMap.get(dkey).addPermission(permission);
    					}
    				}else{
    					Delegate delegate = new Delegate();
    					delegate.setTrustor(authBail.getC_BAIL_CODE());
    					delegate.setTrustee(authBail.getC_USER_CODE());
    					// As in fast mode, the dates are taken from the first record seen for each
    					// key.
    					delegate.setStartDate(authBail.getD_START());
    					delegate.setEndDate(authBail.getD_END());
    					Permission permission = new Permission();
            			permission.setUserCode(authBail.getC_BAIL_CODE());
            			permission.setPostCode(authBail.getC_POST_CODE());
            			permission.addDataCode(authBail.getC_PORT_CODE());
            			delegate.addPermission(permission);
            			permissionMap.put(pKey, permission);
            			delegates.add(delegate);
            			delegateHashMap.put(dkey, delegate);
    				}
                }
            }
            result.setStatus("1");
            result.setDatas(delegates);
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }
    
    /**
     * 设置委托操作权限
     * @param userCode 委托方
     * @param delegate 新增的委托权限对象
     * @return 执行结果
     */
    public RightResult<Delegate> setDelegate(String userCode, Delegate delegate){
        RightResult<Delegate> result = new RightResult<Delegate>();
        try {
            // The trustor is always the userCode argument, not any user code inside the
            // Permissions. Trustee, start and end dates come from the Delegate.
            List<Permission> permissions = delegate.getPermissions();
            if(RightConstants.isFastRight){
            	IReplacePostService replacePostService = YssServiceFactory.getInstance()
            			.createService(IReplacePostService.class);
            	List<ReplacePost> rps = new ArrayList<ReplacePost>();
            	List<ReplacePostData> userPostDatas = new ArrayList<ReplacePostData>();
            	IFastPortService portService = YssServiceFactory.getInstance()
            			.createService(IFastPortService.class);
    			portService.getKeyConvertMap();
	            // Fast mode builds one ReplacePost per Permission and attaches its data codes as
	            // ReplacePostData details of type "1". A Permission without codes still produces a
	            // ReplacePost, just with no details. All of them are sent to insertByWebService in
	            // one call.
	            for (Permission permission : permissions) {
	                List<String> dataCodes = permission.getDataCodes();
	                ReplacePost rp = new ReplacePost();
	                rp.setC_TRUSTOR(userCode);
	                rp.setC_TRUSTEE(delegate.getTrustee());
	                rp.setAuditState(1);
	                rp.setC_POST_CODE(permission.getPostCode());
	                rp.setD_BGEIN(delegate.getStartDate());
	                rp.setD_END(delegate.getEndDate());
	                rp.setModifier("webservice");
	                rp.setModifyDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
	                //只根据是否包含数据权限新增
	                if(dataCodes != null && dataCodes.size() != 0){
	                    // A fresh list for each Permission gives each ReplacePost its own details,
	                    // not a list shared with the others.
	                    userPostDatas = new ArrayList<ReplacePostData>();
	                    for (String dataCode : dataCodes) {
	                    	ReplacePostData userPostData = new ReplacePostData();
	                        userPostData.setC_DATA_CODE(dataCode);
							userPostData.setC_DATA_TYPE("1");
	                        userPostDatas.add(userPostData);
	                    }
	                    rp.setReplacePostDataDetails(userPostDatas);
	                }
	                rps.add(rp);
	            }
	            replacePostService.insertByWebService(rps);
            }else{
            	List<AuthBail> authBails = new ArrayList<AuthBail>();
	            for (Permission permission : permissions) {
	                List<String> dataCodes = permission.getDataCodes();
	                // The other mode writes one AuthBail per data code. A Permission without codes
	                // produces a single row whose port code is two spaces.
	                if(dataCodes == null || dataCodes.size() == 0){
	                    AuthBail authBail = new AuthBail();
	                    authBail.setC_BAIL_CODE(userCode);
	                    authBail.setC_USER_CODE(delegate.getTrustee());
	                    authBail.setAuditState(1);
	                    authBail.setC_POST_CODE(permission.getPostCode());
	                    authBail.setD_START(delegate.getStartDate());
	                    authBail.setD_END(delegate.getEndDate());
	                    authBail.setC_PORT_CODE("  ");
	                    authBail.setModifier("webservice");
	                    authBail.setModifyDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
	                    authBails.add(authBail);
	                }else{
	                    for (String dataCode : dataCodes) {
	                    	AuthBail authBail = new AuthBail();
	                        authBail.setC_BAIL_CODE(userCode);
	                        authBail.setC_USER_CODE(delegate.getTrustee());
	                        authBail.setAuditState(1);
	                        authBail.setC_POST_CODE(permission.getPostCode());
	                        authBail.setD_START(delegate.getStartDate());
	                        authBail.setD_END(delegate.getEndDate());
	                        authBail.setC_PORT_CODE(dataCode);
	                        authBails.add(authBail);
	                        authBail.setModifier("webservice");
	                        authBail.setModifyDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
	                    }
	                }
	            }
	            IAuthBailService authBailService = YssServiceFactory.getInstance()
	                                                   .createService(IAuthBailService.class);
	            // updatebyUser receives every row for this trustor in one call.
	            authBailService.updatebyUser(userCode, authBails);
            }
            result.setStatus("1");
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }
    
    /**
     * 查询机构下的所有岗位列表
     * @param authOrgCode 机构号
     * @return 岗位列表
     */
    public RightResult<Post> queryByAuth(String authOrgCode){
        RightResult<Post> result = new RightResult<Post>();
        List<Post> ports = new ArrayList<Post>();
        try {
        	// A blank organisation code is refused before any service lookup.
        	if(StringUtil.IsNullOrEmpty(authOrgCode)){
        		result.setStatus("0");
	            result.setDetail("参数不能为空！");
	            return result;
        	}
        	IAuthOrgService authOrgService = YssServiceFactory.getInstance()
            						.createService(IAuthOrgService.class);
        	// Posts are queried only after getCheckedAuthOrgByCode finds the organisation. An
        	// unknown organisation gives status "0" with a not-exist text, not an empty list.
        	AuthOrg authOrg = authOrgService.getCheckedAuthOrgByCode(authOrgCode);
        	if(null != authOrg){
        		IPostNewService postNewService = YssServiceFactory.getInstance()
                        .createService(IPostNewService.class);
        		ports = postNewService.queryPostsByAuth(authOrgCode);
        		result.setDatas(ports);
        		result.setStatus("1");
        	}else{
        		result.setStatus("0");
	            result.setDetail("权限机构不存在！");
        	}
        	
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }
    
    /**
     * 设置岗位(组合)对应的机构(组合)
     * @param postCode 岗位号
     * @param authOrgCode 权限机构号
     * @return 岗位对象
     */
    public RightResult<Post> setPostAuthOrg(String postCode,String authOrgCode){
		RightResult<Post> result = new RightResult<Post>();
		try {
			// Both codes are required, and either one missing returns status "0" before any
			// lookup.
			if(StringUtil.IsNullOrEmpty(postCode) || StringUtil.IsNullOrEmpty(authOrgCode)){
				result.setStatus("0");
				result.setDetail("参数不能为空！");
				return result;
			}
			IAuthOrgService authOrgService = YssServiceFactory.getInstance()
										.createService(IAuthOrgService.class);
			AuthOrg authOrg = authOrgService.getCheckedAuthOrgByCode(authOrgCode);
			if(null != authOrg){
				IPostNewService postNewService = YssServiceFactory.getInstance()
            			.createService(IPostNewService.class);
				// The post is read before setPostAuthOrg runs, and this same object is returned as
				// the single data item.
				Post post = postNewService.queryPostByCode(postCode);
				if(null != post){
					postNewService.setPostAuthOrg(postCode, authOrgCode);
					List<Post> ports = new ArrayList<Post>();
					ports.add(post);
					result.setDatas(ports);
					result.setStatus("1");
				}else{
					result.setStatus("0");
					result.setDetail("岗位不存在！");
				}
			}else{
				result.setStatus("0");
				result.setDetail("权限机构不存在！");
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			result.setStatus("0");
			result.setDetail(e.getMessage());
		}
		return result;
	}
    
    /**
     * 更新用户岗位
     * @param userPosts 用户岗位列表
     * @return 执行结果
     */
    public RightResult<Permission> updateUserPosts(List<UserPost> userPosts){
    	RightResult<Permission> result = new RightResult<Permission>();
        try {
        	// Maps each request UserPost to the back end's own user-post type, carrying only post
        	// and user codes, and writes the whole list in one call. The fully qualified name
        	// tells that type apart from the imported request type of the same simple name.
        	if(RightConstants.isFastRight){
        		IUserPostService userPostService = YssServiceFactory.getInstance()
    					.createService(IUserPostService.class);
        		List<com.brabelor.fast.right.support.right.pojo.UserPost> addUserPosts = new ArrayList<com.brabelor.fast.right.support.right.pojo.UserPost>();
        		for (UserPost userPost : userPosts) {
        			com.brabelor.fast.right.support.right.pojo.UserPost addUserPost = new com.brabelor.fast.right.support.right.pojo.UserPost();
        			addUserPost.setC_POST_CODE(userPost.getPostCode());
        			addUserPost.setC_USER_CODE(userPost.getUserCode());
        			addUserPosts.add(addUserPost);
				}
        		userPostService.updateUserPostsByWebService(addUserPosts);
        	}else{
        		IRightManageService rightManageService = YssServiceFactory.getInstance()
						.createService(IRightManageService.class);
        		// Non-fast mode uses UserRight as the user-post record, with only user and post
        		// codes set.
        		List<UserRight> addUserPosts = new ArrayList<UserRight>();
        		UserRight userRight = null;
        		for (UserPost userPost : userPosts) {
        			userRight = new UserRight();
        			userRight.setC_USER_CODE(userPost.getUserCode());
        			userRight.setC_POST_CODE(userPost.getPostCode());
        			addUserPosts.add(userRight);
				}
        		rightManageService.updateUserPostsByWebService(addUserPosts);
        	}
        	result.setStatus("1");
        } catch (Exception e) {
        	logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
		return result;
    }
    
    /**
     * 同步权限信息
     * @param permissions 同步权限列表
     * @return 同步结果
     */
	public List<PermissionZX> syncPermissions(List<PermissionZX> permissions) {
		// Null or empty input is logged and answered with null, not an empty list. Otherwise each
		// item is validated by check, and if it passes it is applied in its own transaction. Every
		// item, passed or not, goes into results in input order with Fisok and Fmsg filled in.
		if (null != permissions && permissions.size() != 0) {
			List<PermissionZX> results = new ArrayList<PermissionZX>();
			IFastPortService portService = YssServiceFactory.getInstance()
					.createService(IFastPortService.class);
			for (PermissionZX permission : permissions) {
				// check changes and returns the same object, so the validation outcome is recorded
				// on the caller's item.
				permission = check(permission);
				// Fisok 0 means validation passed, and only such items touch the database. Fisok 1
				// marks a failure.
				if (permission.getFisok() == 0) {
					// Each item gets a fresh connection, so a failure rolls back only that item's
					// changes.
					Connection conn = this.userPostDataDao.loadNewConnection();
					List<String> idList = null;
					try {
						String userCode = permission.getUserID();
						// PortfolioList is split on commas without trimming, so "F1, F2" yields
						// "F1" and " F2".
						String[] portCodes = permission.getPortfolioList().split(",");
						String operate = permission.getOperation();
						String[] postCodes = this.getPostCodes(permission);
						conn.setAutoCommit(false);
						// "default" deletes the user's type "1" rows under the posts with no port
						// filter. "add" deletes them with the listed ports as filter. Both then
						// insert every post and port pair and record the user-post links. "remove"
						// only runs the filtered delete.
						if ("default".equalsIgnoreCase(operate) || "add".equalsIgnoreCase(operate)) {
							// 授权功能
							// 先删除原有数据
							if ("default".equalsIgnoreCase(operate)) {
								this.userPostDataDao.deleteDataByUsersPosts(conn, "1", userCode, postCodes, null);
							} else {
								this.userPostDataDao.deleteDataByUsersPosts(conn, "1", userCode, postCodes, portCodes);
							}
							// 插入组合权限
							List<UserPostData> userPostDatas = insertUserRights(portCodes, postCodes, userCode, conn, portService);
							//保存已审核岗位信息以权限关联岗位信息同时生效
							idList = saveAuditedUserPost(userPostDatas, conn);
						} else if ("remove".equalsIgnoreCase(operate)) {
							// 取消授权
							this.userPostDataDao.deleteDataByUsersPosts(conn, "1", userCode, postCodes, portCodes);
						}
						// Commits before auto-commit is switched back on. Auto-commit is restored
						// only on this success path.
						conn.commit();
						conn.setAutoCommit(true);
						permission.setFmsg("同步权限成功!");
					} catch (Exception ex) {
						
						// A rollback failure is logged on its own. The item is still marked failed
						// with the original exception's message.
						try {
							conn.rollback();
						} catch (SQLException e) {
							logger.error("UserRightMgrService同步权限异常,事务回滚异常："+"permission="+
									JsonUtil.toString(permission),e);
							e.printStackTrace();
						}
						logger.error("UserRightMgrService同步权限异常："+"permission="+
								JsonUtil.toString(permission),ex);
						permission.setFisok(1);
						permission.setFmsg("权限同步异常："+ex.getMessage());
					}finally{
						// The connection is released before the USERPOST cache is refreshed for
						// the user codes whose links were newly inserted.
						this.userPostDataDao.releaseConnection(conn);
						if(null != idList && idList.size() >0){
							CacheManager.getInstance().refreshByIds("USERPOST", idList);
						}
					}
				}
				results.add(permission);
			}
			return results;
		} else {
			logger.error("UserRightMgrService接口参数为空！");
			return null;
		}
	}

	/**
	 * 保存已审核岗位信息以权限关联岗位信息同时生效
	 * @param userPostDatas
	 * @param conn
	 */
	private List<String> saveAuditedUserPost(List<UserPostData> userPostDatas, Connection conn) {
		// The first pass drops duplicate user and post pairs, ignoring case. The second pass
		// queries each pair and prepares an audited link, state 1, only where none exists. Returns
		// the distinct user codes of new links. Because syncPermissions builds all rows for one
		// user, that list holds at most one code there.
		List<com.brabelor.fast.right.support.right.pojo.UserPost> selectUserPosts = new ArrayList<com.brabelor.fast.right.support.right.pojo.UserPost>();
		for (UserPostData userPostData : userPostDatas) {
			boolean flag = true;
			for (com.brabelor.fast.right.support.right.pojo.UserPost userPost : selectUserPosts) {
				if(userPost.getC_POST_CODE().equalsIgnoreCase(userPostData.getC_POST_CODE()) 
						&& userPost.getC_USER_CODE().equalsIgnoreCase(userPostData.getC_USER_CODE())){
					flag = false;
					break;
				}
			}
			if(flag){
				com.brabelor.fast.right.support.right.pojo.UserPost userPost = new com.brabelor.fast.right.support.right.pojo.UserPost();
				userPost.setC_POST_CODE(userPostData.getC_POST_CODE());
				userPost.setC_USER_CODE(userPostData.getC_USER_CODE());
				selectUserPosts.add(userPost);
			}
		}
		List<com.brabelor.fast.right.support.right.pojo.UserPost> list = new ArrayList<com.brabelor.fast.right.support.right.pojo.UserPost>();
		StringBuffer postsBuf = new StringBuffer();
		List<String> postList = new ArrayList<String>();
		List<String> idList = new ArrayList<String>();
		for (com.brabelor.fast.right.support.right.pojo.UserPost selectUserPost : selectUserPosts) {
			List<com.brabelor.fast.right.support.right.pojo.UserPost> userPosts = userPostDao.queryByUserAndPost(selectUserPost.getC_USER_CODE(), selectUserPost.getC_POST_CODE());
			if(null != userPosts && userPosts.size() !=0){
				//已存在相同记录，不做操作
			}else{
				com.brabelor.fast.right.support.right.pojo.UserPost userPost = new com.brabelor.fast.right.support.right.pojo.UserPost();
	    		userPost.setC_POST_CODE(selectUserPost.getC_POST_CODE());
	    		userPost.setC_USER_CODE(selectUserPost.getC_USER_CODE());
	    		userPost.setAuditState(1);
	    		userPost.setAuditDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
	    		postsBuf.append(selectUserPost.getC_POST_CODE() + ",");
	    		postList.add(selectUserPost.getC_POST_CODE());
	    		list.add(userPost);
	    		if(!idList.contains(selectUserPost.getC_USER_CODE()))idList.add(selectUserPost.getC_USER_CODE());
			}
		}
		if(null != list && list.size() > 0){
			// The insert uses the caller's connection, so the links commit or roll back together
			// with the data rows.
			userPostDao.insert(list,conn);
		}
		return idList;
	}

	/**
	 * Builds the cross product of posts and ports. For example, 2 posts and 3 ports give 6 rows,
	 * ordered by post and then port. Each row is named through the port map with a fallback to the
	 * code. All rows are batch-inserted on the caller's connection without a commit and returned
	 * so the user-post links can be derived from them.
	 */
	private List<UserPostData> insertUserRights(String[] portCodes,
			String[] postCodes, String userCode, Connection conn,
			IFastPortService portService) {
		List<UserPostData> userPostDatas = new ArrayList<UserPostData>();
		Map<String, String> portMap = portService.getKeyConvertMap();
		for (String postCode : postCodes) {
			for (String portCode : portCodes) {
				UserPostData userPostData = new UserPostData();
				userPostData.setC_DATA_CODE(portCode);
				userPostData.setC_POST_CODE(postCode);
				userPostData.setC_USER_CODE(userCode);
				userPostData.setC_DATA_TYPE("1");
				userPostData.setAuditState(1);
				userPostData.setModifier("webservice");
				userPostData.setOperator("webservice");
				userPostData.setAuditDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
				userPostData.setModifyDate(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
				String name = (null != portMap.get(portCode)?
								portMap.get(portCode) : portCode);
				userPostData.setC_DATA_NAME(name);
				userPostData.setN_SOURCE(0);
				userPostDatas.add(userPostData);
			}
		}
		this.userPostDataDao.batchInsert(userPostDatas, conn);
		return userPostDatas;
	}
	
	/**
	 * A RoleID equal to "all" (case-sensitive) expands to every post the user holds, read from
	 * userPostDao. Any other value is split on commas. A user who holds no posts yields an empty
	 * array.
	 */
	@SuppressWarnings("unchecked")
	private String[] getPostCodes(PermissionZX permission) throws Exception {
		String[] postCodes = null;
		if ("all".equals(permission.getRoleID())) {
			List<com.brabelor.fast.right.support.right.pojo.UserPost> userPosts = this.userPostDao.queryAllByUserCode(permission.getUserID(), null);
			postCodes = new String[userPosts.size()];
			for (int i = 0; i < userPosts.size(); i++) {
				String code = userPosts.get(i).getC_POST_CODE();
				postCodes[i] = code;
			}
		}else{
			postCodes = permission.getRoleID().split(",");
		}
		return postCodes;
	}
	
	/**
	 * Marks the item failed first and clears Fisok to 0 only when every required field is present
	 * and Operation is default, add or remove, ignoring case. The checks run in order, so the
	 * first missing field decides the message.
	 */
	private PermissionZX check(PermissionZX permission) {
		permission.setFisok(1);
		if (StringUtil.IsNullOrEmpty(permission.getUserID())) {
			permission.setFmsg("必填参数UserID为空");
		} else if (StringUtil.IsNullOrEmpty(permission.getPortfolioList())) {
			permission.setFmsg("必填参数PortfolioList为空");
		} else if (StringUtil.IsNullOrEmpty(permission.getRoleID())) {
			permission.setFmsg("必填参数RoleID为空");
		} else if (StringUtil.IsNullOrEmpty(permission.getOperation())) {
			permission.setFmsg("必填参数Operation为空");
		} else if (!"default".equalsIgnoreCase(permission.getOperation())
				&& !"add".equalsIgnoreCase(permission.getOperation())
				&& !"remove".equalsIgnoreCase(permission.getOperation())) {
			permission.setFmsg("参数Operation为无效值");
		} else {
			permission.setFisok(0);
		}
		return permission;
	}
}
