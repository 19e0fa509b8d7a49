package com.brabelor.framework.api.busoperservice;

import java.util.List;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.mvc.biz.IService;

/**
 * A business operation service (a task's worker): turns the log records of one of its runs into
 * their detail records.
 */
public interface IBaseOper extends IService {

	List<BEN_RECORD> doRecordConvert(List<BEN_RECORD> records) throws Exception;
}
