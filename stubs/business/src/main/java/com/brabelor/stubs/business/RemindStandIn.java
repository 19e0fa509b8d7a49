package com.brabelor.stubs.business;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.platform.support.comm.pojo.Remind;
import com.brabelor.platform.support.comm.pojo.RemindPolicy;

/**
 * Stand-in for the business product's desktop reminders, its IRemindPanelListener (not in this repository): the
 * reminders of the stand-in's data file, each due some days from today.
 */
public class RemindStandIn {

	/** Reminder type to its name. */
	public Map<String, String> getRemindType() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Map<String, String> row : BusinessData.rows("reminders")) {
			map.put(row.get("type"), row.get("typeName"));
		}
		return map;
	}

	/** The messages (policies) of a type, by name. */
	public Map<String, String> getRemindByType(String type) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Map<String, String> row : BusinessData.rows("reminders")) {
			if (row.get("type").equals(type)) {
				map.put(row.get("messname"), row.get("messname"));
			}
		}
		return map;
	}

	/**
	 * The reminders of the type (any where blank), of the policies' messages (any where none), due within a
	 * policy's days (where it names more than 0), of the portfolios given (a user with none has none).
	 */
	public List<Remind> getReminds(List<RemindPolicy> policies, Map<String, String> ports, String type) {
		List<Remind> list = new ArrayList<Remind>();
		FastPortStandIn portService = new FastPortStandIn();
		for (Map<String, String> row : BusinessData.rows("reminders")) {
			int days = Integer.parseInt(row.get("days"));
			boolean byPolicy = policies == null || policies.isEmpty();
			for (RemindPolicy policy : policies == null ? new ArrayList<RemindPolicy>() : policies) {
				byPolicy |= row.get("messname").equals(policy.getMessname()) && (policy.getDay() <= 0 || days <= policy.getDay());
			}
			if (!byPolicy || (type != null && !type.isEmpty() && !type.equals(row.get("type")))
					|| (ports != null && !ports.containsKey(row.get("port")))) {
				continue;
			}
			Remind remind = new Remind();
			remind.setMestype(row.get("type"));
			remind.setC_PORT_CODE(row.get("port"));
			remind.setC_PORT_NAME(portService.getKeyConvertMap().get(row.get("port")));
			remind.setC_SEC_CODE(row.get("secCode"));
			remind.setC_SEC_NAME(row.get("secName"));
			remind.setDqdate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86_400_000L)));
			remind.setMescontent(row.get("content"));
			remind.setAppname("YSSUCO");
			list.add(remind);
		}
		return list;
	}

	/** The stand-in reads its reminders on each call and keeps no cache to reload. */
	public void reloadRemindCache() {
	}
}
