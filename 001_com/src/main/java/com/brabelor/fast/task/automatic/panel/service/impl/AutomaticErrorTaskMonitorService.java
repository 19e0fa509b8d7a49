/*
 * Reads failed-task monitoring data for the panel, each public query on its own new connection
 * taken from the error-task DAO. The pattern is the same every time: turn auto-commit off, run the
 * DAO read, commit, turn auto-commit back on; any exception is rolled back and logged, and the
 * connection is always released in finally. The result list starts empty and is returned even on
 * failure, so callers get an empty or partial list, never an exception. queryItemDetilDate appends
 * task items from the business service to the database rows. queryCustomMonitorParam swaps codes
 * in each parameter record for display names taken from the database, the business, port, user and
 * function services. Those four services are created lazily through the factory and cached in
 * static fields shared by all instances.
 */
package com.brabelor.fast.task.automatic.panel.service.impl;

import com.brabelor.fast.task.automatic.panel.dao.AutomaticErrorTaskMonitorDao;
import com.brabelor.fast.task.automatic.panel.dao.AutomaticInstanceMonitorDao;
import com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ErrorTaskMonitorMain;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskItemPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutomaticErrorTaskMonitorService;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.commonInfo.service.IFastBusiService;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.system.user.service.IUserService;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticErrorTaskMonitorService extends ServiceBus<AutomaticErrorTaskMonitorService> implements IAutomaticErrorTaskMonitorService {

    /**
     * Supplies the connections and the queries for every method here; it is also assigned to the
     * inherited dao field.
     */
    private AutomaticErrorTaskMonitorDao errorTaskMonitorDao = null;
    private AutomaticInstanceMonitorDao instanceMonitorDao = null;
    /**
     * The four static service fields are shared across instances and filled on first use by
     * whichever method needs them first.
     */
    private static IFastBusiService busiService = null;
    private static IFastPortService portService= null;
    private static IUserService userService= null;
    private static IFunDataService funService=null;
    public AutomaticErrorTaskMonitorService() {
        errorTaskMonitorDao = new AutomaticErrorTaskMonitorDao(DbPoolFactory.getInstance().getPool(),null);
        instanceMonitorDao = new AutomaticInstanceMonitorDao(DbPoolFactory.getInstance().getPool(),null);
        this.dao = errorTaskMonitorDao;
    }

    @Override
    public List<ErrorTaskMonitorMain> query(HashMap<String, Object> paraMap) {
        List<ErrorTaskMonitorMain> lstResult= new ArrayList<ErrorTaskMonitorMain>();
        // A new connection per call; the finally block releases it whether the query succeeds or
        // fails.
        Connection conn = errorTaskMonitorDao.loadNewConnection();
        try {
            // Auto-commit is turned off so the DAO's statements run in one transaction that can be
            // committed or rolled back as a unit.
            conn.setAutoCommit(false);
            lstResult = errorTaskMonitorDao.query(conn,paraMap);
            // Commit the open transaction, then switch auto-commit back on.
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                // A rollback failure is swallowed so the original exception is the one that gets
                // logged.
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.error("ErrorTaskMonitorMain quyery出错", e);
        } finally {
            DbFun.releaseConnection(conn);
        }
        // After a failure this is the initial empty list, or the DAO's result if the failure came
        // after it was assigned (for example at commit).
        return lstResult;
    }

    @Override
    public List<InstanceMonitorDetailPojo> queryList(HashMap<String, Object> paraMap) {
        List<InstanceMonitorDetailPojo> lstResult= new ArrayList<InstanceMonitorDetailPojo>();
        Connection conn = errorTaskMonitorDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);
            lstResult = errorTaskMonitorDao.queryList(conn,paraMap);
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.error("AutomaticErrorTaskMonitorService#queryList出错", e);
        } finally {
            DbFun.releaseConnection(conn);
        }
        return lstResult;
    }

    @Override
    public List<TaskItemPojo> queryItemDetilDate() {
        List<TaskItemPojo> lstResult= new ArrayList<TaskItemPojo>();
        Connection conn = errorTaskMonitorDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);

            // Rows from the database come first; dynamic task items from the business service are
            // appended after them.
            lstResult = errorTaskMonitorDao.queryTaskItemList(conn);
            conn.commit();
            conn.setAutoCommit(true);

            // The service lookup runs after the commit but still inside try, so a failure here is
            // logged and the method returns the rows gathered so far.
            if(busiService==null) {
                busiService = YssServiceFactory.getInstance().createService(IFastBusiService.class);
            }
            if(busiService != null) {
              List<TaskDynamicData> list = busiService.queryTaskItemList();
              // A null or empty list from the service adds nothing, and the database rows are
              // returned as they are.
              if(list!=null&&list.size()>0) {
                    for (TaskDynamicData info : list) {
                        // Each dynamic entry becomes one TaskItemPojo: code goes to item code,
                        // name to item name, and parent code to node code.
                        TaskItemPojo taskItem = new TaskItemPojo();
                        taskItem.setC_item_code(info.getCode());
                        taskItem.setC_item_name(info.getName());
                        taskItem.setC_node_code(info.getParentCode());
                        // If the DAO returned null, the built items are not kept and null is
                        // returned.
                        if (lstResult != null) {
                            lstResult.add(taskItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.error("AutomaticErrorTaskMonitorService#queryItemDetilDate出错", e);
        } finally {
            DbFun.releaseConnection(conn);
        }
        return lstResult;
    }

    @Override
    public List<CustomerParamPojo> queryCustomMonitorParam() {
        List<CustomerParamPojo> lstResult= new ArrayList<CustomerParamPojo>();
        Connection conn = errorTaskMonitorDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);
            lstResult = errorTaskMonitorDao.queryCustomMonitorParam(conn);
            conn.commit();
            conn.setAutoCommit(true);
            // With no records there is nothing to translate, so the method returns before any
            // service lookup; finally still releases the connection.
            if(lstResult==null||lstResult.size()==0) {
                return lstResult;
            }
            // Item code to name pairs from the database; the business service's pairs are merged
            // in afterwards, so on a duplicate key the service's name wins.
            HashMap<String,String> itemMap = errorTaskMonitorDao.queryImpKeyValue();

            if(busiService == null) {
                busiService = YssServiceFactory.getInstance().createService(IFastBusiService.class);
            }
            if(portService == null) {
                portService = YssServiceFactory.getInstance().createService(IFastPortService.class);
            }
            if(funService == null) {
                funService = YssServiceFactory.getInstance().createService(IFunDataService.class);
            }
            if(userService == null) {
                userService = YssServiceFactory.getInstance().createService(IUserService.class);
            }
            if(busiService!=null) {
                itemMap.putAll(busiService.queryCustomMonitorParam());
            }

            HashMap<String,String> portMap = portService.getKeyConvertMap();

            // Maps each user code to its user name so user codes in a record can be shown as
            // names.
            HashMap<String,String> userMap = new HashMap<String,String>();
            List<User> userList = userService.queryAllUsers();
            if(userList!=null&&userList.size()>0) {
                for(User u:userList) {
                    userMap.put(u.getC_USER_CODE(), u.getC_USER_NAME());
                }
            }

            // Maps the codes of started functions to their names.
            HashMap<String,String> funMap = new HashMap<String,String>();
            List<SysFun> funList = funService.getAllStartedFun();
            if(funList!=null&&funList.size()>0) {
                for(SysFun s:funList) {
                    funMap.put(s.getC_FUN_CODE(), s.getC_FUN_NAME());
                }
            }
            // For each record, any key found in a lookup map gets that map's display name written
            // into C_PARAM_CODE under the same key; for example, if key "A" maps to "Alpha" in
            // itemMap, the entry for "A" becomes "Alpha".
            for(CustomerParamPojo info:lstResult) {
                // Only existing keys are overwritten while their key set is iterated, so the map's
                // structure never changes during the loop.
                for(String s:info.getC_PARAM_CODE().keySet()) {
                    if(itemMap.containsKey(s)) {
                        info.getC_PARAM_CODE().put(s, itemMap.get(s));
                    }
                }

                for(String s:info.getC_SELECT_VALUE().keySet()) {
                    if(portMap.containsKey(s)) {
                        info.getC_PARAM_CODE().put(s, portMap.get(s));
                    }
                }

                for(String s:info.getC_SYS_MODEL().keySet()) {
                    if(userMap.containsKey(s)) {
                        info.getC_PARAM_CODE().put(s, userMap.get(s));
                    }
                }
                // This loop runs after the user loop, so a key found in both the user map and the
                // function map ends up with the function name.
                for(String s:info.getC_SYS_MODEL().keySet()) {
                    if(funMap.containsKey(s)) {
                        info.getC_PARAM_CODE().put(s, funMap.get(s));
                    }
                }
            }
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.error("AutomaticErrorTaskMonitorService#queryCustomMonitorParam出错", e);
        } finally {
            DbFun.releaseConnection(conn);
        }
        return lstResult;
    }
}
