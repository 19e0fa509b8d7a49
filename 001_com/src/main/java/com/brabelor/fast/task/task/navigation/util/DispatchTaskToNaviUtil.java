/*
 * Turns each plan's ordered task list into a left-to-right navigation chart, saves it and links it
 * to a generated workflow process. For every map entry, tasks become nodes and consecutive nodes
 * are joined by lines; the FreeMarker template renders them into chart data, which is inserted,
 * handed on for process generation and deployment, and then updated with the returned process code
 * over one connection committed at the end. NaviItem and NaviLine are plain holders given to the
 * template.
 */
package com.brabelor.fast.task.task.navigation.util;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.task.navigation.pojo.TaskNavigation;
import com.brabelor.fast.task.task.navigation.dao.TaskNavigationDao;
import com.brabelor.fast.task.task.navigation.dao.TaskNavigationSqlBuilder;
import com.brabelor.fast.task.task.util.FreeMarkerUtil;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 方案导航图生成
 */
public class DispatchTaskToNaviUtil {
    private static final Logger LOGGER = LogManager.getLogger(DispatchTaskToNaviUtil.class);

    /**
     * Prefixes the category when present: code T1 in category A gives A-T1, while a null or empty
     * category leaves just T1.
     */
    private static String buildNodeKey(String code, String categoryName) {
        if (StringUtil.IsNullOrEmptyT(categoryName)) {
            return code;
        }
        return categoryName + "-" + code;
    }

    /**
     * The map key is the plan code and the value its tasks in chart order; each plan is handled on
     * its own, so a failure on one is logged and the rest still run.
     */
    public static void generateNavigatioin(Map<String, List<DispatchManager>> map) {
        // 当方案列表不为空时
        if (!map.isEmpty()) {
            // 遍历方案列表
            Map.Entry<String, List<DispatchManager>> entry;
            for (Iterator<Map.Entry<String, List<DispatchManager>>> it = map.entrySet().iterator(); it.hasNext(); ) {
                entry = it.next();
                // 流程节点集合
                List<NaviItem> naviItemList;
                // 流程线集合
                List<NaviLine> naviLineList;
                // 方案编号
                String planCode;
                // 用户编号, 取任务的修改人
                String userCode = "";
                // 任务列表
                List<DispatchManager> tasks;
                planCode = entry.getKey();
                naviItemList = new ArrayList<>();
                naviLineList = new ArrayList<>();
                tasks = entry.getValue();
                // 生成流程节点
                if (!tasks.isEmpty()) {
                    int i = 0;
                    boolean isFirst = true;
                    for (DispatchManager task : tasks) {
                        // Overwritten on every pass, so the chart is saved with the last task's
                        // modifier as its user.
                        userCode = task.getModifier();
                        // 生成执行节点
                        NaviItem item = new NaviItem();
                        // Text and key both get the category prefix, built from the item name and
                        // the item code respectively.
                        item.setText(buildNodeKey(task.getC_ITEM_NAME(), task.getC_Task_Category()));
                        item.setKey(buildNodeKey(task.getC_ITEM_CODE(), task.getC_Task_Category()));
                        // Nodes are spaced 115 apart starting at 18, so the first three sit at 18,
                        // 133 and 248.
                        item.setLocationX(18 + i * 115);
                        // 生成联结
                        if (isFirst) {
                            // The first node has no predecessor, so n tasks yield n - 1 lines.
                            isFirst = false;
                        } else {
                            NaviLine line = new NaviLine();
                            // The line is built before the current item is added and i counts the
                            // items already added, so index i - 1 is the node just before this
                            // one.
                            line.setHeadText(naviItemList.get(i - 1).getText());
                            line.setHeadKey(naviItemList.get(i - 1).getKey());
                            line.setFootText(item.getText());
                            line.setFootKey(item.getKey());
                            naviLineList.add(line);
                        }
                        naviItemList.add(item);
                        i++;
                    }

                    // 生成模版对象
                    HashMap<String, Object> rootMap = new HashMap<>();
                    // The template receives the nodes and the lines under these two names.
                    rootMap.put("items", naviItemList);
                    rootMap.put("naviLines", naviLineList);
                    // Declared outside the try so the finally block can release it whatever
                    // happens.
                    Connection conn = null;
                    try {
                        // 渲染导航图数据
                        String naviData = FreeMarkerUtil.renderToString(rootMap, "navigationFile.ftl");

                        // 拼装TaskNavigation数据
                        TaskNavigation taskNavigation = new TaskNavigation();
                        taskNavigation.setC_NAV_DATA(naviData);
                        // 方案名称, 初始化时统一使用 方案编号
                        taskNavigation.setC_NAV_TEXT(planCode);
                        taskNavigation.setC_PLAN_CODE(planCode);
                        taskNavigation.setC_USER_CODE(userCode);

                        // 获取公用的连接, 保证两个数据的一致性
                        TaskNavigationDao naviDao = new TaskNavigationDao(DbPoolFactory.getInstance().getPool(),
                                new TaskNavigationSqlBuilder());
                        // Taken from the same pool the DAO was built on.
                        conn = DbPoolFactory.getInstance().getPool().getConnection();
                        // With auto-commit off, the insert and the later process-code update
                        // become visible together only at the single commit.
                        conn.setAutoCommit(false);

                        // 存储任务方案导航图至数据库
                        String taskNaviId = naviDao.insert(taskNavigation, conn);

                        // 将ID写入导航图对象中
                        if (!StringUtil.IsNullOrEmpty(taskNaviId)) {
                            // The ID is set only when the insert returns one, so process
                            // generation and updateById below see the stored row's ID.
                            taskNavigation.setId(taskNaviId);
                        }

                        // 生成并部署工作流
                        String processCode = TaskNaviToProcessUtil.generateAndDeployProcess(taskNavigation);
                        //回写PROCESS_CODE
                        taskNavigation.setC_PROCESS_CODE(processCode);
                        // Writes the returned process code back through the same connection as the
                        // insert.
                        naviDao.updateById(taskNavigation, conn);
                        conn.commit();
                        // Restores auto-commit before the connection is released.
                        conn.setAutoCommit(true);
                    } catch (Exception e) {
                        // Errors from rendering, storage or deployment are logged and swallowed,
                        // so the loop moves on to the next plan and the caller is never told.
                        LOGGER.error("方案生成导航图出错", e);
                    } finally {
                        // 释放连接
                        DbFun.releaseConnection(conn);
                    }
                }
            }
        }
    }

    /**
     * 导航图两节点之间的联结
     */
    public static class NaviLine {
        // 流程前节点名称
        private String  headText;
        // 流程前节点键
        private String  headKey;
        // 流程后节点名称
        private String  footText;
        // 流程后节点键
        private String  footKey;

        /**
         * 获取流程前节点名称
         * @return 流程前节点名称
         */
        public String getHeadText() {
            return (this.headText);
        }

        /**
         * 设置流程前节点名称
         * @param value 流程前节点名称
         */
        public void setHeadText(String value) {
            this.headText =  value;
        }

        /**
         * 获取流程前节点键
         * @return 前节点键
         */
        public String getHeadKey() {
            return (this.headKey);
        }

        /**
         * 设置流程前节点键
         * @param value 前节点键
         */
        public void setHeadKey(String value) {
            this.headKey =  value;
        }

        /**
         * 获取流程后节点名称
         * @return 后节点名称
         */
        public String getFootText() {
            return (this.footText);
        }

        /**
         * 设置流程后节点名称
         * @param value 后节点名称
         */
        public void setFootText(String value) {
            this.footText =  value;
        }

        /**
         * 获取后节点键
         * @return 后节点键
         */
        public String getFootKey() {
            return (this.footKey);
        }

        /**
         * 设置后节点键
         * @param value 后节点键
         */
        public void setFootKey(String value) {
            this.footKey =  value;
        }
    }

    /**
     * 导航图流程节点数据类
     */
    public static class NaviItem {
        // 节点名称
        private String text;
        /**
         * Node identifier: the category-prefixed item code, which lines refer to through headKey
         * and footKey.
         */
        private String key;
        // 节点横坐标
        private int locationX;

        /**
         * 获取流程节点名称
         * @return 流程节点名称
         */
        public String getText() {
            return (this.text);
        }

        /**
         * 设置流程节点名称
         * @param value 流程节点名称
         */
        public void setText(String value) {
            this.text =  value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * 获取流程节点横坐标
         * @return 流程节点横坐标
         */
        public int getLocationX() {
            return locationX;
        }

        /**
         * 设置流程节点横坐标
         * @param locationX 流程节点横坐标
         */
        public void setLocationX(int locationX) {
            this.locationX = locationX;
        }
    }
}
