/*
 * Acts as an HTTP client for one remote application described by an IApplication. Most public
 * methods post a form whose FUN field names an operation to the application's /init endpoint,
 * while forward sends a raw request to /comm. Replies are turned into a boolean, list, map or page
 * bean through JsonUtil. The base URL is rebuilt on every call from the application's ip, port and
 * web content name. Many methods first test that configuration with checkAppCfgIsOk and return an
 * empty or false default when it is incomplete, while the rest rely on getAppURL throwing.
 */
package com.brabelor.fast.systemmanager.support.application;

import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.co.AppStartInfo;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.control.ControlException;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.protocol.http.HttpRequester;
import com.brabelor.framework.protocol.http.HttpResponse;
import com.brabelor.platform.support.comm.pojo.Remind;
import com.brabelor.platform.support.comm.pojo.RemindPolicy;
import com.brabelor.platform.support.dbUpdateLog.pojo.DBUpdateLog;
import com.brabelor.platform.support.downLog.pojo.DownLog;

import java.io.FileNotFoundException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApplicationServiceProxy {
	
	/**
	 * Only the reference is stored and read on every call, so later changes to the application's
	 * ip, port or web content change the next request's URL.
	 */
	public ApplicationServiceProxy(IApplication app){
		this.app = app;
	}
	
	private HttpRequester request = new HttpRequester();
	
	/**
	 * Public and reassignable; a null value makes checkAppCfgIsOk return false, while methods that
	 * skip that check fail inside getAppURL.
	 */
	public IApplication app = null;
	
	
	/**
	 * Sends FUN=test and reports whether the reply text is "true", ignoring case; only this call
	 * passes 30000 as a third argument to sendPost.
	 */
	public boolean connect() throws YssException{
		boolean isConnect = false;
		String url = "";
		try {
			url = getAppURL() + "/init";
			Map<String, String> params = new HashMap<String, String>();
			params.put("FUN", "test");
			HttpResponse hr = request.sendPost(url, params, 30000);
			String data = hr.getContent();
			isConnect = Boolean.parseBoolean(data);
		} catch (Exception e) {
			// Only the exact connect-timeout message becomes an exception naming the URL. Any
			// other failure, including a missing ip or port reported by getAppURL, is absorbed and
			// false is returned.
			if ("Connection timed out: connect".equalsIgnoreCase(e.getMessage())){
				isConnect = false;
				throw new YssException("Connection timed out,url:" + url, e);
			}
		}
		return isConnect;
	}
	
	/**
	 * Returns false without contacting the application when its configuration is incomplete;
	 * otherwise posts FUN=start with the start info as JSON.
	 */
	public boolean start() throws YssException{
		boolean started = false;
		try {
			if (checkAppCfgIsOk()){
				String url = getAppURL() + "/init";
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("FUN", "start");
				
				AppStartInfo appDbLink = buildStartInfo();
					
				String json = JsonUtil.toString(appDbLink);
				
				// Here the start-info JSON is URL-encoded as UTF-8 before it goes into DATA.
				json = URLEncoder.encode(json, "UTF-8");
				
				params.put("DATA", json);
				
				HttpResponse hr = request.sendPost(url, params);	
				String data = hr.getContent();
				try {
					started = Boolean.parseBoolean(data);
				} catch (Exception ex) {
					started = false;
					throw new YssException(data);
				}
			}
			return started;
		} catch (Exception e) {
			// Any failure in building, encoding or sending is rethrown under the same generic
			// message with the cause attached.
			throw new YssException("启动远程应用出错",e);
		}
		
	}
	
    /**
     * Posts FUN=loadfun and parses the reply as SysFun JSON; an incomplete configuration yields an
     * empty list.
     */
    public List<SysFun> loadFunction() throws YssException{
    	List<SysFun> list = new ArrayList<SysFun>();
		try {
			if (checkAppCfgIsOk()){
				String url = getAppURL() + "/init";
				Map<String, String> params = new HashMap<String, String>();
				params.put("FUN", "loadfun");
				params.put("DATA", "");
				HttpResponse hr = request.sendPost(url, params);
				String data = hr.getContent();
				list = JsonUtil.toList(data, SysFun.class);
			}
			return list;
		} catch (Exception e) {
			throw new YssException("启动远程应用出错",e);
		}
    }
    
	
	/**
	 * No configuration check is made, so a missing ip, port or web content surfaces as the wrapped
	 * generic exception. The DownLog list is returned through a raw cast, so the caller's T is not
	 * checked.
	 */
	public <T extends BaseBean> List<T> loadApplication()  throws YssException{		
		List<DownLog> list = new ArrayList<DownLog>();
		try {
			String url = getAppURL() + "/init";
			Map<String, String> params = new HashMap<String, String>();
			params.put("FUN", "queryLog");
			params.put("DATA", "");
			HttpResponse hr = request.sendPost(url, params);	
			String data = hr.getContent();
			data = data.replace("LOG", getAppURL());
			list = JsonUtil.toList(data, DownLog.class);
			return (List)list;
		} catch (Exception e) {
			throw new YssException("启动远程应用出错",e);
		}
	}
	
	/**
	 * paraMap must hold a non-null appCode, otherwise toString fails and the error is wrapped. The
	 * app code goes in DATA, the page as JSON in page, and menuId as given.
	 */
	public <T extends BaseBean> List<T> getAllDBupLog(HashMap<String,Object> paraMap,PageInation page,String menuId)  throws YssException{		
		List<DBUpdateLog> list = new ArrayList<DBUpdateLog>();
		try {
			String url = getAppURL() + "/init";
			Map<String, String> params = new HashMap<String, String>();
			params.put("FUN", "queryDBupLog");
			String appCode = paraMap.get("appCode").toString();
			String pageStr = JsonUtil.toString(page);
			params.put("DATA", appCode);
			params.put("page", pageStr);
			params.put("menuId", menuId);
			HttpResponse hr = request.sendPost(url, params);	
			String data = hr.getContent();
			// A null or empty reply keeps the empty list instead of being parsed.
			if (data != null && !data.equalsIgnoreCase("")){
				list = JsonUtil.toList(data, DBUpdateLog.class);
			}				
			return (List)list;
		} catch (Exception e) {
			throw new YssException("启动远程应用出错",e);
		}
	}
	
	/**
	 * Same request as getAllDBupLog but with FUN=queryDBupLogPage. A non-empty reply replaces the
	 * page object, and a null or empty reply returns the caller's page unchanged.
	 */
	public PageInation getAllDBupLogPage(HashMap<String,Object> paraMap,PageInation page,String menuId)  throws YssException{		
		try {
			String url = getAppURL() + "/init";
			Map<String, String> params = new HashMap<String, String>();
			params.put("FUN", "queryDBupLogPage");
			String appCode = paraMap.get("appCode").toString();
			String pageStr = JsonUtil.toString(page);
			params.put("DATA", appCode);
			params.put("page", pageStr);
			params.put("menuId", menuId);
			HttpResponse hr = request.sendPost(url, params);	
			String data = hr.getContent();
			if (data != null && !data.equalsIgnoreCase("")){
				
				page = JsonUtil.toBean(data, PageInation.class);
			}				
			return page;
		} catch (Exception e) {
			throw new YssException("启动远程应用出错",e);
		}
	}
	
	/**
	 * Returns the raw reply of FUN=downLog unparsed; no configuration check is made first.
	 */
	public String downApplicationLog()  throws YssException{		
		String data = "";
		try {
			String url = getAppURL() + "/init";
			Map<String, String> params = new HashMap<String, String>();
			params.put("FUN", "downLog");
			params.put("DATA", "");
			HttpResponse hr = request.sendPost(url, params);	
			data = hr.getContent();
			return data;
		} catch (Exception e) {
			throw new YssException("启动远程应用出错",e);
		}
	}
	
	/**
	 * Delegates with the flag off, so FUN=loadservice is sent.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Map<String, LinkedHashMap<String, Object>> loadService() throws YssException{
		return loadSerivice(false);
	};
	
	/**
	 * Delegates with the flag on, so FUN=loadnewservice is sent.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Map<String, LinkedHashMap<String, Object>> loadNewService() throws YssException{
		return loadSerivice(true);
	};
	
	/**
	 * 展示前台所有的服务
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Map<String, LinkedHashMap<String, Object>> loadFullService() throws YssException{
		// Follows the same flow as loadSerivice but sends FUN=loadfullservice.
		Map<String, LinkedHashMap<String, Object>> map = new HashMap<String, LinkedHashMap<String, Object>>();
		try {
			if (checkAppCfgIsOk()){
				String url = getAppURL() + "/init";	
				HashMap<String,String> params = new HashMap<String,String>();
				params.put("FUN", "loadfullservice");
				params.put("DATA", "");
		    	HttpResponse hr = request.sendPost(url, params);	
		    	String data = hr.getContent();
		    	// A null or whitespace-only reply keeps the empty map; any other reply is parsed
		    	// as a HashMap and cast without checking element types.
		    	if (data == null || "".equalsIgnoreCase(data.toString().trim())){
		    	}else{
		    		map = (Map)JsonUtil.toBean(data,HashMap.class);
		    	}
			}
			return map;
		} catch (Exception e) {
			throw new YssException("启动远程应用出错",e);
		}
	}
	
	/**
	 * Shared body of loadService and loadNewService; the flag only selects the FUN value.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Map<String, LinkedHashMap<String, Object>> loadSerivice(boolean isNewService) throws YssException{
		Map<String, LinkedHashMap<String, Object>> map = new HashMap<String, LinkedHashMap<String, Object>>();
		try {
			if (checkAppCfgIsOk()){
				String url = getAppURL() + "/init";	
				HashMap<String,String> params = new HashMap<String,String>();
				if (isNewService){
					params.put("FUN", "loadnewservice");
				}else{
					params.put("FUN", "loadservice");
				}
				
				params.put("DATA", "");
		    	HttpResponse hr = request.sendPost(url, params);	
		    	String data = hr.getContent();
		    	if (data == null || "".equalsIgnoreCase(data.toString().trim())){
		    	}else{
		    		map = (Map)JsonUtil.toBean(data,HashMap.class);
		    	}
			}
			return map;
		} catch (Exception e) {
			throw new YssException("启动远程应用出错",e);
		}
	}
	
	private String getAppURL(){
		if (app.getIp() == null || "".equalsIgnoreCase(app.getIp())){
			throw new ServiceException("应用【" + app.getAppName() + "】未设置ip");
		}
		if (app.getPort() == null || "".equalsIgnoreCase(app.getPort())){
			throw new ServiceException("应用【" + app.getAppName() + "】未设置端口");
		}
		if (app.getWebContent() == null || "".equalsIgnoreCase(app.getWebContent())){
			throw new ServiceException("应用【" + app.getAppName() + "】未设置服务名");
		}
		StringBuffer sb = new StringBuffer();
		sb.append("http://");
		sb.append(app.getIp());
		sb.append(":");
		sb.append(app.getPort());
		sb.append("/"); 
		sb.append(app.getWebContent());
		return sb.toString();
	}
	
	/**
	 * Casts app to Application to read its business and log database links, so any other
	 * IApplication implementation fails with ClassCastException. Platform info comes from the
	 * current context's local application, which must be an ApplicationWrapper.
	 */
	private AppStartInfo buildStartInfo(){
		AppStartInfo appDbLink = new AppStartInfo();
		appDbLink.setAppCode(app.getAppCode());
		appDbLink.setBizDB(((Application)app).getBizLink());
		appDbLink.setLogDB(((Application)app).getLogLink());
		
		Context context = ContextFactory.getContext();
		appDbLink.setPlatformInfo(((ApplicationWrapper)context.getLocalAppInfo()).getNativeApplication());
		
		return appDbLink;
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, String> getRemindByType(String type)throws YssException{
		Map<String, String> map = new HashMap<String, String>();
		try {
			if(checkAppCfgIsOk()){
				String url = getAppURL() + "/init";	
				HashMap<String,String> params = new HashMap<String,String>();
				params.put("FUN", "remindByType");
				params.put("TYPE", type);
		    	HttpResponse hr = request.sendPost(url, params);	
		    	String data = hr.getContent();
		    	map = (Map)JsonUtil.toMap(data,String.class);
			}
			return map;
		} catch (Exception e) {
			throw new YssException("启动远程应用出错",e);
		}
	}
	
	/**
	 * Sends the raw request string to /comm and returns the reply text; an incomplete
	 * configuration returns an empty string.
	 */
	public String forward(String reqStr) throws Exception {
		String data = "";
		String url = "";
		try {
			if (checkAppCfgIsOk()) {
				url = this.getAppURL() + "/comm";

				HttpResponse hr = request.send(reqStr, url);//发送请求给发布端
				data = hr.getContent();
			}
		} catch (Exception e) {
			// YssRuntimeException passes through unchanged; anything else becomes a
			// ControlException whose message appends the URL, which is still empty if the failure
			// came before it was built.
			if (e instanceof YssRuntimeException) {
				throw e;
			} else {
				throw new ControlException(e, e.getMessage() + ";请求Url：" + url);
			}
		}
		return data;
	}
	
	/**
	 * @return -1:关闭应用失败,1:正常关闭
	 * @throws YssException
	 */
	public int stop() throws YssException{
		boolean isConnect = false;
		try {
			String url = getAppURL() + "/init";
			Map<String, String> params = new HashMap<String, String>();
			params.put("FUN", "stop");
			
			AppStartInfo appDbLink = buildStartInfo();
			
			String json = JsonUtil.toString(appDbLink);
			
			params.put("DATA", json);
			
			HttpResponse hr = request.sendPost(url, params);	
			String data = hr.getContent();
			isConnect = Boolean.parseBoolean(data);
		} catch (Exception e) {
			if ("Connection timed out: connect".equalsIgnoreCase(e.getMessage())){
				isConnect = false;
			}else{
				// Any other failure is wrapped as a close failure, including missing configuration
				// from getAppURL, since no check is made first.
				throw new YssException("关闭应用失败", e);
			}
		}
		return isConnect?1:-1;
	}
	
	/**
	 * 远程启动平台监听
	 * @param iapp
	 * @return
	 * @throws Exception
	 */
	public boolean startPlatformListener(IApplication iapp) throws Exception{
		boolean started = false;
		try {
			if (checkAppCfgIsOk()){
				String url = getAppURL() + "/init";
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("FUN", "startPlatformListener");
				
				String json = JsonUtil.toString(iapp);					
				params.put("DATA", json);
				params.put("appCode", iapp.getAppCode());
				
				HttpResponse hr = request.sendPost(url, params);	
				String data = hr.getContent();
				try {
					started = Boolean.parseBoolean(data);
				} catch (Exception ex) {
					throw new YssException(data);
				}
			}
			return started;
		} catch (Exception e) {
			// YssRuntimeException is rethrown as is; other exceptions become a ControlException
			// with the generic start-failure message.
			if (e instanceof YssRuntimeException) {
				throw e;
			} else {
				throw new ControlException(e, "启动远程应用出错");
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, String> getRemindType() throws YssException{
		Map<String,String> map = new HashMap<String, String>();
		try {
			if (checkAppCfgIsOk()){
				String url = getAppURL() + "/init";	
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("FUN", "remindType");
		    	HttpResponse hr = request.sendPost(url, params);	
		    	String data = hr.getContent();
		    	map = JsonUtil.toMap(data,String.class);
			}
			return map;
		} catch (Exception e) {
			throw new YssException(	"启动远程应用出错",e);
		}
	}
	
	/**
	 * Sends the policies and port map as JSON plus TYPE, and parses a non-empty reply into Remind
	 * objects; an incomplete configuration yields an empty list.
	 */
	public List<Remind> getReminds(List<RemindPolicy> policyList,Map<String, String> portMap,String type)throws YssException{
		List<Remind> remindList = new ArrayList<Remind>();
		String url = "";
		try {
			if (checkAppCfgIsOk()) {
				url = getAppURL() + "/init";
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("FUN", "remindInfo");
				
				String policyJson = JsonUtil.toString(policyList);
				String portJson = JsonUtil.toString(portMap);
				
				params.put("POLICY", policyJson);
				params.put("PORT", portJson);
				params.put("TYPE", type);
				
				HttpResponse hr = request.sendPost(url, params);
				String data = hr.getContent();					
				if (data != null && !"".equalsIgnoreCase(data)){
					remindList = JsonUtil.toList(data, Remind.class);
				}				
			}
			
			return remindList;
		} catch (Exception e) {
			// The message puts the exception's own text in the resource slot and asks whether the
			// application is running. The cause is not attached here, unlike the general case
			// below.
			if(e instanceof FileNotFoundException){
				throw new YssException("应用资源["+e.getMessage()+"]无法连接,请检查应用是否开启。");
			}
			throw new YssException(e);
		}
	}
	
	/**
	 * Mirrors the three checks in getAppURL plus a null app, but answers false instead of
	 * throwing, so callers can fall back to empty defaults.
	 */
	private boolean checkAppCfgIsOk(){
		return app != null && (app.getWebContent() != null && 
			!"".equalsIgnoreCase(app.getWebContent()) && 
			app.getIp() != null && !"".equalsIgnoreCase(app.getIp()) && 
			app.getPort() != null && !"".equalsIgnoreCase(app.getPort()));
	}
}
