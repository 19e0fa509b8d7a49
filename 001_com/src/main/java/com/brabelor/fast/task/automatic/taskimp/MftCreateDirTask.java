/*
 * Builds a range of dated directories on an MFT site by writing a script from a template and
 * running configured shell commands against it. execute reads its parameters, validates them with
 * checkParams, and expands the business-date to end-date range into formatted date strings. It
 * renders the template "mftScriptTemplate" into a per-task-instance file, substitutes that file's
 * location into the configured command text, and runs the commands on the local OS. The outcome is
 * written to one BEN_RECORD that is attached to taskExecuteResult before any work starts, and is
 * also reported through the business result code "000000" or "100000".
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.task.mft.IMftConfigService;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TEXT;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.init.monitor.statistic.FreeMakerUtil;
import com.brabelor.framework.util.CommandUtils;
import com.brabelor.framework.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MftCreateDirTask extends AutomaticBaseTask implements I_Auto_Task {

	private static Logger logger = LogManager.getLogger(MftCreateDirTask.class);

	private static final long serialVersionUID = 1L;

	private static final String WEBSITE_PARAM_STRING = "website";

	private static final String SERVICEDIR_PARAM_STRING = "serviceDir";

	private static final String DATEDIRFORMAT_PARAM_STRING = "dateDirFormat";

	private static final String SUBDIR_PARAM_STRING = "subDir";

	@Override
	public void execute(HashMap<String, Object> params) throws Exception {
		// Each parameter arrives as a List whose first element is the value; a missing key throws
		// here, before the record exists, so the exception leaves execute without any record being
		// filled in.
		String website = (String) ((List) params.get(WEBSITE_PARAM_STRING)).get(0);
		String serviceDir = (String) ((List) params.get(SERVICEDIR_PARAM_STRING)).get(0);
		String dateDirFormat = (String) ((List) params.get(DATEDIRFORMAT_PARAM_STRING)).get(0);
		String subDir = (String) ((List) params.get(SUBDIR_PARAM_STRING)).get(0);
		String bizDateStr = (String) ((List) params.get(ParamConstants.Date.toString())).get(0);
		String endDateStr = (String) ((List) params.get(ParamConstants.EndDate.toString())).get(0);
		
		String taskInstId = (String) ((List) params.get(ParamConstants.TaskInstanceId.toString())).get(0);
		String processInstanceId = (String) ((List) params.get(ParamConstants.ProcessInstanceId.toString())).get(0);
		String processCode = (String) ((List) params.get(ParamConstants.ProcessCode.toString())).get(0);
		// The record is registered in taskExecuteResult before the try block, so the success,
		// validation-failure and catch paths all update the same reported record.
		BEN_RECORD recode = new BEN_RECORD();
		List<BEN_RECORD> listRecord = new ArrayList<BEN_RECORD>();
		listRecord.add(recode);
		taskExecuteResult.setListRecord(listRecord);
		try {
			recode.setProcessInstanceId(processInstanceId);
			recode.setTaskInstanceId(taskInstId);
			// bizDateStr must be in yyyy-MM-dd form here; a parse failure is handled by the catch
			// block below.
			recode.setD_Trade(DateUtil.stringtoDate(bizDateStr, "yyyy-MM-dd"));
			recode.setC_Idf_Code(processCode);
			recode.setC_Fun_Code(processCode);
			recode.setC_Item_Code("mft自动创建目录");
			recode.setC_Item_Name("mft自动创建目录");
			recode.setD_Update(new Date());
			recode.setC_Start_Time(DateUtil.dateToString(new Date(), "HH:mm:ss"));

			IMftConfigService mftConfigService = YssServiceFactory
					.getInstance().createService(IMftConfigService.class);
			String mfgCreateDirScript = mftConfigService.getMfgCreateDirScript();
			String mfgCommands = mftConfigService.getCommands();

			// A blank format falls back to yyyyMMdd; otherwise only upper-case Y and D are
			// lowered, so YYYY-MM-DD becomes yyyy-MM-dd while M (month) keeps its case.
			if (StringUtils.isBlank(dateDirFormat)) {
				dateDirFormat = "yyyyMMdd";
			}else {
				dateDirFormat=dateDirFormat.replace("Y", "y").replace("D", "d");
			}
			// checkParams returns the literal string "true" when every value is present, otherwise
			// the message for the first blank value.
			String checkParamsResult = this.checkParams(website, serviceDir, subDir,
					mfgCommands, mfgCreateDirScript);
			if ("true".equals(checkParamsResult)) {
				logger.info("开始执行mft创建目录任务,具体参数：website="+website+", serviceDir="+serviceDir+", dateDirFormat="+dateDirFormat+", subDir="+subDir+", bizDate="+bizDateStr+", endDate="+endDateStr);
				List<String> subDirList = StringUtil.split(subDir, ",");
				Date bizDate = YssFun.parseDate(bizDateStr);
				Date endDate = YssFun.parseDate(endDateStr);
				// When dayDiff is negative the range starts at endDate and the count is made
				// positive. For example, a dayDiff of -3 becomes 3, and the loop runs i = 0..3,
				// giving four consecutive dates starting at endDate.
				long dayDiff = DateUtil.dayDiff(bizDate, endDate);
				if(dayDiff<0) {
					bizDate=endDate;
					dayDiff = dayDiff*-1;
				}
				List<String> dateList = new ArrayList<String>();
				// The bound is inclusive, so equal start and end dates still yield one date.
				for(int i=0;i<=dayDiff;i++) {
					dateList.add(YssFun.formatDate(YssFun.addDay(bizDate,i),dateDirFormat));
				}
				FileStorePathUtil fileUtil = new FileStorePathUtil("task/mftConfig");
				String dir = fileUtil.getFilePath();
				FreeMakerUtil freeMakerUtil = new FreeMakerUtil(dir);
				
				// The path is built by plain string concatenation, so dir must already end with a
				// separator; each task instance gets its own script directory.
				File tempScriptDir = new File(dir+"tempScript"+File.separator+taskInstId);
				if(!tempScriptDir.exists()) {
					FileUtil.createDir(tempScriptDir.getAbsolutePath());
				}
				File tempScriptFile = new File(tempScriptDir.getAbsolutePath()+File.separator+"mkdirScript");
				// Any script left by an earlier run of the same instance is deleted and recreated,
				// so stale content is never executed.
				if(tempScriptFile.exists()) {
					FileUtil.deleteFile(tempScriptFile);
				}
				tempScriptFile.createNewFile();
				// These keys are the names the template reads: website, serviceDir, the formatted
				// dates and the comma-split subdirectories.
				HashMap<String,Object> paraMap = new HashMap<String,Object>();
				paraMap.put("website", website);
				paraMap.put("serviceDir", serviceDir);
				paraMap.put("dateList",dateList);
				paraMap.put("subDirList", subDirList);
				freeMakerUtil.processInfo(paraMap, "mftScriptTemplate", tempScriptFile.getAbsolutePath(), "utf-8");
				// The command text carries ${scriptPath} and ${scriptName} placeholders, which are
				// replaced by the generated script's directory and file name.
				mfgCommands = mfgCommands.replace("${scriptPath}", tempScriptFile.getParent())
						.replace("${scriptName}", tempScriptFile.getName());
				// Commands are split on CRLF only; text with bare LF line ends stays one command.
				String[] commands = mfgCommands.split("\r\n");
				String runCommand = "";
				if (CommandUtils.isLinuxOS()) {// linux
					runCommand = CommandUtils.execCmd(commands, true);
				} else {
					runCommand = CommandUtils.execWindowsCmd(commands, true);
				}
				// Failure is decided only by the case-sensitive substring "Error" in the command
				// output. Both branches attach the full output as a detail line.
				if (runCommand.contains("Error")) {
					BEN_RECORD_DETAIL_TEXT procTitle = new BEN_RECORD_DETAIL_TEXT("mft创建目录任务命令执行", null, true);
					recode.addDetailParent(procTitle);
					procTitle.appendChildText(new BEN_RECORD_DETAIL_TEXT("mft创建目录任务命令执行结果：" + runCommand, null, false));
					recode.EndLog_Fail("mft创建目录任务执行失败 ");
					taskExecuteResult.setBusiExeResult("100000");
				} else {
					BEN_RECORD_DETAIL_TEXT procTitle = new BEN_RECORD_DETAIL_TEXT("mft创建目录任务命令执行", null, true);
					recode.addDetailParent(procTitle);
					procTitle.appendChildText(new BEN_RECORD_DETAIL_TEXT("mft创建目录任务命令执行结果：" + runCommand, null, false));
					recode.EndLog_Success("mft创建目录任务执行成功 ");
					taskExecuteResult.setBusiExeResult("000000");
				}
			}else {
					// On a validation failure the message goes to both the record and
					// taskExecuteResult, and no script is written or run.
					recode.setC_Result("Fail");
					recode.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
					recode.setC_Mes_Detail(checkParamsResult);
					recode.setC_End_Time(DateUtil.dateToString(new Date(), "HH:mm:ss"));
					taskExecuteResult.setBusiExeResult("100000");
					taskExecuteResult.setBusiExeMsg(checkParamsResult);
					return;
			}
		} catch (Exception e) {
			// Date parsing, file creation, template and command failures all end here, and the
			// exception message is copied into the record and the result.
			logger.error("mft创建目录任务 执行失败："+e.getMessage(),e);
			recode.setC_Result("Fail");
			recode.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
			recode.setC_Mes_Detail("mft创建目录任务 执行失败："+e.getMessage());
			recode.setC_End_Time(DateUtil.dateToString(new Date(), "HH:mm:ss"));
			taskExecuteResult.setBusiExeResult("100000");
			taskExecuteResult.setBusiExeMsg("mft创建目录任务 执行失败："+e.getMessage());
		}

	}

	/**
	 * The checks run in a fixed order and stop at the first blank value, so only one problem is
	 * reported per run.
	 */
	private String checkParams(String website, String serviceDir, String subDir, String mfgCommands,
			String mfgCreateDirScript) {
		if (StringUtils.isBlank(website)) {
			return "mft创建目录任务 website参数为空，终止执行！";
		}
		if (StringUtils.isBlank(serviceDir)) {
			return "mft创建目录任务 serviceDir参数为空，终止执行！";
		}
		if (StringUtils.isBlank(subDir)) {
			return "mft创建目录任务 subDir参数为空，终止执行！";
		}
		if (StringUtils.isBlank(mfgCommands)) {
			return "mft创建目录任务 获取到的脚本为空，请确认/task/mtfConfig下execCommands.txt配置文件，任务终止执行！";
		}
		if(StringUtils.isBlank(mfgCreateDirScript)) {
			return "mft创建目录任务 获取到的脚本为空，请确认/task/mtfConfig下mftTemplate配置文件，任务终止执行！";
		}
		return "true";
	}
}
