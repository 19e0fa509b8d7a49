package com.brabelor.framework.api.task.msgpush;

import java.util.List;

/**
 * A pluggable listener for automation events: registered as an OSGi service with the properties funCode and
 * implClass, it receives the message bodies of its topic in batches.
 */
public interface IAutomaticListener {

	void handleMessage(List<String> models);
}
