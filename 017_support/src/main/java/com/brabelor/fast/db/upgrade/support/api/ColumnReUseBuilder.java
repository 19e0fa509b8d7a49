/*
 * Records column reuse information. createReUserInfo starts one record for a table and column,
 * addInfo sets its type and value, and build files the record into the DbUpInfoMap reuse map,
 * nested by table name, then field code, then type. A record with the same table, field code and
 * type replaces the earlier one. A successful build clears the pending record, so each record
 * needs its own createReUserInfo.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.ColumnReUseInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>标题: ColumnReUseBuilder</p>
 *
 * <p>描述: 描述字段重用信息</p>
 *
 */
public class ColumnReUseBuilder extends BaseBuilder {

    private ColumnReUseInfo info;

    public ColumnReUseBuilder( String appCode, DbUpInfoMap infoMap ){
        super( appCode , infoMap );
    }
    public ColumnReUseBuilder setAudit(boolean isAudit) {
        this.isAudit = isAudit;
        return this;
    }
    @Override
    @Deprecated
    public void build(UpdateType updateType, String updateId, String desc)
        throws Exception {
        // Author and date are passed empty; the five-argument build does not use them.
        build(updateType, updateId, desc, "", "");
    }
    @Override
    public void build(UpdateType updateType, String updateId, String desc , String author , String date)
        throws Exception {
        // A license mismatch or disabled audit returns before the record is cleared.
        if ( !checkLicense() ) return;
        if ( !isAudit ) return;
        ColumnReUseInfo info = getInfo();
        info.setUpdateType(updateType);
        info.setUpdateId(updateId);

        // Missing levels of the nested map are created on demand before the record is stored.
        if ( !infoMap.getColumnReUseMap().containsKey(info.getTableName())) {
            Map<String, Map<String,ColumnReUseInfo>> columnReUseMap = new HashMap<String, Map<String,ColumnReUseInfo>>();
            infoMap.getColumnReUseMap().put(info.getTableName(), columnReUseMap );
        }
        if ( !infoMap.getColumnReUseMap().get(info.getTableName()).containsKey(info.getFieldCode())) {
            Map<String,ColumnReUseInfo> map = new HashMap<String, ColumnReUseInfo>();
            infoMap.getColumnReUseMap().get(info.getTableName()).put(info.getFieldCode(), map);
        }
        infoMap.getColumnReUseMap().get(info.getTableName()).get(info.getFieldCode())
            .put(info.getType(), info);
        this.info = null;

    }

    public ColumnReUseInfo getInfo() throws Exception {
        if ( info == null ) {
            throw new Exception("请先调用createReUserInfo");
        }
        return info;
    }
    public ColumnReUseBuilder createReUserInfo( String tableName , String columnCode , String columnName ){
        info = new ColumnReUseInfo();
        info.setTableName(tableName);
        info.setFieldCode(columnCode);
        info.setFieldName(columnName);
        return this;
    }

    public ColumnReUseBuilder addInfo( String type , String reUserInfo ){
        // Calling this before createReUserInfo fails with a NullPointerException, because info is
        // still null.
        info.setType(type);
        info.setValue(reUserInfo);
        return this;
    }
}
