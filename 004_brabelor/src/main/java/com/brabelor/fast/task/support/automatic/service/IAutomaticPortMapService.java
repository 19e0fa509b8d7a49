/*
 * Declares terminal port code mapping: mapped codes for one port code, a full read of PortMap
 * rows, and a save that returns a String.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.PortMap;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 终端组合代码映射
 */
@RestfulSupported
public interface IAutomaticPortMapService extends IServiceBus {

	List<String> queryMapPortListByPortCode(String portCode);
	
	List<PortMap> queryAllData();
	
	String saveData(List<PortMap> portMaps);
	
}
