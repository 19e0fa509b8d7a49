package com.brabelor.platform.support.dbUpdateLog.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A database update log row. */
public class DBUpdateLog extends BasePojo {

	private static final long serialVersionUID = 1L;

}
