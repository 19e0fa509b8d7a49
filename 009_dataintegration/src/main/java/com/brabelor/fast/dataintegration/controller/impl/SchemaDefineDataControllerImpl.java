/*
 * Lets callers read schema definitions for a list of report codes and store a list of them. Both
 * calls go unchanged to ISchemaDefineDataService from the inherited getService(), and the class
 * keeps no state.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.uco.dataintegration.support.controller.ISchemaDefineDataController;
import com.brabelor.uco.dataintegration.support.dataservice.service.exp.ISchemaDefineDataService;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.SchemaDefine;

import java.util.List;

public class SchemaDefineDataControllerImpl
        extends AbstractBaseController<ISchemaDefineDataService>
        implements ISchemaDefineDataController {

    @Override
    public List<SchemaDefine> findSchemaByReportCode(List<String> reportCodeList) {
        return getService().findSchemaByReportCode(reportCodeList);
    }
    
    @Override
    public void insert(List<SchemaDefine> schemaList) {
        // The method returns nothing, so a failure reaches the caller only as an exception from
        // the service.
        getService().insert(schemaList);
    }

}
