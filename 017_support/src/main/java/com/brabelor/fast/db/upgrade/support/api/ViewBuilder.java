/*
 * Collects a view definition and files it into the view map of the shared DbUpInfoMap under the
 * upper-cased view name. A caller starts a pending ViewInfo with createOrReplaceView, optionally
 * with a comment. It may then add dependencies, a module code or noSynonym, and takes a
 * TextBuilder from begin_SQL for the view SQL. build first checks the license and the audit flag,
 * then requires a pending view and non-empty text. It stamps the update type and id, appends the
 * view to the list for its name and clears both pending objects.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;

public class ViewBuilder extends BaseBuilder {

	protected ViewBuilder(String appCode, DbUpInfoMap infoMap) {
		super(appCode, infoMap);
	}

	private ViewInfo info = null;

	@Deprecated
	public ViewBuilder createOrReplaceView(String viewName) {
		this.info = new ViewInfo();
		this.info.setName(viewName.toUpperCase());
		return this;
	}

	/**
	 * Each call starts a fresh ViewInfo and discards any pending one that was not yet built.
	 */
	public ViewBuilder createOrReplaceView(String viewName, String comment) {
		this.info = new ViewInfo();
		this.info.setName(viewName.toUpperCase());
		this.info.setComment(comment);
		return this;
	}

	/**
	 * Public accessor that throws while no view is pending, so callers outside the builder get the
	 * same guard as its own steps.
	 */
	public ViewInfo getInfo() throws Exception {
		if (this.info == null) {
			throw new Exception("请先调用createOrReplaceFunciton");
		}
		return this.info;
	}

	@Override
	public ViewBuilder addDenpendcies(String dependencies) throws Exception {
		ViewInfo info = this.getInfo();
		// Parts are trimmed and upper-cased, so " v1 ,v2" adds "V1" and "V2".
		String[] dependArray = dependencies.split(",");
		for (String denpendency : dependArray) {
			info.getDependency().add(denpendency.trim().toUpperCase());
		}
		return this;
	}

	public ViewBuilder setAudit(boolean isAudit) {
		this.isAudit = isAudit;
		return this;
	}

	@Override
	@Deprecated
	public void build(UpdateType type, String updateId, String desc)
			throws Exception {
		if (!this.checkLicense()) {
			return;
		}
		if (!this.isAudit) {
			return;
		}
		// A missing definition is reported before a missing begin_SQL, and null or empty text only
		// after both exist.
		ViewInfo info = this.getInfo();
		if (this.textBuilder == null) {
			throw new Exception("请调用sql_Begin开始创建设置视图的语句，end_sql结束创建");
		}
		String c_Text = this.textBuilder.getText();
		if (StringUtil.IsNullOrEmpty(c_Text)) {
			throw new Exception("请设置视图SQL");
		}
		info.setC_TEXT(c_Text);
		String viewName = info.getName();
		info.setUpdateType(type);
		info.setUpdateId(updateId);
		// Repeated builds for one view name go into one list in call order.
		if (!this.infoMap.getViewMap().containsKey(viewName)) {
			this.infoMap.getViewMap().put(viewName, new ArrayList<ViewInfo>());
		}
		this.infoMap.getViewMap().get(viewName).add(info);
		// info and textBuilder are both cleared. The next build needs a new createOrReplaceView
		// and a new begin_SQL.
		this.info = null;
		this.textBuilder = null;
	}

	/**
	 * Set by begin_SQL and cleared by each completed build.
	 */
	private TextBuilder textBuilder = null;

	public TextBuilder begin_SQL() {
		this.textBuilder = new TextBuilder(this);
		return this.textBuilder;
	}

	@Override
	public void build(UpdateType type, String updateId, String desc, String author ,String date)
			throws Exception {
		// A failed license check or disabled audit returns quietly and keeps the pending view and
		// text.
		if (!this.checkLicense()) {
			return;
		}
		if (!this.isAudit) {
			return;
		}
		ViewInfo info = this.getInfo();
		if (this.textBuilder == null) {
			throw new Exception("请调用sql_Begin开始创建设置视图的语句，end_sql结束创建");
		}
		String c_Text = this.textBuilder.getText();
		if (StringUtil.IsNullOrEmpty(c_Text)) {
			throw new Exception("请设置视图SQL");
		}
		info.setC_TEXT(c_Text);
		String viewName = info.getName();
		info.setUpdateType(type);
		info.setUpdateId(updateId);
		if (!this.infoMap.getViewMap().containsKey(viewName)) {
			this.infoMap.getViewMap().put(viewName, new ArrayList<ViewInfo>());
		}
		this.infoMap.getViewMap().get(viewName).add(info);
		this.info = null;
		this.textBuilder = null;
	}

	/**
	 * Reads info directly instead of through getInfo, so it must follow createOrReplaceView; with
	 * no pending view the call throws NullPointerException.
	 */
	public ViewBuilder setModuleCode(String moduleCode) {
		this.info.setModuleCode(moduleCode);
		return this;
	}

	public ViewBuilder noSynonym() throws Exception {
		this.getInfo().setSynonym(false);
		return this;
	}

}
