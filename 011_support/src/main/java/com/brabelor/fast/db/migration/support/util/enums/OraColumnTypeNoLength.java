/*
 * Lists the types whose column text needs no length argument. TableUtil calls valueOf on this
 * enum, and a match makes it write the type name bare. Each constant returns a fixed length and a
 * fixed or null precision and scale, and every method ignores its int argument. A null result
 * means the type has no precision or scale.
 */
package com.brabelor.fast.db.migration.support.util.enums;

/**
 * Description：oracle 数据库表字段数据类型枚举类,0层不需要长度参数的数据类型
 */
public enum OraColumnTypeNoLength {
    NUMBER("NUMBER"){
        @Override
        public String getDataLength(int dataLength) {
            // NUMBER reports a fixed length of "22" and no precision or scale.
            return "22";
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }},
    TIMESTAMP("TIMESTAMP"){
        @Override
        public String getDataLength(int dataLength) {
            return "11";
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            // TIMESTAMP's scale is fixed at "6" and its length at "11", whatever is passed.
            return "6";
        }},
    BLOB("BLOB"){
        @Override
        public String getDataLength(int dataLength) {
            return "4000";
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }},
    CLOB("CLOB"){
        @Override
        public String getDataLength(int dataLength) {
            return "4000";
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }},
    LONG("LONG"){
        @Override
        public String getDataLength(int dataLength) {
            // LONG reports a length of "0" rather than null.
            return "0";
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }},
    DATE("DATE"){
        @Override
        public String getDataLength(int dataLength) {
            // DATE reports a fixed length of "7".
            return "7";
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }},
    BFILE("BFILE"){
        @Override
        public String getDataLength(int dataLength) {
            // BFILE reports a fixed length of "530".
            return "530";
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }},
    /**
     * The value is "NUMBER", so toString gives "NUMBER" while name() stays "INTEGER".
     * valueOf("INTEGER") still matches because it looks up the name, and TableUtil then writes "
     * INTEGER ".
     */
    INTEGER("NUMBER"){
        @Override
        public String getDataLength(int dataLength) {
            return "22";
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            // The scale is fixed at "0", unlike NUMBER, whose scale is null.
            return "0";
        }},
    NCLOB("NCLOB"){
        @Override
        public String getDataLength(int dataLength) {
            // NCLOB reports a fixed length of "4000", the same as BLOB and CLOB.
            return "4000";
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }};

    // 定义私有变量
    private String value;


    /**
     * oracle各类型字段长度为：<br/>
     * VARCHAR2（自定义，oracle类型字段最大长度为4000byte）<br/>
     * VARCHAR（自定义，oracle类型字段最大长度为4000byte）<br/>
     * NVARCHAR2（自定义，取值范围为1~2000）<br/>
     * CHAR（自定义，oracle类型字段最大长度为2000byte）<br/>
     * NUMBER（固定为22）<br/>
     * TIMESTAMP（固定为11）<br/>
     * RAW（自定义，oracle类型字段最大长度为2000byte）<br/>
     * BLOB（固定为4000）<br/>
     * CLOB（固定为4000）<br/>
     * NCLOB（固定为4000）<br/>
     * LONG（固定为0）<br/>
     * DATE（固定为7）<br/>
     * BFILE（固定为530）<br/>
     * -1层返回长度
     * -2层返回需要精度的类型对应的长度（如NUMBER）
     */
    public abstract String  getDataLength(int dataLength) throws Exception;

    /**
     * Declared to throw Exception even though no constant here throws, so callers using the enum
     * type must still handle it.
     */
    public abstract String getDataPrecision(int dataPrecision) throws Exception;

    public abstract String getDataScale(int dataScale) throws Exception;

    // 构造方法
    private OraColumnTypeNoLength(String _value) {
        // Only INTEGER gets a value that differs from its constant name.
        this.value = _value;
    }

    /**
     * Returns the value, not the name, so INTEGER prints as "NUMBER".
     */
    public String toString() {
        return this.value;
    }
}
