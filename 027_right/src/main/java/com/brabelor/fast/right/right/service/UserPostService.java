/*
 * Manages the links between users and posts: it reads them through a single DAO, builds cache
 * payloads for client refreshes, reconciles a full list from an external source against stored
 * rows, and deletes rows in batch with an audit log. Each method here that changes rows or audit
 * state then calls CacheManager refresh for "USERPOST", so the cache read by
 * getPostCodesByUserFromCache follows the database. Transactional writes go through one explicitly
 * opened connection. Reads and the inherited audit calls go through the DAO's own pool.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.right.cache.UserPostCache;
import com.brabelor.fast.right.right.dao.UserPostDao;
import com.brabelor.fast.right.right.dao.UserPostSqlbuilder;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用户岗位关联关系业务类
 */
public class UserPostService extends ServiceBus<UserPostService> implements IUserPostService{
	private UserPostDao userPostDao = null;

	public UserPostService() {
		// The same DAO object is also stored in the inherited dao field, so the local queries and
		// the inherited members share one instance.
		this.userPostDao = new UserPostDao(DbPoolFactory.getInstance().getPool(), new UserPostSqlbuilder());
		this.dao = this.userPostDao;
	}

	/**
	 * 根据岗位查询用户
	 * 
	 * @param postCode
	 *            岗位代码
	 */
	@Override
	public List<UserPost> queryUserPost(String postCode) {	
		return userPostDao.queryUserPost(postCode);
	}
	/**
	 * 查询有效的所有用户岗位关联关系
	 */
	@Override
	public List<UserPost> queryAllCheckedUserPost() {
		return userPostDao.queryAllCheckedUserPost();
	}
	
	/**
	 * 刷新时，所有的用户岗位关系
	 */
	@Override
	public CacheData updateByTimestamp(String timestamp) {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		String t = df.format(d);
		
		CacheData data = new CacheData();
		// The full checked list is returned whatever timestamp is passed in; the argument only
		// decides the reply timestamp when no rows exist.
		List<UserPost> postRights = userPostDao.queryAllCheckedUserPost();
		data.setDataList(JsonUtil.toString(postRights));
		//如果有数据，就更新时间戳，如果没有数据就用请求发送的时间戳，用于客户端的应答。
		if(null!=postRights &&postRights.size()>0){	
			//更新时间戳
			data.setTimestamp(t);
		}else{
			data.setTimestamp(timestamp);
		}
		return data;
	}

	/**
	 * 根据用户编号，更新缓存
	 */
	@Override
	public CacheData updateCacheByUserIds(List<String> userIds) {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		String t = df.format(d);
		
		CacheData data = new CacheData();
		// Unlike updateByTimestamp, an empty result leaves the timestamp unset instead of echoing
		// a caller value.
		List<UserPost> postRights = userPostDao.queryByUserCode(userIds,null);
		data.setDataList(JsonUtil.toString(postRights));
		//如果有数据，就更新时间戳
		if(null!=postRights &&postRights.size()>0){	
			//更新时间戳
			data.setTimestamp(t);
		}
		return data;
	}
	@Override
	public <T extends BasePojo> List<T> queryByIds(String ids) {
		return null;
	}
	
	@Override
	public String unAuditById(BasePojo pojo){
        String result = "";
		//更新审核标志
		result = super.unAuditById(pojo);
		// The refresh runs after the superclass has changed the audit flag, so the reloaded cache
		// sees the new state; the other three audit overrides follow the same order.
		CacheManager.getInstance().refresh("USERPOST");
		return result;
	}
	
	@Override
	public String unAuditById(List<BasePojo> pojoList){
        String result = "";
		//更新审核标志
		result = super.unAuditById(pojoList);
		CacheManager.getInstance().refresh("USERPOST");
		return result;
	}
	
	@Override
	public String auditById(BasePojo pojo){
        String result = "";
		//更新审核标志
		result = super.auditById(pojo);
		CacheManager.getInstance().refresh("USERPOST");
		return result;
	}
	
	@Override
	public String auditById(List<BasePojo> pojoList){
        String result = "";
		//更新审核标志
		result = super.auditById(pojoList);
		CacheManager.getInstance().refresh("USERPOST");
		return result;
	}
	
	@Override
	public List<String> getPostCodesByUserFromCache(String userCode) {
		// The cast requires the cache registered under CacheGroup.USERPOST to be a UserPostCache.
		UserPostCache userPostCache = (UserPostCache) CacheManager.getInstance().getCache(CacheGroup.USERPOST);
		List<UserPost> userPosts = userPostCache.getUserCacheByKey(userCode);
		// Stays null when the cache has no entry for the user, so callers get null rather than an
		// empty list.
		List<String> list = null;
		if(null!=userPosts){
			list = new ArrayList<String>();
			for(UserPost userPost:userPosts){
				//防止重复添加的可能
				if(!list.contains(userPost.getC_POST_CODE())){
					list.add(userPost.getC_POST_CODE());
				}
			}
		}
		return list;
	}

	/**
	 * 通过接口获取数据更新用户岗位数据
	 */
	@Override
	public void updateUserPostsByWebService(List<UserPost> userPosts) {
		// These three lists collect the changes for every user, and all of them are written in one
		// transaction at the end.
		List<UserPost> auditUserPosts = new ArrayList<UserPost>();
		List<UserPost> addUserPosts = new ArrayList<UserPost>();
		List<UserPost> unAuditUserPosts = new ArrayList<UserPost>();
		// 初始化审核时间
		String dateStr = DateUtil.dateToString(new Date(), "yyyyMMdd HH:mm:ss");
		//将接口获取数据整理为Map结构,用于更新用户岗位关系表
		Map<String, List<UserPost>> userPostMap = new HashMap<String,List<UserPost>>();
		List<UserPost> userPostList = null;
		// Incoming rows are grouped by user code so that each user's stored rows are loaded only
		// once.
		for(UserPost userPost:userPosts){
			if(userPostMap.containsKey(userPost.getC_USER_CODE())){
				userPostList = userPostMap.get(userPost.getC_USER_CODE());
				userPostList.add(userPost);
			}else{
				userPostList = new ArrayList<UserPost>();
				userPostList.add(userPost);
				userPostMap.put(userPost.getC_USER_CODE(), userPostList);
			}
		}
		
		//如果获取数据为空，则不更新数据
		if(userPostMap.isEmpty()){
			return;
		}
		//循环更新每个用户的岗位数据
		for (String userCode : userPostMap.keySet()) {
			// Stored rows for this user are loaded; those still left in this list after matching
			// are the posts that the incoming data no longer contains.
			List<UserPost> dbUserPosts = userPostDao.queryAllByUserCode(userCode,null);
			
			nextUserPost:
			for(UserPost userPost:userPostMap.get(userCode)){
				Iterator<UserPost> iter = dbUserPosts.iterator();
				while(iter.hasNext()){
					UserPost dbUserPost = iter.next();
					if(userPost.getC_POST_CODE().equals(dbUserPost.getC_POST_CODE())){
						if(dbUserPost.getAuditState()!=1){
							dbUserPost.setAuditDate(dateStr);
							dbUserPost.setAuditState(1);
							auditUserPosts.add(dbUserPost);
						}
						// Removing from the list is done only right before jumping to the next
						// incoming row, so the iterator is never advanced after the list changes.
						dbUserPosts.remove(dbUserPost);
						continue nextUserPost;
					};
				}
				// No stored row has this post code, so a new row is queued as already audited. If
				// the same user and post pair appears twice in the input, the second copy finds
				// its stored row already removed and also ends up here.
				UserPost addUserPost = new UserPost();
				addUserPost.setC_POST_CODE(userPost.getC_POST_CODE());
				addUserPost.setC_USER_CODE(userPost.getC_USER_CODE());
				addUserPost.setAuditState(1);
				addUserPost.setAuditDate(dateStr);
				addUserPosts.add(addUserPost);
			}
			// Leftover stored rows are switched to state 0. For example, stored P1 and P2 both
			// audited against incoming P1 and P3 gives P3 inserted, P2 unaudited and P1 untouched.
			if(dbUserPosts.size()>0){
				for(UserPost dbUserPost:dbUserPosts){
					if(dbUserPost.getAuditState()!=0){
						dbUserPost.setAuditDate(dateStr);
						dbUserPost.setAuditState(0);
						unAuditUserPosts.add(dbUserPost);
					}
				}
			}
		}
		
		//数据入库
		Connection conn = userPostDao.loadNewConnection();
		try {
			// With auto-commit off, the inserts, audits and unaudits become visible together at
			// the single commit below.
			conn.setAutoCommit(false);
			if(addUserPosts.size()>0){
				userPostDao.insert(addUserPosts,conn);
			}
			
			if(auditUserPosts.size()>0){
				for (UserPost userPost : auditUserPosts) {
					userPostDao.auditById(userPost,conn);
				}
			}
			
			if(unAuditUserPosts.size()>0){
				for (UserPost userPost : unAuditUserPosts) {
					userPostDao.unAuditById(userPost, conn);
				}
			}
			
			conn.commit();
		}catch(Exception ex){
			throw new ErrorMessageException(ex);
		}finally{
			//清缓存
			CacheManager.getInstance().refresh("USERPOST");
			userPostDao.releaseConnection(conn);
		}
	}

	@Override
	public List<UserPost> queryAllCheckedUserPostBasisOfUserPostData() {
		
		// The user side and the post side are filtered by different function codes, each with its
		// own data-permission setting.
		AuthOrgFilter userFilter = getAuthOrgFilter("usermanage");
		AuthOrgFilter postFilter = getAuthOrgFilter("PostManager");
 		
		return userPostDao.queryAllCheckedUserPostBasisOfUserPostData(userFilter, postFilter);
	}
	
	/**
	 * Builds a data-permission filter for the logged-in user. It looks up the user's organization
	 * through the remote user service, then looks up the security setting for funCode. N_AUTHORG
	 * stays 0 when no setting is found.
	 */
	protected AuthOrgFilter getAuthOrgFilter(String funCode){
		String userCode = YssContextFactory.getInstance().getLogInfo().getLoggingUserCode();
		//查询用户所属机构
		IUserDataService userDataService = HttpServiceFactory.getInstance().createService(IUserDataService.class);
		String authOrgCode = userDataService.getOrgCodeByUserCode(userCode);	
		//查询功能安全数据权限
		ISafeDataDataService safeDataService = HttpServiceFactory.getInstance().createService(ISafeDataDataService.class);
		SafeData safeData = safeDataService.getByFunCode(funCode);
		int N_AUTHORG=0;
		if(null!=safeData){
			N_AUTHORG = safeData.getN_AUTHORG();
		}
		
		AuthOrgFilter filter = new AuthOrgFilter();
		filter.setAuthOrgCode(authOrgCode);
		filter.setFunCode(funCode);
		filter.setN_AUTHORG(N_AUTHORG);
		
		return filter;
	}
	
	/**
	 * 批量删除用户岗位关联关系逻辑
	 * 
	 * @param userCodes
	 *            用户代码
	 * @param postCodes
	 *            岗位代码
	 */
	@Override
	public String deleteBatch(String userCodes, String postCodes,String funCode) {
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");// 开始时间
		
		//获取日志修改前数据
		List<UserPost> oldDatas = userPostDao.getDeleteBatch(userCodes,postCodes);		
		
		userPostDao.deleteBatch(userCodes, postCodes);
		// 清缓存
		CacheManager.getInstance().refresh("USERPOST");
		
		
		try
		{				

			//设置返回值
			String retInfo  = ReturnInfoGenerator.getDeleteOKStr(funCode);	
			//记录日志
			String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			RightLogUtil.logUserPostBatch(this, oldDatas, null, funCode, methodName, retInfo, startTime);
		}catch (Exception e)
		{
			// Logging failures are caught here so that they cannot undo or hide a deletion that
			// has already happened; the method returns "1" in either case.
			logger.error("insertDatas方法记录日志异常："+ e.getMessage(), e);
		}
		return "1";
	}
}
