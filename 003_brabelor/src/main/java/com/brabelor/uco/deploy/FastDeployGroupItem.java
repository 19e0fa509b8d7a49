/*
 * Manages data-right group items (DeployItem rows) through a DeployItemDao built in the
 * constructor, which every method uses. Most methods forward one call to the DAO. The ordering
 * methods read rows, compute new N_ORDER values and write them back. Within a group, new items and
 * topped items get numbers below the group's current minimum, and bottomed items get a number
 * above its maximum. Up and down swap order numbers with a neighbour that the DAO locates.
 */
package com.brabelor.uco.deploy;

import com.brabelor.deploy.pojo.DeployItem;
import com.brabelor.deploy.service.IFastDeployGroupItem;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.manage.dao.DeployItemDao;
import com.brabelor.uco.manage.dao.DeployItemSqlBuilder;

import java.util.ArrayList;
import java.util.List;

public class FastDeployGroupItem extends ServiceBus<FastDeployGroupItem> implements
        IFastDeployGroupItem {

    /**
     * 数据Dao层
     */
    private DeployItemDao itemDao;

    /**
     * 执行构造
     */
    public FastDeployGroupItem() {
        // The DAO takes its connection pool from the DbPoolFactory singleton and its SQL from a
        // DeployItemSqlBuilder. Assigning it to super.dao as well makes the inherited field refer
        // to the same instance.
        this.itemDao = new DeployItemDao(DbPoolFactory.getInstance().getPool(), new DeployItemSqlBuilder());
        super.dao = itemDao;
    }

    /**
     * 增加指标
     *
     * @param item 权限项目
     */
    @Override
    public void addItem(List<DeployItem> item) {

        String groupCode = "";
        // A null or empty list returns at once with no database call. Only the first item's group
        // code is read, so every item in the list is numbered against that group.
        if (item != null && item.size() > 0) {
            groupCode = item.get(0).getC_GROUP_CODE();
        } else {
            return;
        }
        // 取得本组最小排序号
        int orderNo = this.itemDao.getMinOrderNo(groupCode);
        // Numbers count down from the minimum. With a minimum of 5 and three items, they receive
        // 4, 3 and 2 in list order, all below every existing item in the group.
        for (DeployItem itemTemp : item) {
            orderNo--;
            itemTemp.setN_ORDER(orderNo);
        }
        itemDao.insert(item);
    }

    /**
     * 删除指标
     *
     * @param typeCode 指标类型
     * @param itemCode 指标编码
     */
    @Override
    public void deleteItem(String typeCode, String itemCode) {
        itemDao.delItemByCode(typeCode, itemCode);
    }

    /**
     * 上移
     *
     * @param itemCode 指标编码
     */
    @Override
    public void up(String itemCode) {
        // The item must exist, because its group code is read without a null check. When the DAO
        // finds no previous item, the item is already first and nothing is written.
        DeployItem dg = itemDao.getGroupItemByCode(itemCode);
        DeployItem pre = this.itemDao.getPreGroupItem(dg.getC_GROUP_CODE(), itemCode);
        if (pre == null) {
            return;
        }
        // The two order numbers are swapped and both rows are written in one updateById call.
        // Writing only one row would leave two items with the same number.
        int dgOrder = dg.getN_ORDER();
        int preOrder = pre.getN_ORDER();
        dg.setN_ORDER(preOrder);
        pre.setN_ORDER(dgOrder);
        List<DeployItem> groups = new ArrayList<DeployItem>();
        groups.add(dg);
        groups.add(pre);
        this.itemDao.updateById(groups);
    }

    /**
     * 下移
     *
     * @param itemCode 指标编码
     */
    @Override
    public void down(String itemCode) {
        // Mirror of up: it returns without writing when no next item exists in the group.
        DeployItem dg = this.itemDao.getGroupItemByCode(itemCode);
        DeployItem next = this.itemDao.getNextGroupItem(dg.getC_GROUP_CODE(), itemCode);
        if (next == null) {
            return;
        }
        int dgOrder = dg.getN_ORDER();
        int nextOrder = next.getN_ORDER();
        dg.setN_ORDER(nextOrder);
        next.setN_ORDER(dgOrder);
        List<DeployItem> groups = new ArrayList<DeployItem>();
        groups.add(dg);
        groups.add(next);
        this.itemDao.updateById(groups);
    }

    /**
     * 检测所属标签下是否有指标存在
     *
     * @param type 标签类型
     * @return 指标数量
     */
    public int checkCount(String type) {
        return this.itemDao.checkCount(type);
    }

    /**
     * 修改指标名称
     *
     * @param typeCode 指标类型
     * @param itemCode 指标编码
     * @param itemName 指标名称
     */
    @Override
    public void updateItemName(String typeCode, String itemCode, String itemName) {
        itemDao.updateItemNameByCode(typeCode, itemCode, itemName);
    }

    /**
     * 修改指标组
     *
     * @param typeCode   指标类型
     * @param itemCode   指标编码
     * @param groupNewid 修改指标组
     */
    @Override
    public void itemModifyGroup(String typeCode, String itemCode, String groupNewid) {
        itemDao.modifyItemGroupByCode(typeCode, itemCode, groupNewid);
    }

    /**
     * 根据指标类型加载指标列表构造树
     *
     * @param typeCode 指标类型
     * @return 指标列表
     */
    @Override
    public List<DeployItem> findListByType(String typeCode) {
        return this.itemDao.getDeployItemsByType(typeCode);
    }

    /**
     * 根据指标编码查询指标对象
     *
     * @param itemCode 指标编码
     * @return 指标对象
     */
    @Override
    public DeployItem getGroupItemByCode(String itemCode) {
        return itemDao.getGroupItemByCode(itemCode);
    }

    /**
     * 查询指标组集合下的指标列表
     *
     * @param groupCodelist 指标组编码列表
     * @return 指标列表
     */
    @Override
    public List<DeployItem> queryAllChildrenItemByGroups(String[] groupCodelist) {
        // The codes array is passed through unchanged. FastDeployRight.listChildrenPostData calls
        // this with one group code at a time.
        return this.itemDao.queryAllChildrenItemByGroups(groupCodelist);
    }

    /**
     * 置顶
     *
     * @param itemCode 指标编码
     */
    @Override
    public void top(String itemCode) {
        // The item is placed one below the group's minimum, so a minimum of 3 gives 2. The other
        // items are not renumbered.
        DeployItem dg = itemDao.getGroupItemByCode(itemCode);
        // 取得本组最小排序号
        dg.setN_ORDER(this.itemDao.getMinOrderNo(dg.getC_GROUP_CODE()) - 1);
        this.itemDao.updateById(dg);

    }

    /**
     * 置底
     *
     * @param itemCode 指标编码
     */
    @Override
    public void bottom(String itemCode) {
        // The item is placed one above the group's maximum, so a maximum of 9 gives 10. The other
        // items are not renumbered.
        DeployItem dg = itemDao.getGroupItemByCode(itemCode);
        // 取得本组最大排序号
        dg.setN_ORDER(this.itemDao.getMaxOrderNo(dg.getC_GROUP_CODE()) + 1);
        this.itemDao.updateById(dg);
    }

    /**
     * 禁用/启用权限组指标
     *
     * @param itemCode 指标编码
     * @param status   指标新状态
     */
    @Override
    public void updateItemStatus(String typeCode, String itemCode, String status) {
        itemDao.updateItemStatusByCode(typeCode, itemCode, status);
    }
}
