package com.brabelor.fast.db.upgrade.support.dataintegration.service;

import com.brabelor.fast.db.upgrade.support.dataintegration.api.TableDefaultFieldsSupper;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.vo.CheckAndCompleteDblinkVo;
import com.brabelor.fast.db.upgrade.support.vo.CheckAndCompleteVo;
import com.brabelor.fast.db.upgrade.support.vo.CreateAndUpdateTableVo;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Title: 预处理service
 * Description:
 * </pre>
 */
@RestfulSupported
public interface IDataintegrationPretService {

	/**
	 * 对建表sql进行补全和校验
	 * @param sql
	 * @param lstResult
	 */
	@LinkControllerMethod(value = "checkAndCompleteSQL", arguTypes = { CheckAndCompleteVo.class })
	public void checkAndCompleteSQL(@LinkControllerMethodArgu(value = "sql") List<String> sql, @LinkControllerMethodArgu(value = "specialParam") String specialParam,
			@LinkControllerMethodArgu(value = "delFieldMap") Map<String, String> delFieldMap, @LinkControllerMethodArgu(value = "lstResult") List<String> lstResult,
			@LinkControllerMethodArgu(value = "tableDefault") TableDefaultFieldsSupper tableDefault) throws Exception;

	/**
	 * 对建表sql进行补全和校验--带dblink
	 * @param sql
	 * @param lstResult
	 */
	@LinkControllerMethod(value = "checkAndCompleteSQL", arguTypes = { CheckAndCompleteDblinkVo.class })
	public void checkAndCompleteSQL(@LinkControllerMethodArgu(value = "sql") List<String> sql, @LinkControllerMethodArgu(value = "specialParam") String specialParam,
			@LinkControllerMethodArgu(value = "delFieldMap") Map<String, String> delFieldMap, @LinkControllerMethodArgu(value = "lstResult") List<String> lstResult,
			@LinkControllerMethodArgu(value = "dbLinkCode") String dbLinkCode,
			@LinkControllerMethodArgu(value = "tableDefault") TableDefaultFieldsSupper tableDefault) throws Exception;

	/**
	 * 生成或修改建表语句
	 * @param dbLinkCode
	 * @param dbUpInfoMap
	 * @throws Exception 
	 */
	@LinkControllerMethod(value = "createAndUpdateTable", arguTypes = { CreateAndUpdateTableVo.class })
	public void createAndUpdateTable(@LinkControllerMethodArgu(value = "dbLinkCode") String dbLinkCode, @LinkControllerMethodArgu(value = "dbUpInfoMap") DbUpInfoMap dbUpInfoMap)
			throws Exception;
}
