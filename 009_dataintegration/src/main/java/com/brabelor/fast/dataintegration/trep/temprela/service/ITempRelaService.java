/*
 * Service contract that replaces the stored template relations with the given list and returns a
 * status string.
 */
package com.brabelor.fast.dataintegration.trep.temprela.service;

import com.brabelor.fast.dataintegration.trep.temprela.pojo.TempRela;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.List;

public interface ITempRelaService extends IServiceBus{
	String insertTemprela(List<TempRela> listData) throws Exception;
}
