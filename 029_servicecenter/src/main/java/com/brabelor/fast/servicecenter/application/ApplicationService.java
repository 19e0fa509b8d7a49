/*
 * Builds a two-level tree of cluster nodes and the applications registered on them for a grid
 * view, and forwards strategy and online or offline changes for applications. Node and application
 * records arrive as string maps from services obtained through YssServiceFactory on every call, so
 * nothing is cached between calls. Node rows and application rows are linked by an ip:port string,
 * which is the node row's id and each application row's parent. Application rows show uptime
 * computed from their start time and a comma-separated list of balance strategy names built by the
 * two private helpers at the end. The write operations parse a JSON array of maps and hand it
 * directly to the application service.
 */
package com.brabelor.fast.servicecenter.application;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brabelor.fast.servicecenter.node.IZookNode;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state apart from its logger; each public method creates its own service instances, so
 * the methods can be called in any order.
 */
public class ApplicationService extends BaseService {
	
	/**日志**/
	private Logger logger =LogManager.getLogger(ApplicationService.class);

	/**
	 * The service bus argument is not stored; the instance only runs the no-argument super
	 * constructor.
	 */
	public ApplicationService(IServiceBus servicebus) {
		super();
	}

	@Override
	public Class<?> getPojoClass() {
		return null;
	}

	@Override
	public IServiceBus initService() {
		return null;
	}
	
	/**根据条件查询所有应用
	 * @param nodeName
	 * @param appCode
	 * @param appName
	 * @return
	 */
	public ResultDto queryAllApplication(String nodeName, String appCode, String appName){
		List<Map<String,String>> result = new ArrayList<Map<String,String>>();
		
		// All applications are loaded once and scanned again for every node, so the work grows
		// with nodes times applications.
		IZookNode zookNode = YssServiceFactory.getInstance().createService(IZookNode.class);
		IZookApplication zookApplicaiton = YssServiceFactory.getInstance().createService(IZookApplication.class);
		
		// allNodes is only read when no node name is given, but it is fetched in either case.
		List<Map<String,String>>  allNodes = zookNode.getAllNodes();
		List<Map<String,String>> allApplications = zookApplicaiton.getApplications();
		
		// Only the ParseException from startTime parsing is caught; because the try wraps every
		// loop, one unparsable start time ends the build and the rows made so far are still
		// returned.
		try {
			if(nodeName != null && !nodeName.equals("")){//先按节点名称过滤
				List<Map<String,String>> nodeObjects = zookNode.getNodeByName(nodeName);
				for(Map<String,String> node:nodeObjects){
					Map<String,String> nodeTmp = new HashMap<String,String>();
					// This ip:port id is the value each application row under this node puts in
					// parent, so the two must be built from the same fields in the same form.
					nodeTmp.put("id", node.get("ip")+":"+node.get("port"));
					// Level 1 rows are non-leaf parents; here expanded is true so nodes found by
					// name open at once, while the unfiltered section below starts them collapsed.
					nodeTmp.put("level", "1");
					nodeTmp.put("isLeaf", "false");
					nodeTmp.put("expanded", "true");
					nodeTmp.put("parent", "null");
					nodeTmp.put("nodeName", node.get("name"));
					nodeTmp.put("nodeAddress", node.get("ip")+":"+node.get("port"));
					
					// Application columns are blanked on node rows so every row carries the same
					// set of keys; Operate is 1 only on node rows and empty on application rows.
					nodeTmp.put("AppCode", "");
					nodeTmp.put("AppName", "");
					nodeTmp.put("LoginTime", "");
					nodeTmp.put("DurationTime", "");
					nodeTmp.put("Balance", "");
					nodeTmp.put("Weight", "");
					nodeTmp.put("AppState", "");
					nodeTmp.put("StartLevel", "");
					nodeTmp.put("Operate", "1");
					nodeTmp.put("Path", "");
					// The node row is added before its applications are scanned, and the filtered
					// branches rely on it still being the last element when they decide to drop
					// it.
					result.add(nodeTmp);
					
					// Only appCode given: a case-insensitive substring match on appCode, and
					// applications with no appCode are skipped.
					if(appCode!=null && !appCode.equals("") && (appName==null || appName.equals(""))){//按应用代码过滤
						int appCount = 0;
						for(Map<String, String> app:allApplications){
							// toString is called on the application's ip and port, so every
							// application map must carry both; node values are compared as plain
							// strings.
							if(app.get("ip").toString().equals(node.get("ip")) && app.get("port").toString().equals(node.get("port"))
									 && app.get("appCode") != null && app.get("appCode").toLowerCase().contains(appCode.toLowerCase())){
								appCount++;
								Map<String,String> appTmp = new HashMap<String,String>();
								// Application rows use their registry path as id and point parent
								// at the node's ip:port, making them level 2 leaves.
								appTmp.put("id", app.get("path"));
								appTmp.put("level", "2");
								appTmp.put("isLeaf", "true");
								appTmp.put("expanded", "true");
								appTmp.put("parent", node.get("ip")+":"+node.get("port"));
								appTmp.put("nodeAddress", "");
								// Concatenating with an empty string turns a missing appCode or
								// appName into the text null instead of failing.
								appTmp.put("AppCode", app.get("appCode")+"");
								appTmp.put("nodeName", app.get("appCode")+"");//应用页面显示的节点名是应用代码
								
								appTmp.put("AppName", app.get("appName")+"");
								
								// A new formatter is created per row; startTime must be in
								// yyyyMMdd HH:mm:ss form, and a mismatch throws ParseException,
								// which ends the whole query through the outer catch.
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
								Date startTime = dateFormat.parse(app.get("startTime")+"");
								Date currentDate = new Date();
								// Uptime in whole seconds is split into hours, minutes and
								// seconds: a start 3725 seconds ago gives hour 1, min 2, sec 5.
								long diff = (currentDate.getTime()-startTime.getTime())/1000;
		            			long hour = diff / 3600;
		            			long min = (diff % 3600) / 60;
		            			long sec = (diff % 3600) %60;
								
								appTmp.put("LoginTime", app.get("startTime")+"");
								// Zero hours or zero minutes are omitted but seconds always
								// appear, so 3725 seconds reads 1小时2分5秒, 45 seconds reads 45秒 and
								// 3605 seconds reads 1小时5秒.
								appTmp.put("DurationTime", ((hour == 0 ? "":hour + "小时") + (min == 0 ? "":min + "分")+sec+"秒" ));
								// balance must hold the exact name of a BalanceProtocol constant;
								// valueOf throws IllegalArgumentException for any other text and
								// NullPointerException for null, and neither is caught by the
								// ParseException handler.
								appTmp.put("Balance", assembleSelectStrategy(BalanceProtocol.valueOf(app.get("balance"))).toString());
								appTmp.put("Weight", app.get("weight"));
								appTmp.put("StartLevel", app.get("startLevel"));
								appTmp.put("AppState", app.get("state"));
								appTmp.put("Operate", "");
								appTmp.put("Path", app.get("path"));
								result.add(appTmp);
							}
						}
						// With a filter active, a node with no matching applications is dropped by
						// removing its row, which is still last because nothing was added after
						// it.
						if(appCount==0){//说明没有添加应用
							result.remove(result.size()-1);
						}
					}else if(appName!=null && !appName.equals("") && (appCode==null || appCode.equals(""))){
						int appCount = 0;
						for(Map<String, String> app:allApplications){
							// A missing appName is written into the application map itself as the
							// placeholder 未命名 before matching, so a name search for that
							// placeholder matches unnamed applications.
							if(app.get("appName") == null){
								app.put("appName", "未命名");
							}
							if(app.get("ip").toString().equals(node.get("ip")) && app.get("port").toString().equals(node.get("port"))
									&& app.get("appName").contains(appName)){
								appCount++;
								Map<String,String> appTmp = new HashMap<String,String>();
								appTmp.put("id", app.get("path"));
								appTmp.put("level", "2");
								appTmp.put("isLeaf", "true");
								appTmp.put("expanded", "true");
								appTmp.put("parent", node.get("ip")+":"+node.get("port"));
								appTmp.put("nodeAddress", "");
								appTmp.put("AppCode", app.get("appCode")+"");
								appTmp.put("nodeName", app.get("appCode")+"");//应用页面显示的节点名是应用代码
								
								appTmp.put("AppName", app.get("appName")+"");
								
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
								Date startTime = dateFormat.parse(app.get("startTime")+"");
								Date currentDate = new Date();
								long diff = (currentDate.getTime()-startTime.getTime())/1000;
		            			long hour = diff / 3600;
		            			long min = (diff % 3600) / 60;
		            			long sec = (diff % 3600) %60;
								
								appTmp.put("LoginTime", app.get("startTime")+"");
								appTmp.put("DurationTime", ((hour == 0 ? "":hour + "小时") + (min == 0 ? "":min + "分")+sec+"秒" ));
								appTmp.put("Balance", assembleSelectStrategy(BalanceProtocol.valueOf(app.get("balance"))).toString());
								appTmp.put("Weight", app.get("weight"));
								appTmp.put("StartLevel", app.get("startLevel"));
								appTmp.put("AppState", app.get("state"));
								appTmp.put("Operate", "");
								appTmp.put("Path", app.get("path"));
								result.add(appTmp);
							}
						}
						if(appCount==0){//说明没有添加应用
							result.remove(result.size()-1);
						}
					}else if(appName!=null && !appName.equals("") && appCode!=null && !appCode.equals("")){
						int appCount = 0;
						for(Map<String, String> app:allApplications){
							if(app.get("appName") == null){
								app.put("appName", "未命名");
							}
							if(app.get("ip").toString().equals(node.get("ip")) && app.get("port").toString().equals(node.get("port"))
									&& app.get("appCode") != null && app.get("appCode").toString().toLowerCase().contains(appCode.toLowerCase()) 
									&& app.get("appName").contains(appName)){
								appCount++;
								Map<String,String> appTmp = new HashMap<String,String>();
								appTmp.put("id", app.get("path"));
								appTmp.put("level", "2");
								appTmp.put("isLeaf", "true");
								appTmp.put("expanded", "true");
								appTmp.put("parent", node.get("ip")+":"+node.get("port"));
								appTmp.put("nodeAddress", "");
								appTmp.put("AppCode", app.get("appCode")+"");
								appTmp.put("nodeName", app.get("appCode")+"");//应用页面显示的节点名是应用代码
								
								appTmp.put("AppName", app.get("appName")+"");
								
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
								Date startTime = dateFormat.parse(app.get("startTime")+"");
								Date currentDate = new Date();
								long diff = (currentDate.getTime()-startTime.getTime())/1000;
		            			long hour = diff / 3600;
		            			long min = (diff % 3600) / 60;
		            			long sec = (diff % 3600) %60;
								
								appTmp.put("LoginTime", app.get("startTime")+"");
								appTmp.put("DurationTime", ((hour == 0 ? "":hour + "小时") + (min == 0 ? "":min + "分")+sec+"秒" ));
								appTmp.put("Balance", assembleSelectStrategy(BalanceProtocol.valueOf(app.get("balance"))).toString());
								appTmp.put("Weight", app.get("weight"));
								appTmp.put("StartLevel", app.get("startLevel"));
								appTmp.put("AppState", app.get("state"));
								appTmp.put("Operate", "");
								appTmp.put("Path", app.get("path"));
								result.add(appTmp);
							}
						}
						if(appCount==0){//说明没有添加应用
							result.remove(result.size()-1);
						}
					}else{
						for(Map<String, String> app:allApplications){
							if(app.get("ip").equals(node.get("ip")) && app.get("port").equals(node.get("port"))){
								Map<String,String> appTmp = new HashMap<String,String>();
								appTmp.put("id", app.get("path"));
								appTmp.put("level", "2");
								appTmp.put("isLeaf", "true");
								appTmp.put("expanded", "true");
								appTmp.put("parent", node.get("ip")+":"+node.get("port"));
								appTmp.put("nodeAddress", "");
								appTmp.put("AppCode", app.get("appCode")+"");
								appTmp.put("nodeName", app.get("appCode")+"");//应用页面显示的节点名是应用代码
								
								appTmp.put("AppName", app.get("appName")+"");
								
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
								Date startTime = dateFormat.parse(app.get("startTime")+"");
								Date currentDate = new Date();
								long diff = (currentDate.getTime()-startTime.getTime())/1000;
		            			long hour = diff / 3600;
		            			long min = (diff % 3600) / 60;
		            			long sec = (diff % 3600) %60;
								
								appTmp.put("LoginTime", app.get("startTime")+"");
								appTmp.put("DurationTime", ((hour == 0 ? "":hour + "小时") + (min == 0 ? "":min + "分")+sec+"秒" ));
								appTmp.put("Balance", assembleSelectStrategy(BalanceProtocol.valueOf(app.get("balance"))).toString());
								appTmp.put("Weight", app.get("weight"));
								appTmp.put("StartLevel", app.get("startLevel"));
								appTmp.put("AppState", app.get("state"));
								appTmp.put("Operate", "");
								appTmp.put("Path", app.get("path"));
								result.add(appTmp);
							}
						}
					}
				}
				
			}else{//没有按节点名称过滤
				// Same row layout as the name-filtered section, but over all registered nodes and
				// with expanded set to false so nodes start collapsed.
				for(Map<String,String> node:allNodes){
					Map<String,String> nodeTmp = new HashMap<String,String>();
					nodeTmp.put("id", node.get("ip")+":"+node.get("port"));
					nodeTmp.put("level", "1");
					nodeTmp.put("isLeaf", "false");
					nodeTmp.put("expanded", "false");
					nodeTmp.put("parent", "null");
					nodeTmp.put("nodeAddress", node.get("ip")+":"+node.get("port"));
					// nodeName is concatenated with an empty string here, so a missing name shows
					// as the text null, whereas the name-filtered section stores the value as it
					// is.
					nodeTmp.put("nodeName", node.get("name")+"");
					
					nodeTmp.put("AppCode", "");
					nodeTmp.put("AppName", "");
					nodeTmp.put("LoginTime", "");
					nodeTmp.put("DurationTime", "");
					nodeTmp.put("Balance", "");
					nodeTmp.put("Weight", "");
					nodeTmp.put("AppState", "");
					nodeTmp.put("StartLevel", "");
					nodeTmp.put("Operate", "1");
					nodeTmp.put("Path", "");
					result.add(nodeTmp);
					
					// These four filter branches mirror the name-filtered section row for row; a
					// change to the row layout has to be made in all eight application-row
					// builders.
					if(appCode!=null && !appCode.equals("") && (appName==null || appName.equals(""))){//按应用代码过滤
						int appCount = 0;
						for(Map<String, String> app:allApplications){
							if(app.get("ip").toString().equals(node.get("ip")+"") && app.get("port").toString().equals(node.get("port"))
									 && app.get("appCode") != null && app.get("appCode").toString().toLowerCase().contains(appCode.toLowerCase())){
								appCount++;
								Map<String,String> appTmp = new HashMap<String,String>();
								appTmp.put("id", app.get("path"));
								appTmp.put("level", "2");
								appTmp.put("isLeaf", "true");
								appTmp.put("expanded", "true");
								appTmp.put("parent", node.get("ip")+":"+node.get("port"));
								appTmp.put("nodeAddress", "");
								appTmp.put("AppCode", app.get("appCode")+"");
								appTmp.put("nodeName", app.get("appCode")+"");//应用页面显示的节点名是应用代码
								
								appTmp.put("AppName", app.get("appName")+"");
								
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
								Date startTime = dateFormat.parse(app.get("startTime")+"");
								Date currentDate = new Date();
								long diff = (currentDate.getTime()-startTime.getTime())/1000;
		            			long hour = diff / 3600;
		            			long min = (diff % 3600) / 60;
		            			long sec = (diff % 3600) %60;
								
								appTmp.put("LoginTime", app.get("startTime")+"");
								appTmp.put("DurationTime", ((hour == 0 ? "":hour + "小时") + (min == 0 ? "":min + "分")+sec+"秒" ));
								appTmp.put("Balance", assembleSelectStrategy(BalanceProtocol.valueOf(app.get("balance"))).toString());
								appTmp.put("Weight", app.get("weight"));
								appTmp.put("StartLevel", app.get("startLevel"));
								appTmp.put("AppState", app.get("state"));
								appTmp.put("Operate", "");
								appTmp.put("Path", app.get("path"));
								result.add(appTmp);
								}
							}
							// Removes this node's row when no application matched, as in the
							// section above.
							if(appCount==0){//说明没有添加应用
								result.remove(result.size()-1);
							}
						}else if(appName!=null && !appName.equals("") && (appCode==null || appCode.equals(""))){
							int appCount = 0;
							for(Map<String, String> app:allApplications){
								// The placeholder is written into the application map before the
								// contains test, as in the name-filtered section.
								if(app.get("appName") == null){
									app.put("appName", "未命名");
								}
								if(app.get("ip").toString().equals(node.get("ip")) && app.get("port").toString().equals(node.get("port"))
										 && app.get("appName").contains(appName)){
									appCount++;
									Map<String,String> appTmp = new HashMap<String,String>();
									appTmp.put("id", app.get("path"));
									appTmp.put("level", "2");
									appTmp.put("isLeaf", "true");
									appTmp.put("expanded", "true");
									appTmp.put("parent", node.get("ip")+":"+node.get("port"));
									appTmp.put("nodeAddress", "");
									appTmp.put("AppCode", app.get("appCode")+"");
									appTmp.put("nodeName", app.get("appCode")+"");//应用页面显示的节点名是应用代码
									
									appTmp.put("AppName", app.get("appName")+"");
									
									SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
									Date startTime = dateFormat.parse(app.get("startTime")+"");
									Date currentDate = new Date();
									long diff = (currentDate.getTime()-startTime.getTime())/1000;
			            			long hour = diff / 3600;
			            			long min = (diff % 3600) / 60;
			            			long sec = (diff % 3600) %60;
									
									appTmp.put("LoginTime", app.get("startTime")+"");
									appTmp.put("DurationTime", ((hour == 0 ? "":hour + "小时") + (min == 0 ? "":min + "分")+sec+"秒" ));
									appTmp.put("Balance", assembleSelectStrategy(BalanceProtocol.valueOf(app.get("balance"))).toString());
									appTmp.put("Weight", app.get("weight"));
									appTmp.put("StartLevel", app.get("startLevel"));
									appTmp.put("AppState", app.get("state"));
									appTmp.put("Operate", "");
									appTmp.put("Path", app.get("path"));
									result.add(appTmp);
								}
							}
							if(appCount==0){//说明没有添加应用
								result.remove(result.size()-1);
							}
						}else if(appName!=null && !appName.equals("") && appCode!=null && !appCode.equals("")){
							int appCount = 0;
							for(Map<String, String> app:allApplications){
								if(app.get("appName") == null){
									app.put("appName", "未命名");
								}
								if(app.get("ip").toString().equals(node.get("ip")) && app.get("port").toString().equals(node.get("port"))
										&& app.get("appCode") != null && app.get("appCode").toString().toLowerCase().contains(appCode.toLowerCase()) 
										&& app.get("appName").contains(appName)){
									appCount ++;
									Map<String,String> appTmp = new HashMap<String,String>();
									appTmp.put("id", app.get("path"));
									appTmp.put("level", "2");
									appTmp.put("isLeaf", "true");
									appTmp.put("expanded", "true");
									appTmp.put("parent", node.get("ip")+":"+node.get("port"));
									appTmp.put("nodeAddress", "");
									appTmp.put("AppCode", app.get("appCode")+"");
									appTmp.put("nodeName", app.get("appCode")+"");//应用页面显示的节点名是应用代码
									
									appTmp.put("AppName", app.get("appName")+"");
									
									SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
									Date startTime = dateFormat.parse(app.get("startTime")+"");
									Date currentDate = new Date();
									long diff = (currentDate.getTime()-startTime.getTime())/1000;
			            			long hour = diff / 3600;
			            			long min = (diff % 3600) / 60;
			            			long sec = (diff % 3600) %60;
									
									appTmp.put("LoginTime", app.get("startTime")+"");
									appTmp.put("DurationTime", ((hour == 0 ? "":hour + "小时") + (min == 0 ? "":min + "分")+sec+"秒" ));
									appTmp.put("Balance", assembleSelectStrategy(BalanceProtocol.valueOf(app.get("balance"))).toString());
									appTmp.put("Weight", app.get("weight"));
									appTmp.put("StartLevel", app.get("startLevel"));
									appTmp.put("AppState", app.get("state"));
									appTmp.put("Operate", "");
									appTmp.put("Path", app.get("path"));
									result.add(appTmp);
								}
							}
							if(appCount==0){//说明没有添加应用
								result.remove(result.size()-1);
							}
						}else{
							for(Map<String, String> app:allApplications){
								// Here equals is called on the node's values, so each node map
								// must carry ip and port; applications whose values differ simply
								// do not match.
								if(node.get("ip").equals(app.get("ip")) && node.get("port").equals(app.get("port"))){
									Map<String,String> appTmp = new HashMap<String,String>();
									appTmp.put("id", app.get("path"));
									appTmp.put("level", "2");
									appTmp.put("isLeaf", "true");
									appTmp.put("expanded", "true");
									appTmp.put("parent", node.get("ip")+":"+node.get("port"));
									appTmp.put("nodeAddress", "");
									appTmp.put("AppCode", app.get("appCode")+"");
									appTmp.put("nodeName", app.get("appCode")+"");//应用页面显示的节点名是应用代码
									
									appTmp.put("AppName", app.get("appName")+"");
									
									SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
									Date startTime = dateFormat.parse(app.get("startTime")+"");
									Date currentDate = new Date();
									long diff = (currentDate.getTime()-startTime.getTime())/1000;
			            			long hour = diff / 3600;
			            			long min = (diff % 3600) / 60;
			            			long sec = (diff % 3600) %60;
									
									appTmp.put("LoginTime", app.get("startTime")+"");
									appTmp.put("DurationTime", ((hour == 0 ? "":hour + "小时") + (min == 0 ? "":min + "分")+sec+"秒" ));
									appTmp.put("Balance", assembleSelectStrategy(BalanceProtocol.valueOf(app.get("balance"))).toString());
									appTmp.put("Weight", app.get("weight"));
									appTmp.put("StartLevel", app.get("startLevel"));
									appTmp.put("AppState", app.get("state"));
									appTmp.put("Operate", "");
									appTmp.put("Path", app.get("path"));
									result.add(appTmp);
								}
							}
						}
					}
				}

			} catch (ParseException e) {
				// Logs and falls through, so the caller receives a ResultDto holding whatever rows
				// were added before the failure.
				logger.log(e.getMessage(),e);
			}
		// The list is returned as data even when empty; no status or message is set here.
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		return resultRe;
	}
	
	
	/**
	 * Lists the path and display name of each application registered at exactly this ip and port,
	 * compared as strings with no trimming or case folding; an empty list means none matched.
	 */
	public ResultDto queryAppByIpAndPort(String ip, String port){
			
			List<Map<String,String>> result = new ArrayList<Map<String,String>>();
			
			IZookApplication zookApplicaiton = YssServiceFactory.getInstance().createService(IZookApplication.class);
			List<Map<String,String>> allApplications = zookApplicaiton.getApplications();
			
			for(Map<String, String> app:allApplications){
				// Each application map must contain ip, since equals is called on its value.
				if(app.get("ip").equals(ip) && app.get("port").equals(port)){
					Map<String,String> tmp = new HashMap<String,String>();
					tmp.put("path", app.get("path"));
					// Unlike the tree query, the fallback name is placed only in the returned map
					// and the application map is left unchanged.
					if(app.get("appName")!=null){
						tmp.put("appName", app.get("appName"));
					}else{
						tmp.put("appName", "未命名");
					}
					result.add(tmp);
				}
			}
			
			
			ResultDto resultRe = new ResultDto();
			resultRe.setData(result);
			return resultRe;
	}
	
   /**修改策略
	 * @param apps
	 */
	public void updateStrategy(String apps){
		
		IZookApplication zookApplicaiton = YssServiceFactory.getInstance().createService(IZookApplication.class);
		
		// The TypeReference makes the parser build a list of string maps, and the raw List cast
		// lets that result be assigned to the typed variable.
		List<Map<String,String>> nodeArray = (List) JsonUtil.toBeanByTypeRefrence(apps,
				new TypeReference<List<Map<String, String>>>() {
				});
		
		zookApplicaiton.updateStrategy(nodeArray);
	}
	
	/**上线
	 * @param apps
	 */
	public void onlineState(String apps){
		
		IZookApplication zookApplicaiton = YssServiceFactory.getInstance().createService(IZookApplication.class);
		
		List<Map<String,String>> nodeArray = (List) JsonUtil.toBeanByTypeRefrence(apps,
				new TypeReference<List<Map<String, String>>>() {
				});
		
		zookApplicaiton.onlineState(nodeArray);
	}
	
	/**下线
	 * @param apps
	 */
	public void offlineState(String apps){
		
		IZookApplication zookApplicaiton = YssServiceFactory.getInstance().createService(IZookApplication.class);
		
		List<Map<String,String>> nodeArray = (List) JsonUtil.toBeanByTypeRefrence(apps,
				new TypeReference<List<Map<String, String>>>() {
				});
		
		zookApplicaiton.offlineState(nodeArray);
	}
	
	
	/**将策略以下拉框的格式组装
	 * @param strategyCode
	 * @return
	 */
	private String assembleSelectStrategy(BalanceProtocol strategyCode){
		String result = "";
		// Every name is appended with a trailing comma, so the substring below only trims the last
		// one; the text is never empty at that point because the current strategy is always added
		// first.
		result += mapStrategyName(strategyCode)+",";
		for(BalanceProtocol bp:BalanceProtocol.values()){
			// Identity comparison is enough for enum constants and keeps the current strategy from
			// appearing twice.
			if(bp != strategyCode){
				result += mapStrategyName(bp)+",";
			}
		}
		
		result = result.substring(0, result.length()-1);
		return result;
	}
	
	/**将代码转为名称
	 * @param strategyCode
	 * @return
	 */
	private String mapStrategyName(BalanceProtocol strategyCode){
		String result = "";
		switch(strategyCode){
		case IPHASH:
			result = "IP哈希策略";
			break;
		case WEIGHT :
			result = "权重策略";
			break;
		case POLLING :
			result = "轮询策略";
			break;
		case PRESSURE :
			result = "压力策略";
			break;
		}
		return result;
	}
}
