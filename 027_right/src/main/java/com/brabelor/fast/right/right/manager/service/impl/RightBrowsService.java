/*
 * Builds the button-permission view of a post from RightManageDao data. For a post code it reads
 * the per-function button settings and the per-group permitted operations, and marks the buttons
 * each group names as LOCK, ENAB or the empty type. It then merges the settings of the same
 * function across groups and overlays the result on the menu list. Data moves through three maps
 * in a fixed order: mapRole (group key to a RightBrows list) is filled first, then mapOper, then
 * checkUserButton rewrites mapRole's objects and mergeObject folds them into benMap by function
 * code. Most helpers wrap any exception in ServiceException.
 */
package com.brabelor.fast.right.right.manager.service.impl;

import com.brabelor.fast.right.right.manager.dao.RightManageDao;
import com.brabelor.fast.right.right.manager.dao.RightManageSqlBuilder;
import com.brabelor.fast.right.support.right.rightmanage.pojo.RightBrows;
import com.brabelor.fast.right.support.right.rightmanage.service.IRightRrowsService;
import com.brabelor.framework.api.common.YssOperConstant;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: RightBrowsService</p>
 * <p>Description: 功能权限管理</p>
 */
public class RightBrowsService extends ServiceBus<RightManageService> implements
        IRightRrowsService {

    /**
     * The sixteen button field names, dash-separated, that compairObj compares. Each must be a
     * field declared on RightBrows itself, since the lookup uses getDeclaredField; otherwise the
     * merge fails with a ServiceException.
     */
    private String OperAttitudeAll = "bTN_CPY-bTN_PNT-bTN_EPT-bTN_EXE-bTN_GRE-bTN_RCR-bTN_CLR-bTN_ADD-bTN_UPD-bTN_DEL-bTN_SAVE-bTN_CHK-bTN_UCHK-bTN_BRW-bTN_CNL-bTN_OK";

    public RightBrowsService() throws Exception {
        super();
        // The methods here cast this.dao to RightManageDao, which holds because it is built here
        // over the default pool.
        DbPool pool = DbPoolFactory.getInstance().getPool();
        this.dao = new RightManageDao(pool, new RightManageSqlBuilder());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.brabelor.fast.right.support.right.rightmanage.service.IRightRrowsService #queryByCondition(java.util.HashMap)
     */
    @Override
    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        String classString = "";
        int recCount = 0;
        List<BasePojo> dataList = null;
        Class<?> clazz = null;
        try {
            classString = String.valueOf(paraMap.get("dataClass"));
            clazz = PojoLoader.getPojoClassById(classString, this.bundleContext);
            // The parent function code is removed from the caller's own map before querying, so
            // the caller sees its map changed.
            paraMap.remove("C_FUN_CODE_P");
            dataList = this.query(paraMap, clazz);
            // recCount stays 0 and no page is passed, so the list is returned unpaged.
            this.fillResultObject(queryRes, dataList, recCount, null,this.menuId);
            return queryRes;
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            } else {
                logger.log(ex.getMessage());
                throw new ServiceException(ex);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.brabelor.fast.right.support.right.rightmanage.service.IRightRrowsService #getRightRrowsRightInfoList(java.util.HashMap)
     */
    @Override
    @OperLog(Ignore = true)
    public List<UserRight> getRightRrowsRightInfoList(HashMap<String, Object> paraMap)
            throws Exception {
        // The dao fills this list in place, so an empty list comes back if it adds nothing.
        List<UserRight> rightList = new ArrayList<UserRight>();
        ((RightManageDao) this.dao).getRightRrowsRightInfoList(paraMap, rightList);
        return rightList;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.brabelor.fast.right.support.right.rightmanage.service.IRightRrowsService #getRightBrowsList(java.util.HashMap)
     */
    @Override
    @OperLog(Ignore = true)
    public List<RightBrows> getRightBrowsList(HashMap<String, Object> paraMap)
            throws Exception {

        // Stays empty and is returned as is when no post code is given.
        List<RightBrows> retList = new ArrayList<RightBrows>();

        // T1 存储岗位和按钮的关系
        HashMap<String, ArrayList<RightBrows>> mapRole = new HashMap<String, ArrayList<RightBrows>>();
        // T2 存储岗位组和权限怪的关系
        HashMap<String, String> mapOper = new HashMap<String, String>();
        // T3 存储所有包括查询验证之后的信息，然后将结果返回
        HashMap<String, RightBrows> benMap = new HashMap<String, RightBrows>();

        // 根据岗位ID 查询出来的最大值,和根据岗位ID 和查询条件查询出来的结果(支持模糊查询)
        String postCode = "";
        String funCode = "";
        try {
            // The shared function-to-operation map must be loaded before any button is evaluated,
            // because compairObjStr reads it.
            this.initHashFunMap();

            postCode = (String) paraMap.get("C_POST_CODE");
            funCode = (String) paraMap.get("C_FUN_CODE_P");
            // Missing codes become "". A missing post code therefore skips all work, and a missing
            // function code reaches the menu query as an empty string.
            if (postCode == null) {
                postCode = "";
            }
            if (funCode == null) {
                funCode = "";
            }
            if (!"".equalsIgnoreCase(postCode)) {

                // 向HASHMap 表中添加数据
                // T1 存储岗位和按钮的关系
                this.getRoleMenuBTN(postCode, mapRole);
                // T2 存储岗位组和权限怪的关系
                this.getRolePostGroupOper(postCode, mapOper);
                // T3 合并包括子功能的所有数据
                this.checkUserButton(mapRole, mapOper);
                // Order matters: checkUserButton must rewrite the button fields before mergeObject
                // compares them. The merged benMap must also be complete before getResObjec
                // overlays it on the menu list.
                this.mergeObject(mapRole, benMap);

                // 获取所有的菜单数据
                retList = this.getAllMenuObj(funCode);

                // 替换数据信息
                this.getResObjec(retList, benMap);
            }
            return retList;
        } catch (Exception e) {
            // Any failure, including those already wrapped by the helpers, is rewrapped with a
            // query-error message.
            throw new ServiceException("查询数据出错", e);
        }
    }

    /**
     * 初始化FUN_CODE,按钮权限对应的Map的值
     */
    private void initHashFunMap() {
        // The map is loaded from the dao only while it is empty, so later calls reuse what an
        // earlier call loaded.
        if (YssOperConstant.YSS_FUN_RINGT_MAP.size() == 0) {
            ((RightManageDao) this.dao).initFunHashRightBrows();
        }
    }

    /**
     * 查询出来了在指定的岗位下的所有的功能对应的相关按钮的权限(单独的) 把查询出来的Sql 语句转换成以功能为Key键的HashMap表
     *
     * @param postCode
     * @param map
     * @throws Exception
     */
    private void getRoleMenuBTN(String postCode,
                                HashMap<String, ArrayList<RightBrows>> map) throws Exception {
        // 该变量的值包括岗位，功能，按钮
        HashMap<String, String> hashmap = ((RightManageDao) this.dao)
                .getFunMenuOperRightBrows(postCode);
        // An empty result leaves mapRole empty, and the later steps then change nothing on the
        // menu list.
        if (hashmap.size() > 0) {
            this.transMenuOperMap(map, hashmap);
        }

    }

    // 把Sql 查询出来的数据转换为Map对象

    private void transMenuOperMap(HashMap<String, ArrayList<RightBrows>> map,
                                  HashMap<String, String> hashmap) throws Exception {
        Iterator<Map.Entry<String, String>> it = null;
        RightBrows benrightBrows = null;
        String mapKey = "";
        Map.Entry<String, String> entry = null;
        ArrayList<RightBrows> list = null;
        String[] data = null;

        try {
            it = hashmap.entrySet().iterator();
            for (; it.hasNext();) {
                entry = it.next();
                String key = entry.getKey().toString();

                // Entries with a null value are skipped, so that function gets no RightBrows for
                // this key.
                if (entry.getValue() == null) {
                    continue;
                }

                String value = entry.getValue().toString();
                // Keys are split on "-": for a key "A-B", "A" becomes the mapRole key and "B" the
                // function code. A key without a dash throws here and is wrapped below.
                data = key.split("-");
                mapKey = data[0];

                benrightBrows = new RightBrows();
                benrightBrows.setC_FUN_CODE(data[1]);
                // The raw value is kept as the object's attribute; the button fields are set later
                // by checkUserButton.
                benrightBrows.setAttribute(value);
                // Objects sharing a first key segment are grouped into one list.
                if (map.containsKey(mapKey)) {
                    map.get(mapKey).add(benrightBrows);
                } else {
                    list = new ArrayList<RightBrows>();
                    list.add(benrightBrows);
                    map.put(mapKey, list);
                }

            }

        } catch (Exception e) {
            throw new ServiceException("哈希表数据转换错误！", e);
        }
    }

    // 查询出岗位下的组所对应的权限()

    private void getRolePostGroupOper(String postCode,
                                      HashMap<String, String> mapOper) throws Exception {
        ((RightManageDao) this.dao).getRolePostGroupOperBrows(postCode, mapOper);
    }

    // 根据RoleMenuBTN 中的和 RRolePostGroupOper中 对应的信息, 然后处理替换之后 在添加到另外一个Map 实例中

    private void checkUserButton(HashMap<String, ArrayList<RightBrows>> mapRole,
                                 HashMap<String, String> mapOper) throws YssException {
        Iterator<Map.Entry<String, ArrayList<RightBrows>>> it = null;
        Map.Entry<String, ArrayList<RightBrows>> entry = null;
        String strPair = "";

        try {
            it = mapRole.entrySet().iterator();
            for (; it.hasNext();) {
                entry = it.next();
                String key = entry.getKey().toString();
                // mapOper must hold an entry for every mapRole key. A missing one makes the
                // toString call below throw, which surfaces as a ServiceException.
                ArrayList<RightBrows> value = entry.getValue();

                // 取出在RRolegroupOper 表中对应的Value 值，然后把单独按钮的权限和管理权限做对比，如果有不对应就替换值
                strPair = mapOper.get(key).toString();
                for (int i = 0; i < value.size(); i++) {
                    this.compairObjStr(value.get(i), strPair);
                }

            }

        } catch (Exception e) {
            throw new ServiceException("哈希表数据转换错误！", e);
        }
    }

    /**
     * Sets each button field named in strCom, e.g. "ADD-DEL" gives bTN_ADD and bTN_DEL. The value
     * is LOCK when the function has no entry in YSS_FUN_RINGT_MAP, ENAB when its entry (the
     * function's operation types joined by commas) lists the token, and the empty type otherwise.
     */
    private void compairObjStr(RightBrows benRightBrows, String strCom)
            throws SecurityException, NoSuchFieldException, IllegalArgumentException,
            IllegalAccessException, YssException {
        Field fid = null;
        Class<?> cls = null;
        String[] date = strCom.split("-");
        try {
            cls = benRightBrows.getClass();

            for (int j = 0; j < date.length; j++) {
                if (date[j].equalsIgnoreCase("login_on") || date[j].equalsIgnoreCase("login_off")) {
                    continue;
                }
                // The field lookup comes before the map check, so an unknown token fails even for
                // a function that would only be locked.
                fid = cls.getDeclaredField("bTN_" + date[j]);
                fid.setAccessible(true);
                // 如果该组没有用
                if (YssOperConstant.YSS_FUN_RINGT_MAP.get(benRightBrows.getC_FUN_CODE()) == null) {
                    fid.set(benRightBrows, benRightBrows.getTypeStr("LOCK"));
                    continue;
                }
                // 如果该组有改权限组
                if (("," + YssOperConstant.YSS_FUN_RINGT_MAP.get(benRightBrows.getC_FUN_CODE()) + ",").indexOf("," + date[j] + ",") != -1) {
                    // The entry and the token are both padded with commas so only whole tokens
                    // match: entry "ADD,UPD" gives ",ADD,UPD,", which contains ",ADD," but not
                    // ",AD,".
                    fid.set(benRightBrows, benRightBrows.getTypeStr("ENAB"));
                } else {
                    // 如果没有权限组
                    fid.set(benRightBrows, benRightBrows.getTypeStr(""));
                }
            }

        } catch (Exception e) {
            throw new ServiceException("哈希表数据转换错误！", e);
        }
    }

    // 拼接按钮操作的值

    private void mergeObject(HashMap<String, ArrayList<RightBrows>> mapRole,
                             HashMap<String, RightBrows> benMap) throws Exception {

        Iterator<Map.Entry<String, ArrayList<RightBrows>>> it = null;
        Map.Entry<String, ArrayList<RightBrows>> entry = null;

        try {
            it = mapRole.entrySet().iterator();
            for (; it.hasNext();) {
                entry = it.next();
                ArrayList<RightBrows> value = entry.getValue();

                // The first object seen for a function code is kept in benMap and later ones are
                // folded into it. HashMap iteration order decides which object is kept.
                for (int i = 0; i < value.size(); i++) {
                    // 处理相同的FUNCODE
                    if (benMap.containsKey(value.get(i).getC_FUN_CODE())) {
                        this.compairObj(benMap.get(value.get(i).getC_FUN_CODE()), value.get(i));
                    } else {
                        benMap.put(value.get(i).getC_FUN_CODE(), value.get(i));
                    }
                }

            }

        } catch (Exception e) {
            throw new ServiceException("哈希表数据转换错误！", e);
        }

    }

    // 替换属性的值

    private void compairObj(RightBrows benRightBrows, RightBrows benRightBrowsTwo)
            throws Exception {
        Field fid = null;
        Class<?> cls = null;
        String firstObj = "";
        String secondObj = "";
        // Only the sixteen fields listed in OperAttitudeAll are compared; other fields keep the
        // first object's values.
        String[] date = this.OperAttitudeAll.split("-");

        try {
            cls = benRightBrows.getClass();

            for (int j = 0; j < date.length; j++) {
                fid = cls.getDeclaredField(date[j]);
                fid.setAccessible(true);

                // Each listed field must be non-null on both objects, since toString is called on
                // it.
                firstObj = fid.get(benRightBrows).toString();
                secondObj = fid.get(benRightBrowsTwo).toString();

                // Differing values resolve by precedence, with ENAB first and then DISB. For
                // example, DISB against ENAB gives ENAB, LOCK against DISB gives DISB, and LOCK
                // against the empty type leaves the first object's value.
                if (!firstObj.equalsIgnoreCase(secondObj)) {
                    if ("ENAB".equalsIgnoreCase(firstObj) || "ENAB".equalsIgnoreCase(secondObj)) {
                        fid.set(benRightBrows, benRightBrows.getTypeStr("ENAB"));
                        continue;
                    }
                    if ("DISB".equalsIgnoreCase(firstObj) || "DISB".equalsIgnoreCase(secondObj)) {
                        fid.set(benRightBrows, benRightBrows.getTypeStr("DISB"));
                        continue;
                    }
                }
            }

        } catch (Exception e) {
            throw new ServiceException("哈希表数据转换错误！", e);
        }

    }

    private List<RightBrows> getAllMenuObj(String funCode) throws Exception {
        // The dao fills this list with the menu rows for funCode, which may be "".
        List<RightBrows> list = new ArrayList<RightBrows>();
        ((RightManageDao) this.dao).getAllMenuBrowsObj(list, funCode);
        return list;
    }

    /**
     * 替换在list 中的数据 用查询访问,按钮 替换list 中的值
     *
     * @param list
     * @param benMap
     * @throws Exception
     */
    private void getResObjec(List<RightBrows> list, HashMap<String, RightBrows> benMap)
            throws Exception {
        RightBrows benRightBrows = null;
        RightBrows benRightBrowsCom = null;

        try {
            for (int i = 0; i < list.size(); i++) {
                benRightBrows = list.get(i);
                if (benMap.containsKey(benRightBrows.getC_FUN_CODE())) {
                    benRightBrowsCom = benMap.get(benRightBrows.getC_FUN_CODE());

                    // The merged object takes the menu row's code, parent, name and type, so the
                    // returned row carries the menu data plus the computed buttons.
                    benRightBrowsCom.setC_FUN_CODE(benRightBrows.getC_FUN_CODE());
                    benRightBrowsCom.setC_FUN_CODE_P(benRightBrows.getC_FUN_CODE_P());
                    benRightBrowsCom.setC_FUN_NAME(benRightBrows.getC_FUN_NAME());
                    // 结果已经包含查询和按钮
                    benRightBrowsCom.setC_DV_FUN_TYPE(list.get(i).getC_DV_FUN_TYPE());

                    // Removing and reinserting at the same index keeps the list's size and order,
                    // so the index loop stays aligned.
                    list.remove(i);
                    list.add(i, benRightBrowsCom);
                }
            }

        } catch (Exception e) {
            throw new ServiceException("查询数据出错", e);
        }
    }

}
