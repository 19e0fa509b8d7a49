/*
 * Serves index management requests by reading values from a Parameter map and delegating to two
 * lazily created services. The index service is handed to the base class through initService,
 * while the dashboard linkage service backs the three request methods. Each request method calls
 * initMyService before touching the linkage service and returns a ResultDto carrying data, an
 * optional page and a localized message. Linking replaces all of an index's dashboard links by
 * deleting them first and then inserting the parsed list.
 */
package com.brabelor.fast.monitor.indexmgr.service.impl;

import com.brabelor.fast.monitor.index.IindexService;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.fast.monitor.indexmgr.service.IIndexManagerService;
import com.brabelor.fast.monitor.linkage.IindexDashBoardLinkService;
import com.brabelor.fast.monitor.linkage.pojo.IndexBoardLinkage4DB;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.List;

public class IndexManagerService extends BaseService implements IIndexManagerService {
	private IindexService indexService;
	
	private IindexDashBoardLinkService indexDashBoardLinkService;

	@Override
	public Class<?> getPojoClass() {
		return com.brabelor.fast.monitor.index.pojo.Index.class;
	}

	@Override
	public IServiceBus initService() {
		// The service is created on the first call and reused afterwards, but its binding class is
		// set again on every call.
		if(this.indexService == null) {
			this.indexService = YssServiceFactory.getInstance().createService(IindexService.class);
		}
		indexService.setServiceBindingClass(Index.class);
		return indexService;
	}
	
	/**
	 * Must run before any use of the linkage service, since the field starts null; each request
	 * method calls it first.
	 */
	private void initMyService() {
		if(this.indexDashBoardLinkService == null) {
			this.indexDashBoardLinkService = YssServiceFactory.getInstance().createService(IindexDashBoardLinkService.class);
		}
	}
	
	@Override
	public ResultDto queryLinkedBoardByIdx(Parameter parameter) {
		ResultDto result = new ResultDto();
		initMyService();
		// Values are cast to String, so a value of another type under these keys throws
		// ClassCastException.
		String indexCode = (String)parameter.get("indexCode");
		String boardName = (String)parameter.get("boardName");
		String appName   = (String)parameter.get("appName");
		result.setDatas(this.indexDashBoardLinkService.querylinkedBoardbyCodeAndBoardName(indexCode, boardName, appName));
        String msg = getI18nMsg("F_ADD_OPERATION_SUCC", getObjectName());
        result.setMessage(msg);
        return result;
	}
	
	@Override
	public ResultDto queryUnlinkedBoardByIdx(Parameter parameter) {
		ResultDto result = new ResultDto();
		initMyService();
		String indexCode = (String)parameter.get("indexCode");
		String boardName = (String)parameter.get("boardName");
		// An unchecked cast: boardCodes holds dashboard codes to exclude from the unlinked
		// results.
		List<String> excludeBoardCodes = (List<String>)parameter.get("boardCodes");
		String appName = (String)parameter.get("appName");
		
		// The count uses the same four filters as the page query, so the total matches the rows
		// being paged.
		int totalNum	       = this.indexDashBoardLinkService
								  .queryUnlinkedBoardByConditionsCount(indexCode, boardName,appName, excludeBoardCodes);
		// Page number and size come from the request, and the page object is returned with the
		// data so the client receives the total alongside the rows.
		PageInation page = new PageInation();
		page.setCurrPage(parameter.getPageNo());
		page.setPageSize(parameter.getPageSize());
		page.setTotalNum(totalNum);
		result.setDatas(this.indexDashBoardLinkService
				        .queryUnlinkedBoardByConditionsPage(indexCode, boardName,appName, excludeBoardCodes, page));
		result.setPage(page);
        String msg = getI18nMsg("F_ADD_OPERATION_SUCC", getObjectName());
        result.setMessage(msg);
        return result;
	}
	
	@Override
	public ResultDto linkBoardData(Parameter parameter) {
		initMyService();
		ResultDto result = new ResultDto();
		String indexCode   = (String)parameter.get("indexCode");
		// dataList carries a JSON array, parsed into one IndexBoardLinkage4DB per element.
		String indexLinkageData = (String)parameter.get("dataList");
		List<IndexBoardLinkage4DB> dataLists = 
				JsonUtil.toList(indexLinkageData,IndexBoardLinkage4DB.class);
		//先删除原有关联
		this.indexDashBoardLinkService.deleteLinkageByIndexCode(indexCode);
		// Because the old links are deleted first, the submitted list becomes the complete set of
		// links for the index; an empty list leaves it with none.
		this.indexDashBoardLinkService.insertList(dataLists);
		// 保存成功
        String msg = getI18nMsg("F_ADD_OPERATION_SUCC", getObjectName());
        result.setMessage(msg);
        return result;
	}
}
