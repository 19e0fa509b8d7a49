package com.brabelor.framework.api.commonInfo.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.pojo.FastPortData;

/** The portfolios (ports) of the product information, as the rights and tasks read them. */
public interface IFastPortService {

	/** Port code to port name. */
	HashMap<String, String> getKeyConvertMap();

	/** The ports that pass the filter (only checked ones, organisation, user, tree type). */
	List<Port> doPortFilter(String checkedOnly, String authOrgCode, String userCode, String treeType);

	/** The ports of the query condition. */
	List<Port> queryByCondition(HashMap<String, Object> condition);

	/** Port code → name of those ports in those product states. */
	HashMap<String, String> queryPortMap(List<String> portCodes, List<String> productStates);

	/** The ports of each port group. */
	FastPortData getAllPortByGroups(ArrayList<String> groupCodes);

	/** The ports of each asset type. */
	FastPortData getAllAssPortByGroups(ArrayList<String> assetTypes);
}
