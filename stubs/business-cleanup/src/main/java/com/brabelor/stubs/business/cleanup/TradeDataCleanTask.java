package com.brabelor.stubs.business.cleanup;

import com.brabelor.fast.db.migration.support.api.TableConfigWrapper;
import com.brabelor.fast.db.migration.support.schedule.api.AbstractDataMigrationTask;
import com.brabelor.framework.api.task.pojo.dbmigration.DataMigrationTaskCleanSqlWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for a business product's data clean-up task (the product is not in this repository): a plan's run archives
 * each given portfolio's trade rows older than its retention into the archive database (data source {@value #ARCHIVE}
 * of dbsetting.xml), then deletes them; a revert reads them back from the archive.
 */
public class TradeDataCleanTask extends AbstractDataMigrationTask
{

	/** The archive database: a data source of dbsetting.xml. */
	public static final String ARCHIVE = "archive";

	/** The table it archives and cleans (made by {@link BusinessCleanupActivator}). */
	public static final String TABLE = "T_BIZ_TRADE_DATA";

	public TradeDataCleanTask()
	{
		setTaskBakDataSourceName(ARCHIVE);
	}

	@Override
	public List<TableConfigWrapper> buildTableWrapper()
	{
		TableConfigWrapper wrapper = new TableConfigWrapper();
		wrapper.setTableName(TABLE);
		wrapper.setTableDesc("交易数据");
		wrapper.setPrimaryKeyColumn("C_IDEN");
		wrapper.setPortCodeColumn("C_PORT_CODE");
		wrapper.setSegmentColumn("D_TRADE_DATE");
		List<TableConfigWrapper> list = new ArrayList<TableConfigWrapper>();
		list.add(wrapper);
		return list;
	}

	@Override
	public DataMigrationTaskCleanSqlWrapper buildDeleteBySegmentScripts(boolean buildSqlOnly)
	{
		DataMigrationTaskCleanSqlWrapper wrapper = buildDeleteBySegmentScripts();
		for (DataMigrationTaskCleanSqlWrapper table : wrapper.getAllCleanSqlWrapperMap().values())
		{
			wrapper.getCleanSqlList().add(table.getCleanSql());
		}
		return wrapper;
	}

	@Override
	public void execute(HashMap<String, Object> param) throws Exception
	{
		if (param.containsKey("revert") || param.containsKey("revertRecursive"))
		{
			// a revert moves the rows the other way: from the archive back into the platform's database
			setTaskDataSourceName(ARCHIVE);
			setTaskBakDataSourceName(null);
		}
		super.execute(param);
	}
}
