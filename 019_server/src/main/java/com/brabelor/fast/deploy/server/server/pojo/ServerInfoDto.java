/*
 * ServerInfo extended with client and monitor strings. fromServerInfo builds one from an existing
 * ServerInfo by copying its bean properties.
 */
package com.brabelor.fast.deploy.server.server.pojo;

import com.brabelor.framework.api.exception.YssRuntimeException;

import org.apache.commons.beanutils.BeanUtils;

public class ServerInfoDto extends ServerInfo {
	
	private static final long serialVersionUID = 9174617370769578712L;
	private String c_CLIENT;
	private String c_MONITOR;
	public String getC_CLIENT() {
		return c_CLIENT;
	}
	public void setC_CLIENT(String c_CLIENT) {
		this.c_CLIENT = c_CLIENT;
	}
	public String getC_MONITOR() {
		return c_MONITOR;
	}
	public void setC_MONITOR(String c_MONITOR) {
		this.c_MONITOR = c_MONITOR;
	}
	
	/**
	 * 以serverInfo为原模板进行属性赋值
	 */
	public static ServerInfoDto fromServerInfo(ServerInfo o){
		ServerInfoDto serverInfoDto = new ServerInfoDto();
		try {
			// Destination comes first here; matching properties of o are copied through setters,
			// while c_CLIENT and c_MONITOR stay null because ServerInfo has neither. Any checked
			// reflection failure is rethrown unchecked.
			BeanUtils.copyProperties(serverInfoDto,o);
		} catch (Exception e) {
			throw new YssRuntimeException("serverInfoDto属性复制出错",e);
		}
		return serverInfoDto;
	}
	
}
