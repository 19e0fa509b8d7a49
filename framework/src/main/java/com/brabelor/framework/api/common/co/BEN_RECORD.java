package com.brabelor.framework.api.common.co;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A business operation's log record: who, what, when, its detail lines and its result. */
public class BEN_RECORD extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_User_Code;
	private String c_Fun_Code;
	private String c_Idf_Code;
	private String c_Item_Code;
	private String c_Item_Name;
	private String c_Start_Time;
	private String c_End_Time;
	private String c_Result;
	private StringBuilder c_Mes_Detail = new StringBuilder();

	public BEN_RECORD(String userCode) {
		this.c_User_Code = userCode;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public void init(String itemCode, String itemName, Date date) {
		this.c_Item_Code = itemCode;
		this.c_Item_Name = itemName;
		this.c_Start_Time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/** Starts the record with no message. */
	public void BeginLog() {
		BeginLog("");
	}

	public void BeginLog(String mes) {
		c_Result = "RUNNING";
		appendDetailMes(mes);
	}

	public void appendDetailMes(String mes) {
		c_Mes_Detail.append(mes).append("\n");
	}

	/** A detail line shown as an error. */
	public void appendDetailMes_Red(String mes) {
		c_Mes_Detail.append("<font color='red'>").append(mes).append("</font>\n");
	}

	private void end(String result, String mes) {
		c_Result = result;
		c_End_Time = now();
		appendDetailMes(mes);
	}

	public void EndLog_Success(String mes) {
		end("SUCCESS", mes);
	}

	public void EndLog_Fail(String mes) {
		end("FAIL", mes);
	}

	public void EndLog_Warn(String mes) {
		end("WARN", mes);
	}

	public String getC_User_Code() {
		return c_User_Code;
	}

	public String getC_Fun_Code() {
		return c_Fun_Code;
	}

	public void setC_Fun_Code(String c_Fun_Code) {
		this.c_Fun_Code = c_Fun_Code;
	}

	public String getC_Idf_Code() {
		return c_Idf_Code;
	}

	public void setC_Idf_Code(String c_Idf_Code) {
		this.c_Idf_Code = c_Idf_Code;
	}

	public String getC_Item_Code() {
		return c_Item_Code;
	}

	public String getC_Item_Name() {
		return c_Item_Name;
	}

	public String getC_Start_Time() {
		return c_Start_Time;
	}

	public String getC_End_Time() {
		return c_End_Time;
	}

	public String getC_Result() {
		return c_Result;
	}

	public String getC_Mes_Detail() {
		return c_Mes_Detail.toString();
	}

	public void setC_Mes_Detail(String mes) {
		c_Mes_Detail = new StringBuilder(mes == null ? "" : mes);
	}

	public void setC_User_Code(String c_User_Code) {
		this.c_User_Code = c_User_Code;
	}

	/** An empty record (read from JSON; 001 builds records so). */
	public BEN_RECORD() {
	}
}
