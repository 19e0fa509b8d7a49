/*
 * Builds, as a Callable, the function-right rows of one post and, when a user code is given, that
 * user's rights on the post. With no user code, call reads the post's checked rights through
 * PostRightDao, plus rights for the functions in outFunMap. It keeps one row per function code and
 * adds synthetic ancestor rows from funMap or outFunMap up to the first unknown parent. With a
 * user code, post rights come from the POSTRIGHT cache filtered by targetFunCodes, and user rights
 * are read from UserPostRightDao and flagged against the user's authorizations.
 */
package com.brabelor.fast.right.thread;

import com.brabelor.fast.right.post.dao.PostRightDao;
import com.brabelor.fast.right.right.cache.PostRightCache;
import com.brabelor.fast.right.right.dao.AuthorizationDao;
import com.brabelor.fast.right.right.dao.UserPostRightDao;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.pojo.Authorization;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

public class PostRightCallable implements Callable<PostRightCallableRes> {
	
	private PostRightDao postRightDao = null;
	private Post post;
	private String userCode;
	private UserPostRightDao userPostRightDao;
	private AuthorizationDao authorizationDao;
	private Map<String,SysFun> funMap;
	private List<String> targetFunCodes;
	private Map<String,SysFun> outFunMap;
	/**
	 * Keys of outFunMap copied in key-set iteration order; left null when outFunMap is null or
	 * empty, and every use sits behind that same non-empty check.
	 */
	private String[] outFunCodes;
	
	public PostRightCallable(PostRightDao postRightDao,
			UserPostRightDao userPostRightDao,AuthorizationDao authorizationDao, 
			Post post,String userCode,
			Map<String,SysFun> funMap, Map<String,SysFun> outFunMap, List<String> targetFunCodes) { 
		
		this.postRightDao = postRightDao;
		this.post = post;
		this.userCode = userCode;
		this.userPostRightDao = userPostRightDao;
		this.authorizationDao = authorizationDao;
		this.funMap = funMap;
		this.outFunMap = outFunMap;
		if(null != this.outFunMap && outFunMap.keySet().size()>0){
			this.outFunCodes = new String[outFunMap.keySet().size()];
			this.outFunMap.keySet().toArray(this.outFunCodes);
		}
		this.targetFunCodes = targetFunCodes;
	}
	
	
	private List<BasePojo> getPostRightTree() {

		// No user code: the right tree is built from the database; the other branch reads the
		// cache and does no dedup or parent filling.
		if(this.userCode == null ){
			List<BasePojo> postRights=new ArrayList<>();
			
			List<BasePojo> querypostRights = postRightDao.queryCheckedPostRights(this.post.getC_POST_CODE());
			if(null != this.outFunMap && outFunMap.keySet().size()>0){
				List<BasePojo> outFunPostRights = postRightDao.queryCheckedPostRightsForFun(this.post.getC_POST_CODE(),this.outFunCodes, this.outFunMap);
				if(null != outFunPostRights){
					// Appends into the list the DAO returned, so that list must accept additions.
					querypostRights.addAll(outFunPostRights);
				}
			}
			
		    Set<String> funCodes = new HashSet<String>();  
		   
		    for (BasePojo base : querypostRights) {
		    	PostRight postRight = (PostRight)base;
				// Set.add returns false for a repeated function code, and the later row then
				// overwrites the earlier one at its original index; rows A, B, A2 (A2 sharing A's
				// code) give [A2, B]. This also swaps a synthetic parent added earlier for the
				// real row when it arrives.
				if(funCodes.add(postRight.getC_FUN_CODE())){
					postRights.add(postRight);
				} else {
					replacePostRight(postRights, postRight);
				}
				
				// Runs for every row, replacements included, so each row's missing ancestors get
				// filled in.
				setPostRightParent(postRights, postRight, funCodes);
			}
			
			return postRights;
		} else {
			List<BasePojo> postRights=new ArrayList<>();
			
			@SuppressWarnings({ "unchecked" })
			PostRightCache postRightCache = (PostRightCache)CacheManager.getInstance().getCache(CacheGroup.POSTRIGHT );
			List<PostRight> cachePostRights = postRightCache.getCacheList();
			for (PostRight postRight : cachePostRights) {
				if(postRight.getC_POST_CODE().equalsIgnoreCase(this.post.getC_POST_CODE())){
					// A null targetFunCodes keeps nothing, so the result is empty; post codes are
					// compared ignoring case.
					if(null != this.targetFunCodes && this.targetFunCodes.contains(postRight.getC_FUN_CODE())){
						postRights.add(postRight);
					}
				}
			}
			
			return postRights; 
		}
	}
	
	
	private void replacePostRight(List<BasePojo> postRights, PostRight postRight) {
		for (int i = 0; i < postRights.size(); i++) {
			if (Objects.equals(((PostRight)postRights.get(i)).getC_FUN_CODE(), postRight.getC_FUN_CODE())) {
				postRights.set(i, postRight);
				return;
			}
		}
	}
	
	private void setPostRightParent(List<BasePojo> postRights, PostRight postRight, Set<String> funCodes) {
		
		// A parent code already in funCodes ends the walk, so no parent is added twice.
		if(!funCodes.contains(postRight.getC_FUN_CODE_P())){
			SysFun sysFun = this.funMap.get(postRight.getC_FUN_CODE_P());
			// funMap is looked up first and outFunMap only as a fallback; a parent found in
			// neither ends the chain.
			if(null == sysFun && null != this.outFunMap){
				sysFun = this.outFunMap.get(postRight.getC_FUN_CODE_P());
			}
			if ( sysFun != null) { 
				PostRight pPostRight = new PostRight();
			
				pPostRight.setC_POST_CODE(postRight.getC_POST_CODE());
				pPostRight.setC_POST_NAME(postRight.getC_POST_NAME());
				pPostRight.setC_FUN_CODE(sysFun.getC_FUN_CODE());
				pPostRight.setC_FUN_CODE_P(sysFun.getC_FUN_CODE_P());
				pPostRight.setC_FUN_NAME(sysFun.getC_FUN_NAME());
				// Synthetic parents are always marked authorizable and take order and class from
				// the SysFun, not from the child row.
				pPostRight.setCanAuthorization(true);
				pPostRight.setN_ORDER(sysFun.getN_ORDER());
				pPostRight.setC_DV_FUN_CLS(sysFun.getC_DV_FUN_CLS());
				// The code is recorded before recursing, so a cycle in parent codes cannot recurse
				// forever. Example: row F1 with parent M1, where M1 is in funMap with parent R and
				// R is in neither map: M1 is added as a synthetic row, then the walk stops at R.
				funCodes.add(pPostRight.getC_FUN_CODE());
				postRights.add(pPostRight);
				setPostRightParent(postRights,pPostRight,funCodes);
			}
		}
		
	}
	
	 @Override
	 public PostRightCallableRes call() throws Exception { 
			List<BasePojo> postRights = getPostRightTree();
			
			PostRightCallableRes res = new PostRightCallableRes();
			
			res.setPostRights(convertToPostRight(postRights,this.post.getC_POST_CODE()));
		    
			// Without a user code the result carries post rights only.
			if ( this.userCode == null ) return res;
			
		    List<UserPostRight> userPostRights = this.userPostRightDao.queryUserPostRightByUser(this.userCode,this.post.getC_POST_CODE());
			if(null != outFunMap && outFunMap.keySet().size()>0){
				// Extra-function user rights are appended to the DAO's list, which must therefore
				// be mutable.
				List<UserPostRight> outUserPostRights = this.userPostRightDao.queryUserPostRightForFunByUser(this.userCode,this.post.getC_POST_CODE(),this.outFunCodes, this.outFunMap);
				if(null != outUserPostRights){
					userPostRights.addAll(outUserPostRights);
				}
			}
		    List<Authorization> authorizations = this.authorizationDao.queryByUser(this.userCode,this.post.getC_POST_CODE());
		    setAuthorization(userPostRights,authorizations);

		    
		    res.setUserPostRights(userPostRights);
		    
		    return res;
		}
	 
	 
	/**
	 * For each authorization, only the first user right whose function code matches it, ignoring
	 * case, gets N_IS_AUTHORIZATION 1. Rights without a matching authorization keep the value the
	 * DAO set.
	 */
	private void setAuthorization(List<UserPostRight> userPostRights, List<Authorization> authorizations) {
		for (Authorization authorization : authorizations) {
			for (UserPostRight userPostRight : userPostRights) {
				if(userPostRight.getC_FUN_CODE().equalsIgnoreCase(authorization.getC_FUN_CODE())){
					userPostRight.setN_IS_AUTHORIZATION(1);
					break;
				}
			}
		}
	}
	
	/**
	 * Narrows each row to PostRight by cast; a row of another BasePojo type throws
	 * ClassCastException.
	 */
	private List<PostRight> convertToPostRight(List<BasePojo> pojos,String postCode) {
		List<PostRight> postRights = new ArrayList<>();
		for (BasePojo base : pojos) {
			postRights.add((PostRight)base);
		}
		return postRights;
	}

}
