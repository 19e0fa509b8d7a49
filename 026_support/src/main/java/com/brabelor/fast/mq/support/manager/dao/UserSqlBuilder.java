/*
 * Builds filtered SELECT and COUNT statements over the T_S_USER table, aliased A, from a list of
 * field names. getQueryConditionSql and getQueryConditionCountSql each write a fixed head and call
 * setWhereSql. That method appends one placeholder clause per recognised field, then the inherited
 * extend condition and order-by. Both inherited values are cleared after every build, so they must
 * be set again before each call. Bound parameters must follow the order of the recognised names in
 * fieldList.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class UserSqlBuilder extends MQBaseSQLBuilder {
	
	@Override
	public String buildInsertSql(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dNameResolver) {
		return dNameResolver.getTableName(UserTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dNameResolver, String name) {
		// UserColumnName.valueOf must accept the given name as it stands before the resolver is
		// asked for the column.
		return dNameResolver.getColumnName(UserColumnName.valueOf(name));
	}

	@Override
	public String getRecycleTableName(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> fieldList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		// This literal must stay equal to UserTableName's value, since it does not go through the
		// resolver.
		sqlBuff.append("Select A.* From T_S_USER A ");
		setWhereSql(sqlBuff, fieldList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> fieldList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		// The count reuses the same where clause and, when set, the same order-by as the row
		// query. Build it with the same fieldList and extend condition so the totals match the
		// rows.
		sqlBuff.append("Select Count(1) From T_S_USER A ");
		setWhereSql(sqlBuff, fieldList);
		return sqlBuff.toString();
	}

	/**
	 * Names match case-insensitively, and each recognised name adds one clause in list order.
	 * Unknown names are skipped without a clause, so no parameter may be bound for them. A
	 * duplicated name adds its clause twice.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> fieldList) {
		StringBuffer valueFieldbuf = new StringBuffer();

		for (String fieldedName : fieldList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_USER_CODE")) {
				valueFieldbuf.append(" A.C_USER_CODE LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_USER_NAME")) {
				valueFieldbuf.append(" A.C_USER_NAME LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_USER_PWD")) {
				valueFieldbuf.append(" A.C_USER_PWD LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_PASS_MARK")) {
				valueFieldbuf.append(" A.C_PASS_MARK LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_DV_STATE")) {
				valueFieldbuf.append(" A.C_DV_STATE LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_CORP_ORG_CODE")) {
				valueFieldbuf.append(" A.C_CORP_ORG_CODE LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_IP")) {
				valueFieldbuf.append(" A.C_IP LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_MAC")) {
				valueFieldbuf.append(" A.C_MAC LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_DV_JOB_TITLE")) {
				valueFieldbuf.append(" A.C_DV_JOB_TITLE LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_DV_CARD_TYPE")) {
				valueFieldbuf.append(" A.C_DV_CARD_TYPE LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_CARD_NO")) {
				valueFieldbuf.append(" A.C_CARD_NO LIKE ? AND ");
				continue;
			}

			// D_BIRTH, D_ON_JOB, D_EFF_DATE and D_EFF_ENDDATE compare with "=", while all other
			// fields here use LIKE. A LIKE value therefore matches only according to the pattern
			// the caller binds.
			if (fieldedName.equalsIgnoreCase("D_BIRTH")) {
				valueFieldbuf.append(" A.D_BIRTH = ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("D_ON_JOB")) {
				valueFieldbuf.append(" A.D_ON_JOB = ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_OFFIC_TEL")) {
				valueFieldbuf.append(" A.C_OFFIC_TEL LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_MO_TEL")) {
				valueFieldbuf.append(" A.C_MO_TEL LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_FAX_NO")) {
				valueFieldbuf.append(" A.C_FAX_NO LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_EMAIL")) {
				valueFieldbuf.append(" A.C_EMAIL LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_ZIP_CODE")) {
				valueFieldbuf.append(" A.C_ZIP_CODE LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_OFFIC_ADDR")) {
				valueFieldbuf.append(" A.C_OFFIC_ADDR LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_EMAIL_SERVER_CODE")) {
				valueFieldbuf.append(" A.C_EMAIL_SERVER_CODE LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_EMAIL_PWD")) {
				valueFieldbuf.append(" A.C_EMAIL_PWD LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("D_EFF_DATE")) {
				valueFieldbuf.append(" A.D_EFF_DATE = ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("D_EFF_ENDDATE")) {
				valueFieldbuf.append(" A.D_EFF_ENDDATE = ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_UPDATE_TIME")) {
				valueFieldbuf.append(" A.C_UPDATE_TIME LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_UPDATE_BY")) {
				valueFieldbuf.append(" A.C_UPDATE_BY LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_SEX")) {
				valueFieldbuf.append(" A.C_SEX LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_PASS_FAILD_COUNT")) {
				valueFieldbuf.append(" A.C_PASS_FAILD_COUNT LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_LAST_FAILD_TIME")) {
				valueFieldbuf.append(" A.C_LAST_FAILD_TIME LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_ENCRYPT")) {
				valueFieldbuf.append(" A.C_ENCRYPT LIKE ? AND ");
				continue;
			}

		}

		// For [C_USER_NAME, D_BIRTH] the buffer holds " A.C_USER_NAME LIKE ? AND  A.D_BIRTH = ?
		// AND " when delLastSplitMark is applied with the " AND " mark, before "Where" is added.
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
				// The extend condition is joined with AND, so it can only narrow the rows the
				// field clauses match.
				sqlBuff.append(" AND ");
				sqlBuff.append(this.getExtendQueryCondition());
			}
		} else {
			// With no recognised field but an extend condition C, the row query becomes "Select
			// A.* From T_S_USER A  Where C". With neither, no Where is added and every row is
			// selected.
			if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
				sqlBuff.append(" Where ");
				sqlBuff.append(this.getExtendQueryCondition());
			}
		}
		// The extend condition is reset even when it was unused, so a value set for one query
		// never leaks into the next.
		this.setExtendQueryCondition(null);
		if (!StringUtil.IsNullOrEmptyT(this.getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(this.getOrderBy());
		}
		// The order-by is reset the same way, so it must be set anew for each call that needs
		// sorting.
		this.setOrderBy(null);
	}

}
