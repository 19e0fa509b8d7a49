package com.brabelor.uco.workflow.support.wf.bpm.service.listener;

import java.util.HashMap;

/** Condition expressions of process gateways. */
public interface ICustomExpresionService {

	/** The business operations an expression may name, code to name. */
	HashMap<String, String> queryBussiOpers();
}
