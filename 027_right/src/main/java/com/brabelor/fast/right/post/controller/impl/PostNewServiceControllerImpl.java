package com.brabelor.fast.right.post.controller.impl;

import com.brabelor.fast.right.support.post.controller.IPostNewServiceController;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.post.vo.PostAndRigthsVo;
import com.brabelor.fast.right.support.post.vo.PostRightCopyVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

/**
 * 岗位权限接口实现类-VO
 */
public class PostNewServiceControllerImpl extends AbstractBaseServiceBusController<Post,IPostNewService>
implements IPostNewServiceController{

	public String checkPostCheckState(String postCode) {
		return getService().checkPostCheckState(postCode);
	}


	public String updatePostAndRigths(PostAndRigthsVo postAndRigthsVo) {
		// Reads the VO's single post, its rights and the target function codes. targetPostCodes is
		// not read here, unlike in updatePostRightBatch.
		return getService().updatePostAndRigths(postAndRigthsVo.getPost(),
				postAndRigthsVo.getPostRigths(), postAndRigthsVo.getTargetFunCodes());
	}


	public void updatePostRightBatch(PostAndRigthsVo postAndRigthsVo) throws Exception {
		// Uses the same VO as updatePostAndRigths, but the post field is not read; the rights go
		// with targetPostCodes instead. Any Exception from the service propagates to the caller.
		getService().updatePostRightBatch(postAndRigthsVo.getPostRigths(),
				postAndRigthsVo.getTargetPostCodes(), postAndRigthsVo.getTargetFunCodes());
	}


	public String getPostNewCheckTimeByUser(String userCode) {
		return getService().getPostNewCheckTimeByUser(userCode);
	}


	public List<Post> getPostByUser(String userCode) {
		return getService().getPostByUser(userCode);
	}


	public List<Post> getPostByUserAndAuthOrg(String userCode) {
		return getService().getPostByUserAndAuthOrg(userCode);
	}


	/**
	 * The HashMap holds query parameters whose keys the service interprets. Results come back as
	 * BasePojo rather than Post.
	 */
	public List<BasePojo> queryPosts(HashMap<String, Object> hParams) {
		return getService().queryPosts(hParams);
	}


	public Post queryPostByCode(String postCode) {
		return getService().queryPostByCode(postCode);
	}


	public List<Post> queryPostByPostCodes(List<String> postCodes) {
		return getService().queryPostByPostCodes(postCodes);
	}


	public List<Post> queryBrowsePostByPostCodes(List<String> postCodes) {
		return getService().queryBrowsePostByPostCodes(postCodes);
	}


	public List<Post> getPostSourceByUser(String userCode) {
		return getService().getPostSourceByUser(userCode);
	}


	public List<Post> queryPostsByAuth(String authOrgCode) {
		return getService().queryPostsByAuth(authOrgCode);
	}


	/**
	 * Declared throws Exception, so a service failure reaches the caller unwrapped.
	 */
	public void setPostAuthOrg(String postCode, String authOrgCode) throws Exception {
		getService().setPostAuthOrg(postCode, authOrgCode);
	}


	public String copyRightToNewPost(PostRightCopyVo postRightCopyVo) {
		// Passes the source post code and the VO's list of new posts. The String result is the
		// service's own.
		return getService().copyRightToNewPost(postRightCopyVo.getFromPostCode(), postRightCopyVo.getNewPostList());
	}


	public List<String> getExistPostCodes() {
		return getService().getExistPostCodes();
	}
}
