/*
 * Implemented by the class named in a plugin's diagnostic-data service attribute; it reports its
 * threshold parameters and returns data rows for a given parameter list.
 */
package com.brabelor.fast.doctor.support.data.service;

import com.brabelor.fast.doctor.support.data.pojo.DiagnosticData;
import com.brabelor.fast.doctor.support.index.pojo.ThresholdParam;

import java.util.List;

/**
 * 诊断数据服务接口
 *
 */
public interface IDiagnosticDataService {


	List<DiagnosticData> getListData(List<ThresholdParam> paramList);

	/**
	 * 返回配置参数及阀值
	 * @return
	 */
	List<ThresholdParam> getThresholdParams();
}
