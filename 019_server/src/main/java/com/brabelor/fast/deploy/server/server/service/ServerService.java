/*
 * Contract for managing stored server records and their monitoring in a JavaMelody instance. In
 * the implementation shown, the batch add and remove methods return only the server codes whose
 * request went through, and they skip blank codes.
 */
package com.brabelor.fast.deploy.server.server.service;

import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;

import java.util.List;

public interface ServerService {

	List<ServerInfo> list();

	ServerInfo queryById(int id);

	ServerInfo queryByCode(String code);
	
	ServerInfo queryByIpAndPort(String ip,int port);
	
	int insert(ServerInfo serverInfo);
	
	int update(ServerInfo serverInfo);
	
	int delete(ServerInfo serverInfo);
	
	/**
	 * 判断javamelody地址是否正确
	 */
	boolean isExistsJavaMelody(String javamelodyUrl);
	
	/**
	 * 判断一个系统是否在javamelody中
	 */
	boolean isInJavaMelody(String javamelodyUrl, String serverCode);
	
	/**
	 * 批量在javamelody中增加监控
	 */
	List<String> addJavaMelodyMonitor(String javamelodyUrl,List<String> serverCodes);
	
	/**
	 * 批量在javamelody中删除监控
	 */
	List<String> removeJavaMelodyMonitor(String javamelodyUrl,List<String> serverCodes);
}
