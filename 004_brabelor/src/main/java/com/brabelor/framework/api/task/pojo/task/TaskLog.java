/*
 * Records one log entry for a task run: port code, item name, trade date, message text, detail and
 * result, start and end times, user, an identifier code, a plan code, the executing operator's
 * code and an update date. Dates use java.util.Date, while start and end times are kept as text.
 */
package com.brabelor.framework.api.task.pojo.task;

import java.util.Date;
import com.brabelor.framework.api.common.co.BasePojo;

public class TaskLog extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_Port_Code;
	private String C_Item_Name;
	/**
	 * The Date objects are stored by reference, so a caller that changes a Date after setting it
	 * also changes this entry.
	 */
	private Date D_Trade;
	private String C_Mes_Text;
	private Date D_Update;
	/**
	 * Start and end are free strings; no format is enforced here, so an end earlier than its start
	 * is not caught.
	 */
	private String C_Start_Time;
	private String C_End_Time;
	private String C_User_Code;
	private String C_Mes_Detail;
	private String C_Mes_Result;
	private String C_Idf_Code;
	private String C_PLAN_CODE;
	private String ExeOperCode;


	public String getC_Port_Code() {
		return C_Port_Code;
	}

	public void setC_Port_Code(String C_Port_Code) {
		this.C_Port_Code = C_Port_Code;
	}

	public String getC_Item_Name() {
		return C_Item_Name;
	}

	public void setC_Item_Name(String C_Item_Name) {
		this.C_Item_Name = C_Item_Name;
	}

	public Date getD_Trade() {
		return D_Trade;
	}

	public String getC_Mes_Text() {
		return C_Mes_Text;
	}

	public void setC_Mes_Text(String C_Mes_Text) {
		this.C_Mes_Text = C_Mes_Text;
	}

	public Date getD_Update() {
		return D_Update;
	}

	public String getC_Start_Time() {
		return C_Start_Time;
	}

	public String getC_User_Code() {
		return C_User_Code;
	}

	public String getC_Mes_Detail() {
		return C_Mes_Detail;
	}

	public void setC_Mes_Detail(String C_Mes_Detail) {
		this.C_Mes_Detail = C_Mes_Detail;
	}

	public String getC_Mes_Result() {
		return C_Mes_Result;
	}

	public void setC_Mes_Result(String C_Mes_Result) {
		this.C_Mes_Result = C_Mes_Result;
	}

	public void setC_User_Code(String C_User_Code) {
		this.C_User_Code = C_User_Code;
	}

	/**
	 * C_Idf_Code and ExeOperCode have setters but no getters in this class.
	 */
	public void setC_Idf_Code(String C_Idf_Code) {
		this.C_Idf_Code = C_Idf_Code;
	}

	public void setC_PLAN_CODE(String C_PLAN_CODE) {
		this.C_PLAN_CODE = C_PLAN_CODE;
	}

	public void setC_Start_Time(String C_Start_Time) {
		this.C_Start_Time = C_Start_Time;
	}

	public String getC_PLAN_CODE() {
		return C_PLAN_CODE;
	}

	public void setExeOperCode(String ExeOperCode) {
		this.ExeOperCode = ExeOperCode;
	}

	public String getC_End_Time() {
		return C_End_Time;
	}

	public void setC_End_Time(String C_End_Time) {
		this.C_End_Time = C_End_Time;
	}

	public void setD_Trade(Date D_Trade) {
		this.D_Trade = D_Trade;
	}

	public void setD_Update(Date D_Update) {
		this.D_Update = D_Update;
	}
}
