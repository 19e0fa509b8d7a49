package com.brabelor.fast.sso.support.common.web.util;

/**
 * ajax请求参数
 */

public interface PropertyConstant {
    /** 参数  */
    String PARAMETER = "parameter";
    /** 是否成功 */
    String SUCCESS = "success";
    /** 状态码（错误码） */
    String STATUS_CODE = "statusCode";
    /** 状态 */
    String STATE = "state";
    /** 消息 */
    String MESSAGE = "message";
    /** 详细消息 */
    String DETAIL_MESSAGE = "detailMessage";
    /** 数据校验错误信息 */
    String ERRORS = "errors";
    /** 页码  */
    String PAGE_NO = "pageNo";
    /** 页面大小 */
    String PAGE_SIZE = "pageSize";
    /** 总记录数  */
    String TOTAL_RECORD = "totalRecord";
    /** 总页数 */
    String TOTAL_PAGE = "totalPage";
    /** 数据 */
    String DATA = "data";
    /** 多条数据 */
    String DATAS = "datas";
    /** 消息 */
    String MSG = "msg";
    /** 国际化 */
    String I18N = "i18n";
    /** 记录  */
    String RECORD = "record";
    /** 保存类型（更新和新增） */
    String UPDATE_RULE = "updateRule";
    /** 排序  */
    String ORDER_BY = "orderBy";
    /** 逆向排序  */
    String ORDER_DESC = "sort";
    /** 排序规则Json */
    String ORDER_RULES = "orderRules";
    /**  查询参数Json */
    String CRITERIAS = "criterias";
    /**  其它参数Json */
    String PARAM = "param";
    /**  id */
    String ID = "id";
    /** 删除功能Ids  */
    String IDS = "ids";
    /** idList */
    String ID_LIST = "idList";
    /** 过滤字段  */
    String FILTER_COLUMNS = "filterColumns";
    /**  只读字段 */
    String READLONY_COLUMNS = "readlonyColumns";
    /**  查看前缀 */
    String _VIEW = "_view";
    /** 列表查看请求 */
    String VIEW_LIST = "_list";
    /** 表单查看请求 */
    String VIEW_FORM = "_form";
    /** 详细查看请求 */
    String VIEW_DETAIL = "_detail";
    /** 查询查看请求 */
    String VIEW_QUERY = "_query";
    /** 查看帮助文件请求 */
    String VIEW_HELP = "_helpfile";
    /** 业务处理请求 */
    String OPERATE = "operate";
    /** 业务处理 新增 */
    String OPERATE_CREATE = "create";
    /** 业务处理 复制 */
    String OPERATE_COPY = "copy";
    /** 业务处理 编辑 */
    String OPERATE_UPDATE = "update";
    /** 业务处理 删除 */
    String OPERATE_DELETE = "del";
    /** 业务处理 详细 */
    String OPERATE_DETAIL = "detail";
    /** 业务处理 表单编辑 */
    String OPERATE_EDIT = "edit";
    /** 业务处理 列表 */
    String OPERATE_LIST = "list";
    /** 业务处理 查询 */
    String OPERATE_QUERY = "query";
    /** 业务处理 保存 */
    String OPERATE_SAVE = "save";
    /** 业务处理 验证 */
    String OPERATE_VERIFY = "verify";
    /** 业务处理 审批  */
    String OPERATE_CHECK = "check";
    /** 业务处理 解禁  */
    String OPERATE_UNCHECK = "uncheck";
    /** 业务处理 同步  */
    String OPERATE_SYNC = "sync";
    /** 业务处理 导入文件 */
    String OPERATE_IMPORT = "import";
    /** 业务处理 导出文件 */
    String OPERATE_EXPORT = "export";
    /** 业务处理 打印 */
    String OPERATE_PRINT = "print";
    /** 业务处理 帮助操作手册 */
    String OPERATE_HELP = "help";
    /** 业务处理 通过id进行查询 */
    String OPERATE_QUERYBYID = "queryById";
    /** web环境 contextPath */
    String CONTEXT_PATH = "contextPath";
    /**报表表单标识  */
    String FORM = "form";
    /** 表单扩展 */
    String FORM_EXTEND = "formExtend";
    /** 报表表格（<>） */
    String FORM_CONTENT = "form_content";
    /** 报表表格项({}) */
    String FORM_ITEM = "form_item";
    /** 列表头 */
    String LIST_HEAD = "list_head";

    /** 缓存标识 */
    String FIRST_REQUEST_TAG = "firstTime";
}
