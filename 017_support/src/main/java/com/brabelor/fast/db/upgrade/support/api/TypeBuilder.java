/*
 * Collects a custom database type definition and files it into the shared DbUpInfoMap under the
 * type's upper-cased name. A caller starts a pending TypeInfo with createOrReplaceType and may add
 * dependencies or call noSynonym. It then gets a TextBuilder from begin_SQL for the statement text
 * and finally calls build with the update type and id. build copies the text into the TypeInfo,
 * appends it to the type map list for that name, and clears both pending objects, so each
 * definition needs the whole sequence again.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.TypeInfo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;

public class TypeBuilder extends BaseBuilder {

	/**
	 * Pending definition, null until createOrReplaceType runs and null again after each completed
	 * build.
	 */
	private TypeInfo info = null;

	protected TypeBuilder(String appCode, DbUpInfoMap infoMap) {
		super(appCode, infoMap);
	}

	public TypeBuilder createOrReplaceType(String typeName) {
		this.info = new TypeInfo();
		this.info.setName(typeName.toUpperCase());
		return this;
	}

	/**
	 * Guard for every step that needs a pending definition; it throws when createOrReplaceType has
	 * not been called since the last completed build.
	 */
	private TypeInfo getInfo() throws Exception {
		if (this.info == null) {
			throw new Exception("请先调用createOrReplaceType方法");
		}
		return this.info;
	}

	private TextBuilder textBuilder = null;

	/**
	 * A second call replaces the earlier TextBuilder, and build reads only the latest one, so text
	 * written into the earlier one is not filed.
	 */
	public TextBuilder begin_SQL() {
		this.textBuilder = new TextBuilder(this);
		return this.textBuilder;
	}

	@Override
	public BaseBuilder addDenpendcies(String dependencies) throws Exception {
		TypeInfo info = this.getInfo();
		// Each comma-separated part is trimmed and upper-cased, so "a, b" adds "A" and "B"; an
		// empty string adds one empty entry.
		String[] dependArray = dependencies.split(",");
		for (String denpendency : dependArray) {
			info.getDependency().add(denpendency.trim().toUpperCase());
		}
		return this;
	}

	public TypeBuilder setAudit(boolean isAudit) {
		this.isAudit = isAudit;
		return this;
	}

	@Override
	@Deprecated
	public void build(UpdateType type, String updateId, String desc)
			throws Exception {
		// When the license check fails or auditing is off, build returns without filing anything
		// and leaves the pending definition and text in place.
		if (!this.checkLicense()) {
			return;
		}
		if (!this.isAudit) {
			return;
		}
		TypeInfo info = this.getInfo();
		if (this.textBuilder == null) {
			throw new Exception("请调用sql_Begin开始创建自定义类型的语句，end_sql结束创建");
		}
		String c_Text = this.textBuilder.getText();
		if (StringUtil.IsNullOrEmpty(c_Text)) {
			throw new Exception("请设置自定义类型SQL");
		}
		info.setC_TEXT(c_Text);
		String typeName = info.getName();

		// Repeated builds for one name go into one list in call order rather than replacing each
		// other.
		if (!this.infoMap.getTypeMAP().containsKey(typeName)) {
			this.infoMap.getTypeMAP().put(typeName, new ArrayList<TypeInfo>());
		}
		info.setUpdateType(type);
		info.setUpdateId(updateId);
		this.infoMap.getTypeMAP().get(typeName).add(info);
		// Clearing info forces a new createOrReplaceType before the next build, and clearing
		// textBuilder a new begin_SQL.
		this.info = null;
		this.textBuilder = null;
	}

	@Override
	public void build(UpdateType type, String updateId, String desc, String author ,String date)
			throws Exception {
		// Runs the same checks and filing steps as the three-argument overload.
		if (!this.checkLicense()) {
			return;
		}
		if (!this.isAudit) {
			return;
		}
		TypeInfo info = this.getInfo();
		if (this.textBuilder == null) {
			throw new Exception("请调用sql_Begin开始创建自定义类型的语句，end_sql结束创建");
		}
		String c_Text = this.textBuilder.getText();
		if (StringUtil.IsNullOrEmpty(c_Text)) {
			throw new Exception("请设置自定义类型SQL");
		}
		info.setC_TEXT(c_Text);
		String typeName = info.getName();

		if (!this.infoMap.getTypeMAP().containsKey(typeName)) {
			this.infoMap.getTypeMAP().put(typeName, new ArrayList<TypeInfo>());
		}
		info.setUpdateType(type);
		info.setUpdateId(updateId);
		this.infoMap.getTypeMAP().get(typeName).add(info);
		this.info = null;
		this.textBuilder = null;
	}

	public TypeBuilder noSynonym() throws Exception {
		this.getInfo().setSynonym(false);
		return this;
	}
}
