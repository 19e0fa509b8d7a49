/*
 * Starts the shared server once per JVM and gives tests helpers to log in, post forms and stub
 * interfaces. start writes the config files, sets YSS_FILE and fills SERVICES with dynamic-proxy
 * fakes. It then installs a fake OSGi context that resolves services by name from SERVICES, starts
 * Jetty on a free port and records base. The fakes read USER_POSTS and USER_CONFIG at call time,
 * so tests change server behavior by editing those maps, even after start.
 */
package com.brabelor.fast.sso.server;

import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.sso.server.core.principal.UserCredentialsImpl;
import com.brabelor.fast.sso.server.core.service.impl.CentralAuthenticationServiceImpl;
import com.brabelor.fast.sso.server.web.servlet.LoginValidateServlet;
import com.brabelor.fast.sso.server.web.servlet.ServiceValidateServlet;
import com.brabelor.fast.sso.server.web.servlet.SignOnServlet;
import com.brabelor.fast.sso.server.web.servlet.SignOutServlet;
import com.brabelor.fast.sso.support.api.AuthenticationHandlerService;
import com.brabelor.fast.sso.support.principal.UserCredentials;
import com.brabelor.fast.systemmanager.support.userconfig.pojo.UserConfig;
import com.brabelor.fast.systemmanager.support.userconfig.service.IUserConfigService;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.msgcenter.IFrameworkPublisher;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Test fixture: sso-server.xml / sso-client.xml under YSS_FILE, the services the server calls (an
 * in-test registry: users, posts, user config, bus publisher, the chain's handler "test.PasswordHandler"
 * accepting password "pw") and the servlets in Jetty under /YSSUCOBRIDGE as plugin.xml mounts them.
 */
final class SsoServerTestSupport {

	/**
	 * Comma-separated posts per user code; the fake user service treats a code as an existing user
	 * only while it has an entry here.
	 */
	static final Map<String, String> USER_POSTS = new ConcurrentHashMap<String, String>();
	/**
	 * Preferred-post config content per user code; a code with no entry has no config.
	 */
	static final Map<String, String> USER_CONFIG = new ConcurrentHashMap<String, String>();
	/**
	 * Messages recorded by the fake publisher, which tests read after their requests.
	 */
	static final List<String> SENT = new ArrayList<String>();
	/**
	 * Objects the fake OSGi context hands out, keyed by interface name or by the chain bean's
	 * class name; tests may swap entries.
	 */
	static final Map<String, Object> SERVICES = new ConcurrentHashMap<String, Object>();
	static final String SERVICE = "http://127.0.0.1/app/webplus/index";
	/**
	 * Stays null until start finishes, and also serves as the started flag.
	 */
	static String base;

	private SsoServerTestSupport() {
	}

	static synchronized void start() throws Exception {
		// Together with synchronized, this check makes start run only once even when several test
		// classes call it.
		if (base != null) {
			return;
		}
		File global = new File("target/test-yss/global");
		global.mkdirs();
		Files.write(new File(global, "sso-server.xml").toPath(), ("<sso-config><sso-server enable=\"true\" address=\"http://127.0.0.1/sso\">"
				+ "<authentication-chain><bean name=\"pw\" enable=\"true\" clazz=\"test.PasswordHandler\"/></authentication-chain>"
				+ "<strategy-config><ticket-timeout>2</ticket-timeout></strategy-config>"
				+ "<view-config><used-view>default</used-view></view-config></sso-server></sso-config>").getBytes());
		Files.write(new File(global, "sso-client.xml").toPath(), ("<sso-config><sso-server enable=\"true\" address=\"http://127.0.0.1/sso\"/>"
				+ "<sso-client enable=\"true\" internal-address=\"http://127.0.0.1/app\"/></sso-config>").getBytes());
		System.setProperty("YSS_FILE", global.getParentFile().getAbsolutePath());
		USER_POSTS.put("admin", "P01,P02");
		// The key matches the clazz of the chain bean in sso-server.xml; this handler supports any
		// UserCredentials and accepts only the password "pw".
		SERVICES.put("test.PasswordHandler", fake(AuthenticationHandlerService.class, Map.of("support", a -> a[0] instanceof UserCredentials,
				"authenticate", a -> "pw".equals(((UserCredentials) a[0]).getPassword()))));
		Function<Object[], Object> user = a -> {
			// Lookups may pass either "admin" or "Name admin", so the prefix is removed first.
			String code = ((String) a[0]).replace("Name ", "");
			if (!USER_POSTS.containsKey(code)) {
				return null;
			}
			User u = new User();
			u.setId("id-" + code);
			u.setC_USER_CODE(code);
			u.setC_USER_NAME("Name " + code);
			// Every fake user's stored password is "pw".
			u.setC_USER_PWD("pw");
			return u;
		};
		SERVICES.put(IUserDataService.class.getName(), fake(IUserDataService.class, Map.of("getUserByCode", user, "getPojoByCode", user)));
		SERVICES.put(IFASTAuthorityService.class.getName(), fake(IFASTAuthorityService.class, Map.of("getPostByUser", a -> {
			List<Post> posts = new ArrayList<Post>();
			// getOrDefault and skipping empty pieces mean that an unknown user or an empty string
			// yields an empty list.
			for (String code : USER_POSTS.getOrDefault(a[0], "").split(",")) {
				if (!code.isEmpty()) {
					Post p = new Post();
					p.setC_POST_CODE(code);
					posts.add(p);
				}
			}
			return posts;
		})));
		SERVICES.put(IUserConfigService.class.getName(), fake(IUserConfigService.class, Map.of("getUserConfigByUserCode", a -> {
			if (!USER_CONFIG.containsKey(a[0])) {
				return null;
			}
			UserConfig c = new UserConfig();
			c.setC_CONTENT(USER_CONFIG.get(a[0]));
			return c;
		})));
		// The lambda returns the boolean from add, which becomes send's result.
		SERVICES.put(IFrameworkPublisher.class.getName(), fake(IFrameworkPublisher.class, Map.of("send", a -> SENT.add(a[1] + " " + a[0]))));
		YssContextFactory.getInstance().setOsgiContext(fake(BundleContext.class, Map.of(
				"getServiceReferences", a -> SERVICES.containsKey(a[0]) ? new ServiceReference[] { fake(ServiceReference.class, Map.of("getProperty", p -> a[0])) } : null,
				"getService", a -> SERVICES.get(((ServiceReference) a[0]).getProperty("iface")),
				"ungetService", a -> true)));

		ServletContextHandler web = new ServletContextHandler();
		web.setContextPath("/YSSUCOBRIDGE");
		web.addServlet(SignOnServlet.class, "/webplus/sso/signon/*");
		web.addServlet(LoginValidateServlet.class, "/webplus/sso/loginvalidate/*");
		web.addServlet(ServiceValidateServlet.class, "/webplus/sso/servicevalidate/*");
		web.addServlet(SignOutServlet.class, "/webplus/sso/signout/*");
		// Port 0 lets the OS choose a free port, which getURI reports back for base.
		Server jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
		jetty.setHandler(web);
		jetty.start();
		// base already ends in the servlet prefix, so send takes paths such as "/signon".
		base = "http://127.0.0.1:" + jetty.getURI().getPort() + "/YSSUCOBRIDGE/webplus/sso";
	}

	/** A TGT of the user, logged in with the chain (password "pw"). */
	static String login(String user) {
		UserCredentialsImpl credentials = new UserCredentialsImpl();
		credentials.setUsername(user);
		credentials.setPassword("pw");
		credentials.setPost(USER_POSTS.get(user));
		credentials.setClientAddress("127.0.0.9");
		CentralAuthenticationServiceImpl cas = CentralAuthenticationServiceImpl.getInstance();
		// Runs the real authentication chain, throwing for a user the fake user service cannot
		// find, and returns the new TGT id.
		return cas.createTicketGrantingTicket(cas.authenticate(credentials));
	}

	static HttpResponse<String> send(String path, String form, String cookie) throws Exception {
		HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/x-www-form-urlencoded");
		// A null cookie means no Cookie header is sent.
		if (cookie != null) {
			b.header("Cookie", cookie);
		}
		// A new client on each call keeps no cookies between requests, so every test passes its
		// cookies explicitly.
		return HttpClient.newHttpClient().send(b.POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
	}

	/** An implementation of iface answering the named methods, null otherwise. */
	@SuppressWarnings("unchecked")
	static <T> T fake(Class<T> iface, Map<String, Function<Object[], Object>> methods) {
		return (T) Proxy.newProxyInstance(SsoServerTestSupport.class.getClassLoader(), new Class<?>[] { iface }, (p, m, a) -> {
			Function<Object[], Object> f = methods.get(m.getName());
			// hashCode and equals fall back to identity so proxies work as map keys; any other
			// method without an entry returns null, which throws if that method's return type is
			// primitive.
			return f != null ? f.apply(a) : m.getName().equals("hashCode") ? System.identityHashCode(p) : m.getName().equals("equals") ? p == a[0] : null;
		});
	}
}
