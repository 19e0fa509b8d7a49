/*
 * Lists the types whose column text carries a length in parentheses. TableUtil writes a type as
 * "TYPE(length)" when valueOf finds it here. getDataLength checks the length against a per-type
 * upper limit and returns it as a string, or throws a checked Exception. NUMBER also checks
 * precision, and TIMESTAMP checks scale. Because TableUtil checks for TIMESTAMP before this enum,
 * only NUMBER cases it does not handle itself reach the length form.
 */
package com.brabelor.fast.db.migration.support.util.enums;

/**
 * Description：oracle 数据库表字段数据类型枚举类,-1层需要长度参数确定的数据类型
 */
public enum OraColunmnTypeOnlyLength {
    VARCHAR2("VARCHAR2"){

        @Override
        public String getDataLength(int dataLength) throws Exception {
            // The limit is 4000: a length of 4000 returns "4000" and 4001 throws. There is no
            // lower bound, so 0 or a negative value is accepted.
            if (dataLength>4000) {
                throw new Exception("VARCHAR2类型长度不能超过4000");
            }else{
                return String.valueOf(dataLength);
            }
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }},
    VARCHAR("VARCHAR"){

        @Override
        public String getDataLength(int dataLength) throws Exception {
            // Same 4000 limit as VARCHAR2.
            if (dataLength>4000) {
                throw new Exception("VARCHAR类型长度不能超过4000");
            }else{
                return String.valueOf(dataLength);
            }
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }},
    NVARCHAR2("NVARCHAR2"){

        @Override
        public String getDataLength(int dataLength) throws Exception {
            // The limit is 2000: 2000 passes and 2001 throws.
            if (dataLength>2000) {
                throw new Exception("NVARCHAR2类型长度不能超过2000");
            }else{
                return String.valueOf(dataLength);
            }
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }},
    CHAR("CHAR"){

        @Override
        public String getDataLength(int dataLength) throws Exception {
            // The limit is 2000, the same as NVARCHAR2.
            if (dataLength>2000) {
                throw new Exception("CHAR类型长度不能超过2000");
            }else{
                return String.valueOf(dataLength);
            }
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) {
            return null;
        }},
    NUMBER("NUMBER"){

        @Override
        public String getDataLength(int dataLength) {
            // The length is fixed at "22" and the argument is ignored.
            return "22";
        }

        @Override
        public String getDataPrecision(int dataPrecison) throws Exception {

            // Precision 39 or more throws, and 38 returns "38".
            if (dataPrecison>38) {
                throw new Exception("NUMBER类型精度不能超过38");
            }else {
                return String.valueOf(dataPrecison);
            }

        }

        @Override
        public String getDataScale(int dataScale) {
            // The scale is fixed at "0" whatever is passed.
            return "0";
        }},
    TIMESTAMP("TIMESTAMP"){

        @Override
        public String getDataLength(int dataLength) {
            // The length is fixed at "11".
            return "11";
        }

        @Override
        public String getDataPrecision(int dataPrecison) {
            return null;
        }

        @Override
        public String getDataScale(int dataScale) throws Exception {
            // The scale runs up to 9: 9 returns "9" and 10 throws.
            if (dataScale>9){
                throw new Exception("TIMESTAMP类型长度不能超过9");
            }else{

                return String.valueOf(dataScale);
            }
        }},
    RAW("RAW") {
        @Override
        public String getDataLength(int dataLength) {
            // Returns any int as text, e.g. 100 gives "100".
            return String.valueOf(dataLength);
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
     * Declared with a checked Exception because several constants throw on out-of-range input, so
     * every caller must handle it.
     */
    public abstract String getDataPrecision(int dataPrecision) throws Exception;

    public abstract String getDataScale(int dataScale) throws Exception;

        // 构造方法
    private OraColunmnTypeOnlyLength(String _value) {
        // Each value matches its constant name, so toString and name() agree here.
        this.value = _value;
    }

    public String toString() {
        return this.value;
    }

}
