/*
 * Copies the process scope of a reference port code onto a set of target port codes. The reference
 * process map is read once through the dimension service, and each target is then updated with
 * that same map. Each target gets its own log record, written once at the start and again in a
 * finally block with the outcome. The process cache group is refreshed once at the end, and only
 * if at least one target succeeded.
 */
package com.brabelor.fast.task.automatic.process.dimension.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.process.dimension.dao.AutoProcessDimensionDao;
import com.brabelor.fast.task.automatic.process.dimension.dao.AutoProcessDimensionSqlBuilder;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionCopyService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.DataProcServiceFactroy;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * ClassName: AutomaticProcessDimensionCopyService <br/>
 *组合复制服务实现
 */
public class AutomaticProcessDimensionCopyService extends ServiceBus<AutomaticProcessDimensionCopyService> implements
		IAutomaticProcessDimensionCopyService {
	
	private AutoProcessDimensionDao autoDimensionDao = null;

	public AutomaticProcessDimensionCopyService() {
		super();
		// This DAO is used only to turn the record's item code into a name before the first log
		// write.
		autoDimensionDao = new AutoProcessDimensionDao(DbPoolFactory.getInstance().getPool(), new AutoProcessDimensionSqlBuilder());
	}
	
	/**
	 * Returns null on every path, so callers learn the outcome only from the written log records
	 * and the refreshed cache.
	 */
	public List<String> copy(String refPortCode, String[] portCodes, String dataCode, String execProcCode,
			String checkState) {
		// An empty reference code or an empty target array stops before any logging, service
		// lookup or cache refresh.
		if (StringUtil.IsNullOrEmpty(refPortCode) || portCodes == null || portCodes.length == 0) {
			logger.debug("增加组合数据入参错误，请检查参数!");
			return null;
		}
		ILogger log = DataProcServiceFactroy.getInstance().createService(ILogger.class);
		String userCode = ContextFactory.getContext().getUserCode();
		IAutomaticProcessDimensionService service = YssServiceFactory.getInstance()
				.createService(IAutomaticProcessDimensionService.class);
		// 获取参照组合流程
		HashMap<String, List<String>> procPortMap = service.queryProcMapByPortCode(refPortCode);
		/** 是否复制成功 */
		boolean flag = false;
		String dataName = "自动化流程实例";
		// 加日志
		for (String portCode : portCodes) {
			// A fresh record is made for each target, so one target's messages and its success or
			// failure state do not carry into the next.
			BEN_RECORD ben_Record = new BEN_RECORD(userCode);
			// 1、操作说明
			ben_Record.appendDetailMes("自动化流程实例复制开始");
			// 2、数据编号
			ben_Record.init(portCode, dataName, null);
			ben_Record.BeginLog();
			if (autoDimensionDao instanceof AutoProcessDimensionDao) {
				String dateName = autoDimensionDao.getDateName(ben_Record.getC_Item_Code());
				ben_Record.setC_Item_Code(dateName);
			}
			// This first write records the start of the target's copy, and the finally block
			// writes the same record again once the outcome is set.
			log.write(execProcCode, ben_Record);
			ben_Record.appendDetailMes("目标组合[" + portCode + "]开始复制参照组合代码:[" + refPortCode + "]自动化流程实例");
			String resultStr = "";
			try {
				// 按参照组合的流程更新目标组合的应用范围
				resultStr = service.updateProcDimensionByPortCode(refPortCode, portCode, procPortMap);
				// The service signals success with "0"; any other string is its error message and
				// becomes the failure text. For example, an empty target code returns the
				// parameter-error message, so that target is logged as failed and flag is left
				// unchanged.
				if ("0".equalsIgnoreCase(resultStr)) {
					String end = "成功复制参照组合[" + portCode + "]所在的多实例流程的应用范围";
					ben_Record.appendDetailMes(end);
					ben_Record.EndLog_Success(end);
					flag = true;
				} else {
					ben_Record.appendDetailMes(resultStr);
					ben_Record.EndLog_Fail(resultStr);
				}
			} catch (Exception e) {
				ben_Record.appendDetailMes("复制数据错误！");
				ben_Record.EndLog_Fail("复制数据错误！");
			} finally {
				ben_Record.setC_User_Code(userCode);
				log.write(execProcCode, ben_Record);
			}
		}
		// 刷新缓存
		if(flag){
			// One success among the targets is enough to refresh the whole process cache group
			// under the id "all".
			CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(), Arrays.asList(new String[]{"all"}));
		}
		return null;
	}

	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		return null;
	}

	@Override
	public List<String> copy(String portCode, HashMap<String, String> portParamsMap, String dataCode,
			String execProcCode, String checkState) {
		return null;
	}

	@Override
	public List<String> copy(String portCode, String[] portCodeList, String dataCode, String execProcCode,
			String checkState, String isClear) {
		return null;
	}
	

}
