/*
 * Contract for diagnostic index analysis: getThresholdParams supplies ThresholdParam values, which
 * analysis combines with a list of DiagnosticData to produce DiagnosticIndex results.
 */
package com.brabelor.fast.doctor.support.index.service;

import com.brabelor.fast.doctor.support.data.pojo.DiagnosticData;
import com.brabelor.fast.doctor.support.index.pojo.DiagnosticIndex;
import com.brabelor.fast.doctor.support.index.pojo.ThresholdParam;

import java.util.List;

public interface IDiagnosticIndexService{
    public abstract List<DiagnosticIndex> analysis(List<ThresholdParam> modelData, List<DiagnosticData> diagnosticDatas);
    public abstract List<ThresholdParam> getThresholdParams();
}
