/*
 * Collects column additions and modifications for one table at a time and, on build, files them
 * into that table's column history in the shared DbUpInfoMap. alterTable picks the table and
 * starts a fresh pending list. Each addColumn or modifyColumn call turns its typed arguments into
 * a ColumnInfo and appends it. build stamps every pending entry with the update type, id and
 * description, assigns column ids and then clears the table. The required order is alterTable,
 * then add or modify calls, then build; the next batch needs another alterTable.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.ChangeLog;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.StructOperType;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题: ColumnBuilder</p>
 *
 * <p>描述: 描述字段信息</p>
 *
 */
public class ColumnBuilder extends BaseBuilder{

    /**
     * 构造对象
     * @param appCode
     * @param infoMap
     */
    public ColumnBuilder(String appCode, DbUpInfoMap infoMap ) {
        super(appCode, infoMap);
    }

    /**
     * Chooses how addOneColumn reports a column given before alterTable: true throws the
     * exception, while false, the default of the other constructor, records it in DbUpContext and
     * skips the column.
     */
    public ColumnBuilder(String appCode, DbUpInfoMap infoMap , boolean isThrowException ) {
        super(appCode, infoMap);
        // Field initializers run before this constructor body whatever their position in the
        // class, so the false initializer below does not overwrite this value.
        this.isThrowException = isThrowException;
    }

    /**
     * Table chosen by alterTable; build sets it back to null, which ends the current batch.
     */
    private BaseTable table = null;
    /**
     * Columns queued since the last alterTable; build reads this list without emptying it, and the
     * next alterTable replaces it.
     */
    private List<ColumnInfo> list = null;
    private boolean isThrowException = false;
    /**
     * 指定要修改的表
     * @param tableName 表名称
     * @return
     * @throws Exception
     */
    public ColumnBuilder alterTable( String tableName ) throws Exception{
        // Lookup keys are upper case, so names match whatever case is given; a null name throws
        // NullPointerException here.
        tableName = tableName.toUpperCase();
        // Common tables are searched first, then partition tables, then temporary tables; the
        // first map that holds the name wins.
        if ( infoMap.getCommTableMap().containsKey(tableName)){
            table = infoMap.getCommTableMap().get(tableName);
        } else if ( infoMap.getPartTableMap().containsKey(tableName)){
            table = infoMap.getPartTableMap().get(tableName);
        } else if ( infoMap.getTempTableMap().containsKey(tableName)){
            table = infoMap.getTempTableMap().get(tableName);
        } else {
            // The table must already be registered in infoMap, so its creation has to be described
            // earlier in the same run.
            throw new Exception("表" + tableName + "不存在，请检查是否已经在代码中创建此表表，并保证此方法在其之后调用");
        }
        // Each alterTable starts an empty list, so columns queued for a table that was never built
        // are dropped.
        list = new ArrayList<ColumnInfo>();
        return this;
    }
    /**
     * 增加修改记录信息，当前不做处理，直接返回自身
     */
    public ColumnBuilder addChangeLog( String date , String author , String changeInfo ){
        return this;
    }
    /**
     * 增加字段
     * @param name          字段名称
     * @param type          字段类型
     * @param dataLenth     字段长度
     * @param nullable      字段是否可以为空
     * @param defaultValue  字段默认值
     * @return
     * @throws Exception
     */
    public ColumnBuilder addColumn( String name , OraColunmnTypeOnlyLength type , int dataLenth ,
        boolean nullable , String defaultValue , String desc ) throws Exception {
        // The single length argument goes to all three type getters, so the enum decides which of
        // length, precision and scale it fills.
        addOneColumn( name , type.toString() ,
                type.getDataLength(dataLenth) ,
                type.getDataPrecision(dataLenth) ,
                type.getDataScale(dataLenth) , nullable , defaultValue , StructOperType.ADD , desc );
        return this;
    }
    /**
     * 增加字段
     * @param name          字段名称
     * @param type          字段类型
     * @param precision     精度,用于number类型
     * @param scale         小数点位数，用于number类型
     * @param nullable      字段是否可以为空
     * @param defaultValue  字段默认值
     * @return
     * @throws Exception
     */
    public ColumnBuilder addColumn( String name , OraColumnTypeNeedPrecision type , int precision , int scale ,
        boolean nullable , String defaultValue , String desc ) throws Exception {
        // Length is derived from 0, while precision and scale are derived from their own
        // arguments.
        addOneColumn( name , type.toString() ,
                type.getDataLength(0) ,
                type.getDataPrecision(precision) ,
                type.getDataScale(scale) , nullable , defaultValue , StructOperType.ADD , desc );
        return this;
    }
    /**
     * 增加字段
     * @param name          字段名称
     * @param type          字段类型
     * @param nullable      字段是否可以为空
     * @param defaultValue  字段默认值
     * @return
     * @throws Exception
     */
    public ColumnBuilder addColumn( String name , OraColumnTypeNoLength type ,
        boolean nullable , String defaultValue , String desc ) throws Exception {
        // All three attributes are derived from 0, because these types take no size.
        addOneColumn( name , type.toString() ,
                type.getDataLength(0) ,
                type.getDataPrecision(0) ,
                type.getDataScale(0) , nullable , defaultValue , StructOperType.ADD , desc );
        return this;
    }

    /**
     * 修改字段
     * @param name          字段名称
     * @param type          字段类型
     * @param precision     精度,用于number类型
     * @param scale         小数点位数，用于number类型
     * @param nullable      字段是否可以为空
     * @param defaultValue  字段默认值
     * @return
     * @throws Exception
     */
    public ColumnBuilder modifyColumn( String name , OraColumnTypeNeedPrecision type , int precision , int scale ,
        boolean nullable , String defaultValue ) throws Exception {
        // Modifications are tagged ALTER and carry an empty description, unlike additions.
        addOneColumn( name , type.toString() ,
                type.getDataLength(0) ,
                type.getDataPrecision(precision) ,
                type.getDataScale(scale) , nullable , defaultValue , StructOperType.ALTER , "" );
        return this;
    }
    /**
     * 修改字段
     * @param name          字段名称
     * @param type          字段类型
     * @param dataLenth     字段长度
     * @param nullable      字段是否可以为空
     * @param defaultValue  字段默认值
     * @return
     * @throws Exception
     */
    public ColumnBuilder modifyColumn( String name , OraColunmnTypeOnlyLength type , int dataLenth ,
        boolean nullable , String defaultValue ) throws Exception {
        addOneColumn( name , type.toString() ,
                type.getDataLength(dataLenth) ,
                type.getDataPrecision(dataLenth) ,
                type.getDataScale(dataLenth) , nullable , defaultValue , StructOperType.ALTER , "" );
        return this;
    }
    /**
     * 修改字段
     * @param name          字段名称
     * @param type          字段类型
     * @param nullable      字段是否可以为空
     * @param defaultValue  字段默认值
     * @return
     * @throws Exception
     */
    public ColumnBuilder modifyColumn( String name , OraColumnTypeNoLength type ,
        boolean nullable , String defaultValue ) throws Exception {
        addOneColumn( name , type.toString() ,
                type.getDataLength(0) ,
                type.getDataPrecision(0) ,
                type.getDataScale(0) , nullable , defaultValue , StructOperType.ALTER , "" );
        return this;
    }

    /**
     * 增加一个字段
     * @param name          字段名称
     * @param type          字段类型
     * @param dataLenth     字段长度
     * @param precision     精度
     * @param scale         小数位数
     * @param nullable      是否可以为null
     * @param defaultValue  默认值
     * @param operType      操作类型
     * @param desc          字段描述
     * @throws Exception
     */
    private void addOneColumn( String name , String type , String dataLenth , String precision , String scale ,
        boolean nullable , String defaultValue , StructOperType operType , String desc ) throws Exception {
        // A column given before alterTable either throws, or is logged against appCode with the
        // table text "NULL" and dropped, depending on isThrowException.
        if ( table == null ) {
            Exception ex = new Exception("请调用alterTable方法，指明要调整的表");
            if ( isThrowException) {
                throw ex;
            } else {
                DbUpContext.getInstance().addErrorInfo(ex, appCode, "NULL");
                return;
            }
        }
        // Names are trimmed and upper-cased, so " col_a " and "COL_A" key the same column history
        // entry in build.
        name = name.trim().toUpperCase();
        List<ColumnInfo> list = getList();
        ColumnInfo info = new ColumnInfo();
        info.setTableName(table.getName());
        info.setName(name.toUpperCase());
        // The fractional-second digits, the scale, go into the type text, as the data dictionary
        // shows them: scale "6" gives TIMESTAMP(6). (The length of a TIMESTAMP is always 11.)
        if ( "TIMESTAMP".equals(type)) {// 此类型需要指定长度
            info.setType("TIMESTAMP(" + scale +")");
        } else {
            info.setType(type.toString());
        }

        // 需要扩展字符长度时，字符类型长度加倍，并限制在类型允许的最大长度内
        if (DbUpContext.getInstance().isNeedExpandChar() && ("VARCHAR2".equalsIgnoreCase(type) ||
                "VARCHAR".equalsIgnoreCase(type) || "CHAR".equalsIgnoreCase(type))) {

            // parseInt needs the length text to be a plain integer; any other text stops the call
            // with NumberFormatException.
            int intlength = Integer.parseInt(dataLenth);
            if ("VARCHAR2".equalsIgnoreCase(type) || "VARCHAR".equalsIgnoreCase(type)) {
                // Example: a VARCHAR2 length of 1500 becomes 3000, while 3000 would double to 6000
                // and is capped at 4000.
                dataLenth = String.valueOf((intlength*2) > 4000?4000:(intlength*2));
            } else if ("CHAR".equalsIgnoreCase(type)){
                // Example: a CHAR length of 800 becomes 1600, while 1500 would double to 3000 and
                // is capped at 2000.
                dataLenth = String.valueOf((intlength*2) > 2000?2000:(intlength*2));
            }

        }
        // The length stored here may be doubled; precision and scale are stored as given.
        info.setDataLength(dataLenth);
        info.setDataPrecision(precision);
        info.setDataScale(scale);
        // Nullability is stored as the flag text Y or N.
        if ( nullable ) {
            info.setNullale("Y");
        } else {
            info.setNullale("N");
        }
        info.setDefaultValue(defaultValue);
        info.setOperType(operType);
        info.setComment(desc);
        // The column is only appended to the pending list; nothing reaches the table until build.
        list.add(info);
    }
    /**
     * 设置审计信息
     */
    public ColumnBuilder setAudit(boolean isAudit) {
        // When this is false, build returns without recording the queued columns.
        this.isAudit = isAudit;
        return this;
    }
    @Override
    @Deprecated
    public void build(UpdateType type, String updateId, String desc ) throws Exception {
        // Table is null when alterTable was never called or the batch is already built, so a
        // repeated build does nothing.
        if (table == null) {
            return;
        }
        // A license mismatch or disabled audit returns before table is cleared, so the pending
        // batch stays open.
        if ( !checkLicense() ) return;
        if (!isAudit)
            return;
        for (ColumnInfo info : getList()) {
            String colName = info.getName();
            // The column map keys each column name to the list of every recorded change to that
            // column.
            if (!table.getColumnMap().containsKey(info.getName())) {// 判断是否存在相同的字段
                table.getColumnMap().put(colName, new ArrayList<ColumnInfo>());
                // A new name gets the map size after insertion as its id: with three names already
                // present, the new column gets 4.
                info.setC_COLUMN_ID(table.getColumnMap().size());
            } else {
                // Later changes to a known column reuse the id of its first recorded entry, so a
                // column keeps one id.
                info.setC_COLUMN_ID(table.getColumnMap().get(colName).get(0).getC_COLUMN_ID());
            }
            info.setUpdateType(type);
            info.setUpdateId(updateId);
            info.setC_Desc(desc);
            table.getColumnMap().get(colName).add(info);
        }
        // Closing the batch forces a fresh alterTable before more columns can be added.
        table = null;
    }

    /* (non-Javadoc)
     * @see com.brabelor.fast.db.upgrade.support.api.BaseBuilder#build(com.brabelor.fast.db.upgrade.support.script.enums.UpdateType, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void build(UpdateType type, String updateId, String desc, String author, String date)
        throws Exception {
        // Same flow as the three-argument build, with an update date and a change-log entry added.
        if (table == null) {
            return;
        }
        if ( !checkLicense() ) return;
        if (!isAudit)
            return;
        for (ColumnInfo info : getList()) {
            String colName = info.getName();
            if (!table.getColumnMap().containsKey(info.getName())) {// 判断是否存在相同的字段
                table.getColumnMap().put(colName, new ArrayList<ColumnInfo>());
                info.setC_COLUMN_ID(table.getColumnMap().size());
            } else {
                info.setC_COLUMN_ID(table.getColumnMap().get(colName).get(0).getC_COLUMN_ID());
            }
            // An empty date leaves the ColumnInfo's own date untouched.
            if ( !StringUtil.IsNullOrEmpty(date)) {
                info.setUpdateDate(date);
            }
            info.setUpdateType(type);
            info.setUpdateId(updateId);
            info.setC_Desc(desc);
            table.getColumnMap().get(colName).add(info);
        }
        // At most one change-log entry is added per build, and only when author, date and
        // description are all non-empty.
        if ( !StringUtil.IsNullOrEmpty(author)
                && !StringUtil.IsNullOrEmpty(date)
                && !StringUtil.IsNullOrEmpty(desc)
        )
            table.getChangeLogList().add(new ChangeLog(author, date, desc));
        table = null;

    }

    /**
     * Throws when alterTable has never set a list.
     */
    private List<ColumnInfo> getList() throws Exception {
        if ( list == null ) {
            throw new Exception("请先调用alterTable方法！");
        }
        return list;
    }

}
