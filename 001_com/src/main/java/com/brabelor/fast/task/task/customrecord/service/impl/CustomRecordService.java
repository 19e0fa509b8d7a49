/*
 * Stores and retrieves user custom records by delegating every call to one CustomRecordDao built
 * on the shared database pool. The update methods replace data: they first delete the matching
 * rows, then add the new record. Plain add, query and list methods forward their arguments
 * unchanged. Each write method returns the literal "success" once the DAO calls return; failures
 * come back only as exceptions from the DAO.
 */
package com.brabelor.fast.task.task.customrecord.service.impl;

import com.brabelor.fast.task.support.customrecord.pojo.CustomRecord;
import com.brabelor.fast.task.support.customrecord.service.ICustomRecordService;
import com.brabelor.fast.task.task.customrecord.dao.CustomRecordDao;
import com.brabelor.fast.task.task.customrecord.dao.CustomRecordSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class CustomRecordService extends ServiceBus<CustomRecordService> implements ICustomRecordService{
	private CustomRecordDao serviceDao;
	
	/**
	 * The DAO is also stored in the inherited dao field, so generic ServiceBus operations and the
	 * typed methods here share one DAO instance.
	 */
	public CustomRecordService() throws Exception{
		serviceDao = new CustomRecordDao(DbPoolFactory.getInstance().getPool(),new CustomRecordSqlBuilder());
		dao = serviceDao;
	}
	
	/**
	 * Replaces the record for a function code and user code: deleting first keeps a single current
	 * configuration per pair instead of piling up copies.
	 */
	@Override
	public String updateUserCustomRecord(CustomRecord customRecord) {
		//删除之前的配置信息
		serviceDao.deleteRecordByFunCodeAndUserCode(customRecord.getC_FUN_CODE(), customRecord.getC_USER_CODE());
		//把新的查询配置数据保存
		serviceDao.addOneRecord(customRecord);
		return "success";
	}

	@Override
	public CustomRecord getUserCustomRecordByFunCodeAndUserCode(String funCode, String userCode) {
		return serviceDao.getUserCustomRecordByFunCodeAndUserCode(funCode, userCode);
	}

	/**
	 * Parameters come in the order funCode, userCode and are passed on in that same order.
	 */
	@Override
	public String deleteUserCustomRecordByUserCodeAndFunCode(String funCode, String userCode) {
		serviceDao.deleteRecordByFunCodeAndUserCode(funCode, userCode);
		return "success";
	}

	@Override
	public List<CustomRecord> getUserCustomRecordListByFunCodeAndUserCode(String funCode, String userCode) {
		return serviceDao.getUserCustomRecordListByFunCodeAndUserCode(funCode, userCode);
	}

	@Override
	public String addUserCustomRecord(CustomRecord customRecord) {
		serviceDao.addOneRecord(customRecord);
		return "success";
	}
	
	/**
	 * Rows are deleted by function code and key, not user code. An empty or null C_VALUE therefore
	 * just removes the button name without adding a replacement.
	 */
	@Override
	public String updateUserCustomRecordForBtnName(CustomRecord customRecord) {
		//删除之前的配置信息
		serviceDao.deleteRecordByFunCodeAndKey(customRecord.getC_FUN_CODE(), customRecord.getC_KEY());
		//把新的按钮名称保存
		if(!StringUtil.IsNullOrEmpty(customRecord.getC_VALUE())){
			serviceDao.addOneRecord(customRecord);
		}
		return "success";
	}

	@Override
	public List<CustomRecord> getUserCustomRecordListByFunCode(String funCode) {
		return serviceDao.getUserCustomRecordListByFunCode(funCode);
	}

	@Override
	public List<CustomRecord> queryCustomRecordList(String source, String funCode, String userCode) {
		return serviceDao.queryCustomRecordList(source, funCode, userCode);
	}

	/**
	 * The DAO's own result string is returned, unlike the other write methods, which return a
	 * fixed value.
	 */
	@Override
	public String updateCustomRecordList(List<String> dataListOldIds, List<CustomRecord> customRecordListNew) {
		return serviceDao.updateCustomRecordList(dataListOldIds, customRecordListNew);
	}

	
}
