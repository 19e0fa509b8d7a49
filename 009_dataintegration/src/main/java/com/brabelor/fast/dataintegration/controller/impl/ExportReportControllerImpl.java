/*
 * Gives access to report export data: group paths, condition definitions, page names, summary data
 * and settings the service reads. Each method forwards its arguments, in the order received, to
 * the IExportReportService from getService() and returns the result unchanged. The class keeps no
 * state and catches nothing, so every exception a service method throws reaches the caller.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.IExportReportController;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReportGroupPath;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ConditionDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportReportService;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportReportControllerImpl extends AbstractBaseServiceBusController<ClsExportReport, IExportReportService> implements IExportReportController {

    /**
     * The arguments are catalog and then pageName, which is the reverse of the order used by
     * getPathListByReportInfo and getReportPathByReportCode.
     */
    public List<ClsExportReport>  getGroupPath(String catalog, String pageName)
    {
        return this.getService().getGroupPath(catalog,pageName);
    }
    public Map<String, List<ConditionDefine>> getConditionDefineMap() {
        return this.getService().getConditionDefineMap();
    }

    /**
     * reportCodes is one String passed through as is, and any splitting of it is left to the
     * service.
     */
    public List<String> getGroupExports(String reportCodes) throws Exception{
        return this.getService().getGroupExports(reportCodes);
    }

    /**
     * catalog_p is the last argument here, while getPathListByReportInfo takes catalog second, so
     * callers must keep each method's own order.
     */
    public List<ClsExportReportGroupPath>  getGroupPathByReportCode(String reportCode, String pageName, String catalog_p) throws Exception{
        return this.getService().getGroupPathByReportCode(reportCode,pageName,catalog_p);
    }

    public List<String> getPageName() throws Exception{
        return this.getService().getPageName();
    }

    /**
     * newName comes before oldName, and swapping them at a call site would reverse the rename.
     */
    public String updatePageNameById(String newName, String oldName){
        return this.getService().updatePageNameById(newName,oldName);
    }

    /**
     * The parameter map is handed over by reference, so any change the service makes to it is
     * visible to the caller.
     */
    public List<SummaryData> getSummaryData(HashMap<String, Object> paraMap) throws Exception{
        return this.getService().getSummaryData(paraMap);
    }

    public Map<String, String> getReportCodeAndExportType() throws Exception{
        return this.getService().getReportCodeAndExportType();
    }

    @SuppressWarnings("unchecked")
    public List<String> getDataDimensionList(){
        return this.getService().getDataDimensionList();
    }

    public List<ClsExportReportGroupPath> getPathListByReportInfo(String reportCode, String catalog, String pageName) throws Exception{

        return this.getService().getPathListByReportInfo(reportCode,catalog,pageName);
    }
    /**
     * This and the next two methods take no input and return the service's String as is. Any
     * meaning of the value is defined only by the service.
     */
    public String isShowSofaReportGroup(){
        return this.getService().isShowSofaReportGroup();
    }

    public List<ClsExportReportGroupPath> getReportPathByReportCode(String reportCode, String pageName) throws Exception{
        return this.getService().getReportPathByReportCode(reportCode,pageName);
    }
    public String getPathByPort(String reportCode, String portCode) throws Exception{
        return this.getService().getPathByPort(reportCode,portCode);
    }
    public String showExpDefaultDataDimension(){
        return this.getService().showExpDefaultDataDimension();
    }
    public String useNewClienExportMethod(){
        return this.getService().useNewClienExportMethod();
    }

}
