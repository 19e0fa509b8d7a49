/*
 * Declares no methods; FileMonitorService implements it.
 */
package com.brabelor.fast.doctor.cfg.monitor;

public interface IFileMonitorService {
}
