/*
 * Web-facing create, read, update and delete for Dashboard2Db records, each method turning a
 * Parameter into a ResultDto. Every method wraps its work in try/catch and reports failure through
 * the result's success flag, message and detail instead of throwing. initService creates an
 * IMonitorDashboardService, and the methods call the service from the inherited getService(). save
 * and update stamp the current user and a timestamp on the bean before handing a one-element list
 * to the service.
 */
package com.brabelor.fast.monitor.web.service;

import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Dashboard2Db;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.dashboard.IMonitorDashboardService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.fast.webplus.support.util.BeanUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.i18n.Msg;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.returninfo.ReturnObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorDashboardService4WebPlus extends BaseService {
    @Override
    public IServiceBus initService() {
        return YssServiceFactory.getInstance().createService(IMonitorDashboardService.class);
    }

    @Override
    public Class<?> getPojoClass() {
        return Dashboard2Db.class;
    }

    /**
     * 查询
     */
    public ResultDto query(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            HashMap<String, Object> paraMap = parameter.getParam();
            // The simple class name "Dashboard2Db" is put into the map under "dataClass".
            paraMap.put("dataClass", getPojoClass().getSimpleName());
            if (paraMap.get("C_NAME") != null) {
                // Turns the name into a contains pattern: "cpu" becomes "%cpu%". The same map then
                // feeds both the count and the page query.
                paraMap.put("C_NAME", "%" + paraMap.get("C_NAME").toString() + "%");
            }

            // Counted before the page query with the same map, so the total and the page use the
            // same filters.
            String totalNum = getService().queryDataTotal(paraMap);

            PageInation page = new PageInation();
            page.setCurrPage(parameter.getPageNo());
            page.setPageSize(parameter.getPageSize());
            QueryRes queryRes = getService().queryByCondition(paraMap, page);
            List<BasePojo> pojoList = null;
            // A null QueryRes leaves the datas null while the page still carries the total.
            if (queryRes != null) {
                pojoList = queryRes.getDataList();
                convertShowName(queryRes.getHeadKeyList(), pojoList);
            }
            // A non-numeric count makes parseInt throw NumberFormatException, which the catch
            // below reports as a failed select.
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

    /**
     * 保存
     */
    public ResultDto save(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            // The data is cast unchecked to a string map before map2Bean builds the Dashboard2Db
            // from it.
            Map<String, String> data = (Map<String, String>) parameter.getData();
            Dashboard2Db dashboard = (Dashboard2Db) BeanUtil
                    .map2Bean(data, getPojoClass());
            dashboard.setC_CREATE_BY(ContextFactory.getContext().getUserCode());
            dashboard.setC_CREATE_TIME(DateUtil.getNow("yyyy-MM-dd HH:mm:ss"));
            // The new row is stored already checked: the creator is copied as checker, the
            // creation time as check time, and N_CHECK_STATE is set to "1".
            dashboard.setC_CHECK_BY(dashboard.getC_CREATE_BY());
            dashboard.setC_CHECK_TIME(dashboard.getC_CREATE_TIME());
            dashboard.setN_CHECK_STATE("1");

            List<BasePojo> pojoList = new ArrayList<BasePojo>();
            pojoList.add(dashboard);

            // The service answers with text; the MvcConstant._JSONRetInfoTitle marker is removed
            // so the rest parses as a ReturnObj.
            String insert = getService().insert(pojoList);
            //insert转成bean
            insert = insert.replace(MvcConstant._JSONRetInfoTitle, "");
            ReturnObj bean = DoctorJsonUtil.toBean(insert, ReturnObj.class);
            // Only the first id is returned; an empty id list throws here and is reported as a
            // failed add.
            String id = bean.getRET_INFO().getCidenList().get(0);
            String msg = Msg.format(Msg.F_ADD_OPERATION, getObjectName(), Msg.M_SUCCESS);
            result.setMessage(msg);
            result.setId(id);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = Msg.format(Msg.F_ADD_OPERATION, getObjectName(), Msg.M_FAILING);
            logger.log(msg, e);
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }

    @Override
    public ResultDto update(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            Map<String, String> data = (Map<String, String>) parameter.getData();
            Dashboard2Db dashboard = (Dashboard2Db) BeanUtil
                    .map2Bean(data, getPojoClass());
            // Only the update user and update time are stamped; creation and check fields stay as
            // they come in the request data.
            dashboard.setC_UPDATE_BY(ContextFactory.getContext().getUserCode());
            dashboard.setC_UPDATE_TIME(DateUtil.getNow("yyyy-MM-dd HH:mm:ss"));

            List<BasePojo> pojoList = new ArrayList<BasePojo>();
            pojoList.add(dashboard);
            getService().updateById(pojoList);
            String msg = Msg.format(Msg.F_UPDATE_OPERATION, getObjectName(),
                    Msg.M_SUCCESS);
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = Msg.format(Msg.F_UPDATE_OPERATION, getObjectName(),
                    Msg.M_FAILING);
            // Unlike the other methods, only the exception message is logged here, not the
            // exception itself.
            logger.error(e.getMessage());
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }


    @Override
    public ResultDto delete(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            String[] idList = parameter.getIds();
            // With no ids the service is not called and the result is marked failed with a fixed
            // detail text.
            if (AssertUtil.isNotEmpty(idList)) {
                List<BasePojo> dataList = new ArrayList<BasePojo>();
                for (int i = 0; i < idList.length; i++) {
                    // Each id becomes a new Dashboard2Db carrying only that id; newInstance needs
                    // an accessible no-arg constructor.
                    BasePojo pojo = (BasePojo) getPojoClass().newInstance();
                    pojo.setId(idList[i]);
                    dataList.add(pojo);
                }
                getService().deleteById(dataList);
                String msg = Msg.format(Msg.F_DELETE_OPERATION, getObjectName(),
                        Msg.M_SUCCESS);
                result.setMessage(msg);
            } else {
                result.setSuccess(false);
                String msg = Msg.format(Msg.F_DELETE_OPERATION, getObjectName(),
                        Msg.M_FAILING);
                result.setMessage(msg);
                result.setDetailMesssage("参数无效，删除数据为空！");
            }
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = Msg.format(Msg.F_DELETE_OPERATION, getObjectName(),
                    Msg.M_FAILING);
            logger.log(msg, e);
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }

}
