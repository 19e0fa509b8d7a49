/*
 * Forwards SQL-monitor operations to a node's sqlMonitor HTTP endpoint. create posts the whole
 * request as a map of strings. downLoad and view post a file name with an operation tag and wrap
 * the returned bytes in a FileTrans. Every call first goes through fillUrl, which builds a URL
 * only for the current node or a node registered in the application context, and throws for any
 * other node.
 */
package com.brabelor.fast.doctor.sqlMonitor.service.impl;

import com.brabelor.fast.doctor.support.sqlMonitor.service.ISqlMonitorClientService;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.util.HttpClientTool;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: SqlMonitorClientService
 */
public class SqlMonitorClientService extends ServiceBus<SqlMonitorClientService> implements ISqlMonitorClientService {

	private Logger logger = LogManager.getLogger(this.getClass());

	@Override
	public String create(SqlMonitorRequest request) throws Exception {
		String result = "failed";
		// The request is turned into JSON and back into a map, so each of its properties becomes a
		// string form field, including ip and port alongside the monitor settings.
		Map<String, String> RequestMap = JsonUtil.toMap(JsonUtil.toString(request), String.class);
		try {
			// The port is made a string by concatenation. fillUrl can throw before any request is
			// sent, and that exception also reaches the catch below.
			result = HttpClientTool.sendPost(fillUrl(request.getIp(), request.getPort() + ""), RequestMap);
		} catch (Exception e) {
			logger.error("创建SQL监控任务失败：" + e.getMessage());
			result = e.getMessage();
			// After logging, the original exception is rethrown, so callers see the failure itself
			// rather than a result string.
			throw e;
		}
		return result;
	}

	@Override
	public FileTrans downLoad(String fileName,String ip,String port) throws Exception {
		Map<String, String> RequestMap = new HashMap<String, String>();
        RequestMap.put("fileName",fileName);
		// "oper" names the action for the remote endpoint. ip and port travel in the same map, and
		// getFileTrans reads them back to choose the target node.
		RequestMap.put("oper","downLoad");
		RequestMap.put("ip",ip);
		RequestMap.put("port",port);
		return this.getFileTrans(RequestMap);
	}

	@Override
	public FileTrans view(String fileName,String ip,String port) throws Exception {
		Map<String, String> RequestMap = new HashMap<String, String>();
		RequestMap.put("fileName",fileName);
		// Only the oper value differs from downLoad, so both share getFileTrans and its name
		// handling.
		RequestMap.put("oper","view");
		RequestMap.put("ip",ip);
		RequestMap.put("port",port);
		return this.getFileTrans(RequestMap);
	}

	private String fillUrl(String ip, String port){
		// 只发往本节点或注册中心登记的节点
		Node node = new Node(ip, port);
		// The node must equal the current node or be a key in the registered node map, so both
		// checks rely on Node equality for ip and port.
		if (!node.equals(AppContext.getInstance().getCurrentNode()) && !AppContext.getInstance().getAllNodes().containsKey(node)) {
			throw new YssRuntimeException("Sql监控的节点" + node + "不是本节点或已登记的节点");
		}
		return "http://" + ip + ":" + port + "/" + YssConstant.YSSUCOBRIDGE_MARK + "/sqlMonitor";
	}

	private FileTrans getFileTrans(Map<String,String> requestMap){
		FileTrans result = new FileTrans();
		try {
			byte[] bByte = HttpClientTool.sendPostByte(fillUrl(requestMap.get("ip"),requestMap.get("port")), requestMap, "", "UTF-8");
			result.setB_FileBytes(bByte);
			// The display name is the text before the first dot with its last 33 characters
			// removed. For example, "plan" followed by 33 more characters and then ".sql" yields
			// "plan". A prefix shorter than 33 characters makes substring throw.
			result.setC_FileName(requestMap.get("fileName").split("\\.")[0].substring(0, requestMap.get("fileName").split("\\.")[0].length()-33));
		} catch (Exception e) {
			logger.error("下载SQL监控文件失败：" + e.getMessage(), e);
			// Any failure, including a node rejected by fillUrl or a name too short to trim, is
			// logged and rethrown as an unchecked RuntimeException.
			throw new RuntimeException(e);
		}
		return result;
	}
}
