/*
 * Declares a product process query filtered by execution date, port code, process code and state,
 * plus a query returning progress information as a String-to-String map.
 */
package com.brabelor.fast.task.support.automatic.panel.service;

import com.brabelor.fast.task.support.automatic.panel.pojo.ProductProcessPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IAutomaticProductProcessMonitorService extends IServiceBus {

	List<ProductProcessPojo> query(String exeDate, String portCode, String processCode, String state);

	HashMap<String, String> queryProgressInfo();

}
