/*
 * Builds primary-key and unique constraints for a table that is already registered in infoMap and
 * records them on that table for a database upgrade. alterTable must come first: it finds the
 * table and starts a new list of pending constraints. Each addPrimaryConstraint or
 * addUniqueConstraint call checks its columns against the table, generates the SQL text and queues
 * a ConsInfo. build then stamps every queued ConsInfo with the update details and files it in the
 * table's constraint map. build does nothing when checkLicense fails or auditing is off.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.ChangeLog;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.TempTable;
import com.brabelor.fast.db.upgrade.support.struct.enums.StructOperType;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 主/唯一键创建类
 */
public class ConstraintBuilder extends BaseBuilder {
    protected ConstraintBuilder(String app_code, DbUpInfoMap infoMap) {
        super(app_code, infoMap);
    }

    /**
     * The table found by the latest alterTable call; addConstraint and build both read it.
     */
    private BaseTable table = null;
    /**
     * Constraints queued since the last alterTable call; it stays null until alterTable runs, and
     * addConstraint uses that null as its "alterTable not yet called" check.
     */
    private List<ConsInfo> list = null;
    /**
     * Holds one generated ALTER TABLE statement per added constraint, in call order, across every
     * alterTable call on this builder.
     */
    private List<String> sqlList = new ArrayList<String>();

    public ConstraintBuilder alterTable(String tableName) throws Exception {
        // The name is upper-cased and then looked up in the Comm, Part and Temp table maps in that
        // order, so the first map holding the name wins; a name in none of them throws.
        tableName = tableName.toUpperCase();
        if (infoMap.getCommTableMap().containsKey(tableName)) {
            table = infoMap.getCommTableMap().get(tableName);
        } else if (infoMap.getPartTableMap().containsKey(tableName)) {
            table = infoMap.getPartTableMap().get(tableName);
        } else if (infoMap.getTempTableMap().containsKey(tableName)) {
            table = infoMap.getTempTableMap().get(tableName);
        } else {
            throw new Exception("表" + tableName + "不存在，请检查是否已经在代码中创建此表表，并保证此方法在其之后调用");
        }
        // Switching tables drops any constraints queued for the previous table, so call build
        // before calling alterTable again.
        list = new ArrayList<ConsInfo>();
        return this;
    }
    
    public ConstraintBuilder addChangeLog(String date, String author, String changeInfo) {
		return this;
	}
    
    public ConstraintBuilder addPrimaryConstraint(String consName, String columns) throws Exception {
        addConstraint(consName, columns, "P");
        return this;
    }

    public ConstraintBuilder addUniqueConstraint(String consName, String columns) throws Exception {
        addConstraint(consName, columns, "U");
        return this;
    }

    /**
     * consType is "P" or "U"; the consName and columns strings are upper-cased before use, and an
     * unknown column throws before anything is queued.
     */
    private void addConstraint(String consName, String columns, String consType) throws Exception {
        if (list == null) {
            throw new Exception("请先调用alterTable方法");
        }
        String tableName = table.getName();
        columns = columns.toUpperCase();
        // The split does not trim, so "id,name" gives ID and NAME, but "id, name" gives " NAME",
        // which matches only if the column map has that exact key.
        String[] array = columns.split(",");
        for (String columnName : array) {
            if (!table.getColumnMap().containsKey(columnName)) {
                throw new Exception("约束" + consName + "的约束列" + columnName + "在表" + tableName + "列信息中不存在！请检查是否创建此列或者列名是否正确");
            }
        }
        ConsInfo info = new ConsInfo();
        info.setTableName(tableName);
        info.setName(consName.toUpperCase());
        info.setColumns(columns);
        info.setType(consType);
        // The SQL is generated before the ConsInfo is queued, so both collections stay in step.
        sqlList.add(createConstrSQL(info));
        list.add(info);
    }

    /**
     * For table T, name PK_T, type P and columns ID this gives "alter table T add constraint PK_T
     * primary key (ID)"; any type other than P gives unique.
     */
    private String createConstrSQL(ConsInfo info) {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("alter table ");
        sqlBuff.append(info.getTableName());
        sqlBuff.append(" add constraint ");
        sqlBuff.append(info.getName());
        if ("P".equalsIgnoreCase(info.getType())) {
            sqlBuff.append(" primary key ");
        } else {
            sqlBuff.append(" unique ");
        }
        sqlBuff.append("(");
        sqlBuff.append(info.getColumns());
        sqlBuff.append(")");
        return sqlBuff.toString();
    }

    public ConstraintBuilder setAudit(boolean isAudit) {
        this.isAudit = isAudit;
        return this;
    }

    @Deprecated
    @Override
    public void build(UpdateType updateType, String updateId, String desc) throws Exception {
        // Nothing is recorded unless the license check passes and auditing is on; this version
        // sets no author or date and writes no change log.
        if (!checkLicense()) {
            return;
        }
        if (!isAudit) {
            return;
        }
        for (ConsInfo info : list) {
            String consName = info.getName();
            info.setUpdateType(updateType);
            info.setUpdateId(updateId);
            info.setOperType(StructOperType.ADD);
            if (table instanceof TempTable) {
                info.setTemp(true);
            }
            // Entries are grouped by constraint name, and each build adds to the list for that
            // name rather than replacing it.
            if (!table.getConsMap().containsKey(consName)) {
                table.getConsMap().put(consName, new ArrayList<ConsInfo>());
            }
            table.getConsMap().get(consName).add(info);
        }
    }
    
    /**
     * Same as the older build, but also stamps each constraint with date and author.
     */
    @Override
	public void build(UpdateType updateType, String updateId, String desc, String author, String date) throws Exception {
		if (!checkLicense()) {
            return;
        }
        if (!isAudit) {
            return;
        }
        for (ConsInfo info : list) {
            String consName = info.getName();
            info.setUpdateType(updateType);
            info.setUpdateId(updateId);
            info.setOperType(StructOperType.ADD);
            if (!table.getConsMap().containsKey(consName)) {
                table.getConsMap().put(consName, new ArrayList<ConsInfo>());
            }
        	info.setUpdateDate(date);
        	info.setUpdateAuthor(author);
            if (table instanceof TempTable) {
                info.setTemp(true);
            }
            table.getConsMap().get(consName).add(info);
        }
        // A change log entry is added only when author, date and desc are all non-empty; one entry
        // covers the whole batch.
        if (!StringUtil.IsNullOrEmpty(author) && !StringUtil.IsNullOrEmpty(date) && !StringUtil.IsNullOrEmpty(desc)) {
			table.getChangeLogList().add(new ChangeLog(author, date, desc));
		}
	}
}
