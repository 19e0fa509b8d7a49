package com.brabelor.fast.db.upgrade.unifypay.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Describes the tables, indexes and column additions of the unified payment structures.
 */
public class UnifypayTableDescImpl extends BaseStructDesc {
	/**
	 * Every build method uses these builders without a null check, so all three must be set before
	 * any build method runs.
	 */
	private TableBuilder tableBuilder = null;
	private ColumnBuilder colBuilder = null;
	private IndexBuilder idxBuilder = null;

	/**
	 * Creates the bond account detail reconciliation table and its unique lookup index. NUMBER
	 * columns take precision then scale, so 19, 2 allows 17 integer digits and 2 decimals, up to
	 * 99,999,999,999,999,999.99.
	 */
	private void buildT_C_CP_ZZD_BONDACC_BAL() throws Exception {
		tableBuilder
				.createTable("T_C_CP_ZZD_BONDACC_BAL", "中债登债券账户明细对账表")
				.setModuleCode("DVPMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,false, "''", "序列号")
				.addColumn("C_BONDACCOUNT", OraColunmnTypeOnlyLength.VARCHAR2,50, false, "''", "债券账号")
				.addColumn("C_MENBERSHORNAME",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","成员简称")
				.addColumn("C_BONDACCOUNT_CLS",OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''","债券分组合号")
				.addColumn("C_MENBERSHORTNAME_CLS",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","成员分组合简称")
				.addColumn("C_SEC_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","债券代码")
				.addColumn("C_SEC_NAME",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","债券名称")
				.addColumn("D_OPDATE", OraColumnTypeNoLength.DATE, true, "","日期")
				.addColumn("C_TIMESTMP",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","时间")
				.addColumn("C_CONTRACT_NUMBER",OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","合同号")
				.addColumn("C_REMARK",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","记账摘要内容")
				.addColumn("N_CURBALANCE",OraColumnTypeNeedPrecision.NUMBER,19, 2, true, "","发生额")
				.addColumn("C_KM_NAME",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","科目名称")
				.addColumn("C_DCTYPE",OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "","借贷方向")
				.addColumn("C_DCTYPE_DESC",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","借贷方向描述")
				.addColumn("N_KMBALANCE",OraColumnTypeNeedPrecision.NUMBER,19, 2, true, "","科目余额")
				.addColumn("D_UPDATEDATE", OraColumnTypeNoLength.DATE,true, "", "更新日期")
				.addColumn("C_UPDATETIME",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新时间")
				.addPrimaryConstraint("PK_C_CP_ZZD_BONDACC_BAL", "C_IDEN").build(UpdateType.REQUEST,
								"STORY49405",
								"客户A-支付平台界面调整-DVP指令管理界面",
								"dev.a@mail.example", "2017-12-12");
		// Allows one row per bond account, bond code, date and subject name; a second balance row
		// with the same four values is rejected. This index follows the createTable call because
		// it needs the table to exist.
		idxBuilder.createUniqueIndex("IDX_C_CP_ZZD_BONDACC_BAL")
				.onTable("T_C_CP_ZZD_BONDACC_BAL").setColumns("C_BONDACCOUNT, C_SEC_CODE, D_OPDATE,C_KM_NAME")
				.build(UpdateType.REQUEST, "STORY49405",
						"客户A-支付平台界面调整-DVP指令管理界面", "dev.a@mail.example",
						"2017-12-12");
	}

	/**
	 * Unlike the other tables here, this log table gets no primary key and no index; C_IDEN is
	 * only declared non-null.
	 */
	private void buildT_C_JK_MGR_LOG() throws Exception {
		tableBuilder
				.createTable("T_C_JK_MGR_LOG", "邮件内容监控")
				.setModuleCode("jkMgr")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20,false, "", "自动id")
				.addColumn("c_open_acc_no", OraColunmnTypeOnlyLength.VARCHAR2,30, false, "' '", "收款账号")
				.addColumn("c_timestmp",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "时间戳")
				.addColumn("c_result",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "结果")
				.addColumn("c_remark",OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "' '")
				.addColumn("c_seq_no",OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "' '")
				.addColumn("c_checker_code",OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "核算代码")
				.addColumn("C_SERIAL_NO",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务流水号")
				.addColumn("c_send_type",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "发送状态")
				.addColumn("c_jk_name",OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "监控状态")
				.addColumn("c_mail_content",OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "邮件内容").build(UpdateType.REQUEST,
								"40690", "垫资户-邮件内容监控",
								"dev.b@mail.example", "2017-05-05");

	}

	/**
	 * 开发农行清算调节表查询
	 * @throws Exception
	 */
	private void buildT_C_CP_QSTJB() throws Exception {
		// NUMBER(18, 2) holds up to 16 integer digits and 2 decimals; n_check_state at (3, 0)
		// holds whole numbers up to 999. c_currency defaults to '￥' when no value is given.
		tableBuilder
				.createTable("T_C_CP_QSTJB", "农行清算调节表").setModuleCode("zhcxQstjMgr")
				.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2,30, false, "","自增id")
				.addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "","组合代码")
				.addColumn("d_date",OraColumnTypeNoLength.DATE, true, "","清算日期")
				.addColumn("c_projectname",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","项目名称")
				.addColumn("n_ybalance",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","昨日金额")
				.addColumn("n_inmoney",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日流入余额")
				.addColumn("c_insummary",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","今日流入摘要")
				.addColumn("n_insettlementmoney",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日流入清算款")
				.addColumn("n_availablebalance",OraColumnTypeNeedPrecision.NUMBER,18, 2, true, "","可用余额")
				.addColumn("n_outmoney",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日流出余额")
				.addColumn("c_outsummary",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "","今日流出摘要")
				.addColumn("n_outsettlementmoney",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日流出清算款")
				.addColumn("n_outriskfund",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日流出风险金")
				.addColumn("n_tbalance",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "","今日余额")
				.addColumn("n_check_state",OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "","状态")
				.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新人")
				.addColumn("c_update_time",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","更新时间")
				.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
				.addColumn("c_check_time",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
				.addColumn("c_seq_code",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","发送序列")
				.addColumn("c_currency", OraColunmnTypeOnlyLength.VARCHAR2, 5, true, "'￥'","默认币种")
				.addPrimaryConstraint("PK_C_CP_QSTJB", "c_iden").build(UpdateType.REQUEST,
								"39961",
								" 客户B-开发农行清算调节表查询",
								"dev.c@mail.example", "2017-05-07");
		// This is a plain, non-unique index, so several rows may share the same portfolio and
		// clearing date.
		idxBuilder.createIndex("IDX_C_CP_QSTJB_1").onTable("T_C_CP_QSTJB")
				.setColumns("c_port_code, d_date").build(UpdateType.REQUEST, "39961",
						" 客户B-开发农行清算调节表查询", "dev.c@mail.example",
						"2017-05-07");
	}

	private void buildT_C_OA_MGRMOD() throws Exception {
		// The columns are added in two separate builds because each build carries its own request
		// number and description.
		colBuilder.alterTable("T_C_OA_MGR")
				.addColumn("C_CUSTOMER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "客户指令编号")
				.addColumn("C_HOST_UNIT", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "托管单元")
				.addColumn("C_SEC_NAME",OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券名称")
				.build(UpdateType.REQUEST,
						"38640",
						"新增深港通传真指令模板",
						"dev.d@mail.example", "2017-05-19");

		// This adds to the same table as the build above. None of these names repeat the earlier
		// three, so each column is added only once.
		colBuilder
				.alterTable("T_C_OA_MGR")
				.addColumn("C_NOTIC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "公告编号")
				.addColumn("C_MOTION_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "议案编号")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "证券代码")
				.addColumn("C_ISIN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "ISIN代码")
				.addColumn("C_SH_ACC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "证券账户")
				.addColumn("C_QS_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50,true,"", "清算编号")
				.addColumn("N_AGREE_AMOUNT",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "赞成数量")
				.addColumn("N_OPPOSE_AMOUNT",OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "", "反对数量")
				.addColumn("N_WAIVER_AMOUNT",OraColumnTypeNeedPrecision.NUMBER, 18, 2,true, "", "弃权数量")
				.addColumn("C_COMP_CODE_CONDUCT",OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "公司行为代码")
				.addColumn("N_DECLARED_AMOUNT",OraColumnTypeNeedPrecision.NUMBER, 18, 2,true, "", "申报数量")
				.build(UpdateType.REQUEST,
						"36589",
						" 增加沪港通传真划款指令模板",
						"dev.d@mail.example", "2017-05-19");
	}

	/**
	 * 账户渠道设置
	 */
	private void buildT_C_CP_PASSMODE() throws Exception {
		// The constraint and index names (PK_C_CP_MODE, IDX_C_CP_MODE1) do not follow the table
		// name. Oracle requires these names to be unique within the schema, so new names must not
		// collide with them. N_CHECK_STATE defaults to 0, which its column comment gives as the
		// unreviewed state.
		tableBuilder
				.createTable("T_C_CP_PASSMODE", "账户渠道设置")
				.setModuleCode("accChanSet")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''","序列号")
				.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "数据类型 余额/明细")
				.addColumn("C_CHAN_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "渠道模式")
				.addColumn("C_FUND_ACC_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "关联id")
				.addColumn("C_ACC_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "银行账号")
				.addColumn("C_ACC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "账号名称")
				.addColumn("C_ACC_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "开户行")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3,false, "0", "审核状态 0-未审核，1-已审核")
				.addColumn("c_update_by",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
				.addColumn("c_update_time",OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
				.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addPrimaryConstraint("PK_C_CP_MODE", "C_IDEN")
				.build(UpdateType.REQUEST,
								"000001", "划款指令日期关联信息", "dev.e@mail.example","2017-07-05");
		// The unique key includes C_PRIORITY, which is not in the createTable column list above;
		// it is added only by the last alterTable in this method. A data type and fund account
		// pair may therefore repeat only under a different priority.
		idxBuilder
				.createUniqueIndex("IDX_C_CP_MODE1")
				.onTable("T_C_CP_PASSMODE")
				.setColumns(
						"c_data_type, c_fund_acc_id,C_PRIORITY")
				.build(UpdateType.REQUEST,
						"000001",
						"划款指令日期关联信息", "dev.e@mail.example",
						"2017-07-05");

		//账户策略数据迁移增加币种字段
		colBuilder
				.alterTable("T_C_CP_PASSMODE")
				.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,false, "' '", "币种")
				.build(UpdateType.REQUEST,
						"448455",
						"客户C账户策略数据迁移脚本 ",
						"dev.f@mail.example", "2018-05-25");

		// C_WID is nullable with no default, so existing rows stay valid once the column is added.
		colBuilder
				.alterTable("T_C_CP_PASSMODE")
				.addColumn("C_WID", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "服务管理id")
				.build(UpdateType.REQUEST,
						"54782",
						"客户D清算指令WEBSERVICE接口，发送银企直连，需要支持多网关发送",
						"dev.a@mail.example", "2018-04-11");
		//账户策略增加优先级
		colBuilder
				.alterTable("T_C_CP_PASSMODE")
				.addColumn("C_PRIORITY", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "优先级")
				.build(UpdateType.REQUEST,
						"55444",
						"  STORY #55444 T+0指令异常处理逻辑 (#2 #1 )",
						"dev.g@mail.example", "2018-05-03");
	}
}
