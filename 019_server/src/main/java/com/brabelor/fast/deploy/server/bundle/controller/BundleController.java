/*
 * Serves the bundle pages and JSON endpoints that upload deployment components and report which
 * product lines and servers they apply to. An upload goes from uploadFile, which saves the
 * multipart file to a temporary path, into handleFileUpload once per selected product line. That
 * method routes on the file suffix to war, jar, client-update zip or class zip handling, each
 * either for the whole line or as a gray deploy to chosen server codes. Afterwards the affected
 * servers are found in the shared DeployContext config and, if reachable and running, get a
 * restart-needed state. Per-line work is serialized by locking on the ProductLine enum constant.
 */
package com.brabelor.fast.deploy.server.bundle.controller;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brabelor.fast.deploy.server.bundle.pojo.DeployBundleInfo;
import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.BundleList;
import com.brabelor.fast.deploy.server.bundle.service.IBundleService;
import com.brabelor.fast.deploy.server.bundle.utils.BundleFileUtil;
import com.brabelor.fast.deploy.server.bundle.utils.BundleOperUtil;
import com.brabelor.fast.deploy.server.bundle.utils.BundlePathUtil;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.deploy.utils.DeployFileUtil;
import com.brabelor.fast.deploy.server.deploy.utils.DeployURLUtil;
import com.brabelor.fast.deploy.server.exceptions.DeployException;
import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.NetUtil;
import com.brabelor.fast.deploy.server.util.ProductLineUtil;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.Qualifier;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.RequestParam;
import com.brabelor.fast.deploy.support.web.annotation.ResponseBody;
import com.brabelor.fast.deploy.support.web.annotation.parameter.ParameterControl;
import com.brabelor.fast.deploy.support.web.controller.BaseController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.Zip4jUtil;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

@Controller("/bundle")
@ParameterControl
public class BundleController extends BaseController {
	/**
	 * Uses the runtime class, so log output is attributed to this controller.
	 */
	private Logger logger = LogManager.getLogger(this.getClass());
	
	/**
	 * Injected by the qualifier's implementation class name; it performs the jar and class copies
	 * and the jar-to-line lookups.
	 */
	@Qualifier("com.brabelor.fast.deploy.server.bundle.service.impl.BundleServiceImpl")
	private IBundleService bundleService;
	
	/**
	 * The three page handlers only fill i18n data into the DTO and return a view name.
	 */
	@RequestMapping("/index")
	public String index(ResultDto resultDto){
		initI18n(resultDto);
		return "bundle/bundle";
	}
	
	@RequestMapping("/fileUpload")
	public String fileUploadIndex(ResultDto resultDto){
		initI18n(resultDto);
		return "bundle/fileUpload";
	}
	
	@RequestMapping("/fileUploadGray")
	public String fileUploadGray(ResultDto resultDto){
		initI18n(resultDto);
		return "bundle/fileUpload_gray";
	}
	
	@ResponseBody
	@RequestMapping("/query")
	public ResultDto list(){
		// Every bundle known to BundleOperUtil is returned as the data list, with no filtering.
		List<DeployBundleInfo> list = BundleOperUtil.getInstance().listBundleInfo();
		ResultDto resultDto = new ResultDto();
		resultDto.setDatas(list);
		return resultDto;
	}
	
	@ResponseBody
	@RequestMapping("/upload")
	public ResultDto uploadFile(HttpServletRequest request){
		// Form fields and the file are parsed from one multipart request; header encoding is set
		// to UTF-8 before parsing so non-ASCII file names decode correctly.
		DiskFileItemFactory factory = new DiskFileItemFactory(); 
		ServletFileUpload upload = new ServletFileUpload(factory); 
		upload.setHeaderEncoding("utf-8"); 
		ResultDto resultDto = new ResultDto();
		// Declared outside the try so the finally block can delete whatever was written.
		File tmpFile = null;
		try {
			List<FileItem> items = upload.parseRequest(request);
			String productLineStr = "";
			String servers = "";
			FileItem tmpFileItem = null;
			// If several file parts arrive, only the last one is kept; form fields may come in any
			// order.
			for(FileItem fileItem : items){
				if(fileItem.isFormField()){
					if("productLine".equalsIgnoreCase(fileItem.getFieldName())) {
						productLineStr = fileItem.getString();
					}
					if("servers".equalsIgnoreCase(fileItem.getFieldName())) {
						servers = fileItem.getString();
					}
				} else {
					tmpFileItem = fileItem;
				}
			}
			logger.info("产品线信息为：{}", productLineStr);
			Map<String,List<String>> serversMap = new HashMap<String, List<String>>();
			// servers is JSON mapping a product line code to the server codes chosen for gray
			// deploy; with no such field the map stays empty and every line is deployed normally.
			if(StringUtils.isNotEmpty(servers)) {
				serversMap = JsonUtil.toBeanByTypeRefrence(servers,new TypeReference<Map<String, List<String>>>(){});
			}
			logger.info("选择的服务器信息为：{}", serversMap);
			String name = tmpFileItem.getName();
			InputStream is = null;
			try {
				is = tmpFileItem.getInputStream();
				String path = BundlePathUtil.getInstance().getUploadTmpPath();
				
				// Both the configured directory and the client-supplied file name pass through the
				// injection filter before they form the target File.
				path = PreventInjectionUtility.pathManipulation(path);
				name = PreventInjectionUtility.pathManipulation(name);
				
				tmpFile = new File(path,name);
				// Any leftover file of the same name is removed so the copy below writes a fresh
				// file.
				if(tmpFile.exists()) {
					tmpFile.delete();
				}
				FileUtils.copyInputStreamToFile(is, tmpFile);
			} catch(Exception e){
				// A failed save returns at once; the outer finally still removes the partial file.
				return fillError(resultDto,"上传文件"+name+"失败:"+e.getMessage());
			}finally {
				IOUtils.closeQuietly(is);
			}
			Set<ProductLine> needNotifyLines = new HashSet<ProductLine>();
			// With no product line given, one call is made with the empty string and no servers;
			// what happens then depends on whether the file type needs a line.
			if (StringUtil.IsNullOrEmpty(productLineStr)) {
				handleFileUpload(productLineStr, tmpFile, resultDto,
						needNotifyLines, new ArrayList<String>());
			} else {
				// Example: "A,,B" with servers {"A":["s1","s2"]} gives a gray deploy of A to s1
				// and s2, skips the empty entry, and gives a normal deploy of B with an empty
				// server list.
				String pdLines[] = productLineStr.split(",");
				for (String pdLineStr : pdLines) {
					if(!StringUtil.IsNullOrEmpty(pdLineStr)) {
						List<String> selectedServers = null;
						if(MapUtils.isNotEmpty(serversMap)) {
							selectedServers = serversMap.get(pdLineStr);
						}
						if(null==selectedServers) {
							selectedServers = new ArrayList<String>();
						}
						handleFileUpload(pdLineStr, tmpFile, resultDto,
								needNotifyLines, selectedServers);
					}
				}
			}
			
			// Client update zips never trigger the restart marking; otherwise gray uploads mark
			// servers by code and normal uploads mark servers by product line.
			if(MapUtils.isEmpty(serversMap)) {
				if (!tmpFile.getName().toLowerCase().endsWith("clientupdate.zip")) {
					notifyCorrespondLines(needNotifyLines);	
				}
			} else {
				if (!tmpFile.getName().toLowerCase().endsWith("clientupdate.zip")) {
					notifyCorrespondLines(serversMap);	
				}
			}
			
		} catch (Exception e) {
			// Exceptions from any handler, including DeployException for an unknown line or bad
			// server code, become an error result carrying only the message.
			return fillError(resultDto,e.getMessage());
		}
		finally{
			//清理上传文件
			if(tmpFile!=null){
				// The parent directory is deleted too, so the upload temporary directory and
				// everything in it are removed after every request.
				FileUtils.deleteQuietly(tmpFile);
				FileUtils.deleteQuietly(tmpFile.getParentFile());
			}
		}
		return resultDto;
	}
	
	/**
	 * Collects every server code from all lines into one set, so a server picked under several
	 * lines is checked only once.
	 */
	private void notifyCorrespondLines(Map<String,List<String>> serversMap){
		Set<String> allNeedRestartServerCodes = new HashSet<String>();
		
		for(Map.Entry<String, List<String>> temp : serversMap.entrySet()) {
			allNeedRestartServerCodes.addAll(temp.getValue());
		}
		if (DeployContext.getInstance().getConfig() != null) {
			List<DeployServerInfo> serverInfos = DeployContext.getInstance()
					.getConfig().getDeployServerInfoList();
			if (serverInfos != null) {
				for (DeployServerInfo serverInfo : serverInfos) {
					if (allNeedRestartServerCodes.contains(serverInfo.getC_SERVER_CODE())) {
						String state = getServerState(serverInfo);
						// Servers that are down, whose state query failed, or that are still
						// waiting to start are left unchanged; only a running server gets the
						// restart-needed state.
						if (state != null
								&& !"无法连接，服务器未启动".equalsIgnoreCase(state)
								&& !state.startsWith("获取失败")
								&& !"等待启动".equalsIgnoreCase(state)) {
							serverInfo.setState("该产品线更新了组件，需要重启");
						}
					}
				}
			}
		}
	}
	
	@ResponseBody
	@RequestMapping("/listProductLineByjarName")
	public ResultDto listProductLineByjarName(@RequestParam("jarName")String jarName) {
		// The service resolves which product lines hold the given jar name.
		List<ProductLine> lines = bundleService.findProductLineByJarname(jarName);
		ResultDto result = new ResultDto();
		if(CollectionUtils.isNotEmpty(lines)) {
			List<Map<String, String>> dataList = new ArrayList<Map<String,String>>();
			for(ProductLine productLine : lines) {
				Map<String,String> data = new HashMap<String,String>();
				// Each entry exposes the enum ordinal as id, its constant name as code and its
				// display value as name.
				data.put("id", String.valueOf(productLine.ordinal()));
				data.put("code", productLine.name());
				data.put("name", productLine.getValue());
				dataList.add(data);
				// The same list object is set on every iteration, so the result holds all entries;
				// when no line matches, no data is set at all.
				result.setData(dataList);
			}
		}
		return result;
	}
	
	/**
	 * 灰度部署包含的产品线必须为同一个产品线含有多个服务器的
	 */
	@ResponseBody
	@RequestMapping("/listProductLineByjarNameGray")
	public ResultDto listProductLineByjarNameGray(@RequestParam("jarName")String jarName) {
		// Same lookup as above, then filtered by how many configured servers carry each line.
		List<ProductLine> lines = bundleService.findProductLineByJarname(jarName);
		List<DeployServerInfo> servers = DeployContext.getInstance().getConfig().getDeployServerInfoList();
		ResultDto result = new ResultDto();
		if(CollectionUtils.isNotEmpty(lines)) {
			List<Map<String, String>> dataList = new ArrayList<Map<String,String>>();
			for(ProductLine productLine : lines) {
				int serverCount = 0;
				for (DeployServerInfo server : servers) {
					if (server.getProductLineList().contains(productLine)) {
						serverCount = serverCount + 1;
					}
				}
				// Example: a line found on two servers is listed, while a line found on only one
				// server is dropped.
				if (serverCount > 1) {
					Map<String, String> data = new HashMap<String, String>();
					data.put("id", String.valueOf(productLine.ordinal()));
					data.put("code", productLine.name());
					data.put("name", productLine.getValue());
					dataList.add(data);
					result.setData(dataList);
				}
			}
		}
		return result;
	}
	
	/**
	 * 根据产品线列出所有的服务器
	 */
	@ResponseBody
	@RequestMapping("/listServerByProductLine")
	public ResultDto listServerByProductLine(@RequestParam("productLine")String productLine) {
		ResultDto result = new ResultDto();
		ProductLine line = null;
		try {
			// Enum valueOf throws IllegalArgumentException for an unknown name and
			// NullPointerException for null; both become the not-found error below.
			line = ProductLine.valueOf(productLine);
		} catch (IllegalArgumentException | NullPointerException e) {
			line = null;
		}
		if(line == null){
			fillError(result, "未找到" + productLine + "对应的产品线枚举");
			return result;
		}
		List<DeployServerInfo> servers = DeployContext.getInstance().getConfig().getDeployServerInfoList();
		List<Map<String, String>> dataList = new ArrayList<Map<String,String>>();
		for(DeployServerInfo server : servers) {
			if(server.getProductLineList().contains(line)) {
				Map<String, String> data = new HashMap<String, String>();
				data.put("id", String.valueOf(server.getServerInfo().getId()));
				data.put("code", server.getServerInfo().getC_CODE());
				// The display name has the form serverName[ip:port] so servers sharing a name can
				// be told apart.
				data.put("name", server.getServerInfo().getC_NAME() + "["+server.getC_IP()+":"+ server.getN_PORT() +"]");
				dataList.add(data);
			}
		}
		result.setData(dataList);
		return result;
	}
	/**
	 * 通知对应的产品线
	 */
	private void notifyCorrespondLines(Set<ProductLine> needNotifyLines){
		
		// An empty set skips the server scan and every state query.
		if (needNotifyLines.size() > 0 && DeployContext.getInstance().getConfig() != null) {
			List<DeployServerInfo> serverInfos = DeployContext.getInstance()
					.getConfig().getDeployServerInfoList();
			if (serverInfos != null) {
				for (DeployServerInfo serverInfo : serverInfos) {
					// A server matches when it shares at least one product line with the updated
					// set.
					if (CollectionUtils.isNotEmpty(CollectionUtils.intersection(needNotifyLines, serverInfo.getProductLineList()))) {
						String state = getServerState(serverInfo);
						if (state != null
								&& !"无法连接，服务器未启动"
										.equalsIgnoreCase(state)
								&& !state.startsWith("获取失败")
								&& !"等待启动".equalsIgnoreCase(state)
								&& !BundleFileUtil.isGrayFileExists(serverInfo.getC_SERVER_CODE())) {
							serverInfo
									.setState("该产品线更新了组件，需要重启");
						}
					}
				}
			}
		}
	}
	
	/**
	 * 读取服务器状态
	 */
	private String getServerState(DeployServerInfo deployServerInfo) {
		// Defaults to the cannot-connect text, which is returned unchanged when the port test
		// fails.
		String state = "无法连接，服务器未启动";
		String key = deployServerInfo.getC_IP() + ":" + deployServerInfo.getN_PORT();
		
		if (!NetUtil.test(deployServerInfo.getC_IP(), deployServerInfo.getN_PORT())) {
		} else {
			// A start state cached in DeployContext under ip:port is returned without any HTTP
			// request.
			if (DeployContext.getInstance().getDeloyStartState().containsKey(key)) {
				state = DeployContext.getInstance().getDeloyStartState().get(key);
				return state;
			}
			String url = DeployURLUtil.getBaseUrl(deployServerInfo) + "/getState";
			try {
				state = NetUtil.sendGet(url, 15000);
			} catch (Exception e) {
				// Query errors are turned into a state text that begins with the failure prefix,
				// which callers test with startsWith.
				state = "获取失败：" + e.getMessage();
			}
		}
		return state;
	}

	/**
	 * Serves one product line for one saved upload. Errors either throw or are written into
	 * resultDto, so a caller sees a failure either as an exception or as an error result.
	 */
	private void handleFileUpload(String productLineStr, File tmpFile, ResultDto resultDto,
			Set<ProductLine> needNotifyLines, List<String> serverCodes)
			throws Exception {
		logger.info("接受到程序组件上传请求，上传文件名为："
				+ tmpFile.getName() + "，对应产品线为{}", productLineStr);
		boolean isGrayDeploy = false; 
		// A non-empty server list is what makes this a gray deploy.
		if(CollectionUtils.isNotEmpty(serverCodes)) {
			logger.info("当前部署进行的是灰度部署,部署对应服务器为：{}", serverCodes);
			isGrayDeploy = true;
		}
		// All codes are checked before any gray file is created, so one bad code aborts the call
		// with nothing initialized.
		for(String serverCode : serverCodes) {
			if (!isPlainName(serverCode)) {
				throw new DeployException("无效的服务器编码" + serverCode);
			}
		}
		//初始化对应的灰度文件
		for(String serverCode : serverCodes) {
		    // War uploads skip gray file setup; other types create a gray file for each server
		    // that lacks one for this line.
		    if (isGrayDeploy
						&& !tmpFile.getName().endsWith(".war")
						&& !BundleFileUtil.isGrayFileExists(serverCode,
								ProductLineUtil.parseLine(productLineStr))) {
			    BundleFileUtil.initGrayFile(serverCode,ProductLineUtil.parseLine(productLineStr));
		    }
		}
		//如果是war包，则直接解压到对应war包相关文件夹下
		if (tmpFile.getName().endsWith(".war")) {
			logger.info("开始处理war类型的上传请求");
				ProductLine line = ProductLineUtil.parseLine(productLineStr);
				if (line == null) {
					fillError(resultDto, "未找到" + productLineStr + "对应的产品线枚举");
					return;
				}
				// ProductLine constants are enum singletons, so this lock serializes work on the
				// same line across concurrent uploads.
				synchronized (line) {
					// The war is checked before unpacking, so a failed check throws before any
					// files change.
					BundleFileUtil.checkBasicWar(tmpFile, line);
					if (isGrayDeploy) {
						// 数据库,白介质注册文件先备份到gray文件夹
						BundleFileUtil.unPackageWarGray(tmpFile, line, serverCodes);
						// 推送升级包
						pushClientUpdateGray(serverCodes);
					} else {
						// 数据库,白介质注册文件直接覆盖
						BundleFileUtil.unPackageWar(tmpFile, line);
						// Only servers of the line that report the start-complete state receive
						// the client update push.
						pushClientUpdate(line);
					}

					needNotifyLines.add(line);
				}
		} else if (tmpFile.getName().endsWith(".jar")) {
			logger.info("开始处理jar类型的上传请求");
			// This jar goes to the shared bridge location and to every running server, regardless
			// of the chosen product line.
			if (tmpFile.getName().contains("com.brabelor.uco.deployment")) {
				copyUcoDeployment(tmpFile);
				pushJar2Client();
				resultDto.setData("已发布到所有产品线");
			} else {
				ProductLine line = ProductLineUtil.parseLine(productLineStr);
				if (line == null) {
					throw new DeployException("未找到" + productLineStr + "对应的产品线");
				}
				synchronized (line) {
					if(!isGrayDeploy){
						bundleService.copyJar2ProductLine(tmpFile, line);
						needNotifyLines.add(line);
						// The data is the set of lines collected so far, so with several lines it
						// grows with each call.
						resultDto.setData(needNotifyLines);
					}else{
						bundleService.copyJar2ProductLineGray(tmpFile, line, serverCodes);
					}
				}

			}
		} else if (tmpFile.getName().endsWith(".zip")) {
			// Suffix checks on zip names ignore case, while the war, jar and zip suffix checks
			// above are case-sensitive.
			if (tmpFile.getName().toLowerCase().endsWith("clientupdate.zip")) {
				logger.info("开始处理客户端升级包的上传请求");
				ProductLine line = ProductLineUtil.parseLine(productLineStr);
				if (line == null) {
					throw new DeployException("未找到" + productLineStr + "对应的产品线");
				}
				synchronized (line) {
					// The line's basic bundle list and the zip are validated before any unpacking.
					checkClientUpateZip(tmpFile, line);
					if (!isGrayDeploy) {
						unPackageClientUpZip(tmpFile, line);
						pushClientUpdate(line);
					} else {
						unPackageClientUpZipGray(tmpFile, line, serverCodes);
						pushClientUpdateGray(serverCodes);
					}
				}
			} else if (tmpFile.getName().toLowerCase()
					.endsWith("classesupdate.zip")) {
				logger.info("开始处理class文件zip包的上传请求");
				ProductLine line = ProductLineUtil.parseLine(productLineStr);
				if (line == null) {
					throw new DeployException("未找到" + productLineStr + "对应的产品线");
				}
				synchronized (line) {
					if (!isGrayDeploy) {
						bundleService.copyClass2ProductLine(tmpFile,line);
						needNotifyLines.add(line);					
					} else {
						bundleService.copyClass2ProductLineGray(tmpFile, line, serverCodes);
					}
				}

			} else {
				// A zip that is neither kind is rejected without changing any files.
				fillError(resultDto, "无效的文件" + tmpFile.getName());
				return;
			}
		} else {
			fillError(resultDto, "无效的文件" + tmpFile.getName());
			return;
		}
	}

	/**
	 * Accepts only a bare file name: for example "srv01" passes, while "", ".", "..", "a/b" and
	 * "a\b" fail, as does any name that File reduces to a different last segment.
	 */
	private static boolean isPlainName(String name) {
		return StringUtils.isNotEmpty(name)
				&& !".".equals(name)
				&& !"..".equals(name)
				&& name.indexOf('/') < 0
				&& name.indexOf('\\') < 0
				&& name.equals(new File(name).getName());
	}

	/**
	 * Copies the uploaded deployment jar under a fixed target name.
	 */
	private void copyUcoDeployment(File tmpFile) {
		BundlePathUtil pathUtil = BundlePathUtil.getInstance();
		String bridgePath = pathUtil.getFilePath(
				ProductLine.FAST.name(),
				"YSSUCOBRIDGE/WEB-INF/eclipse/plugins/");
		String path = bridgePath + "com.brabelor.uco.deployment_1.0.0.jar";
		
		path = PreventInjectionUtility.pathManipulation(path);
		
		File targetFile = new File(path);
		
		// When plugins load from the server, the target switches to the OSGi bridge source path
		// instead of the FAST line's plugin folder.
		if(DeployContext.getInstance().isLoadEclipsePluginFromServer()) {
			FileStorePathUtil util = new FileStorePathUtil();
			String containerPath = util.getOSGIBridgeSourcePath();
			containerPath = PreventInjectionUtility.pathManipulation(containerPath);
			targetFile = new File(containerPath, "/WEB-INF/eclipse/com.brabelor.uco.deployment_1.0.0.jar");
		}
		try {
			FileUtils.copyFile(tmpFile, targetFile);
		} catch (IOException e) {
			logger.error("复制com.yss.uco.deployment_1.0.0.jar出错",e);
			// Rethrown unchecked so handleFileUpload aborts and uploadFile reports the message.
			throw new IllegalStateException("复制com.yss.uco.deployment_1.0.0.jar出错:" + e.getMessage(), e);
		}
	}
	
	private void pushClientUpdate(ProductLine line) {
		if (DeployContext.getInstance().getConfig() != null) {
			List<DeployServerInfo> list = DeployContext.getInstance().getConfig().getDeployServerInfoList();
			
			for(DeployServerInfo serverInfo : list) {
				if (serverInfo.getProductLineList().contains(line)) {
					// Calls the ServerInfo overload, which always does a live query and ignores
					// the cached start state.
					String state = getServerState(serverInfo.getServerInfo());
					if(!"启动完成".equalsIgnoreCase(state)) {
						continue;
					}
					DeployFileUtil.pushClientUpdate(serverInfo);
				}
			}
		}
	}
	
	private void pushClientUpdateGray(List<String> serverCodes) {
		if (DeployContext.getInstance().getConfig() != null) {
			List<DeployServerInfo> list = DeployContext.getInstance()
					.getConfig().getDeployServerInfoList();

			for (DeployServerInfo serverInfo : list) {
				// Gray servers are matched by the ServerInfo code, not by product line.
				if (serverCodes.contains(serverInfo.getServerInfo().getC_CODE())) {
					String state = getServerState(serverInfo.getServerInfo());
					if (!"启动完成"
							.equalsIgnoreCase(state)) {
						continue;
					}
					DeployFileUtil.pushClientUpdate(serverInfo);
				}
			}
		}
	}
	
	/**
	 * Pushes to every configured server that reports start complete, whatever its product lines.
	 */
	private void pushJar2Client() {
		if (DeployContext.getInstance().getConfig() != null) {
			List<DeployServerInfo> list = DeployContext.getInstance().getConfig().getDeployServerInfoList();
			
			for(DeployServerInfo serverInfo : list) {
				String state = getServerState(serverInfo.getServerInfo());
				if(!"启动完成".equalsIgnoreCase(state)) {
					continue;
				}
				DeployFileUtil.pushOtherFile(serverInfo);
			}
		}
	}
	
	/**
	 * Same as the other overload but without the DeployContext start-state cache lookup.
	 */
	private String getServerState(ServerInfo deployServerInfo) {
		String state = "无法连接，服务器未启动";
		if(!NetUtil.test(deployServerInfo.getC_IP(), deployServerInfo.getN_PORT())) {
		} else {
			String url = DeployURLUtil.getBaseUrl(deployServerInfo) + "/getState";
			try {
				state = NetUtil.sendGet(url,15000);
			} catch (Exception e) {
				state = "获取失败："+e.getMessage();
			}
		}
		return state;
	}
	
	private void checkClientUpateZip(File upFile,ProductLine line) throws DeployException {
		try {
			StringBuilder sb = new StringBuilder();
			// A null bundle list means the check failed; its reason is collected in sb and becomes
			// the exception message.
			BundleList bundleList = BundleOperUtil.getInstance().checkBasicBundleXml(line,sb);
			if(bundleList==null){
				throw new DeployException(sb.toString());
			}			
			BundleFileUtil.checkClientUpdateFile(upFile, line);
		} catch (Exception e) {
			// Every failure, including the DeployException thrown just above, is rewrapped with
			// the unzip-failure prefix.
			throw new DeployException("解压缩客户端失败:"+e.getMessage(),e);
		}
	}
	
	private void unPackageClientUpZip(File zipFile, ProductLine line) {
		// Locking the same enum constant again is allowed because Java monitors are reentrant.
		synchronized (line) {
			try {
				logger.info("开始解压客户端升级包，产品线:{}", line);
				BundlePathUtil util = BundlePathUtil.getInstance();
				File targetDir = new File(util.getFilePath(line.name(),
						"YSSUCOBRIDGE/file/ClientUpdate/"));
				File backupDir = new File(util.getFilePath(line.name(),
						"backup", "YSSUCOBRIDGE/file/ClientUpdate/"));
				
				// Only one backup is kept: the old backup is deleted, then the current folder is
				// copied over before the unzip overwrites it.
				if(targetDir.exists()) {
					//执行备份
					if(backupDir.exists()) {
						FileUtils.deleteDirectory(backupDir);
					}
					FileUtils.copyDirectory(targetDir, backupDir);
				}
				Zip4jUtil.unzip(zipFile, targetDir.getAbsolutePath(), null);
			} catch (Exception e) {
				logger.error("解压失败:" + e.getMessage(), e);
				throw new IllegalStateException("解压失败:" + e.getMessage(), e);
			}
		}
	}
	
	private void unPackageClientUpZipGray(File zipFile, ProductLine line,
			List<String> serverCodes) {
		synchronized (line) {
			try {
				for(String serverCode : serverCodes) {
					// Interned strings give one shared lock object per server code, serializing
					// work on that server's folder.
					synchronized(serverCode.intern()) {
						logger.info("开始解压客户端升级包，产品线:{}，服务器：{}", line,serverCode);
						BundlePathUtil util = BundlePathUtil.getInstance();
						// Each server has its own target and backup folders for the line, so gray
						// unpacking never touches the shared line folder.
						String targetPath = util.getFilePath(line.name(), serverCode,
								"YSSUCOBRIDGE/file/ClientUpdate/");
						String backupPath = util.getFilePath(line.name(), serverCode,
								"backup", "YSSUCOBRIDGE/file/ClientUpdate/");
						
						targetPath = PreventInjectionUtility.pathManipulation(targetPath);
						backupPath = PreventInjectionUtility.pathManipulation(backupPath);
						
						File targetDir = new File(targetPath);
						File backupDir = new File(backupPath);
		
						if(targetDir.exists()) {
							//执行备份
							if(backupDir.exists()) {
								FileUtils.deleteDirectory(backupDir);
							}
							FileUtils.copyDirectory(targetDir, backupDir);
						}
						Zip4jUtil.unzip(zipFile, targetDir.getAbsolutePath(), null);
					}
				}
			} catch (Exception e) {
				logger.error("解压失败:" + e.getMessage(), e);
				throw new IllegalStateException("解压失败:" + e.getMessage(), e);
			}
		}
	}
}
