/*
 * Answers a status probe with the bare word "enable" or "disable". A request for index_jndi.jsp
 * combines a database connection test with the jndiStatus configuration property. A request for
 * mq_jndi.jsp combines a TCP reachability check of the message queue name-server addresses with
 * the same property. Both parts must report "enable"; any other URL, failure or exception yields
 * "disable".
 */
package com.brabelor.fast.runtime.servlet;

import com.brabelor.fast.mq.support.api.IFastMqService;
import com.brabelor.fast.runtime.support.database.check.service.IConnectTest;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.HashSet;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 功能：用于实现jndi连接池状态监测
 */
public class TestJndiServlet extends HttpServlet {

	private static final long serialVersionUID = -4482907306258571657L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");

		response.setContentType("application/json; charset=utf-8");
		response.setCharacterEncoding("UTF-8");

		PrintWriter pw = null;
		try {
			pw = response.getWriter();

			// Strips the context path so the match sees the in-application path, e.g.
			// "/app/index_jndi.jsp" with context "/app" becomes "/index_jndi.jsp"; replaceFirst
			// treats the context path as a regular expression.
			String realUrl = request.getRequestURI().replaceFirst(request.getContextPath(), "");
			String msg = "disable";

			// Neither literal contains '*', so the pattern is the path itself, with '.' matching
			// any character.
			if (Pattern.matches("/index_jndi.jsp".replaceAll("\\*", "([^\\/]\\*)"), realUrl)) {

				try {
					String jndiStatusFromConnect = getJndiStatusFromConnect();
					String jndiStatusFromConfig = getJndiStatusFromConfig();

					if ("enable".equals(jndiStatusFromConnect) && "enable".equals(jndiStatusFromConfig)) {
						msg = "enable";
					} else {
						msg = "disable";
					}

				} catch (Exception e) {
					// The outer catch handles this exception, so the client still receives
					// "disable".
					throw new ServletException(e);
				}
			} else if (Pattern.matches("/mq_jndi.jsp".replaceAll("\\*", "([^\\/]\\*)"), realUrl)) {
				String jndiStatusFromMq = getJndiStatusFromMq();
				String jndiStatusFromConfig = getJndiStatusFromConfig();

				if ("enable".equals(jndiStatusFromMq) && "enable".equals(jndiStatusFromConfig)) {
					msg = "enable";
				} else {
					msg = "disable";
				}
			}

			pw.write(msg);

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("TestJndiServlet Exception: disable, " + ex);

			if (pw != null) {
				pw.write("disable");
			}

		} finally {

			if (pw != null) {
				pw.flush();
				pw.close();
			}
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		this.doGet(request, response);
	}

	private String getJndiStatusFromConnect() {
		String jndiStatus = "enable";
		IConnectTest connectTest = YssServiceFactory.getInstance().createService(IConnectTest.class);
		String status = connectTest.connectTest();
		// Only the exact result "failure" disables; any other string counts as enabled.
		if ("failure".equals(status)) {
			jndiStatus = "disable";
		}
		return jndiStatus;
	}

	private String getJndiStatusFromMq() {
		String jndiStatus = "disable";

		IFastMqService service = YssServiceFactory.getInstance().createService(IFastMqService.class);

		String addr = service.getFastMqNamesrvAddress();
		String[] addrArr = addr.split(";");

		if (addrArr.length > 0) {
			@SuppressWarnings("unchecked")
			HashSet<Integer> tryedIp = new HashSet();

			int randomIndex = 0;
			while (true) {
			do {
				// Tries addresses in random order, each at most once: with "h1:9876;h2:9876",
				// indexes 0 and 1 are tried, and if both fail the set holds two entries and
				// "disable" is returned.
				randomIndex = (new Random()).nextInt(100) % addrArr.length;
				if (tryedIp.size() >= addrArr.length)
					return jndiStatus;
			} while (tryedIp.contains(Integer.valueOf(randomIndex)));

			tryedIp.add(Integer.valueOf(randomIndex));

			try {
				String ip = addrArr[randomIndex].split(":")[0];
				// A missing or non-numeric port throws and moves on to the next address, like a
				// failed connect.
				int port = Integer.parseInt(addrArr[randomIndex].split(":")[1]);

				Socket socket = new Socket();
				SocketAddress address = new InetSocketAddress(ip, port);
				socket.connect(address);

				socket.close();
				return "enable";
			} catch (Exception e) {
				continue;
			}
			}
		}
		return jndiStatus;
	}

	private String getJndiStatusFromConfig() {
		// Stays "enable" when the key is absent or the file cannot be read.
		String jndiStatus = "enable";
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getPropertyFromFile();
			jndiStatus = properties.getProperty("jndiStatus", "enable").trim();
		} catch (Exception e) {
			jndiStatus = "enable";
		}
		return jndiStatus;
	}

}
