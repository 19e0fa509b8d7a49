/*
 * Reads organisation rows, organisation-user lists and code-to-name maps. It takes each SQL text
 * from the CorpOrgSqlBuilder passed to the constructor and runs it through the inherited
 * AtomicdataDao query helpers. Array arguments are passed as a single Object, so the helpers bind
 * each one as one SQL array for table(?) instead of spreading it as varargs. Where a method takes
 * a parameter map, the condition names go to the builder, and any bind values are added in the
 * order its placeholders expect. The methods that have a try block rethrow DataAccessException
 * unchanged and wrap any other exception in a DataAccessException.
 */
package com.brabelor.fast.atomicdata.corporg.dao;

import com.brabelor.fast.atomicdata.dao.AtomicdataDao;
import com.brabelor.fast.atomicdata.support.corporg.pojo.CorpOrgTreeView;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 组织机构（T_S_CORP_ORG）数据访问，SQL取自 CorpOrgSqlBuilder
 */
public class CorpOrgDao extends AtomicdataDao {

	/**
	 * Holds the constructor's builder cast to its concrete type so the query-specific SQL getters
	 * can be called. A builder of another class makes the constructor throw ClassCastException.
	 */
	private CorpOrgSqlBuilder orgSqlBuilder = null;

	public CorpOrgDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		orgSqlBuilder = (CorpOrgSqlBuilder) sqlBuilder;
	}

	public List<BasePojo> queryTreeViewData(HashMap<String, Object> paraMap, BundleContextWrapper bundleContext) {
		try {
			// Only the condition names from paraMap reach the builder, and no values are bound
			// here. Each row is mapped to CorpOrgTreeView and copied into a new List<BasePojo>,
			// because a List<CorpOrgTreeView> cannot be returned as that type directly.
			return new ArrayList<BasePojo>(queryList(orgSqlBuilder.getTreeViewQuerySql(getParaName(paraMap)), CorpOrgTreeView.class));
		} catch (DataAccessException ex) {
			// Rethrown as it is, so a failure that queryList already wrapped is not wrapped a
			// second time. The next catch wraps anything else, such as a runtime exception from
			// the builder.
			throw ex;
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
	}

	public List<BasePojo> queryAuthAndCorpOrgTreeViewData(AuthOrgFilter filter, BundleContextWrapper bundleContext) {
		try {
			return new ArrayList<BasePojo>(queryList(orgSqlBuilder.getAuthAndCorpOrgTreeViewData(filter), CorpOrgTreeView.class));
		} catch (DataAccessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
	}

	public List<CorpOrg> queryAllData() {
		try {
			return queryList(orgSqlBuilder.getQueryAllSql(), CorpOrg.class);
		} catch (DataAccessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
	}

	public List<CorpOrg> getAllDataList() {
		// This method has no catch, unlike queryAllData, so a runtime exception thrown by the
		// builder reaches the caller unwrapped.
		return queryList(orgSqlBuilder.getAllDataSql(), CorpOrg.class);
	}

	public CorpOrg getDataByCode(String dataCode) {
		// queryOne returns null when no row matches and the first row when several rows match.
		return queryOne(orgSqlBuilder.getDataByCode(), CorpOrg.class, dataCode);
	}

	public CorpOrg getOrgByCode(String orgCode) {
		return queryOne(orgSqlBuilder.getOrgByCode(), CorpOrg.class, orgCode);
	}

	public CorpOrg queryOrgByCode(String orgCode) {
		return queryOne(orgSqlBuilder.getOrgByCodeSql(), CorpOrg.class, orgCode);
	}

	public List<CorpOrg> getDataListByTypes(String[] types) {
		// The cast keeps the array as one argument. Without it, the String[] would become the
		// varargs array itself, and each type would need its own placeholder. As one argument,
		// prepare binds it with setArray.
		return queryList(orgSqlBuilder.getDataByTypes(), CorpOrg.class, (Object) types);
	}

	public List<CorpOrg> getDataListByKeys(String[] keys) {
		// Delegates unchanged to getDataListByCodes, so keys and codes give the same result.
		return getDataListByCodes(keys);
	}

	public List<CorpOrg> getDataListByCodes(String[] codes) {
		// This is the only builder call in this class that needs dbNameResolver. The code array is
		// bound as one SQL array.
		return queryList(orgSqlBuilder.getDataByCodes(dbNameResolver), CorpOrg.class, (Object) codes);
	}

	/** 已审核机构的代码到名称 */
	public HashMap<String, String> getKeyConvertMap() {
		return queryMap("select C_CORP_ORG_CODE, C_CORP_ORG_NAME from T_S_CORP_ORG where N_CHECK_STATE = 1");
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
		// The key list becomes a String[] so it binds as one array for table(?). An empty list
		// gives an empty array, and a null list throws NullPointerException before any query runs.
		// Codes that are absent or not checked are simply missing from the map.
		return queryMap("select C_CORP_ORG_CODE, C_CORP_ORG_NAME from T_S_CORP_ORG where N_CHECK_STATE = 1"
				+ " and C_CORP_ORG_CODE in (select * from table(?))", (Object) listKey.toArray(new String[0]));
	}

	public int countUser(String orgCode) {
		// Returns 0 when the query yields no row or a null first value. A first value that is not
		// an integer makes Integer.parseInt throw.
		return queryInt(orgSqlBuilder.getCountUserSql(), orgCode);
	}

	/** "true" when a top-level organisation exists */
	public String getCheckHasRootNode() {
		// Any count above 0 gives "true". A count of 0, or no row at all, gives "false".
		return String.valueOf(queryInt(orgSqlBuilder.getCheckHasRootNode()) > 0);
	}

	public List<CorpUser> getOrgUserList(AuthOrgFilter filter) {
		return queryList(orgSqlBuilder.getOrgUserListSql(filter), CorpUser.class);
	}

	public List<CorpUser> getEnabedOrgUserList(AuthOrgFilter filter) {
		return queryList(orgSqlBuilder.getEnabledOrgUserListSql(filter), CorpUser.class);
	}

	/**
	 * 条件：C_USER_NAME（模糊）、u.C_CORP_ORG_CODE（本机构或下级）、CORP_ORG_CODE（起始机构）
	 */
	public List<CorpUser> getOrgUserList(HashMap<String, Object> paraMap, AuthOrgFilter filter) {
		List<String> names = getParaName(paraMap);
		List<Object> params = new ArrayList<Object>();
		// Values are added in this order: user name, organisation code, start organisation, each
		// only when its name is present. getOrgUserListSql(names, filter) must emit its
		// placeholders in the same order.
		if (names.contains("C_USER_NAME")) {
			// Wraps the name for a LIKE match, e.g. li becomes %li%.
			params.add("%" + paraMap.get("C_USER_NAME") + "%");
		}
		if (names.contains("u.C_CORP_ORG_CODE")) {
			// The same code is added twice, so the builder's SQL for this condition must hold two
			// placeholders for it.
			params.add(paraMap.get("u.C_CORP_ORG_CODE"));
			params.add(paraMap.get("u.C_CORP_ORG_CODE"));
		}
		if (names.contains("CORP_ORG_CODE")) {
			params.add(paraMap.get("CORP_ORG_CODE"));
		}
		return queryList(orgSqlBuilder.getOrgUserListSql(names, filter), CorpUser.class, params.toArray());
	}

	/**
	 * 调度用的机构用户树：C_USER_CODE 为用户代码（数组或逗号分隔），CORP_ORG_CODE 为起始机构
	 */
	public List<BasePojo> getOrgUserListForDispatch(HashMap<String, Object> paraDict) {
		List<String> names = getParaName(paraDict);
		Object users = paraDict.get("C_USER_CODE");
		// C_USER_CODE may be a String[], which is used as it is. Null gives an empty array. Any
		// other value is turned into text and split on commas, e.g. "u1,u2" gives {"u1","u2"};
		// spaces around the commas are kept.
		String[] userCodes = users instanceof String[] ? (String[]) users
				: users == null ? new String[0] : String.valueOf(users).split(",");
		List<Object> params = new ArrayList<Object>();
		// The user array is bound twice, as two separate SQL arrays, ahead of the optional start
		// organisation.
		params.add(userCodes);
		params.add(userCodes);
		if (names.contains("CORP_ORG_CODE")) {
			params.add(paraDict.get("CORP_ORG_CODE"));
		}
		return new ArrayList<BasePojo>(queryList(orgSqlBuilder.getOrgUserListSqlForDispatch(names), CorpUser.class, params.toArray()));
	}

	/** 从 C_CORP_ORG_CODE 向上的机构和用户 */
	public List<CorpUser> getOrgUserListRightManageEdit(HashMap<String, Object> paraMap) {
		// A missing C_CORP_ORG_CODE is passed to the query as null.
		return queryList(orgSqlBuilder.getOrgUserListSqlRightMgrEdit(), CorpUser.class, paraMap.get("C_CORP_ORG_CODE"));
	}

	/** 不含已有该组合（C_PORT_CODE）或岗位（C_POST_CODE）权限的用户 */
	public List<CorpUser> getOrgUserListRightManageAdd(HashMap<String, Object> paraMap) {
		List<String> names = getParaName(paraMap);
		List<Object> params = new ArrayList<Object>();
		// Values are taken in the order getParaName returns the names, and either code name
		// matches regardless of case. The builder receives every name, so it must emit
		// placeholders in this same order.
		for (String name : names) {
			if (name.equalsIgnoreCase("C_PORT_CODE") || name.equalsIgnoreCase("C_POST_CODE")) {
				params.add(paraMap.get(name));
			}
		}
		return queryList(orgSqlBuilder.getOrgUserListSqlRightMgrAdd(names), CorpUser.class, params.toArray());
	}

	public List<CorpOrg> getParentOrgsByCode(String orgCode) {
		return queryList(orgSqlBuilder.getParentOrgsByCode(), CorpOrg.class, orgCode);
	}

	public List<CorpUser> getChildOrgsByCode(String orgCode) {
		return queryList(orgSqlBuilder.getChildOrgsByCode(), CorpUser.class, orgCode);
	}
}
