/*
 * Serves role relation data to REST callers by passing each call straight to the
 * IRoleRelaDataService from getService(). The only change is a typed conversion of the query
 * result.
 */
package com.brabelor.fast.right.rolerela.controller.impl;

import com.brabelor.fast.right.support.rolerela.controller.IRoleRelaDataServiceController;
import com.brabelor.fast.right.support.rolerela.pojo.RoleRela;
import com.brabelor.fast.right.support.rolerela.service.IRoleRelaDataService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.List;

@SuppressWarnings("rawtypes")
public class RoleRelaDataServiceControllerImpl extends AbstractBaseController<IRoleRelaDataService> implements IRoleRelaDataServiceController {

    @Override
    public List<RoleRela> getDataList() {
        return getService().getDataList();
    }

    @Override
    public  RestfulQueryResult<RoleRela> getDataListRes(){
        // queryResToT retypes the service's generic query result as RoleRela. The other methods
        // return the service values unchanged.
        return queryResToT(getService().getDataListRes(), RoleRela.class);
    }

    @Override
    public RoleRela getDataByCode(String dataCode) {
        return getService().getDataByCode(dataCode);
    }

    @Override
    public List<String> getRolelaFunsByCINT(String sysCls) {
        return getService().getRolelaFunsByCINT(sysCls);
    }
}
