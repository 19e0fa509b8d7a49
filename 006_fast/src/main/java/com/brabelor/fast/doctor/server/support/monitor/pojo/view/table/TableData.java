package com.brabelor.fast.doctor.server.support.monitor.pojo.view.table;

import com.brabelor.framework.api.common.co.BasePojo;

/** The rows and columns a table view shows. */
public class TableData extends BasePojo {

	private static final long serialVersionUID = 1L;

}
