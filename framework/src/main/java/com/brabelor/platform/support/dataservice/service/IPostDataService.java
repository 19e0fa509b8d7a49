/*
 * Extends the framework's control-data service with post lookups: all posts, the checked posts as
 * a map, the posts of a user and one post of a user. Posts can also be found by panel or by
 * funCode and ogCode.
 */
package com.brabelor.platform.support.dataservice.service;

import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/** The posts as control data, with the posts of a user. */
public interface IPostDataService extends IControlDataService {

	HashMap<String, String> getAllCheckedPostMap() throws ServiceException;

	List<Post> getAllPost() throws ServiceException;

	/**
	 * getQueryByUser takes the same userCode and answers a QueryRes instead of a Post list.
	 */
	List<Post> getByUser(String userCode) throws ServiceException;

	Post getByUserAndPost(String userCode, String postCode) throws ServiceException;

	/**
	 * Like queryAllPosts, this declares no checked exception, so an implementation can fail here
	 * only with unchecked exceptions.
	 */
	List<Post> getPostByPanel(String wk_code);

	List<Post> getPostsByFuncodeAndOgcode(String funCode, String ogCode) throws ServiceException;

	QueryRes getQueryByUser(String userCode) throws ServiceException;

	List<Post> queryAllPosts();
}
