/*
 * Answers export report type queries by forwarding each call to the service from getService().
 * Plain lists and single lookups are returned as the service gives them. The three
 * RestfulQueryResult methods pass the service's result and ClsExportReport.class through the
 * inherited queryResToT helper. Types and keys each come in a list form and a paged form that take
 * the same String array.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.fast.dataintegration.controller.IExpReportTypeController;
import com.brabelor.fast.dataintegration.trep.exp.service.IExpReportTypeService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;

import java.util.HashMap;
import java.util.List;

/**
 * @description 导出配置报表类型
 */
public class ExpReportTypeControllerImpl extends AbstractBaseController<IExpReportTypeService> implements
        IExpReportTypeController {

    /**
     * @description 获取报表类型代码和中文名映射关系
     */
    @Override
    public HashMap<String, String> getKeyConvertMap() {
        return this.getService().getKeyConvertMap();
    }

    /**
     * @description 获取包含指定code的报表类型代码和中文名映射关系
     */
    @Override
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
        return this.getService().getKeyConvertMap(listKey);
    }

    @Override
    public List<ClsExportReport> getDataList() {
        return this.getService().getDataList();
    }

    @Override
    public RestfulQueryResult<ClsExportReport> getDataListRes() {
        return this.queryResToT(this.getService().getDataListRes(), ClsExportReport.class);
    }

    @Override
    public ClsExportReport getDataByCode(String dataCode) {
        // getDataByCode and getPojoByCode below call different service methods, so they are not
        // interchangeable even though both take a code and return a ClsExportReport.
        return this.getService().getDataByCode(dataCode);
    }

    @Override
    public ClsExportReport getPojoByCode(String pojoCode) {
        return this.getService().getPojoByCode(pojoCode);
    }

    @Override
    public List<ClsExportReport> getDataListByTypes(String[] types) {
        // The types array is handed over as is; getQueryResByTypes passes the same array to a
        // separate service method for the paged form.
        return this.getService().getDataListByTypes(types);
    }

    @Override
    public RestfulQueryResult<ClsExportReport> getQueryResByTypes(String[] types) {
        return this.queryResToT(this.getService().getQueryResByTypes(types), ClsExportReport.class);
    }

    @Override
    public List<ClsExportReport> getDataListByKeys(String[] keys) {
        return this.getService().getDataListByKeys(keys);
    }

    @Override
    public RestfulQueryResult<ClsExportReport> getQueryResByKeys(String[] keys) {
        return this.queryResToT(this.getService().getQueryResByKeys(keys), ClsExportReport.class);
    }
}
