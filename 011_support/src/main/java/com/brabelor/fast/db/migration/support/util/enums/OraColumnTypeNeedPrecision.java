/*
 * Holds the single type, NUMBER, whose definition is set by precision and scale. Its length is
 * fixed at "22", and precision and scale are checked against upper limits and returned as strings,
 * with a checked Exception when a limit is exceeded.
 */
package com.brabelor.fast.db.migration.support.util.enums;

/**
 * Description：oracle 数据库表字段数据类型枚举类,-2层需要precision参数确定的数据类型，如number
 */
public enum OraColumnTypeNeedPrecision {
    NUMBER("NUMBER"){

        @Override
        public String getDataLength(int dataLength) {
            // The argument is ignored.
            return "22";
        }

        @Override
        public String getDataPrecision(int dataPrecison) throws Exception{
            // Precision 39 or more throws. There is no lower bound, so a value of 10 returns "10"
            // and a negative value also passes.
            if (dataPrecison>38) {
                throw new Exception("NUMBER精度至不能大于38");
            }else{
                return String.valueOf(dataPrecison);
            }
        }

        @Override
        public String getDataScale(int dataScale) throws Exception {
            // Scale 128 or more throws, and anything lower, including a negative value, is
            // returned as text, e.g. 2 returns "2".
            if (dataScale>127) {
                throw new Exception("NUMBER小数点后不能大于127");
            }else{
                return String.valueOf(dataScale);
            }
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
    public abstract String getDataLength(int dataLength) throws Exception;

    public abstract String getDataPrecision(int dataPrecision) throws Exception;

    public abstract String getDataScale(int dataScale) throws Exception;

    // 构造方法
    private OraColumnTypeNeedPrecision(String _value) {
        this.value = _value;
    }

    /**
     * Returns "NUMBER", the only value in this enum.
     */
    public String toString() {
        return this.value;
    }
}
