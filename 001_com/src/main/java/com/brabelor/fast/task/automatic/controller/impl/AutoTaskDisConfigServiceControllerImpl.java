/*
 * Reads and saves task settings keyed by userCode through IAutoTaskDisConfigService. The query
 * forwards userCode directly, while the save unpacks its VO.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutoTaskDisConfigServiceController;
import com.brabelor.fast.task.support.automatic.service.IAutoTaskDisConfigService;
import com.brabelor.fast.task.support.automatic.vo.AutoTaskDisConfigVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

public class AutoTaskDisConfigServiceControllerImpl extends AbstractBaseController<IAutoTaskDisConfigService> implements IAutoTaskDisConfigServiceController {

    @Override
    public List<String> queryTaskDisData(String userCode){
        return this.getService().queryTaskDisData(userCode);
    }

    @Override
    public String saveTaskDisConfig(AutoTaskDisConfigVo vo){
        // taskCodeList goes first and userCode second. A null VO throws NullPointerException, and
        // a null list is passed on unchanged.
        return this.getService().saveTaskDisConfig(vo.getTaskCodeList(),vo.getUserCode());
    }
}
