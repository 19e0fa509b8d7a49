/*
 * REST controller for export plans that sends inserts, queries and deletes to the
 * IExportPlanService from getService() and adds no logic of its own.
 */
package com.brabelor.fast.systemmanager.bizplan.controller.impl;

import com.brabelor.fast.systemmanager.support.bizplan.controller.IExportPlanController;
import com.brabelor.fast.systemmanager.support.bizplan.pojo.ExportPlan;
import com.brabelor.fast.systemmanager.support.bizplan.service.IExportPlanService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;

public class ExportPlanControllerImpl extends AbstractBaseServiceBusController<ExportPlan, IExportPlanService>
                implements IExportPlanController {
    @Override
    public String insert(ExportPlan pojo) {        
        return getService().insert(pojo);
    }
    
    public RestfulQueryResult<ExportPlan> queryPlanPojo(HashMap<String,Object> paraMap) throws Exception {
        return queryResToT(getService().queryPlanPojo(paraMap));
    }

    public String deleteByPlanCode(String planCode) {
        return getService().deleteByPlanCode(planCode);
    }

    /**
     * The two-argument overload takes the plan type first and the plan code second, the reverse of
     * the business plan controller's deleteByPlanCode; the arguments are passed on in the same
     * order.
     */
    public String deleteByPlanCode(String planType, String planCode) {

        return getService().deleteByPlanCode(planType, planCode);
    }
}
