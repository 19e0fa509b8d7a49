package com.brabelor.stubs.outside;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;

/**
 * Stand-in for the import product's task over imported interfaces (task item impArrivedTask, type
 * C, parameter clearInterface): a process's node that the DATAIMP_MONITOR message of its
 * interfaces starts or goes on; it checks that each interface it is handed was imported on the
 * instance's date (ImpTask's records) and answers their files and rows.
 */
public class ImpArrivedTask extends AutomaticBaseTask {

	private static final long serialVersionUID = 1L;
	static final String INTERFACE = "clearInterface";

	@Override
	public void execute(HashMap<String, Object> params) throws Exception {
		String date = ImpTask.first(params, ParamConstants.Date.toString());
		List<String> done = new ArrayList<String>();
		for (String[] gi : ImpTask.interfaces(params, INTERFACE)) {
			File f = ImpTask.imported(date, gi[1]);
			if (!f.exists()) {
				taskExecuteResult.setBusiExeResult("100000");
				taskExecuteResult.setBusiExeMsg("接口" + gi[1] + "在" + date + "未导入");
				return;
			}
			done.add(new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8"));
		}
		taskExecuteResult.setBusiExeResult("000000");
		taskExecuteResult.setBusiExeMsg("接口已导入：" + done);
	}
}
