/*
 * Runs one background worker that takes batches of deploy task metadata from a queue, unpacks each
 * task's war for each of its product lines, and then batch-restarts the configured servers that
 * belong to the affected lines. Producers call addTaskMeta on the lazily created singleton, and
 * the worker thread started in the constructor loops forever on the queue. Before unpacking, the
 * worker waits while the shared DeployContext reports a batch restart. After unpacking, it records
 * the restart list in DeployContext under the batch's install id and retries the restart while
 * another operation blocks it.
 */
package com.brabelor.fast.deploy.server.deploy.task;

import com.brabelor.fast.deploy.server.bundle.service.impl.BundleServiceImpl;
import com.brabelor.fast.deploy.server.bundle.utils.BundleFileUtil;
import com.brabelor.fast.deploy.server.deploy.controller.DeployController;
import com.brabelor.fast.deploy.server.deploy.pojo.OperState;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.deploy.service.impl.DeployServiceImpl;
import com.brabelor.fast.deploy.server.deploy.task.meta.DeployTaskMeta;
import com.brabelor.fast.deploy.server.server.service.impl.ServerServiceImpl;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.framework.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;

/**
 * <p/>
 * @功能: devops部署维护类
 */
public class DevOpsTask {

    /**
     * Volatile so that the double-checked locking in getTaskInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile DevOpsTask taskInstance;

    private static final Logger logger = LogManager.getLogger(DevOpsTask.class);

    /**
     * Unbounded queue: each element is one batch, so put never waits for capacity and batches are
     * handled strictly in arrival order.
     */
    private BlockingQueue<List<DeployTaskMeta>> taskQueue = new LinkedBlockingQueue<List<DeployTaskMeta>>();

    private DevOpsTask()
    {
        // The worker is started from the constructor, so each instance has exactly one consumer,
        // and the singleton keeps it to one per class.
        Thread t = new Thread(new InnerTask());
        t.start();
    }

    public static DevOpsTask getTaskInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // callers from both constructing and starting two worker threads.
        if (taskInstance == null) {
            synchronized (DevOpsTask.class)
            {
                if (taskInstance == null) {
                    taskInstance = new DevOpsTask();
                }
            }
        }
        return taskInstance;
    }

    public void addTaskMeta(List<DeployTaskMeta> list)
    {
        // A null batch is dropped here; an empty list is still queued but the worker skips it
        // through the isNotEmpty check.
        if (list == null) {
            return;
        }
        try {
            // On an unbounded queue put only fails when the calling thread is interrupted, in
            // which case the batch is dropped and only logged at debug level.
            taskQueue.put(list);
        } catch (InterruptedException e) {
            logger.debug(e.getMessage(), e);
        }
    }

    private class InnerTask implements Runnable
    {
        @Override
        public void run()
        {
            Thread.currentThread().setName("DevOpsTask-Thread");
            List<DeployTaskMeta> metas = null;
            while (true) {
                try {
                    // Blocks until a batch is available, so the thread idles without polling.
                    metas = taskQueue.take();
                    if (CollectionUtils.isNotEmpty(metas)) {
                        logger.info("开始处理devOps任务,处理任务数量为：" + metas.size());
                        /**
                         * 1：获取安装号
                         * 2: 处理每个部署单元，计算产品线以及对应的服务如果没有的话，就加入到全局变量中
                         * 3：处理完成，循环一遍，服务器所属产品线和全局变量中产品线看一下交集
                         * 4：交集不为空的加入到需要重启的服务器列表里，然后批量重启
                         * 5：如果有任务重启中，需要等待
                         */
                        String installId = metas.get(0).getInstallId();
                        // Can hold the same server code more than once. For example, a server in
                        // lines A and B, with tasks touching both, is added twice.
                        List<String> needRestartServerList = new ArrayList<String>();
                        // Built once per batch from the config as it is at that moment, mapping
                        // each product line to the codes of the servers that carry it.
                        Map<ProductLine, List<String>> lineServerMap = collectLineServerInfo();
                        //				管理员正在批量重启或重启中，定时任务里sleep(5)秒后重试
                        while (DeployContext.getInstance()
                                .getOperState() == OperState.BATCH_RESTART) {
                            logger.debug("当前正有批量启动任务，等待5秒后重试");
                            // Polls every 5 seconds with no limit, so the batch stays pending for
                            // as long as the context reports BATCH_RESTART.
                            TimeUnit.SECONDS.sleep(5);
                        }

                        StringBuilder errorBuf = new StringBuilder();
                        // Overwritten for every task and line, so error.log is written under the
                        // path of the last task iterated, whether or not that task failed.
                        String path = "";
                        for (DeployTaskMeta taskMeta : metas) {
                            for (ProductLine line : taskMeta.getLineList()) {
                                // Locks on the line object so that other code synchronizing on the
                                // same line cannot work on it while it is checked and unpacked.
                                synchronized (line)
                                {
                                    try {
                                        path = taskMeta.getPath();
                                        File warFile = new File(taskMeta.getPath(),
                                                taskMeta.getWarName());
                                        // If the check throws, the unpack and the restart-list
                                        // additions for this line are skipped, the error is
                                        // recorded, and the remaining lines continue.
                                        BundleFileUtil.checkBasicWar(warFile, line);
                                        BundleFileUtil.unPackageWar(warFile, line);
                                        // Lines with no configured server add nothing to the
                                        // restart list.
                                        if (lineServerMap.containsKey(line)) {
                                            needRestartServerList
                                                    .addAll(lineServerMap.get(line));
                                        }
                                    } catch (Exception e) {
                                        errorBuf.append(taskMeta.getWarName() + ":"
                                                + e.getMessage() + "\n");
                                        logger.error(taskMeta.getWarName() + "部署失败:"
                                                + e.toString(), e);
                                    }
                                }
                            }
                        }

                        // The error file is written only when at least one task and line failed,
                        // and any existing error.log is deleted first so that it holds only this
                        // batch's errors.
                        if (errorBuf.length() > 0) {
                            File logFile = new File(path, "error.log");
                            if (logFile.exists()) {
                                FileUtil.forceDelete(logFile);
                            }

                            FileWriter fw = null;
                            try {
                                fw = new FileWriter(logFile);
                                fw.write(errorBuf.toString());
                                fw.flush();
                            } catch (Exception e2) {
                                logger.error("写入错误日志失败：" + e2.getMessage());
                            } finally {
                                // closeQuietly also copes with fw still being null when the
                                // FileWriter constructor failed.
                                IOUtils.closeQuietly(fw);
                            }
                        }

                        // The controller and its services are wired by hand for each batch, and
                        // the same ServerServiceImpl is shared by the controller and the deploy
                        // service.
                        DeployController controller = new DeployController();
                        DeployContext.getInstance()
                                .setDevopsServers(installId, needRestartServerList);
                        ServerServiceImpl serverService = new ServerServiceImpl();
                        controller.setServerService(serverService);
                        controller.setBundleService(new BundleServiceImpl());
                        DeployServiceImpl dsi = new DeployServiceImpl();
                        dsi.setServerService(serverService);
                        controller.setDeployService(dsi);
                        // Called even when the restart list is empty.
                        ResultDto dto = controller.batchRestart(needRestartServerList,
                                installId);
                        // A failure that carries data means another operation is running, so the
                        // loop waits 3 seconds and retries. A failure with null data, or a
                        // success, ends the loop.
                        while (!dto.isSuccess() && dto.getData() != null) {
                            logger.debug("当前有线程正在做操作：" + dto.getData());
                            TimeUnit.SECONDS.sleep(3);
                            dto = controller.batchRestart(needRestartServerList,
                                    installId);
                        }
                    }
                } catch (Throwable e) {
                    // Catching Throwable keeps the worker alive: one bad batch, or an interrupt
                    // during a sleep, is logged and the next take proceeds.
                    logger.error("devOps处理任务出错,原因为：" + e.getMessage(), e);
                }
            }
        }

        /**
         * <p/>
         * 获取每个server所属的产品线信息
         * @return
         */
        private Map<ProductLine, List<String>> collectLineServerInfo()
        {
            // Inverts the server-to-lines config into line-to-server codes. For example, servers
            // S1 with lines A and B and S2 with line B give A to [S1] and B to [S1, S2]. The map
            // is empty when there is no config or no servers.
            Map<ProductLine, List<String>> lineServerMap = new HashMap<ProductLine, List<String>>();
            if (DeployContext.getInstance().getConfig() != null) {
                List<DeployServerInfo> serverInfoList = DeployContext.getInstance().getConfig()
                        .getDeployServerInfoList();
                if (CollectionUtils.isNotEmpty(serverInfoList)) {
                    for (DeployServerInfo serverInfo : serverInfoList) {
                        for (ProductLine line : serverInfo.getProductLineList()) {
                            List<String> serverCodeList = null;
                            // Get or create the list for this line, so all servers of one line
                            // share a single list.
                            if (lineServerMap.containsKey(line)) {
                                serverCodeList = lineServerMap.get(line);
                            } else {
                                serverCodeList = new ArrayList<>();
                                lineServerMap.put(line, serverCodeList);
                            }
                            serverCodeList.add(serverInfo.getC_SERVER_CODE());
                        }
                    }
                }
            }

            return lineServerMap;
        }
    }
}
