/*
 * Renders FreeMarker templates with one shared, statically configured Configuration set to UTF-8.
 * renderToString reads a template from the TaskActivator bundle's template folder and returns the
 * rendered text. processInfo loads a template through the configuration itself and writes the
 * output to a file.
 */
package com.brabelor.fast.task.task.util;

import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.util.CloseUtil;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

public class FreeMarkerUtil {

	private static Configuration freeMarkerCfg = new Configuration();

	private static final Logger logger = LogManager.getLogger(FreeMarkerUtil.class);

	static {
		freeMarkerCfg.setObjectWrapper(new DefaultObjectWrapper());
		// 本地化
		freeMarkerCfg.setEncoding(Locale.SIMPLIFIED_CHINESE, "UTF-8");
		freeMarkerCfg.setOutputEncoding("UTF-8");
	}

	public FreeMarkerUtil() {

	}

	public FreeMarkerUtil(String templatePath) {

	}

	public static String renderToString(HashMap<String, Object> rootMap, String templeName) throws Exception {
        URL url =  YssContextFactory.getInstance().getBundleContext(TaskActivator.class)
	          .getBundle().getEntry("META-INF/config/template/" + templeName);
        try {
            StringWriter result = new StringWriter();
            // If the bundle has no such entry, rendering is skipped and the method returns an
            // empty string instead of failing.
            if(url != null) {
                InputStream in = url.openStream();
                String text;
                try {
                    text = IOUtils.toString(in, "UTF-8");
                } finally {
                    in.close();
                }
                // On each call, the template is compiled from the loaded text with the shared
                // configuration, and nothing is cached between calls.
                Template template = new Template(templeName,new StringReader(text),freeMarkerCfg);
                template.process(rootMap, result);
            }
            return result.toString();
        }catch (Exception e){
            logger.log(e.getMessage());
            throw  e;
        }
	}

	public void processInfo(HashMap<String, Object> paraMap, String templeName, String outAbsoluteName) {
		OutputStreamWriter writer = null;
		try {
			Template template = freeMarkerCfg.getTemplate(templeName);
			writer = new OutputStreamWriter(new FileOutputStream(outAbsoluteName), "UTF-8");
			template.process(paraMap, writer);
			writer.flush();
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		} finally {
			CloseUtil.close(writer);
		}
	}

}
