/*
 * Collects the definition of one database function and registers it in infoMap's function map
 * under its name. Use createOrReplaceFunciton or createOrReplaceFunction first, then add
 * dependencies or call noSynonym, fetch the SQL holder from begin_SQL, and finish with build.
 * build copies the SQL text into the FunctionInfo and files it. It then clears both the info and
 * the SQL holder, so each function needs a fresh create call and begin_SQL call.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.FunctionInfo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;

/***
 * 函数创建类
 */
public class FunctionBuilder extends BaseBuilder {
    protected FunctionBuilder(String app_code, DbUpInfoMap infoMap) {
        super(app_code, infoMap);
    }

    /**
     * The function currently being defined; null before a create call and after a successful
     * build.
     */
    private FunctionInfo info = null;

    private StringBuffer buf = new StringBuffer();

    public FunctionBuilder createOrReplaceFunciton(String functionName) {
        buf.setLength(0);
        info = new FunctionInfo();
        // Names are upper-cased and trimmed, so " myFunc " is stored as "MYFUNC", which is also
        // the key build uses.
        info.setName(functionName.toUpperCase().trim());
        return this;
    }

    public FunctionBuilder createOrReplaceFunction(String functionName, String comment) {
        buf.setLength(0);
        info = new FunctionInfo();
        info.setName(functionName.toUpperCase().trim());
        return this;
    }

    /**
     * Every method that edits the current function calls this, so calling one before a create
     * method throws.
     */
    public FunctionInfo getInfo() throws Exception {
        if (info == null) {
            throw new Exception("请先调用createOrReplaceFunciton");
        }
        return info;
    }

    @Override
    public FunctionBuilder addDenpendcies(String dependencies) throws Exception {
        FunctionInfo info = getInfo();
        String[] dependArray = dependencies.split(",");
        for (String denpendency : dependArray) {
            info.getDependency().add(denpendency.trim().toUpperCase());
        }
        return this;
    }

    public FunctionBuilder setAudit(boolean isAudit) {
        this.isAudit = isAudit;
        return this;
    }
    
    @Deprecated
    @Override
    public void build(UpdateType updateType, String updateId, String desc) throws Exception {
        if (!checkLicense()) {
            return;
        }
        if (!isAudit) {
            return;
        }
        // Checked in this order: the current function, then begin_SQL, then non-empty SQL text;
        // any failure throws before the function map changes.
        FunctionInfo info = getInfo();
        // textBuilder lives outside info and is cleared by build. It is set only by begin_SQL.
        if (textBuilder == null) {
            throw new Exception("请调用begin_SQL添加创建函数的语句！");
        }
        String c_Text = textBuilder.getText();
        if (StringUtil.IsNullOrEmpty(c_Text)) {
            throw new Exception("创建函数的sql不能为空");
        }
        info.setC_TEXT(c_Text);
        String funName = info.getName();
        info.setUpdateType(updateType);
        info.setUpdateId(updateId);
        // Each build for the same name adds a new FunctionInfo to that name's list instead of
        // replacing earlier ones.
        if (!infoMap.getFuncitonMap().containsKey(funName)) {
            infoMap.getFuncitonMap().put(funName, new ArrayList<FunctionInfo>());
        }
        infoMap.getFuncitonMap().get(funName).add(info);
        this.info = null;
        this.textBuilder = null;
    }

    private TextBuilder textBuilder = null;

    /**
     * Each call replaces any SQL holder begun earlier, so text added to a previous holder is not
     * used.
     */
    public TextBuilder begin_SQL() {
        textBuilder = new TextBuilder(this);
        return textBuilder;
    }

    @Override
	public void build(UpdateType updateType, String updateId, String desc, String author, String date) throws Exception {
		if (!checkLicense()) {
            return;
        }
        if (!isAudit) {
            return;
        }
        FunctionInfo info = getInfo();
        if (textBuilder == null) {
            throw new Exception("请调用begin_SQL添加创建函数的语句！");
        }
        String c_Text = textBuilder.getText();
        if (StringUtil.IsNullOrEmpty(c_Text)) {
            throw new Exception("创建函数的sql不能为空");
        }
        info.setC_TEXT(c_Text);
        String funName = info.getName();
        info.setUpdateType(updateType);
        info.setUpdateId(updateId);
        if (!infoMap.getFuncitonMap().containsKey(funName)) {
            infoMap.getFuncitonMap().put(funName, new ArrayList<FunctionInfo>());
        }
		infoMap.getFuncitonMap().get(funName).add(info);
		this.info = null;
		this.textBuilder = null;
	}

	/***
     * 设置不创建同义词
     */
	public FunctionBuilder noSynonym() throws Exception {
		// Must be called after a create method and before build, because build clears the info it
		// changes.
		getInfo().setSynonym(false);
		return this;
	}
}
