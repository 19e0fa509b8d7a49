/*
 * Answers permission queries that link users, posts and functions. Most methods split a
 * comma-separated post code string into a list and fetch the matching rights rows through
 * RightCommonAdmin, passing it the post, user-post and replace-post-detail DAOs built in the
 * constructor. They then reduce those rows by testing bits of each row's BigInteger operation
 * value, often against the operation catalogue from the user-post DAO. Some results also draw on
 * the POSTRIGHT, SYSFUN, SAFEDATA and USERPOST caches, and function URLs are read from a
 * function.xml file. The DAOs and helper services are set once in the constructor and only read
 * afterwards, so the methods need no particular call order.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.post.dao.PostRightDao;
import com.brabelor.fast.right.post.dao.PostRightSqlbuilder;
import com.brabelor.fast.right.post.dao.ReplacePostDetailDao;
import com.brabelor.fast.right.post.dao.ReplacePostDetailSqlbuilder;
import com.brabelor.fast.right.post.service.PostService;
import com.brabelor.fast.right.right.admin.FASTAuthorityAdmin;
import com.brabelor.fast.right.right.admin.RightCommonAdmin;
import com.brabelor.fast.right.right.cache.PostRightCache;
import com.brabelor.fast.right.right.cache.UserPostCache;
import com.brabelor.fast.right.right.dao.FASTAuthorityDao;
import com.brabelor.fast.right.right.dao.FASTAuthoritySqlbuilder;
import com.brabelor.fast.right.right.dao.UserPostRightDao;
import com.brabelor.fast.right.right.dao.UserPostRightSqlbuilder;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostFunRightDetail;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.right.service.IFastFunRightService;

import java.io.File;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 *
 *         FAST系统
 */
public class FASTAuthorityService extends ServiceBus<FastDataRightService>
		implements IFASTAuthorityService {
	/**
	 * Rights stored per post; queried directly only by isAllowedOpertion and otherwise handed to
	 * RightCommonAdmin.
	 */
	private PostRightDao postRightDao = null;
	/**
	 * Besides user rights rows, this DAO supplies the catalogue of operation values and codes used
	 * by the bit tests below.
	 */
	private UserPostRightDao userPostRightDao = null;
	private FASTAuthorityDao fastAuthorityDao = null;
	private ReplacePostDetailDao replacePostDetailDao = null;
	/**
	 * Serves post lookups and the newest user-post check time that getPostByUser compares against
	 * the cache timestamp.
	 */
	private IPostNewService postService;
	/**
	 * Maps app codes or function types to SysFun lists for queryFunRights and queryFunRightFuns.
	 */
	private IFastFunRightService fastFunRightService = null;

	/**
	 * <p>
	 * Title:构造函数,指定涉及的Dao和Builder
	 * </p>
	 *
	 *
	 */
	public FASTAuthorityService() {
		// Each DAO gets the shared pool from DbPoolFactory and its own SQL builder, so all of them
		// draw connections from the same pool.
		fastFunRightService = new FastFunRightService();
		this.userPostRightDao = new UserPostRightDao(DbPoolFactory
				.getInstance().getPool(), new UserPostRightSqlbuilder());
		this.postRightDao = new PostRightDao(DbPoolFactory.getInstance()
				.getPool(), new PostRightSqlbuilder());
		this.fastAuthorityDao = new FASTAuthorityDao(DbPoolFactory
				.getInstance().getPool(), new FASTAuthoritySqlbuilder());
		this.replacePostDetailDao = new ReplacePostDetailDao(DbPoolFactory
				.getInstance().getPool(), new ReplacePostDetailSqlbuilder());
		this.postService = new PostService();
		// The dao field inherited from ServiceBus is pointed at the user-post rights DAO, so
		// base-class operations work through that DAO.
		this.dao = this.userPostRightDao;
	}

	/**
	 * Reads the function rights table straight from the DAO, while getUserRights takes the same
	 * kind of table from PostRightCache.
	 */
	@Override
	public Hashtable<String, List<String>> queryFunRightTable() {
		return this.fastAuthorityDao.queryFunRightTable();
	}

	@Override
	public Hashtable<String, Map<String, String>> queryFunRightDetailMap() {
		return this.fastAuthorityDao.queryFunRightDetailMap();
	}

	/**
	 * Builds a map with three entries: "function" holds the cached function rights table
	 * unchanged, and "operation" and "operation_side" hold the first and second tables returned by
	 * createUserOperRightTableSplit for the user's rights on the given posts. postCodes must not
	 * be null, since it is split before any check.
	 */
	@Override
	@OperLog(Ignore = true)
	public Map<String, Hashtable<String, List<String>>> getUserRights(
			String postCodes, String userCode) {
		// 将岗位代码
		List<String> postCodeList = new ArrayList<String>();
		// Pieces are taken as they are, with no trimming, so "P1, P2" yields the code " P2" with a
		// leading space.
		String[] postArr = postCodes.split(",");
		for (String string : postArr) {
			postCodeList.add(string);
		}
		Map<String, Hashtable<String, List<String>>> rightMap = new HashMap<String, Hashtable<String, List<String>>>();
		// Both function tables used here come from PostRightCache, not from the DAO methods above.
		PostRightCache cache = (PostRightCache) CacheManager.getInstance()
				.getCache(CacheGroup.POSTRIGHT);
		Hashtable<String, List<String>> funRightTable = cache
				.getFunRightTable();

		// 查询用户的岗位权限
		List<BasePojo> postRights = new RightCommonAdmin()
				.queryUserAllRightOfPosts(userCode, postCodeList,
						this.postRightDao, this.userPostRightDao,
						this.replacePostDetailDao);

		// 直观功能权限表 放入map
		rightMap.put("function", funRightTable);

		// 创建用户权限表
		List<OperValue> operValues = this.userPostRightDao.queryOperValues();
		Hashtable<String, Map<String, String>> funRightDetailMap = cache
				.getFunRightDetailMap();
		List<Hashtable<String, List<String>>> operTables = new FASTAuthorityAdmin()
				.createUserOperRightTableSplit(postRights, operValues,
						funRightDetailMap);

		// 操作权限表放入map
		rightMap.put("operation", operTables.get(0));
		// Reading index 1 relies on the admin call returning at least two tables.
		rightMap.put("operation_side", operTables.get(1));
		return rightMap;
	}

	/**
	 * Returns the operation codes the user holds on one function through one post. The result is
	 * null when no non-zero right for that function is found, because Hashtable.get gives null for
	 * a missing key.
	 */
	@Override
	@OperLog(Ignore = true)
	public List<String> getUserRightsSingle(String postCode, String userCode,
			String funCode) {
		// 查询用户的岗位权限
		List<BasePojo> postRights = new RightCommonAdmin()
				.queryUserAllRightOfPostForFuns(userCode, postCode,
						new String[] { funCode }, this.postRightDao,
						this.userPostRightDao, this.replacePostDetailDao);
		// The full operation catalogue is loaded; getOutFunOperRights decides which entries the
		// rows contain.
		List<OperValue> operValues = this.userPostRightDao.queryOperValues();
		// 查询用户的功能权限（所有）
		Hashtable<String, List<String>> funOperMap = getOutFunOperRights(
				postRights, operValues, new String[] { funCode });
		return funOperMap.get(funCode);
	}

	/**
	 * Maps each function code to the distinct post codes that hold a non-zero operation value on
	 * it, with posts in the order their rows appear. A null rights list yields an empty map.
	 */
	@Override
	public Map<String, List<String>> getFunPostCodes(String postCodes,
			String userCode) {
		List<String> postCodeList = new ArrayList<String>();
		String[] postArr = postCodes.split(",");
		for (String string : postArr) {
			postCodeList.add(string);
		}
		Map<String, List<String>> funPostCodes = new HashMap<String, List<String>>();
		List<BasePojo> postRights = new RightCommonAdmin()
				.queryUserAllRightOfPosts(userCode, postCodeList,
						this.postRightDao, this.userPostRightDao,
						this.replacePostDetailDao);
		if (null == postRights) {
			return funPostCodes;
		}
		for (BasePojo postRightBase : postRights) {
			PostRight postRight = (PostRight) postRightBase;
			// Rows equal to zero grant nothing and are not recorded, so a function whose rows are
			// all zero is absent from the map.
			if (BigIntegerUtil.isEqualIntData(postRight.getN_OPER_VALUE(), 0)) {
				continue;
			}
			if (!funPostCodes.containsKey(postRight.getC_FUN_CODE())) {
				funPostCodes.put(postRight.getC_FUN_CODE(),
						new ArrayList<String>());
			}
			List<String> posts = funPostCodes.get(postRight.getC_FUN_CODE());
			if (!posts.contains(postRight.getC_POST_CODE())) {
				posts.add(postRight.getC_POST_CODE());
			}
		}
		return funPostCodes;
	}

	/**
	 * Returns the SysFun entries from the SYSFUN cache that the user reaches through any of the
	 * given posts. Each function appears once, in the order of the first row that grants it.
	 */
	@Override
	@OperLog(Ignore = true)
	public List<SysFun> getFunByUserCodeAndPostCode(String userCode,
			String postCodes) {
		// 将岗位代码
		List<String> postCodeList = new ArrayList<String>();
		String[] postArr = postCodes.split(",");
		for (String string : postArr) {
			postCodeList.add(string);
		}
		// 查询用户的岗位权限
		List<BasePojo> postRights = new RightCommonAdmin()
				.queryUserAllRightOfPosts(userCode, postCodeList,
						this.postRightDao, this.userPostRightDao,
						this.replacePostDetailDao);

		// 创建用户功能树
		List<SysFun> lstSysFun = (List<SysFun>) CacheManager.getInstance()
				.getCache(CacheGroup.SYSFUN).getCacheList();
		// 系统功能代码与功能的map
		Map<String, SysFun> sysFunMap = new HashMap<String, SysFun>();
		// Indexing the cached functions by code lets rights rows be matched without a nested scan;
		// with duplicate codes the last cached entry wins.
		for (SysFun tmp : lstSysFun) {
			sysFunMap.put(tmp.getC_FUN_CODE(), tmp);
		}
		List<SysFun> userFuns = new ArrayList<SysFun>();
		Map<String, String> funMap = new HashMap<String, String>();
		for (BasePojo postRightBase : postRights) {
			PostRight postRight = (PostRight) postRightBase;
			// 权限值是0 或功能树中没有的功能不放入权限树
			if (BigIntegerUtil.isEqualIntData(postRight.getN_OPER_VALUE(), 0)
					|| (!sysFunMap.containsKey(postRight.getC_FUN_CODE()))) {
				continue;
			}
			SysFun sysFun = sysFunMap.get(postRight.getC_FUN_CODE());
			// 功能重复不放入
			if (funMap.get(sysFun.getC_FUN_CODE()) != null) {
				continue;
			}
			// 为功能放置审核标志加减功能
			SafeData data = (SafeData) CacheManager.getInstance()
					.getCache(CacheGroup.SAFEDATA)
					.getCacheByKey(sysFun.getC_FUN_CODE());
			// The check, recycle and user flags are copied from SAFEDATA only when it holds an
			// entry for the function code; otherwise the SysFun keeps its own values.
			if (data != null) {
				sysFun.setN_CHECK(data.getN_CHECK());
				sysFun.setN_RECYCLE(data.getN_RECYCLE());
				sysFun.setN_USER(data.getN_USER());
			}
			userFuns.add(sysFun);
			funMap.put(sysFun.getC_FUN_CODE(), sysFun.getC_FUN_CODE());
		}
		// URLs are applied last, after filtering, so only functions being returned are changed.
		List<SysFun> pathList = readXmlFile();
		setUrlPath(userFuns, pathList);

		return userFuns;
	}

	/**
	 * 读取function.xml
	 */
	private List<SysFun> readXmlFile() {
		File xmlFile = null;
		Document doc = null;
		Element root = null;
		Iterator<Element> functionsList = null;
		Element functions = null;
		SysFun data = null;

		// The file is located under the path FileStorePathUtil gives for "platform". Each function
		// element directly under the root yields a SysFun holding only its code and url
		// attributes.
		List<SysFun> functionList = new ArrayList<SysFun>();

		FileStorePathUtil fileUtil = new FileStorePathUtil("platform");
		String fileName = "";
		try {
			fileName = fileUtil.getFilePath() + "function.xml";
			SAXReaderUtil saxUtil = new SAXReaderUtil();
			xmlFile = saxUtil.getFile(fileName);
			// A missing file is not an error; the method then returns an empty list.
			if (xmlFile.exists()) {
				doc = saxUtil.readDocument(xmlFile);
				root = doc.getRootElement();
				functionsList = root.elementIterator("function");
				while (functionsList.hasNext()) {
					functions = functionsList.next();
					data = new SysFun();
					data.setC_FUN_CODE(functions.attributeValue("code"));
					data.setC_URLPATH(functions.attributeValue("url"));
					functionList.add(data);
				}
			}
		} catch (DocumentException e) {
			// On a DocumentException the error is logged and the list gathered so far is returned
			// instead of failing the caller.
			logger.log(e.getMessage(), e);
		}
		return functionList;
	}

	/**
	 * 功能按钮展示路径
	 * 
	 * @param funList
	 * @param pathList
	 */
	private void setUrlPath(List<SysFun> funList, List<SysFun> pathList) {
		// If the file repeats a code, the last function element wins, because each later put
		// replaces the earlier one.
		Map<String, SysFun> pathListMap = new HashMap<String, SysFun>();
		for (SysFun function : pathList) {
			pathListMap.put(function.getC_FUN_CODE(), function);
		}
		// Only functions whose menu class equals MENU_OUT ignoring case get a new URL, and only
		// when the file lists their code; all others keep the URL they already have.
		for (SysFun fun : funList) {
			// 外部功能
			if (fun.getC_DV_MENU_CLS().equalsIgnoreCase("MENU_OUT")) {
				if (pathListMap.containsKey(fun.getC_FUN_CODE())) {
					fun.setC_URLPATH(pathListMap.get(fun.getC_FUN_CODE()).getC_URLPATH());
				}
			}
		}
	}

	/**
	 * Returns the user's posts, choosing between the USERPOST cache and the post service by
	 * comparing the newest check time of the user's posts with the cache timestamp. If the data is
	 * newer, the service is queried; otherwise the cache is read.
	 */
	@Override
	@OperLog(Ignore = true)
	public List<Post> getPostByUser(String userCode) {
		SimpleDateFormat sdfCheckTime = new SimpleDateFormat(
				"yyyyMMdd HH:mm:ss");
		SimpleDateFormat sdfTimeStamp = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String newCheckTime = this.postService
				.getPostNewCheckTimeByUser(userCode);
		UserPostCache userPostCache = (UserPostCache) CacheManager
				.getInstance().getCache(CacheGroup.USERPOST);
		List<Post> postList = null;
		try {
			// The two times use different text formats, so each needs its own parser. A parse
			// failure sends control to the catch block, which falls back to the cache.
			long dataCheckTime = sdfCheckTime.parse(newCheckTime).getTime();
			long cacheCheckTime = sdfTimeStamp
					.parse(userPostCache.getTimestamp()).getTime();
			// 缓存更新时间 与 数据检查时间比较
			if (dataCheckTime > cacheCheckTime) {
				// 重新获取 刷新用户与岗位对应的缓存
				postList = this.postService.getPostByUser(userCode);

				// After a service load, the USERPOST cache is asked to refresh only this user's id
				// rather than the whole group.
				List<String> idList = new ArrayList<String>();
				idList.add(userCode);
				CacheManager.getInstance().refreshByIds("USERPOST", idList);
			} else {
				// 修改时间更早的话 直接读取缓存数据
				postList = new ArrayList<Post>();
				List<UserPost> cacheUserPosts = userPostCache
						.getUserCacheByKey(userCode);
				// An empty cache entry is treated as not loaded, so it takes the same
				// service-and-refresh path as a stale cache.
				if (cacheUserPosts.size() == 0) {
					// 防止服务重启 缓存信息为空
					postList = this.postService.getPostByUser(userCode);
					List<String> idList = new ArrayList<String>();
					idList.add(userCode);
					CacheManager.getInstance().refreshByIds("USERPOST", idList);
				} else {
					// 实体转换
					for (UserPost userPost : cacheUserPosts) {
						// Cached UserPost rows become Post objects carrying only code and name;
						// other Post fields stay unset.
						Post post = new Post();
						post.setC_POST_CODE(userPost.getC_POST_CODE());
						post.setC_POST_NAME(userPost.getC_POST_NAME());
						postList.add(post);
					}
				}
			}
		} catch (Exception e) {
			// 时间比较失败时读取缓存，缓存为空再从数据库获取
			this.logger.error(e.getMessage(), e);
			// Any exception lands here, including one thrown by the service or the refresh inside
			// the try block, and the same cache-first lookup is repeated.
			postList = new ArrayList<Post>();
			List<UserPost> cacheUserPosts = userPostCache
					.getUserCacheByKey(userCode);
			if (cacheUserPosts.size() == 0) {
				postList = this.postService.getPostByUser(userCode);
				List<String> idList = new ArrayList<String>();
				idList.add(userCode);
				CacheManager.getInstance().refreshByIds("USERPOST", idList);
			} else {
				for (UserPost userPost : cacheUserPosts) {
					Post post = new Post();
					post.setC_POST_CODE(userPost.getC_POST_CODE());
					post.setC_POST_NAME(userPost.getC_POST_NAME());
					postList.add(post);
				}
			}
		}
		return postList;
	}

	/**
	 * Returns the distinct post codes through which the user holds a value on the function that
	 * BigIntegerUtil.isGreaterZero accepts. Because the codes are gathered in a HashSet, their
	 * order is not fixed.
	 */
	@Override
	public List<String> getPostCodesByUserAndFun(String userCode, String funCode) {
		List<String> postCodeList = new ArrayList<String>();

		// 查询用户在该功能上的岗位权限
		List<BasePojo> postRights = new RightCommonAdmin()
				.queryUserAllRightOfFun(userCode, funCode, this.postRightDao,
						this.userPostRightDao, this.replacePostDetailDao);
		Set<String> postCodes = new HashSet<String>();
		for (BasePojo basePojo : postRights) {
			PostRight postRight = (PostRight) basePojo;
			if (BigIntegerUtil.isGreaterZero(postRight.getN_OPER_VALUE())) {
				postCodes.add(postRight.getC_POST_CODE());
			}
		}
		Iterator iter = postCodes.iterator();
		while (iter.hasNext()) {
			postCodeList.add((String) iter.next());
		}
		return postCodeList;
	}

	@Override
	@OperLog(Ignore = true)
	public List<String> getEditPostCodesByUserAndFun(String userCode,
			String funCode) {
		List<String> postCodeList = new ArrayList<String>();
		List<BasePojo> postRights = new RightCommonAdmin().queryUserAllRightOfFun(userCode, funCode, this.postRightDao,
				this.userPostRightDao, this.replacePostDetailDao);
		Set<String> postCodes = new HashSet<String>();
		for (BasePojo basePojo : postRights) {
			PostRight postRight = (PostRight) basePojo;
			// A post counts when its value has at least one of the bits 2, 4 or 8 set. For
			// example, 5 AND 4 = 4 passes, while 1 or 16 share none of the three bits and are
			// skipped.
			if (BigIntegerUtil.isEqualIntData(postRight.getN_OPER_VALUE().and(new BigInteger("2")), 2)
					|| BigIntegerUtil.isEqualIntData(postRight.getN_OPER_VALUE().and(new BigInteger("4")),4 )
					|| BigIntegerUtil.isEqualIntData(postRight.getN_OPER_VALUE().and(new BigInteger("8")),8 )) {
				postCodes.add(postRight.getC_POST_CODE());
			}
		}
		Iterator iter = postCodes.iterator();
		while (iter.hasNext()) {
			postCodeList.add((String) iter.next());
		}
		return postCodeList;
	}

	@Override
	public Post getPostByPostCode(String postCode) {
		return this.postService.queryPostByCode(postCode);
	}

	/**
	 * Returns the string "true" or "false", not a boolean. It is "false" when the posts have no
	 * rows for the function or when none of operTypes resolves to a value.
	 */
	@Override
	@OperLog(Ignore = true)
	public String isAllowedOpertion(String postCodes, String funCode,
			String[] operTypes) {
		// 查询岗位在当前功能上的权限
		List<PostRight> postRights = this.postRightDao.queryPostRightByPostCodesAndFunCode(postCodes, funCode);
		if (postRights == null || postRights.size() == 0) {
			return String.valueOf(false);
		}
		List<BigInteger> operValues = this.userPostRightDao
				.queryOperValuesByCode(operTypes);
		if (operValues == null || operValues.size() == 0) {
			return String.valueOf(false);
		}
		// The requested values are combined with a bitwise OR, so a bit shared by two values
		// counts once.
		BigInteger sumOperValue = new BigInteger("0");
		for (BigInteger value : operValues) {
			sumOperValue = sumOperValue.or(value);
		}
		// 判断是否有权限
		for (PostRight postRight : postRights) {
			// A post passes only if its own value holds every bit of the combined operation values;
			// rights are not combined across posts. With requested values 2 and 4 (sum 6), a post
			// value of 14 gives 14 AND 6 = 6 and returns "true", while 10 AND 6 = 2 fails. Post A
			// holding 2 and post B holding 4 still give "false".
			if (postRight.getN_OPER_VALUE().and(sumOperValue).compareTo(sumOperValue) == 0) {
				return String.valueOf(true);
			}
		}
		return String.valueOf(false);
	}

	/**
	 * Keeps the functions that every user in the "|"-separated list reaches through postCode. The
	 * first user's list is taken whole, and each later list trims it with retainAll, which matches
	 * entries by SysFun.equals. The pipe is escaped because split takes a regular expression.
	 */
	@Override
	public List<SysFun> getFunByUserCodesAndPostCode(String userCodes,
			String postCode) {
		List<String> userList = Arrays.asList(userCodes.split("\\|"));
		List<SysFun> unionSysList = new ArrayList<SysFun>();
		if (userList != null && userList.size() > 0) {
			for (int i = 0; i < userList.size(); i++) {
				if (i == 0) {
					unionSysList = getFunByUserCodeAndPostCode(userList.get(i),
							postCode);
				} else {
					unionSysList.retainAll(getFunByUserCodeAndPostCode(
							userList.get(i), postCode));
				}
			}
			return unionSysList;
		} else {
			// Reached when splitting yields no pieces, as for an input made only of "|"
			// characters.
			return new ArrayList<SysFun>();
		}
	}

	/**
	 * Collects distinct user codes from every user-post right row of the function, with no test on
	 * the operation value; their order is not fixed.
	 */
	@Override
	public List<String> getUsersByFunCode(String funCode) {
		List<UserPostRight> userpostRights = new RightCommonAdmin()
				.queryAllUserRightOfFun(funCode, this.userPostRightDao);
		Set<String> userCodes = new HashSet<String>();
		if (userpostRights != null && userpostRights.size() > 0) {
			for (UserPostRight right : userpostRights) {
				userCodes.add(right.getC_USER_CODE());
			}
		}
		List<String> userCodeList = new ArrayList<String>();
		userCodeList.addAll(userCodes);
		return userCodeList;
	}

	/**
	 * Unlike isAllowedOpertion, a user is listed when any bit is shared. With a button value of 6,
	 * a user value of 2 gives 2 AND 6 = 2, so that user is included.
	 */
	@Override
	public List<String> getUsersByFunCodeAndBtnCode(String funCode,
			String btnCode) {
		OperValue operValue = this.userPostRightDao
				.queryOperValueByCode(btnCode);
		List<UserPostRight> userpostRights = new RightCommonAdmin()
				.queryAllUserRightOfFun(funCode, this.userPostRightDao);
		Set<String> userCodes = new HashSet<String>();
		if (userpostRights != null && userpostRights.size() > 0) {
			for (UserPostRight right : userpostRights) {
				if (BigIntegerUtil.isGreaterZero(right.getN_OPER_VALUE().and(
						operValue.getN_OPER_VALUE()))) {
					userCodes.add(right.getC_USER_CODE());
				}
			}
		}
		List<String> userCodeList = new ArrayList<String>();
		userCodeList.addAll(userCodes);
		return userCodeList;
	}

	/**
	 * Fetches full User records for the codes from getUsersByFunCode through the IUserDataService
	 * from YssServiceFactory, passing the codes as an array.
	 */
	@Override
	public List<User> queryUsersByFunCode(String funCode) {
		IUserDataService service = YssServiceFactory.getInstance()
				.createService(IUserDataService.class);
		List<String> users = this.getUsersByFunCode(funCode);
		return service.getDataListByKeys(users.toArray((new String[users
				.size()])));
	}

	/**
	 * Same lookup as queryUsersByFunCode, but on the button-filtered user codes.
	 */
	@Override
	public List<User> queryUsersByFunCodeAndBtn(String funCode, String btnCode) {
		IUserDataService service = YssServiceFactory.getInstance()
				.createService(IUserDataService.class);
		List<String> users = this.getUsersByFunCodeAndBtnCode(funCode, btnCode);
		return service.getDataListByKeys(users.toArray((new String[users
				.size()])));
	}

	/**
	 * Returns, for each function of the given apps, the operation codes the user holds, built by
	 * getOutFunOperRights. It is null when postCodes or appCodes is empty or when no function
	 * belongs to the apps.
	 */
	@Override
	@OperLog(Ignore = true)
	public Hashtable<String, List<String>> queryFunRights(String c_USER_CODE,
			String postCodes, String appCodes) {
		if (StringUtil.IsNullOrEmpty(postCodes)
				|| StringUtil.IsNullOrEmpty(appCodes)) {
			return null;
		}
		// 功能权限表
		// 将岗位代码
		List<String> postCodeList = new ArrayList<String>();
		String[] postArr = postCodes.split(",");
		for (String string : postArr) {
			postCodeList.add(string);
		}
		List<SysFun> sysFuns = this.fastFunRightService.queryByAppCodes(appCodes.split(","));
		if (null == sysFuns || sysFuns.size() == 0) {
			return null;
		}
		// The function codes both narrow the rights query and filter the rows again inside
		// getOutFunOperRights.
		String[] funCodes = new String[sysFuns.size()];
		for (int i = 0; i < sysFuns.size(); i++) {
			SysFun sysFun = sysFuns.get(i);
			funCodes[i] = sysFun.getC_FUN_CODE();
		}
		// 查询用户的岗位权限
		List<BasePojo> postRights = new RightCommonAdmin()
				.queryUserAllRightOfPostsForFuns(c_USER_CODE, postCodeList,
						funCodes, this.postRightDao, this.userPostRightDao,
						this.replacePostDetailDao);
		List<OperValue> operValues = this.userPostRightDao.queryOperValues();
		return getOutFunOperRights(postRights, operValues, funCodes);
	}

	/**
	 * Returns the distinct function codes of the given types on which the user holds a value that
	 * isGreaterZero accepts, in first-seen order. It is null for empty input, for no matching
	 * functions or for a null rights list.
	 */
	@Override
	@OperLog(Ignore = true)
	public List<String> queryFunRightFuns(String c_USER_CODE, String postCodes, String type) {
		if (StringUtil.IsNullOrEmpty(postCodes) || StringUtil.IsNullOrEmpty(type)) {
			return null;
		}
		// 功能权限表
		// 将岗位代码
		List<String> postCodeList = new ArrayList<String>();
		String[] postArr = postCodes.split(",");
		for (String string : postArr) {
			postCodeList.add(string);
		}
		List<SysFun> sysFuns = this.fastFunRightService.queryByTypes(type.split(","));
		if (null == sysFuns || sysFuns.size() == 0) {
			return null;
		}
		String[] funCodes = new String[sysFuns.size()];
		for (int i = 0; i < sysFuns.size(); i++) {
			SysFun sysFun = sysFuns.get(i);
			funCodes[i] = sysFun.getC_FUN_CODE();
		}
		// 查询用户的岗位权限
		List<BasePojo> postRights = new RightCommonAdmin()
				.queryUserAllRightOfPostsForFuns(c_USER_CODE, postCodeList,
						funCodes, this.postRightDao, this.userPostRightDao,
						this.replacePostDetailDao);
		if (null == postRights) {
			return null;
		}
		List<String> codes = new ArrayList<String>();
		for (BasePojo basePojo : postRights) {
			PostRight postRight = (PostRight) basePojo;
			if (null == postRight || !BigIntegerUtil.isGreaterZero(postRight.getN_OPER_VALUE())) {
				continue;
			}
			if(codes.contains(postRight.getC_FUN_CODE())) {
				continue;
			}
			codes.add(postRight.getC_FUN_CODE());
		}
		return codes;
	}

	/**
	 * 给各个外嵌功能合并操作权限
	 *
	 * @param postRights    岗位权限表
	 * @param operValues    操作列表
	 * @param funCodes      功能代码
	 * @return
	 */
	private Hashtable<String, List<String>> getOutFunOperRights(List<BasePojo> postRights,
	                                                            List<OperValue> operValues, String[] funCodes) {
		// Merges rights across posts. For each non-zero row whose function is requested, every
		// operation whose bits are all present in the row value is added once to that function's
		// list. With operations A=2, B=4 and C=8, a row of 6 adds A and B, and another post's row
		// of 8 on the same function adds C.
		Hashtable<String, List<String>> funOperMap = new Hashtable<String, List<String>>();
		List<String> funCodeList = Arrays.asList(funCodes);
		for (BasePojo postRightBase : postRights) {
			PostRight postRight = (PostRight) postRightBase;
			if (BigIntegerUtil.isEqualIntData(postRight.getN_OPER_VALUE(), 0)) {
				continue;
			}
			String funCode = postRight.getC_FUN_CODE();
			if (!funCodeList.contains(funCode)) {
				continue;
			}
			// The key is created before the operation test, so a function whose non-zero rows
			// contain no complete operation still appears, with an empty list.
			if (!funOperMap.keySet().contains(funCode)) {
				List<String> operList = new ArrayList<String>();
				funOperMap.put(funCode, operList);
			}

			for (OperValue operValue : operValues) {
				// An operation whose value is 0 passes this test for every row, since 0 AND x = 0.
				if (postRight.getN_OPER_VALUE().and(operValue.getN_OPER_VALUE()).compareTo(operValue.getN_OPER_VALUE()) == 0) {
					if (!funOperMap.get(funCode).contains(
							operValue.getC_OPER_CODE())) {
						funOperMap.get(funCode).add(operValue.getC_OPER_CODE());
					}
				}
			}
		}
		return funOperMap;
	}

	/**
	 * Works like getUserRights but builds per-post operation tables through
	 * createUserPostOperRightTableSplit. It returns those tables together with the operation
	 * values map that the same call fills.
	 */
	@Override
	@OperLog(Ignore = true)
	public UserPostFunRightDetail getAllUserPostRights(String postCodes, String userCode) {
		UserPostFunRightDetail userPostFunRightDetail = new UserPostFunRightDetail();
		// 将岗位代码
		List<String> postCodeList = new ArrayList<String>();
		String[] postArr = postCodes.split(",");
		for (String string : postArr) {
			postCodeList.add(string);
		}
		PostRightCache cache = (PostRightCache) CacheManager.getInstance()
				.getCache(CacheGroup.POSTRIGHT);

		// 查询用户的岗位权限
		List<BasePojo> postRights = new RightCommonAdmin()
				.queryUserAllRightOfPosts(userCode, postCodeList,
						this.postRightDao, this.userPostRightDao,
						this.replacePostDetailDao);

		// 创建用户权限表
		List<OperValue> operValues = this.userPostRightDao.queryOperValues();
		Hashtable<String, Map<String, String>> funRightDetailMap = cache
				.getFunRightDetailMap();
		// This empty map is handed to the admin call and then stored on the result as it stands,
		// so its contents are whatever that call puts in.
		Map<String, String> alloperValues = new HashMap<String, String>();
		Map<String, Hashtable<String, List<String>>> operation = new FASTAuthorityAdmin()
				.createUserPostOperRightTableSplit(postRights, operValues,
						funRightDetailMap, alloperValues);
		userPostFunRightDetail.setOperation(operation);
		userPostFunRightDetail.setAllOperValues(alloperValues);
		return userPostFunRightDetail;
	}

	/**
	 * Reads the operation value list from the DAO on every call; nothing is cached here.
	 */
	@Override
	public List<OperValue> queryOperValues() {
		return this.userPostRightDao.queryOperValues();
	}
}
