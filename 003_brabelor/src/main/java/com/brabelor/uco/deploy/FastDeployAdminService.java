/*
 * Serves the admin screens of a deployment module. It builds tree and grid views of deploy types,
 * groups, grouped items and the user/post rights attached to them, and it edits those groups,
 * items and rights. Most public methods read values from a Parameter or plain arguments and call
 * the group, item, admin or right services. They return a ResultDto and report a failure in it
 * rather than throwing. Metadata listed by each type's IFastDeploy service is matched to stored
 * items by data code or data id, which finds ungrouped entries, syncs statuses and deletes stale
 * items. Each type's groups hang under a root group coded typeCode plus "_[root]", which several
 * methods create on demand.
 */
package com.brabelor.uco.deploy;

import com.brabelor.deploy.FastDeployFactory;
import com.brabelor.deploy.IFastDeploy;
import com.brabelor.deploy.pojo.DeployGroup;
import com.brabelor.deploy.pojo.DeployItem;
import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.deploy.pojo.FastDeployMetaInfo;
import com.brabelor.deploy.pojo.manager.Group;
import com.brabelor.deploy.pojo.manager.GroupItem;
import com.brabelor.deploy.pojo.manager.GroupTree;
import com.brabelor.deploy.pojo.manager.MenuTree;
import com.brabelor.deploy.pojo.right.user.UserPostGroup;
import com.brabelor.deploy.pojo.right.user.UserPostGroupItem;
import com.brabelor.deploy.service.IFastDeployAdmin;
import com.brabelor.deploy.service.IFastDeployGroup;
import com.brabelor.deploy.service.IFastDeployGroupItem;
import com.brabelor.deploy.service.IFastDeployRight;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.fast.runtime.support.deploy.admin.pojo.manager.DeployDataTree;
import com.brabelor.fast.runtime.support.deploy.admin.pojo.manager.FastDeployMainShowInfo;
import com.brabelor.fast.runtime.support.deploy.admin.pojo.right.GroupRightGridSaveData;
import com.brabelor.fast.runtime.support.deploy.admin.pojo.right.RightGridDataTree;
import com.brabelor.fast.runtime.support.deploy.admin.pojo.right.UserRightGridSaveData;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.log.annotations.OperLogParam;
import com.brabelor.framework.msg.cluster.DeployInfo;
import com.brabelor.framework.msg.cluster.FileInfo;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.uco.deploy.sync.FastDeploySyncPublisher;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

/**
 * The two service fields are created once per instance and shared by every method. The admin,
 * right and user-post services are fetched from the factory inside each call instead.
 */
public class FastDeployAdminService extends BaseService {
	/**
	 * Group store: queries groups by type or code, adds, renames and deletes groups, and moves
	 * them within their ordering.
	 */
	private IFastDeployGroup deployGroup = YssServiceFactory
			.getInstance().createService(IFastDeployGroup.class);
	/**
	 * Item store: an item links a metadata data code to a group. It is used for lookup, moving,
	 * renaming, deleting, status updates and ordering.
	 */
	private IFastDeployGroupItem deployGroupItem = YssServiceFactory
			.getInstance().createService(IFastDeployGroupItem.class);

	public Class<?> getPojoClass() {
		return Group.class;
	}

	/**
	 * getService() results are cast to IFastDeployAdmin in several methods, so this must keep
	 * returning that service.
	 */
	public IServiceBus initService() {
		return YssServiceFactory
				.getInstance().createService(IFastDeployAdmin.class);
	}

	/**
	 * Lists the configured deploy types as a flat leaf menu, or only the type named by typeCode.
	 * Configs are first keyed by type code, so when two configs share a code the one read later
	 * replaces the earlier.
	 */
	public ResultDto type_query(Parameter parameter) {
		ResultDto result = new ResultDto();
		String typeCode="";
		typeCode = (String) parameter.get("typeCode");
		try {
			List<MenuTree> list = null;
			IFastDeployAdmin fastDeployAdmin = YssServiceFactory
					.getInstance().createService(IFastDeployAdmin.class);
			List<FastDeployConfig> configList = fastDeployAdmin
					.queryAllConfigs();

			Map<String, FastDeployConfig> map = new HashMap<String, FastDeployConfig>();
			for (FastDeployConfig config : configList)
				map.put(config.getTypeCode(), config);
			list = getTypeMenuTree(map,typeCode);
			result.put("data", list);
			return result;
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
			return result;
		}
	}

	/**
	 * Makes one leaf node per config. With a typeCode it returns as soon as the matching node is
	 * built, so the list holds one node or none. Without a typeCode every config appears, in
	 * whatever order the HashMap's key set yields.
	 */
	private List<MenuTree> getTypeMenuTree(Map<String, FastDeployConfig> map,String typeCode) {
		List<MenuTree> list = new ArrayList<MenuTree>();
		if (map != null) {
			Set<String> sets = map.keySet();
			for (String key : sets) {
				FastDeployConfig config = map.get(key);
				MenuTree tree = new MenuTree();
				tree.setNodid(config.getTypeCode());
				tree.setText(config.getTypeName());
				tree.setHref("#");
				tree.setLeaf(true);
				// 指定了typeCode时，只返回该类型
				if(!StringUtil.IsNullOrEmpty(typeCode)){
					if(config.getTypeCode().equals(typeCode)){
						list.add(tree);
						return list;
					}
				}
				else
					list.add(tree);
			}
		}
		return list;
	}

	/**
	 * Shows the type's metadata entries that no stored item refers to, as a tree. Stored items are
	 * compared with what the type's deploy service lists, then the leftovers are nested by parent
	 * code. Any exception becomes success=false with a query-failed message and the exception
	 * detail.
	 */
	public ResultDto unGroup_query(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			List<MenuTree> trees = null;
			String typeCode = (String) parameter.get("typeCode");
			List<DeployItem> items = deployGroupItem.findListByType(typeCode);
			IFastDeploy fastDeploy = ((IFastDeployAdmin) getService())
					.getDeployServiceByType(typeCode);
			List<FastDeployMetaInfo> buzDeployMetas = fastDeploy.list();
			List<FastDeployMetaInfo> unDeployList = CompareToUndeployItem(
					buzDeployMetas, items, typeCode);

			// Roots are picked first and children are attached recursively. An ungrouped entry
			// whose parent is grouped is neither a root nor reachable from one, so it is left out
			// of the tree.
			trees = getRootTrees(unDeployList);
			trees = setNextLevelTrees(trees, unDeployList);
			result.put("data", trees);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Turns stored items into flat leaf rows parented by their group code, with a status label
	 * chosen by whether C_STATUS is "1". It returns null, not an empty list, for null input.
	 */
	private List<DeployDataTree> getDragDeployDataTree(List<DeployItem> items) {
		if (items != null) {

			List<DeployDataTree> trees = new ArrayList<DeployDataTree>();
			for (DeployItem item : items) {
				DeployDataTree tree = new DeployDataTree();
				tree.setId(item.getC_CODE());
				tree.setExpanded(true);
				tree.setName(item.getC_NAME());
				tree.setCode(item.getC_CODE());
				tree.setParent(item.getC_GROUP_CODE());
				tree.setIsLeaf(true);
				if ("1".equals(item.getC_STATUS())) {
					tree.setStatus("已部署");
				} else {
					tree.setStatus("未部署");
				}
				trees.add(tree);
			}
			return trees;

		}
		return null;
	}

	/**
	 * Top nodes are entries with an empty parent code or the literal parent "[root]". Each starts
	 * as a leaf, and setNextLevelTrees clears the flag when it finds children.
	 */
	private List<MenuTree> getRootTrees(List<FastDeployMetaInfo> unDeployList) {
		List<MenuTree> trees = new ArrayList<MenuTree>();
		if (unDeployList != null) {
			for (FastDeployMetaInfo info : unDeployList) {
				if (StringUtil.IsNullOrEmpty(info.getCodeP())
						|| "[root]".equals(info.getCodeP())) {
					MenuTree tree = new MenuTree();
					tree.setNodid(info.getCode());
					tree.setText(info.getName());
					tree.setLeaf(true);
					trees.add(tree);
				}
			}
			return trees;
		}
		return trees;
	}

	/**
	 * Depth-first. For each node it scans the whole entry list for entries whose parent code
	 * equals the node id, builds their subtrees before attaching them, and then marks the node as
	 * a branch. The cost is the number of nodes times the list size.
	 */
	private List<MenuTree> setNextLevelTrees(List<MenuTree> trees,
			List<FastDeployMetaInfo> unDeployList) {
		for (MenuTree tree : trees) {
			// Every node reaching here was marked leaf by getRootTrees or by the loop below, so
			// each one gets scanned.
			if (tree.isLeaf()) {
				List<MenuTree> childNodes = null;
				for (FastDeployMetaInfo info : unDeployList) {
					if (info.getCodeP() != null
							&& info.getCodeP().equals(tree.getNodid())) {
						MenuTree nodeLeaf = new MenuTree();
						nodeLeaf.setNodid(info.getCode());
						nodeLeaf.setText(info.getName());
						nodeLeaf.setLeaf(true);
						if (childNodes == null)
							childNodes = new ArrayList<MenuTree>();
						childNodes.add(nodeLeaf);
					}
				}
				if (childNodes != null && childNodes.size() > 0) {
					setNextLevelTrees(childNodes, unDeployList);
					tree.setNodes(childNodes);
					tree.setLeaf(false);
				}
			}
		}
		return trees;
	}

	/**
	 * Returns the metadata entries whose code matches no stored item's data code. Lookup uses
	 * List.contains, so the cost grows with entries times items. Example: items with data codes A
	 * and B, and entries A, C and one with a null code, give just C.
	 */
	private List<FastDeployMetaInfo> CompareToUndeployItem(
			List<FastDeployMetaInfo> buzDeployMetas, List<DeployItem> items, String typeCode) {

		List<FastDeployMetaInfo> unDeployList = new ArrayList<FastDeployMetaInfo>();
		List<String> itemCods = new ArrayList<String>();
		if (items != null) {
			for (DeployItem item : items) {
				itemCods.add(item.getC_DATA_CODE()); 
			}
		}
		// 分组项的数据代码即元数据代码
		if (buzDeployMetas != null) {
			for (FastDeployMetaInfo buzDeployMeta : buzDeployMetas) {
				// A grouped item keeps the meta code as its data code (its own code is the group code
				// plus "_" plus the meta code). Entries with a null code are never listed as ungrouped.
				if (buzDeployMeta.getCode() != null && !itemCods.contains(buzDeployMeta.getCode()))  
						unDeployList.add(buzDeployMeta);
			}
			return unDeployList;
		}
		return unDeployList;
	}

	/**
	 * Returns the type's groups flattened into tree-grid rows, each group row followed by its item
	 * rows.
	 */
	public ResultDto group_query(Parameter parameter) {
		ResultDto result = new ResultDto();
		String typeCode = (String) parameter.get("typeCode");
		try {
			List<Group> groups = deployGroup.queryGroupByType(typeCode);
			List<DeployDataTree> depolyTree = getDeployDataTree(groups);
			result.put("data", depolyTree);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Group rows are branches at the group's level minus one. Item rows are leaves at the group's
	 * own level, so items sit one step below their group. Example: a group stored at level 2
	 * becomes row level 1, and its items become level 2.
	 */
	private List<DeployDataTree> getDeployDataTree(List<Group> groups) {
		List<DeployDataTree> trees = new ArrayList<DeployDataTree>();
		if (groups != null) {
			for (Group group : groups) {
				DeployDataTree groupTree = new DeployDataTree();
				groupTree.setId(group.getCode());
				groupTree.setExpanded(true);
				groupTree.setName(group.getName());
				groupTree.setCode(group.getCode());
				groupTree.setParent(group.getCodeP());
				// 前台需要级别值，取分组自身的级别
				groupTree.setLevel(group.getLevel()-1);
				groupTree.setIsLeaf(false);
				trees.add(groupTree);

				List<GroupItem> list = group.getItems();
				if (list != null) {
					for (GroupItem groupItem : list) {
						DeployDataTree tree = new DeployDataTree();
						tree.setId(groupItem.getCode());
						tree.setExpanded(true);
						tree.setName(groupItem.getName());
						tree.setCode(groupItem.getCode());
						// Parent is taken from the enclosing group rather than from any field on
						// the item, so an item always nests under the group it was loaded with.
						tree.setParent(group.getCode());
						tree.setLevel(group.getLevel());
						tree.setIsLeaf(true);
						// Only the exact status "1" gets the deployed label; null and any other
						// value get the not-deployed label.
						if ("1".equals(groupItem.getStatus())) {
							tree.setStatus("已部署");
						} else {
							tree.setStatus("未部署");
						}
						trees.add(tree);
					}
				}
			}
			return trees;
		}
		return trees;
	}

	/**
	 * Moves an item to another group. If any of the three codes is missing, it fails without
	 * calling the store. Exceptions are turned into the same failure message, with no exception
	 * detail attached.
	 */
	public ResultDto item_modifyGroup(Parameter parameter) {
		ResultDto result = new ResultDto();
		String msg;
		try {
			String typeCode = (String) parameter.get("typeCode");
			String groupCode = (String) parameter.get("groupCode");
			String itemCode = (String) parameter.get("itemCode");
			if (StringUtil.IsNullOrEmpty(itemCode)
					|| StringUtil.IsNullOrEmpty(groupCode)
					|| StringUtil.IsNullOrEmpty(typeCode)) {
				result.setSuccess(false);
				msg = DeployI18n.format(DeployI18n.F_UPDATE_OPERATION,
						"元数据所在分组", DeployI18n.M_FAILING);
			} else {
				deployGroupItem.itemModifyGroup(typeCode, itemCode, groupCode);
				msg = DeployI18n.format(DeployI18n.F_UPDATE_OPERATION,
						"元数据所在分组", DeployI18n.M_SUCCESS);
				result.setSuccess(true);
			}
		} catch (Exception ex) {
			result.setSuccess(false);
			msg = DeployI18n.format(DeployI18n.F_UPDATE_OPERATION, "元数据所在分组",
					DeployI18n.M_FAILING);
		}
		result.setMessage(msg);
		return result;
	}

	/**
	 * Renames a group after validating the type and group codes. The name itself is not checked
	 * first, so a missing name throws inside the try and is reported as a failure.
	 */
	public ResultDto group_modifyName(Parameter parameter) {

		ResultDto result = new ResultDto();
		String msg;
		try {
			String typeCode = (String) parameter.get("typeCode");
			String groupCode = (String) parameter.get("groupCode");
			String groupName = (String) parameter.get("groupName");
			if (StringUtil.IsNullOrEmpty(groupCode)
					|| StringUtil.IsNullOrEmpty(typeCode)) {
				result.setSuccess(false);
				msg = DeployI18n.format(DeployI18n.F_UPDATE_OPERATION, "分组",
						DeployI18n.M_FAILING);
			} else {
				// Repairs text that arrived as one char per byte. If encoding to ISO-8859-1 and
				// decoding back returns the same string, every char is in the range 0 to 255, so
				// those bytes are reread as UTF-8. Example: the two chars Ã© (bytes C3 A9) become
				// é. A string holding any char above 255 fails the test and is kept as it is.
				if (groupName.equals(new String(
						groupName.getBytes("iso8859-1"), "iso8859-1")))
					groupName = new String(groupName.getBytes("iso8859-1"),
							"utf-8");
				deployGroup.updateGroupName(typeCode, groupCode, groupName);
				msg = DeployI18n.format(DeployI18n.F_UPDATE_OPERATION, "分组",
						DeployI18n.M_SUCCESS);
				result.setSuccess(true);
			}
		} catch (Exception ex) {
			result.setSuccess(false);
			msg = DeployI18n.format(DeployI18n.F_UPDATE_OPERATION, "分组",
					DeployI18n.M_FAILING);
		}
		result.setMessage(msg);
		return result;

	}

	/**
	 * Renames an item after validating the type and item codes. A missing name throws in the
	 * repair step and is reported as a failure.
	 */
	public ResultDto item_modifyName(Parameter parameter) {
		ResultDto result = new ResultDto();
		String msg;
		try {
			String typeCode = (String) parameter.get("typeCode");
			String itemCode = (String) parameter.get("itemCode");
			String itemName = (String) parameter.get("itemName");
			if (StringUtil.IsNullOrEmpty(itemCode)
					|| StringUtil.IsNullOrEmpty(typeCode)) {
				result.setSuccess(false);
				msg = DeployI18n.format(DeployI18n.F_UPDATE_OPERATION, "元数据",
						DeployI18n.M_FAILING);
			} else {
				// Applies the same ISO-8859-1 to UTF-8 repair as group_modifyName.
				if (itemName.equals(new String(
						itemName.getBytes("iso8859-1"), "iso8859-1")))
					itemName = new String(itemName.getBytes("iso8859-1"),
							"utf-8");
				deployGroupItem.updateItemName(typeCode, itemCode, itemName);
				msg = DeployI18n.format(DeployI18n.F_UPDATE_OPERATION, "元数据",
						DeployI18n.M_SUCCESS);
				result.setSuccess(true);
			}
		} catch (Exception ex) {
			result.setSuccess(false);
			msg = DeployI18n.format(DeployI18n.F_UPDATE_OPERATION, "元数据",
					DeployI18n.M_FAILING);
		}
		result.setMessage(msg);
		return result;

	}

	/**
	 * Adds a group beside an existing node. When addType is "group", the new group takes the
	 * sibling group's parent. Otherwise siblingCode is read as an item code, and the item's group
	 * becomes the parent. If there is no sibling group, the type root becomes the parent, and that
	 * root is created first when it is missing and the type has a config.
	 */
	public ResultDto group_save(Parameter parameter) {

		ResultDto result = new ResultDto();
		String msg;
		try {
			String groupName = (String) parameter.get("groupName");
			String typeCode = (String) parameter.get("typeCode");
			String addType = (String) parameter.get("addType");
			String siblingCode = (String) parameter.get("siblingCode");
			String groupCodeP = null;

			if ("group".equals(addType)) {
				DeployGroup siblingGroup = deployGroup
						.getGroupByCode(siblingCode);

				if (siblingGroup != null) {
					// A sibling found here decides the parent by itself; the root-group path below
					// is skipped.
					groupCodeP = siblingGroup.getC_GROUP_CODE_P();
				} else {
					DeployGroup rootGroup = deployGroup
							.getGroupByCode(typeCode + "_[root]");
					if (rootGroup == null) {
						// The group with the fixed code typeCode_[root] is added under "ROOT",
						// and only when the type has a config.
						IFastDeployAdmin fastDeployAdmin = YssServiceFactory
								.getInstance()
								.createService(IFastDeployAdmin.class);
						FastDeployConfig config = fastDeployAdmin
								.queryConfigByType(typeCode);
						// Without a config no root is created, yet the parent is still set to the
						// root code. doSaveGroup then repeats the config lookup, returns false,
						// and the request fails.
						if (config != null) {
							String groupCode = typeCode + "_[root]";
							Group group = new Group();
							group.setCode(groupCode);
							group.setCodeP("ROOT");
							group.setName("FastRootGroup");
							group.setType(typeCode);
							group.setRightType(config.getRightCodeP());
							deployGroup.addGroup(group);
						}
					}
					// 父分组为该类型的根分组
					groupCodeP = typeCode + "_[root]";
				}
			} else {

				// If no item has this code, groupCodeP stays null, and doSaveGroup turns it into
				// the type root.
				DeployItem siblingItem = deployGroupItem
						.getGroupItemByCode(siblingCode);
				if (siblingItem != null) {
					groupCodeP = siblingItem.getC_GROUP_CODE();
				}
			}

			if (this.doSaveGroup(groupName, typeCode, groupCodeP)) {
				result.setSuccess(true);
				msg = DeployI18n.format(DeployI18n.F_ADD_OPERATION, "分组",
						DeployI18n.M_SUCCESS);
			} else {
				result.setSuccess(false);
				msg = DeployI18n.format(DeployI18n.F_ADD_OPERATION, "分组",
						DeployI18n.M_FAILING);
			}
		} catch (Exception ex) {
			result.setSuccess(false);
			msg = DeployI18n.format(DeployI18n.F_ADD_OPERATION, "分组",
					DeployI18n.M_FAILING);
		}
		result.setMessage(msg);
		return result;
	}

	/**
	 * Adds a child under an explicit parent group code; an empty parent falls back to the type
	 * root inside doSaveGroup.
	 */
	public ResultDto group_sub_save(Parameter parameter) {
		ResultDto result = new ResultDto();
		String msg;
		try {
			String groupName = (String) parameter.get("groupName");
			String typeCode = (String) parameter.get("typeCode");
			String groupCodeP = (String) parameter.get("groupCodeP");

			if (this.doSaveGroup(groupName, typeCode, groupCodeP)) {
				result.setSuccess(true);
				msg = DeployI18n.format(DeployI18n.F_ADD_OPERATION, "分组",
						DeployI18n.M_SUCCESS);
			} else {
				result.setSuccess(false);
				msg = DeployI18n.format(DeployI18n.F_ADD_OPERATION, "分组",
						DeployI18n.M_FAILING);
			}
		} catch (Exception ex) {
			result.setSuccess(false);
			msg = DeployI18n.format(DeployI18n.F_ADD_OPERATION, "分组",
					DeployI18n.M_FAILING);
		}
		result.setMessage(msg);
		return result;

	}

	/**
	 * Returns false when the type or name is missing or the type has no config. Otherwise it saves
	 * a new group whose code is the type code, "_" and the current millisecond count. Example:
	 * type ABC at 12345 ms gets code ABC_12345.
	 */
	private boolean doSaveGroup(String groupName, String typeCode,
			String groupCodeP) throws UnsupportedEncodingException {
		// The default is applied before validation, so a null typeCode yields "null_[root]" here,
		// but the typeCode check below still rejects the call.
		if (StringUtil.IsNullOrEmpty(groupCodeP))
			groupCodeP = typeCode + "_[root]";

		if (StringUtil.IsNullOrEmpty(typeCode)
				|| StringUtil.IsNullOrEmpty(groupName)
				|| StringUtil.IsNullOrEmpty(groupCodeP)) {
			return false;
		} else {
			// Same ISO-8859-1 to UTF-8 repair as the rename methods, applied before the name is
			// stored.
			if (groupName.equals(new String(groupName.getBytes("iso8859-1"),
					"iso8859-1")))
				groupName = new String(groupName.getBytes("iso8859-1"), "utf-8");
			IFastDeployAdmin fastDeployAdmin = YssServiceFactory
					.getInstance().createService(IFastDeployAdmin.class);
			FastDeployConfig config = fastDeployAdmin
					.queryConfigByType(typeCode);
			if(config==null){
				return false;
			}
			// Groups made here carry the config's parent right code as their right type, the same
			// value the root group gets.
			String groupCode = typeCode + "_" + new Date().getTime();
			Group group = new Group();
			group.setCode(groupCode);
			group.setCodeP(groupCodeP);
			group.setName(groupName);
			group.setType(typeCode);
			group.setRightType(config.getRightCodeP());
			deployGroup.addGroup(group);

			return true;
		}
	}

	/**
	 * Deletes one group by type and code once both are present. Whatever happens to its children
	 * or items is left to the group store.
	 */
	public ResultDto group_del(Parameter parameter) {

		ResultDto result = new ResultDto();
		String msg;
		try {
			String typeCode = (String) parameter.get("typeCode");
			String groupCode = (String) parameter.get("groupCode");
			if (StringUtil.IsNullOrEmpty(typeCode)
					|| StringUtil.IsNullOrEmpty(groupCode)) {
				result.setSuccess(false);
				msg = DeployI18n.format(DeployI18n.F_DELETE_OPERATION, "分组",
						DeployI18n.M_FAILING);
			} else {
				deployGroup.deleteGroup(typeCode, groupCode);

				result.setSuccess(true);
				msg = DeployI18n.format(DeployI18n.F_DELETE_OPERATION, "分组",
						DeployI18n.M_SUCCESS);
			}
		} catch (Exception ex) {
			result.setSuccess(false);
			msg = DeployI18n.format(DeployI18n.F_DELETE_OPERATION, "分组",
					DeployI18n.M_FAILING);
		}
		result.setMessage(msg);
		return result;
	}

	/**
	 * Deletes one item by type and code once both are present, with the same failure handling as
	 * group_del.
	 */
	public ResultDto item_del(Parameter parameter) {
		ResultDto result = new ResultDto();
		String msg;
		try {
			String itemCode = (String) parameter.get("itemCode");
			String typeCode = (String) parameter.get("typeCode");
			if (StringUtil.IsNullOrEmpty(typeCode)
					|| StringUtil.IsNullOrEmpty(itemCode)) {
				result.setSuccess(false);
				msg = DeployI18n.format(DeployI18n.F_DELETE_OPERATION, "元数据",
						DeployI18n.M_FAILING);
			} else {
				deployGroupItem.deleteItem(typeCode, itemCode);
				result.setSuccess(true);
				msg = DeployI18n.format(DeployI18n.F_DELETE_OPERATION, "元数据",
						DeployI18n.M_SUCCESS);
			}
		} catch (Exception ex) {
			result.setSuccess(false);
			msg = DeployI18n.format(DeployI18n.F_DELETE_OPERATION, "元数据",
					DeployI18n.M_FAILING);
		}
		result.setMessage(msg);
		return result;

	}

	/**
	 * Returns every corporate org and user node from the right service as a menu tree.
	 */
	public ResultDto query_DeployUser(String userCode) {
		ResultDto result = new ResultDto();
		try {
			List<MenuTree> list = null;
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			// 默认查全系统下的用户
			List<CorpUser> users = depolyRight.listCorpUsers();
			list = getUserMenuTree(users);
			result.put("data", list);
			return result;
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
			return result;
		}
	}

	/**
	 * Builds the tree in one pass. Each node is registered by its code and attached to its parent
	 * only if the parent was already seen, so parents must come before children. A child listed
	 * before its parent is dropped unless its own parent is "[root]". Nodes of type ORG are
	 * branches and all others are leaves. A repeated code keeps the first node in the map, but
	 * both copies are still attached.
	 */
	private List<MenuTree> getUserMenuTree(List<CorpUser> users) {
		List<MenuTree> list = new ArrayList<MenuTree>();
		Map<String, MenuTree> userMap = new HashMap<String, MenuTree>();
		if (users != null && users.size() > 0) {
			for (CorpUser user : users) {
				MenuTree tree = new MenuTree();
				tree.setNodid(user.getC_CORP_ORG_CODE());
				tree.setText(user.getC_CORP_ORG_NAME());
				tree.setHref("#");
				if ("ORG".equals(user.getC_DATA_TYPE()))
					tree.setLeaf(false);
				else
					tree.setLeaf(true);
				// The root test ignores case, so "[ROOT]" also starts a top-level node.
				if ("[root]".equalsIgnoreCase(user.getC_CORP_ORG_CODE_P())) {
					list.add(tree);
				}
				if (!userMap.containsKey(user.getC_CORP_ORG_CODE()))
					userMap.put(user.getC_CORP_ORG_CODE(), tree);
				if (userMap.containsKey(user.getC_CORP_ORG_CODE_P())) {
					MenuTree parent = userMap.get(user.getC_CORP_ORG_CODE_P());
					if (parent.getNodes() != null)
						parent.getNodes().add(tree);
					else {
						List<MenuTree> childs = new ArrayList<MenuTree>();
						childs.add(tree);
						parent.setNodes(childs);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Returns every post in the system as plain data, with no tree building.
	 */
	public ResultDto query_DeployPost() {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			// 默认查出全系统所有的角色
			List<Post> posts = depolyRight.listPost();
			result.put("data", posts);
			return result;
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
			return result;
		}
	}

	/**
	 * Builds a nested group picker for one type, under a synthetic top node whose code is the type
	 * root code. An empty typeCode gives success=false with no message. A null group list gives
	 * success with no data.
	 */
	public ResultDto group_tree(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			String typeCode = (String) parameter.get("typeCode");
			if (StringUtil.IsNullOrEmpty(typeCode))
				result.setSuccess(false);
			else {
				List<DeployGroup> groups = deployGroup
						.queryDeployGroupListByType(typeCode);

				if (groups != null) {
					GroupTree tree = new GroupTree();
					tree.setName("修改分组");
					tree.setIcon("edit");
					tree.setGroupCode(typeCode + "_[root]");
					this.setChildGroupTree(tree, groups);
					result.setData(tree);
				}
				result.setSuccess(true);
			}

		} catch (Exception e) {
			result.setSuccess(false);

			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Recursive. For each group whose parent code equals this node's code, it builds a child,
	 * fills the child's subtree, and stores it under its own group code. Children live in a
	 * HashMap, so sibling order is not kept, and each level rescans the whole list.
	 */
	private void setChildGroupTree(GroupTree tree, List<DeployGroup> groups) {
		if (groups != null) {
			Map<String, GroupTree> items = null;
			for (DeployGroup group : groups) {
				if (group.getC_GROUP_CODE_P().equals(tree.getGroupCode())) {
					if (items == null)
						items = new HashMap<String, GroupTree>();
					GroupTree childTree = new GroupTree();
					childTree.setName(group.getC_GROUP_NAME());
					childTree.setGroupCode(group.getC_GROUP_CODE());

					this.setChildGroupTree(childTree, groups);
					items.put(group.getC_GROUP_CODE(), childTree);
				}
			}
			if (items != null) {
				tree.setItems(items);
			}
		}
	}

	public ResultDto user_right_query() {
		return null;
	}

	/**
	 * Returns the user/post rows already recorded for one group, as listed by the right service.
	 */
	public ResultDto usrPostByGroup_query(String groupCode) {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			DeployGroup group = deployGroup.getGroupByCode(groupCode);
			List<BasePojo> groupUserPostData = depolyRight
					.listOldUserPostByGroup(group);
			result.put("data", groupUserPostData);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Returns the user/post rows already recorded for one item, the item counterpart of
	 * usrPostByGroup_query.
	 */
	public ResultDto usrPostByGroupItem_query(String itemCode) {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			DeployItem item = deployGroupItem.getGroupItemByCode(itemCode);
			List<BasePojo> itemUserPostData = depolyRight
					.listOldUserPostByGroupItem(item);
			result.put("data", itemUserPostData);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Combines one user's post rows on groups, read under the config's parent right code, with
	 * those on items, read under its right code. The item rows are appended to the group list
	 * object, which is returned.
	 */
	public ResultDto usrPostByUser_query(String userCode, String typeCode) {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			FastDeployConfig config = FastDeployFactory.getInstance()
					.getConfigByType(typeCode);
			List<BasePojo> groupUserPostData = depolyRight
					.listPostGroupByUser(config.getRightCodeP(), userCode);
			List<BasePojo> itemUserPostData = depolyRight.listPostGroupByUser(
					config.getRightCode(), userCode);
			groupUserPostData.addAll(itemUserPostData);
			result.put("data", groupUserPostData);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	public ResultDto query_GroupDeployPostAndRight() {
		return query_GroupDeployPostAndRight(null);
	}

	/**
	 * The post list sits under key "userPosts" inside a map, which is itself the data value.
	 */
	public ResultDto query_GroupDeployPostAndRight(String userId) {
		ResultDto result = new ResultDto();
		Map<String, List<? extends BasePojo>> dataListMap = new HashMap<String, List<? extends BasePojo>>();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			// 未指定用户时查全系统所有的角色
			List<Post> posts = null;
			if (StringUtil.IsNullOrEmpty(userId))
				posts = depolyRight.listPost();
			else
				posts = depolyRight.listPost(userId);
			dataListMap.put("userPosts", posts);
			result.put("data", dataListMap);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/*
	 * 根据角色查找关联的用户
	 */
	public ResultDto query_PostUsers() {
		// Builds a map from post code to the user codes holding it, using the user-post links of
		// every listed org and user code. Users appear in the order the links come back, and a
		// repeated link repeats the user.
		ResultDto result = new ResultDto();
		Map<String, List<String>> postUserMap = new HashMap<String, List<String>>();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);

			// 默认查全系统下的用户
			List<CorpUser> users = depolyRight.listCorpUsers();
			List<String> userList = new ArrayList<String>();
			for (CorpUser user : users) {
				userList.add(user.getC_CORP_ORG_CODE());
			}
			IUserPostRightService userPostRightService = YssServiceFactory
					.getInstance().createService(IUserPostRightService.class);
			List<UserPost> userPosts = userPostRightService
					.queryUserPosts(userList);
			for (UserPost userPost : userPosts) {
				List<String> tmpList = null;
				if (!postUserMap.containsKey(userPost.getC_POST_CODE())) {
					tmpList = new ArrayList<String>();
					postUserMap.put(userPost.getC_POST_CODE(), tmpList);
				} else
					tmpList = postUserMap.get(userPost.getC_POST_CODE());
				tmpList.add(userPost.getC_USER_CODE());
			}
			result.put("data", postUserMap);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
			return result;
		}
		return result;
	}

	/**
	 * Builds the full user grid, then copies onto each user row the posts that user holds on the
	 * given group.
	 */
	public ResultDto user_rightGrid_query(String groupCode) {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			List<CorpUser> users = depolyRight.listCorpUsers();
			List<RightGridDataTree> list = getUseRightGridData(users);

			DeployGroup group = deployGroup.getGroupByCode(groupCode);
			List<BasePojo> groupUserPostData = depolyRight
					.listOldUserPostByGroup(group);
			extractUsrPost(list, groupUserPostData);
			result.put("data", list);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Groups UserPostData rows by user code into sets, so repeated posts collapse, then gives each
	 * grid row whose code matches a list copied from its set. Other row types are ignored, and
	 * rows with no match keep their current list. Example: (u1,P1), (u1,P2), (u1,P1) give u1 the
	 * two posts P1 and P2, in set order.
	 */
	private void extractUsrPost(List<RightGridDataTree> list,
			List<BasePojo> groupUserPostData) {
		if (list != null && list.size() != 0) {
			if (groupUserPostData != null && groupUserPostData.size() != 0) {
				Map<String, Set<String>> userPostDataMap = new HashMap<String, Set<String>>();
				for (BasePojo pojo : groupUserPostData) {
					if (pojo instanceof UserPostData) {
						UserPostData usrPost = (UserPostData) pojo;
						if (userPostDataMap.containsKey(usrPost.getC_USER_CODE())) {
							userPostDataMap.get(usrPost.getC_USER_CODE()).add(usrPost.getC_POST_CODE());
						}else{
							Set<String> postSet=new HashSet<String>();
							postSet.add(usrPost.getC_POST_CODE());
							userPostDataMap.put(usrPost.getC_USER_CODE(), postSet);
						}
					}
				}

				for (RightGridDataTree treeData : list) {
					if (userPostDataMap.containsKey(treeData.getCode())) {
						List<String> posts=new ArrayList<String>();
						posts.addAll(userPostDataMap.get(treeData.getCode()));
						treeData.setUserPostList(posts);
					}
				}
			}
		}
	}

	/**
	 * Makes flat tree-grid rows from org and user nodes. A row's level is its parent's level plus
	 * one, and the parent is marked as a branch, but only when the parent appeared earlier in the
	 * input. A node listed before its parent keeps the default level and leaves the parent marked
	 * as a leaf. An empty or null input gives an empty list.
	 */
	private List<RightGridDataTree> getUseRightGridData(List<CorpUser> users) {
		if (users != null && users.size() != 0) {
			List<RightGridDataTree> dataTree = new ArrayList<RightGridDataTree>();
			Map<String, RightGridDataTree> parantDataTree = new HashMap<String, RightGridDataTree>();
			for (CorpUser user : users) {
				RightGridDataTree treeData = new RightGridDataTree();
				treeData.setId(user.getC_CORP_ORG_CODE());
				treeData.setCode(user.getC_CORP_ORG_CODE());
				treeData.setName(user.getC_CORP_ORG_NAME());
				treeData.setExpanded(true);
				treeData.setParent(user.getC_CORP_ORG_CODE_P());
				// The "[root]" node is pinned to level 0 so that its children compute level 1.
				if ("[root]".equalsIgnoreCase(treeData.getCode()))
					treeData.setLevel(0);
				treeData.setLeaf(true);

				if (!parantDataTree.containsKey(treeData.getCode()))
					parantDataTree.put(treeData.getCode(), treeData);

				// 设置父级的叶子状态和当前节点的级别值
				if (parantDataTree.containsKey(treeData.getParent())) {
					RightGridDataTree parant = parantDataTree.get(treeData
							.getParent());
					parant.setLeaf(false);
					// Example: [root] is level 0, org A with parent [root] becomes level 1, and
					// user B under A becomes level 2.
					treeData.setLevel(parant.getLevel() + 1);
				}

				// 根节点ID置为null,确保不在单独层级中显示
				if ("[root]".equalsIgnoreCase(treeData.getParent()))
					treeData.setParent(null);

				dataTree.add(treeData);
			}
			return dataTree;
		}
		return new ArrayList<RightGridDataTree>();
	}

	/**
	 * Saves the full user/post list for one group from JSON grid rows. An unknown group or empty
	 * data makes the built list empty, and that empty list is still passed to saveByGroup.
	 */
	public ResultDto save_UserDeployRight(String groupCode, String dataList) {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);

			DeployGroup group = deployGroup.getGroupByCode(groupCode);
			List<BasePojo> userPostGroups = buildUserPostGroup(group, dataList);
			depolyRight.saveByGroup(userPostGroups);
			result.setSuccess(true);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Parses rows of one user code plus post codes into a single UserPostGroup holding a flat list
	 * of user/post pairs. setUserPosts is given the same list on each pass, so it ends up holding
	 * every pair. With no rows, the wrapper is still returned without posts set. Example: rows u1
	 * with P1 and P2, and u2 with P3, give three pairs.
	 */
	private List<BasePojo> buildUserPostGroup(DeployGroup group, String dataList) {
		List<BasePojo> userPostGroups = new ArrayList<BasePojo>();
		if (group == null || StringUtil.IsNullOrEmpty(dataList))
			return userPostGroups;
		List<UserRightGridSaveData> datas = JsonUtil.toList(dataList,
				UserRightGridSaveData.class);

		UserPostGroup usrPostGroup = new UserPostGroup();
		usrPostGroup.setGroup(group);

		if (datas != null && datas.size() > 0) {
			List<com.brabelor.deploy.pojo.right.user.UserPost> userPosts = new ArrayList<com.brabelor.deploy.pojo.right.user.UserPost>();
			for (UserRightGridSaveData userRight : datas) {
				for (String post : userRight.getUserPostData()) {
					com.brabelor.deploy.pojo.right.user.UserPost userPost = new com.brabelor.deploy.pojo.right.user.UserPost();
					userPost.setUserCode(userRight.getUserCode());
					userPost.setPostCode(post);
					userPosts.add(userPost);
				}
				usrPostGroup.setUserPosts(userPosts);
			}
		}
		userPostGroups.add(usrPostGroup);
		return userPostGroups;
	}

	/**
	 * Builds the group and item grid for a type and marks the posts one user holds on each row.
	 * Those posts are the item rows, the group rows other than exclusions, and the rows
	 * listChildrenPostData returns for the group rows, minus excluded data/post pairs.
	 */
	public ResultDto group_rightGrid_query(String userCode, String typeCode) {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			List<Group> groups = depolyRight.listGroup(typeCode);
			List<RightGridDataTree> list = getGroupRightGridData(groups);

			FastDeployConfig config = FastDeployFactory.getInstance()
					.getConfigByType(typeCode);
			List<BasePojo> groupUserPostData = depolyRight
					.listPostGroupByUser(config.getRightCodeP(), userCode);
			List<BasePojo> groupItemUserPostData = depolyRight
					.listPostGroupItemByUser(config.getRightCode(), userCode);
			List<BasePojo> groupChildsUserPostData = depolyRight
					.listChildrenPostData(groupUserPostData);
			// listChildrenPostData has already been called with the unfiltered group rows, because
			// mergeAllPostData removes exclusion rows from that same list.
			extractGroupPost(
					list,
					mergeAllPostData(groupUserPostData,
							groupChildsUserPostData, groupItemUserPostData));
			result.put("data", list);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * 返回group+item的并集，除去signVal等于1的角色
	 * */
	private List<BasePojo> mergeAllPostData(List<BasePojo> groupUserPostData,
			List<BasePojo> groupChildsUserPostData,
			List<BasePojo> groupItemUserPostData) {
		// Exclusions are keyed by data code plus "|" plus post code. Example: group G with post P
		// becomes "G|P".
		Map<String, BasePojo> exceptData = new HashMap<String, BasePojo>();

		// Walks backwards so that remove(i) never shifts an index still to be visited. The
		// caller's lists are changed in place: exclusion rows leave the group list, and the item
		// list receives everything kept.
		for (int i = (groupUserPostData.size() - 1); i >= 0; i--) {
			// Every element must be a UserPostData; any other BasePojo throws here and makes the
			// whole grid query fail.
			UserPostData postData = (UserPostData) groupUserPostData.get(i);
			if (!StringUtil.IsNullOrEmpty(postData.getN_SignVal())
					&& "1".equals(postData.getN_SignVal())) {
				exceptData.put(
						postData.getC_DATA_CODE() + "|"
								+ postData.getC_POST_CODE(),
						groupUserPostData.remove(i));
			}
		}

		// The group rows are appended to the item list, and that list object is the one finally
		// returned.
		groupItemUserPostData.addAll(groupUserPostData);

		// Child rows whose data/post pair is excluded are dropped. Example: with exclusion "X|P",
		// child row (X,P) goes but (X,Q) stays.
		for (int i = groupChildsUserPostData.size() - 1; i >= 0; i--) {
			UserPostData postData = (UserPostData) groupChildsUserPostData
					.get(i);
			if (exceptData.containsKey(postData.getC_DATA_CODE() + "|"
					+ postData.getC_POST_CODE()))
				groupChildsUserPostData.remove(i);
		}

		groupItemUserPostData.addAll(groupChildsUserPostData);
		return groupItemUserPostData;
	}

	/**
	 * Works like extractUsrPost but is keyed by data code. Leaf rows match on their code, which is
	 * the item data code, and group rows on their id, because getGroupRightGridData leaves group
	 * codes empty.
	 */
	private void extractGroupPost(List<RightGridDataTree> list,
			List<BasePojo> groupUserPostData) {
		if (list != null && list.size() != 0) {
			if (groupUserPostData != null && groupUserPostData.size() != 0) {
				Map<String, Set<String>> groupPostDataMap = new HashMap<String, Set<String>>();
				for (BasePojo pojo : groupUserPostData) {
					if (pojo instanceof UserPostData) {
						UserPostData usrPost = (UserPostData) pojo;
						if (groupPostDataMap.containsKey(usrPost
								.getC_DATA_CODE()))
							groupPostDataMap.get(usrPost.getC_DATA_CODE()).add(
									usrPost.getC_POST_CODE());
						else {
							Set<String> postSet = new HashSet<String>();
							postSet.add(usrPost.getC_POST_CODE());
							groupPostDataMap.put(usrPost.getC_DATA_CODE(),
									postSet);
						}
					}
				}

				for (RightGridDataTree treeData : list) {
					if (groupPostDataMap.containsKey(treeData.isLeaf() ? treeData
							.getCode() : treeData.getId())) {
						List<String> posts = new ArrayList<String>();
						posts.addAll(groupPostDataMap.get(treeData.isLeaf() ? treeData
								.getCode() : treeData.getId()));
						treeData.setGroupPostList(posts);
					}
				}
			}
		}
	}

	/**
	 * Group rows carry id = group code, an empty code, and level = group level minus one. Item
	 * rows carry id = item code, code = data code, the group's level and the group as parent. A
	 * group with six items starts collapsed, while one with five stays expanded. An empty or null
	 * input gives an empty list.
	 */
	private List<RightGridDataTree> getGroupRightGridData(List<Group> groups) {
		if (groups != null && groups.size() != 0) {
			List<RightGridDataTree> dataTree = new ArrayList<RightGridDataTree>();
			for (Group group : groups) {
				RightGridDataTree treeData = new RightGridDataTree();
				treeData.setId(group.getCode());
				treeData.setCode("");
				treeData.setName(group.getName());
				treeData.setExpanded(true);
				treeData.setParent(group.getCodeP());
				treeData.setLevel(group.getLevel() - 1);
				treeData.setLeaf(false);
				dataTree.add(treeData);

				if (group.getItems() != null && group.getItems().size() > 0) {
					// 如果元数据超过五个，默认为收起状态
					if (group.getItems().size() > 5)
						treeData.setExpanded(false);
					for (GroupItem item : group.getItems()) {
						RightGridDataTree treeDataItem = new RightGridDataTree();
						treeDataItem.setId(item.getCode());
						treeDataItem.setCode(item.getDataCode());
						treeDataItem.setName(item.getName());
						treeDataItem.setExpanded(true);
						treeDataItem.setParent(group.getCode());
						treeDataItem.setLevel(group.getLevel());
						treeDataItem.setLeaf(true);
						dataTree.add(treeDataItem);
					}
				}
			}
			return dataTree;
		}
		return new ArrayList<RightGridDataTree>();
	}

	/**
	 * Saves one user's rights for a type in two calls. Group rows go under the config's parent
	 * right code. Item rows and exclusion rows go under its right code. If userCode is null or
	 * dataList is empty, the built map has no lists, and both save calls receive null.
	 */
	public ResultDto save_GroupDeployRight(String typeCode, String userCode,
			String dataList) {
		ResultDto result = new ResultDto();
		try {
			FastDeployConfig config = FastDeployFactory.getInstance()
					.getConfigByType(typeCode);
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			Map<String, List<BasePojo>> userPostGroupsAndItems = buildUserPostGroupAndItems(
					config, userCode, dataList);
			depolyRight.saveByGroupByUser(config.getRightCodeP(), userCode,
					userPostGroupsAndItems.get("groupList"));
			depolyRight.saveByGroupItemByUser(config.getRightCode(), userCode,
					userPostGroupsAndItems.get("groupItemList"));
			result.setSuccess(true);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Turns each grid row into UserPostData rows. Granted posts become group rows when dataType is
	 * "group", or item rows with sign "0" when it is "groupItem"; any other type adds nothing.
	 * Excluded posts become sign "1" rows in the item list, tagged with the group right code.
	 * Example: row G with post P1 and excluded P2 yields group row (G,P1) and item-list row
	 * (G,P2,"1").
	 */
	private Map<String, List<BasePojo>> buildUserPostGroupAndItems(
			FastDeployConfig config, String userCode, String dataList) {
		Map<String, List<BasePojo>> resultMap = new HashMap<String, List<BasePojo>>();
		List<BasePojo> userPostGroups = new ArrayList<BasePojo>();
		List<BasePojo> userPostGroupItems = new ArrayList<BasePojo>();

		if (userCode == null || StringUtil.IsNullOrEmpty(dataList))
			return resultMap;

		List<GroupRightGridSaveData> datas = JsonUtil.toList(dataList,
				GroupRightGridSaveData.class);
		if (datas != null && datas.size() > 0) {
			for (GroupRightGridSaveData groupRight : datas) {

				if (groupRight.getItemPostData() != null
						&& groupRight.getItemPostData().size() > 0) {
					List<String> postDatas = groupRight.getItemPostData();
					for (String post : postDatas) {
						UserPostData userPostData = new UserPostData();
						userPostData.setC_USER_CODE(userCode);
						userPostData.setC_DATA_CODE(groupRight.getItemCode());
						userPostData.setAuditState(1);
						userPostData.setN_SOURCE(0);
						userPostData.setC_DATA_NAME(groupRight.getItemName());
						userPostData.setC_POST_CODE(post);

						if ("group".equalsIgnoreCase(groupRight.getDataType())) {

							userPostData.setC_DATA_TYPE(config.getRightCodeP());
							userPostGroups.add(userPostData);
						} else if ("groupItem".equalsIgnoreCase(groupRight
								.getDataType())) {
							userPostData.setC_DATA_TYPE(config.getRightCode());
							userPostData.setN_SignVal("0");
							userPostGroupItems.add(userPostData);
						}
					}
				}

				// Exclusion rows are typed with the parent right code, the same code
				// group_rightGrid_query reads group rows with, and mergeAllPostData picks them out
				// there by sign "1".
				if (groupRight.getItemExceptPostData() != null
						&& groupRight.getItemExceptPostData().size() > 0) {
					List<String> postDatas = groupRight.getItemExceptPostData();
					for (String post : postDatas) {
						UserPostData userPostData = new UserPostData();
						userPostData.setC_USER_CODE(userCode);
						userPostData.setC_DATA_CODE(groupRight.getItemCode());
						userPostData.setAuditState(1);
						userPostData.setN_SOURCE(0);
						userPostData.setC_DATA_NAME(groupRight.getItemName());
						userPostData.setC_POST_CODE(post);
						userPostData.setC_DATA_TYPE(config.getRightCodeP());
						userPostData.setN_SignVal("1");
						userPostGroupItems.add(userPostData);
					}
				}
			}
		}
		// Both keys are filled only on this path; the early return leaves the map empty.
		resultMap.put("groupList", userPostGroups);
		resultMap.put("groupItemList", userPostGroupItems);
		return resultMap;
	}

	/**
	 * Builds the full user grid and marks the posts each user holds on one item, mirroring
	 * user_rightGrid_query.
	 */
	public ResultDto item_userRightGrid_query(String itemCode) {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			List<CorpUser> users = depolyRight.listCorpUsers();
			List<RightGridDataTree> list = getUseRightGridData(users);

			DeployItem groupItem = deployGroupItem
					.getGroupItemByCode(itemCode);
			List<BasePojo> groupItemUserPostData = depolyRight
					.listOldUserPostByGroupItem(groupItem);
			extractUsrPost(list, groupItemUserPostData);
			result.put("data", list);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Creates the type's root group, under "ROOT" with its fixed name, when it is missing. Here
	 * the config comes from FastDeployFactory rather than from the admin service that group_save
	 * uses.
	 */
	private void checkRootGroup(String typeCode) {

		DeployGroup rootGroup = deployGroup
				.getGroupByCode(typeCode + "_[root]");
		if (rootGroup == null) {
			FastDeployConfig config = FastDeployFactory.getInstance()
					.getConfigByType(typeCode);
			String groupCode = typeCode + "_[root]";
			Group group = new Group();
			group.setCode(groupCode);
			group.setCodeP("ROOT");
			group.setName("FastRootGroup");
			group.setType(typeCode);
			group.setRightType(config.getRightCodeP());
			deployGroup.addGroup(group);
		}

	}

	/**
	 * Builds the main grid for a type. When need is "head", it returns only column definitions:
	 * name, code, status, any custom columns, the deployer and the deploy time. Otherwise it makes
	 * a flat row list of each group, except the type root, followed by its items that pass the
	 * name and code filters and still exist in the metadata. It then prunes empty groups when
	 * filtering, copies custom column values, optionally narrows to one group's subtree, and
	 * computes the ungrouped metadata.
	 */
	public ResultDto queryByType(Parameter parameter) {
		ResultDto data = new ResultDto();
		FastDeployMainShowInfo rs = new FastDeployMainShowInfo();

		String type = (String) parameter.get("type");
		// The deploy service is fetched twice and list() is called twice. metainfos is used for
		// status matching and stale-item checks, and dataFromBiz for headers, custom values and
		// ungrouped data.
		IFastDeploy fastDeploy = FastDeployFactory.getInstance().getServiceByType(type);
		List<FastDeployMetaInfo> metainfos = fastDeploy.list();

		String name = (String) parameter.get("name");
		String code = (String) parameter.get("code");
		String groupCode = (String) parameter.get("group");
		String need = (String) parameter.get("need");

		// The root group is ensured before groups are read, so even a new type has a root for its
		// first items.
		checkRootGroup(type);
		List<Group> dataInDb = deployGroup.queryGroupByType(type);

		IFastDeploy deployServiceBiz = FastDeployFactory.getInstance()
				.getServiceByType(type);
		List<FastDeployMetaInfo> dataFromBiz = deployServiceBiz.list();

		// The head branch returns before any item is examined, so no item is deleted on this path.
		if ("head".equals(need)) {
			List<Map<String, String>> gridHeadInfo = new ArrayList<Map<String, String>>();
			Map<String, String> headInfoName = new HashMap<String, String>();
			headInfoName.put("name", "name");
			headInfoName.put("index", "name");
			headInfoName.put("jsonmap", "name");
			headInfoName.put("label", "名称");
			headInfoName.put("sortable", "false");

			Map<String, String> headInfoBizCode = new HashMap<String, String>();
			headInfoBizCode.put("name", "bizCode");
			headInfoBizCode.put("index", "bizCode");
			headInfoBizCode.put("jsonmap", "bizCode");
			headInfoBizCode.put("label", "代码");
			headInfoBizCode.put("sortable", "false");

			Map<String, String> headInfoStatus = new HashMap<String, String>();
			headInfoStatus.put("name", "status");
			headInfoStatus.put("index", "status");
			headInfoStatus.put("label", "状态");
			headInfoStatus.put("jsonmap", "status");
			headInfoStatus.put("sortable", "false");

			gridHeadInfo.add(headInfoName);
			gridHeadInfo.add(headInfoBizCode);
			gridHeadInfo.add(headInfoStatus);

			if (dataFromBiz != null && dataFromBiz.size() != 0) {
				// Extra columns come only from the first entry's custom heads; each key becomes
				// the column name and each value its label.
				FastDeployMetaInfo temp = dataFromBiz.get(0);
				if (temp.getCustomHeads() != null)
					for (Map.Entry<String, String> entry : temp.getCustomHeads()
							.entrySet()) {
						Map<String, String> headInfoCustom = new HashMap<String, String>();
						headInfoCustom.put("name", entry.getKey());
						headInfoCustom.put("index", entry.getKey());
						headInfoCustom.put("label", entry.getValue());
						headInfoCustom.put("sortable", "false");
						gridHeadInfo.add(headInfoCustom);
					}
			}

			Map<String, String> headInfoDeployBy = new HashMap<String, String>();
			headInfoDeployBy.put("name", "deployby");
			headInfoDeployBy.put("index", "deployby");
			headInfoDeployBy.put("label", "部署人");
			headInfoDeployBy.put("jsonmap", "deployby");
			headInfoDeployBy.put("sortable", "false");
			gridHeadInfo.add(headInfoDeployBy);

			Map<String, String> headInfoDeployTime = new HashMap<String, String>();
			headInfoDeployTime.put("name", "deploytime");
			headInfoDeployTime.put("index", "deploytime");
			headInfoDeployTime.put("label", "部署时间");
			headInfoDeployTime.put("jsonmap", "deploytime");
			headInfoDeployTime.put("sortable", "false");
			gridHeadInfo.add(headInfoDeployTime);

			rs.setGridHeadInfo(gridHeadInfo);
			data.setData(rs);
			return data;
		}

		List<Map<String, String>> gridData = new ArrayList<Map<String, String>>();
		// Rows are built in dataInDb order, each group followed by its items, and every value is
		// stored as a string, booleans and numbers included.
		for (Group group : dataInDb) {
			Map<String, String> mapTemp = new HashMap<String, String>();
			mapTemp.put("id", group.getCode());
			mapTemp.put("code", group.getCode());
			mapTemp.put("bizCode", "");
			mapTemp.put("name", group.getName());
			mapTemp.put("orderNo", String.valueOf(group.getOrder()));

			mapTemp.put("level", String.valueOf(group.getLevel() - 1));
			mapTemp.put("deployby", "");
			mapTemp.put("deploytime", "");
			boolean isLeaf = true;
			// A group is a branch if any stored group names it as parent, or if it has items.
			// Items count here before the name and code filters apply, so a group whose items are
			// all filtered out still shows as a branch until the pruning step.
			for (Group groupTemp : dataInDb) {
				if (groupTemp.getCodeP().equals(group.getCode())) {
					isLeaf = false;
					break;
				}
			}
			if (isLeaf) {
				if (group.getItems() != null && group.getItems().size() != 0)
					isLeaf = false;
				else
					isLeaf = true;
			}
			mapTemp.put("isLeaf", String.valueOf(isLeaf));
			if (!isLeaf) {
				mapTemp.put("expanded", String.valueOf(true));
				// As with item rows in the right grid, more than five items means the group starts
				// collapsed.
				if (group.getItems() != null && group.getItems().size() > 5)
					mapTemp.put("expanded", String.valueOf(false));
			}
			// Any parent code containing "root" in any case, such as the type root or "ROOT",
			// becomes the string "null", which makes these rows top-level.
			if (StringUtil.IsNullOrEmpty(group.getCodeP())
					|| group.getCodeP().toLowerCase().contains("root"))
				mapTemp.put("parent", "null");
			else
				mapTemp.put("parent", group.getCodeP());
			mapTemp.put("status", "");
			mapTemp.put("isGroup", "true");

			// The root group's own row is skipped, but its items are still added with the root
			// code as their parent.
			if (!(type + "_[root]").equals(mapTemp.get("code")))
				gridData.add(mapTemp);

			if (group.getItems() != null) {
				for (GroupItem item : group.getItems()) {
					Map<String, String> mapTempItem = new HashMap<String, String>();
					// The name filter is a substring match on the item name; the code filter is an
					// exact match on the data code.
					if ((StringUtil.IsNullOrEmpty(name) || item.getName()
							.contains(name))
							&& (StringUtil.IsNullOrEmpty(code) || item
									.getDataCode().equals(code))) {
						mapTempItem.put("id", item.getCode());
						mapTempItem.put("code", item.getCode());
						mapTempItem.put("name", item.getName());
						mapTempItem.put("level",
								String.valueOf(group.getLevel()));
						mapTempItem.put("isLeaf", String.valueOf(true));
						mapTempItem.put("parent", group.getCode());
						mapTempItem.put("deploytime", item.getModifyDate());
						mapTempItem.put("deployby", item.getModifier());
						boolean inBizDb = false;
						for (FastDeployMetaInfo info : metainfos) {
							// 元数据编码可能对应item的c_data_code或c_data_id
							if (info.getCode() != null
									&& (info.getCode().equals(
											item.getDataCode()) || info
											.getCode().equals(item.getDataId()))) {
								// The stored item takes the status that the deploy service reports
								// for it.
								item.setStatus(info.getStatus());
								inBizDb = true;
								break;
							}
						}
						// This deletion happens during a read, and only for items that passed the
						// filters.
						if (!inBizDb) {
							// 业务端已不存在该元数据，删除对应的分组项
							deployGroupItem.deleteItem(type, item.getCode());
						} else {
							mapTempItem.put("status", item.getStatus());
							mapTempItem.put("bizId", item.getDataId());
							mapTempItem.put("bizCode", item.getDataCode());

							mapTempItem.put("operate", "");
							mapTempItem.put("isGroup", "false");
							mapTempItem.put("orderNo", String.valueOf(item.getOrder()));
							gridData.add(mapTempItem);
						}

					}
				}
			}
		}
		// 根据过滤条件，过滤掉不需要显示的数据
		if (!StringUtil.IsNullOrEmpty(name) || !StringUtil.IsNullOrEmpty(code)) {
			// For each row, collects the item rows below it at any depth. A group row with none is
			// removed. Any row with five or fewer gets expanded, overriding the earlier collapse
			// rule.
			Iterator<Map<String, String>> iterator = gridData.iterator();
			while (iterator.hasNext()) {
				Map<String, String> node = iterator.next();
				List<Map<String, String>> childs = this
						.getAllChildrensForMap(gridData, null, node);
				if(childs.size() == 0 && node.get("isGroup") == "true"){
					iterator.remove();
				}
				if(childs.size() <= 5){
					node.put("expanded", "true");
				}
			}
		}
		// 按bizId或bizCode匹配业务元数据，补充自定义列的数据
		for (Map<String, String> gridDataTemp : gridData) {
			// Only leaf rows are matched. The first metadata entry equal by bizId or by bizCode
			// that has custom bodies supplies its values, which may overwrite keys already on the
			// row.
			if ("true".equals(gridDataTemp.get("isLeaf"))) {
				String dataid = gridDataTemp.get("bizId");
				String dataCode = gridDataTemp.get("bizCode");
				for (FastDeployMetaInfo bizData : dataFromBiz) {
					if (((!StringUtil.IsNullOrEmpty(dataid) && dataid
							.equals(bizData.getId())) || (!StringUtil
							.IsNullOrEmpty(dataCode) && dataCode
							.equals(bizData.getCode())))
							&& bizData.getCustomBodys() != null) {
						gridDataTemp.putAll(bizData.getCustomBodys());
						break;
					}
				}
			}
		}
		// Narrows the output to one group row followed by all its descendants. If no row has that
		// code, the result holds a single empty map.
		if (!StringUtil.IsNullOrEmpty(groupCode)) {
			List<Map<String, String>> gridDataFilter = new ArrayList<Map<String, String>>();
			Map<String, String> node = new HashMap<String, String>();
			for (Map<String, String> dataTemp : gridData) {
				if (dataTemp.get("code") != null
						&& dataTemp.get("code").equals(groupCode)) {
					node = dataTemp;
				}
			}
			gridDataFilter.add(node);
			// getChildMapAll appends to gridDataFilter in place, in depth-first order.
			this.getChildMapAll(gridData, gridDataFilter, node);
			rs.setGridData(gridDataFilter);
		} else {
			rs.setGridData(gridData);
		}

		// Ungrouped data is computed from the full row list, not the narrowed one. Items dropped
		// by the name or code filter, and items just deleted, therefore count as ungrouped.
		List<MenuTree> treeNoGroup = getNoGroupData(dataFromBiz, gridData);

		rs.setUnGroupData(treeNoGroup);
		data.setData(rs);
		return data;
	}

	private List<MenuTree> getNoGroupData(List<FastDeployMetaInfo> dataFromBiz,
			List<Map<String, String>> gridData) {
		List<MenuTree> treeNoGroup = new ArrayList<MenuTree>();
		List<String> noGroupDataIds = new ArrayList<String>();
		for (FastDeployMetaInfo bizData : dataFromBiz) {
			String dataid = bizData.getId();
			String dataCode = bizData.getCode();
			boolean isExists = false;
			for (Map<String, String> gridDataTemp : gridData) {
				if ((!StringUtil.IsNullOrEmpty(dataid) && dataid
						.equals(gridDataTemp.get("bizId")))
						|| (!StringUtil.IsNullOrEmpty(dataCode) && dataCode
								.equals(gridDataTemp.get("bizCode")))) {
					isExists = true;
					break;
				}
			}
			if (!isExists) {
				noGroupDataIds.add((dataid == null ? "" : dataid) + "@"
						+ (dataCode == null ? "" : dataCode));
			}
		}

		List<FastDeployMetaInfo> dataFromBizClone = new ArrayList<FastDeployMetaInfo>();
		for (FastDeployMetaInfo bizData : dataFromBiz) {
			String dataid = bizData.getId();
			String dataCode = bizData.getCode();
			String key = (dataid == null ? "" : dataid) + "@"
					+ (dataCode == null ? "" : dataCode);
			// Branch entries are kept whether grouped or not, so ungrouped leaves still appear
			// under their folders.
			if (noGroupDataIds.contains(key) || !bizData.isLeaf()) {
				dataFromBizClone.add(bizData);
			}
		}

		List<FastDeployMetaInfo> truedata = new ArrayList<FastDeployMetaInfo>();
		for (FastDeployMetaInfo bizData : dataFromBizClone) {
			// The starting false is only the value returned when no leaf is found below the entry.
			if (this.hasChild(dataFromBizClone, bizData, false)
					|| bizData.isLeaf()) {
				truedata.add(bizData);
			}
		}

		for (FastDeployMetaInfo bizData : truedata) {
			// Each top entry becomes one tree; nested kept entries are reached through
			// getTreeByMetaInfo.
			if (StringUtil.IsNullOrEmpty(bizData.getCodeP())
					|| bizData.getCodeP().toLowerCase().contains("root")) {
				treeNoGroup.add(this.getTreeByMetaInfo(truedata, bizData, null));
			}
		}
		return treeNoGroup;
	}

	/**
	 * Returns the rows whose parent equals the node's code, at one level only.
	 */
	private List<Map<String, String>> getChildMap(
			List<Map<String, String>> data, Map<String, String> node) {
		List<Map<String, String>> childrens = new ArrayList<Map<String, String>>();

		String code = node.get("code");
		for (Map<String, String> dataTemp : data) {
			if (dataTemp.get("parent") != null
					&& dataTemp.get("parent").equals(code)) {
				childrens.add(dataTemp);
			}
		}
		return childrens;
	}

	/**
	 * Appends every descendant of the node to rs in depth-first pre-order and returns rs, creating
	 * it when null.
	 */
	private List<Map<String, String>> getChildMapAll(
			List<Map<String, String>> data, List<Map<String, String>> rs,
			Map<String, String> node) {
		if (rs == null)
			rs = new ArrayList<Map<String, String>>();
		List<Map<String, String>> childs = this.getChildMap(data, node);
		if (childs == null || childs.size() == 0) {
			return rs;
		} else {
			for (Map<String, String> metaInfoTemp : childs) {
				rs.add(metaInfoTemp);
				this.getChildMapAll(data, rs, metaInfoTemp);
			}
			return rs;
		}
	}

	/**
	 * Returns true when a leaf sits anywhere below the node. A direct leaf child ends the scan,
	 * and a branch child is searched recursively. When a branch has nothing below it, the scan
	 * moves on to later siblings. The rs argument only carries the starting value.
	 */
	private boolean hasChild(List<FastDeployMetaInfo> data,
			FastDeployMetaInfo node, Boolean rs) {
		for (FastDeployMetaInfo bizData2 : data) {
			if (bizData2.getCodeP().equals(node.getCode())
					&& bizData2.isLeaf()) {
				rs = true;
				break;
			} else if (bizData2.getCodeP().equals(node.getCode())
					&& !bizData2.isLeaf()) {
				if (this.hasChild(data, bizData2, rs))
					return true;
			}
		}
		return rs;
	}

	/**
	 * Builds a MenuTree from the node downward. When called with null, it creates the top node.
	 * Recursive calls pass a child node that already exists, so only its leaf flag and children
	 * are filled in. A node id is the metadata id, or the code when the id is empty. Child nodes
	 * carry a status; the top node made here does not.
	 */
	private MenuTree getTreeByMetaInfo(List<FastDeployMetaInfo> datas,
			FastDeployMetaInfo node, MenuTree result) {
		List<FastDeployMetaInfo> childrens = this.getChildrens(datas, node);
		if (result == null) {
			result = new MenuTree();
			result.setNodid(StringUtil.IsNullOrEmpty(node.getId()) ? node
					.getCode() : node.getId());
			result.setNodcode(node.getCode());
			result.setHref("#");
			result.setLeaf(true);
			result.setText(node.getName());

		}
		// The leaf flag comes from the metadata itself, not from whether children were found
		// below.
		result.setLeaf(node.isLeaf());
		if (childrens.size() == 0) {
			return result;
		} else {
			result.setNodes(new ArrayList<MenuTree>());
			for (FastDeployMetaInfo child : childrens) {
				MenuTree tis = new MenuTree();
				tis.setNodid(StringUtil.IsNullOrEmpty(child.getId()) ? child
						.getCode() : child.getId());
				tis.setNodcode(child.getCode());
				tis.setHref("#");
				tis.setText(child.getName());
				tis.setStatus(child.getStatus());
				result.getNodes().add(tis);
				this.getTreeByMetaInfo(datas, child, tis);
			}
			return result;
		}
	}

	/**
	 * Returns the entries whose parent code equals the node's code, at one level only.
	 */
	private List<FastDeployMetaInfo> getChildrens(
			List<FastDeployMetaInfo> datas, FastDeployMetaInfo node) {
		List<FastDeployMetaInfo> childrens = new ArrayList<FastDeployMetaInfo>();
		for (FastDeployMetaInfo item : datas) {
			if (node.getCode().equals(item.getCodeP())) {
				childrens.add(item);
			}
		}
		return childrens;
	}

	/**
	 * Collects the leaf entries below a node, descending through branches without adding them. A
	 * childless leaf node adds itself. Example: folder F holding leaf a and folder G, where G
	 * holds leaf b, yields a then b.
	 */
	private List<FastDeployMetaInfo> getAllChildrens(
			List<FastDeployMetaInfo> datas, List<FastDeployMetaInfo> rs,
			FastDeployMetaInfo node) {
		if (rs == null)
			rs = new ArrayList<FastDeployMetaInfo>();
		List<FastDeployMetaInfo> childs = this.getChildrens(datas, node);
		if (childs == null || childs.size() == 0) {
			if(node.isLeaf())
				rs.add(node);
			return rs;
		} else {
			for (FastDeployMetaInfo metaInfoTemp : childs) {
				if (metaInfoTemp.isLeaf())
					rs.add(metaInfoTemp);
				else
					this.getAllChildrens(datas, rs, metaInfoTemp);
			}
			return rs;
		}
	}

	private List<Map<String, String>> getChildrensForMap(
			List<Map<String, String>> datas, Map<String, String> node) {
		List<Map<String, String>> childrens = new ArrayList<Map<String, String>>();
		for (Map<String, String> item : datas) {
			if (node.get("code").equals(item.get("parent"))) {
				childrens.add(item);
			}
		}
		return childrens;
	}

	/**
	 * Collects the descendant rows whose isGroup flag is "false", descending through every child
	 * whether or not it was added.
	 */
	private List<Map<String, String>> getAllChildrensForMap(
			List<Map<String, String>> datas, List<Map<String, String>> rs,
			Map<String, String> node) {
		if (rs == null)
			rs = new ArrayList<Map<String, String>>();
		List<Map<String, String>> childs = this.getChildrensForMap(datas, node);
		if (childs == null || childs.size() == 0) {
			return rs;
		} else {
			for (Map<String, String> metaInfoTemp : childs) {
				if (metaInfoTemp.get("isGroup") == "false")
					rs.add(metaInfoTemp);
				this.getAllChildrensForMap(datas, rs, metaInfoTemp);
			}
			return rs;
		}
	}

	/**
	 * Adds the leaf metadata under a dragged node as items of the target group, skipping any whose
	 * code is already stored as an item data code for the type. It returns one grid row per new
	 * item. The level parameter must parse as an integer.
	 */
	public ResultDto addGroupItemByDrag(Parameter parameter)
	{
		ResultDto rs = new ResultDto();

		List<Map<String, String>> rsInner = new ArrayList<Map<String, String>>();

		String typeCode = (String) parameter.get("typeCode");
		String menuId = (String) parameter.get("fromCode");
		String groudCode = (String) parameter.get("targetCode");
		String groupLevel = (String) parameter.get("level");
		IFastDeploy deployServiceBiz = FastDeployFactory.getInstance()
				.getServiceByType(typeCode);
		List<FastDeployMetaInfo> dataFromBiz = deployServiceBiz.list();

		FastDeployMetaInfo bizMeta = new FastDeployMetaInfo();

		for (FastDeployMetaInfo metaInfoTemp : dataFromBiz) {
			if (menuId.equals(metaInfoTemp.getCode())) {
				bizMeta = metaInfoTemp;
				break;
			}
		}

		List<FastDeployMetaInfo> dataFromBizChild = new ArrayList<FastDeployMetaInfo>();
		if (bizMeta != null) {
			dataFromBizChild = this.getAllChildrens(dataFromBiz,
					dataFromBizChild, bizMeta);
		}

		List<DeployItem> itemInDb = deployGroupItem.findListByType(typeCode);

		// This removal keeps one metadata code from being stored as an item twice for the same
		// type.
		Iterator<FastDeployMetaInfo> i_dataFromBizChild = dataFromBizChild
				.iterator();
		while (i_dataFromBizChild.hasNext()) {
			FastDeployMetaInfo metaInfo = i_dataFromBizChild.next();
			boolean isExists = false;
			for (DeployItem itemTemp : itemInDb) {
				if (itemTemp.getC_DATA_CODE().equals(metaInfo.getCode())) {
					isExists = true;
					break;
				}
			}
			if (isExists)
				i_dataFromBizChild.remove();
		}

		List<DeployItem> items = new ArrayList<DeployItem>();
		for (FastDeployMetaInfo child : dataFromBizChild) {
			DeployItem di = new DeployItem();
			// Item code is the target group code, "_" and the metadata code; for example, group G1
			// and code M5 give G1_M5. The data id falls back to the code.
			di.setC_CODE(groudCode + "_" + child.getCode());
			di.setC_DATA_CODE(child.getCode());
			di.setC_DATA_ID(StringUtil.IsNullOrEmpty(child.getId()) ? child
					.getCode() : child.getId());
			di.setC_GROUP_CODE(groudCode);
			di.setC_NAME(child.getName());
			di.setC_DATA_NAME(child.getName());
			di.setC_STATUS(child.getStatus());
			di.setC_TYPE(typeCode);
			di.setC_TYPE_RIGHT(deployServiceBiz.getConfig().getRightCode());
			di.setC_CREATE_BY(YssContextFactory.getInstance().getLogInfo()
					.getLoggingUserCode());
			di.setC_CREATE_TIME(DateUtil.dateToString(new Date(),
					"yyyyMMdd HH:mm:ss"));
			items.add(di);

			Map<String, String> map2client = new HashMap<String, String>();
			map2client.put("id", di.getC_CODE());
			map2client.put("code", di.getC_CODE());
			map2client.put("name", di.getC_NAME());
			// Example: dropping onto a group at level 2 gives the new rows level 3.
			map2client.put("level", String.valueOf(Integer.parseInt(groupLevel) + 1));
			map2client.put("isLeaf", String.valueOf(true));
			map2client.put("parent", groudCode);
			map2client.put("status", child.getStatus());
			map2client.put("bizId", di.getC_DATA_ID());
			map2client.put("bizCode", di.getC_DATA_CODE());
			rsInner.add(map2client);
		}
		// All new items are stored in one call, after the client rows have been built.
		deployGroupItem.addItem(items);
		rs.setData(rsInner);
		return rs;
	}

	/**
	 * Handles a multipart upload. Each file part is saved in the temp directory, installed for the
	 * type, and published in a DeployInfo message with its bytes, and then item statuses for the
	 * type are refreshed from the metadata. Form fields are read and discarded. A
	 * YssRuntimeException passes through unchanged, and any other exception is replaced by a new
	 * one with a fixed message.
	 */
	public ResultDto uploadFile(@OperLogParam HttpServletRequest request,
			Parameter parameter) {
		String type = (String) parameter.get("type");
		ResultDto rs = new ResultDto();
		DiskFileItemFactory diskFileItemFactory = new DiskFileItemFactory();
		ServletFileUpload servletFileUpload = new ServletFileUpload(
				diskFileItemFactory);
		servletFileUpload.setHeaderEncoding("utf-8");
		try {
			List<FileItem> items = servletFileUpload.parseRequest(request);
			for (FileItem fileItem : items) {
				if (fileItem.isFormField()) {
					fileItem.getString("utf-8");
				} else {
					// 只取文件名部分，防止路径穿越
					String name = FilenameUtils.getName(fileItem.getName());
					InputStream is = fileItem.getInputStream();

					// The temp directory is created on first use, including any missing parent
					// directories.
					File tempfile = new File(new FileStorePathUtil()
							.getFastTempDir());
					if (!tempfile.exists())
						tempfile.mkdirs();
					File file = new File(tempfile.getPath() + File.separator
							+ name);
					// A file already in the temp directory with the same name is overwritten.
					FileUtils.copyInputStreamToFile(is, file);

					List<File> files = new ArrayList<File>();
					files.add(file);
					((IFastDeployAdmin) getService())
							.install(type, files);
					// Publishing comes after install, so an install that throws sends no message.
					FastDeploySyncPublisher publisher = new FastDeploySyncPublisher();
					DeployInfo di = new DeployInfo();
					di.setOper("install");
					di.setType(type);

					List<FileInfo> infos = new ArrayList<FileInfo>();
					for (File fileTemp : files) {
						FileInfo fi = new FileInfo();
						fi.setFileName(fileTemp.getName());
						// Each file is read fully into memory to travel in the message.
						fi.setData(FileUtils.readFileToByteArray(fileTemp));
						infos.add(fi);
					}
					di.setFileInfoList(infos);
					publisher.publish(di);
					
					IFastDeploy fastDeploy = FastDeployFactory.getInstance().getServiceByType(type);
					List<FastDeployMetaInfo> metainfos = fastDeploy.list();
					List<DeployItem> iteminfos = deployGroupItem.findListByType(type);
					// Each metadata entry's status is copied to every item that matches it, by
					// data id or data code.
					for (FastDeployMetaInfo meta : metainfos) {
						// Every metadata entry is checked against every item, and each match
						// issues its own status update call.
						for (DeployItem item : iteminfos) {
							if (meta.getCode().equals(item.getC_DATA_ID()) || meta.getCode().equals(item.getC_DATA_CODE())) {
								deployGroupItem.updateItemStatus(type, item.getC_CODE(), meta.getStatus()); 
							}
						}
					}
				}
			}
		} catch (YssRuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new YssRuntimeException("部署出错.");
		}

		return rs;
	}

	/**
	 * Returns the type's groups as a menu tree, built by getGroupMenuTree.
	 */
	public ResultDto query_DeployGroup(String type) {
		ResultDto result = new ResultDto();
		try {
			List<MenuTree> list = null;
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			List<Group> groups = depolyRight.listGroup(type);
			list = getGroupMenuTree(groups);
			result.put("data", list);
			return result;
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
			return result;
		}
	}

	/**
	 * Uses the same one-pass build as getUserMenuTree. Top nodes are groups whose parent is the
	 * type root, compared without case, and children attach only to parents already seen, so
	 * groups must come parent-first. Leaf flags are not set here.
	 */
	private List<MenuTree> getGroupMenuTree(List<Group> groups) {
		List<MenuTree> list = new ArrayList<MenuTree>();
		Map<String, MenuTree> groupMap = new HashMap<String, MenuTree>();
		if (groups != null && groups.size() > 0) {
			for (Group group : groups) {
				MenuTree tree = new MenuTree();
				tree.setNodid(group.getCode());
				tree.setText(group.getName());
				tree.setHref("#");
				if ((group.getType() + "_[root]").equalsIgnoreCase(group
						.getCodeP()))
					list.add(tree);
				if (!groupMap.containsKey(group.getCode()))
					groupMap.put(group.getCode(), tree);
				if (groupMap.containsKey(group.getCodeP())) {
					MenuTree parent = groupMap.get(group.getCodeP());
					if (parent.getNodes() != null)
						parent.getNodes().add(tree);
					else {
						List<MenuTree> childs = new ArrayList<MenuTree>();
						childs.add(tree);
						parent.setNodes(childs);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Uninstalls the metadata codes listed in bizids, publishes an "uninstall" message with those
	 * codes, then deletes the item codes listed in myids. A publish failure throws before any item
	 * is deleted. Both lists are separated by "|"; for example, "A|B" gives A and B.
	 */
	public ResultDto unInstall(@OperLogParam HttpServletRequest request,
			Parameter parameter){
		ResultDto rs = new ResultDto();
		String ids = (String) parameter.get("bizids");
		// The pipe is escaped because split takes a regex; an unescaped | would split between
		// every character.
		String[] idArray=ids.split("\\|");
		String type = (String) parameter.get("type");
		((IFastDeployAdmin) getService())
				.unInstall(type, Arrays.asList(idArray));
		FastDeploySyncPublisher publisher = new FastDeploySyncPublisher();
		DeployInfo di = new DeployInfo();
		di.setOper("uninstall");
		di.setType(type);
		di.setCodes(idArray);
		try {
			publisher.publish(di);
		} catch (MQClientException e) {
			throw new YssRuntimeException("发送卸载消息失败，集群内文件同步失败",e);
		}
		
		// These are stored item codes, deleted one call at a time, separate from the metadata
		// codes in bizids.
		String myids = (String) parameter.get("myids");
		String[] myidArray=myids.split("\\|");
		for(String myid: myidArray)
			deployGroupItem.deleteItem(type, myid);
		
		rs.setData(true);
		return rs;
	}
	
	/**
	 * Streams the file the admin service returns for a type and code as an attachment, in
	 * 1024-byte chunks. It returns null in every path that returns. The file streams are closed in
	 * finally; the response stream is left open.
	 */
	public ResultDto download(@OperLogParam HttpServletRequest request,HttpServletResponse response,
			Parameter parameter){
		ResultDto rs = new ResultDto();
		rs.setData(true);
		String type = (String) parameter.get("type");
		String code = (String) parameter.get("bizids");
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		try {
			File file = ((IFastDeployAdmin) getService())
					.downLoad(type, code);
			if (file.exists()) {
				// URLEncoder turns spaces into "+", so "a b.zip" is sent as "a+b.zip".
				String filename = URLEncoder.encode(file.getName(), "utf-8");
				response.setCharacterEncoding("utf-8");
				response.setHeader("Content-Disposition",
						"attachment; filename=" + filename);
				byte[] buffer = new byte[1024];

				fis = new FileInputStream(file);
				bis = new BufferedInputStream(fis);
				OutputStream os = response.getOutputStream();
				int i = bis.read(buffer);
				while (i != -1) {
					os.write(buffer, 0, i);
					i = bis.read(buffer);
				}
				return null;
			}
		} catch (Exception ex) {
			throw new YssRuntimeException(ex);
		} finally {
			IOUtils.closeQuietly(fis);
			IOUtils.closeQuietly(bis);
		}
		return null;
	}

	/**
	 * Saves the full user/post list for one item from JSON grid rows, the item counterpart of
	 * save_UserDeployRight.
	 */
	public ResultDto save_UserDeployItemRight(String itemCode, String dataList) {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);

			DeployItem groupItem = deployGroupItem
					.getGroupItemByCode(itemCode);
			List<BasePojo> userPostGroupItems = buildUserPostGroupItem(
					groupItem, dataList);
			depolyRight.saveByGroupItem(userPostGroupItems);
			result.setSuccess(true);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Builds one UserPostGroupItem holding every user/post pair from the rows, using the same
	 * shared-list pattern as buildUserPostGroup.
	 */
	private List<BasePojo> buildUserPostGroupItem(DeployItem groupItem,
			String dataList) {
		List<BasePojo> userPostGroupItems = new ArrayList<BasePojo>();
		if (groupItem == null || StringUtil.IsNullOrEmpty(dataList))
			return userPostGroupItems;

		List<UserRightGridSaveData> datas = JsonUtil.toList(dataList,
				UserRightGridSaveData.class);

		UserPostGroupItem usrPostGroupItem = new UserPostGroupItem();
		usrPostGroupItem.setGroupItem(groupItem);

		if (datas != null && datas.size() > 0) {
			List<com.brabelor.deploy.pojo.right.user.UserPost> userPosts = new ArrayList<com.brabelor.deploy.pojo.right.user.UserPost>();
			for (UserRightGridSaveData userRight : datas) {
				for (String post : userRight.getUserPostData()) {
					com.brabelor.deploy.pojo.right.user.UserPost userPost = new com.brabelor.deploy.pojo.right.user.UserPost();
					userPost.setUserCode(userRight.getUserCode());
					userPost.setPostCode(post);
					userPosts.add(userPost);
				}
				usrPostGroupItem.setUserPosts(userPosts);
			}
		}
		userPostGroupItems.add(usrPostGroupItem);
		return userPostGroupItems;
	}

	/**
	 * Moves a group or an item to the top or bottom, or one step up or down, as chosen by
	 * opertype; any other opertype changes nothing. isGroup must be present because equals is
	 * called on it. "true" means a group, and any other value means an item. Returns data true
	 * whenever it returns.
	 */
	public ResultDto sort(HttpServletRequest request,HttpServletResponse response,
			Parameter parameter){
		ResultDto rs = new ResultDto();
		String type = (String) parameter.get("type");
		String isGroup = (String) parameter.get("isGroup");
		String id = (String) parameter.get("id");
		String operType = (String) parameter.get("opertype");
		if(isGroup.equals("true")){
			if("top".equals(operType))
				deployGroup.top(id);
			else if("bottom".equals(operType))
				deployGroup.bottom(id);
			else if("up".equals(operType))
				deployGroup.up(id);
			else if("down".equals(operType))
				deployGroup.down(id);
		}
		else{
			if("top".equals(operType))
				deployGroupItem.top(id);
			else if("bottom".equals(operType))
				deployGroupItem.bottom(id);
			else if("up".equals(operType))
				deployGroupItem.up(id);
			else if("down".equals(operType))
				deployGroupItem.down(id);
		}
		
		rs.setData(true);
		return rs;
	}
	
	/**
	 * Returns group-only rows for a type, for choosing which groups receive copied rights.
	 */
	public ResultDto group_rightCopyGrid_query(String typeCode) {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
			.getInstance().createService(IFastDeployRight.class);
			List<Group> groups = depolyRight.listGroup(typeCode);
			List<RightGridDataTree> list = getGroupRightCopyGridData(groups);
			result.put("data", list);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}
	/**
	 * Gives the same group rows as getGroupRightGridData, without item rows; an empty or null
	 * input gives an empty list.
	 */
	private List<RightGridDataTree> getGroupRightCopyGridData(List<Group> groups) {
		if (groups != null && groups.size() != 0) {
			List<RightGridDataTree> dataTree = new ArrayList<RightGridDataTree>();
			for (Group group : groups) {
				RightGridDataTree treeData = new RightGridDataTree();
				treeData.setId(group.getCode());
				treeData.setCode("");
				treeData.setName(group.getName());
				treeData.setExpanded(true);
				treeData.setParent(group.getCodeP());
				treeData.setLevel(group.getLevel() - 1);
				treeData.setLeaf(false);
				dataTree.add(treeData);
			}
			return dataTree;
		}
		return new ArrayList<RightGridDataTree>();
	}

	public ResultDto user_rightCopyGrid_query() {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
			.getInstance().createService(IFastDeployRight.class);
			List<CorpUser> users = depolyRight.listCorpUsers();
			List<RightGridDataTree> list = getUseRightGridData(users);
			result.put("data", list);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Returns the group and item rows for a type, for choosing which items receive copied rights.
	 */
	public ResultDto item_rightCopyGrid_query(String typeCode) {
		ResultDto result = new ResultDto();
		try {
			IFastDeployRight depolyRight = YssServiceFactory
			.getInstance().createService(IFastDeployRight.class);
			List<Group> groups = depolyRight.listGroup(typeCode);
			List<RightGridDataTree> list = getGroupRightGridData(groups);
			result.put("data", list);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}
	
	/**
	 * An empty target list counts as success with nothing copied. Targets are parsed as DataRight
	 * JSON, and the source group's rights are copied under the config's parent right code.
	 */
	public ResultDto copyGroupRight(String typeCode, String sourceGroupCode,
			String targetGroupCodeList) {
		ResultDto result = new ResultDto();
		try {
			if (StringUtil.IsNullOrEmpty(targetGroupCodeList)){
				result.setSuccess(true);
				return result;
			}
			
			List<DataRight> targetGroupCodes = JsonUtil.toList(targetGroupCodeList, DataRight.class);
			FastDeployConfig config=FastDeployFactory.getInstance().getConfigByType(typeCode);
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			depolyRight.copyGroupOrItemRight(sourceGroupCode,config.getRightCodeP(),targetGroupCodes);
			
			result.setSuccess(true);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}
	
	/**
	 * Uses the same flow as copyGroupRight, but the source item's rights are copied under the
	 * config's item right code.
	 */
	public ResultDto copyItemRight(String typeCode, String sourceItemCode,
			String targetItemCodeList) {
		ResultDto result = new ResultDto();
		try {
			if (StringUtil.IsNullOrEmpty(targetItemCodeList)){
				result.setSuccess(true);
				return result;
			}
			List<DataRight> targetItemCodes = JsonUtil.toList(targetItemCodeList, DataRight.class);
			FastDeployConfig config=FastDeployFactory.getInstance().getConfigByType(typeCode);
			IFastDeployRight depolyRight = YssServiceFactory
					.getInstance().createService(IFastDeployRight.class);
			depolyRight.copyGroupOrItemRight(sourceItemCode,config.getRightCode(),targetItemCodes);
			
			result.setSuccess(true);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
					DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Copies the source user's rights for both right codes of the type. Targets are a JSON array
	 * of user codes.
	 */
	public ResultDto copyUserRight(String typeCode, String sourceUserCode,
			String targetUserCodeList) {
		ResultDto result = new ResultDto();
		try {
			if (StringUtil.IsNullOrEmpty(targetUserCodeList)){
				result.setSuccess(true);				
				return result;
			}
			List<String> targetUserCodes = JsonUtil.toList(targetUserCodeList, String.class);
			FastDeployConfig config=FastDeployFactory.getInstance().getConfigByType(typeCode);
			IFastDeployRight depolyRight = YssServiceFactory
								.getInstance().createService(IFastDeployRight.class);
			// Item rights are copied first. If the group-rights copy then throws, the item copy
			// has already been made.
			depolyRight.copyUserRight(sourceUserCode,config.getRightCode(),targetUserCodes);
			depolyRight.copyUserRight(sourceUserCode, config.getRightCodeP(), targetUserCodes);
			result.setSuccess(true);
		} catch (Exception e) {
			result.setSuccess(false);
			String msg = DeployI18n.format(DeployI18n.F_SELECT_OPERATION, "元数据",
										DeployI18n.M_FAILING);
			result.setMessage(msg);
			result.setDetailMesssage(e);
		}
			return result;
	}
	
	/**
	 * 拖拽发布可以跨组下发布
	 * @param parameter
	 * @return
	 */
	public ResultDto addGroupItemAndGroupByDrag(Parameter parameter)
	{
		// Builds the dragged node's metadata subtree, then recreates it under the target group,
		// creating only the nodes listed in allNodeIds, which is separated by "|". rsInner is
		// never filled, so the client receives an empty list.
		ResultDto rs = new ResultDto();
		List<Map<String, String>> rsInner = new ArrayList<Map<String, String>>();

		String typeCode = (String) parameter.get("typeCode");
		String menuId = (String) parameter.get("fromCode"); // 拖动节点的根
		String groudCode = (String) parameter.get("targetCode"); // 拖动到指定组
		String allNodeIds = (String) parameter.get("allNodeIds");
		IFastDeploy deployServiceBiz = FastDeployFactory.getInstance()
				.getServiceByType(typeCode);
		List<FastDeployMetaInfo> dataFromBiz = deployServiceBiz.list();

		FastDeployMetaInfo bizMetaRoot = new FastDeployMetaInfo();

		for (FastDeployMetaInfo metaInfoTemp : dataFromBiz)
		{
			if (menuId.equals(metaInfoTemp.getCode()))
			{
				bizMetaRoot = metaInfoTemp;
				break;
			}
		}
		// The subtree is built from the full metadata list, with node ids falling back to codes.
		MenuTree groupRoot = this.getTreeByMetaInfo(dataFromBiz, bizMetaRoot, null);
		String[] allNodeIdsAry = allNodeIds.split("\\|");
		List<String> allNodeIdsList = Arrays.asList(allNodeIdsAry);
		insertGroupAndItem(typeCode, groupRoot, groudCode, allNodeIdsList);
		
		rs.setData(rsInner);
		return rs;
	}

	/**
	 * Leaves become items and branches become groups, both coded "drag_" plus the node id; node
	 * 42, for example, gives drag_42. A listed leaf is stored with its own addItem call. The type
	 * config is looked up again for each created node.
	 */
	private void insertGroupAndItem(String typeCode, MenuTree tree, String targetCode, List<String> allNodeIds)
	{
		if(tree.getNodes() == null || tree.getNodes().isEmpty()) //没有子
		{
			if(allNodeIds.contains(tree.getNodid()))
			{
				DeployItem di = new DeployItem();
				di.setC_CODE("drag_" +  tree.getNodid());
				di.setC_DATA_CODE(tree.getNodcode());
				di.setC_DATA_ID(StringUtil.IsNullOrEmpty(tree.getNodid()) ? tree.getNodcode() : tree.getNodid());
				di.setC_GROUP_CODE(targetCode);//分组
				di.setC_NAME(tree.getText());
				di.setC_DATA_NAME(tree.getText());
				di.setC_STATUS(tree.getStatus());//复制到当前组下，所以状态不变
				di.setC_TYPE(typeCode);
				di.setC_TYPE_RIGHT(FastDeployFactory.getInstance().getConfigByType(typeCode).getRightCode());
				di.setC_CREATE_BY(YssContextFactory.getInstance().getLogInfo().getLoggingUserCode());
				di.setC_CREATE_TIME(DateUtil.dateToString(new Date(),"yyyyMMdd HH:mm:ss"));
				List<DeployItem> item = new ArrayList<DeployItem>();
				item.add(di);
				deployGroupItem.addItem(item);
			}
			return;
		}
		//有子：先插入当前分组，再递归处理子节点
		else 
		{
			// If this branch is not listed, dg stays a Group whose code was never set, and its
			// children receive that code as their target.
			Group dg = new Group();
			if(allNodeIds.contains(tree.getNodid()))
			{
				dg.setCode("drag_" + tree.getNodid());
				dg.setCodeP(targetCode);
				dg.setName(tree.getText());
				dg.setType(typeCode);
				dg.setRightType(FastDeployFactory.getInstance().getConfigByType(typeCode).getRightCodeP());
				deployGroup.addGroup(dg);
				//插入本身
			}
			//递归当前的子
			for(MenuTree child : tree.getNodes())
			{
			insertGroupAndItem(typeCode, child, dg.getCode(), allNodeIds);
			}
		}
	}
}
