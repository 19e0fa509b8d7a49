/*
 * Builds the user-to-post rows and user-post-function rows that the rights admin saves. The
 * convertsTo methods expand post codes and user codes into new UserPost or UserPostEdit rows, each
 * stamped with the logged-in user (or "System") and the current time. convertDataList compares one
 * user's requested PostRight list against the rights already stored. It emits positive bit-mask
 * deltas for granted operations, negative ones for revoked operations or functions, plus
 * Authorization and UserPost rows, all returned under three map keys. createPostRights goes the
 * other way: it appends missing post functions and then sums edit values onto the PostRight list
 * in place.
 */
package com.brabelor.fast.right.right.admin;

import com.brabelor.fast.right.right.cache.PostRightCache;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.pojo.Authorization;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostEdit;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has no fields; each method reads the current login from AppContext on every call.
 */
public class UserPostRightAdmin {

    /**
     * Expands each PostRight whose post code is a map key into one UserPostEdit per mapped user,
     * in postRights order. Returns null when the map is null or empty, and an empty list when
     * postRights is null or empty; a post code mapped to a null user list yields nothing.
     */
    public List<BasePojo> convertsToUserPostRightsForAuthorization(Map<String, List<String>> postUserMap,
            List<PostRight> postRights) {
        if (null == postUserMap || null == postUserMap.keySet() || 0 == postUserMap.keySet().size()) {
            return null;
        }

        // Read once per call, so every edit built in this call gets the same modifier.
        String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();

        List<BasePojo> userPostEdits = new ArrayList<BasePojo>();
        if (null != postRights && postRights.size() > 0) {
            for (PostRight postRight : postRights) {
                if (postUserMap.keySet().contains(postRight.getC_POST_CODE())) {
                    List<String> users = postUserMap.get(postRight.getC_POST_CODE());
                    if (null != users) {
                        for (String userCode : users) {
                            UserPostEdit userPostEdit = new UserPostEdit();
                            userPostEdit.setC_FUN_CODE(postRight.getC_FUN_CODE());
                            userPostEdit.setC_POST_CODE(postRight.getC_POST_CODE());
                            userPostEdit.setC_USER_CODE(userCode);
                            // The modifier falls back to "System" when the logging user code is
                            // null or empty.
                            userPostEdit.setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
                            // Each edit takes its own timestamp, so edits from one call may differ
                            // by a second.
                            userPostEdit.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));

                            // 考虑带-的情况，特殊处理
                            if (!postRight.isCanAuthorization() && !postRight.getC_OPER_VALUE().contains("-")) {
                                userPostEdit.setC_OPER_VALUE("-" + postRight.getC_OPER_VALUE());
                            }
                            userPostEdits.add(userPostEdit);
                        }
                    }
                }
            }
        }
        return userPostEdits;
    }

    /**
     * Same expansion as the method above, but the rights come from the POSTRIGHT cache group
     * instead of the caller, and no operation value is set on the edits. Also returns null for a
     * null or empty map.
     */
    public List<BasePojo> convertsToUserPostRights(Map<String, List<String>> postUserMap) {
        if (null == postUserMap || null == postUserMap.keySet() || 0 == postUserMap.keySet().size()) {
            return null;
        }

        PostRightCache postRightCache =
                (PostRightCache) CacheManager.getInstance().getCache(CacheGroup.POSTRIGHT);
        // Every cached post function is scanned, so a post with N cached functions and M mapped
        // users yields N*M edits.
        List<PostRight> cachePostRights = postRightCache.getCacheList();

        String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();

        List<BasePojo> userPostEdits = new ArrayList<BasePojo>();
        for (PostRight postRight : cachePostRights) {
            if (postUserMap.keySet().contains(postRight.getC_POST_CODE())) {
                List<String> users = postUserMap.get(postRight.getC_POST_CODE());
                if (null != users) {
                    for (String userCode : users) {
                        UserPostEdit userPostEdit = new UserPostEdit();
                        userPostEdit.setC_FUN_CODE(postRight.getC_FUN_CODE());
                        userPostEdit.setC_POST_CODE(postRight.getC_POST_CODE());
                        userPostEdit.setC_USER_CODE(userCode);
                        userPostEdit.setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
                        userPostEdit.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                        userPostEdits.add(userPostEdit);
                    }
                }
            }
        }
        return userPostEdits;
    }

    /**
     * Builds the full cross product of posts and users, post-major: posts {P1,P2} and users
     * {U1,U2} give P1/U1, P1/U2, P2/U1, P2/U2. Duplicates in either array are repeated, not
     * merged.
     */
    public List<BasePojo> convertsToUserPosts(String[] userCodeArr, String[] postCodeArr) {
        List<BasePojo> userPosts = new ArrayList<BasePojo>();

        String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();

        for (String postCode : postCodeArr) {
            for (String userCode : userCodeArr) {
                UserPost userPost = new UserPost();
                userPost.setC_POST_CODE(postCode);
                userPost.setC_USER_CODE(userCode);
                userPost.setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
                userPost.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                userPosts.add(userPost);
            }
        }
        return userPosts;
    }

    /**
     * Diffs one user's requested post rights (postRights) against the stored ones
     * (queriedPostRigts) and returns the rows to save under "userPosts", "userPostEdits" and
     * "authorizations". Edits carry signed bit-mask deltas in N_OPER_VALUE: positive for
     * operations to grant, negative for operations or whole functions to revoke. With isAutoAudit,
     * the UserPost rows and the edits built here are stamped as audited.
     */
    public HashMap<String, List<BasePojo>> convertDataList(List<BasePojo> postRights, String c_user_code,
            List<BasePojo> queriedPostRigts, List<String> targetFunCodes, Set<String> postCodeSetOutofTarget,
            boolean isAutoAudit) {
        List<BasePojo> userPosts = new ArrayList<BasePojo>();
        List<BasePojo> userPostEdits = new ArrayList<BasePojo>();
        List<BasePojo> authorizations = new ArrayList<BasePojo>();
        Set<String> postCodeSet = new HashSet<String>();

        // Audit state, modifier and modify date for the UserPost rows are all taken from the first
        // requested right; with no requested rights they stay 0 and null.
        int auditState = 0;
        if (null != postRights && postRights.size() > 0) {
            auditState = ((PostRight) postRights.get(0)).getAuditState();
        }

        // With target function codes, stored rights for other functions drop out of the
        // comparison, so they are neither diffed nor deleted. postCodeSetOutofTarget then seeds
        // the post set, so those posts keep a UserPost row and have their targeted functions
        // checked for deletion. Without target codes, postCodeSetOutofTarget is ignored.
        if (null != targetFunCodes && targetFunCodes.size() > 0) {
            // 如果传递的功能代码不为空，那么重新组织queriedPostRigts，以免删除本次操作以外的数据
            List<BasePojo> tmpQueriedPostRigts = new ArrayList<>();
            for (BasePojo basePojo : queriedPostRigts) {
                PostRight postRight = (PostRight) basePojo;
                if (targetFunCodes.contains(postRight.getC_FUN_CODE())) {
                    tmpQueriedPostRigts.add(postRight);
                }
            }
            // Reassigning the parameter leaves the caller's list unchanged.
            queriedPostRigts = tmpQueriedPostRigts;

            if (null != postCodeSetOutofTarget) {
                postCodeSet.addAll(postCodeSetOutofTarget);
            }
        }

        String modifier = null;
        String modifyDate = null;
        if (null != postRights && postRights.size() > 0) {
            PostRight postRight = (PostRight) postRights.get(0);
            modifier = postRight.getModifier();
            modifyDate = postRight.getModifyDate();
        }

        String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();
        if (null != postRights && postRights.size() > 0) {
            for (BasePojo postRightBase : postRights) {
                PostRight postRight = (PostRight) postRightBase;
                // Only a value of exactly 1 adds an Authorization row; this is independent of the
                // edit diff below.
                if (postRight.getN_IS_AUTHORIZATION() == 1) {
                    Authorization authorization = new Authorization();
                    authorization.setC_USER_CODE(c_user_code);
                    authorization.setC_POST_CODE(postRight.getC_POST_CODE());
                    authorization.setC_FUN_CODE(postRight.getC_FUN_CODE());
                    authorizations.add(authorization);
                }
                boolean isHasAddFun = true;
                // Every requested post is recorded whether or not it already exists, so it gets a
                // UserPost row and is scanned for deleted functions.
                postCodeSet.add(postRight.getC_POST_CODE());
                for (BasePojo basePojo : queriedPostRigts) {
                    PostRight queriedPostRigt = (PostRight) basePojo;
                    // Post and function codes match case-insensitively here, while postCodeSet and
                    // getDelPostFuns compare post codes exactly.
                    if (postRight.getC_POST_CODE().equalsIgnoreCase(queriedPostRigt.getC_POST_CODE())) {
                        postCodeSet.add(postRight.getC_POST_CODE());
                        if (postRight.getC_FUN_CODE().equalsIgnoreCase(queriedPostRigt.getC_FUN_CODE())) {
                            isHasAddFun = false;
                            if (postRight.getN_OPER_VALUE() != queriedPostRigt.getN_OPER_VALUE()) {
                                // Granted bits are new minus (old AND new), which for non-negative
                                // masks is the bits present only in the new value. Example: new 11
                                // (1011) and old 6 (0110) share 2 (0010), so 9 (1001) is granted.
                                if (BigIntegerUtil.isGreaterZero(
                                        postRight.getN_OPER_VALUE().subtract(queriedPostRigt.getN_OPER_VALUE()
                                                .and(postRight.getN_OPER_VALUE())))) {
                                    UserPostEdit userPostEditAdd = new UserPostEdit();
                                    userPostEditAdd.setC_USER_CODE(c_user_code);
                                    userPostEditAdd.setC_POST_CODE(postRight.getC_POST_CODE());
                                    userPostEditAdd.setC_FUN_CODE(postRight.getC_FUN_CODE());
                                    userPostEditAdd.setN_OPER_VALUE(postRight.getN_OPER_VALUE().subtract(
                                            queriedPostRigt.getN_OPER_VALUE().and(postRight.getN_OPER_VALUE())));
                                    userPostEditAdd.setModifier(
                                            StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
                                    userPostEditAdd.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));

                                    // 自动审核
                                    if (isAutoAudit) {
                                        // The operator comes from YssContextFactory, not from the
                                        // AppContext login used for the modifier.
                                        userPostEditAdd.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                                        userPostEditAdd.setAuditState(1);
                                        userPostEditAdd.setOperator(
                                                YssContextFactory.getInstance().getUserCode());
                                    }

                                    userPostEdits.add(userPostEditAdd);
                                }
                                // Revoked bits are old minus (old AND new), and the edit stores
                                // their negation. Continuing the example, 6 - 2 = 4 is revoked, so
                                // N_OPER_VALUE is -4. One changed value can produce both a grant
                                // and a revoke edit.
                                if (BigIntegerUtil.isGreaterZero(queriedPostRigt.getN_OPER_VALUE().subtract(
                                        queriedPostRigt.getN_OPER_VALUE().and(postRight.getN_OPER_VALUE())))) {
                                    UserPostEdit userPostEdit = new UserPostEdit();
                                    userPostEdit.setC_USER_CODE(c_user_code);
                                    userPostEdit.setC_POST_CODE(postRight.getC_POST_CODE());
                                    userPostEdit.setC_FUN_CODE(postRight.getC_FUN_CODE());
                                    userPostEdit.setN_OPER_VALUE(queriedPostRigt.getN_OPER_VALUE()
                                            .and(postRight.getN_OPER_VALUE())
                                            .subtract(queriedPostRigt.getN_OPER_VALUE()));
                                    userPostEdit
                                            .setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
                                    userPostEdit.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));

                                    // 自动审核
                                    if (isAutoAudit) {
                                        userPostEdit.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                                        userPostEdit.setAuditState(1);
                                        userPostEdit.setOperator(
                                                YssContextFactory.getInstance().getUserCode());
                                    }

                                    userPostEdits.add(userPostEdit);
                                }
                            }
                        }
                    }
                }
                // No stored right has this post and function, so the whole requested value is
                // granted as one edit, e.g. 11 is stored as +11.
                if (isHasAddFun) {
                    UserPostEdit userPostEdit = new UserPostEdit();
                    userPostEdit.setC_USER_CODE(c_user_code);
                    userPostEdit.setC_POST_CODE(postRight.getC_POST_CODE());
                    userPostEdit.setC_FUN_CODE(postRight.getC_FUN_CODE());
                    userPostEdit.setN_OPER_VALUE(postRight.getN_OPER_VALUE());
                    userPostEdit.setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
                    userPostEdit.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));

                    // 自动审核
                    if (isAutoAudit) {
                        userPostEdit.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                        userPostEdit.setAuditState(1);
                        userPostEdit.setOperator(YssContextFactory.getInstance().getUserCode());
                    }

                    userPostEdits.add(userPostEdit);
                }
            }
        }
        // Runs after the diff so postCodeSet is complete. A null request list is passed as empty,
        // which makes every stored right of the seeded posts a deletion.
        List<UserPostEdit> dels = getDelPostFuns(postCodeSet,
                null != postRights ? postRights : new ArrayList<BasePojo>(), queriedPostRigts, c_user_code);
        if ((dels != null) && (dels.size() > 0)) {
            userPostEdits.addAll(dels);
        }
        // One UserPost per distinct post code, including posts seeded from postCodeSetOutofTarget.
        for (String postCode : postCodeSet) {
            UserPost userPost = new UserPost();
            userPost.setC_POST_CODE(postCode);
            userPost.setC_USER_CODE(c_user_code);
            userPost.setModifier(modifier);
            userPost.setModifyDate(modifyDate);
            userPost.setAuditState(auditState);

            // 自动审核
            if (isAutoAudit) {
                userPost.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                // Auto audit overrides the audit state copied from the first requested right.
                userPost.setAuditState(1);
                userPost.setOperator(YssContextFactory.getInstance().getUserCode());
            }

            userPosts.add(userPost);
        }

        HashMap<String, List<BasePojo>> hashMap = new HashMap<String, List<BasePojo>>();
        hashMap.put("userPosts", userPosts);
        hashMap.put("userPostEdits", userPostEdits);
        hashMap.put("authorizations", authorizations);

        return hashMap;
    }

    /**
     * Emits a revoke edit for each stored right whose post is in postSet (exact match) but whose
     * post and function pair is absent from the requested rights (case-insensitive match). The
     * edit's value is the stored value negated, e.g. stored 6 gives -6, which cancels the stored
     * value when added to it.
     */
    private List<UserPostEdit> getDelPostFuns(Set<String> postSet, List<BasePojo> postRights,
            List<BasePojo> queriedPostRights, String userCode) {
        String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();
        List<UserPostEdit> userPostEdits = new ArrayList<UserPostEdit>();
        for (BasePojo queriedPostRightBase : queriedPostRights) {
            PostRight queriedPostRight = (PostRight) queriedPostRightBase;
            if (postSet.contains(queriedPostRight.getC_POST_CODE())) {
                boolean isHasDel = true;
                for (BasePojo postRightBase : postRights) {
                    PostRight postRight = (PostRight) postRightBase;
                    if (postRight.getC_POST_CODE().equalsIgnoreCase(queriedPostRight.getC_POST_CODE())
                            && postRight.getC_FUN_CODE().equalsIgnoreCase(queriedPostRight.getC_FUN_CODE())) {
                        isHasDel = false;
                    }
                }
                if (isHasDel) {
                    UserPostEdit userPostEdit = new UserPostEdit();
                    userPostEdit.setC_USER_CODE(userCode);
                    userPostEdit.setC_POST_CODE(queriedPostRight.getC_POST_CODE());
                    userPostEdit.setC_FUN_CODE(queriedPostRight.getC_FUN_CODE());
                    userPostEdit.setN_OPER_VALUE(queriedPostRight.getN_OPER_VALUE().negate());
                    userPostEdit.setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
                    userPostEdit.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                    userPostEdits.add(userPostEdit);
                }
            }
        }
        return userPostEdits;
    }

    /**
     * Mutates and returns the given postRights list. Missing rows are added first so that
     * setOperValue, which only updates rows already in the list, also sums edits onto them.
     */
    public List<PostRight> createPostRights(List<PostRight> postRights, List<UserPostRight> userPostEdits,
            List<String> targetFunCodes) {
        // 先补充缺少的岗位功能（仅限targetFunCodes中的功能），再累加权限值
        addPostRights(userPostEdits, postRights, targetFunCodes);
        setOperValue(userPostEdits, postRights);

        return postRights;
    }

    /**
     * Adds the N_OPER_VALUE of every edit with the same function and post (case-insensitive) onto
     * each row, so several edits accumulate: a base of 6 with edits +9 and -4 becomes 11. Does
     * nothing when there are no edits.
     */
    private void setOperValue(List<UserPostRight> userPostEdits, List<PostRight> dataList) {
        if (userPostEdits == null || userPostEdits.size() == 0) {
            return;
        }
        for (BasePojo basePojo : dataList) {
            PostRight postRight = (PostRight) basePojo;
            for (UserPostRight userPostEdit : userPostEdits) {
                if (postRight.getC_FUN_CODE().equalsIgnoreCase(userPostEdit.getC_FUN_CODE())
                        && postRight.getC_POST_CODE().equalsIgnoreCase(userPostEdit.getC_POST_CODE())) {
                    postRight.setN_OPER_VALUE(postRight.getN_OPER_VALUE().add(userPostEdit.getN_OPER_VALUE()));
                }
            }
        }
    }

    /**
     * Collects edits whose function and post pair has no row in dataList and whose function is in
     * targetFunCodes. It then appends a new row for each, carrying the edit's names and flagged
     * with N_Add 1. Does nothing when there are no edits.
     */
    private void addPostRights(List<UserPostRight> userPostEdits, List<PostRight> dataList,
            List<String> targetFunCodes) {
        if (userPostEdits == null || userPostEdits.size() == 0) {
            return;
        }
        List<PostRight> addPostRights = new ArrayList<PostRight>();
        for (UserPostRight userPostEdit : userPostEdits) {
            boolean isAdd = true;
            for (BasePojo postRightBase : dataList) {
                PostRight postRight = (PostRight) postRightBase;
                if (userPostEdit.getC_FUN_CODE().equalsIgnoreCase(postRight.getC_FUN_CODE())
                        && userPostEdit.getC_POST_CODE().equalsIgnoreCase(postRight.getC_POST_CODE())) {
                    isAdd = false;
                    break;
                }
            }
            // The function filter is an exact, case-sensitive list match, unlike the
            // case-insensitive pair lookup above.
            if (isAdd && targetFunCodes.contains(userPostEdit.getC_FUN_CODE())) {
                PostRight postRight = new PostRight();
                postRight.setC_POST_CODE(userPostEdit.getC_POST_CODE());
                postRight.setC_POST_NAME(userPostEdit.getC_POST_NAME());
                postRight.setC_FUN_CODE(userPostEdit.getC_FUN_CODE());
                postRight.setC_FUN_NAME(userPostEdit.getC_FUN_NAME());
                postRight.setN_Add(1);
                addPostRights.add(postRight);
            }
        }
        // Rows are appended only after the scan, so the lookup above always runs against the list
        // as passed in.
        dataList.addAll(addPostRights);
    }
}
