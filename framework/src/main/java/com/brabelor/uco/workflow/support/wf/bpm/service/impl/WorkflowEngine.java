package com.brabelor.uco.workflow.support.wf.bpm.service.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.activiti.engine.delegate.DelegateExecution;
import org.activiti.engine.impl.cfg.StandaloneProcessEngineConfiguration;
import org.activiti.engine.impl.cfg.TransactionState;
import org.activiti.engine.impl.context.Context;
import org.activiti.engine.impl.interceptor.CommandContext;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;

/**
 * The workflow engine (Activiti) over the platform's own ACT_* tables, which the DB upgrade declares:
 * the engine takes its connections from the default pool and changes no table structure
 * (databaseSchemaUpdate false: it checks the schema version). Its property rows (schema version, id
 * block), which the engine's create script would insert, are written once where they are missing.
 * The listeners a process names by class (YssCustomListener, {@link YssListenerFactory}) are called
 * in order on one thread once the engine's transaction is committed, so they may call the engine again.
 */
public final class WorkflowEngine {

	private static final Logger logger = LogManager.getLogger(WorkflowEngine.class);

	private static ProcessEngine engine;

	private static final ExecutorService LISTENERS = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "workflow-listener");
		t.setDaemon(true);
		return t;
	});

	private WorkflowEngine() {
	}

	public static synchronized ProcessEngine get() {
		if (engine == null) {
			writeProperties();
			StandaloneProcessEngineConfiguration cfg = new StandaloneProcessEngineConfiguration();
			cfg.setDataSource(DbPoolFactory.getInstance().getPool().getDataSource());
			cfg.setDatabaseType("oracle");
			cfg.setDatabaseSchemaUpdate(ProcessEngineConfiguration.DB_SCHEMA_UPDATE_FALSE);
			// one INSERT a row: Oracle's multi-row INSERT ALL is not taken by the H2 stand-in
			cfg.setBulkInsertEnabled(false);
			cfg.setJobExecutorActivate(false);
			cfg.setCreateDiagramOnDeploy(false);
			cfg.setListenerFactory(new YssListenerFactory());
			Map<Object, Object> beans = new HashMap<Object, Object>();
			beans.put("cusExpFun", new CustomExpression());
			cfg.setBeans(beans);
			engine = cfg.buildProcessEngine();
			logger.info("流程引擎已启动: " + engine.getName());
		}
		return engine;
	}

	/** Runs the notification after the current engine transaction commits (at once outside one). */
	static void afterCommit(Runnable notification) {
		CommandContext context = Context.getCommandContext();
		if (context == null) {
			LISTENERS.execute(notification);
			return;
		}
		context.getTransactionContext().addTransactionListener(TransactionState.COMMITTED,
				c -> LISTENERS.execute(notification));
	}

	/** The rows of ACT_GE_PROPERTY that the engine reads: schema version and the next id block. */
	private static void writeProperties() {
		String[][] rows = { { "schema.version", ProcessEngine.VERSION }, { "schema.history", "create(" + ProcessEngine.VERSION + ")" },
				{ "next.dbid", "1" } };
		try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection()) {
			for (String[] row : rows) {
				try (PreparedStatement ps = conn.prepareStatement("SELECT COUNT(1) FROM ACT_GE_PROPERTY WHERE NAME_ = ?")) {
					ps.setString(1, row[0]);
					try (ResultSet rs = ps.executeQuery()) {
						if (rs.next() && rs.getInt(1) > 0) {
							continue;
						}
					}
				}
				try (PreparedStatement ps = conn.prepareStatement("INSERT INTO ACT_GE_PROPERTY (NAME_, VALUE_, REV_) VALUES (?, ?, 1)")) {
					ps.setString(1, row[0]);
					ps.setString(2, row[1]);
					ps.executeUpdate();
				}
			}
			if (!conn.getAutoCommit()) {
				conn.commit();
			}
		} catch (Exception e) {
			logger.error("流程引擎属性写入失败", e);
		}
	}

	/**
	 * The gateway conditions' function, ${cusExpFun.evaluate(execution,"var","op","value")}: the task
	 * engine's ICustomExpresionService (a bundle's interface, found through the bundle that exports it).
	 */
	public static class CustomExpression {

		public boolean evaluate(DelegateExecution execution, String varName, String operation, String value) throws Exception {
			Class<?> type = YssListenerFactory.loadClass("com.brabelor.uco.workflow.support.wf.bpm.service.listener.ICustomExpresionService");
			Object service = YssServiceFactory.getInstance().createService(type);
			return (Boolean) type.getMethod("checkExpression", YSSDelegateExecution.class, String.class, String.class, String.class)
					.invoke(service, new YssListenerFactory.Execution(execution), varName, operation, value);
		}
	}
}
