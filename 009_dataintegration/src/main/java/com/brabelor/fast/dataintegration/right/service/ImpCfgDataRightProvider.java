/*
 * Supplies import configuration records to the rights framework as data rights. Each query builds
 * a fresh ImpCfgDao on the default pool and returns that DAO's DataRight list directly. The list
 * holds all rights, the rights for one dimension type, or the rights for the given codes.
 */
package com.brabelor.fast.dataintegration.right.service;

import com.brabelor.fast.dataintegration.imp.impcfg.dao.ImpCfgDao;
import com.brabelor.fast.dataintegration.imp.impcfg.dao.ImpCfgSqlBuilder;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.service.DataRightProvider;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;
import com.brabelor.uco.dataintegration.support.right.IImpCfgDataRightProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 导入配置的外部授权数据接口
 */
public class ImpCfgDataRightProvider extends DataRightProvider implements IImpCfgDataRightProvider {

	@Override
	public List<DataRight> query() {
		// A new DAO is built on each call, so no DAO state carries over between queries.
		ImpCfgDao dao = new ImpCfgDao(DbPoolFactory.getInstance().getPool(), new ImpCfgSqlBuilder());
		return dao.queryImpCfgRightData();
	}
	
	@Override
	public List<DataRight> queryByDimension(String dimensionType,HashMap<String, String> customParam) {
		ImpCfgDao dao = new ImpCfgDao(DbPoolFactory.getInstance().getPool(), new ImpCfgSqlBuilder());
		// customParam is not read; only dimensionType reaches the DAO.
		return dao.queryImpCfgRightDataByDifCode(dimensionType);
	}

	@Override
	public List<DataRight> query(String[] codes, HashMap<String, String> customParam) {
		ImpCfgDao dao = new ImpCfgDao(DbPoolFactory.getInstance().getPool(), new ImpCfgSqlBuilder());
		// codes must not be null, since Arrays.asList throws NullPointerException on a null array.
		return dao.queryImpCfgRightDataByCodes(Arrays.asList(codes));
	}

	@Override
	public List<DataRight> query(HashMap<String, String> customParam) {
		// customParam is ignored, so the result equals query().
		return query();
	}

	private List<DataRight> convertToDataRights(List<ImpCfg> sysDatas) {
		List<DataRight> dataRights = new ArrayList<DataRight>();
		for (ImpCfg sysData : sysDatas) {
			DataRight dataRight = new DataRight();
			dataRight.setC_DATA_CODE(sysData.getC_CFG_CODE());
			dataRight.setC_DATA_NAME(sysData.getC_CFG_NAME());
			dataRight.setC_DATA_TYPE("ExpCfg");
			dataRight.setC_DATA_CODE_P(sysData.getC_DV_DIF_CODE());
			dataRights.add(dataRight);
		}

		return dataRights;
	}
	
}
