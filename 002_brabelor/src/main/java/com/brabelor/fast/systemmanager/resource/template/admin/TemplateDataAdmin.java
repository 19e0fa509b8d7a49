/*
 * Serves template downloads and code-based lookups through a TemplateDao built on the shared
 * database pool. downLoad reads the stored content for the template's code and, only when bytes
 * come back, has TemplateManager save them as a file whose name it returns. getTemplate narrows
 * the DAO's generic pojo list to Template objects.
 */
package com.brabelor.fast.systemmanager.resource.template.admin;

import com.brabelor.fast.systemmanager.resource.template.dao.TemplateDao;
import com.brabelor.fast.systemmanager.resource.template.dao.TemplateSqlBuilder;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.comm.pojo.Template;
import com.brabelor.platform.support.resource.template.TemplateManager;

import java.util.ArrayList;
import java.util.List;

public class TemplateDataAdmin extends BaseAdmin {
	private TemplateDao svcDao = null;
	private TemplateManager templateMgr = null;

	public TemplateDataAdmin() {
		svcDao = new TemplateDao(DbPoolFactory.getInstance().getPool(), new TemplateSqlBuilder());
		templateMgr = TemplateManager.newInstance();
	}

	public String downLoad(Template template) throws Exception {

		/*
		 * 查询模板文件内容
		 */
		byte[] bytes = svcDao.getFileBytes(template);

		// Stays null when no row matches the code, so callers get null instead of a file name.
		String fileName = null;
		if (bytes != null) {

			fileName = templateMgr.saveFile(template.getC_TEMP_CODE(), template.getC_TEMP_SUFFIX(), bytes);
		}
		return fileName;
	}

	public List<Template> getTemplate(String lstTemp) throws Exception {

		List<BasePojo> listPOJO = svcDao.getTemplate(lstTemp);
		List<Template> list = new ArrayList<Template>();
		for (BasePojo pojo : listPOJO) {
			Template template = (Template) pojo;
			list.add(template);

		}
		return list;
	}

}
