/*
 * Two sample JSON strings in the TestDruidSql shape: one gives LastSlowParameters as a quoted
 * string, the other as a JSON array.
 */
package com.brabelor.fast.doctor.dbpool;

public class TestJson {

    private static final String sqlStr1 = "{\"Content\":[{\"LastSlowParameters\":\"["
            + "\"purchase\",\"查询操作成功。\"]}]}";

    private static final String sqlStr2 =
            "{\"Content\":[{\"LastSlowParameters\":[" + "\"purchase\",\"查询操作成功。\"]}]}";

    public static void main(String... args) {
    }
}
