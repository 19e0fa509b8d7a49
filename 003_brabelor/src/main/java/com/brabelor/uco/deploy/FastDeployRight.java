/*
 * Binds users and their posts to data-right groups and group items, translating between deploy
 * pojos and UserPostData records. No state is held: every method obtains the services it needs
 * from YssServiceFactory when called and delegates lookups and writes to them. Save paths filter a
 * BasePojo list by subtype, build one UserPostData per user post and hand the list to
 * IUserPostDataService. The inheritance path fetches parent rows, expands rows flagged "0" onto
 * each child item of their group, then drops children masked by parent rows flagged "1". Copy
 * paths delete the targets' existing rights of the type before requesting the copy.
 */
package com.brabelor.uco.deploy;

import com.brabelor.deploy.pojo.DeployGroup;
import com.brabelor.deploy.pojo.DeployItem;
import com.brabelor.deploy.pojo.manager.Group;
import com.brabelor.deploy.pojo.right.user.UserPostGroup;
import com.brabelor.deploy.pojo.right.user.UserPostGroupItem;
import com.brabelor.deploy.service.IFastDeployGroup;
import com.brabelor.deploy.service.IFastDeployGroupItem;
import com.brabelor.deploy.service.IFastDeployRight;
import com.brabelor.fast.atomicdata.support.corporg.service.ICorpOrgService;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.service.IUserPostDataService;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.right.pojo.DataRight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 权限绑定实现类
 */
public class FastDeployRight implements IFastDeployRight {

    /**
     * 获取所有用户岗位
     *
     * @return 用户岗位列表
     */
    @Override
    public List<Post> listPost() {
        // Users come from listCorpUsers. The code collected for each user is its C_CORP_ORG_CODE,
        // and that is what queryUserPosts receives.
        List<Post> postList = new ArrayList<Post>();
        List<CorpUser> corpUsers = this.listCorpUsers();

        List<String> userCodes = new ArrayList<String>();
        for (CorpUser corpUser : corpUsers) {
            userCodes.add(corpUser.getC_CORP_ORG_CODE());
        }

        IUserPostRightService userPostRightService = YssServiceFactory.getInstance().createService(IUserPostRightService.class);
        List<UserPost> userPosts = userPostRightService.queryUserPosts(userCodes);
        // postDict only records which post codes were seen. The first row for a code supplies the
        // name and later duplicates are skipped, so two rows for post P1 yield one Post. List
        // order follows first appearance.
        Map<String, String> postDict = new HashMap<String, String>();
        for (UserPost userPost : userPosts) {
            if (!postDict.containsKey(userPost.getC_POST_CODE())) {
                Post post = new Post();
                post.setC_POST_CODE(userPost.getC_POST_CODE());
                post.setC_POST_NAME(userPost.getC_POST_NAME());
                postList.add(post);
                postDict.put(userPost.getC_POST_CODE(), "");
            }
        }
        return postList;
    }

    /**
     * 获取指定用户的岗位
     *
     * @param userId 用户编码
     * @return 用户岗位列表
     */
    @Override
    public List<Post> listPost(String userId) {
        // Applies the same de-duplication as listPost() to the posts of a single user.
        List<Post> postList = new ArrayList<Post>();
        List<String> userCodes = new ArrayList<String>();
        userCodes.add(userId);
        IUserPostRightService userPostRightService = YssServiceFactory.getInstance().createService(IUserPostRightService.class);
        List<UserPost> userPosts = userPostRightService.queryUserPosts(userCodes);
        Map<String, String> postDict = new HashMap<String, String>();
        for (UserPost userPost : userPosts) {
            if (!postDict.containsKey(userPost.getC_POST_CODE())) {
                Post post = new Post();
                post.setC_POST_CODE(userPost.getC_POST_CODE());
                post.setC_POST_NAME(userPost.getC_POST_NAME());
                postList.add(post);
                postDict.put(userPost.getC_POST_CODE(), "");
            }
        }
        return postList;
    }

    /**
     * 将BasePojo转换为Post列表
     *
     * @param basePojos 基础Pojo对象集合
     * @return 岗位集合
     */
    private List<Post> convertToPosts(List<BasePojo> basePojos) {
        // Each element is cast to Post, so any other BasePojo subtype raises ClassCastException.
        List<Post> posts = new ArrayList<Post>();
        for (BasePojo basePojo : basePojos) {
            posts.add((Post) basePojo);
        }
        return posts;
    }

    /**
     * 保存按数据权限组分类的用户岗位信息
     *
     * @param userPostGroups 按数据权限组分类的用户岗位信息
     */
    @Override
    public void saveByGroup(List<BasePojo> userPostGroups) {
        // Null or empty input returns without creating the service.
        if (userPostGroups == null || userPostGroups.size() == 0) {
            return;
        }
        IUserPostDataService dataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        for (BasePojo basePostGroup : userPostGroups) {
            // Elements that are not UserPostGroup are skipped silently. Each matching group causes
            // one updateDataRightsByGroup call keyed by its group code and right type, carrying
            // the rows of all its users.
            if (basePostGroup instanceof UserPostGroup) {
                UserPostGroup postGroup = (UserPostGroup) basePostGroup;
                List<UserPostData> userPostDatas = extractUserPostData(postGroup);
                dataService.updateDataRightsByGroup(postGroup.getGroup().getC_GROUP_CODE(), postGroup.getGroup().getC_TYPE_RIGHT(), userPostDatas);
            }
        }
    }

    /**
     * 从UserPostGroup中提取出UserPostData
     *
     * @param userPostGroup 按数据权限组分类的用户岗位信息
     * @return 用户岗位信息集合
     */
    private List<UserPostData> extractUserPostData(UserPostGroup userPostGroup) {
        // A null group, or a group with no user posts, yields an empty list rather than null.
        List<UserPostData> userPostDatas = new ArrayList<UserPostData>();
        if (userPostGroup == null) {
            return userPostDatas;
        }
        List<com.brabelor.deploy.pojo.right.user.UserPost> userPosts = userPostGroup.getUserPosts();
        if (userPosts == null || userPosts.size() == 0) {
            return userPostDatas;
        }
        // One row is built per user post. Data code, type and name come from the group, so all
        // rows share them while user and post vary. Audit state 1 and source 0 are fixed, and
        // N_SignVal is left unset here, unlike the item variant.
        for (com.brabelor.deploy.pojo.right.user.UserPost userPost : userPosts) {
            UserPostData userPostData = new UserPostData();
            userPostData.setC_USER_CODE(userPost.getUserCode());
            userPostData.setC_DATA_TYPE(userPostGroup.getGroup().getC_TYPE_RIGHT());
            userPostData.setC_DATA_CODE(userPostGroup.getGroup().getC_GROUP_CODE());
            userPostData.setAuditState(1);
            userPostData.setN_SOURCE(0);
            userPostData.setC_DATA_NAME(userPostGroup.getGroup().getC_GROUP_NAME());
            userPostData.setC_POST_CODE(userPost.getPostCode());
            userPostDatas.add(userPostData);
        }
        return userPostDatas;
    }

    /**
     * 保存按数据权限组指标分类的用户岗位信息
     *
     * @param userPostGroupItems 按数据权限组指标分类的用户岗位信息
     */
    @Override
    public void saveByGroupItem(List<BasePojo> userPostGroupItems) {
        // Uses the same filtering as saveByGroup, but for UserPostGroupItem, and the update is
        // keyed by the item's C_DATA_CODE through updateDataRights.
        if (userPostGroupItems == null || userPostGroupItems.size() == 0) {
            return;
        }
        IUserPostDataService dataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        for (BasePojo basePostGroupItem : userPostGroupItems) {
            if (basePostGroupItem instanceof UserPostGroupItem) {
                UserPostGroupItem postGroupItem = (UserPostGroupItem) basePostGroupItem;
                List<UserPostData> userPostDatas = extractUserPostData(postGroupItem);
                dataService.updateDataRights(postGroupItem.getGroupItem().getC_DATA_CODE(), postGroupItem.getGroupItem().getC_TYPE_RIGHT(), userPostDatas);
            }
        }
    }

    /**
     * 从UserPostGroupItem中提取出UserPostData
     *
     * @param postGroupItem 按数据权限组指标分类的用户岗位信息
     * @return 岗位数据集合
     */
    private List<UserPostData> extractUserPostData(UserPostGroupItem postGroupItem) {
        List<UserPostData> userPostDatas = new ArrayList<UserPostData>();
        if (postGroupItem == null) {
            return userPostDatas;
        }
        List<com.brabelor.deploy.pojo.right.user.UserPost> userPosts = postGroupItem.getUserPosts();
        if (userPosts == null || userPosts.size() == 0) {
            return userPostDatas;
        }
        // Differs from the group variant in two ways: code, type and name come from the group
        // item, and each user post's operType is copied into N_SignVal. That is the flag that
        // listChildrenPostData and mergeAllPostData test for "0" and "1".
        for (com.brabelor.deploy.pojo.right.user.UserPost userPost : userPosts) {
            UserPostData userPostData = new UserPostData();
            userPostData.setC_USER_CODE(userPost.getUserCode());
            userPostData.setC_DATA_TYPE(postGroupItem.getGroupItem().getC_TYPE_RIGHT());
            userPostData.setC_DATA_CODE(postGroupItem.getGroupItem().getC_DATA_CODE());
            userPostData.setAuditState(1);
            userPostData.setN_SOURCE(0);
            userPostData.setC_DATA_NAME(postGroupItem.getGroupItem().getC_DATA_NAME());
            userPostData.setC_POST_CODE(userPost.getPostCode());
            userPostData.setN_SignVal(userPost.getOperType());
            userPostDatas.add(userPostData);
        }
        return userPostDatas;
    }

    /**
     * 根据数据权限组的类型获取已有权限组集合
     *
     * @param type 数据权限组类型
     * @return 数据权限组集合
     */
    @Override
    public List<Group> listGroup(String type) {
        // A new IFastDeployGroup is created on every call, and queryGroupByDeployType runs the
        // same query.
        IFastDeployGroup deployGroup = YssServiceFactory.getInstance()
                .createService(IFastDeployGroup.class);
        return deployGroup.queryGroupByType(type);
    }

    /**
     * 获取所有公司用户
     *
     * @return 公司用户列表
     */
    @Override
    public List<CorpUser> listCorpUsers() {
        ICorpOrgService corpOrgService = YssServiceFactory.getInstance()
                .createService(ICorpOrgService.class);
        return corpOrgService.getEnabledOrgUserList();
    }

    /**
     * 根据数据权限组获取现有岗位信息。岗位信息包括岗位编码和岗位名称，同时还要包括不同岗位下的用户信息，比如UserCode、UserName。 获取方式：实时查询
     *
     * @param group 数据权限组
     * @return 按数据权限组分类的用户岗位信息
     */
    @Override
    public List<BasePojo> listOldUserPostByGroup(DeployGroup group) {
        // Rows are looked up by the group's code and right type, then each element is cast to
        // BasePojo.
        IUserPostDataService postDataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        return convertToBasePojos(postDataService.queryByDataCode(group.getC_GROUP_CODE(), group.getC_TYPE_RIGHT()));
    }

    /**
     * 根据数据权限组指标获取现有岗位信息和用户信息。 获取方式：实时查询
     *
     * @param groupItem 数据权限组指标
     * @return 按数据权限组指标分类的用户岗位信息
     */
    @Override
    public List<BasePojo> listOldUserPostByGroupItem(DeployItem groupItem) {
        // Performs the same lookup as the group variant, keyed by the item's C_DATA_CODE and right
        // type.
        IUserPostDataService postDataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        return convertToBasePojos(postDataService.queryByDataCode(groupItem.getC_DATA_CODE(),
                groupItem.getC_TYPE_RIGHT()));

    }

    /**
     * 根据用户编码，获取用户所有的数据权限组的岗位信息。 获取方式：实时查询
     *
     * @return 数据权限组中的用户岗位信息
     */
    @Override
    public List<BasePojo> listPostGroupByUser(String groupDataType, String userCode) {
        // The service takes the user code first and the type second, the reverse of this method's
        // parameters.
        IUserPostDataService postDataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        return convertToBasePojos(postDataService.queryByUserCode(userCode, groupDataType));
    }

    /**
     * 根据用户编码，获取用户所有的数据权限组指标的岗位信息。 获取方式：实时查询
     *
     * @return 数据权限组指标中的用户岗位信息
     */
    @Override
    public List<BasePojo> listPostGroupItemByUser(String groupItemTypeCode, String userCode) {
        // Makes the same service call as listPostGroupByUser; only the type passed in
        // distinguishes group data from item data.
        IUserPostDataService postDataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        return convertToBasePojos(postDataService.queryByUserCode(userCode, groupItemTypeCode));
    }

    /**
     * 根据部署类别查看权限组
     *
     * @param type 部署类别
     * @return 权限组列表
     */
    public List<Group> queryGroupByDeployType(String type) {
        IFastDeployGroup deployGroup = YssServiceFactory.getInstance()
                .createService(IFastDeployGroup.class);
        return deployGroup.queryGroupByType(type);
    }

    /**
     * 根据权限类型和业务编码获取业务定义选择的权限组
     *
     * @param type   权限类别
     * @param ywCode 业务编码
     * @return 业务权限组
     */
    public List<Group> queryGroupByYwCode(String type, String ywCode) {
        return null;
    }

    /**
     * 对象类型转换
     *
     * @param list 待转换对象集合
     * @return BasePojo集合
     */
    private <T> List<BasePojo> convertToBasePojos(List<T> list) {
        // Each element is cast to BasePojo, so a non-BasePojo element raises ClassCastException. A
        // null list is not handled.
        List<BasePojo> basePojos = new ArrayList<BasePojo>();
        for (T t : list) {
            basePojos.add((BasePojo) t);
        }
        return basePojos;
    }

    /**
     * 保存某个用户基于数据权限组的岗位数据
     *
     * @param rightType    权限类别
     * @param userCode     用户编码
     * @param userPostDatas 用户岗位数据
     */
    @Override
    public void saveByGroupByUser(String rightType, String userCode, List<BasePojo> userPostDatas) {
        // The service receives the rows re-wrapped in a new list. The group and item variants send
        // the same call.
        IUserPostDataService dataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        dataService.updateUserPostData(rightType, userCode, convertToBasePojos(userPostDatas));
    }

    /**
     * 保存某个用户基于数据权限组指标的岗位数据
     *
     * @param rightType    权限类别
     * @param userCode     用户编码
     * @param userPostDatas 用户岗位数据
     */
    @Override
    public void saveByGroupItemByUser(String rightType, String userCode, List<BasePojo> userPostDatas) {
        IUserPostDataService dataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        dataService.updateUserPostData(rightType, userCode, convertToBasePojos(userPostDatas));
    }

    /**
     * 获取当前下级组的P类数据分配
     *
     * @param groupUserPostData 原始P类数据
     * @return 当前下级数据
     */
    @Override
    public List<BasePojo> listChildrenPostData(List<BasePojo> groupUserPostData) {
        List<BasePojo> childrenPostData = new ArrayList<BasePojo>();
        if (groupUserPostData == null || groupUserPostData.size() == 0) {
            return childrenPostData;
        }
        // groupUserPostDataMap collects the rows per parent group code, so that each child item
        // can be given a copy of every row of its group. groupCodelist holds the same keys.
        Map<String, List<BasePojo>> groupUserPostDataMap = new HashMap<String, List<BasePojo>>();
        Set<String> groupCodelist = new HashSet<String>();
        IFastDeployGroupItem deployGroupItem = YssServiceFactory.getInstance().createService(IFastDeployGroupItem.class);
        for (BasePojo postData : groupUserPostData) {
            if (postData instanceof UserPostData) {
                UserPostData userPostData = (UserPostData) postData;
                // 过滤掉不继承的数据
                if (!"0".equals(userPostData.getN_SignVal())) {
                    continue;
                }
                groupCodelist.add(userPostData.getC_DATA_CODE());
                // Example: rows A (group G1, user U1, post P1) and C (group G2), both flagged "0",
                // give G1 -> [A] and G2 -> [C]. Later rows for an existing code are appended to
                // its list.
                if (!groupUserPostDataMap.containsKey(userPostData.getC_DATA_CODE())) {
                    List<BasePojo> baseList = new ArrayList<BasePojo>();
                    baseList.add(postData);
                    groupUserPostDataMap.put(userPostData.getC_DATA_CODE(), baseList);
                } else {
                    groupUserPostDataMap.get(userPostData.getC_DATA_CODE()).add(userPostData);
                }
            }
        }
        if (groupCodelist.size() <= 0) {
            return childrenPostData;
        }
        // Groups are visited in HashSet order, so the output order is not fixed. Each group is
        // queried alone, and groups with no child items add nothing.
        for (String groupCode : groupCodelist) {
            List<DeployItem> itemLists = deployGroupItem.queryAllChildrenItemByGroups(new String[]{groupCode});
            if (itemLists == null || itemLists.size() == 0) {
                continue;
            }
            for (DeployItem item : itemLists) {
                List<BasePojo> parentGroupList = groupUserPostDataMap.get(groupCode);
                // Every child item receives one new row per parent row. If G1 has items I1 and I2,
                // row A produces two rows with user U1, post P1 and data codes I1 and I2. The new
                // rows carry the item's right type and name, audit state 1, source 0 and no
                // N_SignVal.
                for (BasePojo parent : parentGroupList) {
                    UserPostData parentPostData = (UserPostData) parent;
                    UserPostData itemPostData = new UserPostData();
                    itemPostData.setC_USER_CODE(parentPostData.getC_USER_CODE());
                    itemPostData.setC_DATA_TYPE(item.getC_TYPE_RIGHT());
                    itemPostData.setC_DATA_CODE(item.getC_DATA_CODE());
                    itemPostData.setAuditState(1);
                    itemPostData.setN_SOURCE(0);
                    itemPostData.setC_DATA_NAME(item.getC_NAME());
                    itemPostData.setC_POST_CODE(parentPostData.getC_POST_CODE());
                    childrenPostData.add(itemPostData);
                }
            }
        }
        return childrenPostData;
    }

    /**
     * 获取当前用户、岗位的绑定权限
     *
     * @param userCode   用户编码
     * @param postCodes  岗位编码
     * @param rightCodeP 权限类别
     * @return 下级指标的岗位数据
     */
    public List<BasePojo> listAllParentDataRightByUserAndPosts(String userCode, String postCodes, String rightCodeP) {
        IUserPostDataService dataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        // Parent rows for the user and posts are fetched once and used twice: to build child rows
        // and to find the masking rows in the merge.
        List<BasePojo> groupUserPostData = dataService.getPostDataByUserCodeAndPostCodes(userCode, postCodes, rightCodeP);
        List<BasePojo> groupChildsUserPostData = this.listChildrenPostData(groupUserPostData);
        // Only the surviving child rows are returned; the parent rows themselves are not part of
        // the result.
        return mergeAllPostData(groupUserPostData, groupChildsUserPostData);
    }

    /**
     * 合并父和子的数据，剔除标记为不继承的子数据
     *
     * @param groupUserPostData       父级岗位数据
     * @param groupChildsUserPostData 子级岗位数据
     * @return 剔除后的子级岗位数据
     */
    private List<BasePojo> mergeAllPostData(List<BasePojo> groupUserPostData, List<BasePojo> groupChildsUserPostData) {
        // Keys are the data code and post code joined by "|". Only the presence of a key matters,
        // so duplicate parent rows do not change the outcome.
        Map<String, BasePojo> exceptData = new HashMap<String, BasePojo>();
        for (int i = groupUserPostData.size() - 1; i >= 0; i--) {
            UserPostData postData = (UserPostData) groupUserPostData.get(i);
            // Every element of both lists must be a UserPostData, since each one is cast without a
            // check.
            if (!StringUtil.IsNullOrEmpty(postData.getN_SignVal()) && "1".equals(postData.getN_SignVal())) {// 检查是否有包含不继承的
                exceptData.put(postData.getC_DATA_CODE() + "|" + postData.getC_POST_CODE(), postData);
            }
        }
        // Removal works in place on the passed list and walks backwards, so remove(i) never shifts
        // an index not yet visited. Example: a parent row flagged "1" with data code I1 and post
        // P1 removes child I1|P1 but keeps I1|P2.
        for (int i = groupChildsUserPostData.size() - 1; i >= 0; i--) {
            UserPostData postData = (UserPostData) groupChildsUserPostData.get(i);
            if (exceptData.containsKey(postData.getC_DATA_CODE() + "|" + postData.getC_POST_CODE())) {
                groupChildsUserPostData.remove(i);
            }
        }
        return groupChildsUserPostData;
    }

    /**
     * 复制权限组|指标绑定关系
     *
     * @param sourceGroupCode   源权限组|指标
     * @param dataType          关系类别
     * @param targetGroupCodes 目标权限组|指标集合
     */
    @Override
    public void copyGroupOrItemRight(String sourceGroupCode, String dataType, List<DataRight> targetGroupCodes) {
        // A blank code, a blank type, or a null or empty target list returns without touching the
        // service.
        if (StringUtil.IsNullOrEmpty(sourceGroupCode) || StringUtil.IsNullOrEmpty(dataType) || targetGroupCodes == null || targetGroupCodes.size() == 0) {
            return;
        }
        IUserPostDataService dataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        List<String> groupIds = new ArrayList<String>();
        for (DataRight right : targetGroupCodes) {
            groupIds.add(right.getC_DATA_CODE());
        }
        // Existing rights of the given type on the targets are deleted before the copy is
        // requested. A failure in either call is rethrown wrapped in ServiceException.
        try {
            dataService.deleteDataRightsByType(dataType, groupIds);
            dataService.copyRights(sourceGroupCode, targetGroupCodes, dataType);
        } catch (Exception e) {
            throw new ServiceException(e);
        }

    }

    /**
     * 复制用户绑定关系
     *
     * @param sourceUserCode  源用户
     * @param dataType        关系类别
     * @param targetUserCodes 目标用户集合
     */
    @Override
    public void copyUserRight(String sourceUserCode, String dataType, List<String> targetUserCodes) {
        // Applies the same guard as copyGroupOrItemRight to user codes.
        if (StringUtil.IsNullOrEmpty(sourceUserCode) || StringUtil.IsNullOrEmpty(dataType) || targetUserCodes == null || targetUserCodes.size() == 0) {
            return;
        }
        IUserPostDataService dataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
        // The target users' rights of the type are deleted first, then the source user's rights
        // are copied to them. Failures are wrapped in ServiceException.
        try {
            dataService.deleteDataRightsByTypeAndUser(dataType, targetUserCodes);
            dataService.copyUserRights(sourceUserCode, targetUserCodes, dataType);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }
}
