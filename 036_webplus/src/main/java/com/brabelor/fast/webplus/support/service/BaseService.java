/*
 * Provides the shared logic behind record services: audit and unaudit, delete, detail, save,
 * update, paged query, import, export, print, and column-head setup for one record type that a
 * subclass supplies through getPojoClass. Most data operations build a ResultDto and first try the
 * IServiceBus from getService. When that returns null, check, delete, query, queryById,
 * queryByIds, save, update and uncheck fall back to the GeneralDao from getDao, while the others
 * report failure. Both objects are created lazily on first use and cached in fields. The funCode
 * field, set through setFunCode, picks the column heads for list and the dao query path, and the
 * message set for initI18n and initDataControl. All user messages come from getI18nMsg, which
 * resolves keys in the OSGi bundle that holds the concrete service class.
 */
package com.brabelor.fast.webplus.support.service;

import com.brabelor.fast.webplus.support.Constant;
import com.brabelor.fast.webplus.support.PropertyConstant;
import com.brabelor.fast.webplus.support.exp.ExportManager;
import com.brabelor.fast.webplus.support.exp.ExportSetting;
import com.brabelor.fast.webplus.support.exp.WebplusFileTrans;
import com.brabelor.fast.webplus.support.modle.ColModelSettingInfo;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.util.BeanUtil;
import com.brabelor.fast.webplus.support.util.KeyConvertUtil;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.fast.webplus.support.util.SortUtil;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.i18n.I18nFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.OsgiPathSupport;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.mvc.returninfo.ReturnObj;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.osgi.framework.Bundle;

/**
 * 基础逻辑处理类,service实现的基类
 */
public abstract class BaseService implements PropertyConstant, Constant, IBaseService {
    /**
     * Built from getClass(), so log output is filed under the concrete subclass rather than under
     * BaseService.
     */
    protected Logger logger = LogManager.getLogger(getClass());
    /** 数据操作接口服务 */
    private IServiceBus service;
    /**
     * Fallback data access. getDao fills it from initDao, and the base initDao returns this same
     * field, so it stays null unless a subclass overrides initDao.
     */
    private GeneralDao dao = null;
    /** 本次参数设置的fundCode */
    protected String funCode;

    /**
     * Audits every id in the parameter. Each id becomes an AuditableParamPojo that carries the id
     * and the current context user as operator. The list goes to service.auditById, or to
     * dao.auditById with flag 1 when there is no service; uncheck uses flag 0. A null or empty id
     * array gives a failed result, and no call is made.
     */
    @Override
    public ResultDto check(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {

            String[] ids = parameter.getIds();
            if (ids != null && ids.length > 0) {
                List<BasePojo> pojoList = new ArrayList<BasePojo>();
                for (String id : ids) {
                    AuditableParamPojo pojo = new AuditableParamPojo();
                    pojo.setId(id);
                    pojo.setOperator(ContextFactory.getContext().getUserCode());
                    pojoList.add(pojo);
                }
                // This local variable hides the field. getService creates the field on first use,
                // so later calls reuse the same instance.
                IServiceBus service = getService();
                if (service == null) {
                    if (getDao() != null) {
                        // getDao has just assigned the field, so dao is the object tested on the
                        // line above.
                        dao.auditById(pojoList, 1);
                        String msg = getI18nMsg("F_CHECK_OPERATION_SUCC", getObjectName());
                        result.setMessage(msg);
                    } else {
                        result.setSuccess(false);
                        result.setMessage("获取服务失败，请检查服务是否已经初始化");
                    }
                } else {

                    service.auditById(pojoList);

                    String msg = getI18nMsg("F_CHECK_OPERATION_SUCC", getObjectName());
                    result.setMessage(msg);
                }
            } else {
                // id无效时返回失败信息

                result.setSuccess(false);
                String msg = getI18nMsg("F_CHECK_OPERATION_FAIL", getObjectName());
                result.setMessage(msg);

            }

        } catch (Exception e) {
            result.setSuccess(false);

            // The same failure handling repeats in every operation. A YssRuntimeException already
            // carries a message for the user, so that message is passed through. Any other
            // exception is logged and replaced by the generic failure text for this object.
            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_CHECK_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            // The exception is attached to the result as well, so the caller gets the detail while
            // the message stays short.
            result.setDetailMesssage(e);
        }
        return result;
    }

    /**
     * Looks up the records named by the parameter map through service.queryByIds and reports the
     * add success message. This operation has no dao path, so a missing service always fails.
     */
    @Override
    public ResultDto copy(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {

            IServiceBus service = getService();
            if (service == null) {
                result.setSuccess(false);
                result.setMessage("获取服务失败，请检查服务是否已经初始化");
            } else {
                QueryRes queryByIds = service.queryByIds(parameter.getParam());
                queryByIds.getDataList();

                String msg = getI18nMsg("F_ADD_OPERATION_SUCC", getObjectName());
                result.setMessage(msg);
            }
        } catch (Exception e) {
            result.setSuccess(false);

            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_ADD_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResultDto create(Parameter parameter) {
        return null;
    }

    /**
     * Deletes by id. One fresh instance of getPojoClass is made per id, with only its id set. The
     * dao path reports the requested ids. The service path reports the ids listed in the service's
     * JSON reply.
     */
    @Override
    public ResultDto delete(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            String[] ids = parameter.getIds();
            if (AssertUtil.isNotEmpty(ids)) {
                List<BasePojo> dataList = new ArrayList<BasePojo>();
                BasePojo pojo = null;
                for (int i = 0; i < ids.length; i++) {
                    // newInstance needs an accessible no-argument constructor. Without one it
                    // throws, and the catch below turns the call into a failure.
                    pojo = (BasePojo) getPojoClass().newInstance();
                    pojo.setId(ids[i]);
                    dataList.add(pojo);
                }
                IServiceBus service = getService();
                if (service == null) {
                    if (getDao() != null) {
                        dao.deleteById(dataList);
                        result.setIds(Arrays.asList(ids));
                        String msg = getI18nMsg("F_DELETE_OPERATION_SUCC", getObjectName());
                        result.setMessage(msg);
                    } else {
                        result.setSuccess(false);
                        result.setMessage("获取服务失败，请检查服务是否已经初始化");
                    }
                } else {

                    String jsonResult = service.deleteById(dataList);

                    // The service reply is a string. The text MvcConstant._JSONRetInfoTitle is
                    // removed first, and the rest is parsed as a ReturnObj whose RET_INFO carries
                    // cidenList.
                    ReturnObj retObj = JsonUtil.toBean(jsonResult.replace(MvcConstant._JSONRetInfoTitle, ""), ReturnObj.class);
                    RetInfo retInfo = retObj.getRET_INFO();
                    List<String> tableIdList = retInfo.getCidenList();
                    result.setIds(tableIdList);
                    String msg = getI18nMsg("F_DELETE_OPERATION_SUCC", getObjectName());
                    result.setMessage(msg);
                }
            } else {
                // This is a plain Exception, not a YssRuntimeException. The caller therefore sees
                // the generic delete failure text, not this message.
                throw new Exception("参数无效，删除数据为空！");
            }
        } catch (Exception e) {
            result.setSuccess(false);
            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_DELETE_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);

            }
            result.setDetailMesssage(e);
        }
        return result;
    }

    /***
     * 内容明细
     *
     * @param parameter
     * @return
     */
    @Override
    public ResultDto detail(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {

            String[] ids = parameter.getIds();
            List<BasePojo> pojoList = new ArrayList<BasePojo>();
            BasePojo pojo = (BasePojo) getPojoClass().newInstance();
            pojo.setId(ids[0]);
            IServiceBus service = getService();
            if (service == null) {
                result.setSuccess(false);
                result.setMessage("获取服务失败，请检查服务是否已经初始化");
            } else {

                QueryRes queryRes = service.select(pojo);
                if (queryRes != null) {
                    pojoList = queryRes.getDataList();
                }
                // When select finds no row, or returns null, the probe object is returned as data.
                // It holds nothing but the id.
                if (pojoList.size() >= 1) {
                    pojo = pojoList.get(0);
                }
                result.setData(pojo);
                String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
                result.setMessage(msg);
            }
        } catch (Exception e) {
            result.setSuccess(false);
            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_SELECT_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResultDto edit(Parameter parameter) {
        return null;
    }

    /**
     * Exports with the current user's stored export setting for the funCode in the parameter. When
     * none is stored, it exports to excel, without seal and without date-based file or folder
     * names, and uses the parameter's fileName. The ExportManager receives this service together
     * with the setting and the parameter. The WebplusFileTrans it returns becomes the result data.
     */
    @Override
    public ResultDto exportData(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            // 需要提供JavaBean的class
            parameter.put("class", getPojoClass());
            ICustomUserConfigService service = YssServiceFactory.getInstance()
                    .createService(ICustomUserConfigService.class);
            String configContent = service.queryExportSetting(SessionUtil.getCurrentUserCode(),
                    (String) parameter.get("funCode"));
            ExportSetting setting = null;
            // 如果为空，采用默认导出方式，并且导出为文件名为导出参数
            if (StringUtil.IsNullOrEmpty(configContent)) {
                setting = new ExportSetting();
                setting.setFileType("excel");
                setting.setSeal(false);
                setting.setCreateFileNameByDate(false);
                setting.setCreateFolderByDate(false);
                setting.setFileName((String) parameter.get("fileName"));

            } else {
                // The stored setting is JSON, parsed straight into an ExportSetting, so its field
                // names must match that class.
                setting = JsonUtil.toBean(configContent, ExportSetting.class);
            }

            ExportManager manage = new ExportManager(setting, this, parameter);
            WebplusFileTrans fileTrans = manage.export();// 根据设置导出相应文件，设置文件后缀，文件名
            result.setData(fileTrans);
            String msg = getI18nMsg("F_EXPORT_OPERATION_SUCC", getObjectName());
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);
            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_EXPORT_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }
        return result;
    }

    /**
     * Inserts the records in the parameter's datas list in one service call. A null datas list
     * throws and fails the call. An empty list skips the insert, and the message is then just the
     * success text.
     */
    @Override
    public ResultDto importData(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            List<BasePojo> pojoList = null;
            pojoList = (List<BasePojo>) parameter.getDatas();
            String insertResult = "";
            IServiceBus service = getService();
            if (service == null) {
                result.setSuccess(false);
                result.setMessage("获取服务失败，请检查服务是否已经初始化");
            } else {
                if (pojoList.size() > 0) {
                    insertResult = service.insert(pojoList);
                }
                // Whatever string the service insert returned is put in front of the success text.
                String msg = insertResult + getI18nMsg("F_ADD_OPERATION_SUCC", getObjectName());
                result.setMessage(msg);
            }
        } catch (Exception e) {
            result.setSuccess(false);

            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_ADD_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }
        return result;
    }

    /**
     * 列头信息查询
     *
     * @param parameter
     * @return
     */
    @Override
    public ResultDto list(Parameter parameter) {
        // Returns the column heads for the funCode field as a JSON string under "list_head". The
        // parameter is not read.
        ResultDto result = new ResultDto();
        String list_head = null;

        try {
            List<HeadKey> listHead = applyConfigListHead(funCode);
            list_head = JsonUtil.toString(listHead);
            String msg = getI18nMsg("F_LIST_OPERATION_SUCC", getObjectName());
            result.put("list_head", list_head);
            result.setMessage(msg);

        } catch (Exception e) {
            result.setSuccess(false);
            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_LIST_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }
        return result;

    }

    /**
     * Returns the column heads for funcCode, adjusted to the current user's stored "ColumnSetting"
     * when there is one. The export flag of each default head is settled first. With no user
     * setting the defaults come back with only that change. Otherwise a JSON round trip makes a
     * copy, and settings are applied to the copy, so the other fields of the default HeadKey
     * objects are left as they were.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<HeadKey> applyConfigListHead(String funcCode) throws Exception {
        // 列头
        List<HeadKey> headInfo = getListHead(funcCode);
        if (headInfo != null) {
            for (HeadKey headkey : headInfo) {
                // 如果setting中设置了isExport为空或null，则先根据IsShow设置为初始值
                if ("0".equalsIgnoreCase(headkey.getIsExport())) {
                    headkey.setIsExport(headkey.getIsExport());
                } else if ("1".equalsIgnoreCase(headkey.getIsExport())) {
                    headkey.setIsExport(headkey.getIsExport());
                } else {
                    headkey.setIsExport(headkey.getIsShow());
                }
            }
        }

        List<HeadKey> listHeadInfo = null;
        // 获取用户配置参数的content
        ICustomUserConfigService webUserConfigService = YssServiceFactory.getInstance()
                .createService(ICustomUserConfigService.class);
        String configContent = webUserConfigService.queryUserConfig(SessionUtil.getCurrentUserCode(), funcCode,
                "ColumnSetting");
        // Keys are matched by HeadKey.key against each setting's C_COL_CODE. A code that occurs
        // twice in the setting keeps the values and position of its later entry.
        if (StringUtil.IsNullOrEmpty(configContent)) {
            // 用户未配置列设置，使用默认列头
        } else {
            // 用户配置了列设置，按配置排序
            if (headInfo != null) {
                String json = JsonUtil.toString(headInfo);
                listHeadInfo = JsonUtil.toList(json, HeadKey.class);
                List<Map<String, Object>> list = JsonUtil.toBean(configContent, List.class);
                Map<String, ColModelSettingInfo> settingMap = new HashMap<String, ColModelSettingInfo>();
                Map<String, String> settingOrderMap = new HashMap<String, String>();

                // Positions are 1-based in setting order. A frozen column gets its position minus
                // the setting count, so it sorts ahead of the rest. For example, with 4 entries
                // where entry 2 is frozen, entry 2 gets -2 and entry 1 gets 1.
                int order = 1;
                for (Map<String, Object> map : list) {
                    ColModelSettingInfo settingInfo = BeanUtil.map2Bean(map, ColModelSettingInfo.class);
                    settingMap.put(settingInfo.getC_COL_CODE(), settingInfo);
                    settingOrderMap.put(settingInfo.getC_COL_CODE(), String.valueOf(order));
                    // 如果列冻结，存序号设为负数，保证在数组（list）里在前面
                    if ("1".equalsIgnoreCase(settingInfo.getC_IS_FROZEN())) {
                        settingOrderMap.put(settingInfo.getC_COL_CODE(), String.valueOf(order - list.size()));
                    }
                    order++;
                }
                int i = 1;
                // Heads found in the setting take their order, visibility, width, export and
                // frozen flags from it. Heads missing from the setting get order 1000, so they end
                // up after every configured column.
                for (HeadKey headkey : listHeadInfo) {
                    if (settingMap.get(headkey.getKey()) != null) {
                        if (settingOrderMap.get(headkey.getKey()) != null) {
                            headkey.setOrder(settingOrderMap.get(headkey.getKey()));
                        } else {
                            headkey.setOrder(String.valueOf(listHeadInfo.size() + i));
                        }
                        headkey.setKey(headkey.getKey());
                        headkey.setText(headkey.getText());
                        headkey.setIsShow(settingMap.get(headkey.getKey()).getC_IS_VISIBAL());
                        headkey.setWidth(settingMap.get(headkey.getKey()).getN_COL_WIDTH().toPlainString());
                        headkey.setIsExport(settingMap.get(headkey.getKey()).getC_IS_EXPORT());
                        headkey.setIsFrozen(settingMap.get(headkey.getKey()).getC_IS_FROZEN());
                        i++;
                    } else {
                        headkey.setOrder("1000");
                    }
                }
                // Compares orders as integers, smallest first. Every order was set as a number in
                // the loop above, so parseInt does not fail here. Collections.sort is stable, so
                // heads with equal order keep their current relative order.
                Collections.sort(listHeadInfo, new Comparator<HeadKey>() {
                    @Override
                    public int compare(HeadKey p1, HeadKey p2) {
                        if (Integer.parseInt(p1.getOrder()) > Integer.parseInt(p2.getOrder())) {

                            return 1;
                        } else if (Integer.parseInt(p1.getOrder()) == Integer.parseInt(p2.getOrder())) {

                            return 0;
                        } else {

                            return -1;
                        }
                    }
                });
                if (listHeadInfo != null) {
                    return listHeadInfo;
                } else {
                    return headInfo;
                }
            }
        }
        return headInfo;
    }

    /**
     * 排序后的查询
     *
     * @param parameter
     * @return
     */
    @Override
    public ResultDto queryBySort(Parameter parameter) {
        ResultDto result = this.query(parameter);
        this.sort(parameter, result.getDatas());
        return result;
    }

    /**
     * Runs a paged query on the parameter's conditions. The simple name of the record class is
     * added under "dataClass" in the map that getParam returns. The dao path counts and pages
     * through dao and converts display names with the heads for funCode. The service path takes
     * heads from the QueryRes instead.
     */
    @Override
    public ResultDto query(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            // 条件条件参数
            HashMap<String, Object> paraMap = parameter.getParam();
            paraMap.put("dataClass", getPojoClass().getSimpleName());
            IServiceBus service = getService();
            if (service == null) {
                if (getDao() != null) {
                    PageInation page = new PageInation();
                    int totalNum = dao.queryByConditionCount(paraMap);
                    page.setTotalNum(totalNum);
                    page.setCurrPage(parameter.getPageNo());
                    page.setPageSize(parameter.getPageSize());
                    List<BasePojo> list = dao.queryByConditionPage(paraMap, page, this.getPojoClass());
                    page.setTotalNum(totalNum);
                    if (!AssertUtil.isEmpty(list)) {
                        convertShowName(getListHead(funCode), list);
                    }
                    result.setDatas(list);
                    result.setPage(page);

                    String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
                    result.setMessage(msg);
                } else {
                    result.setSuccess(false);
                    result.setMessage("获取服务失败，请检查服务是否已经初始化");
                }

            } else {
                // 数据总数
                String totalNum = service.queryDataTotal(paraMap);
                PageInation page = new PageInation();
                // 当前页
                page.setCurrPage(parameter.getPageNo());
                // 当前页显示记录数
                page.setPageSize(parameter.getPageSize());
                QueryRes queryRes = service.queryByCondition(paraMap, page);
                page.setTotalNum(Integer.parseInt(totalNum));
                List<BasePojo> pojoList = null;
                if (queryRes != null) {
                    pojoList = queryRes.getDataList();
                    // 获取列头name显示
                    convertShowName(queryRes.getHeadKeyList(), pojoList);
                }
                result.setDatas(pojoList);
                result.setPage(page);
                String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
                result.setMessage(msg);
            }

        } catch (Exception e) {
            result.setSuccess(false);
            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_SELECT_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }
        return result;
    }

    /**
     * Reads one record. With an empty or null id the result is returned as constructed, with no
     * data and no message set. When several rows match, only the first one is kept.
     */
    @Override
    public ResultDto queryById(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            List<BasePojo> pojoList = null;
            String id = parameter.getId();

            if (!StringUtils.isEmpty(id)) {
                IServiceBus service = getService();
                if (service == null) {
                    if (getDao() != null) {
                        // The dao takes the id as a string, while the service on the other path
                        // receives a one-element array.
                        pojoList = dao.queryByIds(id, getPojoClass());
                        BasePojo pojo = null;
                        if (pojoList != null && pojoList.size() > 0) {
                            {
                                pojo = pojoList.get(0);
                            }
                        }
                        result.setData(pojo);
                        String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
                        result.setMessage(msg);
                    } else {
                        result.setSuccess(false);
                        result.setMessage("获取服务失败，请检查服务是否已经初始化");
                    }
                } else {
                    pojoList = service.queryByIds(new String[]{id});
                    BasePojo pojo = null;
                    if (pojoList != null && pojoList.size() > 0) {
                        pojo = pojoList.get(0);
                    }
                    result.setData(pojo);
                    String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
                    result.setMessage(msg);
                }

            }

        } catch (Exception e) {
            result.setSuccess(false);

            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_SELECT_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResultDto save(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            Map<String, Object> data = parameter.getForm();
            if (AssertUtil.isEmpty(data)) {
                // An unchecked cast: the data must be a Map, or the cast throws and the save fails
                // with the generic add failure message.
                data = (Map<String, Object>) parameter.getData();
            }
            BasePojo pojo = (BasePojo) BeanUtil.map2Bean(data, getPojoClass());
            if (pojo instanceof AuditableParamPojo) {
                ((AuditableParamPojo) pojo).setModifier(SessionUtil.getCurrentUserCode());
            }
            List<BasePojo> pojoList = new ArrayList<BasePojo>();
            pojoList.add(pojo);
            // 新增
            IServiceBus service = getService();
            if (service == null) {
                if (getDao() != null) {
                    List<String> cidenList = dao.insert(pojoList);
                    result.setId(cidenList.get(0));
                    String msg = getI18nMsg("F_ADD_OPERATION_SUCC", getObjectName());
                    result.setMessage(msg);
                } else {
                    result.setSuccess(false);
                    result.setMessage("获取服务失败，请检查服务是否已经初始化");
                }
            } else {
                String jsonResult = service.insert(pojoList);
                // Same reply handling as in delete: strip the title text, parse the rest, and read
                // the created ids from RET_INFO.
                ReturnObj retObj = JsonUtil.toBean(jsonResult.replace(MvcConstant._JSONRetInfoTitle, ""), ReturnObj.class);
                RetInfo retInfo = retObj.getRET_INFO();
                List<String> tableIdList = retInfo.getCidenList();
                String id = tableIdList.get(0);
                result.setId(id);
                String msg = getI18nMsg("F_ADD_OPERATION_SUCC", getObjectName());
                result.setMessage(msg);
            }

        } catch (Exception e) {
            result.setSuccess(false);

            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_ADD_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);

        }
        return result;
    }

    /**
     * Mirror of check. The same operator-stamped pojos go to service.unAuditById, or to
     * dao.auditById with flag 0.
     */
    @Override
    public ResultDto uncheck(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            String[] ids = parameter.getIds();
            if (ids != null && ids.length > 0) {
                List<BasePojo> pojoList = new ArrayList<BasePojo>();
                for (String id : ids) {
                    AuditableParamPojo pojo = new AuditableParamPojo();
                    pojo.setId(id);
                    pojo.setOperator(ContextFactory.getContext().getUserCode());
                    pojoList.add(pojo);
                }
                IServiceBus service = getService();
                if (service == null) {
                    if (getDao() != null) {
                        dao.auditById(pojoList, 0);
                        String msg = getI18nMsg("F_UNCHECK_OPERATION_SUCC", getObjectName());
                        result.setMessage(msg);
                    } else {
                        result.setSuccess(false);
                        result.setMessage("获取服务失败，请检查服务是否已经初始化");
                    }
                } else {
                    service.unAuditById(pojoList);
                    String msg = getI18nMsg("F_UNCHECK_OPERATION_SUCC", getObjectName());
                    result.setMessage(msg);
                }
            } else {
                // id无效时返回失败信息
                result.setSuccess(false);
                String msg = getI18nMsg("F_UNCHECK_OPERATION_FAIL", getObjectName());
                result.setMessage(msg);

            }
        } catch (Exception e) {
            result.setSuccess(false);
            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_UNCHECK_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResultDto update(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {

            Map<String, Object> data = parameter.getForm();
            if (AssertUtil.isEmpty(data)) {
                data = (Map<String, Object>) parameter.getData();
            }
            BasePojo pojo = (BasePojo) BeanUtil.map2Bean(data, getPojoClass());
            if (pojo instanceof AuditableParamPojo) {
                ((AuditableParamPojo) pojo).setModifier(SessionUtil.getCurrentUserCode());
            }
            IServiceBus service = getService();
            if (service == null) {
                if (getDao() != null) {
                    dao.updateById(pojo);
                    String msg = getI18nMsg("F_UPDATE_OPERATION_SUCC", getObjectName());
                    result.setMessage(msg);
                } else {
                    result.setSuccess(false);
                    result.setMessage("获取服务失败，请检查服务是否已经初始化");
                }
            } else {
                service.update(pojo);
                String msg = getI18nMsg("F_UPDATE_OPERATION_SUCC", getObjectName());
                result.setMessage(msg);
            }
        } catch (Exception e) {
            result.setSuccess(false);

            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_UPDATE_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }
        return result;
    }

    /**
     * 转换列头显示值
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <E> void convertShowName(List<HeadKey> headList, List<E> dataList)
            throws Exception {
        if (AssertUtil.isEmpty(dataList) || AssertUtil.isEmpty(headList)) {
            return;
        }
        Map<String, Map<String, Object>> serviceMap = KeyConvertUtil.prepareConvertServiceMap(headList, dataList.get(0));

        KeyConvertUtil.convertHandler(serviceMap, dataList);
    }

    /**
     * 获取列头
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<HeadKey> getListHead(String funCode) throws Exception {
        ListHeadDtl listHeadInfo = null;
        List<HeadKey> headKeyList = null;
        String appCode = ContextFactory.getBundleAppCode(this.getPojoClass());
        boolean isOSGI = YssContextFactory.getInstance().getOSGI();
        if (isOSGI) {
            Context context = null;
            if (appCode != null) {

                context = YssContextFactory.getInstance().getAppContext(appCode);
                listHeadInfo = context.getListHeadMap(funCode);

            }
            if (listHeadInfo == null) {
                // 如果在自己服务上没有取到列头数据则在IBaseService的实现类上取
                appCode = ContextFactory.getBundleAppCode(this.getClass());
                context = YssContextFactory.getInstance().getAppContext(appCode);
                listHeadInfo = context.getListHeadMap(funCode);
            }
        } else {
            listHeadInfo = AppContext.getInstance()
                    .getListHeadMap(funCode);
        }
        if (listHeadInfo != null) {
            headKeyList = listHeadInfo.getHeadKeyList();
        }
        return headKeyList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResultDto verify(Parameter parameter) {
        return null;
    }

    @Override
    public String getFunName() {
        return getObjectName();
    }

    /**
     * Used as the {0} argument in every operation message, so subclasses override it to name their
     * object.
     */
    protected String getObjectName() {

        return "";
    }

    /**
     * Called by getService whenever the service field is null. A subclass returning null makes
     * every operation retry it, after which it either falls back to the dao or fails.
     */
    public abstract IServiceBus initService();

    public GeneralDao initDao() {
        return dao;
    }

    @Override
    public GeneralDao getDao() {
        // A null from initDao leaves the field null, so the next call asks initDao again.
        if (dao == null) {
            dao = initDao();
        }
        return dao;
    }

    @Override
    public IServiceBus getService() {
        if (service == null) {
            service = initService();
        }
        return service;

    }

    @Override
    public void setService(IServiceBus service) {
        this.service = service;
    }

    /**
     * @return the funCode
     */
    @Override
    public String getFunCode() {
        return funCode;
    }

    /**
     * 获取fundCode
     *
     * @param parameter
     * @return
     */
    @Override
    public String getFunCode(Parameter parameter) {

        return null;
    }

    /**
     * @param funCode the funCode to set
     */
    @Override
    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    /**
     * 获取pojo
     *
     * @return Class
     */
    @Override
    public abstract Class<?> getPojoClass();

    /**
     * 根据fundCode获取pojo
     */
    @Override
    public Class<?> getPojoClass(Parameter parameter) {

        return null;
    }

    /**
     * 获取bundleCode
     *
     * @return
     */
    @Override
    public String getBundleCode() {
        // Looked up again on every call, and every getI18nMsg call goes through here.
        Bundle bundle = OsgiPathSupport.getInstance().getBundle(this.getClass());
        // 取symbolicName中分号前的部分作为bundleCode
        String bundleCode = bundle.getSymbolicName().split(";")[0];
        return bundleCode;
    }

    /**
     * 根据前缀获取国际化map
     *
     * @param prefic
     * @param objectName
     * @return
     */
    @Override
    public Map<String, String> getI18nMapByPrefix(String prefic, String objectName) {
        I18nFactory i18n = YssServiceFactory.getInstance()
                .getSingletonService(I18nFactory.class);
        String bundleCode = getBundleCode();
        Map<String, String> map = i18n.getMap(bundleCode, prefic);
        Map<String, String> result = new HashMap<String, String>();
        // No messages found means an empty map, never null.
        if (AssertUtil.isEmpty(map)) {
            return result;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            // Keys are shortened before they reach the page. With bundle code "b", the key
            // "b.F.SAVE" becomes "F_SAVE", and "com.brabelor.framework.x.y" becomes "COMMON_x_y".
            // String.replace affects every occurrence in the key, not only the prefix.
            if (key.startsWith("com.brabelor.framework.")) {
                key = key.replace("com.brabelor.framework.", "COMMON_");
            } else if (key.startsWith(bundleCode)) {
                key = key.replace(bundleCode + ".", "");
            }
            result.put(key.replace(".", "_"), MessageFormat.format(entry.getValue(), objectName));
        }
        return result;
    }

    /**
     * 获取国际化信息
     *
     * @param key
     * @param args
     * @return
     */
    @Override
    public String getI18nMsg(String key, String args) {

        // Wraps the single argument so it fills the {0} placeholder of the message.
        return getI18nMsg(key, new String[]{args});
    }

    /**
     * 获取国际化信息
     *
     * @param key
     * @param args
     * @return
     */
    @Override
    public String getI18nMsg(String key, String[] args) {
        I18nFactory i18n = YssServiceFactory.getInstance()
                .getSingletonService(I18nFactory.class);
        return i18n.getString(getBundleCode(), "", key, args);
    }

    /**
     * 获取国际化信息
     *
     * @param key
     * @param args
     * @return
     */
    @Override
    public String getI18nMsg(String key, Map<String, String> args) {
        I18nFactory i18n = YssServiceFactory.getInstance()
                .getSingletonService(I18nFactory.class);
        return i18n.getString(getBundleCode(), "", key, args);
    }

    /**
     * 初始化国际化信息
     *
     * @param result
     */
    @Override
    public void initI18n(ResultDto result) {

        // funCode serves as the message prefix here, so setFunCode must have been called first, or
        // the lookup has no prefix to use.
        Map<String, String> i18n = getI18nMapByPrefix(getFunCode(), getObjectName());
        result.put("i18n", JsonUtil.toString(i18n));
    }

    @Override
    public void initDataControl(ResultDto result) {
        // Copies only code, name, check and user settings into a new SysFun, so the JSON sent as
        // "func" carries just those four fields. With no session SysFun for funCode, no "func"
        // entry is added.
        SysFun sysFun = SessionUtil.getCurrentSysFun(this.getFunCode());

        if (sysFun != null) {
            SysFun fun = new SysFun();
            fun.setC_FUN_CODE(sysFun.getC_FUN_CODE());
            fun.setC_FUN_NAME(sysFun.getC_FUN_NAME());
            fun.setN_CHECK(sysFun.getN_CHECK());
            fun.setN_USER(sysFun.getN_USER());
            result.put("func", JsonUtil.toString(fun));
        }

    }

    /**
     * 根据ids批量返回结果
     */
    @Override
    public ResultDto queryByIds(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            List<BasePojo> pojoList = null;
            String[] ids = parameter.getIds();
            if (ids != null && ids.length > 0) {
                IServiceBus service = getService();
                if (service == null) {
                    if (getDao() != null) {
                        // The dao takes one comma-joined string, with a comma after every id; ids
                        // {"a","b"} become "a,b,".
                        String idsStr = "";
                        for (String id : ids) {
                            idsStr += id + ",";
                        }
                        pojoList = dao.queryByIds(idsStr, getPojoClass());
                        result.setDatas(pojoList);
                        String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
                        result.setMessage(msg);
                    } else {
                        result.setSuccess(false);
                        result.setMessage("获取服务失败，请检查服务是否已经初始化");
                    }
                } else {
                    pojoList = service.queryByIds(ids);
                    result.setDatas(pojoList);
                    String msg = getI18nMsg("F_SELECT_OPERATION_SUCC", getObjectName());
                    result.setMessage(msg);
                }
            }

        } catch (Exception e) {
            result.setSuccess(false);

            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_SELECT_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }
        return result;
    }

    @Override
    public Map<String, IBaseService> getChildService() {
        return null;
    }

    /**
     * 页面排序
     *
     * @param parameter
     * @param dataList
     */
    @Override
    public <E> void sort(Parameter parameter, List<E> dataList) {
        Map<String, String> orderMap = this.getSortMap(parameter);
        if (orderMap == null || orderMap.isEmpty()) {
            return;
        }
        boolean isAsc[] = new boolean[orderMap.size()];
        String names[] = new String[orderMap.size()];
        int i = 0;
        for (String key : orderMap.keySet()) {
            names[i] = key;
            if ("asc".equalsIgnoreCase(orderMap.get(key).trim().toLowerCase())) {
                isAsc[i] = true;
            }
            i++;
        }
        if (dataList != null) {
            SortUtil.sort(dataList, isAsc, names);
        }
    }

    /**
     * Turns the orderBy text plus orderDesc into a map from column to direction. orderDesc is
     * added once, after the whole text. For example, "id desc,name" with "asc" loses its "id
     * desc," and becomes {name=asc}. With "a,b" and "desc", "a" alone has no direction and is
     * dropped, leaving {b=desc}. A plain "id" gives null, meaning no sort.
     */
    private Map<String, String> getSortMap(Parameter parameter) {
        Map<String, String> map = new HashMap<String, String>();
        StringBuffer orderBySql = new StringBuffer();
        String orderBy = parameter.getOrderBy();
        if (orderBy != null && !"".equalsIgnoreCase(orderBy)) {
            if ("id".equalsIgnoreCase(orderBy)) {
                return null;
            }
            if (orderBy.contains("id desc,")) {
                orderBy = orderBy.replace("id desc,", "");
            }
            orderBySql.append(orderBy).append(" ").append(parameter.getOrderDesc());
            String[] orderName = orderBySql.toString().trim().split(",");
            if (orderName != null) {
                for (int i = 0; i < orderName.length; i++) {
                    orderName[i] = orderName[i].trim();
                    String order[] = orderName[i].split(" ");
                    // Only parts with exactly one column and one direction are kept; any other
                    // shape is skipped silently.
                    if (order != null && order.length == 2) {
                        map.put(order[0].trim(), order[1].trim());
                    }
                }
                return map;
            }
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResultDto printData(Parameter parameter) {
        ResultDto result = new ResultDto();
        try {
            // 需要提供JavaBean的class
            parameter.put("class", getPojoClass());
            // 获取打印配置信息

            ICustomUserConfigService service = YssServiceFactory.getInstance()
                    .createService(ICustomUserConfigService.class);
            String configContent = service.queryPrintSetting(SessionUtil.getCurrentUserCode(),
                    (String) parameter.get("funCode"));

            IPrintService printService = YssServiceFactory.getInstance()
                    .createService(IPrintService.class);
            BasePojo pojo = printService.print(this, parameter, configContent);
            result.setData(pojo);

            String msg = getI18nMsg("F_EXPORT_OPERATION_SUCC", getObjectName());
            result.setMessage(msg);
        } catch (Exception e) {
            result.setSuccess(false);

            if (e instanceof YssRuntimeException) {
                result.setMessage(e.getMessage());
                logger.log(e.getMessage(), e);
            } else {
                String msg = getI18nMsg("F_EXPORT_OPERATION_FAIL", getObjectName());
                logger.log(msg, e);
                result.setMessage(msg);
            }
            result.setDetailMesssage(e);
        }
        return result;
    }

    @Override
    public ResultDto help(Parameter parameter) {
        return new ResultDto();
    }
}
