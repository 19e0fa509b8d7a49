/*
 * Answers export function-right queries by forwarding them to the service from getService(). It
 * returns SysFun lists, with or without a parameter map, and a Hashtable of string lists from
 * getFunRightTable, all unchanged.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.IExportFunRightProviderController;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefine;
import com.brabelor.uco.dataintegration.support.right.IExportFunRightProvider;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ExportFunRightProviderControllerImpl extends AbstractBaseServiceBusController<SysFun, IExportFunRightProvider> implements IExportFunRightProviderController {

    /**
     * The service reads the export definitions' rows as BasicDefine (its DAO's pojo).
     */
    @Override
    protected Class<?> rowClass() {
        // As in the data-right controller, the row class is BasicDefine while the declared type
        // parameter is SysFun.
        return BasicDefine.class;
    }

    @Override
    public List<SysFun> query() {
        return this.getService().query();
    }

    @Override
    public List<SysFun> query(HashMap<String, String> params) {
        return this.getService().query(params);
    }

    @Override
    public Hashtable<String, List<String>> getFunRightTable() {
        return this.getService().getFunRightTable();
    }

}
