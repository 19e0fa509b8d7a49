/*
 * Forwards each of its three methods to the IAutomaticProcessAssistService from the inherited
 * getService() and returns the service result unchanged, with no caching, checks or exception
 * handling.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.ProcessNodeInfo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessAssistService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticProcessAssistServiceController;
import com.brabelor.framework.api.commonInfo.pojo.FastAssetsTree_A;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

public class AutomaticProcessAssistServiceControllerImpl extends AbstractBaseController<IAutomaticProcessAssistService> implements IAutomaticProcessAssistServiceController {
    @Override
    public List<ProcessInstance> queryProcessInstanceByParams(HashMap<String, String> paramMap) {
        // The parameter map goes to the service as given, in the same way as in
        // queryNodeInfoByParams.
        return getService().queryProcessInstanceByParams(paramMap);
    }

    @Override
    public List<ProcessNodeInfo> queryNodeInfoByParams(HashMap<String, String> paramMap) {
        return getService().queryNodeInfoByParams(paramMap);
    }

    /**
     * Takes no arguments, so any narrowing of the tree happens in the service.
     */
    @Override
    public List<FastAssetsTree_A> queryAssetTreeWithLeafNode() {
        return getService().queryAssetTreeWithLeafNode();
    }

}
