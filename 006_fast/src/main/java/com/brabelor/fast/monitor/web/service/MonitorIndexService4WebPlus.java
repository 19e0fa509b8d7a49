/*
 * Web-facing query and default-parameter save for monitor indexes. Each method returns a ResultDto
 * whose success flag and message report the outcome instead of throwing. The query counts rows
 * with the parameter map, then pages IndexVo rows through the index service's own
 * queryIndexVoByCondition. The parameter-default save passes the request map straight to the
 * service.
 */
package com.brabelor.fast.monitor.web.service;

import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexVo;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.i18n.Msg;

import java.util.HashMap;
import java.util.List;

public class MonitorIndexService4WebPlus extends BaseService {

    @Override
    public IServiceBus initService() {
        return YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
    }

    @Override
    public Class<?> getPojoClass() {
        return IndexVo.class;
    }

    /**
     * 查询
     */
    public ResultDto query(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            HashMap<String, Object> paraMap = parameter.getParam();
            paraMap.put("dataClass", getPojoClass().getSimpleName());
            if (paraMap.get("C_INDEX_NAME") != null) {
                // The index name becomes a contains pattern, for example "disk" becomes "%disk%",
                // and the same map feeds both the count and the page query.
                paraMap.put("C_INDEX_NAME", "%" + paraMap.get("C_INDEX_NAME").toString() + "%");
            }

            String totalNum = getService().queryDataTotal(paraMap);

            PageInation page = new PageInation();
            page.setCurrPage(parameter.getPageNo());
            page.setPageSize(parameter.getPageSize());
            // The cast is needed to reach queryIndexVoByCondition and works only while
            // getService() returns the IMonitorIndexService that initService creates.
            QueryRes queryRes = ((IMonitorIndexService) getService()).queryIndexVoByCondition(paraMap, page);
            List<BasePojo> pojoList = null;
            // A null QueryRes leaves the datas null, but the total is still set on the page.
            if (queryRes != null) {
                pojoList = queryRes.getDataList();
                convertShowName(queryRes.getHeadKeyList(), pojoList);
            }
            // A non-numeric total throws inside parseInt and is reported as a failed select.
            page.setTotalNum(Integer.parseInt(totalNum));
            result.setDatas(pojoList);
            result.setPage(page);
            String msg = Msg.format(Msg.F_SELECT_OPERATION, getObjectName(), Msg.M_SUCCESS);
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = Msg.format(Msg.F_SELECT_OPERATION, getObjectName(), Msg.M_FAILING);
            logger.log(msg, e);
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }

    public ResultDto saveParamsDefValue(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            // The request map goes to the service unchanged; on success the result carries only a
            // message.
            HashMap<String, Object> paraMap = parameter.getParam();
            ((IMonitorIndexService) getService()).saveParamsDefValue(paraMap);
            String msg = Msg.format(Msg.F_ADD_OPERATION, getObjectName(), Msg.M_SUCCESS);
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = Msg.format(Msg.F_ADD_OPERATION, getObjectName(), Msg.M_FAILING);
            logger.log(msg, e);
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }
}
