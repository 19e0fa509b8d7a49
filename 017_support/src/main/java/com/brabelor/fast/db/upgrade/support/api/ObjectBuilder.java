/*
 * Collects the SQL for one database object as a list of statements, then registers it in infoMap's
 * object map under its name. createObject starts the object and clears the text buffer. appendLine
 * adds lines to the buffer, and endOneSQL copies the buffer into the statement list. beginOneSQL
 * clears the buffer before the next statement. build stamps the update details, files the object
 * and clears the info; it does nothing when checkLicense fails or auditing is off.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.ObjectInfo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;

/***
 * 对象及其所依赖的过程等 创建类
 */
public class ObjectBuilder extends BaseBuilder {
    protected ObjectBuilder(String app_code, DbUpInfoMap infoMap) {
        super(app_code, infoMap);
    }

    private ObjectInfo info = null;
    /**
     * Text buffer for the statement being written; only createObject and beginOneSQL clear it.
     */
    private StringBuffer buf = new StringBuffer();

    public ObjectBuilder createObject(String objectName) {
        buf.setLength(0);
        info = new ObjectInfo();
        // Unlike functions, object names are stored as given, not upper-cased, so they are the
        // exact keys build uses.
        info.setName(objectName);
        return this;
    }

    public ObjectBuilder createObject(String objectName, String comment) {
        buf.setLength(0);
        info = new ObjectInfo();
        info.setName(objectName);
        return this;
    }

    public ObjectBuilder appendLine(String line) {
        // Each accepted line gets a trailing newline, so lines "a" and "b" become "a\nb\n".
        if (!StringUtil.IsNullOrEmptyT(line)) {
            buf.append(line).append("\n");
        }
        return this;
    }

    public ObjectBuilder endOneSQL() throws Exception {
        // The buffer is copied but not cleared: appending "a", ending, appending "b" and ending
        // again gives ["a\n", "a\nb\n"] unless beginOneSQL runs between the two statements.
        getInfo().getSqlList().add(buf.toString());
        return this;
    }

    public ObjectInfo getInfo() throws Exception {
        if (info == null) {
            throw new Exception("请先调用createObject");
        }
        return info;
    }

    public ObjectBuilder setAudit(boolean isAudit) {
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
        // Throws if createObject was not called; each build for a name adds another entry to that
        // name's list.
        ObjectInfo info = getInfo();
        String objectName = info.getName();
        info.setUpdateType(updateType);
        info.setUpdateId(updateId);
        if (!infoMap.getObjectMap().containsKey(objectName)) {
            infoMap.getObjectMap().put(objectName, new ArrayList<ObjectInfo>());
        }
        infoMap.getObjectMap().get(objectName).add(info);
        this.info = null;
    }

    /***
     * 开始一个新的sql
     */
    public ObjectBuilder beginOneSQL() throws Exception {
        // Call this before each statement after the first, so that text from earlier statements is
        // not repeated.
        buf.setLength(0);
        return this;
    }

    /**
     * Does the same as the older build; the desc, author and date arguments are not stored.
     */
    @Override
    public void build(UpdateType updateType, String updateId, String desc, String author, String date) throws Exception {
		if (!checkLicense()) {
            return;
        }
        if (!isAudit) {
            return;
        }
        ObjectInfo info = getInfo();
        String objectName = info.getName();
        info.setUpdateType(updateType);
        info.setUpdateId(updateId);
        if (!infoMap.getObjectMap().containsKey(objectName)) {
            infoMap.getObjectMap().put(objectName, new ArrayList<ObjectInfo>());
        }
        infoMap.getObjectMap().get(objectName).add(info);
        this.info = null;

	}

    @Override
    public BaseBuilder addDenpendcies(String dependencies) throws Exception {
        // Dependencies are trimmed and upper-cased, while the object's own name keeps its case.
        ObjectInfo info = getInfo();
        String[] dependArray = dependencies.split(",");
        for (String denpendency : dependArray) {
            info.getDependency().add(denpendency.trim().toUpperCase());
        }
        return this;
    }

    /***
     * 设置不创建同义词
     */
	public ObjectBuilder noSynonym() throws Exception {
		getInfo().setSynonym(false);
		return this;
	}
}
