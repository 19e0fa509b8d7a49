/*
 * Declares a single client contract covering node creation, reads, updates and deletion, child and
 * connection-state listeners, session details, and locks keyed by an AppLock mode and a lock path.
 * ChildListener and StateListener instances are added and removed through paired methods. Each
 * lock variant has a matching release method that takes the same mode and path.
 */
package com.brabelor.fast.servicecenter.support.remoting.zookeeper;

import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.StateListener;
import com.brabelor.framework.enums.AppLock;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *
 * 通用的Zookeeper操作接口
 *
 */
public interface ZookeeperClient {

  void create(String path, boolean ephemeral);

  void create(String path, String content, boolean ephemeral);

  void update(String path, String content);

  String getData(String path, String node);

  void delete(String path);

  List<String> getChildren(String path);

  List<String> addChildListener(String path, ChildListener listener);

  void removeChildListener(String path, ChildListener listener);

  void addStateListener(StateListener listener);

  void removeStateListener(StateListener listener);

  boolean isConnected();

  void close();

  boolean isExists(String node);

  void lock(AppLock lockMode, String lockPath) throws Exception ;

  boolean lock(AppLock lockMode, String lockPath, long wanTimeOut, TimeUnit waitUnit) throws Exception;

  void releaseLock(AppLock lockMode, String lockPath) throws Exception ;

  void lockWithOutReentrant(AppLock lockMode, String lockPath) throws Exception ;

  /**
   * Timed, non-reentrant counterpart of lockWithOutReentrant; it is paired with
   * releaseUnReentrantLock rather than releaseLock.
   */
  boolean lockWithOutReentrant(AppLock lockMode, String lockPath, long wanTimeOut, TimeUnit waitUnit) throws Exception ;

  void releaseUnReentrantLock(AppLock lockMode, String lockPath) throws Exception;

  String getSessionId();

  int getSessionTimeOut();

  void removeListener(String path);
}
