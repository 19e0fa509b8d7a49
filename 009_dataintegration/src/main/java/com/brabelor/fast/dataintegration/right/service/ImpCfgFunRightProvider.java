/*
 * Builds the import configuration function-rights tree from SysFun rows that the DAO returns for a
 * name, which is null in query(). Any code that is used as a parent gets the "impCfg_" prefix
 * wherever it appears. An "impCfg_[root]" node named 导入接口 is then appended under the global
 * "[root]", and a null or empty result gives an empty list.
 */
package com.brabelor.fast.dataintegration.right.service;

import com.brabelor.fast.dataintegration.imp.impcfg.dao.ImpCfgDao;
import com.brabelor.fast.dataintegration.imp.impcfg.dao.ImpCfgSqlBuilder;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.right.service.FunRightProvider;
import com.brabelor.uco.dataintegration.support.right.IImpCfgFunRightProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 导入配置的功能权限提供者
 */
public class ImpCfgFunRightProvider extends FunRightProvider<ImpCfgFunRightProvider>
		implements IImpCfgFunRightProvider {
	private final String RIHGT_TYPE = "impCfg_";

	@Override
	public List<SysFun> query() {
		return getImpCfgAsSysFun(null);
	}

	private List<SysFun> getImpCfgAsSysFun(String funName) {
		ImpCfgDao dao = new ImpCfgDao(DbPoolFactory.getInstance().getPool(), new ImpCfgSqlBuilder());
		// 按名称查询导入配置的功能权限数据
		List<SysFun> dataList = dao.getImpCfgRightDataByName(funName);
		List<SysFun> list = new ArrayList<SysFun>();
		if (null != dataList && dataList.size() > 0) {
			// 用于添加上级菜单
			Set<String> parentCodes = new HashSet<String>();
			for (SysFun sysFun : dataList) {
				parentCodes.add(sysFun.getC_FUN_CODE_P());
			}
			for (SysFun sysFun : dataList) {
				// Every parent code was collected just above, so every parent is prefixed.
				// Example: for rows P (parent G) and Q (parent P), parentCodes is {G, P}, so P
				// becomes impCfg_P under impCfg_G and Q keeps code Q under impCfg_P. Unlike the
				// export provider, no parent is replaced by "[root]".
				if (parentCodes.contains(sysFun.getC_FUN_CODE_P())) {
					sysFun.setC_FUN_CODE_P(RIHGT_TYPE + sysFun.getC_FUN_CODE_P());
				}
				if (parentCodes.contains(sysFun.getC_FUN_CODE())) {
					sysFun.setC_FUN_CODE(RIHGT_TYPE + sysFun.getC_FUN_CODE());
				}
				list.add(sysFun);
			}
			SysFun impCfgRoot = new SysFun();
			impCfgRoot.setC_FUN_CODE(RIHGT_TYPE + "[root]");
			impCfgRoot.setC_FUN_NAME("导入接口");
			impCfgRoot.setC_FUN_CODE_P("[root]");
			list.add(impCfgRoot);
		}
		return list;
	}

	@Override
	public List<SysFun> query(HashMap<String, String> params) {
		String funName = null;
		if (null != params) {
			funName = params.get("C_FUN_NAME");
		}
		return getImpCfgAsSysFun(funName);
	}

}
