/*
 * Registry contract for diagnostic data metadata and diagnostic index metadata: data entries are
 * registered under a name, indexes on their own, and each kind can be looked up by ID. All data
 * entries come back as a map, and indexes can be listed for one data entry ID.
 */
package com.brabelor.fast.doctor.support.extended.service;

import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticDataMeta;
import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticIndexMeta;

import java.util.List;
import java.util.Map;

public interface IDoctorExtendedService {
    public void registDiagnosticData(String name, DiagnosticDataMeta diagnosticDataMeta);
    public void  registDiagnosticIndex(DiagnosticIndexMeta index);
    public void Cancellation(String ID);

    public  DiagnosticDataMeta getDiagnosticDataMetaByID(String ID);
    public DiagnosticIndexMeta getDiagnosticIndexMetaByID(String ID);
    public  Map<String, DiagnosticDataMeta> getAllDiagnosticDataMeta();
    public List<DiagnosticIndexMeta> getAllDiagnosticIndexMetaByDataMetaID(String dataId);
}
