/*
 * Collects per-function and per-item test outcomes and turns them into a report. The results go
 * into an HTML summary, an Excel sheet and a '$'-separated text file. Callers feed results through
 * addOneResult and addOneChildResult, then attach per-run details with addDetailContent, and
 * finally call createSummaryContent once executeId (and optionally the threshold and problem-task
 * maps) are set. The itemDetail and itemChildDetail maps are the shared state that
 * createSummaryContent reads to build the overview table, the detail table with one child row per
 * distinct item, and the spreadsheet rows. zipData writes the HTML and workbook into a
 * per-execution folder, which is then compressed and removed.
 */
package com.brabelor.fast.task.schedulingscheme.rest.pojo;

import com.brabelor.fast.task.schedulingscheme.rest.util.AutoTestTools;
import com.brabelor.fast.task.schedulingscheme.rest.util.AutomateTestExecutor;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.DateUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public class DispatchResult {

    private final static Logger logger = LogManager.getLogger(AutomateTestExecutor.class);

    /**
     * Function code mapped to a warning message; each entry becomes an extra overview row whose
     * name is looked up from the code.
     */
    private HashMap<String, String> problematicTasks = new HashMap<>();

    /**
     * Used as the prefix of the report folder name, so it must be set before createSummaryContent
     * builds paths from it.
     */
    private String executeId;

    // 记录所有成功、失败的明细
    private LinkedHashMap<String, ItemResultDetail> itemDetail = new LinkedHashMap<>();

    /**
     * Keyed by item name, not code, so items sharing a name but differing in code accumulate into
     * one entry; createSummaryContent looks entries up by the name half of its "name|code" keys.
     */
    private HashMap<String, ItemChildResultDetail> itemChildDetail = new HashMap<>();

    // 记录每个功能点对应的阀值
    private HashMap<String, String> thresholdMap = new HashMap<>();

    /**
     * Running counters for one child item, filled directly by addOneChildResult and read by the
     * detail table as one child row.
     */
    public class ItemChildResultDetail{
        private String itemChildCode;
        private String itemChildName;
        private int successCount;
        private int warnCount;
        private int errorCount;
        private long totalTime;

        public String getItemChildCode() {
            return itemChildCode;
        }

        public void setItemChildCode(String itemChildCode) {
            this.itemChildCode = itemChildCode;
        }

        public String getItemChildName() {
            return itemChildName;
        }

        public void setItemChildName(String itemChildName) {
            this.itemChildName = itemChildName;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        public int getWarnCount() {
            return warnCount;
        }

        public void setWarnCount(int warnCount) {
            this.warnCount = warnCount;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(int errorCount) {
            this.errorCount = errorCount;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }
    }
	/**
	 * Running counters for one function code; funCode and funName are assigned once by
	 * addOneResult when the entry is first created, and details hold the per-run records appended
	 * by addDetailContent.
	 */
	public class ItemResultDetail {
		// 记录每一个功能点失败、成功的数量
		private String funName;
		private String funCode;
		private int errorCount;
		private int warnCount;
		private int successCount;
		private long totalTime;
		//记录每个数据项的明细结果，无论是成功还是失败
		private List<DetailContent> details = new ArrayList<>();

		public String getFunName() {
			return funName;
		}

		public String getFunCode() {
			return funCode;
		}

		public void addDetailContent(DetailContent detailContent) {
		   details.add(detailContent);
		}

        public List<DetailContent> getDetails() {
            return details;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }
    }

    public HashMap<String, String> getProblematicTasks() {
        return problematicTasks;
    }

    public void setProblematicTasks(HashMap<String, String> problematicTasks) {
        this.problematicTasks = problematicTasks;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    /**
     * Values are compared as seconds against each run's duration; a missing entry or the text "0"
     * turns the check off for that function.
     */
    public void setThresholdMap(HashMap<String, String> thresholdMap) {
        this.thresholdMap = thresholdMap;
    }

    /**
     * 添加数据项的明细
     *
     * @param funCode
     * @param arecord
     * @param type
     */
    public void addDetailContent(String funCode, BEN_RECORD arecord, ResultType type) {
        // Records are only kept for function codes already registered by addOneResult, so calling
        // this first for an unseen code silently drops the record.
        ItemResultDetail detail = itemDetail.get(funCode);
        if (detail != null) {
            List<DetailContent> details = detail.getDetails();
            DetailContent content = new DetailContent();
            content.setItemName(arecord.getC_Item_Name());
            // Only the part before the first form-feed character is kept as the item code.
            content.setItemCode(arecord.getC_Item_Code().split("\f")[0]);
            // Requires timestamps of at least 23 characters: the first 19 characters, a colon, and
            // characters 20 to 22 are joined, turning a "yyyy-MM-dd HH:mm:ss.SSS"-shaped value
            // into the "yyyy-MM-dd HH:mm:ss:SSS" pattern that the duration parsing later expects.
            content.setStartTime(arecord.getC_Start_Time().substring(0, 19) + ":" + arecord.getC_Start_Time().substring(20, 23));
            content.setEndTime(arecord.getC_End_Time().substring(0, 19) + ":" + arecord.getC_End_Time().substring(20, 23));
            content.setPortCode(arecord.getC_Port_Code());
            content.setContent(content.getContent().replaceAll("</html>", ""));
            content.setTrade(DateUtil.dateToString(arecord.getD_Trade(), "yyyy-MM-dd"));
            content.setType(type);
            content.setContent(arecord.getC_Mes_Text());
            details.add(content);
        }
	}

    /**
     * itemCode：项目代码
     *
     * itemName：功能点名称
     * @param type
     * @param time
     */
    public void addOneChildResult(String itemCode, String itemName, ResultType type, long time) {
        ItemChildResultDetail child = null;
        // Lookup is by name, so the code passed on a later call for an existing name is ignored
        // and only the first code is stored.
        if (itemChildDetail.containsKey(itemName)) {
            child = itemChildDetail.get(itemName);
        } else {
            child = new ItemChildResultDetail();
            child.setItemChildCode(itemCode);
            child.setItemChildName(itemName);

            itemChildDetail.put(itemName, child);
        }
        // Time accumulates for every call whatever the result type, so totalTime is the sum of all
        // reported durations in milliseconds.
        child.totalTime+=time;
        switch (type) {
            case Fail:
                child.errorCount += 1;
                break;
            case Warn:
                child.warnCount += 1;
                break;
            case Success:
                child.successCount += 1;
                break;
        }
    }

    /**
     * 添加每个功能点的数据项结果
     *
     * @param funCode
     * @param funName
     * @param type
     */
	public void addOneResult(String funCode, String funName, ResultType type, long time) {
        ItemResultDetail detail = null;
        // Unlike the child map this one is keyed by code and is a LinkedHashMap, so report rows
        // appear in the order each function code was first reported.
        if (itemDetail.containsKey(funCode)) {
            detail = itemDetail.get(funCode);
        } else {
            detail = new ItemResultDetail();
            detail.funCode = funCode;
            detail.funName = funName;

            itemDetail.put(funCode, detail);
        }
        // Every call adds exactly one to one of the three counters, so an entry that exists always
        // has a total count of at least one.
        detail.totalTime+=time;
        switch (type) {
            case Fail:
                detail.errorCount += 1;
                break;
            case Warn:
                detail.warnCount += 1;
                break;
            case Success:
                detail.successCount += 1;
                break;
        }
    }

    /**
     * 创建邮件内容
     *
     * @return
     */
    public String createSummaryContent() {
        String[] excelDetailsColumns = new String[]{"测试项目", "功能点", "功能点代码", "执行开始时间", "结束时间", "执行时长（秒）","潜在性能提醒", "组合代码", "业务日期", "执行状态","详细日志"};
        String emailAttachPath = new FileStorePathUtil("EmailAttach").getEmailAttachPath();
        // The streaming workbook keeps rows in temporary files until dispose is called, which is
        // done either in zipData after writing or in the catch block below.
        SXSSFWorkbook workbook = new SXSSFWorkbook();
        Sheet sheet = workbook.createSheet("详细数据");
        // Single row cursor for the whole sheet: row 0 is the header, then each function row is
        // followed directly by its detail rows.
        int count = 0;
        Row row = sheet.createRow(count++);
        // Freezes the first row so the header stays visible while scrolling.
        sheet.createFreezePane(0, 1);
        //创建表头样式
        Font font = workbook.createFont();
        font.setFontHeightInPoints((short) 13);//设置字体大小
        font.setBoldweight(Font.BOLDWEIGHT_BOLD);//粗体
        CellStyle style = workbook.createCellStyle();
        style.setFont(font);
        for (int j = 0; j < excelDetailsColumns.length; j++) {
            Cell cell = row.createCell(j);
            cell.setCellStyle(style);
            cell.setCellValue(excelDetailsColumns[j]);
        }

        //设置单元格宽度
        sheet.setColumnWidth(0, 4096);
        sheet.setColumnWidth(1, 5120);
        sheet.setColumnWidth(2, 5120);
        sheet.setColumnWidth(3, 6400);
        sheet.setColumnWidth(4, 6400);
        sheet.setColumnWidth(5, 4352);
        sheet.setColumnWidth(6, 4352);
        sheet.setColumnWidth(7, 3072);
        sheet.setColumnWidth(8, 3072);
        sheet.setColumnWidth(9, 2560);
        // Widths are in 1/256ths of a character, so 4096 is about 16 characters and the log column
        // at 12800 is about 50.
        sheet.setColumnWidth(10, 6400*2);

        // The overview table gets one row per function plus problem rows; the detail table built
        // below repeats each function row followed by its child rows.
        StringBuffer builderOverview = new StringBuffer(tableBegin("测试结果总览表"));
        BufferedWriter buffDetailWriter = null;
        FileOutputStream fileOut =null;
        try {
            // The folder is named from the attachment path, executeId and a fixed suffix; the
            // HTML, xlsx and text files all go inside it.
            File destFileDir = new File(emailAttachPath + executeId +"测试报告");
            if(!destFileDir.exists()){
                destFileDir.mkdirs();
            }
            String detailFile = emailAttachPath+ executeId +"测试报告"+File.separator+"详细数据文本.txt";
            fileOut = new FileOutputStream(detailFile);
            // The text report is UTF-8 with '$' between columns and CRLF line ends; its first line
            // is the header from txtFillInHeader.
            buffDetailWriter = new BufferedWriter(new OutputStreamWriter(fileOut, "UTF-8"));
            buffDetailWriter.write(txtFillInHeader(excelDetailsColumns));
            StringBuffer builderDetail = new StringBuffer(tableBegin("测试结果明细表"));

            //统计TaskItem的颜色变化的计数
            int colorCountOverview = 0;
            //统计TaskChildItem颜色变化的计数
            int colorCountDetail = 0;

            // For each function, the code writes one overview row and one detail-table row, then a
            // sheet row and text line, then one sheet row and text line per detail record, and
            // finally one detail-table row per distinct item.
            for (ItemResultDetail detail : itemDetail.values()) {
                // 统计每个TaskItem的耗时，以便记录每个TaskItem的执行情况
				int totalCount = detail.successCount + detail.errorCount + detail.warnCount;
				// Summed milliseconds are split into seconds and a zero-padded millisecond part,
				// e.g. 12045 becomes "12" and "45", padded to "045", giving "12.045".
				String detailSec =  (detail.totalTime/1000) + "";
				String detailMilli = (detail.totalTime%1000) + "";
				if(detailMilli.length() == 2){
					detailMilli = "0" + detailMilli;
				}else if(detailMilli.length() == 1){
					detailMilli = "00" + detailMilli;
				}
				String latestStartTime = null;
				String lastEndTime = null;
				String taskTime = null;
				if(detail.getDetails() !=null && detail.getDetails().size()>0) {
				for(int i = 0;i < detail.getDetails().size(); i++){
					DetailContent content = detail.getDetails().get(i);
					// Despite the variable name, this keeps the earliest start; plain string
					// comparison works because every timestamp has the same fixed-width layout.
					if(latestStartTime != null){
						latestStartTime = latestStartTime.compareTo(content.getStartTime())<0?latestStartTime:content.getStartTime();
					}else{
						latestStartTime = content.getStartTime();
					}
					// Keeps the latest end time across all detail records of this function.
					if(lastEndTime != null){
						lastEndTime = lastEndTime.compareTo(content.getEndTime())>0?lastEndTime:content.getEndTime();
					}else{
						lastEndTime = content.getEndTime();
					}
				}
           	  }
                // The shown duration is the wall-clock span from earliest start to latest end when
                // details exist and parse, otherwise it falls back to the summed time;
                // getSpendTime returns null on a parse error, which also triggers the fallback.
                if(lastEndTime!=null && latestStartTime!=null) {
						taskTime = getSpendTime(lastEndTime, latestStartTime);
				}
				// Success rate is truncated, not rounded: 2 successes out of 3 gives 66.66 and is
				// shown as 66%.
				builderOverview.append(addSummaryRow(detail.funName, "", totalCount + "", detail.successCount + "", detail.errorCount + "", detail.warnCount + "", (int) (((float) detail.successCount / totalCount) * 100) + "%", taskTime!=null? taskTime:detailSec + "." + detailMilli, colorCountOverview,false));
                builderDetail.append(addSummaryRow(detail.funName, "", totalCount + "", detail.successCount + "", detail.errorCount + "", detail.warnCount + "", (int) (((float) detail.successCount / totalCount) * 100) + "%", taskTime!=null? taskTime:detailSec + "." + detailMilli, colorCountDetail,false));
                // Each table keeps its own stripe counter because the detail table also gets child
                // rows between function rows.
                colorCountOverview++;
                colorCountDetail++;

                //输出TaskItem行到excel
                Row rowDetail = sheet.createRow(count++);
                // The function row holds only the name in column 0; its detail rows start at
                // column 1.
                Cell cellDetail = rowDetail.createCell(0);
                cellDetail.setCellValue(detail.funName);
                buffDetailWriter.write(detail.funName);
                buffDetailWriter.write("\r\n");

                // itemMap records, per "name|code" key, whether any run exceeded the threshold;
                // itemMapTime holds that key's earliest start and latest end joined by a comma.
                if(detail.getDetails() !=null && detail.getDetails().size()>0) {
                    // 记录ItemChild Map，用作比较
                    HashMap<String,String> itemMap = new HashMap<>();
                    HashMap<String,String> itemMapTime = new HashMap<>();
                    for(int i = 0;i < detail.getDetails().size(); i++){
                        DetailContent content = detail.getDetails().get(i);

                        // Set only when this run's duration exceeds the threshold in the column 6
                        // check.
                        boolean hasPerformanceProblem = false;
                        Row rowDetailContent = sheet.createRow(count++);
                        //功能点
                        Cell cellDetailContent = rowDetailContent.createCell(1);
                        // For this function code the item code is shown in place of the item name,
                        // here and in the child rows of the HTML detail table.
                        if(detail.getFunCode().equalsIgnoreCase("dataImportImpl")){
                            cellDetailContent.setCellValue(content.getItemCode());
                            buffDetailWriter.write("$" + content.getItemCode());
                        }else {
                            cellDetailContent.setCellValue(content.getItemName());
                            buffDetailWriter.write("$" + content.getItemName());
                        }

                        // Parses the colon-separated millisecond layout built in addDetailContent.
                        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                        //功能点代码
                        cellDetailContent = rowDetailContent.createCell(2);
                        cellDetailContent.setCellValue(content.getItemCode());
                        buffDetailWriter.write("$" + content.getItemCode());
                        //执行开始时间
                        cellDetailContent = rowDetailContent.createCell(3);
                        cellDetailContent.setCellValue(content.getStartTime());
                        buffDetailWriter.write("$" + content.getStartTime());

                        cellDetailContent = rowDetailContent.createCell(4);
                        cellDetailContent.setCellValue(content.getEndTime());
                        buffDetailWriter.write("$" + content.getEndTime());
                        //执行时长
                        String threshold = thresholdMap.get(detail.funCode);
                        String totalTime = "";
                        // One red-fill style serves both the duration cell and the warning cell of
                        // this row.
                        CellStyle cellStyle = workbook.createCellStyle();
                        cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
                        cellStyle.setFillForegroundColor(IndexedColors.RED.index);

                        try {
                            cellDetailContent = rowDetailContent.createCell(5);
                            // Duration is end minus start in milliseconds, parsed from the stored
                            // strings.
                            long gap = sf.parse(content.getEndTime()).getTime()
                                    - sf.parse(content.getStartTime()).getTime();
                            // A negative gap has one day (86,400,000 ms) added, e.g. -1,000
                            // becomes 85,399,000 and is shown as 85399.000.
                            if(gap<0){
                                gap = gap+24*60*60*1000;
                            }
                            String gapSec = (gap/1000)+"";
                            String gapMilli = (gap%1000)+"";
                            if(gapMilli.length() == 2){
                                gapMilli = "0" + gapMilli;
                            }else if(gapMilli.length() == 1){
                                gapMilli = "00" + gapMilli;
                            }
                            totalTime = gapSec + "." + gapMilli;
                            // With threshold "5", a run of 5.200 seconds is over the limit and its
                            // duration cell is filled red; exactly 5.000 is not.
                            if (threshold != null && !threshold.equalsIgnoreCase("0")) {
                                if (Double.parseDouble(totalTime) > Double.parseDouble(threshold)) {
                                    cellDetailContent.setCellStyle(cellStyle);
                                }
                            }
                            // Written as a number so the spreadsheet can sort and total the
                            // column.
                            cellDetailContent.setCellValue(Double.parseDouble(gapSec + "." + gapMilli));
                            buffDetailWriter.write("$" + gapSec + "." + gapMilli);

                        } catch (Exception e) {
                            // On a parse error totalTime stays empty, which keeps the warning
                            // column below blank for this row.
                            logger.error("时间解析失败！" + e.getMessage(),e);
                        }

                        //存在潜在性能问题
                        cellDetailContent = rowDetailContent.createCell(6);
                        // The warning column is filled only when a threshold is active and a
                        // duration was computed; every other branch writes an empty field so the
                        // text columns stay aligned.
                        if (threshold != null && !threshold.equalsIgnoreCase("0") && !totalTime.isEmpty()) {
                            if (Double.parseDouble(totalTime) > Double.parseDouble(threshold)) {
                                cellDetailContent.setCellValue("存在潜在性能问题");
                                buffDetailWriter.write("$" + "存在潜在性能问题");
                                hasPerformanceProblem = true;
                                cellDetailContent.setCellStyle(cellStyle);
                            }else{
                                cellDetailContent.setCellValue("");
                                buffDetailWriter.write("$" );
                            }
                        }else{
                            cellDetailContent.setCellValue("");
                            buffDetailWriter.write("$" );
                        }
                        //组合代码
                        cellDetailContent = rowDetailContent.createCell(7);
                        cellDetailContent.setCellValue(content.getPortCode());
                        buffDetailWriter.write("$" + content.getPortCode());
                        //业务日期
                        cellDetailContent = rowDetailContent.createCell(8);
                        cellDetailContent.setCellValue(content.getTrade());
                        buffDetailWriter.write("$" + content.getTrade());
                        //执行状态
                        cellDetailContent = rowDetailContent.createCell(9);
                        cellDetailContent.setCellValue(content.getType().toString());
                        buffDetailWriter.write("$" + content.getType().toString());
                        //详细日志
                        cellDetailContent = rowDetailContent.createCell(10);
                        cellDetailContent.setCellValue(content.getContent());
                        buffDetailWriter.write("$" + content.getContent()+"\r\n");
                        // The first record for a key stores its start/end pair; later records with
                        // the same key widen the pair to the earliest start and latest end.
                        if (!itemMap.keySet().contains(content.getItemName() + "|" + content.getItemCode())) {
                            itemMap.put(content.getItemName() + "|" + content.getItemCode(), "false");
                            itemMapTime.put(content.getItemName() + "|" + content.getItemCode(),content.getStartTime()+","+content.getEndTime());
                        } else {
                            // The stored value is split at its comma, e.g. "A,B" gives start A and
                            // end B, each compared as a fixed-width string.
                            String time = itemMapTime.get(content.getItemName() + "|" + content.getItemCode());
                            String sTime = time.substring(0,time.indexOf(","));
                            String eTime = time.substring(time.indexOf(",")+1);
                            sTime = sTime.compareTo(content.getStartTime())<0?sTime:content.getStartTime();
                            eTime = eTime.compareTo(content.getEndTime())>0?eTime:content.getEndTime();
                            String newTime = sTime+","+eTime;
                            itemMapTime.put(content.getItemName() + "|" + content.getItemCode(),newTime);
                        }
                        // Once any run of an item is over its threshold the flag stays "true";
                        // later runs that are within the limit do not reset it.
                        if (hasPerformanceProblem) {
                            itemMap.put(content.getItemName() + "|" + content.getItemCode(), "true");
                        }
                    }
                    //输出层级到明细表
                    for(Map.Entry<String, String> entry : itemMap.entrySet()){
						   // The key is split on the pipe: index 0 is the item name used to find
						   // the child counters, and index 1 is the item code.
						   ItemChildResultDetail childDetail = itemChildDetail.get(entry.getKey().split("\\|")[0]);
						   int childTotalCount = childDetail.successCount + childDetail.errorCount + childDetail.warnCount;
						   String detailChildSec =  (childDetail.totalTime/1000) + "";
						   String detailChildMilli = (childDetail.totalTime%1000) + "";
                           // Seconds text is built from the child's summed time unless it equals
                           // -1, which leaves it blank.
                           if (childDetail.totalTime ==-1) {
                               detailChildSec = "";
                           }else{
                               if (detailChildMilli.length() == 2) {
                                   detailChildMilli = "0" + detailChildMilli;
                               } else if (detailChildMilli.length() == 1) {
                                   detailChildMilli = "00" + detailChildMilli;
                               }

                               detailChildSec = detailChildSec + "." + detailChildMilli;
                           }
						   // When the key has a recorded time window, the duration shown is that
						   // window's span from getSpendTime rather than the summed time.
						   if(itemMapTime.containsKey(entry.getKey())){
							   	   String time = itemMapTime.get(entry.getKey());
							   	   String sTime = time.substring(0,time.indexOf(","));
                                   String eTime = time.substring(time.indexOf(",")+1);
                                   detailChildSec = getSpendTime(eTime,sTime);
						   }
						   // The boolean flag from itemMap marks the duration cell with the
						   // attention class when a run went over its threshold.
						   if(detail.getFunCode().equalsIgnoreCase("dataImportImpl")) {
                               builderDetail.append(addSummaryRow("",entry.getKey().split("\\|")[1], childTotalCount + "", childDetail.successCount + "", childDetail.errorCount + "", childDetail.warnCount + "", (int) (((float) childDetail.successCount / childTotalCount) * 100) + "%", detailChildSec, colorCountDetail,Boolean.parseBoolean( entry.getValue())));
                           }else{
                               builderDetail.append(addSummaryRow("",entry.getKey().split("\\|")[0], childTotalCount + "", childDetail.successCount + "", childDetail.errorCount + "", childDetail.warnCount + "", (int) (((float) childDetail.successCount / childTotalCount) * 100) + "%", detailChildSec, colorCountDetail,Boolean.parseBoolean( entry.getValue())));
                           }
						   // Child rows advance the same counter, so stripes alternate across
						   // function and child rows together.
						   colorCountDetail++;
                    }
                  }
                }

            // Problem tasks are appended to the overview table only, after all function rows.
            if (!problematicTasks.isEmpty()) {
                IFunDataService funService = HttpServiceFactory.getInstance().createService(IFunDataService.class);
                Iterator<Map.Entry<String, String>> it = problematicTasks.entrySet().iterator();
                // Starts at the number of function rows, continuing the overview stripe pattern.
                int colorRowCount = itemDetail.size();
                while(it.hasNext()){
                    Map.Entry<String, String> entry = it.next();
                    String funCode = entry.getKey();
                    String warnMsg = entry.getValue();
                    String funName = funCode;
                    try {
                        // The name is taken from the function record when one exists, otherwise
                        // from the task item with that code.
                        SysFun sysFunPojo = (SysFun) funService.getDataByCode(funCode);
                        if(sysFunPojo==null){
                            ITaskItemService taskItemService = YssServiceFactory.getInstance().createService(ITaskItemService.class);
                            TaskItem taskItem = taskItemService.getTaskItem(funCode);
                            funName = taskItem.getName();
                        }else{
                            funName = sysFunPojo.getC_FUN_NAME();
                        }
                    }catch(Exception e){
                        // If either lookup throws, the row falls back to showing the function code
                        // as its name.
                        logger.error(funCode+":根据任务Code查询任务对应的菜单名称出错",e);
                    }
                    builderOverview.append(addProblemRow(funName,warnMsg,colorRowCount));
                    colorRowCount++;
                }
            }
            // The page is the head and style, the overview table, a break, the detail table and
            // the closing tags, in that order.
            StringBuffer builder = new StringBuffer(tableCSS());
            builder.append(builderOverview.toString()).append(tableEnd());
            builder.append("</br>");
            builder.append(builderDetail.toString()).append(tableEnd());
            builder.append(htmlEnd());
            // Flushes the text file before zipData compresses the folder, so the file on disk
            // holds all rows when it is packed.
            buffDetailWriter.flush();
            // Writes the HTML and workbook, compresses the folder and deletes it; the returned
            // HTML is also the caller's copy of the content.
            zipData(workbook, builder, null, emailAttachPath);
            return builder.toString();
        }catch (Exception e){
            // Any failure while building the report disposes the workbook and yields an empty
            // string instead of the HTML.
            logger.error("拼装邮件内容出错，原因是：",e);
            workbook.dispose();
            return "";
        }finally {
           // Closing the buffered writer also closes the wrapped file stream.
           IOUtils.closeQuietly(buffDetailWriter);
        }
    }

    private String writeToFile(BufferedWriter buff, String text) throws IOException {
		for(int i = 0; i < 1000000; i++){
            buff.write(text);
		}
		buff.close();
		return "";
    }
	/**
	 * 时间格式为时间字符串 yyyy-MM-dd HH:mm:ss:SSS
	 * @param endDate
	 *            结束时间
	 * @param startDate
	 *            开始时间
	 * @return 两个时间之间耗时的秒数
	 */
	private String getSpendTime(String endDate, String startDate) {
        // Starts at zero but is replaced by the computed quotient or the method returns null, so
        // the zero is never returned.
        BigDecimal result = new BigDecimal("0");
        try {
            final SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            // Both values must match "yyyy-MM-dd HH:mm:ss:SSS", the layout produced in
            // addDetailContent.
            long time1 = sf1.parse(startDate).getTime();
            final SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            long time2 = sf2.parse(endDate).getTime();
            // Dividing by 1000 always terminates, so this exact division cannot throw; e.g. a 1500
            // ms gap gives "1.5". Unlike the per-run duration cell, a negative gap is returned as
            // is.
            BigDecimal b = new BigDecimal(String.valueOf(time2 - time1));
            result = b
                    .divide(new BigDecimal(String.valueOf(1000)));
        } catch (Exception e) {
            // Callers treat the null as "no span available".
            logger.error("任务日期转换错误");
            return null;
        }
        return result.toPlainString();
    }

    /**
     * Writes the HTML and xlsx files into the execution folder, then compresses the folder and
     * deletes it.
     */
    private void zipData(SXSSFWorkbook workbook, StringBuffer builder, StringBuffer txtBuffer, String emailAttachPath) {
        File zipFile = new File(emailAttachPath + executeId + "测试报告");
        // mkdir returns false without error when the folder already exists, as it does after
        // createSummaryContent.
        zipFile.mkdir();
        ByteArrayInputStream bis = null;
        FileOutputStream stream = null;
        try {
            // 写html
            stream = new FileOutputStream(emailAttachPath + executeId + "测试报告" + File.separator + "汇总数据.html");
            // The HTML is encoded as UTF-8 to match the charset meta tag in tableCSS.
            bis = new ByteArrayInputStream(builder.toString().getBytes("utf-8"));
            IOUtils.copy(bis, stream);
		} catch (IOException e) {
            logger.error("关闭流失败！" + e.getMessage(), e);
        }finally{
            IOUtils.closeQuietly(bis);
            IOUtils.closeQuietly(stream);
        }
        OutputStream streamXlsx = null;
        try {
            //写excel
            streamXlsx = new FileOutputStream(emailAttachPath + executeId + "测试报告" + File.separator + "详细数据.xlsx");
            // Writing the streaming workbook merges its temporary row files into the final xlsx.
            workbook.write(streamXlsx);
        } catch (Exception e) {
            logger.error("写入xlsx文件失败！" + e.getMessage(), e);
        } finally {
            try {
                streamXlsx.close();
                if(workbook!=null){
                    // dispose deletes the workbook's temporary files.
                    workbook.dispose();
                }
            } catch (IOException e) {
                logger.error("关闭流失败！" + e.getMessage(), e);
            }
        }
        try {
            // Compression failures are only logged; the folder is deleted on the next line whether
            // or not compression succeeded.
            AutoTestTools.compressFolder(emailAttachPath + executeId + "测试报告");
        } catch (Exception e) {
            logger.error("文件压缩失败！" + e.getMessage(), e);
        }
        AutoTestTools.deleteDir(zipFile);
    }

    /**
     * Joins the column names with '$' and ends with CRLF, e.g. {"a","b"} gives "a$b\r\n"; an empty
     * array makes deleteCharAt(-1) throw, so at least one name is required.
     */
    private String txtFillInHeader(String[] header){
        StringBuffer result = new StringBuffer();
        for(String head : header){
            result.append(head).append("$");
        }
        result.deleteCharAt(result.length() - 1);
        return result.append("\r\n").toString();
    }

	/**
	 * Returns the page head, the style block and an opening centered div; htmlEnd closes the div,
	 * body and html.
	 */
	public String tableCSS() {
        StringBuffer result = new StringBuffer();
        result.append("<!DOCTYPE html><html><head>");
        result.append("<meta charset=\"utf-8\">");
        result.append("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"></head>");
        result.append("<style type=\"text/css\">");
        result.append("<body>");
        result.append("table caption,table.info_table,table.result,table.passed,table.failed {margin-bottom:10px;border:1px solid #000099;border-collapse:collapse;empty-cells:show;}");
        result.append("table.info_table td,table.info_table th,table.result td,table.result th,table.passed td,table.passed th,table.failed td,table.failed th {");
        result.append("border:1px solid #000099;padding:.25em .5em .25em .5em}");
        result.append("table.result th {vertical-align:bottom}");
        result.append("tr.param th {padding-left:1em;padding-right:1em}");
        result.append("tr.param td {padding-left:.5em;padding-right:2em}");
        result.append("td.numi,th.numi,td.numi_attn {text-align:right}");
        result.append("tr.total td {font-weight:bold}");
        result.append("table caption {text-align:center;font-weight:bold;}");
        result.append("table.passed tr.stripe td,table tr.passedodd td {background-color: #00AA00;}");
        result.append("table.passed td,table tr.passedeven td {background-color: #33FF33;}");
        result.append("table.passed tr.stripe td,table tr.skippedodd td {background-color: #cccccc;}");
        result.append("table.passed td,table tr.skippedodd td {background-color: #dddddd;}");
        result.append("table.failed tr.stripe td,table tr.failedodd td,table.result td.numi_attn {background-color: #FF3333;}");
        result.append("table.failed td,table tr.failedeven td,table.result tr.stripe td.numi_attn {background-color: #DD0000;}");
        result.append("tr.stripe td,tr.stripe th {background-color: #E6EBF9;}");
        result.append("p.totop {font-size:85%;text-align:center;border-bottom:2px black solid}");
        result.append("div.shootout {padding:2em;border:3px #4854A8 solid}</style>");
        result.append("<div id='top' align='center'>");
        return result.toString();
    }

    private String htmlEnd() {
        return "</div></body></html>";
    }

    /**
     * Opens a 90%-wide table with the 8-column header shared by the overview and detail tables;
     * tableEnd closes it.
     */
    private String tableBegin(String title) {
        StringBuffer result = new StringBuffer();
        result.append("<p style='font-weight: bold;'>").append(title).append("</p>");
        result.append("<table cellspacing=\"0\" cellpadding=\"0\" class=\"result\" width='90%' align='center'>");
        result.append("<tr align='center'><th>测试项目</th><th class='numi'>功能点</th><th class='numi'>执行总数</th><th class='numi'>成功</th>");
        result.append("<th class='numi'>失败</th><th class='numi'>警告</th><th class='numi'>成功率</th><th class='numi'>执行时长（秒）</th></tr>");
        return result.toString();
    }

    private String tableEnd() {
        return "</table>";
	}

    /**
     * A problem row has the name in the first cell and the message spanning the other seven
     * columns; even counters give a plain row and odd ones a striped row.
     */
    private String addProblemRow(String funName,String warnMsg, int colorCount){
        StringBuffer result = new StringBuffer();
        if (colorCount % 2 == 0) {
            result.append("<tr>");
        } else {
            result.append("<tr class=\"stripe\">");
        }

        result.append("\t\t<td  style=\"text-align:left;padding-right:2em\">").append(funName);
        result.append("</td>").append("<td class=\"numi\" colspan=\"7\">").append(warnMsg).append("</td>");
        result.append("</tr>");
        return result.toString();
    }

	/**
	 * The third argument (named totalTime) fills the execution-count column and remark fills the
	 * duration column; failed must be an integer string because it is parsed to choose the cell
	 * class.
	 */
	private String addSummaryRow(String funName, String itemsName, String totalTime, String success, String failed, String warn, String successRate, String remark,
			int colorCount,boolean hasProblem) {
		StringBuffer result = new StringBuffer();

		if (colorCount % 2 == 0) {
			result.append("<tr>");
		} else {
			result.append("<tr class=\"stripe\">");
		}
		result.append("\t\t<td  style=\"text-align:left;padding-right:2em\">").append(funName);
		result.append("</td>").append("<td class=\"numi\">").append(itemsName).append("</td>").append("<td class=\"numi\">").append(totalTime).append("</td>")
				.append("<td class=\"numi\">").append(success).append("</td>");
		// Any failure count above zero uses the attention class, which the style block colours
		// red.
		if (Integer.parseInt(failed) > 0) {
			result.append("<td class=\"numi_attn\">").append(failed).append("</td>");
		} else {
			result.append("<td class=\"numi\">").append(failed).append("</td>");
		}
		result.append("\t\t<td class=\"numi\">").append(warn).append("</td>");
		result.append("\t\t<td class=\"numi\">").append(successRate).append("</td>");
        if(hasProblem ){
            result.append("\t\t<td class=\"numi_attn\">").append(remark).append("</td>");
        }else{
            result.append("\t\t<td class=\"numi\">").append(remark).append("</td>");
        }
		result.append("</tr>");
		return result.toString();
	}

    /**
     * toString gives the Chinese label shown in the status column of the sheet and text file; any
     * value not named Success or Warn maps to the failure label.
     */
    public enum ResultType {
        Success("Success"), Warn("Warn"), Fail("Fail");

        private String value;

        ResultType(String val) {
            this.value = val;
        }

        @Override
        public String toString() {
            if (value.toString().equalsIgnoreCase("Success")) {
                return "成功";
			} else if (value.toString().equalsIgnoreCase("Warn")) {
                return "警告";
			} else {
                return "失败";
            }
        }
    }
}
