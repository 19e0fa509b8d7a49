/*
 * Collects database upgrade scripts through a fluent chain. createScript or createDataScript opens
 * a current Script, and the add and set calls fill it. endScript then either files the script or
 * records an error, and closes it. Each statement is normalized by formatSql and tagged with a
 * CRC32 of the normalized text plus the class and method found on the call stack. Errors are
 * collected, not thrown, and parse passes every filed script to a new ScriptParser.
 */
package com.brabelor.fast.db.upgrade.support.script.builder;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

public class ScriptBuilder {

	private Logger logger = LogManager.getLogger(getClass());

	/**
	 * Scripts accepted by endScript, in filing order; never cleared, so each parse call sees all
	 * of them.
	 */
	private List<Script> scriptList = new ArrayList<Script>();
	private List<Exception> exList = new ArrayList<Exception>();
	private boolean isLastExe=false;
	/**
	 * Script being filled; set by the create methods and reset to null by endScript, so add calls
	 * belong between the two.
	 */
	private Script thisScript = null;
	/**
	 * Cached after the first lookup that StringUtil.IsNullOrEmptyT does not report empty;
	 * otherwise it is looked up again on the next create call.
	 */
	private String sqlClassName="";
	public ScriptBuilder() {

	}



	/**
	 * Replaces any open script without filing it, so a script not closed by endScript is lost; the
	 * method name is read from the stack on every call.
	 */
	public ScriptBuilder createScript(ScriptType type) {

		thisScript = new Script();

		// 脚本类型
		thisScript.setType(type);

		if (StringUtil.IsNullOrEmptyT(sqlClassName)){
			sqlClassName = getSqlClassName();
		}

		thisScript.setSqlMethod(getSqlMethod());

		thisScript.setSqlClassName(sqlClassName);

		return this;
	}

	/**
	 * Scans from the innermost frame outward, keeping each method name until the first frame named
	 * getScriptBuilder, so the result is the method called directly from getScriptBuilder, or the
	 * outermost frame's method when none is on the stack.
	 */
	private String getSqlMethod(){

		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		String currentMethod = "";
		//取调用栈中getScriptBuilder前一帧的方法名，未找到时取最外层的方法名
		for (int i=0;i<stackTrace.length;i++){

			StackTraceElement stackTraceElement = stackTrace[i];

			if ("getScriptBuilder".equals(stackTraceElement.getMethodName())){
				break;
			}else {
				currentMethod = stackTraceElement.getMethodName();
			}
		}
		return currentMethod;
	}

	//找到getScriptBuilder方法所在的类名称
	private String getSqlClassName(){

		// Every frame is checked and later matches overwrite earlier ones, so the outermost
		// getScriptBuilder frame wins; empty when none is found.
		String sqlClassName = "";
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		for (StackTraceElement stackTraceElement : stackTrace){
			if ("getScriptBuilder".equals(stackTraceElement.getMethodName())){
				sqlClassName = stackTraceElement.getClassName();
			}
		}
		return sqlClassName;
	}

	public ScriptBuilder createDataScript() {

		thisScript = new Script();

		// 脚本类型
		thisScript.setType(ScriptType.DATA);

		if (StringUtil.IsNullOrEmptyT(sqlClassName)){
			sqlClassName = getSqlClassName();
		}

		thisScript.setSqlMethod(getSqlMethod());

		thisScript.setSqlClassName(sqlClassName);

		return this;
	}

	/**
	 * Files the script only with a non-empty id and version, an update type and at least one SQL.
	 * With those three set but no SQL it is dropped silently; otherwise an Exception naming addId,
	 * addVersion and addUpdateType goes to exList. Either way the open script is cleared.
	 */
	public ScriptBuilder endScript() {
		if(thisScript==null){

		}
		if (!StringUtil.IsNullOrEmpty(thisScript.getId())
				&& !StringUtil.IsNullOrEmpty(thisScript.getVersion())
				&& thisScript.getUpdateType() != null
				&& thisScript.getSqlList().size() != 0) {
			// 最终将script放入scriptList
			scriptList.add(thisScript);
		}else if(!StringUtil.IsNullOrEmpty(thisScript.getId())
				&&  !StringUtil.IsNullOrEmpty(thisScript.getVersion())
				&&  thisScript.getUpdateType() != null)
		{

		}else {

			Exception ex = new Exception(
					"脚本需要维护需求或bug号[addId],版本[addVersion],更新类型[addUpdateType],请检查");
			exList.add(ex);

		}
		thisScript = null;
		return this;
	}

	// 添加更新id

	public ScriptBuilder addID(String id) {
		// Empty ids are ignored, and ids over 30 by StringUtil.length are only logged, so any
		// earlier id stays and endScript rejects the script if none was set.
		if (!StringUtil.IsNullOrEmpty(id)) {
			if(StringUtil.length(id)>30){
				logger.log("id的长度不能超过30个字符："+id);
				return this;
			}
			thisScript.setId(id);
		}
		return this;
	}

	public ScriptBuilder addVersion(String version) {
		// 当前版本
		thisScript.setVersion(version);
		return this;
	}

	public ScriptBuilder addUpdateType(UpdateType type) {
		// 脚本更新类型
		thisScript.setUpdateType(type);
		return this;
	}


	public ScriptBuilder addLicenseIds(String licenseIDs) {
		// 脚本对应的产品
		thisScript.setLicenseIDs(licenseIDs);
		return this;
	}

	/**
	 * Skips null, a bare commit compared before trimming, and anything starting with DROP TABLE
	 * after trimming; then formats, drops an empty result and one trailing semicolon so the
	 * checksum covers exactly the stored text.
	 */
	public ScriptBuilder addSql(String sql) {

		if (sql == null) {
			return this;
		}
		if ("commit".equalsIgnoreCase(sql)) {
			return this;
		}
		if (sql.trim().toUpperCase().startsWith("DROP TABLE")) {
			logger.debug("删表语句不允许:"+sql);
			return this;
		}

		sql = formatSql(sql);

		if (StringUtil.IsNullOrEmptyT(sql)) {
			return this;
		}
		if (sql.endsWith(";")) {
			sql = sql.substring(0, sql.length() - 1);
		}

		long value;
		// crcUtil is shared by all overloads, so it must be reset or checksums would chain across
		// statements; the value is kept as a decimal string.
		crcUtil.reset();
		crcUtil.update(sql.getBytes());
		value = crcUtil.getValue();

		// 将SQL对象转化为SQLPojo对象加入scriptPojo中
		SQL SqlPojo = new SQL(sql, String.valueOf(value),sqlClassName,thisScript.getSqlMethod());

		thisScript.getSqlList().add(SqlPojo);

		return this;
	}


	/**
	 * Same filtering as addSql(String), but also flags the statement and the script; the script
	 * flag keeps the last call's value, so a later false clears an earlier true.
	 */
	public ScriptBuilder addSql(String sql,boolean executeAllWhenAnyChange) {
		if (sql == null) {
			return this;
		}
		if ("commit".equalsIgnoreCase(sql)) {
			return this;
		}
		if (sql.trim().toUpperCase().startsWith("DROP TABLE")) {
			logger.debug("删表语句不允许:"+sql);
			return this;
		}

		sql = formatSql(sql);

		if (StringUtil.IsNullOrEmptyT(sql)) {
			return this;
		}
		if (sql.endsWith(";")) {
			sql = sql.substring(0, sql.length() - 1);
		}

		long value;
		crcUtil.reset();
		crcUtil.update(sql.getBytes());
		value = crcUtil.getValue();

		// 将SQL对象转化为SQLPojo对象加入scriptPojo中
		SQL SqlPojo = new SQL(sql, String.valueOf(value),sqlClassName,thisScript.getSqlMethod());
		SqlPojo.setExeAllWhenExe(executeAllWhenAnyChange);
		//脚本设置改变为true时，如果有一个sql改变，则脚本内全部脚本都会执行
		thisScript.setExecuteAllWhenAnyChange(executeAllWhenAnyChange);
		thisScript.getSqlList().add(SqlPojo);

		return this;
	}


	CRC32 crcUtil = new CRC32();
	/**
	 * Formats without the commit, DROP TABLE, empty or semicolon checks of the String overloads,
	 * and skips text that StringUtil.isInteger accepts.
	 */
	public ScriptBuilder addSql(StringBuffer sb1) {
		if (sb1 == null)//如果sql为空 直接返回
			return this;
		String sql = formatSql(sb1.toString());
		if (StringUtil.isInteger(sql)) {
			return this;
		}

		long value;
		crcUtil.reset();
		crcUtil.update(sql.getBytes());
		value = crcUtil.getValue();

		// 将SQL对象转化为SQLPojo对象加入scriptPojo中
		SQL SqlPojo = new SQL(sql, String.valueOf(value),sqlClassName,thisScript.getSqlMethod());
		thisScript.getSqlList().add(SqlPojo);

		return this;
	}

	public ScriptParser parse() {
		ScriptParser paser = new ScriptParser();

		Iterator<Script> iter = scriptList.iterator();
		while (iter.hasNext()) {
			Script script = iter.next();
			paser.addScript(script);
		}
		return paser;
	}
	/**
	 * 格式化sql，单引号括起的内容保持不变
	 * 1、转为大写
	 * 2、逗号后加空格
	 * 3、左括号前加空格，删除左右括号后的空格
	 * 4、合并多余的空格
	 * @return java.lang.String
	 */
	private String formatSql(String sql) {
		StringBuffer buf = new StringBuffer();
		int i=-1,l=0,j=0;
		i = sql.indexOf("'");//首先设置i为第一个单引号所在处
		// Without any quote only uppercasing and trimming apply; commas and brackets keep their
		// spacing.
		if (i < 0) {//没有找到单引号
			return sql.toUpperCase().trim();
		}

		// For insert into t(a,b) values('x,y',1), the text before the first quote becomes INSERT
		// INTO T (A, B) VALUES (, the literal 'x,y' is copied unchanged, and the tail ,1) after
		// the last closing quote is appended as-is: INSERT INTO T (A, B) VALUES ('x,y',1).
		while (i >= 0) {//找到了单引号
			if (i >= 0) {//找到了单引号
				String s = sql.substring(l, i).toUpperCase();
				s = s.replace(",", ", "); //逗号后加空格
				s = s.replaceAll("\\([ ]*", " (");   //左括号前加空格，左括号后删除空格
				s = s.replaceAll("\\)[ ]*", ") ");   //右括号后加空格
				s = s.replaceAll("[ ]+", " ");		//删除多余的空格
				buf.append(s);//存入buf
			}
			j = sql.indexOf("'", i+1);
			if (j < 0) {//如果没有后单引号，就退出循环
				break;
			}
			buf.append(sql.substring(i, j+1));//截取两个单引号间的sql
			l = j + 1;
			i = sql.indexOf("'", l);
		}
		if (l > 0 && l < sql.length()) {
			buf.append(sql.substring(l));
		}
		return buf.toString().trim();//去掉前后空格

	}

	/**
	 * Returns the live list; check it after building, since a rejected script raises nothing.
	 */
	public List<Exception> getExList() {
		return exList;
	}

	public ScriptBuilder setLastExe(boolean isLastExe) {
		thisScript.setLastExe(isLastExe);
		return this;
	}


}
