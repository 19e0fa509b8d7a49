/*
 * Exposes post records to other modules by delegating each lookup to one PostDataAdmin. That admin
 * is built in the constructor and shared by every method. Each data call turns any exception into
 * a ServiceException, so callers see a single failure type. Two methods also wrap their lists in a
 * QueryRes with a menu id and list-head keys, so the list can be shown as a table.
 */
package com.brabelor.fast.right.post.former.service.impl;

import com.brabelor.fast.right.post.former.admin.PostDataAdmin;
import com.brabelor.fast.right.post.former.dao.PostSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.platform.support.dataservice.service.IPostDataService;

import java.util.HashMap;
import java.util.List;

/**
 * 角色数据服务访问类
 */
public class PostDataService implements IPostDataService {

	/**
	 * Built once in the constructor and never reassigned, so every lookup in this class shares
	 * this one admin instance.
	 */
	private PostDataAdmin postDataAdmin = null;

	public PostDataService() {
		// Uses the pool named "dbservice001", while the other post services here call getPool()
		// with no name. Post reads made through this class therefore use that named pool.
		postDataAdmin = new PostDataAdmin(DbPoolFactory.getInstance().getPool("dbservice001"), new PostSqlBuilder());
	}

	@Override
	public QueryRes getQueryByUser(String userCode) throws ServiceException {
		// The QueryRes is built before the try, but it is returned only on success; on any failure
		// the caller gets the ServiceException instead.
		QueryRes res = new QueryRes();
		try {
			List<BasePojo> pojoList = postDataAdmin.getPostByUser(userCode);
			res.setDataList(pojoList);
			res.setMenuId("Post");
			// Both the menu id and the head keys are keyed on the literal "Post", not on the
			// menuId field. Any change to that key must be made in both QueryRes builders.
			res.setHeadKeyList(ServiceAssistance.getListHead("Post"));
			return res;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public List<Post> getByUser(String userCode) throws ServiceException {
		try {
			return postDataAdmin.getPostByUser(userCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public Post getDataByCode(String dataCode) throws ServiceException {
		try {
			return postDataAdmin.getPostByCode(dataCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public List<Post> getDataList() throws ServiceException {
		try {
			// Three admin methods back the three "all posts" entries: getAllPost here, getAllPosts
			// in queryAllPosts and getAllPostNoRight in getAllPost. Keep each mapping when
			// editing.
			return postDataAdmin.getAllPost();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		QueryRes res = new QueryRes();
		try {
			List<BasePojo> pojoList = postDataAdmin.getAllPost();
			res.setDataList(pojoList);
			res.setMenuId("Post");
			res.setHeadKeyList(ServiceAssistance.getListHead("Post"));
			return res;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public Post getByUserAndPost(String arg0, String arg1)
			throws ServiceException {
		return null;
	}

	@Override
	public List<Post> getPostByPanel(String wk_code) {
		try {
			return postDataAdmin.getPostByPanel(wk_code);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Only the two accessors below touch this field; no query method reads it.
	 */
	private String menuId = "";

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	@Override
	public List<Post> getPostsByFuncodeAndOgcode(String funCode, String ogCode)
			throws ServiceException {
		try {
			return postDataAdmin.getPostsByFuncodeAndOgcode(funCode, ogCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public List<Post> queryAllPosts() {
		try {
			return postDataAdmin.getAllPosts();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Post> getAllPost() throws ServiceException {
		try {
			return postDataAdmin.getAllPostNoRight();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode)
			throws ServiceException {
		try {
			// Because of type erasure, the cast to K is unchecked here. A caller whose K is not a
			// supertype of the returned object gets a ClassCastException where it assigns the
			// result, outside this try.
			return (K) postDataAdmin.getPostByCode(pojoCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return null;
	}

	@Override
	public HashMap<String, String> getAllCheckedPostMap() throws ServiceException {
		try {
			return postDataAdmin.getAllCheckedPostMap();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
}
