/*
 * Manages posts and the rights attached to them, and keeps the post caches in step. Write
 * operations take a connection from the dao and turn off auto-commit. They run every post-right
 * delete and insert on that one connection, commit, and then refresh the "USERPOST" cache or the
 * POSTRIGHT cache group. Read operations delegate to PostDao, some with an AuthOrgFilter built
 * from the logged-in user's org code and the N_AUTHORG of the SafeData found for a function code.
 * Right-changing methods also pass the removed and added rows to RightLogUtil, in a separate try
 * so a logging failure never changes the result.
 */
package com.brabelor.fast.right.post.service;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.post.dao.PostDao;
import com.brabelor.fast.right.post.dao.PostRightDao;
import com.brabelor.fast.right.post.dao.PostRightSqlbuilder;
import com.brabelor.fast.right.post.dao.PostSqlBuilder;
import com.brabelor.fast.right.right.service.FastFunRightService;
import com.brabelor.fast.right.right.service.RightLogUtil;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheUnrefresh;
import com.brabelor.framework.api.cache.assist.DefaultCacheRefresh;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.anotation.CacheReload;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;
import com.brabelor.right.service.IFastFunRightService;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * <p>Title:PostService</p>
 *
 * <p>Description:岗位服务</p>
 *
 */
@DefaultCacheRefresh(group = CacheGroup.POSTRIGHT)
public class PostService extends ServiceBus<PostService> implements IPostNewService {

	private PostDao serviceDao = null;
	/**
	 * Post-right rows are handled by a second dao on the same pool; its methods take the caller's
	 * Connection so they join the caller's transaction.
	 */
	private PostRightDao postRightDao = null;
	private IFastFunRightService fastFunRightService = null;

	public PostService() {
		fastFunRightService = new FastFunRightService();
		this.serviceDao = new PostDao(DbPoolFactory.getInstance().getPool(),
				new PostSqlBuilder());
		// The inherited dao field points at the same PostDao, so loadNewConnection,
		// releaseConnection and the unique-error lookup below all use the post dao.
		this.dao = serviceDao;
		this.postRightDao = new PostRightDao(DbPoolFactory.getInstance()
				.getPool(), new PostRightSqlbuilder());
	}

	/**
	 * 根据ID删除岗位，同时删除岗位权限
	 * @param pojoList
	 * @return String
	 */
	@DefaultDataCheck
	@Override
	public String deleteById(List<BasePojo> pojoList) {

		String retInfo = "";
		Connection conn = null;

		try {
			conn = dao.loadNewConnection();
			// Auto-commit is off so that nothing from the loop is committed until every post and
			// its rights have been deleted.
			conn.setAutoCommit(false);

			for (BasePojo pojo : pojoList) {
				this.serviceDao.deleteById(pojo, conn);
				// Each pojo must be a Post; a failed cast lands in the catch after that post's row
				// delete has already run on the uncommitted connection.
				Post post = (Post) pojo;
				this.postRightDao.deletePostRigthByPostCode(post, conn);
			}

			conn.commit();
			conn.setAutoCommit(true);
			// The delete record is saved only after the commit, and its text is then turned into
			// the returned delete message.
			retInfo = this.saveDelRecord(pojoList);
			retInfo = getDelInfo(retInfo);

		} catch (Exception ex) {

			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeDelErr, menuId);
			this.logger.error(ex.getMessage());
			// Only the message is carried into the ServiceException; the finally block still
			// releases the connection.
			throw new ServiceException(ex.getMessage());

		} finally {

			if (null != conn) {
				dao.releaseConnection(conn);
			}
			// Running in finally means the USERPOST cache is refreshed after a failed delete as
			// well as a successful one.
			CacheManager.getInstance().refresh("USERPOST");
		}

		return retInfo;
	}

	/**
	 * 批量更新岗位权权限
	 * 1、批量删除
	 * 2、批量新增
	 * @param postRigths 待新增岗位权限数据
	 * @param targetPostCodes 需要删除原有权限的目标岗位
	 * @param targetFunCodes 需要删除的权限的菜单范围
	 * @throws Exception
	 */
	@DefaultDataCheck
    @CacheReload
	@Override
	public void updatePostRightBatch(List<BasePojo> postRigths, List<String> targetPostCodes, List<String> targetFunCodes) throws Exception {
		Connection conn = null;
		try {
			conn = dao.loadNewConnection();
			// The target posts' rights within the given menu range are deleted first and the new
			// rows inserted after, in one transaction, so the post's rights are replaced rather
			// than added to.
			conn.setAutoCommit(false);
			//删除该岗位的权限
			this.postRightDao.deletePostRigthtBatch(targetPostCodes, targetFunCodes, conn);
			//新增岗位的权限
			this.postRightDao.insert(postRigths, conn);
			conn.commit();
			conn.setAutoCommit(true);
			// The whole POSTRIGHT cache group is reloaded only when the commit above succeeded.
			CacheManager.getInstance().getCache(CacheGroup.POSTRIGHT).reloadData();
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			if (null != conn) {
				dao.releaseConnection(conn);
			}
		}
	}
	
	/**
	 * 保存岗位设置（同时新增和保存）
	 * 1、先查出已有权限(后面记录变更日志用)
	 * 2、更新权限前先删除所有已有权限(即：岗位权限保存策略是：全量覆盖)
	 * 3、保存权限(返回新记录的id)
	 * 4、岗位权限变更日志
	 * @param post 岗位
	 * @param postRigths 待新增岗位权限(全量)
	 * @param targetFunCodes 岗位原有权限范围菜单
	 */
	@DefaultDataCheck
	@CacheReload
	@OperLog(Ignore=true)
	@CacheUnrefresh(group = CacheGroup.POSTRIGHT)
	@Override
	public String updatePostAndRigths(Post post, List<BasePojo> postRigths, List<String> targetFunCodes) {
		String retInfo = "";
		Connection conn = null;
		//为日志适配
    	String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		// Rows are read before they are deleted so the change log can show what was removed; the
		// value stays null if the failure comes before this read.
		List<PostRight> delDatas = null; //删除的已有权限(记录变更日志用)
		// Stays null unless the insert ran, which tells the finally block whether there are
		// database ids to copy.
		List<String> ids = null; //新增权限的id
		try {
			conn = dao.loadNewConnection();
			conn.setAutoCommit(false);
			//获取删除的数据(记录变更日志用)
			delDatas = this.postRightDao.getDeletePostRigthByPostCodeAndTargetFun(post, conn, targetFunCodes);
			//删除该岗位的已有权限
			this.postRightDao.deletePostRigthByPostCodeAndTargetFun(post, conn, targetFunCodes);
			
			//追加删除功能菜单分类为岗位配置权限范围的菜单权限
			String[] outFunCodes = this.getOutSysFunCodes(post.getC_FUN_CLS(), targetFunCodes);
			// A null result means the post has no C_FUN_CLS, no target list was given, or its apps
			// have no menus, and the extra delete is skipped. An empty array is not null, so the
			// dao calls still run with no codes.
			if (null != outFunCodes) {
				//获取已有权限(加到需删除的集合)
				delDatas.addAll(this.postRightDao.getDeletePostRigthByPostCodeForFuns(post, outFunCodes, conn));
				//删除
				this.postRightDao.deletePostRigthByPostCodeForFuns(post, outFunCodes, conn);
			}
			
			//新增权限并获取新增权限的id(用于后面日志变更适配与数据库记录一致)
			ids = this.postRightDao.insert(postRigths, conn);
			// The commit covers both deletes and the insert; retInfo is set only after it, so on
			// failure the log receives an empty result text.
			conn.commit();
			conn.setAutoCommit(true);
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
			
		} catch (Exception ex) {
			String errorMess = "";
			// ORA-00001 is Oracle's unique-constraint violation, mapped to a duplicate-key
			// message. A failed date check gets the date message, and anything else gets the
			// generic save error.
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")){
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(
						ex.getMessage(), this.dao, post);
			} else if (ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! ")){
				errorMess = ReturnInfoGenerator.getDateErrStr();
			} else {
				errorMess = ReturnInfoGenerator.getOperErrMsg(
						MvcConstant._CodeSaveErr, menuId);
			}
			// The original exception is kept as the cause, with the user-facing text beside it.
			throw new ErrorMessageException(ex, errorMess);
		} finally {
			if (null != conn) {
				dao.releaseConnection(conn);
			}
			
			// Caches are refreshed only when the service's SafeData has N_CHECK of 0, and this
			// check runs after failures too. POSTRIGHT is refreshed just for this post's code.
			boolean refreshCache = this.getSafeData().getN_CHECK() == 0;
			if(refreshCache){
				//刷新岗位缓存、岗位权限缓存
				CacheManager.getInstance().refresh("USERPOST");
				List<String> postCodeList = new ArrayList<String>();
				postCodeList.add(post.getC_POST_CODE());
				CacheManager.getInstance().refreshByIds(CacheGroup.POSTRIGHT.toString(), postCodeList);
			}
			
            // Logging has its own try, so its errors are only logged and never replace the return
            // value or a thrown ErrorMessageException.
            try {
            	//数据库记录的ID记到新增日志数据里
            	if (ids != null && ids.size() == postRigths.size()) {
            		for (int i = 0; i < ids.size(); i++) {
            			postRigths.get(i).setId(ids.get(i));
            		}
            	}
            	//记录岗位权限变更日志
            	String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
				RightLogUtil.logPostRights(this, delDatas, postRigths, retInfo, this.menuId, this.menuId, methodName, startTime);
            } catch (Exception e) {
            	
            	logger.error("updatePostAndRigths方法记录日志异常：" + e.getMessage(), e);
            }
		}
		return retInfo;
	}

	/**
	 * 找到C_FUN_CLS字段值对应应用下、且在targetFunCodes中的菜单编号
	 * @param C_FUN_CLS
	 * @param targetFunCodes
	 * @return
	 */
	private String[] getOutSysFunCodes(String C_FUN_CLS, List<String> targetFunCodes) {
		// Returns null rather than an empty array, so callers must null-check.
		if (StringUtil.IsNullOrEmpty(C_FUN_CLS) || null == targetFunCodes) {
			return null;
		}
		// Codes are split on commas without trimming: "A,B" gives A and B, but "A, B" gives " B".
		String[] appCodes = C_FUN_CLS.split(",");
		//获取岗位管辖的所有菜单
		List<SysFun> sysFuns = this.fastFunRightService.queryByAppCodes(appCodes);
		if (null != sysFuns && sysFuns.size() > 0) {
			List<SysFun> _sysFuns = new ArrayList<>();
			for (SysFun sysFun : sysFuns) {
				// Keeps only the menus of the post's apps that are also in the target list. With
				// apps holding F1, F2 and F3 and targets [F2, F9], the result is [F2].
				if (targetFunCodes.contains(sysFun.getC_FUN_CODE())) {
					_sysFuns.add(sysFun);
				}
			}
			String[] funCodes = new String[_sysFuns.size()];
			for (int i = 0; i < _sysFuns.size(); i++) {
				funCodes[i] = _sysFuns.get(i).getC_FUN_CODE();
			}
			return funCodes;
		}
		return null;
	}

	/**
	 * 验证岗位审核状态，对于未审核的，则修正，并保持一致
	 * @param postCode
	 * @return
	 */
	@OperLog(Ignore=true)
	@Override
	public String checkPostCheckState(String postCode) {
		String result = "";
		result = this.serviceDao.checkPostCheckState(postCode);
		// Check-state changes can alter what users see for their posts, so USERPOST is refreshed
		// after the dao call.
		CacheManager.getInstance().refresh("USERPOST");
		return result;
	}

	/**
	 * 获取最新审核时间的岗位设置时间
	 * @param userCode
	 * @return
	 */
	@Override
	public String getPostNewCheckTimeByUser(String userCode) {
		try {
			// Any dao exception is wrapped in ServiceException.
			return this.serviceDao.getPostNewCheckTimeByUser(userCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	/**
	 * 根据用户编号获取岗位
	 */
	@Override
	public List<Post> getPostByUser(String userCode) throws ServiceException {
		
		try {
			return this.serviceDao.getPostByUserSysDate(userCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	/**
	 * 根据用户编号获取岗位
	 */
	@Override
	public List<Post> getPostByUserAndAuthOrg(String userCode)
			throws ServiceException {
		
		try {
			// The filter always uses the fixed function code "PostManager", unlike
			// queryPostByPostCodes, which uses the current menuId.
			AuthOrgFilter postFilter = this
					.getAuthOrgFilter("PostManager");
			return this.serviceDao.getPostByUserSysDate(userCode,postFilter);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * 根据登录用户获取登录用户允许的存在用户的岗位
	 */
	@Override
	public List<Post> getPostSourceByUser(String userCode)
			throws ServiceException {
		
		try {
			return this.serviceDao.getPostSourceByUser(userCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	/**
	 * 按条件查询岗位
	 * @param map
	 * @return
	 */
	@Override
	public List<BasePojo> queryPosts(HashMap<String, Object> map){
		// When the caller gives no N_AUTHORG, it comes from the SafeData of pageFunCode, or is 0
		// when there is no pageFunCode or no SafeData. It is written back into the caller's map,
		// which must not be null.
		if(null==map.get("N_AUTHORG")){
			int N_AUTHORG = 0;
			if(null!=map.get("pageFunCode")){
				String pageFunCode = (String)map.get("pageFunCode");
				
				//通过功能代码直接查询组织权限N_AUTHORG的值
				ISafeDataDataService safeDataService = HttpServiceFactory.getInstance().createService(ISafeDataDataService.class);    
					SafeData safeData = safeDataService.getByFunCode(pageFunCode);
					if(null!=safeData){
						N_AUTHORG = safeData.getN_AUTHORG();
				}
			}
			//添加组织权限N_AUTHORG参数
			map.put("N_AUTHORG",N_AUTHORG);
		}
		return serviceDao.queryByCondition(map, Post.class);
	}
	
	/**
	 * 根据岗位编号获取岗位实体信息
	 * @param postCode
	 * @return
	 */
	@Override
	public Post queryPostByCode(String postCode) {
		return this.serviceDao.queryPostByCode(postCode);
	}

	/**
	 * 获取岗位 增加 组织权限  组织权限控制
	 * @param postCodeList
	 * @return
	 */
	@Override
	public List<Post> queryPostByPostCodes(List<String> postCodeList)
	{
		// The org filter is keyed by this service's menuId.
		AuthOrgFilter filter = this.getAuthOrgFilter(this.menuId);
		return this.serviceDao.queryPostByPostCodes(postCodeList,filter);
	}

	/**
	 * 根据组织机构编码获取岗位
	 * @param authOrgCode
	 * @return
	 */
	@Override
	public List<Post> queryPostsByAuth(String authOrgCode) {
		return this.serviceDao.queryPostsByAuth(authOrgCode);
	}

	/**
	 * 岗位服务浏览服务提供岗位信息的方法
	 * @param postCodeList
	 * @return
	 */
	@Override
	public List<Post> queryBrowsePostByPostCodes(List<String> postCodeList) {
		return this.serviceDao.queryBrowsePostByPostCodes(postCodeList);
	}

	@Override
	public void setPostAuthOrg(String postCode, String authOrgCode) throws Exception {
		// An empty post code or org code makes this a silent no-op.
		if (StringUtil.IsNullOrEmpty(postCode) || StringUtil.IsNullOrEmpty(authOrgCode)) {
			return;
		}
		this.serviceDao.setPostAuthOrg(postCode, authOrgCode);
	}

	/**
	 * 浏览可见的岗位
	 * @param funCode
	 * @return
	 */
	protected AuthOrgFilter getAuthOrgFilter(String funCode) {
    	// Combines the logged-in user's org code with the N_AUTHORG configured for funCode;
    	// N_AUTHORG falls back to 0 when no SafeData exists.
    	String userCode = YssContextFactory.getInstance().getLogInfo().getLoggingUserCode();
    	
    	//通过用户编码获取所在机构编码
    	IUserDataService userDataService = HttpServiceFactory.getInstance().createService(IUserDataService.class);    
		String authOrgCode = userDataService.getOrgCodeByUserCode(userCode);
    	
        ISafeDataDataService safeDataService = HttpServiceFactory.getInstance().createService(ISafeDataDataService.class);   
        SafeData safeData = safeDataService.getByFunCode(funCode);
        int N_AUTHORG = 0;
        if (null != safeData) {
            N_AUTHORG = safeData.getN_AUTHORG();
        }
        
        //设置浏览权限过滤器
        AuthOrgFilter filter = new AuthOrgFilter();
        filter.setAuthOrgCode(authOrgCode);
        filter.setFunCode(funCode);
        filter.setN_AUTHORG(N_AUTHORG);
		return filter;
	}



    @Override
    public String unAuditById(BasePojo pojo) {
        String result = "";
        // Each audit and unaudit override delegates to the base class, then refreshes USERPOST; if
        // the base call throws, no refresh happens.
        result = super.unAuditById(pojo);
        CacheManager.getInstance().refresh("USERPOST");
		return result;
	}

	@Override
    public String unAuditById(List<BasePojo> pojoList) {
        String result = "";
        result = super.unAuditById(pojoList);
        CacheManager.getInstance().refresh("USERPOST");
        return result;
	}

	@Override
    public String auditById(BasePojo pojo) {
        String result = "";
        result = super.auditById(pojo);
        CacheManager.getInstance().refresh("USERPOST");
		return result;
	}

	@Override
    public String auditById(List<BasePojo> pojoList) {
        String result = "";
        result = super.auditById(pojoList);
        CacheManager.getInstance().refresh("USERPOST");
		return result;
	}

	/**
	 * 复制权限到新的岗位
     * 根据目标岗位插入新的岗位,并复制目标岗位的权限到新的岗位上
     * 
	 * @param fromPostCode 目标岗位
	 * @param newPostList 欲新增的岗位 
	 * @return 返回操作结果信息
	 */
	@Override
	public String copyRightToNewPost(String fromPostCode, List<Post> newPostList) {
	    
		String operRes = "";
		Connection conn = null;
		// When the PostManager function has N_CHECK of 0, the copied rights are created already
		// audited.
		boolean autoAudit = false; //自动审核标志
    	String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		List<BasePojo> postRigths = null;
		
		 ISysFunService sysFunService = YssServiceFactory
	                .getInstance()
	                .createService(
	                        ISysFunService.class);
		try {
			
		    SysFun sysFun = sysFunService.getFunByCode("PostManager");
			if (sysFun != null && sysFun.getN_CHECK() == 0) {
				autoAudit = true;
			}
			
			//插入岗位并复制权限
			conn = serviceDao.insertNewPostFromCopyAction(newPostList);
			postRigths = this.postRightDao.copyRightToPost(conn,
					fromPostCode, newPostList, autoAudit);
			operRes = ReturnInfoGenerator.getUpdateOKStr(menuId);
		} catch (Exception e) {
			// Errors are not rethrown: the transaction is ended on the connection and an error
			// text is returned instead.
			DbFun.endTransFinal(conn, true);
			operRes = ReturnInfoGenerator.getOperErrMsg(
					MvcConstant._CodeSaveErr, menuId);
		} finally {
			// Released in finally whether the copy succeeded or not.
			DbFun.releaseConnection(conn);
			
            try {
                //记录岗位权限变更日志
            	String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
				// No deleted rows are logged because the new posts had no earlier rights;
				// postRigths is null when the copy failed.
				RightLogUtil.logPostRights(this, null, postRigths, operRes, this.menuId, this.menuId, methodName, startTime);
            } catch (Exception e) {
                
            	logger.error("copyRightToNewPost方法记录日志异常：" + e.getMessage(), e);
            }
		}
		
	    return operRes;
	}

    @Override
    public List<String> getExistPostCodes() {
        return this.serviceDao.getExistPostCodes();
    }
	
}
