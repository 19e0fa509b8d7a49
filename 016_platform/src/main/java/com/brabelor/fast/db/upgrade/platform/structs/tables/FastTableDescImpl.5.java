package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.FunctionBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Defines database tables, views and functions through the builder objects.
 */
public class FastTableDescImpl extends BaseStructDesc {
    /**
     * All four builders start out null and are used here without a null check. They must be
     * assigned before any build method runs, or the call throws NullPointerException.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder colBuilder = null;
    private ViewBuilder viewBuilder = null;
    private FunctionBuilder functionBuilder = null;

    //统一部署配置表
    private void buildT_S_DEPLOY_CONFIG() throws Exception {
        // The unique index on C_TYPE_CODE allows only one row for each deployment type.
        tableBuilder.createTable("T_S_DEPLOY_CONFIG", "统一部署配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "id")
                .addColumn("C_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "部署类型")
                .addColumn("C_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "部署类型名称")
                .addColumn("C_RIGHT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "权限代码")
                .addColumn("C_RIGHT_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "权限父代码")
                .addColumn("C_IMPL_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "部署实现类 ")
                .addColumn("C_STORE_RELA_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "部署存储路径")
                .addColumn("C_SERVICE_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "服务标志")

                .addPrimaryConstraint("PK_S_DEPLOY_CONFIG", "C_IDEN")
                .createUniqueIndex("IDX_S_DEPLOY_CONFIG", "C_TYPE_CODE")

                .build(UpdateType.REQUEST, "000001", "", "author.a@vendor.example", "2018-06-21");
    }

    //资源缓存关联表
    private void buildT_S_RESOURCE_CACHE() throws Exception {
        // The unique index on C_VIRTUAL_CODE maps each virtual resource code to at most one cache
        // row.
        tableBuilder.createTable("T_S_RESOURCE_CACHE", "资源缓存关联表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "id")
                .addColumn("C_VIRTUAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "资源虚拟代码")
                .addColumn("C_CACHE_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "缓存真实路径")

                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "修改时间")

                .addPrimaryConstraint("PK_S_RESOURCE_CACHE", "C_IDEN")
                .createUniqueIndex("IDX_S_RESOURCE_CACHE", "C_VIRTUAL_CODE")

                .build(UpdateType.REQUEST, "51441", "",
                        "author.b@vendor.example", "2018-06-05");

    }

    /**
     * Each union branch tags the matching items with a fixed node number from 1 to 8. An item that
     * matches the predicates of several branches appears once under each of those node numbers.
     */
    private void buildV_T_AUTOMATIC_NODE_TASK() throws Exception {
        // The name given here must match the name in the CREATE OR REPLACE VIEW text below,
        // because the SQL is passed as written. Plain UNION drops duplicate rows, so an item is
        // listed once per node even if it meets more than one OR condition in that branch.
        viewBuilder.createOrReplaceView("V_T_AUTOMATIC_NODE_TASK", "自动化任务节点视图")
                .begin_SQL()

                .appendLine(" CREATE OR REPLACE VIEW V_T_AUTOMATIC_NODE_TASK AS ")
                .appendLine(" select 1 n_id,'数据导入' name, t.c_item_id from t_t_item_automatic t where c_product_code='com.brabelor.uco.dataintegration.imp.automatic' or (t.c_product_dimension='按方案类' and c_item_name = '按方案导入任务') ")
                .appendLine(" union ")
                .appendLine(" select 2 n_id,'公共信息处理' name, t.c_item_id from t_t_item_automatic t where c_product_code='com.brabelor.ams.automatic.gz.common' ")
                .appendLine(" union ")
                .appendLine(" select 3 n_id,'资产数据清算' name, t.c_item_id from t_t_item_automatic t where c_product_code='com.brabelor.ams.automatic.gz.clear'  or (t.c_product_dimension='按方案类' and c_item_name = '按方案清算任务') or (t.c_product_dimension='动态类' and c_item_name = '动态清算任务') ")
                .appendLine(" union ")
                .appendLine(" select 4 n_id,'资产估值核算' name, t.c_item_id from t_t_item_automatic t where c_product_code='com.brabelor.ams.automatic.gz.dayf'   or (t.c_product_dimension='按方案类' and c_item_name = '按方案核算任务') or (t.c_product_dimension='动态类' and c_item_name = '动态核算任务') ")
                .appendLine(" union ")
                .appendLine(" select 5 n_id,'统计分析'  name, t.c_item_id from t_t_item_automatic t where c_item_name='统计分析' ")
                .appendLine(" union ")
                .appendLine(" select 6 n_id,'电子对账'  name, t.c_item_id from t_t_item_automatic t where c_product_code='Elecreco' ")
                .appendLine(" union ")
                .appendLine(" select 7 n_id,'净值确认' name, t.c_item_id from t_t_item_automatic t where c_item_name='净值确认' ")
                .appendLine(" union ")
                .appendLine(" select 8 n_id,'数据导出' name, t.c_item_id from t_t_item_automatic t where c_product_code='数据导出-单一组合'   or   c_product_code='数据导出-合并' ")

                .end_SQL()
                .build(UpdateType.REQUEST, "00001", "自动化任务节点视图", "author.c@corp.example", "2018-05-16");
    }

    //面板基本参数表
    private void buildT_S_WS_BASE_PARAM() throws Exception {
        // Only C_IDEN is constrained, so the same C_PARAM_CODE may occur in more than one row.
        tableBuilder.createTable("T_S_WS_BASE_PARAM", "面板基本参数表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "id")
                .addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "参数代码")
                .addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "参数名称")
                .addColumn("C_DEFAULT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "默认值")

                .addPrimaryConstraint("PK_S_WS_BASE_PARAM", "C_IDEN")


                .build(UpdateType.REQUEST, "55644", "", "author.c@corp.example", "2018-05-16");
    }

    //面板自定义参数配置表
    private void buildT_S_WS_CONFIG_PARAM() throws Exception {
        // Non-null VARCHAR2 columns default to a single space, because Oracle stores an empty
        // string as null. A '' default would break the NOT NULL constraint. C_CONFIG_TYPE defaults
        // to 'BASE' instead.
        tableBuilder.createTable("T_S_WS_CONFIG_PARAM", "面板自定义参数配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "id")
                .addColumn("C_PANEL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "面板代码")
                .addColumn("C_CONFIG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'BASE'", "面板参数类型(BASE 基本参数 PORT PROCESS)")

                .addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "参数代码")
                .addColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "选择的值")
                .addColumn("C_PARAENT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "父节点")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")
                .addColumn("c_sys_model", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "功能码-业务面板参数需要，代为提交")

                .addPrimaryConstraint("PK_S_WS_CONFIG_PARAM", "C_IDEN")


                .build(UpdateType.REQUEST, "55644", "", "author.c@corp.example", "2018-05-16");

        // This must run after the create above, which makes C_SELECT_VALUE and C_PARAENT_VALUE 50
        // long. It widens both to 300 and keeps their nullability and defaults. Any later change
        // to these two columns has to keep the widths at least 300.
        colBuilder.alterTable("T_S_WS_CONFIG_PARAM")
                .modifyColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 300, false, "' '")
                .modifyColumn("C_PARAENT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "")
                .build(UpdateType.REQUEST, "64351", "优化异常任务面板的取数", "author.c@vendor.example", "2018-12-03");
    }

    //用户负责人组合关联表
    private void buildT_T_AUTO_ROLE_USER_PORT() throws Exception {
        // All audit columns except N_CHECK_STATE may be null. N_CHECK_STATE is non-null and starts
        // at 0.
        tableBuilder.createTable("T_T_AUTO_ROLE_USER_PORT", "用户负责人组合关联表")

                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("C_ROLE_USER_LINK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "负责人用户关联ID")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组合代码")


                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核时间")

                .addPrimaryConstraint("PK_T_AUTO_ROLE_USER_PORT", "C_IDEN")
                .build(UpdateType.REQUEST, "55644", "自动化权限管理 ", "author.c@corp.example", "2018-05-15");
    }

    //负责人类型用户关联表
    private void buildT_T_AUTO_ROLE_USER_LINK() throws Exception {
        // The role and user columns are nullable, so a link row may hold either side alone.
        tableBuilder.createTable("T_T_AUTO_ROLE_USER_LINK", "负责人类型用户关联表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("C_ROLE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "负责人类型ID")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "用户ID")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核时间")

                .addPrimaryConstraint("PK_T_AUTO_ROLE_USER_LINK", "C_IDEN")
                .build(UpdateType.REQUEST, "55644", "自动化权限管理 ", "author.c@corp.example", "2018-05-15");
    }

    //面板负责人类型
    private void buildT_T_AUTO_PROCESS_ROLE() throws Exception {
        tableBuilder.createTable("T_T_AUTO_PROCESS_ROLE", "面板负责人类型")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("C_ROLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 120, true, "", "类型名称")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核时间")

                .addPrimaryConstraint("PK_T_AUTO_PROCESS_ROLE", "C_IDEN")
                .build(UpdateType.REQUEST, "55644", "自动化权限管理 ", "author.c@corp.example", "2018-05-15");
    }

    //数据字典表
    private void buildT_S_DICT() throws Exception {
        // The unique index covers the pair C_DICT_TYPE and C_DICT_CODE. The same code may repeat
        // under different types, but not within one type.
        tableBuilder.createTable("T_S_DICT", "数据字典表").setModuleCode("FAST_WEBPLUS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理主键")
                .addColumn("C_DICT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "词汇类型")
                .addColumn("C_DICT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "词汇代码")
                .addColumn("C_DICT_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "", "词汇组合代码C_DICT_TYPE与C_DICT_CODE下划线拼接如ACCOUNT_STATUS_0")
                .addColumn("C_DICT_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "父节点")
                .addColumn("C_DICT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "对应值")
                .addColumn("N_ENABLE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "1", "是否可用")
                .addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "排序")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "标注")
                .addColumn("C_AUTH_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "授权代码")

                .addPrimaryConstraint("PK_S_DICT", "C_IDEN")
                .createUniqueIndex("IDX_S_DICT", "C_DICT_TYPE,C_DICT_CODE")
                .build(UpdateType.REQUEST, "55431", "修改", "author_d", "2018-9-18");
    }

    private void buildF_CONCAT_ARRAY() throws Exception {
        // Each element is added with p_sep in front, and the substr then drops only the first
        // character, so the separator must be one character long. For example, 'a','b' with ','
        // give ',a,b', which becomes 'a,b'. An empty p leaves l_result null, so the function
        // returns null.
        functionBuilder.createOrReplaceFunciton("F_CONCAT_ARRAY")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE FUNCTION F_CONCAT_ARRAY(p VARTABLETYPE, p_sep VARCHAR2 := ',') RETURN CLOB IS")
                .appendLine("   l_result CLOB;")
                .appendLine("BEGIN")
                .appendLine("   FOR cc IN (SELECT column_value FROM TABLE(p))  LOOP")
                .appendLine("     l_result := l_result ||  p_sep || cc.column_value;")
                .appendLine(" END LOOP;")
                .appendLine("     l_result := substr(l_result,2,length(l_result));")
                .appendLine("  return l_result;")
                .appendLine("END;")
                .end_SQL()
                .build(UpdateType.REQUEST, "00001", "");

    }


}
