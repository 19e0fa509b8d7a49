package com.brabelor.framework.launcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Path;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.jaxrs.lifecycle.SingletonResourceProvider;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.service.http.HttpContext;
import org.osgi.service.http.HttpService;

import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.busoperservice.BusLogger;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.context.AppSessionService;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.i18n.I18nFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.bizlog.service.IAutoTestBizLogService;
import com.brabelor.framework.bizlog.service.impl.AutoTestBizLogService;
import com.brabelor.communicationProtocol.support.mail.send.service.ISendMailService;
import com.brabelor.communicationProtocol.support.mail.send.service.impl.SendMailService;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.bpm.service.impl.BPMService;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;
import com.brabelor.uco.workflow.support.wf.designer.service.impl.ProcDefService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;
import com.brabelor.uco.workflow.support.wf.monitor.service.impl.ProcMonitorService;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

/**
 * The server's start: Equinox as the host, every bundle jar of a folder installed and started
 * (a bundle after those whose packages it imports), then Jetty at /YSSUCOBRIDGE with each
 * bundle's plugin.xml servlets and, under /ws, its REST controllers.
 * Usage: Launcher &lt;YSS_FILE root&gt; &lt;bundle folder&gt;; the port is runtime.properties server.port.
 */
public class Launcher {

	private static final Logger LOG = LogManager.getLogger(Launcher.class);

	private Framework framework;
	private org.eclipse.jetty.server.Server jetty;
	private final ServletContextHandler web = new ServletContextHandler(ServletContextHandler.SESSIONS);

	public static void main(String[] args) throws Exception {
		final Launcher launcher = new Launcher();
		launcher.start(new File(args[0]), new File(args[1]));
		Runtime.getRuntime().addShutdownHook(new Thread(launcher::stop));
		launcher.jetty.join();
	}

	public void start(File root, File bundleDir) throws Exception {
		System.setProperty("YSS_FILE", root.getAbsolutePath());
		System.setProperty("OSGI_BRIDGE_SOURCE_PATH", bundleDir.getAbsolutePath());
		PropertiesUtil.putRuntimePorpertiesToCache();
		Map<String, String> cfg = new HashMap<String, String>();
		cfg.put("osgi.parentClassloader", "app");
		cfg.put("org.osgi.framework.bootdelegation", "*");
		cfg.put("osgi.compatibility.bootdelegation", "true");
		cfg.put("osgi.hook.configurators.include", PackageInfoHook.class.getName());
		cfg.put("org.osgi.framework.storage", new File(root, "osgi").getAbsolutePath());
		cfg.put("org.osgi.framework.storage.clean", "onFirstInit");
		cfg.put("eclipse.consoleLog", "true");
		framework = new EquinoxFactory().newFramework(cfg);
		framework.start();
		BundleContext system = framework.getBundleContext();
		// FileLocator (equinox.common, on the class path) finds the framework's URL converter through its activator
		new org.eclipse.core.internal.runtime.Activator().start(system);
		YssContextFactory.getInstance().setOsgiContext(system);
		// the platform's business log, which the bundles find as a service
		system.registerService(ILogger.class.getName(), new BusLogger(), null);
		system.registerService(I18nFactory.class.getName(), new I18nFactory(), null);
		// the mail service (SMTP of runtime.properties mail.*), its account, and the automated test's business-log reads
		system.registerService(ISendMailService.class.getName(), new SendMailService(), null);
		system.registerService(com.brabelor.communicationProtocol.support.mail.account.service.IEmailSettingService.class.getName(),
				new com.brabelor.communicationProtocol.support.mail.account.service.impl.EmailSettingService(), null);
		system.registerService(IAutoTestBizLogService.class.getName(), new AutoTestBizLogService(), null);
		// the holiday calendars of the product information (not in this repository): the stand-in of stubs/
		system.registerService("com.brabelor.framework.api.commonInfo.service.IFastHolidayService",
				Class.forName("com.brabelor.stubs.holiday.WeekendHolidayService").getDeclaredConstructor().newInstance(), null);
		// the workflow engine (over the ACT_* tables) and the designer's stored processes
		system.registerService(IBPMService.class.getName(), new BPMService(), null);
		system.registerService(IProcDefService.class.getName(), new ProcDefService(), null);
		system.registerService(IProcMonitorService.class.getName(), new ProcMonitorService(), null);
		// bundles that mount their servlets themselves (the deployment center) get them under /YSSUCOBRIDGE
		system.registerService(HttpService.class.getName(), new WebHttpService(), null);

		File[] jars = bundleDir.listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		List<Bundle> bundles = new ArrayList<Bundle>();
		for (File jar : jars) {
			bundles.add(system.installBundle(jar.toURI().toString()));
		}
		for (Bundle b : startOrder(bundles)) {
			try {
				b.start();
				LOG.info("插件已启动: {}", b.getSymbolicName());
			} catch (Exception e) {
				LOG.error("插件启动失败: " + b.getSymbolicName(), e);
			}
		}
		startWeb(bundles);
	}

	/** Each bundle after the bundles that export the packages it imports. */
	static List<Bundle> startOrder(List<Bundle> bundles) {
		Map<String, Bundle> exporter = new HashMap<String, Bundle>();
		for (Bundle b : bundles) {
			for (String pkg : packages((String) b.getHeaders().get("Export-Package"))) {
				exporter.put(pkg, b);
			}
		}
		Map<Bundle, Boolean> placed = new LinkedHashMap<Bundle, Boolean>();
		for (Bundle b : bundles) {
			place(b, exporter, placed);
		}
		return new ArrayList<Bundle>(placed.keySet());
	}

	private static void place(Bundle b, Map<String, Bundle> exporter, Map<Bundle, Boolean> placed) {
		if (placed.containsKey(b)) {
			return;
		}
		placed.put(b, Boolean.FALSE);
		for (String pkg : packages((String) b.getHeaders().get("Import-Package"))) {
			Bundle dep = exporter.get(pkg);
			if (dep != null && !placed.containsKey(dep)) {
				place(dep, exporter, placed);
			}
		}
		placed.remove(b);
		placed.put(b, Boolean.TRUE);
	}

	private static List<String> packages(String header) {
		List<String> list = new ArrayList<String>();
		if (header != null) {
			for (String clause : header.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
				list.add(clause.split(";")[0].trim());
			}
		}
		return list;
	}

	private void startWeb(List<Bundle> bundles) throws Exception {
		int port = Integer.parseInt(PropertiesUtil.getRuntimeProperty("server.port", "8080"));
		jetty = new org.eclipse.jetty.server.Server(port);
		web.setContextPath("/" + YssConstant.YSSUCOBRIDGE_MARK);
		// a REST call runs as the user of its own web session (031's, read as BaseServlet reads it; none before 031 serves
		// it), with the session's posts where it has any, and as nobody without one
		CXFNonSpringServlet cxf = new CXFNonSpringServlet() {
			@Override
			protected void invoke(HttpServletRequest request, HttpServletResponse response) throws ServletException {
				YssServiceFactory services = YssServiceFactory.getInstance();
				AppSessionService session = services.isServiceExists(AppSessionService.class) ? services.createService(AppSessionService.class) : null;
				LoggingInfo user = session == null || session.getUser() == null ? null : (LoggingInfo) session.getUser().clone();
				if (user != null && !session.getUserPost().isEmpty()) {
					user.setLoggingPostCode(session.getUserPost());
				}
				YssContextFactory.getInstance().setLocalLogInfo(user);
				YssContextFactory.getInstance().setRequest(request);
				try {
					super.invoke(request, response);
				} finally {
					YssContextFactory.getInstance().removeThreadObject();
				}
			}
		};
		web.addServlet(new ServletHolder(cxf), "/ws/*");
		// JavaMelody's report of this node at /monitoring (the doctor's app-server diagnostics read its ?format=json)
		web.addFilter(new FilterHolder(new net.bull.javamelody.MonitoringFilter()), "/monitoring", EnumSet.of(DispatcherType.REQUEST));
		for (Bundle b : bundles) {
			mountServlets(b, web);
		}
		jetty.setHandler(web);
		jetty.start();
		for (Bundle b : bundles) {
			for (Class<?> c : BaseInternalApplicationActivator.controllerClasses(b)) {
				publish(c, cxf);
			}
			publishWebServices(b, cxf);
		}
		// the @RestfulSupported services the bundles register, now and later
		BundleContext system = framework.getBundleContext();
		system.addServiceListener(e -> {
			if (e.getType() == ServiceEvent.REGISTERED) {
				publishService(e.getServiceReference(), cxf);
			}
		});
		for (ServiceReference ref : system.getServiceReferences((String) null, null)) {
			publishService(ref, cxf);
		}
		LOG.info("服务已启动: http://127.0.0.1:{}/{}", jetty.getURI().getPort(), YssConstant.YSSUCOBRIDGE_MARK);
	}

	/**
	 * The servlets and filters of the bundle's plugin.xml (extension points
	 * org.eclipse.equinox.http.registry.servlets and .filters).
	 */
	private static void mountServlets(Bundle b, ServletContextHandler web) throws Exception {
		URL url = b.getEntry("plugin.xml");
		if (url == null) {
			return;
		}
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc;
		try (InputStream in = url.openStream()) {
			doc = reader.read(in);
		}
		for (Object ext : doc.getRootElement().elements("extension")) {
			if ("org.eclipse.equinox.http.registry.filters".equals(((Element) ext).attributeValue("point"))) {
				mountFilters(b, (Element) ext, web);
			}
			if (!"org.eclipse.equinox.http.registry.servlets".equals(((Element) ext).attributeValue("point"))) {
				continue;
			}
			for (Object s : ((Element) ext).elements("servlet")) {
				String alias = ((Element) s).attributeValue("alias");
				Servlet servlet = (Servlet) b.loadClass(((Element) s).attributeValue("class")).getDeclaredConstructor().newInstance();
				web.addServlet(new ServletHolder(servlet), alias + "/*");
				LOG.info("servlet {} -> {}", alias, servlet.getClass().getName());
			}
		}
	}

	/** Filters in declaration order, each on alias/*, run with the bundle's class loader as context loader. */
	private static void mountFilters(Bundle b, Element ext, ServletContextHandler web) throws Exception {
		for (Object f : ext.elements("filter")) {
			String alias = ((Element) f).attributeValue("alias");
			final Filter filter = (Filter) b.loadClass(((Element) f).attributeValue("class")).getDeclaredConstructor().newInstance();
			FilterHolder holder = new FilterHolder(new Filter() {
				public void init(FilterConfig config) throws ServletException {
					ClassLoader old = Thread.currentThread().getContextClassLoader();
					Thread.currentThread().setContextClassLoader(filter.getClass().getClassLoader());
					try {
						filter.init(config);
					} finally {
						Thread.currentThread().setContextClassLoader(old);
					}
				}

				public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
					filter.doFilter(req, res, chain);
				}

				public void destroy() {
					filter.destroy();
				}
			});
			for (Object p : ((Element) f).elements("init-param")) {
				holder.setInitParameter(((Element) p).attributeValue("name"), ((Element) p).attributeValue("value"));
			}
			web.addFilter(holder, ("/".equals(alias) ? "" : alias) + "/*", EnumSet.of(DispatcherType.REQUEST));
			LOG.info("filter {} -> {}", alias, filter.getClass().getName());
		}
	}

	/** The REST classes published by {@link #publish}. */
	private static final java.util.Set<String> publishedClasses = java.util.concurrent.ConcurrentHashMap.newKeySet();

	/** Publishes a REST class at /ws/&lt;interface name with / &gt; (or its @RestfulClient url). */
	private static void publish(Class<?> c, CXFNonSpringServlet cxf) {
		for (Class<?> i : c.getInterfaces()) {
			if (!i.isAnnotationPresent(Path.class)) {
				continue;
			}
			RestfulClient rc = i.getAnnotation(RestfulClient.class);
			String address = rc != null && rc.url().length() > 0 ? rc.url() : i.getName().replace('.', '/');
			try {
				JAXRSServerFactoryBean bean = new JAXRSServerFactoryBean();
				bean.setBus(cxf.getBus());
				bean.setAddress("/" + address);
				bean.setResourceClasses(c);
				// one instance; a class whose constructor looks up a service its bundle registers later is made per request
				Object instance;
				try {
					instance = c.getDeclaredConstructor().newInstance();
				} catch (Throwable notYet) {
					instance = null;
				}
				bean.setResourceProvider(c, instance != null ? new SingletonResourceProvider(instance)
						: new org.apache.cxf.jaxrs.lifecycle.PerRequestResourceProvider(c));
				bean.setProvider(jsonProvider(AbstractBaseServiceBusController.servicePojo(c), c.getClassLoader()));
				bean.create();
				publishedClasses.add(c.getName());
				LOG.info("REST /ws/{} -> {}", address, c.getName());
			} catch (Throwable e) {
				LOG.error("发布REST服务失败: " + c.getName(), e);
			}
		}
	}

	/** Publishes a bundle's web services (SOAP): each *WebService class at /ws/&lt;its interface name with / &gt;. */
	private static void publishWebServices(Bundle b, CXFNonSpringServlet cxf) {
		java.util.Enumeration<?> e = b.findEntries("/", "*WebService.class", true);
		while (e != null && e.hasMoreElements()) {
			String path = ((URL) e.nextElement()).getPath();
			String name = path.substring(1, path.length() - ".class".length()).replace('/', '.');
			ClassLoader old = Thread.currentThread().getContextClassLoader();
			try {
				Class<?> c = b.loadClass(name);
				if (c.isInterface() || c.getInterfaces().length == 0) {
					continue;
				}
				Class<?> i = c.getInterfaces()[0];
				Thread.currentThread().setContextClassLoader(c.getClassLoader());
				org.apache.cxf.frontend.ServerFactoryBean sf = new org.apache.cxf.frontend.ServerFactoryBean();
				sf.setBus(cxf.getBus());
				sf.setServiceClass(i);
				// arguments and answers unqualified (arg0, return), as the code's clients of these services read them (027)
				sf.getServiceFactory().setQualifyWrapperSchema(false);
				sf.setAddress("/" + i.getName().replace('.', '/'));
				sf.setServiceBean(c.getDeclaredConstructor().newInstance());
				sf.create();
				LOG.info("WebService /ws/{}?wsdl -> {}", i.getName().replace('.', '/'), name);
			} catch (Throwable t) {
				LOG.error("发布WebService失败: " + name, t);
			} finally {
				Thread.currentThread().setContextClassLoader(old);
			}
		}
	}

	/** JSON bodies; a list of pojos is read as rows of {@code rows} where it is given (the service's pojo). */
	private static JacksonJsonProvider jsonProvider(Class<?> rows, ClassLoader loader) {
		// a class named in a body (a VO's Class property) is found as the controller's bundle sees it
		com.fasterxml.jackson.databind.ObjectMapper mapper = com.brabelor.framework.api.util.JsonUtil.getMapper().copy()
				.setTypeFactory(com.fasterxml.jackson.databind.type.TypeFactory.defaultInstance().withClassLoader(loader));
		return rows == null ? new JacksonJsonProvider(mapper) : new JacksonJsonProvider(mapper) {
			@Override
			public Object readFrom(Class<Object> type, java.lang.reflect.Type genericType, java.lang.annotation.Annotation[] annotations,
					javax.ws.rs.core.MediaType mediaType, javax.ws.rs.core.MultivaluedMap<String, String> headers, InputStream in) throws IOException {
				boolean pojos = List.class.isAssignableFrom(type) && genericType instanceof java.lang.reflect.ParameterizedType
						&& ((java.lang.reflect.ParameterizedType) genericType).getActualTypeArguments()[0] instanceof Class
						&& BasePojo.class.isAssignableFrom((Class<?>) ((java.lang.reflect.ParameterizedType) genericType).getActualTypeArguments()[0]);
				return super.readFrom(type, pojos ? mapper.getTypeFactory().constructCollectionType(List.class, rows) : genericType,
						annotations, mediaType, headers, in);
			}
		};
	}

	private final java.util.Set<String> publishedServices = java.util.concurrent.ConcurrentHashMap.newKeySet();

	/**
	 * Publishes each @RestfulSupported interface a service is registered under, once: without JAX-RS paths of its own
	 * through {@link RestfulSupportedResource}, with them as the service's own resource (unless {@link #publish} did).
	 */
	private void publishService(ServiceReference ref, CXFNonSpringServlet cxf) {
		for (String name : (String[]) ref.getProperty(Constants.OBJECTCLASS)) {
			Class<?> i;
			try {
				i = ref.getBundle().loadClass(name);
			} catch (Throwable notThere) {
				continue;
			}
			if (!i.isAnnotationPresent(RestfulSupported.class) || !publishedServices.add(name)) {
				continue;
			}
			try {
				JAXRSServerFactoryBean bean = new JAXRSServerFactoryBean();
				bean.setBus(cxf.getBus());
				bean.setAddress("/" + name.replace('.', '/'));
				if (i.isAnnotationPresent(Path.class)) {
					// its own paths (001's mail API, /automatic/mail/...): served by the registered service itself
					Object service = ref.getBundle().getBundleContext().getService(ref);
					if (publishedClasses.contains(service.getClass().getName())) {
						continue;
					}
					bean.setResourceClasses(service.getClass());
					bean.setResourceProvider(service.getClass(), new SingletonResourceProvider(service));
					bean.setProvider(new JacksonJsonProvider(com.brabelor.framework.api.util.JsonUtil.getMapper()));
				} else {
					bean.setResourceClasses(RestfulSupportedResource.class);
					bean.setResourceProvider(RestfulSupportedResource.class, new SingletonResourceProvider(new RestfulSupportedResource(i)));
				}
				bean.create();
				LOG.info("REST /ws/{} -> {}", name.replace('.', '/'), name);
			} catch (Throwable e) {
				LOG.error("发布REST服务失败: " + name, e);
			}
		}
	}

	/** The OSGi HttpService over the web context; servlets registered before the web starts. */
	private class WebHttpService implements HttpService {

		@Override
		public void registerServlet(String alias, Servlet servlet, Dictionary initparams, HttpContext context) {
			web.addServlet(new ServletHolder(servlet), alias + "/*");
			LOG.info("servlet {} -> {}", alias, servlet.getClass().getName());
		}

		@Override
		public void registerResources(String alias, String name, HttpContext context) {
			throw new UnsupportedOperationException("registerResources");
		}

		@Override
		public void unregister(String alias) {
			throw new UnsupportedOperationException("unregister");
		}

		@Override
		public HttpContext createDefaultHttpContext() {
			return null;
		}
	}

	public int getPort() {
		return jetty.getURI().getPort();
	}

	public boolean isStarted() {
		return BaseActivator.allBundleStarted();
	}

	public void stop() {
		try {
			if (jetty != null) {
				jetty.stop();
			}
			if (framework != null) {
				framework.stop();
				framework.waitForStop(30000);
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
	}
}
