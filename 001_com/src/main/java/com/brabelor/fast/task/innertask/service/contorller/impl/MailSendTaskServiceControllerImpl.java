/*
 * REST controller for the mail-sending service: each method forwards its arguments unchanged to
 * getService() and returns the service's result, adding no logic of its own.
 */
package com.brabelor.fast.task.innertask.service.contorller.impl;

import com.brabelor.fast.task.innertask.service.IMailSendTaskService;
import com.brabelor.fast.task.innertask.service.contorller.IMailSendTaskServiceController;
import com.brabelor.framework.api.busoperservice.BizItem;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.base.AbstractBaseOperController;
import com.brabelor.framework.api.service.ServiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailSendTaskServiceControllerImpl extends AbstractBaseOperController<IMailSendTaskService> implements IMailSendTaskServiceController {

    @Override
    public void init(HashMap<String, Object> paraMap) {
        getService().init(paraMap);
    }

    @Override
    public List<BizItem> getBizItems() throws ServiceException {
        return getService().getBizItems();
    }

    @Override
    public List<BizItem> getBizItems(List<String> codes) throws ServiceException {
        return getService().getBizItems(codes);
    }


    @Override
    public List<BizItem> getRootBizItems() throws ServiceException {
        return getService().getRootBizItems();
    }

    /**
     * Keeps the service's throws Exception, so any failure reaches the caller unchanged.
     */
    @Override
    public Map.Entry<String, List<BEN_RECORD>> execute() throws Exception {
        return getService().execute();
    }

    @Override
    public List<BEN_RECORD> getListRecord() {
        return getService().getListRecord();
    }

    /**
     * No throws clause is declared although the service method declares ServiceException; this
     * compiles only because ServiceException is unchecked, so it still propagates to the caller.
     */
    @Override
    public String doBusOper(HashMap<String, Object> hmData) {
        return getService().doBusOper(hmData);
    }


}
