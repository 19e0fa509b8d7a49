package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.List;
import com.brabelor.platform.support.comm.pojo.Template;
/** The template data service. */
public interface ITemplateDataService {

	/** The template's content written to a file; its path, or null where no template has the code. */
	String downLoad(Template template) throws Exception;

	/** The templates of the comma-separated codes. */
	List<Template> getTemplate(String lstTemp) throws Exception;

	List<Template> getDataList();

	QueryRes getDataListRes();

	Template getDataByCode(String dataCode);
}
