/*
 * Serves the server management page and the JSON endpoints under /server. Server records are read
 * and written through ServerService; deletion also removes the matching entry from the
 * DeployContext configuration and saves it, and pushing a client goes through IDeployService.
 * Status checks probe servers over HTTP, a raw socket or SSH. JavaMelody monitoring is queried and
 * changed against a URL built from this server's own local address and port. Product line lists
 * come from the ProductLine enum, and one of them is filtered by how many deployment servers use
 * each line.
 */
package com.brabelor.fast.deploy.server.server.controller;

import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.deploy.service.IDeployService;
import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;
import com.brabelor.fast.deploy.server.server.pojo.ServerInfoDto;
import com.brabelor.fast.deploy.server.server.service.ServerService;
import com.brabelor.fast.deploy.server.ssh.SshUtil;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.GenericParameterType;
import com.brabelor.fast.deploy.support.web.annotation.Qualifier;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.RequestParam;
import com.brabelor.fast.deploy.support.web.annotation.ResponseBody;
import com.brabelor.fast.deploy.support.web.annotation.parameter.ParameterControl;
import com.brabelor.fast.deploy.support.web.annotation.parameter.ParameterParam;
import com.brabelor.fast.deploy.support.web.controller.BaseController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.framework.protocol.http.HttpRequester;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 服务器管理
 */
@Controller("/server")
@ParameterControl
public class ServerController extends BaseController {

	/**
	 * Set through the Qualifier annotation, which names the implementation class; the initializer
	 * leaves it null.
	 */
	@Qualifier("com.brabelor.fast.deploy.server.server.service.impl.ServerServiceImpl")
	private ServerService serverService = null;
	@Qualifier("com.brabelor.fast.deploy.server.deploy.service.impl.DeployServiceImpl")
	private IDeployService deployService = null;
	
	/**
	 * 初始页面
	 * @return
	 */
	@RequestMapping("index")
	public String index(ResultDto resultDto) {
		resultDto.put("message", "测试下");
		initI18n(resultDto);
		return "server/server";
	}
	
	/**
	 * 推送客户端并启动
	 * @param serverCode
	 * @return
	 */
	@RequestMapping("/deployClient")
	@ResponseBody	
	public ResultDto deployClient(@RequestParam("serverCode")String serverCode){
		ResultDto dto = new ResultDto();
		// A server code with no record is reported in data as a message rather than as an error,
		// so the caller gets a ResultDto either way.
		ServerInfo serverInfo = serverService.queryByCode(serverCode);
		String data="";
		if(null != serverInfo)
			data = deployService.pushEmptyClientWarAndStart(serverInfo);
		else
			data = "serverCode:"+serverCode+"未找到服务器信息，无法推送";
		dto.setData(data);
		return dto;
	}
	
	/**
	 * 测试客户端是否连接正常
	 */
	@RequestMapping("/test")
	@ResponseBody
	public ResultDto testConnect(@RequestParam("ip")String ip, @RequestParam("port")int port, @RequestParam("context")String context, @RequestParam("code")String code){
		Socket s = null;
		ResultDto dto = new ResultDto();
		// "true" stays the reply when every check passes; any failing step replaces it with a
		// message.
		String msg = "true";
		try {
			SshUtil sshUtil = null;
 			try{
				ServerInfo serverInfo = serverService.queryByCode(code);
				// Without a stored record, or with no SSH user, password or port (0 counts as
				// unset), the check falls back to a TCP connect to ip and port with a 500 ms
				// timeout.
				if(null == serverInfo||StringUtils.isEmpty(serverInfo.getC_SSHUSERNAME())||StringUtils.isEmpty(serverInfo.getC_SSHPASSWORD())||serverInfo.getN_SSHPORT()==0){
					s = new Socket();
					s.connect(new InetSocketAddress(ip, port), 500);
				}
				else{
					// With SSH settings, success needs both a working SSH session and an existing
					// Tomcat directory. Either failure returns early with its own message, and the
					// finally block below still closes the session.
					sshUtil = new SshUtil(serverInfo.getSshCfg());
					boolean isConnected = sshUtil.connect();
					if(!isConnected){
						msg = "ssh无法连接";
						dto = new ResultDto();
						dto.setData(msg);
						return dto;
					}
					boolean isTomcatDirExists = sshUtil.isDirExists(serverInfo.getC_TOMCATDIR());
					if(!isTomcatDirExists){
						msg = "tomcat目录不存在，需要提前准备好tomcat";
						dto = new ResultDto();
						dto.setData(msg);
						return dto;
					}
				}
 			}finally{
 				// The session is closed in the inner finally, so it ends before the outer catch
 				// turns any exception into the reply message.
 				if(sshUtil!=null)
 					sshUtil.close();
 			}
		} catch (Exception e) {
			// The exception's message becomes the data, e.g. a refused socket connection yields
			// the exception text instead of "true".
			msg = e.getMessage();
		}finally {
			// A socket exists only on the TCP branch.
			if(null!=s)
				IOUtils.closeQuietly(s);
		}
		dto.setData(msg);
		return dto;
	}
	
	/**
	 * 获取测试链接
	 * @param ip
	 * @param port
	 * @param context
	 * @return
	 */
	private String getTestUrl(String ip, int port, String context) {
		return new StringBuilder().append("http://").append(ip).append(":").append(port).append("/")
				.append(context).append("/webplus/admin/deploy/client").append("/testconnect").toString();
	}
	
	/**
	 * 查询服务器列表
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/query")
	public Object list(HttpServletRequest request){
		List<ServerInfo> list = serverService.list();
		List<ServerInfoDto> listDto = new ArrayList<ServerInfoDto>();
		// A null list from the service yields an empty data list.
		if(null!=list){
			for(ServerInfo info : list){
				ServerInfoDto dto = ServerInfoDto.fromServerInfo(info);
				dto.setC_CLIENT("已启动");
				// Client status depends on whether a request to the server's test URL completes
				// within 1000 ms: any exception marks it "未启动", otherwise it stays "已启动".
				try {
					HttpRequester requestSend = new HttpRequester();
					requestSend.send("", getTestUrl(info.getC_IP(),info.getN_PORT(),info.getC_CONTEXT()), 1000);
				} catch (Exception e) {
					dto.setC_CLIENT("未启动");
				}
				// Monitor status is whatever isInJavaMelody reports for this server code at the
				// local JavaMelody URL.
				dto.setC_MONITOR(serverService.isInJavaMelody(getJavamelodyUrl(request), dto.getC_CODE()) ? "已监控" : "未监控");
				listDto.add(dto);
			}
		}
		
		ResultDto resultDto = new ResultDto();
		resultDto.setDatas(listDto);
		return resultDto;
	}
	
	/**
	 * 服务器总数
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/servercount")
	public int serverCount(){
		List<ServerInfo> list = serverService.list();
		// A null list counts as zero servers.
		return list==null?0:list.size();
	}
	
	/**
	 * 更新服务器信息
	 * @param info
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/update")
	public Object update(@ParameterParam("form") ServerInfo info){
		serverService.update(info);
		return new ResultDto();
	}
	
	/**
	 * 新增服务器
	 * @param info
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/save")
	public Object insert(@ParameterParam("form")ServerInfo info)throws Exception{
		ResultDto resultDto = new ResultDto();
		try {			
			// Codes must be unique, and so must IP and port pairs. Either clash is thrown and
			// caught below, as is any exception from insert, so the reply carries success false
			// and the message instead of failing the request.
			if(serverService.queryByCode(info.getC_CODE())!=null){
				throw new Exception("已经存在代码为"+info.getC_CODE()+"的数据");
			}
			if(serverService.queryByIpAndPort(info.getC_IP(), info.getN_PORT())!=null){
				throw new Exception("已经存在ip为"+info.getC_IP()+"，端口为："+info.getN_PORT()+"的数据");
			}
			serverService.insert(info);
		} catch (Exception e) {
			resultDto.setSuccess(false);
			resultDto.setDetailMesssage(e);
			resultDto.setMessage(e.getMessage());
		}
		return resultDto;
	}
	
	/**
	 * 删除服务器
	 * @param serverInfos
	 * @return
	 * @throws Exception 
	 */
	@ResponseBody
	@RequestMapping("/del")
	public Object delete(@ParameterParam("datas") @GenericParameterType(ServerInfo.class) List<ServerInfo> serverInfos)throws Exception{
		// Each server is removed through the service and from the deploy configuration by its
		// code. The configuration is saved once, after the loop, so an exception partway through
		// skips the save, while an empty list still saves.
		for(ServerInfo info : serverInfos){
			serverService.delete(info);
			DeployContext.getInstance().getConfig().removeDeployServerInfo(info.getC_CODE());
		}
		DeployContext.getInstance().saveConfig(DeployContext.getInstance().getConfig());
		return new ResultDto();
	}

	/**
     * 查询产品线
     * 
     * @return
     */
    @RequestMapping("/list/productlines")
    @ResponseBody
    public Object listProductLines() {
		List<Map<String, String>> dataList = new ArrayList<>();
		for (ProductLine productLine : ProductLine.values()) {
			Map<String, String> data = new HashMap<>();
			// id is the enum ordinal, so ids follow the declaration order of ProductLine; code is
			// the constant name and name is its value.
			data.put("id", String.valueOf(productLine.ordinal()));
			data.put("code", productLine.name());
			data.put("name", productLine.getValue());
			dataList.add(data);
		}

        ResultDto dto = new ResultDto();
        dto.setDatas(dataList);
        return dto;
    }
	
	/**
     * 查询产品线（灰度发布专用）
     * 
     * @return
     */
    @RequestMapping("/list/productlinesGray")
    @ResponseBody
	public ResultDto listProductLinesGray() {
		List<Map<String, String>> dataList = new ArrayList<>();

		List<DeployServerInfo> servers = DeployContext.getInstance().getConfig().getDeployServerInfoList();
		for (ProductLine productLine : ProductLine.values()) {

			int serverCount = 0;
			for (DeployServerInfo server : servers) {
				// Counts the deployment servers in the configuration whose product lines include
				// this one.
				if (server.getProductLineList().contains(productLine)) {
					serverCount++;
				}
			}

			// Only lines shared by at least two servers are offered: a line on two servers is
			// listed, a line on one is not.
			if (serverCount > 1) {
				Map<String, String> data = new HashMap<>();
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
     * 查询实际用到的产品线
     * 
     * @return
     */
    @RequestMapping("/list/productlines4Business")
    @ResponseBody
    public Object listProductLines4Business() {
		List<Map<String, String>> dataList = new ArrayList<>();
		for (ProductLine productLine : ProductLine.values()) {
			// These four lines are left out of the business list; every other ProductLine is
			// returned with the same id, code and name fields.
			if (productLine == ProductLine.AUTOMATIC || productLine == ProductLine.FAST || productLine == ProductLine.MQ|| productLine == ProductLine.MACS) {
				// 无需业务方配置
				continue;
			}
			Map<String, String> data = new HashMap<>();
			data.put("id", String.valueOf(productLine.ordinal()));
			data.put("code", productLine.name());
			data.put("name", productLine.getValue());
			dataList.add(data);
		}

        ResultDto dto = new ResultDto();
        dto.setDatas(dataList);
        return dto;
    }
	
	/**
	 * 查询服务器
	 * @return
	 */
	@RequestMapping("/list/server")
	@ResponseBody
	public Object listServers() {
		List<ServerInfo> list = serverService.list();
		for (ServerInfo info : list) {
			// Rewrites the name on the returned objects to include the address, e.g. "app1" on
			// h:8080 becomes "app1[h:8080]".
			info.setC_NAME(info.getC_NAME() + "[" + info.getC_IP() + ":" + info.getN_PORT() + "]");
		}
		ResultDto dto = new ResultDto();
		dto.setDatas(list);
		return dto;
	}
	
	@RequestMapping("/monitorOper")
	@ResponseBody
	public ResultDto monitorOper(@RequestParam("serverCodes")String serverCodes, @RequestParam("oper")String oper, HttpServletRequest request){
		ResultDto result = new ResultDto();
		String javamelodyUrl = getJavamelodyUrl(request);
		// Nothing is changed unless a JavaMelody page is found at this server's own URL.
		if(!serverService.isExistsJavaMelody(javamelodyUrl)){
			fillError(result, "部署中心未不部署javamelody，无法操作");
			return result;
		}
		// Codes are split on commas as given, e.g. "a,b" becomes ["a","b"]; nothing is trimmed, so
		// spaces stay part of the codes.
		String[] serverCodeArray = serverCodes.split(",");
		List<String> doneServers = new ArrayList<String>();
		// oper is matched against add and delete without regard to case; data holds the list of
		// codes the service reports as done.
		if("add".equalsIgnoreCase(oper)){
			doneServers = serverService.addJavaMelodyMonitor(javamelodyUrl, Arrays.asList(serverCodeArray));
		}else if("delete".equalsIgnoreCase(oper)){
			doneServers = serverService.removeJavaMelodyMonitor(javamelodyUrl, Arrays.asList(serverCodeArray));
		}else{
			fillError(result, "无效操作类型："+oper);
			return result;
		}
		result.setData(doneServers);
		return result;
	}
	
	/**
	 * Built from the address and port that received this request, the same way as in the monitor
	 * controller.
	 */
	private String getJavamelodyUrl(HttpServletRequest request)
	{
		return "http://" + request.getLocalAddr() + ":" + request.getLocalPort() + "/javamelody";
	}
	
}
