/*
 * Serves the deployment center's HTTP endpoints under "/deploy". Handlers render pages, check and
 * push generated configuration to remote deployment clients, start or restart those clients,
 * reassign product lines, manage gray-release rules and queue devops installs. Almost every
 * handler reads or changes the shared DeployServerConfig held by the DeployContext singleton, then
 * persists it through saveDeployConfig. deployInternal is the common push-and-start path: refresh
 * server info, push generated files and config-center directories, push bundles and client files,
 * record the restart, then request start. Long work runs on new threads, and
 * checkOper/releaseOperState keep one global operation slot.
 */
package com.brabelor.fast.deploy.server.deploy.controller;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brabelor.fast.deploy.server.bundle.service.IBundleService;
import com.brabelor.fast.deploy.server.bundle.utils.BundleFileUtil;
import com.brabelor.fast.deploy.server.bundle.utils.BundleOperUtil;
import com.brabelor.fast.deploy.server.deploy.pojo.DeployInfo;
import com.brabelor.fast.deploy.server.deploy.pojo.OperState;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployType;
import com.brabelor.fast.deploy.server.deploy.pojo.config.ServerConfig4AddPD;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.SSOInfo;
import com.brabelor.fast.deploy.server.deploy.service.IDeployService;
import com.brabelor.fast.deploy.server.deploy.task.DevOpsTask;
import com.brabelor.fast.deploy.server.deploy.task.meta.DeployTaskMeta;
import com.brabelor.fast.deploy.server.deploy.utils.DeployFileUtil;
import com.brabelor.fast.deploy.server.deploy.utils.DeployURLUtil;
import com.brabelor.fast.deploy.server.exceptions.DeployException;
import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;
import com.brabelor.fast.deploy.server.server.service.ServerService;
import com.brabelor.fast.deploy.server.server.service.impl.ServerServiceImpl;
import com.brabelor.fast.deploy.server.util.CommonUtil;
import com.brabelor.fast.deploy.server.util.DeployConfigUtil;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.InitConfigConstant;
import com.brabelor.fast.deploy.server.util.NetUtil;
import com.brabelor.fast.deploy.server.util.ProductLineUtil;
import com.brabelor.fast.deploy.server.util.config.RuntimePropertiesConfigUtil;
import com.brabelor.fast.deploy.server.util.config.SSOConfigUtil;
import com.brabelor.fast.deploy.support.util.HttpUtil;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.GenericParameterType;
import com.brabelor.fast.deploy.support.web.annotation.LogOper;
import com.brabelor.fast.deploy.support.web.annotation.Qualifier;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.RequestParam;
import com.brabelor.fast.deploy.support.web.annotation.ResponseBody;
import com.brabelor.fast.deploy.support.web.annotation.parameter.ParameterControl;
import com.brabelor.fast.deploy.support.web.controller.BaseController;
import com.brabelor.framework.api.context.YssContextInfo;
import com.brabelor.framework.api.distributed.GrayRouteInfo;
import com.brabelor.framework.api.distributed.GrayRouteParam;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.config.RpcConfig;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.HttpClientTool;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.framework.protocol.http.HttpRequester;
import com.brabelor.framework.protocol.http.HttpResponse;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

@Controller("/deploy")
@ParameterControl
public class DeployController extends BaseController {

	/**
	 * 日志类
	 */
	private Logger logger = LogManager.getLogger(getClass());

	/**
	 * 服务器管理service
	 */
	@Qualifier("com.brabelor.fast.deploy.server.server.service.impl.ServerServiceImpl")
	private ServerService serverService = null;

	/**
	 * 部署服务相关的service
	 */
	@Qualifier("com.brabelor.fast.deploy.server.deploy.service.impl.DeployServiceImpl")
	private IDeployService deployService = null;

	/**
	 * 注入bundleService
	 */
	@Qualifier("com.brabelor.fast.deploy.server.bundle.service.impl.BundleServiceImpl")
	private IBundleService bundleService = null;

	private static final String JDBC_URL = "jdbc_url";
	private static final String JDBC_USER = "jdbc_user";
	private static final String JDBC_PWD = "jdbc_pwd";

	/**
	 * The field starts null and is filled through this setter. batchRestart creates a
	 * ServerServiceImpl itself when it finds the field still null, so that endpoint works even
	 * without injection.
	 */
	public void setServerService(ServerService serverService) {
		this.serverService = serverService;
	}

	public void setDeployService(IDeployService deployService) {
		this.deployService = deployService;
	}

	public void setBundleService(IBundleService bundleService) {
		this.bundleService = bundleService;
	}

	/**
	 * 初始化url，本请求为页面首次执行时执行
	 * 
	 * @return deploy/mng或者deploy/init
	 */
	@RequestMapping("/index")
	public String index(ResultDto resultDto) {
		initI18n(resultDto);
		// A null saved config means the deployment center was never initialised, so the
		// initialisation wizard is rendered; once any config has been saved, the management page
		// is shown instead.
		if (DeployContext.getInstance().getConfig() == null) {
			return "deploy/init";
		} else {
			return "deploy/mng";
		}
	}

	/**
	 * 加载单机部署步骤的url
	 * 
	 * @return
	 */
	@RequestMapping("/loadsingletonsteps")
	public String loadSingletonSteps() {
		return "deploy/steps/single-steps";
	}

	/**
	 * 加载集群部署步骤的url
	 * 
	 * @return
	 */
	@RequestMapping("/loadclustersteps")
	public String loadclustersteps() {
		return "deploy/steps/cluster-steps";
	}

	/**
	 * 加载分布式部署步骤的url
	 * 
	 * @return
	 */
	@RequestMapping("/loaddistributionsteps")
	public String loadDistributionSteps() {
		return "deploy/steps/distribution-steps";
	}

	/**
	 * 自定义部署接口
	 * 
	 * @param deployConfig    自定义部署的配置
	 * @param req
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/deploy")
	public ResultDto deploy(@RequestParam("data") DeployConfig deployConfig, HttpServletRequest req) {
		ResultDto dto = new ResultDto();
		logger.debug("开始进行初始化完成的部署请求，前台传入的部署参数信息为{}", deployConfig.toString());
		try {
			// The requested type is stored before deploying because save2ConfigCenter reads this
			// temporary type. Only DISTRIBUTION also mirrors every generated file into the local
			// config-center directory.
			DeployContext.getInstance().setTmpDeployType(deployConfig.getDeployType());
			// Each type converts the submitted config with its own DeployConfigUtil method.
			// Singleton and cluster deploy synchronously, so a failing server aborts the request.
			// Distribution only starts a background thread and returns.
			switch (deployConfig.getDeployType()) {
			case SINGLETON:
				deploy4Singleton(deployConfig);
				break;
			case CLUSTER:
				deploy4Cluster(deployConfig);
				break;
			case DISTRIBUTION:
				deploy4Distribution(deployConfig);
				break;
			}
			// The config is saved only when the chosen deploy method returns without throwing. For
			// DISTRIBUTION that happens as soon as the start thread is launched, so the config is
			// persisted while servers are still starting.
			saveDeployConfig(deployConfig);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			dto.setStatusCode(500);
			dto.setSuccess(false);
			dto.setMessage(e.getMessage());
		}
		return dto;
	}

	/**
	 * 重启服务器
	 * 
	 * @param serverCode 要重启的服务器代码
	 * @return
	 */
	@RequestMapping("/restart")
	@ResponseBody
	public ResultDto restart(@RequestParam("serverCode") String serverCode) {
		ResultDto dto = new ResultDto();
		try {
			if (StringUtil.IsNullOrEmpty(serverCode)) {
				return fillError(dto, "服务器代码为空");
			}
			ServerInfo info = serverService.queryByCode(serverCode);
			if (info == null) {
				return fillError(dto, "未取到服务器" + serverCode + "的服务器信息");
			}
			// A server with a gray file whose gray flag is not set has been gray-deployed without
			// a rule list, and restarting it is refused until the user exits the gray period or
			// maintains the rules.
			if (BundleFileUtil.isGrayFileExists(serverCode)) {
				if (!BundleFileUtil.isGray(serverCode)) {
					// 同一个服务器存在灰度期 设置灰度期时候 这个服务器应该被禁止重启
					return fillError(dto, "要重启的服务器中包含已经进行过灰度部署但没有维护灰度规则列表的服务器，请对该服务器进行【退出灰度期】或【灰度规则】操作");
				}
			}
			// getServerState marks an unreachable port with the "无法连接" prefix and a failed
			// /getState call with the "获取失败" prefix. Only those two count as down; any other
			// reply, even an unexpected text, counts as alive and takes the HTTP restart path.
			String state = getServerState(info);
			boolean isServerAlive = true;
			if (state.startsWith("无法连接") || state.startsWith("获取失败")) {
				isServerAlive = false;
			}
			logger.debug("开始执行[" + serverCode + "]的重启操作");
			if (isServerAlive) {
				// 服务器处于等待启动状态时，先发送启动请求
				if ("等待启动".equalsIgnoreCase(state)) {
					List<DeployServerInfo> serverList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
					DeployServerInfo oldServerInfo = null;
					for (DeployServerInfo deployServerInfo : serverList) {
						if (!serverCode.equalsIgnoreCase(deployServerInfo.getC_SERVER_CODE())) {
							continue;
						}
						oldServerInfo = deployServerInfo;
						break;
					}
					if (oldServerInfo != null) {
						String url = getStartUrl(DeployURLUtil.getBaseUrl(info), oldServerInfo);
						try {
							HttpClientTool.sendGet(url);
						} catch (Exception e) {
							logger.info(e.getMessage(), e);
						}
					}
				}
				// 目前进行tomcat的重启
				String url = DeployURLUtil.getBaseUrl(info) + "/restart";
				// The reply of /restart and any exception it raises are both discarded, so once
				// the earlier checks pass the response reports success whatever the client did.
				try {
					state = HttpClientTool.sendGet(url);
					throw new Exception(state);
				} catch (Exception e) {
					// 忽略重启请求的返回结果
				}
			} else {
				// 服务器未启动时通过ssh进行启动
				startTomcatBySsh(serverCode);
			}
		} catch (Exception e) {
			// Failures from lookup, state probing or the ssh start give status 500 with the
			// exception message; they are not logged here.
			dto.setSuccess(false);
			dto.setStatusCode(500);
			dto.setMessage(e.getMessage());
		}
		return dto;
	}

	/**
	 * 通过ssh的方式重启tomcat
	 * 
	 * @param serverCode 服务器代码
	 */
	private void startTomcatBySsh(String serverCode) {
		// Locking on the interned code string serialises ssh starts for the same server code
		// across concurrent requests, while different codes run in parallel. An unknown code does
		// nothing and returns normally.
		synchronized (serverCode.intern()) {
			ServerInfo serverInfo = serverService.queryByCode(serverCode);
			if (null != serverInfo) {
				// 推送部署配置
				String configResult = deployService.pushDeployConfig(serverInfo);
				if (!"true".equals(configResult)) {
					throw new YssRuntimeException(configResult);
				}
				// 启动tomcat
				deployService.startTomcatBySsh(serverInfo);
			}
		}
	}

	/**
	 * 为某个服务器启动tomcat
	 * 
	 * @param serverCode 服务器代码
	 * @param req        servlet的请求信息
	 * @return
	 */
	@RequestMapping("/startServer")
	@ResponseBody
	public ResultDto startServer(@RequestParam("serverCode") String serverCode, HttpServletRequest req) {
		ResultDto dto = new ResultDto();
		// Claims the global SINGLE_START slot; when another operation holds it, dto already
		// carries the busy state and message. After a successful claim the finally block releases
		// the slot on every path, including validation errors.
		if (!checkOper(OperState.SINGLE_START, dto)) {
			return dto;
		}
		try {
			if (StringUtil.IsNullOrEmpty(serverCode)) {
				throw new DeployException("服务器代码为空");
			}
			// The lookup uses the saved deploy list rather than the server table, because
			// deployInternal needs the entry's product lines, databases, MQ and RPC data, not just
			// the address.
			List<DeployServerInfo> serverList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
			DeployServerInfo oldServerInfo = null;
			for (DeployServerInfo info : serverList) {
				if (!serverCode.equalsIgnoreCase(info.getC_SERVER_CODE())) {
					continue;
				}
				oldServerInfo = info;
				break;
			}
			if (oldServerInfo == null) {
				throw new DeployException("未到达服务器" + serverCode + "的服务器信息");
			}
			String state = getServerState(oldServerInfo.getServerInfo());
			boolean isServerAlive = true;
			if (state.startsWith("无法连接") || state.startsWith("获取失败")) {
				isServerAlive = false;
			}
			// A reachable client gets the full push-and-start sequence synchronously within this
			// request; an unreachable one is started over ssh with the pushed deploy config
			// instead.
			if (isServerAlive) {
				deployInternal(oldServerInfo);
			} else {
				startTomcatBySsh(serverCode);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			dto.setSuccess(false);
			dto.setStatusCode(500);
			dto.setMessage(e.getMessage());
		} finally {
			releaseOperState();
		}
		return dto;
	}

	/**
	 * 检测服务器状态
	 * 
	 * @param serverCode
	 * @return
	 */
	@RequestMapping("testServerState")
	@ResponseBody
	public ResultDto testServerState(@RequestParam("serverCode") String serverCode) {
		// The result stays "true" only when the code is registered, its ip:port accepts a
		// connection and /getState answers the waiting-to-start state, ignoring case. Every other
		// case replaces it with a message naming the server.
		String state = "true";
		ServerInfo serverInfo = serverService.queryByCode(serverCode);
		if (serverInfo == null) {
			state = "未找到服务器" + serverCode + "对应的服务器信息";
		} else if (!NetUtil.test(serverInfo.getC_IP(), serverInfo.getN_PORT())) {
			state = "服务器[" + serverCode + "]无法联通：" + serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
		} else {
			String url = DeployURLUtil.getBaseUrl(serverInfo) + "/getState";
			try {
				// The state request uses a 15000 ms timeout; a timeout or other error becomes a
				// check-failed message carrying the exception text.
				String retStr = NetUtil.sendGet(url, 15000);
				if (!"等待启动".equalsIgnoreCase(retStr)) {
					state = "服务器" + serverCode + "[" + serverInfo.getC_IP() + ":" + serverInfo.getN_PORT() + "]状态非等待部署状态[为" + retStr + "]，请检查";
				}
			} catch (Exception e) {
				state = "服务器检测失败：" + e.getMessage();
			}
		}
		return new ResultDto(state);
	}

	/**
	 * 检查配置
	 * 
	 * @param deployConfig
	 * @param req
	 * @return
	 */
	@RequestMapping("/checkConfig")
	@ResponseBody
	public ResultDto checkConfig(@RequestParam("data") DeployConfig deployConfig, HttpServletRequest req) {
		ResultDto dto = new ResultDto();
		try {
			DeployContext.getInstance().setTmpDeployType(deployConfig.getDeployType());
			// The submitted config is converted but never saved. Problems are collected per server
			// into an insertion-ordered map keyed by server name, and servers without problems are
			// left out, so an empty map means every server passed.
			List<DeployServerInfo> deployServerInfoList = DeployConfigUtil.config2DeployServerInfoList(deployConfig);
			Map<String, String> serverCheckMap = new LinkedHashMap<>();
			for (DeployServerInfo deployServerInfo : deployServerInfoList) {
				List<String> checkResultList = new ArrayList<>();
				try {
					// For an unreachable server with complete ssh settings, this pushes an empty
					// client war and starts it. The check itself can therefore start remote
					// tomcats and block for about 50 seconds per server.
					String state = getServerStateForCheck(deployServerInfo.getServerInfo());
					if ("true".equalsIgnoreCase(state)) {
						List<ProductLine> lines = deployServerInfo.getProductLineList();
						for (ProductLine line : lines) {
							// Each product line is checked locally against the bundle
							// configuration, with cached results; a non-empty reply means the line
							// has a problem.
							if (!StringUtil.IsNullOrEmpty(BundleOperUtil.getInstance().checkBasicWithCache(line))) {
								checkResultList.add("产品线" + line.name() + "[" + line.getValue()
										+ "],检测有错，请检查<a href=\"#\" title=\"点击跳转\" onclick=\"gotoBundleConfig()\">点击跳转</a> ");
							}
						}
						// Local problems end the whole check at once, returning the map built so
						// far. Servers later in the list are not checked and nothing is pushed to
						// this one.
						if (checkResultList.size() != 0) {
							// 本地版本存在版本差异，退出本次检测，优先检测本地
							serverCheckMap.put(deployServerInfo.getServerInfo().getC_NAME(), JsonUtil.toString(checkResultList));
							dto.setData(serverCheckMap);
							return dto;
						}
						// 推送相关的配置，进行配置的检测
						String baseUrl = DeployURLUtil.getBaseUrl(deployServerInfo);
						// 配置文件的推送地址
						String url = baseUrl + "/config/file/save4Base64";
						// 生成runtime.properties
						String runtimeProps = RuntimePropertiesConfigUtil.genRuntimeProperties(deployServerInfo);
						// runtime.properties, dbsetting.xml and mq.xml are generated exactly as
						// for a real deploy and pushed, so the client's own /checkConfig can
						// validate them. rpc.xml and the SSO files are not pushed here.
						DeployFileUtil.pushConfig(runtimeProps, "utf-8", "global/runtime.properties", url);
						// 生成global下的数据源配置文件
						String dbsettingXml = DeployConfigUtil.genDbSettingXml(deployServerInfo.getDbInfoList(), deployServerInfo);
						DeployFileUtil.pushConfig(dbsettingXml, "utf-8", "global/dbsetting.xml", url);
						// 生成mq.xml
						String mqXML = DeployConfigUtil.genMqXml(deployServerInfo.getMqInfo(), deployServerInfo);
						DeployFileUtil.pushConfig(mqXML, "utf-8", "global/mq.xml", url);
						// 生成产品线目录下的目录文件
						String pureFileUrl = baseUrl + "/config/file/save4Base64";
						// 加载管理的配置文件夹的根目录
						String configRootPath = new FileStorePathUtil("deploy/config").getFilePath();
						for (ProductLine line : deployServerInfo.getProductLineList()) {
							String fileName = line.name();
							// The root path is passed through the injection filter on every
							// iteration before being joined with the product-line name; each
							// line's folder is looked up under that root.
							configRootPath = PreventInjectionUtility.pathManipulation(configRootPath);
							fileName = PreventInjectionUtility.pathManipulation(fileName);
							File rootPath = new File(configRootPath, fileName);
							if (rootPath.exists()) {
								File[] files = rootPath.listFiles();
								// Only subdirectories of a product line's folder are pushed, each
								// recursively with its own name as the path prefix; plain files
								// directly in the folder are skipped.
								for (File file : files) {
									if (file.isDirectory()) {
										String preFix = file.getName() + "/";
										saveConfigCenterConfig(pureFileUrl, file, preFix);
									}
								}
							}
						}
						url = baseUrl + "/checkConfig";
						// The client's /checkConfig reply is parsed as a JSON list of message
						// strings; a non-JSON reply throws and is recorded as a check error for
						// this server.
						String result = NetUtil.sendGet(url);
						List<String> resultList = JsonUtil.toList(result, String.class);
						// Servers without the MQ product line drop messages saying the message-bus
						// config failed. Servers with MQ drop messages mentioning the
						// com.brabelor.fast.mq package. The kept messages are added to this
						// server's problem list.
						if (!lines.contains(ProductLine.MQ)) {
							Iterator<String> it = resultList.iterator();
							while (it.hasNext()) {
								String kkk = it.next();
								if (kkk.contains("消息总线配置未通过检测")) {
									it.remove();
								}
							}
						} else {
							Iterator<String> it = resultList.iterator();
							while (it.hasNext()) {
								String kkk = it.next();
								if (kkk.contains("com.brabelor.fast.mq")) {
									it.remove();
								}
							}
						}
						if (resultList.size() > 0) {
							checkResultList.addAll(resultList);
						}
					} else {
						checkResultList.add(state);
					}
				} catch (Exception e) {
					// A 404 in the exception text means the client lacks the checkConfig or config
					// push endpoints, so the user is told to install the latest deployment client
					// rather than shown the raw error.
					if (e.getMessage() != null && e.getMessage().contains("404 Not Found")) {
						checkResultList.add("检查出错：请检查当前服务器是否放置了最新的部署客户端");
					} else {
						checkResultList.add("检查出错:" + e.getMessage());
					}
				}
				if (checkResultList.size() > 0) {
					serverCheckMap.put(deployServerInfo.getServerInfo().getC_NAME(), JsonUtil.toString(checkResultList));
				}
			}
			dto.setData(serverCheckMap);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			dto.setStatusCode(500);
			dto.setSuccess(false);
			dto.setMessage(e.getMessage());
		}
		return dto;
	}

	/**
	 * 初始化部署后，服务是否在使用中
	 * 
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/initstate")
	public String initState() {
		// Always answers "false" without consulting any state.
		return String.valueOf(false);
	}

	/**
	 * 加载分布式部署步骤中的部署客户端选择的模板
	 * 
	 * @param deployType
	 * @return
	 */
	@RequestMapping("/loadbydeploytype")
	public String loadbydeploytype(@RequestParam("type") String deployType, ResultDto resultDto) {
		// Both branches render the same server-selection view and differ only in the isDistribute
		// flag. Any type other than "singleton" (ignoring case), including null, counts as
		// distributed.
		if ("singleton".equalsIgnoreCase(deployType)) {
			// 加载单机部署的url
			resultDto.addParam("isDistribute", false);
			return "deploy/steps/single/select-server";
		} else {
			// 加载集群部署和服务器部署
			resultDto.addParam("isDistribute", true);
			return "deploy/steps/single/select-server";
		}
	}

	/**
	 * 加载部署过程中的状态
	 * 
	 * @param tmpList
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/loadState")
	public ResultDto loadState(@RequestParam("data") @GenericParameterType(DeployInfo.class) List<DeployInfo> tmpList) {
		ResultDto dto = new ResultDto();
		List<DeployInfo> datas = new ArrayList<DeployInfo>();
		Map<String, String> stateMap = new HashMap<String, String>();
		// A null list gives an empty result. Otherwise the saved deploy entries are indexed by
		// server code so each row can find its stored restart info and state.
		if (tmpList != null) {
			List<DeployServerInfo> deployServerInfoList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
			Map<String, DeployServerInfo> deployServerMap = new HashMap<String, DeployServerInfo>();
			for (DeployServerInfo deployServerInfo : deployServerInfoList) {
				deployServerMap.put(deployServerInfo.getC_SERVER_CODE(), deployServerInfo);
			}
			for (DeployInfo deployInfo : tmpList) {
				// Rows whose C_REAL_CODE is not in the server table are dropped from the result.
				// The others get current ip and port, plus the last restart way and time when a
				// deploy entry exists.
				ServerInfo serverInfo = serverService.queryByCode(deployInfo.getC_REAL_CODE());
				if (serverInfo != null) {
					deployInfo.setC_IP(serverInfo.getC_IP());
					deployInfo.setN_PORT(serverInfo.getN_PORT());
					if (deployServerMap.containsKey(serverInfo.getC_CODE())) {
						deployInfo.setC_LATESTDRESTARTWAY(deployServerMap.get(serverInfo.getC_CODE()).getServerInfo().getC_LATESTDRESTARTWAY());
						deployInfo.setC_LATESTRESTARTTIME(deployServerMap.get(serverInfo.getC_CODE()).getServerInfo().getC_LATESTRESTARTTIME());
					}
					String state = "";
					// stateMap caches each server's state for the duration of this request, so a
					// server shown in several rows, one per product line, is probed only once.
					if (stateMap.containsKey(serverInfo.getC_CODE())) {
						state = stateMap.get(serverInfo.getC_CODE());
					} else {
						// 首先看是否在管理内,如果在，则直接取出,然后直接通过该值查找
						if (deployServerMap.containsKey(serverInfo.getC_CODE())) {
							state = deployServerMap.get(serverInfo.getC_CODE()).getState();
						}
						if (StringUtil.IsNullOrEmpty(state)) {
							state = getServerState(serverInfo);
						} else {
							String tmp = "无法连接，服务器未启动";
							if (!NetUtil.test(serverInfo.getC_IP(), serverInfo.getN_PORT())) {
								state = tmp;
							}
						}
						stateMap.put(serverInfo.getC_CODE(), state);
					}
					deployInfo.setC_STATE(state);
					datas.add(deployInfo);
				}
			}
		}
		if (CollectionUtils.isNotEmpty(datas)) {

			// Each row defaults to "off" and becomes "on" only when a node with the same ip string
			// and port string, e.g. port 8080 matched as "8080", reports State "on", ignoring
			// case.
			List<Map<String, String>> nodeInfos = this.deployService.getNodeZkState();
			for (DeployInfo di : datas) {
				di.setZkStatus("off");
				for (Map<String, String> temp : nodeInfos) {
					String nodeIp = temp.get("ip");
					String nodePort = temp.get("port");
					String state = temp.get("State");
					if (nodeIp.equals(di.getC_IP()) && nodePort.equals(String.valueOf(di.getN_PORT()))) {
						if (state.equalsIgnoreCase("on")) {
							di.setZkStatus(state);
							break;
						}
					}
				}
			}

		}

		dto.setData(datas);
		return dto;
	}

	/**
	 * Builds the management table rows with ids counting up from 1. In DISTRIBUTION mode each
	 * deploy entry yields one row per product line, followed by one row per registered server
	 * without a deploy entry; other modes yield one row per entry. Errors while building rows are
	 * only logged, so a partial list may be returned.
	 */
	@ResponseBody
	@RequestMapping("/query")
	public Object list() {
		List<DeployInfo> list = new ArrayList<DeployInfo>();
		try {
			DeployServerConfig deployConfig = DeployContext.getInstance().getConfig();
			List<DeployServerInfo> deployServerInfoList = deployConfig.getDeployServerInfoList();
			Iterator<DeployServerInfo> deployServerInfoIt = deployServerInfoList.iterator();
			int id = 1;
			DeployInfo info = null;
			if (deployConfig.getDeployType() == DeployType.DISTRIBUTION) {
				Map<String, String> hasPdServerMap = new HashMap<String, String>();
				// 分布式部署模式
				while (deployServerInfoIt.hasNext()) {
					DeployServerInfo serverInfo = deployServerInfoIt.next();
					// The map is used only as a set of codes that already have a deploy entry, so
					// the second loop can list the remaining servers under the unassigned group.
					hasPdServerMap.put(serverInfo.getServerInfo().getC_CODE(), null);
					String state = "";
					// As in loadState, a stored entry state wins over a live query unless the port
					// is closed, in which case the not-started message is shown.
					if (!StringUtil.IsNullOrEmpty(serverInfo.getState())) {
						state = serverInfo.getState();
						String tmp = "无法连接，服务器未启动";
						if (!NetUtil.test(serverInfo.getC_IP(), serverInfo.getN_PORT())) {
							state = tmp;
						}
					} else {
						state = getServerState(serverInfo);
					}
					for (ProductLine line : serverInfo.getProductLineList()) {
						info = buildDeployInfo(id, serverInfo, deployConfig.getDeployType(), line, state);
						list.add(info);
						id++;
					}
				}
				// 未分配产品线的服务器
				List<ServerInfo> serverInfoList = serverService.list();
				for (ServerInfo serverInfo : serverInfoList) {
					String pdGroup = "未分配服务器";
					String state = getServerState(serverInfo);
					if (!hasPdServerMap.containsKey(serverInfo.getC_CODE())) {
						DeployInfo deployInfo = buildDeployInfo(id, serverInfo, deployConfig.getDeployType(), pdGroup, state);
						list.add(deployInfo);
						id++;
					}
				}
			} else {
				while (deployServerInfoIt.hasNext()) {
					DeployServerInfo serverInfo = deployServerInfoIt.next();
					String state = getServerState(serverInfo);
					// Non-distributed modes have no per-line grouping, so every row is grouped
					// under the deploy type's toString() followed by the deployment suffix.
					info = buildDeployInfo(id, serverInfo, deployConfig.getDeployType(), deployConfig.getDeployType().toString() + "部署", state);
					list.add(info);
					id++;
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		if (CollectionUtils.isNotEmpty(list)) {
			List<Map<String, String>> nodeInfos = this.deployService.getNodeZkState();
			for (DeployInfo di : list) {
				di.setZkStatus("off");
				for (Map<String, String> temp : nodeInfos) {
					String nodeIp = temp.get("ip");
					String nodePort = temp.get("port");
					String state = temp.get("State");
					if (nodeIp.equals(di.getC_IP()) && nodePort.equals(String.valueOf(di.getN_PORT()))) {
						if (state.equalsIgnoreCase("on")) {
							di.setZkStatus(state);
							break;
						}
					}
				}
			}

		}
		if (CollectionUtils.isNotEmpty(list)) {
			for (DeployInfo di : list) {
				// Rows with a product line get a deploy mode: "gray" when a gray file exists for
				// that server and line and the server is flagged gray, "grayFile" when only the
				// file exists. Otherwise no mode is set. Unassigned-server rows have an empty line
				// and are skipped.
				if (!StringUtils.isBlank(di.getC_PD_LINE())) {
					ProductLine line = ProductLine.valueOf(di.getC_PD_LINE());
					if (BundleFileUtil.isGrayFileExists(di.getC_CODE(), line) && BundleFileUtil.isGray(di.getC_CODE())) {
						di.setDeployMode("gray");
					} else if (BundleFileUtil.isGrayFileExists(di.getC_CODE(), line)) {
						di.setDeployMode("grayFile");
					}
				}
			}
		}

		ResultDto resultDto = new ResultDto();
		resultDto.setDatas(list);
		return resultDto;
	}

	@RequestMapping("/queryServersByProduct")
	@ResponseBody
	public ResultDto queryServersByProduct(@RequestParam("productLine") String productLineStr) {
		ResultDto dto = new ResultDto();
		if (StringUtil.IsNullOrEmpty(productLineStr)) {
			return fillError(dto, "要查询的产品线为空");
		}
		List<DeployServerInfo> deployServerInfoList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
		// ProductLine.valueOf needs an exact constant name and throws for anything else; that
		// exception is not caught here.
		ProductLine line = ProductLine.valueOf(productLineStr);
		// Codes of all entries carrying the line are joined with commas, e.g. codes A and B give
		// "A,B". The trailing comma is removed, and no match gives an empty string.
		StringBuilder sb = new StringBuilder();
		for (DeployServerInfo serverInfo : deployServerInfoList) {
			if (serverInfo.getProductLineList().contains(line)) {
				sb.append(serverInfo.getC_SERVER_CODE()).append(",");
			}
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		dto.setData(sb.toString());
		return dto;
	}

	/**
	 * 查找在部署管理内不存在的产品线
	 * 
	 * @return 不存在的产品线封装后的结果
	 */
	@RequestMapping("/queryProductWithoutDis")
	@ResponseBody
	public ResultDto queryProductWithoutDis() {
		List<DeployServerInfo> deployServerInfoList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
		// Used as a set of every product line assigned to at least one deploy entry.
		Map<ProductLine, String> existMap = new HashMap<ProductLine, String>();
		for (DeployServerInfo serverInfo : deployServerInfoList) {
			for (ProductLine line : serverInfo.getProductLineList()) {
				existMap.put(line, null);
			}
		}
		List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		ProductLine[] pdLines = ProductLine.values();
		// Every ProductLine constant not assigned anywhere is returned with its ordinal as id, its
		// constant name as code and its value as name.
		for (ProductLine productLine : pdLines) {
			if (!existMap.containsKey(productLine)) {
				Map<String, String> data = new HashMap<String, String>();
				data.put("id", String.valueOf(productLine.ordinal()));
				data.put("code", productLine.name());
				data.put("name", productLine.getValue());
				dataList.add(data);
			}
		}
		ResultDto dto = new ResultDto();
		dto.setDatas(dataList);
		return dto;
	}

	/**
	 * 为当前服务器添加产品线
	 * 
	 * @param serverConfig4AddPD 添加产品线的服务器配置
	 * @return
	 */
	@RequestMapping("addPD")
	@ResponseBody
	@LogOper
	public ResultDto addPD(@RequestParam("data") ServerConfig4AddPD serverConfig4AddPD) {
		ResultDto dto = new ResultDto();
		try {
			// A null body returns a success result with no data and changes nothing.
			if (serverConfig4AddPD == null) {
				return dto;
			}
			ServerInfo serverInfo = serverService.queryByCode(serverConfig4AddPD.getC_SERVER_CODE());
			if (serverInfo == null) {
				return fillError(dto, "未找到[" + serverConfig4AddPD.getC_SERVER_CODE() + "]对应的服务器信息");
			}
			if (StringUtil.IsNullOrEmpty(serverConfig4AddPD.getC_PRODUCTLINES())) {
				return fillError(dto, "产品线为空");
			}
			// The comma-separated list must hold exact ProductLine constant names. An unknown name
			// throws and is reported by the outer catch as a failed product-line add.
			String[] pdLineArry = serverConfig4AddPD.getC_PRODUCTLINES().split(",");
			List<ProductLine> lines = new ArrayList<ProductLine>();
			for (String pdLine : pdLineArry) {
				lines.add(ProductLine.valueOf(pdLine));
			}
			StringBuilder errorB = new StringBuilder();
			// checkNoCache runs every line's bundle check without the cache. All errors are joined
			// with <br> into one message so the user sees every failing line at once.
			for (ProductLine line : lines) {
				String result = BundleOperUtil.getInstance().checkNoCache(line);
				if (!StringUtil.IsNullOrEmpty(result)) {
					errorB.append("产品线" + line.name() + "[" + line.getValue() + "]" + result + "<br>");
				}
			}
			if (errorB.length() > 0) {
				// 存在错误，则告知错误原因
				return fillError(dto, errorB.toString());
			}
			List<DeployServerInfo> deployServerInfoList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
			// The new entry is built from the server table record and becomes a second deploy
			// entry for that server alongside any existing one.
			DeployServerInfo deployServerInfo = new DeployServerInfo(serverInfo);
			deployServerInfo.setProductLineList(lines);
			// "yes", ignoring case, reuses the database entries of the first deploy entry carrying
			// FAST, adding all of them. If no entry carries FAST the list stays as constructed.
			// Otherwise one database entry is built from the request.
			if ("yes".equalsIgnoreCase(serverConfig4AddPD.getC_BUSINESS_SAMEDB_WITH_FAST())) {
				// 业务产品线的数据源与FAST共用
				for (DeployServerInfo tmpInfo : deployServerInfoList) {
					if (tmpInfo.getProductLineList().contains(ProductLine.FAST)) {
						deployServerInfo.getDbInfoList().addAll(tmpInfo.getDbInfoList());
						break;
					}
				}
			} else {
				deployServerInfo.getDbInfoList().add(DeployConfigUtil.getDbInfo(serverConfig4AddPD));
			}
			// 从第一个非消息总线的服务器复制MQ、RPC、SSO配置
			for (DeployServerInfo tmpInfo : deployServerInfoList) {
				if (!tmpInfo.getProductLineList().contains(ProductLine.MQ)) {
					deployServerInfo.setMqInfo(tmpInfo.getMqInfo());
					RpcConfig rpcConfig = DeployConfigUtil.cloneObject(RpcConfig.class, tmpInfo.getRpcConfig());
					rpcConfig.setIp(serverInfo.getC_IP());
					rpcConfig.setPort(serverInfo.getN_PORT() + "");
					rpcConfig.setProductLines(lines);
					rpcConfig.setNodeName(deployServerInfo.getServerInfo().getC_NAME());
					deployServerInfo.setRpcConfig(rpcConfig);
					if (tmpInfo.getSsoInfo() != null) {
						SSOInfo ssoInfo = DeployConfigUtil.cloneObject(SSOInfo.class, tmpInfo.getSsoInfo());
						ssoInfo.setSsoClientUrl(deployServerInfo.getC_IP() + ":" + deployServerInfo.getN_PORT());
						deployServerInfo.setSsoInfo(ssoInfo);
					}
					break;
				}
			}
			// The entry must join the live config before deployInternal runs, because that method
			// looks the entry up by code in the context config to record the restart time and way.
			DeployContext.getInstance().getConfig().getDeployServerInfoList().add(deployServerInfo);
			// 生成客户端推送配置->推送WAR->部署客户端推送配置->部署客户端重启
			String state = getServerState(deployServerInfo);
			if ("等待启动".equalsIgnoreCase(state)) {
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							deployInternal(deployServerInfo);
						} catch (DeployException e) {
							logger.error("启动失败：" + e.getMessage(), e);
						}
					}
				});
				t.start();
			} else {
				deployServerInfo.setState("服务器信息发生变更，需要重启");
			}
			// A failed save is only logged; the new entry stays in memory and the response still
			// reports success.
			try {
				saveDeployConfig(DeployContext.getInstance().getConfig());
			} catch (DeployException e) {
				logger.error("保存配置失败:" + e.getMessage(), e);
			}
		} catch (Exception e) {
			fillError(dto, "添加产品线失败:" + e.getMessage());
		}
		return dto;
	}

	/**
	 * 为产品线进行服务器的分配
	 * 
	 * @param productLineStr 产品线识别码
	 * @param servers        当前服务器集合，以,号分隔
	 * @param deployInfo     当前行数据
	 * @return
	 */
	@RequestMapping("/addServer")
	@ResponseBody
	public ResultDto addServer(@RequestParam("productLine") String productLineStr, @RequestParam("servers") String servers, @RequestParam("rowData") DeployInfo deployInfo) {
		ResultDto dto = new ResultDto();
		try {
			if (StringUtil.IsNullOrEmpty(productLineStr)) {
				return fillError(dto, "当前产品线为空");
			}
			if (StringUtil.IsNullOrEmpty(servers)) {
				return fillError(dto, "当前产品线[" + productLineStr + "]要分配的服务器信息为空");
			}
			if (deployInfo == null) {
				return fillError(dto, "当前行数据未空");
			}
			// C_REAL_CODE, when present, replaces C_CODE so the row is matched against deploy
			// entries by the real server code.
			if (!StringUtil.IsNullOrEmpty(deployInfo.getC_REAL_CODE())) {
				deployInfo.setC_CODE(deployInfo.getC_REAL_CODE());
			}
			ProductLine line = ProductLine.valueOf(productLineStr);
			DeployServerInfo oldDeployServerInfo = null;
			// 首先从部署服务器管理中，进行已经存在到达该产品线的服务器进行查找
			List<DeployServerInfo> deployServerInfoList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
			// 所有部署服务器，以及已包含该产品线的部署服务器
			Map<String, DeployServerInfo> allDeployServerMap = new HashMap<String, DeployServerInfo>();
			Map<String, DeployServerInfo> oldDeployServerMap = new HashMap<String, DeployServerInfo>();
			// One pass builds all entries by code and the entries already carrying the line. It
			// also finds the row's own entry, the last case-insensitive match; that entry is the
			// template for servers not yet deployed.
			for (DeployServerInfo deployServerInfo : deployServerInfoList) {
				if (deployServerInfo.getProductLineList().contains(line)) {
					oldDeployServerMap.put(deployServerInfo.getC_SERVER_CODE(), deployServerInfo);
				}
				allDeployServerMap.put(deployServerInfo.getC_SERVER_CODE(), deployServerInfo);
				if (deployServerInfo.getC_SERVER_CODE().equalsIgnoreCase(deployInfo.getC_CODE())) {
					oldDeployServerInfo = deployServerInfo;
				}
			}
			// 曾经配置过的所有服务器
			Map<String, ServerInfo> allServerMap = new HashMap<String, ServerInfo>();
			List<ServerInfo> allServerList = serverService.list();
			for (ServerInfo serverInfo : allServerList) {
				allServerMap.put(serverInfo.getC_CODE(), serverInfo);
			}
			boolean isMq = line == ProductLine.MQ;
			Map<String, String> serverCodeMap = new HashMap<String, String>();
			String[] serverArry = servers.split(",");
			// Codes already carrying the line are left alone. For MQ nothing is added, but every
			// submitted code is still recorded, which keeps it from losing the line in the removal
			// pass below.
			for (String serverCode : serverArry) {
				serverCodeMap.put(serverCode, null);
				if (oldDeployServerMap.containsKey(serverCode) || isMq) {
					continue;
				}
				// A server that already has a deploy entry simply gains the line. Its RPC config
				// is not touched here.
				if (allDeployServerMap.containsKey(serverCode)) {
					// 该服务器已经被部署过，只需添加产品线
					allDeployServerMap.get(serverCode).getProductLineList().add(line);
				} else {
					// 该服务器尚未部署，从服务器管理中获取，并复制当前行服务器的DB、MQ、RPC信息
					DeployServerInfo tmpServerInfo = new DeployServerInfo(allServerMap.get(serverCode));
					tmpServerInfo.getProductLineList().add(line);
					tmpServerInfo.setDbInfoList(oldDeployServerInfo.getDbInfoList());
					tmpServerInfo.setMqInfo(oldDeployServerInfo.getMqInfo());
					// 复制RPC配置并重置ip和端口
					String json = JsonUtil.toString(oldDeployServerInfo.getRpcConfig());
					RpcConfig rpcConfig = JsonUtil.toBean(json, RpcConfig.class);
					rpcConfig.setIp(tmpServerInfo.getC_IP());
					rpcConfig.setPort(tmpServerInfo.getN_PORT() + "");
					rpcConfig.setProductLines(tmpServerInfo.getProductLineList());
					rpcConfig.setNodeName(tmpServerInfo.getServerInfo().getC_CODE());
					tmpServerInfo.setRpcConfig(rpcConfig);
					// New entries are only marked as changed and needing a restart; nothing is
					// pushed to the server by this request.
					tmpServerInfo.setState("服务器信息发生变更，需要重启");
					deployServerInfoList.add(tmpServerInfo);
				}
			}
			// 查找相比之前配置，现在如果少的服务器
			for (DeployServerInfo oldDeployServer : oldDeployServerMap.values()) {
				if (!serverCodeMap.containsKey(oldDeployServer.getC_SERVER_CODE())) {
					oldDeployServer.getProductLineList().remove(line);
					if (oldDeployServer.getProductLineList().isEmpty()) {
						Iterator<DeployServerInfo> it = deployServerInfoList.iterator();
						while (it.hasNext()) {
							DeployServerInfo tmpInfo = it.next();
							if (tmpInfo.getC_SERVER_CODE().equalsIgnoreCase(oldDeployServer.getC_SERVER_CODE())) {
								tmpInfo.setState("");
								it.remove();
								break;
							}
						}
					}
				}
			}
			try {
				saveDeployConfig(DeployContext.getInstance().getConfig());
			} catch (DeployException e) {
				logger.error("保存部署配置出错", e);
			}
		} catch (Exception e) {
			dto.setStatusCode(500);
			dto.setSuccess(false);
			dto.setMessage("添加服务器失败:" + e.getMessage());
			logger.debug(e.getMessage(), e);
		}
		return dto;
	}

	/**
	 * 调整产品线
	 * 
	 * @param productLinesStr 产品线字符串集合
	 * @param deployInfo      当前行数据
	 * @return
	 */
	@RequestMapping("/ajustPD")
	@ResponseBody
	public ResultDto ajustPD(@RequestParam("productLines") String productLinesStr, @RequestParam("rowData") DeployInfo deployInfo) {
		ResultDto dto = new ResultDto();
		try {
			// A missing row returns an error before anything changes.
			if (deployInfo == null) {
				return fillError(dto, "当前行数据不存在[rowData==null]");
			}
			if (!StringUtil.IsNullOrEmpty(deployInfo.getC_REAL_CODE())) {
				deployInfo.setC_CODE(deployInfo.getC_REAL_CODE());
			}
			DeployServerInfo oldDeployServerInfo = null;
			List<DeployServerInfo> deployServerInfoList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
			// There is no break, so when several entries match the code case-insensitively the
			// last one is adjusted.
			for (DeployServerInfo deployServerInfo : deployServerInfoList) {
				if (deployServerInfo.getC_SERVER_CODE().equalsIgnoreCase(deployInfo.getC_CODE())) {
					oldDeployServerInfo = deployServerInfo;
				}
			}
			if (oldDeployServerInfo == null) {
				return fillError(dto, "未找到[" + deployInfo.getC_CODE() + "]对应的部署服务器信息");
			}
			List<ProductLine> lines = new ArrayList<ProductLine>();
			// An empty string yields an empty list, which removes the entry from the deploy list
			// below.
			if (!StringUtil.IsNullOrEmpty(productLinesStr)) {
				String[] pdLineArry = productLinesStr.split(",");
				for (String pdLine : pdLineArry) {
					ProductLine line = ProductLine.valueOf(pdLine);
					lines.add(line);
				}
			}
			if (oldDeployServerInfo != null) {
				// The submitted list replaces the entry's lines, and the RPC config gets the same
				// list object, so the next generated rpc.xml lists the new lines.
				oldDeployServerInfo.setProductLineList(lines);
				if (oldDeployServerInfo.getRpcConfig() != null) {
					oldDeployServerInfo.getRpcConfig().setProductLines(lines);
				}
				if (oldDeployServerInfo.getProductLineList().isEmpty()) {
					Iterator<DeployServerInfo> it = deployServerInfoList.iterator();
					while (it.hasNext()) {
						DeployServerInfo tmpInfo = it.next();
						if (tmpInfo.getC_SERVER_CODE().equalsIgnoreCase(deployInfo.getC_CODE())) {
							tmpInfo.setState("");
							it.remove();
							break;
						}
					}
				} else {
					// The bundle check runs only for a non-empty list; on any failure the method
					// returns the combined message before the deploy and the save.
					StringBuilder errorB = new StringBuilder();
					for (ProductLine line : lines) {
						String result = BundleOperUtil.getInstance().checkNoCache(line);
						if (!StringUtil.IsNullOrEmpty(result)) {
							errorB.append("产品线" + line.name() + "[" + line.getValue() + "]" + result + "<br>");
						}
					}
					if (errorB.length() > 0) {
						return fillError(dto, errorB.toString());
					}
					// 生成客户端推送配置->推送WAR->部署客户端推送配置->部署客户端重启
					String state = getServerState(oldDeployServerInfo);
					if ("等待启动".equalsIgnoreCase(state)) {
						// The anonymous Runnable can only capture an effectively final local, so
						// the entry is copied into one.
						DeployServerInfo tmpDeployServerInfo = oldDeployServerInfo;
						Thread t = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									deployInternal(tmpDeployServerInfo);
								} catch (DeployException e) {
									logger.error("启动失败：" + e.getMessage(), e);
								}
							}
						});
						t.start();
					} else {
						oldDeployServerInfo.setState("当前服务器信息发生变更，需要重启");
					}
				}
			}
			try {
				saveDeployConfig(DeployContext.getInstance().getConfig());
			} catch (DeployException e) {
				logger.error("保存配置失败：" + e.getMessage(), e);
			}
		} catch (Exception e) {
			fillError(dto, "调整产品线失败:" + e.getMessage());
		}
		return dto;
	}

	/**
	 * 是否允许参数前端部署
	 * 
	 * @param req
	 * @param serverAddr 服务器地址，ip:port
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/canStart")
	public String canStart(HttpServletRequest req, @RequestParam("serverAddr") String serverAddr) {
		// Always answers "false". When serverAddr equals a deploy entry's "ip:port" ignoring case,
		// e.g. host h and port 8080 give "h:8080", a thread waits one second and then runs
		// deployInternal for that entry. Only the first match is used, and failures are only
		// logged.
		boolean flag = false;
		if (!StringUtil.IsNullOrEmpty(serverAddr)) {
			if (DeployContext.getInstance().getConfig() != null) {
				List<DeployServerInfo> infoList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
				for (final DeployServerInfo info : infoList) {
					if (serverAddr.equalsIgnoreCase(info.getC_IP() + ":" + info.getN_PORT())) {
						flag = false;
						Thread t = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000l);
									deployInternal(info);
								} catch (DeployException e) {
									logger.error("部署失败：" + e.getMessage(), e);
								} catch (InterruptedException e) {
									logger.error(e.getMessage(), e);
								}
							}
						});
						t.start();
						break;
					}
				}
			}
		}
		return String.valueOf(flag);
	}

	/**
	 * 添加服务器信息
	 * 
	 * @return
	 */
	@RequestMapping("/addserverinfo")
	public ResultDto addserverinfo() {
		return new ResultDto();
	}

	/**
	 * 结束灰度期
	 * 
	 * @param serverCode
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/stopGray")
	public ResultDto stopGray(@RequestParam("serverCode") String serverCode) {
		ResultDto dto = new ResultDto();
		try {
			// An unknown code makes dsi null, and the exception is turned into the generic failure
			// message below.
			DeployServerInfo dsi = DeployContext.getInstance().getConfig().getDeployServerInfoByCode(serverCode);
			// The bundle service stops the gray state for every product line of the server first,
			// before the node is contacted and whatever the node then answers.
			if (CollectionUtils.isNotEmpty(dsi.getProductLineList())) {
				for (ProductLine pl : dsi.getProductLineList()) {
					bundleService.stopGray(serverCode, pl);
				}
			}
			// The node is told gray=false with an empty ip range through its /grayInfo endpoint
			// under the server's context path, with a timeout of 1000 as HttpRequester interprets
			// it.
			GrayRouteParam param = new GrayRouteParam();
			param.setGray(false);
			param.setIpRange(new HashMap<>());
			param.setNodeIp(dsi.getC_IP());
			param.setNodePort(dsi.getN_PORT());
			String urlToTargetServer = "http://" + param.getNodeIp() + ":" + param.getNodePort() + "/" + dsi.getServerInfo().getC_CONTEXT() + "/grayInfo";
			HttpRequester requester = new HttpRequester();
			HttpResponse response = requester.send(JsonUtil.toString(param), urlToTargetServer, 1000);
			String result = response.getContent();
			// Only an exact "success", ignoring case, commits locally: the gray flag and the entry
			// state are cleared and the whole config is saved.
			if ("success".equalsIgnoreCase(result)) {
				// 设置当前节点灰度信息， 保存
				dsi.getGrayRouteInfo().setGray(false);
				dsi.setState("");
				saveDeployConfig(DeployContext.getInstance().getConfig());
			} else {
				fillError(dto, "停止灰度期失败");
			}
		} catch (Exception ex) {
			// Every exception gives the same generic message and is not logged.
			fillError(dto, "停止灰度期失败");
		}
		return dto;
	}

	/**
	 * Returns the gray rules stored on the deploy entry; an unknown code or a lookup failure gives
	 * a generic error.
	 */
	@ResponseBody
	@RequestMapping("/grayInfo")
	public ResultDto grayInfo(@RequestParam("serverCode") String serverCode) {
		ResultDto dto = new ResultDto();
		try {
			DeployServerInfo dsi = DeployContext.getInstance().getConfig().getDeployServerInfoByCode(serverCode);
			GrayRouteInfo grayRouteInfo = dsi.getGrayRouteInfo();
			dto.setData(grayRouteInfo);
		} catch (Exception ex) {
			fillError(dto, "获取服务器灰度规则信息失败");
		}
		return dto;
	}

	/**
	 * synchronized on the controller instance, so concurrent rule saves for any servers run one at
	 * a time.
	 */
	@ResponseBody
	@RequestMapping("/saveGrayInfo")
	public synchronized ResultDto saveGrayInfo(@RequestParam("serverCode") String serverCode,
			@RequestParam("data") String data) {
		ResultDto dto = new ResultDto();
		try {
			// data is a JSON object of objects, each carrying startIp and endIp; e.g.
			// {"r1":{"startIp":"a","endIp":"b"}} gives the range map {a=b}. Outer keys are
			// ignored, and two rows with the same startIp keep only the later endIp.
			Map<String, Map<String, String>> dataMap = JsonUtil.toBeanByTypeRefrence(data, new TypeReference<Map<String, Map<String, String>>>() {
			});
			// A null or empty map sends nothing, saves nothing and still reports success.
			if (MapUtils.isNotEmpty(dataMap)) {
				GrayRouteParam param = new GrayRouteParam();
				param.setGray(true);
				Map<String, String> ipRange = new HashMap<String, String>();
				for (Map.Entry<String, Map<String, String>> entry : dataMap.entrySet()) {
					ipRange.put(entry.getValue().get("startIp"), entry.getValue().get("endIp"));
				}
				param.setIpRange(ipRange);
				DeployServerInfo dsi = DeployContext.getInstance().getConfig().getDeployServerInfoByCode(serverCode);
				param.setNodeIp(dsi.getC_IP());
				param.setNodePort(dsi.getN_PORT());
				String urlToTargetServer = "http://" + param.getNodeIp() + ":" + param.getNodePort() + "/" + dsi.getServerInfo().getC_CONTEXT() + "/grayInfo";
				HttpRequester requester = new HttpRequester();
				HttpResponse response = requester.send(JsonUtil.toString(param), urlToTargetServer, 1000);
				String result = response.getContent();
				// On "success" a new GrayRouteInfo, built from the sent ranges and the param's
				// user codes, replaces the stored one. The config is then saved through
				// DeployContext directly.
				if (("success").equalsIgnoreCase(result)) {
					GrayRouteInfo grayRouteInfo = new GrayRouteInfo();
					grayRouteInfo.setGray(true);
					Set<String> userCodeSet = new HashSet<String>();
					userCodeSet.addAll(param.getUserCodes());
					grayRouteInfo.setGrayUserCodes(userCodeSet);
					grayRouteInfo.setIpRange(param.getIpRange());
					dsi.setGrayRouteInfo(grayRouteInfo);
					DeployContext.getInstance().saveConfig(DeployContext.getInstance().getConfig());
				} else {
					fillError(dto, "保存服务器灰度规则信息失败");
				}
			}
		} catch (Exception ex) {
			fillError(dto, "保存服务器灰度规则信息失败");
		}
		return dto;
	}

	/**
	 * 对部署了FAST的服务器调用初始化
	 * 
	 * @return
	 */
	@ResponseBody
	@RequestMapping("initClientUpdate")
	public ResultDto initClientUpdate() {
		ResultDto dto = new ResultDto();
		try {
			// Deploy entries with a null product-line list are skipped. The FAST entries are
			// passed to callInit, whose body is empty, so the call currently has no effect.
			if (DeployContext.getInstance().getConfig() != null) {
				List<DeployServerInfo> fastDeployServerInfoList = new ArrayList<DeployServerInfo>();
				for (DeployServerInfo serverInfo : DeployContext.getInstance().getConfig().getDeployServerInfoList()) {
					if (serverInfo.getProductLineList() != null) {
						if (serverInfo.getProductLineList().contains(ProductLine.FAST)) {
							fastDeployServerInfoList.add(serverInfo);
						}
					}
				}
				callInit(fastDeployServerInfoList);
			}
		} catch (Exception e) {
			fillError(dto, e.getMessage());
			logger.debug(e.getMessage(), e);
		}
		return dto;
	}

	/**
	 * devops执行是否执行完成
	 * 
	 * @param installId devops自动构建的标识
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/install/isComplete")
	public ResultDto devOpsIsComplete(@RequestParam("installId") String installId) {
		ResultDto dto = new ResultDto();
		// The flag for an install id is set false when devOpsReady queues it and true when
		// batchRestart runs with that id and ends.
		dto.put("completed", DeployContext.getInstance().isDevopsComplete(installId));
		return dto;
	}

	/**
	 * 进行devops的部署前提检查准备工作
	 * 
	 * @param path war所在的目录
	 * @param wars 要部署的war名称，以,号分隔
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/install")
	public ResultDto devOpsReady(@RequestParam("path") String path, @RequestParam("wars") String wars) {
		ResultDto dto = new ResultDto();
		try {
			// The deploy way is set to "devops" first. deployInternal and saveDeployConfig read it
			// to record the restart way as automatic, and the batchRestart worker sets it back to
			// "manual" when it ends.
			DeployContext.getInstance().setDeployWay("devops");
			if (logger.isDebugEnabled()) {
				logger.debug("收到自动构建的部署请求:" + path);
			}

			if (StringUtil.IsNullOrEmpty(path)) {
				return fillError(dto, "请求参数中未包含path信息");
			}
			if (DeployContext.getInstance().getConfig() == null) {
				return fillError(dto, "当前部署中心未初始化,请先初始化后再试");
			}
			// path must be an existing directory on the deployment center's own file system; wars
			// are looked up inside it.
			File dir = new File(path);
			if (!dir.exists() || !dir.isDirectory()) {
				return fillError(dto, "路径" + path + "不存在或者不是目录");
			}
			List<DeployTaskMeta> metaList = new ArrayList<DeployTaskMeta>();
			// With a war list, each name ending in ".war" that exists as a file in the directory
			// becomes a task, and other names are skipped silently. Without a list, every .war
			// file directly in the directory is used.
			if (!StringUtil.IsNullOrEmpty(wars)) {
				String[] warArray = wars.split(",");
				for (String warName : warArray) {
					if (warName.endsWith(".war")) {
						File warFile = new File(dir, warName);
						if (warFile.exists() && warFile.isFile()) {
							addMeta2List(metaList, warName, path);
						} else {
							logger.debug("war[" + warName + "]在路径[" + path + "]不存在，跳过任务");
						}
					}
				}
			} else {
				File[] files = dir.listFiles();
				for (File file : files) {
					if (file.isFile()) {
						if (file.getName().endsWith(".war")) {
							String warName = file.getName();
							addMeta2List(metaList, warName, path);
						}
					}
				}
			}
			// All tasks share one install id "devops-" plus a random UUID. It is marked not
			// complete before the tasks are queued, so isComplete polling returns false from the
			// start. No id is returned when no war qualified.
			if (!metaList.isEmpty()) {
				String installId = "devops-" + UUID.randomUUID().toString();
				dto.put("installId", installId);
				DeployContext.getInstance().setDevopsStarted(installId, false);
				for (DeployTaskMeta meta : metaList) {
					meta.setInstallId(installId);
				}
				DevOpsTask.getTaskInstance().addTaskMeta(metaList);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// The failure carries the full stack trace through the base class's three-argument
			// fillError as well as the message.
			fillError(dto, e.getMessage(), ExceptionUtils.getFullStackTrace(e));
		}
		return dto;
	}

	/**
	 * 添加任务信息到列表中
	 * 
	 * @param metaList List<DeployTaskMeta> devops任务的集合
	 * @param warName  String war包的名字
	 * @param path     String war的路径
	 */
	private void addMeta2List(List<DeployTaskMeta> metaList, String warName, String path) {
		// The war name is split on underscores and each part parsed as a product line. The last
		// part keeps the ".war" suffix; e.g. "p1_FAST_x.war" tries "p1", "FAST" and "x.war", and
		// every part ProductLineUtil recognises becomes a line.
		List<ProductLine> lines = new ArrayList<ProductLine>();
		String[] warNameArray = warName.split("_");
		for (String mayPD : warNameArray) {
			ProductLine line = ProductLineUtil.parseLine(mayPD);
			if (line != null) {
				lines.add(line);
			}
		}
		// A war with no recognised line is skipped with a debug log, since without a line it
		// cannot be matched to servers.
		if (!lines.isEmpty()) {
			DeployTaskMeta meta = new DeployTaskMeta();
			meta.setPath(path);
			meta.setWarName(warName);
			meta.setLineList(lines);
			metaList.add(meta);
		} else {
			logger.debug("war[" + warName + "]名称上无产品线标识，跳过部署");
		}
	}

	/**
	 * 检查配置文件的时候检查远程服务器的状态
	 * 
	 * @param serverInfo
	 * @return
	 */
	private String getServerStateForCheck(ServerInfo serverInfo) {
		// Returns "true" when the server can be checked, otherwise a message. serverCode here is
		// only a display label of name plus ip:port used in those messages.
		String state = "true";
		String serverCode = serverInfo.getC_NAME() + "[" + serverInfo.getC_IP() + ":" + serverInfo.getN_PORT() + "]";
		if (!NetUtil.test(serverInfo.getC_IP(), serverInfo.getN_PORT())) {
			// With the port closed and ssh settings complete, an empty client war is pushed and
			// started. Any reply other than "true" falls through and is returned as the state.
			if (serverInfo.isSshCfgComplete()) {
				state = pushEmptyClientWarAndStart(serverInfo);
				if ("true".equals(state)) {
					int waitTime = 0;
					// 等待tomcat启动，最多等待50秒
					while (!NetUtil.test(serverInfo.getC_IP(), serverInfo.getN_PORT())) {
						try {
							TimeUnit.SECONDS.sleep(5);
						} catch (InterruptedException e) {
							// The interrupt flag is restored and the polling simply continues.
							Thread.currentThread().interrupt();
						}
						waitTime++;
						// The port is tested, then the loop sleeps 5 s and counts. After the tenth
						// sleep it leaves without a final test, so a count of 10 always reports
						// the 50-second timeout.
						if (waitTime >= 10) {
							break;
						}
					}
					if (waitTime >= 10) {
						// 50秒后，服务器依然未启动，进行提示
						state = "服务器" + serverCode + ",已经发送重启命令，但是在50秒内没有启动成功";
					}
					return state;
				}
			} else {
				state = "服务器" + serverCode + "无法联通：" + serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
			}
		} else {
			// With the port open, only the waiting-to-start reply counts as checkable; any other
			// reply is reported with its value, and a failed call usually means tomcat runs
			// without the client.
			String url = DeployURLUtil.getBaseUrl(serverInfo) + "/getState";
			try {
				String retStr = NetUtil.sendGet(url, 15000);
				if (!"等待启动".equalsIgnoreCase(retStr)) {
					// 非等待启动状态，提示检查
					state = "服务器" + serverCode + "状态非等待部署状态[为" + retStr + "]，请检查";
				}
			} catch (Exception e) {
				state = "服务器检测失败，【情况为tomcat已经启动，但是没有桩程序，建议不要手工启动空的tomcat】：" + e.getMessage();
			}
		}
		return state;
	}

	/**
	 * 推送空的客户端war并启动
	 * 
	 * @param serverInfo
	 * @return
	 */
	private synchronized String pushEmptyClientWarAndStart(ServerInfo serverInfo) {
		// synchronized on the controller, so at most one empty-war push runs at a time across all
		// servers and requests.
		return deployService.pushEmptyClientWarAndStart(serverInfo);
	}

	/**
	 * 获取构建部署消息
	 * 
	 * @param id           int 构建的id
	 * @param serverInfo   DeployServerInfo 部署的服务器信息
	 * @param deployType   DeployType 部署的类型信息
	 * @param line         ProductLine 产品线信息
	 * @param state        String 服务器的状态信息
	 * @return DeployInfo 构建的部署消息
	 */
	private DeployInfo buildDeployInfo(int id, DeployServerInfo serverInfo, DeployType deployType, ProductLine line, String state) {
		// Builds one table row for a single product line. C_PD_LINE holds the line's constant
		// name, which list() later uses to look up the gray mode. The group label is the line's
		// value followed by the product-line suffix.
		DeployInfo info = new DeployInfo();
		info.setId(id + "");
		info.setC_CODE(serverInfo.getC_SERVER_CODE());
		info.setC_REAL_CODE(serverInfo.getC_SERVER_CODE());
		info.setC_NAME(serverInfo.getServerInfo().getC_NAME());
		info.setC_IP(serverInfo.getC_IP());
		info.setN_PORT(serverInfo.getN_PORT());
		info.setC_PRODUCTLINES(CommonUtil.enum2String(serverInfo.getProductLineList()));
		info.setC_STATE(state);
		info.setC_GROUP_PD(line.getValue() + "产品线");
		info.setC_PD_LINE(line.name());
		info.setDeployType(deployType.name());
		info.setC_CONTEXT(serverInfo.getServerInfo().getC_CONTEXT());
		info.setC_LATESTDRESTARTWAY(serverInfo.getServerInfo().getC_LATESTDRESTARTWAY());
		info.setC_LATESTRESTARTTIME(serverInfo.getServerInfo().getC_LATESTRESTARTTIME());
		return info;
	}

	/**
	 * 构造DeployInfo信息，用于DeployInfo集合页面显示信息的展示
	 * 
	 * @param id         int 当前服务器信息在列表中的id
	 * @param serverInfo DeployServerInfo 当前服务器信息
	 * @param deployType DeployType 当前部署类型
	 * @param pdGroup    String 产品线类型
	 * @param state      String 当前服务的状态信息
	 * @return 构造后的DeployInfo信息
	 */
	private DeployInfo buildDeployInfo(int id, DeployServerInfo serverInfo, DeployType deployType, String pdGroup, String state) {
		// Same row as the per-line variant, but with a free group label and an empty C_PD_LINE, so
		// list() assigns no gray mode to it.
		DeployInfo info = new DeployInfo();
		info.setId(id + "");
		info.setC_REAL_CODE(serverInfo.getC_SERVER_CODE());
		info.setC_CODE(serverInfo.getC_SERVER_CODE());
		info.setC_NAME(serverInfo.getServerInfo().getC_NAME());
		info.setC_IP(serverInfo.getC_IP());
		info.setN_PORT(serverInfo.getN_PORT());
		info.setC_PRODUCTLINES(CommonUtil.enum2String(serverInfo.getProductLineList()));
		info.setC_STATE(state);
		info.setC_GROUP_PD(pdGroup + "产品线");
		info.setC_PD_LINE("");
		info.setDeployType(deployType.name());
		info.setC_CONTEXT(serverInfo.getServerInfo().getC_CONTEXT());
		info.setC_LATESTDRESTARTWAY(serverInfo.getServerInfo().getC_LATESTDRESTARTWAY());
		info.setC_LATESTRESTARTTIME(serverInfo.getServerInfo().getC_LATESTRESTARTTIME());
		return info;
	}

	/**
	 * 构造DeployInfo信息，用于DeployInfo集合页面显示信息的展示
	 * 
	 * @param id         int 当前服务器信息在列表中的id
	 * @param serverInfo ServerInfo 当前服务器信息
	 * @param deployType DeployType 当前部署类型
	 * @param pdGroup    String 产品线类型
	 * @param state      String 当前服务的状态信息
	 * @return 构造后的DeployInfo信息
	 */
	private DeployInfo buildDeployInfo(int id, ServerInfo serverInfo, DeployType deployType, String pdGroup, String state) {
		// Row for a server without a deploy entry: no product lines, context or restart info, and
		// the group text is used as given.
		DeployInfo info = new DeployInfo();
		info.setId(id + "");
		info.setC_CODE(serverInfo.getC_CODE());
		info.setC_REAL_CODE(serverInfo.getC_CODE());
		info.setC_NAME(serverInfo.getC_NAME());
		info.setC_IP(serverInfo.getC_IP());
		info.setN_PORT(serverInfo.getN_PORT());
		info.setC_PRODUCTLINES("");
		info.setC_STATE(state);
		info.setC_GROUP_PD(pdGroup);
		info.setC_PD_LINE("");
		info.setDeployType(deployType.name());
		return info;
	}

	/**
	 * 获取服务器活跃状况
	 * 
	 * @param deployServerInfo DeployServerInfo 服务器信息
	 * @return
	 */
	private String getServerState(DeployServerInfo deployServerInfo) {
		// The not-started message stays when the TCP test fails. A reachable server with a message
		// in the context's start-state map for "ip:port", written when a distribution start fails,
		// returns that message without a live query.
		String state = "无法连接，服务器未启动";
		String key = deployServerInfo.getC_IP() + ":" + deployServerInfo.getN_PORT();
		if (NetUtil.test(deployServerInfo.getC_IP(), deployServerInfo.getN_PORT())) {
			// The start-state map is read under the DeployContext monitor, the same lock
			// saveDeployConfig holds while rebuilding the config.
			synchronized (DeployContext.getInstance()) {
				if (DeployContext.getInstance().getDeloyStartState().containsKey(key)) {
					state = DeployContext.getInstance().getDeloyStartState().get(key);
					return state;
				}
			}
			String url = DeployURLUtil.getBaseUrl(deployServerInfo) + "/getState";
			try {
				// /getState is called with a 15000 ms timeout; errors become the "获取失败" prefix
				// that callers test with startsWith to treat the server as down.
				state = NetUtil.sendGet(url, 15000);
			} catch (Exception e) {
				state = "获取失败：" + e.getMessage();
			}
		}
		return state;
	}

	/**
	 * 获取服务器活跃状况
	 * 
	 * @param deployServerInfo ServerInfo 服务器信息
	 * @return
	 */
	private String getServerState(ServerInfo deployServerInfo) {
		// Variant for plain server records: it has no start-state lookup and always queries
		// /getState when the port is open.
		String state = "无法连接，服务器未启动";
		if (NetUtil.test(deployServerInfo.getC_IP(), deployServerInfo.getN_PORT())) {
			String url = DeployURLUtil.getBaseUrl(deployServerInfo) + "/getState";
			try {
				state = NetUtil.sendGet(url, 15000);

				// 返回内容过长时提示检查部署组件
				if (state.length() > 200) {
					state = "获取失败:请检查服务器是否放置最新的com.yss.uco.deployment组件";
				}

			} catch (Exception e) {
				state = "获取失败：" + e.getMessage();
			}
		}
		return state;
	}

	/**
	 * 获取post传输的数据
	 * 
	 * @param obj 部署实体
	 * @return 部署数据
	 */
	private Map<String, String> getPostData(Object obj) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("data", JsonUtil.toString(obj));
		return data;
	}

	/**
	 * 错误信息填充
	 * 
	 * @param dto ResultDto 结果集
	 * @param msg 错误信息
	 * @return 结果集
	 */
	@Override
	protected ResultDto fillError(ResultDto dto, String msg) {
		// Marks the result failed with status 500 and the message, and returns the same dto so
		// callers can return it directly.
		dto.setSuccess(false);
		dto.setStatusCode(500);
		dto.setMessage(msg);
		return dto;
	}

	/**
	 * 为实体内对象设置部署的优先级,这里作为启动参考的依据
	 * 
	 * @param deployServerInfoList 部署信息
	 */
	private void setOrder(List<DeployServerInfo> deployServerInfoList) {
		// Ranks each entry by the first matching rule: MQ 0, FAST 1, BASEINFO, PRODUCTINFO or
		// SECINFO 2, AUTOMATIC 3, anything else 4. An entry with both FAST and MQ gets 0.
		// batchRestart sorts right after this call using DeployServerInfo's natural ordering.
		if (deployServerInfoList != null) {
			for (DeployServerInfo info : deployServerInfoList) {
				if (info.getProductLineList().contains(ProductLine.MQ)) {
					info.setOrder(0);
				} else if (info.getProductLineList().contains(ProductLine.FAST)) {
					info.setOrder(1);
				} else if (info.getProductLineList().contains(ProductLine.BASEINFO)
						|| info.getProductLineList().contains(ProductLine.PRODUCTINFO)
						|| info.getProductLineList().contains(ProductLine.SECINFO)) {
					info.setOrder(2);
				} else if (info.getProductLineList().contains(ProductLine.AUTOMATIC)) {
					info.setOrder(3);
				} else {
					info.setOrder(4);
				}
			}
		}
	}

	/**
	 * 批量重启，单个服务器出错时继续进行其他服务器的重启，重启命令超时或FAST和公共组件服务器启动超时则停止
	 * 
	 * @param serverCodeList 要重启的服务器的代码
	 * @param installId      devops自动构建的标识
	 * @return 结果集
	 */
	@ResponseBody
	@RequestMapping("/batchRestart")
	public ResultDto batchRestart(@RequestParam("data") @GenericParameterType(String.class) List<String> serverCodeList, String installId) {
		if (serverService == null) {
			serverService = new ServerServiceImpl();
		}
		ResultDto dto = new ResultDto();
		try {
			// Claims the BATCH_RESTART slot. From here each early return and the catch release it;
			// once the worker starts, only the worker's finally releases it, after the last
			// server.
			if (!checkOper(OperState.BATCH_RESTART, dto)) {
				return dto;
			}
			if (serverCodeList == null || serverCodeList.isEmpty()) {
				releaseOperState();
				return fillError(dto, "要重启的服务器代码集合为空");
			}
			Map<String, String> codeMap = new HashMap<String, String>();
			// Devops restarts skip this check. Manual batches are rejected as a whole if any
			// server has a gray file without its gray flag.
			if (!DeployContext.getInstance().getDeployWay().equals("devops")) {
				// 根据灰度期标识进行方法拦截，禁止灰度期服务器重启
				for (String code : serverCodeList) {
					if (BundleFileUtil.isGrayFileExists(code) && !BundleFileUtil.isGray(code)) {
						releaseOperState();
						return fillError(dto, "要重启的服务器中包含已经进行过灰度部署但没有维护灰度规则列表的服务器，请对该服务器进行【退出灰度期】或【灰度规则】操作");
					}
				}
			}

			for (String code : serverCodeList) {
				codeMap.put(code, "");
			}
			if (DeployContext.getInstance().getConfig() != null) {
				List<DeployServerInfo> deployServerInfoList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
				if (deployServerInfoList != null) {
					final List<DeployServerInfo> needRestartList = new ArrayList<DeployServerInfo>();
					for (DeployServerInfo deployServerInfo : deployServerInfoList) {
						// Servers with a gray file but no gray flag are silently left out; on the
						// manual path they were already rejected, so this only matters for devops
						// batches.
						if (codeMap.containsKey(deployServerInfo.getC_SERVER_CODE())) {
							// 灰度期内服务器不可进行批量重启动作
							if (BundleFileUtil.isGrayFileExists(deployServerInfo.getC_SERVER_CODE())) {

								if (!BundleFileUtil.isGray(deployServerInfo.getC_SERVER_CODE())) {
									continue;
								}

							}
							// The waiting state is written before the worker starts so the list
							// page shows the queued servers at once.
							deployServerInfo.setState("等待被重启...");
							needRestartList.add(deployServerInfo);
						}
					}
					if (!needRestartList.isEmpty()) {
						// 执行启动操作
						logger.debug("开始执行批量重启操作");
						setOrder(needRestartList);
						Collections.sort(needRestartList);
						Thread t = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									for (DeployServerInfo server2start : needRestartList) {
										try {
											long timeBegin = System.currentTimeMillis();
											logger.debug("开始重启服务器：" + server2start.getC_SERVER_CODE());
											if (server2start != null) {
												// stateOld为执行前的状态
												String stateOld = getServerState(server2start);
												// The restart endpoint is called directly and its
												// ResultDto is discarded; its own checks, including
												// the ssh start for a down server, still run.
												restart(server2start.getC_SERVER_CODE());
												logger.debug("已经发送重启命令：" + server2start.getC_SERVER_CODE());
												server2start.setState("已发送重启命令");
												int waitCount = 0;
												boolean isRestarted = false;
												while (true) {
													// Polls at most 10 times, 5 s apart, about 50 s. If
													// the state never changes, the whole batch stops and
													// the remaining servers are not restarted.
													if (waitCount++ >= 10) {
														break;
													}
													logger.debug("等待重启命令生效：" + server2start.getC_SERVER_CODE() + "次数：" + waitCount);
													String state = getServerState(server2start);
													// 前后状态是否一致，不一致则算成重启命令生效
													if (!state.equalsIgnoreCase(stateOld)) {
														isRestarted = true;
														break;
													}
													TimeUnit.SECONDS.sleep(5);
												}
												if (!isRestarted) {
													logger.debug("重启命令超时：" + server2start.getC_SERVER_CODE() + "等待次数：" + waitCount);
													server2start.setState("重启超时（50秒），请重新执行批量重启");
													return;
												} else {
													logger.debug("重启命令生效：" + server2start.getC_SERVER_CODE() + "等待次数：" + waitCount);
													server2start.setState("开始重启");
													server2start.setState("");
													waitCount = 0;
													boolean focusBreak = false;
													boolean failBreak = false;
													// Polls every 5 s until the client reports exactly
													// the finished state. For servers without FAST, MQ,
													// AUTOMATIC, BASEINFO, SECINFO or PRODUCTINFO, more
													// than 60 polls, about five minutes, or a state
													// containing "失败" moves on to the next server.
													while (true) {
														waitCount++;
														logger.debug("等待重启完成：" + server2start.getC_SERVER_CODE() + "等待次数：" + waitCount);
														String stateTrue = getServerState(server2start);
														if ("启动完成".equals(stateTrue)) {
															break;
														}
														if (!server2start.getProductLineList().contains(ProductLine.FAST)
																&& !server2start.getProductLineList().contains(ProductLine.MQ)
																&& !server2start.getProductLineList().contains(ProductLine.AUTOMATIC) &&
																!server2start.getProductLineList().contains(ProductLine.BASEINFO) && !server2start.getProductLineList().contains(ProductLine.SECINFO) && !server2start.getProductLineList().contains(ProductLine.PRODUCTINFO)) {
															// 不是FAST和消息总线服务器，等待其启动成功，如果启动失败，则跳出等待，让后续服务器可以继续启动
															if (waitCount > 60) {
																logger.info("服务器：{}，启动超时3分钟，不是FAST或公共组件，跳出等待让后续服务器可以继续启动", server2start.getC_SERVER_CODE());
																focusBreak = true;
																break;
															}
															if (stateTrue.contains("失败")) {
																logger.info("服务器：{}，启动失败，不是FAST或公共组件，跳出等待让后续服务器可以继续启动", server2start.getC_SERVER_CODE());
																failBreak = true;
																break;
															}
														} else if (waitCount > 60) {
															// FAST和公共组件服务器启动超时则停止批量重启
															server2start.setState("启动超时，请重新执行批量重启");
															return;
														}
														TimeUnit.SECONDS.sleep(5);
													}
													long timeEnd = System.currentTimeMillis();
													if (!failBreak && !focusBreak)
														logger.debug("重启完成：" + server2start.getC_SERVER_CODE() + "等待次数：" + waitCount + "，最终耗时：" + (timeEnd - timeBegin) + "ms");
												}
											}
										} catch (Exception ex) {
											// An exception for one server is logged and the loop
											// continues with the next one.
											logger.error("重启服务器：" + server2start.getC_SERVER_CODE() + "失败,其他服务器将继续重启", ex);
										}
									}
								} catch (Exception ex) {
									logger.error("批量重启失败", ex);
								} finally {
									// Whatever happened, the deploy way returns to manual, the
									// operation slot is released and the install id, if given, is
									// marked complete.
									if (DeployContext.getInstance().getDeployWay().equals("devops")) {
										DeployContext.getInstance().setDeployWay("manual");
									}
									releaseOperState();
									if (StringUtils.isNotBlank(installId))
										DeployContext.getInstance().setDevopsStarted(installId, true);
								}
							}
						}, "YSS-DEPLOYCENTER-BATCHER-RESTARTER");
						t.start();
					} else {
						releaseOperState();
					}
				}
			} else {
				releaseOperState();
			}
		} catch (Throwable e) {
			releaseOperState();
		}
		return dto;
	}

	/**
	 * Clears the global operation slot that checkOper fills; it does not check which operation set
	 * it.
	 */
	private void releaseOperState() {
		DeployContext.getInstance().setOperState(null);
	}

	/**
	 * 检查当前是否允许执行
	 * 
	 * @param state 操作类型
	 * @param dto   结果集合
	 * @return 是否允许执行
	 */
	private boolean checkOper(OperState state, ResultDto dto) {
		// Test-and-set under the OperState class lock: only a caller that finds the slot empty
		// gets true and installs its state. Others get false, with dto holding the current
		// operation and a busy message.
		boolean flag = true;
		synchronized (OperState.class) {
			if (DeployContext.getInstance().getOperState() == null) {
				// 可以进行操作
				flag = true;
				DeployContext.getInstance().setOperState(state);
			} else {
				flag = false;
				dto.setData(DeployContext.getInstance().getOperState());
				fillError(dto, "当前正在进行" + DeployContext.getInstance().getOperState() + "操作，请稍后再试");
			}
		}
		return flag;
	}

	/**
	 * 启动配置文件分布式配置方式部署
	 * 
	 * @param deployConfig
	 * @throws DeployException
	 */
	private void deploy4Distribution(DeployConfig deployConfig) throws DeployException {
		// 设置为批量启动操作
		DeployContext.getInstance().setOperState(OperState.BATCH_START);
		// The BATCH_START slot is set without checkOper, so this proceeds even while another
		// operation holds it. It is released at the end of the start thread, or in the catch if
		// setup fails.
		try {
			List<DeployServerInfo> deployServerInfoList = DeployConfigUtil.config2DeployServerInfo4Distribution(deployConfig);
			logger.debug("开始进行分布式部署服务器的部署与重启，来自分布式部署中心初始化触发，配置信息为：" + JsonUtil.toString(deployServerInfoList));
			// 根据启动级别进行排序，便于按正确的顺序启动
			Collections.sort(deployServerInfoList);
			final Map<Integer, List<DeployServerInfo>> map = new LinkedHashMap<Integer, List<DeployServerInfo>>();
			// FAST entries are collected for callInit once every level has started.
			final List<DeployServerInfo> fastDeployServerInfo = new ArrayList<DeployServerInfo>();
			for (DeployServerInfo serverInfo : deployServerInfoList) {
				if (serverInfo.getProductLineList().contains(ProductLine.FAST)) {
					fastDeployServerInfo.add(serverInfo);
				}
				if (map.containsKey(serverInfo.getOrder())) {
					map.get(serverInfo.getOrder()).add(serverInfo);
				} else {
					List<DeployServerInfo> serverList = new ArrayList<DeployServerInfo>();
					serverList.add(serverInfo);
					map.put(serverInfo.getOrder(), serverList);
				}
			}
			logger.debug("开始进行分布式部署服务器的部署与重启，来自分布式部署中心初始化触发，启动顺序为：");
			for (Map.Entry<Integer, List<DeployServerInfo>> mapTemp : map.entrySet()) {
				String startServerInfo = "";
				if (mapTemp.getValue() != null) {
					for (DeployServerInfo dsi : mapTemp.getValue()) {
						startServerInfo = startServerInfo + dsi.getC_SERVER_CODE() + "---->" + dsi.getC_IP() + ":" + dsi.getN_PORT() + "#";
					}
				}
				logger.debug("启动级别:" + mapTemp.getKey() + "，启动服务器：" + startServerInfo);
			}
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					Thread.currentThread().setName("FAST-DEPLOY-CENTER-main-start-thread");
					for (int order : map.keySet()) {
						List<DeployServerInfo> serverList = map.get(order);
						String pd = "";
						// 按启动级别依次部署并启动服务器
						logger.info("开始传输启动级别为{}的配置文件，并触发部署客户端的启动", order);
						// Servers in a level are pushed and started one after another. A failure
						// is stored in the start-state map under "ip:port", where getServerState
						// then returns it, so the poller treats that server as handled.
						for (DeployServerInfo deployServerInfo : serverList) {
							try {
								pd = deployServerInfo.getC_SERVER_CODE();
								deployInternal(deployServerInfo);
							} catch (DeployException e) {
								String key = deployServerInfo.getC_IP() + ":" + deployServerInfo.getN_PORT();
								DeployContext.getInstance().getDeloyStartState().put(key, e.getMessage());
								logger.error("部署客户端" + deployServerInfo.getC_SERVER_CODE() + "[" + key + "]启动失败", e);
							}
						}
						// pd ends as the code of the last server in the level and is used only in
						// log messages.
						final String pdFinal = pd;
						logger.info("结束传输启动级别为{}的配置文件，并已经触发部署客户端的启动", order);
						
						
						// The main thread waits on the latch in one-second steps, so the next
						// level starts only after the poller has handled every server of this one.
						final CountDownLatch latch = new CountDownLatch(1);
						final List<DeployServerInfo> tmpList = new ArrayList<DeployServerInfo>();
						tmpList.addAll(serverList);
						Thread t = new Thread(new Runnable() {
							@Override
							public void run() {
								Thread.currentThread().setName("FAST-DEPLOY-CENTER-sub-start-thread-" + order);
								int size = tmpList.size();
								int failCount = 0;
								int handlerCount = 0;
								Map<String, Integer> stateMap = new HashMap<String, Integer>();
								for (DeployServerInfo si : tmpList) {
									stateMap.put(si.getC_SERVER_CODE(), 0);
								}
								logger.info("等待产品线{}下部署服务器是否都启动成功，需要等待的服务器数量为：{}", pdFinal, size);
								// A server counts as handled when it reports the finished state or
								// a state containing "失败", or after more than two unreachable
								// readings. There is no time limit; polling repeats every 5 s
								// until all are handled.
								while (handlerCount != size) {
									try {
										for (int i = 0; i < size; i++) {
											DeployServerInfo info = tmpList.get(i);
											if (stateMap.get(info.getC_SERVER_CODE()) == 0) {
												String state = getServerState(info);
												if ("启动完成".equalsIgnoreCase(state)) {
													handlerCount++;
													failCount = 0;
													stateMap.put(info.getC_SERVER_CODE(), 1);
												} else if ("无法连接，服务器未启动".equalsIgnoreCase(state)) {
													// failCount is shared by all servers of the level
													// and reset by other replies. With A and B both
													// unreachable, the readings A, B, A make the third
													// exceed two, so A and then B become handled.
													failCount++;
													if (failCount > 2) {
														info.setState("");
														handlerCount++;
														stateMap.put(info.getC_SERVER_CODE(), 1);
													}
												} else if (state != null && state.contains("失败")) {
													handlerCount++;
													stateMap.put(info.getC_SERVER_CODE(), 1);
												} else {
													failCount = 0;
												}
											}
										}
										// 某个客户端启动失败不会影响其他客户端启动
									} catch (Exception e) {
										logger.error(e.getMessage(), e);
									}
									try {
										TimeUnit.SECONDS.sleep(5);
									} catch (InterruptedException e) {
										logger.error(e.getMessage(), e);
									}
								}
								latch.countDown();
								logger.info("产品线{}下部署服务器是否都启动成功，启动的服务器数量为{}", pdFinal, size);
							}
						});
						t.start();
						try {
							int waitIndex = 0;
							while (!latch.await(1, TimeUnit.SECONDS)) {
								logger.info("启动级别为{}的主线程，等待对应启动级别的服务器启动完成，当前是第{}次，每次间隔1秒钟", order, ++waitIndex);
							}
							logger.info("产品线：" + pdFinal + "最终启动成功，启动服务器的数量为：{}", serverList.size());
						} catch (InterruptedException e) {
							logger.error(e.getMessage(), e);
							Thread.currentThread().interrupt();
						}
					}
					// Runs once after all levels have been waited for; releasing the slot here
					// ends the batch start that began before the thread.
					callInit(fastDeployServerInfo);
					releaseOperState();
				}
			});
			thread.start();
		} catch (Exception e) {
			// 切换状态为非批量部署类型
			releaseOperState();
			// The slot is released and the error rethrown, so deploy reports a 500 and does not
			// save the config.
			throw new DeployException(e.getMessage(), e);
		}
	}

	/**
	 * FAST服务器启动完成后的初始化调用，目前不做任何处理
	 * 
	 * @param fastDeployServerInfo fast的服务器信息
	 */
	private void callInit(List<DeployServerInfo> fastDeployServerInfo) {
	}

	/**
	 * 返回本地启动地址
	 * 
	 * @param baseUrl    部署客户端的基础地址
	 * @param serverInfo 到达的服务器
	 * @return
	 */
	private String getStartUrl(String baseUrl, DeployServerInfo serverInfo) {
		// Builds the client's start request, e.g. baseUrl B, localPort 8080 and entry h:9090 give
		// "B/start?serverPort=8080&localAddr=h:9090".
		return baseUrl + "/start?serverPort=" + localPort + "&localAddr=" + serverInfo.getC_IP() + ":" + serverInfo.getN_PORT();
	}

	/**
	 * 启动配置文件集中式部署方式
	 * 
	 * @param deployConfig DeployConfig 部署配置管理
	 * @throws DeployException 部署异常
	 */
	private void deploy4Cluster(DeployConfig deployConfig) throws DeployException {
		// Servers are deployed in list order with no sorting, and the first exception stops the
		// rest.
		List<DeployServerInfo> deployServerInfoList = DeployConfigUtil.config2DeployServerInfo4Cluster(deployConfig);
		for (DeployServerInfo deployServerInfo : deployServerInfoList) {
			deployInternal(deployServerInfo);
		}
	}

	/**
	 * 重新加载服务器信息（会重新去数据库中加载服务器信息，用于操作缓存中的ServerInfo）
	 * 
	 * @param deployServerInfo 服务器的配置
	 */
	private void reloadServerInfo(DeployServerInfo deployServerInfo) {
		// Refreshes the cached server record from the server table so edited ip, port or context
		// are used; an unknown code keeps the cached record.
		ServerInfo serverInfo = serverService.queryByCode(deployServerInfo.getC_SERVER_CODE());
		if (serverInfo != null) {
			deployServerInfo.setServerInfo(serverInfo);
		}
	}

	/**
	 * 部署内部实现
	 * 
	 * @param deployServerInfo DeployServerInfo 部署服务的详细信息
	 * @throws DeployException 部署异常
	 */
	private void deployInternal(DeployServerInfo deployServerInfo) throws DeployException {
		try {
			// 重新加载服务器信息
			reloadServerInfo(deployServerInfo);
			// A stale state from an earlier failure or change notice is cleared so the lists show
			// live states during the new deploy.
			deployServerInfo.setState("");
			List<ProductLine> lines = deployServerInfo.getProductLineList();
			logger.debug("开始传输[" + deployServerInfo.getC_SERVER_CODE() + "]的配置文件");
			// 生成dbsetting.xml,然后推送到服务器上
			String dbsettingXml = DeployConfigUtil.genDbSettingXml(deployServerInfo.getDbInfoList(), deployServerInfo);
			String baseUrl = DeployURLUtil.getBaseUrl(deployServerInfo);
			String url = baseUrl + "/config/file/save4Base64";
			// Each generated file is pushed to the client and then mirrored into the local config
			// center, which only happens for the DISTRIBUTION temporary type.
			DeployFileUtil.pushConfig(dbsettingXml, "utf-8", "global/dbsetting.xml", url);
			save2ConfigCenter(dbsettingXml, "utf-8", "global/dbsetting.xml", lines);
			// 生成mq.xml
			String mqXML = DeployConfigUtil.genMqXml(deployServerInfo.getMqInfo(), deployServerInfo);
			DeployFileUtil.pushConfig(mqXML, "utf-8", "global/mq.xml", url);
			save2ConfigCenter(mqXML, "utf-8", "global/mq.xml", lines);
			// 生成rpc.xml
			if (deployServerInfo.getRpcConfig() != null) {
				// The RPC config always takes the entry's current lines and the registry address
				// from RpcConstants before rpc.xml is generated; without an RPC config no rpc.xml
				// is pushed.
				deployServerInfo.getRpcConfig().setProductLines(lines);
				// 设置注册中心地址
				deployServerInfo.getRpcConfig().setRegistryAddress(RpcConstants.RPC_CONFIG.getRegistryAddress());
				String rpcXML = DeployConfigUtil.genRpcXml(deployServerInfo.getRpcConfig(), deployServerInfo);
				DeployFileUtil.pushConfig(rpcXML, "utf-8", "global/rpc.xml", url);
				save2ConfigCenter(rpcXML, "utf-8", "global/rpc.xml", lines);
			}
			// SSO配置为空时，生成默认的SSO配置
			if (deployServerInfo.getSsoInfo() == null) {
				SSOInfo ssoInfo = new SSOInfo();
				ssoInfo.setSsoClientUrl(deployServerInfo.getC_IP() + ":" + deployServerInfo.getN_PORT());
				if (DeployContext.getInstance().getConfig() != null && DeployContext.getInstance().getConfig().getDeployServerInfoList() != null) {
					for (DeployServerInfo tmpServerInfo : DeployContext.getInstance().getConfig().getDeployServerInfoList()) {
						if (tmpServerInfo.getProductLineList().contains(ProductLine.FAST)) {
							ssoInfo.setSsoServerUrl(tmpServerInfo.getC_IP() + ":" + tmpServerInfo.getN_PORT());
							break;
						}
					}
				}
				deployServerInfo.setSsoInfo(ssoInfo);
			}
			// 生成runtime.properties
			String runtimeText = RuntimePropertiesConfigUtil.genRuntimeProperties(deployServerInfo);
			DeployFileUtil.pushConfig(runtimeText, "utf-8", "global/runtime.properties", url);
			save2ConfigCenter(runtimeText, "utf-8", "global/runtime.properties", lines);

			// 生成sso-client.xml和sso-server.xml
			String ssoClientText = SSOConfigUtil.genSSOClientUtil(deployServerInfo);
			DeployFileUtil.pushConfig(ssoClientText, "utf-8", "global/sso-client.xml", url);
			save2ConfigCenter(ssoClientText, "utf-8", "global/sso-client.xml", lines);
			String ssoServerText = SSOConfigUtil.genSSOServerUtil(deployServerInfo);
			DeployFileUtil.pushConfig(ssoServerText, "utf-8", "global/sso-server.xml", url);
			save2ConfigCenter(ssoServerText, "utf-8", "global/sso-server.xml", lines);
			// 生成产品线目录下的目录文件
			String pureFileUrl = baseUrl + "/config/file/save4Base64";
			// Product-line configuration directories are pushed the same way as in checkConfig,
			// recursively and with exclusions.
			String configRootPath = new FileStorePathUtil("deploy/config").getFilePath();
			for (ProductLine line : deployServerInfo.getProductLineList()) {
				String fileName = line.name();
				configRootPath = PreventInjectionUtility.pathManipulation(configRootPath);
				fileName = PreventInjectionUtility.pathManipulation(fileName);
				File rootPath = new File(configRootPath, fileName);
				if (rootPath.exists()) {
					File[] files = rootPath.listFiles();
					for (File file : files) {
						if (file.isDirectory()) {
							String preFix = file.getName() + "/";
							saveConfigCenterConfig(pureFileUrl, file, preFix);
						}
					}
				}
			}
			logger.debug("开始传输[" + deployServerInfo.getC_SERVER_CODE() + "]的bundle组件");
			// When bundle transfer fails the client is not started and the method returns
			// normally, leaving it waiting to start. It throws only when the context's deploy list
			// is empty.
			if (!DeployFileUtil.pushPlugins(deployServerInfo)) {
				logger.debug("传输[" + deployServerInfo.getC_SERVER_CODE() + "]的bundle组件，发生错误，" + "错误原因为："
						+ deployServerInfo.getState() + ",本次传输将不会真正启动该服务器，服务器依然会是【等待启动】状态" +
						"，这种情况在新增服务器时是正常的，因为可能部署中心还未上传好该服务器所需要的jar");
				if(CollectionUtils.isEmpty(DeployContext.getInstance().getConfig().getDeployServerInfoList())) {
					throw new YssRuntimeException("传输[" + deployServerInfo.getC_SERVER_CODE() + "]的bundle组件，发生错误，" + "错误原因为："
							+ deployServerInfo.getState());
				}
				return;
			}
			logger.debug("开始传输[" + deployServerInfo.getC_SERVER_CODE() + "]的客户端升级包");
			DeployFileUtil.pushClientUpdate(deployServerInfo);
			logger.debug("开始传输[" + deployServerInfo.getC_SERVER_CODE() + "]的其他文件");
			DeployFileUtil.pushOtherFile(deployServerInfo);
			logger.debug("开始[" + deployServerInfo.getC_SERVER_CODE() + "]的启动");
			url = getStartUrl(baseUrl, deployServerInfo);
			// 记录上下文中的最近重启时间和启动方式
			if (DeployContext.getInstance().getConfig() != null) {
				DeployServerInfo dsiInContext = DeployContext.getInstance().getConfig().getDeployServerInfoByCode(deployServerInfo.getC_SERVER_CODE());
				dsiInContext.getServerInfo().setC_LATESTRESTARTTIME(DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
				if (DeployContext.getInstance().getDeployWay().equals("devops")) {
					logger.info("服务器:" + dsiInContext.getC_SERVER_CODE() + "开始记录启动方式：自动");
					dsiInContext.getServerInfo().setC_LATESTDRESTARTWAY("自动");
				} else {
					logger.info("服务器:" + dsiInContext.getC_SERVER_CODE() + "开始记录启动方式：手动");
					dsiInContext.getServerInfo().setC_LATESTDRESTARTWAY("手动");
				}
				saveDeployConfig(DeployContext.getInstance().getConfig());
			}
			// The start request is sent last, after all files are in place; its reply is not
			// inspected.
			HttpClientTool.sendGet(url);
		} catch (Exception e) {
			// The failure is kept on the entry's state with a failure prefix, where list() and
			// loadState show it while the port answers.
			deployServerInfo.setState("启动失败:" + e.getMessage());
			throw new DeployException("启动失败：" + e.getMessage(), e);
		}
	}

	/**
	 * 分布式部署时，将配置文件保存到配置中心目录下
	 * 
	 * @param text      写入的内容
	 * @param encoding  字符集
	 * @param relaPath  相对产品线配置目录的路径
	 * @param lines     到达的产品线
	 */
	private void save2ConfigCenter(String text, String encoding, String relaPath, List<ProductLine> lines) {
		// 仅分布式部署时保存
		if (DeployType.DISTRIBUTION == DeployContext.getInstance().getTmpDeployType()) {
			// Writes text to the config-center root, then the line name, then relaPath for every
			// line, creating parent directories; e.g. FAST with global/mq.xml goes under the FAST
			// folder. A write error is logged and the remaining lines are still written.
			String rootPath = new FileStorePathUtil("deploy/config").getFilePath();
			for (ProductLine line : lines) {
				String pdRootPath = rootPath + "/" + line.name();
				pdRootPath = PreventInjectionUtility.pathManipulation(pdRootPath);
				relaPath = PreventInjectionUtility.pathManipulation(relaPath);
				File file = new File(pdRootPath, relaPath);
				file.getParentFile().mkdirs();
				try {
					FileUtils.write(file, text, encoding);
				} catch (IOException e) {
					logger.error("写配置文件失败:" + e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * 递归保存配置
	 * 
	 * @param url     远程地址
	 * @param rootDir 配置文件根目录
	 * @param preFix  相对路径前缀
	 */
	private void saveConfigCenterConfig(String url, File rootDir, String preFix) {
		// Recurses through rootDir, building relative paths with "/" separators; e.g. prefix
		// "global/" and file sub/a.xml give "global/sub/a.xml". Paths listed in excludeConfigMap
		// are skipped.
		File[] files = rootDir.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				saveConfigCenterConfig(url, file, preFix + file.getName() + "/");
			} else {
				String relaPath = preFix + file.getName();
				if (!InitConfigConstant.excludeConfigMap.containsKey(relaPath)) {
					try {
						// 全部base64编码后进行传输
						byte[] bb = FileUtils.readFileToByteArray(file);
						String base64String = Base64.encodeBase64String(bb);
						DeployFileUtil.pushConfigBase64Encode(base64String, relaPath, url);
					} catch (IOException e) {
						logger.error("读取文件:" + file.getAbsolutePath() + "出错:" + e.getMessage(), e);
					} catch (DeployException e) {
						logger.error("传输文件:" + file.getAbsolutePath() + "出错:" + e.getMessage(), e);
					}
				}
			}
		}
	}

	/**
	 * 启动配置文件为单机版本的部署
	 * 
	 * @param deployConfig DeployConfig 部署的配置信息
	 * @throws DeployException
	 */
	private void deploy4Singleton(DeployConfig deployConfig) throws DeployException {
		// 转换为部署服务器信息
		DeployServerInfo deployServerInfo = DeployConfigUtil.config2DeployServerInfo4Singleton(deployConfig);
		// 推送至服务器
		deployInternal(deployServerInfo);
	}

	/**
	 * 保存部署的配置
	 * 
	 * @param deployConfig DeployConfig 要保存的部署配置
	 * @throws DeployException 部署异常
	 */
	private void saveDeployConfig(DeployConfig deployConfig) throws DeployException {
		// Rebuilds the whole deploy list from the submitted config and stamps every entry with the
		// current time and the restart way, "自动" for devops, otherwise "手动". The result replaces
		// the saved config under the DeployContext lock.
		synchronized (DeployContext.getInstance()) {
			List<DeployServerInfo> tmpList = DeployConfigUtil.config2DeployServerInfoList(deployConfig);
			DeployServerConfig serverConfig = new DeployServerConfig();
			serverConfig.setDeployType(deployConfig.getDeployType());
			if (CollectionUtils.isNotEmpty(tmpList)) {
				for (DeployServerInfo tempInfo : tmpList) {
					tempInfo.getServerInfo().setC_LATESTRESTARTTIME(DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					if (DeployContext.getInstance().getDeployWay().equals("devops")) {
						tempInfo.getServerInfo().setC_LATESTDRESTARTWAY("自动");
					} else {
						tempInfo.getServerInfo().setC_LATESTDRESTARTWAY("手动");
					}
				}
			}
			serverConfig.setDeployServerInfoList(tmpList);
			saveDeployConfig(serverConfig);
		}
	}

	/**
	 * 保存部署配置
	 * 
	 * @param serverConfig DeployServerConfig 要保存的部署服务器信息
	 * @throws DeployException
	 */
	private void saveDeployConfig(DeployServerConfig serverConfig) throws DeployException {
		// Callers pass the live context config after changing it in place, so the in-memory state
		// is what gets persisted.
		DeployContext.getInstance().saveConfig(serverConfig);
	}

	@RequestMapping("/serviceChain")
	public void serviceChain(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Redirects to the service-chain admin page of the first deploy entry carrying FAST; with
		// no such entry the response is left empty.
		List<DeployServerInfo> servers = DeployContext.getInstance().getConfig().getDeployServerInfoList();
		// 寻找FAST服务器
		DeployServerInfo fastServer = null;
		if (null != servers) {
			for (DeployServerInfo server : servers) {
				if (null != server.getProductLineList() && server.getProductLineList().contains(ProductLine.FAST)) {
					fastServer = server;
					break;
				}
			}
		}
		if (fastServer == null) {
			return;
		}
		String serviceChainUrl = "http://" + fastServer.getC_IP() + ":" + fastServer.getN_PORT() + "/" + fastServer.getServerInfo().getC_CONTEXT() + "/" + "webplus/admin/manager/serviceChain?operate=list&iframe_tag=true";
		response.sendRedirect(serviceChainUrl);
	}

	@RequestMapping("/context")
	public String contextInfo(@RequestParam("serverCode") String serverCode, HttpServletResponse response, ResultDto dto) {
		// Fetches the server's /contextInfo JSON and exposes it to the view as data. An unknown
		// code or a failed call still renders the page without data, and errors are logged without
		// the exception.
		ServerInfo serverInfo = serverService.queryByCode(serverCode);
		if (null != serverInfo) {
			String ip = serverInfo.getC_IP();
			int port = serverInfo.getN_PORT();
			String contextStr = serverInfo.getC_CONTEXT();
			String url = "http://" + ip + ":" + port + "/" + contextStr + "/contextInfo";
			try {
				String result = HttpUtil.get(url);
				YssContextInfo contextInfo = JsonUtil.toBean(result, YssContextInfo.class);
				dto.put("data", contextInfo);
			} catch (Exception e) {
				logger.error("读取上下文信息出错,ip=" + ip + ",port=" + port);
			}
		}
		return "context/contextInfo";
	}

	@RequestMapping("/batchReport")
	public String batchReport(@RequestParam("serverCodes") String serverCodes, ResultDto dto) {
		Map<String, String> reports = new LinkedHashMap<String, String>();
		if (StringUtils.isNotEmpty(serverCodes)) {
			// Duplicate codes are dropped while keeping order, e.g. "a,b,a" queries a then b. With
			// no codes every deploy entry is reported, and codes with a null report are omitted.
			String[] serverCodeArray = serverCodes.split(",");
			Set<String> serverCodeSets = new LinkedHashSet<String>();
			serverCodeSets.addAll(Arrays.asList(serverCodeArray));
			for (String serverCode : serverCodeSets) {
				String ri = this.deployService.getStartReport(serverCode);
				if (null != ri) {
					reports.put(serverCode, ri);
				}
			}
		} else {
			List<DeployServerInfo> serversInContext = DeployContext.getInstance().getConfig().getDeployServerInfoList();
			if (CollectionUtils.isNotEmpty(serversInContext)) {
				for (DeployServerInfo dsi : serversInContext) {
					String ri = this.deployService.getStartReport(dsi.getC_SERVER_CODE());
					if (null != ri) {
						reports.put(dsi.getC_SERVER_CODE(), ri);
					}
				}
			}
		}
		dto.setData(reports);
		return "report/startReportInfo";
	}

	@RequestMapping("/batchReportMail")
	public String batchReportMail(@RequestParam("installId") String installId, ResultDto dto) {
		List<String> servers = DeployContext.getInstance().getDevopsServers(installId);
		Map<String, String> reports = new LinkedHashMap<String, String>();
		// Reports are built only when the install has servers and is complete. Otherwise a single
		// entry under the empty key tells the caller to poll isComplete with this install id
		// first.
		if (CollectionUtils.isNotEmpty(servers) && DeployContext.getInstance().isDevopsComplete(installId)) {
			for (String dsi : servers) {
				String ri = this.deployService.getStartReportMail(dsi);
				if (null != ri) {
					reports.put(dsi, ri);
				}
			}
		} else {
			String tip = "devops触发的重启还未完成，请调用接口";
			reports.put("", tip + "/YSSUCOBRIDGE/webplus/admin/deploy/deploy/install/isComplete?installId=" + installId + "进行判断");
		}
		dto.setData(reports);
		return "report/startReportInfoMail";
	}
}
