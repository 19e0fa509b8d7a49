/*
 * Turns a finished call into operation-log rows. The caller runs setIsSucByResult, then
 * getNewData, then setArgsBasePojoStr, and then getOperLogPojoList, since each step reads what the
 * one before it stored in the OperLogNewArgu. getOperTypeName, setIdByReturnObj and
 * constructWrapper are protected so a subclass can change type names, fill ids from the result or
 * wrap pojos differently; here they pass values through or do nothing.
 */
package com.brabelor.framework.log.support;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.log.IOperLogPojo;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.pojo.OperLogNewArgu;
import com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.mvc.returninfo.ReturnObj;

/**
 * Makes operation log rows: one a data row that the operation touched (its data before and after),
 * or one for the operation where it touched none.
 */
public class OperLogSupportNew {

	/**
	 * Returns the method name unchanged, so the operation type is the method name itself, e.g.
	 * "save".
	 */
	public String getOperTagByMethodName(String methodName) {
		return methodName;
	}

	protected String getOperTypeName(String operType) {
		return operType;
	}

	/**
	 * Only "Fault", in any case, gives " fault"; any other result gives " success". For example,
	 * type "del" with result "Fault" gives "del fault".
	 */
	protected String getLogContent(String operRes, String operType) throws YssException {
		return getOperTypeName(operType) + ("Fault".equalsIgnoreCase(operRes) ? " fault" : " success");
	}

	/** Reads the operation's result (a return-info string or a ResultDto) into the argument. */
	public RetInfo setIsSucByResult(OperLogNewArgu argu, Object returnObj) {
		RetInfo info = null;
		boolean success = true;
		// Only a string that starts with the return-info title is parsed. The title is cut off and
		// the rest is read as a ReturnObj.
		if (returnObj instanceof String && ((String) returnObj).startsWith(MvcConstant._JSONRetInfoTitle)) {
			info = JsonUtil.toBean(((String) returnObj).substring(MvcConstant._JSONRetInfoTitle.length()), ReturnObj.class).getRET_INFO();
			// A missing RET_INFO counts as success; only an OperRes of "Fault" marks the call as
			// failed.
			success = info == null || !"Fault".equalsIgnoreCase(info.getOperRes());
		} else if (returnObj instanceof ResultDto) {
			success = ((ResultDto) returnObj).isSuccess();
		}
		// Any other result, null included, leaves success true.
		argu.setSuccess(success);
		// Returns the parsed info, or null when the result was not a return-info string, for
		// getNewData to pass on to setIdByReturnObj.
		return info;
	}

	/** The data rows the arguments carry. */
	public List<OperLogNewArguDataWrapper> getNewData(Object[] args, OperLogNewArgu argu, RetInfo retInfo) {
		List<OperLogNewArguDataWrapper> list = new ArrayList<OperLogNewArguDataWrapper>();
		// null arguments give an empty list, not null.
		if (args != null) {
			for (Object o : args) {
				// Keeps only the arguments that are BasePojo, in their order. A list of pojos or
				// any other value is skipped.
				if (o instanceof com.brabelor.framework.api.common.co.BasePojo) {
					list.add(constructWrapper(o));
				}
			}
		}
		// Stored before setIdByReturnObj runs, so a subclass can write ids from the result into
		// these same wrappers.
		argu.setMainOperNewData(list);
		setIdByReturnObj(argu, retInfo);
		return list;
	}

	/** Child rows are not logged apart here. */
	public void getNewChildData(List<OperLogNewArguDataWrapper> main, OperLogNewArgu argu) {
	}

	protected void setIdByReturnObj(OperLogNewArgu argu, RetInfo retInfo) {
	}

	/**
	 * The argument must be a BasePojo, or the cast throws ClassCastException; getNewData checks
	 * this before calling.
	 */
	protected OperLogNewArguDataWrapper constructWrapper(Object pojo) {
		OperLogNewArguDataWrapper w = new OperLogNewArguDataWrapper();
		w.setPojoData((com.brabelor.framework.api.common.co.BasePojo) pojo);
		w.setPojoClassName(pojo.getClass().getName());
		return w;
	}

	/** Keeps the operation's data, as JSON, for the log rows. */
	public void setArgsBasePojoStr(OperLogNewArgu argu) {
		List<Object> data = new ArrayList<Object>();
		// If getNewData has not run, the list stays empty and an empty array is serialized.
		if (argu.getMainOperNewData() != null) {
			for (OperLogNewArguDataWrapper w : argu.getMainOperNewData()) {
				data.add(w.getPojoData());
			}
		}
		argu.setArgsBasePojoStr(JsonUtil.toString(data));
	}

	/** The log rows of the operation: one a data row (before → after), or one with no data. */
	public List<IOperLogPojo> getOperLogPojoList(OperLogNewArgu argu) throws YssException {
		// String.valueOf turns a null method name into "null" for the type, while C_METHOD_NAME
		// itself stays null.
		String operType = getOperTagByMethodName(String.valueOf(argu.getMethodName()));
		String result = argu.isSuccess() ? "Success" : "Fault";
		List<IOperLogPojo> rows = new ArrayList<IOperLogPojo>();
		List<OperLogNewArguDataWrapper> news = argu.getMainOperNewData();
		// Gives at least one row. For example, 3 new pojos give 3 data rows, while none (or a null
		// list) gives 1 row without data.
		int count = Math.max(1, news == null ? 0 : news.size());
		for (int i = 0; i < count; i++) {
			OperLog row = new OperLog();
			row.setC_USER_CODE(argu.getLogginInfo() == null ? null : argu.getLogginInfo().getLoggingUserCode());
			row.setC_FUN_CODE(argu.getFunCode());
			row.setC_METHOD_NAME(argu.getMethodName());
			row.setC_DV_CODE(operType);
			row.setC_RESULT(result);
			row.setC_CONTENT(getLogContent(result, operType));
			// The time is taken anew for each row, so rows from one call can differ by a second.
			row.setC_LOG_TIME(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			if (news != null && i < news.size()) {
				OperLogNewArguDataWrapper now = news.get(i);
				// now.getPojoData() must not be null. Its id is used to find the matching old row.
				OperLogNewArguDataWrapper before = find(argu.getOldDatas(), now.getPojoData().getId());
				row.setC_OPER_DATA_CLASS(now.getPojoClassName());
				row.setC_OPER_DATA_ID(now.getPojoData().getId());
				// For a new row with no old match, the first element of the array is null.
				row.setC_DETAIL(JsonUtil.toString(new Object[] { before == null ? null : before.getPojoData(), now.getPojoData() }));
			} else {
				// Stays null unless setArgsBasePojoStr ran first.
				row.setC_DETAIL(argu.getArgsBasePojoStr());
			}
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Returns the first wrapper whose pojo id matches. A null list or null id gives null, and
	 * wrappers with no pojo are passed over.
	 */
	private static OperLogNewArguDataWrapper find(List<OperLogNewArguDataWrapper> olds, String id) {
		if (olds != null && id != null) {
			for (OperLogNewArguDataWrapper w : olds) {
				if (w.getPojoData() != null && id.equals(w.getPojoData().getId())) {
					return w;
				}
			}
		}
		return null;
	}

	/** Child rows are not logged apart here. */
	public void setLogChilds(IOperLogPojo row, boolean withChildren) {
	}
}
