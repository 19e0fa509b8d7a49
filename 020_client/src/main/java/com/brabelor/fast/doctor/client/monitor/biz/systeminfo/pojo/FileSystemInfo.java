/*
 * Takes a one-time snapshot of an OSHI file store. It keeps the name, description, type and mount
 * point, plus free, total and used bytes with text forms and the free share. Used space is derived
 * as total minus usable space, so it is not read from the store. The no-argument constructor
 * leaves every field at its default.
 */
package com.brabelor.fast.doctor.client.monitor.biz.systeminfo.pojo;

import oshi.software.os.OSFileStore;
import oshi.util.FormatUtil;

public class FileSystemInfo {
    private String name;
    private String describer;
    private String type;
    private long free;
    private String freeInfo;
    private String mountPoint;
    private long size;
    private String sizeInfo;
    private long used;
    private String usedInfo;
    private double freePercent;
    private String freePercentInfo;

    /**
     * Leaves strings null and numbers 0, and freePercentInfo stays null rather than "0.00%".
     */
    public FileSystemInfo() {

    }

    public FileSystemInfo(OSFileStore fs) {
        name = fs.getName();
        describer = fs.getDescription();
        type = fs.getType();

        // Free is the store's usable space, so used below counts everything not usable, not only
        // occupied bytes.
        free = fs.getUsableSpace();
        freeInfo = FormatUtil.formatBytes(free);

        size = fs.getTotalSpace();
        sizeInfo = FormatUtil.formatBytes(size);

        used = size - free;
        usedInfo = FormatUtil.formatBytes(used);

        // 25 GB free of 100 GB gives 0.25, shown as "25.00%". A total of 0 gives NaN and the text
        // "NaN%".
        freePercent = free / (double) size;
        freePercentInfo = String.format("%.2f", freePercent * 100) + "%";
        mountPoint = fs.getMount();
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the long field widened to double.
     */
    public double getFree() {
        return free;
    }

    public String getFreeInfo() {
        return freeInfo;
    }

    public String getMountPoint() {
        return mountPoint;
    }

    public long getSize() {
        return size;
    }

    public String getSizeInfo() {
        return sizeInfo;
    }

    public long getUsed() {
        return used;
    }

    public String getUsedInfo() {
        return usedInfo;
    }

    public String getDescriber() {
        return describer;
    }

    public String getType() {
        return type;
    }

    public double getFreePercent() {
        return freePercent;
    }

    public String getFreePercentInfo() {
        return freePercentInfo;
    }
}
