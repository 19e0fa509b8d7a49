/*
 * Wraps a Curator client to give the registry node writes, reads and deletes, subtree change
 * watching and named distributed locks over ZooKeeper. The constructor builds the client with
 * digest authorization and a single-identity ACL. It starts a thread that logs progress until
 * connected, and registers a connection listener before starting the client. On CONNECTED the
 * listener deletes a node tree whose root carries a world ACL, then releases the latch that every
 * public operation waits on first. Watching uses one shared TreeCache per path, and lock objects
 * are cached per lock path in two maps, one reentrant and one non-reentrant.
 */
package com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator;

import com.brabelor.fast.servicecenter.support.remoting.zookeeper.AbstractZookeeperClient;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ChildListener;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.enums.AppLock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.framework.api.ACLProvider;
import org.apache.curator.framework.recipes.cache.TreeCache;
import org.apache.curator.framework.recipes.cache.TreeCacheEvent;
import org.apache.curator.framework.recipes.cache.TreeCacheListener;
import org.apache.curator.framework.recipes.locks.InterProcessMutex;
import org.apache.curator.framework.recipes.locks.InterProcessSemaphoreMutex;
import org.apache.curator.framework.state.ConnectionState;
import org.apache.curator.framework.state.ConnectionStateListener;
import org.apache.curator.retry.RetryForever;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.data.ACL;
import org.apache.zookeeper.data.Id;

public class CuratorZookeeperClient extends AbstractZookeeperClient<TreeCacheListener> {

    private Logger logger = LogManager.getLogger(this.getClass());
    private final CuratorFramework client;
    //内部使用
    private ConcurrentMap<String, InterProcessMutex> locks = new ConcurrentHashMap();
    /**
     * Non-reentrant counterpart of the locks map, keyed the same way; the mutex object stored for
     * a path is reused by every later acquire and release of that path.
     */
    private ConcurrentMap<String, InterProcessSemaphoreMutex> unReentrantLocks = new ConcurrentHashMap();
    /**
     * One TreeCache per watched path, created by the first addTargetChildListener for that path
     * and shared by later listeners; additions, removals and closing all run under
     * synchronized(this).
     */
    private ConcurrentHashMap<String, TreeCache> treeCaches = new ConcurrentHashMap<>();
    /**
     * Counted down on the first CONNECTED event after the ACL cleanup, or when the client is
     * closed. Nothing shown resets it. Every public operation waits on it for up to timeWaitConnected timeWaitunit (10
     * minutes), then goes ahead whether or not it was released.
     */
    private volatile CountDownLatch latch = new CountDownLatch(1);
    /**
     * Bound used by every public operation when waiting on the latch; together with the unit below
     * it is 10 minutes.
     */
    private final long timeWaitConnected = 10;
    private final TimeUnit timeWaitunit = TimeUnit.MINUTES;
    private final String desc;
    /**
     * Digest credential shared by the ACL provider and the client's authorization, so the "auth"
     * ACL on created nodes matches the identity this session logs in with.
     */
    private final String zkCert = "ZK_USER:ZK_PASSWORD";

    /**
     * Formats the session id in hex with a 0x prefix, e.g. 255 becomes "0xff"; returns an empty
     * string and logs if the ZooKeeper handle cannot be read. Does not wait on the latch.
     */
    @Override
    public String getSessionId()            //获取当前连接的会话ID
    {
        String result = "";
        try
        {
            result = "0x" + Long.toHexString(client.getZookeeperClient().getZooKeeper().getSessionId());
        } catch (Exception e)
        {
            logger.error("获取zookeeper的sessionId出错");
        }
        return result;
    }

    /**
     * Returns 0 and logs when the handle cannot be read; like getSessionId it does not wait on the
     * latch.
     */
    @Override
    public int getSessionTimeOut()            	//获取当前连接的会话超时时间
    {
        int timeout = 0;
        try
        {
            timeout = client.getZookeeperClient().getZooKeeper().getSessionTimeout();
        } catch (Exception e)
        {
            logger.error("获取zookeeper的sessionTimeout出错");
        }
        return timeout;
    }

    /**
     * Returns before any connection exists; client.start() runs last so the connection listener is
     * registered before the first state event.
     */
    public CuratorZookeeperClient(String desc, String url) {
        super(url);
        this.desc = desc;
        // Logs once a second until the latch is released by connecting or by doClose, then the
        // thread ends.
        Thread threadZkLog = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!latch.await(1, TimeUnit.SECONDS)) {
                        logger.info("{}正在连接zookeeper{}", desc, url);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the thread's owner can still see it.
                    Thread.currentThread().interrupt();
                }
            }
        }, "YSS-ZK-CONNTECLOG");
        threadZkLog.start();


        // The ACL list is built on the first getDefaultAcl call and cached; it grants every
        // permission to sessions authenticated with the same digest credential.
        ACLProvider aclProvider = new ACLProvider() {
            private List<ACL> acl;

            @Override
            public List<ACL> getDefaultAcl() {
                if (acl == null) {
                    ArrayList<ACL> acl = new ArrayList<>();
                    acl.clear();
                    acl.add(new ACL(ZooDefs.Perms.ALL, new Id("auth", zkCert)));
                    this.acl = acl;
                }
                return this.acl;
            }

            @Override
            public List<ACL> getAclForPath(String path) {
                return acl;
            }
        };


        // RetryForever(1000) retries every 1000 ms with no limit; timeouts come from the RPC
        // config, and the digest authorization uses the same credential as the ACL.
        CuratorFrameworkFactory.Builder builder = CuratorFrameworkFactory.builder()
                .connectString(url)
                .retryPolicy(new RetryForever(1000))
                .connectionTimeoutMs(RpcConstants.RPC_CONFIG.getConnTimeOut())
                .sessionTimeoutMs(RpcConstants.RPC_CONFIG.getSessionTimeOut())
                .aclProvider(aclProvider)
                .authorization("digest", zkCert.getBytes());

        client = builder.build();
        /**
         * @fun curator连接的监听 连接后的处理
         */
        client.getConnectionStateListenable().addListener(new ConnectionStateListener() {
            @Override
            public void stateChanged(CuratorFramework client, ConnectionState state) {
                // SUSPENDED and LOST both reach the inherited stateChanged as DISCONNECTED;
                // CONNECTED is handled here instead of being forwarded.
                if (state == ConnectionState.LOST || state == ConnectionState.SUSPENDED) {
                    CuratorZookeeperClient.this.stateChanged(client, StateListener.DISCONNECTED);
                } else if (state == ConnectionState.CONNECTED) {
                    // Cleanup runs before countDown so callers blocked on the latch only start
                    // after an open tree has been removed; a failure is logged and the latch is
                    // still released.
                    try {
                        //清理掉无安全权限的zookeeper节点
                        clearNoAuthNode(client);
                        logger.info("{}已经和zk建立连接，zk地址为：{},详细信息为:{}", desc, url, client.getZookeeperClient().getZooKeeper());
                    } catch (Exception e) {
                        logger.error("获取zookeeper的sessionid失败", e);
                    }
                    // Curator reports CONNECTED only for the first connection and RECONNECTED
                    // afterwards, so the cleanup and this countDown happen once per client.
                    latch.countDown();
                } else if (state == ConnectionState.RECONNECTED) {
                    CuratorZookeeperClient.this.stateChanged(client, StateListener.RECONNECTED);
                }
            }

            /**
             * 清理掉无安全权限的zookeeper节点
             * @param client
             */
            private void clearNoAuthNode(CuratorFramework client) {
                // A cross-process mutex so several clients connecting at once do not delete the
                // same tree concurrently.
                InterProcessMutex clearMutex = new InterProcessMutex(client, "/clearNoAuth");
                try {
                    clearMutex.acquire();
                    boolean isNoAuth = false;
                    // Only the root node's ACL is inspected; one world-scheme entry marks the
                    // whole tree for deletion.
                    if (client.checkExists().forPath("/yss") != null) {                                       //判断是否存在/yss节点
                        List<ACL> yssAcl = client.getACL().forPath("/yss");
                        if (CollectionUtils.isNotEmpty(yssAcl)) {
                            for (ACL acl : yssAcl) {
                                if (acl.getId().getScheme().equals("world")) {                                //是world权限，则认为没有权限
                                    isNoAuth = true;
                                    break;
                                }
                            }
                        }

                        if (isNoAuth) {
                            logger.info("开始清理zk上的无ACL权限节点");
                            clearNoAuthNode_recursion("/yss");
                            logger.info("zk上无ACL权限的节点清理完成");
                        }
                    }
                } catch (Throwable e) {
                    logger.error("尝试清理无权限的zk节点出错", e);
                } finally {
                    try {
                        clearMutex.release();
                    } catch (Exception e2) {
                        logger.error("尝试清理无权限的zk节点出错", e2);
                    }
                }
            }


            // Deletes depth-first because ZooKeeper refuses to delete a node that still has
            // children, e.g. root, root/a, root/a/b are removed as root/a/b, then root/a, then
            // root.
            private void clearNoAuthNode_recursion(String path) throws Exception {
                List<String> childPaths = client.getChildren().forPath(path);
                if (org.apache.commons.collections.CollectionUtils.isNotEmpty(childPaths)) {
                    for (String childPath : childPaths) {
                        clearNoAuthNode_recursion(path + "/" + childPath);
                    }
                    client.delete().forPath(path);
                    logger.info("清理节点{}", path);
                } else {
                    client.delete().forPath(path);
                    logger.info("清理节点{}", path);
                }
            }
        });
        client.start();

    }

    /**
     * Returns silently on timeout, so callers go on whether or not the client is connected; an
     * interrupt ends the wait early and the flag is restored.
     */
    private void waitForZkConnected(long time, TimeUnit unit) {
        try {
            latch.await(time, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Check-then-create; a NodeExistsException from another creator winning the race is ignored,
     * and other failures are logged and wrapped.
     */
    @Override
    /**
     * 创建持久化节点
     * **/
    public void createPersistent(String path) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        try {
            if (isExists(path)) {                 //如果已经存在持久化节点，直接返回
                return;
            }
            client.create().forPath(path, new byte[0]);
        } catch (KeeperException.NodeExistsException e) {

        } catch (Exception e) {
            logger.log("创建持久化节点失败。" + path, e);
            throw new YssRuntimeException(e);
        }
    }

    /**
     * An existing node is deleted first so the new ephemeral node belongs to this session, even if
     * the old one was owned by another session; losing a create race is ignored.
     */
    @Override
    /**
     * 创建临时化节点
     * **/
    public void createEphemeral(String path) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        try {
            if (isExists(path)) {
                delete(path);
            }
            client.create().withMode(CreateMode.EPHEMERAL).forPath(path, new byte[0]);
        } catch (KeeperException.NodeExistsException e) {
            //ignore
        } catch (Exception e) {
            logger.log("创建临时化节点失败。" + path, e);
            throw new YssRuntimeException(e);
        }
    }

    /**
     * If the node exists, its data is compared case-insensitively: stored "ABC" against new "abc"
     * returns without writing; any other difference overwrites the data. Writes use UTF-8, while
     * the read here uses the platform default charset.
     */
    @Override
    public void createPersistent(String path, String data) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        try {
            if (isExists(path)) {                 //如果已经存在持久化节点，且数据一致则直接返回
                byte[] nodeDatas = client.getData().forPath(path);
                String sNodeData = new String(nodeDatas);
                if (sNodeData.toLowerCase().equalsIgnoreCase(data.toLowerCase())) {
                    return;
                }
                client.setData().forPath(path, data.getBytes("UTF-8"));
                return;
            }
            client.create().forPath(path, data.getBytes("UTF-8"));

        } catch (KeeperException.NodeExistsException e) {

        } catch (Exception e) {
            logger.log("创建临时化节点失败。" + path, e);
            throw new YssRuntimeException(e);
        }
    }

    /**
     * Same delete-then-create flow as createEphemeral(String), with the data stored as UTF-8.
     */
    @Override
    public void createEphemeral(String path, String data) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        try {
            if (isExists(path)) {
                delete(path);
            }
            client.create().withMode(CreateMode.EPHEMERAL).forPath(path, data.getBytes("UTF-8"));
        } catch (KeeperException.NodeExistsException e) {
        } catch (Exception e) {
            logger.log("创建临时化节点失败。" + path, e);
            throw new YssRuntimeException(e);
        }
    }

    /**
     * A missing node is ignored; any other failure, such as the node still having children,
     * becomes IllegalStateException.
     */
    @Override
    public void delete(String path) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        try {
            client.delete().forPath(path);
        } catch (KeeperException.NoNodeException e) {
            //ignore
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Skips the write when the data matches case-insensitively; on a missing node setData throws
     * NoNodeException, which is ignored, so update never creates a node.
     */
    @Override
    public void update(String path, String data) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        try {
            if (isExists(path)) {
                byte[] nodeDatas = client.getData().forPath(path);
                String sNodeData = new String(nodeDatas, "utf-8");
                if (sNodeData.toLowerCase().equalsIgnoreCase(data.toLowerCase())) {
                    return;
                }
            }
            client.setData().forPath(path, data.getBytes("UTF-8"));
        } catch (KeeperException.NoNodeException e) {

        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * A null or empty encoding falls back to utf-8; a missing node or a bad encoding name surfaces
     * as IllegalStateException.
     */
    @Override
    public String getData(String path, String ecoding) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        if (StringUtil.IsNullOrEmpty(ecoding)) {
            ecoding = "utf-8";
        }
        try {
            return new String(client.getData().forPath(path), ecoding);
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Returns the child names only, not full paths; a missing parent yields an empty list instead
     * of an exception.
     */
    @Override
    public List<String> getChildren(String path) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        try {
            return client.getChildren().forPath(path);
        } catch (KeeperException.NoNodeException e) {
            logger.log("节点不存在。" + path, e);
            return new ArrayList<>();
        } catch (Exception e) {
            logger.log("获取子节点失败。" + path, e);
            throw new YssRuntimeException(e);
        }
    }

    /**
     * Waits on the latch first, so on a client that never connects this call blocks for up to 10
     * minutes before answering.
     */
    @Override
    public boolean isConnected() {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        return client.getZookeeperClient().isConnected();
    }

    /**
     * Closes every cache under the same lock used to add them, then the client, then releases the
     * latch so pending waiters and the logging thread stop waiting.
     */
    @Override
    public void doClose() {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        synchronized (this) {
            for (TreeCache treeCache : treeCaches.values()) {
                treeCache.close();
            }
            treeCaches.clear();
        }
        client.close();
        latch.countDown();
    }

    /**
     * Adapts TreeCache events to a ChildListener; unwatch only clears the target, so the cache
     * keeps delivering events that are then dropped.
     */
    private class TreeCacheListenerImpl implements TreeCacheListener {
        private volatile ChildListener listener;

        public TreeCacheListenerImpl(ChildListener listener) {
            this.listener = listener;
        }

        public void unwatch() {
            this.listener = null;
        }

        @Override
        public void childEvent(CuratorFramework client, TreeCacheEvent event) {
            // Initialization and connection events are skipped, so only node add, update and
            // remove events reach the listener.
            if (TreeCacheEvent.Type.INITIALIZED == event.getType() ||        //不处理初始化事件
                    TreeCacheEvent.Type.CONNECTION_SUSPENDED == event.getType() ||       //不处理连接短暂事件
                    TreeCacheEvent.Type.CONNECTION_LOST == event.getType() ||   //不处理断开事件
                    TreeCacheEvent.Type.CONNECTION_SUSPENDED == event.getType() ||
                    TreeCacheEvent.Type.CONNECTION_RECONNECTED == event.getType()) {         //不处理连接恢复事件
                return;
            }

            if (event.getType() == TreeCacheEvent.Type.NODE_REMOVED)            //事件是删除的时候记录日志(日志用来排查用)
            {
                try {
                    logger.debug("{}：收到zookeeper节点删除通知，通知类型为{}，收到请求的sessionId：{}，拥有该节点的sessionId:{}，节点路径为：{},该通知将被同步到上下文", desc, event.getType(), "Ox" + Long.toHexString(client.getZookeeperClient().getZooKeeper().getSessionId()), "Ox" + Long.toHexString(event.getData().getStat().getEphemeralOwner()), event.getData().getPath());
                } catch (Exception e) {
                    logger.error(desc + " 获取zookeeper的sessionid出错", e);
                }

            }
            //转换为统一的子节点事件
            ChildEvent childEvent = new ChildEvent();
            childEvent.setChildren(new ArrayList<>());
            // The type is the TreeCacheEvent type name, e.g. "NODE_ADDED"; the owner session id is
            // the node's ephemeralOwner, which ZooKeeper sets to 0 for persistent nodes.
            childEvent.setType(event.getType().toString());
            childEvent.setPath(event.getData().getPath());
            childEvent.setOwnerSessionId(event.getData().getStat().getEphemeralOwner());
            try {

                if (event.getData() != null && event.getData().getData() != null) {
                    childEvent.setData(new String(event.getData().getData(), "UTF-8"));
                }
                // Reads the volatile field once so an unwatch between the null check and the call
                // cannot lead to a NullPointerException.
                ChildListener currentListener = listener;
                if (currentListener != null) {
                    currentListener.childChanged(childEvent);
                }
            } catch (Exception e) {
                logger.error(desc + " zookeeper通知同步上下文出错。", e);
            }
        }
    }

    /**
     * 创建把zookeeper节点事件转发给ChildListener的TreeCache监听器
     */
    @Override
    public TreeCacheListener createTargetChildListener(String path, ChildListener listener) {
        // The path is not used; the listener is attached to a cache later by
        // addTargetChildListener.
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        return new TreeCacheListenerImpl(listener);
    }

    /**
     * The first listener for a path creates the TreeCache, and it is added before start() so it
     * also receives NODE_ADDED events for nodes already in the subtree. A later listener joins a
     * running cache and does not see those earlier events. The returned list is always empty.
     */
    @Override
    public List<String> addTargetChildListener(String path, final TreeCacheListener listener) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        try {
            synchronized (this) {
                TreeCache cacheTemp = this.treeCaches.get(path);
                if (cacheTemp == null) {
                    this.treeCaches.putIfAbsent(path, new TreeCache(client, path));
                    cacheTemp = this.treeCaches.get(path);
                    cacheTemp.getListenable().addListener(listener);
                    cacheTemp.start();
                } else {
                    cacheTemp.getListenable().addListener(listener);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return new ArrayList<String>();
    }

    /**
     * Only silences the listener: it stays registered on the path's TreeCache, which stays open
     * until removeListener. A listener of any other type causes a ClassCastException.
     */
    @Override
    public void removeTargetChildListener(String path, TreeCacheListener listener) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        ((TreeCacheListenerImpl) listener).unwatch();
    }

    /**
     * Any exception while checking is treated as the node being absent.
     */
    @Override
    /**
     * 判断zookeeper的节点是否存在
     *
     * @param path 待检测节点的路径
     * @return 存在返回true，否则返回false
     */
    public boolean isExists(String path) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        try {
            if (client.checkExists().forPath(path) != null) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * The lock path is the lock root followed by the lock type and lock name. putIfAbsent followed
     * by get makes concurrent callers share one mutex object per path. Blocks until the lock is
     * acquired.
     */
    @Override
    public void lock(AppLock lockType, String lockName) throws Exception {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        String lockKey = "/yss/locks/" + lockType + "/" + lockName;
        InterProcessMutex lockTemp = locks.get(lockKey);
        if (lockTemp == null) {
            locks.putIfAbsent(lockKey, new InterProcessMutex(client, lockKey));
            lockTemp = locks.get(lockKey);
        }
        lockTemp.acquire();
    }

    /**
     * Same path and caching as lock(); returns false if the lock is not acquired within the given
     * time.
     */
    @Override
    public boolean lock(AppLock lockType, String lockName, long time, TimeUnit unit) throws Exception {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        String lockKey = "/yss/locks/" + lockType + "/" + lockName;
        InterProcessMutex lockTemp = locks.get(lockKey);
        if (lockTemp == null) {
            locks.putIfAbsent(lockKey, new InterProcessMutex(client, lockKey));
            lockTemp = locks.get(lockKey);
        }
        return lockTemp.acquire(time, unit);
    }

    /**
     * Does nothing when no mutex was ever created for this lock path.
     */
    @Override
    public void releaseLock(AppLock lockType, String lockName) throws Exception {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        String lockKey = "/yss/locks/" + lockType + "/" + lockName;
        InterProcessMutex lockTemp = locks.get(lockKey);
        if (lockTemp != null) {
            lockTemp.release();
        }
    }

    /**
     * Uses a semaphore mutex, which is not reentrant, so a second acquire from the holder blocks
     * like any other caller.
     */
    @Override
    public void lockWithOutReentrant(AppLock lockType, String lockName) throws Exception {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        String lockKey = "/yss/locks/" + lockType + "/" + lockName;
        InterProcessSemaphoreMutex lockTemp = unReentrantLocks.get(lockKey);
        if (lockTemp == null) {
            unReentrantLocks.putIfAbsent(lockKey, new InterProcessSemaphoreMutex(client, lockKey));
            lockTemp = unReentrantLocks.get(lockKey);
        }
        lockTemp.acquire();
    }

    /**
     * Returns false if the non-reentrant lock is not acquired within the given time.
     */
    @Override
    public boolean lockWithOutReentrant(AppLock lockType, String lockName, long time, TimeUnit unit) throws Exception {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        String lockKey = "/yss/locks/" + lockType + "/" + lockName;
        InterProcessSemaphoreMutex lockTemp = unReentrantLocks.get(lockKey);
        if (lockTemp == null) {
            unReentrantLocks.putIfAbsent(lockKey, new InterProcessSemaphoreMutex(client, lockKey));
            lockTemp = unReentrantLocks.get(lockKey);
        }
        return lockTemp.acquire(time, unit);
    }


    /**
     * Does nothing when no non-reentrant mutex was ever created for this lock path.
     */
    @Override
    public void releaseUnReentrantLock(AppLock lockType, String lockName) throws Exception {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        String lockKey = "/yss/locks/" + lockType + "/" + lockName;
        InterProcessSemaphoreMutex lockTemp = unReentrantLocks.get(lockKey);
        if (lockTemp != null) {
            lockTemp.release();
        }
    }

    /**
     * Closes and drops the path's cache, which stops events for every listener on that path; an
     * unwatched path is a no-op.
     */
    @Override
    public void removeListener(String path) {
        waitForZkConnected(timeWaitConnected, timeWaitunit);
        synchronized (this) {
            if (treeCaches.containsKey(path)) {
                treeCaches.get(path).close();
                treeCaches.remove(path);
            }
        }
    }


}
