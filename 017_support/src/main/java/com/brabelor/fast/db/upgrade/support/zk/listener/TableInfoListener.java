package com.brabelor.fast.db.upgrade.support.zk.listener;

import com.brabelor.framework.api.distributed.registry.NotifyListener;

/**
 * Table info listener
 */
public interface TableInfoListener extends NotifyListener {
}
