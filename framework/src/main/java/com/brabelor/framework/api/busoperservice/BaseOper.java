package com.brabelor.framework.api.busoperservice;

import java.util.List;

import com.brabelor.framework.api.common.co.BEN_RECORD;

/**
 * Base of the business operation services: their log records have no further detail records
 * unless a service converts them.
 */
public abstract class BaseOper implements IBaseOper {

	@Override
	public List<BEN_RECORD> doRecordConvert(List<BEN_RECORD> records) throws Exception {
		return records;
	}
}
