/*
 * Wraps a single list of ImpTable entries; ImpCfg holds one of these as its tableList.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;

public class TableList extends BasePojo {
	private List<ImpTable> lst_Table;

	public List<ImpTable> getLst_Table() {
		return lst_Table;
	}

	public void setLst_Table(List<ImpTable> lst_Table) {
		this.lst_Table = lst_Table;
	}

}
