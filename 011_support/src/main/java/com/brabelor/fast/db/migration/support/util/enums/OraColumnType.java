/*
 * Maps each Oracle column type to the type text used in a column definition through
 * getAddType(length, precision, scale). Each constant chooses its own form: text types and RAW
 * wrap the length in parentheses, fixed-size types return just the name, NUMBER builds from
 * precision and scale, and TIMESTAMP from scale. Every constant's value string equals its name, so
 * toString and name() agree. Arguments arrive as strings and are parsed only where a number is
 * needed.
 */
package com.brabelor.fast.db.migration.support.util.enums;

/**
 * Description：oracle 数据库表字段数据类型枚举类
 */
public enum OraColumnType {
    VARCHAR2("VARCHAR2"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {
            StringBuffer strBuff = new StringBuffer();

            // Length "100" gives "VARCHAR2(100)". The length is not checked, and a null length is
            // appended as the text "null".
            strBuff.append(name()).append("(").append(dataLength).append(")");
            return strBuff.toString();
        }},
    VARCHAR("VARCHAR"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {
            StringBuffer strBuff = new StringBuffer();

            strBuff.append(name()).append("(").append(dataLength).append(")");
            return strBuff.toString();
        }},
    NVARCHAR2("NVARCHAR2"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {
            StringBuffer strBuff = new StringBuffer();

            // The length is halved with integer division, so "200" gives "NVARCHAR2(100)" and
            // "201" also gives 100. A null or non-numeric length throws NumberFormatException.
            strBuff.append(name()).append("(").append(Integer.valueOf(dataLength)/2).append(")");
            return strBuff.toString();
        }},
    CHAR("CHAR"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {
            StringBuffer strBuff = new StringBuffer();

            strBuff.append(name()).append("(").append(dataLength).append(")");
            return strBuff.toString();
        }},
    NUMBER("NUMBER"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {
            StringBuffer strBuff = new StringBuffer();

            strBuff.append(name());
            // A null or empty precision yields the bare "NUMBER", and then the scale is never
            // read.
            if(dataPrecision != null && !"".equals(dataPrecision)){
                strBuff.append("(");
                strBuff.append(dataPrecision);
                // The scale is added only when it is above zero: precision "10" with scale "2"
                // gives "NUMBER(10,2)", and with scale "0" gives "NUMBER(10)". When a precision is
                // present, a null scale throws NumberFormatException.
                if(Integer.valueOf(dataScale)>0){
                    strBuff.append(",").append(dataScale);
                }
                strBuff.append(")");
            }


            return strBuff.toString();
        }},
    BLOB("BLOB"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {

            // Fixed-size types ignore all three arguments and return only their name.
            return name();
        }},
    CLOB("CLOB"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {

            return name();
        }},
    LONG("LONG"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {

            return name();
        }},
    DATE("DATE"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {

            return name();
        }},
    TIMESTAMP("TIMESTAMP"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {
            StringBuffer strBuff = new StringBuffer();

            // Puts the scale, not the length, in parentheses: scale "6" gives "TIMESTAMP(6)".
            strBuff.append(name()).append("(").append(dataScale).append(")");
            return strBuff.toString();
        }},
    BFILE("BFILE"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {

            return name();
        }},
    RAW("RAW"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {
            StringBuffer strBuff = new StringBuffer();

            strBuff.append(name()).append("(").append(dataLength).append(")");
            return strBuff.toString();
        }},
    INTEGER("INTEGER"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {
            StringBuffer strBuff = new StringBuffer();

            // Always returns the bare name, whatever precision or scale is passed.
            strBuff.append(name());
            return strBuff.toString();
        }},
    NCLOB("NCLOB"){
        @Override
        public String getAddType(String dataLength, String dataPrecision, String dataScale) {

            return name();
        }};

    // 定义私有变量
    private String value;

    // 构造方法
    private OraColumnType(String _value) {
        // The value passed in matches the constant name in every case here, so toString returns
        // the same text as name().
        this.value = _value;
    }

    public String toString() {
        return this.value;
    }

    //获取返回类型
    public abstract String getAddType(String dataLength, String dataPrecision, String dataScale);
}
