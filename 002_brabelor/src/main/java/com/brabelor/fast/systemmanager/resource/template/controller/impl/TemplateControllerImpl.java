/*
 * Exposes the template service through the REST controller base class. Each method forwards its
 * arguments to the ITemplateService from getService() and, for list results, converts them with
 * the base helpers queryResToT or castToListT. No state is kept here beyond what the base class
 * holds.
 */
package com.brabelor.fast.systemmanager.resource.template.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.comm.pojo.Template;
import com.brabelor.platform.support.resource.template.ITemplateService;
import com.brabelor.platform.support.resource.template.controller.ITemplateController;
import com.brabelor.platform.support.resource.template.vo.UploadFloderVo;

import java.util.HashMap;
import java.util.List;

public class TemplateControllerImpl extends AbstractBaseServiceBusController<Template, ITemplateService>
		implements ITemplateController {

	@Override
	public RestfulQueryResult<Template> getLeftList() throws Exception {
		// queryResToT wraps the service's list in a RestfulQueryResult typed to Template.
		return this.queryResToT(this.getService().getLeftList());
	}

	/*
	 * 根据条件查询模板
	 */
	@Override
	public RestfulQueryResult<Template> qeuryDeploy(HashMap<String, Object> paraDict) throws Exception {

		return this.queryResToT(this.getService().qeuryDeploy(paraDict));
	}

	@Override
	public String upload(FileTrans file) throws Exception {
		return this.getService().upload(file);
	}

	@Override
	public String downLoad(Template template) throws Exception {

		return this.getService().downLoad(template);
	}

	@Override
	public String deleteTempFile(Template template) throws Exception {

		return this.getService().deleteTempFile(template);
	}

	@Override
	public List<Template> getTemplate(String lstTemp) throws Exception {

		// castToListT converts the service's list into the Template list this interface promises.
		return this.castToListT(this.getService().getTemplate(lstTemp));
	}

	@Override
	public void copyFileFromPlatForm(String filePath, String folderURL, String appCode) {
		this.getService().copyFileFromPlatForm(filePath, folderURL, appCode);

	}

	/**
	 * This overload is used when the request carries an UploadFloderVo rather than a bare
	 * FileTrans. The folder and file are unpacked here so the service receives them as two
	 * separate arguments.
	 */
	@Override
	public String upload(UploadFloderVo vo) throws Exception {
		return this.getService().upload(vo.getFolder(), vo.getFile());
	}
}
