package com.brabelor.framework.api.paracheck.service;

import java.util.Map;
/** The para check execute service. */
public interface IParaCheckExecuteService {

	Map<String,String> parselRequiredParam(String code);

	String check(Map<String,String> paraCheckMap);
}
