package com.brabelor.framework.api.commonInfo.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.pojo.FastAssetsTree_A;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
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

	/** All ports. */
	List<Port> getDataList();

	Port getDataByCode(String portCode);

	Port getPortInfo(String portCode);

	/** The ports of a product business code (with or without the closed ones). */
	List<Port> queryPortByProductBusiCode(String busiCode, boolean withClosed);

	List<Port> querySubPortByPortCode(String portCode);

	List<Port> getTreePortByCode(boolean withRight, String assetCode, String treeCode);

	List<Port> queryAllGroupInfos();

	List<BasePojo> getAllGroupAndPortNoRight();

	/** Port group code to name. */
	Map<String, String> getAllPortGroup();

	List<Port> getPortByUserAndPost(String userCode, String postCodes);

	/** The ports of those codes in those product states. */
	List<Port> queryPort(List<String> portCodes, List<String> productStates);

	/** The tree type a function shows its ports in. */
	String getShowType(HashMap<String, String> req);

	QueryRes getGroupDataTreeWithoutRight();

	QueryRes querySelectedPort(String groupCode);

	QueryRes querySelectedPortWithoutRight(String groupCode);

	/** The codes of the asset tree above a port. */
	List<String> queryAssetTreeByPortCode(String portCode);

	List<FastAssetsTree_A> queryAssetTreeWithLeafNode();

	/** The codes of the ports of those port groups. */
	List<String> getPortCodeByGroupCode(List<String> groupCodes);

	/** The product number of the port. */
	String getProductNum(String portCode);
}
