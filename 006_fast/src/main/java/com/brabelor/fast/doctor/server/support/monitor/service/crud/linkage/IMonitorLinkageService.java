/*
 * Declares the links between indexes and dashboards from both sides: for an index code it lists
 * bound and unbound dashboards, and for a board code bound and unbound indexes. Saving and linking
 * take IndexBoardLinkageSaveVo items, deletion works by board code or by lists of index and board
 * codes, and default parameter values are stored from a map.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.crud.linkage;

import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.IndexDashboardLinkage2Db;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.DashBoardVo;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageSaveVo;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageVo;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.HashMap;
import java.util.List;

public interface IMonitorLinkageService extends IServiceBus {

    List<IndexBoardLinkageVo> getBindedDashboard(String indexCode);

    List<DashBoardVo> getUnbindDashboard(String indexCode);

    void saveBind(List<IndexBoardLinkageSaveVo> params);

    List<IndexBoardLinkageVo> getBindedIndex(String boardCode);

    List<IndexVo> getUnbindIndex(String boardCode);

    List<IndexDashboardLinkage2Db> queryByConditionCustom(HashMap<String, Object> params);

    void deleteLinkageByBoardCode(String boardCode);

    void linkIndexData(String indexCode, List<IndexBoardLinkageSaveVo> params);

    List<IndexBoardLinkageVo> queryLinkedIndex(String indexCode);

    /**
     * linkBoardData has three overloads: a board code with a list, a list alone, or one item. A
     * call with a bare null matches both the list and the single-item forms, so it is ambiguous
     * and needs a cast to compile.
     */
    void linkBoardData(String boardCode, List<IndexBoardLinkageSaveVo> myList);

    void linkBoardData(List<IndexBoardLinkageSaveVo> myList);

    void saveLinkageParamsDefValue(HashMap<String, Object> defValuesMap);

    void deleteLinkageByIds(List<String> indexCodes, List<String> boardCodes);

    void updateLinkageInfo(List<IndexBoardLinkageSaveVo> params);

    void linkBoardData(IndexBoardLinkageSaveVo myList);
}
