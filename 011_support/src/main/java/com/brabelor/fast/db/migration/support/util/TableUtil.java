/*
 * Builds a CREATE TABLE statement from a BaseTable's column list. getCreateTableSql sorts the
 * columns, writes each name, then lets getColumnTypeInfoStr append the type text before adding
 * DEFAULT and NOT NULL clauses. getColumnTypeInfoStr picks the type form by checking NUMBER first,
 * then a TIMESTAMP prefix, then membership in OraColunmnTypeOnlyLength and finally
 * OraColumnTypeNoLength. Any exception during the build makes the result null.
 */
package com.brabelor.fast.db.migration.support.util;

import com.brabelor.fast.db.migration.support.util.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.migration.support.util.enums.OraColunmnTypeOnlyLength;
import com.brabelor.fast.db.migration.support.util.pojo.BaseTable;
import com.brabelor.fast.db.migration.support.util.pojo.ColumnInfo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Collections;
import java.util.List;

public class TableUtil {

    /**
     * Uses newTableName when it is non-empty, otherwise the table's own name, upper-cased either
     * way. A column whose nullable flag is null throws inside the loop, and the method then
     * returns null.
     */
    public static String getCreateTableSql(BaseTable baseTable,String newTableName){
        String sql = null;
        StringBuffer buf = new StringBuffer();
        try {
            buf.append(" create table ");
            if (StringUtil.IsNullOrEmpty(newTableName)){
                buf.append(baseTable.getName().toUpperCase()).append(" ( ") ;
            }
            else{
                buf.append(newTableName.toUpperCase()).append(" ( ") ;
            }

            List<ColumnInfo> columnList = baseTable.getColumnList();
            // Sorts the list returned by getColumnList in place, by ColumnInfo's natural order, so
            // the column order in the statement follows that ordering.
            Collections.sort(columnList);
            for (ColumnInfo info : columnList){
                buf.append(" "+info.getName());
                    getColumnTypeInfoStr(buf, info.getType(), info.getDataLength(), info.getDataPrecision(), info.getDataScale());
                    // The default value is appended verbatim, with no quoting.
                    if(info.getDefaultValue()!=null){
                        buf.append(" DEFAULT " + info.getDefaultValue());
                    }
                    // Only "N", in any case, adds NOT NULL; every other value leaves the column
                    // nullable.
                    if(info.getNullale().equalsIgnoreCase("N")){
                        buf.append(" NOT NULL ENABLE ");
                    }
                buf.append(",");
            }

            // The loop leaves a comma after the last column, and this call with "," is made before
            // the closing parenthesis is added.
            StringUtil.delLastSplitMark( buf, ",");
            buf.append(")") ;
            sql = buf.toString();
        }
        catch (Exception e){
            // on failure the statement stays null
        }
        finally {
            // Runs after toString has already produced the returned string, so clearing the buffer
            // does not change sql.
            StringUtil.clearStringBuffer( buf);
        }
        return sql;
    }


    /**
     * Appends the type text for one column; the first matching case wins. NUMBER with no precision
     * or scale gives " NUMBER ", with only a scale gives " INTEGER ", and with precision "10" and
     * scale "2" gives " NUMBER(10,2)". Any other NUMBER, such as precision "10" with no scale,
     * falls through; because NUMBER is also a constant of OraColunmnTypeOnlyLength, it is then
     * written with its length, e.g. " NUMBER(22) ".
     */
    public static void getColumnTypeInfoStr(StringBuffer buf , String typeString, String length, String precision, String scale){
        if ("NUMBER".equalsIgnoreCase(typeString)){
            if (precision == null && scale == null){
                buf.append(" NUMBER ");
                return;
            }
            else if(precision==null && !StringUtil.IsNullOrEmpty(scale)){
                buf.append(" INTEGER ");
                return;
            }
            else if (!StringUtil.IsNullOrEmpty(precision) && !StringUtil.IsNullOrEmpty(scale)){
                buf.append(" NUMBER(" + precision + "," + scale + ")");
                return;
            }
        }

        // A TIMESTAMP type is copied as given, so "TIMESTAMP(6)" is written whole. A null type
        // throws here, and only the caller's catch handles it.
        if (typeString.startsWith("TIMESTAMP")){
            buf.append(" "+typeString);
            return;
        }

        try {
            // valueOf is case-sensitive and throws for a name that is not in the enum, and that
            // throw is the membership test. Type "VARCHAR2" with length "50" gives " VARCHAR2(50)
            // ".
            OraColunmnTypeOnlyLength.valueOf(typeString);
            buf.append(" "+typeString+"("+length+") ");
            return;
        }
        catch (Exception e){
            // not a type that takes a length
        }

        try {
            // Types such as DATE or CLOB are written bare. A type found in neither enum appends
            // nothing, so the column name is left with no type.
            OraColumnTypeNoLength.valueOf(typeString);
            buf.append(" "+typeString+" ");
            return;
        }
        catch (Exception e){
            // unknown type, nothing appended
        }
    }



}
