/*
 * Manages webservice records and checks whether their endpoints answer. Listing, add, edit,
 * remove, update and lookup calls go straight to a WebserviceMgrDao built in the constructor on
 * the shared pool and also stored in the inherited dao field. Three probes read the same record
 * fields: testIWebService opens a ?wsdl URL with java.net connections, testPing pings the host,
 * and testGetOrPost sends a GET or POST through Commons HttpClient. C_PROTOCOL decides whether a
 * probe builds the address from C_HTTP, C_IP, C_PORT and C_SERVER or takes C_SERVER as a complete
 * URL.
 */
package com.brabelor.fast.systemmanager.webservicemgr.service.impl;

import com.brabelor.fast.systemmanager.activator.SystemmanagerActivator;
import com.brabelor.fast.systemmanager.webservicemgr.dao.WebserviceMgrDao;
import com.brabelor.fast.systemmanager.webservicemgr.dao.WebserviceMgrSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.enums.HttpStatusEnum;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.webservice.pojo.ServiceTestResult;
import com.brabelor.framework.api.webservice.pojo.WebService;
import com.brabelor.framework.api.webservice.service.IWebserviceService;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.PingUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.service.ServiceAssistance;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang.StringUtils;

public class WebserviceService extends ServiceBus<WebserviceService> implements IWebserviceService {

	/**
	 * A C_PROTOCOL equal to this value, or null, means the record is addressed by C_IP, C_PORT and
	 * C_SERVER; any other value means C_SERVER holds a full URL.
	 */
	private static final String WEBSERVER = "Webserver";
	/**
	 * Attempt count and timeout in milliseconds, both passed to PingUtil.ping in testPing.
	 */
	private static final int PING_TIMES = 4;
	private static final int PING_TIMEOUT = 5000;
	private static final String GET = "GET";
	private static final String POST = "POST";
	private WebserviceMgrDao serviceDao = null;

	public WebserviceService() {
		serviceDao = new WebserviceMgrDao(DbPoolFactory.getInstance().getPool(), new WebserviceMgrSqlBuilder());
		this.dao = serviceDao;
	}

	@Override
	public QueryRes showIWebserviceInfos() {
		List<BasePojo> dataList = new ArrayList<BasePojo>();
		List<WebService> wservicelist = serviceDao.readIWebservice(false);

		QueryRes res = new QueryRes();
		for (WebService iwService : wservicelist) {
			dataList.add(iwService);
		}
		res.setDataList(dataList);
		res.setMenuId(menuId);
		List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
		res.setHeadKeyList(headKeyList);
		return res;
	}

	@Override
	public QueryRes showIWebserviceInfosAudit() {
		List<BasePojo> dataList = new ArrayList<BasePojo>();
		// The true argument selects the audit read, and rows are returned as WebService objects
		// without copying them into IWService.
		List<WebService> wservicelist = serviceDao.readIWebservice(true);

		QueryRes res = new QueryRes();
		for (WebService iwService : wservicelist) {
			dataList.add(iwService);
		}
		res.setDataList(dataList);
		res.setMenuId(menuId);
		List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
		res.setHeadKeyList(headKeyList);
		return res;
	}

	@Override
	public String addIWebService(WebService iwservice) {
		String result = "Success";
		// Duplicates are detected by C_ID: an existing C_ID returns "Repeat" and nothing is
		// inserted.
		if (serviceDao.isExistIWebService(iwservice.getC_ID()))
			result = "Repeat";
		else
			serviceDao.addIWebService(iwservice);
		return result;
	}

	@Override
	public String editIWebService(WebService webService) {
		String result = "Success";
		// The edit is applied only when a record with this C_ID already exists.
		if (serviceDao.isExistIWebService(webService.getC_ID()))
			serviceDao.editIWebService(webService);
		return result;
	}

	@Override
	public String removeIWebService(String id) {
		serviceDao.removeIWebService(id);
		return "Success";
	}

	@Override
	public String updateIWebService(WebService iwservice) {
		serviceDao.updateIWebService(iwservice);
		return "Success";
	}

	@Override
	public String testIWebService(WebService iwservice) {
		String isValid = "true";
		StringBuffer urlBuf = new StringBuffer(iwservice.getC_HTTP()).append("://");
		urlBuf.append(iwservice.getC_IP()).append(":");
		urlBuf.append(iwservice.getC_PORT()).append("/");
		urlBuf.append(iwservice.getC_SERVER()).append("?wsdl");

		HttpURLConnection connection = null;
		HttpsURLConnection connection2 = null;
		try {
			URL url = new URL(urlBuf.toString());
			// Any scheme other than "http" is cast to HttpsURLConnection. A failed cast, a
			// malformed URL or an I/O error all land in the catch and yield "false".
			if (iwservice.getC_HTTP().equalsIgnoreCase("http")) {
				connection = (HttpURLConnection) url.openConnection();
				connection.connect();
				// Opening the input stream makes the request complete; a connection failure or
				// error status throws here, so reaching close() is what leaves the result "true".
				InputStream is = connection.getInputStream();
				is.close();
			} else {
				connection2 = (HttpsURLConnection) url.openConnection();
				connection2.connect();
				InputStream is2 = connection2.getInputStream();
				is2.close();
			}
		} catch (Exception e) {
			isValid = "false";
			return isValid;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			if (connection2 != null) {
				connection2.disconnect();
			}
		}
		return isValid;
	}

	@Override
	public ServiceTestResult testPing(WebService iwservice) {
		String ipAddress = null;
		boolean success = false;
		String info = "";
		// 非Webservice，需要截取server中的ip或者网址
		if (iwservice.getC_PROTOCOL() == null || WEBSERVER.equals(iwservice.getC_PROTOCOL())) {
			ipAddress = iwservice.getC_IP();
		} else {
			try {
				URL url = new URL(iwservice.getC_SERVER());
				ipAddress = url.getHost();
			} catch (MalformedURLException e) {
				logger.error("url=" + iwservice.getC_SERVER() + "  格式错误,：" + e.getMessage());
				return new ServiceTestResult(false, "url格式错误");
			}
		}

		if (!StringUtils.isBlank(ipAddress)) {
			// The elapsed time covers the whole PingUtil.ping call and is reported in both the
			// success and failure messages.
			long startTime = System.currentTimeMillis();
			boolean result = PingUtil.ping(ipAddress, PING_TIMES, PING_TIMEOUT);
			long endTime = System.currentTimeMillis();
			if (result) {
				info = "用时" + (endTime - startTime) + "毫秒";
				success = true;
			} else {
				info = "请求失败,用时" + (endTime - startTime) + "毫秒";
			}
		} else {
			// A blank C_IP, or a URL with no host, ends here with success still false.
			info = "获取到的ip或域名为空";
		}
		ServiceTestResult result = new ServiceTestResult();
		result.setInfo(info);
		result.setSuccess(success);
		return result;
	}

	@Override
	public WebService getIWServiceById(String id) {
		return serviceDao.getIWServiceById(id);
	}

	/**
	 * get或post请求测试
	 */
	@Override
	public ServiceTestResult testGetOrPost(WebService iwservice, String type) {
		// 拼接url
		String urlStr = "";
		// 非Webservice WebAPI
		if (iwservice.getC_PROTOCOL() == null || WEBSERVER.equals(iwservice.getC_PROTOCOL())) {
			// The address is rebuilt from parts, and ?wsdl is added only when C_SERVER does not
			// already end with it, so a stored suffix is not doubled.
			StringBuffer urlBuf = new StringBuffer(iwservice.getC_HTTP()).append("://");
			urlBuf.append(iwservice.getC_IP()).append(":");
			urlBuf.append(iwservice.getC_PORT()).append("/");
			// 如果是后缀是以?wsdl结尾
			if (iwservice.getC_SERVER() != null && iwservice.getC_SERVER().endsWith("?wsdl")) {
				urlBuf.append(iwservice.getC_SERVER());
			} else {
				urlBuf.append(iwservice.getC_SERVER()).append("?wsdl");
			}
			urlStr = urlBuf.toString();
		} else {
			// C_SERVER is used unchanged, so a null or blank value is caught by the blank check
			// below.
			urlStr = iwservice.getC_SERVER();
		}
		if (StringUtils.isBlank(urlStr)) {
			return new ServiceTestResult(false, "url为空");
		}
		HttpMethod httpMethod = null;
		try {
			URL url = new URL(urlStr);
			// Only "GET", in any case, yields a GetMethod; every other type, including null, sends
			// a POST.
			if (GET.equalsIgnoreCase(type))
				httpMethod = new GetMethod(url.toString());
			else
				httpMethod = new PostMethod(url.toString());
			// Sets UTF-8 as the request content charset through HttpClient's parameter key.
			httpMethod.getParams().setParameter("http.protocol.content-charset", "UTF-8");

			HttpClient client = new HttpClient();
			final int status = client.executeMethod(httpMethod);
			String info = getResponseStatusInfo(status);
			// 200到499的状态值都认为ip可用
			if (status >= 200 && status < 500)
				return new ServiceTestResult(true, info);
			else
				return new ServiceTestResult(false, info);
		} catch (MalformedURLException e) {
			logger.error("url=" + iwservice.getC_SERVER() + "  格式错误,：" + e.getMessage());
			return new ServiceTestResult(false, "url格式错误");
		} catch (HttpException e) {
			logger.error("url=" + iwservice.getC_SERVER() + ",发送远程请求失败：" + e.getMessage());
			return new ServiceTestResult(false, "发送远程请求失败：" + e.getMessage());
		} catch (IOException e) {
			logger.error("url=" + iwservice.getC_SERVER() + ",发送远程请求失败：" + e.getMessage());
			return new ServiceTestResult(false, "发送远程请求失败：" + e.getMessage());
		} catch (Throwable e) {
			logger.error("url=" + iwservice.getC_SERVER() + ",发送远程请求失败：" + e.getMessage());
			return new ServiceTestResult(false, "发送远程请求失败：" + e.getMessage());
		} finally {
			// Releasing in finally frees the method's connection on every path, including the
			// early returns from the catch blocks.
			if (httpMethod != null)
				httpMethod.releaseConnection();
		}

	}

	/**
	 * Formats, for example, status 404 as 服务器响应代码404 followed by the US phrase, "；" and the CN
	 * phrase, both phrases taken from HttpStatusEnum.
	 */
	private String getResponseStatusInfo(final int status) {
		HttpStatusEnum statusEnum = HttpStatusEnum.valueOf(status);
		StringBuffer sb = new StringBuffer("服务器响应代码");
		sb.append(status).append(" ");
		sb.append(statusEnum.reasonPhraseUS()).append("；");
		sb.append(statusEnum.reasonPhraseCN());
		return sb.toString();
	}

	/**
	 * 获取url中的ip或域
	 */
	public String getIpOrDomain(String url) {
		String result = "";

		int j = 0;
		int startIndex = 0;
		int endIndex = 0;
		for (int i = 0; i < url.length(); i++) {
			if (url.charAt(i) == '/') {
				j++;
				if (j == 2) {
					startIndex = i;
				} else if (j == 3) {
					endIndex = i;
					break;
				}

			}
		}
		// 没有路径部分时取到结尾
		if (endIndex == 0) {
			endIndex = url.length();
		}
		result = url.substring(startIndex + 1, endIndex);
		return result;
	}

}
