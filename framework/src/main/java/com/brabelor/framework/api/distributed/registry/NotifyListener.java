package com.brabelor.framework.api.distributed.registry;

/** Told of the changes under a subscribed registry path. */
public interface NotifyListener {

	void notify(ChildEvent event);
}
