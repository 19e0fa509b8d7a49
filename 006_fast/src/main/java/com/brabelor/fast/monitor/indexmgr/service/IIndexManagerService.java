/*
 * Contract for index management: listing dashboards linked to an index, paging dashboards not yet
 * linked, and replacing an index's dashboard links from submitted data.
 */
package com.brabelor.fast.monitor.indexmgr.service;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;

public interface IIndexManagerService extends IBaseService {
	public ResultDto queryLinkedBoardByIdx(Parameter parameter);
	
	public ResultDto queryUnlinkedBoardByIdx(Parameter parameter);
	
	public ResultDto linkBoardData(Parameter parameter);
}
