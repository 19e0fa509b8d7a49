/*
 * Saves, updates and deletes exclusive-process records through the ServiceBus base operations, and
 * keeps their relation rows in step through AutomaticProcessExclusiveDao. Insert and update blank
 * the exclusive codes and names of the first record before the base call, then restore the codes
 * and write relation rows from them. Delete removes relation rows before the main row. The query
 * methods delegate straight to the DAO, and failures are mapped to a user message from the
 * exception text and rethrown as ErrorMessageException.
 */
package com.brabelor.fast.task.automatic.process.exclusive.service.impl;

import com.brabelor.datacheck.annotation.CommonDataCheck;
import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.task.automatic.process.exclusive.dao.AutomaticProcessExclusiveDao;
import com.brabelor.fast.task.automatic.process.exclusive.dao.AutomaticProcessExclusiveSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoExclusiveProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessExclusiveService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.returninfo.ReturnObj;
import com.brabelor.right.pojo.DataRight;

import java.util.List;

public class AutomaticProcessExclusiveService extends ServiceBus<AutomaticProcessExclusiveService> implements IAutomaticProcessExclusiveService{

	private AutomaticProcessExclusiveDao serviceDao = null;

	public AutomaticProcessExclusiveService(){
		super();
		serviceDao=new AutomaticProcessExclusiveDao(DbPoolFactory.getInstance().getPool(),new AutomaticProcessExclusiveSqlBuilder());
		// The same DAO also serves as the base class's dao, so the base operations and the extra
		// queries share one instance and one pool.
		dao=serviceDao;
	}
	
	@Override
	@CommonDataCheck(checkFuncGroup = CheckFuncGroup.Add)
	public String insert(List<BasePojo> pojoList){
		String retInfo = null;
		try {

			// Rows matching the incoming list are removed by the DAO before the insert.
			deleteByConditon(pojoList);
			// Only the first record is handled. Its codes are set aside and blanked along with its
			// names, so the main row is stored without them; the codes are then restored for the
			// relation insert.
			String noversionCodes = ((AutoExclusiveProcess)pojoList.get(0)).getProcessExclusiveCodes();
			((AutoExclusiveProcess)pojoList.get(0)).setProcessExclusiveCodes("");
			((AutoExclusiveProcess)pojoList.get(0)).getProcessExclusiveNames();
			((AutoExclusiveProcess)pojoList.get(0)).setProcessExclusiveNames("");
			retInfo = super.insert(pojoList);
			String tempStr = null;
			// The base insert returns JSON text that begins with _JSONRetInfoTitle. Removing the
			// first occurrence leaves a ReturnObj whose first cidenList entry is the new record's
			// id, and insertRelaData needs that id to link the relation rows.
			tempStr = retInfo.replaceFirst(MvcConstant._JSONRetInfoTitle,"");
			ReturnObj bean = JsonUtil.toBean(tempStr, ReturnObj.class);
			RetInfo ret_INFO = bean.getRET_INFO();
			pojoList.get(0).setId(ret_INFO.getCidenList().get(0));
			((AutoExclusiveProcess)pojoList.get(0)).setProcessExclusiveCodes(noversionCodes);
			insertRelaData(pojoList);
            return retInfo;
		} catch (Exception ex) {
			String errorMess = "";
			// ORA-00001 is Oracle's unique-constraint violation, and ReturnInfoGenerator turns it
			// into a uniqueness error message.
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao, pojoList.get(0));
			} else if (ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! ")) {
				errorMess = ReturnInfoGenerator.getDateErrStr();
			}else {
				// Any other failure gets the generic save-error message for this menu.
				errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			logger.info(ex.getMessage());
			// The original exception stays attached as the cause.
			throw new ErrorMessageException(ex,errorMess);
		}
	}

	@Override
	@DefaultDataCheck
	public String updateById(List<BasePojo> pojoList){
		String retInfo = null;
		try {
			// Update replaces the relation rows: the old ones are deleted first and rebuilt from
			// the restored codes after the base update. The id is already set, so no return value
			// is parsed.
			deleteRelaByConditon(pojoList);
			String noversionCodes = ((AutoExclusiveProcess)pojoList.get(0)).getProcessExclusiveCodes();
			((AutoExclusiveProcess)pojoList.get(0)).setProcessExclusiveCodes("");
			((AutoExclusiveProcess)pojoList.get(0)).getProcessExclusiveNames();
			((AutoExclusiveProcess)pojoList.get(0)).setProcessExclusiveNames("");
			retInfo = super.updateById(pojoList);
			((AutoExclusiveProcess)pojoList.get(0)).setProcessExclusiveCodes(noversionCodes);
			insertRelaData(pojoList);
			return retInfo;
		} catch (Exception ex) {
			String errorMess = "";
			if (ex.getMessage().contains("ORA-00001")) {
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao, pojoList.get(0));
			} else if (ex.getMessage().contains("Invalid Date Data While oper UpdateById ! ")) {
				errorMess = ReturnInfoGenerator.getDateErrStr();
			}else {
				errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			logger.info(ex.getMessage());
			throw new ErrorMessageException(ex,errorMess);
		}
	}

	@Override
	@CommonDataCheck(checkFuncGroup = CheckFuncGroup.Delete)
	public String deleteById(List<BasePojo> pojoList) {
		String retInfo = null;
		try {
			// Relation rows are deleted before the main row, and errors are mapped the same way as
			// on save.
			deleteRelaByConditon(pojoList);
			retInfo = super.deleteById(pojoList);
			return retInfo;
		} catch (Exception ex) {
			String errorMess = "";
			if (ex.getMessage().contains("ORA-00001")) {
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao, pojoList.get(0));
			} else if (ex.getMessage().contains("Invalid Date Data While oper UpdateById ! ")) {
				errorMess = ReturnInfoGenerator.getDateErrStr();
			}else {
				errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			logger.info(ex.getMessage());
			throw new ErrorMessageException(ex,errorMess);
		}
	}

	@Override
	public List<DataRight> queryLeftProcessDatas() {
		// Query results are returned from the DAO unchanged.
		return serviceDao.queryLeftProcessDatas();
	}

	private void  insertRelaData(List<BasePojo> list){
		serviceDao.insertRelaData(list);
	}

	private void deleteRelaByConditon(List<BasePojo> list) {
		serviceDao.deleteRelaByConditon(list);
	}

	@Override
	public List<DataRight> queryProcessDatas() {
		return serviceDao.queryProcessDatas();
	}

	private void deleteByConditon(List<BasePojo> list) {
		serviceDao.deleteByConditon(list);
	}

	@Override
	public List<String> queryExclusiveProcNoversionCode(String c_PROCESS_CODE_NOVERSION) {
		return serviceDao.queryExclusiveProcNoversionCode(c_PROCESS_CODE_NOVERSION);
	}

	@Override
	public List<AutoExclusiveProcess> queryExclusiveProcessInfo(String processNoversionCode) {
		return serviceDao.queryExclusiveProcessInfo(processNoversionCode);
	}

	@Override
	public List<String> queryExclusiveProcNoversionCodesById(String relaId) {
		return serviceDao.queryExclusiveProcNoversionCodesById(relaId);
	}

	@Override
	public List<AutoExclusiveProcess> queryExcusiveInfoInProcList(String novCode, List<String> codeNoverList) {
		return serviceDao.queryExcusiveInfoInProcList(novCode,codeNoverList);
	}

	@Override
	public List<String> queryExclusiveProcessNovInfo(String procCodeNoversion) {
		return serviceDao.queryExclusiveProcessNovInfo(procCodeNoversion);
	}
}
