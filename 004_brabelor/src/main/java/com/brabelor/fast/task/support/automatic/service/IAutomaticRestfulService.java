package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.restful.pojo.AutomaticRestResult;
import com.brabelor.fast.task.support.automatic.restful.pojo.ProcessParam;

/** The automatic-process engine's outside face: start a process for a date and ports. */
public interface IAutomaticRestfulService {

	AutomaticRestResult startProcess(ProcessParam param);
}
