/*
 * Declares the function-right service. It returns the function-to-operations table, function lists
 * by application code or by type, and the registered provider metas, and it registers metas for an
 * application.
 */
package com.brabelor.right.service;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.right.pojo.FunRightMeta;

/** The function rights of the FAST rights model. */
public interface IFastFunRightService extends IServiceBus {

	/**
	 * Has the same shape as IFunRightProvider.getFunRightTable: each function code maps to its
	 * operation codes.
	 */
	Hashtable<String, List<String>> getFunRightTable();

	List<SysFun> queryByAppCodes(String[] appCodes);

	List<SysFun> queryByAppCodes(String[] appCodes,HashMap<String, String> params);

	List<SysFun> queryByTypes(String[] types);

	List<FunRightMeta> queryFunRightMetas();

	String register(List<FunRightMeta> funRightMetas, String appCode );
}
