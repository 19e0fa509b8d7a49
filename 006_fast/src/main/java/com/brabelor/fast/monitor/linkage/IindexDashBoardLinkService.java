/*
 * Declares the service contract for linking indexes to dashboards. It covers finding which indexes
 * are or are not linked to a dashboard, and which dashboards are or are not linked to an index. It
 * also fetches a single link and deletes links by board code, by several board codes or by index
 * code. The unlinked searches come as a count method and a page method that take the same filters,
 * so a caller can size a pager and then fetch one page.
 */
package com.brabelor.fast.monitor.linkage;

import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.fast.monitor.linkage.pojo.IndexBoardLinkage;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.List;

public interface IindexDashBoardLinkService extends IServiceBus {

    /**
     * 通过面板来获得未关联的指标
     * @param dashBoardCode
     * @return
     */
    List<BasePojo> queryUnlinkedIndexByCode(String dashBoardCode);

    /**
     * 获得已经被关联的指标
     * @param dashBoardCode
     * @return
     */
    List<BasePojo> querylinkedIndexByCode(String dashBoardCode);

    List<BasePojo> queryUnlinkedIndexByCodeAndIdxName(String dashBoardCode, String indexName);

    IndexBoardLinkage getLinkByDashboardAndIndex(DashBoard dashBoard, Index index);

    List<BasePojo> querylinkedIndexByCodeAndIdxName(String dashBoardCode, String indexName);

    void deleteLinkageByBoardCode(String dashBoardCode);


    /**
     * 分页的方式使用
     * @param dashBoardCode
     * @return
     */
    List<BasePojo> queryUnlinkedIdxByConditions(String dashBoardCode, String indexName,List<String> excludeIndeCodes);
    /**
     * Shares its filter parameters with queryUnlinkedIdxByConditionsPage; callers should pass
     * identical values to both so the total matches the pages.
     */
    int queryUnlinkedIdxByConditionsCount(String dashBoardCode, String indexName,List<String> excludeIndeCodes);
    List<BasePojo> queryUnlinkedIdxByConditionsPage(String dashBoardCode, String indexName, List<String> excludeIndeCodes, PageInation pi);


    List<BasePojo> querylinkedBoardbyCodeAndBoardName(String indexCode, String boardName, String appName);

    int queryUnlinkedBoardByConditionsCount(String indexCode, String boardName,String appName, List<String> excludeBoardCodes);

    List<BasePojo> queryUnlinkedBoardByConditionsPage(String indexCode, String boardName,String appName, List<String> excludeBoardCodes, PageInation pi);



    public void deleteLinkageByIndexCode(String indexCode);


    /**
     * Batch form of deleteLinkageByBoardCode, taking several board codes in one call.
     */
    public void deleteLinkageByBoardCodes(String[] dashBoardCodes);


}
