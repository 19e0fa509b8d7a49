package com.brabelor.stubs.business;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.brabelor.fast.task.support.task.support.pojo.BaseTask;
import com.brabelor.framework.api.busoperservice.BizItem;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.Port;

/**
 * Stand-in for the business product's task plug-in of its function valuation (YSSUCO_valuation; not in this
 * repository): for each portfolio of the run, one run record per detail business item (those named by the run,
 * else all of the function's), which the base task saves through IBizRunLogService. A portfolio that the
 * product information does not hold, or that is not in force (product state other than PS4), fails its records.
 */
public class ValuationTask extends BaseTask {

	public HashMap<String, Object> buildParams(String operCode) throws Exception {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("operCode", operCode);
		return params;
	}

	public void execute(HashMap<String, Object> hmData) throws Exception {
		for (String port : ports == null ? new ArrayList<String>() : ports) {
			HashMap<String, Object> one = mapClone(hmData);
			one.put("port", port);
			addToThread(one);
		}
	}

	@SuppressWarnings("unchecked")
	public List<BEN_RECORD> executeInThread(Object data) throws Exception {
		HashMap<String, Object> hmData = (HashMap<String, Object>) data;
		String portCode = (String) hmData.get("port");
		Port port = new FastPortStandIn().getDataByCode(portCode);
		Date date = dDate == null ? new Date() : dDate;
		List<BEN_RECORD> records = new ArrayList<BEN_RECORD>();
		for (BizItem item : new BizControlStandIn().getBizAllItems(getFunCode(), items == null ? new ArrayList<String>() : items)) {
			if (item.getN_Deatil() != 1) {
				continue;
			}
			BEN_RECORD record = new BEN_RECORD();
			String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());
			record.init(portCode, item.getC_BizItem_Code(), null);
			record.setC_Item_Name(item.getC_BizItem_Name());
			record.setC_Fun_Code(getFunCode());
			record.setC_Idf_Code(idfCode);
			record.setC_Dispatch_ID((String) hmData.get("operCode"));
			record.setD_Trade(date);
			record.BeginLog(item.getC_BizItem_Name() + " " + portCode + " " + new SimpleDateFormat("yyyy-MM-dd").format(date));
			if (port == null) {
				record.EndLog_Fail("portfolio " + portCode + " is not in the product information");
			} else if (!"PS4".equals(port.getC_DV_PROD_STATE())) {
				record.EndLog_Fail("portfolio " + portCode + " is not in force (" + port.getC_DV_PROD_STATE() + ")");
			} else {
				record.EndLog_Success(port.getC_PORT_NAME() + " (asset type " + port.getC_ASS_CODE() + "): done");
			}
			// to the millisecond, in the form the automated test's report parses (yyyy-MM-dd HH:mm:ss:SSS)
			record.setC_Start_Time(start);
			record.setC_End_Time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
			records.add(record);
		}
		return records;
	}

	public void destrory() {
	}
}
