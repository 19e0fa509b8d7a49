/*
 * Sends a JSON string by HTTP POST and returns the response body as text. The target URL and
 * timeout come from a web-service registry entry. That entry is either looked up by a caller-given
 * id or read from a fixed shared key, and the shared key's values are cached in static fields on
 * first use. sendPost and sendPostByWebServiceId only resolve the URL and timeout, then hand off
 * to sendPostByUrl. sendPostByUrl builds a new client for each call, returns the body only for
 * status 200 and closes the entity, response and client in finally.
 */
package com.brabelor.fast.task.client.automatic.util;

import com.brabelor.fast.systemmanager.support.webservicemgr.service.IWebserviceMgrService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.webservice.inside.xml.IWService;

import java.io.IOException;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class ClientWebServiceUtils {

	 protected static final Logger logger = LogManager.getLogger(ClientWebServiceUtils.class);
	 
	 /**
	  * Registry id of the shared endpoint, read by initWebWatchURL.
	  */
	 private static String  WEBWATCH_FAST_SERVER_URL_KEY = "WEBWATCH_FAST_SERVER_URL";
	 
	 /**
	  * Shared endpoint cache filled by initWebWatchURL; TIME_OUT stays 0 until a registry timeout
	  * is read, and HttpClient treats a 0 timeout as infinite.
	  */
	 private static String  WEBWATCH_FAST_SERVER_URL ;
	 private static int     TIME_OUT;
	 
	 /**
	  * Overwrites each cached field only when the registry entry exists and that field is
	  * non-empty, so an earlier value survives a blank one.
	  */
	 private static void initWebWatchURL() {
		 IWebserviceMgrService webserviceMgrService = YssServiceFactory.getInstance()
					.createService(IWebserviceMgrService.class);
		 IWService xmlService = webserviceMgrService.getIWServiceById(WEBWATCH_FAST_SERVER_URL_KEY);
		 if(xmlService!=null) {
			 WEBWATCH_FAST_SERVER_URL = (!StringUtil.IsNullOrEmptyT(xmlService.getServer()))?xmlService.getServer():WEBWATCH_FAST_SERVER_URL;
			 // A non-numeric timeout string makes Integer.parseInt throw NumberFormatException to
			 // the caller.
			 TIME_OUT = (!StringUtil.IsNullOrEmptyT(xmlService.getTimeout()))?Integer.parseInt(xmlService.getTimeout()):TIME_OUT;
		 }
	 }
	 
     public static String sendPost(String paramJson) {
    	 // The registry lookup repeats on every call for as long as the shared URL stays empty.
    	 if(StringUtil.IsNullOrEmptyT(WEBWATCH_FAST_SERVER_URL)) {
    		 initWebWatchURL();
    	 }
         return sendPostByUrl(paramJson, WEBWATCH_FAST_SERVER_URL, TIME_OUT);
     }
     

     public static String sendPostByWebServiceId(String paramJson,String webServiceId) {
    	 IWebserviceMgrService webserviceMgrService = YssServiceFactory.getInstance()
					.createService(IWebserviceMgrService.class);
		 IWService xmlService = webserviceMgrService.getIWServiceById(webServiceId);
		 if(StringUtil.IsNullOrEmptyT(WEBWATCH_FAST_SERVER_URL)) {
			 initWebWatchURL();
		 }
		 String url = WEBWATCH_FAST_SERVER_URL;
		 int _time_out = TIME_OUT;
		 if(xmlService!=null) {
			 // Each field falls back on its own: an entry with a server but a blank timeout posts
			 // to that server with the shared TIME_OUT.
			 url = (!StringUtil.IsNullOrEmptyT(xmlService.getServer()))?xmlService.getServer():WEBWATCH_FAST_SERVER_URL;
			 _time_out = (!StringUtil.IsNullOrEmptyT(xmlService.getTimeout()))?Integer.parseInt(xmlService.getTimeout()):TIME_OUT;
		 }
		 // The shared URL is loaded above if still empty; when no url resolves, the call goes
		 // through sendPost.
		 if(StringUtil.IsNullOrEmptyT(url)) {
    		 return sendPost(paramJson);
    	 }else {
    		return sendPostByUrl(paramJson, url, _time_out);
    	 }
         
     }
     
     /**
      *  
     * <p>Title: sendPostByUrl</p> 
     * <p>Description: 发送JSON到指定URL地址</p> 
     * @param paramJson
     * @param url
     * @param timeout
     * @return
      */
     @SuppressWarnings("deprecation")
	public static String sendPostByUrl(String paramJson,String url,int timeout) {
         // Stays null unless a 200 response body is read.
         String result = null;
         RequestConfig defaultRequestConfig = RequestConfig.custom()
                 .setSocketTimeout(timeout)
                 .setConnectTimeout(timeout)
                 .setConnectionRequestTimeout(timeout)
                 .build();
         CloseableHttpClient httpclient = HttpClients.custom()
                 .setDefaultRequestConfig(defaultRequestConfig)
                 .build();
         HttpPost httpPost = new HttpPost(url);
         // The request-level config set here takes precedence over the client default built above;
         // both use the same timeout in milliseconds for connect, socket read and pool lease.
         httpPost.setConfig(RequestConfig.custom()
                 .setConnectionRequestTimeout(timeout)
                 .setConnectTimeout(timeout)
                 .setSocketTimeout(timeout)
                 .build());
		httpPost.setHeader("Content-Type","application/json;" +
                 " charset=" + Consts.UTF_8);
         StringEntity stringEntity = new StringEntity(
        		 paramJson, Consts.UTF_8);
         // The Content-Type header set on the request above is what gets sent, because HttpClient
         // adds the entity's type only when the request has none.
         stringEntity.setContentType("text/json;charset=" + Consts.UTF_8);
         CloseableHttpResponse response = null;
         HttpEntity responseEntity = null;
         try {
             httpPost.setEntity(stringEntity);
             response = httpclient.execute(httpPost);
             StatusLine statusLine = response.getStatusLine();
             int statusCode = statusLine.getStatusCode();
             // Any other status, for example 500 or 204, leaves result null and responseEntity
             // null, so the consume call in finally does nothing.
             if (statusCode == 200) {
                 responseEntity = response.getEntity();
                 result = EntityUtils.toString(responseEntity, Consts.UTF_8);
             }
         } catch (ClientProtocolException e) {
             logger.warn("连接YSSWEBWATCH服务失败", e);
         } catch (IOException e) {
        	 logger.warn("读取YSSWEBWATCH服务返回信息失败", e);
         } finally {
             // Each close sits in its own try so that a failure still lets the response and client
             // close, in the order entity, response, client.
             try {
                 EntityUtils.consume(responseEntity);
             } catch (IOException e) {
                 logger.warn("关闭YSSWEBWATCH服务连接失败", e);
             }
             if (response != null) {
                 try {
                     response.close();
                 } catch (IOException e) {
                	 logger.warn("关闭YSSWEBWATCH服务连接失败", e);
                 }
             }
             try {
                 httpclient.close();
             } catch (IOException e) {
            	 logger.warn("关闭YSSWEBWATCH服务连接失败", e);
             }
         }
         // Returns null for non-200 statuses and for caught I/O failures; runtime exceptions reach
         // the caller.
         return result;
     }
 }
