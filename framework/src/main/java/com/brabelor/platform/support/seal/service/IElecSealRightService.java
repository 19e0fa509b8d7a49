/*
 * Declares seal-right lookups and a password check. The check takes the right and the entered
 * value as two separate arguments.
 */
package com.brabelor.platform.support.seal.service;

import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.platform.support.seal.pojo.ElecSealRight;
import java.util.List;

/** The elec seal right service (implemented by the system manager bundle). */
public interface IElecSealRightService extends IServiceBus {

	String checkSealPwd(ElecSealRight bean,String pwd) throws DataAccessException;

	List<ElecSealRight> queryElecSealRightByBussType(String bussType) throws DataAccessException;

	/**
	 * Declares no checked exception, unlike the other two methods.
	 */
	List<ElecSealRight> queryElecSealRightUserEnable(String bussType,String userCode,String postCodes,String pwd);
}
