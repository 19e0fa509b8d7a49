/*
 * Declares helper queries for process and node instances filtered by a String-to-String parameter
 * map, and an asset tree read returning FastAssetsTree_A nodes.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.ProcessNodeInfo;
import com.brabelor.framework.api.commonInfo.pojo.FastAssetsTree_A;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * <p>类功能说明：流程辅助服务接口 </p>
 *
 */
@RestfulSupported
public interface IAutomaticProcessAssistService {


    /**
     * 通过条件分类查询流程实例
     */
    List<ProcessInstance> queryProcessInstanceByParams(HashMap<String, String> map);

    /**
     * 通过条件分类查询节点实例
     */
    List<ProcessNodeInfo> queryNodeInfoByParams(HashMap<String, String> map);

    /**
     * Takes no filter, unlike the two map-driven queries above.
     */
    List<FastAssetsTree_A> queryAssetTreeWithLeafNode();
}
