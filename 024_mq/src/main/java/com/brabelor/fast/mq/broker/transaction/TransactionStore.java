package com.brabelor.fast.mq.broker.transaction;

import java.util.List;

/**
 * 事务消息持久化存储的接口，实现类完成接口功能即可达成持久化目的
 */
public interface TransactionStore {

    /**
     * 打开存储
     *
     * @return 是否打开成功
     */
    boolean open();

    /**
     * 关闭存储
     */
    void close();

    /**
     * 存入事务消息记录
     *
     * @param trs 事务消息记录列表
     * @return 是否成功
     */
    boolean put(final List<TransactionRecord> trs);

    /**
     * 删除事务消息记录
     *
     * @param pks 待删除的事务消息记录偏移量列表
     */
    void remove(final List<Long> pks);

    /**
     * 遍历指定的事务消息记录
     *
     * @param pk    指定的事务消息记录偏移量
     * @param count 遍历多少条
     * @return 事务消息记录列表
     */
    List<TransactionRecord> traverse(final long pk, final int count);

    /**
     * 事务消息总记录数
     *
     * @return 事务消息总记录数
     */
    public long totalRecords();

    /**
     * 最小的事务消息记录偏移量
     *
     * @return 最小的事务消息记录偏移量
     */
    public long minPK();

    /**
     * 最大的事务消息记录偏移量
     *
     * @return 最大的事务消息记录偏移量
     */
    public long maxPK();
}
