package com.brabelor.server.doctor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.brabelor.fast.doctor.support.data.pojo.DiagnosticData;
import com.brabelor.fast.doctor.support.data.service.IDiagnosticDataService;
import com.brabelor.fast.doctor.support.index.pojo.ThresholdParam;

/** The data module of the diagnostic plug-in bundle that DoctorServerTest makes (not loaded by the test itself). */
public class JvmDiagnosticData implements IDiagnosticDataService {

	public List<DiagnosticData> getListData(List<ThresholdParam> paramList) {
		return Collections.singletonList(new DiagnosticData());
	}

	public List<ThresholdParam> getThresholdParams() {
		return new ArrayList<ThresholdParam>();
	}
}
