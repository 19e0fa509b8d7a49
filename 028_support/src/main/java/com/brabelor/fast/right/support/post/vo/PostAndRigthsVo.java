/*
 * Bundles the four named arguments that the controller splits out for updatePostAndRigths and
 * updatePostRightBatch. Each field name equals a @LinkControllerMethodArgu value used by those
 * methods.
 */
package com.brabelor.fast.right.support.post.vo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

	@ControllerMixArgu
	public class PostAndRigthsVo{
	/**岗位*/	
	private Post post;
	/**岗权*/
	private List<BasePojo> postRigths;
	/**用户功能权限功能Code*/
	private List<String> targetFunCodes;
	/**用户功能权限目标岗位Code*/
	private List<String> targetPostCodes;
	public Post getPost() {
		return post;
	}
	public void setPost(Post post) {
		this.post = post;
	}
	public List<BasePojo> getPostRigths() {
		return postRigths;
	}
	public void setPostRigths(List<BasePojo> postRigths) {
		this.postRigths = postRigths;
	}
	public List<String> getTargetFunCodes() {
		return targetFunCodes;
	}
	public void setTargetFunCodes(List<String> targetFunCodes) {
		this.targetFunCodes = targetFunCodes;
	}
	/**
	 * Bound to the targetPostCodes argument of updatePostRightBatch; updatePostAndRigths names no
	 * such argument and takes its single post from the post field.
	 */
	public List<String> getTargetPostCodes() {
		return targetPostCodes;
	}
	public void setTargetPostCodes(List<String> targetPostCodes) {
		this.targetPostCodes = targetPostCodes;
	}
	
}
