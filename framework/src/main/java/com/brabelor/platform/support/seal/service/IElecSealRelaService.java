package com.brabelor.platform.support.seal.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import java.util.HashMap;

/** The elec seal rela service (implemented by the system manager bundle). */
public interface IElecSealRelaService extends IServiceBus {

	String queryDataTotal(HashMap<String, Object> paraMap);
}
