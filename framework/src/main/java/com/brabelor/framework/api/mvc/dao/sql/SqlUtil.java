package com.brabelor.framework.api.mvc.dao.sql;

import org.apache.commons.lang.StringUtils;
import java.util.List;

/** Query-condition helpers of the SQL builders. */
public final class SqlUtil {

	/** The search-type markers: condition names that choose the audit state and take no value. */
	private static final String AUDITED = "SearchAudit";
	private static final String UNAUDITED = "SearchUnAudit";
	private static final String ALL = "SearchAll";

	private SqlUtil() {
	}

	/** The audit-state condition (ending with AND) that a search-type marker asks for, else "". */
	public static String getCheckStateClause(List<String> paraNames, String alias) {
		if (paraNames == null) {
			return "";
		}
		if (paraNames.contains(AUDITED)) {
			return " " + alias + ".N_CHECK_STATE = 1 AND ";
		}
		if (paraNames.contains(UNAUDITED)) {
			return " " + alias + ".N_CHECK_STATE = 0 AND ";
		}
		return "";
	}

	/** Whether the last condition name is a search-type marker (it takes no bound value). */
	public static boolean isSearchTypeValueExists(List<String> paraNames) {
		if (paraNames == null || paraNames.isEmpty()) {
			return false;
		}
		String last = paraNames.get(paraNames.size() - 1);
		return AUDITED.equals(last) || UNAUDITED.equals(last) || ALL.equals(last);
	}

	/** The comma-separated values for an IN list written between quotes: a,b gives a','b (quotes doubled). */
	public static String getInParams(String values) {
		return values == null ? "" : values.replace("'", "''").replace(",", "','");
	}

	/** The values of a text split by the separator (a regular expression), for an IN list written between quotes: a','b. */
	public static String getInParams(String values, String separator) {
		return values == null ? "" : StringUtils.join(values.replace("'", "''").split(separator), "','");
	}

	/** The values joined for an IN list written between quotes: a','b. */
	public static String getInParams(List<String> values) {
		return StringUtils.join(values, "','");
	}

	/** The Oracle aggregate that joins a column's values of a group with the separator. */
	public static String toConcatSql(String column, String separator) {
		return "LISTAGG(" + column + ", '" + separator + "') WITHIN GROUP (ORDER BY " + column + ")";
	}
}
