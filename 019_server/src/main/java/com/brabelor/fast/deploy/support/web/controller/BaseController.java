/*
 * Keeps the local address of the most recent routed request in static fields, which the dispatch
 * servlet writes before each handler call, and gives controllers helpers that fill a ResultDto
 * with shared page text or a failure.
 */
package com.brabelor.fast.deploy.support.web.controller;

import com.brabelor.fast.deploy.support.web.servlet.BaseDispatchServlet;
import com.brabelor.framework.model.ResultDto;

/**
 * 控制器基类
 */
public abstract class BaseController {

	/**
	 * 部署中心被访问的本机地址和端口（最近一次请求的），推送给节点作为部署中心地址
	 */
	public static volatile String localIpShare;
	public static volatile int localPortShare;
	/**
	 * Always holds the same value as localPortShare, but is visible only to subclasses.
	 */
	protected static volatile int localPort;

	/**
	 * 记录请求到达的本机地址和端口
	 */
	public static void setLocalAddress(String ip, int port) {
		localIpShare = ip;
		localPortShare = port;
		localPort = port;
	}

	/**
	 * 页面公共文本
	 */
	protected void initI18n(ResultDto dto) {
		dto.put("title", BaseDispatchServlet.WEBPLUS_PAGE_TITLE);
		dto.put("author", BaseDispatchServlet.WEBPLUS_PAGE_AUTHOR);
		dto.put("version", BaseDispatchServlet.WEBPLUS_VERSION);
	}

	protected ResultDto fillError(ResultDto dto, String msg) {
		dto.setSuccess(false);
		dto.setMessage(msg);
		return dto;
	}

	/**
	 * Marks failure as the two-argument form does, then adds the detail under the "detailMessage"
	 * key.
	 */
	protected ResultDto fillError(ResultDto dto, String msg, String detailMessage) {
		fillError(dto, msg);
		dto.put("detailMessage", detailMessage);
		return dto;
	}
}
