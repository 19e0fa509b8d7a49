/*
 * Merges several triggers into one schedule that yields their fire times in ascending order. The
 * constructor feeds each trigger to insert, which asks it for its pending time and files time and
 * trigger at the same index of two parallel sorted lists. Triggers that give no time are dropped
 * for good. Each call to next pops the earliest entry, re-inserts its trigger with that trigger's
 * following time, and keeps popping while the head has the same millisecond, so coinciding fires
 * come out once. next(Date) works the same way but passes the reference date on to each trigger.
 */
package com.brabelor.framework.task.trigger;

import com.brabelor.framework.api.task.api.Trigger;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CompositeTrigger implements Trigger {

	/**
	 * orderedTimes and orderedTrigger are parallel lists: index i of one holds the pending time of
	 * the trigger at index i of the other, so every add or remove must hit both at the same index.
	 */
	private List<Date> orderedTimes = new ArrayList<Date>();
	private List<Trigger> orderedTrigger = new ArrayList<Trigger>();
	private List<Date> holiday = new ArrayList<Date>();

	/**
	 * 组合触发器，当多个触发器叠加在一起时，该触发器将其合并成一个触发器<br>
	 * <br>
	 * 
	 * @param triggers
	 */
	public CompositeTrigger(List<Trigger> triggers) {
		for (int i = 0; i < triggers.size(); i++) {
			insert(triggers.get(i));
		}
	}

	/**
	 * 为吻合每个任务，需要将其按触发时间几下排放
	 * 
	 * @param trigger
	 *            需要排放的任务
	 */
	protected void insert(Trigger trigger) {
		if (trigger == null) {
			return;
		}
		Date time = trigger.next();
		if (time == null) { // 如果下次触发时间为空，则不进行触发
			return;
		}
		// binarySearch returns -(insertionPoint)-1 when the time is absent; with times [9:00,
		// 11:00], a 10:00 gives -2, which becomes index 1.
		int index = Collections.binarySearch(orderedTimes, time);
		if (index < 0) {
			index = -index - 1;
		}

		orderedTimes.add(index, time);
		orderedTrigger.add(index, trigger);
	}

	protected void insert(Trigger trigger, Date refDate) {
		if (trigger == null) {
			return;
		}
		Date time = trigger.next(refDate);
		if (time == null) { // 如果下次触发时间为空，则不进行触发
			return;
		}
		int index = Collections.binarySearch(orderedTimes, time);
		if (index < 0) {
			index = -index - 1;
		}

		orderedTimes.add(index, time);
		orderedTrigger.add(index, trigger);
	}

	/**
	 * 获取下次触发时间 (non-Javadoc)
	 * 
	 * @see Trigger#next()
	 */
	@Override
	public synchronized Date next() {
		Date next = null;
		// If two triggers both sit at 9:00, the first pass sets next to 9:00, the second still
		// matches and is popped too, and both are re-inserted with their later times.
		while (!orderedTimes.isEmpty()
				&& (next == null || next.getTime() == orderedTimes.get(0)
						.getTime())) {
			next = orderedTimes.remove(0);
			insert(orderedTrigger.remove(0));
		}
		return next;
	}

	/**
	 * 获取下次触发时间 (non-Javadoc)
	 * 
	 * @see com.brabelor.framework.api.task.api.Trigger#next(java.util.Date)
	 */
	@Override
	public synchronized Date next(Date refDate) {
		Date next = null;
		Trigger trigger = null;
		while (!orderedTimes.isEmpty()
				&& (next == null || next.getTime() == orderedTimes.get(0)
						.getTime())) {
			next = orderedTimes.remove(0);
			trigger = orderedTrigger.remove(0);
			insert(trigger, refDate);
		}
		// trigger is the last one popped; when it bases its timing on the business end, its own
		// next(refDate) replaces the merged time.
		if (trigger != null && next != null && trigger.isTriggerNextRefBizEnd()) {
			next = trigger.next(refDate);
		}
		return next;
	}

	@Deprecated
	public Trigger createTrigger(TriggerDesc trigger, Date startDate)
			throws Exception {
		// Always throws; a composite is only built through its constructor.
		throw new Exception("组合触发器不能使用此方法创建");
	}

	public List<Date> getHoliday() {
		return holiday;
	}

	@Override
	public void setHoliday(List<Date> holidays) {
		this.holiday = holidays;
	}

	@Override
	public boolean isTriggerNextRefBizEnd() {
		throw new java.lang.UnsupportedOperationException();
	}
}
