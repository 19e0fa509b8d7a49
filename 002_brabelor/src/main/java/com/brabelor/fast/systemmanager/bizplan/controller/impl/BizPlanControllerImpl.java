/*
 * Thin REST controller that passes each business plan call straight to the IBizPlanService from
 * getService(), with no checks of its own. Results come back unchanged, except the pojo query,
 * which is wrapped for the REST layer.
 */
package com.brabelor.fast.systemmanager.bizplan.controller.impl;

import com.brabelor.fast.systemmanager.support.bizplan.controller.IBizPlanController;
import com.brabelor.fast.systemmanager.support.bizplan.pojo.BizPlan;
import com.brabelor.fast.systemmanager.support.bizplan.service.IBizPlanService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

public class BizPlanControllerImpl extends AbstractBaseServiceBusController<BizPlan, IBizPlanService>
        implements IBizPlanController {

    public List<BizPlan> getPlanByType(String planType) {
        return getService().getPlanByType(planType);
    }

    public String deleteByPlanCode(String planCode, String planType) {
        return getService().deleteByPlanCode(planCode, planType);
    }

    public String queryFirstPlan(String userCode, String planType) {
        return getService().queryFirstPlan(userCode, planType);
    }

    /**
     * The order here is plan code, type, user, while deleteFirstPlan takes type then user; callers
     * must keep the order of each method.
     */
    public String updateFirstPlan(String planCode, String planType, String userCode) {
        return getService().updateFirstPlan(planCode, planType, userCode);
    }

    public String deleteFirstPlan(String planType, String userCode) {
        return getService().deleteFirstPlan(planType, userCode);
    }

    @Override
    public String insert(BizPlan pojo) {
        return getService().insert(pojo);
    }
    
    /**
     * paraMap goes through to the service untouched, and queryResToT turns the returned list into
     * a RestfulQueryResult.
     */
    public RestfulQueryResult<BizPlan> queryPlanPojo(HashMap<String,Object> paraMap) {
        return queryResToT(getService().queryPlanPojo(paraMap));
    }

    public void saveLog(HashMap<String, String> map) {
        getService().saveLog(map);
        
    }

}
