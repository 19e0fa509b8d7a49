/*
 * Holds a dashboard's views and arranges them for layout. setViews copies the views into a list
 * sorted by header order, then cuts that list into rows whose column widths add up to 12.
 */
package com.brabelor.fast.monitor.core.report.dashBoard;

import com.brabelor.fast.monitor.core.report.pojo.BaseReport;
import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.fast.monitor.core.view.pojo.ViewHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DashboardReport extends BaseReport {
	/**
	 * Headers with the same order compare equal, so this map keeps one view per order value.
	 */
	private Map<ViewHeader, View> views = new TreeMap<ViewHeader, View>(new Comparator<ViewHeader>() {
		@Override
		public int compare(ViewHeader o1, ViewHeader o2) {
			return o1.getOrder() - o2.getOrder();
		}
	});
	private List<View> sortedViews = new ArrayList<View>();

	private Map<String, List<View>> rowedViews = new LinkedHashMap<String, List<View>>();

	public Map<ViewHeader, View> getViews() {
		return views;
	}

	public void setViews(Map<ViewHeader, View> views) {
		this.views = views;
		for (Map.Entry<ViewHeader, View> entry : views.entrySet()) {
			sortedViews.add(entry.getValue());
		}
		Collections.sort(sortedViews, new Comparator<View>() {
			@Override
			public int compare(View o1, View o2) {
				return o1.getHeader().getOrder() - o2.getHeader().getOrder();
			}
		});
		// 按每行12列将视图分组
		int indexRow = 0;
		// indexRow sums the current row's cols, index counts the views seen, indexAdded marks the
		// first unplaced view, and keyRow numbers the rows.
		int index = 0;
		int indexAdded = 0;
		int keyRow = 0;
		for (View view : sortedViews) {
			index++;
			indexRow += view.getCols();
			// A row closes only on an exact sum of 12; a sum that passes 12 keeps growing. Cols
			// 6,6,4,8 give rows "121" and "122", while 8,8 gives a single row "161".
			if (indexRow == 12) {
				List<View> temp = new ArrayList<View>();
				for (int i = indexAdded; i < index; i++) {
					temp.add(sortedViews.get(i));
					indexAdded++;
				}
				rowedViews.put(new StringBuilder(String.valueOf(indexRow)).append(++keyRow).toString(), temp);
				indexRow = 0;
			} else if (index == sortedViews.size()) {
				List<View> temp = new ArrayList<View>();
				for (int i = indexAdded; i < index; i++) {
					temp.add(sortedViews.get(i));
				}
				rowedViews.put(new StringBuilder(String.valueOf(indexRow)).append(++keyRow).toString(), temp);
			}
		}

	}

	public void setSortedViews(List<View> sortedViews) {
		this.sortedViews = sortedViews;
	}

	public List<View> getSortedViews() {
		return sortedViews;
	}

	public Map<String, List<View>> getRowedViews() {
		return rowedViews;
	}

	public void setRowedViews(Map<String, List<View>> rowedViews) {
		this.rowedViews = rowedViews;
	}

	@Override
	public String toString() {
		return new StringBuilder("DashboardReport [views=").append(views).append("]").toString();
	}

}
