/*
 * Turns a code-level table declaration into entries of a shared DbUpInfoMap. A create call resets
 * the pending table and its three lists, and the fluent add, create and set methods fill them, all
 * requiring a started declaration. build checks the constraint columns, stamps every part with
 * update type, id, date and author, and then merges into an existing table of that name or
 * registers the new one. build ends the declaration, so every declaration needs its own create
 * call; one builder can record many tables in turn.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.ChangeLog;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.TempTable;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>标题: TableBuilder</p>
 *
 * <p>描述: 描述一张表的创建：表、字段、主/唯一键和索引</p>
 *
 * createTable or createTempTable starts a declaration, the add and create methods collect its
 * parts, and build records it in the DbUpInfoMap: the table in commTableMap or tempTableMap, each
 * column, constraint and index as a CREATE definition appended to the table's history lists.
 * Declaring a table that is already in the map adds to it.
 */
public class TableBuilder extends BaseBuilder {

    /**
     * infoMap is the map build writes into; both arguments go to BaseBuilder.
     */
    public TableBuilder(String appCode, DbUpInfoMap infoMap) {
        super(appCode, infoMap);
    }

    /**
     * The pending declaration: null before the first create call and after each build.
     */
    private BaseTable table = null;
    /**
     * These three lists hold the parts of the pending declaration; start replaces them and build
     * only reads them.
     */
    private List<ColumnInfo> columnList = new ArrayList<ColumnInfo>();
    private List<ConsInfo> consList = new ArrayList<ConsInfo>();
    private List<IndexInfo> indexList = new ArrayList<IndexInfo>();

    public TableBuilder createTable(String tableName) {
        return createTable(tableName, "");
    }

    public TableBuilder createTable(String tableName, String comment) {
        // Trimmed and upper-cased, so ' t_a' and 'T_A' reach the same map entry.
        return start(new BaseTable(tableName.trim().toUpperCase()), comment);
    }

    public TableBuilder createTempTable(String tableName) {
        return createTempTable(tableName, "");
    }

    public TableBuilder createTempTable(String tableName, String comment) {
        return start(new TempTable(tableName.trim().toUpperCase()), comment);
    }

    /**
     * Starts a new declaration and drops whatever an unbuilt one had collected.
     */
    private TableBuilder start(BaseTable newTable, String comment) {
        table = newTable;
        table.setComment(comment);
        columnList = new ArrayList<ColumnInfo>();
        consList = new ArrayList<ConsInfo>();
        indexList = new ArrayList<IndexInfo>();
        return this;
    }

    /**
     * Every add and set method calls this first, so using one before a create call, or after
     * build, throws.
     */
    private BaseTable getTable() throws Exception {
        if (table == null) {
            throw new Exception("请先调用createTable或createTempTable方法");
        }
        return table;
    }

    public TableBuilder setModuleCode(String moduleCode) throws Exception {
        getTable().setModuleCode(moduleCode);
        return this;
    }

    /**
     * 删除时不移至回收站
     */
    public TableBuilder noRecycle() throws Exception {
        getTable().setNeedRecycle(false);
        return this;
    }

    /**
     * 不创建同义词
     */
    public TableBuilder noSynonym() throws Exception {
        getTable().setSynonym(false);
        return this;
    }

    public TableBuilder addColumn(String name, OraColunmnTypeOnlyLength type, int dataLenth,
        boolean nullable, String defaultValue, String desc) throws Exception {
        // The one size argument goes to each of the type's length, precision and scale getters,
        // and the type decides what each of them records.
        addOneColumn(name, type.toString(), type.getDataLength(dataLenth), type.getDataPrecision(dataLenth),
                type.getDataScale(dataLenth), nullable, defaultValue, desc);
        return this;
    }

    public TableBuilder addColumn(String name, OraColumnTypeNeedPrecision type, int precision, int scale,
        boolean nullable, String defaultValue, String desc) throws Exception {
        // Length comes from getDataLength(0); the two size arguments feed precision and scale.
        addOneColumn(name, type.toString(), type.getDataLength(0), type.getDataPrecision(precision),
                type.getDataScale(scale), nullable, defaultValue, desc);
        return this;
    }

    public TableBuilder addColumn(String name, OraColumnTypeNoLength type,
        boolean nullable, String defaultValue, String desc) throws Exception {
        // Each getter gets 0, as these types take no size from the caller.
        addOneColumn(name, type.toString(), type.getDataLength(0), type.getDataPrecision(0),
                type.getDataScale(0), nullable, defaultValue, desc);
        return this;
    }

    /**
     * Same column record as ColumnBuilder makes, but as a CREATE definition. TIMESTAMP takes its
     * fractional-second digits, the scale, into the type text: scale 6 gives TIMESTAMP(6).
     */
    private void addOneColumn(String name, String type, String dataLenth, String precision, String scale,
        boolean nullable, String defaultValue, String desc) throws Exception {
        ColumnInfo info = new ColumnInfo();
        info.setTableName(getTable().getName());
        info.setName(name.trim().toUpperCase());
        info.setType("TIMESTAMP".equals(type) ? "TIMESTAMP(" + scale + ")" : type);
        // 需要扩展字符长度时，字符类型长度加倍，并限制在类型允许的最大长度内
        if (DbUpContext.getInstance().isNeedExpandChar()) {
            if ("VARCHAR2".equalsIgnoreCase(type) || "VARCHAR".equalsIgnoreCase(type)) {
                // Example with expansion on: VARCHAR2 of 1500 becomes 3000, and VARCHAR2 of 2500
                // is capped at 4000; the length string must parse as an int here.
                dataLenth = String.valueOf(Math.min(Integer.parseInt(dataLenth) * 2, 4000));
            } else if ("CHAR".equalsIgnoreCase(type)) {
                // CHAR of 600 becomes 1200, and CHAR of 1500 is capped at 2000.
                dataLenth = String.valueOf(Math.min(Integer.parseInt(dataLenth) * 2, 2000));
            }
        }
        info.setDataLength(dataLenth);
        info.setDataPrecision(precision);
        info.setDataScale(scale);
        // Nullability is kept as the letter Y or N.
        info.setNullale(nullable ? "Y" : "N");
        info.setDefaultValue(defaultValue);
        info.setComment(desc);
        columnList.add(info);
    }

    /**
     * The columns may be given as one comma-separated string or one per argument.
     */
    public TableBuilder addPrimaryConstraint(String consName, String... columns) throws Exception {
        return addConstraint(consName, columns, "P");
    }

    public TableBuilder addUniqueConstraint(String consName, String... columns) throws Exception {
        return addConstraint(consName, columns, "U");
    }

    private TableBuilder addConstraint(String consName, String[] columns, String consType) throws Exception {
        ConsInfo info = new ConsInfo();
        info.setTableName(getTable().getName());
        info.setName(consName.trim().toUpperCase());
        // Joining first makes both call forms equal: ("c_a", "c_b") and ("c_a , c_b") both give
        // "C_A,C_B".
        info.setColumns(formatColumns(String.join(",", columns)));
        info.setType(consType);
        // The field is read directly because getTable above has already rejected null.
        info.setTemp(table instanceof TempTable);
        consList.add(info);
        return this;
    }

    public TableBuilder createIndex(String indexName, String columns) throws Exception {
        // Index types are stored as the strings Normal and Unique.
        return addIndex(indexName, columns, "Normal");
    }

    public TableBuilder createUniqueIndex(String indexName, String columns) throws Exception {
        return addIndex(indexName, columns, "Unique");
    }

    private TableBuilder addIndex(String indexName, String columns, String type) throws Exception {
        IndexInfo info = new IndexInfo();
        info.setTableName(getTable().getName());
        info.setName(indexName.trim().toUpperCase());
        info.setColumns(formatColumns(columns));
        info.setType(type);
        info.setTemp(table instanceof TempTable);
        indexList.add(info);
        return this;
    }

    /**
     * Upper-cases the list and removes the blanks around its commas, as the database reports it:
     * "c_a , c_b" becomes "C_A,C_B". Blanks inside one entry, as in "A DESC", stay.
     */
    private static String formatColumns(String columns) {
        return columns.trim().toUpperCase().replaceAll("\\s*,\\s*", ",");
    }

    /**
     * Searches only this declaration's pending columns, whose names are already upper-cased, as
     * formatColumns also makes the constraint columns.
     */
    private boolean hasNewColumn(String columnName) {
        for (ColumnInfo info : columnList) {
            if (info.getName().equals(columnName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Deprecated
    public void build(UpdateType updateType, String updateId, String desc) throws Exception {
        build(updateType, updateId, desc, "", "");
    }

    /**
     * Records the declaration and ends it. Every constraint column must be one of the table's
     * columns, or nothing is recorded. A failed license check or disabled audit records nothing
     * either. A table declared again keeps its own table-level settings and gains the new parts.
     */
    @Override
    public void build(UpdateType updateType, String updateId, String desc, String author, String date)
        throws Exception {
        // Throws if no declaration is pending, so calling build twice after one create call fails.
        BaseTable newTable = getTable();
        // Cleared before any check, so the declaration ends even when build returns early or
        // throws; the pending lists stay until the next start replaces them.
        table = null;
        if (!checkLicense()) return;
        if (!isAudit) return;
        String tbName = newTable.getName();
        // Temp and ordinary tables sit in separate maps, so a temp table never merges with an
        // ordinary table of the same name.
        Map<String, ? extends BaseTable> tableMap = newTable instanceof TempTable
                ? infoMap.getTempTableMap() : infoMap.getCommTableMap();
        // The rest of build tells the merge case from the new-table case by comparing tb with
        // newTable by identity.
        BaseTable tb = tableMap.containsKey(tbName) ? tableMap.get(tbName) : newTable;
        // All constraints are checked before anything is written, so a bad column leaves the map
        // as it was.
        for (ConsInfo info : consList) {
            for (String columnName : info.getColumns().split(",")) {
                // A column passes if the recorded table already has it or this declaration adds
                // it. For example, a primary key on C_ID for a table recorded earlier with C_ID
                // needs no new addColumn.
                if (!tb.getColumnMap().containsKey(columnName) && !hasNewColumn(columnName)) {
                    throw new Exception("约束" + info.getName() + "的约束列" + columnName + "在表" + tbName + "列信息中不存在！请检查是否创建此列或者列名是否正确");
                }
            }
        }
        // On a merge newTable is dropped, so the comment, module code and recycle and synonym
        // flags set in the repeated declaration are not kept.
        if (tb == newTable) {
            tb.setUpdateType(updateType);
            tb.setUpdateId(updateId);
            tb.setDesc(desc);
        }
        for (ColumnInfo info : columnList) {
            String colName = info.getName();
            // A new column's id is its place in the table; a column declared again keeps its id.
            if (!tb.getColumnMap().containsKey(colName)) {
                tb.getColumnMap().put(colName, new ArrayList<ColumnInfo>());
                // Ids follow first declaration, starting at 1: a table built with C_A and C_B
                // gives them 1 and 2, and a later declaration adding C_C gives it 3.
                info.setC_COLUMN_ID(tb.getColumnMap().size());
            } else {
                // Entry 0 is the column's first declaration, which holds the original id.
                info.setC_COLUMN_ID(tb.getColumnMap().get(colName).get(0).getC_COLUMN_ID());
            }
            // A column's update date is set only when one is given, and its author is never set
            // here; constraints and indexes take date and author as passed.
            if (!StringUtil.IsNullOrEmpty(date)) {
                info.setUpdateDate(date);
            }
            info.setUpdateType(updateType);
            info.setUpdateId(updateId);
            info.setC_Desc(desc);
            tb.getColumnMap().get(colName).add(info);
        }
        for (ConsInfo info : consList) {
            info.setUpdateType(updateType);
            info.setUpdateId(updateId);
            info.setUpdateDate(date);
            info.setUpdateAuthor(author);
            // Entries of the same name from several builds collect in one list, in build order.
            tb.getConsMap().computeIfAbsent(info.getName(), k -> new ArrayList<ConsInfo>()).add(info);
        }
        for (IndexInfo info : indexList) {
            info.setUpdateType(updateType);
            info.setUpdateId(updateId);
            info.setUpdateDate(date);
            info.setUpdateAuthor(author);
            tb.getIndexMap().computeIfAbsent(info.getName(), k -> new ArrayList<IndexInfo>()).add(info);
        }
        // A change-log entry needs author, date and desc all to be non-empty.
        if (!StringUtil.IsNullOrEmpty(author) && !StringUtil.IsNullOrEmpty(date) && !StringUtil.IsNullOrEmpty(desc)) {
            tb.getChangeLogList().add(new ChangeLog(author, date, desc));
        }
        // Only a new table is put into its map; a merged one was changed in place.
        if (tb == newTable) {
            if (tb instanceof TempTable) {
                infoMap.getTempTableMap().put(tbName, (TempTable) tb);
            } else {
                infoMap.getCommTableMap().put(tbName, tb);
            }
        }
    }
}
