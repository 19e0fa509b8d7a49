package com.brabelor.fast.atomicdata.pwdadm.dao;

import com.brabelor.fast.atomicdata.dao.AtomicdataDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 密码历史（T_S_PWD_HIST）数据访问
 */
public class PwdHistDao extends AtomicdataDao {

	private PwdHistSqlBuilder pwdSqlBuilder = null;

	public PwdHistDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		pwdSqlBuilder = (PwdHistSqlBuilder) sqlBuilder;
	}

	/** 所有启用用户最近一条密码记录的修改时间改为当前时间，密码有效期重新计算 */
	public int updateAllUserTimeDao() {
		return execute(pwdSqlBuilder.getUpdateAllUserMaxtime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}
}
