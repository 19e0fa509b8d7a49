/*
 * Serves data-permission requests by forwarding each overridden call to one FastDataRightAdmin
 * created in the constructor, with only light adaptation. Overloads that take no custom parameters
 * pass a fresh empty HashMap, except queryByType(type, dimensionType), which passes null. Results
 * declared as List<BasePojo> are rebuilt from the admin's DataRight list by reference.
 * queryCustomParamData does not use the admin: it asks the port service for ports that match the
 * request's trCode and turns each port into a workspace configuration row.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.fast.right.activator.RightActivator;
import com.brabelor.fast.right.right.admin.FastDataRightAdmin;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceConfigBasePojo;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.pojo.DataRightMeta;
import com.brabelor.right.service.IFastDataRightService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据权限服务类
 */
public class FastDataRightService extends ServiceBus<FastDataRightService>
    implements IFastDataRightService,IWorkSpaceCustomParamDataService {

    /**
     * Owned by this service and set in the constructor, so every delegating method can use it
     * without a null check.
     */
    private FastDataRightAdmin fastDataRightAdmin = null;

    public FastDataRightService() {
        fastDataRightAdmin = new FastDataRightAdmin();
    }

    @Override
    public String register(List<DataRightMeta> dataRightMetas) {
        return fastDataRightAdmin.register(dataRightMetas);
    }

    @Override
    public List<DataRight> query(String type) {
        // An empty mutable map is passed, so the admin receives no custom conditions.
        return fastDataRightAdmin.query(type,new HashMap<String, String>());
    }

    @Override
    public List<DataRight> query() {
        return fastDataRightAdmin.query();
    }

    @Override
    public List<BasePojo> queryByType(String type){
        List<DataRight> dataRights = fastDataRightAdmin.query(type,new HashMap<String, String>());

        return ConvertToBasePojos(dataRights);
    }

    /**
     * Builds a new list holding the same DataRight objects, typed as BasePojo because DataRight is
     * a BasePojo subtype; no object is copied, and a null input list throws NullPointerException
     * in the loop.
     */
    private List<BasePojo> ConvertToBasePojos(List<DataRight> dataRights){
        List<BasePojo> basePojos = new ArrayList<BasePojo>();
        for (DataRight dataRight : dataRights){
            basePojos.add(dataRight);
        }
        return basePojos;
    }

    @Override
    public List<DataDimension> queryDimension(String type) {
        return fastDataRightAdmin.queryDimension(type);
    }

    @Override
    public List<DataRight> queryByType(String type,String dimensionType) {
        // Unlike the other overloads, null is passed as the custom parameter map, so the admin
        // gets no map at all.
        return fastDataRightAdmin.query(type,dimensionType,null);
    }

	@Override
	public List<DataRight> getDataByUserCodeAndPostCode(String userCode, String postCode,
                                                        String dataType, String dimension ) {

		return fastDataRightAdmin.getDataByUserCodeAndPostCode(userCode,postCode,dataType, dimension);
	}

    @Override
    public List<BasePojo> query(String type, String[] codes) {
        List<DataRight> dataRights = fastDataRightAdmin.query(type,codes,new HashMap<String, String>());

        return ConvertToBasePojos(dataRights);
    }

    @Override
    public List<DataRight> queryByDimension(String type, String dimensionType ,String [] codes){
        // Same lookup as the four-argument overload further down, called with an empty custom map.
        return fastDataRightAdmin.queryDimension(type,dimensionType,codes,new HashMap<String, String>());
    }

    /**
     * 返回自定义数据给权限工作空间
     * @param   paraMap 自定义条件
     */
    public  QueryRes queryCustomParamData(HashMap<String,Object> paraMap){
        // Returned as it is, with no data, head keys or status set, when the port service finds no
        // ports.
        QueryRes queryRes = new QueryRes();
        List<BasePojo> baseList = new ArrayList<BasePojo>();
        List<Port> dataList = null;
        try {
            IFastPortService dataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
            // String.valueOf turns a missing trCode into the text "null" instead of failing; a
            // null paraMap throws inside the try and is wrapped like any other error.
            dataList = dataService.doPortFilter("true", "", "",String.valueOf(paraMap.get("trCode")));
            if (dataList != null && dataList.size() > 0) {
                for (Port port : dataList) {
                    // Each port becomes one row: code and display code are both the port code, the
                    // parent is the port's parent code, and the parameter code is always "Port".
                    WorkSpaceConfigBasePojo pojo = new WorkSpaceConfigBasePojo();
                    pojo.setC_Code(port.getC_PORT_CODE());
                    pojo.setC_DisplayCode(port.getC_PORT_CODE());
                    pojo.setC_DisplayName(port.getC_PORT_NAME_ST());
                    pojo.setC_Parent_Code(port.getC_PORT_CODE_P());
                    pojo.setC_PARAMCODE("Port");
                    baseList.add(pojo);
                }
                queryRes.setDataList(baseList);
                // Head keys and menu id both come from the "IAutomaticProcessService" list
                // definition, resolved against RightActivator.
                queryRes.setHeadKeyList(ServiceAssistance.getListHead("IAutomaticProcessService", RightActivator.class));
                queryRes.setOperRes("Success");
                queryRes.setMenuId("IAutomaticProcessService");
            }
        } catch (Exception ex) {
            // Both branches wrap the error in a ServiceException; only errors that are not
            // YssRuntimeException have their message logged first.
            if (ex instanceof YssRuntimeException) {
                throw new com.brabelor.framework.api.service.ServiceException(ex);
            } else {
                logger.log(ex.getMessage());
                throw new com.brabelor.framework.api.service.ServiceException(ex);
            }
        }
        return queryRes;
    }

    @Override
    public HashMap<String, String> queryConditions(String type) {
        return fastDataRightAdmin.queryConditions(type);
    }

    /**
     * Caller conditions are forwarded unchanged; the three-argument overload above is this call
     * with an empty map.
     */
    @Override
    public List<DataRight> queryByDimension(String type, String dimensionType ,String [] codes,HashMap<String, String> customParam){
        return fastDataRightAdmin.queryDimension(type,dimensionType,codes,customParam);
    }

    @Override
    public List<DataRight> queryByType(String dataType, String dimensionCode, HashMap<String, String> customParam) {
        return fastDataRightAdmin.query(dataType,dimensionCode,customParam);
    }

    @Override
    public List<BasePojo> query(String dataType, String[] array, HashMap<String, String> customParam) {
        List<DataRight> dataRights = fastDataRightAdmin.query(dataType,array,customParam);
        return ConvertToBasePojos(dataRights);
    }

    @Override
    public List<DataRight> query(String type, HashMap<String, String> customParam) {
        return fastDataRightAdmin.query(type,customParam);
    }

}
