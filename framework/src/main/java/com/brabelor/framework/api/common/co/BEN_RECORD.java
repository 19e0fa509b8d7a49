/*
 * Builds one business operation's log record. init sets the item and start time, BeginLog marks it
 * running, the append methods add detail lines, and EndLog_Success, EndLog_Fail or EndLog_Warn set
 * the result, state and end time. getC_Mes_Detail joins the record's own lines with the text of
 * any added detail parents, and getC_Log_Detail and buildAttrToStr expose that text. The remaining
 * fields are plain properties for dispatch, task and report data.
 */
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
	/**
	 * Holds only the record's own lines. Parent text is added when getC_Mes_Detail is read, not
	 * stored here.
	 */
	private StringBuilder c_Mes_Detail = new StringBuilder();
	private String c_Dispatch_ID;
	private String c_TASK_NAME;
	/**
	 * A final list in insertion order. getDetailParents hands out this same list, so adding to it
	 * has the same effect as addDetailParent.
	 */
	private final java.util.List<com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TEXT> detailParents = new java.util.ArrayList<>();

	/**
	 * Sets only the user; times, result and detail stay empty until init and BeginLog.
	 */
	public BEN_RECORD(String userCode) {
		this.c_User_Code = userCode;
	}

	/**
	 * Creates a new formatter on every call, so no SimpleDateFormat instance is shared between
	 * calls or threads.
	 */
	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Starts the record of an item (a process, a script, a data set; also its name) of a port ("" for none) at date (now where null). */
	public void init(String portCode, String itemCode, Date date) {
		this.c_Port_Code = portCode;
		this.c_Item_Code = itemCode;
		// The item name starts equal to the code; setC_Item_Name can replace it.
		this.c_Item_Name = itemCode;
		// A null date means the current time. Either way the time is stored as text, for example
		// "2020-01-31 09:05:00".
		this.c_Start_Time = date == null ? now() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/** Starts the record with no message. */
	public void BeginLog() {
		// Appends an empty message, so the detail gains a bare newline.
		BeginLog("");
	}

	public void BeginLog(String mes) {
		// The result text becomes "RUNNING" while the state becomes Doing, until an EndLog method
		// replaces both.
		c_Result = "RUNNING";
		c_Doing_Type = DoingType.Doing;
		appendDetailMes(mes);
	}

	public void appendDetailMes(String mes) {
		// Every message ends with "\n", and a null message appends the text "null", as
		// StringBuilder does.
		c_Mes_Detail.append(mes).append("\n");
	}

	/** A detail line shown as an error. */
	public void appendDetailMes_Red(String mes) {
		// Wraps the message in a red font tag, so the detail text carries HTML markup for its
		// readers.
		c_Mes_Detail.append("<font color='red'>").append(mes).append("</font>\n");
	}

	/**
	 * Shared by the three EndLog methods. For example, BeginLog("start") then
	 * EndLog_Success("done") gives detail "start\ndone\n", result "Success" and an end time of
	 * now.
	 */
	private void end(String result, String mes) {
		c_Result = result;
		c_End_Time = now();
		appendDetailMes(mes);
	}

	public void EndLog_Success(String mes) {
		c_Doing_Type = DoingType.Success;
		end("Success", mes);
	}

	public void EndLog_Fail(String mes) {
		c_Doing_Type = DoingType.Fail;
		end("Fail", mes);
	}

	public void EndLog_Warn(String mes) {
		c_Doing_Type = DoingType.Warn;
		end("Warn", mes);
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

	public void setC_Item_Code(String c_Item_Code) {
		this.c_Item_Code = c_Item_Code;
	}

	public String getC_Dispatch_ID() {
		return c_Dispatch_ID;
	}

	public void setC_Dispatch_ID(String c_Dispatch_ID) {
		this.c_Dispatch_ID = c_Dispatch_ID;
	}

	/** A detail title whose child lines, added later too, are part of the detail text. */
	public void addDetailParent(com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TEXT parent) {
		detailParents.add(parent);
	}

	public void setC_Item_Name(String c_Item_Name) {
		this.c_Item_Name = c_Item_Name;
	}

	public String getC_TASK_NAME() {
		return c_TASK_NAME;
	}

	public void setC_TASK_NAME(String c_TASK_NAME) {
		this.c_TASK_NAME = c_TASK_NAME;
	}

	/** The start and end times as logged (yyyy-MM-dd HH:mm:ss). */
	public String getC_Start_Time_New() {
		return c_Start_Time;
	}

	public String getC_End_Time_New() {
		return c_End_Time;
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
		// Copies the own lines first, so reading the detail never changes the stored builder.
		StringBuilder sb = new StringBuilder(c_Mes_Detail);
		for (com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TEXT parent : detailParents) {
			// Each parent writes its text with an empty prefix, in the order the parents were
			// added, so a parent added or given children later shows up on the next read.
			parent.appendTo(sb, "");
		}
		return sb.toString();
	}

	public void setC_Mes_Detail(String mes) {
		// Replaces only the own lines, with null treated as empty; detail parents stay attached
		// and their text is still appended.
		c_Mes_Detail = new StringBuilder(mes == null ? "" : mes);
	}

	public void setC_User_Code(String c_User_Code) {
		this.c_User_Code = c_User_Code;
	}

	/** An empty record (read from JSON; 001 builds records so). */
	public BEN_RECORD() {
	}

	private String c_Task_Category;
	private String c_Port_Code;
	private String c_Plain_Content;
	private String c_Mes_Text;
	private Date d_Trade;
	private java.util.List<BEN_RECORD> levelChildren;

	public String getC_Task_Category() {
		return c_Task_Category;
	}

	public void setC_Task_Category(String c_Task_Category) {
		this.c_Task_Category = c_Task_Category;
	}

	public String getC_Port_Code() {
		return c_Port_Code;
	}

	public void setC_Port_Code(String c_Port_Code) {
		this.c_Port_Code = c_Port_Code;
	}

	public String getC_Plain_Content() {
		return c_Plain_Content;
	}

	public void setC_Plain_Content(String c_Plain_Content) {
		this.c_Plain_Content = c_Plain_Content;
	}

	public String getC_Mes_Text() {
		return c_Mes_Text;
	}

	public void setC_Mes_Text(String c_Mes_Text) {
		this.c_Mes_Text = c_Mes_Text;
	}

	public Date getD_Trade() {
		return d_Trade;
	}

	public void setD_Trade(Date d_Trade) {
		this.d_Trade = d_Trade;
	}

	public java.util.List<BEN_RECORD> getLevelChildren() {
		return levelChildren;
	}

	public void setLevelChildren(java.util.List<BEN_RECORD> levelChildren) {
		this.levelChildren = levelChildren;
	}

	/** The state of the operation a record logs. */
	public static enum DoingType {
		/**
		 * Null here is an enum constant, the record's default state, not a Java null.
		 */
		Null, Doing, Success, Warn, Fail, Approve, Deny;

		/** The state as the logs and dispatch histories store it. */
		public String value() {
			// Returns the constant's name, so Success is stored as "Success".
			return name();
		}
	}

	private DoingType c_Doing_Type = DoingType.Null;
	private String taskInstanceId;
	private String processInstanceId;
	private String c_Report_Code;
	private String batchId;
	private Date D_Update;
	private String C_Log_Detail;
	private String C_Dispatch_ID;
	private String C_Node_Code;
	private String C_Node_Code_P;
	private String C_Diff_Time;
	private String C_Extra_Info;
	private String C_Start_Time_New;
	private String C_End_Time_New;
	private String C_FunRela_Id;
	private String c_INSTANCE_NAME;

	public DoingType getC_Doing_Type() {
		return c_Doing_Type;
	}

	public void setC_Doing_Type(DoingType c_Doing_Type) {
		this.c_Doing_Type = c_Doing_Type;
	}

	public void setC_Result(String c_Result) {
		this.c_Result = c_Result;
	}

	/** The detail lines (the log of the operation). */
	public String getC_Log_Detail() {
		// Returns the composed text from getC_Mes_Detail, not the C_Log_Detail field.
		return getC_Mes_Detail();
	}

	public String getTaskInstanceId() {
		return taskInstanceId;
	}

	public void setTaskInstanceId(String taskInstanceId) {
		this.taskInstanceId = taskInstanceId;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public String getC_Report_Code() {
		return c_Report_Code;
	}

	public void setC_Report_Code(String c_Report_Code) {
		this.c_Report_Code = c_Report_Code;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public String getC_INSTANCE_NAME() {
		return c_INSTANCE_NAME;
	}

	public void setC_INSTANCE_NAME(String c_INSTANCE_NAME) {
		this.c_INSTANCE_NAME = c_INSTANCE_NAME;
	}

	public Date getD_Update() {
		return D_Update;
	}

	/** Replaces the detail lines with the text. */
	public void setC_Log_Detail(String C_Log_Detail) {
		this.C_Log_Detail = C_Log_Detail;
		// The text also replaces the own lines, so getC_Log_Detail returns it with any parent text
		// appended.
		setC_Mes_Detail(C_Log_Detail);
	}

	public void setC_Node_Code(String C_Node_Code) {
		this.C_Node_Code = C_Node_Code;
	}

	public void setC_Node_Code_P(String C_Node_Code_P) {
		this.C_Node_Code_P = C_Node_Code_P;
	}

	public void setC_End_Time(String c_End_Time) {
		this.c_End_Time = c_End_Time;
	}

	public void setC_Diff_Time(String C_Diff_Time) {
		this.C_Diff_Time = C_Diff_Time;
	}

	/** The duration in minutes. */
	public void setC_Diff_Time(int minutes) {
		// Stores the minutes as decimal text; for example, 5 becomes "5".
		this.C_Diff_Time = String.valueOf(minutes);
	}

	public void setC_Start_Time(String c_Start_Time) {
		this.c_Start_Time = c_Start_Time;
	}

	public void setD_Update(Date D_Update) {
		this.D_Update = D_Update;
	}

	public String getC_Extra_Info() {
		return C_Extra_Info;
	}

	public void setC_Extra_Info(String C_Extra_Info) {
		this.C_Extra_Info = C_Extra_Info;
	}

	public void setC_FunRela_Id(String C_FunRela_Id) {
		this.C_FunRela_Id = C_FunRela_Id;
	}

	public void setC_Start_Time_New(String C_Start_Time_New) {
		this.C_Start_Time_New = C_Start_Time_New;
	}

	public void setC_End_Time_New(String C_End_Time_New) {
		this.C_End_Time_New = C_End_Time_New;
	}

	public java.util.List<com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TEXT> getDetailParents() {
		return detailParents;
	}

	/** The record's fields as text (its JSON). */
	public String buildAttrToStr() {
		// Serializes the record with JsonUtil, so which fields appear depends on that utility's
		// rules.
		return com.brabelor.framework.api.util.JsonUtil.toString(this);
	}
}
