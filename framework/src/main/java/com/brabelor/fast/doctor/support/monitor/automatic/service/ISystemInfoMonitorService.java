package com.brabelor.fast.doctor.support.monitor.automatic.service;

import com.brabelor.fast.doctor.support.monitor.automatic.pojo.SystemInfoPojo;

/** This node's current host state (the doctor's host monitor). */
public interface ISystemInfoMonitorService {

	SystemInfoPojo queryCurrentSystemInfo();
}
