/*
 * Collects the outcome of one run of a scheduling plan and renders it as an HTML report. Callers
 * first register each function with addOneReult. That call creates the function's ItemResultDetail
 * on first sight and bumps one of three counters. The detail-adding methods then attach
 * DetailContent rows, but only to functions already registered. All state lives in the itemDetail
 * map, whose insertion order fixes the order of functions in the report; createContent and
 * createNewContent write a summary per function and collect the detail sections in a second buffer
 * that is appended after every summary.
 */
package com.brabelor.fast.task.support.schedulingscheme.pojo;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 调度结果集
 */
public class DispatchResult {

	/**
	 * 本次执行的唯一标识
	 */
	private String executeId;

	/**
	 * 本次执行的方案代码
	 */
	private String planCode;

	/**
	 * 方案名称
	 */
	private String planName;

	/**
	 * key 为 接口代码
	 * <p>
	 * key 为 调度方案中的接口的唯一标识
	 */
	private LinkedHashMap<String, ItemResultDetail> itemDetail = new LinkedHashMap<String, ItemResultDetail>();

	public String getExecuteId() {
		return executeId;
	}

	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	/**
	 * Returns null when no addOneReult call has registered funCode yet, so callers that use the
	 * result directly must register the code first, as main does.
	 */
	public ItemResultDetail getResultDetailByCode(String funCode) {
		return itemDetail.get(funCode);
	}

	/**
	 * 添加详细的错误信息内容
	 * 
	 * @param funCode
	 * @param rs
	 * @param type
	 */
	public void addDetailContent(String funCode, BEN_RECORD rs, ResultType type) {
		// Rows for a funCode that addOneReult never registered are dropped without error, so the
		// count call must come before the detail call for the same code.
		ItemResultDetail detail = itemDetail.get(funCode);
		if (null != detail) {
			List<DetailContent> details = detail.getDetails();
			DetailContent content = new DetailContent();
			content.setPortCode(rs.getC_Port_Code()); // 组合
			content.setContent(rs.getC_Plain_Content()); // 结果
			content.setType(type);
			details.add(content);

		}
	}

	/**
	 * 添加详细的错误信息内容
	 * 
	 * @param funCode
	 * @param rs
	 * @param type
	 */
	public void addDetailContentNew(String funCode, BEN_RECORD rs, ResultType type) {
		ItemResultDetail detail = itemDetail.get(funCode);
		// A record with child records yields one DetailContent per child; a record without
		// children yields a single row built from the record itself.
		List<BEN_RECORD> levelChildren = rs.getLevelChildren();
		if (null != detail) {
			List<DetailContent> details = detail.getDetails();
			if (levelChildren == null || levelChildren.size() == 0) {
				DetailContent content = new DetailContent();
				content.setPortCode(rs.getC_Port_Code());
				content.setContent(content.getContent().replaceAll("</html>", "")); // 结果

				// 去掉换行及html标签
				String mContent = StringUtil.IsNullOrEmptyT(rs.getC_Mes_Detail()) ? "" : rs.getC_Mes_Detail()
						.replaceAll("<br/>", " ").replaceAll("<br>", " ").replaceAll("<html>", "")
						.replaceAll("</html>", "");
				// mContent has each <br/> and <br> turned into a space and the html wrappers
				// removed, e.g. "<html>a<br>b</html>" becomes "a b"; a null or empty detail
				// becomes "".
				content.setContent(mContent); // 结果
				content.setFunCode(rs.getC_Fun_Code());
				// The trade date is formatted as yyyy-MM-dd, the form createNewContent prints
				// after 日期：.
				content.setTrade(DateUtil.dateToString(rs.getD_Trade(), "yyyy-MM-dd"));
				content.setType(type);
				details.add(content);
			} else {
				for (final BEN_RECORD ben_record : levelChildren) {
					DetailContent content = new DetailContent();
					content.setPortCode(rs.getC_Port_Code());
					
					// Child messages only have the "<br/>;" and "<br>;" pairs rewritten to "; ",
					// so "x<br>;y" becomes "x; y"; other tags are kept, unlike in the childless
					// branch.
					String mContent = StringUtil.IsNullOrEmptyT(ben_record.getC_Mes_Detail()) ? "" : ben_record
							.getC_Mes_Detail().replaceAll("<br/>;", "; ").replaceAll("<br>;", "; ");
					content.setContent(mContent); // 结果
					// Function code and trade date come from the parent record, while item name
					// and message come from the child, so all children of one record share date
					// and code.
					content.setFunCode(rs.getC_Fun_Code());
					content.setItemName(ben_record.getC_Item_Name());
					content.setTrade(DateUtil.dateToString(rs.getD_Trade(), "yyyy-MM-dd"));
					// When the caller passes Success every child is marked Success regardless of
					// its own text; otherwise each child's type is taken from its C_Mes_Text.
					if (ResultType.Success == type) { // 增加成功的状态
						content.setType(type);
					} else {
						// An empty message text is written back onto the child record as
						// "SUCCESS", which changes the caller's record and makes the child count
						// as success.
						if( StringUtil.IsNullOrEmptyT(ben_record.getC_Mes_Text())) {
							ben_record.setC_Mes_Text("SUCCESS");
						}
						// The three checks run in order without stopping early, so the last match
						// wins: "WARN, FAIL" ends as Fail and "SUCCESS WARN" as Warn.
						if (ben_record.getC_Mes_Text().contains("SUCCESS")) {
							content.setType(ResultType.Success);
						}
						if (ben_record.getC_Mes_Text().contains("WARN")) {
							content.setType(ResultType.Warn);
						}
						if (ben_record.getC_Mes_Text().contains("FAIL")) {
							content.setType(ResultType.Fail);
						}
					}
					details.add(content);
				}

			}

		}

	}

	/**
	 * 结果统计 接口代码、名称、结果
	 * 
	 * @param funCode
	 * @param funName
	 * @param type
	 */
	public void addOneReult(String funCode, String funName, ResultType type) {

		// Only the first call for a funCode stores funName; later calls with a different name
		// leave the stored one unchanged.
		ItemResultDetail detail = null;
		if (itemDetail.containsKey(funCode)) {
			detail = itemDetail.get(funCode);
		} else {
			detail = new ItemResultDetail();
			detail.funCode = funCode;
			detail.funName = funName;
			itemDetail.put(funCode, detail);
		}

		// 根据类型进行统计
		switch (type) {
			case Success :
				detail.successCount++;
				break;
			case Warn :
				detail.warnCount++;
				break;
			case Fail :
				detail.errorCount++;
				break;
			default :
				break;
		}
	}

	/**
	 * Counts the same way as the three-argument overload, but the first call for a funCode also
	 * stores the start and end times. Times passed on later calls are ignored, and entries created
	 * by the other overload keep null times, which createNewContent appends as "null".
	 */
	public void addOneReult(String funCode, String funName, ResultType type, String startTime, String endTime) {

		ItemResultDetail detail = null;
		if (itemDetail.containsKey(funCode)) {
			detail = itemDetail.get(funCode);
		} else {
			detail = new ItemResultDetail();
			detail.funCode = funCode;
			detail.funName = funName;
			detail.startTime = startTime;
			detail.endTime = endTime;
			itemDetail.put(funCode, detail);
		}

		// 根据类型进行统计
		switch (type) {
			case Success :
				detail.successCount++;
				break;
			case Warn :
				detail.warnCount++;
				break;
			case Fail :
				detail.errorCount++;
				break;
			default :
				break;
		}
	}

	/**
	 * 是否有错
	 * 
	 * @return
	 */
	public boolean hasError() {
		// Stops at the first function with any failure; an empty map gives false.
		for (ItemResultDetail detail : itemDetail.values()) {
			if (detail.errorCount > 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 是否有警告
	 * 
	 * @return
	 */
	public boolean hasWarn() {
		for (ItemResultDetail detail : itemDetail.values()) {
			if (detail.warnCount > 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 是否有错或警告
	 * 
	 * @return
	 */
	public boolean hasWarnOrError() {
		// True as soon as any single function has either a failure or a warning, the same result
		// as hasError() || hasWarn().
		for (ItemResultDetail detail : itemDetail.values()) {
			if (detail.errorCount > 0) {
				return true;
			}

			if (detail.warnCount > 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 执行结果类型
	 *
	 */
	public enum ResultType {
		// 正常执行，警告执行，失败执行
		Success, Warn, Fail
	}

	/**
	 * 方案下的功能的处理结果
	 * 
	 *
	 */
	@SuppressWarnings("unused")
	public class ItemResultDetail {

		private String funName;

		public String getFunName() {
			return funName;
		}

		public String getFunCode() {
			return funCode;
		}

		private String funCode;

		/**
		 * The counters are changed only through DispatchResult.addOneReult, which can reach these
		 * private fields because ItemResultDetail is an inner class.
		 */
		private int errorCount;

		private int warnCount;

		private int successCount;

		/**
		 * Start and end times are strings set once, when the five-argument addOneReult creates the
		 * entry.
		 */
		private String startTime;

		private String endTime;

		/**
		 * Default heading for the detail section; both render methods replace it with their own
		 * text only if it has been set to null or empty.
		 */
		private String detailTitle = "详细信息如下：";

		/**
		 * getDetails returns this list itself, so DispatchResult's detail-adding methods append to
		 * it directly.
		 */
		private List<DetailContent> details = new ArrayList<DetailContent>();

		public String getDetailTitle() {
			return detailTitle;
		}

		public void setDetailTitle(String detailTitle) {
			this.detailTitle = detailTitle;
		}

		public void addDetailContent(DetailContent detailContent) {
			details.add(detailContent);
		}

		public List<DetailContent> getDetails() {
			return details;
		}

		protected String getStartTime() {
			return startTime;
		}

		protected void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		protected String getEndTime() {
			return endTime;
		}

		protected void setEndTime(String endTime) {
			this.endTime = endTime;
		}

	}

	/**
	 * 
	 * @return
	 */
	public String createContent() {

		// Summaries go straight into builder while detail sections collect in sbDetail, so the
		// output lists every function's counts first and all details after them.
		StringBuffer builder = new StringBuffer();
		// 存储详细的错误信息内容
		StringBuilder sbDetail = new StringBuilder();

		// An unset planName or planCode is appended as the text "null".
		builder.append("<h1>调度方案").append(planName).append("[").append(planCode).append("]执行情况如下:</h1>");
		builder.append("<ul>");
		for (ItemResultDetail detail : itemDetail.values()) {

			// 一个功能的统计信息
			builder.append("<li>");
			// &#8203; is a zero-width space placed at the start of the heading text.
			builder.append("<span style='font-size: 24px;'>&#8203;");

			builder.append(detail.funName).append("[").append(detail.funCode).append("]概要情况如下：  ");
			builder.append("</span>");
			builder.append("<br>");
			builder.append("</li>");

			// The &nbsp; entities indent the count line under the function heading.
			builder.append("&nbsp; ");

			builder.append("&nbsp; ");
			builder.append("&nbsp; ");
			builder.append("&nbsp; ");

			// With 3 successes, 2 failures and 4 warnings this prints 共9项，其中成功3条，失败2条，警告4条。
			builder.append("共").append(detail.successCount + detail.errorCount + detail.warnCount).append("项，其中")
					.append("成功").append(detail.successCount).append("条，").append("失败").append(detail.errorCount)
					.append("条，").append("警告").append(detail.warnCount).append("条。<br>");

			// 当前存在详细的信息

			if (null != detail.getDetails() && detail.getDetails().size() > 0) {
				// 开始详细信息的拼写

				if (StringUtil.IsNullOrEmpty(detail.getDetailTitle())) {
					// Restores the default heading only when the title was blanked; a custom title
					// such as main's 失败信息如下： is kept.
					detail.setDetailTitle("详细信息如下：");
				}

				sbDetail.append("<li>");
				sbDetail.append("<span style='font-size: 24px;'>&#8203;");

				sbDetail.append(detail.funName).append("[").append(detail.funCode).append("]");
				sbDetail.append(detail.getDetailTitle());
				sbDetail.append("</span>");

				sbDetail.append("</li>");

				// Rows are numbered from 1 for each function, and here every row is numbered,
				// successes included.
				int index = 1;
				for (DetailContent content : detail.getDetails()) {
					sbDetail.append("&nbsp; ");
					sbDetail.append("&nbsp; ");
					sbDetail.append("&nbsp; ");
					sbDetail.append("&nbsp; ");
					sbDetail.append(index++).append(") ");
					sbDetail.append("<br>");
					// 组合
					if (StringUtil.IsNullOrEmptyT(content.getPortCode())) {

					} else {
						// The 项目 line is written only when the row has a port code; it has no
						// trailing break, so the content follows on the same line.
						sbDetail.append("&nbsp; ");
						sbDetail.append("&nbsp; ");
						sbDetail.append("&nbsp; ");
						sbDetail.append("&nbsp; ");
						sbDetail.append("&nbsp; ");
						sbDetail.append("项目：");
						sbDetail.append(content.getPortCode());
					}
					// 内容
					switch (content.getType()) {
						// Success text is written plainly, while Warn and Fail share the red font
						// branch.
						case Success : {
							sbDetail.append(content.getContent()).append("<br>");
							break;
						}
						case Warn :
						case Fail : {
							sbDetail.append("<font color='red'>").append(content.getContent()).append("</font><br>");
							break;
						}
						default : {

						}
					}

				}
				sbDetail.append("<br><br>");

			}
			builder.append("<br>");
			builder.append("<br>");
		}

		// 拼接详细信息

		builder.append("<br>");
		builder.append("<br>");

		// The detail sections come after all summaries, still inside the same <ul>.
		builder.append(sbDetail.toString());

		builder.append("</ul>");

		return builder.toString();
	}

	/**
	 * Works like createContent, but each summary also shows the start and end times, and the
	 * detail section lists only Warn and Fail rows, with date, port, function and item lines
	 * written when present.
	 */
	public String createNewContent() {
		StringBuffer builder = new StringBuffer();
		// 存储详细的错误信息内容
		StringBuilder sbDetail = new StringBuilder();

		builder.append("<h1>调度方案").append(planName).append("[").append(planCode).append("]执行情况如下:</h1>");
		builder.append("<ul>");
		for (ItemResultDetail detail : itemDetail.values()) {

			// 一个功能的统计信息
			builder.append("<li>");
			builder.append("<span style='font-size: 24px;'>&#8203;");

			builder.append(detail.funName).append("[").append(detail.funCode).append("]概要情况如下：  ");
			builder.append("</span>");
			builder.append("<br>");
			builder.append("</li>");

			builder.append("&nbsp; ");

			builder.append("&nbsp; ");
			builder.append("&nbsp; ");
			builder.append("&nbsp; ");

			builder.append("业务开始日期:").append(detail.startTime);
			builder.append("，业务结束日期:").append(detail.endTime);
			builder.append("，执行接口数共").append(detail.successCount + detail.errorCount + detail.warnCount);
			builder.append("项，其中").append("成功").append(detail.successCount).append("条，").append("失败")
					.append(detail.errorCount).append("条，").append("警告").append(detail.warnCount).append("条。<br>");

			// 当前存在详细的信息

			if (null != detail.getDetails() && detail.getDetails().size() > 0) {
				// 开始详细信息的拼写

				if (StringUtil.IsNullOrEmpty(detail.getDetailTitle())) {
					// The fallback title here differs from createContent's; it applies only when
					// the stored title was set to null or empty.
					detail.setDetailTitle("详细报错信息如下：");
				}

				sbDetail.append("<li>");
				sbDetail.append("<span style='font-size: 24px;'>&#8203;");

				sbDetail.append(detail.funName).append("[").append(detail.funCode).append("]");
				sbDetail.append(detail.getDetailTitle());
				sbDetail.append("</span>");

				sbDetail.append("</li>");

				// The counter advances only for Warn and Fail rows, so rows Success, Fail, Warn
				// print as 1) and 2); a function whose rows are all Success still gets its heading
				// but no entries.
				int index = 1;
				// 只输出警告和失败的明细
				for (DetailContent content : detail.getDetails()) {
					switch (content.getType()) {
						case Warn :
						case Fail : {
							sbDetail.append("&nbsp; ");
							sbDetail.append("&nbsp; ");
							sbDetail.append("&nbsp; ");
							sbDetail.append("&nbsp; ");
							sbDetail.append(index++).append(") ");
							sbDetail.append("<br>");

							// Each optional line is skipped when its value is null or empty; e.g.
							// main's second row, which sets only content and type, prints just the
							// number and the error text.
							if (!StringUtil.IsNullOrEmptyT(content.getTrade())) {
								// 日期
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("日期：");
								sbDetail.append(content.getTrade());
								sbDetail.append("<br>");
							}

							if (!StringUtil.IsNullOrEmptyT(content.getPortCode())) {
								// 组合
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("组合：");
								sbDetail.append(content.getPortCode());
								sbDetail.append("<br>");
							}

							if (!StringUtil.IsNullOrEmptyT(content.getFunCode())) {
								// 业务模块
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("业务模块：");
								sbDetail.append(content.getFunCode());
								sbDetail.append("<br>");
							}
							if (!StringUtil.IsNullOrEmptyT(content.getItemName())) {
								// 接口
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("&nbsp; ");
								sbDetail.append("接口：");
								sbDetail.append(content.getItemName());
								sbDetail.append("<br>");
							}


							// 详细报错信息
							sbDetail.append("&nbsp; ");
							sbDetail.append("&nbsp; ");
							sbDetail.append("&nbsp; ");
							sbDetail.append("&nbsp; ");
							sbDetail.append("&nbsp; ");
							sbDetail.append("详细报错信息：");
							// The error text is always shown in red, and an extra break separates
							// consecutive entries.
							sbDetail.append("<font color='red'>").append(content.getContent()).append("</font>");
							sbDetail.append("<br>");
							sbDetail.append("<br>");

							break;
						}
						default : {

						}
					}

				}
				sbDetail.append("<br><br>");

			}
			builder.append("<br>");
			builder.append("<br>");
		}

		// 拼接详细信息

		builder.append("<br>");
		builder.append("<br>");

		builder.append(sbDetail.toString());

		builder.append("</ul>");

		return builder.toString();
	}

	/**
	 * Builds sample data for two functions. Each gets 2 Fail, 3 Success and 4 Warn calls, 9 in
	 * total, and two Fail detail rows: one fully filled in and one carrying only text and type.
	 */
	public static void main(String[] args) {
		DispatchResult result = new DispatchResult();

		// main is inside the class, so it sets the fields directly without setters.
		result.planCode = "testPlan";
		result.planName = "测试方案";

		for (int i = 0; i < 2; i++) {
			result.addOneReult("testImport", "测试导入", ResultType.Fail, DateUtil.today(), DateUtil.today());
		}
		for (int i = 0; i < 3; i++) {
			result.addOneReult("testImport", "测试导入", ResultType.Success, DateUtil.today(), DateUtil.today());
		}
		for (int i = 0; i < 4; i++) {
			result.addOneReult("testImport", "测试导入", ResultType.Warn, DateUtil.today(), DateUtil.today());
		}

		// The lookup finds an entry because the addOneReult loops above already registered
		// testImport.
		ItemResultDetail detail = result.getResultDetailByCode("testImport");
		// 存入详细的
		detail.setDetailTitle("失败信息如下：");
		DetailContent content = new DetailContent();
		content.setContent("接口INFI_TEST执行失败：未找到部署的接口");
		content.setType(ResultType.Fail);
		content.setFunCode("testImport");
		content.setItemName("itemNametestImport");
		content.setPortCode("protCodetestImport");
		content.setTrade(DateUtil.today());

		// Rows added through ItemResultDetail.addDetailContent bypass the record conversion in
		// addDetailContentNew and keep their text unchanged.
		detail.addDetailContent(content);

		content = new DetailContent();
		content.setContent(
				"接口INFI_TEST2执行s失败：无法将null插入接口INFI_TEST2执行s失败：无法将null插入接口INFI_TEST2执行s失败：无法将null插入接口INFI_TEST2执行s失败：无法将null插入");
		content.setType(ResultType.Fail);
		detail.addDetailContent(content);

		for (int i = 0; i < 2; i++) {
			result.addOneReult("testExport", "测试导出", ResultType.Fail, DateUtil.today(), DateUtil.today());
		}
		for (int i = 0; i < 3; i++) {
			result.addOneReult("testExport", "测试导出", ResultType.Success, DateUtil.today(), DateUtil.today());
		}
		for (int i = 0; i < 4; i++) {
			result.addOneReult("testExport", "测试导出", ResultType.Warn, DateUtil.today(), DateUtil.today());
		}

		detail = result.getResultDetailByCode("testExport");

		content = new DetailContent();
		content.setContent("接口INFO_TEST执行失败：未找到部署的接口");
		content.setType(ResultType.Fail);
		content.setFunCode("testExport");
		content.setItemName("itemNametestExport");
		content.setPortCode("protCodetestExport");
		content.setTrade(DateUtil.today());

		detail.addDetailContent(content);

		content = new DetailContent();
		content.setContent(
				"接口INFO_TEST2执行s失败：无法将null插入接口INFI_TEST2执行s失败：无法将null插入接口INFI_TEST2执行s失败：无法将null插入接口INFI_TEST2执行s失败：无法将null插入");
		content.setType(ResultType.Fail);
		detail.addDetailContent(content);

	}
}
