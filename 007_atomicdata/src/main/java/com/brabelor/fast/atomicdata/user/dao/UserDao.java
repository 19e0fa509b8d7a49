/*
 * Reads and writes user rows through an SQL builder, which the constructor requires to be a
 * UserSqlBuilder and keeps beside the parent's generic builder. For generic inserts and updates,
 * isNeedField and the two buildField methods share one property-to-column lookup. Queries take SQL
 * from the builder or use inline statements and bind values by position. Results map into User,
 * CorpStructure, string lists or code-to-value maps, and several methods are aliases that forward
 * unchanged.
 */
package com.brabelor.fast.atomicdata.user.dao;

import com.brabelor.fast.atomicdata.dao.AtomicdataDao;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpStructure;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.platform.support.system.user.pojo.PostUserTreeDataObject;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用户（T_S_USER）数据访问，SQL取自 UserSqlBuilder
 */
public class UserDao extends AtomicdataDao {

	private UserSqlBuilder userSqlBuilder = null;

	public UserDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException for any other builder type, so every caller must pass
		// a UserSqlBuilder.
		userSqlBuilder = (UserSqlBuilder) sqlBuilder;
	}

	/** 写入 T_S_USER 的只有 UserColumnNameToDb 中有列名的属性 */
	@Override
	public <T extends BaseBean> boolean isNeedField(T bean, String property) {
		// A property that the lookup rejects with IllegalArgumentException counts as not needed,
		// so unmapped bean properties are skipped instead of aborting the statement.
		try {
			String column = userSqlBuilder.getColumnNameByPropertyToDb(dbNameResolver, property);
			return column != null && column.length() > 0;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public <T extends BaseBean> void buildFieldByComma(StringBuffer buf, PropertyDescriptor prop, T bean) {
		// Appends the mapped column and a comma, so column X becomes "X,". It repeats the same
		// lookup, so it is meant only for properties isNeedField accepted.
		buf.append(userSqlBuilder.getColumnNameByPropertyToDb(dbNameResolver, prop.getName())).append(",");
	}

	@Override
	public <T extends BaseBean> void buildFieldByEqual(StringBuffer buf, PropertyDescriptor prop, T bean) {
		buf.append(userSqlBuilder.getColumnNameByPropertyToDb(dbNameResolver, prop.getName())).append("=");
	}

	public List<User> getAllDataList() {
		return queryList(userSqlBuilder.getAllDataListSql(), User.class);
	}

	public List<IUser> getAllDataInterfaceList() {
		// Copies into a new List of IUser because a List of User is not assignable to it under
		// Java generics.
		return new ArrayList<IUser>(getAllDataList());
	}

	public List<User> getAllEnableDataList(AuthOrgFilter filter) {
		return queryList(userSqlBuilder.getAllEnableDataListSql(filter), User.class);
	}

	public List<User> getDataListAuth(AuthOrgFilter filter) {
		return queryList(userSqlBuilder.getDataListAuthSql(filter), User.class);
	}

	public List<User> getDataListByKeys(String[] keys) {
		// Casting the array to Object binds it as one parameter instead of spreading its elements
		// over a varargs call.
		return queryList(userSqlBuilder.getDataListByKeys(), User.class, (Object) keys);
	}

	public User getDataByCode(String userCode) {
		return queryOne(userSqlBuilder.getDataByCode(), User.class, userCode);
	}

	public User getUserByUserCode(String userCode) {
		return getDataByCode(userCode);
	}

	public User getUserById(String id) {
		return queryOne(userSqlBuilder.getUserById(), User.class, id);
	}

	public List<User> getUsersByPostCode(String postCode) {
		return queryList(userSqlBuilder.getUsersByPostCode(dbNameResolver), User.class, postCode);
	}

	public List<User> queryByAuth(String authOrgCode) {
		return queryList(userSqlBuilder.queryByAuthSql(dbNameResolver), User.class, authOrgCode);
	}

	/** 条件 C_AUTH_ORG_CODE、C_CORP_ORG_CODE（含下级机构）、C_DV_STATE */
	public List<BasePojo> queryByAuthOrCorpOrg(HashMap<String, Object> paraMap) {
		List<String> names = getParaName(paraMap);
		List<Object> params = new ArrayList<Object>();
		// Values are bound in this fixed order, and only for names that are present, to line up
		// with the placeholders queryByAuthOrCorpOrg builds from the same names. For example,
		// names holding C_DV_STATE and C_AUTH_ORG_CODE bind the auth code first, then the state.
		for (String name : new String[] { "C_AUTH_ORG_CODE", "C_CORP_ORG_CODE", "C_DV_STATE" }) {
			if (names.contains(name)) {
				params.add(paraMap.get(name));
			}
		}
		// DataAccessException is caught first and rethrown as is, so it is not wrapped twice; any
		// other exception becomes a DataAccessException with the prefixed message.
		try {
			return new ArrayList<BasePojo>(queryList(userSqlBuilder.queryByAuthOrCorpOrg(names), User.class, params.toArray()));
		} catch (DataAccessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
	}

	public List<BasePojo> queryUserPostAndOrg(List<String> userCodeList, List<String> userStatusList,
			AuthOrgFilter userFilter, AuthOrgFilter postFilter) {
		List<Object> params = new ArrayList<Object>();
		// User codes are bound before statuses, and a null list adds nothing, matching the SQL
		// built from the same lists. For example, codes [u1, u2] and statuses [s] bind [u1, u2,
		// s]. The two filters shape only the SQL text and add no bound values.
		if (userCodeList != null) {
			params.addAll(userCodeList);
		}
		if (userStatusList != null) {
			params.addAll(userStatusList);
		}
		return new ArrayList<BasePojo>(queryList(userSqlBuilder.getQueryUserPostAndOrgSql(userCodeList, userStatusList,
				userFilter, postFilter), User.class, params.toArray()));
	}

	public List<User> queryUsersForOms(String userCode) {
		return queryList(userSqlBuilder.queryUsersForOms(userCode), User.class);
	}

	/** 修改用户的电话、手机、邮箱和性别 */
	public String updateUserForOms(User user) {
		// Matches on id, not user code, and yields "true" only when at least one row changed.
		return String.valueOf(execute(userSqlBuilder.updateUserForOms(), user.getC_OFFIC_TEL(), user.getC_MO_TEL(),
				user.getC_EMAIL(), user.getC_SEX(), user.getId()) > 0);
	}

	public List<CorpStructure> getTree() {
		return queryList(userSqlBuilder.getTree(), CorpStructure.class);
	}

	/** 机构树中授权机构范围内的用户 */
	public List<CorpStructure> getTree(AuthOrgFilter filter) {
		// Collects the authorised users' codes into a set, then keeps tree nodes in their original
		// order only when their C_USER_CODE is in it. For example, authorised codes {a, b} and
		// nodes a, c, b leave a, b.
		Set<String> codes = new HashSet<String>();
		for (User user : getDataListAuth(filter)) {
			codes.add(user.getC_USER_CODE());
		}
		List<CorpStructure> list = new ArrayList<CorpStructure>();
		for (CorpStructure node : getTree()) {
			if (codes.contains(node.getC_USER_CODE())) {
				list.add(node);
			}
		}
		return list;
	}

	public List<PostUserTreeDataObject> getPostUserTreeData(String postCode) {
		return queryList(userSqlBuilder.buildPostUserTreeDataSql(), PostUserTreeDataObject.class);
	}

	public HashMap<String, String> getKeyConvertMap() {
		return queryMap("select C_USER_CODE, C_USER_NAME from T_S_USER");
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
		// The keys are bound as a single String array that table(?) unnests, so the list size does
		// not change the statement text.
		return queryMap("select C_USER_CODE, C_USER_NAME from T_S_USER where C_USER_CODE in (select * from table(?))",
				(Object) listKey.toArray(new String[0]));
	}

	public HashMap<String, String> getUserName(List<String> userList) {
		return getKeyConvertMap(userList);
	}

	/** 启用用户的代码到名称 */
	public HashMap<String, String> getAllCheckedUserMap() {
		// Wraps the builder's query as a subquery and selects two columns, code then name, for the
		// map.
		return queryMap("select C_USER_CODE, C_USER_NAME from (" + userSqlBuilder.getAllCheckedUser() + ") u");
	}

	/** 启用用户的代码到邮箱 */
	public HashMap<String, String> queryAllUserEmailAddr() {
		return queryMap("select C_USER_CODE, C_EMAIL from (" + userSqlBuilder.getAllCheckedUser() + ") u");
	}

	/** 用户的授权机构 */
	public String getOrgCodeByUserCode(String userCode) {
		List<String> list = queryStrings("select C_AUTH_ORG_CODE from T_S_USER where C_USER_CODE = ?", userCode);
		// Returns null when no row matches; if several rows match, the first one returned wins.
		return list.isEmpty() ? null : list.get(0);
	}

	public List<String> getUserRelaPort(String userCode) {
		return queryStrings("select distinct C_PORT_CODE from T_S_USER_RELA where C_USER_CODE = ?", userCode);
	}

	/** 条件 C_USER_CODE、C_POST_CODE、ARRAY_C_POST_CODE（岗位数组） */
	public List<String> getRelaDAta(HashMap<String, Object> paraMap) {
		List<String> names = getParaName(paraMap);
		List<Object> params = new ArrayList<Object>();
		// Walks the names in the order getParaName returns them and matches them
		// case-insensitively. Names other than the three known ones bind nothing, but they are
		// still passed to getRelaDAtaSql.
		for (String name : names) {
			Object value = paraMap.get(name);
			if (name.equalsIgnoreCase("ARRAY_C_POST_CODE")) {
				// A List value becomes a String array bound as one parameter; an element that is
				// not a String makes toArray throw ArrayStoreException.
				params.add(value instanceof List ? ((List<?>) value).toArray(new String[0]) : value);
			} else if (name.equalsIgnoreCase("C_USER_CODE") || name.equalsIgnoreCase("C_POST_CODE")) {
				params.add(value);
			}
		}
		return queryStrings(userSqlBuilder.getRelaDAtaSql(names), params.toArray());
	}

	public Long getCountByCode(String userCode) {
		return Long.valueOf(queryInt("select count(*) from T_S_USER where C_USER_CODE = ?", userCode));
	}

	public Long getMobileTelNum(String mobileTel) {
		return Long.valueOf(queryInt("select count(*) from T_S_USER where C_MO_TEL = ?", mobileTel));
	}

	public Long getMobileTelNum(String mobileTel, String userCode) {
		// Excludes the given user, so a user's own number does not count. For example, if only u1
		// holds the number, asking for u1 returns 0.
		return Long.valueOf(queryInt("select count(*) from T_S_USER where C_MO_TEL = ? and C_USER_CODE <> ?", mobileTel, userCode));
	}

	/** "true" when a system administrator (job title SYS) exists */
	public String IsExistSysJobTitle() {
		return String.valueOf(queryInt("select count(*) from T_S_USER where C_DV_JOB_TITLE = 'SYS'") > 0);
	}

	/** 登录错误次数归0 */
	public void resetLoginErrorTime(String userCode) {
		execute(userSqlBuilder.resetLoginErrorTime(), userCode);
	}

	public void updateUserDynamicPsdByUserCode(User user) {
		Connection conn = null;
		try {
			// Opens its own connection and releases it in finally, so the connection is returned
			// even when the update throws. The two-argument form leaves connection handling to the
			// caller.
			conn = this.loadNewConnection();
			updateUserDynamicPsdByUserCode(user, conn);
		} finally {
			this.releaseConnection(conn);
		}
	}

	/** 保存用户的动态密码 */
	public void updateUserDynamicPsdByUserCode(User user, Connection conn) {
		execute(conn, "update T_S_USER set C_USER_PWD = ? where C_USER_CODE = ?", user.getC_USER_PWD(), user.getC_USER_CODE());
	}

	public void updateUserNotDynamticPsd(User user) {
		// Runs the same password update as the dynamic variant; both names share one statement.
		updateUserDynamicPsdByUserCode(user);
	}

	public void updateUserNotDynamticPsd(User user, Connection conn) {
		updateUserDynamicPsdByUserCode(user, conn);
	}

	/** 目标用户的密码取库中所存的文本 */
	public IUser convertPsdRawToVarchar2(IUser targetUser) {
		List<String> list = queryStrings("select C_USER_PWD from T_S_USER where C_USER_CODE = ?", targetUser.getC_USER_CODE());
		// The password is copied only when a row exists and the target is a User. Other IUser
		// implementations and unknown codes come back unchanged, and the same object is returned
		// either way.
		if (!list.isEmpty() && targetUser instanceof User) {
			((User) targetUser).setC_USER_PWD(list.get(0));
		}
		return targetUser;
	}
}
