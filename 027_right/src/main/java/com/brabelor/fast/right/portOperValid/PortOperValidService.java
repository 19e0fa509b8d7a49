/*
 * Decides whether login posts may perform an operation on a function (menu), and which ports a
 * user may act on. RightConstants.isFastRight chooses between two modes. In that mode, answers
 * come from IFASTAuthorityService or from the post-right cache, tested against a bit mask of
 * operation values. Otherwise, UI operation names such as "YssEdit" are mapped to short codes and
 * checked against role bindings and operation relations through OperRelaService. Post codes travel
 * as comma-separated strings. The methods keep no fields of their own and build their helper
 * services per call.
 */
package com.brabelor.fast.right.portOperValid;

import com.brabelor.fast.right.operrela.service.OperRelaService;
import com.brabelor.fast.right.right.cache.PostRightCache;
import com.brabelor.fast.right.right.dao.UserPostRightDao;
import com.brabelor.fast.right.right.dao.UserPostRightSqlbuilder;
import com.brabelor.fast.right.right.manager.service.impl.RightManageDataService;
import com.brabelor.fast.right.rolerela.service.impl.RoleRelaService;
import com.brabelor.fast.right.support.operrela.service.IOperRelaService;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.right.support.rolerela.service.IRoleRelaService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dataservice.service.IRightManageDataService;
import com.brabelor.platform.support.portopervalid.service.IPortOperValidService;
import com.brabelor.right.constants.RightConstants;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 组合权限
 *
 */
public class PortOperValidService extends ServiceBus<PortOperValidService> implements
        IPortOperValidService {

    @Override
    public String isAllowedOpertion(String postCodes, String menuId,
                                    String operType) {
        boolean isAllowed = true;
        // In this mode the raw operType is split on commas and passed unmapped to the authority
        // service. Its boolean is returned as the text "true" or "false".
        if (RightConstants.isFastRight) {
            IFASTAuthorityService fasAuthorityService = YssServiceFactory
                    .getInstance().createService(IFASTAuthorityService.class);
            isAllowed = Boolean.valueOf(fasAuthorityService.isAllowedOpertion(postCodes,
                    menuId, operType.split(",")));
            return String.valueOf(isAllowed);
        }
        // Maps UI operation names to the short codes used in the relation lookup. Matching ignores
        // case, except for YssPrope and YssUnPrope, which must match exactly. Unknown names pass
        // through unchanged, so "UPD" stays "UPD".
        if ("YssEdit".equalsIgnoreCase(operType)) {
            operType = "UPD";

        } else if ("YssAdd".equalsIgnoreCase(operType)) {
            operType = "ADD";

        } else if ("YssDel".equalsIgnoreCase(operType)) {
            operType = "DEL";

        } else if ("YssUnAudit".equalsIgnoreCase(operType)) {
            operType = "UCHK";

        } else if ("YssAudit".equalsIgnoreCase(operType)) {
            operType = "CHK";
        } else if ("YssExecutor".equalsIgnoreCase(operType)) {
            operType = "EXE";
        } else if ("YssCopy".equalsIgnoreCase(operType)) {
            operType = "CPY";
        } else if ("YssSave".equalsIgnoreCase(operType)) {
            operType = "SAVE";
        } else if ("YssRevoke".equalsIgnoreCase(operType)) {
            operType = "REVOKE";
        } else if ("YssUnRevoke".equalsIgnoreCase(operType)) {
            operType = "UNREVOKE";
        } else if ("YssPrope".equals(operType)) {
            operType = "PROPE";
        } else if ("YssUnPrope".equals(operType)) {
            operType = "UNPROPE";
        }
        // A null post list is denied outright. Otherwise the posts' function-to-roles bindings are
        // loaded, and a function with no bound role is denied without querying relations. Only
        // when roles exist does checkOperTypeByPostAndRole decide, allowing if it returns at least
        // one post.
        if (postCodes != null) {
            // 获取岗位所绑定的功能与角色的对应关系
            IRoleRelaService roleRelaService = new RoleRelaService();
            Map<String, List<String>> funCodeAndRoleCodesMap = roleRelaService
                    .getBindFunCodeAndRoleByPosts(postCodes);
            List<String> roleCodeList = funCodeAndRoleCodesMap.get(menuId);
            // 判断功能是否有角色绑定
            if (roleCodeList != null && roleCodeList.size() > 0) {
                IOperRelaService operRelaService = new OperRelaService();
                List<String> allowedPostCodeList = operRelaService
                        .checkOperTypeByPostAndRole(postCodes,
                                operType, menuId);
                isAllowed = allowedPostCodeList.size() > 0;
            } else {
                isAllowed = false;
            }
        } else {
            isAllowed = false;
        }
        return String.valueOf(isAllowed);
    }


    /**
     * Returns the ports that are NOT allowed. Each key of portMap whose posts fail the check is
     * collected, and a port with no entry in portAndPostsMap always lands in the result.
     */
    @Override
    public List<String> isAllowedPortCodes(
            HashMap<String, String> portAndPostsMap,
            HashMap<String, String> portMap, String menuId, String operType) {
        List<String> portCodeList = new ArrayList<String>();

        // Uses the same mapping as isAllowedOpertion, plus YssGenerate to GRE.
        if ("YssEdit".equalsIgnoreCase(operType)) {
            operType = "UPD";
        } else if ("YssAdd".equalsIgnoreCase(operType)) {
            operType = "ADD";
        } else if ("YssDel".equalsIgnoreCase(operType)) {
            operType = "DEL";
        } else if ("YssUnAudit".equalsIgnoreCase(operType)) {
            operType = "UCHK";
        } else if ("YssAudit".equalsIgnoreCase(operType)) {
            operType = "CHK";
        } else if ("YssExecutor".equalsIgnoreCase(operType)) {
            operType = "EXE";
        } else if ("YssCopy".equalsIgnoreCase(operType)) {
            operType = "CPY";
        } else if ("YssSave".equalsIgnoreCase(operType)) {
            operType = "SAVE";
        } else if ("YssExecutor".equalsIgnoreCase(operType)) {
            operType = "EXE";
        } else if ("YssGenerate".equalsIgnoreCase(operType)) {
            operType = "GRE";
        } else if ("YssRevoke".equalsIgnoreCase(operType)) {
            operType = "REVOKE";
        } else if ("YssUnRevoke".equalsIgnoreCase(operType)) {
            operType = "UNREVOKE";
        } else if ("YssPrope".equals(operType)) {
            operType = "PROPE";
        } else if ("YssUnPrope".equals(operType)) {
            operType = "UNPROPE";
        }

        Map<String, Boolean> validResultMap = new HashMap<String, Boolean>();

        IFASTAuthorityService fAuthorityService = YssServiceFactory
                .getInstance().createService(IFASTAuthorityService.class);

        IOperRelaService operRelaService = new OperRelaService();

        // 得到操作权限值的总和
        UserPostRightDao userPostRightDao = new UserPostRightDao(DbPoolFactory.getInstance().getPool(), new UserPostRightSqlbuilder());
        // The values of the requested operation codes are combined into one mask with a bitwise OR.
        // Example: ADD=1 and UPD=4 give 5; a bit shared by two values counts once.
        List<BigInteger> operValues = userPostRightDao.queryOperValuesByCode(operType.split(","));
        BigInteger sumOperValue = new BigInteger("0");
        // A null or empty value list leaves the mask at 0, which isAllowedOpertionFromCache treats
        // as no permission.
        if (null != operValues && operValues.size() > 0) {
            for (BigInteger value : operValues) {
                sumOperValue = sumOperValue.or(value);
            }
        }


        // Results are memoised under the whole post-code string. Example: ports P1 and P2 both
        // mapped to "A,B" trigger one check, while P3 mapped to "A" triggers another, because "A"
        // is a different key.
        for (String portCode : portMap.keySet()) {
            String postCodes = portAndPostsMap.get(portCode);
            boolean isAllowed = true;
            // 岗位为空，则无权限
            if (postCodes != null) {
                // 若之前已经计算过岗位是否有权限就不用重复计算了
                if (!validResultMap.containsKey(postCodes)) {
                    // 如果是FASTRight权限，那么从岗位权限缓存判断是否有权限
                    if (RightConstants.isFastRight) {
                        // In this mode the mask is tested against cached post rights. Otherwise
                        // the mapped operType is checked in the database through the relation
                        // service.
                        isAllowed = isAllowedOpertionFromCache(postCodes, menuId, sumOperValue);
                    } else {
                        List<String> allowedPostCodeList = operRelaService
                                .checkOperTypeByPostAndRole(postCodes,
                                        operType, menuId);
                        isAllowed = allowedPostCodeList.size() > 0;
                    }
                    validResultMap.put(postCodes, isAllowed);
                } else {
                    isAllowed = validResultMap.get(postCodes);
                }
            } else {
                isAllowed = false;
            }
            if (!isAllowed) {
                portCodeList.add(portCode);
            }
        }
        return portCodeList;
    }

    private boolean isAllowedOpertionFromCache(String postCodes, String funCode, BigInteger sumOperValue) {
        // A zero mask requests no bits, so it is refused before the cache is read.
        if (!BigIntegerUtil.isGreaterZero(sumOperValue)) {
            return false;
        }
        if (!StringUtil.IsNullOrEmpty(postCodes)) {
            PostRightCache postRightCache = (PostRightCache) CacheManager.getInstance().getCache(CacheGroup.POSTRIGHT);
            String[] posts = postCodes.split(",");
            for (String postCode : posts) {
                // Cache keys are the post code directly followed by the function code. A post with
                // no entry, or with no operation value, is skipped.
                PostRight postRight = postRightCache.getCacheByKey(postCode + funCode);

                if (null != postRight && null != postRight.getN_OPER_VALUE()) {
                    // 若同时拥有多个权限，那么就判断是否是拥有这些权限的总和
                    if(postRight.getN_OPER_VALUE().and(sumOperValue).compareTo(sumOperValue)==0){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks the modify group ADD, DEL and UPD. In FAST mode the three codes are passed
     * separately. Otherwise the whole string goes to checkOperTypeByPostAndRole, and a non-empty
     * result allows.
     */
    @Override
    public boolean isAllowedPost(String postCode, String menuId) {
        // 修改的操作类型
        String operType = "ADD,DEL,UPD";
        if (RightConstants.isFastRight) {
            // 如果是FASTRight权限，那么通过FAST权限接口判断
            IFASTAuthorityService fAuthorityService = YssServiceFactory
                    .getInstance().createService(IFASTAuthorityService.class);
            return Boolean.valueOf(fAuthorityService.isAllowedOpertion(postCode, menuId,
                    operType.split(",")));
        } else {
            IOperRelaService operRelaService = new OperRelaService();
            List<String> allowedPostCodeList = operRelaService
                    .checkOperTypeByPostAndRole(postCode, operType,
                            menuId);
            return (allowedPostCodeList.size() > 0);
        }

    }

    @Override
    public Map<String, String> getRightPortCodeMap(String menuId) {
        // A null or empty menuId throws ServiceException. Empty post codes are only logged, and
        // the lookup continues with them.
        if (menuId == null || "".equalsIgnoreCase(menuId)) {
            throw new ServiceException("组合控件过滤权限组合时功能代码不能空。");
        }
        String userCode = YssContextFactory.getInstance().getLogInfo()
                .getLoggingUserCode();
        String postCodes = YssContextFactory.getInstance().getLogInfo()
                .getLoggingPostCode();
        if (postCodes == null || postCodes.equalsIgnoreCase("")) {
            logger.error("岗代码为空。");
        }
        // 获取当前用户所绑定的所有机构组合
        IRightManageDataService rightManageDataService = new RightManageDataService();
        Map<String, Map<String, String>> postsAndPortsMap = rightManageDataService
                .getBindPostsAndPorts(userCode, postCodes);
        // A port is kept when any post bound to it passes isAllowedPost. putAll merges the ports
        // of each allowed post, so a port shared by several allowed posts appears once, with the
        // value from whichever such post the map iterates last.
        Map<String, String> portCodeMap = new HashMap<String, String>();
        // 过滤出有权限的组合，组合是否有权限的判断依据：这个组合所绑定的某个岗位是否有权限
        for (String postCode : postsAndPortsMap.keySet()) {
            if (isAllowedPost(postCode, menuId)) {
                portCodeMap.putAll(postsAndPortsMap.get(postCode));
            }
        }
        return portCodeMap;
    }

    @Override
    public List<String> getAllowedPostsByMenuIdAndUserCode(String postCodes, String userCode, String menuId) {
        // Keeps those of the given post codes, in their given order, that the authority service
        // lists as editable by this user for the function.
        if (RightConstants.isFastRight) {
            IFASTAuthorityService fastAuthorityService = YssServiceFactory
                    .getInstance().createService(IFASTAuthorityService.class);
            // 通过接口获取用户有修改权限的岗位
            List<String> postCodeList = fastAuthorityService.getEditPostCodesByUserAndFun(
                    userCode, menuId);
            // 从岗位代码中获取用户有修改权限的岗位代码集合
            String[] postCodeArray = postCodes.split(",");
            List<String> returnPostCodes = new ArrayList<String>();
            for (String postCode : postCodeArray) {
                if (postCodeList.contains(postCode)) {
                    returnPostCodes.add(postCode);
                }
            }
            return returnPostCodes;
        }
        List<String> postCodeList = new ArrayList<String>();
        IRoleRelaService roleRelaService = new RoleRelaService();
        // 获取用户能操作的岗
        Map<String, String> postCodeMap = roleRelaService.getPostsByMenuIdAndUserCode(userCode, menuId);
        // 根据功能ID,获取有权限的岗位集合
        postCodeList = isAllowedPostCodes(postCodes, menuId);
        // 把岗位集合中用户不能操作的岗位去掉
        if (postCodeList.size() > 0) {
            // i is stepped back after each removal because the next element shifts into the freed
            // slot. Example: [A, B, C] with B not permitted: at i=1 B is removed and C moves to
            // index 1. i drops to 0, and the loop increment then checks C at index 1.
            for (int i = 0; i < postCodeList.size(); i++) {
                if (!postCodeMap.containsKey(postCodeList.get(i))) {
                    postCodeList.remove(i);
                    i--;
                }
            }
        }
        return postCodeList;
    }


    /**
     * 该函数获取对该功能有修改类操作权限的岗位代码
     */
    private List<String> isAllowedPostCodes(String postCodes, String menuId) {

        List<String> allowedPostCodeList = new ArrayList<String>();


        IOperRelaService operRelaService = new OperRelaService();

        // 修改的操作类型
        String operType = "ADD,DEL,UPD";

        // Asks the relation service which of postCodes hold the modify group on menuId. The
        // service upper-cases the types before the lookup.
        allowedPostCodeList = operRelaService
                .checkOperTypeByPostAndRole(postCodes, operType,
                        menuId);

        return allowedPostCodeList;
    }

    @Override
    public boolean isNeedFilterRight(String type) {
        // The runtime property "<type>.right" decides whether filtering applies, defaulting to
        // true when absent. Boolean.valueOf turns any value other than "true" (in any case) into
        // false. A failure reading the properties is logged and leaves filtering on.
        String proName = type + ".right";
        boolean isNeedFilterRight = true;
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        Properties properties;
        try {
            properties = propertiesUtil.getRuntimeProperties();
            isNeedFilterRight = Boolean.valueOf(properties.getProperty(proName, "true"));
        } catch (Exception e) {
            logger.log("读取权限过滤配置异常：", e);
        }

        return isNeedFilterRight;
    }
}
