package com.brabelor.framework.api.task.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.task.pojo.task.TaskMeta;

/** A scheduled (batch) task plug-in, registered as an OSGi service under its system and task code. */
public interface I_Task {

	void setTaskMeta(TaskMeta taskMeta);

	void setParamer(Map<String, List<String>> paramMap);

	void before(String planCode, String idfCode, String customParam);

	HashMap<String, Object> buildParams(String operCode) throws Exception;

	void execute(HashMap<String, Object> hmData) throws Exception;

	void multiThreadExecute(HashMap<String, Object> hmData) throws Exception;

	void after(String planCode, String idfCode);

	void destrory();
}
