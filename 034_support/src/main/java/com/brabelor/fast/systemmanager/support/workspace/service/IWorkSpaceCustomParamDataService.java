package com.brabelor.fast.systemmanager.support.workspace.service;

import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;

/**
 *
 * 驾驶舱自定义参数Service
 */
public interface IWorkSpaceCustomParamDataService {


    /**
     *
     * 查询自定义参数数据
     * @param hmParam
     * @return
     */
    QueryRes queryCustomParamData(HashMap<String,Object> hmParam);
}
