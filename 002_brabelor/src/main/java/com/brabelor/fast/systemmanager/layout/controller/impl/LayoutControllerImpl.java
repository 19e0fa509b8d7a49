/*
 * Request handler for Layout records, built on the service-bus base controller. updateLayoutXml
 * hands the VO's data list and lock-control-location value to ILayoutService and returns its
 * String result.
 */
package com.brabelor.fast.systemmanager.layout.controller.impl;

import com.brabelor.fast.systemmanager.support.layout.controller.ILayoutController;
import com.brabelor.fast.systemmanager.support.layout.pojo.Layout;
import com.brabelor.fast.systemmanager.support.layout.service.ILayoutService;
import com.brabelor.fast.systemmanager.support.layout.vo.UpdateLayoutXmlVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class LayoutControllerImpl extends AbstractBaseServiceBusController<Layout, ILayoutService> implements ILayoutController {

    @Override
    public String updateLayoutXml(UpdateLayoutXmlVo vo) {
        return getService().updateLayoutXml(vo.getDataList(), vo.getLockControlLocation());
    }
}
