/*
 * Checks that struct descriptors and builders record tables, temp tables, columns, constraints,
 * indexes and sequences into a DbUpInfoMap. The first case runs a descriptor through init and then
 * execute, as an upgrade bundle would, and inspects the map. The other cases drive TableBuilder
 * and SequenceBuilder directly. They cover a constraint on an undeclared column, a table declared
 * twice, a sequence builder reused after build, and character lengths widened when the shared
 * DbUpContext flag is on.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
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
import com.brabelor.fast.db.upgrade.support.struct.enums.StructOperType;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A struct descriptor declares its schema into a DbUpInfoMap, the way the DB-upgrade bundle
 * runs it (init, then execute), and the map holds what the 012 engine reads.
 */
class TableDeclarationTest {

    /** A descriptor like the ones in the upgrade bundles. */
    static class MyDesc extends BaseStructDesc {
        @Override
        public void execute() throws Exception {
            // Names are given in mixed case and with spaces ("t_x", "pk_t_x", "d_time ,
            // N_AMOUNT"); the assertions look them up as "T_X", "PK_T_X" and "D_TIME,N_AMOUNT", so
            // they are expected upper-cased and trimmed. This build passes an author and a date.
            getTableBuilder().createTable("t_x", "测试表")
                .setModuleCode("CENTER")
                .addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键")
                .addColumn("N_AMOUNT", OraColumnTypeNeedPrecision.NUMBER, 19, 4, true, "0", "金额")
                .addColumn("D_TIME", OraColumnTypeNoLength.TIMESTAMP, true, "", "时间")
                .noRecycle()
                .addPrimaryConstraint("pk_t_x", "C_IDEN")
                .createIndex("INDEX_T_X", "d_time , N_AMOUNT")
                .createUniqueIndex("IDX_T_X_U", "N_AMOUNT")
                .build(UpdateType.REQUEST, "12345", "新建", "someone", "2024-01-01");
            // A temp table lands in the temp-table map, not the common one; noSynonym clears its
            // synonym flag, and this build has no author or date, so its change log is expected to
            // stay empty.
            getTableBuilder().createTempTable("R_T_X", "临时表")
                .addColumn("C_A", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "")
                .addColumn("C_B", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "")
                .noSynonym()
                .addPrimaryConstraint("PK_R_T_X", new String[] { "C_A", "C_B" })
                .build(UpdateType.BUG, "678", "临时");
            // The alter appends to the same T_X entry: its columns are expected with oper type ADD
            // and ids 4 and 5, and it adds a second change-log entry.
            getColumnBuilder().alterTable("T_X")
                .addColumn("C_NEW", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "新增")
                .addColumn("D_NEW", OraColumnTypeNoLength.TIMESTAMP, true, "", "")
                .build(UpdateType.REQUEST, "12346", "加列", "someone", "2024-02-01");
        }
    }

    @Test
    void declaresTablesColumnsConstraintsAndIndexes() throws Exception {
        DbUpInfoMap infoMap = new DbUpInfoMap();
        MyDesc desc = new MyDesc();
        // init gives the descriptor its app code and target map; execute comes after it, the same
        // order the bundle uses.
        desc.init("APP", infoMap);
        desc.execute();

        BaseTable t = infoMap.getCommTableMap().get("T_X");
        assertEquals("测试表", t.getComment());
        assertEquals("CENTER", t.getModuleCode());
        assertEquals(UpdateType.REQUEST, t.getUpdateType());
        assertEquals("12345", t.getUpdateId());
        assertFalse(t.isNeedRecycle());
        // Stays true because T_X never called noSynonym, unlike R_T_X.
        assertTrue(t.isSynonym());

        List<ColumnInfo> cols = t.getColumnList();
        List<String> names = new ArrayList<>();
        for (ColumnInfo c : cols) {
            names.add(c.getName() + ":" + c.getC_COLUMN_ID() + ":" + c.getOperType());
        }
        assertEquals(List.of("C_IDEN:1:CREATE", "N_AMOUNT:2:CREATE", "D_TIME:3:CREATE", "C_NEW:4:ADD", "D_NEW:5:ADD"), names);
        ColumnInfo id = cols.get(0);
        assertEquals("VARCHAR2", id.getType());
        assertEquals("20", id.getDataLength());
        assertEquals("N", id.getNullale());
        assertEquals("T_X", id.getTableName());
        assertEquals("2024-01-01", id.getUpdateDate());
        ColumnInfo amount = cols.get(1);
        assertEquals("NUMBER", amount.getType());
        assertEquals("19", amount.getDataPrecision());
        assertEquals("4", amount.getDataScale());
        assertEquals("Y", amount.getNullale());
        assertEquals("0", amount.getDefaultValue());
        // A type declared without a length is recorded with its default precision, so TIMESTAMP
        // reads "TIMESTAMP(6)" for created and added columns alike.
        assertEquals("TIMESTAMP(6)", cols.get(2).getType());
        assertEquals("TIMESTAMP(6)", cols.get(4).getType());
        // Only the three CREATE columns count here; the two ADD columns from the alter are left
        // out.
        assertEquals(3, t.getColumnsWithCreate().size());

        ConsInfo pk = t.getConsWithCreate().get("PK_T_X");
        assertEquals("P", pk.getType());
        assertEquals("C_IDEN", pk.getColumns());
        // Primary-key columns are joined with a trailing comma, so a single column gives
        // "C_IDEN,".
        assertEquals("C_IDEN,", t.getPrimaryKeyCols());

        IndexInfo idx = t.getIndexesWithCreate().get("INDEX_T_X");
        assertEquals("D_TIME,N_AMOUNT", idx.getColumns());
        assertEquals("Normal", idx.getType());
        assertEquals("Unique", t.getIndexesWithCreate().get("IDX_T_X_U").getType());
        // One entry from the table build and one from the alter, both called with an author and a
        // date.
        assertEquals(2, t.getChangeLogList().size());

        TempTable temp = infoMap.getTempTableMap().get("R_T_X");
        assertFalse(infoMap.getCommTableMap().containsKey("R_T_X"));
        assertFalse(temp.isSynonym());
        ConsInfo tempPk = temp.getConsWithCreate().get("PK_R_T_X");
        assertEquals("C_A,C_B", tempPk.getColumns());
        assertTrue(tempPk.isTemp());
        assertEquals(UpdateType.BUG, temp.getUpdateType());
        assertTrue(temp.getChangeLogList().isEmpty());
    }

    @Test
    void constraintOnUndeclaredColumnRecordsNothing() throws Exception {
        DbUpInfoMap infoMap = new DbUpInfoMap();
        TableBuilder builder = new TableBuilder("APP", infoMap);
        builder.createTable("T_Y")
            .addColumn("C_A", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "")
            .addPrimaryConstraint("PK_T_Y", "C_B");
        // build fails because the primary key names C_B, which was never added; the message must
        // name that column, and nothing may reach the map.
        Exception ex = assertThrows(Exception.class, () -> builder.build(UpdateType.REQUEST, "1", "x"));
        assertTrue(ex.getMessage().contains("C_B"));
        assertTrue(infoMap.getCommTableMap().isEmpty());
        // the failed declaration is over: the builder needs a new createTable
        assertThrows(Exception.class, () -> builder.setModuleCode("M"));
    }

    @Test
    void tableDeclaredAgainKeepsColumnIdsAndGainsDefinitions() throws Exception {
        DbUpInfoMap infoMap = new DbUpInfoMap();
        TableBuilder builder = new TableBuilder("APP", infoMap);
        builder.createTable("T_Z").addColumn("C_A", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "A")
            .build(UpdateType.REQUEST, "1", "x");
        // Redeclaring T_Z keeps the first declaration's table values (update id "1"). C_A gains a
        // second definition in the column map, while the column list keeps C_A at id 1 with its
        // first comment "A" but takes the new length 30. C_B gets id 2 even though it is listed
        // first here.
        builder.createTable("T_Z").addColumn("C_B", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "")
            .addColumn("C_A", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
            .addPrimaryConstraint("PK_T_Z", "C_A,C_B")
            .build(UpdateType.REQUEST, "2", "y");
        BaseTable t = infoMap.getCommTableMap().get("T_Z");
        assertEquals("1", t.getUpdateId());
        assertEquals(2, t.getColumnMap().get("C_A").size());
        ColumnInfo a = t.getColumnList().get(0);
        assertEquals(1, a.getC_COLUMN_ID());
        assertEquals("30", a.getDataLength());
        assertEquals("A", a.getComment());
        assertEquals(2, t.getColumnList().get(1).getC_COLUMN_ID());
    }

    @Test
    void sequenceBuilderWithAuditOffTakesTheNextSequence() throws Exception {
        // With audit off, starting a second sequence after a finished build must not throw; the
        // test passes as long as no exception escapes.
        SequenceBuilder builder = new SequenceBuilder("APP", new DbUpInfoMap()).setAudit(false);
        builder.createSequence("SEQU_A").minvalue("1").maxvalue("99").startWith("1").incrementBy("1").cache("20")
            .build(UpdateType.REQUEST, "1", "a", "someone", "2024-01-01");
        builder.createSequence("SEQU_B").minvalue("1");
    }

    @Test
    void expandedCharColumnsAreDoubledUpToTheTypeLimit() throws Exception {
        // The expand-char flag lives on the DbUpContext singleton, so the finally block resets it
        // and the setting cannot leak into other tests.
        DbUpContext.getInstance().setNeedExpandChar(true);
        try {
            DbUpInfoMap infoMap = new DbUpInfoMap();
            new TableBuilder("APP", infoMap).createTable("T_W")
                .addColumn("C_A", OraColunmnTypeOnlyLength.VARCHAR2, 1500, true, "", "")
                .addColumn("C_B", OraColunmnTypeOnlyLength.VARCHAR2, 2500, true, "", "")
                .addColumn("C_C", OraColunmnTypeOnlyLength.CHAR, 1200, true, "", "")
                .addColumn("N_D", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "")
                .build(UpdateType.REQUEST, "1", "x");
            List<String> lengths = new ArrayList<>();
            for (ColumnInfo c : infoMap.getCommTableMap().get("T_W").getColumnList()) {
                lengths.add(c.getDataLength());
            }
            // Character lengths are doubled and capped at the type's limit: 1500 becomes 3000,
            // 2500 would be 5000 and is cut to 4000, and CHAR 1200 would be 2400 and is cut to
            // 2000.
            assertEquals("3000", lengths.get(0));
            assertEquals("4000", lengths.get(1));
            assertEquals("2000", lengths.get(2));
            // NUMBER is not a character type, so its length must equal the enum's own
            // getDataLength(10) without doubling.
            assertEquals(infoMap.getCommTableMap().get("T_W").getColumnList().get(3).getDataLength(),
                OraColunmnTypeOnlyLength.NUMBER.getDataLength(10));
        } finally {
            DbUpContext.getInstance().setNeedExpandChar(false);
        }
    }
}
