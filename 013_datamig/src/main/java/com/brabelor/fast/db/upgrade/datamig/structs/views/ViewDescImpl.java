/*
 * Defines the view md_v_csyjlv over md_T_CSYJLV with the inherited view builder: execute fetches
 * the builder into a field, then builds the single view from SQL appended line by line between
 * begin_SQL and end_SQL.
 */
package com.brabelor.fast.db.upgrade.datamig.structs.views;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class ViewDescImpl extends BaseStructDesc {

  private ViewBuilder builder = null;

  @Override
  public void execute() throws Exception {
    builder = getViewBuilder();

    buildMD_V_CSYJLV();

  }

  /**
   * UNION ALL of two selects: the first keeps, per FSETCODE, FXWGD, FJYDM, FSZSH, FZQLB and SRC,
   * the rows at the latest fqydate among fsh = 2 rows, tagged ZQL_JYYJ with both FGHF columns as
   * 0; the second takes that latest date only over rows with a nonzero FGHFLV, copies FGHFLV and
   * FGHFZDJE into FYJLV and FZDYJ, and tags them YFL_QSGHF.
   */
  private void buildMD_V_CSYJLV() throws Exception {
    // Example: if a group's earlier date has a nonzero FGHFLV and its later date has FGHFLV 0, the
    // first branch returns the later date's rows and the second the earlier date's.
    builder.createOrReplaceView("MD_V_CSYJLV", "佣金费率临时表视图")
        .begin_SQL()
        .appendLine(" create or replace view md_v_csyjlv as (")
        .appendLine(" select FSETCODE,FXWGD,FJYDM,FSZSH,FZQLB,FYJLV,FZDYJ,FTJLB,FTJFROM,FTJTO, ")
        .appendLine(" ZDSZ,FQYDATE,0 AS FGHFLV,0 as FGHFZDJE,FSH,FZZR,FCHK,SRC,'ZQL_JYYJ' AS FEE ")
        .appendLine(" from md_T_CSYJLV where (fqydate,FSETCODE,FXWGD,FJYDM,FSZSH,FZQLB,SRC ) ")
        .appendLine(" in ( select max(fqydate),FSETCODE,FXWGD,FJYDM,FSZSH,FZQLB,SRC ")
        .appendLine(" from md_T_CSYJLV where fsh = 2 ")
        .appendLine(" group by FSETCODE,FXWGD,FJYDM,FSZSH,FZQLB,SRC ) ")
        .appendLine(" UNION ALL ")
        .appendLine(" select FSETCODE,FXWGD,FJYDM,FSZSH,FZQLB,FGHFLV AS FYJLV,FGHFZDJE as FZDYJ, ")
        .appendLine(" FTJLB,FTJFROM,FTJTO,ZDSZ,FQYDATE,FGHFLV,FGHFZDJE,FSH,FZZR,FCHK,SRC,'YFL_QSGHF' AS FEE  ")
        .appendLine(" from md_T_CSYJLV where (fqydate,FSETCODE,FXWGD,FJYDM,FSZSH,FZQLB,SRC ) ")
        .appendLine(" in ( select max(fqydate),FSETCODE,FXWGD,FJYDM,FSZSH,FZQLB,SRC ")
        .appendLine(" from md_T_CSYJLV where fsh = 2 AND  FGHFLV<>0 ")
        .appendLine(" group by FSETCODE,FXWGD,FJYDM,FSZSH,FZQLB,SRC )) ")
        .end_SQL()
        .build(UpdateType.REQUEST, "000001", "20170918_王明_合并客户现场修改代码","developer.c@mail.example","2017-09-18");
  }
}
