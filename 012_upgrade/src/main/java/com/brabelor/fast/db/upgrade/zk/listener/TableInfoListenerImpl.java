/*
 * Keeps the context's map of table name to TableInfo set in line with registry child events. Added
 * or updated nodes put their parsed TableInfo into the set for its table, and removed nodes take
 * it out. Events with an empty path, or with data that is empty or not valid TableInfo JSON, are
 * ignored. Changes to one table are serialized by locking on the interned table name.
 */
package com.brabelor.fast.db.upgrade.zk.listener;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.TableInfo;
import com.brabelor.fast.db.upgrade.support.zk.listener.TableInfoListener;
import com.brabelor.fast.servicecenter.support.registry.common.NODE_ACTION;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.util.Set;

public class TableInfoListenerImpl implements TableInfoListener {
    
    private Logger logger = LogManager.getLogger(TableInfoListener.class);
    
    private DbUpContext context = DbUpContext.getInstance();
    
    public void notify(final ChildEvent event) {
        
        String path  = event.getPath();
        String type  = event.getType();
        String data  = event.getData();
        
        if(StringUtil.IsNullOrEmpty(path)) {
            return;
        }
        
        TableInfo info = getTableInfo(data);
        if(info == null) {
            return;
        }
        if(NODE_ACTION.NODE_ADDED.toString().equals(type) || NODE_ACTION.NODE_UPDATED.toString().equals(type)) {
            
            // putIfAbsent installs the fresh set only when the table has none. Whichever set ends
            // up in the map then receives the info, so concurrent first events for a table share
            // one set.
            synchronized (info.getTableName().intern()) {
                logger.info("监听到新增：" + JsonUtil.toString(info));
                Set<TableInfo> set = new ConcurrentHashSet<TableInfo>();
                Set<TableInfo> oldSet = context.getTableInfoMap().putIfAbsent(info.getTableName(), set);
                if(oldSet != null){
                    oldSet.add(info);
                }else {
                    set.add(info);
                }
            }
            
        } else if(NODE_ACTION.NODE_REMOVED.toString().equals(type)) {
            
            synchronized (info.getTableName().intern()) {
                logger.info("监听到删除：" + JsonUtil.toString(info));
                // A removal for a table that has no set leaves the map untouched.
                Set<TableInfo> set = context.getTableInfoMap().get(info.getTableName());
                if(set != null) {
                    set.remove(info);
                }
            }
        }
        
    }
    
    /**
     * Returns null for empty data or when JSON conversion throws; the failure is logged with the
     * raw data.
     */
    private TableInfo getTableInfo(String data) {
        TableInfo info = null;
        if(!StringUtil.IsNullOrEmpty(data)) {
            try {
                info = JsonUtil.toBean(data, TableInfo.class);
            } catch (Exception e) {
                logger.error("转换为TableInfo失败：" + data);
            }
            
        }
        return info;
    }
}
