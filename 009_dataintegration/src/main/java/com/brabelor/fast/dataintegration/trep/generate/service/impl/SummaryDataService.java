/*
 * Service for SummaryData records. The constructor builds one SummaryDataDao over the
 * DIFastActivator connection pool and new SummaryDataSqlBuilder. Most methods pass their call
 * straight to that DAO. The updateById overloads go to the ServiceBus base class, which reaches
 * the same DAO through the inherited dao field.
 */
package com.brabelor.fast.dataintegration.trep.generate.service.impl;

import com.brabelor.fast.dataintegration.activator.DIFastActivator;
import com.brabelor.fast.dataintegration.trep.generate.dao.SummaryDataDao;
import com.brabelor.fast.dataintegration.trep.generate.dao.SummaryDataSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.YssDbPoolFactory;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;
import com.brabelor.uco.dataintegration.support.trep.generate.service.ISummaryDataService;

import java.util.List;

/**
 * 统计数据后台Service实现类
 *
 *
 */
public class SummaryDataService extends ServiceBus<SummaryData> implements ISummaryDataService {
	/**
	 * 统计数据dao.
	 */
	private SummaryDataDao summaryDataDao = null;

	/**
	 * 无参数的构造器
	 *
	 * @throws Exception
	 *             如果出现未处理异常就再次抛出
	 */
	public SummaryDataService() throws Exception {
		summaryDataDao = new SummaryDataDao(
				YssDbPoolFactory.getInstance().getDbPool(
						DIFastActivator.class), new SummaryDataSqlBuilder());
		// The inherited update methods act through this field, so it must hold the same DAO as
		// summaryDataDao.
		dao = summaryDataDao;
	}

	/**
	 * 逐个删除传入的SummaryData对象
	 * 
	 * @param pojoList
	 * @return
	 */
	public String deleteById(List<BasePojo> pojoList) {
		// Each element must be a SummaryData, or the cast throws ClassCastException. A null list
		// throws NullPointerException, and an empty list deletes nothing. The empty string is
		// returned whatever the deletes do.
		for (BasePojo pojo : pojoList) {
			SummaryData summary = (SummaryData) pojo;
			summaryDataDao.delete(summary);
		}
		return "";
	}

	@Override
	public <K extends BasePojo> String updateById(K pojo) {
		return super.updateById(pojo);
	}

	@Override
	public String updateById(List<BasePojo> pojoList) {
		return super.updateById(pojoList);
	}

	/**
	 * 更新查询统计数据qry32和描述信息o32;
	 * 
	 * @param portCode
	 *            组合代码
	 */
	@Override
	public String changeO32ByKey(String portCode) throws Exception {
		return summaryDataDao.changeO32ByKey(portCode);
	}

	/**
	 * 以指定用户新增SummaryData
	 * 
	 * @param summary
	 * @param userCode
	 * @return
	 */
	@Override
	public String insertByUser(SummaryData summary, String userCode) {
		// The given userCode is handed to the DAO insert together with the record.
		return summaryDataDao.insert(summary, userCode);
	}

	@Override
	public void deleteBySummaryData(SummaryData summaryData) {
		summaryDataDao.delete(summaryData);
	}
}
