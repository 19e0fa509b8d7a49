/*
 * Serves post lookups on top of a PostDao built from the given pool and SQL builder. getAllPost,
 * getPostByUser and getPostByCode branch on the static RightConstants.isFastRight flag. For
 * getPostByUser and getPostByCode, the flag sends the call to an IFASTAuthorityService obtained
 * from YssServiceFactory, while for getAllPost it picks the DAO query that skips the authority
 * engine. The remaining methods delegate straight to the DAO. Results come back as raw lists or
 * casts to the caller's type K.
 */
package com.brabelor.fast.right.post.former.admin;

import com.brabelor.fast.right.post.former.dao.PostDao;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.right.constants.RightConstants;

import java.util.HashMap;
import java.util.List;

public class PostDataAdmin extends BaseAdmin {

	/**
	 * It is assigned only in the constructor, and every query method depends on it.
	 */
	private PostDao svcDao = null;

	/**
	 * 创建一个新的实例 PostDataAdmin.
	 * 
	 * @param dbPool
	 *            dbPool
	 * @param builder
	 *            builder
	 */
	public PostDataAdmin(DbPool dbPool, SQLBuilder builder) {
		svcDao = new PostDao(dbPool, builder);
	}

	public <K extends BasePojo> List<K> getAllPost() throws Exception {
		// 查询岗位列表,如果使用快速右链，则查询不走权限引擎的全部岗位
		if (RightConstants.isFastRight) {
			// In fast-right mode this returns the same result as getAllPostNoRight; otherwise the
			// authority-filtered DAO query is used.
			List listAllPost = svcDao.getAllPostNoRight();
			return listAllPost;
		}
		List listNoRight = svcDao.getAllPost();
		return listNoRight;
	}

	public <K extends BasePojo> List<K> getAllPosts() throws Exception {
		// This calls a separate DAO method, getAllPosts, with no fast-right branch.
		List posts = svcDao.getAllPosts();
		return posts;
	}

	/**
	 * 获取全部岗位，不走权限引擎
	 * 
	 * @return
	 * @throws Exception
	 */
	public <K extends BasePojo> List<K> getAllPostNoRight() throws Exception {
		List listAllPost = svcDao.getAllPostNoRight();
		return listAllPost;
	}

	public <K extends BasePojo> List<K> getPostByUser(String userCode) throws Exception {
		if (RightConstants.isFastRight) {
			// A fresh service reference is requested from the factory on each call rather than
			// cached.
			IFASTAuthorityService rightAuth = YssServiceFactory.getInstance().createService(IFASTAuthorityService.class);
			List listFastRight = rightAuth.getPostByUser(userCode);
			return listFastRight;
		}
		// Outside fast-right mode, the DAO's SysDate variant of the user lookup is used.
		List list = svcDao.getPostByUserSysDate(userCode);
		return list;
	}

	public <K extends BasePojo> K getPostByCode(String postCode) throws Exception {
		if (RightConstants.isFastRight) {
			IFASTAuthorityService rightAuth = YssServiceFactory.getInstance().createService(IFASTAuthorityService.class);
			// The unchecked cast to K means a caller expecting the wrong type gets a
			// ClassCastException at its own assignment, not here.
			return (K) rightAuth.getPostByPostCode(postCode);
		}
		return (K) svcDao.getPostByCodeSysDate(postCode);
	}

	/**
	 * 根据工作面板代码查询岗位列表
	 * 
	 * @param wkCode
	 * @return
	 */
	public List<Post> getPostByPanel(String wkCode) {
		return svcDao.queryPostByPanel(wkCode);
	}

	/**
	 * 根据功能代码和机构代码查询岗位列表
	 * 
	 * @param funCode
	 * @param ogCode
	 * @return
	 */
	public List<Post> getPostsByFuncodeAndOgcode(String funCode, String ogCode) throws Exception {
		return svcDao.getPostsByFuncodeAndOgcode(funCode, ogCode);
	}

	/**
	 * 获取全部已生效岗位
	 * 
	 * @return
	 */
	public HashMap<String, String> getAllCheckedPostMap() {
		return svcDao.getAllCheckedPostMap();
	}
}
