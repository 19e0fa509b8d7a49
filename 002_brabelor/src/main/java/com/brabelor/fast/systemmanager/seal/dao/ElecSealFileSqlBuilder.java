/*
 * Builds SQL text for seal file records. It resolves table and column names through
 * DBNameResolver, assembles filtered row and count queries from a list of parameter names, and
 * supplies fixed statements for image reads and writes, code lookups and renaming a base seal
 * code. Both filtered queries share setWhere, so they filter the same way. Callers must bind the
 * placeholders in the order of the names they passed.
 */
package com.brabelor.fast.systemmanager.seal.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class ElecSealFileSqlBuilder implements SQLBuilder {

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
    	return dbNameResolver.getTableName(ElecSealFileTableName.tableInfo);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
    	// Enum valueOf is exact and case-sensitive, so a property with no matching
    	// ElecSealFileColumnName constant throws IllegalArgumentException instead of returning a
    	// column.
    	return dbNameResolver.getColumnName(ElecSealFileColumnName.valueOf(property));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(ElecSealFileTableName.tableRecycle);
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        // Always returns this fixed sequence name, whatever the resolver maps.
        return "SEQ_T_S_SEAL_FILE";
    }

    /**
     * Names are matched case-insensitively, and names not listed are skipped. A repeated name adds
     * its condition again, so each ? follows the list order.
     */
    private void setWhere(StringBuffer buf,List<String> paraNameList) {
		if (paraNameList != null && paraNameList.size() > 0) {
			buf.append(SqlUtil.getCheckStateClause(paraNameList, "a"));
			for (String paraName : paraNameList) {
				if ("C_SEAL_CODE".equalsIgnoreCase(paraName)) {
					buf.append(" A.C_SEAL_CODE = ? AND ");
				} else if ("C_SEAL_TYPE".equalsIgnoreCase(paraName)) {
					buf.append(" A.C_SEAL_TYPE = ? AND ");
				} else if ("C_SEAL_NAME".equalsIgnoreCase(paraName)) {
					buf.append(" A.C_SEAL_NAME like ? AND ");
				} else if ("ARRAY_SEAL_CODE".equalsIgnoreCase(paraName)) {
					// One placeholder takes a collection that TABLE() expands into rows, so a
					// single bound array can match many codes.
					buf.append(" A.C_SEAL_CODE in (SELECT * FROM TABLE(?)) AND ");
				}
			}
			// For [C_SEAL_CODE, C_SEAL_NAME] the loop leaves " A.C_SEAL_CODE = ? AND
			// A.C_SEAL_NAME like ? AND ", whose trailing separator is handed here.
			StringUtil.delLastSplitMark(buf, " AND ");
		}
	}

    @Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer buf = new StringBuffer();
		buf.append("select * from t_s_seal_file a ");
		StringBuffer whereBuf = new StringBuffer();
		setWhere(whereBuf, paraNameList);
		// A null or empty list leaves whereBuf empty, so the plain select is returned with no
		// dangling WHERE.
		if (whereBuf.length() > 0) {
			buf.append(" where ");
			buf.append(whereBuf);
		}
		return buf.toString();
	}

    @Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		StringBuffer buf = new StringBuffer();
		buf.append("select count(1) from t_s_seal_file a ");
		StringBuffer whereBuf = new StringBuffer();
		setWhere(whereBuf, paraNameList);
		// Shares the guard of the row query, so the count always applies the same filter as the
		// rows it counts.
		if (whereBuf.length() > 0) {
			buf.append(" where ");
			buf.append(whereBuf);
		}
		return buf.toString();
	}

    public String getUpdateImgSQL() {
        StringBuffer buf = new StringBuffer();
        // Bind the image first and the row identifier second.
        buf.append(" UPDATE T_S_SEAL_FILE SET C_IMG = ? WHERE C_IDEN = ? ");
        return buf.toString();
    }

    public String getQueryImgByIdSQL() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT C_IMG FROM T_S_SEAL_FILE WHERE C_IDEN = ? ");
        return buf.toString();
    }

    public String getQueryImgByCodeSQL() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT C_IMG FROM T_S_SEAL_FILE WHERE C_SEAL_CODE = ? ");
        return buf.toString();
    }

    public String getDataListSQL() {
		StringBuffer buf = new StringBuffer();
		buf.append("select * from t_s_seal_file a ");
		return buf.toString();
	}

	public String getKeyConvertMapSQL() {
		StringBuffer buf = new StringBuffer();
		// No filter: returns code and name for every seal file row.
		buf.append("select a.c_seal_code,c_Seal_name from t_s_seal_file a ");
		return buf.toString();
	}

    public String getDataListByKeys() {
        String sql = "";
        StringBuffer buf = new StringBuffer();

        buf.append(" SELECT A.* FROM t_s_seal_file A ");
        buf.append(" WHERE a.c_seal_code IN ");
        buf.append(" (SELECT * FROM table(?)) ");
        sql = buf.toString();
        // toString has already copied the text, so clearing the buffer does not change the
        // returned SQL.
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

	public String getDataByCodeSQL() {
	    String sql = "";
	    StringBuffer buf = new StringBuffer();
	    buf.append(" SELECT A.* FROM t_s_seal_file A ");
        buf.append(" WHERE a.c_seal_code = ? ");
	    sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
	    return sql;
	}

    /**
     * 修改电子印章基础数据编号
     *
     * @return
     */
    public String getUpdateBaseSealCodeSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        // Writes to the base table, not the seal file table. Bind the new code first and the
        // current code second.
        buf.append(" UPDATE T_S_ELECSEAL_BASE A SET A.C_SEAL_CODE = ? ");
        buf.append(" WHERE A.C_SEAL_CODE = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);

        return sql;
    }

	public String getCodeByIdSql() {
		String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT A.c_seal_code FROM t_s_seal_file A ");
      	buf.append(" WHERE A.C_IDEN = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);

        return sql;
	}
}
