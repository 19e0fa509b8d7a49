package com.brabelor.stubs.outside;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyImp;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.pojo.message.DataimpTriggerMessage;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;

/**
 * Stand-in for the import product's import task (task item impDataTask, type I): imports the files
 * of its node's interfaces (parameter impInterface, its group the parent value) on the instance's
 * date, each kept as outside/imported/&lt;date&gt;/&lt;interface&gt;.json with its files and rows (the source keys
 * its files' names hold then imported); when
 * all are imported it publishes the DATAIMP_MONITOR message that names its instance and interfaces.
 */
public class ImpTask extends AutomaticBaseTask {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LogManager.getLogger(ImpTask.class);
	static final String INTERFACE = "impInterface";

	@Override
	public void execute(HashMap<String, Object> params) throws Exception {
		String date = first(params, ParamConstants.Date.toString());
		HashMap<String, List<String>> portInterfaces = new HashMap<String, List<String>>();
		for (String[] gi : interfaces(params, INTERFACE)) {
			Map<String, List<String>> group = new HashMap<String, List<String>>();
			group.put(gi[0], Arrays.asList(gi[1]));
			List<DataImpInterfaceInfo> infos = DataImpStandIn.interfaces(group, DateUtil.stringtoDate(date, "yyyy-MM-dd"));
			List<File> files = infos.isEmpty() ? new ArrayList<File>() : DataImpStandIn.files(infos.get(0));
			if (files.isEmpty()) {
				taskExecuteResult.setBusiExeResult("100000");
				taskExecuteResult.setBusiExeMsg("接口" + gi[1] + "在" + date + "没有文件");
				return;
			}
			int rows = 0;
			List<String> names = new ArrayList<String>();
			for (File f : files) {
				rows += Files.readAllLines(f.toPath()).size();
				names.add(f.getName());
			}
			Map<String, Object> record = new LinkedHashMap<String, Object>();
			record.put("group", gi[0]);
			record.put("interface", gi[1]);
			record.put("files", names);
			record.put("rows", rows);
			record.put("procInstId", first(params, ParamConstants.ProcessInstanceId.toString()));
			Folder.write(imported(date, gi[1]), JsonUtil.toString(record));
			completeSourceKeys(DateUtil.stringtoDate(date, "yyyy-MM-dd"), names);
			portInterfaces.put(gi[1], ports(gi));
		}
		taskExecuteResult.setBusiExeResult("000000");
		taskExecuteResult.setBusiExeMsg("已导入接口" + portInterfaces.keySet());
		publish(params, portInterfaces);
	}

	/** The DATAIMP_MONITOR message: the interfaces with their ports, the instance and its dates. */
	private static void publish(HashMap<String, Object> params, HashMap<String, List<String>> portInterfaces) throws Exception {
		DataimpTriggerMessage msg = new DataimpTriggerMessage();
		msg.setInterfaces(String.join(",", portInterfaces.keySet()));
		msg.setPortInterfaces(portInterfaces);
		HashMap<String, List<String>> p = new HashMap<String, List<String>>();
		for (ParamConstants key : new ParamConstants[] { ParamConstants.ProcessInstanceId, ParamConstants.Date, ParamConstants.TaskSchedulerDate }) {
			p.put(key.toString(), Arrays.asList(first(params, key.toString())));
		}
		p.put(ParamConstants.Exec_Type.toString(), Arrays.asList("msg"));
		msg.setParams(p);
		IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
		ProducerReqInfo req = new ProducerReqInfo(TopicConstants.DATAIMP_MONITOR);
		req.setMsgs(Arrays.asList(JsonUtil.toString(msg)));
		producer.produceMsg(req);
		LOGGER.log("数据导入完成，发送消息：{}", JsonUtil.toString(msg));
	}

	/**
	 * The source keys of the date (001's T_T_PORT_SOURCEKEY_STA) not yet imported whose files, those whose names hold
	 * the key, were imported now: their import is COMPLETE (competeImpData, as the import product reports it).
	 */
	private static void completeSourceKeys(Date date, List<String> names) {
		IPortSourceKeyStatusService service = YssServiceFactory.getInstance().createService(IPortSourceKeyStatusService.class);
		for (PortSourceKeyStatus status : service.queryNotCompleteImpByDate(date)) {
			for (String name : names) {
				if (status.getC_SOURCE_KEY() != null && name.contains(status.getC_SOURCE_KEY())) {
					status.setC_IMP_STATUS(PortSourceKeyStatus.COMPLETE);
					status.setC_IMP_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
					service.competeImpData(status, new ArrayList<PortSourceKeyImp>(), true);
					break;
				}
			}
		}
	}

	private static List<String> ports(String[] gi) {
		for (Map<String, Object> row : Folder.rows("dataimp.json")) {
			if (gi[0].equals(row.get("group")) && gi[1].equals(row.get("code")) && row.get("ports") != null) {
				@SuppressWarnings("unchecked")
				List<String> ports = (List<String>) row.get("ports");
				return ports;
			}
		}
		return new ArrayList<String>();
	}

	static File imported(String date, String code) {
		return new File(Folder.file("imported"), date + File.separator + code + ".json");
	}

	static String first(HashMap<String, Object> params, String key) {
		Object v = params.get(key);
		return v instanceof List && !((List<?>) v).isEmpty() ? String.valueOf(((List<?>) v).get(0)) : null;
	}

	/**
	 * The node's interfaces as {group, code}: those the automation hands on under the item's
	 * interface code ("group;code"), else the node's parameters of that code.
	 */
	@SuppressWarnings("unchecked")
	static List<String[]> interfaces(HashMap<String, Object> params, String code) {
		List<String[]> list = new ArrayList<String[]>();
		if (params.get(code) instanceof List) {
			for (Object o : (List<Object>) params.get(code)) {
				String[] gi = String.valueOf(o).split(";");
				list.add(gi.length == 1 ? new String[] { gi[0], gi[0] } : gi);
			}
			return list;
		}
		Object config = params.get(ParamConstants.Auto_Config_Param.toString());
		for (Object o : config instanceof List ? (List<Object>) config : new ArrayList<Object>()) {
			AutoTaskConfigParam p = o instanceof AutoTaskConfigParam ? (AutoTaskConfigParam) o
					: JsonUtil.toBean(JsonUtil.toString(o), AutoTaskConfigParam.class);
			if (code.equalsIgnoreCase(p.getParamCode())) {
				list.add(new String[] { p.getParamValueP() == null ? p.getParamValue() : p.getParamValueP(), p.getParamValue() });
			}
		}
		return list;
	}
}
