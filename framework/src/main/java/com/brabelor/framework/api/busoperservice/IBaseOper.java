package com.brabelor.framework.api.busoperservice;

import java.util.List;

import com.brabelor.framework.api.common.co.BEN_RECORD;

/**
 * A business operation service (a task's worker): turns the log records of one of its runs into
 * their detail records.
 */
public interface IBaseOper {

	List<BEN_RECORD> doRecordConvert(List<BEN_RECORD> records) throws Exception;
}
