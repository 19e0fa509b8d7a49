package com.brabelor.fast.doctor.support.cfg.service;

import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticDataMeta;
import com.brabelor.fast.doctor.support.index.pojo.ThresholdParam;

import java.util.List;
import java.util.Map;

/**
 * 诊断配置服务，提供诊断参阅相关参数配置
 * 
 */
public interface IDoctorConfigService {

	/**
	 * 获取所有诊断数据模块.
	 * 
	 * @return
	 */
	Map<String, String> getAllDiagnosticDataMeta();

	/**
	 * 根据数据源ID获取策略.
	 * 
	 * @param diagnosticDataID {@link com.brabelor.fast.doctor.support.data.pojo.StoryageStrategy#getID()}.
	 * @return
	 */
	List<ThresholdParam> getDiagnosticDataParamsByID(
			String diagnosticDataID);

	/**
	 * 保存数据策略信息
	 * 
	 * @param strategyID  即DiagnosticDataMeta的name，只是见名值意
	 * @param params 阀值参数列表
	 */
	void saveDiagnosticDataStrategy(String strategyID, List<ThresholdParam> params);

	/**
	 * 根据指标ID获取参数.
	 * 
	 * @param indexID
	 * @return
	 */
	List<ThresholdParam> getDiagnosticIndexParamsByID(String indexID);

	/**
	 * 保存指标信息
	 * 
	 * @param strategyID 即DiagnosticDataMeta的name，只是见名值意
	 * @param params
	 */
	void saveDiagnosticIndexStrategy(String strategyID, List<ThresholdParam> params);

	/**
	 * 根据数据ID获取指标.
	 * 
	 * @param dataMetaID
	 * @return
	 */
	Map<String, String> getDiagnosticIndexMetaByDataMetaID(String dataMetaID);

	/**
	 * 根据指标ID获取指标策略
	 * @param ID 即DiagnosticIndexMeta的name，只是见名值意
	 * @return
	 */
	List<ThresholdParam> getIndexStrategyByID(String ID);

	/**
	 * 根据数据ID获取数据源策略
	 * @param dataMeta 即DiagnosticDataMeta的name，只是见名值意
	 * @return
	 */
	List<ThresholdParam> getDataMetaStrategy(DiagnosticDataMeta dataMeta);
}
