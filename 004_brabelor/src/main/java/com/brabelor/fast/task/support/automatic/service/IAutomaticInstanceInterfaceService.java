/*
 * Declares updates of AutoInstanceInterface records, either as a list, as a list that includes
 * task instance ids, or one record at a time for the timer. It also declares a per-interface-code
 * count returned as an Integer-to-Integer map.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IAutomaticInstanceInterfaceService extends IServiceBus {

	void updateAutoInstanceInterfaceList(List<AutoInstanceInterface> lstRtn);

	void updateAutoInstanceInterfaceListContainTaskInstId(
			List<AutoInstanceInterface> lstRtn);

	HashMap<Integer, Integer> queryIntStateCount(String intCode);

	void updateAutoInstanceInterfaceListByTimer(
			AutoInstanceInterface interfaces);

}
