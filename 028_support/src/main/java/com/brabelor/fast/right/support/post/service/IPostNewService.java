/*
 * Declares the post service contract over Post records, exposed over REST by @RestfulSupported and
 * bound to Post by @GenericPojo. Three write methods are linked to controller endpoints. In each,
 * every @LinkControllerMethodArgu name equals a field of the declared argument type, so one
 * request body carrying post, postRigths, targetFunCodes and targetPostCodes is split into the
 * method's parameters. The other methods look posts up by code, by user or by authorizing
 * organization, or change a post's authorizing organization.
 */
package com.brabelor.fast.right.support.post.service;

import com.brabelor.fast.right.support.post.vo.PostAndRigthsVo;
import com.brabelor.fast.right.support.post.vo.PostRightCopyVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;
import java.util.List;

/**
 * 岗位处理接口类<br>
 */
@RestfulSupported
@GenericPojo(pojo = Post.class)
public interface IPostNewService extends IServiceBus{
	public String checkPostCheckState(String postCode);  /*检查岗位状态*/

	/**
	 * 功能：数据处理
	 * @param post
	 * @param postRigths
	 * @param targetFunCodes
	 * @return String
	 */
	@LinkControllerMethod(value = "updatePostAndRigths", arguTypes = PostAndRigthsVo.class)
	public String updatePostAndRigths(@LinkControllerMethodArgu(value = "post") Post post, 
			@LinkControllerMethodArgu(value = "postRigths") List<BasePojo> postRigths, 
			@LinkControllerMethodArgu(value = "targetFunCodes") List<String> targetFunCodes);
	/**
	 * Batch counterpart of updatePostAndRigths: instead of one post, the same rights list is
	 * applied with a list of target post codes, read from the targetPostCodes field of
	 * PostAndRigthsVo. Callers must handle the checked Exception.
	 */
	@LinkControllerMethod(value = "updatePostRightBatch", arguTypes = PostAndRigthsVo.class)
	public void updatePostRightBatch(
			@LinkControllerMethodArgu(value = "postRigths")List<BasePojo> postRights,
			@LinkControllerMethodArgu(value = "targetPostCodes")List<String> targetPostCodes,
			@LinkControllerMethodArgu(value = "targetFunCodes")List<String> targetFunCodes)
			throws Exception;
	public String getPostNewCheckTimeByUser(String userCd);
	public List<Post> getPostByUser(String userCd)throws ServiceException;
	public List<Post> getPostByUserAndAuthOrg(String userCd)throws ServiceException;
	/**
	 * post查询扩展
	 * @param params
	 * @return
	 */
	public List<BasePojo> queryPosts(HashMap<String, Object> params);
	/**
	 * 查询post
	 * @param postCode
	 * @return
	 */
	public Post queryPostByCode(String postCode);
	/**
	 * 根据postCodes查询post
	 * @param postCodes
	 * @return
	 */
	public List<Post> queryPostByPostCodes(List<String> postCodes);
	/**
	 * 根据postCodes查询post权限配置查看岗
	 * @param postCodes
	 * @return
	 */
	public List<Post> queryBrowsePostByPostCodes(List<String> postCodes);
	public List<Post> getPostSourceByUser(String userCd)throws ServiceException;
	public List<Post> queryPostsByAuth(String postCode);
	/**
	 * Assigns one organization code to one post and declares a checked Exception, unlike the
	 * lookups beside it.
	 */
	public void setPostAuthOrg(String postCode,String orgCode)throws Exception;

	/**
	 * 岗位权限复制
	 * @param fromPostCode 源岗位编码
	 * @param newPostList list中post内必有COD和NM
	 */
	@LinkControllerMethod(value = "copyRightToNewPost", arguTypes = PostRightCopyVo.class)
	public String copyRightToNewPost(
			@LinkControllerMethodArgu(value="fromPostCode") String fromPostCode,
			@LinkControllerMethodArgu(value="newPostList") List<Post> newPostList);
	/**
	 * 查询权限配置中存在的岗
	 * @return
	 */
	public List<String> getExistPostCodes();
}
