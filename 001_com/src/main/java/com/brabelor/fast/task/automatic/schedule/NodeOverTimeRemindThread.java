/*
 * Polls a shared static set of reminder pojos about once a second and fires each one whose
 * execDate has been reached. Firing copies the pojo's parameters into a new map, submits a
 * NodeOverTimeRemindTask to the reminder pool, and then removes the pojo from the set. Other code
 * adds entries to POJO_SET, and this loop consumes them.
 */
package com.brabelor.fast.task.automatic.schedule;

import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.taskimp.NodeOverTimeRemindTask;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class NodeOverTimeRemindThread implements Runnable {

    /**
     * Entries stay here until they fire; the set is public so that other code can add reminders.
     */
    public static final ConcurrentHashSet<NodeOverTimeRemindPojo> POJO_SET =
            new ConcurrentHashSet<NodeOverTimeRemindPojo>();

    protected final static Logger LOGGER = LogManager
            .getLogger(NodeOverTimeRemindThread.class);

    @Override
    public void run() {
        // The loop never exits, and an interrupted sleep is ignored, so an interrupt does not stop
        // polling.
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
            ;
            if (POJO_SET.isEmpty()) {
                continue;
            }
            Iterator<NodeOverTimeRemindPojo> iterator = POJO_SET.iterator();
            while (iterator.hasNext()) {
                try {
                    final  NodeOverTimeRemindPojo nodeOverTimeRemindPojo = iterator.next();
                    // An entry is due when now is greater than or equal to execDate, compared in
                    // milliseconds; for example, an execDate of 10:00:00.000 seen by a pass at
                    // 10:00:00.400 fires.
                    if (new Date().getTime() < nodeOverTimeRemindPojo.getExecDate().getTime()) {
                        continue;
                    }
                    ExecutorPools.NODE_OVER_TIME_REMIND_THREADPOOL.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The task takes a HashMap<String, Object>, so the String map is
                            // copied into one; the pojo's own map is not handed to the task.
                            HashMap<String, Object> params = new HashMap<>();
                            params.putAll(nodeOverTimeRemindPojo.getRunningParams());
                            try {
                                new NodeOverTimeRemindTask().execute(params);
                            } catch (Exception e) {
                                LOGGER.log("调用定时提醒失败。", e);
                            }
                        }
                    });
                    // Removal comes after submission, so if submitting throws, the entry stays in
                    // the set and is tried again on a later pass.
                    POJO_SET.remove(nodeOverTimeRemindPojo);
                } catch (Exception e) {
                    LOGGER.log("调用定时提醒失败。", e);
                }
            }
        }
    }
}
