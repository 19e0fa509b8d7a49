package com.brabelor.fast.task.automatic.todo.todo.service.impl;

import com.brabelor.fast.task.automatic.todo.member.dao.AutoMemberDao;
import com.brabelor.fast.task.automatic.todo.member.dao.AutoMemberSqlBuilder;
import com.brabelor.fast.task.automatic.todo.todo.dao.AutoTodoDao;
import com.brabelor.fast.task.automatic.todo.todo.dao.AutoTodoSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodoMember;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AutoTodoService extends ServiceBus<AutoTodoService> implements IAutoTodoService {

    private AutoTodoDao autoTodoDao = null;
    private AutoMemberDao autoMemberDao = null;

    public AutoTodoService() {
        super();
        autoTodoDao = new AutoTodoDao(DbPoolFactory.getInstance().getPool(), new AutoTodoSqlBuilder());
        autoMemberDao = new AutoMemberDao(DbPoolFactory.getInstance().getPool(), new AutoMemberSqlBuilder());
        dao = autoTodoDao;
    }

    @Override
    public void create(AutoTodo autoTodo) {
        Connection conn = null;
        try {
            conn = autoTodoDao.loadNewConnection();
            conn.setAutoCommit(false);
            String todoId = autoTodoDao.insert(autoTodo, conn);
            if (autoTodo.getMembers() != null && !autoTodo.getMembers().isEmpty()) {
                for (int i = 0; i < autoTodo.getMembers().size(); i++) {
                    autoTodo.getMembers().get(i).setC_TODO_ID(todoId);
                }
                autoMemberDao.insert(autoTodo.getMembers(), conn);
            }
            conn.commit();
        } catch (Exception e) {
            // Failures are rolled back, logged and rethrown to the caller.
            try {
                if (conn != null) {
                    // If loadNewConnection itself failed, conn is still null and there is nothing
                    // to roll back.
                    conn.rollback();
                }
            } catch (SQLException e1) {
                logger.error("rollback failed");
            }
            logger.log("插入待办失败", e);
            // Every failure reaches the caller as an unchecked RuntimeException with the cause
            // attached.
            throw new RuntimeException("插入待办失败", e);
        } finally {
            try {
                if (conn != null) {
                    // Auto-commit is turned back on before the connection is released, so it does
                    // not stay in manual-commit mode; a failure here is only logged.
                    conn.setAutoCommit(true);
                }
                DbFun.releaseConnection(conn);
            } catch (SQLException e) {
                logger.error(e.getMessage());
            }
        }
    }

    /**
     * 查询用户当天要做的工作
     *
     * @param currentUser
     * @param date
     * @param status
     * @return
     */
    @Override
    public List<AutoTodo> getTodoListByUserAndDateAndStatus(User currentUser, String date, String status) {
        return autoTodoDao.getTodoListByUserAndDateAndStatus(currentUser, date, status);
    }

    /**
     * 查询 时间为XXXX 用户为XXX
     *
     * @param user
     * @param date
     * @return
     */
    @Override
    public List<AutoTodo> getTodoListByUserAndDate(User user, String date) {
        return autoTodoDao.getTodoListByUserAndDate(user, date);
    }

    /**
     * 查询年/月直属的任务
     *
     * @param user
     * @param date
     * @return
     */
    @Override
    public List<AutoTodo> queryPreAndFutureTask(User user, String date, String referenceDate, String type) {
        return autoTodoDao.queryPreAndFutureTask(user, date, referenceDate, type);
    }

    /**
     * 根据时间、状态查询用户任务
     *
     * @param user
     * @param date
     * @param status
     * @param portCode
     * @return
     */
    @Override
    public List<AutoTodo> querTaskByDataAndPort(User user, String date, String status, String portCode) {
        return autoTodoDao.querTaskByDataAndPort(user, date, status, portCode);
    }

    @Override
    public List<AutoTodo> queryTodoByUserCodeAndTaskInstId(String userCode, String taskInstId) {
        return autoTodoDao.queryTodoByUserCodeAndTaskInstId(userCode, taskInstId);
    }

    @Override
    public List<AutoTodo> queryTodoByTaskInstId(String taskInstId) {
        return autoTodoDao.queryTodoByTaskInstId(taskInstId);
    }

    @Override
    public List<BEN_RECORD> queryAutoTaskByTaskInstId(String taskInstId) {
        List<BEN_RECORD> logList = new ArrayList<BEN_RECORD>();

        List<AutoTodo> todoList = autoTodoDao.queryAutoTaskByTaskInstId(taskInstId);
        BEN_RECORD logInfo = null;
        if (todoList != null && todoList.size() > 0) {
            for (AutoTodo info : todoList) {
                logInfo = new BEN_RECORD();

                logInfo.setC_Item_Name("用户任务处理结果");
                //工作日期
                try {
                    // If the start time cannot be parsed, D_Trade stays unset, the error is logged
                    // and the record is still added.
                    logInfo.setD_Trade(YssFun.toDate(info.getC_START_TIME()));
                } catch (Exception e) {
                    logger.error("日期转换出错", e);
                }
                //处理结果
                if ("1".equalsIgnoreCase(info.getC_HANDLER_RESULT())) {
                    // Handler result "1" maps to Approve and "2" to Deny; any other value,
                    // including null, leaves the doing type unset.
                    logInfo.setC_Doing_Type(BEN_RECORD.DoingType.Approve);
                } else if ("2".equalsIgnoreCase(info.getC_HANDLER_RESULT())) {
                    logInfo.setC_Doing_Type(BEN_RECORD.DoingType.Deny);
                }
                //处理人
                logInfo.setC_User_Code(info.getC_HANDLER());
                //修改人
                logInfo.setModifier(info.getC_HANDLER());
                logInfo.setC_Fun_Code(info.getC_FUN_CODE());
                logInfo.setModifyDate(info.getC_START_TIME());
                logInfo.setC_Start_Time(info.getC_START_TIME());
                logInfo.setC_End_Time(info.getC_END_TIME());
                if (!StringUtil.IsNullOrEmpty(logInfo.getC_Start_Time()) && !StringUtil.IsNullOrEmpty(logInfo.getC_End_Time())) {
                    // The time difference is set only when start and end are both present; both
                    // are parsed as yyyy-MM-dd HH:mm:ss before YssFun.dateMin compares them.
                    logInfo.setC_Diff_Time(
                            YssFun.dateMin(DateUtil.stringtoDate(logInfo.getC_Start_Time(), "yyyy-MM-dd HH:mm:ss"),
                                    DateUtil.stringtoDate(logInfo.getC_End_Time(), "yyyy-MM-dd HH:mm:ss")));
                }

                //处理理由
                logInfo.setC_Log_Detail(info.getC_REASON());
                // The same reason text also fills the message detail and the message text.
                logInfo.setC_Mes_Detail(info.getC_REASON());
                logInfo.setC_Mes_Text(info.getC_REASON());

                logList.add(logInfo);
            }
        }

        return logList;
    }

    @Override
    public List<String> queryTodoByInstanceIdAndUserCode(List<String> processInsIds, String userCode) {
        return autoTodoDao.queryTodoByInstanceIdAndUserCode(processInsIds, userCode);
    }

    @Override
    public AutoTodo queryTodoByProcInstIdAndTaskInstId(String procInstId, String taskInstId) {
        return autoTodoDao.queryTodoByProcInstIdAndTaskInstId(procInstId, taskInstId);
    }


    @Override
    public List<AutoTodo> queryDataByIds(String[] ids) {
        // The binding class is set to AutoTodo on each call, just before the inherited queryByIds
        // lookup.
        setServiceBindingClass(AutoTodo.class);
        return queryByIds(ids);
    }

    @Override
    public List<String> queryTodoMemByTodoId(String todoId) {
        return autoTodoDao.queryTodoMemByTodoId(todoId);
    }
}
