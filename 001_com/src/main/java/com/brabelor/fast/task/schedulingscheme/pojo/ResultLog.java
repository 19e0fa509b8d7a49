/*
 * Models one execution log entry as a tree node whose children sit in subResultLog, so logs can
 * nest to any depth. Besides port, trade date, plan, function and item identifiers, each entry
 * carries message text, result, detail, next node and extra info, plus start and end times, all as
 * strings. ResultLogComparator orders entries by their message text.
 */
package com.brabelor.fast.task.schedulingscheme.pojo;

import java.util.List;

public class ResultLog {
	/**
	 * Null until set, so code that walks the tree has to test for null before recursing into
	 * children.
	 */
	private List<ResultLog> subResultLog;

	public List<ResultLog> getSubResultLog() {
		return subResultLog;
	}

	public void setSubResultLog(List<ResultLog> resultLogChildren) {
		subResultLog = resultLogChildren;
	}

	/**
	 * Most text fields start as empty strings, but d_Trade, c_Plan_Code, c_Fun_Code, c_Fun_Name,
	 * d_End, d_Start and c_Extra_Info start null.
	 */
	private String c_Port_Code = "";
	private String d_Trade;
	private String c_Plan_Code;
	private String c_Fun_Code;
	private String c_Fun_Name;
	private String c_Item_Code = "";
	private String c_Item_Name = "";
	/**
	 * Defaults to an empty string, for which ResultLogComparator returns 0, so an entry that is
	 * never given a text compares equal to every other entry.
	 */
	private String c_Mes_Text = "";
	private String c_Mes_Result = "";
	private String c_User_Code = "";
	private String d_End;
	private String d_Start;
	private String c_Mes_Detail = "";
	private String c_Extra_Info;

	public String getC_Extra_Info() {
		return c_Extra_Info;
	}

	public void setC_Extra_Info(String c_Extra_Info) {
		this.c_Extra_Info = c_Extra_Info;
	}

	private String c_Mes_NextNode = "";

	public String getC_Mes_Result() {
		return c_Mes_Result;
	}

	public void setC_Mes_Result(String c_Mes_Result) {
		this.c_Mes_Result = c_Mes_Result;
	}
	
	public String getC_Port_Code() {
		return c_Port_Code;
	}

	public void setC_Port_Code(String c_Port_Code) {
		this.c_Port_Code = c_Port_Code;
	}

	public String getD_Trade() {
		return d_Trade;
	}

	public void setD_Trade(String d_Trade) {
		this.d_Trade = d_Trade;
	}

	public String getC_Fun_Code() {
		return c_Fun_Code;
	}

	public void setC_Fun_Code(String c_Fun_Code) {
		this.c_Fun_Code = c_Fun_Code;
	}

	public String getC_Fun_Name() {
		return c_Fun_Name;
	}

	public void setC_Fun_Name(String c_Fun_Name) {
		this.c_Fun_Name = c_Fun_Name;
	}

	public String getC_Item_Code() {
		return c_Item_Code;
	}

	public void setC_Item_Code(String c_Item_Code) {
		this.c_Item_Code = c_Item_Code;
	}

	public String getC_Item_Name() {
		return c_Item_Name;
	}

	public void setC_Item_Name(String c_Item_Name) {
		this.c_Item_Name = c_Item_Name;
	}

	public String getC_Mes_Text() {
		return c_Mes_Text;
	}

	public void setC_Mes_Text(String c_Mes_Text) {
		this.c_Mes_Text = c_Mes_Text;
	}

	public String getC_User_Code() {
		return c_User_Code;
	}

	public void setC_User_Code(String c_User_Code) {
		this.c_User_Code = c_User_Code;
	}

	public String getC_Plan_Code() {
		return c_Plan_Code;
	}

	public void setC_Plan_Code(String c_Plan_Code) {
		this.c_Plan_Code = c_Plan_Code;
	}

	public String getD_End() {
		return d_End;
	}

	public void setD_End(String d_End) {
		this.d_End = d_End;
	}

	public String getD_Start() {
		return d_Start;
	}

	public void setD_Start(String d_Start) {
		this.d_Start = d_Start;
	}

	public String getC_Mes_Detail() {
		return c_Mes_Detail;
	}

	public void setC_Mes_Detail(String c_Mes_Detail) {
		this.c_Mes_Detail = c_Mes_Detail;
	}

	public String getC_Mes_NextNode() {
		return c_Mes_NextNode;
	}

	public void setC_Mes_NextNode(String c_Mes_NextNode) {
		this.c_Mes_NextNode = c_Mes_NextNode;
	}
}
