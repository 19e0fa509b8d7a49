package com.brabelor.platform.support.fileoper.expfile.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import java.util.List;

/** The exp file oper service (implemented by the system manager bundle). */
public interface IExpFileOperService {

	boolean expFileDel(String sFileName) throws Exception;

	boolean expFileDel(List<String> pathList) throws Exception;
}
