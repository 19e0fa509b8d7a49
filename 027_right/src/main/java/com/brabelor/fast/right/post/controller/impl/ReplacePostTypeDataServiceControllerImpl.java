/*
 * Exposes replacement-type data lookups from IReplacePostTypeDataService by direct delegation. It
 * extends AbstractBaseController instead of the service-bus base, so no pojo type parameter is
 * bound. The generic getters rely on unchecked typing to hand results back as the caller's
 * BasePojo subtype.
 */
package com.brabelor.fast.right.post.controller.impl;

import com.brabelor.fast.right.support.post.controller.IReplacePostTypeDataServiceController;
import com.brabelor.fast.right.support.post.service.IReplacePostTypeDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

public class ReplacePostTypeDataServiceControllerImpl 
    extends AbstractBaseController<IReplacePostTypeDataService>
    implements IReplacePostTypeDataServiceController{


    public HashMap<String, String> getKeyConvertMap() {
        return getService().getKeyConvertMap();
    }

    /**
     * This overload passes the given key list to the service; the no-argument version above passes
     * none.
     */
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
        return getService().getKeyConvertMap(listKey);
    }

    public <K extends BasePojo> List<K> getDataList() {
        return getService().getDataList();
    }

    /**
     * 获取替换类型对应的数据(RestfulQueryResult形式返回)
     */
    public RestfulQueryResult<BasePojo> getDataListRes(){
    	// Wraps the service result with BasePojo.class, so elements are typed only as BasePojo.
    	return queryResToT(getService().getDataListRes(), BasePojo.class);
    }

    public <K extends BasePojo> K getDataByCode(String dataCode) {
        // This is an unchecked cast to the caller's K. A mismatch shows up as a ClassCastException
        // where the caller uses the value, not here.
        return (K)getService().getDataByCode(dataCode);
    }


}
