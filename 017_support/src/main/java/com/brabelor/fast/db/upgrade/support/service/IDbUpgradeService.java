package com.brabelor.fast.db.upgrade.support.service;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpgrade;
import com.brabelor.fast.db.upgrade.support.pojo.UpdateState;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.script.pojo.ScriptMap;
import com.brabelor.fast.db.upgrade.support.vo.DbUpgradeExecuteVo;
import com.brabelor.fast.db.upgrade.support.vo.ExecuteScriptsVo;
import com.brabelor.fast.db.upgrade.support.vo.ParamAndComponentCodesVo;
import com.brabelor.fast.db.upgrade.support.vo.QueryUpdateHistoryPageVo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类名：IDbUpgradeService 
 * @类描述：数据库升级接口
 */
@RestfulSupported
public interface IDbUpgradeService {
	/**
	 * 获取当前正在升级的以及升级后的升级状态详细信息
	 *
	 * @param componentCode
	 * @return
	 * @throws Exception
	 */
	List<UpdateState> getUpStateByComponentCode(String componentCode) throws Exception;

	/**
	 * 查询出历史升级记录
	 * @param paraMap
	 * @return
	 */
	@LinkControllerMethod(value = "queryUpdateHistoryByState", arguTypes = HashMap.class)
	List<Script> queryUpdateHistoryByState(HashMap<String, Object> paraMap) throws Exception;

	/**
	 * 分页查询出历史升级记录
	 * @param paraMap
	 * @param page
	 * @return
	 */
	@LinkControllerMethod(value = "queryUpdateHistoryByState", arguTypes = QueryUpdateHistoryPageVo.class)
	QueryRes queryUpdateHistoryByState(@LinkControllerMethodArgu("paraMap")HashMap<String, Object> paraMap,@LinkControllerMethodArgu("page")PageInation page)throws Exception;

	/**
	 * 获取当前目录下所有模块标识代码
	 * @return
	 */
	HashMap<String, String> queryComponentMap();
	/**
	 * 升级
	 */
	@LinkControllerMethod(value = "update", arguTypes = DbUpgradeExecuteVo.class)
	void update(@LinkControllerMethodArgu("componentCode")String componentCode,@LinkControllerMethodArgu("dbUpgrade")DbUpgrade dbUpgrade) throws Exception;

	/**
	 * 根据模块查询脚本信息
	 * @return
	 */
	@LinkControllerMethod(value = "getScriptsByComponentCodes", arguTypes = ParamAndComponentCodesVo.class)
	HashMap<String, List<Script>> getScriptsByComponentCodes(@LinkControllerMethodArgu("param")HashMap<String,String> paraMap,@LinkControllerMethodArgu("componentCodeList")List<String> componentCodeList);

	/**
	 * 预览sql语句使用
	 * @param ComponentCode
	 * @return
	 */
	List<Script> getScriptsByComponentCode(String ComponentCode);

	/**
	 * 获取所有版本号
	 * @return
	 */
	List<String> getAllVersionInfo();

	/**
	 * 执行脚本
	 */
	@LinkControllerMethod(value = "executeScripts", arguTypes = ExecuteScriptsVo.class)
	String executeScripts(@LinkControllerMethodArgu("executeID")String executeID,@LinkControllerMethodArgu("scriptsMap")List<ScriptMap> scriptList) throws Exception;

	/**
	 * 升级
	 * @param dbUpgrade
	 * @param componentCode
	 * @return
	 */
	@LinkControllerMethod(value = "execute", arguTypes = DbUpgradeExecuteVo.class)
	String execute(@LinkControllerMethodArgu("dbUpgrade")DbUpgrade dbUpgrade,@LinkControllerMethodArgu("componentCode") String componentCode) throws Exception;

	/**
	 * 升级，在选取install包时执行脚本
	 *
	 * @param dbUpgrade
	 * @param componentCode
	 * @return
	 * @throws Exception
	 */
	@LinkControllerMethod(value = "executeWait4Scritp", arguTypes = DbUpgradeExecuteVo.class)
	String executeWait4Scritp(@LinkControllerMethodArgu("dbUpgrade")DbUpgrade dbUpgrade,@LinkControllerMethodArgu("componentCode") String componentCode) throws Exception;
	/**
	 * 查找数据库中的功能升级记录
	 */
	String getPlatformDbUpState();
	/**
	 * 插入升级记录
	 * @param updateState
	 * @return
	 */
	String insertState(UpdateState updateState) throws Exception;

	/**
	 * 归档历史升级记录
	 * @param fileNames
	 * @return
	 */
	Map<String, List<SQL>> exportAll(List<String> fileNames);

	/**
	 * 查询系统当前是否在升级数据库状态
	 */
	String queryIsUpdatingDB();

	/**
	 * 查询oracle中PD_LINE记录信息
	 * @return
	 */
	String querySqlExeState();

	/**
	 * 查看oracle中正在执行的SQL
	 */
	String queryCurrExeSQL();

	/**
	 * 导出表的SDOC文档
	 */
	String exportTableSDoc(List<String> sdocNameList) throws Exception;

	/**
	 * 删除生成SDOC的临时文件
	 */
	String deleteTempFile(String fileName) throws Exception;

	/**
	 * 创建所有视图并重建无效对象
	 * @param componentCode
	 */
	void rebuildInvalidObject(String componentCode);

	/**
	 * 查询oracle中的第一个延迟索引信息
	 * @return
	 */
	public QueryRes queryIndexDelayInfo();

	/**
	 * 查询系统是否自动升级
	 */
	String queryIsAutoUpdate();

	/**
	 * 执行生产流水线SQL脚本
	 * @param pdLine 流水线对应项目名称
	 * @return
	 */
	String executeSQLFromOtherPDLine(String pdLine);

	/**
	 * 开始检查SEQUENCE是否删除
	 * @param componentCode
	 * @return
	 */
	String startCheckSequence(String componentCode);

	/**
	 * 获取检查结果
	 * @param userId
	 * @return
	 */
	String getCheckResult(String userId);

	/**
	 * 清除检查结果
	 * @param userId
	 * @return
	 */
	String clearCheckResult(String userId);
}
