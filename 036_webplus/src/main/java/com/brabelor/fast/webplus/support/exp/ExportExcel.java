/*
 * Builds an Excel workbook from a JSON description of column headers and from query results, and
 * returns it as bytes with a file name and a save path. export() runs a fixed order of steps.
 * getTitle parses the header levels from the parameter map and names the single sheet, and
 * getContent pages through the service to gather the rows. A workbook is then created, buildTitle
 * writes and merges the header rows, and buileContent writes one row per record beneath them. The
 * fields titles, colModelMap, contentMap, sheetMap and workbook carry state from step to step, and
 * content cell styles are cached per type and format in cellStyleMap.
 */
package com.brabelor.fast.webplus.support.exp;

import com.brabelor.fast.webplus.support.modle.ColModel;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.util.ExcelUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.ReflectionUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.FileUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * @ClassName: ExportExcel
 * @Description: 操作excel常用工具类
 */
public class ExportExcel extends BaseExport {
    /**
     * Relative directory handed to FileStorePathUtil; export() writes its temporary workbook file
     * under the resolved deploy path and deletes it before returning.
     */
    public static final String EXP_FILE_PATH = "/yssdataintegration/export/expfile/";

    /**
     * 工作簿对象
     */
    private Workbook workbook = null;

    /**
     * 所有的sheet集合
     */
    private Map<String, Sheet> sheetMap = null;

    /**
     * 所有sheet名称的集合
     */
    private List<String> titles = null;

    /**
     * 所有列标题的集合，key值为sheet名称<br>
     * value值的key为列标题的层级数（"0"为最底层），value为该层的列标题
     */
    private Map<String, Map<String, List<ColModel>>> colModelMap = null;

    /**
     * 所有的内容数据，key值为sheet即多行标题相对的sheet，value值为该sheet下的所有数据
     */
    private Map<String, List<Object>> contentMap = null;

    /**
     * 单个表格时默认sheet名称
     */
    private String DEFAULT_SHEET_NAME = "Sheet1";

    /**
     * 所生成的内容行样式集合
     */
    private Map<CellStyleInfo, CellStyle> cellStyleMap = new HashMap<CellStyleInfo, CellStyle>();

    /**
     * 内容行单元格数据类型为普通
     */
    private final String NORMAL = "normal";
    /**
     * 内容行单元格数据类型为日期
     */
    private final String DATE = "date";

    /**
     * 构造方法
     *
     * @param map
     */
    public ExportExcel(ExportSetting exportSetting, IBaseService service, Map<String, Object> map) {
        super(exportSetting, service, map);
        // The workbook and the header and sheet structures stay null until export() builds them,
        // so buildTitle and buileContent cannot run on their own.
        this.workbook = null;
        this.sheetMap = null;
        this.titles = null;
        this.colModelMap = null;
    }

    /**
     * 导出excel方法
     *
     */
    @Override
    public WebplusFileTrans export() throws Exception {
        //标题
        this.getTitle();
        //内容
        this.getContent();

        // getTitle must run before getContent, because getContent keys its rows by the sheet name
        // that getTitle adds to titles; the workbook must exist before buildTitle creates sheets
        // and styles, and buildTitle must fill sheetMap before buileContent looks the sheets up.
        this.workbook = ExcelUtil.cteateWorkbook();
        this.buildTitle();
        this.buileContent();
        //文件名称
        String fileName = setting.getFileName();

        // When a date format is set, the current time in that format is appended to the raw name
        // before checkFileName adds any extension, e.g. "trades" with "yyyyMMdd" becomes "trades",
        // then eight digits, then ".xlsx"; a null name is treated as empty.
        String fileNameDateFormat = setting.getFileNameDateFormat();
        if (!AssertUtil.isEmpty(fileNameDateFormat)) {
            fileName = new StringBuilder(fileName == null ? "" : fileName).append(YssFun.formatDate(new Date(), fileNameDateFormat)).toString();
        }

        fileName = this.checkFileName(fileName);


        FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(EXP_FILE_PATH);
        String fullFilePath = fileStorePathUtil.getDeployPath(true);
        // The random UUID prefix keeps two exports with the same file name from writing the same
        // temporary file at once.
        String path = fullFilePath + UUID.randomUUID().toString() + "_" + fileName;

        // 屏蔽路径注入漏洞
        path = PreventInjectionUtility.pathManipulation(path);
        FileOutputStream out = new FileOutputStream(path);
        this.workbook.write(out);// 写入excel文件
        out.flush();
        out.close();

        WebplusFileTrans file = new WebplusFileTrans();
        file.setC_FileName(fileName);
        // 屏蔽路径注入漏洞
        path = PreventInjectionUtility.pathManipulation(path);
        // The bytes are read back from the temporary file, which is deleted just before returning,
        // so the result carries the workbook content itself.
        file.setB_FileBytes(FileUtil.readFileToBytes(new File(path)));

        // The save path is only recorded on the returned object: the export route plus a
        // separator, plus the current time in folderDateFormat when that is set; nothing is
        // written there by this method.
        String savePath = setting.getExportRoute() + File.separator;

        String folderDateFormat = setting.getFolderDateFormat();
        if (!AssertUtil.isEmpty(folderDateFormat)) {
            savePath += (YssFun.formatDate(new Date(), folderDateFormat));
        }
        file.setSavePath(savePath);

        FileUtil.deleteFile(path);
        return file;
    }

    /**
     * 校验文件名称
     *
     * @param fileName
     * @return
     */
    private String checkFileName(String fileName) {

        // Removes whitespace and the characters \ / : * ? " < > | rather than replacing them, then
        // appends ".xlsx" unless the name already ends in ".xls" or ".xlsx"; e.g. "my report?.txt"
        // becomes "myreport.txt.xlsx", and a null or empty name gives "export.xlsx".
        if (!AssertUtil.isEmpty(fileName)) {
            Pattern pattern = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");//通配符
            Matcher matcher = pattern.matcher(fileName);
            fileName = matcher.replaceAll("");

            if (!fileName.endsWith(".xls") && !fileName.endsWith(".xlsx")) {
                fileName = new StringBuilder(fileName).append(".xlsx").toString();
            }
        } else {
            fileName = "export.xlsx";
        }
        return fileName;
    }

    /**
     * 创建内容
     *
     * @return
     */
    protected void buileContent() throws Exception {
        for (Map.Entry<String, List<Object>> entry : this.contentMap.entrySet()) {

            List<Object> content = entry.getValue();
            Sheet sheet = this.sheetMap.get(entry.getKey());
            Map<String, List<ColModel>> map = this.colModelMap.get(entry.getKey());
            // Columns follow the bottom header level "0": column j takes the map entry or property
            // named by the j-th bottom ColModel.
            List<ColModel> list = map.get("0");
            // Data starts at the number of header levels, directly below the bottom header row
            // that buildTitle placed at that number minus one; e.g. two header levels put the
            // first record on row 2.
            int startRow = map.size();
            // 在sheet里创建一行
            for (int i = 0; i < content.size(); i++) {
                Object object = content.get(i);
                Row row = sheet.createRow(i + startRow);

                // 创建每一列
                for (int j = 0; j < list.size(); j++) {
                    Cell cell = ExcelUtil.getCell(row, j);
                    Object value = null;
                    // Map records are read by key and any other record through ReflectionUtil by
                    // property name; a missing key yields null, which reaches the last branch and
                    // leaves the cell styled but empty.
                    if (object instanceof Map) {
                        value = ((Map) object).get(list.get(j).getName());
                    } else {
                        value = ReflectionUtil.getProperty(object, list.get(j).getName());
                    }
                    if (value instanceof java.lang.String) {
                        CellStyle cellStyle = this.getCellStyle(NORMAL, "");
                        cell.setCellStyle(cellStyle);
                        cell.setCellValue((String) value);
                    } else if (value instanceof java.lang.Integer) {
                        CellStyle cellStyle = this.getCellStyle(NORMAL, "");
                        cell.setCellStyle(cellStyle);
                        // For a column named auditState (any case), 0 and 1 become the two
                        // review-state labels and any other integer leaves the cell without a
                        // value; integers in other columns are stored as text, not as numbers.
                        if ("auditState".equalsIgnoreCase(list.get(j).getName())) {
                            if (((Integer) value).intValue() == 0) {
                                cell.setCellValue("未审核");
                            } else if (((Integer) value).intValue() == 1) {
                                cell.setCellValue("已审核");
                            }
                        } else {

                            cell.setCellValue(((Integer) value).toString());
                        }
                    } else if (value instanceof java.math.BigDecimal) {
                        // BigDecimal values are written as text, formatted with the column's
                        // DecimalFormat pattern when there is one, e.g. pattern "#,##0.00" turns
                        // 1234.5 into "1,234.50"; without a pattern the plain toString form is
                        // used.
                        if (!AssertUtil.isEmpty(list.get(j).getFormat())) {
                            NumberFormat nf = new DecimalFormat(list.get(j).getFormat());
                            cell.setCellValue(nf.format(value));
                        } else {
                            cell.setCellValue(((BigDecimal) value).toString());
                        }
                        CellStyle cellStyle = this.getCellStyle(NORMAL, "");
                        cell.setCellStyle(cellStyle);
                    } else if (value instanceof Date) {
                        // Dates are stored as real date values and shown through a data-format
                        // style, using the column's format if set and otherwise the default
                        // pattern passed here.
                        if (AssertUtil.isEmpty(list.get(j).getFormat())) {
                            CellStyle cellDateStyle = this.getCellStyle(DATE, "yyyy-MM-dd hh:mm:ss");
                            cell.setCellStyle(cellDateStyle);
                            cell.setCellValue((Date) value);
                        } else {
                            CellStyle cellDateStyle = this.getCellStyle(DATE, list.get(j).getFormat());
                            cell.setCellStyle(cellDateStyle);
                            cell.setCellValue((Date) value);
                        }
                    } else {
                        CellStyle cellStyle = this.getCellStyle(NORMAL, "");
                        cell.setCellStyle(cellStyle);
                        if (value != null) {
                            cell.setCellValue(String.valueOf(value));
                        }
                    }
                    // POI measures column width in 1/256 of a character, so 12800 gives every
                    // content column a width of 50 characters.
                    sheet.setColumnWidth(j, 12800);
                }
            }
        }
    }

    /**
     * 获取单元格样式，如果没有创建并缓存
     *
     * @param type   单元格样式分类
     * @param format 数据格式
     * @return
     */
    private CellStyle getCellStyle(String type, String format) {

        // A fresh key is built on each call; equal type and format, compared without case, map to
        // one cached style, so the workbook holds one content style per distinct combination
        // rather than one per cell.
        CellStyleInfo cellStyleInfo = new CellStyleInfo();
        cellStyleInfo.setFormat(format);
        cellStyleInfo.setType(type);
        return this.getCellStyle(cellStyleInfo);
    }

    /**
     * 获取单元格样式，如果没有创建并缓存
     *
     * @param cellStyleInfo 单元格样式信息
     * @return
     */
    private CellStyle getCellStyle(CellStyleInfo cellStyleInfo) {
        // On a miss the style is built in the current workbook and stored under the key, so later
        // cells with the same type and format reuse it.
        CellStyle cellStyle = this.cellStyleMap.get(cellStyleInfo);
        if (cellStyle == null) {
            cellStyle = this.buildContentStyle(cellStyleInfo);
            this.cellStyleMap.put(cellStyleInfo, cellStyle);
        }
        return cellStyle;
    }

    /**
     * 内容行单元格样式
     *
     * @param cellStyleInfo 单元格样式信息
     * @return
     */
    private CellStyle buildContentStyle(CellStyleInfo cellStyleInfo) {
        // Every content style has a white fill, thin green borders, left and vertically centred
        // alignment, wrapping and a 10-point font; only the data format varies.
        CellStyle style = this.workbook.createCellStyle();
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        style.setFillForegroundColor(IndexedColors.WHITE.getIndex());
        style.setBorderBottom(CellStyle.BORDER_THIN);
        style.setBorderLeft(CellStyle.BORDER_THIN);
        style.setBorderRight(CellStyle.BORDER_THIN);
        style.setBorderTop(CellStyle.BORDER_THIN);
        style.setTopBorderColor(IndexedColors.GREEN.getIndex());            //上边框
        style.setBottomBorderColor(IndexedColors.GREEN.getIndex());        //底边框
        style.setLeftBorderColor(IndexedColors.GREEN.getIndex());            //左边框
        style.setRightBorderColor(IndexedColors.GREEN.getIndex());        //右边框
        //水平居左，垂直居中
        style.setAlignment(CellStyle.ALIGN_LEFT);
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
        //自动换行
        style.setWrapText(true);
        //设置文字样式
        Font font = this.workbook.createFont();
        font.setFontName("宋体");
        //字体高度
        font.setFontHeightInPoints((short) 10);
        style.setFont(font);

        String format = cellStyleInfo.getFormat();
        // Only date styles get a data format, registered through the workbook's DataFormat; a
        // normal style keeps the default format even when a format is given.
        if (AssertUtil.isNotEmpty(format) && cellStyleInfo.getType().equalsIgnoreCase(DATE)) {
            DataFormat df = this.workbook.createDataFormat();
            style.setDataFormat(df.getFormat(format));
        } else if (AssertUtil.isNotEmpty(format) && cellStyleInfo.getType().equalsIgnoreCase(NORMAL)) {
            //普通类型不设置数据格式
        }

        return style;
    }

    /**
     * 设置每个表格多行列标题sheet名称等
     *
     */
    protected void buildTitle() {
        // One sheet is created per title, with gridlines hidden, and keyed by that title so the
        // colModelMap and contentMap entries under the same name land on it.
        this.sheetMap = new HashMap<String, Sheet>();
        for (int i = 0; i < this.titles.size(); i++) {
            //初始化表格
            Sheet sheet = ExcelUtil.createSheet(this.workbook, this.titles.get(i));
            sheet.setDisplayGridlines(false);//设置页面不显示网格线
            this.sheetMap.put(this.titles.get(i), sheet);
        }
        // 创建列标题
        CellStyle style = this.buildTitleStyle();
        for (int i = 0; i < this.titles.size(); i++) {
            String title = this.titles.get(i);
            Map<String, List<ColModel>> headerMap = this.colModelMap.get(title);
            Sheet sheet = this.sheetMap.get(title);
            //多行列标题的总层数
            int count = headerMap.size() - 1;
            List<ColModel> list = headerMap.get("0");
            //在sheet里创建最底层列标题
            Row row0 = sheet.createRow(count);
            for (int j = 0; j < list.size(); j++) {
                ColModel colModel = list.get(j);
                Cell cell = ExcelUtil.getCell(row0, j);
                cell.setCellValue(colModel.getHeader());
                cell.setCellStyle(style);
            }

            Row row = null;
            Cell tempCell = null;
            // Top row of each bottom column's vertical merge; count means no merge.
            int[] mergeTop = new int[list.size()];
            Arrays.fill(mergeTop, count);

            //从次层多行标题开始生成
            for (int k = 1; k <= count; k++) {
                //获取从底层以上的标题层次
                int rowIndex = count - k;
                row = sheet.createRow(rowIndex);
                List<ColModel> levelCols = headerMap.get(k + "");
                // An upper-level ColModel is placed above the bottom column whose header text
                // equals its name; getTitle rewrites names from startColumnName to that header
                // text so that this lookup matches.
                Map<String, ColModel> colByName = new HashMap<String, ColModel>();
                for (int l = 0; l < levelCols.size(); l++) {
                    ColModel colModel = levelCols.get(l);
                    colByName.put(colModel.getName(), colModel);
                }
                int index = 0;
                int mergeIndex = 0;
                // Walks the bottom row's cells from left to right, so index is the bottom column
                // position.
                for (Cell next : row0) {
                    tempCell = ExcelUtil.getCell(row, index);
                    if (colByName.containsKey(next.getStringCellValue())) {
                        ColModel colModel = colByName.get(next.getStringCellValue());
                        tempCell.setCellValue(colModel.getHeader());
                        // A parent spanning n columns is merged across columns index to index plus
                        // n minus one on its row, and mergeIndex then marks the first column past
                        // the span so that the columns it covers stay blank on this level; with n
                        // of zero no merge is made and mergeIndex is unchanged.
                        if (colModel.getNumberOfColumns() > 0) {
                            // 开始列,结束列是对底层的列标题数据而言
                            int begin = index;
                            int end = index + colModel.getNumberOfColumns();
                            sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex, begin, end - 1));

                            mergeIndex = end;
                        }
                    } else {
                        // Columns inside a span merged earlier on this level, or with a parent on a
                        // lower level, are left blank.
                        if (index >= mergeIndex && mergeTop[index] == rowIndex + 1) {
                            tempCell.setCellValue(next.getStringCellValue());
                            // A column with no parent at this level or any level below has its bottom
                            // header merged once, from its topmost such row down to the bottom header
                            // row, after all levels are built.
                            mergeTop[index] = rowIndex;
                        }
                    }
                    tempCell.setCellStyle(style);
                    index = index + 1;
                }
            }
            // Example: bottom headers A, B, C with one upper level whose ColModel named B spans
            // two columns; row 0 gets A in column 0 and the parent merged over columns 1 to 2,
            // column 2 stays blank, and column 0 is then merged from row 0 to row 1 so A fills
            // both rows.
            for (int j = 0; j < mergeTop.length; j++) {
                if (mergeTop[j] < count) {
                    sheet.addMergedRegion(new CellRangeAddress(mergeTop[j], count, j, j));
                }
            }

        }
    }

    /**
     * 顶层列标题的样式
     *
     * @return
     */
    private CellStyle buildTitleStyle() {
        // Unlike the content styles this one sets no fill; the text is centred, wrapped and bold
        // at 12 points, with the same thin green borders.
        CellStyle style = this.workbook.createCellStyle();
        style.setBorderBottom(CellStyle.BORDER_THIN);
        style.setBorderLeft(CellStyle.BORDER_THIN);
        style.setBorderRight(CellStyle.BORDER_THIN);
        style.setBorderTop(CellStyle.BORDER_THIN);
        style.setTopBorderColor(IndexedColors.GREEN.getIndex());            //上边框
        style.setBottomBorderColor(IndexedColors.GREEN.getIndex());        //底边框
        style.setLeftBorderColor(IndexedColors.GREEN.getIndex());            //左边框
        style.setRightBorderColor(IndexedColors.GREEN.getIndex());        //右边框
        //设置居中
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
        //自动换行
        style.setWrapText(true);
        //设置文字样式
        Font font = this.workbook.createFont();
        font.setFontName("宋体");
        font.setFontHeightInPoints((short) 12);
        font.setBoldweight(Font.BOLDWEIGHT_BOLD);
        style.setFont(font);
        return style;
    }


    /**
     * sheet的标题和名称
     *
     * @throws Exception
     */
    public void getTitle() throws Exception {
        // coldatas holds a JSON array of strings, each itself a JSON array of ColModel for one
        // header level, the first being the bottom level; each level is stored in colMap under its
        // index as a string.
        this.colModelMap = new HashMap<String, Map<String, List<ColModel>>>();

        List<String> colmodels = JsonUtil.toList((String) map.get("coldatas"), String.class);
        Map<String, List<ColModel>> colMap = new HashMap<String, List<ColModel>>();
        Map<String, String> keyValue = new HashMap<String, String>();
        for (int k = 0; k < colmodels.size(); k++) {
            List<ColModel> list = JsonUtil.toList(colmodels.get(k), ColModel.class);
            for (int l = 0; l < list.size(); l++) {
                ColModel colModel = list.get(l);
                if (k == 0) {
                    keyValue.put(colModel.getName(), colModel.getHeader());
                }
                // A ColModel with a startColumnName takes as its name the header text of the
                // bottom column with that name, which is what buildTitle compares against the
                // bottom header cells; an unknown start name yields a null name.
                if (!AssertUtil.isEmpty(colModel.getStartColumnName())) {
                    String startColumnName = colModel.getStartColumnName();
                    colModel.setName(keyValue.get(startColumnName));
                }
            }
            colMap.put(k + "", list);
        }
        this.titles = new ArrayList<String>();
        //sheet名称取文件名称最后一个下划线之后的部分
        String fileName = setting.getFileName();
        // The sheet name is the text after the last underscore of the raw file name, or the whole
        // name when there is no underscore, e.g. "daily_Trades" gives "Trades"; an empty result
        // falls back to "Sheet1".
        String title = fileName == null ? "" : fileName.substring(fileName.lastIndexOf("_") + 1);

        title = this.checkSheet(title);
        this.titles.add(AssertUtil.isEmpty(title) ? DEFAULT_SHEET_NAME : title);

        // getTitle adds exactly one title, so every header level goes under that single sheet.
        this.colModelMap.put(this.titles.get(0), colMap);
    }

    /**
     * 校验sheet名称
     *
     * @param title
     */
    private String checkSheet(String title) {
        // Truncates to 31 characters, turns \ and / into |, drops ? ？ * [ ], and strips one
        // apostrophe from each end; truncation comes first, so the later steps can only shorten
        // the name. E.g. "a/b*'" becomes "a|b".
        if (!AssertUtil.isEmpty(title)) {
            if (title.length() > 31) {
                title = title.substring(0, 31);
            }
            title = title.replaceAll("[\\\\\\/]", "|").replaceAll("[?？*\\[\\]]", "");

            if (title.startsWith("'") && title.endsWith("'")) {
                title = title.substring(1, title.length() - 1);
            } else if (title.startsWith("'")) {
                title = title.substring(1);
            } else if (title.endsWith("'")) {
                title = title.substring(0, title.length() - 1);
            }
            return title;
        }
        return "";
    }

    /**
     * 获取所有数据
     *
     * @return
     * @throws Exception
     */
    public Map<String, List<Object>> getContent() throws Exception {
        this.contentMap = new HashMap<String, List<Object>>();
        List<Object> content = new ArrayList<Object>();
        //前台未选择行（全部数据）
        if ((Integer) map.get("pageNo") == 0) {
            int currPage = 1;
            map.put("pageNo", currPage);
            map.put("pageSize", 50000);
            ResultDto query = service.query((Parameter) map);
            List<Object> datas = query.getDatas();
            content.addAll(datas);
            int countRows = datas.size();
            // 按页查询直到不足一整页
            while (countRows >= 50000) {
                currPage++;
                map.put("pageNo", currPage);
                query = service.query((Parameter) map);
                datas = query.getDatas();
                content.addAll(datas);
                countRows = datas.size();
            }
            // Content is keyed by the single sheet title, which getTitle must already have set.
            contentMap.put(this.titles.get(0), content);
        } else {
            //前台设置有结果集
            Parameter param = (Parameter) map;

            //带排序的查询
            ResultDto query = service.queryBySort(param);
            // Any other pageNo is passed through unchanged, so one sorted query returns only what
            // those parameters select.
            List<Object> datas = query.getDatas();
            content.addAll(datas);

            contentMap.put(this.titles.get(0), content);
        }
        return contentMap;
    }

    /**
     * @ClassName: CellStyleInfo
     * @Description: 内容行单元格样式信息，用作样式缓存的键
     */
    class CellStyleInfo {
        /**
         * Type and format together identify a content style; both are compared without regard to
         * case and may be null.
         */
        private String type;
        private String format;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Lower-casing with Locale.ROOT makes strings that are equal ignoring case hash the
            // same, which keeps hashCode consistent with equals; the outer instance is hashed as
            // well.
            result = prime * result + getOuterType().hashCode();
            result = prime * result + ((this.format == null) ? 0 : this.format.toLowerCase(Locale.ROOT).hashCode());
            result = prime * result + ((this.type == null) ? 0 : this.type.toLowerCase(Locale.ROOT).hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            CellStyleInfo other = (CellStyleInfo) obj;
            // Keys from different ExportExcel instances are never equal.
            if (!getOuterType().equals(other.getOuterType())) {
                return false;
            }
            if (this.format == null) {
                if (other.format != null) {
                    return false;
                }
            } else if (!this.format.equalsIgnoreCase(other.format)) {
                return false;
            }
            if (this.type == null) {
                if (other.type != null) {
                    return false;
                }
            } else if (!this.type.equalsIgnoreCase(other.type)) {
                return false;
            }
            return true;
        }

        private ExportExcel getOuterType() {
            return ExportExcel.this;
        }
    }

}
