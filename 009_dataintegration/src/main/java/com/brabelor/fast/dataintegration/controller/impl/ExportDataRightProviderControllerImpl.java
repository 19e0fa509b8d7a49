/*
 * Answers export data-right queries by forwarding them to the service from getService(). The
 * VO-based overloads unpack the dimension type, custom parameters and codes into positional
 * arguments, turning the code list into a String array sized to the list. Results come back from
 * the service unchanged.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestFulDataRightCodesParamVo;
import com.brabelor.framework.api.restful.base.vo.RestFulDataRightDimensionVo;
import com.brabelor.framework.api.restful.base.vo.RestFulDataRightTypeCodesParamVo;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.uco.dataintegration.support.controller.IExportDataRightProviderController;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefine;
import com.brabelor.uco.dataintegration.support.right.IExportDataRightProvider;

import java.util.HashMap;
import java.util.List;

public class ExportDataRightProviderControllerImpl extends AbstractBaseServiceBusController<DataRight, IExportDataRightProvider>
        implements IExportDataRightProviderController {

    /**
     * The service reads the export definitions' rows as BasicDefine (its DAO's pojo).
     */
    @Override
    protected Class<?> rowClass() {
        // The returned class differs from the DataRight type argument given to the superclass, so
        // rowClass and the declared type parameter name different classes, while the query methods
        // here still return DataRight lists.
        return BasicDefine.class;
    }

    @Override
    public List<DataRight> query() {
        return this.getService().query();
    }

    @Override
    public List<DataRight> queryByDimension(RestFulDataRightDimensionVo vo) {
        return this.getService().queryByDimension(vo.getDimensionType(), vo.getCustomParam());
    }

    @Override
    public List<DataDimension> queryDataDimensions() {
        return this.getService().queryDataDimensions();
    }

    @Override
    public List<DataRight> query(RestFulDataRightCodesParamVo vo) {
        // For example, codes ["R1","R2"] become a two-element String[] passed along with the
        // custom parameters; the list is read twice, once for its size and once for its contents.
        return this.getService().query(vo.getCodes().toArray(new String[vo.getCodes().size()]), vo.getCustomParam());
    }

    @Override
    public List<DataRight> queryByDimension(RestFulDataRightTypeCodesParamVo vo) {
        return this.getService().queryByDimension(vo.getDimensionType(), vo.getCodes().toArray(new String[vo.getCodes().size()]),
                vo.getCustomParam());
    }

    @Override
    public HashMap<String, String> queryConditions() {
        return this.getService().queryConditions();
    }

    @Override
    public List<DataRight> query(HashMap<String, String> customParam) {
        return this.getService().query(customParam);
    }
}
