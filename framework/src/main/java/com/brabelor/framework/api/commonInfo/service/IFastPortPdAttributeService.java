package com.brabelor.framework.api.commonInfo.service;

import java.util.List;

/** The product attributes of the ports. */
public interface IFastPortPdAttributeService {

	/** The codes of the ports of that fund type. */
	List<String> queryPortCodesByType(String type);
}
