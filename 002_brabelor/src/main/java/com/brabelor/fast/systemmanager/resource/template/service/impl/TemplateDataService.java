package com.brabelor.fast.systemmanager.resource.template.service.impl;

import com.brabelor.fast.systemmanager.resource.template.admin.TemplateDataAdmin;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.comm.pojo.Template;
import com.brabelor.platform.support.dataservice.service.ITemplateDataService;

import java.util.List;

/**
 * 模板数据服务: template content for other applications (downloaded to a file) and templates by code,
 * from TemplateDataAdmin.
 */
public class TemplateDataService implements ITemplateDataService {

	private TemplateDataAdmin admin = new TemplateDataAdmin();

	@Override
	public String downLoad(Template template) throws Exception {
		return admin.downLoad(template);
	}

	/** The templates of the comma-separated codes. */
	@Override
	public List<Template> getTemplate(String lstTemp) throws Exception {
		return admin.getTemplate(lstTemp);
	}

	@Override
	public List<Template> getDataList() {
		//不需要数据字典查询时，返回null
		return null;
	}

	@Override
	public QueryRes getDataListRes() {
		return null;
	}

	@Override
	public Template getDataByCode(String dataCode) {
		return null;
	}
}
