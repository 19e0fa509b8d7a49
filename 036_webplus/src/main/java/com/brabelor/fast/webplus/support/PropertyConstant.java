/*
 * Declares the key names shared by requests, responses and views for parameters, result state,
 * messages, paging, sorting and filtering, record ids, view suffixes and operation names. Classes
 * implement the interface to use these names without qualification, as AuthTag does. Any change
 * must be matched wherever the same literal is written out by hand.
 */
package com.brabelor.fast.webplus.support;

public interface PropertyConstant {
	/**
	 * "parameter" here and PARAM's "param" are different keys, and so are DATA and DATAS below;
	 * they cannot be used in place of each other.
	 */
	public static final String PARAMETER = "parameter";
	public static final String SUCCESS = "success";
	public static final String STATE = "state";
	public static final String STATUS_CODE = "statusCode";
	// 存储提示、错误信息
	public static final String MESSAGE = "message";
	public static final String DETAIL_MESSAGE = "detailMessage";
	public static final String ERRORS = "errors";

	public static final String PAGE_NO = "pageNo"; // 分页:当前请求的页号
	public static final String PAGE_SIZE = "pageSize"; // 分页:一页的记录数
	public static final String TOTAL_RECORD = "totalRecord"; // 分页:全部记录总数
	public static final String TOTAL_PAGE = "totalPage"; // 分页:总页数

	public static final String DATA = "data";
	public static final String DATAS = "datas";
	public static final String MSG = "msg";
	public static final String I18N = "i18n";
	public static final String RECORD = "record";
	public static final String UPDATE_RULE = "updateRule"; // 修改保存语句
	public static final String ORDER_BY = "orderBy"; // 排序字段
	/**
	 * Despite the constant's name, the key written and read is "sort".
	 */
	public static final String ORDER_DESC = "sort"; // 排序
	public static final String ORDER_RULES = "orderRules"; // 排序规则（List : 里面存放 SQLRule Bean）
	public static final String CRITERIAS = "criterias"; // 过滤条件（List : 里面存放 Criteria Bean）
	public static final String PARAM = "param"; // 参数

	public static final String ID = "id";
	public static final String IDS = "ids";
	public static final String ID_LIST = "idList";

	public static final String FILTER_COLUMNS = "filterColumns";
	public static final String READLONY_COLUMNS = "readlonyColumns";

	// 视图页面
	public static final String _VIEW = "_view";
	/**
	 * Every view value begins with '_'; VIEW_HELP is "_helpfile", not "_help".
	 */
	public static final String VIEW_LIST = "_list";
	public static final String VIEW_FORM = "_form";
	public static final String VIEW_DETAIL = "_detail";
	public static final String VIEW_QUERY = "_query";
	public static final String VIEW_HELP = "_helpfile";

	// 操作
	public static final String OPERATE = "operate";
	public static final String OPERATE_CREATE = "create";
	public static final String OPERATE_COPY = "copy";
	public static final String OPERATE_UPDATE = "update";
	/**
	 * The value is "del", which differs from the "delete" type name that OperationConst maps to
	 * DEL, so the two strings do not match.
	 */
	public static final String OPERATE_DELETE = "del";
	public static final String OPERATE_DETAIL = "detail";
	public static final String OPERATE_EDIT = "edit";
	public static final String OPERATE_LIST = "list";
	public static final String OPERATE_QUERY = "query";
	public static final String OPERATE_SAVE = "save";
	public static final String OPERATE_VERIFY = "verify";
	/**
	 * These two values are the words that AuthTag compares case-insensitively when deciding
	 * whether a function's review setting gates the permission.
	 */
	public static final String OPERATE_CHECK = "check";
	public static final String OPERATE_UNCHECK = "uncheck";
	public static final String OPERATE_SYNC = "sync";
	public static final String OPERATE_IMPORT = "import";
	public static final String OPERATE_EXPORT = "export";
	public static final String OPERATE_PRINT = "print";
	public static final String OPERATE_HELP = "help";
	public static final String OPERATE_QUERYBYID  = "queryById";

	// request attribute keys
	public static final String CONTEXT_PATH = "contextPath";

	// 动态配置的id
	public static final String FORM = "form"; // 信息
	public static final String FORM_EXTEND = "formExtend"; // 分析属性
	/**
	 * These keys use underscores, while FORM_EXTEND above uses camel case; each must be used
	 * exactly as spelled.
	 */
	public final static String FORM_CONTENT = "form_content"; // form部分
	public final static String FORM_ITEM = "form_item"; // Tab部分

	// 缓存
	public final static String LIST_HEAD = "list_head";

	/**
	 * The key's value is "firstTime", whatever the constant's own mixed-case name suggests.
	 */
	public final static String FirstRequestTag = "firstTime"; // 首次请求标记
}
