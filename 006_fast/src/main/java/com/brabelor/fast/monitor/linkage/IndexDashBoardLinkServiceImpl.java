/*
 * Implements the index–dashboard link service as a thin layer over IndexBoardLinkDao, which the
 * constructor builds once from the shared database pool and an IndexBoardLinkSqlBuilder. Most
 * methods cast the inherited dao field back to IndexBoardLinkDao and pass their arguments on
 * unchanged. The one-code index queries instead reuse the name-filtered queries with an empty
 * name. getLinkByDashboardAndIndex reduces its two objects to their codes before the DAO call.
 */
package com.brabelor.fast.monitor.linkage;

import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.fast.monitor.linkage.dao.IndexBoardLinkDao;
import com.brabelor.fast.monitor.linkage.dao.IndexBoardLinkSqlBuilder;
import com.brabelor.fast.monitor.linkage.pojo.IndexBoardLinkage;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class IndexDashBoardLinkServiceImpl extends ServiceBus<IndexDashBoardLinkServiceImpl> implements IindexDashBoardLinkService {
    /**
     * Declares ServiceException, so construction can fail before any query runs; the DAO stored
     * here is what every cast below relies on, so assigning a different DAO type to this field
     * would make them throw ClassCastException.
     */
    public IndexDashBoardLinkServiceImpl() throws ServiceException {
        this.dao =new IndexBoardLinkDao(DbPoolFactory.getInstance().getPool(),new IndexBoardLinkSqlBuilder()) ;
    }

    @Override
    public List<BasePojo> queryUnlinkedIndexByCodeAndIdxName(String dashBoardCode,String indexName) {
        return ((IndexBoardLinkDao)this.dao).queryUnlinkedIndexByCode(dashBoardCode,indexName);
    }

    @Override
    public List<BasePojo> querylinkedIndexByCodeAndIdxName(String dashBoardCode, String indexName) {
        return ((IndexBoardLinkDao)this.dao).querylinkedIndexByCode(dashBoardCode,indexName);
    }

    @Override
    public  void deleteLinkageByBoardCode(String dashBoardCode){
        ((IndexBoardLinkDao)this.dao).deleteLinkageByBoardCode(dashBoardCode);
    }
    @Override
    public List<BasePojo> queryUnlinkedIndexByCode(String dashBoardCode) {
        // Forwards with an empty string as the index-name filter, so the result is whatever the
        // DAO returns for that filter; changing this argument changes every caller of the
        // one-argument form.
        return  queryUnlinkedIndexByCodeAndIdxName(dashBoardCode,"");
    }

    @Override
    public List<BasePojo> querylinkedIndexByCode(String dashBoardCode) {
        // Same shape as queryUnlinkedIndexByCode: the linked query with an empty name filter.
        return  querylinkedIndexByCodeAndIdxName(dashBoardCode,"");
    }

    @Override
    public IndexBoardLinkage getLinkByDashboardAndIndex(DashBoard dashBoard, Index index) {
        // Only the codes of the two objects reach the DAO; a null dashBoard or index throws
        // NullPointerException here before any query runs.
        return ((IndexBoardLinkDao)this.dao).queryLinkByDashboardAndIndex(dashBoard.getCode(),index.getCode());
    }

    @Override
    public List<BasePojo> queryUnlinkedIdxByConditions(String dashBoardCode,String indexName, List<String> excludeIndeCodes) {
        return ((IndexBoardLinkDao)this.dao).queryUnlinkedIdxByConditions(dashBoardCode,indexName,excludeIndeCodes);
    }

    @Override
    public int queryUnlinkedIdxByConditionsCount(String dashBoardCode,String indexName, List<String> excludeIndeCodes) {
        // Pairs with queryUnlinkedIdxByConditionsPage below: both hand the DAO the same three
        // filters, and only the page variant adds the PageInation.
        return ((IndexBoardLinkDao)this.dao).queryUnlinkedIdxByConditionsCount(dashBoardCode,indexName,excludeIndeCodes);
    }

    @Override
    public List<BasePojo> queryUnlinkedIdxByConditionsPage(String dashBoardCode, String indexName,List<String> excludeIndeCodes, PageInation pi) {
        return ((IndexBoardLinkDao)this.dao).queryUnlinkedIdxByConditionsPage(dashBoardCode,indexName,excludeIndeCodes, pi);
    }

    @Override
    public List<BasePojo> querylinkedBoardbyCodeAndBoardName(String indexCode, String boardName,String appName) {
        return ((IndexBoardLinkDao)this.dao).querylinkedBoardbyCodeAndBoardName(indexCode,boardName,appName);
    }

    @Override
    public int queryUnlinkedBoardByConditionsCount(String indexCode, String boardName,String appName, List<String> excludeBoardCodes) {
        return ((IndexBoardLinkDao)this.dao).queryUnlinkedBoardByConditionsCount(indexCode,boardName,appName,excludeBoardCodes);
    }

    @Override
    public List<BasePojo> queryUnlinkedBoardByConditionsPage(String indexCode, String boardName,String appName, List<String> excludeBoardCodes, PageInation pi) {
        return ((IndexBoardLinkDao)this.dao).queryUnlinkedBoardByConditionsPage(indexCode,boardName,appName,excludeBoardCodes, pi);
    }

    @Override
    public void deleteLinkageByIndexCode(String indexCode) {
        ((IndexBoardLinkDao)this.dao).deleteLinkageByIndexCode(indexCode);
    }

    /**
     * Passes the whole array to the DAO in one call instead of looping over
     * deleteLinkageByBoardCode.
     */
    @Override
    public void deleteLinkageByBoardCodes(String[] dashBoardCodes) {
        ((IndexBoardLinkDao)this.dao).deleteLinkageByBoardCodes(dashBoardCodes);

    }
}
