/*
 * Serves the log console for the nodes in the IZookNode registry: it builds a tree of each online
 * node's log files, returns one file's content, and streams a file or a zipped folder back as a
 * download. Each public entry point takes an id of the form "ip:port" followed by a
 * backslash-separated relative path. It checks the target with checkLogTarget, builds a ServiceMap
 * for that node and calls IServiceCenterLogService over HTTP. Downloads are pulled chunk by chunk
 * and joined in memory before being written to the response.
 */
package com.brabelor.fast.servicecenter.log;

import com.brabelor.fast.servicecenter.node.IZookNode;
import com.brabelor.fast.servicecenter.support.remote.log.IServiceCenterLogService;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.distributed.Protocol;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.mvc.pojo.sysinit.ClassesInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * 内部服务作为功能提供者，需要实现这个类
 * 编写内部服务，通常需要继承BaseService，获得BaseService中提供的基本
 * 资源服务的操作方法
 */
public class LogService extends BaseService {

	/**
	 * Used only by the two export methods, to log an IOException instead of rethrowing it.
	 */
	private Logger logger = LogManager.getLogger(LogService.class);
	
	/**
	 * @param service 提供对内外部与服务无关的，公共调用能力的封装
	 */
	public LogService(IServiceBus service) {
		//如果没有任何需要与外统一资源管理中心联动的业务需要实现，请不要构造方法，不要执行任何内容
	}

	/**
	 * 获取所有在线节点的日志树
	 * @param param 过滤条件，非空时节点全部展开
	 * @return
	 */
	public ResultDto getLogTree(String param) {
		// Flat list of tree rows; "id" and "parent" link the rows, and node rows use the literal
		// string "null" as their parent.
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		IZookNode zookNode = YssServiceFactory.getInstance().createService(IZookNode.class);
		List<Map<String, String>> allNodes = zookNode.getAllNodes();
		for(Map<String, String> node : allNodes){
			String ip = node.get("ip");
			String port = node.get("port");
			Map<String, String> nodeTmp = new HashMap<String, String>();
			nodeTmp.put("id", ip+":"+port);
			nodeTmp.put("level", "1");
			nodeTmp.put("isLeaf", "false");
			if(param!=null&&!param.equals(""))
				nodeTmp.put("expanded", "true");
			else
				nodeTmp.put("expanded", "false");
			nodeTmp.put("parent", "null");
			nodeTmp.put("LogCenter", node.get("name"));
			// Only nodes whose state is "on" get a row and are asked for their tree.
			if(node.get("state").equals("on")){
				result.add(nodeTmp);
				Map<String,String> treeMap = new HashMap<String,String>();
				String childTree = setLogTreeByIpAndPort(ip,port,param);
				// A node that reports no log files loses the row just added. The loop below then
				// does nothing, because "".split gives one empty entry with no segments after
				// index 0.
				if(childTree.equals(""))
					result.remove(result.size()-1);
				String[] childTreeList = childTree.split(",");
				for(String child : childTreeList){
					// Splits on a single backslash. The offset arithmetic assumes each path starts
					// with a backslash, so childList[0] is empty. Example: "\logs\app\a.log" gives
					// offsets 5, 9 and 15. Those are the prefixes "\logs" (level 2, parent
					// "ip:port"), "\logs\app" (level 3) and the whole path (level 4, a leaf).
					String[] childList = child.split("\\\\");
					int offset = 0;
					for(int i=1 ; i<childList.length ; i++){
						offset = offset+childList[i].length()+1;
						// treeMap is created per node and records prefixes already emitted. A
						// directory shared by several files is therefore added once per node.
						if(treeMap.get(child.substring(0,offset))==null||!treeMap.get(child.substring(0,offset)).equals("1")){
							Map<String, String> childTmp = new HashMap<String, String>();
							childTmp.put("id", ip+":"+port+child.substring(0,offset));
							childTmp.put("level", i+1+"");
							if(childList[i].contains(".log"))
								childTmp.put("isLeaf", "true");
							else
								childTmp.put("isLeaf", "false");
							if(param!=null&&!param.equals(""))
								childTmp.put("expanded", "true");
							else
								childTmp.put("expanded", "false");
							// Cutting the current segment and its separator off the prefix gives
							// the parent's path. For the first segment that is "", so the parent
							// id is the node row's "ip:port".
							childTmp.put("parent", ip+":"+port+child.substring(0,offset-childList[i].length()-1));
							childTmp.put("LogCenter", childList[i]);
							result.add(childTmp);
							treeMap.put(child.substring(0,offset), "1");
						}
					}
				}
			}
		}
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		return resultRe;
	}
	
	public ResultDto getLogContentByPath(String id) {
		// Example: "h:80\logs\a.log" gives address "h:80", ip "h", port "80" and path
		// "\logs\a.log". The path keeps its leading backslash.
		String address = id.split("\\\\")[0];
		String ip = address.split(":")[0];
		String port = address.split(":")[1];
		String path = id.substring(id.split("\\\\")[0].length(), id.length());
		// Runs before any remote call, so an unregistered node or a path with a ".." segment
		// throws IllegalArgumentException and nothing is sent.
		checkLogTarget(ip, port, path);
		
		ServiceMap serviceMap = new ServiceMap();
		// The Application carries the node's ip and port, and the ClassesInfo names the remote
		// interface and implementation. The factory returns an IServiceCenterLogService client
		// bound to that node. The same setup is repeated in each method that calls a node.
		Application app = new Application();
		app.setIp(ip);
		app.setPort(port);
		app.setWebContent(YssConstant.YSSUCOBRIDGE_MARK);
		serviceMap.setApp(app);
		// 指定通讯协议
		serviceMap.setProtocol(Protocol.HTTP);
		serviceMap.setInterfaceClazz(IServiceCenterLogService.class);
		ClassesInfo serviceInfo=new ClassesInfo();
		serviceInfo.setClassId("ServiceCenterLogService");
		serviceInfo.setClassName("com.brabelor.fast.servicecenter.support.remote.log.impl.ServiceCenterLogServiceImpl");
		serviceInfo.setInteface("com.brabelor.fast.servicecenter.support.remote.log.IServiceCenterLogService");
		serviceInfo.setRemote("true");
		serviceInfo.setVersion("1.0");
		serviceInfo.setMenuId("");
		serviceMap.setServiceInfo(serviceInfo);
		IServiceCenterLogService iServiceCenterLogService = (IServiceCenterLogService) YssServiceFactory
				.getInstance().createService(
						serviceMap);
		// The content comes back from the node as a single string and is returned without changes.
		String result = iServiceCenterLogService.getLogContentByPath(path);
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		
		return resultRe;
	}
	
	public void exportLogById(HttpServletResponse response,String id) {
		try {
			//分解id
			String address = id.split("\\\\")[0];
			String ip = address.split(":")[0];
			String port = address.split(":")[1];
			String path = id.substring(id.split("\\\\")[0].length(), id.length());
			// Only IOException is caught below, so an IllegalArgumentException from this check
			// reaches the caller.
			checkLogTarget(ip, port, path);
			//构建servicemap
			ServiceMap serviceMap = new ServiceMap();
			Application app = new Application();
			app.setIp(ip);
			app.setPort(port);
			app.setWebContent(YssConstant.YSSUCOBRIDGE_MARK);
			serviceMap.setApp(app);
			// 指定通讯协议
			serviceMap.setProtocol(Protocol.HTTP);
			serviceMap.setInterfaceClazz(IServiceCenterLogService.class);
			ClassesInfo serviceInfo=new ClassesInfo();
			serviceInfo.setClassId("ServiceCenterLogService");
			serviceInfo.setClassName("com.brabelor.fast.servicecenter.support.remote.log.impl.ServiceCenterLogServiceImpl");
			serviceInfo.setInteface("com.brabelor.fast.servicecenter.support.remote.log.IServiceCenterLogService");
			serviceInfo.setRemote("true");
			serviceInfo.setVersion("1.0");
			serviceInfo.setMenuId("");
			serviceMap.setServiceInfo(serviceInfo);
			//调用日志中心的接口，分块获取日志文件并拼接
			IServiceCenterLogService iServiceCenterLogService = (IServiceCenterLogService) YssServiceFactory
					.getInstance().createService(serviceMap);
			// The returned count is used as the number of chunks, which are requested by index
			// from 0 to count-1.
			int indexCount = iServiceCenterLogService.getLogFileLengthByPath(path);
			FileTrans result = new FileTrans();
			result.setB_FileBytes(new byte[0]);
			// The download name is the last backslash segment of the path, for example "a.log" for
			// "\logs\a.log".
			result.setC_FileName(path.split("\\\\")[path.split("\\\\").length-1]);
			for(int i=0;i<indexCount;i++){
				FileTrans ftTmp = iServiceCenterLogService.getLogFileByPath(path,i);
				// Each chunk is appended by allocating a new array and copying both parts. The
				// whole file is held in memory before anything is written.
				byte[] twoBlockByte = new byte[result.getB_FileBytes().length+ftTmp.getB_FileBytes().length];
				System.arraycopy(result.getB_FileBytes(), 0, twoBlockByte, 0, result.getB_FileBytes().length);
				System.arraycopy(ftTmp.getB_FileBytes(), 0, twoBlockByte, result.getB_FileBytes().length, ftTmp.getB_FileBytes().length);
				result.setB_FileBytes(twoBlockByte);
			}
			//以下将拼接后的文件写出到响应
			response.setCharacterEncoding("utf-8");
			// Headers are set before the first write to the output stream; headers set after the
			// response is committed would not be sent.
			response.setHeader("Content-Disposition", "attachment; filename="+result.getC_FileName());
			InputStream inputStream = new ByteArrayInputStream(result.getB_FileBytes());
			// Copies the joined bytes to the servlet output stream in 8096-byte reads.
			byte[] buffer = new byte[8096];  
	        int r = 0;  
	        while ((r = inputStream.read(buffer)) != -1) {  
	            response.getOutputStream().write(buffer, 0, r);  
	        }  
	        inputStream.close(); 
		} catch (IOException e) {
			logger.log(e.getMessage(), e);
		}
	}
	
	public void exportLogByPath(HttpServletResponse response,String path) {
		try {
			//分解path
			String address = path.split("\\\\")[0];
			String ip = address.split(":")[0];
			String port = address.split(":")[1];
			String relaPath = path.substring(path.split("\\\\")[0].length(), path.length());
			checkLogTarget(ip, port, relaPath);
			//构建servicemap
			ServiceMap serviceMap = new ServiceMap();
			Application app = new Application();
			app.setIp(ip);
			app.setPort(port);
			app.setWebContent(YssConstant.YSSUCOBRIDGE_MARK);
			serviceMap.setApp(app);
			// 指定通讯协议
			serviceMap.setProtocol(Protocol.HTTP);
			serviceMap.setInterfaceClazz(IServiceCenterLogService.class);
			ClassesInfo serviceInfo=new ClassesInfo();
			serviceInfo.setClassId("ServiceCenterLogService");
			serviceInfo.setClassName("com.brabelor.fast.servicecenter.support.remote.log.impl.ServiceCenterLogServiceImpl");
			serviceInfo.setInteface("com.brabelor.fast.servicecenter.support.remote.log.IServiceCenterLogService");
			serviceInfo.setRemote("true");
			serviceInfo.setVersion("1.0");
			serviceInfo.setMenuId("");
			serviceMap.setServiceInfo(serviceInfo);
			//调用日志中心的接口，压缩目录后分块获取压缩包并拼接
			IServiceCenterLogService iServiceCenterLogService = (IServiceCenterLogService) YssServiceFactory
					.getInstance().createService(serviceMap);
			// Asks the node to compress the folder. The chunk and delete calls below expect the
			// archive at relaPath plus ".zip".
			iServiceCenterLogService.compressFolder(relaPath);
			try {
			int indexCount = iServiceCenterLogService.getLogFileLengthByPath(relaPath+".zip");
			FileTrans result = new FileTrans();
			result.setB_FileBytes(new byte[0]);
			// For relaPath "\logs\app" the download is named "app.zip".
			result.setC_FileName(relaPath.split("\\\\")[relaPath.split("\\\\").length-1]+".zip");
			for(int i=0;i<indexCount;i++){
				FileTrans ftTmp = iServiceCenterLogService.getLogFileByPath(relaPath+".zip",i);
				byte[] twoBlockByte = new byte[result.getB_FileBytes().length+ftTmp.getB_FileBytes().length];
				System.arraycopy(result.getB_FileBytes(), 0, twoBlockByte, 0, result.getB_FileBytes().length);
				System.arraycopy(ftTmp.getB_FileBytes(), 0, twoBlockByte, result.getB_FileBytes().length, ftTmp.getB_FileBytes().length);
				result.setB_FileBytes(twoBlockByte);
			}
			//以下将拼接后的压缩包写出到响应，之后删除远端压缩包
			response.setCharacterEncoding("utf-8");
			response.setHeader("Content-Disposition", "attachment; filename="+result.getC_FileName());
			InputStream inputStream = new ByteArrayInputStream(result.getB_FileBytes());
			byte[] buffer = new byte[8096];  
	        int r = 0;  
	        while ((r = inputStream.read(buffer)) != -1) {  
	            response.getOutputStream().write(buffer, 0, r);  
	        }  
	        inputStream.close();
			} finally {
				// The remote zip is deleted once the download ends, whether or not it completed.
				iServiceCenterLogService.deleteFileAbs(relaPath+".zip");
			}
		} catch (IOException e) {
			logger.log(e.getMessage(), e);
		}
	}
	
	/**
	 * 校验目标节点为已注册节点，且路径不含上级目录跳转
	 */
	private void checkLogTarget(String ip, String port, String path) {
		// Queries the registry on every call. The target counts as known only if an entry's ip and
		// port strings match exactly, whatever the entry's state.
		IZookNode zookNode = YssServiceFactory.getInstance().createService(IZookNode.class);
		boolean known = false;
		for (Map<String, String> node : zookNode.getAllNodes()) {
			if (ip.equals(node.get("ip")) && port.equals(node.get("port"))) {
				known = true;
				break;
			}
		}
		if (!known)
			throw new IllegalArgumentException("Unknown log node: " + ip + ":" + port);
		// Splits on either slash. Only a segment that is exactly ".." is rejected: "\logs\..\x"
		// fails, while "\logs\...\x" passes.
		for (String segment : path.split("[\\\\/]")) {
			if (segment.equals(".."))
				throw new IllegalArgumentException("Invalid log path: " + path);
		}
	}

	/**
	 * @return 无对应的实体类，返回null
	 */
	public Class<?> getPojoClass() {
		// Null tells the base class that no entity class backs this service.
		return null;
	}

	/**
	 * 根据ip和port，返回子节点日志树
	 * @param ip
	 * @param port
	 * @param param 过滤条件
	 * @return
	 */
	private String setLogTreeByIpAndPort(String ip, String port,String param) {
		// A null filter is sent to the node as "".
		if(param == null)
			param = "";
		ServiceMap serviceMap = new ServiceMap();
		Application app = new Application();
		app.setIp(ip);
		app.setPort(port);
		app.setWebContent(YssConstant.YSSUCOBRIDGE_MARK);
		serviceMap.setApp(app);
		// 指定通讯协议
		serviceMap.setProtocol(Protocol.HTTP);
		serviceMap.setInterfaceClazz(IServiceCenterLogService.class);
		ClassesInfo serviceInfo=new ClassesInfo();
		serviceInfo.setClassId("ServiceCenterLogService");
		serviceInfo.setClassName("com.brabelor.fast.servicecenter.support.remote.log.impl.ServiceCenterLogServiceImpl");
		serviceInfo.setInteface("com.brabelor.fast.servicecenter.support.remote.log.IServiceCenterLogService");
		serviceInfo.setRemote("true");
		serviceInfo.setVersion("1.0");
		serviceInfo.setMenuId("");
		serviceMap.setServiceInfo(serviceInfo);
		
		IServiceCenterLogService iServiceCenterLogService = (IServiceCenterLogService) YssServiceFactory
				.getInstance().createService(serviceMap);
		// The reply is the comma-separated list of backslash paths that getLogTree splits into
		// rows.
		return iServiceCenterLogService.getLogTree(param);
	}

	/**
	 * 返回该类服务需要实现的，服务总线接口
	 * 如果没有任何需要与外统一资源管理中心联动的业务需要实现，请不要返回接口，返回null
	 */
	public IServiceBus initService() {
		// Null means no service-bus interface is provided for this service.
		return null;
	}
}
