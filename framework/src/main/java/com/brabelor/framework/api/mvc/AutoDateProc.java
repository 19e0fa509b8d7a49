package com.brabelor.framework.api.mvc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/** The effective dates of the versioned rows (IEffectivable pojos) a DAO writes. */
public class AutoDateProc {

	private final DBNameResolver dbNameResolver;
	private final SQLBuilder sqlbuilder;
	private final Connection conn;

	public AutoDateProc(DBNameResolver dbNameResolver, SQLBuilder sqlbuilder, Connection conn) {
		this.dbNameResolver = dbNameResolver;
		this.sqlbuilder = sqlbuilder;
		this.conn = conn;
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** Ends today the version of the row now in force (its end-use date), on the bound connection. */
	public void inEffectiveDate(ParamPojo pojo) {
		PreparedStatement pst = null;
		try {
			pst = conn.prepareStatement("update " + sqlbuilder.getTableName(dbNameResolver) + " set "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "endUseDate") + "=? where "
					+ sqlbuilder.getColumnNameByProperty(dbNameResolver, "id") + "=?");
			pst.setString(1, today());
			pst.setString(2, pojo.getId());
			pst.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("失效日期设置失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}

	/** The new version takes effect today where it names no start-use date. */
	public void effectiveData(ParamPojo pojo) {
		if (pojo instanceof AuditableParamPojo && ((AuditableParamPojo) pojo).getStartUseDate() == null) {
			((AuditableParamPojo) pojo).setStartUseDate(today());
		}
	}

	/** As effectiveData(pojo), for the operation group (add, edit…) that writes it. */
	public void effectiveData(ParamPojo pojo, String checkFuncGroup) {
		effectiveData(pojo);
	}
}
