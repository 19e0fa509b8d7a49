package com.brabelor.fast.dataintegration.trep.generate.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;

/**
 * 统计数据dao (T_R_TREP_DATA_SUMM, the records of the generated reports)
 */
public class SummaryDataDao extends GeneralDao {

	public SummaryDataDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/** Adds the record as the user's (its modifier and modify time); returns its id. */
	public String insert(SummaryData summary, String userCode) {
		summary.setModifier(userCode);
		summary.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
		return insert(summary);
	}

	/**
	 * 更新查询统计数据qry32和描述信息o32: those are tables of the O32 trading system, which this
	 * platform's schema does not hold.
	 */
	public String changeO32ByKey(String portCode) {
		throw new DataAccessException("O32的统计数据表不在本平台的库中，组合" + portCode + "未更新");
	}
}
