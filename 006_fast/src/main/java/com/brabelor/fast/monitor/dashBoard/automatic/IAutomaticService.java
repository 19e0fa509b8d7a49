/*
 * Contract for the automation dashboard: a rotating list of process resources, one run's resource
 * by process code and dispatch number, and a process's newest dispatch number.
 */
package com.brabelor.fast.monitor.dashBoard.automatic;

import com.brabelor.fast.monitor.dashBoard.automatic.pojo.AutomaticResource;
import com.brabelor.fast.webplus.support.service.IBaseService;

import java.util.List;

public interface IAutomaticService extends IBaseService {
    public List<AutomaticResource> query();

    public AutomaticResource queryByCode(String processCode, String dispatchNo);

    public String queryLatestPc(String processCode);
}
