/*
 * Renders FreeMarker templates to UTF-8 files. The template directory is set on one static
 * Configuration shared by every instance, so each constructor call changes where all instances
 * load templates from. The no-argument form uses META-INF/config/template resolved against the
 * working directory.
 */
package com.brabelor.fast.db.upgrade.util.freemarker;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;

public class FreeMakerUtil {

	private static Configuration freeMarkerCfg = new Configuration();

	private Logger logger = LogManager.getLogger(getClass());

	public FreeMakerUtil() {
		String rootPath = new File("META-INF/config/template").getAbsolutePath() + File.separator;
		try {
			freeMarkerCfg.setDirectoryForTemplateLoading(new File(rootPath));
			freeMarkerCfg.setObjectWrapper(new DefaultObjectWrapper());
		} catch (IOException e) {
			logger.log(e.getMessage(), e);
		}
	}

	/**
	 * A failure setting the directory is only logged, and the object is still constructed.
	 */
	public FreeMakerUtil(String templatePath) {
		try {
			freeMarkerCfg.setDirectoryForTemplateLoading(new File(templatePath));
			freeMarkerCfg.setObjectWrapper(new DefaultObjectWrapper());
		} catch (IOException e) {
			logger.log(e.getMessage(), e);
		}
	}

	/**
	 * Merges paraMap into the named template and writes the output to outAbsoluteName after
	 * passing the path through PreventInjectionUtility. Any failure is logged and rethrown as
	 * IllegalStateException, and the writer is closed either way.
	 */
	public void processInfo(HashMap<String, Object> paraMap, String templeName, String outAbsoluteName) {

		OutputStreamWriter writer = null;
		// 创建Template 用来获取模板
		try {
			Template template = freeMarkerCfg.getTemplate(templeName);// 获取模板
			// outAbsoluteName 为输出位置
			outAbsoluteName = PreventInjectionUtility.pathManipulation(outAbsoluteName);
			writer = new OutputStreamWriter(new FileOutputStream(outAbsoluteName), "UTF-8");
			template.process(paraMap, writer);
			writer.flush();
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			CloseUtil.close(writer);
		}
	}
}
