package com.brabelor.framework.api.manage;

import com.brabelor.framework.api.servlet.pojo.TransStructure;

/** Runs the service call a client's TransStructure names. */
public interface IManageService {

	Object doMethod(TransStructure transStruct) throws Exception;
}
