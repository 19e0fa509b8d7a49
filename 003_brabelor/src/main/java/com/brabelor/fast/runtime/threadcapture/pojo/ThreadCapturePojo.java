package com.brabelor.fast.runtime.threadcapture.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;

/**
 * Instances sort in ascending order of priority, so a lower value comes first in a sorted
 * collection.
 */
public class ThreadCapturePojo extends BasePojo implements Comparable<ThreadCapturePojo>{

	/**
	 * The serial version is fixed so serialized forms stay readable while fields change in
	 * compatible ways.
	 */
	private static final long serialVersionUID = 5696928423517267415L;
	/**
	 * Every new instance starts with audit state 1; callers that need another state must set it
	 * explicitly.
	 */
	private int auditState = 1;
	/**
	 * 执行顺序
	 */
	private Integer priority;
	
	/**
	 * 服务器IP:端口
	 */
	private String c_Server_IP_PORT="";
	/**
	 * 服务器IP
	 */
	private String  c_Server_IP="";
	/**
	 * 端口
	 */
	private int n_Server_Port;
	/**
	 * 生成方式
	 */
	private int n_Generate_Type;
	/**
	 * 生成方式
	 */
	private String c_Generate_Type;
	/**
	 * 开始时间
	 */
	private Date d_Begin_Time;
	/**
	 * 结束时间
	 */
	private Date d_End_Time;
	/**
	 * 生成间隔
	 */
	private int n_Generate_Gap;
	/**
	 * 生成间隔单位
	 */
	private int n_Generate_Gap_Unit;
	/**
	 * 捕获文件名
	 */
	private String c_Capture_File_Name;
	/**
	 * 压缩包文件名
	 */
	private String c_Zip_File_Name;
	/**
	 * cpu占用率
	 */
	private int n_Cpu_Occupy;
	/**
	 * 可用内存占用率
	 */
	private int n_Rom_Occupy;
	/**
	 * 是否重置配置信息
	 */
	private int n_Reset_Config;

	public Integer getPriority() {
		return priority;
	}

	/**
	 * Priority may be left null, but every object that is compared or sorted must have one set.
	 */
	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	@Override
	public int compareTo(ThreadCapturePojo pojo) {
		// Throws NullPointerException when either priority is null. Equal priorities compare as 0,
		// so their relative order is left to the sorting algorithm.
		return this.priority.compareTo(pojo.getPriority());
	}
	
	/**
	 * 服务器IP
	 * @return String
	 * c_Server_IP
	 */
	public String getC_Server_IP() {
		return c_Server_IP;
	}

	/**
	 * 服务器IP
	 * set c_Server_IP
	 * @param c_Server_IP 
	 */
	public void setC_Server_IP(String c_Server_IP) {
		this.c_Server_IP = c_Server_IP;
	}

	/**
	 * 端口
	 * @return int
	 * n_Server_Port
	 */
	public int getN_Server_Port() {
		return n_Server_Port;
	}

	/**
	 * 端口
	 * set n_Server_Port
	 * @param n_Server_Port 
	 */
	public void setN_Server_Port(int n_Server_Port) {
		this.n_Server_Port = n_Server_Port;
	}

	/**
	 * 生成方式
	 * @return int
	 * n_Generate_Type
	 */
	public int getN_Generate_Type() {
		return n_Generate_Type;
	}

	/**
	 * 生成方式
	 * set n_Generate_Type
	 * @param n_Generate_Type 
	 */
	public void setN_Generate_Type(int n_Generate_Type) {
		this.n_Generate_Type = n_Generate_Type;
	}

	/**
	 * 开始时间
	 * @return Date
	 * d_Begin_Time
	 */
	public Date getD_Begin_Time() {
		return d_Begin_Time;
	}

	/**
	 * 开始时间
	 * set d_Begin_Time
	 * @param d_Begin_Time 
	 */
	public void setD_Begin_Time(Date d_Begin_Time) {
		this.d_Begin_Time = d_Begin_Time;
	}

	/**
	 * 结束时间
	 * @return Date
	 * d_End_Time
	 */
	public Date getD_End_Time() {
		return d_End_Time;
	}

	/**
	 * 结束时间
	 * set d_End_Time
	 * @param d_End_Time 
	 */
	public void setD_End_Time(Date d_End_Time) {
		this.d_End_Time = d_End_Time;
	}

	/**
	 * 生成间隔
	 * @return int
	 * n_Generate_Gap
	 */
	public int getN_Generate_Gap() {
		return n_Generate_Gap;
	}

	/**
	 * 生成间隔
	 * set n_Generate_Gap
	 * @param n_Generate_Gap 
	 */
	public void setN_Generate_Gap(int n_Generate_Gap) {
		this.n_Generate_Gap = n_Generate_Gap;
	}

	/**
	 * 生成间隔单位
	 * @return int
	 * n_Generate_Gap_Unit
	 */
	public int getN_Generate_Gap_Unit() {
		return n_Generate_Gap_Unit;
	}

	/**
	 * 生成间隔单位
	 * set n_Generate_Gap_Unit
	 * @param n_Generate_Gap_Unit 
	 */
	public void setN_Generate_Gap_Unit(int n_Generate_Gap_Unit) {
		this.n_Generate_Gap_Unit = n_Generate_Gap_Unit;
	}

	/**
	 * 捕获文件名
	 * @return String
	 * c_Capture_File_Name
	 */
	public String getC_Capture_File_Name() {
		return c_Capture_File_Name;
	}

	/**
	 * 捕获文件名
	 * set c_Capture_File_Name
	 * @param c_Capture_File_Name 
	 */
	public void setC_Capture_File_Name(String c_Capture_File_Name) {
		this.c_Capture_File_Name = c_Capture_File_Name;
	}

	/**
	 * 压缩包文件名
	 * @return String
	 * c_Zip_File_Name
	 */
	public String getC_Zip_File_Name() {
		return c_Zip_File_Name;
	}

	/**
	 * 压缩包文件名
	 * set c_Zip_File_Name
	 * @param c_Zip_File_Name 
	 */
	public void setC_Zip_File_Name(String c_Zip_File_Name) {
		this.c_Zip_File_Name = c_Zip_File_Name;
	}

	/**
	 * Kept separately from c_Server_IP and n_Server_Port, and neither of those setters updates it,
	 * so callers must keep the three in step. It starts as an empty string, while the file-name
	 * fields start null.
	 */
	public String getC_Server_IP_PORT() {
		return c_Server_IP_PORT;
	}

	public void setC_Server_IP_PORT(String c_Server_IP_PORT) {
		this.c_Server_IP_PORT = c_Server_IP_PORT;
	}

	/**
	 * Independent of n_Generate_Type; neither setter updates the other, so both must be set when
	 * the generation type changes.
	 */
	public String getC_Generate_Type() {
		return c_Generate_Type;
	}

	public void setC_Generate_Type(String c_Generate_Type) {
		this.c_Generate_Type = c_Generate_Type;
	}

	public int getAuditState() {
		return auditState;
	}

	public void setAuditState(int auditState) {
		this.auditState = auditState;
	}

	public int getN_Rom_Occupy() {
		return n_Rom_Occupy;
	}

	public void setN_Rom_Occupy(int n_Rom_Occupy) {
		this.n_Rom_Occupy = n_Rom_Occupy;
	}

	public int getN_Cpu_Occupy() {
		return n_Cpu_Occupy;
	}

	public void setN_Cpu_Occupy(int n_Cpu_Occupy) {
		this.n_Cpu_Occupy = n_Cpu_Occupy;
	}

	public int getN_Reset_Config() {
		return n_Reset_Config;
	}

	public void setN_Reset_Config(int n_Reset_Config) {
		this.n_Reset_Config = n_Reset_Config;
	}

}
