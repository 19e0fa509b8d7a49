package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.dataservice.IDataService;
import com.brabelor.framework.api.mvc.ICopyAbleFun;

/**
 * Declares no methods of its own. All behaviour comes from ICopyAbleFun and IDataService, and it
 * is not an IServiceBus.
 */
public interface IAutomaticProcessDimensionCopyService
		extends ICopyAbleFun,IDataService {

}
