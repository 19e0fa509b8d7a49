package com.brabelor.framework.api.distributed.join;

import java.util.Map;

/** Joins the answers of a call fanned out to the plug-in nodes (results and errors by node) into one answer. */
public interface IPluginResultJoinService {

	String join(Map<String, String> results, Map<String, String> errors);
}
