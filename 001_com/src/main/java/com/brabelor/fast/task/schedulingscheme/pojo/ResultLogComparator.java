/*
 * Compares log entries by message text, ignoring case, so that Fail ranks before Warn and Warn
 * ranks before any other text.
 */
package com.brabelor.fast.task.schedulingscheme.pojo;

import java.util.Comparator;

public class ResultLogComparator implements Comparator<ResultLog> {
	@Override
	public int compare(ResultLog o1Obj, ResultLog o2Obj) {
		String o1 = o1Obj.getC_Mes_Text();
		String o2 = o2Obj.getC_Mes_Text();

		// Null or empty text on either side gives 0, so Fail compared against an empty text counts
		// as equal.
		if (o1 != null && !"".equalsIgnoreCase(o1)) {
			if (o2 != null && !"".equalsIgnoreCase(o2)) {
				if (o1.equalsIgnoreCase(o2)) {
					return 0;
				}

				if ("Fail".equalsIgnoreCase(o1)) {
					return -1;
				} else if ("Warn".equalsIgnoreCase(o1)
						&& !"Fail".equalsIgnoreCase(o2)) {
					return -1;
				}

				if ("Fail".equalsIgnoreCase(o2)) {
					return 1;
				} else if ("Warn".equalsIgnoreCase(o2)
						&& !"Fail".equalsIgnoreCase(o1)) {
					return 1;
				}
				
				return 0;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}
}
