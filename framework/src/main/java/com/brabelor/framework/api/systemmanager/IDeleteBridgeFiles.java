/*
 * Service contract that takes a path and a list of file names, answers text and may throw
 * ServiceException.
 */
package com.brabelor.framework.api.systemmanager;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import java.util.List;

/** The delete bridge files. */
public interface IDeleteBridgeFiles {

	String deleteFileFromFast(String path,List<String> fileNames) throws ServiceException;
}
