/*
 * Routes HTTP requests to annotated controller methods. init loads every class under SCAN_PACKAGE,
 * either from the OSGi bundle or from class-path folders and jars. It creates each @Controller as
 * a singleton through getBean, which also fills @Qualifier fields, and records each
 * @RequestMapping method in handlers under a normalised path; FreeMarker is set up last. service
 * looks up the path after CONTEXT_TAIL, binds arguments by type and annotation, invokes the
 * method, and then either writes the return value or renders it as a template name. SCAN_PACKAGE
 * must therefore be set before init runs.
 */
package com.brabelor.fast.deploy.support.web.servlet;

import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.GenericParameterType;
import com.brabelor.fast.deploy.support.web.annotation.LogOper;
import com.brabelor.fast.deploy.support.web.annotation.Qualifier;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.RequestParam;
import com.brabelor.fast.deploy.support.web.annotation.ResponseBody;
import com.brabelor.fast.deploy.support.web.annotation.parameter.ParameterParam;
import com.brabelor.fast.deploy.support.web.controller.BaseController;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.model.ResultDto;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import freemarker.template.Configuration;
import freemarker.template.TemplateNotFoundException;

/**
 * 注解式控制器的分发Servlet：扫描SCAN_PACKAGE下的@Controller类，请求路径（CONTEXT_TAIL之后）为
 * /控制器路径/映射路径；@ResponseBody的返回值写入应答，否则返回值为页面名（templates/页面名.ftl）。
 */
public abstract class BaseDispatchServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static String WEBPLUS_VERSION = "";
	public static String WEBPLUS_PAGE_AUTHOR = "";
	public static String WEBPLUS_PAGE_TITLE = "";
	/**
	 * service routes on the text after the first occurrence of this marker. For example,
	 * "/ctx/webplus/admin/deploy/server/save" with the tail "/webplus/admin/deploy" gives
	 * "/server/save". A URI without the marker is routed whole.
	 */
	public static String CONTEXT_TAIL = "";
	public static String SCAN_PACKAGE = "";

	private final Logger logger = LogManager.getLogger(getClass());
	/**
	 * Maps a normalised path to {controller instance, Method}; only init fills it, and afterwards
	 * service only reads it.
	 */
	private final Map<String, Object[]> handlers = new HashMap<String, Object[]>();
	private final Map<String, Object> beans = new HashMap<String, Object>();
	private Configuration freemarker;

	@Override
	public void init() throws ServletException {
		try {
			for (String name : scan()) {
				Class<?> c = getClass().getClassLoader().loadClass(name);
				Controller controller = c.getAnnotation(Controller.class);
				if (controller != null) {
					Object instance = getBean(name);
					// getMethods includes inherited public methods, so mappings on a public
					// base-class method register too; methods with the same normalised path
					// overwrite each other, and the last one put wins.
					for (Method m : c.getMethods()) {
						RequestMapping mapping = m.getAnnotation(RequestMapping.class);
						if (mapping != null) {
							// Extra slashes are harmless: "server" + "/" + "/save" gives
							// "server//save", which path turns into "/server/save".
							handlers.put(path(controller.value() + "/" + mapping.value()), new Object[] { instance, m });
						}
					}
				}
			}
		} catch (Exception e) {
			throw new ServletException(e);
		}
		freemarker = new Configuration(Configuration.VERSION_2_3_31);
		freemarker.setClassForTemplateLoading(getClass(), "/templates");
		freemarker.setDefaultEncoding("UTF-8");
	}

	/**
	 * 类全名为name的单例，注入其@Qualifier字段
	 */
	private synchronized Object getBean(String name) throws Exception {
		Object bean = beans.get(name);
		if (bean == null) {
			bean = getClass().getClassLoader().loadClass(name).getDeclaredConstructor().newInstance();
			// The bean is stored before its fields are injected, so a @Qualifier cycle resolves to
			// this partly filled instance instead of recursing forever; the synchronized method is
			// reentrant, so the recursion is allowed.
			beans.put(name, bean);
			// Walks superclasses up to Object, so private @Qualifier fields declared in base
			// classes are injected as well.
			for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					Qualifier q = f.getAnnotation(Qualifier.class);
					if (q != null) {
						f.setAccessible(true);
						f.set(bean, getBean(q.value()));
					}
				}
			}
		}
		return bean;
	}

	private List<String> scan() throws Exception {
		String dir = SCAN_PACKAGE.replace('.', '/');
		List<String> paths = new ArrayList<String>();
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		if (bundle != null) {
			// Searches the bundle recursively. Entry URL paths start with "/", which is stripped
			// further down, and findEntries may return null, which the loop guards.
			Enumeration<URL> e = bundle.findEntries(dir, "*.class", true);
			while (e != null && e.hasMoreElements()) {
				paths.add(e.nextElement().getPath());
			}
		} else {
			Enumeration<URL> e = getClass().getClassLoader().getResources(dir);
			while (e.hasMoreElements()) {
				URL u = e.nextElement();
				if ("jar".equals(u.getProtocol())) {
					Enumeration<JarEntry> entries = ((JarURLConnection) u.openConnection()).getJarFile().entries();
					while (entries.hasMoreElements()) {
						String n = entries.nextElement().getName();
						if (n.startsWith(dir + "/") && n.endsWith(".class")) {
							paths.add(n);
						}
					}
					continue;
				}
				File root = new File(u.toURI());
				for (File f : FileUtils.listFiles(root, new String[] { "class" }, true)) {
					// Rebuilds the resource path from the file's place under the root. For
					// example, root ".../classes/com/a" and file ".../classes/com/a/web/X.class"
					// give "com/a/web/X.class".
					paths.add(dir + f.getAbsolutePath().substring(root.getAbsolutePath().length()).replace(File.separatorChar, '/'));
				}
			}
		}
		List<String> names = new ArrayList<String>();
		for (String p : paths) {
			if (!p.contains("$")) {
				names.add(StringUtils.removeEnd(StringUtils.removeStart(p, "/"), ".class").replace('/', '.'));
			}
		}
		return names;
	}

	private static String path(String path) {
		// Collapses runs of slashes, trims both ends and adds one leading slash, so registration
		// and lookup agree: "//server///save/" and "server/save" both give "/server/save".
		return "/" + StringUtils.strip(path.replaceAll("/+", "/"), "/");
	}

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// Must come before any parameter is read in bind or in the log line, because the container
		// decodes parameters only once.
		req.setCharacterEncoding("UTF-8");
		String uri = req.getRequestURI();
		int index = uri.indexOf(CONTEXT_TAIL);
		Object[] handler = handlers.get(path(index < 0 ? uri : uri.substring(index + CONTEXT_TAIL.length())));
		if (handler == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, uri);
			return;
		}
		// Only matched requests reach this point, and each one overwrites the shared address, so
		// it reflects the latest request across all threads.
		BaseController.setLocalAddress(req.getLocalAddr(), req.getLocalPort());
		resp.setCharacterEncoding("UTF-8");
		Method m = (Method) handler[1];
		// One fresh model per request is handed to any ResultDto parameter and later to render, so
		// values the handler puts into it reach the template.
		ResultDto model = new ResultDto();
		Object ret;
		try {
			Object[] args = bind(m, req, resp, model);
			if (m.isAnnotationPresent(LogOper.class)) {
				logger.info("操作：" + uri + "，参数：" + JsonUtil.toString(req.getParameterMap()));
			}
			ret = m.invoke(handler[0], args);
		} catch (Exception e) {
			// Unwraps the handler's own exception, so the log and the 500 message show it rather
			// than the reflection wrapper.
			Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
			logger.error("请求" + uri + "出错", t);
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, t.getMessage());
			return;
		}
		if (m.isAnnotationPresent(ResponseBody.class)) {
			// A String is written as plain text and any other non-null value as JSON. A null
			// return writes nothing and leaves the response empty.
			if (ret instanceof String) {
				resp.setContentType("text/plain;charset=UTF-8");
				resp.getWriter().write((String) ret);
			} else if (ret != null) {
				resp.setContentType("application/json;charset=UTF-8");
				resp.getWriter().write(JsonUtil.toString(ret));
			}
		} else if (ret instanceof String) {
			render((String) ret, model, resp);
		}
	}

	private Object[] bind(Method m, HttpServletRequest req, HttpServletResponse resp, ResultDto model) {
		Class<?>[] types = m.getParameterTypes();
		Annotation[][] annotations = m.getParameterAnnotations();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			String name = null;
			Class<?> elementType = Object.class;
			for (Annotation a : annotations[i]) {
				if (a instanceof RequestParam) {
					name = ((RequestParam) a).value();
				} else if (a instanceof ParameterParam) {
					name = ((ParameterParam) a).value();
				} else if (a instanceof GenericParameterType) {
					elementType = ((GenericParameterType) a).value();
				}
			}
			Class<?> t = types[i];
			if (t == HttpServletRequest.class) {
				args[i] = req;
			} else if (t == HttpServletResponse.class) {
				args[i] = resp;
			} else if (t == ResultDto.class) {
				args[i] = model;
			} else if (name != null) {
				// A parameter with none of these types and no name annotation stays null; for a
				// primitive type, Method.invoke rejects that null and service answers 500.
				args[i] = convert(req.getParameter(name), t, elementType);
			}
		}
		return args;
	}

	private static Object convert(String value, Class<?> type, Class<?> elementType) {
		if (type == String.class) {
			return value;
		}
		if (type == int.class) {
			// An empty or missing value gives 0; non-numeric text throws NumberFormatException,
			// which service turns into a 500.
			return StringUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
		}
		if (StringUtils.isEmpty(value)) {
			return null;
		}
		if (List.class.isAssignableFrom(type)) {
			// The element class comes from GenericParameterType, otherwise Object; for example,
			// the text ["S1"] with String.class yields a list holding "S1".
			return JsonUtil.toList(value, elementType);
		}
		return JsonUtil.toBean(value, type);
	}

	private void render(String view, ResultDto model, HttpServletResponse resp) throws IOException {
		try {
			if (!model.containsKey("title")) {
				model.put("title", WEBPLUS_PAGE_TITLE);
			}
			resp.setContentType("text/html;charset=UTF-8");
			freemarker.getTemplate(view + ".ftl").process(model, resp.getWriter());
		} catch (TemplateNotFoundException e) {
			// A missing template answers 404 and names the view; other template errors surface as
			// IOException.
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "页面" + view + "不存在");
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
