/*
 * Service that writes an operation log, either built from an OperLogNewArgu or saved as a ready
 * OperLog row.
 */
package com.brabelor.framework.log;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.log.pojo.OperLogNewArgu;

/** The oper log new. */
public interface IOperLogNew {

	void log(OperLogNewArgu log) throws Exception;

	void save2Db(com.brabelor.framework.log.OperLog operLogBean);
}
