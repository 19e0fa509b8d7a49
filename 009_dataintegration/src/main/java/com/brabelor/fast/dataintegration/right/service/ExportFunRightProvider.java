/*
 * Builds the export configuration function-rights tree from BasicDefine rows, optionally filtered
 * by a name substring. Rows whose parent is not among the kept codes are hung under "[root]".
 * Every code that acts as a parent gets the "expCfg_" prefix, and an "expCfg_[root]" node named
 * 导出接口 links the tree to the global "[root]".
 */
package com.brabelor.fast.dataintegration.right.service;

import com.brabelor.fast.dataintegration.trep.deploy.dao.BasicDefineDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.BasicDefineSqlBuilder;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.right.service.FunRightProvider;
import com.brabelor.uco.dataintegration.support.right.IExportFunRightProvider;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>导出配置权限数据提供者</p>
 */
public class ExportFunRightProvider extends FunRightProvider<ExportFunRightProvider> implements IExportFunRightProvider {
	private BasicDefineDao basicDefineDao = null;
	/** 权限类型前缀 */
	private final String RIHGT_TYPE = "expCfg_";

	/**
	 * 构造函数
	 */
	public ExportFunRightProvider() {
		this.basicDefineDao = new BasicDefineDao(DbPoolFactory.getInstance().getPool(), new BasicDefineSqlBuilder());
		this.dao = basicDefineDao;
	}

	@Override
	public List<SysFun> query() {
		List<BasicDefine> list = basicDefineDao.queryAll();
		return convertToFunRights(list, null);
	}

	private List<SysFun> convertToFunRights(List<BasicDefine> sysDatas, String funName) {
		List<SysFun> list = new ArrayList<SysFun>();
		if (null != sysDatas && sysDatas.size() > 0) {
			// 用于查询是否存在上级菜单
			List<String> allCodes = new ArrayList<String>();
			// 用于添加上级菜单
			Set<String> parentCodes = new HashSet<String>();
			// 按名称过滤并添加数据
			for (BasicDefine sysData : sysDatas) {
				// Filtering applies only when both funName and the row's report name are
				// non-empty, so a row with an empty name is always kept; the match is a
				// case-sensitive substring test.
				if (!StringUtil.IsNullOrEmpty(funName) && !StringUtil.IsNullOrEmpty(sysData.getReportName())
						&& !sysData.getReportName().contains(funName)) {
					continue;
				}
				SysFun sysFun = new SysFun();
				sysFun.setC_FUN_CODE(sysData.getReportCode());
				sysFun.setC_FUN_NAME(sysData.getReportName());
				sysFun.setC_FUN_CODE_P(sysData.getReportCode_P());
				list.add(sysFun);
				allCodes.add(sysFun.getC_FUN_CODE());
				// 添加父节点编码，不允许重复
				parentCodes.add(sysFun.getC_FUN_CODE_P());
			}
			// 检查数据根节点
			for (SysFun sysFun : list) {
				// Example: rows A (parent null), B (parent A) and C (parent X, not loaded). B
				// keeps parent A, while A and C get "[root]", which joins parentCodes. In the next
				// loop A becomes expCfg_A under expCfg_[root], B gets parent expCfg_A but keeps
				// code B because no row names it as parent, and C goes under expCfg_[root].
				if (null != sysFun.getC_FUN_CODE_P() && allCodes.contains(sysFun.getC_FUN_CODE_P())) {
					continue;
				}
				sysFun.setC_FUN_CODE_P("[root]");
				parentCodes.add(sysFun.getC_FUN_CODE_P());
			}
			// 处理并生成权限
			for (SysFun sysFun : list) {
				if (parentCodes.contains(sysFun.getC_FUN_CODE_P())) {
					sysFun.setC_FUN_CODE_P(RIHGT_TYPE + sysFun.getC_FUN_CODE_P());
				}
				if (parentCodes.contains(sysFun.getC_FUN_CODE())) {
					sysFun.setC_FUN_CODE(RIHGT_TYPE + sysFun.getC_FUN_CODE());
				}
			}
			// Added whenever the DAO returned rows, even if the name filter removed them all; a
			// null or empty result gives an empty list with no root node.
			SysFun expCfgRoot = new SysFun();
			expCfgRoot.setC_FUN_CODE(RIHGT_TYPE + "[root]");
			expCfgRoot.setC_FUN_NAME("导出接口");
			expCfgRoot.setC_FUN_CODE_P("[root]");
			list.add(expCfgRoot);
		}
		return list;
	}

	@Override
	public List<SysFun> query(HashMap<String, String> params) {
		List<BasicDefine> list = basicDefineDao.queryAll();
		String funName = null;
		if (null != params) {
			funName = params.get("C_FUN_NAME");
		}
		return convertToFunRights(list, funName);
	}

}
