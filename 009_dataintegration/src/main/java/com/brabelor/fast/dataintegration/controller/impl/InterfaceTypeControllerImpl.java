/*
 * Serves interface-type lookups by delegating to IInterfaceTypeService through the inherited
 * getService(), and keeps no state of its own. List results are returned as they are. The
 * RestfulQueryResult variants pass through the inherited queryResToT to get a result typed to
 * InterfaceType. The single-record lookups cast the service's return value.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.uco.dataintegration.support.api.interfaceType.pojo.InterfaceType;
import com.brabelor.uco.dataintegration.support.api.interfaceType.service.IInterfaceTypeService;
import com.brabelor.uco.dataintegration.support.controller.IInterfaceTypeController;

import java.util.HashMap;
import java.util.List;

public class InterfaceTypeControllerImpl
        extends AbstractBaseServiceBusController<InterfaceType, IInterfaceTypeService>
        implements IInterfaceTypeController {

    @Override
    public HashMap<String, String> getKeyConvertMap() {
        return getService().getKeyConvertMap();
    }

    @Override
    public HashMap<String, String> getKeyConvertMap(List<String> lstCodes) {
        return getService().getKeyConvertMap(lstCodes);
    }

    @Override
    public List<InterfaceType> getDataList() {
        return getService().getDataList();
    }

    @Override
    public RestfulQueryResult<InterfaceType> getDataListRes() {
        // queryResToT turns the service's query result into RestfulQueryResult<InterfaceType>. The
        // same conversion is used in the two other methods that return a RestfulQueryResult.
        return queryResToT(getService().getDataListRes());
    }

    @Override
    public InterfaceType getDataByCode(String code) {
        // If the service returns an object of another runtime type, the cast fails with
        // ClassCastException. A null passes the cast and is returned.
        return (InterfaceType) getService().getDataByCode(code);
    }
    
    @Override
	public InterfaceType getPojoByCode(String code) {
		return (InterfaceType) getService().getPojoByCode(code);
	}

    @Override
    public List<InterfaceType> getDataListByTypes(String[] c_accs) {
        // The by-types and by-keys variants take the same String array and differ only in which
        // service lookup they reach.
        return getService().getDataListByTypes(c_accs);
    }

    @Override
    public RestfulQueryResult<InterfaceType> getQueryResByTypes(String[] c_accs) {
        return queryResToT(getService().getQueryResByTypes(c_accs));
    }

    @Override
    public List<InterfaceType> getDataListByKeys(String[] c_accs) {
        return getService().getDataListByKeys(c_accs);
    }

    @Override
    public RestfulQueryResult<InterfaceType> getQueryResByKeys(String[] c_accs) {
        return queryResToT(getService().getQueryResByKeys(c_accs));
    }

}
