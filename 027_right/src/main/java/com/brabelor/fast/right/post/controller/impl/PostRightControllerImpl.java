/*
 * Controller for post rights (岗位权限) that forwards each call to IPostRightService. Unlike the
 * sibling controllers, it overrides getService() so that every call builds a service through
 * RestfulLocalServiceFactory around an instance from YssServiceFactory. Some methods adapt types
 * on the way. Post lists go through castToBasePojoList, and the map-based post-right query is
 * wrapped by queryResToT. OperPostRigthsVo and PostFunVo are unpacked into positional arguments.
 */
package com.brabelor.fast.right.post.controller.impl;

import com.brabelor.fast.right.support.post.controller.IPostRightController;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.service.IPostRightService;
import com.brabelor.fast.right.support.post.vo.OperPostRigthsVo;
import com.brabelor.fast.right.support.post.vo.PostFunVo;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.restful.factory.RestfulLocalServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 岗位权限接口-VO
 */
public class PostRightControllerImpl extends AbstractBaseServiceBusController<PostRight,IPostRightService>
implements IPostRightController {

	/**
	 * No field stores the result, so both factories are called each time getService() runs, and
	 * every delegating method below triggers that.
	 */
	@Override
	public IPostRightService getService() {
		return (IPostRightService) RestfulLocalServiceFactory.createService(IPostRightService.class,
				YssServiceFactory.getInstance().createService(IPostRightService.class));
	}


	public String updatePostRigths(List<PostRight> dataList) {
		return getService().updatePostRigths(dataList);
	}


	public Hashtable<String, List<String>> getUserFunRightTable() {
		return getService().getUserFunRightTable();
	}


	public AuditableParamPojo getLastOperInfo(HashMap<String, Object> paraMap) {
		return getService().getLastOperInfo(paraMap);
	}


	public RestfulQueryResult<PostRight> queryPostRightByPostCode(HashMap<String, Object> paraMap) {
		// The inherited queryResToT converts the service result into a
		// RestfulQueryResult<PostRight>, here without an explicit class argument.
		return queryResToT(getService().queryPostRightByPostCode(paraMap));
	}


	public String auditByPostList(List<Post> dataList) {
		// castToBasePojoList adapts the Post list to the list type the service method is called
		// with; the unaudit and delete methods below do the same.
		return getService().auditByPostList(castToBasePojoList(dataList));
	}


	public String unAuditByPostList(List<Post> dataList) {
		return getService().unAuditByPostList(castToBasePojoList(dataList));
	}


	public String deleteByPostList(List<Post> dataList) {
		return getService().deleteByPostList(castToBasePojoList(dataList));
	}


	/**
	 * This overload takes a list of codes instead of a parameter map. It returns the service's
	 * BasePojo list directly, without the RestfulQueryResult wrapping.
	 */
	public List<BasePojo> queryPostRightByPostCode(List<String> postCodes) {
		return getService().queryPostRightByPostCode(postCodes);
	}


	public Map<String, String> queryFunRightMetasVoc() {
		return getService().queryFunRightMetasVoc();
	}


	public List<BasePojo> queryXbrlPostRightByPostCode(OperPostRigthsVo operPostRigthsVo) {
		// Only the VO's post codes and chapters are used for this query.
		return getService().queryXbrlPostRightByPostCode(operPostRigthsVo.getPostCodes(),
				operPostRigthsVo.getChapters());
	}


	/**
	 * Unlike the List<PostRight> overload, this one also passes the VO's post and chapters to the
	 * service.
	 */
	public String updatePostRigths(OperPostRigthsVo operPostRigthsVo) {
		return getService().updatePostRigths(operPostRigthsVo.getPost(), operPostRigthsVo.getDataList(),
				operPostRigthsVo.getChapters());
	}


	/**
	 * Post codes and the operation value arrive as Strings, and the answer is the service's String
	 * rather than a boolean.
	 */
	public String haveRight(String funCode, String postCodes, String operValue) {
		return getService().haveRight(funCode, postCodes, operValue);
	}


	public List<SysFun> querySysFunByPostCode(HashMap<String, Object> paraMap) {
		return getService().querySysFunByPostCode(paraMap);
	}


	public List<OperValue> queryOperValuesByFunCodes(String funCode) {
		return getService().queryOperValuesByFunCodes(funCode);
	}


	public String auditByPostAndFunCodes(PostFunVo postFunVo) {
		// Passes the post code, the target function codes and the VO's getAuditFlat value, in that
		// order.
		return getService().auditByPostAndFunCodes(postFunVo.getPostCode(),
				postFunVo.getTargetFunCodes(), postFunVo.getAuditFlat());
	}


	/**
	 * Takes no input and returns nothing, so its outcome is visible to the caller only through
	 * exceptions from the service.
	 */
	public void toRepairUserRight() {
		getService().toRepairUserRight();
	}


	public List<String> getPostsByFunCode(String funCode) {
		return getService().getPostsByFunCode(funCode);
	}


	public List<PostRight> queryPostRightByFunCodes(String funCode) {
		return getService().queryPostRightByFunCodes(funCode);
	}


	public List<String> getPostsByPostType(String postType) {
		return getService().getPostsByPostType(postType);
	}

}
