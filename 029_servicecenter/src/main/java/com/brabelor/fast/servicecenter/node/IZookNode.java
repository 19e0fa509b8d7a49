package com.brabelor.fast.servicecenter.node;

import java.util.List;
import java.util.Map;

public interface IZookNode {
	/**
	 * 获取所有节点
	 * @return 节点列表
	 */
	List<Map<String,String>> getAllNodes();
	/**
	 * 通过名称查询节点
	 * @param nodeName 节点名称
	 * @return 节点列表
	 */
	List<Map<String,String>> getNodeByName(String nodeName);
	/**
	 * 更新节点名称
	 * @param nodes 被更新节点列表
	 */
	void updateNodeName(List<Map<String, String>> nodes);
	/**
	 * 删除节点
	 * @param nodes 节点列表
	 */
	void deleteNode(List<Map<String, String>> nodes);
}
