/*
 * Creates the message-queue manager's Oracle schema objects and seeds their default rows.
 * FastMQDbUpgrade.getInstance returns one shared object, and its start method borrows a single
 * connection through a DAO built on the framework pool. Using that connection, start creates
 * missing tables, rebuilds views, creates missing sequences and inserts missing default rows, then
 * hands the connection back. Tables, sequences and seeded rows are each guarded by a count query,
 * so a repeated run only adds what is absent, while views are replaced on every run. Every
 * statement goes through two helpers: queryCount reads one numeric column aliased iCount, and
 * executeSQL runs a statement and logs instead of throwing; a three-argument executeSQL first
 * fills a %s placeholder with the next value of the table's sequence.
 */
package com.brabelor.fast.mq.manager.db.upgrade;

import com.brabelor.fast.mq.support.manager.dao.BrokerTopicQueueNumbersDao;
import com.brabelor.fast.mq.support.manager.dao.BrokerTopicQueueNumbersSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Keeps no schema state besides the DAO; each private step receives the Connection opened in
 * start, so every existence check and every statement of one run shares one session.
 */
public class FastMQDbUpgrade {
	/**
	 * Receives each failure caught by executeSQL and queryCount, which do not rethrow; callers in
	 * this class ignore executeSQL's boolean, so the log is where a failed statement shows up.
	 */
	protected Logger logger = LogManager.getLogger(FastMQDbUpgrade.class);
	
	/** MQ管理中心数据库操作类*/
	private MQBaseDao dao = null;
	
	/**
	 * Lazily filled by getInstance under the class lock and stays null until the first call.
	 */
	private static FastMQDbUpgrade fastMQDbUpgrade = null;
	
	/**
	 * Holding the class lock across the null check and the construction makes them one step, so
	 * two threads calling at once still receive the same instance; every later call also takes the
	 * lock just to return it.
	 */
	public static FastMQDbUpgrade getInstance ()
	{
		synchronized (FastMQDbUpgrade.class)
		{
    		if ( fastMQDbUpgrade == null ) fastMQDbUpgrade = new FastMQDbUpgrade ();
    		return fastMQDbUpgrade;
		}
	}
	
	/**
	 * 启动方法
	 * @return
	 */
	public boolean start(){
		//初始化dao
		
		this.dao = new BrokerTopicQueueNumbersDao(DbPoolFactory.getInstance().getPool(), new BrokerTopicQueueNumbersSqlBuilder());

		// One connection serves the whole run, so each existence check sees objects made by
		// earlier steps. The calls that follow have a fixed order: createViews needs the tables
		// from createTables (V_S_MG_MT_Pst reads five of them), and insertDatas takes its C_IDEN
		// values from sequences that createSequences makes, so sequences must exist before any
		// insert.
		Connection conn = this.dao.loadNewConnection();
		
		// 创建所有需要的表对象
		this.createTables(conn);
		
		// 创建所有需要的视图
		this.createViews(conn);
		
		// 创建所有需要的序列
		this.createSequences(conn);
		
		// 插入所有需要的数据
		this.insertDatas(conn);
		
		// Handed back through the same DAO that lent it, after the last insert step.
		this.dao.releaseConnection (conn);
		
		// Reached no matter how many statements failed, because the helpers log and swallow their
		// exceptions; true means the steps ran, not that each object or row now exists.
		return true;
	}
	
	/**
	 * 创建消息管理中心对象使用的所有序列
	 * 
	 * @param conn			数据库连接对象
	 * 
	 * @return 是否创建成功
	 */
	private boolean createSequences (Connection conn)
	{
		// Differs from the other 28 definitions only by starting at 100 instead of 1, so on a
		// fresh schema the first T_S_MG_APP row seeded by insertT_S_MG_APP gets C_IDEN '100', the
		// next '101', and so on.
		String strCreateSequenceSQL1 = "create sequence " +
				"SEQU_S_MG_APP " +
				"minvalue 100 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 100 " +
				"increment by 1 " +
				"cache 20";
		
		// Feeds insertT_S_MG_IL_SH_DFT: the three-argument executeSQL derives exactly this name
		// from the table name T_S_MG_IL_SH_DFT by dropping 'T_' and prefixing 'SEQU_', so renaming
		// either side breaks the seeded inserts.
		String strCreateSequenceSQL2 = "create sequence " +
				"SEQU_S_MG_IL_SH_DFT " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		// Named by the same 'SEQU_' plus table-name-without-'T_' rule as the rest, here for
		// T_S_MG_IL_SH_Pub; the rule matters only where the three-argument executeSQL looks a
		// sequence up by table name.
		String strCreateSequenceSQL3 = "create sequence " +
				"SEQU_S_MG_IL_SH_PUB " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		// Pairs with T_S_MG_Log_OOL; like all sequences from SQL2 on, it starts at 1 and steps by
		// 1.
		String strCreateSequenceSQL4 = "create sequence " +
				"SEQU_S_MG_LOG_OOL " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL5 = "create sequence " +
				"SEQU_S_MG_LOG_PUB " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL6 = "create sequence " +
				"SEQU_S_MG_LOG_SUB " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL7 = "create sequence " +
				"SEQU_S_MG_PUB " +
				"minvalue 1 " + 
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		
		String strCreateSequenceSQL8 = "create sequence " +
				"SEQU_S_MG_SUB " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL9 = "create sequence " +
				"SEQU_S_MG_SYS_PUB_MT " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL10 = "create sequence " +
				"SEQU_S_MG_SYS_PUB_PST " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL11 = "create sequence " +
				"SEQU_S_MG_SYS_SUB_MT " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL12 = "create sequence " +
				"SEQU_S_MG_SYS_SUB_PST " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL13 = "create sequence " +
				"SEQU_S_MG_USR_PUB_IL " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL14 = "create sequence " +
				"SEQU_S_MG_USR_PUB_MT " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL15 = "create sequence " +
				"SEQU_S_MG_USR_PUB_PST " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL16 = "create sequence " +
				"SEQU_S_MG_USR_RL_IL " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL17 = "create sequence " +
				"SEQU_S_MG_USR_RL_MT " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL18 = "create sequence " +
				"SEQU_S_MG_USR_RL_PST " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL19 = "create sequence " +
				"SEQU_S_MG_USR_USR_IL " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL20 = "create sequence " +
				"SEQU_S_MG_USR_USR_MT " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL21 = "create sequence " +
				"SEQU_S_MG_USR_USR_PST " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		// Written in mixed case, but as an unquoted identifier it is stored as SEQU_S_MG_CMT_LOG,
		// which is also the form existSequence searches for after upper-casing strSequenceName22.
		String strCreateSequenceSQL22 = "create sequence " +
				"SEQU_S_MG_Cmt_Log " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL23 = "create sequence " +
				"SEQU_S_MG_MinOffset " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL24 = "create sequence " +
				"SEQU_S_MG_Offset " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL25 = "create sequence " +
				"SEQU_S_MG_Offset_RT " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		// Pairs with table T_S_MG_BRK_TP_QN by the same naming rule the three-argument executeSQL
		// applies to build sequence names.
		String strCreateSequenceSQL26 = "create sequence " +
				"SEQU_S_MG_BRK_TP_QN " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL27 = "create sequence " +
				"SEQU_S_MG_PubApp " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		String strCreateSequenceSQL28 = "create sequence " +
				"SEQU_S_MG_SubApp " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		// Last definition; its name pairs with T_S_MG_IL_SH_Sub, the subscriber-side styling
		// table.
		String strCreateSequenceSQL29 = "create sequence " +
				"SEQU_S_MG_IL_SH_Sub " +
				"minvalue 1 " +
				"maxvalue 9999999999999999999999999999 " +
				"start with 1 " +
				"increment by 1 " +
				"cache 20";
		
		// 消息管理员应用系统表对应的序列
		String strSequenceName1 = "SEQU_S_MG_APP";
		
		// 全局的消息重要级别和通知样式、位置等数据设置数据表对应的序列
		String strSequenceName2 = "SEQU_S_MG_IL_SH_DFT";
		
		// 发布者消息重要级别和通知样式、位置等数据设置数据表对应的序列
		String strSequenceName3 = "SEQU_S_MG_IL_SH_PUB";
		
		// 接入日志表对应的序列
		String strSequenceName4 = "SEQU_S_MG_LOG_OOL";
		
		// 发布消息的发布者日志对应的序列
		String strSequenceName5 = "SEQU_S_MG_LOG_PUB";
		
		// 系统消息接收者接收系统消息的日志对应的序列
		String strSequenceName6 = "SEQU_S_MG_LOG_SUB";
		
		// 发布者颁订消息表对应的序列
		String strSequenceName7 = "SEQU_S_MG_PUB";
		
		// 订阅者订阅消息表对应的序列
		String strSequenceName8 = "SEQU_S_MG_SUB";
		
		// 系统设置中心消息表对应的序列
		String strSequenceName9 = "SEQU_S_MG_SYS_PUB_MT";
		
		// 系统设置中心发布者表对应的序列
		String strSequenceName10 = "SEQU_S_MG_SYS_PUB_PST";
		
		// 系统设置订阅者消息表对应的序列
		String strSequenceName11 = "SEQU_S_MG_SYS_SUB_MT";
		
		// 系统设置订阅者表对应的序列
		String strSequenceName12 = "SEQU_S_MG_SYS_SUB_PST";
		
		// 用户发布消息重要级别表对应的序列
		String strSequenceName13 = "SEQU_S_MG_USR_PUB_IL";
		
		// 用户发布消息主题类型表对应的序列
		String strSequenceName14 = "SEQU_S_MG_USR_PUB_MT";
		
		// 用户设置中心发布者发布消息表对应的序列
		String strSequenceName15 = "SEQU_S_MG_USR_PUB_PST";
		
		// 角色订阅消息重要级别表对应的序列
		String strSequenceName16 = "SEQU_S_MG_USR_RL_IL";
		
		// 角色订阅消息主题类型表对应的序列
		String strSequenceName17 = "SEQU_S_MG_USR_RL_MT";
		
		// 角色订阅发布者消息表对应的序列
		String strSequenceName18 = "SEQU_S_MG_USR_RL_PST";
		
		// 用户订阅消息重要级别表对应的序列
		String strSequenceName19 = "SEQU_S_MG_USR_USR_IL";
		
		// 用户订阅消息主题类型表对应的序列
		String strSequenceName20 = "SEQU_S_MG_USR_USR_MT";
		
		// 用户订阅发布者消息表对应的序列
		String strSequenceName21 = "SEQU_S_MG_USR_USR_PST";
		
		// 存储MQ管理中心消息的表对应的序列
		String strSequenceName22 = "SEQU_S_MG_Cmt_Log";
		
		// 最小消费偏移量表对应的序列
		String strSequenceName23 = "SEQU_S_MG_MinOffset";
		
		// 消息消费偏移偏移量表对应的序列
		String strSequenceName24 = "SEQU_S_MG_Offset";
		
		// 实时消费数据表对应的序列
		String strSequenceName25 = "SEQU_S_MG_Offset_RT";
		
		// MQ集群中各主题各队列的数据量表对应的序列
		String strSequenceName26 = "SEQU_S_MG_BRK_TP_QN";
		
		// 发布者的应用系统消息主题类型关系表对应的序列
		String strSequenceName27 = "SEQU_S_MG_PubApp";
		
		// 订阅者的应用系统消息主题类型关系表对应的序列
		String strSequenceName28 = "SEQU_S_MG_SubApp";
		
		// 消息接收者消息重要级别和通知样式、位置等数据设置数据表对应的序列
		String strSequenceName29 = "SEQU_S_MG_IL_SH_Sub";
		
		// Each guard pairs variables by their number: strSequenceNameN must name the sequence that
		// strCreateSequenceSQLN creates, otherwise the check looks for one object while the
		// statement makes another, and every later run issues the create again. existSequence also
		// answers false when its lookup fails, so the create is then attempted and any error is
		// only logged.
		if (!this.existSequence(strSequenceName1, conn))
		{
			// An existing sequence is never altered, so changing minvalue, start or cache above
			// affects only databases where the sequence is still missing.
			this.executeSQL(strCreateSequenceSQL1, conn);
		}
		
		if (!this.existSequence(strSequenceName2, conn))
		{
			this.executeSQL(strCreateSequenceSQL2, conn);
		}
		
		if (!this.existSequence(strSequenceName3, conn))
		{
			this.executeSQL(strCreateSequenceSQL3, conn);
		}
		
		if (!this.existSequence(strSequenceName4, conn))
		{
			this.executeSQL(strCreateSequenceSQL4, conn);
		}
		
		if (!this.existSequence(strSequenceName5, conn))
		{
			this.executeSQL(strCreateSequenceSQL5, conn);
		}
		
		if (!this.existSequence(strSequenceName6, conn))
		{
			this.executeSQL(strCreateSequenceSQL6, conn);
		}
		
		if (!this.existSequence(strSequenceName7, conn))
		{
			this.executeSQL(strCreateSequenceSQL7, conn);
		}
		
		if (!this.existSequence(strSequenceName8, conn))
		{
			this.executeSQL(strCreateSequenceSQL8, conn);
		}
		
		if (!this.existSequence(strSequenceName9, conn))
		{
			this.executeSQL(strCreateSequenceSQL9, conn);
		}
		
		if (!this.existSequence(strSequenceName10, conn))
		{
			this.executeSQL(strCreateSequenceSQL10, conn);
		}
		
		if (!this.existSequence(strSequenceName11, conn))
		{
			this.executeSQL(strCreateSequenceSQL11, conn);
		}
		
		if (!this.existSequence(strSequenceName12, conn))
		{
			this.executeSQL(strCreateSequenceSQL12, conn);
		}
		
		if (!this.existSequence(strSequenceName13, conn))
		{
			this.executeSQL(strCreateSequenceSQL13, conn);
		}
		
		if (!this.existSequence(strSequenceName14, conn))
		{
			this.executeSQL(strCreateSequenceSQL14, conn);
		}
		
		if (!this.existSequence(strSequenceName15, conn))
		{
			this.executeSQL(strCreateSequenceSQL15, conn);
		}
		
		if (!this.existSequence(strSequenceName16, conn))
		{
			this.executeSQL(strCreateSequenceSQL16, conn);
		}
		
		if (!this.existSequence(strSequenceName17, conn))
		{
			this.executeSQL(strCreateSequenceSQL17, conn);
		}
		
		if (!this.existSequence(strSequenceName18, conn))
		{
			this.executeSQL(strCreateSequenceSQL18, conn);
		}
		
		if (!this.existSequence(strSequenceName19, conn))
		{
			this.executeSQL(strCreateSequenceSQL19, conn);
		}
		
		if (!this.existSequence(strSequenceName20, conn))
		{
			this.executeSQL(strCreateSequenceSQL20, conn);
		}
		
		if (!this.existSequence(strSequenceName21, conn))
		{
			this.executeSQL(strCreateSequenceSQL21, conn);
		}
		
		// existSequence upper-cases 'SEQU_S_MG_Cmt_Log' to 'SEQU_S_MG_CMT_LOG' before searching,
		// which matches how the mixed-case create statement is stored.
		if (!this.existSequence(strSequenceName22, conn))
		{
			this.executeSQL(strCreateSequenceSQL22, conn);
		}
		
		if (!this.existSequence(strSequenceName23, conn))
		{
			this.executeSQL(strCreateSequenceSQL23, conn);
		}
		
		if (!this.existSequence(strSequenceName24, conn))
		{
			this.executeSQL(strCreateSequenceSQL24, conn);
		}
		
		if (!this.existSequence(strSequenceName25, conn))
		{
			this.executeSQL(strCreateSequenceSQL25, conn);
		}
		
		if (!this.existSequence(strSequenceName26, conn))
		{
			this.executeSQL(strCreateSequenceSQL26, conn);
		}
		
		if (!this.existSequence(strSequenceName27, conn))
		{
			this.executeSQL(strCreateSequenceSQL27, conn);
		}
		
		if (!this.existSequence(strSequenceName28, conn))
		{
			this.executeSQL(strCreateSequenceSQL28, conn);
		}
		
		if (!this.existSequence(strSequenceName29, conn))
		{
			this.executeSQL(strCreateSequenceSQL29, conn);
		}
		
		// Returned whatever the individual create statements did; their outcome is visible only in
		// the logger.
		return true;
	}
	
	/**
	 * 创建消息管理中心对象使用的所有视图
	 * 
	 * @param conn			数据库连接对象
	 * 
	 * @return 是否创建成功
	 */
	private boolean createViews (Connection conn)
	{
		// Exposes c_dv_code twice, once aliased as C_IDEN, so this dictionary view offers the same
		// C_IDEN key column as the T_S_MG tables; the WHERE keeps only rows of one C_DV_TYPE, here
		// 'CloseMode', and 'with read only' rejects DML through the view.
		String strCreateViewSQL1 = "create or replace view V_S_MG_Cls_Md " +
				"as " +
				"select c_dv_code As C_IDEN, " +
				"c_dv_code," +
				" c_dv_name," +
				" c_dv_type," +
				" c_desc," +
				" n_order," +
				" c_dv_state " +
				"from T_S_DV_VOC " +
				"where C_DV_TYPE = 'CloseMode' " +
				"with read only";
		
		// Same column shape as V_S_MG_Cls_Md, restricted to C_DV_TYPE 'FontFamily'.
		String strCreateViewSQL2 = "create or replace view V_S_MG_Fnt_Fml " +
				"as " +
				"select c_dv_code As C_IDEN," +
				" c_dv_code," +
				" c_dv_name," +
				" c_dv_type," +
				" c_desc," +
				" n_order," +
				" c_dv_state " +
				"from T_S_DV_VOC " +
				"where C_DV_TYPE = 'FontFamily' " +
				"with read only";
		
		// Same shape, restricted to C_DV_TYPE 'FontType'.
		String strCreateViewSQL3 = "create or replace view V_S_MG_Fnt_Typ " +
				"as " +
				"select c_dv_code As C_IDEN," +
				" c_dv_code," +
				" c_dv_name," +
				" c_dv_type," +
				" c_desc," +
				" n_order," +
				" c_dv_state " +
				"from T_S_DV_VOC " +
				"where C_DV_TYPE = 'FontType' " +
				"with read only";
		
		// Same shape, restricted to C_DV_TYPE 'ImportantLevel'.
		String strCreateViewSQL4 = "create or replace view V_S_MG_Impt_Lv " +
				"as " +
				"select c_dv_code As C_IDEN," +
				" c_dv_code," +
				" c_dv_name," +
				" c_dv_type," +
				" c_desc," +
				" n_order," +
				" c_dv_state " +
				"from T_S_DV_VOC " +
				"where C_DV_TYPE = 'ImportantLevel' " +
				"with read only";
		
		// Lists T_S_MG_App rows whose C_Type is 'MsgType', one of the three values the table's
		// check constraint allows; the 27 leaves seeded by insertT_S_MG_APP under parent
		// 'TopicConstants', such as 'CACHE', appear here.
		String strCreateViewSQL5 = "create or replace view V_S_MG_MT " +
				"as " +
				"select C_IDEN, C_Code, C_Name, C_Parent_Code, C_Parent_Name, C_AppCode " +
				"from T_S_MG_App where C_Type = 'MsgType' " +
				"with read only";
		
		// Same shape as the other dictionary views, restricted to C_DV_TYPE 'NoticePos'.
		String strCreateViewSQL6 = "create or replace view V_S_MG_Ntc_Pos " +
				"as " +
				"select c_dv_code As C_IDEN," +
				" c_dv_code," +
				" c_dv_name," +
				" c_dv_type," +
				" c_desc," +
				" n_order," +
				" c_dv_state " +
				"from T_S_DV_VOC " +
				"where C_DV_TYPE = 'NoticePos' " +
				"with read only";
		
		// Same shape, restricted to C_DV_TYPE 'NoticeStyle'.
		String strCreateViewSQL7 = "create or replace view V_S_MG_Ntc_Sty " +
				"as " +
				"select c_dv_code As C_IDEN," +
				" c_dv_code," +
				" c_dv_name," +
				" c_dv_type," +
				" c_desc," +
				" n_order," +
				" c_dv_state " +
				"from T_S_DV_VOC " +
				"where C_DV_TYPE = 'NoticeStyle' " +
				"with read only";
		
		// The 'Topic' slice of T_S_MG_App; after seeding it holds the 'TopicConstants' row.
		String strCreateViewSQL8 = "create or replace view V_S_MG_Tp " +
				"as " +
				"select C_IDEN, C_Code, C_Name, C_Parent_Code, C_Parent_Name, C_AppCode " +
				"from T_S_MG_App where C_Type = 'Topic' " +
				"with read only";
		
		// Keeps a message type from V_S_MG_MT only if its C_CODE occurs as C_Msg_Type_Code in at
		// least one of five *_Pst tables; for example 'CACHE' is listed once any of those tables
		// holds a row with C_Msg_Type_Code 'CACHE'. Because it reads V_S_MG_MT, it can only be
		// created after strCreateViewSQL5 has run.
		String strCreateViewSQL9 = "create or replace view V_S_MG_MT_Pst " +
				"as " +
				"select C_IDEN, C_Code, C_Name " +
				"from V_S_MG_MT A where Exists ( " +
				"Select 1 From T_S_MG_Sys_Pub_Pst B Where A.C_CODE = B.C_Msg_Type_Code " +
				") " +
				"Or Exists ( " +
				"Select 1 From T_S_MG_Sys_Sub_Pst B Where A.C_CODE = B.C_Msg_Type_Code " +
				") " +
				"Or Exists ( " +
				"Select 1 From T_S_MG_Usr_Pub_Pst B Where A.C_CODE = B.C_Msg_Type_Code " +
				") " +
				"Or Exists ( " +
				"Select 1 From T_S_MG_Usr_RL_Pst B Where A.C_CODE = B.C_Msg_Type_Code " +
				") " +
				"Or Exists ( " +
				"Select 1 From T_S_MG_Usr_Usr_Pst B Where A.C_CODE = B.C_Msg_Type_Code " +
				") " +
				"with read only";

		// The 'AppSystem' slice of T_S_MG_App; after seeding it holds the self-parented
		// 'APPTopicConstants' root.
		String strCreateViewSQL10 = "create or replace view V_S_MG_App " +
				"as " +
				"select C_IDEN,C_Code,C_Name,C_AppCode " +
				"from T_S_MG_App where C_Type = 'AppSystem' " +
				"with read only";
		// Views are not checked for existence: 'create or replace' rebuilds each one on every
		// start, so an edited definition here takes effect on the next run even where the view
		// already exists.
		this.executeSQL(strCreateViewSQL1, conn);
		
		this.executeSQL(strCreateViewSQL2, conn);
		
		this.executeSQL(strCreateViewSQL3, conn);
		
		this.executeSQL(strCreateViewSQL4, conn);
		
		// Must run before strCreateViewSQL9, which selects from this view.
		this.executeSQL(strCreateViewSQL5, conn);
		
		this.executeSQL(strCreateViewSQL6, conn);
		
		this.executeSQL(strCreateViewSQL7, conn);
		
		this.executeSQL(strCreateViewSQL8, conn);
		
		// Placed after strCreateViewSQL5; on a fresh schema, running it earlier would refer to a
		// view that does not exist yet, the statement would fail and only a log entry would
		// remain.
		this.executeSQL(strCreateViewSQL9, conn);
		
		// Last view; it reads only T_S_MG_App, so its position has no dependency.
		this.executeSQL(strCreateViewSQL10, conn);
		
		return true;
	}
	
	/**
	 * 将一些需要默认的值添加到数据库中的数据表中
	 * 
	 * @param conn			数据库连接对象
	 * 
	 * @return 是否初始化成功
	 */
	private boolean insertDatas (Connection conn)
	{
		// Styling defaults go in first, then the T_S_MG_APP tree; both use the three-argument
		// executeSQL, so both depend on sequences from createSequences.
		this.insertT_S_MG_IL_SH_DFT (conn);
		
		this.insertT_S_MG_APP(conn);
		
		// True regardless of what the two insert steps achieved.
		return true;
	}
	
	/**
	 * 将全局的消息重要级别和通知样式、位置等默认数据初始化到数据库中
	 * 
	 * @param conn			数据库连接对象
	 * 
	 * @return 是否成功
	 */
	private boolean insertT_S_MG_IL_SH_DFT (Connection conn)
	{
		// Default row for level '重要': N_TRANSPARENT 0, font colour 'FF0000', close mode '手动关闭',
		// N_ORDER 1. Its single '%s' is the only format placeholder and receives the next
		// SEQU_S_MG_IL_SH_DFT value as C_IDEN, quoted because the column is VARCHAR2.
		String strInsert1 = "INSERT INTO T_S_MG_IL_SH_DFT(" +
				"C_IDEN," +
				"C_IMPORTANT_LEVEL," +
				"C_NOTICE_STYLE," +
				"C_NOTICE_POS," +
				"N_TRANSPARENT," +
				"C_FONT_FAMILY," +
				"N_FONT_SIZE," +
				"C_FONT_TYPE," +
				"C_FONT_COLOR," +
				"C_CLOSE_MODE," +
				"N_SHOW_LENGTH," +
				"N_ORDER" +
				") VALUES (" +
				"'%s'," +
				"'重要'," +
				"'弹窗'," +
				"'右下角'," +
				"0," +
				"'宋体'," +
				"12," +
				"'正常'," +
				"'FF0000'," +
				"'手动关闭'," +
				"5," +
				"1" +
				")";
		
		// Default row for level '其次', the only one with a non-zero N_TRANSPARENT (50), which stays
		// within the 0 to 100 range the table's check constraint enforces; N_ORDER 2.
		String strInsert2 = "INSERT INTO T_S_MG_IL_SH_DFT(" +
				"C_IDEN," +
				"C_IMPORTANT_LEVEL," +
				"C_NOTICE_STYLE," +
				"C_NOTICE_POS," +
				"N_TRANSPARENT," +
				"C_FONT_FAMILY," +
				"N_FONT_SIZE," +
				"C_FONT_TYPE," +
				"C_FONT_COLOR," +
				"C_CLOSE_MODE," +
				"N_SHOW_LENGTH," +
				"N_ORDER" +
				") VALUES (" +
				"'%s'," +
				"'其次'," +
				"'弹窗'," +
				"'右下角'," +
				"50," +
				"'宋体'," +
				"12," +
				"'正常'," +
				"'0000FF'," +
				"'自动关闭'," +
				"5," +
				"2" +
				")";
		
		// Default row for level '普通', colour '000000', N_ORDER 3; all three rows use font size 12
		// and show length 5, which satisfy the checks N_Font_Size >= 1 and N_Show_Length >= 0.
		String strInsert3 = "INSERT INTO T_S_MG_IL_SH_DFT(" +
				"C_IDEN," +
				"C_IMPORTANT_LEVEL," +
				"C_NOTICE_STYLE," +
				"C_NOTICE_POS," +
				"N_TRANSPARENT," +
				"C_FONT_FAMILY," +
				"N_FONT_SIZE," +
				"C_FONT_TYPE," +
				"C_FONT_COLOR," +
				"C_CLOSE_MODE," +
				"N_SHOW_LENGTH," +
				"N_ORDER" +
				") VALUES (" +
				"'%s'," +
				"'普通'," +
				"'弹窗'," +
				"'右下角'," +
				"0," +
				"'宋体'," +
				"12," +
				"'正常'," +
				"'000000'," +
				"'自动关闭'," +
				"5," +
				"3" +
				")";
		
		// Presence is judged by C_IMPORTANT_LEVEL alone: a row for that level with any other
		// styling counts as present, so the default is not inserted and existing settings are left
		// untouched.
		String strQuery1 = "Select Count(1) As iCount From T_S_MG_IL_SH_DFT Where C_IMPORTANT_LEVEL Like '重要'";
		String strQuery2 = "Select Count(1) As iCount From T_S_MG_IL_SH_DFT Where C_IMPORTANT_LEVEL Like '其次'";
		String strQuery3 = "Select Count(1) As iCount From T_S_MG_IL_SH_DFT Where C_IMPORTANT_LEVEL Like '普通'";
		
		// queryCount returns the row count, or -1 when the check itself fails; both 0 and -1 are
		// below 1, so in either case the insert is attempted.
		if (this.queryCount(strQuery1, conn) < 1)
		{
			// Three-argument form: 'T_S_MG_IL_SH_DFT' becomes sequence SEQU_S_MG_IL_SH_DFT, whose
			// NEXTVAL (1 for the first row on a fresh schema) replaces '%s'.
			this.executeSQL(strInsert1, conn, "T_S_MG_IL_SH_DFT");
		}
		
		if (this.queryCount(strQuery2, conn) < 1)
		{
			this.executeSQL(strInsert2, conn, "T_S_MG_IL_SH_DFT");
		}
		
		if (this.queryCount(strQuery3, conn) < 1)
		{
			this.executeSQL(strInsert3, conn, "T_S_MG_IL_SH_DFT");
		}
		
		// The three guarded inserts are independent; one failing does not stop the others.
		return true;
	}
	
	/**
	 * 将消息管理中心的功能菜单数据初始化到数据库中
	 * 
	 * @param conn			数据库连接对象
	 * 
	 * @return 是否成功
	 */
	private boolean insertT_S_FUN (Connection conn)
	{
		String columnName1 = "";
		String columnValue1 = "";
		
		String columnName2 = "";
		String columnValue2 = "";
		
		// 判断是否存在授权机构ID的字段
		if (this.existColumn("T_S_FUN", "N_AUTHORG", conn))
		{
			columnName1 = ",N_AUTHORG";
			columnValue1 = ",-1";
		}
		
		// 判断是否存在授权机构的字段
		if (this.existColumn("T_S_FUN", "C_AUTH_ORG_CODE", conn))
		{
			columnName2 = ",C_AUTH_ORG_CODE";
			columnValue2 = ",'[root]'";
		}
		
		String strInsert1 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'MQM', " +
				"'消息管理中心', " +
				"'[root]', " +
				"0, " +
				"'ENAB', " +
				"'PUB', " +
				"'CLS_MOD', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"NULL, " +
				"NULL, " +
				"1, " +
				"0, " +
				"1, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert2 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'mqmgr', " +
				"'消息管理中心', " +
				"'MQM', " +
				"0, " +
				"'ENAB', " +
				"'PUB', " +
				"'CLS_MOD', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-eye', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert3 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'fast-mq-manager-search', " +
				"'查询管理', " +
				"'mqmgr', " +
				"2, " +
				"'ENAB', " +
				"'PUB', " +
				"'CLS_MOD', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-eye', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert4 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'searchMsgSubscribe', " +
				"'查询订阅者消息', " +
				"'fast-mq-manager-search', " +
				"1, " +
				"'ENAB', " +
				"'PUB', " +
				"'MEU_FUN', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-list-ul', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert5 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'fast-mq-manager-sys-cfg', " +
				"'系统消息配置', " +
				"'mqmgr', " +
				"0, " +
				"'ENAB', " +
				"'PUB', " +
				"'CLS_MOD', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-eye', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert6 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'sysCfgPublish', " +
				"'发布配置', " +
				"'fast-mq-manager-sys-cfg', " +
				"0, " +
				"'ENAB', " +
				"'PUB', " +
				"'MEU_FUN', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-windows', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert7 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'sysCfgSubscribe', " +
				"'订阅配置', " +
				"'fast-mq-manager-sys-cfg', " +
				"1, " +
				"'ENAB', " +
				"'PUB', " +
				"'MEU_FUN', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-list-ul', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert8 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'userCfgPublish', " +
				"'发布配置', " +
				"'fast-mq-manager-user-cfg', " +
				"0, " +
				"'ENAB', " +
				"'PUB', " +
				"'MEU_FUN', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-windows', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert9 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'searchOOL', " +
				"'查询接入日志', " +
				"'fast-mq-manager-search', " +
				"2, " +
				"'ENAB', " +
				"'PUB', " +
				"'MEU_FUN', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-list-ul', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert10 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'searchMsgPublish', " +
				"'查询发布者消息', " +
				"'fast-mq-manager-search', " +
				"0, " +
				"'ENAB', " +
				"'PUB', " +
				"'MEU_FUN', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-windows', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert11 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'fast-mq-manager-user-cfg', " +
				"'用户消息配置', " +
				"'mqmgr', " +
				"1, " +
				"'ENAB', " +
				"'PUB', " +
				"'CLS_MOD', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-eye', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strInsert12 = "INSERT INTO T_S_FUN " +
				"(" +
				"C_FUN_CODE, " +
				"C_FUN_NAME, " +
				"C_FUN_CODE_P, " +
				"N_ORDER, " +
				"C_DV_STATE, " +
				"C_DV_FUN_LEVEL, " +
				"C_DV_FUN_TYPE, " +
				"C_DV_FUN_CLS, " +
				"C_COMP_FILE, " +
				"C_SRC_MARK, " +
				"C_FUN_PARAMS, " +
				"C_ICO_FILE, " +
				"C_DESC, " +
				"N_CHECK, " +
				"N_LOCK, " +
				"N_RECYCLE, " +
				"N_USER, " +
				"C_IDEN, " +
				"C_APP_CODE, " +
				"N_DELETED, " +
				"C_DV_MENU_CLS, " +
				"C_DV_SHOW_TYPE, " +
				"N_VERIFY " +
				columnName1 +
				columnName2 +
				") VALUES" +
				"(" +
				"'userCfgSubscribe', " +
				"'订阅配置', " +
				"'fast-mq-manager-user-cfg', " +
				"1, " +
				"'ENAB', " +
				"'PUB', " +
				"'MEU_FUN', " +
				"'WEB', " +
				"NULL, " +
				"'S', " +
				"NULL, " +
				"'fa-list-ul', " +
				"NULL, " +
				"0, " +
				"0, " +
				"0, " +
				"0, " +
				"'%s', " +
				"'MQM', " +
				"NULL, " +
				"'MENU_OUT', " +
				"'POPIN', " +
				"1 " +
				columnValue1 +
				columnValue2 +
				")";
		
		String strQuery1 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'MQM' And C_APP_CODE Like 'MQM'";
		String strQuery2 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'mqmgr' And C_APP_CODE Like 'MQM'";
		String strQuery3 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'fast-mq-manager-search' And C_APP_CODE Like 'MQM'";
		String strQuery4 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'searchMsgSubscribe' And C_APP_CODE Like 'MQM'";
		String strQuery5 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'fast-mq-manager-sys-cfg' And C_APP_CODE Like 'MQM'";
		String strQuery6 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'sysCfgPublish' And C_APP_CODE Like 'MQM'";
		String strQuery7 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'sysCfgSubscribe' And C_APP_CODE Like 'MQM'";
		String strQuery8 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'userCfgPublish' And C_APP_CODE Like 'MQM'";
		String strQuery9 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'searchOOL' And C_APP_CODE Like 'MQM'";
		String strQuery10 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'searchMsgPublish' And C_APP_CODE Like 'MQM'";
		String strQuery11 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'fast-mq-manager-user-cfg' And C_APP_CODE Like 'MQM'";
		String strQuery12 = "Select Count(1) As iCount From T_S_FUN Where C_FUN_CODE Like 'userCfgSubscribe' And C_APP_CODE Like 'MQM'";
		
		if (this.queryCount(strQuery1, conn) < 1)
		{
			this.executeSQL(strInsert1, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery2, conn) < 1)
		{
			this.executeSQL(strInsert2, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery3, conn) < 1)
		{
			this.executeSQL(strInsert3, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery4, conn) < 1)
		{
			this.executeSQL(strInsert4, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery5, conn) < 1)
		{
			this.executeSQL(strInsert5, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery6, conn) < 1)
		{
			this.executeSQL(strInsert6, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery7, conn) < 1)
		{
			this.executeSQL(strInsert7, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery8, conn) < 1)
		{
			this.executeSQL(strInsert8, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery9, conn) < 1)
		{
			this.executeSQL(strInsert9, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery10, conn) < 1)
		{
			this.executeSQL(strInsert10, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery11, conn) < 1)
		{
			this.executeSQL(strInsert11, conn, "T_S_FUN");
		}
		
		if (this.queryCount(strQuery12, conn) < 1)
		{
			this.executeSQL(strInsert12, conn, "T_S_FUN");
		}
		
		return true;
	}
	
	/**
	 * 将系统授权功能对应的权限初始化到数据库中
	 * 
	 * @param conn			数据库连接对象
	 * 
	 * @return 是否成功
	 */
	private boolean insertT_S_FUN_RIGHTS (Connection conn)
	{
		String strInsert1 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'ADD' )";
		
		String strInsert2 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'CHK' )";
		
		String strInsert3 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'CPY' )";
		
		String strInsert4 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'DEL' )";
		
		String strInsert5 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'EPT' )";
		
		String strInsert6 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'PNT' )";
		
		String strInsert7 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'SAVE' )";
		
		String strInsert8 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'UCHK' )";
		
		String strInsert9 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'UPD' )";
		
		String strInsert10 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'ADD' )";
		
		String strInsert11 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'CHK' )";
		
		String strInsert12 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'CPY' )";
		
		String strInsert13 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'DEL' )";
		
		String strInsert14 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'EPT' )";
		
		String strInsert15 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'PNT' )";
		
		String strInsert16 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'SAVE' )";
		
		String strInsert17 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'UCHK' )";
		
		String strInsert18 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'UPD' )";
		
		String strInsert19 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'ADD' )";
		
		String strInsert20 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'CHK' )";
		
		String strInsert21 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'CPY' )";
		
		String strInsert22 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'DEL' )";
		
		String strInsert23 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'EPT' )";
		
		String strInsert24 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'PNT' )";
		
		String strInsert25 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'SAVE' )";
		
		String strInsert26 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'UCHK' )";
		
		String strInsert27 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'UPD' )";
		
		String strInsert28 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'ADD' )";
		
		String strInsert29 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'CHK' )";
		
		String strInsert30 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'CPY' )";
		
		String strInsert31 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'DEL' )";
		
		String strInsert32 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'EPT' )";
		
		String strInsert33 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'PNT' )";
		
		String strInsert34 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'SAVE' )";
		
		String strInsert35 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'UCHK' )";
		
		String strInsert36 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'UPD' )";
		
		String strInsert37 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'BRW' )";
		
		String strInsert38 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'IMP' )";
		
		String strInsert39 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'IMP' )";
		
		String strInsert40 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'BRW' )";
		
		String strInsert41 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'IMP' )";
		
		String strInsert42 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'BRW' )";
		
		String strInsert43 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'IMP' )";
		
		String strInsert44 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'BRW' )";
		
		String strInsert45 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('searchMsgPublish', 'BRW' )";
		
		String strInsert46 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('searchMsgSubscribe', 'BRW' )";
		
		String strInsert47 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('searchOOL', 'BRW' )";
		
		String strInsert48 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgSubscribe', 'CHOOSE' )";
		
		String strInsert49 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('userCfgPublish', 'CHOOSE' )";
		
		String strInsert50 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgSubscribe', 'CHOOSE' )";
		
		String strInsert51 = "INSERT INTO T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE ) VALUES('sysCfgPublish', 'CHOOSE' )";
		
		String strQuery1 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'ADD'";
		String strQuery2 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'CHK'";
		String strQuery3 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'CPY'";
		String strQuery4 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'DEL'";
		String strQuery5 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'EPT'";
		String strQuery6 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'PNT'";
		String strQuery7 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'SAVE'";
		String strQuery8 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'UCHK'";
		String strQuery9 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'UPD'";
		String strQuery10 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'ADD'";
		String strQuery11 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'CHK'";
		String strQuery12 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'CPY'";
		String strQuery13 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'DEL'";
		String strQuery14 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'EPT'";
		String strQuery15 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'PNT'";
		String strQuery16 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'SAVE'";
		String strQuery17 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'UCHK'";
		String strQuery18 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'UPD'";
		String strQuery19 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'ADD'";
		String strQuery20 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'CHK'";
		String strQuery21 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'CPY'";
		String strQuery22 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'DEL'";
		String strQuery23 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'EPT'";
		String strQuery24 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'PNT'";
		String strQuery25 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'SAVE'";
		String strQuery26 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'UCHK'";
		String strQuery27 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'UPD'";
		String strQuery28 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'ADD'";
		String strQuery29 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'CHK'";
		String strQuery30 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'CPY'";
		String strQuery31 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'DEL'";
		String strQuery32 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'EPT'";
		String strQuery33 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'PNT'";
		String strQuery34 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'SAVE'";
		String strQuery35 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'UCHK'";
		String strQuery36 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'UPD'";
		String strQuery37 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'BRW'";
		String strQuery38 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'IMP'";
		String strQuery39 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'IMP'";
		String strQuery40 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'BRW'";
		String strQuery41 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'IMP'";
		String strQuery42 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'BRW'";
		String strQuery43 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'IMP'";
		String strQuery44 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'BRW'";
		String strQuery45 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'searchMsgPublish' And C_DV_OPER_TYPE Like  'BRW'";
		String strQuery46 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'searchMsgSubscribe' And C_DV_OPER_TYPE Like  'BRW'";
		String strQuery47 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'searchOOL' And C_DV_OPER_TYPE Like  'BRW'";
		String strQuery48 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgSubscribe' And C_DV_OPER_TYPE Like  'CHOOSE'";
		String strQuery49 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'userCfgPublish' And C_DV_OPER_TYPE Like  'CHOOSE'";
		String strQuery50 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgSubscribe' And C_DV_OPER_TYPE Like  'CHOOSE'";
		String strQuery51 = "Select Count(1) As iCount From T_S_FUN_RIGHTS Where C_FUN_CODE Like 'sysCfgPublish' And C_DV_OPER_TYPE Like  'CHOOSE'";
		
		if (this.queryCount(strQuery1, conn) < 1)
		{
			this.executeSQL(strInsert1, conn);
		}
		
		if (this.queryCount(strQuery2, conn) < 1)
		{
			this.executeSQL(strInsert2, conn);
		}
		
		if (this.queryCount(strQuery3, conn) < 1)
		{
			this.executeSQL(strInsert3, conn);
		}
		
		if (this.queryCount(strQuery4, conn) < 1)
		{
			this.executeSQL(strInsert4, conn);
		}
		
		if (this.queryCount(strQuery5, conn) < 1)
		{
			this.executeSQL(strInsert5, conn);
		}
		
		if (this.queryCount(strQuery6, conn) < 1)
		{
			this.executeSQL(strInsert6, conn);
		}
		
		if (this.queryCount(strQuery7, conn) < 1)
		{
			this.executeSQL(strInsert7, conn);
		}
		
		if (this.queryCount(strQuery8, conn) < 1)
		{
			this.executeSQL(strInsert8, conn);
		}
		
		if (this.queryCount(strQuery9, conn) < 1)
		{
			this.executeSQL(strInsert9, conn);
		}
		
		if (this.queryCount(strQuery10, conn) < 1)
		{
			this.executeSQL(strInsert10, conn);
		}
		
		if (this.queryCount(strQuery11, conn) < 1)
		{
			this.executeSQL(strInsert11, conn);
		}
		
		if (this.queryCount(strQuery12, conn) < 1)
		{
			this.executeSQL(strInsert12, conn);
		}
		
		if (this.queryCount(strQuery13, conn) < 1)
		{
			this.executeSQL(strInsert13, conn);
		}
		
		if (this.queryCount(strQuery14, conn) < 1)
		{
			this.executeSQL(strInsert14, conn);
		}
		
		if (this.queryCount(strQuery15, conn) < 1)
		{
			this.executeSQL(strInsert15, conn);
		}
		
		if (this.queryCount(strQuery16, conn) < 1)
		{
			this.executeSQL(strInsert16, conn);
		}
		
		if (this.queryCount(strQuery17, conn) < 1)
		{
			this.executeSQL(strInsert17, conn);
		}
		
		if (this.queryCount(strQuery18, conn) < 1)
		{
			this.executeSQL(strInsert18, conn);
		}
		
		if (this.queryCount(strQuery19, conn) < 1)
		{
			this.executeSQL(strInsert19, conn);
		}
		
		if (this.queryCount(strQuery20, conn) < 1)
		{
			this.executeSQL(strInsert20, conn);
		}
		
		if (this.queryCount(strQuery21, conn) < 1)
		{
			this.executeSQL(strInsert21, conn);
		}
		
		if (this.queryCount(strQuery22, conn) < 1)
		{
			this.executeSQL(strInsert22, conn);
		}
		
		if (this.queryCount(strQuery23, conn) < 1)
		{
			this.executeSQL(strInsert23, conn);
		}
		
		if (this.queryCount(strQuery24, conn) < 1)
		{
			this.executeSQL(strInsert24, conn);
		}
		
		if (this.queryCount(strQuery25, conn) < 1)
		{
			this.executeSQL(strInsert25, conn);
		}
		
		if (this.queryCount(strQuery26, conn) < 1)
		{
			this.executeSQL(strInsert26, conn);
		}
		
		if (this.queryCount(strQuery27, conn) < 1)
		{
			this.executeSQL(strInsert27, conn);
		}
		
		if (this.queryCount(strQuery28, conn) < 1)
		{
			this.executeSQL(strInsert28, conn);
		}
		
		if (this.queryCount(strQuery29, conn) < 1)
		{
			this.executeSQL(strInsert29, conn);
		}
		
		if (this.queryCount(strQuery30, conn) < 1)
		{
			this.executeSQL(strInsert30, conn);
		}
		
		if (this.queryCount(strQuery31, conn) < 1)
		{
			this.executeSQL(strInsert31, conn);
		}
		
		if (this.queryCount(strQuery32, conn) < 1)
		{
			this.executeSQL(strInsert32, conn);
		}
		
		if (this.queryCount(strQuery33, conn) < 1)
		{
			this.executeSQL(strInsert33, conn);
		}
		
		if (this.queryCount(strQuery34, conn) < 1)
		{
			this.executeSQL(strInsert34, conn);
		}
		
		if (this.queryCount(strQuery35, conn) < 1)
		{
			this.executeSQL(strInsert35, conn);
		}
		
		if (this.queryCount(strQuery36, conn) < 1)
		{
			this.executeSQL(strInsert36, conn);
		}
		
		if (this.queryCount(strQuery37, conn) < 1)
		{
			this.executeSQL(strInsert37, conn);
		}
		
		if (this.queryCount(strQuery38, conn) < 1)
		{
			this.executeSQL(strInsert38, conn);
		}
		
		if (this.queryCount(strQuery39, conn) < 1)
		{
			this.executeSQL(strInsert39, conn);
		}
		
		if (this.queryCount(strQuery40, conn) < 1)
		{
			this.executeSQL(strInsert40, conn);
		}
		
		if (this.queryCount(strQuery41, conn) < 1)
		{
			this.executeSQL(strInsert41, conn);
		}
		
		if (this.queryCount(strQuery42, conn) < 1)
		{
			this.executeSQL(strInsert42, conn);
		}
		
		if (this.queryCount(strQuery43, conn) < 1)
		{
			this.executeSQL(strInsert43, conn);
		}
		
		if (this.queryCount(strQuery44, conn) < 1)
		{
			this.executeSQL(strInsert44, conn);
		}
		
		if (this.queryCount(strQuery45, conn) < 1)
		{
			this.executeSQL(strInsert45, conn);
		}
		
		if (this.queryCount(strQuery46, conn) < 1)
		{
			this.executeSQL(strInsert46, conn);
		}
		
		if (this.queryCount(strQuery47, conn) < 1)
		{
			this.executeSQL(strInsert47, conn);
		}
		
		if (this.queryCount(strQuery48, conn) < 1)
		{
			this.executeSQL(strInsert48, conn);
		}
		
		if (this.queryCount(strQuery49, conn) < 1)
		{
			this.executeSQL(strInsert49, conn);
		}
		
		if (this.queryCount(strQuery50, conn) < 1)
		{
			this.executeSQL(strInsert50, conn);
		}
		
		if (this.queryCount(strQuery51, conn) < 1)
		{
			this.executeSQL(strInsert51, conn);
		}
		
		return true;
	}
	
	/**
	 * 将数据字典项的数据初始化到数据库中
	 * 
	 * @param conn			数据库连接对象
	 * 
	 * @return 是否成功
	 */
	private boolean insertT_S_DV_VOC (Connection conn)
	{
		String columnName = "";
		String columnValue = "";
		
		String strInsert1 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('自动关闭', '自动关闭', 'CloseMode', '关闭方式', 1, 'ENAB' %s" +
				")";
		
		String strInsert2 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('手动关闭', '手动关闭', 'CloseMode', '关闭方式', 2, 'ENAB' %s" +
				")";
		
		String strInsert3 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('宋体', '宋体', 'FontFamily', '字体系列', 1, 'ENAB' %s" +
				")";
		
		String strInsert4 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('黑体', '黑体', 'FontFamily', '字体系列', 2, 'ENAB' %s" +
				")";
		
		String strInsert5 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('微软雅黑', '微软雅黑', 'FontFamily', '字体系列', 3, 'ENAB' %s" +
				")";
		
		String strInsert6 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('楷体', '楷体', 'FontFamily', '字体系列', 4, 'ENAB' %s" +
				")";
		
		String strInsert7 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('隶书', '隶书', 'FontFamily', '字体系列', 5, 'ENAB' %s" +
				")";
		
		String strInsert8 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('正常', '正常', 'FontType', '字体类型', 1, 'ENAB' %s" +
				")";
		
		String strInsert9 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('粗体', '粗体', 'FontType', '字体类型', 2, 'ENAB' %s" +
				")";
		
		String strInsert10 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('斜体', '斜体', 'FontType', '字体类型', 3, 'ENAB' %s" +
				")";
		
		String strInsert11 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('下划线', '下划线', 'FontType', '字体类型', 4, 'ENAB' %s" +
				")";
		
		String strInsert12 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('重要', '重要', 'ImportantLevel', '重要级别', 1, 'ENAB' %s" +
				")";
		
		String strInsert13 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('其次', '其次', 'ImportantLevel', '重要级别', 2, 'ENAB' %s" +
				")";
		
		String strInsert14 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('普通', '普通', 'ImportantLevel', '重要级别', 3, 'ENAB' %s" +
				")";
		
		String strInsert15 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('居上', '居上', 'NoticePos', '通知位置', 1, 'ENAB' %s" +
				")";
		
		String strInsert16 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('居中', '居中', 'NoticePos', '通知位置', 2, 'ENAB' %s" +
				")";
		
		String strInsert17 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('居下', '居下', 'NoticePos', '通知位置', 3, 'ENAB' %s" +
				")";
		
		String strInsert18 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('居左', '居左', 'NoticePos', '通知位置', 4, 'ENAB' %s" +
				")";
		
		String strInsert19 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('居右', '居右', 'NoticePos', '通知位置', 5, 'ENAB' %s" +
				")";
		
		String strInsert20 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('左上角', '左上角', 'NoticePos', '通知位置', 6, 'ENAB' %s" +
				")";
		
		String strInsert21 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('右上角', '右上角', 'NoticePos', '通知位置', 7, 'ENAB' %s" +
				")";
		
		String strInsert22 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('左下角', '左下角', 'NoticePos', '通知位置', 8, 'ENAB' %s" +
				")";
		
		String strInsert23 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('右下角', '右下角', 'NoticePos', '通知位置', 9, 'ENAB' %s" +
				")";
		
		String strInsert24 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('弹窗', '弹窗', 'NoticeStyle', '通知方式', 3, 'ENAB' %s" +
				")";
		
		String strInsert25 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('横幅', '横幅', 'NoticeStyle', '通知方式', 2, 'ENAB' %s" +
				")";
		
		String strInsert26 = "INSERT INTO T_S_DV_VOC " +
				"(C_DV_CODE, C_DV_NAME, C_DV_TYPE, C_DESC, N_ORDER, C_DV_STATE %s" +
				") " +
				"VALUES" +
				"('无', '无', 'NoticeStyle', '通知方式', 1, 'ENAB' %s" +
				")";
		
		String strQuery1 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '自动关闭' And C_DV_TYPE Like 'CloseMode'";
		String strQuery2 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '手动关闭' And C_DV_TYPE Like 'CloseMode'";
		String strQuery3 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '宋体' And C_DV_TYPE Like 'FontFamily'";
		String strQuery4 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '黑体' And C_DV_TYPE Like 'FontFamily'";
		String strQuery5 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '微软雅黑' And C_DV_TYPE Like 'FontFamily'";
		String strQuery6 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '楷体' And C_DV_TYPE Like 'FontFamily'";
		String strQuery7 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '隶书' And C_DV_TYPE Like 'FontFamily'";
		String strQuery8 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '正常' And C_DV_TYPE Like 'FontType'";
		String strQuery9 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '粗体' And C_DV_TYPE Like 'FontType'";
		String strQuery10 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '斜体' And C_DV_TYPE Like 'FontType'";
		String strQuery11 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '下划线' And C_DV_TYPE Like 'FontType'";
		String strQuery12 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '重要' And C_DV_TYPE Like 'ImportantLevel'";
		String strQuery13 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '其次' And C_DV_TYPE Like 'ImportantLevel'";
		String strQuery14 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '普通' And C_DV_TYPE Like 'ImportantLevel'";
		String strQuery15 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '居上' And C_DV_TYPE Like 'NoticePos'";
		String strQuery16 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '居中' And C_DV_TYPE Like 'NoticePos'";
		String strQuery17 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '居下' And C_DV_TYPE Like 'NoticePos'";
		String strQuery18 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '居左' And C_DV_TYPE Like 'NoticePos'";
		String strQuery19 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '居右' And C_DV_TYPE Like 'NoticePos'";
		String strQuery20 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '左上角' And C_DV_TYPE Like 'NoticePos'";
		String strQuery21 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '右上角' And C_DV_TYPE Like 'NoticePos'";
		String strQuery22 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '左下角' And C_DV_TYPE Like 'NoticePos'";
		String strQuery23 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '右下角' And C_DV_TYPE Like 'NoticePos'";
		String strQuery24 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '弹窗' And C_DV_TYPE Like 'NoticeStyle'";
		String strQuery25 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '横幅' And C_DV_TYPE Like 'NoticeStyle'";
		String strQuery26 = "Select Count(1) As iCount From T_S_DV_VOC Where C_DV_CODE Like '无' And C_DV_TYPE Like 'NoticeStyle'";
		
		// 判断数据权限字段是否存在
		if (this.existColumn("T_S_DV_VOC", "C_AUTH_ORG_CODE", conn))
		{
			columnName = ",C_AUTH_ORG_CODE";
			columnValue = ",'[root]'";
		}
		
		strInsert1 = String.format(strInsert1, columnName, columnValue);
		strInsert2 = String.format(strInsert2, columnName, columnValue);
		strInsert3 = String.format(strInsert3, columnName, columnValue);
		strInsert4 = String.format(strInsert4, columnName, columnValue);
		strInsert5 = String.format(strInsert5, columnName, columnValue);
		strInsert6 = String.format(strInsert6, columnName, columnValue);
		strInsert7 = String.format(strInsert7, columnName, columnValue);
		strInsert8 = String.format(strInsert8, columnName, columnValue);
		strInsert9 = String.format(strInsert9, columnName, columnValue);
		strInsert10 = String.format(strInsert10, columnName, columnValue);
		strInsert11 = String.format(strInsert11, columnName, columnValue);
		strInsert12 = String.format(strInsert12, columnName, columnValue);
		strInsert13 = String.format(strInsert13, columnName, columnValue);
		strInsert14 = String.format(strInsert14, columnName, columnValue);
		strInsert15 = String.format(strInsert15, columnName, columnValue);
		strInsert16 = String.format(strInsert16, columnName, columnValue);
		strInsert17 = String.format(strInsert17, columnName, columnValue);
		strInsert18 = String.format(strInsert18, columnName, columnValue);
		strInsert19 = String.format(strInsert19, columnName, columnValue);
		strInsert20 = String.format(strInsert20, columnName, columnValue);
		strInsert21 = String.format(strInsert21, columnName, columnValue);
		strInsert22 = String.format(strInsert22, columnName, columnValue);
		strInsert23 = String.format(strInsert23, columnName, columnValue);
		strInsert24 = String.format(strInsert24, columnName, columnValue);
		strInsert25 = String.format(strInsert25, columnName, columnValue);
		strInsert26 = String.format(strInsert26, columnName, columnValue);
		
		if (this.queryCount(strQuery1, conn) < 1)
		{
			this.executeSQL(strInsert1, conn);
		}
		
		if (this.queryCount(strQuery2, conn) < 1)
		{
			this.executeSQL(strInsert2, conn);
		}
		
		if (this.queryCount(strQuery3, conn) < 1)
		{
			this.executeSQL(strInsert3, conn);
		}
		
		if (this.queryCount(strQuery4, conn) < 1)
		{
			this.executeSQL(strInsert4, conn);
		}
		
		if (this.queryCount(strQuery5, conn) < 1)
		{
			this.executeSQL(strInsert5, conn);
		}
		
		if (this.queryCount(strQuery6, conn) < 1)
		{
			this.executeSQL(strInsert6, conn);
		}
		
		if (this.queryCount(strQuery7, conn) < 1)
		{
			this.executeSQL(strInsert7, conn);
		}
		
		if (this.queryCount(strQuery8, conn) < 1)
		{
			this.executeSQL(strInsert8, conn);
		}
		
		if (this.queryCount(strQuery9, conn) < 1)
		{
			this.executeSQL(strInsert9, conn);
		}
		
		if (this.queryCount(strQuery10, conn) < 1)
		{
			this.executeSQL(strInsert10, conn);
		}
		
		if (this.queryCount(strQuery11, conn) < 1)
		{
			this.executeSQL(strInsert11, conn);
		}
		
		if (this.queryCount(strQuery12, conn) < 1)
		{
			this.executeSQL(strInsert12, conn);
		}
		
		if (this.queryCount(strQuery13, conn) < 1)
		{
			this.executeSQL(strInsert13, conn);
		}
		
		if (this.queryCount(strQuery14, conn) < 1)
		{
			this.executeSQL(strInsert14, conn);
		}
		
		if (this.queryCount(strQuery15, conn) < 1)
		{
			this.executeSQL(strInsert15, conn);
		}
		
		if (this.queryCount(strQuery16, conn) < 1)
		{
			this.executeSQL(strInsert16, conn);
		}
		
		if (this.queryCount(strQuery17, conn) < 1)
		{
			this.executeSQL(strInsert17, conn);
		}
		
		if (this.queryCount(strQuery18, conn) < 1)
		{
			this.executeSQL(strInsert18, conn);
		}
		
		if (this.queryCount(strQuery19, conn) < 1)
		{
			this.executeSQL(strInsert19, conn);
		}
		
		if (this.queryCount(strQuery20, conn) < 1)
		{
			this.executeSQL(strInsert20, conn);
		}
		
		if (this.queryCount(strQuery21, conn) < 1)
		{
			this.executeSQL(strInsert21, conn);
		}
		
		if (this.queryCount(strQuery22, conn) < 1)
		{
			this.executeSQL(strInsert22, conn);
		}
		
		if (this.queryCount(strQuery23, conn) < 1)
		{
			this.executeSQL(strInsert23, conn);
		}
		
		if (this.queryCount(strQuery24, conn) < 1)
		{
			this.executeSQL(strInsert24, conn);
		}
		
		if (this.queryCount(strQuery25, conn) < 1)
		{
			this.executeSQL(strInsert25, conn);
		}
		
		if (this.queryCount(strQuery26, conn) < 1)
		{
			this.executeSQL(strInsert26, conn);
		}
		
		return true;
	}
	
	/**
	 * 将消息管理器的应用系统数据表数据初始化到数据库中
	 * 
	 * @param conn			数据库连接对象
	 * 
	 * @return 是否成功
	 */
	private boolean insertT_S_MG_APP (Connection conn)
	{
		// Root of the seeded tree: an 'AppSystem' row that is its own parent, with C_CODE,
		// C_PARENT_CODE and C_APPCODE all 'APPTopicConstants'; D_UPDATE takes the database clock
		// through sysdate rather than a Java-side time.
		String strInsert1 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'APPTopicConstants', " +
				"'旧系统主题'," +
				" 'APPTopicConstants', " +
				"'旧系统主题', " +
				"'AppSystem', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		// The 'Topic' level: 'TopicConstants' under parent 'APPTopicConstants', with the same
		// C_APPCODE as the root.
		String strInsert2 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'TopicConstants', " +
				"'旧系统主题'," +
				" 'APPTopicConstants', " +
				"'旧系统主题', " +
				"'Topic', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		// First of 27 'MsgType' leaves, insert templates 3 to 29; every leaf has parent
		// 'TopicConstants', C_APPCODE 'APPTopicConstants', and a C_NAME equal to its C_CODE.
		String strInsert3 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'CACHE', " +
				"'CACHE'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert4 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'MSGCENTER', " +
				"'MSGCENTER'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert5 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'USER', " +
				"'USER'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert6 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'DZDZ', " +
				"'DZDZ'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert7 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'DZDZR', " +
				"'DZDZR'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert8 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'P2P', " +
				"'P2P'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert9 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'GZ_TASK_STATE', " +
				"'GZ_TASK_STATE'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert10 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'CLUSTER_SYNCFILE', " +
				"'CLUSTER_SYNCFILE'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert11 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'CLUSTER_SYNCFILE_FASTDEPLOY', " +
				"'CLUSTER_SYNCFILE_FASTDEPLOY'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert12 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'TA_ZF_COMMUNICATION', " +
				"'TA_ZF_COMMUNICATION'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert13 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'TAQS_ZF_COMMUNICATION', " +
				"'TAQS_ZF_COMMUNICATION'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert14 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'ONLINE_USER', " +
				"'ONLINE_USER'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert15 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'EXECUTE_LOG', " +
				"'EXECUTE_LOG'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert16 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'CONSUME_EXCEPTION', " +
				"'CONSUME_EXCEPTION'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert17 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'TEST_TOPIC_BROADCAST', " +
				"'TEST_TOPIC_BROADCAST'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert18 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'TEST_TOPIC_QUEUE', " +
				"'TEST_TOPIC_QUEUE'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert19 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'TASKSCHEDULER', " +
				"'TASKSCHEDULER'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert20 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'SCHEDULER_COMPLETE', " +
				"'SCHEDULER_COMPLETE'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert21 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'ROBOT_MONITOR_REQ', " +
				"'ROBOT_MONITOR_REQ'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert22 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'ROBOT_MONITOR_RES', " +
				"'ROBOT_MONITOR_RES'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert23 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'DATAIMP_MONITOR', " +
				"'DATAIMP_MONITOR'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert24 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'AUTO_MONITOR_MSG', " +
				"'AUTO_MONITOR_MSG'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert25 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'AUTOMATICTASK', " +
				"'AUTOMATICTASK'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert26 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'AUTOMATICTASK_TRIGGER_OTHERS', " +
				"'AUTOMATICTASK_TRIGGER_OTHERS'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert27 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'DISTRIBUTED_MONITOR', " +
				"'DISTRIBUTED_MONITOR'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert28 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'PRODUCT_INFO', " +
				"'PRODUCT_INFO'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		String strInsert29 = "INSERT INTO T_S_MG_APP " +
				"(" +
				"C_IDEN," +
				" C_CODE, " +
				"C_NAME, " +
				"C_PARENT_CODE, " +
				"C_PARENT_NAME, " +
				"C_TYPE, " +
				"C_APPCODE, " +
				"D_UPDATE) " +
				"VALUES" +
				"(" +
				"'%s', " +
				"'TA_WORKFLOW', " +
				"'TA_WORKFLOW'," +
				" 'TopicConstants', " +
				"'旧系统主题', " +
				"'MsgType', " +
				"'APPTopicConstants', " +
				"sysdate" +
				")";
		
		// Each check matches all four key columns together, so a row with the same C_CODE under
		// another parent, type or C_APPCODE does not count and a further row is inserted beside
		// it.
		String strQuery1 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'APPTopicConstants' And C_PARENT_CODE Like 'APPTopicConstants' And C_TYPE Like 'AppSystem' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery2 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'TopicConstants' And C_PARENT_CODE Like 'APPTopicConstants' And C_TYPE Like 'Topic' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery3 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'CACHE' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery4 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'MSGCENTER' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery5 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'USER' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery6 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'DZDZ' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery7 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'DZDZR' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery8 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'P2P' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery9 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'GZ_TASK_STATE' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery10 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'CLUSTER_SYNCFILE' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery11 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'CLUSTER_SYNCFILE_FASTDEPLOY' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery12 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'TA_ZF_COMMUNICATION' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery13 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'TAQS_ZF_COMMUNICATION' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery14 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'ONLINE_USER' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery15 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'EXECUTE_LOG' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery16 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'CONSUME_EXCEPTION' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery17 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'TEST_TOPIC_BROADCAST' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery18 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'TEST_TOPIC_QUEUE' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery19 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'TASKSCHEDULER' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery20 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'SCHEDULER_COMPLETE' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery21 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'ROBOT_MONITOR_REQ' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery22 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'ROBOT_MONITOR_RES' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery23 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'DATAIMP_MONITOR' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery24 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'AUTO_MONITOR_MSG' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery25 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'AUTOMATICTASK' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery26 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'AUTOMATICTASK_TRIGGER_OTHERS' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery27 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'DISTRIBUTED_MONITOR' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery28 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'PRODUCT_INFO' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		String strQuery29 = "Select Count(1) As iCount From T_S_MG_APP Where C_CODE Like 'TA_WORKFLOW' And C_PARENT_CODE Like 'TopicConstants' And C_TYPE Like 'MsgType' And C_APPCODE Like 'APPTopicConstants'";
		
		// Rows go in root first, then 'TopicConstants', then the leaves, following the
		// C_PARENT_CODE chain; T_S_MG_App declares no foreign key, so the database does not
		// require this order.
		if (this.queryCount(strQuery1, conn) < 1)
		{
			// On a fresh schema SEQU_S_MG_APP starts at 100, so when all 29 rows are inserted in
			// one pass the root gets C_IDEN '100' and the last leaf '128'.
			this.executeSQL(strInsert1, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery2, conn) < 1)
		{
			this.executeSQL(strInsert2, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery3, conn) < 1)
		{
			this.executeSQL(strInsert3, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery4, conn) < 1)
		{
			this.executeSQL(strInsert4, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery5, conn) < 1)
		{
			this.executeSQL(strInsert5, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery6, conn) < 1)
		{
			this.executeSQL(strInsert6, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery7, conn) < 1)
		{
			this.executeSQL(strInsert7, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery8, conn) < 1)
		{
			this.executeSQL(strInsert8, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery9, conn) < 1)
		{
			this.executeSQL(strInsert9, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery10, conn) < 1)
		{
			this.executeSQL(strInsert10, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery11, conn) < 1)
		{
			this.executeSQL(strInsert11, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery12, conn) < 1)
		{
			this.executeSQL(strInsert12, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery13, conn) < 1)
		{
			this.executeSQL(strInsert13, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery14, conn) < 1)
		{
			this.executeSQL(strInsert14, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery15, conn) < 1)
		{
			this.executeSQL(strInsert15, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery16, conn) < 1)
		{
			this.executeSQL(strInsert16, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery17, conn) < 1)
		{
			this.executeSQL(strInsert17, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery18, conn) < 1)
		{
			this.executeSQL(strInsert18, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery19, conn) < 1)
		{
			this.executeSQL(strInsert19, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery20, conn) < 1)
		{
			this.executeSQL(strInsert20, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery21, conn) < 1)
		{
			this.executeSQL(strInsert21, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery22, conn) < 1)
		{
			this.executeSQL(strInsert22, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery23, conn) < 1)
		{
			this.executeSQL(strInsert23, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery24, conn) < 1)
		{
			this.executeSQL(strInsert24, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery25, conn) < 1)
		{
			this.executeSQL(strInsert25, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery26, conn) < 1)
		{
			this.executeSQL(strInsert26, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery27, conn) < 1)
		{
			this.executeSQL(strInsert27, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery28, conn) < 1)
		{
			this.executeSQL(strInsert28, conn, "T_S_MG_APP");
		}
		
		if (this.queryCount(strQuery29, conn) < 1)
		{
			// Each guarded insert consumes one SEQU_S_MG_APP value only when it runs; skipped rows
			// leave the sequence untouched.
			this.executeSQL(strInsert29, conn, "T_S_MG_APP");
		}
		
		// True whatever the individual inserts did; failures are logged by executeSQL.
		return true;
	}
	
	/**
	 * 创建消息管理中心对象使用的所有数据表
	 * 
	 * @param conn			数据库连接对象
	 * 
	 * @return 是否创建成功
	 */
	private boolean createTables (Connection conn)
	{
		/** 消息管理员应用系统表对应的创建SQL*/
		String strCreateTableSQL1 = "create table T_S_MG_App(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Code VARCHAR2(255) default '' not null," +
				"C_Name VARCHAR2(255) default ''," +
				"C_Parent_Code VARCHAR2(255) default '' not null," +
				"C_Parent_Name VARCHAR2(255)," +
				"C_Type VARCHAR2(10) default 'AppSystem' not null" +
				" constraint CKC_C_TYPE_T_S_MG_APP check(C_Type in('AppSystem','Topic','MsgType'))," +
				"C_AppCode VARCHAR2(255)," +
				"D_Update Date," +
				"constraint PK_T_S_MG_APP primary key(C_IDEN)" +
				")";
		
		/** 发布者颁订消息数据表对应的创建SQL*/
		String strCreateTableSQL2 = "create table T_S_MG_Pub(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Code VARCHAR2(50) not null," +
				"constraint PK_T_S_MG_PUB primary key(C_IDEN)" +
				")";
		
		/** 发布者的应用系统消息主题类型关系数据表对应的创建SQL*/
		String strCreateTableSQL3 = "create table T_S_MG_PubApp(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Code VARCHAR2(50) not null," +
				"C_AppCode VARCHAR2(255) not null," +
				"constraint PK_T_S_MG_PUBAPP primary key(C_IDEN)" +
				")";
		
		/** 订阅者订阅消息数据表对应的创建SQL*/
		String strCreateTableSQL4 = "create table T_S_MG_Sub(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Code VARCHAR2(50) not null," +
				"constraint PK_T_S_MG_SUB primary key(C_IDEN)" +
				")";
		
		/** 订阅者的应用系统消息主题类型关系数据表对应的创建SQL*/
		String strCreateTableSQL5 = "create table T_S_MG_SubApp(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Code VARCHAR2(50) not null," +
				"C_AppCode VARCHAR2(255) not null," +
				"constraint PK_T_S_MG_SUBAPP primary key(C_IDEN)" +
				")";
		
		/** 全局的消息重要级别和通知样式、位置等数据设置数据表对应的创建SQL*/
		String strCreateTableSQL6 = "create table T_S_MG_IL_SH_Dft(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Important_Level VARCHAR2(50)," +
				"C_Notice_Style VARCHAR2(50)," +
				"C_Notice_Pos VARCHAR2(50)," +
				"N_Transparent NUMBER(11) default 0" +
				" constraint CKC_N_TRANSPARENT_G_IL_SH_DFT check(N_Transparent is null or(N_Transparent between 0 and 100))," +
				"C_Font_Family VARCHAR2(50)," +
				"N_Font_Size NUMBER(11) default 12" +
				" constraint CKC_N_FONT_SIZE_G_IL_SH_DFT check(N_Font_Size is null or(N_Font_Size >= 1))," +
				"C_Font_Type VARCHAR2(50)," +
				"C_Font_Color VARCHAR2(10) default '000000'," +
				"C_Close_Mode VARCHAR2(50)," +
				"N_Show_Length NUMBER(11) default 2" +
				" constraint CKC_N_SHOW_LENGTH_G_IL_SH_DFT check(N_Show_Length is null or(N_Show_Length >= 0))," +
				"N_Order NUMBER(11)," +
				"constraint PK_T_S_MG_IL_SH_DFT primary key(C_IDEN)" +
				")";
		
		/** 发布者消息重要级别和通知样式、位置等数据设置数据表对应的创建SQL*/
		String strCreateTableSQL7 = "create table T_S_MG_IL_SH_Pub(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Publisher_Code VARCHAR2(50) not null," +
				"C_Msg_Type_Code VARCHAR2(255)," +
				"C_Important_Level VARCHAR2(50)," +
				"C_Notice_Style VARCHAR2(50)," +
				"C_Notice_Pos VARCHAR2(50)," +
				"N_Transparent NUMBER(11) default 0" +
				" constraint CKC_N_TRANSPARENT_G_IL_SH_PUB check(N_Transparent is null or(N_Transparent between 0 and 100))," +
				"C_Font_Family VARCHAR2(50)," +
				"N_Font_Size NUMBER(11) default 12" +
				" constraint CKC_N_FONT_SIZE_G_IL_SH_PUB check(N_Font_Size is null or(N_Font_Size >= 1))," +
				"C_Font_Type VARCHAR2(50)," +
				"C_Font_Color VARCHAR2(10) default '000000'," +
				"C_Close_Mode VARCHAR2(50)," +
				"N_Show_Length NUMBER(11) default 2" +
				" constraint CKC_N_SHOW_LENGTH_G_IL_SH_PUB check(N_Show_Length is null or(N_Show_Length >= 0))," +
				"N_Order NUMBER(11)," +
				"constraint PK_T_S_MG_IL_SH_PUB primary key(C_IDEN)" +
				")";
		
		/** 消息接收者消息重要级别和通知样式、位置等数据设置数据表对应的创建SQL*/
		String strCreateTableSQL8 = "create table T_S_MG_IL_SH_Sub(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Subscribe_Type NUMBER(1)," +
				"C_Subscriber_Code VARCHAR2(50) not null," +
				"C_Msg_Type_Code VARCHAR2(255)," +
				"C_Important_Level VARCHAR2(50)," +
				"C_Notice_Style VARCHAR2(50)," +
				"C_Notice_Pos VARCHAR2(50)," +
				"N_Transparent NUMBER(11) default 0" +
				" constraint CKC_N_TRANSPARENT_G_IL_SH_SUB check(N_Transparent is null or(N_Transparent between 0 and 100))," +
				"C_Font_Family VARCHAR2(50)," +
				"N_Font_Size NUMBER(11) default 12" +
				" constraint CKC_N_FONT_SIZE_G_IL_SH_SUB check(N_Font_Size is null or(N_Font_Size >= 1))," +
				"C_Font_Type VARCHAR2(50)," +
				"C_Font_Color VARCHAR2(10) default '000000'," +
				"C_Close_Mode VARCHAR2(50)," +
				"N_Show_Length NUMBER(11) default 2" +
				" constraint CKC_N_SHOW_LENGTH_G_IL_SH_SUB check(N_Show_Length is null or(N_Show_Length >= 0))," +
				"N_Order NUMBER(11)," +
				"constraint PK_T_S_MG_IL_SH_SUB primary key(C_IDEN)" +
				")";
		
		/** 系统设置中心消息表对应的创建SQL*/
		String strCreateTableSQL9 = "create table T_S_MG_Sys_Pub_MT(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Publisher_Code VARCHAR2(50) not null," +
				"C_Msg_Type_Code VARCHAR2(255) default '' not null," +
				"C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_SYS_PUB_MT primary key(C_IDEN)" +
				")";
		
		/** 系统设置中心发布者表对应的创建SQL*/
		String strCreateTableSQL10 = "create table T_S_MG_Sys_Pub_Pst(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Publisher_Code VARCHAR2(50) not null," +
				"C_Msg_Type_Code VARCHAR2(255) default '' not null," +
				"C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_SYS_PUB_PST primary key(C_IDEN)" +
				")";
		
		/** 系统设置订阅者消息表对应的创建SQL*/
		String strCreateTableSQL11 = "create table T_S_MG_Sys_Sub_MT(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Subscriber_Code VARCHAR2(50)," +
				"C_Msg_Type_Code VARCHAR2(255) default '' not null," +
				"C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_SYS_SUB_MT primary key(C_IDEN)" +
				")";
		
		/** 系统设置订阅者表对应的创建SQL*/
		String strCreateTableSQL12 = "create table T_S_MG_Sys_Sub_Pst(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Subscriber_Code VARCHAR2(50)," +
				"C_Msg_Type_Code VARCHAR2(255) default '' not null," +
				"C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_SYS_SUB_PST primary key(C_IDEN)" +
				")";
		
		/** 用户发布消息重要级别表对应的创建SQL*/
		String strCreateTableSQL13 = "create table T_S_MG_Usr_Pub_IL(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Publisher_Code VARCHAR2(50) not null," +
				"C_Msg_Type_Code VARCHAR2(255) default '' not null,C_AppCode VARCHAR2(255)," +
				"C_Important_Level VARCHAR2(50)," +
				"constraint PK_T_S_MG_USR_PUB_IL primary key(C_IDEN)" +
				")";
		
		/** 用户发布消息主题类型表对应的创建SQL*/
		String strCreateTableSQL14 = "create table T_S_MG_Usr_Pub_MT(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Publisher_Code VARCHAR2(50) not null,C_Msg_Type_Code VARCHAR2(255) default '' not null,C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_USR_PUB_MT primary key(C_IDEN)" +
				")";
		
		/** 用户设置中心发布者发布消息表对应的创建SQL*/
		String strCreateTableSQL15 = "create table T_S_MG_Usr_Pub_Pst(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Publisher_Code VARCHAR2(50) not null,C_Msg_Type_Code VARCHAR2(255) default '' not null,C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_USR_PUB_PST primary key(C_IDEN)" +
				")";
		
		/** 角色订阅消息重要级别表对应的创建SQL*/
		String strCreateTableSQL16 = "create table T_S_MG_Usr_RL_IL(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Role_Code VARCHAR2(100) not null,C_Role_Name VARCHAR2(200) not null,C_Msg_Type_Code VARCHAR2(255) default '' not null," +
				"C_Important_Level VARCHAR2(50),C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_USR_RL_IL primary key(C_IDEN)" +
				")";
		
		/** 角色订阅消息主题类型表对应的创建SQL*/
		String strCreateTableSQL17 = "create table T_S_MG_Usr_RL_MT(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Role_Code VARCHAR2(100) not null,C_Role_Name VARCHAR2(200) not null,C_Msg_Type_Code VARCHAR2(255) default '' not null,C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_USR_RL_MT primary key(C_IDEN)" +
				")";
		
		/** 角色订阅发布者消息表对应的创建SQL*/
		String strCreateTableSQL18 = "create table T_S_MG_Usr_RL_Pst(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_Role_Code VARCHAR2(100) not null,C_Role_Name VARCHAR2(200) not null,C_Msg_Type_Code VARCHAR2(255) default '' not null,C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_USR_RL_PST primary key(C_IDEN)" +
				")";
		
		/** 用户订阅消息重要级别表对应的创建SQL*/
		String strCreateTableSQL19 = "create table T_S_MG_Usr_Usr_IL(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_User_Code VARCHAR2(100) not null,C_User_Name VARCHAR2(200) not null," +
				"C_Msg_Type_Code VARCHAR2(255) default '' not null," +
				"C_Important_Level VARCHAR2(50),C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_USR_USR_IL primary key(C_IDEN)" +
				")";
		
		/** 用户订阅消息主题类型表对应的创建SQL*/
		String strCreateTableSQL20 = "create table T_S_MG_Usr_Usr_MT(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_User_Code VARCHAR2(100) not null,C_User_Name VARCHAR2(200) not null,C_Msg_Type_Code VARCHAR2(255) default '' not null,C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_USR_USR_MT primary key(C_IDEN)" +
				")";
		
		/** 用户订阅发布者消息表对应的创建SQL*/
		String strCreateTableSQL21 = "create table T_S_MG_Usr_Usr_Pst(" +
				"C_IDEN VARCHAR2(30) not null," +
				"C_User_Code VARCHAR2(100) not null,C_User_Name VARCHAR2(200) not null,C_Msg_Type_Code VARCHAR2(255) default '' not null,C_AppCode VARCHAR2(255)," +
				"constraint PK_T_S_MG_USR_USR_PST primary key(C_IDEN)" +
				")";
		
		/**MQ集群中各主题各队列的数据量统计表*/
		String strCreateTableSQL22 = "create table T_S_MG_BRK_TP_QN(C_IDEN Varchar2(32) not null,C_Broker_Name Varchar2(100)"
				+",C_Topic Varchar2(255),N_Queue_Nums NUMBER(10),constraint PK_T_S_MG_BRK_TP_QN primary key(C_IDEN))";
		
		/**存储MQ管理中心消息的表*/
		String strCreateTableSQL23 = "create table T_S_MG_Cmt_Log(C_IDEN Varchar2(32) not null,N_Offset number,C_Broker_Name Varchar2(100)"
				+",C_Topic Varchar2(255),N_Queue_Id NUMBER(10),N_Queue_Offset number,C_Message_Ext CLOB"
				+",D_Insert_Date DATE,constraint PK_T_S_MG_CMT_LOG primary key(C_IDEN))";
		
		/**接入日志*/
		String strCreateTableSQL24 = "create table T_S_MG_Log_OOL(C_IDEN Varchar2(32) not null,C_Type Varchar2(32),C_Code Varchar2(100)"
				+",C_RealCode Varchar2(200),D_Online date,D_Offline date,N_Online_Time int,constraint PK_T_S_MG_LOG_OOL primary key(C_IDEN))";
		
		
		/**发布者日志*/
		String strCreateTableSQL25 = "create table T_S_MG_Log_Pub(C_IDEN Varchar2(32) not null,C_Broker_Name Varchar2(100),N_Offset number"
				+",N_Queue_Id NUMBER(10),N_Queue_Offset number,C_Publisher Varchar2(100),C_Publish_Code Varchar2(100)"
				+",C_Publish_IP_Port Varchar2(32),C_App_System Varchar2(255),C_Topic Varchar2(255),C_Msg_Type Varchar2(255),C_Msg_Type_Name Varchar2(255)"
				+",D_Publish_Begin_Date date,D_Publish_End_Date date,C_Content CLOB,constraint PK_T_S_MG_LOG_PUB primary key(C_IDEN))";

		/**订阅者日志*/
		String strCreateTableSQL26 = "create table T_S_MG_Log_Sub(C_IDEN Varchar2(32) not null,C_Broker_Name Varchar2(100),N_Offset number"
				+",N_Queue_Id NUMBER(10),N_Queue_Offset number,C_Subscriber Varchar2(100),C_Subscriber_Code Varchar2(100),C_Subscriber_IP_Port Varchar2(32)"
				+",D_Consume_Date date,C_App_System Varchar2(255),C_Topic Varchar2(255),C_Msg_Type Varchar2(255),C_Msg_Type_Name Varchar2(255),C_Publisher Varchar2(100),C_Publish_Code Varchar2(100)"
				+",C_Publish_IP_Port Varchar2(100),D_Publish_date date,C_Content CLOB,constraint PK_T_S_MG_LOG_SUB primary key(C_IDEN))";
		
		/**最小消费偏移量表*/
		String strCreateTableSQL27 = "create table T_S_MG_MinOffset(C_IDEN Varchar2(32) not null,C_Broker_Name Varchar2(100),N_Offset NUMBER"
				+",constraint PK_T_S_MG_MINOFFSET primary key(C_IDEN))";
		
		/**消费偏移量表*/
		String strCreateTableSQL28 = "create table T_S_MG_Offset(C_IDEN Varchar2(32) not null,C_Message_Model Varchar2(32),C_Instance_Name Varchar2(200)"
				+",C_Consumer_Group Varchar2(200),C_Broker_Name Varchar2(100),C_Topic Varchar2(255),N_Queue_Id NUMBER(10)"
				+",N_Queue_Offset NUMBER"
				+")";
		
		/**实时消费数据表*/
		String strCreateTableSQL29 = "create table T_S_MG_Offset_RT(C_IDEN Varchar2(32) not null,C_Message_Model Varchar2(32),C_Instance_Name Varchar2(255)"
				+",C_Consumer_Group Varchar2(255),C_Broker_Name Varchar2(100),C_Topic Varchar2(255),N_Queue_Id NUMBER(10)"
				+",N_Queue_Offset_Begin NUMBER,N_Queue_Offset_End NUMBER,constraint PK_T_S_MG_OFFSET_RT primary key(C_IDEN)"
				+")";
		
		/** 消息管理员应用系统表对应的数据表名*/
		String strTableName1 = "T_S_MG_App";
		
		/** 发布者颁订消息数据表对应的数据表名*/
		String strTableName2 = "T_S_MG_Pub";
		
		/** 发布者的应用系统消息主题类型关系数据表对应的数据表名*/
		String strTableName3 = "T_S_MG_PubApp";
		
		/** 订阅者订阅消息数据表对应的数据表名*/
		String strTableName4 = "T_S_MG_Sub";
		
		/** 订阅者的应用系统消息主题类型关系数据表对应的数据表名*/
		String strTableName5 = "T_S_MG_SubApp";
		
		/** 全局的消息重要级别和通知样式、位置等数据设置数据表对应的数据表名*/
		String strTableName6 = "T_S_MG_IL_SH_Dft";
		
		/** 发布者消息重要级别和通知样式、位置等数据设置数据表对应的数据表名*/
		String strTableName7 = "T_S_MG_IL_SH_Pub";
		
		/** 消息接收者消息重要级别和通知样式、位置等数据设置数据表对应的数据表名*/
		String strTableName8 = "T_S_MG_IL_SH_Sub";
		
		/** 系统设置中心消息数据表对应的数据表名*/
		String strTableName9 = "T_S_MG_Sys_Pub_MT";
		
		/** 系统设置中心发布者数据表对应的数据表名*/
		String strTableName10 = "T_S_MG_Sys_Pub_Pst";
		
		/** 系统设置订阅者消息数据表对应的数据表名*/
		String strTableName11 = "T_S_MG_Sys_Sub_MT";
		
		/** 系统设置订阅者数据表对应的数据表名*/
		String strTableName12 = "T_S_MG_Sys_Sub_Pst";
		
		/** 用户发布消息重要级别数据表对应的数据表名*/
		String strTableName13 = "T_S_MG_Usr_Pub_IL";
		
		/** 用户发布消息主题类型数据表对应的数据表名*/
		String strTableName14 = "T_S_MG_Usr_Pub_MT";
		
		/** 用户设置中心发布者消息数据表对应的数据表名*/
		String strTableName15 = "T_S_MG_Usr_Pub_Pst";
		
		/** 角色订阅消息重要级别数据表对应的数据表名*/
		String strTableName16 = "T_S_MG_Usr_RL_IL";
		
		/** 角色订阅消息主题类型数据表对应的数据表名*/
		String strTableName17 = "T_S_MG_Usr_RL_MT";
		
		/** 角色设置中心发布者消息数据表对应的数据表名*/
		String strTableName18 = "T_S_MG_Usr_RL_Pst";
		
		/** 用户订阅消息重要级别数据表对应的数据表名*/
		String strTableName19 = "T_S_MG_Usr_Usr_IL";
		
		/** 用户订阅消息主题类型数据表对应的数据表名*/
		String strTableName20 = "T_S_MG_Usr_Usr_MT";
		
		/** 用户设置中心发布者消息数据表对应的数据表名*/
		String strTableName21 = "T_S_MG_Usr_Usr_Pst";
		
		/** MQ集群中各主题各队列的数据量表对应的数据表名*/
		String strTableName22 = "T_S_MG_BRK_TP_QN";
		
		/**存储MQ管理中心消息的表*/
		String strTableName23 = "T_S_MG_Cmt_Log";
		
		/**存储MQ管理中心接入日志的表*/
		String strTableName24 = "T_S_MG_Log_OOL";
		
		/**存储MQ管理中心发布者日志的表*/
		String strTableName25 = "T_S_MG_Log_Pub";
		
		/**存储MQ管理中心订阅者日志的表*/
		String strTableName26 = "T_S_MG_Log_Sub";
		
		/**最小消费偏移量表*/
		String strTableName27 = "T_S_MG_MinOffset";

		/**消费偏移量表*/
		String strTableName28 = "T_S_MG_Offset";
		
		/**实时消费数据表*/
		String strTableName29 = "T_S_MG_Offset_RT";
		
		// Same guard pattern as the sequences: strTableNameN must equal the table that
		// strCreateTableSQLN creates. existTable upper-cases the name, so 'T_S_MG_App' is looked
		// up as 'T_S_MG_APP', matching how the unquoted identifier is stored. An existing table is
		// left as it is, so column changes in these statements never reach a database where the
		// table already exists.
		if (!this.existTable(strTableName1, conn))
		{
			// T_S_MG_App's check constraint allows only 'AppSystem', 'Topic' and 'MsgType', the
			// three C_Type values insertT_S_MG_APP writes and that V_S_MG_App, V_S_MG_Tp and
			// V_S_MG_MT filter on.
			this.executeSQL(strCreateTableSQL1, conn);
		}
		
		if (!this.existTable(strTableName2, conn))
		{
			this.executeSQL(strCreateTableSQL2, conn);
		}
		
		if (!this.existTable(strTableName3, conn))
		{
			this.executeSQL(strCreateTableSQL3, conn);
		}
		
		if (!this.existTable(strTableName4, conn))
		{
			this.executeSQL(strCreateTableSQL4, conn);
		}
		
		if (!this.existTable(strTableName5, conn))
		{
			this.executeSQL(strCreateTableSQL5, conn);
		}
		
		if (!this.existTable(strTableName6, conn))
		{
			// T_S_MG_IL_SH_Dft carries the range checks the seeded defaults must meet:
			// N_Transparent between 0 and 100, N_Font_Size at least 1, N_Show_Length at least 0;
			// the pub and sub styling tables repeat the same checks.
			this.executeSQL(strCreateTableSQL6, conn);
		}
		
		if (!this.existTable(strTableName7, conn))
		{
			this.executeSQL(strCreateTableSQL7, conn);
		}
		
		if (!this.existTable(strTableName8, conn))
		{
			this.executeSQL(strCreateTableSQL8, conn);
		}
		
		if (!this.existTable(strTableName9, conn))
		{
			this.executeSQL(strCreateTableSQL9, conn);
		}
		
		if (!this.existTable(strTableName10, conn))
		{
			// T_S_MG_Sys_Pub_Pst is one of the five tables V_S_MG_MT_Pst searches by
			// C_Msg_Type_Code; the others are those in strTableName12, 15, 18 and 21, and all five
			// must exist before createViews runs.
			this.executeSQL(strCreateTableSQL10, conn);
		}
		
		if (!this.existTable(strTableName11, conn))
		{
			this.executeSQL(strCreateTableSQL11, conn);
		}
		
		if (!this.existTable(strTableName12, conn))
		{
			this.executeSQL(strCreateTableSQL12, conn);
		}
		
		if (!this.existTable(strTableName13, conn))
		{
			this.executeSQL(strCreateTableSQL13, conn);
		}
		
		if (!this.existTable(strTableName14, conn))
		{
			this.executeSQL(strCreateTableSQL14, conn);
		}
		
		if (!this.existTable(strTableName15, conn))
		{
			this.executeSQL(strCreateTableSQL15, conn);
		}
		
		if (!this.existTable(strTableName16, conn))
		{
			this.executeSQL(strCreateTableSQL16, conn);
		}
		
		if (!this.existTable(strTableName17, conn))
		{
			this.executeSQL(strCreateTableSQL17, conn);
		}
		
		if (!this.existTable(strTableName18, conn))
		{
			this.executeSQL(strCreateTableSQL18, conn);
		}
		
		if (!this.existTable(strTableName19, conn))
		{
			this.executeSQL(strCreateTableSQL19, conn);
		}
		
		if (!this.existTable(strTableName20, conn))
		{
			this.executeSQL(strCreateTableSQL20, conn);
		}
		
		if (!this.existTable(strTableName21, conn))
		{
			this.executeSQL(strCreateTableSQL21, conn);
		}
		
		if (!this.existTable(strTableName22, conn))
		{
			// From this table on, C_IDEN is Varchar2(32); the first 21 tables use VARCHAR2(30).
			this.executeSQL(strCreateTableSQL22, conn);
		}
		
		if (!this.existTable(strTableName23, conn))
		{
			// T_S_MG_Cmt_Log keeps the message body in a CLOB column, C_Message_Ext, alongside
			// broker, topic, queue and offset columns.
			this.executeSQL(strCreateTableSQL23, conn);
		}
		
		if (!this.existTable(strTableName24, conn))
		{
			this.executeSQL(strCreateTableSQL24, conn);
		}
		
		if (!this.existTable(strTableName25, conn))
		{
			// T_S_MG_Log_Pub and T_S_MG_Log_Sub both store message content as CLOB in C_Content.
			this.executeSQL(strCreateTableSQL25, conn);
		}
		
		if (!this.existTable(strTableName26, conn))
		{
			this.executeSQL(strCreateTableSQL26, conn);
		}
		
		if (!this.existTable(strTableName27, conn))
		{
			this.executeSQL(strCreateTableSQL27, conn);
		}
		
		if (!this.existTable(strTableName28, conn))
		{
			this.executeSQL(strCreateTableSQL28, conn);
		}
		
		if (!this.existTable(strTableName29, conn))
		{
			this.executeSQL(strCreateTableSQL29, conn);
		}
		
		// True regardless of which creates succeeded; a failed create is retried on the next start
		// because the table is still absent then.
		return true;
	}
	
	/**
	 * 根据数据表名判断数据库中是否存在与之对应的数据表
	 * 
	 * @param strTableName		数据表名
	 * @param conn				数据库连接
	 * 
	 * @return	true:存在 false:不存在
	 */
	private boolean existTable (String strTableName, Connection conn)
	{
		// Reads user_tables, so only tables owned by the connected schema count; the name is
		// upper-cased because unquoted identifiers are stored in upper case there.
		String strSQL = "select count(1) As iCount from user_tables t where t.table_name like '" + strTableName.toUpperCase() + "'";
		
		// Compared with > 0: the count is 0 when the table is absent, and queryCount's -1 for a
		// failed lookup also yields false, which makes createTables try the create statement.
		if (this.queryCount(strSQL, conn) > 0)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * 判断某一个数据表中是否存在指定的字段
	 * 
	 * @param strTableName		数据表名
	 * @param strColumnName		字段名
	 * @param conn				数据库连接
	 * 
	 * @return					false:不存在 true:存在
	 */
	private boolean existColumn (String strTableName, String strColumnName, Connection conn)
	{
		String strSQL = "select Count(1) As iCount from USER_TAB_COLS where TABLE_NAME like '" + strTableName.toUpperCase() + "' " +
				"And Column_name like '" + strColumnName.toUpperCase() + "'";
		
		if (this.queryCount(strSQL, conn) > 0)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * 判断是否存在指定名字的序列
	 * 
	 * @param sequenceName		序列名字
	 * @param conn				数据库连接
	 * 
	 * @return					false:不存在 true:存在
	 */
	private boolean existSequence (String sequenceName, Connection conn)
	{
		// Searches user_sequences, which lists only sequences of the connected schema;
		// upper-casing lets mixed-case names such as 'SEQU_S_MG_Cmt_Log' match their stored form.
		String strSQL = "select Count(1) As iCount from user_sequences where sequence_name Like '" + sequenceName.toUpperCase() + "'";
		
		// As with tables, a failed lookup (-1) reads as 'not present'.
		if (this.queryCount(strSQL, conn) > 0)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * 取数据表对应序列的下一个值填入SQL中的%s后执行该SQL
	 * 
	 * @param sql							含有%s占位符的SQL语句
	 * @param conn							数据库连接对象
	 * @param tableName						数据库对应的数据表名称
	 * 
	 * @return								是否成功
	 */
	private boolean executeSQL (String sql, Connection conn, String tableName)
	{
		// 对应的序列名称
		String sequenceName = "SEQU_" + tableName.substring(2).toUpperCase();
		
		// sequenceName drops the first two characters of tableName, expected to be 'T_', and
		// prefixes 'SEQU_': 'T_S_MG_APP' becomes 'SEQU_S_MG_APP'. NEXTVAL is aliased iCount so
		// queryCount can read it like a count.
		String sqlNextID = "SELECT " + sequenceName + ".NEXTVAL As iCount FROM DUAL";
		
		// Every call advances the sequence by one, even if the insert that follows fails.
		long lNextID = this.queryCount(sqlNextID, conn);
		
		// The template must hold exactly one %s and no other format specifier, since String.format
		// is given a single argument; the templates wrap %s in quotes, so the number lands in
		// C_IDEN as text, for example '100'.
		sql = String.format(sql, String.valueOf(lNextID));
		
		// Hands the completed statement to the two-argument form, which runs it and logs any
		// failure.
		return this.executeSQL (sql, conn);
	}
	
	/**
	 * 在数据库中执行创建对象所对应的SQL
	 * 
	 * @param sql							创建数据库对象对应的SQL语句
	 * @param conn							数据库连接对象
	 * 
	 * @return								是否成功
	 */
	private boolean executeSQL (String sql, Connection conn)
	{
		boolean result = false;
		
		PreparedStatement pstmt = null;
		
		try
		{
			// One helper serves create table, create sequence, create view and insert; every value
			// is already inside the SQL text and no parameters are bound.
			pstmt = conn.prepareStatement(sql.toString());
			
			// execute() accepts statements with or without a result, which is what lets DDL and
			// inserts share this path.
			pstmt.execute();
			
			// Set only after execute returns normally, so false means preparation or execution
			// threw.
			result = true;
		}
		catch (Exception e)
		{
			// Exception, not just SQLException, is caught so one failing statement never stops the
			// run; the full SQL text goes into the log to show which object or row failed.
			this.logger.log("创建消息管理中心对象执行[" + sql + "]异常.", e);
		}
		finally
		{
			try
			{
				// pstmt stays null when prepareStatement itself throws, hence the check before
				// closing.
				if (pstmt != null)
				{
					pstmt.close ();
				}
			}
			catch (SQLException e)
			{
				this.logger.log ("关闭数据库Statement异常.", e);
			}
		}
		
		// Callers in this class discard this value; they rely on the existence checks of the next
		// run instead.
		return result;
	}
	
	/**
	 * 执行long类型的单值返回的查询
	 * @param sql								执行的SQL语句
	 * @param conn								数据库连接对象
	 * 
	 * @return									返回的long类型结果，查询异常时为-1
	 */
	private long queryCount (String sql, Connection conn)
	{
		PreparedStatement pstmt = null;
		
		ResultSet rs = null;
		
		// Stays 0 when the query returns no row or a null iCount, so an empty result reads as
		// 'none found'.
		long lCount = 0;
		
		try
		{
			pstmt = conn.prepareStatement(sql);
			
			rs = pstmt.executeQuery();
			
			// Only the first row is read; every query passed here returns one row with one value.
			if (rs != null && rs.next())
			{
				// Read by the alias iCount, so each query handed to this method must name its
				// result column that way; the Count(1) checks and the NEXTVAL lookup all do.
				Object resValue = rs.getObject ("iCount");
				
				if (resValue != null)
				{
					// Going through toString handles whatever numeric type the driver returns,
					// often BigDecimal for Oracle numbers: a value printed as '3' parses to 3,
					// while one with a fraction or exponent makes Long.valueOf throw and ends in
					// the -1 branch.
					lCount = Long.valueOf(resValue.toString());
				}
			}
		}
		catch (Exception e)
		{
			// -1 marks a failed query; callers test > 0 or < 1, so a failure behaves like 'absent'
			// and leads to a create or insert attempt.
			lCount = -1;
			
			this.logger.log("执行查询异常.", e);
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					// Per JDBC, closing the statement also closes the ResultSet it produced, so rs
					// needs no separate close here.
					pstmt.close ();
				}
			}
			catch (SQLException e)
			{
				this.logger.log ("关闭数据库PreparedStatement异常.", e);
			}
		}
		
		// 0 for no row, -1 for a failure, otherwise the value read from iCount.
		return lCount;
	}
	
}
