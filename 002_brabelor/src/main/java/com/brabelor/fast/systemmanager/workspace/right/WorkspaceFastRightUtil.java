/*
 * Writes access grants for one workspace plan into the rights tables, either per post or per user,
 * and lists the function codes a user may reach. saveToFastRight picks its mode from rightType:
 * "0" builds post grants with a fixed default operation value and sends them to the post service
 * in one batch. "1" works out per-user, per-post adjustments against the existing post grants and
 * sends those to the user-post-right service in one batch. getPostRightMap and
 * constructUserPostRight serve the user mode only, and queryFunCodesByRight stands alone, reading
 * through the authority service. Services are fetched from the service factory on each call, and
 * no state is kept between calls.
 */
package com.brabelor.fast.systemmanager.workspace.right;

import com.brabelor.fast.atomicdata.support.corporg.service.ICorpOrgService;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.post.service.IPostRightService;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class WorkspaceFastRightUtil {
	/**
	 * Application code passed to the authority service in queryFunCodesByRight.
	 */
	String appCode = "YSSRIGHT";
	/**
	 * Operation value written for each new grant, both to selected posts and to selected users
	 * whose post lacks the plan.
	 */
	private final BigInteger defautOperValue = new BigInteger("2097152");

	public void saveToFastRight(String planCode, List<String> postCodes, List<String> userCodes,List<String> targetFunCodes,
			String rightType) throws Exception {
		// The caller's list is changed in place, so the plan itself is part of the function scope
		// sent to either batch update; this happens even when rightType matches neither mode.
		targetFunCodes.add(planCode);
		// A null or empty rightType, or any value other than "0" or "1", skips both branches.
		if(!StringUtil.IsNullOrEmpty(rightType)&&rightType.equalsIgnoreCase("0")){
			IPostNewService postService=YssServiceFactory.getInstance().createService(IPostNewService.class);
			//查询所有岗位
			HashMap<String, Object> postParam=new HashMap<String, Object>();
			// Only posts with check state 1 are loaded, so a selected post code outside them gets
			// no grant.
			postParam.put("N_CHECK_STATE", "1");
			List<BasePojo> posts=postService.queryPosts(postParam);
			if(null != posts)
			{
				List<String> _postCodes=new ArrayList<String>();
				List<BasePojo> postRights=new ArrayList<BasePojo>();
				for (BasePojo pojo : posts) {
					Post post=(Post)pojo;
					// With postCodes null no grant is built, but every loaded post code is still
					// collected below.
					if(null != postCodes && postCodes.contains(post.getC_POST_CODE()))
					{
						// 当前岗位赋权
						PostRight postRight = new PostRight();
						postRight.setC_FUN_CODE(planCode);
						postRight.setC_POST_CODE(post.getC_POST_CODE());
						postRight.setN_OPER_VALUE(defautOperValue);
						postRight.setAuditState(1);
						postRight.setOperator(ContextFactory.getContext().getUserCode());
						postRight.setAuditDate(DateUtil.getNow());
						postRight.setModifyDate(DateUtil.getNow());
						postRight.setModifier(ContextFactory.getContext().getUserCode());
						postRights.add(postRight);
					}
					_postCodes.add(post.getC_POST_CODE());
				}
				// The full list of loaded post codes goes with the new grants, not only the
				// selected posts.
				postService.updatePostRightBatch(postRights, _postCodes, targetFunCodes);
			}
		}
		if(!StringUtil.IsNullOrEmpty(rightType)&&rightType.equalsIgnoreCase("1")){
			IUserPostRightService userPostRightService=YssServiceFactory.getInstance().createService(IUserPostRightService.class);
			IPostRightService postRightService=YssServiceFactory.getInstance().createService(IPostRightService.class);
			ICorpOrgService corpOrgService=YssServiceFactory.getInstance().createService(ICorpOrgService.class);
			IUserPostService userPostService=YssServiceFactory.getInstance().createService(IUserPostService.class);
			//查询所有启用用户
			List<CorpUser> users = corpOrgService.getEnabledOrgUserList();
			if (null != users) {
				//查询该模块的岗位赋权信息，格式为Map<岗位编码，Map<模块编码，权限值>>
				List<PostRight> postRights=postRightService.queryPostRightByFunCodes(planCode);
				Map<String,Map<String,BigInteger>> pMap=getPostRightMap(postRights);
				List<BasePojo> userPostRights=new ArrayList<BasePojo>();
				//遍历所有启用用户
				for (CorpUser user : users) {	
					//不是用户类型则跳过
					if(!user.getC_DATA_TYPE().equalsIgnoreCase("USER"))
					{
						continue;
					}
					//查询该用户的岗位
					List<String> _postCodes=userPostService.getPostCodesByUserFromCache(user.getC_CORP_ORG_CODE());
					if(null != _postCodes)
					{
						//遍历岗位
						for (String _postCode : _postCodes) {
							// Value stays null when no row is needed: a selected user whose post
							// already holds the plan gets nothing, and so does an unselected user
							// whose post lacks it.
							BigInteger value=null;
							//如果选中了该用户，则赋权
							if(null != userCodes&&userCodes.contains(user.getC_CORP_ORG_CODE()))
							{
								//岗位赋权表中没有该岗位和模块的权限时，赋默认权限值
								if((!pMap.containsKey(_postCode)||!pMap.get(_postCode).containsKey(planCode)))
								{
									value=defautOperValue;
								}
							}
							else
							{
								//未选中该用户时，若岗位赋权表中包含该岗位和模块，则以负值抵消岗位权限
								if(pMap.containsKey(_postCode)&&pMap.get(_postCode).containsKey(planCode))
								{
									BigInteger postRightValue=pMap.get(_postCode).get(planCode);
									// For example, a post value of 5 gives the user row the value
									// -5.
									value=postRightValue.negate();
								}
							}
							// Zero is skipped as well, so a post grant of 0 never yields a user
							// row.
							if(null!=value&&value.compareTo(BigIntegerUtil.bigZero)!=0){
								UserPostRight userPostRight=constructUserPostRight(planCode,_postCode,user.getC_CORP_ORG_CODE(),value);
								userPostRights.add(userPostRight);
							}
						}
					}
				}
				// Called even when no row was built, with the same function scope as the post
				// mode.
				userPostRightService.updateEditsBatch(userPostRights, targetFunCodes);
			}
		}
	}

	/**
	 * Groups grants as post code to function code to operation value; when two rows share both
	 * codes, the later one wins. Null input gives an empty map, so in saveToFastRight every
	 * selected user then gets the default value on each of their posts.
	 */
	private Map<String, Map<String, BigInteger>> getPostRightMap(List<PostRight> postRights) {
		Map<String, Map<String,BigInteger>> pMap=new HashMap<String, Map<String,BigInteger>>();
		if(null != postRights)
		{
			for (PostRight postRight : postRights) {
				if(!pMap.containsKey(postRight.getC_POST_CODE()))
				{
					pMap.put(postRight.getC_POST_CODE(), new HashMap<String, BigInteger>());
				}
				Map<String, BigInteger> uMap=pMap.get(postRight.getC_POST_CODE());
				uMap.put(postRight.getC_FUN_CODE(), postRight.getN_OPER_VALUE());
			}
		}
		return pMap;
	}

	/**
	 * The user row is built already audited (state 1), with the current context user as operator
	 * and modifier and the current time as audit and modify date, the same as the post grants in
	 * the post mode.
	 */
	private UserPostRight constructUserPostRight(String funCode, String postCode, String userCode,BigInteger operValue) {
		UserPostRight userPostRight = new UserPostRight();
		userPostRight.setC_FUN_CODE(funCode);
		userPostRight.setC_POST_CODE(postCode);
		userPostRight.setC_USER_CODE(userCode);
		userPostRight.setN_OPER_VALUE(operValue);
		userPostRight.setAuditState(1);
		userPostRight.setOperator(ContextFactory.getContext().getUserCode());
		userPostRight.setAuditDate(DateUtil.getNow());
		userPostRight.setModifyDate(DateUtil.getNow());
		userPostRight.setModifier(ContextFactory.getContext().getUserCode());
		return userPostRight;
	}

	@SuppressWarnings("unchecked")
	public List<String> queryFunCodesByRight(String userCode, String postCodes) {
		List<String> funCodes=null;
		// 获取可用的function列表，是一个键值对的表
		IFASTAuthorityService fASTAuthorityService = YssServiceFactory.getInstance().createService(IFASTAuthorityService.class);
		Hashtable<String, List<String>> table = fASTAuthorityService.queryFunRights(userCode, postCodes, appCode);
		if (null != table && null != table.keySet()) {
			funCodes=new ArrayList<String>();
			// 取键集合作为功能编码列表
			funCodes.addAll(table.keySet());
		}
		return funCodes;
	}
}
