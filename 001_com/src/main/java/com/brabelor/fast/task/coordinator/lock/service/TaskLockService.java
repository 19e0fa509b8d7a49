/*
 * Service that builds its own TaskLockDao on the pool from DbPoolFactory and passes each lock call
 * to it unchanged, including the "Success"/"Fault" result of insert.
 */
package com.brabelor.fast.task.coordinator.lock.service;

import com.brabelor.fast.task.coordinator.lock.dao.TaskLockDao;
import com.brabelor.fast.task.coordinator.lock.dao.TaskLockSqlBuilder;
import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.fast.task.support.coordinator.lock.service.ITaskLockService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

/**
 * 任务锁Service
 *
 */
public class TaskLockService extends ServiceBus<TaskLockService> implements ITaskLockService {

    private TaskLockDao taskLockDao = null;

    /**
     * Any failure to get the pool escapes the constructor as an exception. The DAO is also stored
     * in the inherited dao field, so the ServiceBus base works with the same instance.
     */
    public TaskLockService() throws Exception {
        this.taskLockDao = new TaskLockDao(DbPoolFactory.getInstance().getPool(), new TaskLockSqlBuilder());
        this.dao = this.taskLockDao;
    }

    @Override
    public String insert(TaskLock taskLock) {
        return this.taskLockDao.insert(taskLock);
    }

    @Override
    public void delete(TaskLock taskLock) {
        this.taskLockDao.delete(taskLock);
    }

    @Override
    public void cleanAllLocks(String nodeId) {
        this.taskLockDao.cleanAllLocks(nodeId);
    }
}
