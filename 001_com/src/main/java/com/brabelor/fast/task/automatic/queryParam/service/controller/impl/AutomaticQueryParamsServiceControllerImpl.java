/*
 * Exposes two query-parameter lookups by handing each call to the service from getService and
 * returning its result unchanged: whether logs are sent, and the set of QueryParam entries for a
 * function code.
 */
package com.brabelor.fast.task.automatic.queryParam.service.controller.impl;

import com.brabelor.fast.task.support.automatic.service.IAutomaticQueryParamsService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticQueryParamsServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.Set;

public class AutomaticQueryParamsServiceControllerImpl extends AbstractBaseController<IAutomaticQueryParamsService> implements IAutomaticQueryParamsServiceController {
    public boolean getSendLogFlag() {
        return this.getService().getSendLogFlag();
    }

    public Set<QueryParam> getQueryPramByFuncode(String funcode) {
        return this.getService().getQueryPramByFuncode(funcode);
    }
}
