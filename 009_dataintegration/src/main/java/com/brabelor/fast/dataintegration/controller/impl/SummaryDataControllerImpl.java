/*
 * Forwards summary-data operations to ISummaryDataService, obtained from the inherited
 * getService(), and keeps no state between calls.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.ISummaryDataController;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;
import com.brabelor.uco.dataintegration.support.trep.generate.service.ISummaryDataService;
import com.brabelor.uco.dataintegration.support.vo.InsertSummaryByUserVo;

public class SummaryDataControllerImpl
        extends AbstractBaseServiceBusController<SummaryData, ISummaryDataService>
        implements ISummaryDataController {

    @Override
    public String changeO32ByKey(String portCode) throws Exception {
        return getService().changeO32ByKey(portCode);
    }

    @Override
    public String insertByUser(InsertSummaryByUserVo insertSummaryByUserVo) {
        // Unpacks the VO into the summary and the user code, in that order. The string result
        // comes straight from the service.
        return getService().insertByUser(insertSummaryByUserVo.getSummary(), insertSummaryByUserVo.getUserCode());
    }
    
    @Override
    public void deleteBySummaryData(SummaryData summaryData) {
        // The whole SummaryData object is handed over, and the service decides which of its fields
        // select the rows.
        getService().deleteBySummaryData(summaryData);
    }

}
