/*
 * Supplies the SQL text for process-follow data. The generic SQLBuilder build methods return null.
 * The query-condition pair wraps a plain select of T_T_AUTO_PROCESS_FOLLOW in a subquery A and
 * appends a WHERE clause built from parameter names. Two tree queries and a port query are built
 * for AutomaticProcessFollowDao, which binds their placeholders. The tree queries give ungrouped
 * processes the parent UNGROUP, which the DAO pairs with its own UNGROUP node, and they add group
 * rows from T_T_AUTO_PROCESS_GROUP.
 */
package com.brabelor.fast.task.automatic.process.follow.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class AutomaticProcessFollowSqlBuilder implements SQLBuilder {

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		// Returns null, as do the other generic build methods and the recycle-table and
		// log-sequence getters below; the DAO methods shown get their SQL from the build methods
		// further down or from inline strings.
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		// The table name is resolved through the resolver, whereas getSelectSQL and the tree SQL
		// write the table name literally.
		return dbNameResolver
				.getTableName(AutomaticProcessFollowTableName.T_T_AUTO_PROCESS_FOLLOW);
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String propertyName) {
		return dbNameResolver.getColumnName(AutomaticProcessFollowColumnName
				.valueOf(propertyName));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		// The base select is wrapped as subquery A, so the alias passed to SqlUtil and the column
		// names in the condition refer to it; the where text from setCondition follows the alias.
		sqlBuff.append("select * from (");
		sqlBuff.append(getSelectSQL());
		sqlBuff.append(" ) A ");
		sqlBuff.append(setCondition(paraNameList));
		return sqlBuff.toString();
	}

	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		// Uses the same subquery and condition as getQueryConditionSql, so the count matches the
		// rows that query returns for the same parameter names.
		sqlBuff.append("select count(1) from (");
		sqlBuff.append(getSelectSQL());
		sqlBuff.append(" ) A ");
		sqlBuff.append(setCondition(paraNameList));
		return sqlBuff.toString();
	}
	
	/**
	 * <p>方法说明：Query查询结果默认select语句</p>
	 * <p>参数说明：无</p>
	 * @return String
	 */
	private String getSelectSQL() {
		return " SELECT * FROM T_T_AUTO_PROCESS_FOLLOW ";
	}
	
	/**
	 * <p>方法说明：拼查询参数的条件</p>
	 * <p>参数说明：paraNameList 查询参数</p>
	 * @return String
	 */
	private String setCondition(List<String> paraNameList) {
		StringBuffer sqlBuff = new StringBuffer();
		
		// A null or empty list yields an empty string, so the wrapped select runs unfiltered.
		if (paraNameList != null && paraNameList.size() > 0) {
			
			sqlBuff.append(" where ");
			
			// SqlUtil builds a check-state clause from the list against alias A; it comes before
			// the per-name clauses.
			sqlBuff.append(SqlUtil.getCheckStateClause(paraNameList, "A"));
			
			// Each recognised name appends one placeholder clause in list order, so callers must
			// bind values in that same order; unknown names add nothing. The two array names use
			// Oracle's TABLE() over a collection bound to the placeholder.
			for (String paraName : paraNameList) {
				if ("ARRAY_PORT_CODE".equalsIgnoreCase(paraName)) {
					sqlBuff.append("c_port_code in (select * from table(?))  AND ");
				}
				
				if ("ARRAY_PROCESS_CODE".equalsIgnoreCase(paraName)) {
					sqlBuff.append("c_process_code in (select * from table(?))  AND ");
				}
				
				if ("USER_CODE".equalsIgnoreCase(paraName)) {
					sqlBuff.append("c_update_by = ?  AND ");
				}
			}
		}
		
		// Each appended clause ends with " AND ", and that separator is handed to delLastSplitMark
		// once anything has been appended.
		if (sqlBuff.length() > 0) {
			StringUtil.delLastSplitMark(sqlBuff, " AND ");
		}
		
		return sqlBuff.toString();
	}
	
	/**
	 * <p>方法说明：显示在流程关注左树形可分配的流程（查询当前用户所拥有的执行权限的流程）</p>
	 * <p>参数说明：无</p>
	 * @return String 拼出来的查询sql
	 */
	public String buildLeftProcessTableSql() {
		StringBuffer buf = new StringBuffer();
		// Column order matters in the UNION because the names come from this first branch, so
		// group rows from the second branch appear with N_START_TYPE, DATA_TYPE and C_SUBPROC_FLAG
		// null.
		buf.append(" SELECT C_PROCESS_CODE, C_PROCESS_NAME, PARENT_CODE, N_START_TYPE, 'PROCESS' DATA_TYPE, C_SUBPROC_FLAG                                                              ");
		buf.append("   FROM (SELECT T.C_PROCESS_CODE_NOVERSION AS C_PROCESS_CODE, T.C_PROCESS_NAME, T.N_START_TYPE,                                          \t\t\t");
		// A process with no group code gets the parent UNGROUP, matching the node the DAO adds.
		buf.append("                NVL(T.C_PROCESS_GROUP_CODE, 'UNGROUP') PARENT_CODE,                                                                                 ");
		// EXE_RIGHT adds a score from the pivoted EXE right to a count of matching global
		// ProcessExec values. Type 0 looks for the user code between pipes: EXE_VALUE 'u1|u2'
		// becomes '|u1|u2|', which holds '|u2|' at position 4, so user u2 scores 4 and user u3
		// scores 0. Type 1 counts the user's checked role links to roles listed in the value. Type
		// 2 counts the listed R_S_FAST_CODE rows, whoever the user is. Any other type, including a
		// missing right row, scores 0.
		buf.append("                (CASE WHEN R.EXE_TYPE = '0' THEN INSTR('|' || R.EXE_VALUE || '|', '|' || ? || '|')                                                  ");
		buf.append("                  WHEN R.EXE_TYPE = '1' THEN (SELECT COUNT(1) FROM T_T_AUTO_ROLE_USER_LINK L WHERE N_CHECK_STATE = 1                    \t\t\t");
		buf.append("                       AND INSTR('|' || R.EXE_VALUE || '|', '|' || C_ROLE_CODE || '|') > 0 AND L.C_USER_CODE = ?)                                   ");
		buf.append("                  WHEN R.EXE_TYPE = '2' THEN (SELECT COUNT(1) FROM R_S_FAST_CODE L                                                                  ");
		buf.append("                     WHERE INSTR('|' || R.EXE_VALUE || '|', '|' || C_CODE || '|') > 0)                                                              ");
		buf.append("                  ELSE 0 END)  +                                                                                                                    ");
		// NVL wraps the global-parameter count, which takes the third placeholder, so this term
		// adds 0 when nothing matches.
		buf.append("                NVL((SELECT COUNT(1) FROM T_T_AUTO_GLOAB_PARAM_VAL A, T_T_AUTO_GLOAB_PARAM B                                                      \t");
		buf.append("                     WHERE A.C_PARAM_ID = B.C_IDEN AND N_TYPE = 0 AND B.C_PARAM_CODE = 'ProcessExec' AND C_VALUE = ?), 0) EXE_RIGHT,T.C_SUBPROC_FLAG  \t\t\t\t");
		buf.append("           FROM T_T_AUTO_PROCESS T                                                                                                                  ");
		buf.append("           JOIN T_S_WF_PROCESS_INFO S ON S.C_PROCESS_CODE = T.C_PROCESS_CODE                                                                        ");
		// The rights table is pivoted to one row per process, taking the MAX type and value for
		// each right type; only EXE_TYPE and EXE_VALUE feed EXE_RIGHT. The left join keeps
		// processes without rights, and their EXE columns are null.
		buf.append("           LEFT JOIN (SELECT C_PROCESS_CODE,                                                                                                        ");
		buf.append("                            MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_TYPE END) BROWSE_TYPE,                                                ");
		buf.append("                            MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_VALUE END) BROWSE_VALUE,                                              ");
		buf.append("                            MAX(CASE WHEN C_RIGHT_TYPE = 'EDIT' THEN C_DATA_TYPE END) EDIT_TYPE,                                                    ");
		buf.append("                            MAX(CASE WHEN C_RIGHT_TYPE = 'EDIT' THEN C_DATA_VALUE END) EDIT_VALUE,                                                  ");
		buf.append("                            MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_TYPE END) EXE_TYPE,                                                      ");
		buf.append("                            MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_VALUE END) EXE_VALUE                                                     ");
		buf.append("                       FROM T_T_AUTO_PROCESS_USER_RIGHT                                                                                             ");
		buf.append("                      GROUP BY C_PROCESS_CODE) R                                                                                                    ");
		buf.append("             ON R.C_PROCESS_CODE = T.C_PROCESS_CODE_NOVERSION                                                                                       ");
		// Only non-deleted, latest, top-level processes are candidates, and the outer filter keeps
		// those whose EXE_RIGHT is above 0.
		buf.append("          WHERE T.C_STATUS <> 'D' AND T.N_LATERST_FLAG = 0  AND T.C_SUBPROC_FLAG = '0')                                                                                         ");
		buf.append("  WHERE EXE_RIGHT > 0                                                                                                                               ");
		buf.append("  UNION ");
		// Every group row is added with no check-state filter; UNION also drops duplicate rows.
		buf.append(" SELECT P.C_GROUP_CODE C_PROCESS_CODE,P.C_GROUP_NAME C_PROCESS_NAME, P.C_GROUP_CODE_P PARENT_CODE, NULL N_START_TYPE,NULL C_STATUS,NULL C_SUBPROC_FLAG FROM T_T_AUTO_PROCESS_GROUP P ");
		return buf.toString();
	}
	
	/**
	 * <p>方法说明：查询用户关注过的组合</p>
	 * <p>参数说明：无</p>
	 * @return String 拼出来的查询sql
	 */
	public String buildQueryFollowPortByUserCodeSql() {
		// Returns the distinct, non-null port codes for the bound user, with no check-state
		// filter.
		return " SELECT distinct C_PORT_CODE FROM T_T_AUTO_PROCESS_FOLLOW WHERE C_UPDATE_BY = ? AND C_PORT_CODE IS NOT NULL ";
	}
	
	
	/**
	 * <p>方法说明：查询流程关注左树结构</p>
	 * <p>参数说明：无</p>
	 * @return String 拼出来的查询sql
	 */
	public String buildLeftProcessFollowTableSql() {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT C_PROCESS_CODE,C_PROCESS_NAME,C_PROCESS_CODE_P,'PROCESS' C_CODE_TYPE     ");
		buf.append("   FROM (SELECT A.C_PROCESS_CODE, A.C_PROCESS_NAME,                              ");
		buf.append("          NVL(B.C_PROCESS_GROUP_CODE,'UNGROUP') C_PROCESS_CODE_P                 ");
		// The user's follow rows are reduced to distinct code and name pairs, so several ports on
		// one process give one tree node unless their names differ.
		buf.append("     FROM (SELECT distinct C_PROCESS_CODE, C_PROCESS_NAME                        ");
		buf.append("             FROM T_T_AUTO_PROCESS_FOLLOW                                        ");
		buf.append("            WHERE C_UPDATE_BY = ? ) A                                            ");
		// The left join keeps followed processes that have no latest-version process row; they get
		// UNGROUP as their parent, as do processes without a group.
		buf.append("     LEFT JOIN T_T_AUTO_PROCESS B                                                ");
		buf.append("       ON A.C_PROCESS_CODE = B.C_PROCESS_CODE_NOVERSION                          ");
		buf.append("       AND B.N_LATERST_FLAG = 0                                                  ");
		buf.append("   ) AA                                                                          ");
		buf.append(" UNION                                                                           ");
		// Only checked groups are added, typed GROUP, while processes are typed PROCESS.
		buf.append(" SELECT C_GROUP_CODE,C_GROUP_NAME,C_GROUP_CODE_P,'GROUP' C_CODE_TYPE             ");
		buf.append("   FROM T_T_AUTO_PROCESS_GROUP BB WHERE BB.N_CHECK_STATE = 1                     ");
		return buf.toString();
	}
}
