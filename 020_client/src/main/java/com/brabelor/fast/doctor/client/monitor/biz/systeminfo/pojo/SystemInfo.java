/*
 * Snapshot of host and JVM state taken once, when the object is built. The two-argument
 * constructor reads the OS, CPU, memory, load, process and thread counts, disks, file stores and
 * network interfaces from the OSHI objects it is given. It then reads heap and non-heap usage from
 * the platform MemoryMXBean. Nothing is refreshed afterwards, so a new reading needs a new
 * instance. Raw numbers sit beside text copies (byte sizes via FormatUtil, loads as two-decimal
 * percentages). The no-argument constructor leaves every field at its default for the setters to
 * fill, and toString hands the object to JsonUtil.
 */
package com.brabelor.fast.doctor.client.monitor.biz.systeminfo.pojo;

import com.brabelor.framework.api.util.JsonUtil;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oshi.hardware.HWDiskStore;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.hardware.NetworkIF;
import oshi.software.os.OSFileStore;
import oshi.software.os.OSProcess;
import oshi.software.os.OperatingSystem;
import oshi.util.FormatUtil;

/**
 * 
 * 系统信息
 */
public class SystemInfo {

    /** 操作系统 */
    private String osName;

    /** 制造商 */
    private String manufacturer;

    /** cpu型号 */
    private String cpuInfo;

    /** 系统cpu物理数量 */
    private int cpuPhysicalCount;

    /** 系统cpu逻辑数量 */
    private int cpuLogicalCount;

    /** 系统总内存 */
    private long memoryTotal;

    /** 系统总内存描述 */
    private String memoryTotalDesc;

    /** 系统可用内存 */
    private long memoryFree;

    /** 系统可用内存描述 */
    private String memoryFreeDesc;

    /** 系统cpu使用率 */
    private double cpuUse;

    /** 系统cpu使用率 */
    private String cpuUseInfo;

    /** jvm 使用率 */
    private double cpuUseJvm;

    /** jvm 使用率 */
    private String cpuUseJvmInfo;

    /** 进程计数 */
    private int processCount;

    /** 线程计数 */
    private int threadCount;

    /**
     * One DiskInfo per HWDiskStore, or null rather than an empty list when OSHI gives a null disk
     * array; fileSystems and networks follow the same rule.
     */
    private List<DiskInfo> disk;

    /**
     * One FileSystemInfo per OSFileStore of the operating system's file system.
     */
    private List<FileSystemInfo> fileSystems;

    /**
     * One NetWorkInfo per network interface reported by the hardware layer.
     */
    private List<NetWorkInfo> networks;

    /**
     * Heap figures in bytes, copied from MemoryUsage; init and max are -1 when the JVM leaves them
     * undefined.
     */
    private long jvmHeapInit;
    private long jvmHeapUsed;
    private long jvmHeapCommitted;
    private long jvmHeapMax;

    /**
     * Non-heap figures, with the same units and the same -1 rule as the heap fields.
     */
    private long jvmNonHeapInit;
    private long jvmNonHeapUsed;
    private long jvmNonHeapCommitted;
    private long jvmNonHeapMax;

    /**
     * 构造函数
     */
    public SystemInfo() {
    }

    /**
     * Reads all values in one pass, in the order written; the bare nested blocks only group the
     * CPU, memory and load steps. os and hardware must be non-null, since both are dereferenced at
     * once.
     */
    public SystemInfo(OperatingSystem os, HardwareAbstractionLayer hardware) {
        this.osName = os.toString();

        manufacturer = hardware.getComputerSystem().getManufacturer();

        {
            cpuInfo = hardware.getProcessor().toString();

            cpuPhysicalCount = hardware.getProcessor().getPhysicalProcessorCount();
            cpuLogicalCount = hardware.getProcessor().getLogicalProcessorCount();
        }

        {
            memoryTotal = hardware.getMemory().getTotal();
            // The raw byte count is kept, and formatBytes adds a readable copy with a unit.
            memoryTotalDesc = FormatUtil.formatBytes(memoryTotal);

            memoryFree = hardware.getMemory().getAvailable();
            memoryFreeDesc = FormatUtil.formatBytes(memoryFree);
        }

        {
            cpuUse = hardware.getProcessor().getSystemCpuLoad();
            // The load is a fraction, so 0.1234 becomes "12.34%"; String.format uses the default
            // locale, so the decimal mark may be a comma.
            cpuUseInfo = String.format("%.2f", cpuUse * 100) + "%";

            // The JVM rate is an average over the whole life of the process, not a current
            // reading; see getJvmCpuRate.
            cpuUseJvm = getJvmCpuRate(os);
            cpuUseJvmInfo = String.format("%.2f", cpuUseJvm * 100) + "%";
        }

        processCount = os.getProcessCount();
        threadCount = os.getThreadCount();

        HWDiskStore[] disks = hardware.getDiskStores();
        // A null array leaves the field null; otherwise each element is wrapped in its own
        // DiskInfo, in array order.
        if (null != disks) {
            disk = new ArrayList<>();

            for (HWDiskStore diskInfo : disks) {
                disk.add(new DiskInfo(diskInfo));
            }
        }

        OSFileStore[] fileSystem = os.getFileSystem().getFileStores();
        if (null != fileSystem) {
            fileSystems = new ArrayList<>();

            for (OSFileStore fs : fileSystem) {
                fileSystems.add(new FileSystemInfo(fs));
            }
        }

        NetworkIF[] nws = hardware.getNetworkIFs();
        if (null != nws) {
            networks = new ArrayList<>();

            for (NetworkIF nw : nws) {
                networks.add(new NetWorkInfo(nw));
            }
        }

        // JVM memory is read last, from the MemoryMXBean rather than from OSHI.
        readJvmMem();
    }

    public String getOsName() {
        return osName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getCpuInfo() {
        return cpuInfo;
    }

    public int getCpuPhysicalCount() {
        return cpuPhysicalCount;
    }

    public int getCpuLogicalCount() {
        return cpuLogicalCount;
    }

    public long getMemoryTotal() {
        return memoryTotal;
    }

    public String getMemoryTotalDesc() {
        return memoryTotalDesc;
    }

    public long getMemoryFree() {
        return memoryFree;
    }

    public String getMemoryFreeDesc() {
        return memoryFreeDesc;
    }

    public double getCpuUse() {
        return cpuUse;
    }

    public double getCpuUseJvm() {
        return cpuUseJvm;
    }

    public int getProcessCount() {
        return processCount;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public List<DiskInfo> getDisk() {
        return disk;
    }

    public List<FileSystemInfo> getFileSystems() {
        return fileSystems;
    }

    public List<NetWorkInfo> getNetworks() {
        return networks;
    }

    public String getCpuUseInfo() {
        return cpuUseInfo;
    }

    public String getCpuUseJvmInfo() {
        return cpuUseJvmInfo;
    }

    public long getJvmHeapInit() {
        return jvmHeapInit;
    }

    public long getJvmHeapUsed() {
        return jvmHeapUsed;
    }

    public long getJvmHeapCommitted() {
        return jvmHeapCommitted;
    }

    public long getJvmHeapMax() {
        return jvmHeapMax;
    }

    public long getJvmNonHeapInit() {
        return jvmNonHeapInit;
    }

    public long getJvmNonHeapUsed() {
        return jvmNonHeapUsed;
    }

    public long getJvmNonHeapCommitted() {
        return jvmNonHeapCommitted;
    }

    public long getJvmNonHeapMax() {
        return jvmNonHeapMax;
    }

    /**
     * Finds this JVM among the up to 100 processes OSHI returns sorted by CPU, and divides its
     * kernel plus user time by its uptime. Example: 2000 ms kernel plus 8000 ms user over 20000 ms
     * uptime gives 0.5, shown as "50.00%". On several cores the result can pass 1. It returns 0
     * when this process is not in that list.
     */
    private double getJvmCpuRate(OperatingSystem os) {
        RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();

        // The process id is the part of the runtime name before '@'; a non-numeric prefix throws
        // NumberFormatException out of the constructor.
        int currentProcessId = Integer.valueOf(runtimeMXBean.getName().split("@")[0]);
        List<OSProcess> procs = Arrays.asList(os.getProcesses(100, OperatingSystem.ProcessSort.CPU));
        // The i < 100 bound repeats the limit already passed to getProcesses.
        for (int i = 0; i < procs.size() && i < 100; i++) {
            OSProcess p = procs.get(i);

            if (p.getProcessID() == currentProcessId) {
                // The 1.0F factor makes the division floating-point, so a ratio under 1 is not cut
                // to 0 as it would be in long division.
                return (p.getKernelTime() + p.getUserTime()) * 1.0F / p.getUpTime();
            }
        }

        return 0;
    }

    /**
     * Heap and non-heap usage are two separate calls, so their figures may come from slightly
     * different moments.
     */
    private void readJvmMem() {
        MemoryUsage heapMemoryUsage = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
        jvmHeapInit = heapMemoryUsage.getInit();
        jvmHeapUsed = heapMemoryUsage.getUsed();
        jvmHeapCommitted = heapMemoryUsage.getCommitted();
        jvmHeapMax = heapMemoryUsage.getMax();

        MemoryUsage nonHeapMemoryUsage = ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage();
        jvmNonHeapInit = nonHeapMemoryUsage.getInit();
        jvmNonHeapUsed = nonHeapMemoryUsage.getUsed();
        jvmNonHeapCommitted = nonHeapMemoryUsage.getCommitted();
        jvmNonHeapMax = nonHeapMemoryUsage.getMax();
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setCpuInfo(String cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public void setCpuPhysicalCount(int cpuPhysicalCount) {
        this.cpuPhysicalCount = cpuPhysicalCount;
    }

    public void setCpuLogicalCount(int cpuLogicalCount) {
        this.cpuLogicalCount = cpuLogicalCount;
    }

    public void setMemoryTotal(long memoryTotal) {
        this.memoryTotal = memoryTotal;
    }

    public void setMemoryTotalDesc(String memoryTotalDesc) {
        this.memoryTotalDesc = memoryTotalDesc;
    }

    public void setMemoryFree(long memoryFree) {
        this.memoryFree = memoryFree;
    }

    public void setMemoryFreeDesc(String memoryFreeDesc) {
        this.memoryFreeDesc = memoryFreeDesc;
    }

    public void setCpuUse(double cpuUse) {
        this.cpuUse = cpuUse;
    }

    public void setCpuUseInfo(String cpuUseInfo) {
        this.cpuUseInfo = cpuUseInfo;
    }

    public void setCpuUseJvm(double cpuUseJvm) {
        this.cpuUseJvm = cpuUseJvm;
    }

    public void setCpuUseJvmInfo(String cpuUseJvmInfo) {
        this.cpuUseJvmInfo = cpuUseJvmInfo;
    }

    public void setProcessCount(int processCount) {
        this.processCount = processCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setDisk(List<DiskInfo> disk) {
        this.disk = disk;
    }

    public void setFileSystems(List<FileSystemInfo> fileSystems) {
        this.fileSystems = fileSystems;
    }

    public void setNetworks(List<NetWorkInfo> networks) {
        this.networks = networks;
    }

    public void setJvmHeapInit(long jvmHeapInit) {
        this.jvmHeapInit = jvmHeapInit;
    }

    public void setJvmHeapUsed(long jvmHeapUsed) {
        this.jvmHeapUsed = jvmHeapUsed;
    }

    public void setJvmHeapCommitted(long jvmHeapCommitted) {
        this.jvmHeapCommitted = jvmHeapCommitted;
    }

    public void setJvmHeapMax(long jvmHeapMax) {
        this.jvmHeapMax = jvmHeapMax;
    }

    public void setJvmNonHeapInit(long jvmNonHeapInit) {
        this.jvmNonHeapInit = jvmNonHeapInit;
    }

    public void setJvmNonHeapUsed(long jvmNonHeapUsed) {
        this.jvmNonHeapUsed = jvmNonHeapUsed;
    }

    public void setJvmNonHeapCommitted(long jvmNonHeapCommitted) {
        this.jvmNonHeapCommitted = jvmNonHeapCommitted;
    }

    public void setJvmNonHeapMax(long jvmNonHeapMax) {
        this.jvmNonHeapMax = jvmNonHeapMax;
    }

    @Override
    public String toString() {
        return JsonUtil.toString(this);
    }
}
