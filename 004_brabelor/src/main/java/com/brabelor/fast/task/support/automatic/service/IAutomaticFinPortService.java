/*
 * Declares the sync service for financial portfolio mappings: a lookup from a list of codes to a
 * map of string lists, a full read and a save of FinPortMap rows that returns a String, and a
 * template tree read returning TaskDynamicData.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.FinPortMap;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.HashMap;
import java.util.List;

/**
 * 金融工场-投资组合同步
 *
 */
@RestfulSupported
public interface IAutomaticFinPortService extends IServiceBus {


	HashMap<String, List<String>> queryFinPortMapByFinCodeList(List<String> finPortCodeList);

	List<FinPortMap> queryAllData();

	String saveData(List<FinPortMap> saveList);

	List<TaskDynamicData> queryFinTempTreeData();
}
