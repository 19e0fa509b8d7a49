package com.brabelor.framework.api.busoperservice;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/** The platform's business log: each record, as it stands when written, goes to the log "BUSLOG". */
public class BusLogger implements ILogger {

	private static final Logger LOG = LogManager.getLogger("BUSLOG");

	public void write(String executeId, BEN_RECORD record) {
		LOG.info("[{}] {} {} {} {}\n{}", executeId, record.getC_Fun_Code(), record.getC_Item_Name(), record.getC_Result(),
				record.getC_User_Code(), record.getC_Mes_Detail());
	}

	/** The execution codes running in the current thread. */
	private static final ThreadLocal<java.util.Deque<String>> EXEC_CODES = ThreadLocal.withInitial(java.util.ArrayDeque::new);

	public void addTaskExecCode(String execCode) {
		EXEC_CODES.get().push(execCode);
	}

	public void removeTaskExecCode(String execCode) {
		EXEC_CODES.get().remove(execCode);
	}
}
