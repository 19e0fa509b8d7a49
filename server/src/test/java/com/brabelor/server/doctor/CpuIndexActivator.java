package com.brabelor.server.doctor;

import com.brabelor.fast.doctor.server.support.monitor.activator.MonitorBaseActivator;

/** The activator of the indicator plug-in bundle that DoctorServerTest makes. */
public class CpuIndexActivator extends MonitorBaseActivator {
}
