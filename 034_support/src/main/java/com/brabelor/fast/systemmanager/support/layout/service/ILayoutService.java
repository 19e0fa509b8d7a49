/*
 * RestfulSupported service contract with one operation that takes a list of Layout rows and a
 * lockControlLocation string and returns a String.
 */
package com.brabelor.fast.systemmanager.support.layout.service;

import com.brabelor.fast.systemmanager.support.layout.pojo.Layout;
import com.brabelor.fast.systemmanager.support.layout.vo.UpdateLayoutXmlVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface ILayoutService extends IServiceBus {

    /**
     * LinkControllerMethod maps the controller's updateLayoutXml(UpdateLayoutXmlVo) call here, and
     * each LinkControllerMethodArgu name matches a property of that VO, dataList and
     * lockControlLocation.
     */
    @LinkControllerMethod(value = "updateLayoutXml",arguTypes = {UpdateLayoutXmlVo.class})
    String updateLayoutXml(@LinkControllerMethodArgu(value ="dataList") List<Layout> dataList,
                           @LinkControllerMethodArgu(value ="lockControlLocation") String lockControlLocation);
}
