/*
 * Manages deploy groups as a tree, where each group has a code and a parent code, together with
 * their deploy items. It works through a group DAO and an item DAO built on the shared pool, and
 * the group DAO also becomes the inherited dao. Sibling order is kept in N_ORDER: up and down swap
 * orders with a neighbour, top and bottom go one below the minimum or one above the maximum, and
 * new groups are appended after the maximum. Deletion collects a group and all its descendants,
 * then removes their items before the groups. queryGroupByType turns DAO rows into Group and
 * GroupItem objects.
 */
package com.brabelor.uco.deploy;

import com.brabelor.deploy.pojo.DeployGroup;
import com.brabelor.deploy.pojo.DeployItem;
import com.brabelor.deploy.pojo.manager.Group;
import com.brabelor.deploy.pojo.manager.GroupItem;
import com.brabelor.deploy.service.IFastDeployGroup;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.manage.dao.DeployGroupDao;
import com.brabelor.uco.manage.dao.DeployGroupSqlBuilder;
import com.brabelor.uco.manage.dao.DeployItemDao;
import com.brabelor.uco.manage.dao.DeployItemSqlBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 可扩展的文件部署(资产包导入)的分组管理<br>
 */
public class FastDeployGroup extends ServiceBus<FastDeployGroup> implements IFastDeployGroup {

	private DeployGroupDao groupDao = null;
	
	private DeployItemDao deployItemDao = null;
	
	public FastDeployGroup() throws ServiceException {
		
		groupDao = new DeployGroupDao(DbPoolFactory.getInstance().getPool(),new DeployGroupSqlBuilder());
		deployItemDao = new DeployItemDao(DbPoolFactory.getInstance().getPool(),new DeployItemSqlBuilder());
		// Exposes groupDao through the inherited dao field.
		super.dao = groupDao;
	}
	
	public void addGroup(String schemaCode,Group group){
	        
	}
	
	@Override
	public void updateGroupName(String typeCode, String groupCode,String groupName) {

		groupDao.updateGroupNameByCode(typeCode,groupCode,groupName);
	}

	@Override
	public void deleteGroup(String typeCode, String groupCode) {

		// An unknown group code deletes nothing.
		DeployGroup group = groupDao.getGroupByCode(groupCode);
		if(group != null){
			// All groups of the type are loaded once so that getChildGroups can walk the tree in
			// memory.
			List<DeployGroup> groups = groupDao.queryDeployGroupListByType(typeCode);
			List<DeployGroup> childGroups = new ArrayList<DeployGroup>();
			childGroups.add(group);
			// The list starts with the group itself so that it is deleted too. If A has children B
			// and C, and C has child D, the codes collected are A, B, C and D.
			childGroups = this.getChildGroups(childGroups, groups, groupCode);
			if(childGroups != null){
				List<String> groupCodes = new ArrayList<String>();
				for (DeployGroup childGroup : childGroups) {
					
					groupCodes.add(childGroup.getC_GROUP_CODE());
				}
				// Items are deleted first, then the groups.
				deployItemDao.deleteDeployItemsByGroups(groupCodes);
				groupDao.deleteDeployGroupByCodes(groupCodes);
			}
		}
	}

	@Override
	public List<DeployGroup> queryDeployGroupListByType(String typeCode) {

		return groupDao.queryDeployGroupListByType(typeCode);
	}
	/**
	 * Depth-first walk that appends into the list passed in. Each match is added, then its own
	 * children are searched by its code, so grandchildren follow their parent in the list.
	 */
	private List<DeployGroup> getChildGroups(List<DeployGroup> childGroups,List<DeployGroup> groups, String groupCode) {

		if(childGroups == null)
			childGroups = new ArrayList<DeployGroup>();
		
		for (DeployGroup group : groups) {
			
			if(group.getC_GROUP_CODE_P().equals(groupCode)){
				
				childGroups.add(group);
				
				this.getChildGroups(childGroups,groups,group.getC_GROUP_CODE());
			}
		}
		return childGroups;
	}

	public List<GroupItem> queryGroupItems(String groupCode){
	        
	        return null;
	}

	@Override
	public List<Group> queryGroupByType(String type) {
		
		// Items are fetched with a separate query for each group.
		List<DeployGroup> list = groupDao.queryGroupTreeListByType(type);
		
		List<Group> l = new ArrayList<Group>();
		// Null or empty DAO results give an empty list, not null.
		if(list != null && list.size() > 0){
			Group group;
			
			for (DeployGroup deployGroup : list) {
				
				group = new Group();
				group.setCode(deployGroup.getC_GROUP_CODE());
				group.setCodeP(deployGroup.getC_GROUP_CODE_P());
				group.setId(deployGroup.getId());
				group.setName(deployGroup.getC_GROUP_NAME());
				group.setOrder(deployGroup.getN_ORDER());
				group.setRightType(deployGroup.getC_TYPE_RIGHT());
				group.setType(deployGroup.getC_TYPE());
				group.setLevel(deployGroup.getC_level());

				List<DeployItem> items = deployItemDao.getDeployItemsByGroup(group.getCode());
				if(items != null && items.size() > 0)
				{
					List<GroupItem> groupItems = new ArrayList<GroupItem>();
					GroupItem groupItem;
					for (DeployItem item : items) {
						
						groupItem = new GroupItem();
						groupItem.setCode(item.getC_CODE());
						groupItem.setDataCode(item.getC_DATA_CODE());
						groupItem.setDataId(item.getC_DATA_ID());
						groupItem.setDataName(item.getC_DATA_NAME());
						groupItem.setId(item.getId());
						groupItem.setName(item.getC_NAME());
						groupItem.setOrder(item.getN_ORDER());
						groupItem.setRightType(item.getC_TYPE_RIGHT());
						groupItem.setStatus(item.getC_STATUS());
						groupItem.setType(item.getC_TYPE());
						// Modifier and modify date fall back to the creator and create time when
						// the update fields are empty.
						groupItem.setModifier(!StringUtil.IsNullOrEmpty(item.getC_UPDATE_BY()) ? item.getC_UPDATE_BY() : item.getC_CREATE_BY());
						groupItem.setModifyDate(!StringUtil.IsNullOrEmpty(item.getC_UPDATE_TIME()) ? item.getC_UPDATE_TIME() : item.getC_CREATE_TIME());
						groupItems.add(groupItem);
					}
					group.setItems(groupItems);
				}
				l.add(group);
			}
			return l;
		}
			
		return l;
	}

	@Override
	public void up(String groupCode) {

		DeployGroup dg = groupDao.getGroupByCode(groupCode);
		// A null previous sibling means the group is already first, so nothing changes.
		DeployGroup pre = groupDao.getPreGroup(dg.getC_GROUP_CODE_P(),groupCode);
		
		if(pre == null)
			return;
		
		int dgOrder = dg.getN_ORDER();
		
		int preOrder = pre.getN_ORDER();
		
		// The two orders are swapped: if dg has 5 and pre has 3, dg gets 3 and pre gets 5. Both
		// rows are written in one updateById call.
		dg.setN_ORDER(preOrder);
		
		pre.setN_ORDER(dgOrder);
		
		List<DeployGroup> groups = new ArrayList<DeployGroup>();
		groups.add(dg);groups.add(pre);
		groupDao.updateById(groups);
	}

	@Override
	public void down(String groupCode) {
		DeployGroup dg = groupDao.getGroupByCode(groupCode);
		// A null next sibling means the group is already last, so nothing changes.
		DeployGroup next = groupDao.getNextGroup(dg.getC_GROUP_CODE_P(),groupCode);
		
		if(next == null)
			return;
		
		int dgOrder = dg.getN_ORDER();
		
		int nextOrder = next.getN_ORDER();
		
		dg.setN_ORDER(nextOrder);
		
		next.setN_ORDER(dgOrder);
		
		List<DeployGroup> groups = new ArrayList<DeployGroup>();
		groups.add(dg);groups.add(next);
		groupDao.updateById(groups);
		
	}

	public int checkCount(String type) {
		
		return groupDao.checkCount(type);
	}

	/**
     * 增加一个分组
     *
     * @param group
     */
	@Override
	public void addGroup(Group group) {
		LoggingInfo loginInfo = ContextFactory.getContext().getLogInfo();
		// Falls back to "SystemInit" when the context has no logged-in user code.
		String currentLoginCode = StringUtil.IsNullOrEmpty(loginInfo.getLoggingUserCode()) ? "SystemInit" : loginInfo.getLoggingUserCode();
		DeployGroup deployGroup = new DeployGroup();
		deployGroup.setC_GROUP_CODE(group.getCode());
		deployGroup.setC_GROUP_CODE_P(group.getCodeP());
		deployGroup.setC_GROUP_NAME(group.getName());
		deployGroup.setC_TYPE(group.getType());
		// Appends the group after its siblings: if orders under the parent are 1, 2 and 4, the new
		// group gets 5. The group code comes from the caller and is not generated here.
		deployGroup.setN_ORDER(groupDao.getMaxOrderNo(group.getCodeP()) + 1);
		// Timestamps are stored as "yyyyMMdd HH:mm:ss" strings.
		deployGroup.setC_CREATE_TIME(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
		deployGroup.setC_UPDATE_TIME(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
		deployGroup.setC_CREATE_BY(currentLoginCode);
		deployGroup.setC_UPDATE_BY(currentLoginCode);
		deployGroup.setC_TYPE_RIGHT(group.getRightType());
		groupDao.insert(deployGroup);
		
	}

	/**
     * 通过分组code获取分组对象
     * 
     * @param groupCode
     *            分组code
     * @return
     */
	@Override
	public DeployGroup getGroupByCode(String groupCode) {

		return groupDao.getGroupByCode(groupCode);
	}

	@Override
	public void top(String groupCode) {
		
		DeployGroup dg = groupDao.getGroupByCode(groupCode);
		
		// Sets the order to one below the smallest under the same parent: with orders 1 to 4 it
		// becomes 0. Only this row is updated, so repeated calls can go negative.
		dg.setN_ORDER(groupDao.getMinOrderNo(dg.getC_GROUP_CODE_P()) - 1);
		
		groupDao.updateById(dg);
	}

	@Override
	public void bottom(String groupCode) {
		
		DeployGroup dg = groupDao.getGroupByCode(groupCode);
		
		// One above the largest sibling order: with orders 1 to 4 it becomes 5. Only this row is
		// written.
		dg.setN_ORDER(groupDao.getMaxOrderNo(dg.getC_GROUP_CODE_P()) + 1);
		
		groupDao.updateById(dg);
	}

	
	
	/**
	 * The argument goes to the same DAO call that addGroup and bottom use with a parent code, so
	 * the result is the maximum order among that code's children.
	 */
	public int getMaxOrder(String groupCode) {
		
		return groupDao.getMaxOrderNo(groupCode);
	}
	public int getMinOrder(String groupCode) {
		
		return groupDao.getMinOrderNo(groupCode);
	}
}
