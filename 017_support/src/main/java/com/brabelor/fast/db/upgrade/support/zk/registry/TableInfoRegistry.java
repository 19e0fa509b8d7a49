/*
 * Contract for registering TableInfo entries, reading back the locally registered ones and adding
 * listeners through subscribe.
 */
package com.brabelor.fast.db.upgrade.support.zk.registry;

import com.brabelor.fast.db.upgrade.support.pojo.TableInfo;
import com.brabelor.fast.db.upgrade.support.zk.listener.TableInfoListener;

import java.util.Set;

/**
 * Metadata registry 元数据注册中心
 */
public interface TableInfoRegistry {

    Set<TableInfo> getLocalRegisterInfo();

    void registry(TableInfo info);

    void subscribe(TableInfoListener listener);
}
