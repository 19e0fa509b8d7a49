package com.brabelor.framework.init.monitor.statistic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;

import freemarker.template.Configuration;
import freemarker.template.Template;

/** Renders a FreeMarker template of a folder into a file. */
public class FreeMakerUtil {

	private final Configuration cfg = new Configuration(Configuration.VERSION_2_3_23);

	public FreeMakerUtil(String templatePath) throws java.io.IOException {
		cfg.setDirectoryForTemplateLoading(new File(templatePath));
	}

	/** The template of that name, with the values of paraMap, into the file outAbsoluteName in the charset. */
	public void processInfo(HashMap<String, Object> paraMap, String templeName, String outAbsoluteName, String charset)
			throws Exception {
		Template template = cfg.getTemplate(templeName, charset);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(outAbsoluteName), charset)) {
			template.process(paraMap, writer);
		}
	}
}
