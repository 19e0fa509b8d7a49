/*
 * Takes a one-time snapshot of an OSHI disk store. It keeps the raw read and write counts and byte
 * totals. It derives per-second rates by dividing them by the transfer time in seconds and keeps
 * two-decimal text forms of those rates. It also keeps the size and one entry per partition. Every
 * field is set in the constructor and exposed only through getters.
 */
package com.brabelor.fast.doctor.client.monitor.biz.systeminfo.pojo;

import java.util.ArrayList;
import java.util.List;

import oshi.hardware.HWDiskStore;
import oshi.hardware.HWPartition;
import oshi.util.FormatUtil;

public class DiskInfo {
    private long reads;
    private long writes;
    private long readBytes;
    private long writeBytes;
    private double readsPerSecond;
    private String readsPerSecondInfo;
    private double readBytesPerSecond;
    private String readBytesPerSecondInfo;
    private double writesPerSecond;
    private String writesPerSecondInfo;
    private double writeBytesPerSecond;
    private String writeBytesPerSecondInfo;
    private long size;
    private String sizeInfo;
    /**
     * Milliseconds, as the constructor divides it by 1000 to get seconds.
     */
    private long transferTime;
    /**
     * Null when the disk store reports no partition array, and an empty list when the array is
     * empty.
     */
    private List<PartitionInfo> partitions;

    public DiskInfo(HWDiskStore diskStore) {
        transferTime = diskStore.getTransferTime();
        // A float division: 2500 ms gives 2.5 s. A time of 0 makes every rate below Infinity, or
        // NaN when the count is also 0, without throwing.
        double transferSecond = transferTime / 1000f;
        reads = diskStore.getReads();
        writes = diskStore.getWrites();
        // For example, 500 reads over 2.5 s gives 200.0, shown as "200.00次/秒". %.2f follows the
        // default locale, so the decimal mark can differ.
        readsPerSecond = reads / transferSecond;
        readsPerSecondInfo = String.format("%.2f", readsPerSecond) + "次/秒";
        writesPerSecond = writes / transferSecond;
        writesPerSecondInfo = String.format("%.2f", writesPerSecond) + "次/秒";
        readBytes = diskStore.getReadBytes();
        writeBytes = diskStore.getWriteBytes();
        size = diskStore.getSize();
        // The size text uses OSHI's FormatUtil.formatBytes, and each partition's size text uses it
        // too.
        sizeInfo = FormatUtil.formatBytes(size);
        readBytesPerSecond = readBytes / transferSecond;
        // The byte rate is divided by 1024 for the text form only. 5120000 bytes over 2.5 s is
        // 2048000 B/s, shown as "2000.00KB/秒", while readBytesPerSecond stays in bytes.
        readBytesPerSecondInfo = String.format("%.2f", readBytesPerSecond / 1024) + "KB/秒";
        writeBytesPerSecond = writeBytes / transferSecond;
        writeBytesPerSecondInfo = String.format("%.2f", writeBytesPerSecond / 1024) + "KB/秒";
        HWPartition[] partitions = diskStore.getPartitions();
        if (null != partitions) {
            this.partitions = new ArrayList<>();
            for (HWPartition partition : partitions) {
                PartitionInfo myInfo = new PartitionInfo();
                myInfo.size = partition.getSize();
                myInfo.sizeInfo = FormatUtil.formatBytes(myInfo.size);
                myInfo.mountPoint = partition.getMountPoint();
                this.partitions.add(myInfo);
            }
        }
    }

    /**
     * The DiskInfo constructor fills these package-private fields directly; outside code reads
     * them only through the getters.
     */
    static class PartitionInfo {
        long size;
        String sizeInfo;
        String mountPoint;

        public long getSize() {
            return size;
        }

        public String getSizeInfo() {
            return sizeInfo;
        }

        public String getMountPoint() {
            return mountPoint;
        }
    }

    public long getReads() {
        return reads;
    }

    public long getWrites() {
        return writes;
    }

    public double getReadsPerSecond() {
        return readsPerSecond;
    }

    public String getReadsPerSecondInfo() {
        return readsPerSecondInfo;
    }

    public double getWritesPerSecond() {
        return writesPerSecond;
    }

    public String getWritesPerSecondInfo() {
        return writesPerSecondInfo;
    }

    public long getSize() {
        return size;
    }

    public String getSizeInfo() {
        return sizeInfo;
    }

    public long getTransferTime() {
        return transferTime;
    }

    public List<PartitionInfo> getPartitions() {
        return partitions;
    }

    public long getReadBytes() {
        return readBytes;
    }

    public long getWriteBytes() {
        return writeBytes;
    }

    public double getReadBytesPerSecond() {
        return readBytesPerSecond;
    }

    public String getReadBytesPerSecondInfo() {
        return readBytesPerSecondInfo;
    }

    public double getWriteBytesPerSecond() {
        return writeBytesPerSecond;
    }

    public String getWriteBytesPerSecondInfo() {
        return writeBytesPerSecondInfo;
    }
}
