/*
 * Exposes the upgrade service's operations one-to-one. Each method takes its arguments directly or
 * pulls them out of a request object, calls the service obtained from the base controller, and
 * returns the service's result unchanged. Two methods instead wrap the service result with
 * queryResToT into a RestfulQueryResult typed as Script or IndexDelayInfo. The class holds no
 * state, so it enforces no order between calls, such as starting a check and later reading or
 * clearing its result.
 */
package com.brabelor.fast.db.upgrade.controller.impl;

import com.brabelor.fast.db.upgrade.support.controller.IDbUpgradeController;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayInfo;
import com.brabelor.fast.db.upgrade.support.pojo.UpdateState;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.service.IDbUpgradeService;
import com.brabelor.fast.db.upgrade.support.vo.DbUpgradeExecuteVo;
import com.brabelor.fast.db.upgrade.support.vo.ExecuteScriptsVo;
import com.brabelor.fast.db.upgrade.support.vo.ParamAndComponentCodesVo;
import com.brabelor.fast.db.upgrade.support.vo.QueryUpdateHistoryPageVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUpgradeControllerImpl extends AbstractBaseController<IDbUpgradeService> implements IDbUpgradeController {

	@Override
	public String execute(DbUpgradeExecuteVo dbUpgradeExecuteVo) throws Exception {
		// execute and executeWait4Scritp receive identical arguments, the upgrade object and then
		// the component code. They differ only in which service method runs.
		return this.getService().execute(dbUpgradeExecuteVo.getDbUpgrade(), dbUpgradeExecuteVo.getComponentCode());
	}

	@Override
	public String executeWait4Scritp(DbUpgradeExecuteVo dbUpgradeExecuteVo) throws Exception {
		return this.getService().executeWait4Scritp(dbUpgradeExecuteVo.getDbUpgrade(), dbUpgradeExecuteVo.getComponentCode());
	}

	@Override
	public List<UpdateState> getUpStateByComponentCode(String componentCode) throws Exception {
		return this.getService().getUpStateByComponentCode(componentCode);
	}

	@Override
	public HashMap<String, String> queryComponentMap() {
		return this.getService().queryComponentMap();
	}

	@Override
	public HashMap<String, List<Script>> getScriptsByComponentCodes(ParamAndComponentCodesVo paramAndComponentCodesVo) {
		return this.getService().getScriptsByComponentCodes(paramAndComponentCodesVo.getParam(), paramAndComponentCodesVo.getComponentCodeList());
	}

	@Override
	public List<Script> getScriptsByComponentCode(String componentCode) {
		return this.getService().getScriptsByComponentCode(componentCode);
	}

	@Override
	public List<String> getAllVersionInfo() {
		return this.getService().getAllVersionInfo();
	}

	@Override
	public String executeScripts(ExecuteScriptsVo executeScriptsVo) throws Exception {
		return this.getService().executeScripts(executeScriptsVo.getExecuteID(), executeScriptsVo.getScriptsMap());
	}

	@Override
	public List<Script> queryUpdateHistoryByState(HashMap<String, Object> paramMap) throws Exception {
		// This overload takes a raw parameter map and returns the plain list. The paged overload
		// further down returns a wrapped result instead.
		return this.getService().queryUpdateHistoryByState(paramMap);
	}

	@Override
	public String insertState(UpdateState state) throws Exception {
		return this.getService().insertState(state);
	}

	@Override
	public String getPlatformDbUpState() {
		return this.getService().getPlatformDbUpState();
	}

	@Override
	public RestfulQueryResult<Script> queryUpdateHistoryByState(QueryUpdateHistoryPageVo queryUpdateHistoryPageVo) throws Exception {
		// The service result for the parameter map and page is converted by queryResToT into a
		// RestfulQueryResult of Script.
		return queryResToT(this.getService().queryUpdateHistoryByState(queryUpdateHistoryPageVo.getParaMap(), queryUpdateHistoryPageVo.getPage()), Script.class);
	}

	@Override
	public void update(DbUpgradeExecuteVo dbUpgradeExecuteVo) throws Exception {
		// Argument order is reversed compared with execute: the component code goes first, then
		// the upgrade object.
		this.getService().update(dbUpgradeExecuteVo.getComponentCode(), dbUpgradeExecuteVo.getDbUpgrade());
	}

	@Override
	public String queryIsUpdatingDB() {
		return this.getService().queryIsUpdatingDB();
	}

	@Override
	public Map<String, List<SQL>> exportAll(List<String> appList) {
		// Both export methods take the same list of application codes. exportAll returns SQL lists
		// grouped under string keys, while exportTableSDoc returns a single string.
		return this.getService().exportAll(appList);
	}

	@Override
	public String querySqlExeState() {
		return this.getService().querySqlExeState();
	}

	@Override
	public String queryCurrExeSQL() {
		return this.getService().queryCurrExeSQL();
	}

	@Override
	public String exportTableSDoc(List<String> appList) throws Exception {
		return this.getService().exportTableSDoc(appList);
	}

	@Override
	public String deleteTempFile(String fileName) throws Exception {
		return this.getService().deleteTempFile(fileName);
	}

	@Override
	public void rebuildInvalidObject(String componentCode) {
		this.getService().rebuildInvalidObject(componentCode);
	}

	@Override
	public RestfulQueryResult<IndexDelayInfo> queryIndexDelayInfo() {
		// Uses the same conversion as the paged history query, here typed as IndexDelayInfo and
		// with no query arguments.
		return queryResToT(this.getService().queryIndexDelayInfo(), IndexDelayInfo.class);
	}

	@Override
	public String queryIsAutoUpdate() {
		return this.getService().queryIsAutoUpdate();
	}

	@Override
	public String executeSQLFromOtherPDLine(String sql) {
		return this.getService().executeSQLFromOtherPDLine(sql);
	}

	@Override
	public String startCheckSequence(String key) {
		// startCheckSequence, getCheckResult and clearCheckResult share only their key parameter.
		// This controller keeps nothing between them, so any result tied to a key lives in the
		// service.
		return this.getService().startCheckSequence(key);
	}

	@Override
	public String getCheckResult(String key) {
		return this.getService().getCheckResult(key);
	}

	@Override
	public String clearCheckResult(String key) {
		return this.getService().clearCheckResult(key);
	}

}
