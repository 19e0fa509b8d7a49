package com.brabelor.platform.support.port.service;

import java.util.HashMap;

/** The account (asset) types of portfolios: code to name. */
public interface IAccTypeDataService {

	HashMap<String, String> getKeyConvertMap();
}
