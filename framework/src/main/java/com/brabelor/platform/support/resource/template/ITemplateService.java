/*
 * Declares template operations: listing, download, upload, lookup, deploy queries and deletion.
 * Most of these declare Exception and return a String or a QueryRes.
 */
package com.brabelor.platform.support.resource.template;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.comm.pojo.Template;
import java.util.HashMap;
import java.util.List;

/** The template service (implemented by the system manager bundle). */
public interface ITemplateService extends IServiceBus {

	QueryRes getLeftList() throws Exception;

	String downLoad(Template data) throws Exception;

	/**
	 * Of the two upload overloads, the second also takes a target folder.
	 */
	String upload(FileTrans file) throws Exception;

	String upload(String folder,FileTrans file) throws Exception;

	List<BasePojo> getTemplate(String lstTemp) throws Exception;

	QueryRes qeuryDeploy(HashMap<String,Object> paraDict) throws Exception;

	String deleteTempFile(Template data) throws Exception;

	/**
	 * Unlike every other method here, this declares no checked exception and returns nothing.
	 */
	void copyFileFromPlatForm(String filePath,String folderURL,String appCode);
}
