/*
 * Web-facing handlers for linking monitor indexes to dashboards. They list candidates on each
 * side, list existing links, create, update and remove links, and save link parameter defaults.
 * The three service fields are created lazily by initService, which every handler calls first
 * because the handlers use the fields directly. JSON strings from the request are turned into
 * lists with DoctorJsonUtil before they reach the linkage service. Every handler catches
 * exceptions and reports failure through the ResultDto success flag and message; only
 * saveLinkageParamsDefValue also logs.
 */
package com.brabelor.fast.monitor.web.service;

import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageSaveVo;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageVo;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.dashboard.IMonitorDashboardService;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.linkage.IMonitorLinkageService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.i18n.Msg;

import java.util.HashMap;
import java.util.List;

public class MonitorLinkageService4WebPlus extends BaseService {

    /**
     * Linkage service, also returned by initService as this class's base service; it stays null
     * until initService runs.
     */
    IMonitorLinkageService monitorLinkageService;

    /**
     * Index service, used to count and page the indexes that can be linked.
     */
    IMonitorIndexService monitorIndexService;

    /**
     * Dashboard service, used to count and page the dashboards that can be linked.
     */
    IMonitorDashboardService monitorDashboardService;

    @Override
    public IServiceBus initService() {
        // Each field is created only while it is null, so repeated calls reuse the same instances.
        if (monitorLinkageService == null) {
            monitorLinkageService = YssServiceFactory.getInstance().createService(IMonitorLinkageService.class);
        }
        if (monitorIndexService == null) {
            monitorIndexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
        }
        if (monitorDashboardService == null) {
            monitorDashboardService = YssServiceFactory.getInstance().createService(IMonitorDashboardService.class);
        }
        return monitorLinkageService;
    }

    @Override
    public Class<?> getPojoClass() {
        return IndexBoardLinkageVo.class;
    }

    //分页查询可关联的指标信息
    public ResultDto queryAvailableIndex(Parameter parameter) throws Exception {
        // Declared to throw Exception, but every failure is caught and returned in the result
        // instead.
        ResultDto result = new ResultDto();
        try {
            initService();
            PageInation page = new PageInation();
            page.setCurrPage(parameter.getPageNo());
            page.setPageSize(parameter.getPageSize());
            //查询参数设置
            HashMap<String, Object> paraMapCount = new HashMap<>();
            // Two maps are used: the count map holds only the name filter, while the page map also
            // gets "dataClass" after the count has run. A name of "cpu" becomes "%cpu%" in both
            // maps.
            HashMap<String, Object> paraMap = new HashMap<>();
            if (parameter.containsKey("indexName") && !StringUtil.IsNullOrEmpty(String.valueOf(parameter.get("indexName")))) {
                paraMapCount.put("C_INDEX_NAME", "%" + parameter.get("indexName") + "%");
                paraMap.put("C_INDEX_NAME", "%" + parameter.get("indexName") + "%");
            }
            //查询数量
            String totalNum = monitorIndexService.queryDataTotal(paraMapCount);
            paraMap.put("dataClass", "IndexVo");
            //查询
            QueryRes queryRes = monitorIndexService.queryIndexVoByCondition(paraMap, page);

            // A null QueryRes throws here and the call is reported as a failed select.
            result.setDatas(queryRes.getDataList());

            //设置总记录数
            page.setTotalNum(Integer.parseInt(totalNum));
            result.setPage(page);

            // Messages come from the F_SELECT_OPERATION_SUCC and F_SELECT_OPERATION_FAIL keys
            // through getI18nMsg, not from Msg.format.
            String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = getI18nMsg("F_SELECT_OPERATION_FAIL", getObjectName());
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }

    //查询看板关联的指标信息
    public ResultDto queryLinkedIndex(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            initService();
            // boardCode must be a String; any other type fails the cast and is reported as a
            // failed select.
            String dashBoardCode = (String) parameter.get("boardCode");
            result.setDatas(monitorLinkageService.queryLinkedIndex(dashBoardCode));
            String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = getI18nMsg("F_SELECT_OPERATION_FAIL", getObjectName());
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }

    //绑定指标到看板
    public ResultDto linkIndexData(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            initService();
            String dashBoardCode = (String) parameter.get("boardCode");
            // dataList is JSON array text of IndexBoardLinkageSaveVo objects. The whole parsed
            // list goes to the service together with the board code in one call.
            String indexLinkageData = (String) parameter.get("dataList");
            List<IndexBoardLinkageSaveVo> dataLists = DoctorJsonUtil.toList(indexLinkageData, IndexBoardLinkageSaveVo.class);
            monitorLinkageService.linkIndexData(dashBoardCode, dataLists);
            String msg = getI18nMsg("F_UPDATE_OPERATION_SUCC", getObjectName());
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = getI18nMsg("F_UPDATE_OPERATION_FAIL", getObjectName());
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }

    /**
     * 查询看板信息
     */
    public ResultDto queryAvailableBoard(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            this.initService();
            PageInation page = new PageInation();
            page.setCurrPage(parameter.getPageNo());
            page.setPageSize(parameter.getPageSize());
            //查询参数设置
            HashMap<String, Object> paraMapCount = new HashMap<>();
            HashMap<String, Object> paraMap = new HashMap<>();
            // Same filtering as queryAvailableIndex, but on C_NAME: a board name of "ops" becomes
            // "%ops%" in both maps.
            if (parameter.containsKey("boardName") && !StringUtil.IsNullOrEmpty(String.valueOf(parameter.get("boardName")))) {
                paraMapCount.put("C_NAME", "%" + parameter.get("boardName") + "%");
                paraMap.put("C_NAME", "%" + parameter.get("boardName") + "%");
            }
            //查询数量
            String totalNum = monitorDashboardService.queryDataTotal(paraMapCount);
            // Set only after counting, so only the page query sees dataClass.
            paraMap.put("dataClass", "Dashboard2Db");
            //查询
            result.setDatas(monitorDashboardService.queryPageListByCondition(paraMap, page));
            //设置总记录数
            page.setTotalNum(Integer.parseInt(totalNum));
            result.setPage(page);

            String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = getI18nMsg("F_SELECT_OPERATION_FAIL", getObjectName());
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }


    /**
     * 查询关联看板
     */
    public ResultDto queryLinkedBoard(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            initService();
            // indexCode selects the dashboards already bound to that index.
            String indexCode = (String) parameter.get("indexCode");
            result.setDatas(monitorLinkageService.getBindedDashboard(indexCode));
            String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = getI18nMsg("F_SELECT_OPERATION_FAIL", getObjectName());
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }

    //绑定指标到看板
    public ResultDto linkBoardData(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            initService();
            // This handler reads its JSON from the "data" key, not "dataList" as the other link
            // handlers do.
            String indexLinkageData = (String) parameter.get("data");
            List<IndexBoardLinkageSaveVo> datas = DoctorJsonUtil.toList(indexLinkageData, IndexBoardLinkageSaveVo.class);
            // A null or empty list makes no service call yet still reports success. Each element
            // is linked by its own call, so a failure partway stops the loop after the earlier
            // calls have already been made.
            if (datas != null && datas.size() > 0) {
                for (IndexBoardLinkageSaveVo data : datas) {
                    monitorLinkageService.linkBoardData(data);
                }
            }
            String msg = getI18nMsg("F_UPDATE_OPERATION_SUCC", getObjectName());
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = getI18nMsg("F_UPDATE_OPERATION_FAIL", getObjectName());
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }

    /**
     * 保存
     */
    public ResultDto saveLinkageParamsDefValue(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            this.initService();
            HashMap<String, Object> paraMap = parameter.getParam();
            // Unlike the other handlers here, messages use Msg.format and failures are logged.
            monitorLinkageService.saveLinkageParamsDefValue(paraMap);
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

    // 从看板中移除所选指标
    public ResultDto delinkBoardAndIndex(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            initService();
            String linkIdListsStr = (String) parameter.get("dataList");
            String indexCodesStr = (String) parameter.get("indexCodeList");
            // Both inputs are JSON arrays of strings: the link ids to delete and the index codes
            // passed with them in one service call.
            List<String> linkIdLists = DoctorJsonUtil.toList(linkIdListsStr, String.class);
            List<String> indexCodes = DoctorJsonUtil.toList(indexCodesStr, String.class);
            monitorLinkageService.deleteLinkageByIds(linkIdLists, indexCodes);
            String msg = getI18nMsg("F_DELETE_OPERATION_SUCC", getObjectName());
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = getI18nMsg("F_DELETE_OPERATION_FAIL", getObjectName());
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }

    // 更新数据库信息
    public ResultDto updateLinkageInfo(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            initService();
            String indexLinkageData = (String) parameter.get("dataList");
            List<IndexBoardLinkageSaveVo> dataLists = DoctorJsonUtil.toList(indexLinkageData, IndexBoardLinkageSaveVo.class);
            // The parsed list goes to the service in a single call; a parse failure is reported as
            // a failed update.
            monitorLinkageService.updateLinkageInfo(dataLists);
            String msg = getI18nMsg("F_UPDATE_OPERATION_SUCC", getObjectName());
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            String msg = getI18nMsg("F_UPDATE_OPERATION_FAIL", getObjectName());
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }
}
