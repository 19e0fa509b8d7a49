/*
 * Supplies export configuration records to the rights framework as data rights. Each query reads
 * BasicDefine rows through a BasicDefineDao on the default pool. Every row becomes a DataRight of
 * type "ExpCfg", whose code, name and parent code come from the report code, report name and
 * parent report code.
 */
package com.brabelor.fast.dataintegration.right.service;

import com.brabelor.fast.dataintegration.trep.deploy.dao.BasicDefineDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.BasicDefineSqlBuilder;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.service.DataRightProvider;
import com.brabelor.uco.dataintegration.support.right.IExportDataRightProvider;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ExportDataRightProvider extends DataRightProvider implements IExportDataRightProvider {
	private BasicDefineDao basicDefineDao = null;

	/**
	 * 构造函数
	 */
	public ExportDataRightProvider() {
		this.basicDefineDao = new BasicDefineDao(DbPoolFactory.getInstance().getPool(), new BasicDefineSqlBuilder());
		// Shares the DAO with the inherited dao field.
		this.dao = basicDefineDao;
	}

	@Override
	public List<DataRight> query() {
		List<BasicDefine> sysDatas = basicDefineDao.queryAll();
		return convertToDataRights(sysDatas);
	}

	private List<DataRight> convertToDataRights(List<BasicDefine> sysDatas) {
		List<DataRight> dataRights = new ArrayList<DataRight>();
		// A null result becomes an empty list; otherwise rows are converted in order, one
		// DataRight each, with no filtering or deduplication.
		if (sysDatas == null) {
			return dataRights;
		}
		for (BasicDefine sysData : sysDatas) {
			DataRight dataRight = new DataRight();
			dataRight.setC_DATA_CODE(sysData.getReportCode());
			dataRight.setC_DATA_NAME(sysData.getReportName());
			dataRight.setC_DATA_TYPE("ExpCfg");
			dataRight.setC_DATA_CODE_P(sysData.getReportCode_P());
			dataRights.add(dataRight);
		}
		return dataRights;
	}

	@Override
	public List<DataRight> query(String[] codes, HashMap<String, String> customParam) {
		// codes must not be null, since Arrays.asList throws NullPointerException for a null
		// array; customParam is not read.
		List<BasicDefine> sysDatas = basicDefineDao.queryAllByCodes(Arrays.asList(codes));
		return convertToDataRights(sysDatas);
	}

	@Override
	public List<DataRight> query(HashMap<String, String> customParam) {
		// customParam is ignored, so the result is the same as for query().
		return query();
	}

}
