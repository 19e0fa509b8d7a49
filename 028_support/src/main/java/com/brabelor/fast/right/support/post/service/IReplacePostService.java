/*
 * Declares the replace-post service, where a ReplacePost record pairs a trustor with a trustee.
 * Its replace id leads to the ReplacePostDetail function rows and ReplacePostData rows it covers.
 * Records arrive either as a web-service list or from an uploaded Excel FileTrans, whose import
 * outcome comes back as ReplaceRightImport rows.
 */
package com.brabelor.fast.right.support.post.service;

import com.brabelor.fast.right.support.post.pojo.ReplacePost;
import com.brabelor.fast.right.support.post.pojo.ReplacePostData;
import com.brabelor.fast.right.support.post.pojo.ReplacePostDetail;
import com.brabelor.fast.right.support.post.pojo.ReplaceRightImport;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.util.List;

/**
 * 取代岗位接口类<br>
 */
@RestfulSupported
public interface IReplacePostService extends IServiceBus {
	
	public List<ReplacePostDetail> queryPostReplaceFuncByReplaceId(String strReplaceId);
	
	public List<ReplacePostData> queryPostReplaceDataByReplaceId(String strReplaceId);
	
	public List<ReplacePost> queryByTrustor(String strTrustor,String strTrustee);
	
	public String insertByWebService(List<ReplacePost>lisPost);
	public List<ReplaceRightImport> insertByExcel(FileTrans file)throws Exception;
	
	QueryRes getPostDataByReplaceId(String postReplaceId,String postCd);
}
