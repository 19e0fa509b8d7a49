package com.brabelor.busoper.status;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/** The business run log: the records a task writes for its ports and items, read back by dispatch, process or record. */
@RestfulSupported
public interface IBizRunLogService {

	void insertRecords(String idfCode, List<BEN_RECORD> records, String funCode) throws Exception;

	List<BEN_RECORD> getBizLog(HashMap<String, Object> paraMap);

	List<BEN_RECORD> getBizLogRemote(HashMap<String, String> paraDict);

	List<BasePojo> queryDetailByProcessInstIdAndTaskInstId(String processInstId, String taskInstId, Date startTime);

	BEN_RECORD queryDetailByRecode(BEN_RECORD recode);
}
