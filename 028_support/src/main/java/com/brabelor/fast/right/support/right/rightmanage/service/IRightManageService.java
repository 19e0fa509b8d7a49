/*
 * The service contract behind IRightManageServiceController, typed to UserRight rows by
 * @GenericPojo. It takes plain parameters where the controller takes VO bodies.
 */
package com.brabelor.fast.right.support.right.rightmanage.service;

import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.util.HashMap;
import java.util.List;

/**
 * 功能权限管理服务 (its rows: a user's rights on posts, as its controller IRightManageServiceController names them)
 */
@RestfulSupported
@GenericPojo(pojo = UserRight.class)
public interface IRightManageService extends IServiceBus {

    String getCheckedCount(HashMap<String, Object> paraMap);

    /**
     * There are three copy overloads. They take the codes as a map, an array, or an array plus
     * isClear, and they match the /copy3, /copy and /copy2 endpoints in that order.
     */
    List<String> copy(String portCode, HashMap<String,String> portCodeList, String dataCode, String execProcCode, String checkState);

    String updateUserRights(String userCode, List<UserRight> userRights);

    /**
     * dataCodes is an array, and it arrives unchanged from UserRightDelVo.
     */
    void delUserRights(String userCode, String postCode, String[] dataCodes);

    void updateUserPostsByWebService(List<UserRight> userRights);

    List<String> copy(String portCode, String[] portCodeList, String dataCode, String execProcCode, String checkState);

    List<String> copy(String portCode, String[] portCodeList, String dataCode, String execProcCode, String checkState, String isClear);
}
