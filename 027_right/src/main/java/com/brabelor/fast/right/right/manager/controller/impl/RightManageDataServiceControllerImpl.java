/*
 * Exposes IRightManageDataService through the controller interface. Each method passes its
 * arguments straight to the service method of the same name. The list methods return the service's
 * result unchanged, while each Res method passes the service's query result through queryResToT
 * with UserRight.class to get a typed RestfulQueryResult. No method filters, checks or caches data
 * here.
 */
package com.brabelor.fast.right.right.manager.controller.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.dataservice.controller.IRightManageDataServiceController;
import com.brabelor.platform.support.dataservice.pojo.UserRight;
import com.brabelor.platform.support.dataservice.service.IRightManageDataService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RightManageDataServiceControllerImpl extends AbstractBaseController<IRightManageDataService> implements IRightManageDataServiceController {

    @Override
    public List<UserRight> getDataList() {
        return getService().getDataList();
    }

    @Override
    public RestfulQueryResult<UserRight> getDataListRes() {
        return queryResToT(getService().getDataListRes(), UserRight.class);
    }

    @Override
    public BasePojo getDataByCode(String dataCode) {
        // Returns a BasePojo, not a UserRight, exactly as the service gives it.
        return getService().getDataByCode(dataCode);
    }

    @Override
    public List<UserRight> getByUser(String userCode) throws Exception {
        return getService().getByUser(userCode);
    }

    @Override
    public RestfulQueryResult<UserRight> getQueryResByUser(String userCode) throws Exception {
        // The by-post and user-and-post Res variants below convert their results the same way, to
        // UserRight.
        return queryResToT(getService().getQueryResByUser(userCode), UserRight.class);
    }

    @Override
    public List<UserRight> getByPost(String postCode) throws Exception {
        return getService().getByPost(postCode);
    }

    @Override
    public RestfulQueryResult<UserRight> getQueryResByPost(String postCode) throws Exception {
        return queryResToT(getService().getQueryResByPost(postCode), UserRight.class);
    }

    @Override
    public List<UserRight> getByUserAndPost(String userCode, String postCode) throws Exception {
        return getService().getByUserAndPost(userCode, postCode);
    }

    @Override
    public RestfulQueryResult<UserRight> getQueryResByUserAndPost(String userCode, String postCode) throws Exception {
        return queryResToT(getService().getQueryResByUserAndPost(userCode, postCode), UserRight.class);
    }

    @Override
    public List<String> getUserDataRight(String userCode, String postCode) throws Exception {
        return getService().getUserDataRight(userCode, postCode);
    }

    @Override
    public HashMap<String, String> getPortDataByUserAndPort(String userCode, String postCode) throws Exception {
        return getService().getPortDataByUserAndPort(userCode, postCode);
    }

    /**
     * Unlike the lookups above, these two bind methods declare no checked exception. One returns a
     * flat string map, the other a map of string maps, both as the service builds them.
     */
    @Override
    public Map<String, String> getBindPortAndPost(String userCode, String postCodes) {
        return getService().getBindPortAndPost(userCode, postCodes);
    }

    @Override
    public Map<String, Map<String, String>> getBindPostsAndPorts(String userCode, String postCodes) {
        return getService().getBindPostsAndPorts(userCode, postCodes);
    }
}
