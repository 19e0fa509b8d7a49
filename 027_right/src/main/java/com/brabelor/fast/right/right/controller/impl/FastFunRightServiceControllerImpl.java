/*
 * Registers function-right metadata and queries system functions by app code or type through
 * IFastFunRightService, returning each service result directly. The overloads that take a request
 * object read its fields into separate arguments. The register method, for example, reads the
 * metadata list and the app code.
 */
package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.right.controller.IFastFunRightServiceController;
import com.brabelor.right.pojo.FunRightMeta;
import com.brabelor.right.service.IFastFunRightService;
import com.brabelor.right.vo.FunRightRegistVo;
import com.brabelor.right.vo.FunSourceVo;

import java.util.Hashtable;
import java.util.List;

public class FastFunRightServiceControllerImpl extends AbstractBaseServiceBusController<SysFun, IFastFunRightService> implements IFastFunRightServiceController {

    @Override
    public String register(FunRightRegistVo funRightRegistVo) {
        // The service expects the metadata list and the app code separately, so both are read from
        // the request here.
        return getService().register(funRightRegistVo.getFunRightMetas(), funRightRegistVo.getAppCode());
    }

    @Override
    public List<SysFun> queryByAppCodes(String[] appCodes) {
        return getService().queryByAppCodes(appCodes);
    }

    @Override
    public List<SysFun> queryByAppCodes(FunSourceVo funSourceVo) {
        // This overload adds the request's parameters to the app codes before calling the service.
        return getService().queryByAppCodes(funSourceVo.getAppCodes(), funSourceVo.getParams());
    }

    @Override
    public List<SysFun> queryByTypes(String[] types) {
        return getService().queryByTypes(types);
    }

    @Override
    public Hashtable<String, List<String>> getFunRightTable() {
        return getService().getFunRightTable();
    }

    @Override
    public List<FunRightMeta> queryFunRightMetas() {
        return getService().queryFunRightMetas();
    }
}
