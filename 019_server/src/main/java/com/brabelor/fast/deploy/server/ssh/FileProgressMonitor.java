/*
 * Logs the progress of one JSch SFTP transfer. JSch calls init once with the direction, the paths
 * and the expected size, then count for each chunk moved, then end. Each log line is tagged with a
 * random id that groups the lines of one transfer, and the getters expose the running totals and
 * times.
 */
package com.brabelor.fast.deploy.server.ssh;

import com.jcraft.jsch.SftpProgressMonitor;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

/**
 * 进度监控器
 */
class FileProgressMonitor implements SftpProgressMonitor {
    // 当前已传输
    private long transfered;
    private String id;
    private long beginTime;
    private long endTime;

    private Logger logger = LogManager.getLogger(FileProgressMonitor.class);
    private String op;
    private long max;

    /**
     * Constructor.
     */
    public FileProgressMonitor() {
    }

    @Override
    public boolean count(long count) {
        transfered += count;
        // Percent is the transferred fraction rounded to four places and then scaled, so 512 of
        // 2048 bytes gives 0.25, logged as 25.0.
        logger.info("{},当前已{}大小为：: " + this.transfered + " bytes,{}%", this.id, op, new BigDecimal((double) this.transfered / (double) max).setScale(4, RoundingMode.HALF_UP).doubleValue() * 100);
        // Returning true tells JSch to keep going, while false would cancel the transfer.
        return true;
    }

    @Override
    public void end() {
        this.endTime = System.currentTimeMillis();
        logger.info("{},文件{}完成，耗时：{}", this.id, this.op, this.endTime - this.beginTime);
    }

    @Override
    public void init(int op, String src, String dest, long max) {
        this.id = UUID.randomUUID().toString();
        this.max = max;
        this.op = op == SftpProgressMonitor.PUT ? "upload" : "download";
        this.beginTime = System.currentTimeMillis();
        logger.info("{},开始传输文件，src:{},dest:{},op:{},max:{}", this.id, src, dest, this.op, max);
    }

    public long getTransfered() {
        return transfered;
    }

    public String getId() {
        return id;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public Logger getLogger() {
        return logger;
    }
}
