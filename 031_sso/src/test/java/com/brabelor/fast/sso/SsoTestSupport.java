/*
 * Starts, once per JVM, everything the SSO tests call. That covers an HTTP server answering ticket
 * validation on a free local port, settings files under target, and in-memory users. It also
 * registers service implementations, served through a BundleContext proxy, a message bus kept in a
 * map, and Jetty running the filters and servlets under /YSSUCOBRIDGE. Because start returns early
 * once base is set, every test class can call it in @BeforeAll. The static helpers build interface
 * proxies, cookie-keeping clients that never follow redirects, and GET and POST requests against
 * base.
 */
package com.brabelor.fast.sso;

import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.sso.filters.FirstFilter;
import com.brabelor.fast.sso.filters.SecondFilter;
import com.brabelor.fast.sso.filters.ShiroFilter;
import com.brabelor.fast.sso.filters.WebSafeFilter;
import com.brabelor.fast.sso.listener.WebplusSessionListener;
import com.brabelor.fast.sso.service.impl.AppSessionServiceImpl;
import com.brabelor.fast.sso.servlet.LoginServlet;
import com.brabelor.fast.sso.servlet.LogoutServlet;
import com.brabelor.fast.sso.servlet.TestConnectionServlet;
import com.brabelor.fast.sso.support.common.web.response.Assertion;
import com.brabelor.fast.sso.support.common.web.response.Failure;
import com.brabelor.fast.sso.support.common.web.response.Response;
import com.brabelor.fast.sso.support.common.web.response.ResponseSupport;
import com.brabelor.fast.sso.support.common.web.response.Success;
import com.brabelor.fast.sso.support.common.web.response.UserPrincipalResp;
import com.brabelor.fast.systemmanager.support.license.service.ILicenseService;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppSessionService;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.msgcenter.IFrameworkPublisher;
import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.framework.msg.cluster.ClusterTopicSubscriber;
import com.brabelor.framework.msg.mq.TopicListener;
import com.brabelor.framework.msg.mq.TopicNames;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;
import com.brabelor.platform.support.system.user.service.IUserService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Test fixture: the settings under YSS_FILE, a stand-in SSO ticket endpoint on 127.0.0.1, the services
 * the part calls (an in-test service registry and message bus) and the part's filters and servlets in
 * Jetty under /YSSUCOBRIDGE, as plugin.xml declares them.
 */
public final class SsoTestSupport {

	/**
	 * Users by code, read by the getUserByCode proxy; user() adds an entry or replaces one.
	 */
	public static final Map<String, User> USERS = new ConcurrentHashMap<String, User>();
	/**
	 * Each user passed to updateById, in call order; nothing clears it.
	 */
	public static final List<User> UPDATED = Collections.synchronizedList(new ArrayList<User>());
	/** The form of the last ticket validation the stand-in SSO server received. */
	public static final Map<String, String> LAST_VALIDATION = new ConcurrentHashMap<String, String>();
	/**
	 * Service implementations keyed by interface name, the same key that the BundleContext proxy
	 * hands out as the reference property.
	 */
	static final Map<String, Object> SERVICES = new ConcurrentHashMap<String, Object>();
	/**
	 * One listener per topic name, so a second consumeMsg for the same topic replaces the first.
	 */
	static final Map<String, TopicListener> BUS = new ConcurrentHashMap<String, TopicListener>();
	/**
	 * Set only at the end of start and used as its started flag, so a start that throws part way
	 * is run again on the next call.
	 */
	public static String base;
	public static String ssoAddress;

	private SsoTestSupport() {
	}

	/**
	 * synchronized so that concurrent callers cannot start the servers twice.
	 */
	public static synchronized void start() throws Exception {
		if (base != null) {
			return;
		}
		// Port 0 lets the system pick a free port, which is read back below to build ssoAddress.
		HttpServer sso = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		sso.createContext("/webplus/sso/servicevalidate", SsoTestSupport::validate);
		sso.start();
		ssoAddress = "http://127.0.0.1:" + sso.getAddress().getPort() + "/webplus/sso";
		File global = new File("target/test-yss/global");
		global.mkdirs();
		// Only sso.client.enable is set, which leaves the /open gate disabled.
		Files.write(new File(global, "runtime.properties").toPath(), "sso.client.enable=true\n".getBytes());
		Files.write(new File(global, "sso-client.xml").toPath(), ("<sso-config><sso-server address=\"" + ssoAddress
				+ "\" enable=\"true\"/><sso-client enable=\"true\" internal-address=\"http://127.0.0.1/client\"/></sso-config>").getBytes());
		// The property points at the parent of global, as an absolute path.
		System.setProperty("YSS_FILE", global.getParentFile().getAbsolutePath());

		user("admin", "ADMIN", "sha-old");
		user("locked", "LOCK", "x");
		// An empty method map, so the proxy answers null to everything except hashCode and equals.
		Map<String, Function<Object[], Object>> none = Collections.emptyMap();
		service(AppSessionService.class, new AppSessionServiceImpl());
		// a[0] is the requested user code; an unknown code gives null.
		service(IUserDataService.class, fake(IUserDataService.class, Map.of("getUserByCode", a -> USERS.get(a[0]))));
		// Rights grouped by kind: under operation, F01 maps to DEL and add.
		service(IFASTAuthorityService.class, fake(IFASTAuthorityService.class, Map.of("getUserRights", a -> {
			Hashtable<String, List<String>> ops = new Hashtable<String, List<String>>();
			ops.put("F01", Arrays.asList("DEL", "add"));
			Map<String, Hashtable<String, List<String>>> rights = new HashMap<String, Hashtable<String, List<String>>>();
			rights.put("operation", ops);
			return rights;
		})));
		service(ISysFunService.class, fake(ISysFunService.class, Map.of("getWebSysMenu", a -> {
			SysFun fun = new SysFun();
			fun.setC_FUN_CODE("F01");
			return Arrays.asList(fun);
		})));
		// One Post per requested code, in the same order.
		service(IPostNewService.class, fake(IPostNewService.class, Map.of("queryPostByPostCodes", a -> {
			List<Post> posts = new ArrayList<Post>();
			for (Object code : (List<?>) a[0]) {
				Post post = new Post();
				post.setC_POST_CODE((String) code);
				posts.add(post);
			}
			return posts;
		})));
		// the licence stand-in always refuses
		service(ILicenseService.class, fake(ILicenseService.class, none));
		// Records each updated user and returns an empty string.
		service(IUserService.class, fake(IUserService.class, Map.of("updateById", a -> {
			UPDATED.add((User) a[0]);
			return "";
		})));
		service(IFrameworkSubscriber.class, fake(IFrameworkSubscriber.class, Map.of("consumeMsg", a -> BUS.put((String) a[0], (TopicListener) a[1]))));
		// send's first argument is the message and its second the topic, which is delivered at
		// once on the caller's thread; a message to a topic with no listener is dropped.
		service(IFrameworkPublisher.class, fake(IFrameworkPublisher.class, Map.of("send", a -> {
			TopicListener l = BUS.get((String) a[1]);
			if (l != null) {
				l.doMessage((String) a[0]);
			}
			return null;
		})));
		// getServiceReferences gets the class name as a[0] and returns null when none is
		// registered. The reference's getProperty answers that name for any key, so getService
		// finds the implementation by it.
		YssContextFactory.getInstance().setOsgiContext(fake(BundleContext.class, Map.of(
				"getServiceReferences", a -> SERVICES.containsKey(a[0]) ? new ServiceReference[] { fake(ServiceReference.class, Map.of("getProperty", p -> a[0])) } : null,
				"getService", a -> SERVICES.get(((ServiceReference) a[0]).getProperty("iface")),
				"ungetService", a -> true)));
		// as SsoActivator.afterStart does
		ClusterTopicSubscriber.getInstance(TopicNames.ONLINE_USER).addListener("WEBPLUS_SESSION", new WebplusSessionListener());

		// SESSIONS enables HTTP sessions, which the cookie-based login tests need.
		ServletContextHandler web = new ServletContextHandler(ServletContextHandler.SESSIONS);
		web.setContextPath("/YSSUCOBRIDGE");
		EnumSet<DispatcherType> req = EnumSet.of(DispatcherType.REQUEST);
		// Filters added for the same request run in the order they are added: FirstFilter,
		// SecondFilter, then the gates.
		web.addFilter(FirstFilter.class, "/*", req);
		FilterHolder second = web.addFilter(SecondFilter.class, "/*", req);
		second.setInitParameter("staticSecurityManagerEnabled", "true");
		second.setInitParameter("excludedPages", "/static/");
		FilterHolder gate = web.addFilter(ShiroFilter.class, "/webplus/*", req);
		gate.setInitParameter("enableConfig", "sso.client.enable");
		gate.setInitParameter("excludedPages", "/webplus/sso/login,/webplus/sso/testConnection");
		// This gate depends on sso.open.enable, which runtime.properties leaves unset.
		web.addFilter(ShiroFilter.class, "/open/*", req).setInitParameter("enableConfig", "sso.open.enable");
		web.addFilter(WebSafeFilter.class, "/safe/*", req).setInitParameter("excludedPages", "/safe/public");
		web.addServlet(LoginServlet.class, "/webplus/sso/login/*");
		web.addServlet(LogoutServlet.class, "/webplus/sso/logout/*");
		web.addServlet(TestConnectionServlet.class, "/webplus/sso/testConnection/*");
		// UserPage answers every path that no more specific servlet mapping takes.
		web.addServlet(UserPage.class, "/*");
		web.addServlet(UserPage.class, "/safe/public/*");
		Server jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
		jetty.setHandler(web);
		jetty.start();
		// base is set last, after Jetty is listening.
		base = "http://127.0.0.1:" + jetty.getURI().getPort() + "/YSSUCOBRIDGE";
	}

	/**
	 * The user name is the code upper-cased, e.g. bob becomes BOB.
	 */
	static void user(String code, String state, String pwd) {
		User u = new User();
		u.setC_USER_CODE(code);
		u.setC_USER_NAME(code.toUpperCase());
		u.setC_DV_STATE(state);
		u.setC_USER_PWD(pwd);
		USERS.put(code, u);
	}

	static void service(Class<?> iface, Object impl) {
		SERVICES.put(iface.getName(), impl);
	}

	/** An implementation of iface answering the named methods, null otherwise. */
	@SuppressWarnings("unchecked")
	public static <T> T fake(Class<T> iface, Map<String, Function<Object[], Object>> methods) {
		// Each call is routed by method name alone, so overloads of the same name share one
		// function, and a is null for methods without arguments.
		return (T) Proxy.newProxyInstance(SsoTestSupport.class.getClassLoader(), new Class<?>[] { iface }, (p, m, a) -> {
			Function<Object[], Object> f = methods.get(m.getName());
			if (f != null) {
				return f.apply(a);
			}
			// hashCode and equals fall back to identity so the proxies work as map keys; any other
			// method returns null, which for a primitive return type throws NullPointerException.
			return m.getName().equals("hashCode") ? System.identityHashCode(p) : m.getName().equals("equals") ? p == a[0] : null;
		});
	}

	/** The stand-in SSO server's ticket check: ST-ok is a valid ticket of admin (posts P01,P02). */
	static void validate(HttpExchange ex) throws IOException {
		// Parses the form body into name-value pairs; the split limit of 2 keeps any = inside a
		// value, and a pair without = maps to an empty string.
		LAST_VALIDATION.clear();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			LAST_VALIDATION.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		Response resp = new Response();
		// Only ST-ok succeeds, as admin with posts P01,P02; any other ticket gets an
		// INVALID_TICKET failure.
		if ("ST-ok".equals(LAST_VALIDATION.get("ssoST"))) {
			UserPrincipalResp principal = new UserPrincipalResp();
			principal.setUserCode("admin");
			principal.setLoginName("Admin");
			principal.setAttributes(new HashMap<String, Object>(Map.of("username", "P01,P02,")));
			Assertion assertion = new Assertion();
			assertion.setPrincipal(principal);
			assertion.setArtifact("ST-ok");
			Success success = new Success();
			success.setAssertion(assertion);
			resp.setSuccess(success);
		} else {
			Failure failure = new Failure();
			failure.setCode("INVALID_TICKET");
			failure.setContent("ticket unknown");
			resp.setFailure(failure);
		}
		// The response is turned into XML by ResponseSupport, then wrapped in a ResultDto and sent
		// as JSON.
		byte[] body = JsonUtil.toString(new ResultDto((Object) ResponseSupport.response2XML(resp))).getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A page that shows the session's user code ("-" when nobody is logged in). */
	public static class UserPage extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			// Prints the session's user code, so tests can read who is logged in from the body.
			LoggingInfo user = SessionUtil.getCurrentUser();
			resp.getWriter().print(user == null ? "-" : user.getLoggingUserCode());
		}
	}

	/** A browser: keeps its cookies, follows no redirect. */
	public static HttpClient browser() {
		// Never following redirects lets tests read the status and Location of each redirect
		// themselves.
		return HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NEVER).build();
	}

	public static HttpResponse<String> get(HttpClient browser, String path, String... headers) throws Exception {
		HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path));
		// headers are name and value pairs, e.g. "ams-client", "true"; an odd count makes
		// HttpRequest.Builder throw.
		if (headers.length > 0) {
			b.headers(headers);
		}
		return browser.send(b.build(), HttpResponse.BodyHandlers.ofString());
	}

	public static Map<?, ?> json(HttpResponse<String> r) {
		// Parses the body as JSON into a Map, where numbers and booleans keep their JSON types.
		return JsonUtil.toBean(r.body(), Map.class);
	}

	public static String location(HttpResponse<String> r) {
		// Gives null when the response has no Location header.
		return r.headers().firstValue("Location").orElse(null);
	}

	public static HttpResponse<String> post(HttpClient browser, String path, String form) throws Exception {
		// Sends the form as is, so callers must URL-encode its values themselves, as form() in
		// LoginServletTest does.
		return browser.send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
	}
}
