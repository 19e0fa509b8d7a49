/*
 * Adapts ITemplateDataService to the REST controller interface by passing each call straight to
 * getService(). Only getDataListRes reshapes its result, using queryResToT with Template.class as
 * the target type; the rest return the service's values unchanged.
 */
package com.brabelor.fast.systemmanager.resource.template.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.comm.pojo.Template;
import com.brabelor.platform.support.dataservice.controller.ITemplateDataController;
import com.brabelor.platform.support.dataservice.service.ITemplateDataService;

import java.util.List;

public class TemplateDataControllerImpl extends AbstractBaseController<ITemplateDataService>
		implements ITemplateDataController {

	/**
	 * 下载模板
	 */
	public String downLoad(Template template) throws Exception {
		return this.getService().downLoad(template);
	}

	/**
	 * 根据查询条件获取部分模板信息
	 */
	public List<Template> getTemplate(String lstTemp) throws Exception {

		return this.getService().getTemplate(lstTemp);
	}

	/**
	 * 获取模板列表
	 */
	@Override
	public List<Template> getDataList() throws ServiceException {
		return this.getService().getDataList();
	}

	/**
	 * 获取模板列表
	 */
	@Override
	public RestfulQueryResult<Template> getDataListRes() throws ServiceException {
		// Template.class tells the base helper which type the result rows are converted to.
		return this.queryResToT(this.getService().getDataListRes(), Template.class);
	}

	@Override
	public Template getDataByCode(String dataCode) throws ServiceException {
		return this.getService().getDataByCode(dataCode);
	}


}
