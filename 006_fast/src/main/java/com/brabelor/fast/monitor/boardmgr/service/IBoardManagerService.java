package com.brabelor.fast.monitor.boardmgr.service;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;

/**
 * Dashboards and their linked indexes. Linking replaces a board's whole set rather than merging,
 * and deletion is physical by board code.
 */
public interface IBoardManagerService extends IBaseService {

    /**
     * 查询所有大盘信息
     * 
     * @param param 与查询所有无关
     * @return ResultDto
     */
    ResultDto queryAllDashBoard(Parameter param);

    /**
     * 根据大盘标识找到联动指标信息
     * 
     * @param queryParamInfo 参数信息
     * @return ResultDto
     */
    ResultDto queryLinkedIndexByBoardCode(Parameter queryParamInfo);

    /**
     * 根据大盘标识找到未联动指标信息
     * 
     * @param queryParamInfo 参数信息
     * @return ResultDto
     */
    ResultDto queryUnLinkedIndexByBoardCode(Parameter queryParamInfo);

    /**
     * 根据大盘标识删除对应数据并重新插入
     * 
     * @param queryParamInfo 参数信息
     * @return ResultDto
     */
    ResultDto linkIndexData(Parameter queryParamInfo);

    /**
     * 根据大盘标识物理删除
     * 
     * @param param 大盘Code
     */
    void deleteLinkageByBoardCode(Parameter param);
}
