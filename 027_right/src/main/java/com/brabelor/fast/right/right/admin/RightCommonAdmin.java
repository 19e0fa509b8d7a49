/*
 * Builds a user's effective rights per post. It starts from base post rights, then applies the
 * user's edit rows, then replacement rows. Data-right lists are built the same way, from base rows
 * plus replacement rows. Operation rights are BigInteger bitmasks: a positive overlay value is
 * ORed in, a non-positive value -m clears m's bits by ANDing with ~m, and a key with no base row
 * is appended as a new row. Data-right overlays use an oPER_TYPE of "0" to add a missing row and
 * "1" to drop a matching one. Multi-post queries either loop in order or fan out to a new pool of
 * eight threads per call, collecting results in submission order.
 */
package com.brabelor.fast.right.right.admin;

import com.brabelor.fast.right.post.dao.PostRightDao;
import com.brabelor.fast.right.post.dao.ReplacePostDetailDao;
import com.brabelor.fast.right.right.cache.PostRightCache;
import com.brabelor.fast.right.right.dao.UserPostDataDao;
import com.brabelor.fast.right.right.dao.UserPostRightDao;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.pojo.ReplacePostDetail;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.right.thread.UserPostRightCallable;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.BigIntegerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Every DAO is passed in by the caller rather than held as a field, so each method works only on
 * the lists it builds or receives.
 */
public class RightCommonAdmin {
	protected Logger logger = LogManager.getLogger(getClass());

	/**
	 * Shared by all instances. The synchronized wrapper guards single calls, and WeakHashMap drops
	 * an entry once its key string is no longer strongly reachable elsewhere.
	 */
	private static Map<String, List<BasePojo>> cachedMap = Collections.synchronizedMap(new WeakHashMap<String, List<BasePojo>>());

	/**
	 * Runs queryUserAllRightOfPost for each post code as its own task and concatenates the lists.
	 * A post whose task throws is logged by message and left out, so the result can be partial
	 * instead of failing.
	 */
	public List<BasePojo> queryUserAllRightOfPosts(String userCode,
			List<String> postCodes, PostRightDao postRightDao,
			UserPostRightDao userPostRightDao,
			ReplacePostDetailDao replacePostDetailDao) {
		List<BasePojo> dataList = new ArrayList<BasePojo>();
		// Sorts the caller's list in place; since futures are read in submission order, results
		// come back grouped in ascending post-code order.
		Collections.sort(postCodes);
		int size = postCodes.size();
		// A new pool for each call caps concurrent post queries at eight, and the finally block
		// shuts it down so its threads do not outlive the call.
		ExecutorService executorService = Executors.newFixedThreadPool(8);
		try {
			List<Future<List<BasePojo>>> futures = new ArrayList<Future<List<BasePojo>>>();
			for (int i = 0; i < size; i++) {
				// Per-iteration copy of the element, because the anonymous Callable can only
				// capture effectively final locals.
				final String tmpPostCode = postCodes.get(i);
				Future<List<BasePojo>> future = executorService.submit(new Callable<List<BasePojo>>() {
					public List<BasePojo> call() throws Exception {
						return queryUserAllRightOfPost(userCode, tmpPostCode,
								postRightDao, userPostRightDao, replacePostDetailDao);
					}
				});
				futures.add(future);
			}
			// get() blocks on each future in turn, so this loop waits for every task before the
			// method returns.
			for (Future<List<BasePojo>> future : futures) {
				try {
					dataList.addAll(future.get());
				} catch (Exception e) {
					// Catches ExecutionException from a failed post and InterruptedException
					// alike; only the message is logged, and the loop moves on to the next future.
					logger.error(e.getMessage());
				}
			}
		} finally {
			executorService.shutdown();
		}
		return dataList;
	}
	
	/**
	 * Field-by-field copy of a cached PostRight. The merges below overwrite N_OPER_VALUE on the
	 * rows in the list, and without this copy they would change the shared cache entries seen by
	 * every later call.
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
	/**
	 * Base rights here come from the POSTRIGHT cache, not from postRightDao. The post match
	 * ignores case, so "p01" picks up rows cached under "P01".
	 */
	public List<BasePojo> queryUserAllRightOfPost(String userCode,
			String postCode, PostRightDao postRightDao,
			UserPostRightDao userPostRightDao,
			ReplacePostDetailDao replacePostDetailDao) throws CloneNotSupportedException {
		List<BasePojo> userPostRights = new ArrayList<BasePojo>();
		PostRightCache postRightCache = (PostRightCache) CacheManager.getInstance().getCache(CacheGroup.POSTRIGHT);
		List<PostRight> cachePostRights = postRightCache.getCacheList();
		for( PostRight postRight : cachePostRights ) {
			if( postRight.getC_POST_CODE().equalsIgnoreCase(postCode) ) {
				userPostRights.add(manulCopyPostRight(postRight));
			}
		}
		// Edits are merged before replacements, so a replacement adjusts the already edited value
		// and can also match a row the edit merge appended.
		List<UserPostRight> editFuns = userPostRightDao.queryUserPostEditByUserCodeAndPostCode(userCode, postCode);
		unionUserPostRightAndEditRight(userPostRights, editFuns);
		
		List<ReplacePostDetail> replacePostDetails = replacePostDetailDao.queryFuncByUserCodeAndPostCode(userCode, postCode);
		unionUserPostRightAndReplaceRigth(userPostRights,replacePostDetails,postCode);
		return userPostRights;
	}

	/**
	 * Sequential counterpart of queryUserAllRightOfPosts limited to funCodes. It does not sort
	 * postCodes, and any exception from a DAO propagates to the caller.
	 */
	public List<BasePojo> queryUserAllRightOfPostsForFuns(String userCode,
			List<String> postCodes, String[] funCodes,
			PostRightDao postRightDao, UserPostRightDao userPostRightDao,
			ReplacePostDetailDao replacePostDetailDao) {
		List<BasePojo> dataList = new ArrayList<BasePojo>();
		for (int i = 0; i < postCodes.size(); i++) {
			List<BasePojo> userPostRights = queryUserAllRightOfPostForFuns(
					userCode, postCodes.get(i), funCodes, postRightDao,
					userPostRightDao, replacePostDetailDao);
			dataList.addAll(userPostRights);
		}
		return dataList;
	}

	public List<BasePojo> queryUserAllRightOfPostForFuns(String userCode,
			String postCode, String[] funCodes, PostRightDao postRightDao,
			UserPostRightDao userPostRightDao,
			ReplacePostDetailDao replacePostDetailDao) {
		// Base rights come from the DAO filtered by funCodes, and this returned list is mutated in
		// place by both merges.
		List<BasePojo> userPostRights = postRightDao
				.getPostRigthByUserCodeAndPostCodeForFuns(userCode, postCode,funCodes);
		List<UserPostRight> editFuns = userPostRightDao
				.queryUserPostEditByUserCodeAndPostCodeForFuns(userCode,
						postCode, funCodes);
		unionUserPostRightAndEditRight(userPostRights, editFuns);

		List<ReplacePostDetail> replacePostDetails = replacePostDetailDao.queryFuncByUserCodeAndPostCodeForFuns(userCode, postCode,funCodes);
		unionUserPostRightAndReplaceRigth(userPostRights, replacePostDetails,postCode);
		return userPostRights;
	}

	public List<BasePojo> queryUserAllRightOfFun(String userCode,
			String funCode, PostRightDao postRightDao,
			UserPostRightDao userPostRightDao,
			ReplacePostDetailDao replacePostDetailDao) {
		// Rows for one function across all the user's posts, which is why the replacement merge
		// below must also match on post code.
		List<BasePojo> userPostRights = postRightDao.getPostRigthByUserCodeAndFunCode(userCode, funCode);
		List<UserPostRight> editFuns = userPostRightDao.queryUserPostEditByUserCodeAndFunCode(userCode, funCode);

		unionUserPostRightAndEditRight(userPostRights, editFuns);
		List<ReplacePostDetail> replacePostDetails = replacePostDetailDao.queryFuncByUserCodeAndFunCode(userCode, funCode);

		// The two-argument overload keys on function and post code, and the rows it inserts take
		// their post code from the replacement row.
		unionUserPostRightAndReplaceRigth(userPostRights, replacePostDetails);
		return userPostRights;
	}

	/**
	 * For rights of a single post: matches on function code only, ignoring case, and changes only
	 * the first matching row. Example: a row holding 6 with replacement 1 becomes 7; replacement
	 * -2 turns 6 into 4.
	 */
	private void unionUserPostRightAndReplaceRigth(List<BasePojo> userPostRights, List<ReplacePostDetail> replacePostDetails,String postCode) {
		boolean isFound = false;
		for (ReplacePostDetail replacePostDetail : replacePostDetails) {
			isFound = false;
			for (BasePojo basePojo : userPostRights) {
				PostRight objBasePojo = (PostRight) basePojo;
				if (!replacePostDetail.getC_FUN_CODE().equalsIgnoreCase(objBasePojo.getC_FUN_CODE())) {
					continue;
				}
				isFound = true;
				if (BigIntegerUtil.isGreaterZero(replacePostDetail.getN_OPER_VALUE())) {
					objBasePojo.setN_OPER_VALUE(objBasePojo.getN_OPER_VALUE().or(replacePostDetail.getN_OPER_VALUE()));
				} else {
					// negate().not() turns -m into ~m. For 0 it yields -1 with all bits set, so a
					// zero value leaves the row unchanged.
					objBasePojo.setN_OPER_VALUE(objBasePojo.getN_OPER_VALUE().and(replacePostDetail.getN_OPER_VALUE().negate().not()));
				}
				break;
			}
			// An unmatched replacement is appended under postCode with its value as given, even
			// when zero or negative. Later replacement rows in the loop can then match it.
			if (!isFound) {
				PostRight insertRight = new PostRight();
				insertRight.setC_FUN_CODE(replacePostDetail.getC_FUN_CODE());
				insertRight.setC_FUN_NAME(replacePostDetail.getC_FUN_NAME());
				insertRight.setN_OPER_VALUE(replacePostDetail.getN_OPER_VALUE());
				insertRight.setC_POST_CODE(postCode);
				insertRight.setCode(replacePostDetail.getC_FUN_CODE()+"_"+postCode);
				userPostRights.add(insertRight);
			}
		}
	}
	
	/**
	 * Same merge as the three-argument overload, but for lists spanning posts: a row matches only
	 * if both function and post code agree, ignoring case.
	 */
	private void unionUserPostRightAndReplaceRigth(List<BasePojo> userPostRights,List<ReplacePostDetail> replacePostDetails) {
		boolean isFound = false;
		for (ReplacePostDetail replacePostDetail : replacePostDetails) {
			isFound = false;
			for (BasePojo basePojo : userPostRights) {
				PostRight objBasePojo = (PostRight) basePojo;
				if (!replacePostDetail.getC_FUN_CODE().equalsIgnoreCase(objBasePojo.getC_FUN_CODE())
						|| !replacePostDetail.getC_POST_CODE().equalsIgnoreCase(objBasePojo.getC_POST_CODE())) {
					continue;
				}
				isFound = true;
				if (BigIntegerUtil.isGreaterZero(replacePostDetail.getN_OPER_VALUE())) {
					objBasePojo.setN_OPER_VALUE(objBasePojo.getN_OPER_VALUE().or(replacePostDetail.getN_OPER_VALUE()));
				} else {
					objBasePojo.setN_OPER_VALUE(objBasePojo.getN_OPER_VALUE().and(replacePostDetail.getN_OPER_VALUE().negate().not()));
				}
				break;
			}
			if (!isFound) {
				PostRight insertRight = new PostRight();
				insertRight.setC_FUN_CODE(replacePostDetail.getC_FUN_CODE());
				insertRight.setC_FUN_NAME(replacePostDetail.getC_FUN_NAME());
				insertRight.setN_OPER_VALUE(replacePostDetail.getN_OPER_VALUE());
				insertRight.setC_POST_CODE(replacePostDetail.getC_POST_CODE());
				insertRight.setCode(replacePostDetail.getC_FUN_CODE()+"_"+replacePostDetail.getC_POST_CODE());
				userPostRights.add(insertRight);
			}
		}
	}

	/**
	 * Indexes rows by "funCode_postCode" so each edit is found with one map lookup. Unlike the
	 * replacement merges, this key is compared exactly, so a case difference does not match. If
	 * two rows share a key, the later row is the one updated.
	 */
	private void unionUserPostRightAndEditRight(List<BasePojo> userPostRights,List<UserPostRight> editFuns) {
		boolean isFound = false;
		StringBuilder ssb = null;
		Map<String, PostRight> map = new HashMap<String, PostRight>();
		for (BasePojo basePojo : userPostRights) {
			ssb = new StringBuilder();
			PostRight objBasePojo = (PostRight) basePojo;
			String key = ssb.append(objBasePojo.getC_FUN_CODE()).append("_").append(objBasePojo.getC_POST_CODE()).toString();
			map.put(key, objBasePojo);
		}
		StringBuilder sb = null;
		for (UserPostRight editFun : editFuns) {
			sb = new StringBuilder();
			sb.append(editFun.getC_FUN_CODE()).append("_").append(editFun.getC_POST_CODE());
			isFound = false;
			String key = sb.toString();
			// Rows appended below are not put into the map, so a second edit with the same key
			// appends another row instead of updating the first.
			if (map.containsKey(key)) {
				isFound = true;
				PostRight objBasePojo = map.get(key);
				if (BigIntegerUtil.isGreaterZero(editFun.getN_OPER_VALUE())) {
					objBasePojo.setN_OPER_VALUE(objBasePojo.getN_OPER_VALUE().or(editFun.getN_OPER_VALUE()));
				} else {
					objBasePojo.setN_OPER_VALUE(objBasePojo.getN_OPER_VALUE().and(editFun.getN_OPER_VALUE().negate().not()));
				}
			}
			if (!isFound) {
				PostRight insertRight = new PostRight();
				insertRight.setC_FUN_CODE(editFun.getC_FUN_CODE());
				insertRight.setC_FUN_NAME(editFun.getC_FUN_NAME());
				insertRight.setN_OPER_VALUE(editFun.getN_OPER_VALUE());
				insertRight.setC_FUN_CODE_P(editFun.getC_POST_CODE());
				insertRight.setC_POST_CODE(editFun.getC_POST_CODE());
				insertRight.setCode(editFun.getC_FUN_CODE() + "_"
						+ editFun.getC_POST_CODE());
				userPostRights.add(insertRight);
			}
		}
	}
	
	

	/**
	 * Each post code goes to a UserPostRightCallable with a null data type. Results are
	 * concatenated in list order, and a failing post is logged and skipped.
	 */
	public List<BasePojo> queryUserAllDataRightOfPosts(String userCode,
			List<String> postCodes, UserPostDataDao userPostDataDao) {
		List<BasePojo> dataList = new ArrayList<BasePojo>();
		ExecutorService executorService = Executors.newFixedThreadPool(8);
		try {
			List<Future<List<BasePojo>>> futures = new ArrayList<Future<List<BasePojo>>>();
			for (int i = 0; i < postCodes.size(); i++) {
				UserPostRightCallable callable = new UserPostRightCallable(
						userCode, postCodes.get(i), userPostDataDao,null);
				Future<List<BasePojo>> future = executorService.submit(callable);
				futures.add(future);
			}

			for (Future<List<BasePojo>> future : futures) {
				try {
					dataList.addAll(future.get());
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
			}
		} finally {
			executorService.shutdown();
		}
		return dataList;
	}

	// 基于特定dataType查询所有岗位的数据权限
	public List<BasePojo> queryUserAllDataRightOfPosts(String userCode,
			List<String> postCodes, UserPostDataDao userPostDataDao,
			String dataType) {
		// Sequential over postCodes, but each element goes to the overload that splits on commas.
		// So an element may itself list several posts, and each such call starts its own pool of
		// eight threads.
		List<BasePojo> dataList = new ArrayList<BasePojo>();
		for (int i = 0; i < postCodes.size(); i++) {
			List<BasePojo> userPostRights = queryUserAllDataRightOfPost(
					userCode, postCodes.get(i), userPostDataDao,dataType);
			dataList.addAll(userPostRights);
		}
		return dataList;
	}

	// 基于岗位获取指定用户的数据权限
	public List<BasePojo> queryUserAllDataRightOfPost(String userCode,
			String postCode, UserPostDataDao userPostDataDao) {
		// Loads base rows, then replacement rows, and merges them in place; the base list is what
		// gets returned.
		List<BasePojo> userPostDatas = userPostDataDao
				.getPostDataByUserCodeAndPostCode(userCode, postCode);
		List<BasePojo> userReplacePostDatas = userPostDataDao
				.getReplacePostDataByUserCodeAndPostCode(userCode, postCode);
		unionUserPostDataAndReplacePostData(userPostDatas, userReplacePostDatas);
		return userPostDatas;
	}
	
	/**
	 * Like the plain post query, but filtered by dataType, and replacement rows tagged with
	 * replaceId do not delete base rows.
	 */
	public List<BasePojo> queryUserAllDataRightOfPostForReplace(String userCode, String postCode, UserPostDataDao userPostDataDao, String dataType, String replaceId) {
		List<BasePojo> userPostDatas = userPostDataDao.getPostDataByUserCodeAndPostCode(userCode, postCode, dataType);
		List<BasePojo> userReplacePostDatas = userPostDataDao.getReplacePostDataByUserCodeAndPostCode(userCode, postCode, dataType);
		unionUserPostDataAndReplacePostDataForReplace(userPostDatas, userReplacePostDatas, replaceId);
		return userPostDatas;
	}

	/**
	 * Reads only C_DATA_CODE and C_DATA_TYPE from paraMap for the replacement query, while the
	 * whole map is passed as the base query's condition.
	 */
	public List<BasePojo> queryUserAllDataRightOfPort(UserPostDataDao userPostDataDao,HashMap<String, Object> paraMap) {
		String portCode = (String) paraMap.get("C_DATA_CODE");
		String dataType = (String) paraMap.get("C_DATA_TYPE");
		List<BasePojo> userPostDatas = userPostDataDao.queryByCondition(paraMap, UserPostData.class);
		List<BasePojo> userReplacePostDatas = userPostDataDao.getReplacePostDataByPortCode( portCode, dataType );
		unionUserPostDataAndReplacePostDataOfPort(userPostDatas, userReplacePostDatas);
		return userPostDatas;
	}

	/**
	 * Base rows come from a free condition query and can span users and posts. A match therefore
	 * also needs equal user code and post code, all compared ignoring case.
	 */
	private void unionUserPostDataAndReplacePostDataOfPort(List<BasePojo> userPostDatas,
			List<BasePojo> userReplacePostDatas) {
		for (BasePojo basePojo : userReplacePostDatas) {
			UserPostData objReplacePostData = (UserPostData) basePojo;
			boolean isFound = false;
			for (BasePojo basePojo1 : userPostDatas) {
				UserPostData objUserPostData = (UserPostData) basePojo1;
				if (!objReplacePostData.getC_DATA_CODE().equalsIgnoreCase(objUserPostData.getC_DATA_CODE())
						|| !objReplacePostData.getC_DATA_TYPE().equalsIgnoreCase(objUserPostData.getC_DATA_TYPE())
						|| !objReplacePostData.getC_USER_CODE().equalsIgnoreCase(objUserPostData.getC_USER_CODE())
						|| !objReplacePostData.getC_POST_CODE().equalsIgnoreCase(objUserPostData.getC_POST_CODE())) {
					continue;
				}
				if (objReplacePostData.getoPER_TYPE().equalsIgnoreCase("0")) {
					isFound = true;
					break;
				}
				if (objReplacePostData.getoPER_TYPE().equalsIgnoreCase("1")) {
					userPostDatas.remove(objUserPostData);
					break;
				}
			}
			if (objReplacePostData.getoPER_TYPE().equalsIgnoreCase("0")) {
				if (!isFound) {
					userPostDatas.add(objReplacePostData);
				}
			}
		}
	}
	
	private void unionUserPostDataAndReplacePostDataForReplace(List<BasePojo> userPostDatas,
			List<BasePojo> userReplacePostDatas, String replaceId) {
		for (BasePojo basePojo : userReplacePostDatas) {
			UserPostData objReplacePostData = (UserPostData) basePojo;
			boolean isFound = false;
			for (BasePojo basePojo1 : userPostDatas) {
				UserPostData objUserPostData = (UserPostData) basePojo1;
				if (!objReplacePostData.getC_DATA_CODE().equalsIgnoreCase(objUserPostData.getC_DATA_CODE())
						|| !objReplacePostData.getC_DATA_TYPE().equalsIgnoreCase(objUserPostData.getC_DATA_TYPE())) {
					continue;
				}
				if (objReplacePostData.getoPER_TYPE().equalsIgnoreCase("0")) {
					isFound = true;
					break;
				}
				if (objReplacePostData.getoPER_TYPE().equalsIgnoreCase("1")) {
					// Removal is skipped when the replacement row carries the given replaceId,
					// ignoring case. With no break in that case, the scan goes on, and further
					// matching rows are skipped the same way.
					if (null == objReplacePostData.getReplaceId()||!objReplacePostData.getReplaceId().equalsIgnoreCase(replaceId)){
						userPostDatas.remove(objUserPostData);
						break;
					}
				}
			}
			if (objReplacePostData.getoPER_TYPE().equalsIgnoreCase("0")) {
				if (!isFound) {
					userPostDatas.add(objReplacePostData);
				}
			}
		}
	}

	/**
	 * Splits postCode on commas and queries each part on the pool, so "P1,P2" yields P1's rows,
	 * then P2's. A part whose task fails is logged and omitted.
	 */
	public List<BasePojo> queryUserAllDataRightOfPost(String userCode,
			String postCode, UserPostDataDao userPostDataDao, String dataType) {
		String[] postCodes = postCode.split(",");
		List<BasePojo> dataList = new ArrayList<BasePojo>();
		ExecutorService executorService = Executors.newFixedThreadPool(8);
		try {
			List<Future<List<BasePojo>>> futures = new ArrayList<Future<List<BasePojo>>>();
			for (int i = 0; i < postCodes.length; i++) {
				UserPostRightCallable callable = new UserPostRightCallable(
						userCode, postCodes[i], userPostDataDao, dataType);
				Future<List<BasePojo>> future = executorService
						.submit(callable);
				futures.add(future);
			}

			for (Future<List<BasePojo>> future : futures) {
				try {
					dataList.addAll(future.get());
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
			}
		} finally {
			executorService.shutdown();
		}
		return dataList;
	}

	/**
	 * For each replacement row, finds the first base row with the same data code and type,
	 * ignoring case. Example: base {A, B} with replacements (A,"1"), (C,"0"), (B,"0") ends as {B,
	 * C}: A is removed, C is appended, and B is already present. Other oPER_TYPE values change
	 * nothing.
	 */
	private void unionUserPostDataAndReplacePostData(
			List<BasePojo> userPostDatas, List<BasePojo> userReplacePostDatas) {
		for (BasePojo basePojo : userReplacePostDatas) {
			UserPostData objReplacePostData = (UserPostData) basePojo;
			boolean isFound = false;
			for (BasePojo basePojo1 : userPostDatas) {
				UserPostData objUserPostData = (UserPostData) basePojo1;
				if (!objReplacePostData.getC_DATA_CODE().equalsIgnoreCase(
						objUserPostData.getC_DATA_CODE())
						|| !objReplacePostData.getC_DATA_TYPE()
								.equalsIgnoreCase(objUserPostData.getC_DATA_TYPE())) {
					continue;
				}
				if (objReplacePostData.getoPER_TYPE().equalsIgnoreCase("0")) {
					isFound = true;
					break;
				}
				if (objReplacePostData.getoPER_TYPE().equalsIgnoreCase("1")) {
					// Leaving the for-each right after remove keeps its iterator from stepping
					// over the modified list.
					userPostDatas.remove(objUserPostData);
					break;
				}
			}
			// An appended row is scanned by later replacement rows, so a later "1" row with the
			// same code and type can remove it again.
			if (objReplacePostData.getoPER_TYPE().equalsIgnoreCase("0")) {
				if (!isFound)
					userPostDatas.add(objReplacePostData);
			}
		}
	}

	/**
	 * One DAO call covers all of postCodes, and the merge matches on data code and type only. A
	 * replacement row can therefore match a base row of another post in the list.
	 */
	public List<BasePojo> getUserAllDataRightOfPost(String userCode,
			String postCodes, UserPostDataDao userPostDataDao, String dataType) {
		List<BasePojo> userPostDatas = userPostDataDao
				.getPostDataByUserCodeAndPostCodes(userCode, postCodes, dataType);

		List<BasePojo> userReplacePostDatas = userPostDataDao
				.getReplacePostDataByUserCodeAndPostCodes(userCode, postCodes,
						dataType);
		unionUserPostDataAndReplacePostData(userPostDatas, userReplacePostDatas);

		return userPostDatas;
	}

	/**
	 * Returns rows across users and posts for one function code, built as a new list rather than
	 * the DAO's list.
	 */
	public List<UserPostRight> queryAllUserRightOfFun(String funCode,
			UserPostRightDao userPostRightDao) {
		List<UserPostRight> userPostRights = userPostRightDao.getPostRigthByFunCode(funCode);
		List<UserPostRight> editFuns = userPostRightDao.queryUserPostEditByFunCode(funCode);

		return mergeUserPostRightAndEditRight(userPostRights, editFuns);
	}

	/**
	 * Matches edits to base rows by user code and post code, updating base rows in place.
	 * Unmatched edits come first in the result, then base rows in their original order. Only base
	 * rows still positive after merging are kept, so base 4 with edit -4 drops to 0 and
	 * disappears.
	 */
	private List<UserPostRight> mergeUserPostRightAndEditRight(
			List<UserPostRight> userPostRights, List<UserPostRight> editFuns) {
		List<UserPostRight> mergedList = new ArrayList<UserPostRight>();
		boolean isFound = false;
		for (UserPostRight editFun : editFuns) {
			isFound = false;
			for (UserPostRight basePojo : userPostRights) {
				UserPostRight objBasePojo = basePojo;
				if (!editFun.getC_USER_CODE().equalsIgnoreCase(
						objBasePojo.getC_USER_CODE())
						|| !editFun.getC_POST_CODE().equalsIgnoreCase(
								objBasePojo.getC_POST_CODE())) {
					continue;
				}
				isFound = true;
				if (BigIntegerUtil.isGreaterZero(editFun.getN_OPER_VALUE())) {
					objBasePojo.setN_OPER_VALUE(objBasePojo.getN_OPER_VALUE()
							.or(editFun.getN_OPER_VALUE()));
				} else {
					// Same bit rule as the other merges. A negative -m clears m's bits, so
					// 3 with edit -4 stays 3.
					objBasePojo.setN_OPER_VALUE(
							objBasePojo.getN_OPER_VALUE().and(editFun.getN_OPER_VALUE().negate().not()));
				}

				break;
			}
			// An edit with no base row and a zero or negative value has nothing to clear, so it is
			// dropped.
			if (!isFound) {
				if (BigIntegerUtil.isGreaterZero(editFun.getN_OPER_VALUE())) {
					mergedList.add(editFun);
				}
			}
		}
		for (UserPostRight basePojo : userPostRights) {
			UserPostRight objBasePojo = basePojo;
			if (BigIntegerUtil.isGreaterZero(objBasePojo.getN_OPER_VALUE())) {
				mergedList.add(objBasePojo);
			}
		}
		return mergedList;
	}
}
