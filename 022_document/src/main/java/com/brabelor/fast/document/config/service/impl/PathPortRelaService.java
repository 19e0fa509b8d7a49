/*
 * Keeps one record per virtual path and the set of port codes linked to it in a relation table.
 * Saving a path first inserts or updates the path row, looked up by its virtual code, and then
 * compares the requested codes with the stored ones so that only the differences are written. Port
 * codes are read through the path's relation id. Deleting removes the path rows and then every
 * relation row that points at their ids.
 */
package com.brabelor.fast.document.config.service.impl;

import com.brabelor.datacheck.annotation.CommonDataCheck;
import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.document.config.dao.PathPortRelaDao;
import com.brabelor.fast.document.config.dao.PathPortRelaSqlBuilder;
import com.brabelor.fast.document.support.config.pojo.PathPortRela;
import com.brabelor.fast.document.support.config.service.IPathPortRelaService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.ArrayList;
import java.util.List;

public class PathPortRelaService extends ServiceBus<PathPortRelaService> implements IPathPortRelaService {
	
	private PathPortRelaDao serviceDao = new PathPortRelaDao(DbPoolFactory.getInstance().getPool(), new PathPortRelaSqlBuilder()); 
	public PathPortRelaService() {
		// The DAO is handed to the inherited field so that ServiceBus operations and this class's
		// own queries share one instance.
		this.dao = serviceDao;
	}
	
	/**
	 * 保存虚拟路径与接口的关系
	 * @param pathPortRela 虚拟路径与接口的关系
	 * @return "success"
	 */
	@Override
	public String setPathPortRela(PathPortRela pathPortRela) {
		String pathCode = pathPortRela.getC_VIRTUAL_CODE();
		boolean isExists = isPathExists(pathCode);
		String relaId = null;
		if(!isExists) {
			relaId = serviceDao.insertToDb(pathPortRela);
		}else {
			// An existing path keeps its id, so the update hits the same row and its stored
			// relation rows stay linked to it.
			relaId = serviceDao.getIdByPathCode(pathCode);
			pathPortRela.setId(relaId);
			serviceDao.updateInfos(pathPortRela);
		}
		
		List<String> portCode = pathPortRela.getC_DATA_CODE();
		List<String> portCodeInDb = serviceDao.getPortCodeListByRelaID(relaId);
		// The new and stored code lists are only compared when a relation id is known.
		if(null != relaId) {
			updateInDaRela(portCode, portCodeInDb, relaId);
		}
		return "success";
	}
	
	/**
	 * 判断数据是否存在
	 * @param pathCode VIRTUAL_CODE
	 * @return 是否存在
	 */
	private boolean isPathExists(String pathCode) {
		
		int count = serviceDao.getDataByPathCode(pathCode);
		if(count > 0) {
			return true;
		}
		return false;
	}
	
	private void updateInDaRela(List<String> portCode, List<String> portCodeInDb, String relaId) {
		
		// A null or empty request clears every link of this path in one call, with no comparison.
		if(null == portCode || portCode.size() == 0) {
			serviceDao.clearRelaByRelaId(relaId);
			return;
		}
		
		List<String> deleteInDbCodeList = new ArrayList<>(); // 删除的code集合
		List<String> insertInDbCodeList = new ArrayList<>(); // 新增的code集合

		// Example: stored [A, B] and requested [B, C] give delete [A] and insert [C], and B is not
		// touched. Duplicates in the request would be inserted once each.
		for(String codeDb : portCodeInDb) { // 找出删除的数据
			if(!portCode.contains(codeDb)) { // 原版本数据存在，但是本次版本数据中不存在，则需要从数据库表中删除
				deleteInDbCodeList.add(codeDb);
			}
		}
		
		for(String code : portCode) { // 找出新增的数据,已经存在的则不需要新增
			if(!portCodeInDb.contains(code)) { // 原版本不包括数据code，则需要新增此数据
				insertInDbCodeList.add(code);
			}
		}
		
		for(String code : insertInDbCodeList) {
			serviceDao.insertRelaToDb(relaId, code);
		}
		
		for(String code : deleteInDbCodeList) {
			serviceDao.deleteRelaInDb(relaId, code);
		}
	}
	
	/**
	 * 通过虚拟路径和接口的关系获取接口的集合
	 * @param path VIRTUAL_CODE
	 * @return 接口集合，PORTID
	 */
	@Override
	public List<String> getPortListByVirCode(String path) {
		
		String relaId = serviceDao.getIdByPath(path);
		return serviceDao.getPortCodeListByRelaID(relaId);
	}
	
	@Override
	public List<String> getPortListInRelaTable() {
		
		return serviceDao.getPortListInRela();
	}
	
	@Override
	@CommonDataCheck(checkFuncGroup = CheckFuncGroup.Delete)
	public String deleteById(List<BasePojo> pojoList) {
		
		serviceDao.deleteById(pojoList);
		String[] ids = new String[pojoList.size()];
		List<String> idsList = new ArrayList<>();
		// Each element is cast to PathPortRela, so any other BasePojo subtype throws
		// ClassCastException, but only after the rows were already deleted above.
		for(BasePojo basePojo: pojoList) {
			PathPortRela ppr = (PathPortRela) basePojo;
			idsList.add(ppr.getId());
		}
		// The array was sized to pojoList, so toArray fills it in place and keeps the ids in list
		// order.
		ids = idsList.toArray(ids);
		serviceDao.deleteByRelaIds(ids);
		
		return ReturnInfoGenerator.getDeleteOKStr("dirRelaPort");
	}
}
