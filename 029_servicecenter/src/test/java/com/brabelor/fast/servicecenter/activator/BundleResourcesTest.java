/*
 * Loads the bundle's plugin.xml and its FreeMarker page templates from the test class path and
 * checks them the way the host uses them. Each declared servlet must instantiate, report the
 * webconsole function and sit under its own bundle path. Each console page must render from a
 * two-value data model.
 */
package com.brabelor.fast.servicecenter.activator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.webplus.support.servlet.BaseServlet;

import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.Test;

import freemarker.cache.ClassTemplateLoader;
import freemarker.template.Configuration;

/** The bundle resources the launcher and the web base read: plugin.xml servlets and the page templates. */
class BundleResourcesTest {

	@Test
	void eachPluginServletIsAConsoleServletUnderItsBundlePath() throws Exception {
		List<?> servlets = new SAXReader().read(getClass().getResource("/plugin.xml")).getRootElement().element("extension").elements("servlet");
		// Exactly six servlet entries under the first extension element; adding or removing a
		// servlet means changing this count.
		assertEquals(6, servlets.size());
		for (Object s : servlets) {
			BaseServlet servlet = (BaseServlet) Class.forName(((Element) s).attributeValue("class")).getDeclaredConstructor().newInstance();
			// The alias must begin with the bundle path plus a slash, so an alias that merely
			// shares a prefix, such as /ab/x against bundle path /a, fails.
			assertTrue(((Element) s).attributeValue("alias").startsWith(servlet.getBundlePath() + "/"));
			assertEquals("webconsole", servlet.getFuncCode());
		}
	}

	@Test
	void everyEntrancePageRendersWithTheDataHandedOver() throws Exception {
		Configuration cfg = new Configuration();
		cfg.setTemplateLoader(new ClassTemplateLoader(getClass(), "/WebRoot/template"));
		for (String page : new String[] { "_index", "_node", "_application", "_innsrv", "_outersrv", "_configration", "_loadbalance",
				"_blackwhite", "_logmgr", "_add_apps", "_add_out_srv", "_add_inn_srv", "_add_white", "_add_black", "_remind" }) {
			StringWriter out = new StringWriter();
			// Only bundlePath and nodeName are supplied, so a template that reads any other
			// undefined value fails to render.
			cfg.getTemplate("webconsole/webconsole" + page + ".htm", "utf-8").process(Map.of("bundlePath", "/YSSUCOBRIDGE/WebConsole", "nodeName", "node-A"), out);
			assertTrue(out.toString().contains("webconsole" + page) && out.toString().contains("node-A"), out.toString());
		}
	}
}
