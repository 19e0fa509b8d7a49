/*
 * Provides data-right records and dimensions for import configurations. Overloaded query and
 * queryByDimension methods accept either plain arguments or framework VOs. Methods taking a VO
 * unpack it, turn its code list into a String array, and call the IImpCfgDataRightProvider from
 * getService(). The class keeps no state.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestFulDataRightCodesParamVo;
import com.brabelor.framework.api.restful.base.vo.RestFulDataRightDimensionVo;
import com.brabelor.framework.api.restful.base.vo.RestFulDataRightTypeCodesParamVo;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.uco.dataintegration.support.controller.IImpCfgDataRightProviderController;
import com.brabelor.uco.dataintegration.support.right.IImpCfgDataRightProvider;

import java.util.HashMap;
import java.util.List;

public class ImpCfgDataRightProviderControllerImpl extends AbstractBaseServiceBusController<DataRight, IImpCfgDataRightProvider> implements IImpCfgDataRightProviderController {
    public List<DataRight> query(){
        return this.getService().query();
    }

    public List<DataRight> queryByDimension( RestFulDataRightDimensionVo vo){
        // Only the dimension type and the custom parameter are read from the VO, and they are
        // passed in that order.
        return this.getService().queryByDimension(vo.getDimensionType(),vo.getCustomParam());
    }

    public List<DataDimension> queryDataDimensions(){
        return this.getService().queryDataDimensions();
    }
    public List<DataRight> query( RestFulDataRightCodesParamVo vo){
        // The code list is copied into an array sized to the list, so ["A","B"] becomes
        // String[2]{"A","B"}. A null code list causes a NullPointerException here.
        return this.getService().query(vo.getCodes().toArray(new String[vo.getCodes().size()]),vo.getCustomParam());
    }
    public  List<DataRight> queryByDimension(RestFulDataRightTypeCodesParamVo vo){

        // The dimension type is passed first, then the codes converted to an array as in
        // query(vo), then the custom parameter.
        return this.getService().queryByDimension(vo.getDimensionType(),vo.getCodes().toArray
            (new String[vo.getCodes().size()]),vo.getCustomParam());
    }
    public HashMap<String,String> queryConditions(){
        return this.getService().queryConditions();
    }
    public List<DataRight> query( HashMap<String,String> customParam){
        // This overload passes only the custom map, unlike query(vo), which also sends codes.
        return this.getService().query(customParam);
    }


}
