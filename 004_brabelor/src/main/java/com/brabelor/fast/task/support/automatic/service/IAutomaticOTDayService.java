/*
 * Declares the management of OTDayVo groups: list all, fetch one by code, and save a batch, each
 * declaring throws Exception.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.OTDayVo;
import com.brabelor.fast.task.support.automatic.vo.AutomaticOTDayVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface IAutomaticOTDayService extends IServiceBus {

    List<OTDayVo> queryAllOTDayGroup() throws Exception;

    OTDayVo queryById(String specCode) throws Exception;

    /**
     * Saves separate lists for insert, update and delete in one call, tagged insertList,
     * updateList and deleteList. Deletions are passed as String codes, not as OTDayVo objects.
     */
    @LinkControllerMethod(
            value = "",
            arguTypes = {
                    AutomaticOTDayVo.class
            })
    String saveAllOTDayInfo(
            @LinkControllerMethodArgu("insertList")
            List<OTDayVo> insertList,
            @LinkControllerMethodArgu("updateList")
                    List<OTDayVo> updateList,
            @LinkControllerMethodArgu("deleteList")
                    List<String> deleteList)
            throws Exception;
}
