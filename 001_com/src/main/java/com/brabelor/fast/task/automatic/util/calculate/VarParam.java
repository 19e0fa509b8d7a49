/*
 * Holds the inputs for the calculators (the task date dDate, the date lists hDayList and
 * otDayList, and the product) and lazily derives neighbouring dates from them. Each getter runs
 * its scan only while its field is null, so a result that stays null is recomputed on every call.
 * The scans step one day at a time from dDate and collect the run of hDayList dates after or
 * before it. The otDayList lookups then pick dates out of that run. Two scans fill nextDayList and
 * two fill preDayList, and each pair rebuilds its list with the same contents.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.util.YssFun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class VarParam {

	public List<Date> hDayList; // 节假日

	public List<Date> otDayList; // 工作日

	public Date dDate; // 任务日期

	private List<Date> preDayList; // dDate之前的连续日期list

	private Date preMonLast; // 已过去的最后一个月的最后一天

	private Date preFirstOtDay;// 已过去的最后一个月的第一个工作日

	private Date preLastOtDay; // 已过去的最后一个月的最后一个工作日

	private Date nextFirstOtDay;// 未过去的下一个工作日

	private Date nextMonLast; // 未过去的下一个月的最后一天

	private Date nextYearLast; // 未过去的下一个年的最后一天

	private Date preYearLast; // 已过去的上一个年的最后一天

	private List<Date> nextDayList; // dDate之后的连续日期list

	public Port product;// 运营产品

	public Date getPreLastOtDay() {
		if (preLastOtDay == null) {
			this.caculatePreLastOtDay();
		}
		return preLastOtDay;
	}

	public Date getNextMonLast() {
		if (nextMonLast == null) {
			this.caculatenextDayListAndNextMonLast();
		}
		return nextMonLast;
	}
	
	public Date getNextYearLast() {
		if (nextYearLast == null) {
			this.caculateNextDayListAndNextYearLast();
		}
		return nextYearLast;
	}
	
	public Date getPreYearLast() {
		if (preYearLast == null) {
			this.caculateBEFDayListAndPREYearLast();
		}
		return preYearLast;
	}

	public List<Date> getNextDayList() {
		if (nextDayList == null) {
			this.caculatenextDayListAndNextMonLast();
		}
		return nextDayList;
	}

	public Date getPreFirstOtDay() {
		if (preFirstOtDay == null) {
			this.caculatePreFirstOtDay();
		}
		return preFirstOtDay;
	}

	/**
	 * Takes the earliest date of nextDayList that otDayList also holds. contains uses Date.equals,
	 * so a match needs the exact same millisecond value. nextFirstOtDay stays null when nothing
	 * matches or otDayList is null.
	 */
	public void caculateNextFirstOtDay() {
		if (otDayList == null) {
			return;
		}
		for (int i = 0; i < this.getNextDayList().size(); i++) {
			if (otDayList.contains(this.getNextDayList().get(i))) {
				nextFirstOtDay = new Date(this.getNextDayList().get(i)
						.getTime());
				break;
			}
		}
	}

	public Date getNextFirstOtDay() {
		if (nextFirstOtDay == null) {
			this.caculateNextFirstOtDay();
		}
		return nextFirstOtDay;
	}

	/**
	 * 计算dDate之后的日期List（连续），及下个月最后一天
	 */
	public void caculatenextDayListAndNextMonLast() {
		// With a null hDayList, both nextDayList and nextMonLast stay unset, so their getters
		// return null.
		if (hDayList == null) {
			return;
		}
		nextDayList = new ArrayList<Date>();
		Date tmpD = new Date(dDate.getTime());
		// Skips forward past dates not in hDayList, collects the first run of consecutive hDayList
		// dates, then stops at the next gap. For example, dDate Friday with Saturday and Sunday
		// listed gives [Sat, Sun]. It stops at the last date of hDayList, so with no later date
		// the list stays empty.
		Date lastHDay = hDayList.isEmpty() ? dDate : Collections.max(hDayList);
		while (tmpD.before(lastHDay)) {
			tmpD = YssFun.addDay(tmpD, +1);
			if (hDayList.contains(tmpD)) {
				nextDayList.add(new Date(tmpD.getTime()));
				// The null check keeps only the first date in the run that passes
				// isLastDayOfMonth, which is the one nearest to dDate.
				if (nextMonLast == null && AutomaticHepler.isLastDayOfMonth(tmpD)) {
					nextMonLast = new Date(tmpD.getTime());
				}

				continue;
			} else {
				if (nextDayList.size() != 0) {
					break;
				}
			}
		}
	}
	
	/**
	 * 计算dDate之后的日期List（连续），及下个年最后一天
	 */
	public void caculateNextDayListAndNextYearLast() {
		if (hDayList == null) {
			return;
		}
		nextDayList = new ArrayList<Date>();
		Date tmpD = new Date(dDate.getTime());
		Date lastHDay = hDayList.isEmpty() ? dDate : Collections.max(hDayList);
		// Builds the same nextDayList as caculatenextDayListAndNextMonLast, replacing it, but
		// records the first run date that passes isLastDayOfYear.
		while (tmpD.before(lastHDay)) {
			tmpD = YssFun.addDay(tmpD, +1);
			if (hDayList.contains(tmpD)) {
				nextDayList.add(new Date(tmpD.getTime()));
				if (nextYearLast == null && AutomaticHepler.isLastDayOfYear(tmpD)) {
					nextYearLast = new Date(tmpD.getTime());
				}

				continue;
			} else {
				if (nextDayList.size() != 0) {
					break;
				}
			}
		}
	}

	/**
	 * 计算dDate之前的日期List（连续），及上一个年最后一天
	 */
	public void caculateBEFDayListAndPREYearLast() {
		if (hDayList == null) {
			return;
		}
		preDayList = new ArrayList<Date>();
		Date tmpD = new Date(dDate.getTime());
		Date firstHDay = hDayList.isEmpty() ? dDate : Collections.min(hDayList);
		// Mirrors the forward scan but walks back and stops at the earliest hDayList date, so the
		// list is ordered from nearest to farthest. For example, dDate Monday with Saturday and
		// Sunday listed gives [Sun, Sat].
		while (tmpD.after(firstHDay)) {
			tmpD = YssFun.addDay(tmpD, -1);
			if (hDayList.contains(tmpD)) {
				preDayList.add(new Date(tmpD.getTime()));
				if (preYearLast == null && AutomaticHepler.isLastDayOfYear(tmpD)) {
					preYearLast = new Date(tmpD.getTime());
				}

				continue;
			} else {
				if (preDayList.size() != 0) {
					break;
				}
			}
		}
	}

	public void caculatePreFirstOtDay() {
		if (otDayList == null) {
			return;
		}
		// preDayList runs from nearest to farthest, so scanning from its end yields the earliest
		// date that otDayList also holds. With [Sun, Sat] and only Sat in otDayList, the result is
		// Sat.
		for (int i = this.getPreDayList().size() - 1; i >= 0; i--) {
			if (otDayList.contains(this.getPreDayList().get(i))) {
				preFirstOtDay = new Date(this.getPreDayList().get(i).getTime());
				break;
			}
		}
	}

	public void caculatePreLastOtDay() {
		if (otDayList == null) {
			return;
		}
		// Scanning from the start yields the otDayList date closest before dDate.
		for (int i = 0; i < this.getPreDayList().size(); i++) {
			if (otDayList.contains(this.getPreDayList().get(i))) {
				preLastOtDay = new Date(this.getPreDayList().get(i).getTime());
				break;
			}
		}
	}

	/**
	 * 计算dDate之前的日期List（连续），及上个月最后一天
	 */
	public void caculatePreDayAndPreMonLast() {
		if (hDayList == null) {
			return;
		}
		// Rebuilds the same preDayList as caculateBEFDayListAndPREYearLast while recording the
		// first date that passes isLastDayOfMonth.
		preDayList = new ArrayList<Date>();
		Date tmpD = new Date(dDate.getTime());
		Date firstHDay = hDayList.isEmpty() ? dDate : Collections.min(hDayList);
		while (tmpD.after(firstHDay)) {
			tmpD = YssFun.addDay(tmpD, -1);
			if (hDayList.contains(tmpD)) {
				preDayList.add(new Date(tmpD.getTime()));
				if (preMonLast == null && AutomaticHepler.isLastDayOfMonth(tmpD)) {
					preMonLast = new Date(tmpD.getTime());
				}
				continue;
			} else {
				if (preDayList.size() != 0) {
					break;
				}
			}
		}
	}

	/**
	 * 获取dDate之前的日期List（连续）
	 */
	public List<Date> getPreDayList() {
		// If the year-end scan ran first, the list it built is reused here without a rescan.
		if (preDayList == null) {
			this.caculatePreDayAndPreMonLast();
		}
		return preDayList;
	}

	/**
	 * 获取dDate前一个月的最后一天
	 */
	public Date getPreMonLast() {
		// While no month end has been found, each call reruns the whole backward scan and rebuilds
		// preDayList.
		if (preMonLast == null) {
			this.caculatePreDayAndPreMonLast();
		}
		return preMonLast;
	}
}
