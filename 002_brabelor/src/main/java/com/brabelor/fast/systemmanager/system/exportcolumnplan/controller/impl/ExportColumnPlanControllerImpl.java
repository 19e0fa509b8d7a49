/*
 * Routes each export column plan request to the service from the inherited getService(), passing
 * the arguments through unchanged and returning the service's result as is. The class holds no
 * state of its own and catches nothing, so every exception the service throws reaches the caller.
 * Plans are fetched by function code, added and updated as whole ExportColumnPlan objects, and
 * deleted by plan code. The remaining calls look up export columns by function and port, the ports
 * already in use, a common plan for a function, and whether a plan code exists.
 */
package com.brabelor.fast.systemmanager.system.exportcolumnplan.controller.impl;

import com.brabelor.fast.systemmanager.system.exportcolumnplan.controller.IExportColumnPlanController;
import com.brabelor.fast.systemmanager.system.exportcolumnplan.pojo.ExportColumnPlan;
import com.brabelor.fast.systemmanager.system.exportcolumnplan.service.IExportColumnPlanService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

/**
 * 报表导出方案Controller
 */
public class ExportColumnPlanControllerImpl extends AbstractBaseServiceBusController<ExportColumnPlan, IExportColumnPlanService> implements IExportColumnPlanController {
    @Override
    public List<ExportColumnPlan> GetPlanList(String funCode) throws Exception {
        return getService().GetPlanList(funCode);
    }

    @Override
    public String AddPlan(ExportColumnPlan exportColumnPlan) throws Exception {
        return getService().AddPlan(exportColumnPlan);
    }

    @Override
    public String UpdatePlan(ExportColumnPlan exportColumnPlan) throws Exception {
        return getService().UpdatePlan(exportColumnPlan);
    }

    @Override
    public String DeletePlan(String planCode) throws Exception {
        return getService().DeletePlan(planCode);
    }

    @Override
    public String GetExportColumns(String funCode, String portCode) throws Exception {
        return getService().GetExportColumns(funCode,portCode);
    }

    @Override
    public List<String> GetExistPorts(String funCode, String planCode) throws Exception {
        return getService().GetExistPorts(funCode, planCode);
    }

    @Override
    public String HasCommonPlan(String funCode) throws Exception {
        return getService().HasCommonPlan(funCode);
    }

    @Override
    public String GetExistPlanCode(String planCode) throws Exception {
        return getService().GetExistPlanCode(planCode);
    }

}
