/*
 * Reads and maintains which posts a user holds, the user's per-function right edits on those
 * posts, and authorizations, combining functions from the database with functions returned by
 * fastFunRightService. Tree queries resolve a post list, run one PostRightCallable per post on a
 * short-lived thread pool and merge the results. They then attach edits, operation values and
 * audit info, and can filter to selected rights or expand each right into one row per operation.
 * Writes take a connection from dao with auto-commit off, delete and then insert rows, and commit;
 * the save helpers report failure when an insert count differs. Write paths refresh the USERPOST
 * cache in finally, and most also log old and new rows through RightLogUtil.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.post.dao.PostDao;
import com.brabelor.fast.right.post.dao.PostRightDao;
import com.brabelor.fast.right.post.dao.PostRightSqlbuilder;
import com.brabelor.fast.right.post.dao.PostSqlBuilder;
import com.brabelor.fast.right.post.dao.ReplacePostDetailDao;
import com.brabelor.fast.right.post.dao.ReplacePostDetailSqlbuilder;
import com.brabelor.fast.right.right.admin.RightCommonAdmin;
import com.brabelor.fast.right.right.admin.UserPostRightAdmin;
import com.brabelor.fast.right.right.dao.AuthorizationDao;
import com.brabelor.fast.right.right.dao.AuthorizationSqlBuilder;
import com.brabelor.fast.right.right.dao.UserPostDao;
import com.brabelor.fast.right.right.dao.UserPostRightDao;
import com.brabelor.fast.right.right.dao.UserPostRightSqlbuilder;
import com.brabelor.fast.right.right.dao.UserPostSqlbuilder;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.right.pojo.Authorization;
import com.brabelor.fast.right.support.right.pojo.FunOperValue;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.pojo.RightQueryRes;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostEdit;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.fast.right.thread.PostRightCallable;
import com.brabelor.fast.right.thread.PostRightCallableRes;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.AuditablePojoUtil;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;
import com.brabelor.right.service.IFastFunRightService;

import java.math.BigInteger;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Holds no per-request state of its own; every field is set once in the constructor and then
 * shared by all calls, including the worker tasks that receive three of the DAOs.
 */
public class UserPostRightService extends ServiceBus<UserPostRightService> 
											implements IUserPostRightService {
	/**
	 * The DAOs below are built over one shared pool. postRightDao, userPostRightDao and
	 * authorizationDao are also handed to every PostRightCallable, so worker threads use them at
	 * the same time.
	 */
	private PostRightDao postRightDao = null;
	private UserPostRightDao userPostRightDao = null;
	private PostDao postDao;
	private ReplacePostDetailDao replacePostDetailDao = null;
	private RightCommonAdmin rightCommonAdmin;
	private UserPostDao userPostDao = null;
	private AuthorizationDao authorizationDao = null;
	/**
	 * Source of the functions that are not read through userPostRightDao. The code calls them out
	 * functions (outFunMap, outFunCodes) and merges them into queries and operation sums.
	 */
	private IFastFunRightService fastFunRightService = null;
	
	/**
	 * Each DAO is paired with its own SQL builder but takes the same pool from DbPoolFactory.
	 */
	public UserPostRightService() {
		fastFunRightService = new FastFunRightService();
		userPostRightDao = new UserPostRightDao(DbPoolFactory.getInstance().getPool(), 
											new UserPostRightSqlbuilder());
		postRightDao = new PostRightDao(DbPoolFactory.getInstance().getPool(),
																new PostRightSqlbuilder());
		userPostDao = new UserPostDao(DbPoolFactory.getInstance().getPool(),
																new UserPostSqlbuilder());
		replacePostDetailDao = new ReplacePostDetailDao(DbPoolFactory.getInstance().getPool(), 
				new ReplacePostDetailSqlbuilder());
		postDao = new PostDao(DbPoolFactory.getInstance().getPool(),
								new PostSqlBuilder());
		authorizationDao = new AuthorizationDao(DbPoolFactory.getInstance().getPool(),
								new AuthorizationSqlBuilder());
		rightCommonAdmin = new RightCommonAdmin();
		// Points the dao field at userPostRightDao, so loadNewConnection and releaseConnection in
		// the write methods use this DAO.
		this.dao = userPostRightDao;
	}

	/**
	 * Delegates directly; postCodes is passed on unchanged, so any format rule is set by the DAO.
	 */
	@Override
	public List<UserPostRight> queryUserPostRightByUser(String c_USER_CODE,
			String postCodes) {
		return userPostRightDao.queryUserPostRightByUser(c_USER_CODE,
				postCodes);
	}

	@Override
	public List<OperValue> queryOperValues() {
		return postRightDao.queryOperValues();
	}
	/**
	 * Same source as queryOperValues but a separate DAO query. The tree results carry both lists:
	 * this one as operValues and the other as allOperValues.
	 */
	@Override
	public List<OperValue> queryBaseOperValues() {
		return postRightDao.queryBaseOperValues();
	}
	
	/**
	 * Casts each element to Post, so a list holding any other BasePojo throws ClassCastException.
	 * The returned list is a new one, and the input is left unchanged.
	 */
	private List<Post> convertToPosts(List<BasePojo> basePojos){
		List<Post> posts = new ArrayList<Post>();
		for(BasePojo basePojo:basePojos){
			posts.add((Post)basePojo);
		}
		return posts;
	}
	/**
	 * Result rows are the database's checked post rights for postCodes, plus the rights of the out
	 * functions. The second query gets null in place of postCodes, so out-function rows are not
	 * narrowed to the requested posts.
	 */
	@Override
	public QueryRes queryCheckedPostRights(String postCodes) {
		List<BasePojo> postRights = postRightDao.queryCheckedPostRights(postCodes);
		Map<String,SysFun> outFunMap = getOutFunMap();
		// When fastFunRightService returns null or no functions, only the database rows are
		// returned.
		if(null != outFunMap && outFunMap.keySet().size() > 0){
			String[] outFunCodes = new String[outFunMap.keySet().size()];
			outFunMap.keySet().toArray(outFunCodes);
			// Passes the codes as an array sized to the key set, together with the map itself, so
			// the DAO can look up each SysFun by code.
			List<BasePojo> outFunPostRights = postRightDao.queryCheckedPostRightsForFun(null, outFunCodes,outFunMap);
			if(null != outFunPostRights){
				postRights.addAll(outFunPostRights);
			}
		}
		
		// The head keys come from the list definition registered for menuId in the app context of
		// this bundle.
		Context context = YssContextFactory.getInstance().getAppContext(bundleContext.getAppCode());
		ListHeadDtl listHeadInfo = context.getListHeadMap(menuId);
		QueryRes queryRes = new QueryRes();
		queryRes.setDataList(postRights);
		queryRes.setHeadKeyList(listHeadInfo.getHeadKeyList());
		queryRes.setMenuId(menuId);
		return queryRes;
	}
	
	/**
	 * Keys every checked function by its code. If two rows share a code, the later one wins. A
	 * null filter is passed, so no organisation filter applies.
	 */
	private Map<String,SysFun> getFunMap(){
		List<SysFun> sysFuns = userPostRightDao.queryCheckedFuns(null);
		Map<String,SysFun> map = new HashMap<String,SysFun>();
		for(SysFun sysFun:sysFuns){
			map.put(sysFun.getC_FUN_CODE(), sysFun);
		}
		return map;
	}
	
	/**
	 * Returns out-function codes whose name contains funName; an empty or null funName keeps every
	 * function. funClss goes to the service as given, null included. Returns null when the service
	 * does, and callers then skip the merge.
	 */
	private List<String> getOutFunCodeByCond(String funName,String[] funClss){
		List<SysFun> outSysFuns = fastFunRightService.queryByAppCodes(funClss);
		if(null != outSysFuns){
			List<String> funCodes = new ArrayList<String>();
			for(SysFun sysFun:outSysFuns){
				if(StringUtil.IsNullOrEmpty(funName)){
					funCodes.add(sysFun.getC_FUN_CODE());
					continue;
				}
				// contains is case-sensitive and matches a substring. For example, funName "Post"
				// keeps a function named "UserPost" but not one named "userpost".
				if(sysFun.getC_FUN_NAME().contains(funName)){
					funCodes.add(sysFun.getC_FUN_CODE());
				}
			}
			return funCodes;
		}
		return null;
	}
	
	/**
	 * Maps each target code that is an out function to that function's name. Later, edits that
	 * lack a name have their C_FUN_NAME filled from this map. Returns null when there is no
	 * out-function map.
	 */
	private Map<String,String> getOutFunNameMap(List<String> targetFunCodes,Map<String,SysFun> outFunMap){
		if(null == outFunMap){
			return null;
		}
		Map<String,String> targetOutFunNameMap = new HashMap<String,String>();
		for(String targetFunCode:targetFunCodes){
			if(outFunMap.keySet().contains(targetFunCode)){
				String funName = outFunMap.get(targetFunCode).getC_FUN_NAME();
				targetOutFunNameMap.put(targetFunCode, funName);
			}
		}
		return targetOutFunNameMap;
	}
	
	/**
	 * Builds the target function codes from the request map. C_FUN_NAME is a name filter, and
	 * ARRAY_C_DV_FUN_CLS is a comma-separated class list. A null map leaves both filters null.
	 */
	private List<String> getSysFunsByConf(Map<String, String> map,Map<String,SysFun> funMap,Map<String,SysFun> outFunMap){
		String funName = null;
		String[] funClss = null;
		if(null != map){
			funName = map.get("C_FUN_NAME");
			String funClsStr = map.get("ARRAY_C_DV_FUN_CLS");
			// An empty class string leaves funClss null rather than an array holding one empty
			// string.
			if(!StringUtil.IsNullOrEmpty(funClsStr)){
				funClss = funClsStr.split(",");
			}
		}
		// Database matches come first and out-function matches follow. Then the parents of all of
		// them are appended, so a parent shows in the result even when its own name or class does
		// not match.
		List<String> list = userPostRightDao.queryCheckedFunCodesByConf(funName, funClss);
		
		// The same name and class filters apply to out functions.
		List<String> outList = getOutFunCodeByCond(funName, funClss);
		if(null != outList){
			list.addAll(outList);
		}
		// add all parent function codes of the matched functions
		getFunCodePList(list,list,funMap,outFunMap);

		return list;
	}
	// recursively collects the parent codes of funCodePList into list
	private void getFunCodePList(List<String> list,List<String> funCodePList,Map<String,SysFun> funMap,Map<String,SysFun> outFunMap){
		// Collects the parent code of each code at this level, then recurses on those parents. For
		// example, with A→P and B→P and P→R, the list gains P,P and then R,R, so duplicates are
		// expected. Recursion ends only when a level yields no code found in either map, so the
		// top parent code must not itself be a key.
		List<String> _funCodePList = new ArrayList<String>();
		for(String funCode:funCodePList){
			if(funMap.containsKey(funCode)){
				String funCodeP = funMap.get(funCode).getC_FUN_CODE_P();
				_funCodePList.add(funCodeP);
			}
			// A code present in both maps adds both of its parents, which may be the same code
			// twice.
			if(outFunMap.containsKey(funCode)){
				String funCodeP = outFunMap.get(funCode).getC_FUN_CODE_P();
				_funCodePList.add(funCodeP);
			}
		}
		
		// _funCodePList is never null here; the size test is what stops the recursion.
		if(null != _funCodePList && _funCodePList.size() > 0){
			list.addAll(_funCodePList);
			getFunCodePList(list,_funCodePList,funMap,outFunMap);
		}
	}
	/**
	 * Keys the out functions by code, with the later entry winning on duplicates. Returns null
	 * when the service returns null, and callers test for that before using the map.
	 */
	private Map<String,SysFun> getOutFunMap(){
		List<SysFun> outSysFuns = fastFunRightService.queryByAppCodes(null);
		if(null != outSysFuns){
			Map<String,SysFun> map = new HashMap<String,SysFun>();
			for(SysFun sysFun:outSysFuns){
				map.put(sysFun.getC_FUN_CODE(), sysFun);
			}
			return map;
		}
		return null;
	}

	
	/**
	 * Resolves the post list and then loads rights for each post. An empty or null postCodes means
	 * all posts come from IPostNewService. Otherwise the comma-separated codes are looked up
	 * through postDao under the filter. The codes of the resolved posts are stored on the result
	 * as userPostCodes.
	 */
	private PostRightCallableRes queryCheckedPostRightsTreePojos(String c_USER_CODE, String postCodes,
			AuthOrgFilter filter,Map<String, String> map) {
		List<Post> postList = new ArrayList<Post>();
		
		if(StringUtil.IsNullOrEmpty(postCodes)){
			
			HashMap<String,Object>  postParam = new HashMap<String, Object>();
			// The query map always carries SearchAudit with an empty value. N_AUTHORG is added
			// only when a filter is given, so callers that pass a null filter get posts without
			// that key.
			postParam.put("SearchAudit", "");
			if(null != filter){
				postParam.put("N_AUTHORG", filter.getN_AUTHORG());				
			}
			
			postList =  convertToPosts(YssServiceFactory.getInstance()
					.createService(IPostNewService.class).queryPosts(postParam));
		}else{
			// The split does no trimming. "P1, P2" produces "P1" and " P2", and the second code is
			// sent with its leading space.
			String[] postcodeArray = postCodes.split(",");
			List<String> postCodeList = new ArrayList<String>();
			for (String postCode : postcodeArray) {
				postCodeList.add(postCode);
			}
			postList = postDao.queryPostByPostCodes(postCodeList,filter);
		}
		
		// params may be null. The browse and cache paths pass null, and then no name or class
		// filter narrows the target function codes.
		PostRightCallableRes res = getPostRightCallableRes(c_USER_CODE, postList,map);
		
		// userPostCodes holds the codes of the posts actually resolved, which can be fewer than
		// requested once the organisation filter has removed some.
		if (null != postList) {
			List<String> userPostCodes = new ArrayList<String>();
			
			for (Post post : postList) {
				userPostCodes.add(post.getC_POST_CODE());
			}
			res.setUserPostCodes(userPostCodes);
		}
		
		return res;
	}
	
	private PostRightCallableRes getPostRightCallableRes(
			String c_USER_CODE, List<Post> postList,Map<String, String> params) {
		// A new pool of 8 threads is created on every call and is shut down after every future
		// has been read, or as soon as one task fails. Each post is loaded by its own
		// callable, and all callables receive the same map and target list instances.
		ExecutorService executorService = Executors.newFixedThreadPool(8);
		
		List<Future<PostRightCallableRes>> futures = new ArrayList<Future<PostRightCallableRes>>();
		
		// Both function maps and the target codes are computed once before any task is submitted,
		// and every task gets the same instances.
		Map<String,SysFun> funMap = getFunMap();
		Map<String,SysFun> outFunMap = getOutFunMap();
		
		List<String> targetFunCodes = getSysFunsByConf(params,funMap,outFunMap);
		// Computed alongside the target codes so that later steps can fill in missing out-function
		// names on edits without querying again.
		Map<String,String> targetOutFunNameMap = getOutFunNameMap(targetFunCodes,outFunMap);
		for (Post post : postList) {
			PostRightCallable callable = new PostRightCallable(postRightDao,
					userPostRightDao, authorizationDao,
					post, c_USER_CODE,funMap,outFunMap,targetFunCodes);			
			futures.add(executorService
					.submit(callable));
		}
		// The target codes and name map are set even when postList is empty, so callers always see
		// them.
		PostRightCallableRes res = new PostRightCallableRes();
		res.setTargetFunCodes(targetFunCodes);
		res.setTargetOutFunNameMap(targetOutFunNameMap);
		
		// Results are merged in submission order, so the combined lists follow postList order. A
		// post whose task throws is logged and the whole call fails.
		for (Future<PostRightCallableRes> future : futures) {
			PostRightCallableRes cRes;
			try {
				// get blocks until this post's task finishes, so total time depends on the slowest
				// tasks and not on the order they complete in.
				cRes = future.get();
				// Tasks that return null or empty lists add nothing to the merged result.
				if (cRes.getPostRights() != null
						&& cRes.getPostRights().size() > 0) {
					res.addPostRights(cRes.getPostRights());
				}
				if (cRes.getUserPostRights() != null
						&& cRes.getUserPostRights().size() > 0) {
					res.addUserPostRights(cRes.getUserPostRights());
				}
				
			} catch (Exception e) {
				logger.error(e.getMessage());
				executorService.shutdown();
				throw new ServiceException(e);
			}
		}
		executorService.shutdown();
		return res;
	}
	
	/**
	 * Looks up posts through the browse query, with no organisation filter and no target-function
	 * filter. postCodes must not be null, because split is called on it directly.
	 */
	private PostRightCallableRes queryCheckedBrowseRightsTreePojos(String c_USER_CODE, String postCodes) {
		List<Post> postList = new ArrayList<Post>();
		String[] postcodeArray = postCodes.split(",");
		List<String> postCodeList = new ArrayList<String>();
		for (String postCode : postcodeArray) {
			postCodeList.add(postCode);
		}
		postList = postDao.queryBrowsePostByPostCodes(postCodeList);
		
		return getPostRightCallableRes(c_USER_CODE, postList,null);
	}
	
	/**
	 * Returns postRights unchanged when showType is empty, when there are no rights or edits, or
	 * when showType is anything other than "Selected" (case-insensitive). In Selected mode it
	 * keeps the rights whose effective value shares a bit with the right's own value, then adds
	 * their ancestors. As a side effect it replaces queryRes's edits with only those of the kept
	 * rows.
	 */
	private List<PostRight> filterRightByShowType(
			List<PostRight> postRights, RightQueryRes queryRes,String showType) {
		List<UserPostRight> userPostRights = queryRes.getUserPostRights();
		List<UserPostRight> userEdits = queryRes.getUserPostEdits();
				
		if(StringUtil.IsNullOrEmpty(showType)){
			return postRights;
		}
		if(null == postRights || null == userEdits){
			return postRights;
		}
		
		Map<String,UserPostRight> postFunEditMap = new HashMap<String,UserPostRight>();
		for (UserPostRight userEdit : userEdits) {
			// Edits are keyed by "post,function", with the later edit winning for a repeated key.
			// The same key format is used for parentMap below.
			postFunEditMap.put(userEdit.getC_POST_CODE()+","+userEdit.getC_FUN_CODE(), userEdit);
		}
		
		if ("Selected".equalsIgnoreCase(showType)) {
			List<PostRight> filterPostRights = new ArrayList<PostRight>();
			List<UserPostRight> filterUserEdits = new ArrayList<UserPostRight>();
			
			// parentMap holds every right, kept or not, so the ancestor walk can find parents that
			// failed the bit test themselves.
			Map<String, PostRight> parentMap = new HashMap<String,PostRight>();
			List<String> parentPostRightKeys = new ArrayList<String>();
			for (PostRight postRight:postRights) {
				String key = postRight.getC_POST_CODE() + ","+postRight.getC_FUN_CODE();
				parentMap.put(key, postRight);
				// A right with no matching user row starts from zero, so only an edit can select
				// it.
				BigInteger checkedValue = BigIntegerUtil.bigZero ;
				if(null != userPostRights){
					// The match is case-insensitive and stops at the first hit; setListPostRights
					// instead lets the last hit win.
					for (UserPostRight userPostRight:userPostRights) {
						if(userPostRight.getC_POST_CODE().equalsIgnoreCase(postRight.getC_POST_CODE()) && 
							userPostRight.getC_FUN_CODE().equalsIgnoreCase(postRight.getC_FUN_CODE())){
							checkedValue = userPostRight.getN_OPER_VALUE();
							break;
						}
					}
				}
				// a positive edit value grants the bits, a negative one revokes them
				UserPostRight userPostEdit = postFunEditMap.get(key);
				if(null != userPostEdit){
					BigInteger editValue = userPostEdit.getN_OPER_VALUE(); 
					if (BigIntegerUtil.isGreaterZero(editValue)) {
						checkedValue = checkedValue.or(editValue);
					}else{
						// Worked example: starting value 7 and edit -4. Then 4 is negated to -4,
						// not() gives ...11111011, and 7 AND that gives 3, which clears bit 4. An
						// edit of 8 instead gives 7 OR 8 = 15. An edit of 0 takes this branch, and
						// AND with not(0) = -1 leaves the value unchanged.
						checkedValue = checkedValue.and(editValue.negate().not());
					}
				}
				// For example, an effective value of 3 with a right value of 2 gives 2, so the
				// right is kept. A right value of 4 gives 0, so it is dropped.
				if (BigIntegerUtil.isGreaterZero(checkedValue.and(postRight.getN_OPER_VALUE()))) {
					filterPostRights.add(postRight);
					if(null != userPostEdit){
						filterUserEdits.add(userPostEdit);
					}
					
					// Queues the parent key for the ancestor walk. The parent row is added only if
					// it exists in parentMap.
					parentPostRightKeys.add(postRight.getC_POST_CODE() + ","+postRight.getC_FUN_CODE_P());
				}
			}
			queryRes.setUserPostEdits(filterUserEdits);
			// Ancestors are appended after all selected rows, so the list is not in tree order. A
			// parent shared by several children, or a parent that was itself selected, appears
			// more than once.
			getPostRightPList(filterPostRights,parentPostRightKeys,parentMap);
			
			return filterPostRights;
		} else {
			return postRights;
		}
	}
	
	/**
	 * Adds the row for each key found and queues that row's parent key, walking upward level by
	 * level. It stops when no key at a level is found, which includes reaching a parent code that
	 * has no row for that post.
	 */
	private void getPostRightPList(List<PostRight> filterPostRights, List<String> postRightKeys,Map<String,PostRight> parentMap){
		List<String> parentPostRightKeys = new ArrayList<String>();
		for (String postRightKey : postRightKeys) {
			if (parentMap.containsKey(postRightKey)) {
				PostRight postRight = parentMap.get(postRightKey);
				filterPostRights.add(postRight);
				parentPostRightKeys.add(postRight.getC_POST_CODE()+","+postRight.getC_FUN_CODE_P());
			}			
		}
		if(null != parentPostRightKeys && parentPostRightKeys.size() > 0){
			getPostRightPList(filterPostRights,parentPostRightKeys,parentMap);
		}
	}
	
	/**
	 * Reads showType, showMod, c_USER_CODE and c_POST_CODES from params, and passes params on as
	 * the name and class filter. The steps run in a fixed order. Edits must be on queryRes before
	 * filterRightByShowType reads and rewrites them, and the post rights and all-operation rights
	 * must be final before setListPostRights expands them.
	 */
	@Override
	public RightQueryRes queryCheckedPostRightsTree(HashMap<String, String> params) {
		
		String showType = params.get("showType");
		String showMod = params.get("showMod");
		String c_USER_CODE = params.get("c_USER_CODE");
		String postCodes = params.get("c_POST_CODES");
		
		// The organisation filter always comes from the safe-data settings of
		// "UserRightsAssignment", whatever menuId is.
		AuthOrgFilter filter = getAuthOrgFilter("UserRightsAssignment");
		Context context = YssContextFactory.getInstance().getAppContext(bundleContext.getAppCode());
		ListHeadDtl listHeadInfo = context.getListHeadMap(menuId);
		RightQueryRes queryRes = new RightQueryRes();

		PostRightCallableRes res = queryCheckedPostRightsTreePojos(c_USER_CODE, postCodes,filter,params);
		queryRes.setPostRights(res.getPostRights());

		queryRes.setHeadKeyList(listHeadInfo.getHeadKeyList());
		queryRes.setUserPostRights(res.getUserPostRights());
		queryRes.setOperValues(queryBaseOperValues());
		queryRes.setAllOperValues(queryOperValues());
		queryRes.setTargetFunCodes(res.getTargetFunCodes());
		
		List<String> userPostCodes = res.getUserPostCodes();
		if (null != userPostCodes) {
			// Edits are fetched with the requested postCodes, which may be empty, and then kept
			// only for posts that survived the organisation filter.
			List<UserPostRight> userAllEdits = queryUserPostEdit(c_USER_CODE,postCodes);
			
			List<UserPostRight> userEdits = new ArrayList<>();
			Map<String, String> targetOutFunNameMap = res.getTargetOutFunNameMap();
			for (UserPostRight userPostRight : userAllEdits) {
				if (userPostCodes.contains(userPostRight.getC_POST_CODE())) {
					
					// Only edits on out functions that are among the target codes and have no name
					// of their own get a name filled in. Edits that already carry a name keep it.
					if (null != targetOutFunNameMap
							&& targetOutFunNameMap.keySet().contains(userPostRight.getC_FUN_CODE())
							&& StringUtil.IsNullOrEmpty(userPostRight.getC_FUN_NAME())) {
						userPostRight.setC_FUN_NAME(targetOutFunNameMap.get(userPostRight.getC_FUN_CODE()));
					}
					
					userEdits.add(userPostRight);
				}
			}
			
			queryRes.setUserPostEdits(userEdits);
		}
		// The unfiltered rights go in, and the filtered list replaces queryRes's post rights a few
		// steps later.
		List<PostRight> filterPostRights = filterRightByShowType(res.getPostRights(), queryRes, showType);
		if(null != queryRes.getUserPostRights()){
			// Audit and modify info is taken from the merged user post rights, not from the edits.
			AuditableParamPojo pojo = AuditablePojoUtil.getLastAuditModifyInfo(res.getUserPostRights());
			queryRes.setAuditableParamPojo(pojo);
		}
		queryRes.setPostRights(filterPostRights);
		queryRes.setAllOperRights(queryAllOperRights());	
		queryRes.setMenuId(menuId);
		setUserPost(c_USER_CODE, postCodes, queryRes);
		// With showMod "1", the rights are replaced by per-operation rows. This needs
		// allOperRights and the filtered post rights to be set already.
		if(null != showMod && showMod.equalsIgnoreCase("1")){
			setListPostRights(queryRes,c_USER_CODE,postCodes);
		}
		
		return queryRes;
	}
	
	/**
	 * Stores the user's post assignments for postCodes on the result. A null DAO result becomes an
	 * empty list, and each row is cast to UserPost.
	 */
	private void setUserPost(String c_USER_CODE, String postCodes,RightQueryRes queryRes) {
		List<UserPost> _userPosts = new ArrayList<>();
		List<BasePojo> userPosts = userPostDao.queryByUserCode(c_USER_CODE,postCodes);
		if(null != userPosts){
			for(BasePojo pojo:userPosts){
				UserPost userPost = (UserPost)pojo;
				_userPosts.add(userPost);
			}
		}
		queryRes.setUserPosts(_userPosts);
	}

	/**
	 * Expands each post right into one row per granted operation for list display.
	 * @param queryRes
	 */
	private void setListPostRights(RightQueryRes queryRes,String c_USER_CODE,String postCodes) {
		
		// Everything is read from queryRes, so the caller must have set post rights, user post
		// rights, edits, all operation values and all operation rights first. The c_USER_CODE and
		// postCodes arguments are not read.
		List<PostRight> postRights = queryRes.getPostRights();
		List<UserPostRight> userPostRights = queryRes.getUserPostRights();
		List<UserPostRight> userPostEdits = queryRes.getUserPostEdits();
		List<OperValue> operValues = queryRes.getAllOperValues();
		List<FunOperValue> allOperRights = queryRes.getAllOperRights();
		
		List<PostRight> listPostRights = new ArrayList<PostRight>(); 
		
		for (PostRight postRight: postRights) {
			// The supported bits of the function come from allOperRights. When no entry matches,
			// the value is 0 and the function produces no operation rows.
			BigInteger funOperValue = getFunOperValue(postRight.getC_FUN_CODE(), allOperRights);
			BigInteger checkedValue = BigIntegerUtil.bigZero;
			// Modifier and date default to the right's own. A matching user right and then a
			// matching edit each override them in turn.
			String modifer = postRight.getModifier();
			String modifyDate = postRight.getModifyDate();
			
			if(null != userPostRights){
				// There is no break, so when several rows match, the last one sets the value and
				// the modifier.
				for (UserPostRight userPostRight:userPostRights) {
					if(userPostRight.getC_POST_CODE().equalsIgnoreCase(postRight.getC_POST_CODE()) && 
							userPostRight.getC_FUN_CODE().equalsIgnoreCase(postRight.getC_FUN_CODE())){
							checkedValue = userPostRight.getN_OPER_VALUE();
							modifer = userPostRight.getModifier();
							modifyDate = userPostRight.getModifyDate();
					}
				}
			}
			if(null != userPostEdits){
				for (UserPostRight userPostEdit:userPostEdits) {
					if(userPostEdit.getC_POST_CODE().equalsIgnoreCase(postRight.getC_POST_CODE()) && 
							userPostEdit.getC_FUN_CODE().equalsIgnoreCase(postRight.getC_FUN_CODE())){
							BigInteger editValue = userPostEdit.getN_OPER_VALUE(); 
						// Applies an edit with the same bit rules as filterRightByShowType: a
						// positive edit ORs its bits in, and any other edit clears the bits of its
						// absolute value.
						if (BigIntegerUtil.isGreaterZero(editValue)) {
							checkedValue = checkedValue.or(editValue);
						}else{
							checkedValue = checkedValue.and(editValue.negate().not());
						}
						modifer = userPostEdit.getModifier();
						modifyDate = userPostEdit.getModifyDate();
					}
				}
			}
			
		
			List<PostRight> listPostFunRights = new ArrayList<PostRight>();
			BigInteger operValue = postRight.getN_OPER_VALUE();
			for (OperValue operValueObj:operValues) {
				BigInteger keyValue = operValueObj.getN_OPER_VALUE();
				// only operations the function supports
				if(funOperValue.and(keyValue).compareTo(keyValue)==0){
					// Where the post's own value grants the operation, a row is made only if the
					// effective value is positive and holds the bit. Where the post lacks it, the
					// effective value alone decides. For example, post value 5 and effective value
					// 6 give rows for keys 4 and 2, but none for key 1.
					if(operValue.and(keyValue).compareTo(keyValue) ==0){
						if(BigIntegerUtil.isGreaterZero(checkedValue) 
								&& checkedValue.and(keyValue).compareTo(keyValue)== 0){
							PostRight _postRight = getPostRightForList(postRight, operValueObj, modifer, modifyDate);
							listPostFunRights.add(_postRight);
						}
					}else if(operValue.and(keyValue).compareTo(keyValue)!=0
							&& checkedValue.and(keyValue).compareTo(keyValue)==0){
						PostRight _postRight = getPostRightForList(postRight, operValueObj, modifer, modifyDate);
						listPostFunRights.add(_postRight);					
					}else if(operValue.compareTo(BigIntegerUtil.bigZero)==0 
							&& checkedValue.and(keyValue).compareTo(keyValue)==0){
						PostRight _postRight = getPostRightForList(postRight, operValueObj, modifer, modifyDate);
						listPostFunRights.add(_postRight);
					}
				}
			}
			// Posts that produce no operation rows drop out of the list entirely. The others get a
			// leading row with a fixed value and type label, inserted at index 0 before their
			// operation rows.
			if(null != listPostFunRights && listPostFunRights.size() > 0){
				OperValue operValueObj = new OperValue();
				operValueObj.setN_OPER_VALUE(new BigInteger("2097152"));
				operValueObj.setC_DV_OPER_TYPE("\u529f\u80fd\u6a21\u5757");
				PostRight _postRight = getPostRightForList(postRight,operValueObj,modifer,modifyDate);
				listPostFunRights.add(0, _postRight);
				listPostRights.addAll(listPostFunRights);
			}
			
		}
		
		// The list now holds flat rows: each post's leading row followed by its operation rows, in
		// the order of the input rights and then of operValues.
		queryRes.setPostRights(listPostRights);
	}

	/**
	 * Builds one display row. The identifying and display fields come from the source right, the
	 * operation value and type come from operValueObj, and modifier and date come from the
	 * resolved user row or edit. The source right is not modified.
	 */
	private PostRight getPostRightForList(PostRight postRight,OperValue operValueObj,String modifer ,String modifyDate){
		PostRight _postRight = new PostRight();
		_postRight.setC_FUN_CODE(postRight.getC_FUN_CODE());
		_postRight.setC_FUN_NAME(postRight.getC_FUN_NAME());
		_postRight.setC_POST_CODE(postRight.getC_POST_CODE());
		_postRight.setC_POST_NAME(postRight.getC_POST_NAME());
		_postRight.setC_DV_FUN_CLS(postRight.getC_DV_FUN_CLS());
		_postRight.setC_DV_OPER_TYPE(operValueObj.getC_DV_OPER_TYPE());
		
		_postRight.setModifier(modifer);
		_postRight.setModifyDate(modifyDate);
		_postRight.setAuditDate(postRight.getAuditDate());
		_postRight.setOperator(postRight.getOperator());
		_postRight.setAuditState(postRight.getAuditState());
		
		_postRight.setN_OPER_VALUE(operValueObj.getN_OPER_VALUE());
		_postRight.setCanAuthorization(postRight.isCanAuthorization());
		
		return _postRight;
	}
	
	/**
	 * Matches case-insensitively, and the last matching entry wins. c_fun_code must not be null,
	 * because equalsIgnoreCase is called on it.
	 */
	private BigInteger getFunOperValue(String c_fun_code,List<FunOperValue> allOperRights){
		BigInteger value = new BigInteger("0");
		for (FunOperValue funOperValue : allOperRights) {
			if(c_fun_code.equalsIgnoreCase(funOperValue.getC_FUN_CODE())){
				value = funOperValue.getN_OPER_VALUE();
			}
		}
		return value;
	}
	
	/**
	 * Browse variant: it applies no showType filter, no expansion and no narrowing of edits to
	 * resolved posts, so every edit for the user and postCodes is returned. postCodes must not be
	 * null.
	 */
	@Override
	public RightQueryRes queryCheckedPostRightsBrowseTree(String c_USER_CODE,String postCodes) {
		Context context = YssContextFactory.getInstance().getAppContext(bundleContext.getAppCode());
		ListHeadDtl listHeadInfo = context.getListHeadMap(menuId);
		RightQueryRes queryRes = new RightQueryRes();

		PostRightCallableRes res = queryCheckedBrowseRightsTreePojos(c_USER_CODE, postCodes);
		queryRes.setPostRights(res.getPostRights());

		queryRes.setHeadKeyList(listHeadInfo.getHeadKeyList());
		queryRes.setUserPostRights(res.getUserPostRights());
		// Audit info is set only when the merged user post rights exist.
		if(null != res.getUserPostRights()){
			AuditableParamPojo pojo = AuditablePojoUtil.getLastAuditModifyInfo(res.getUserPostRights());
			queryRes.setAuditableParamPojo(pojo);
		}
		queryRes.setOperValues(queryBaseOperValues());
		queryRes.setAllOperValues(queryOperValues());
		List<UserPostRight> userAllEdits = queryUserPostEdit(c_USER_CODE,postCodes);
		
		List<UserPostRight> userEdits = new ArrayList<>();
		Map<String, String> targetOutFunNameMap = res.getTargetOutFunNameMap();
		// Fills missing names on out-function edits that are among the target codes. Without a
		// params map the target codes are all checked functions and their ancestors, so this
		// covers every out function that was found.
		for (UserPostRight userPostRight : userAllEdits) {
			if (null != targetOutFunNameMap
					&& targetOutFunNameMap.keySet().contains(userPostRight.getC_FUN_CODE())
					&& StringUtil.IsNullOrEmpty(userPostRight.getC_FUN_NAME())) {
				userPostRight.setC_FUN_NAME(targetOutFunNameMap.get(userPostRight.getC_FUN_CODE()));
			}			
			userEdits.add(userPostRight);
		}
		
		queryRes.setUserPostEdits(userEdits);
		queryRes.setAllOperRights(queryAllOperRights());
		queryRes.setMenuId(menuId);
		return queryRes;
	}

	/**
	 * Returns one combined entry per database function, followed by the out-function entries. A
	 * code present in both sources appears twice, and getFunOperValue then takes the later one,
	 * which is the out-function entry.
	 */
	@Override
	public List<FunOperValue> queryAllOperRights() {
		List<FunOperValue> funOperValues = postRightDao.queryAllOperRights();
		// merge the operation values of each function into one entry
		funOperValues = sumOperValueForFun(funOperValues);
		
		List<FunOperValue> outFunOperValues = getOutFunOperRights();
		if(null != outFunOperValues){
			funOperValues.addAll(outFunOperValues);
		}
		return funOperValues;
	}
	
	/**
	 * Sums the values of rows that share a function code, skipping rows with a null N_OPER_VALUE.
	 * add equals OR only when the bits are distinct; for example, 1, 2 and 4 give 7. The output
	 * order follows HashMap iteration, not the input.
	 */
	private List<FunOperValue> sumOperValueForFun(List<FunOperValue> funOperValues){
		Map<String,BigInteger> map = new HashMap<String,BigInteger>();
		for (FunOperValue funOperValue : funOperValues) {
			BigInteger bigVal = map.get(funOperValue.getC_FUN_CODE());
			if(null != bigVal){
				if(null != funOperValue.getN_OPER_VALUE()){
					bigVal = bigVal.add(funOperValue.getN_OPER_VALUE());
					map.put(funOperValue.getC_FUN_CODE(), bigVal);
				}
			}else{
				if(null != funOperValue.getN_OPER_VALUE()){
					bigVal = new BigInteger(funOperValue.getC_OPER_VALUE());
					map.put(funOperValue.getC_FUN_CODE(), bigVal);
				}
			}
		}
		List<FunOperValue> _funOperValues = new ArrayList<FunOperValue>();
		for (String funCode : map.keySet()) {
			FunOperValue funOperValue = new FunOperValue();
			funOperValue.setC_FUN_CODE(funCode);
			funOperValue.setN_OPER_VALUE(map.get(funCode));
			_funOperValues.add(funOperValue);
		}
		return _funOperValues;
	}
	
	/**
	 * Builds one entry per out function by adding the values of its operation codes. For example,
	 * codes mapping to 1 and 4 give 5. Returns null when there is no function table or no
	 * operation values.
	 */
	private List<FunOperValue> getOutFunOperRights(){
		Hashtable<String,List<String>> funOpers = fastFunRightService.getFunRightTable();
		List<FunOperValue> outFunOperValues = null;
		if(null != funOpers && funOpers.keySet().size() > 0){
			List<OperValue> operValues = postRightDao.queryOperValues();
			Map<String,OperValue> operValueMap = new HashMap<String,OperValue>();
			
			if(null != operValues){
				outFunOperValues = new ArrayList<FunOperValue>();
				for (OperValue operValue : operValues) {
					operValueMap.put(operValue.getC_OPER_CODE(), operValue);
				}
				
				for (String funCode : funOpers.keySet()) {
					FunOperValue funOperValue = new FunOperValue();
					funOperValue.setC_FUN_CODE(funCode);
					
					List<String> operCodes = funOpers.get(funCode);
					BigInteger value = new BigInteger("0");
					
					// Every listed operation code must exist in the operation value table;
					// otherwise the lookup returns null and the add throws. A code listed twice is
					// added twice.
					for (String operCode : operCodes) {
						OperValue operValue = operValueMap.get(operCode);
						value = value.add(operValue.getN_OPER_VALUE());
					}
					funOperValue.setN_OPER_VALUE(value);
					outFunOperValues.add(funOperValue);
				}
			}
		}
		return outFunOperValues;
	}

	@Override
	public List<UserPostRight> queryUserPostEdit(String c_USER_CODE,
			String postCodes) {
		return userPostRightDao.queryUserPostEdit(c_USER_CODE,
				postCodes);
	}
	
	/**
	 * Single-post form of queryUserPostEdit, outside the service interface.
	 */
	public List<UserPostRight> queryUserPostEditByUserCodeAndPostCode(
			String c_USER_CODE, String c_POST_CODE) {
		return userPostRightDao.queryUserPostEditByUserCodeAndPostCode(c_USER_CODE, c_POST_CODE);
	} 

	@Override
	public List<BasePojo> queryUserPost(String c_USER_CODE, String postCodes) {
		return userPostDao.queryByUserCode(c_USER_CODE,postCodes);
	}

	// posts of the user that hold granted rights on functions outside targetFunCodes
	private Set<String> getUserPostOutOfTargetFun(String c_USER_CODE,String postCodes,
			List<String> targetFunCodes) {
		// A null target list yields null, which updateUserPostRight passes straight on to
		// convertDataList.
		if (null == targetFunCodes) {
			return null;
		}

		// No filter and no params are used, so every checked function is a target inside this
		// lookup, and an empty postCodes covers all posts.
		PostRightCallableRes res = queryCheckedPostRightsTreePojos(
				c_USER_CODE, postCodes, null,null);
		List<PostRight> postRights = res.getPostRights();
		List<UserPostRight> userPostRights = res.getUserPostRights();
		if(null != postRights && null != userPostRights){
 			Set<String> postCodeSet = new HashSet<String>(); 
			for (PostRight postRight : postRights) {
				for (UserPostRight userPostRight : userPostRights) {
					if(userPostRight.getC_POST_CODE().equalsIgnoreCase(postRight.getC_POST_CODE()) && 
							userPostRight.getC_FUN_CODE().equalsIgnoreCase(postRight.getC_FUN_CODE()) && 
							!targetFunCodes.contains(userPostRight.getC_FUN_CODE()) && 
							BigIntegerUtil.isGreaterZero(userPostRight.getN_OPER_VALUE().add(postRight.getN_OPER_VALUE()))){  
						postCodeSet.add(userPostRight.getC_POST_CODE());
					}
				}
				
			}
			return postCodeSet;
		}else{
			return null;
		}
	}

	@Override
	@OperLog(Ignore=true)
	public String updateUserPostRight(List<BasePojo> postRights, String c_USER_CODE,String postCodes, List<String> targetFunCodes, int n_IS_AUTHORIZATION) {
		// Runs a read phase outside the transaction and then a transactional write. Posts, edits
		// and authorizations are each replaced by delete-then-insert, and the commit happens only
		// if all three succeed. Any exception is logged and becomes the update error string.
		String resultStr = null;
		
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		List<UserPost> oldUserPosts=  null;
		List<BasePojo> newUserPost = null;
		SysFun sysFun=null;
		
		// All checked post rights, including out-function rows, feed convertDataList whatever
		// postCodes narrows the write to.
		List<BasePojo> queriedPostRigts = queryCheckedPostRights(null).getDataList();
		Set<String> postCodeSetOutofTarget = getUserPostOutOfTargetFun(c_USER_CODE,postCodes,targetFunCodes);
		
		Connection connection = null;
		HashMap<String, List<BasePojo>> hashMap = new HashMap<String, List<BasePojo>>();
		ISysFunService sysFunService = YssServiceFactory
				.getInstance().createService(ISysFunService.class);
		try {
			// n_IS_AUTHORIZATION 1 selects the "FunAuthorize" function; every other value selects
			// "UserRightsAssignment". Its N_CHECK decides whether convertDataList treats the rows
			// as needing no audit (N_CHECK 0).
			if(n_IS_AUTHORIZATION ==1){
				sysFun = sysFunService.getFunByCode("FunAuthorize");
			}else{
				sysFun = sysFunService.getFunByCode("UserRightsAssignment");
			}
			
			// convertDataList returns the three row lists under the keys "userPosts",
			// "userPostEdits" and "authorizations".
			hashMap = new UserPostRightAdmin().
					convertDataList(postRights, c_USER_CODE, queriedPostRigts,targetFunCodes,postCodeSetOutofTarget,sysFun.getN_CHECK()==0);
			connection = dao.loadNewConnection();
			connection.setAutoCommit(false);
			
			// The current assignments are read on the transaction's connection before
			// saveUserPosts deletes them, so they can be logged as the old state.
			oldUserPosts = userPostDao.getDeleteByUser(c_USER_CODE, connection, postCodes);
			
			newUserPost = hashMap.get("userPosts");
			
			if(!saveUserPosts(newUserPost,c_USER_CODE,connection,postCodes)){
				return ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUpdateErr,menuId);
			}
			if(!saveUserPostEdits(hashMap.get("userPostEdits"),c_USER_CODE,connection,postCodes,targetFunCodes)){
				return ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUpdateErr,menuId);
			}
			if(!saveAuthorizations(hashMap.get("authorizations"),c_USER_CODE,connection,postCodes,targetFunCodes)){
				return ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUpdateErr,menuId);
			}
			// Commits only after all three saves report matching insert counts. The early returns
			// above leave without a commit.
			connection.commit();
			resultStr = ReturnInfoGenerator.getUpdateOKStr(menuId);
		} catch (Exception e) {
			logger.error(e.getMessage());
			resultStr = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUpdateErr,menuId);
			return resultStr;
		} finally {
			// The connection is released, and the cache is refreshed both by the target function
			// codes and by the user code, on success and on failure alike.
			dao.releaseConnection(connection);
			CacheManager.getInstance().refreshByIds("USERPOST",targetFunCodes);
			CacheManager.getInstance().refreshByIds("USERPOST",Collections.singletonList(c_USER_CODE));
			
			try {
				// Frame 0 is getStackTrace itself, so frame 1 names this method for the log entry.
				String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
				RightLogUtil.logUserPost(this, oldUserPosts, convertBaseToUserPost(newUserPost),
						sysFun.getC_FUN_CODE(), methodName, resultStr, startTime, c_USER_CODE);
			} catch (Exception e) {
				// A failure while writing the log is only logged and never changes the returned
				// string.
				logger.error("updateUserPostRight\u65b9\u6cd5\u8bb0\u5f55\u65e5\u5fd7\u5f02\u5e38\uff1a" + e.getMessage(),e);
			}
		}
		

		return resultStr;
	}
	
	/**
	 * Casts each element to UserPost; a null or empty input yields an empty list.
	 */
	private List<UserPost> convertBaseToUserPost(List<BasePojo> basePojos){
		List<UserPost> list = new ArrayList<>();
		if(null != basePojos && basePojos.size() > 0){
			for(BasePojo basePojo:basePojos){
				list.add((UserPost)basePojo);
			}
		}
		return list;
	}

	@Override
	public String updateUserPostEdits(List<BasePojo> userPostRights,
			String c_USER_CODE, List<String> targetPostCodes,List<String> targetFunCodes) {
		// Joins targetPostCodes with commas. A null list skips the whole write and the method
		// returns the delete-OK string. An empty list leaves postCodes null, so the save throws
		// inside the try and the update error string is returned.
		StringBuffer postCodes= null;
		if(null != targetPostCodes){
			for (String targetPostCode : targetPostCodes) {
				if(null == postCodes){
					postCodes = new StringBuffer(targetPostCode);
				}else{
					postCodes.append(",").append(targetPostCode);
				}
			}
			Connection connection = null;
			try {
				connection = dao.loadNewConnection();
				connection.setAutoCommit(false);
				// Replaces only the edits for this user, these posts and the target functions, and
				// commits if the insert count matches.
				if(!saveUserPostEdits(userPostRights,c_USER_CODE,connection,postCodes.toString(),targetFunCodes)){
					return ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUpdateErr,menuId);
				}
				connection.commit();
			} catch (Exception e) {
				logger.error(e.getMessage());
				return ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUpdateErr,menuId);
			} finally {
				dao.releaseConnection(connection);
				// targetFunCodes is modified in place: the user code is appended to it before the
				// second refresh, so the caller must pass a mutable list.
				CacheManager.getInstance().refreshByIds("USERPOST",Collections.singletonList(c_USER_CODE));
				targetFunCodes.add(c_USER_CODE);
				CacheManager.getInstance().refreshByIds("USERPOST",targetFunCodes);
			}
		}
		
		return ReturnInfoGenerator.getDeleteOKStr(menuId);
	}
	
	@Override
	public String updateEditsBatch(List<BasePojo> userPostRights,
			List<String> targetFunCodes) {
		// A null targetFunCodes skips the write and still returns the delete-OK string.
		if(null != targetFunCodes){
			
			Connection connection = null;
			try {
				connection = dao.loadNewConnection();
				connection.setAutoCommit(false);
				if(!savePostEditsBatch(userPostRights,connection,targetFunCodes)){
					return ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUpdateErr,menuId);
				}
				connection.commit();
			} catch (Exception e) {
				logger.error(e.getMessage());
				return ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUpdateErr,menuId);
			} finally {
				dao.releaseConnection(connection);
				CacheManager.getInstance().refreshByIds("USERPOST",targetFunCodes);
			}
		}
		
		return ReturnInfoGenerator.getDeleteOKStr(menuId);
	}
	
	private boolean savePostEditsBatch(List<BasePojo> userPostRights,
			Connection connection, List<String> targetFunCodes) throws Exception {
		// The same targetFunCodes list is given to deleteByUsers here and to the cache refresh in
		// updateEditsBatch.
		userPostRightDao.deleteByUsers(connection, targetFunCodes);
		List<String> res = userPostRightDao.insert(userPostRights, connection);
		// Success means the DAO returned one id per input row.
		if(res.size() == userPostRights.size()){
			return true;
		}else{
			return false;
		}
		
	}

	@Override
	public String addUserPostsBatch(List<UserPost> userPosts,List<UserPost> delUserPosts,int n_IS_AUTHORIZATION) {
		// idList holds each distinct user code from both the added and the removed assignments,
		// and is used for the final cache refresh.
		List<String> idList = new ArrayList<String>();
		
		for (UserPost userPost : userPosts) {
			if(!idList.contains(userPost.getC_USER_CODE())){
				idList.add(userPost.getC_USER_CODE());
			}
		}
		for (UserPost userPost : delUserPosts) {
			if(!idList.contains(userPost.getC_USER_CODE())){
				idList.add(userPost.getC_USER_CODE());
			}
		}
		String retInfo = "";
		Connection connection = null;
		
		ISysFunService sysFunService = YssServiceFactory
				.getInstance().createService(ISysFunService.class);
		List<UserPost> _userPosts = null;
		List<UserPost> oldUserPosts=  null;
		SysFun sysFun = null;
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		try {
			connection = dao.loadNewConnection();

			connection.setAutoCommit(false);
			if(n_IS_AUTHORIZATION == 1){
				sysFun = sysFunService.getFunByCode("FunAuthorize");
			}else{
				sysFun = sysFunService.getFunByCode("UserRightsAssignment");
			}
			// For each user, existing rights and assignments on the listed posts are deleted, and
			// then fresh assignments and their edit rows are inserted. All of this runs in one
			// transaction together with the removals below.
			if (null != userPosts 
					&& userPosts.size() > 0) {
			
				Map<String,String> userPostMap = new HashMap<String,String>();
				Map<String,List<String>> postUserMap = new HashMap<String,List<String>>();
				List<String> postCodes = new ArrayList<String>();
				_userPosts = new ArrayList<>();
				// The logged-in user stamps the new rows and, in authorization mode, also supplies
				// the rights that are copied.
				String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();
				for (UserPost userPost: userPosts) {
					String postCode = userPost.getC_POST_CODE();
					String userCode = userPost.getC_USER_CODE();
					UserPost _userPost = new UserPost();
					_userPost.setC_POST_CODE(postCode);
					_userPost.setC_USER_CODE(userCode);
					// An empty logged-in user code is recorded as "System".
					_userPost.setModifier(StringUtil.IsNullOrEmpty(userId)?"System":userId);
					_userPost.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
					_userPosts.add(_userPost);
					
					List<String> users = null;
					// postCodes keeps each post in first-seen order, and postUserMap lists the
					// users to assign to each post.
					if(!postUserMap.containsKey(postCode)){
						users = new ArrayList<>();
						postUserMap.put(postCode, users);
						postCodes.add(postCode);
					}
					users = postUserMap.get(postCode);
					users.add(userPost.getC_USER_CODE());
					
					if(!userPostMap.keySet().contains(userCode)){
						userPostMap.put(userCode, postCode);
					}else{
						// Builds each user's comma-separated post list. For example, user U with
						// rows for P1 and then P2 ends with "P1,P2".
						userPostMap.put(userCode, userPostMap.get(userCode)+","+postCode);
					}
				}
				if(null != userPostMap && userPostMap.keySet().size() > 0){
					for (String userCode : userPostMap.keySet()) {
						userPostRightDao.deleteBatch(userCode,connection,userPostMap.get(userCode));
						userPostDao.deleteByUser(userCode, connection, userPostMap.get(userCode));
					}
				}
				
				for (UserPost userPost : _userPosts) {
					// When the chosen function has N_CHECK 0, new assignments are stored as
					// already audited (state 1, dated now).
					if(sysFun !=null && sysFun.getN_CHECK()==0){
						userPost.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
						userPost.setAuditState(1);
					}
					userPostDao.insert(userPost, connection);
				}
				List<BasePojo> userPostEdits = null;
				if(n_IS_AUTHORIZATION == 1){					
					// In authorization mode, the edit rows are derived from the logged-in user's
					// rights on these posts, flagged where that user may authorize.
					List<PostRight> postRights = getUserPostRightForAuthorization(userId, postCodes);
					 userPostEdits = new UserPostRightAdmin().convertsToUserPostRightsForAuthorization(postUserMap, postRights); 
				}else{
					 userPostEdits = new UserPostRightAdmin().convertsToUserPostRights(postUserMap);
					 if(sysFun !=null && sysFun.getN_CHECK()==0){
						 String auditDate = DateUtil.getNow("yyyyMMdd HH:mm:ss");
						 for (BasePojo basePojo : userPostEdits) {
								// Each element must be a UserPostEdit at runtime; the cast
								// throws ClassCastException otherwise.
								UserPostEdit userPostEdit = (UserPostEdit) basePojo;
								userPostEdit.setAuditDate(auditDate);
								userPostEdit.setAuditState(1);
						 }
					 }
				}
				
				// All edit rows are inserted at once, and the returned id count is not checked
				// here.
				userPostRightDao.insert(userPostEdits, connection);
			}
			
			StringBuffer delPostCodes = null;
			String delUserCode = null;
			// Only the first non-empty user code is used, while the post codes of every removal
			// row are joined and deleted for that user.
			for(UserPost delUserPost:delUserPosts){
				if(null == delPostCodes){
					delPostCodes = new StringBuffer(delUserPost.getC_POST_CODE());
				}else{
					delPostCodes.append(",").append(delUserPost.getC_POST_CODE());
				}
				if(StringUtil.IsNullOrEmpty(delUserCode))
					delUserCode = delUserPost.getC_USER_CODE();
			}
			if(null != delPostCodes && !StringUtil.IsNullOrEmpty(delUserCode)){
				userPostRightDao.deleteBatch(delUserCode,connection,delPostCodes.toString());
				// The rows being removed are read on the same connection before deletion, so the
				// log can show them as old.
				oldUserPosts = userPostDao.getDeleteByUser(delUserCode, connection, delPostCodes.toString());
				userPostDao.deleteByUser(delUserCode, connection, delPostCodes.toString());
			}
			connection.commit();
			retInfo = ReturnInfoGenerator.getSaveOKStr(menuId);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			}else{
				logger.error("\u66f4\u65b0\u6570\u636e\u51fa\u9519", ex);
				throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(
						MvcConstant._CodeSaveErr, menuId));
			}
		} finally {
			dao.releaseConnection(connection);
			CacheManager.getInstance().refreshByIds("USERPOST",idList);
			try {
				String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
				// log under the caller's name when invoked through updateUserPostsBatch
				String methodName2 = Thread.currentThread().getStackTrace()[2].getMethodName();
				// Checked by prefix, so any caller whose method name starts with
				// "updateUserPostsBatch" is named in the log.
				if(methodName2.startsWith("updateUserPostsBatch")){
					methodName = methodName2;
				}
				RightLogUtil.logUserPostBatch(this, oldUserPosts, _userPosts, 
						sysFun.getC_FUN_CODE(), methodName, retInfo, startTime);
			} catch (Exception e) {
				logger.error("addUserPostsBatch\u65b9\u6cd5\u8bb0\u5f55\u65e5\u5fd7\u5f02\u5e38\uff1a" + e.getMessage(),e);
			}
		}
		return retInfo;
	}
	
	@Override
	public String updateUserPostsBatch(List<UserPost> userPosts,List<UserPost> delUserPosts,int n_IS_AUTHORIZATION){
		// Adds no frame of its own logic. addUserPostsBatch sees this method as frame 2 and logs
		// under its name.
		return addUserPostsBatch(userPosts, delUserPosts,n_IS_AUTHORIZATION);
	}
	
	/**
	 * Rights of the given posts for the user, flagged where the user may authorize them.
	 * @param userId
	 * @param postCodes
	 * @return
	 */
	private List<PostRight> getUserPostRightForAuthorization(String userId,List<String> postCodes){
		// Returns an empty list when userId is empty or no post codes are given.
		List<PostRight> list = new ArrayList<PostRight>();
		if(StringUtil.IsNullOrEmpty(userId) || null == postCodes || postCodes.size() == 0)
			return list;
		
		List<BasePojo> dataList = rightCommonAdmin.queryUserAllRightOfPosts(userId, postCodes,
						postRightDao, userPostRightDao, replacePostDetailDao);
		
		String usrsPostCodes = null;
		
		// Joins the codes with commas for the authorization query. For example, [P1, P2] gives
		// "P1,P2".
		for(String postCode:postCodes){
			if(null == usrsPostCodes){
				usrsPostCodes = postCode;
			}else{
				usrsPostCodes = usrsPostCodes+","+postCode;
			}
		}
		
		List<Authorization> authorizations = authorizationDao.queryByUser(userId, usrsPostCodes);
		
		for(BasePojo pojo:dataList){
			PostRight postRight = (PostRight)pojo;
			// The labeled break leaves the whole if-block at the first matching authorization, so
			// each right is flagged at most once. Rights without a match stay unflagged but are
			// still returned.
			authorizedLookup: if(null != authorizations && authorizations.size() > 0){
				
				for(Authorization authorization:authorizations){
					if(postRight.getC_POST_CODE().equalsIgnoreCase(authorization.getC_POST_CODE()) && 
						postRight.getC_FUN_CODE().equalsIgnoreCase(authorization.getC_FUN_CODE())){
						postRight.setCanAuthorization(true);
						break authorizedLookup;
					}
				}
			}
			list.add(postRight);
		}
		return list;
	}
	
	/**
	 * @param authorizations
	 * @param c_USER_CODE
	 * @param connection
	 * @param postCodes
	 * @return
	 * @throws Exception
	 */
	private boolean saveAuthorizations(List<BasePojo> authorizations,
			String c_USER_CODE, Connection connection, String postCodes,
			List<String> targetFunCodes) throws Exception{
		// Deletes this user's authorizations for the posts and target functions and then inserts
		// the new ones. The result is true only when one id comes back per row.
		authorizationDao.deleteByUser(c_USER_CODE, connection, postCodes,targetFunCodes);
		List<String> res = authorizationDao.insert(authorizations, connection);
		if(res.size() == authorizations.size()){
			return true;
		}else{
			return false;
		}
	}

	private boolean saveUserPostEdits(List<BasePojo> userPostRights,
			String c_USER_CODE, Connection connection, String postCodes,List<String> targetFunCodes) throws Exception{
		// Same delete-then-insert pattern for edit rows, scoped by user, posts and target
		// functions.
		userPostRightDao.deleteByUser(c_USER_CODE, connection, postCodes,targetFunCodes);
		List<String> res = userPostRightDao.insert(userPostRights, connection);
		if(res.size() == userPostRights.size()){
			return true;
		}else{
			return false;
		}
	}

	private boolean saveUserPosts(List<BasePojo> userPosts ,String c_USER_CODE,
			Connection connection, String postCodes) throws Exception{
		// After the insert, the generated ids are written back onto the rows by index. This relies
		// on the DAO returning ids in input order, and is needed because later logging reads these
		// rows.
		userPostDao.deleteByUser(c_USER_CODE, connection, postCodes);
		List<String> res = userPostDao.insert(userPosts, connection);
		if(res.size() == userPosts.size()){
			for(int i=0;i<userPosts.size();i++){
				userPosts.get(i).setId(res.get(i));
			}
			
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	@OperLog(Ignore=true)
	public String auditSinglePost(String c_USER_CODE, String postCode, String funCode) {
		// Stamps each of the user's assignments on postCode with the current date and the acting
		// user, then marks them audited (state 1). A YssRuntimeException is rethrown; other errors
		// become an ErrorMessageException carrying the audit error string.
		String retInfo = "";
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		List<BasePojo> list = new ArrayList<BasePojo>();
		try {
			list=userPostDao.queryByUserCode(c_USER_CODE, postCode);
			if(null != list){
				for(BasePojo pojo:list){
					UserPost userPost = (UserPost)pojo;
					userPost.setAuditDate(DateUtil.dateToString(new Date(), "yyyyMMdd HH:mm:ss"));
					userPost.setOperator(YssContextFactory.getInstance().getUserCode());
				}
			}
			
			userPostDao.auditById(list, 1);
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeCheckOK, MvcConstant._OPER_AUDIT, funCode);
		} catch (Exception ex) {
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeCheckErr, funCode);
			logger.error(ex.getMessage());
			throw new ErrorMessageException(ex, retInfo);
		} finally {
			// The whole USERPOST cache is refreshed here, not just this user's entries.
			CacheManager.getInstance().refresh("USERPOST");
			
			try {
				if(null != list){
					List<UserPost> newUserPosts = new ArrayList<>();
					for(BasePojo pojo:list){
						UserPost userPost = (UserPost)pojo;
						// The log shows the rows as audited by setting state 1 on the same objects
						// that were passed to auditById.
						userPost.setAuditState(1);
						newUserPosts.add(userPost);
					}
					String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
					RightLogUtil.logUserPost(this, null, newUserPosts, 
							funCode, methodName, retInfo, startTime, c_USER_CODE);
				}
			} catch (Exception e) {
				logger.error("auditSinglePost\u65b9\u6cd5\u8bb0\u5f55\u65e5\u5fd7\u5f02\u5e38\uff1a" + e.getMessage(),e);
			}
		}
		return retInfo;
	}
	
	@Override
	@OperLog(Ignore=true)
	public String audit(String c_USER_CODE) {
		// Audits every assignment of the user, since null post codes are passed, and refreshes
		// only this user's cache entry.
		List<String> idList = new ArrayList<String>();
		idList.add(c_USER_CODE);
		String retInfo = "";
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		List<BasePojo> list = null;
		try {
			list=userPostDao.queryByUserCode(c_USER_CODE,null);
			if(null != list){
				for(BasePojo pojo:list){
					UserPost userPost = (UserPost)pojo;
					userPost.setAuditDate(DateUtil.dateToString(new Date(), "yyyyMMdd HH:mm:ss"));
					userPost.setOperator(YssContextFactory.getInstance().getUserCode());
				}
			}
			
			userPostDao.auditById(list, 1);
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeCheckOK, MvcConstant._OPER_AUDIT, menuId);
		} catch (Exception ex) {
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeCheckErr, menuId);
			logger.error(ex.getMessage());
			throw new ErrorMessageException(ex, retInfo);
		} finally {
			CacheManager.getInstance().refreshByIds("USERPOST",idList);
			
			try {
				if(null != list){
					List<UserPost> newUserPosts = new ArrayList<>();
					for(BasePojo pojo:list){
						UserPost userPost = (UserPost)pojo;
						userPost.setAuditState(1);
						newUserPosts.add(userPost);
					}
					String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
					// menuId takes the place of a function code in this log entry.
					RightLogUtil.logUserPost(this, null, newUserPosts, 
							menuId, methodName, retInfo, startTime, c_USER_CODE);
				}
			} catch (Exception e) {
				logger.error("audit\u65b9\u6cd5\u8bb0\u5f55\u65e5\u5fd7\u5f02\u5e38\uff1a" + e.getMessage(),e);
			}
		}
		return retInfo;
	}
	
	@Override
	@OperLog(Ignore=true)
	public String batchAudit(String c_USER_CODES, String c_POST_CODES) {
		// Arrays.asList gives a fixed-size list over the split codes; it is only read, for the
		// cache refresh.
		List<String> idList = Arrays.asList(c_USER_CODES.split(","));
		String retInfo = "";
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		List<BasePojo> list = new ArrayList<BasePojo>();
		try {
			// The user and post codes are passed as comma-separated strings to the DAO, which
			// picks the matching assignments across all the users.
			List<UserPost> loList=userPostDao.queryAllByUserCode(c_USER_CODES,c_POST_CODES);
			if(loList != null){
				for(UserPost userPost:loList){
					userPost.setAuditDate(DateUtil.dateToString(new Date(), "yyyyMMdd HH:mm:ss"));
					userPost.setOperator(YssContextFactory.getInstance().getUserCode());
					list.add(userPost);
				}
			}

			userPostDao.auditById(list, 1);
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeCheckOK, MvcConstant._OPER_AUDIT, menuId);
		} catch (Exception ex) {
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeCheckErr, menuId);
			logger.error(ex.getMessage());
			throw new ErrorMessageException(ex, retInfo);
		} finally {
			CacheManager.getInstance().refreshByIds("USERPOST",idList);
			
			try {
				if(null != list){
					List<UserPost> loList = new ArrayList<>();
					for(BasePojo pojo:list){
						UserPost userPost = (UserPost)pojo;
						userPost.setAuditState(1);
						loList.add(userPost);
					}
					String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
					RightLogUtil.logUserPostBatch(this, null, loList, 
							menuId, methodName, retInfo, startTime);
				}
			} catch (Exception e) {
				logger.error("audit\u65b9\u6cd5\u8bb0\u5f55\u65e5\u5fd7\u5f02\u5e38\uff1a" + e.getMessage(),e);
			}
		}
		return retInfo;
	}

	@Override
	@OperLog(Ignore=true)
	public String unAuditSinglePost(String c_USER_CODE, String postCode, String funCode) {
		// Mirrors auditSinglePost but passes state 0 to auditById and logs the rows with state 0.
		String retInfo = "";
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		List<BasePojo> list = new ArrayList<BasePojo>();
		try {
			list=userPostDao.queryByUserCode(c_USER_CODE, postCode);
			if(null != list){
				for(BasePojo pojo:list){
					UserPost userPost = (UserPost)pojo;
					userPost.setAuditDate(DateUtil.dateToString(new Date(), "yyyyMMdd HH:mm:ss"));
					userPost.setOperator(YssContextFactory.getInstance().getUserCode());
				}
			}
			userPostDao.auditById(list, 0);
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeUnCheckOK, MvcConstant._OPER_UNAUDIT, funCode);
		} catch (Exception ex) {
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUnCheckErr, funCode);
			logger.error(ex.getMessage());
			throw new ErrorMessageException(ex, retInfo);
		} finally {
			CacheManager.getInstance().refresh("USERPOST");
			
			try {
				if(null != list){
					List<UserPost> newUserPosts = new ArrayList<>();
					for(BasePojo pojo:list){
						UserPost userPost = (UserPost)pojo;
						userPost.setAuditState(0);
						newUserPosts.add(userPost);
					}
					String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
					RightLogUtil.logUserPost(this, null, newUserPosts, 
							funCode, methodName, retInfo, startTime, c_USER_CODE);
				}
			} catch (Exception e) {
				logger.error("unAuditSinglePost\u65b9\u6cd5\u8bb0\u5f55\u65e5\u5fd7\u5f02\u5e38\uff1a" + e.getMessage(),e);
			}
		}
		return retInfo;
	}

	@Override
	@OperLog(Ignore=true)
	public String unAudit(String c_USER_CODE) {
		// Mirrors audit with state 0, but refreshes the whole USERPOST cache instead of only this
		// user's entry.
		String retInfo = "";
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		List<BasePojo> list = new ArrayList<BasePojo>();
		try {
			list=userPostDao.queryByUserCode(c_USER_CODE, null);
			if(null != list){
				for(BasePojo pojo:list){
					UserPost userPost = (UserPost)pojo;
					userPost.setAuditDate(DateUtil.dateToString(new Date(), "yyyyMMdd HH:mm:ss"));
					userPost.setOperator(YssContextFactory.getInstance().getUserCode());
				}
			}
			userPostDao.auditById(list, 0);
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeUnCheckOK, MvcConstant._OPER_UNAUDIT, menuId);
		} catch (Exception ex) {
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUnCheckErr, menuId);
			logger.error(ex.getMessage());
			throw new ErrorMessageException(ex, retInfo);
		} finally {
			CacheManager.getInstance().refresh("USERPOST");
			
			try {
				if(null != list){
					List<UserPost> newUserPosts = new ArrayList<>();
					for(BasePojo pojo:list){
						UserPost userPost = (UserPost)pojo;
						userPost.setAuditState(0);
						newUserPosts.add(userPost);
					}
					String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
					RightLogUtil.logUserPost(this, null, newUserPosts, 
							menuId, methodName, retInfo, startTime, c_USER_CODE);
				}
			} catch (Exception e) {
				logger.error("unAudit\u65b9\u6cd5\u8bb0\u5f55\u65e5\u5fd7\u5f02\u5e38\uff1a" + e.getMessage(),e);
			}
		}
		return retInfo;
	}

	@Override
	@OperLog(Ignore=true)
	public String batchUnAudit(String c_USER_CODES, String c_POST_CODES) {
		// Mirrors batchAudit with state 0, and refreshes the whole cache rather than the listed
		// users.
		String retInfo = "";
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		List<BasePojo> list = new ArrayList<BasePojo>();
		try {
			List<UserPost> loList=userPostDao.queryAllByUserCode(c_USER_CODES,c_POST_CODES);
			if(null != loList){
				for(UserPost userPost:loList){
					userPost.setAuditDate(DateUtil.dateToString(new Date(), "yyyyMMdd HH:mm:ss"));
					userPost.setOperator(YssContextFactory.getInstance().getUserCode());
					list.add(userPost);
				}
			}
			userPostDao.auditById(list, 0);
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeUnCheckOK, MvcConstant._OPER_UNAUDIT, menuId);
		} catch (Exception ex) {
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUnCheckErr, menuId);
			logger.error(ex.getMessage());
			throw new ErrorMessageException(ex, retInfo);
		} finally {
			CacheManager.getInstance().refresh("USERPOST");
			
			try {
				if(null != list){
					List<UserPost> loList = new ArrayList<>();
					for(BasePojo pojo:list){
						UserPost userPost = (UserPost)pojo;
						userPost.setAuditState(0);
						loList.add(userPost);
					}
					String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
					RightLogUtil.logUserPostBatch(this, null, loList, 
							menuId, methodName, retInfo, startTime);
				}
			} catch (Exception e) {
				logger.error("unAudit\u65b9\u6cd5\u8bb0\u5f55\u65e5\u5fd7\u5f02\u5e38\uff1a" + e.getMessage(),e);
			}
		}
		return retInfo;
	}

	@Override
	public String copyRights(String userCode, String auditStatus,
			List<String> targetUserCodes) {
		// Copies rights from userCode to the target users through the DAO. Any failure is logged
		// and rethrown as a ServiceException carrying only the message.
		String retInfo = "";
		try {
			userPostRightDao.copyRights(userCode,auditStatus,targetUserCodes);
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeOperOK, MvcConstant._OPER_COPY, menuId);
			
		} catch (Exception e) {
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr, menuId);
			logger.error(e.getMessage());
			throw new ServiceException(e.getMessage());
		} finally{
			// The target users' cache entries are refreshed even when the copy failed.
			CacheManager.getInstance().refreshByIds("USERPOST",targetUserCodes);
		}
		return retInfo;
	}
	
	@Override
	public String copyRights(String userCode, String auditStatus,
			List<String> targetUserCodes, String[] postCodes) {
		String retInfo = "";
		String startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
		List<UserPost> oldUserPosts = new ArrayList<>();
		List<UserPost> newUserPosts = new ArrayList<>();
		try {
			// Fills oldUserPosts and newUserPosts for the log before anything is copied. A null or
			// empty postCodes then falls back to copying every post.
			userPostRightDao.getCopyPostRights(userCode,auditStatus,targetUserCodes, postCodes,oldUserPosts,newUserPosts);
			if(null != postCodes && postCodes.length != 0){
				userPostRightDao.copyRights(userCode,auditStatus,targetUserCodes, postCodes);
			}else{			
				userPostRightDao.copyRights(userCode,auditStatus,targetUserCodes);
			}
			retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeOperOK, MvcConstant._OPER_COPY, menuId);
			
		} catch (Exception e) {
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr, menuId);
			logger.error(e.getMessage());
			throw new ServiceException(e.getMessage());
		} finally{
			CacheManager.getInstance().refreshByIds("USERPOST",targetUserCodes);
			try {
				String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
				RightLogUtil.logUserPostBatch(this, oldUserPosts, newUserPosts, 
						menuId, methodName, retInfo, startTime);
			} catch (Exception e) {
				logger.error("copyRights\u65b9\u6cd5\u8bb0\u5f55\u65e5\u5fd7\u5f02\u5e38\uff1a" + e.getMessage(),e);
			}
		}
		return retInfo;
	}

	@Override
	public List<UserPost> queryUserPosts(List<String> c_USER_CODES) {
		// Uses the organisation filter of "PostManager".
		AuthOrgFilter filter = getAuthOrgFilter("PostManager");
		return userPostDao.queryByUserCode(c_USER_CODES,filter);
	}

	@Override
	public List<UserPost> queryAllByUserCode(String userCodes, String postCodes) {
		return userPostDao.queryAllByUserCode(userCodes,postCodes);
	}

	@Override
	public List<String> queryUserPostAuthorize(String c_USER_CODE) {
		return authorizationDao.queryUserPostAuthorize(c_USER_CODE);
	}

	@Override
	public List<String> queryAuthPostCodeList(String c_USER_CODE) {
		return userPostRightDao.queryPostCodeList(c_USER_CODE);
	}

	@Override
	public RightQueryRes queryFunAuthorizeRightsTree(HashMap<String, String> params) {
		// Two users are involved. c_USER_CODE is the logged-in user, whose posts limit what can be
		// shown, and targetUserCode, from params, is the user whose rights are loaded. Only posts
		// that the logged-in user holds among c_POST_CODES are used.
		String showType = params.get("showType");
		String showMod = params.get("showMod");
		String c_USER_CODE = YssContextFactory.getInstance().getLogInfo().getLoggingUserCode();
		String postCodes = params.get("c_POST_CODES");
		String targetUserCode = params.get("c_USER_CODE"); 
		
		Context context = YssContextFactory.getInstance().getAppContext(bundleContext.getAppCode());
		// The list head always comes from "UserRightsAssignment", not from menuId.
		ListHeadDtl listHeadInfo = context.getListHeadMap("UserRightsAssignment");
		RightQueryRes queryRes = new RightQueryRes();
		queryRes.setHeadKeyList(listHeadInfo.getHeadKeyList());
		queryRes.setMenuId(menuId);
		
		String usrsPostCodes = userPostRightDao.queryPostCodes(c_USER_CODE, postCodes);
		List<Authorization> authorizations = authorizationDao.queryByUser(c_USER_CODE, usrsPostCodes);
	
		// When the logged-in user holds none of the requested posts, every list is set empty and
		// returned at once.
		if(StringUtil.IsNullOrEmpty(usrsPostCodes)){
			queryRes.setPostRights(new ArrayList<PostRight>());
			queryRes.setUserPostRights(new ArrayList<UserPostRight>());
			queryRes.setOperValues(new ArrayList<OperValue>());
			queryRes.setAllOperValues(new ArrayList<OperValue>());
			queryRes.setUserPostEdits(new ArrayList<UserPostRight>());
			queryRes.setAllOperRights(new ArrayList<FunOperValue>());
			return queryRes;
		}
	
		AuthOrgFilter filter = getAuthOrgFilter("FunAuthorize");
		
		PostRightCallableRes res = queryCheckedPostRightsTreePojos(targetUserCode, usrsPostCodes,filter,params);
		List<PostRight> postRights = res.getPostRights();
		// These are the logged-in user's edits, used to build the rows. The target user's edits
		// are set on the result further down.
		List<UserPostRight> userPostEdits = queryUserPostEdit(c_USER_CODE,usrsPostCodes);
		
		if(postRights != null && postRights.size() != 0){
			List<PostRight> _postRights = new ArrayList<PostRight>();
			for (PostRight postRight : postRights) {
				// createPostRights receives copies, so the rows in res are not the objects it
				// works on.
				PostRight _postRight = manulCopyPostRight(postRight);
				_postRights.add(_postRight);
			}
			List<PostRight> postRightsRes = new UserPostRightAdmin()
					.createPostRights(_postRights, userPostEdits, res.getTargetFunCodes());
			// For each authorization only the first matching row is flagged, because of the break.
			for (Authorization authorization : authorizations) {
				for (PostRight postRight : postRightsRes) {				
					if(postRight.getC_POST_CODE().equalsIgnoreCase(authorization.getC_POST_CODE()) && 
							postRight.getC_FUN_CODE().equalsIgnoreCase(authorization.getC_FUN_CODE())){
							postRight.setCanAuthorization(true);
							break;
					}
				}
			}
			queryRes.setPostRights(postRightsRes);
		}else{
			queryRes.setPostRights(new ArrayList<PostRight>());
		}
		queryRes.setUserPostRights(res.getUserPostRights());
		queryRes.setOperValues(queryBaseOperValues());
		queryRes.setAllOperValues(queryOperValues());
		// These edits belong to the target user and use the original postCodes.
		// filterRightByShowType reads them, not the logged-in user's edits.
		queryRes.setUserPostEdits(queryUserPostEdit(targetUserCode,postCodes));
		queryRes.setAllOperRights(queryAllOperRights());
		queryRes.setTargetFunCodes(res.getTargetFunCodes());
		if(null != res.getUserPostRights()){
			AuditableParamPojo pojo = AuditablePojoUtil.getLastAuditModifyInfo(res.getUserPostRights());
			queryRes.setAuditableParamPojo(pojo);
		}
		List<PostRight> filterPostRights = filterRightByShowType(queryRes.getPostRights(), queryRes, showType);
		queryRes.setPostRights(filterPostRights);
		setUserPost(targetUserCode, postCodes, queryRes);
		if(null != showMod && showMod.equalsIgnoreCase("1")){
			setListPostRights(queryRes, targetUserCode, postCodes);
		}
		return queryRes;
	}
	
	/**
	 * Field-by-field copy of the listed properties. The BigInteger values can be shared because
	 * BigInteger is immutable.
	 */
	private PostRight manulCopyPostRight(PostRight sourceObj) {
		PostRight o = new PostRight();
		o.setAuditDate(sourceObj.getAuditDate());
		o.setAuditState(sourceObj.getAuditState());
		o.setC_CODE_P(sourceObj.getC_CODE_P());
		o.setC_DV_FUN_CLS(sourceObj.getC_DV_FUN_CLS());
		o.setC_DV_OPER_TYPE(sourceObj.getC_DV_OPER_TYPE());
		o.setC_FUN_CODE(sourceObj.getC_FUN_CODE());
		o.setC_FUN_CODE_P(sourceObj.getC_FUN_CODE_P());
		o.setC_FUN_NAME(sourceObj.getC_FUN_NAME());
		o.setC_OPER_CODE(sourceObj.getC_OPER_CODE());
		o.setC_OPER_VALUE(sourceObj.getC_OPER_VALUE());
		o.setC_POST_CODE(sourceObj.getC_POST_CODE());
		o.setC_POST_NAME(sourceObj.getC_POST_NAME());
		o.setCanAuthorization(sourceObj.isCanAuthorization());
		o.setCode(sourceObj.getCode());
		o.setEndUseDate(sourceObj.getEndUseDate());
		o.setId(sourceObj.getId());
		o.setModifier(sourceObj.getModifier());
		o.setModifyDate(sourceObj.getModifyDate());
		o.setN_Add(sourceObj.getN_Add());
		o.setN_FUN_OPER_VALUE(sourceObj.getN_FUN_OPER_VALUE());
		o.setN_IS_AUTHORIZATION(sourceObj.getN_IS_AUTHORIZATION());
		o.setN_OPER_VALUE(sourceObj.getN_OPER_VALUE());
		o.setN_ORDER(sourceObj.getN_ORDER());
		o.setOperator(sourceObj.getOperator());
		o.setStartUseDate(sourceObj.getStartUseDate());
		
		return o;
	}

	@Override
	public QueryRes getPostRigthByUserCodeAndPostCodes(String userCode,
			List<String> postCodes) {		
		// The filter is built from menuId, and only posts that pass it get a root row.
		AuthOrgFilter filter = getAuthOrgFilter(menuId);
		List<BasePojo> dataList = rightCommonAdmin.queryUserAllRightOfPosts(userCode, postCodes,
										postRightDao, userPostRightDao, replacePostDetailDao);
		List<Post> postList = postDao.queryPostByPostCodes(postCodes,filter);
		// Adds one root row per post: value 0, parent "[root]", code equal to the post code, and
		// audit state 0. The post's right rows can then hang under it.
		for (int i = 0; i < postList.size(); i++) {
			PostRight insertRight = new PostRight();
			Post objPost = postList.get(i);
			insertRight.setC_POST_CODE(objPost.getC_POST_CODE());
			insertRight.setC_POST_NAME(objPost.getC_POST_NAME());
			insertRight.setN_OPER_VALUE(new BigInteger("0"));
			insertRight.setC_FUN_CODE_P("[root]");
			insertRight.setCode(objPost.getC_POST_CODE());
			insertRight.setAuditState(0);
			dataList.add(insertRight);
		}
		QueryRes queryRes = new QueryRes();
		try {
			fillResultObject(queryRes, dataList, 0, null, "UserRightsAssignment");
			return queryRes;
		} catch (Exception ex) {
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}
			logger.error(ex.getMessage());
			throw new ServiceException(ex);
		}
	}

	@Override
	public QueryRes getPostRigthByUserCodeAndPostCode(String userCode,
			String postCode) {		
		List<BasePojo> userPostRights = null;
		try {
			// If the lookup throws CloneNotSupportedException, the error is logged and
			// userPostRights stays null when it is passed to fillResultObject.
			userPostRights = rightCommonAdmin.queryUserAllRightOfPost(userCode, postCode,
					postRightDao, userPostRightDao, replacePostDetailDao);
		} catch (CloneNotSupportedException e1) {
			logger.error(e1.getMessage());
		}
		QueryRes queryRes = new QueryRes();
		try {
			fillResultObject(queryRes, userPostRights, 0, null, "UserRightsAssignment");
			return queryRes;
		} catch (Exception ex) {
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}
			logger.error(ex.getMessage());
			throw new ServiceException(ex);
		}
		
	}

	@Override
	public CacheData updateByTimestamp(String timestamp) {
		// Loads the rights of all posts with no user, filter or params and serialises them to
		// JSON. The current time becomes the new timestamp only when rights were found; otherwise
		// the caller's timestamp is kept.
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t= df.format(d);
		CacheData data = new CacheData();
		List<PostRight> pos = queryCheckedPostRightsTreePojos( null, null, null,null).getPostRights();
		data.setDataList(JsonUtil.toString(pos));
		if(pos != null&& pos.size()>0){
			data.setTimestamp(t);
		}else{
			data.setTimestamp(timestamp);
		}
		
		return data;
	}

	@Override
	public <T extends BasePojo> List<T> queryByIds(String ids) {
		return null;
	}
	
	
	protected AuthOrgFilter getAuthOrgFilter(String funCode){ 
		// Combines the logged-in user's organisation code with the N_AUTHORG setting of funCode's
		// safe data. N_AUTHORG stays 0 when there is no safe data for the code.
		String userCode = YssContextFactory.getInstance().getLogInfo().getLoggingUserCode();
		IUserDataService userDataService = HttpServiceFactory
				.getInstance().createService(IUserDataService.class);
		String authOrgCode = userDataService.getOrgCodeByUserCode(userCode);
		ISafeDataDataService safeDataService = HttpServiceFactory
				.getInstance().createService(ISafeDataDataService.class);
		SafeData safeData = safeDataService.getByFunCode(funCode);
		int N_AUTHORG = 0;
		if(null != safeData){
			N_AUTHORG = safeData.getN_AUTHORG();
		}
		AuthOrgFilter filter = new AuthOrgFilter();
		filter.setAuthOrgCode(authOrgCode);
		filter.setFunCode(funCode);
		filter.setN_AUTHORG(N_AUTHORG);
		return filter;
	}

	@Override
	public CacheData updateByTimestamp(String timestamp, String postCodes) {
		// Same as the single-argument form but limited to postCodes; an empty postCodes still
		// covers all posts.
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t= df.format(d);
		CacheData data = new CacheData();
		List<PostRight> pos =  queryCheckedPostRightsTreePojos( null, postCodes, null,null).getPostRights();
		data.setDataList(JsonUtil.toString(pos));
		if(pos != null&& pos.size()>0){
			data.setTimestamp(t);
		}else{
			data.setTimestamp(timestamp);
		}
		return data;
	}

	@Override
	public List<String> queryPostCodes(String c_USER_CODE, String postCodes) {
		String posts = userPostRightDao.queryPostCodes(c_USER_CODE, postCodes);
		// An empty DAO result gives a new empty list. Otherwise the split result is wrapped in a
		// fixed-size list that cannot grow.
		if(StringUtil.IsNullOrEmpty(posts)){
			return new ArrayList<String>();
		}
		return Arrays.asList(posts.split(","));
	}

	@Override
	public Map<String, String>getAllCheckSysFunCodeName() {
		AuthOrgFilter filter = null;
		// Uses a null filter, the same query as getFunMap. A repeated function code keeps the
		// later name.
		List<SysFun> sysFuns = userPostRightDao.queryCheckedFuns(filter);
		Map<String,String> map = new HashMap<String,String>();
		for(SysFun sysFun:sysFuns){
			map.put(sysFun.getC_FUN_CODE(),sysFun.getC_FUN_NAME());
		}
		return map;
	}

}
