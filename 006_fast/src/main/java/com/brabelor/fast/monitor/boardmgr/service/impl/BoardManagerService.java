/*
 * Handles dashboard management requests over two services: a dashboard service for listing boards
 * and a link service for board-to-index linkages. Each linkage method reads its inputs from the
 * Parameter map, lazily creates the link service, delegates to it and wraps the outcome in a
 * ResultDto with an i18n message. Linking replaces a board's linkages by deleting them all before
 * inserting the submitted list. The unlinked query first counts matches, then fetches one page
 * sized from the request.
 */
package com.brabelor.fast.monitor.boardmgr.service.impl;

import com.brabelor.fast.monitor.MonitorI18n;
import com.brabelor.fast.monitor.boardmgr.service.IBoardManagerService;
import com.brabelor.fast.monitor.dashBoard.IDashBoardService;
import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.linkage.IindexDashBoardLinkService;
import com.brabelor.fast.monitor.linkage.pojo.IndexBoardLinkage4DB;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.List;

public class BoardManagerService extends BaseService implements IBoardManagerService {

    /**
     * Set only in initService, and queryAllDashBoard relies on it being set.
     */
    private IDashBoardService dashBoardService;

    /**
     * Created on first use by initMyService.
     */
    private IindexDashBoardLinkService indexDashBoardLinkService;

    private final Logger logger = LogManager.getLogger(BoardManagerService.class);

    public Class<?> getPojoClass() {
        return DashBoard.class;
    }

    /**
     * 查询所有大盘信息
     * 
     * @param param 未使用
     * @return ResultDto
     */
    @Override
    public ResultDto queryAllDashBoard(Parameter param) {
        ResultDto result = new ResultDto();
        // The null condition asks for every board. This call sits outside the try, so an exception
        // from it reaches the caller instead of becoming a failed ResultDto.
        QueryRes res = dashBoardService.queryByCondition(null);
        try {
            // The dashboard rows are stored under the "data" key. An exception here, such as a
            // null res, is logged and turned into success=false with a localized failure message
            // and the exception as detail.
            result.put("data", res.getDataList());
        } catch (Exception e) {
            logger.log("读取所有大盘信息失败", e);
            result.setSuccess(false);
            String msg = MonitorI18n.format(MonitorI18n.F_SELECT_OPERATION, new Object[] { "元数据",
                    MonitorI18n.M_FAILING });
            result.setMessage(msg);
            result.setDetailMesssage(e);
        }
        return result;
    }

    /**
     * The service is created once and reused, but its binding class is reset to DashBoard on every
     * call.
     */
    public IServiceBus initService() {
        if (dashBoardService == null) {
            dashBoardService = YssServiceFactory.getInstance()
                    .createService(IDashBoardService.class);
        }
        dashBoardService.setServiceBindingClass(DashBoard.class);
        return dashBoardService;
    }

    /**
     * Every linkage method calls this first, so the link service exists before use.
     */
    private void initMyService() {
        if (indexDashBoardLinkService == null) {
            indexDashBoardLinkService =
                    YssServiceFactory.getInstance().createService(IindexDashBoardLinkService.class);
        }
    }

    /**
     * 根据大盘标识找到联动指标信息
     * 
     * 
     * @param parameter 参数信息
     * @return ResultDto
     */
    @Override
    public ResultDto queryLinkedIndexByBoardCode(final Parameter parameter) {
        ResultDto result = new ResultDto();
        this.initMyService();
        // boardCode and indexName are read as Strings; a value of another type fails this cast
        // with ClassCastException.
        String dashBoardCode = (String) parameter.get("boardCode");
        String indexName = (String) parameter.get("indexName");
        result.setDatas(this.indexDashBoardLinkService.querylinkedIndexByCodeAndIdxName(
                dashBoardCode, indexName));

        String msg = this.getI18nMsg("F_ADD_OPERATION_SUCC", this.getObjectName());
        result.setMessage(msg);
        return result;
    }

    /**
     * 根据大盘标识找到未联动指标信息
     * 
     * 
     * @param parameter 参数信息
     * @return ResultDto
     */
    @Override
    public ResultDto queryUnLinkedIndexByBoardCode(final Parameter parameter) {
        ResultDto result = new ResultDto();
        this.initMyService();
        String dashBoardCode = (String) parameter.get("boardCode");
        String indexName = (String) parameter.get("indexName");
        // indeCodes holds index codes left out of both the count and the page query.
        List<String> excludeIndeCodes = (List<String>) parameter.get("indeCodes");
        // The total is counted before paging so that the PageInation returned to the caller
        // carries it alongside the current page number and size.
        int totalNum =
                this.indexDashBoardLinkService.queryUnlinkedIdxByConditionsCount(dashBoardCode,
                        indexName, excludeIndeCodes);
        PageInation page = new PageInation();
        page.setCurrPage(parameter.getPageNo());
        page.setPageSize(parameter.getPageSize());
        page.setTotalNum(totalNum);
        // The same board code, index name and exclusion list feed both queries, so the page
        // content matches the count.
        result.setDatas(this.indexDashBoardLinkService.queryUnlinkedIdxByConditionsPage(
                dashBoardCode, indexName, excludeIndeCodes, page));
        result.setPage(page);

        String msg = this.getI18nMsg("F_ADD_OPERATION_SUCC", this.getObjectName());
        result.setMessage(msg);
        return result;
    }

    /**
     * 根据大盘标识删除并插入对应数据
     * 
     * @param parameter 参数信息
     * @return ResultDto
     */
    @Override
    public ResultDto linkIndexData(final Parameter parameter) {
        this.initMyService();
        ResultDto result = new ResultDto();
        String dashBoardCode = (String) parameter.get("boardCode");
        // dataList arrives as a JSON array string and is parsed into linkage rows before anything
        // is deleted, so a parse failure leaves the board's existing linkages untouched.
        String indexLinkageData = (String) parameter.get("dataList");
        List<IndexBoardLinkage4DB> dataLists =
                JsonUtil.toList(indexLinkageData, IndexBoardLinkage4DB.class);
        // Deleting first and then inserting makes the board's linkages equal to the submitted list
        // rather than adding to it.
        this.indexDashBoardLinkService.deleteLinkageByBoardCode(dashBoardCode);
        this.indexDashBoardLinkService.insertList(dataLists);

        String msg = this.getI18nMsg("F_ADD_OPERATION_SUCC", this.getObjectName());
        result.setMessage(msg);
        return result;
    }

    /**
     * 根据大盘标识物理删除
     * 
     * @param parameter 参数信息, ids 为大盘Code
     */
    @Override
    public void deleteLinkageByBoardCode(final Parameter parameter) {
        this.initMyService();
        // Here the ids array carries dashboard codes, and all linkages for every listed board are
        // removed in one call.
        String[] dashBoardCodes = parameter.getIds();
        this.indexDashBoardLinkService.deleteLinkageByBoardCodes(dashBoardCodes);
    }
}
