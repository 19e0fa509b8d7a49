/*
 * Service-bus interface, marked @RestfulSupported, for updating, querying and copying
 * WorkSpaceConfigParam records. Its two queryWorkSpacePanelConfig overloads differ in the shape
 * they return.
 */
package com.brabelor.fast.systemmanager.support.workspace.service;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceConfigParam;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;
import java.util.Map;

@RestfulSupported
public interface IWorkSpaceConfigParamService extends IServiceBus {

    String updateParam(List<WorkSpaceConfigParam> volist);

    /**
     * Returns lists of base pojos grouped under String keys.
     */
    Map<String,List<BasePojo>> queryWorkSpacePanelConfig(String queryCondition);

    //获取下拉框内可选择值
    List<WorkSpaceConfigParam> querySelectValue(WorkSpaceConfigParam param);

    //一键到底将进行一次全选操作,相加多个参数将方法作为一个参数进行设值
    String copyToAll(WorkSpaceConfigParam configParam);

    /**
     * Overload with a leading strWsCode that returns one flat typed list instead of a map.
     */
    List<WorkSpaceConfigParam> queryWorkSpacePanelConfig(String strWsCode, String queryCondition);
}
