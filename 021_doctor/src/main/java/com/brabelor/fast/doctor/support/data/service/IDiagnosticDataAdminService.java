/*
 * Administrative operations on a registered diagnostic data module, identified by its
 * DiagnosticDataMeta: update it or stop it.
 */
package com.brabelor.fast.doctor.support.data.service;

import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticDataMeta;

/**
 * 诊断数据管理服务接口
 *
 */
public interface IDiagnosticDataAdminService {


	void update(DiagnosticDataMeta dataMeta);

	void stop(DiagnosticDataMeta dataMeta);
}
