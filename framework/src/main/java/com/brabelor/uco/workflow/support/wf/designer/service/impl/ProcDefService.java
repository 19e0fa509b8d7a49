/*
 * Stores process definitions over JDBC. Each insert, update or delete opens a pool connection with
 * auto-commit off, runs its statements and commits once at the end, so the process row and its
 * node rows are committed together. Saving goes through bind for the process columns and
 * writeNodes for the node tables; writeNodes falls back to nodesOfFile and parse when no node list
 * is given. Reads use query for process rows, and queryNodes and queryDetails for nodes and their
 * settings. Row ids come from newId, a counter shared by every thread.
 */
package com.brabelor.uco.workflow.support.wf.designer.service.impl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.stream.XMLInputFactory;

import org.activiti.bpmn.converter.BpmnXMLConverter;
import org.activiti.bpmn.model.BpmnModel;
import org.activiti.bpmn.model.CallActivity;
import org.activiti.bpmn.model.FlowElement;
import org.activiti.bpmn.model.FlowNode;

import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeDetails;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

/**
 * The designer's stored processes: T_S_WF_PROCESS_INFO (one row a process code, its BPMN file),
 * T_S_WF_NODE_INFO (its nodes) and T_S_WF_NODE_DETAILS (a node's settings, key to value). A process
 * stored without its node list takes the nodes its file holds (type = the BPMN element: UserTask,
 * StartEvent, ExclusiveGateway, …; a call activity is a ChildrenTask).
 */
public class ProcDefService implements IProcDefService {

	/**
	 * The order matters to insert, whose placeholders 3 to 9 follow this list after id and code.
	 * query reads the columns by name.
	 */
	private static final String COLUMNS = "C_IDEN, C_PROCESS_CODE, C_PROCESS_NAME, C_START_TYPE, C_START_PARAM, N_DEPLOY_STATE, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME";

	/**
	 * The last id handed out. updateAndGet keeps ids rising even when calls race or the clock
	 * steps back.
	 */
	private static final AtomicLong LAST_ID = new AtomicLong();

	/** A new row id: the current time in microseconds, one more than the last where that is not above it. */
	static String newId() {
		// Example: at 5 ms, now is 5000. A first call answers 5000, a second call in the same
		// millisecond answers 5001, and a call at 6 ms answers 6000 when the counter is still
		// below it.
		long now = System.currentTimeMillis() * 1000;
		return Long.toString(LAST_ID.updateAndGet(last -> Math.max(last + 1, now)));
	}

	@Override
	public String insert(ProcessInfo processInfo) {
		// The id is put on the bean before any write, so a caller holding the bean sees it even if
		// saving fails.
		String id = newId();
		processInfo.setId(id);
		try (Connection conn = connection()) {
			try (PreparedStatement ps = conn.prepareStatement("INSERT INTO T_S_WF_PROCESS_INFO (" + COLUMNS
					+ ", C_PROCESS_FILE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
				ps.setString(1, id);
				ps.setString(2, processInfo.getC_PROCESS_CODE());
				// Fills placeholders 3 to 10: name, start type and parameter, deploy and audit
				// state, modifier, time and file.
				bind(ps, 3, processInfo);
				ps.executeUpdate();
			}
			// Runs in the same connection and transaction as the process row, and commit runs only
			// after both steps succeed. A file that cannot be parsed throws
			// IllegalArgumentException from here, which the SQLException handler does not catch.
			writeNodes(conn, processInfo);
			conn.commit();
		} catch (SQLException e) {
			throw new DataAccessException("流程保存失败: " + processInfo.getC_PROCESS_CODE(), e);
		}
		// The answer is the generator's save-OK text with the id in its id list, not the bare id.
		return ReturnInfoGenerator.getSaveOKStr(null, Arrays.asList(id));
	}

	@Override
	public void updateProcessInfo(ProcessInfo processInfo) {
		try (Connection conn = connection()) {
			try (PreparedStatement ps = conn.prepareStatement("UPDATE T_S_WF_PROCESS_INFO SET C_PROCESS_NAME = ?, C_START_TYPE = ?,"
					+ " C_START_PARAM = ?, N_DEPLOY_STATE = ?, N_CHECK_STATE = ?, C_UPDATE_BY = ?, C_UPDATE_TIME = ?,"
					+ " C_PROCESS_FILE = NVL(?, C_PROCESS_FILE) WHERE C_PROCESS_CODE = ?")) {
				// Fills placeholders 1 to 8 with the file last, matching NVL(?, C_PROCESS_FILE),
				// so a null file keeps the stored one.
				bind(ps, 1, processInfo);
				ps.setString(9, processInfo.getC_PROCESS_CODE());
				ps.executeUpdate();
			}
			// Nodes are written even when no process row has this code and the update changed
			// nothing.
			writeNodes(conn, processInfo);
			conn.commit();
		} catch (SQLException e) {
			throw new DataAccessException("流程更新失败: " + processInfo.getC_PROCESS_CODE(), e);
		}
	}

	/** Sets the deploy state (1 deployed, 0 not) of the process. */
	public void updateDeployState(String processCode, int state) {
		try (Connection conn = connection();
				PreparedStatement ps = conn.prepareStatement("UPDATE T_S_WF_PROCESS_INFO SET N_DEPLOY_STATE = ? WHERE C_PROCESS_CODE = ?")) {
			ps.setInt(1, state);
			ps.setString(2, processCode);
			ps.executeUpdate();
			conn.commit();
		} catch (SQLException e) {
			throw new DataAccessException("流程部署状态更新失败: " + processCode, e);
		}
	}

	@Override
	public void deleteProcessInfo(String processCode) {
		try (Connection conn = connection()) {
			// All three deletes share one transaction and commit together. A code with no rows
			// deletes nothing and raises nothing.
			for (String table : new String[] { "T_S_WF_PROCESS_INFO", "T_S_WF_NODE_INFO", "T_S_WF_NODE_DETAILS" }) {
				try (PreparedStatement ps = conn.prepareStatement("DELETE FROM " + table + " WHERE C_PROCESS_CODE = ?")) {
					ps.setString(1, processCode);
					ps.executeUpdate();
				}
			}
			conn.commit();
		} catch (SQLException e) {
			throw new DataAccessException("流程删除失败: " + processCode, e);
		}
	}

	@Override
	public ProcessInfo getProcessInfo(String processCode) {
		// There is no ORDER BY, so when several rows share one code, the first is whichever the
		// database returns first.
		List<ProcessInfo> list = query(true, processCode);
		if (list.isEmpty()) {
			return null;
		}
		// Loads the nodes with their settings, using one settings query per node.
		list.get(0).setNodeInfoList(queryNodeInfoByProcessCode(processCode));
		return list.get(0);
	}

	@Override
	public ProcessInfo getProcessSimpleInfoByCode(String processCode) {
		List<ProcessInfo> list = query(false, processCode);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<ProcessInfo> getProcessInfosByIds(String[] processCodes) {
		// Matches process codes, not ids. Codes with no row are left out, and a null or empty
		// array gives an empty list without a query.
		return query(true, processCodes);
	}

	@Override
	public List<NodeInfo> queryNodeInfoByProcessCode(String processCode) {
		return queryNodes(processCode, null);
	}

	@Override
	public NodeInfo queryNodeInfoByProcessCodeAndTaskId(String processCode, String taskId) {
		List<NodeInfo> list = queryNodes(processCode, taskId);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public Map<String, String> getTaskNodeDetail(String processCode, String taskId) {
		Map<String, String> map = new HashMap<String, String>();
		// A key met twice in one node's settings keeps the value of the last row read.
		for (NodeDetails details : queryDetails(processCode, "C_NODE_CODE", taskId)) {
			map.put(details.getC_NODE_KEY(), details.getC_NODE_VALUE());
		}
		return map;
	}

	@Override
	public List<NodeDetails> getProcessNodeDetailsByNodeKey(String processCode, String nodeKey) {
		// Matches the key across every node of the process, so the list can hold entries from
		// several nodes.
		return queryDetails(processCode, "C_NODE_KEY", nodeKey);
	}

	private static Connection connection() throws SQLException {
		Connection conn = DbPoolFactory.getInstance().getPool().getConnection();
		// Writers must commit themselves. The read methods take pool connections directly and
		// never change this setting.
		conn.setAutoCommit(false);
		return conn;
	}

	/** Binds name, start type and parameter, deploy and check state, modifier, time and file from the index on. */
	private static void bind(PreparedStatement ps, int from, ProcessInfo p) throws SQLException {
		ps.setString(from, p.getC_PROCESS_NAME());
		ps.setString(from + 1, p.getC_START_TYPE());
		ps.setString(from + 2, p.getC_START_PARAM());
		ps.setInt(from + 3, p.getN_DEPLOY_STATE());
		ps.setInt(from + 4, p.getAuditState());
		ps.setString(from + 5, p.getModifier());
		// The fallback time has the form yyyyMMdd HH:mm:ss, and the bean's modifyDate is left
		// unchanged.
		ps.setString(from + 6, StringUtil.IsNullOrEmpty(p.getModifyDate()) ? DateUtil.getCurrDate("yyyyMMdd HH:mm:ss") : p.getModifyDate());
		ps.setString(from + 7, p.getC_PROCESS_FILE());
	}

	/** Replaces the process's nodes and node settings with its node list (or its file's nodes). */
	private static void writeNodes(Connection conn, ProcessInfo p) throws SQLException {
		List<NodeInfo> nodes = p.getNodeInfoList();
		// Only a null list falls back to the file. If the file is also null or empty, the return
		// below leaves the stored nodes untouched.
		if (nodes == null && !StringUtil.IsNullOrEmpty(p.getC_PROCESS_FILE())) {
			nodes = nodesOfFile(p.getC_PROCESS_CODE(), p.getC_PROCESS_FILE());
		}
		if (nodes == null) {
			return;
		}
		// Settings are deleted by process code, so every node's settings are rebuilt, not just
		// those of nodes in the list.
		for (String table : new String[] { "T_S_WF_NODE_INFO", "T_S_WF_NODE_DETAILS" }) {
			try (PreparedStatement ps = conn.prepareStatement("DELETE FROM " + table + " WHERE C_PROCESS_CODE = ?")) {
				ps.setString(1, p.getC_PROCESS_CODE());
				ps.executeUpdate();
			}
		}
		for (NodeInfo node : nodes) {
			// Each node row is stored with N_CHECK_STATE 1 and its own newId.
			try (PreparedStatement ps = conn.prepareStatement("INSERT INTO T_S_WF_NODE_INFO (C_IDEN, C_PROCESS_CODE, C_NODE_CODE,"
					+ " C_NODE_NAME, C_NODE_TYPE, C_NODE_ITEM_CODE, N_CHECK_STATE) VALUES (?, ?, ?, ?, ?, ?, 1)")) {
				ps.setString(1, newId());
				ps.setString(2, p.getC_PROCESS_CODE());
				ps.setString(3, node.getC_NODE_CODE());
				ps.setString(4, node.getC_NODE_NAME());
				ps.setString(5, node.getC_NODE_TYPE());
				ps.setString(6, node.getNodeItemCode());
				ps.executeUpdate();
			}
			// Nodes taken from the file have no settings list, so only their node rows are
			// written.
			if (node.getNodeDetailsList() == null) {
				continue;
			}
			for (NodeDetails details : node.getNodeDetailsList()) {
				try (PreparedStatement ps = conn.prepareStatement("INSERT INTO T_S_WF_NODE_DETAILS (C_IDEN, C_PROCESS_CODE, C_NODE_CODE,"
						+ " C_NODE_KEY, C_NODE_VALUE, N_CHECK_STATE) VALUES (?, ?, ?, ?, ?, 1)")) {
					ps.setString(1, newId());
					ps.setString(2, p.getC_PROCESS_CODE());
					ps.setString(3, node.getC_NODE_CODE());
					ps.setString(4, details.getC_NODE_KEY());
					ps.setString(5, details.getC_NODE_VALUE());
					ps.executeUpdate();
				}
			}
		}
	}

	/** The flow nodes of a BPMN file. */
	static List<NodeInfo> nodesOfFile(String processCode, String processFile) {
		List<NodeInfo> nodes = new ArrayList<NodeInfo>();
		// Reads only the main process's flow elements. Sequence flows are not FlowNodes and are
		// skipped.
		for (FlowElement element : parse(processFile).getMainProcess().getFlowElements()) {
			if (element instanceof FlowNode) {
				NodeInfo node = new NodeInfo();
				node.setC_PROCESS_CODE(processCode);
				node.setC_NODE_CODE(element.getId());
				// A node without a name takes its id as its name.
				node.setC_NODE_NAME(element.getName() == null ? element.getId() : element.getName());
				node.setC_NODE_TYPE(element instanceof CallActivity ? "ChildrenTask" : element.getClass().getSimpleName());
				nodes.add(node);
			}
		}
		return nodes;
	}

	/** The BPMN model of a process file. */
	public static BpmnModel parse(String processFile) {
		try {
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// Turns off DTD processing so the reader does not resolve document type declarations
			// or the entities they define.
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			// Encodes the text as UTF-8 and gives the reader the same charset, so characters
			// outside ASCII read back unchanged.
			return new BpmnXMLConverter().convertToBpmnModel(factory.createXMLStreamReader(
					new ByteArrayInputStream(processFile.getBytes(StandardCharsets.UTF_8)), "UTF-8"));
		} catch (Exception e) {
			// Any failure, including a null file, is wrapped with the cause's message.
			throw new IllegalArgumentException("流程文件无法解析: " + e.getMessage(), e);
		}
	}

	/**
	 * Reads the process rows whose code is in processCodes, selecting the file column only when
	 * withFile is set.
	 */
	private static List<ProcessInfo> query(boolean withFile, String... processCodes) {
		List<ProcessInfo> list = new ArrayList<ProcessInfo>();
		if (processCodes == null || processCodes.length == 0) {
			return list;
		}
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < processCodes.length; i++) {
			// One placeholder per code: three codes give "?, ?, ?".
			marks.append(i == 0 ? "?" : ", ?");
		}
		String sql = "SELECT " + COLUMNS + (withFile ? ", C_PROCESS_FILE" : "") + " FROM T_S_WF_PROCESS_INFO WHERE C_PROCESS_CODE IN (" + marks + ")";
		try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < processCodes.length; i++) {
				ps.setString(i + 1, processCodes[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					ProcessInfo p = new ProcessInfo();
					p.setId(rs.getString("C_IDEN"));
					p.setC_PROCESS_CODE(rs.getString("C_PROCESS_CODE"));
					p.setC_PROCESS_NAME(rs.getString("C_PROCESS_NAME"));
					p.setC_START_TYPE(rs.getString("C_START_TYPE"));
					p.setC_START_PARAM(rs.getString("C_START_PARAM"));
					p.setN_DEPLOY_STATE(rs.getInt("N_DEPLOY_STATE"));
					p.setAuditState(rs.getInt("N_CHECK_STATE"));
					p.setModifier(rs.getString("C_UPDATE_BY"));
					p.setModifyDate(rs.getString("C_UPDATE_TIME"));
					// C_PROCESS_FILE is in the result only when it was selected, so reading it
					// otherwise would fail.
					if (withFile) {
						p.setC_PROCESS_FILE(rs.getString("C_PROCESS_FILE"));
					}
					list.add(p);
				}
			}
		} catch (SQLException e) {
			throw new DataAccessException("流程查询失败: " + Arrays.toString(processCodes), e);
		}
		return list;
	}

	/**
	 * Reads all nodes of the process when nodeCode is null, otherwise only that node, each with
	 * its settings.
	 */
	private List<NodeInfo> queryNodes(String processCode, String nodeCode) {
		List<NodeInfo> list = new ArrayList<NodeInfo>();
		String sql = "SELECT C_NODE_CODE, C_NODE_NAME, C_NODE_TYPE, C_NODE_ITEM_CODE FROM T_S_WF_NODE_INFO WHERE C_PROCESS_CODE = ?"
				+ (nodeCode == null ? "" : " AND C_NODE_CODE = ?");
		try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setString(1, processCode);
			if (nodeCode != null) {
				ps.setString(2, nodeCode);
			}
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					NodeInfo node = new NodeInfo();
					node.setC_PROCESS_CODE(processCode);
					node.setC_NODE_CODE(rs.getString(1));
					node.setC_NODE_NAME(rs.getString(2));
					node.setC_NODE_TYPE(rs.getString(3));
					node.setNodeItemCode(rs.getString(4));
					list.add(node);
				}
			}
		} catch (SQLException e) {
			throw new DataAccessException("流程节点查询失败: " + processCode, e);
		}
		// Settings are loaded after the node connection is closed, so at most one pool connection
		// is held at a time.
		for (NodeInfo node : list) {
			node.setNodeDetailsList(queryDetails(processCode, "C_NODE_CODE", node.getC_NODE_CODE()));
		}
		return list;
	}

	private static List<NodeDetails> queryDetails(String processCode, String column, String value) {
		List<NodeDetails> list = new ArrayList<NodeDetails>();
		// column goes into the SQL text as written, so it must be a column name. The callers here
		// pass only C_NODE_CODE or C_NODE_KEY.
		String sql = "SELECT C_NODE_CODE, C_NODE_KEY, C_NODE_VALUE FROM T_S_WF_NODE_DETAILS WHERE C_PROCESS_CODE = ? AND " + column + " = ?";
		try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setString(1, processCode);
			ps.setString(2, value);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					NodeDetails details = new NodeDetails();
					details.setC_NODE_CODE(rs.getString(1));
					details.setC_NODE_KEY(rs.getString(2));
					details.setC_NODE_VALUE(rs.getString(3));
					list.add(details);
				}
			}
		} catch (SQLException e) {
			throw new DataAccessException("流程节点属性查询失败: " + processCode, e);
		}
		return list;
	}
}
