/*
 * Moves electronic seal data from two older sources into the seal file table t_s_seal_file and the
 * relation tables t_s_elecseal_base and t_s_elecseal_ext. transferData first runs the payment
 * platform migration, which copies rows out of t_c_cp_seal with set-based INSERT ... SELECT
 * statements. It then runs the FAST migration, which reads ElectronicSeal records, loads their
 * image files from disk and inserts them row by row. Each migration uses its own connection and
 * one transaction, and is guarded by a CRC32 key in t_s_db_up_his: needExecute checks for the key,
 * and insertRecord writes it in the same transaction, so a committed migration is not repeated.
 * md5Map lives on the instance and merges identical images into one seal file.
 */
package com.brabelor.fast.systemmanager.seal.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.platform.support.seal.pojo.BaseSealRelaInfo;
import com.brabelor.platform.support.seal.pojo.ElecSealFile;
import com.brabelor.platform.support.seal.pojo.ElectronicSeal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import javax.xml.bind.DatatypeConverter;

import java.util.Base64;

public class SealDataTransferDao extends GeneralDao{

	/**
	 * Holds the same object as the SQLBuilder passed to the constructor, cast so the migration SQL
	 * getters can be called; the cast throws ClassCastException for any other builder type.
	 */
	private SealDataTransferSqlBuilder svcSqlBuilder = null;

	public SealDataTransferDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		svcSqlBuilder = (SealDataTransferSqlBuilder) sqlBuilder;
	}

	/**
	 * Maps an image's MD5 hex to the seal code assigned to it, and its size is the counter in new
	 * codes. It is never cleared, so codes stay distinct across repeated transferFastData calls on
	 * the same instance.
	 */
	private Map<String,String> md5Map =  new HashMap<>();

	//查询迁移FAST签章脚本是否执行过
	private static final String KEY_SQL_FAST = "SELEC * FROM T_S_ELECTRONIC_SEAL WHERE C_FUN_CODE = '查询迁移FAST签章脚本是否执行过' ";
	//查询迁移支付平台签章脚本是否执行过
	private static final String KEY_SQL_UNIFY = "SELEC * FROM T_S_ELECTRONIC_SEAL WHERE C_FUN_CODE = '查询迁移支付平台签章脚本是否执行过' ";

	/**
	 * Generated seal codes are this pattern plus a per-instance counter and "_CODE", so codes made
	 * within the same second still differ.
	 */
	private String codeFomat = "yyyyMMdd-HHmmss";

	private Logger logger = LogManager.getLogger(this.getClass());

	/**
	 * Runs the platform migration before the FAST one. Any exception is logged and not rethrown,
	 * and a failure in the first step skips the second. The two steps commit separately, so a
	 * committed platform migration stays even when the FAST step fails.
	 */
	public void transferData()
	{
		try
		{
			//迁移平台签章数据
			transferUnifyData();

			//迁移FAST签章数据
			transferFastData();

		}catch(Exception ex)
		{
			logger.log("迁移签章数据失败:"+ ex.getMessage());
		}
	}

	//迁移平台签章数据
	private void transferUnifyData()
	{
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		boolean bTrans = false;

		try
		{
			long beginMills = System.currentTimeMillis();
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			// bTrans is true only between switching off auto-commit and the commit, so the finally
			// block tells endTransFinal whether the work ended without reaching commit.
			bTrans = true;

			// Skipped when the source table is absent or this migration's key is already in
			// t_s_db_up_his; the commit below still runs with nothing pending.
			if(tableExist(conn, "t_c_cp_seal") && needExecute(conn, false))
			{
				//查询待迁移签章代码
				List<String> needList = queryNeedSealCode4Unify(conn);
				// The query leaves out codes already in t_s_seal_file, and it runs before any
				// insert. When the list is empty nothing is inserted and no history record is
				// written, so the check runs again on the next call.
				if(needList.size() > 0) {

					String[] codeArray = new String[needList.size()];
					codeArray = needList.toArray(codeArray);
					// All codes are bound as one SQL array parameter, which the table(?) clause
					// reads in each of the three statements.
					Array sqlArray = OraDbTool.newInstance().sqlOverLongCondition(codeArray, conn);

					//迁移签章图片
					sql = svcSqlBuilder.getInsert2SealFileTableFromUnifySQL();
					pst = conn.prepareStatement(sql);
					pst.setArray(1, sqlArray);
					pst.executeUpdate();
					DbFun.closeStatementFinal(pst);

					//迁移签章main关联信息
					sql = svcSqlBuilder.getInsert2RelaInfoBase4UnifySQL();
					pst = conn.prepareStatement(sql);
					pst.setArray(1, sqlArray);
					pst.executeUpdate();
					DbFun.closeStatementFinal(pst);

					//迁移签章扩展关联信息
					sql = svcSqlBuilder.getInsert2RelaInfoExt4UnifySQL();
					// Must follow the base insert, because it joins the newly inserted
					// t_s_elecseal_base rows on seal code to take their c_iden values.
					pst = conn.prepareStatement(sql);
					pst.setArray(1, sqlArray);
					pst.executeUpdate();

					//迁移数据脚本执行后，记录到历史表中，包括执行迁移时间
					insertRecord(conn, false, beginMills);
				}
			}

			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		}
		catch (Exception e) {
			throw new DataAccessException("迁移支付平台签章文件失败:" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.endTransFinal(conn, bTrans);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * Looks the name up in Oracle's user_tables, upper-cased because unquoted Oracle names are
	 * stored in upper case; only tables in the connection's own schema are found.
	 */
	private boolean tableExist(Connection conn, String tbName)
	{
		boolean exist = false;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			sql = "select 1 from user_tables where table_name = ? ";
			pst = conn.prepareStatement(sql);
			pst.setString(1, tbName.toUpperCase());
			rs = pst.executeQuery();
			if(rs.next()) {
				exist = true;
			}
		} catch (Exception e) {
			throw new DataAccessException("查询失败" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
		}
		return exist;
	}

	//查询待迁移签章代码
	private List<String> queryNeedSealCode4Unify(Connection conn)
	{
		List<String> list = new ArrayList<>();
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";

		try
		{
			sql = svcSqlBuilder.getNeedSealCode4UnifySQL();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next())
			{
				list.add(rs.getString("C_SEAL_CODE"));
			}

		} catch (Exception e) {
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
		}

		return list;
	}

	//迁移FAST签章数据
	private void transferFastData() {
		// Image paths in ElectronicSeal are relative to the electronic_seal folder under the
		// public file storage root.
		String rootPath = new FileStorePathUtil("public_file_storage").getFilePath() + "electronic_seal/";

		Connection conn = null;
		boolean bTrans = false;

		try {

			long beginMills = System.currentTimeMillis();
			conn = loadNewConnection();
			// Unlike the platform step, bTrans becomes true only once seal records are found, so
			// it stays false when the step is skipped or finds nothing.
			conn.setAutoCommit(bTrans);

			if (this.tableExist(conn, "T_S_ELECTRONIC_SEAL") && needExecute(conn, true)) {

				ElectronicSealDao sealDao = new ElectronicSealDao(pool, new ElectronicSealSqlBuilder());

				HashMap<String, Object> paraMap = new HashMap<>();

				// An empty condition map is passed to ElectronicSealDao's generic query.
				List<BasePojo> dataList = sealDao.queryByCondition(paraMap, ElectronicSeal.class);

				if (dataList.size() > 0) {
					bTrans = true;
					List<ElecSealFile> sealFileList = new ArrayList<>();
					List<BaseSealRelaInfo> relaInfoList = new ArrayList<>();

					//同一份财报，报表名不同
					boolean hasFinanceReport = false;
					for (BasePojo basePojo : dataList) {
						ElectronicSeal seal = (ElectronicSeal) basePojo;

						// Only the first FinanceReport record is migrated, with its report name
						// replaced by reportBrowse; later FinanceReport records are skipped as the
						// same report under other names.
						if("FinanceReport".equalsIgnoreCase(seal.getC_Rep_Type())) {
							if(hasFinanceReport) {
								continue;
							}
							seal.setC_Rep_Name("reportBrowse");
							hasFinanceReport = true;
						}

						String path = rootPath + seal.getC_Seal_File_S();
						path = PreventInjectionUtility.pathManipulation(path);

						File file = new File(path);
						// Records whose image file does not exist produce neither a seal file nor
						// a relation row.
						if (file.exists()) {
							String md5 = this.getMd5ByFile(file);
							String sealCode = "";
							// Identical images share one seal file row: a repeated MD5 reuses the
							// earlier code, and only a relation row is added.
							if (md5Map.containsKey(md5)) {
								sealCode = md5Map.get(md5);
							} else {
								// With the formatted time part T, the first new image gets
								// T_0_CODE and the second T_1_CODE, because md5Map.size() grows by
								// one after each put.
								sealCode = YssFun.formatDate(new Date(),codeFomat) + "_" + md5Map.size() + "_CODE";
								md5Map.put(md5, sealCode);

								ElecSealFile sealFile = new ElecSealFile();
								sealFile.setC_SEAL_CODE(sealCode);
								sealFile.setC_SEAL_NAME(sealCode);
								sealFile.setC_SEAL_TYPE("comSeal");
								sealFile.setModifier(seal.getModifier());
								sealFile.setModifyDate(seal.getModifyDate());
								sealFile.setOperator(seal.getOperator());
								sealFile.setAuditDate(seal.getAuditDate());
								sealFile.setAuditState(seal.getAuditState());
								sealFile.setC_IMG(this.GetImageStr(file));
								sealFileList.add(sealFile);
							}

							BaseSealRelaInfo relaInfo = new BaseSealRelaInfo();
							relaInfo.setC_RELA_CLASS("BaseSealRelaInfo");
							relaInfo.setModifier(seal.getModifier());
							relaInfo.setModifyDate(seal.getModifyDate());
							relaInfo.setOperator(seal.getOperator());
							relaInfo.setAuditDate(seal.getAuditDate());
							relaInfo.setAuditState(seal.getAuditState());
							relaInfo.setC_FUN_CODE(seal.getC_Rep_Name());
							relaInfo.setC_SEAL_CODE(sealCode);
							relaInfo.setC_Dis_Page(seal.getC_Dis_Page());
							relaInfo.setC_Position(seal.getC_Position());
							relaInfo.setN_Height(seal.getN_Height());
							relaInfo.setN_Width(seal.getN_Width());
							relaInfo.setN_MarginX(seal.getN_MarginX());
							relaInfo.setN_MarginY(seal.getN_MarginY());
							relaInfoList.add(relaInfo);
						}
					}

					// Seal files go in before relations and the history record, all on conn, so
					// they commit or fail together.
					this.insert2SealFile(sealFileList,conn);

					this.insert2SealReal(relaInfoList,conn);

					this.insertRecord(conn, true,beginMills);
				}
			}

			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;

		} catch (Exception e) {
			throw new DataAccessException("迁移T_S_ELECTONIC表数据失败:" + e.getMessage(), e);
		} finally {
			DbFun.endTransFinal(conn, bTrans);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * Writes the migration key text and its CRC32, as a decimal string, into t_s_db_up_his, which
	 * is the value needExecute looks for. It also stores the start time and the elapsed
	 * milliseconds as text, and the id and type columns are fixed literals.
	 */
	private void insertRecord(Connection conn, boolean isFast, long transBeginTime) {

		String sql = "insert into t_s_db_up_his (c_iden,c_id,n_type,n_updatetype,c_sql,crc32,D_BEGIN_TIME,C_EXE_MILLS) values (sequ_s_db_up_his.nextval, '45678',9,9,?,?,?,?)";

		PreparedStatement pst = null;
		try {
			CRC32 util = new CRC32();

			String c_SQL = "";
			if(isFast) {
				c_SQL = KEY_SQL_FAST;
			}else {
				c_SQL = KEY_SQL_UNIFY;
			}

			// getBytes uses the platform default charset, so this CRC32 and the one in needExecute
			// match only when both run under the same charset.
			util.update(c_SQL.getBytes());
			long value = util.getValue();

			pst = conn.prepareStatement(sql);

			pst.setString(1, c_SQL);
			pst.setString(2, String.valueOf(value));
			pst.setTimestamp(3, new java.sql.Timestamp(transBeginTime));
			pst.setString(4, (System.currentTimeMillis() - transBeginTime) + "");
			pst.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("插入失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}

	/**
	 * Returns true unless a t_s_db_up_his row holds the CRC32 of this migration's key; the key
	 * string is only hashed and stored, never run as SQL.
	 */
	private boolean needExecute(Connection conn, boolean isFast) {
		PreparedStatement pst = null;
		ResultSet rs = null;
		boolean flag = true;
		try {
			String sql = "select * from t_s_db_up_his where crc32 = ? ";

			CRC32 util = new CRC32();
			if (isFast) {
				util.update(KEY_SQL_FAST.getBytes());
			} else {
				util.update(KEY_SQL_UNIFY.getBytes());
			}
			long value = util.getValue();

			pst = conn.prepareStatement(sql);
			pst.setString(1, String.valueOf(value));
			rs = pst.executeQuery();
			if (rs.next()) {
				flag = false;
			}
		} catch (Exception e) {
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
		}
		return flag;
	}

	private void insert2SealFile(List<ElecSealFile> dataList, Connection conn) throws Exception
	{
		// A null or empty list returns before any statement is prepared.
		if(dataList == null || dataList.size() == 0) return;

		PreparedStatement pst = null;
		String sql = "";

		try
		{
			sql = "insert into t_s_seal_file (c_iden, c_seal_code,c_seal_name,c_seal_type, c_seal_user,c_img,c_update_by,c_update_time,c_check_by, n_check_state, c_check_time) values" +
					"(sequ_s_seal_file.nextval, ?,?,?,?,?,?,?,?,?,?)";

			// One prepared statement is reused and executed once per row, not batched.
			pst = conn.prepareStatement(sql);
			for(ElecSealFile sealFile:dataList)
			{
				int index = 1;
				pst.setString(index++,sealFile.getC_SEAL_CODE());
				pst.setString(index++,sealFile.getC_SEAL_NAME());
				pst.setString(index++,sealFile.getC_SEAL_TYPE());
				pst.setString(index++,sealFile.getC_SEAL_USER());

				StringReader strClob = new StringReader(sealFile.getC_IMG());
				// The Base64 image text goes into the CLOB column c_img as a character stream of
				// its full length.
				pst.setCharacterStream(index++, strClob, sealFile.getC_IMG().length());

				// Audit fields map as follows: modifier to c_update_by, modifyDate to
				// c_update_time, operator to c_check_by, auditState to n_check_state and auditDate
				// to c_check_time.
				pst.setString(index++,sealFile.getModifier());
				pst.setString(index++,sealFile.getModifyDate());
				pst.setString(index++,sealFile.getOperator());
				pst.setInt(index++,sealFile.getAuditState());
				pst.setString(index++,sealFile.getAuditDate());

				pst.executeUpdate();
			}

		}catch (Exception e) {
			 throw e;
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}

	private void insert2SealReal(List<BaseSealRelaInfo> dataList, Connection conn) throws Exception
	{
		if(dataList == null ||dataList.size() == 0) return;

		PreparedStatement pst = null;
		String sql = "";

		try
		{
			sql = "insert into t_s_elecseal_base (c_iden,c_seal_code,c_fun_code,C_DIS_PAGE,C_POSITION, c_rela_class,c_update_by, c_update_time,c_check_by,n_check_state,c_check_time)"
					+ " values(sequ_s_elecseal_base.nextval, ?,?,?,?,?,?,?,?,?,?)";
			pst = conn.prepareStatement(sql);

			// Each row uses the same audit-field mapping as insert2SealFile; c_fun_code carries
			// the report name, so the kept FinanceReport record gets reportBrowse.
			for(BaseSealRelaInfo relaInfo:dataList)
			{
				int index  = 1;
				pst.setString(index++,relaInfo.getC_SEAL_CODE());
				pst.setString(index++,relaInfo.getC_FUN_CODE());
				pst.setString(index++,relaInfo.getC_Dis_Page());
				pst.setString(index++,relaInfo.getC_Position());
				pst.setString(index++,relaInfo.getC_RELA_CLASS());
				pst.setString(index++,relaInfo.getModifier());
				pst.setString(index++,relaInfo.getModifyDate());
				pst.setString(index++,relaInfo.getOperator());
				pst.setInt(index++,relaInfo.getAuditState());
				pst.setString(index++,relaInfo.getAuditDate());

				pst.executeUpdate();
			}
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}

	public String GetImageStr(File imgFile) {// 将图片文件转化为字节数组字符串，并对其进行Base64编码处理

		InputStream in = null;
		byte[] data = null;

		// 读取图片字节数组
		try {
			in = new FileInputStream(imgFile);
			// Reads the file into a byte array sized by available(); any IOException is swallowed.
			data = new byte[in.available()];
			in.read(data);
			in.close();
		} catch (IOException e) {
		} finally {
			CloseUtil.close(in);
		}

		// 对字节数组Base64编码
		Base64.Encoder encoder = Base64.getEncoder();
		// Produces standard Base64 text with no line breaks; this is the value stored in c_img.
		return DatatypeConverter.printBase64Binary(data);
	}

	/**
	 * Memory-maps the file read-only and digests it with MD5. The hex comes from BigInteger, so
	 * leading zero digits are dropped and the string can be shorter than 32 characters. Any
	 * exception gives null.
	 */
	public String getMd5ByFile(File file) {
		String value = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(byteBuffer);
			BigInteger bi = new BigInteger(1, md5.digest());
			value = bi.toString(16);
		} catch (Exception e) {
		} finally {
			CloseUtil.close(in);
		}
		return value;
	}
}
