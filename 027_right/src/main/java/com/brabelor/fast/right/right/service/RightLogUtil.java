/*
 * Builds operation-log records for changes to user–post links, user–post data-permission links and
 * post rights, and hands each record to the shared OperLogConcurrentHandler instance. The batch
 * methods group input rows by user code and call the single-user methods once per user, passing
 * that user code as the last init argument. Before logging, the methods give every row a fresh
 * random UUID as its id and change the passed objects in place, so callers see changed ids, names,
 * post codes and post lists afterwards. The merge and convert methods reshape flat user–post–data
 * rows into one row per user and data code, carrying post lists that logUserPostDatas then reads.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.fast.atomicdata.user.service.impl.UserDataService;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.HandleOperLogThread;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.logger.OperLogConcurrentHandler;
import com.brabelor.framework.api.mvc.biz.IService;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 为了方便日志记录，用过的一些工具类。
 */
public class RightLogUtil {
    /**
     * Used only to record failures of the user-name lookup, which are swallowed rather than
     * thrown.
     */
    private static Logger logger = LogManager.getLogger(RightLogUtil.class);


    /**
     * Created once when the class loads and shared by every call of setUserNameForUserPosts; its
     * getUserName call is the only outside lookup in this class.
     */
    private static UserDataService userDataService = null;

    static {
        if (null == userDataService){
            userDataService = new UserDataService();
        }
    }


    /**
     * 批量记录用户岗位关联关系操作日志。
     */
    public static void logUserPostBatch(IService serviceBus,List<UserPost> oldUserPostList, List<UserPost> newUserPost,String funCode,
                                        String methodName,String retInfo, String startTime){
        // Nothing is logged when both lists are null or empty. userCodes keeps first-seen order,
        // new rows before old, so users are logged in that order, and the two maps give each user
        // its own old and new sublists.
        if ((null != oldUserPostList && oldUserPostList.size() != 0 )|| (null != newUserPost && newUserPost.size() != 0)){
            List<String> userCodes = new ArrayList<>();
            Map<String,List<UserPost>> newDataMap = new HashMap<String,List<UserPost>>();
            if (null != newUserPost){
                for (UserPost userPostData :newUserPost){
                    String userCode = userPostData.getC_USER_CODE();
                    if (!newDataMap.containsKey(userCode)){
                        List<UserPost> list = new ArrayList<>();
                        newDataMap.put(userCode, list);
                    }
                    newDataMap.get(userCode).add(userPostData);
                    if (!userCodes.contains(userCode)){
                        userCodes.add(userCode);
                    }
                }
            }
            Map<String,List<UserPost>> oldDataMap = new HashMap<String,List<UserPost>>();
            if (null != oldUserPostList){
                for (UserPost userPostData :oldUserPostList){
                    String userCode = userPostData.getC_USER_CODE();
                    if (!oldDataMap.containsKey(userCode)){
                        List<UserPost> list = new ArrayList<>();
                        oldDataMap.put(userCode, list);
                    }
                    oldDataMap.get(userCode).add(userPostData);
                    if (!userCodes.contains(userCode)){
                        userCodes.add(userCode);
                    }
                }
            }
            // Names are filled once for all rows with a single lookup, so the per-user calls below
            // normally find no empty names left to fetch.
            setUserNameForUserPosts(oldUserPostList,newUserPost);
            for (String userCode : userCodes){
                // The user code goes in as operDataClass, so each record is tagged with its user.
                // A user with only new rows gets a null old list, and one with only old rows gets
                // a null new list.
                logUserPost(serviceBus,oldDataMap.get(userCode),newDataMap.get(userCode),funCode,methodName,retInfo,startTime,userCode);
            }
        }
    }

    /**
     * 记录用户岗位关联关系操作日志。
     */
    public static void logUserPost(IService serviceBus,List<UserPost> oldUserPostList, List<UserPost> newUserPost,String funCode,
                                   String methodName,String retInfo, String startTime,String operDataClass){
        // A null list and an empty list are treated alike; the record is written if either side
        // has at least one row.
        if ((null != oldUserPostList && oldUserPostList.size() != 0 )|| (null != newUserPost && newUserPost.size() != 0)){
            setUserNameForUserPosts(oldUserPostList,newUserPost);
            List<OperLogNewArguDataWrapper> operLogNewArguDataWrappers = null;
            // Only old rows become wrappers, each carrying the pojo and its class name; if the old
            // list is null the wrapper list stays null and is passed on as null.
            if (null != oldUserPostList){
                operLogNewArguDataWrappers = new ArrayList<>();
                for (UserPost userPostData :oldUserPostList){
                    // Every row, old and new, gets a new random id on each call, replacing any id
                    // the caller had set.
                    String id = java.util.UUID.randomUUID().toString();
                    userPostData.setId(id);
                    OperLogNewArguDataWrapper operLogNewArguDataWrapper = new OperLogNewArguDataWrapper();
                    operLogNewArguDataWrapper.setPojoData(userPostData);
                    operLogNewArguDataWrapper.setPojoClassName(userPostData.getClass().getName());
                    operLogNewArguDataWrappers.add(operLogNewArguDataWrapper);
                }
            }
            if (null != newUserPost){
                for (UserPost userPostData :newUserPost){
                    String id = java.util.UUID.randomUUID().toString();
                    userPostData.setId(id);
                }
            }

            // The new rows travel as the single method argument of the record, while the old rows
            // travel in the wrappers, so one record holds both sides of the change.
            Object[] methodArgs = new Object[1];
            methodArgs[0] = newUserPost;
            // The record takes its log info from the current ContextFactory context; the end time
            // is read now, to milliseconds, while startTime comes from the caller.
            HandleOperLogThread handOperLogThread = new HandleOperLogThread(ContextFactory.getContext().getLogInfo());
            // funCode fills both function-code slots here; the other log methods take a separate
            // showFunCode for the second one.
            handOperLogThread.init(serviceBus, methodName, methodArgs, retInfo, operLogNewArguDataWrappers, null, startTime,
                    DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS"), funCode,funCode, true,operDataClass);
            OperLogConcurrentHandler.getInstance().process(handOperLogThread);
        }
    }

    /**
     * Fills empty user names on both lists in place: it gathers the distinct user codes whose name
     * is null or empty, fetches all names in one getUserName call, and sets a name only where the
     * returned map has that code. Rows whose code is missing from the map keep their empty name.
     */
    private static void setUserNameForUserPosts(List<UserPost> oldUserPostList,List<UserPost> newUserPost){
        try
        {
            List<String> userCodes = new ArrayList<>();
            if (null != oldUserPostList && oldUserPostList.size() > 0){
                for (UserPost userPost : oldUserPostList){
                    if (StringUtil.IsNullOrEmpty(userPost.getC_USER_NAME()) && !userCodes.contains(userPost.getC_USER_CODE())){
                        userCodes.add(userPost.getC_USER_CODE());
                    }
                }

            }
            if (null != newUserPost && newUserPost.size() > 0){
                for (UserPost userPost : newUserPost){
                    if (StringUtil.IsNullOrEmpty(userPost.getC_USER_NAME()) && !userCodes.contains(userPost.getC_USER_CODE())){
                        userCodes.add(userPost.getC_USER_CODE());
                    }
                }
            }
            // No lookup is made when every row already has a name.
            if (userCodes.size() > 0){
                Map<String,String> map = userDataService.getUserName(userCodes );
                // A null map leaves all names unchanged.
                if (null != map){
                    if (null != oldUserPostList && oldUserPostList.size() > 0){
                        for (UserPost userPost : oldUserPostList){
                            if (StringUtil.IsNullOrEmpty(userPost.getC_USER_NAME()) && map.containsKey(userPost.getC_USER_CODE())){
                                userPost.setC_USER_NAME(map.get(userPost.getC_USER_CODE()));
                            }
                        }
                    }
                    if (null != newUserPost && newUserPost.size() > 0){
                        for (UserPost userPost : newUserPost){
                            if (StringUtil.IsNullOrEmpty(userPost.getC_USER_NAME()) && map.containsKey(userPost.getC_USER_CODE())){
                                userPost.setC_USER_NAME(map.get(userPost.getC_USER_CODE()));
                            }
                        }
                    }
                }
            }

        }catch (Exception e)
        {
            // Any failure, including one from the lookup, is logged and swallowed, so the
            // operation log is still written with names left as they were.
            logger.error("获取用户岗位关联关系的用户名称异常：", e);
        }

    }

    /**
     * Joins user code and data code into one map key so the pair groups as a unit; for user U1 and
     * data D1 the key is U1, this separator, then D1. A null code becomes the text null inside the
     * key.
     */
    private static final String RIGHT_SPLIT = "___________";

    /**
     * 合并新老用户岗位数据，按用户和数据代码归并岗位列表。
     */
    public static List<BasePojo> mergeOldAndNewUserPostDatas(List<BasePojo> oldUserPostDatas, List<BasePojo> newUserPostDatas){
        // Merges flat rows into one row per user and data code. The first row seen for a key, old
        // rows before new, becomes that key's result object and has both post lists reset; old
        // rows add their post code to oldPostList, new rows to postList, skipping duplicates.
        // Example: old (U1,D1,P1),(U1,D1,P2) and new (U1,D1,P2),(U1,D1,P3) give one object, the
        // first old row, with oldPostList [P1, P2] and postList [P2, P3]. Every element must be a
        // UserPostData or the cast fails.
        Map<String,UserPostData> map = new HashMap<String,UserPostData>();

        if (null != oldUserPostDatas && oldUserPostDatas.size() > 0){
            for (BasePojo pojo : oldUserPostDatas){
                UserPostData userPostData = (UserPostData)pojo;
                String key = userPostData.getC_USER_CODE() + RIGHT_SPLIT + userPostData.getC_DATA_CODE();
                if (!map.containsKey(key)){
                    //此处，将原岗位列表中的列为老岗位列表。
                    userPostData.setPostList(new ArrayList<>());
                    userPostData.setOldPostList(new ArrayList<>());
                    map.put(key,userPostData);
                }
                // Unlike convertUserPostDatas, a null or empty post code is added here too.
                if (!map.get(key).getOldPostList().contains(userPostData.getC_POST_CODE())){
                    map.get(key).getOldPostList().add(userPostData.getC_POST_CODE());
                }
            }
        }
        if (null != newUserPostDatas && newUserPostDatas.size() > 0){
            for (BasePojo pojo : newUserPostDatas){
                UserPostData userPostData = (UserPostData)pojo;
                String key = userPostData.getC_USER_CODE() + RIGHT_SPLIT + userPostData.getC_DATA_CODE();
                if (!map.containsKey(key)){
                    userPostData.setPostList(new ArrayList<>());
                    userPostData.setOldPostList(new ArrayList<>());
                    map.put(key,userPostData);
                }
                if (!map.get(key).getPostList().contains(userPostData.getC_POST_CODE())){
                    map.get(key).getPostList().add(userPostData.getC_POST_CODE());
                }

            }
        }

        // Result order follows HashMap iteration, not input order.
        List<BasePojo> mergeUserPostDatas = new ArrayList<>();
        for (UserPostData userPostData :map.values()){
            mergeUserPostDatas.add(userPostData);
        }
        return mergeUserPostDatas;
    }
    /**
     * 按用户和数据代码归并岗位：newData 为 true 时归入新岗位列表，否则归入老岗位列表。
     */
    public static List<BasePojo> convertUserPostDatas(List<BasePojo> userPostDatas,boolean newData){
        // Groups one side only, keeping the first row per user and data code as the result object.
        // Unlike the merge, a post list already on that row is kept and extended rather than
        // reset, and null or empty post codes are skipped.
        Map<String,UserPostData> map = new HashMap<String,UserPostData>();

        if (null != userPostDatas ){
            for (BasePojo pojo : userPostDatas){
                UserPostData userPostData = (UserPostData)pojo;
                String key = userPostData.getC_USER_CODE() + RIGHT_SPLIT + userPostData.getC_DATA_CODE();
                // For new data the old list is set to null, so the kept row carries only new
                // posts.
                if (newData){
                    if (!map.containsKey(key)){
                        userPostData.setOldPostList(null);
                        if (null == userPostData.getPostList()){
                            userPostData.setPostList(new ArrayList<>());
                        }
                        map.put(key,userPostData);
                    }
                    if (!StringUtil.IsNullOrEmpty(userPostData.getC_POST_CODE()) && !map.get(key).getPostList().contains(userPostData.getC_POST_CODE())){
                        map.get(key).getPostList().add(userPostData.getC_POST_CODE());
                    }
                }else {
                    // For old data the new and audited lists are set to null, so logging this row
                    // through logUserPostDatas gives an empty new post code.
                    if (!map.containsKey(key)){
                        //此处，将原岗位列表中的列为老岗位列表。
                        userPostData.setPostList(null);
                        userPostData.setAuditedPostList(null);
                        if (null == userPostData.getOldPostList()){
                            userPostData.setOldPostList(new ArrayList<>());
                        }
                        map.put(key,userPostData);
                    }
                    if (!StringUtil.IsNullOrEmpty(userPostData.getC_POST_CODE()) && !map.get(key).getOldPostList().contains(userPostData.getC_POST_CODE())){
                        map.get(key).getOldPostList().add(userPostData.getC_POST_CODE());
                    }
                }
            }
        }

        // Result order again follows HashMap iteration.
        List<BasePojo> mergeUserPostDatas = new ArrayList<>();
        for (UserPostData userPostData :map.values()){
            mergeUserPostDatas.add(userPostData);
        }
        return mergeUserPostDatas;
    }

    /**
     * Groups rows by user code and logs each group through logUserPostDatas, tagging each record
     * with that user code. Groups are logged in HashMap key order, not input order; every element
     * must be a UserPostData, and nothing is logged for a null or empty list.
     */
    public static void logUserPostDatasBatch(IService serviceBus,List<BasePojo> userPostDataList, String retInfo, int n_CHECK,
                                             String funCode, String showFunCode, String methodName,String startTime){
        if (null != userPostDataList && userPostDataList.size() != 0){

            Map<String,List<BasePojo>> map = new HashMap<String,List<BasePojo>>();

            for (BasePojo basePojo : userPostDataList){
                UserPostData userPostData = (UserPostData)basePojo;
                String userCode = userPostData.getC_USER_CODE();
                if (!map.containsKey(userCode)){
                    List<BasePojo> list = new ArrayList<>();
                    map.put(userCode,list);
                }
                map.get(userCode).add(userPostData);
            }
            for (String userCode : map.keySet()){
                logUserPostDatas(serviceBus,map.get(userCode), retInfo, n_CHECK,
                        funCode, showFunCode, methodName,startTime,userCode);
            }
        }
    }


    /**
     * 记录用户岗位数据权限关联关系操作日志。
     */
    public static void logUserPostDatas(IService serviceBus,List<BasePojo> userPostDataList, String retInfo, int n_CHECK,
                                        String funCode, String showFunCode, String methodName,String startTime,String operDataClass){
        if (null != userPostDataList && userPostDataList.size() != 0){
            // An n_CHECK of 0 counts as auto audit; any other value folds the audited posts into
            // the new side below.
            boolean autoAudit = false;
            if(n_CHECK == 0)
            {
                autoAudit = true;
            }

            List<OperLogNewArguDataWrapper> operLogNewArguDataWrappers = new ArrayList<>();
            for (BasePojo basePojo : userPostDataList){
                String id = java.util.UUID.randomUUID().toString();
                UserPostData userPostData = (UserPostData)basePojo;
                userPostData.setId(id);

                //加上已审核岗位数据重新设置岗位数据
                if(!autoAudit && null != userPostData.getAuditedPostList()) {
                    // Audited posts are appended to the row's own postList, which must then be
                    // non-null; logging the same row twice appends them twice.
                    userPostData.getPostList().addAll(userPostData.getAuditedPostList());
                }

                // The new side is logged as list text: postList [P1, P2] gives "[P1, P2]", and a
                // null or empty list gives an empty string.
                userPostData.setC_POST_CODE(userPostData.getPostList() != null && !userPostData.getPostList().isEmpty() ?
                        userPostData.getPostList().toString() : "");

                // A separate snapshot stands for the old side: it copies the row's id and
                // identifying fields and takes the oldPostList text as its post code, leaving the
                // passed row holding the new side.
                UserPostData oldUserPostData = new UserPostData();
                oldUserPostData.setId(userPostData.getId());
                oldUserPostData.setC_DATA_CODE(userPostData.getC_DATA_CODE());
                oldUserPostData.setC_DATA_NAME(userPostData.getC_DATA_NAME());
                oldUserPostData.setC_USER_CODE(userPostData.getC_USER_CODE());
                oldUserPostData.setC_DATA_TYPE(userPostData.getC_DATA_TYPE());
                oldUserPostData.setAuditState(userPostData.getAuditState());

                oldUserPostData.setC_POST_CODE(userPostData.getOldPostList() != null && !userPostData.getOldPostList().isEmpty() ?
                        userPostData.getOldPostList().toString() : "");
                OperLogNewArguDataWrapper operLogNewArguDataWrapper = new OperLogNewArguDataWrapper();
                operLogNewArguDataWrapper.setPojoData(oldUserPostData);
                operLogNewArguDataWrapper.setPojoClassName(oldUserPostData.getClass().getName());
                operLogNewArguDataWrappers.add(operLogNewArguDataWrapper);
            }
            // The changed rows, with their new ids and post code text, form the method argument of
            // the record.
            Object[] methodArgs = new Object[1];
            methodArgs[0] = userPostDataList;
            HandleOperLogThread handOperLogThread = new HandleOperLogThread(ContextFactory.getContext().getLogInfo());
            handOperLogThread.init(serviceBus, methodName, methodArgs, retInfo, operLogNewArguDataWrappers, null, startTime,
                    DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS"), funCode, showFunCode, true,operDataClass);
            OperLogConcurrentHandler.getInstance().process(handOperLogThread);
        }
    }

    /**
     * 记录用户岗位数据权限关联关系操作审核日志。
     */
    public static void logAuditUserPostDatas(IService serviceBus,List<BasePojo> userPostDataList, String retInfo,
                                             String funCode, String showFunCode, String methodName,String startTime,String operDataClass){
        // Audit records carry no old side: each row only gets a fresh id and its postList text as
        // post code, and the wrapper argument is null.
        if (null != userPostDataList && userPostDataList.size() != 0){

            for (BasePojo basePojo : userPostDataList){
                UserPostData userPostData = (UserPostData)basePojo;
                String id = java.util.UUID.randomUUID().toString();
                userPostData.setId(id);
                userPostData.setC_POST_CODE(userPostData.getPostList() != null && !userPostData.getPostList().isEmpty() ?
                        userPostData.getPostList().toString() : "");
            }
            Object[] methodArgs = new Object[1];
            methodArgs[0] = userPostDataList;
            HandleOperLogThread handOperLogThread = new HandleOperLogThread(ContextFactory.getContext().getLogInfo());
            handOperLogThread.init(serviceBus, methodName, methodArgs, retInfo, null, null, startTime,
                    DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS"), funCode, showFunCode, true,operDataClass);
            OperLogConcurrentHandler.getInstance().process(handOperLogThread);
        }
    }


    /**
     * 记录岗位权限操作日志。
     */
    public static void logPostRights(IService serviceBus, List<PostRight> oldDataList, List<BasePojo> newDataList, String retInfo,
                                     String funCode, String showFunCode, String methodName,String startTime){
        // Nothing is logged when both lists are null or empty; old rights are wrapped with fresh
        // ids as old user posts are.
        if ((null != oldDataList && oldDataList.size() != 0 )|| (null != newDataList && newDataList.size() != 0)){
            List<OperLogNewArguDataWrapper> operLogNewArguDataWrappers = null;
            if (null != oldDataList){
                operLogNewArguDataWrappers = new ArrayList<>();
                for (PostRight postRight :oldDataList){
                    String id = java.util.UUID.randomUUID().toString();
                    postRight.setId(id);
                    OperLogNewArguDataWrapper operLogNewArguDataWrapper = new OperLogNewArguDataWrapper();
                    operLogNewArguDataWrapper.setPojoData(postRight);
                    operLogNewArguDataWrapper.setPojoClassName(postRight.getClass().getName());
                    operLogNewArguDataWrappers.add(operLogNewArguDataWrapper);
                }
            }
            // The post code comes from the first new right, or from the first old right when there
            // are no new ones, and fills the last init slot where the other methods pass a user
            // code. New elements must be PostRight for the cast to succeed.
            String postCode = "";
            if (null != newDataList && newDataList.size() > 0){
                PostRight postRight = (PostRight)newDataList.get(0);
                postCode = postRight.getC_POST_CODE();
            }else {
                if (null != oldDataList && oldDataList.size() > 0){
                    PostRight postRight = oldDataList.get(0);
                    postCode = postRight.getC_POST_CODE();
                }
            }
            Object[] methodArgs = new Object[1];
            methodArgs[0] = newDataList;
            HandleOperLogThread handOperLogThread = new HandleOperLogThread(ContextFactory.getContext().getLogInfo());
            handOperLogThread.init(serviceBus, methodName, methodArgs, retInfo, operLogNewArguDataWrappers, null, startTime,
                    DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS"), funCode,showFunCode, true,postCode);
            OperLogConcurrentHandler.getInstance().process(handOperLogThread);
        }
    }
}
