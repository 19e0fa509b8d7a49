/*
 * Pages operation-log records together with their detail data. The query VO's parameter map and
 * page are passed to the service, and the result is converted by queryResToT, using the
 * OperLogDetail class token, into a typed REST result.
 */
package com.brabelor.fast.systemmanager.operLog.controller.impl;

import com.brabelor.fast.systemmanager.support.operLog.controller.IOperLogDetailController;
import com.brabelor.fast.systemmanager.support.operLog.pojo.OperLogDetail;
import com.brabelor.fast.systemmanager.support.operLog.service.IOperLogDetailService;
import com.brabelor.fast.systemmanager.support.operLog.vo.QueryOperLogVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

public class OperLogDetailControllerImpl extends AbstractBaseController<IOperLogDetailService> implements IOperLogDetailController {
    @Override
    public RestfulQueryResult<OperLogDetail> queryOperLogWithDetailPojo(QueryOperLogVo vo) {
        return this.queryResToT(this.getService().queryOperLogWithDetailPojo(vo.getParaMap(), vo.getPage()), OperLogDetail.class);
    }
}
