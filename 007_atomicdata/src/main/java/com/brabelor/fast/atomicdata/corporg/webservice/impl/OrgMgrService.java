/*
 * Manages department records and answers authority-organization lookups, always reporting through
 * a RightResult. Each method builds a fresh result and checks its input against stored departments
 * or authority organizations. It then calls the storage or tree service and sets status "1" on
 * success, or "0" with a detail message on failure. No exception escapes: any thrown one is logged
 * and its message becomes the detail. Create and update also place a department in the hierarchy,
 * taking its parent and authority organization codes from an existing parent department or an
 * authority organization. Methods share no state between calls except the logger.
 */
package com.brabelor.fast.atomicdata.corporg.webservice.impl;

import com.brabelor.fast.atomicdata.corporg.service.impl.CorpOrgService;
import com.brabelor.fast.atomicdata.corporg.webservice.IOrgMgrService;
import com.brabelor.fast.atomicdata.support.corporg.service.ICorpOrgService;
import com.brabelor.fast.right.support.right.authorg.service.IAuthOrgService;
import com.brabelor.framework.api.common.co.AuthCorpOrg;
import com.brabelor.framework.api.common.co.AuthOrg;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.platform.support.dataservice.service.IAuthCorpOrgDataTreeService;
import com.brabelor.platform.support.dataservice.service.IAuthOrgDataService;
import com.brabelor.right.pojo.RightResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrgMgrService implements IOrgMgrService {

    /**
     * Used by every method only to record the message of a caught exception.
     */
    private Logger logger = LogManager.getLogger(getClass());

    /**
     * Rejects a code already held by a department or reported as in use by getCodeNum, resolves
     * where the department sits, fills audit defaults and inserts. The derived codes and defaults
     * are written into the caller's own object before insert, so the caller sees them even if
     * insertion then throws.
     */
    @Override
    public RightResult<CorpOrg> create(CorpOrg org) {
        RightResult<CorpOrg> result = new RightResult<>();
        try {
            ICorpOrgService orgService = new CorpOrgService();
            // 调用查询接口
            CorpOrg existOrg = orgService.queryOrgByCode(org.getC_CORP_ORG_CODE());
            if (existOrg != null) {
                // 机构编号存在
                result.setStatus("0");
                result.setDetail("部门编号已存在");
                return result;
            }

            IAuthOrgService authOrgService = YssServiceFactory.getInstance()
                                                                                .createService(IAuthOrgService.class);

            String num = authOrgService.getCodeNum(org.getC_CORP_ORG_CODE());

            // Only a returned value of exactly "0" lets creation continue; any other value,
            // including null, returns failure before anything is written.
            if (!"0".equalsIgnoreCase(num)) {
                result.setStatus("0");
                result.setDetail("部门编码不可用，已存在相同用户或权限机构编码");
                return result;
            }

            // 父级为空，挂载到权限机构下，权限机构在没有不下发
            if (StringUtil.IsNullOrEmpty(org.getC_CORP_ORG_CODE_P())) {
                if (!StringUtil.IsNullOrEmpty(org.getC_AUTH_ORG_CODE())) {
                    // With an authority code but no parent, e.g. auth "A01", the department
                    // becomes a top-level child of A01: its parent becomes "A01" and its auth code
                    // stays "A01".
                    AuthOrg authOrg = authOrgService.getCheckedAuthOrgByCode(org.getC_AUTH_ORG_CODE());
                    if (authOrg == null) {
                        result.setStatus("0");
                        result.setDetail("所属权限机构[" + org.getC_AUTH_ORG_CODE() + "]不存在");
                        return result;
                    }
                    org.setC_CORP_ORG_CODE_P(org.getC_AUTH_ORG_CODE());
                } else {
                    // Neither code given: both fields get the literal "[root]" marker.
                    org.setC_CORP_ORG_CODE_P("[root]");
                    org.setC_AUTH_ORG_CODE("[root]");
                }
            } else {
                CorpOrg existParentOrg = orgService.queryOrgByCode(org.getC_CORP_ORG_CODE_P());
                if (existParentOrg == null) {
                    result.setStatus("0");
                    result.setDetail("父级部门不存在");
                    return result;
                }
                // The parent's authority organization replaces whatever the caller supplied, so
                // the new department shares its parent's authority organization.
                org.setC_AUTH_ORG_CODE(existParentOrg.getC_AUTH_ORG_CODE());

            }

            if (StringUtil.IsNullOrEmpty(org.getModifier())) {
                org.setModifier("SYS");
            }
            // Filled only when absent; unlike update, a modify date sent by the caller is kept as
            // given.
            if (StringUtil.IsNullOrEmpty(org.getModifyDate())) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String cupdatetime = sdf.format(new Date());
                org.setModifyDate(cupdatetime);
            }

            orgService.insert(org);

            result.setStatus("1");
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    /**
     * Loads the stored department and copies only selected fields onto it, so anything the caller
     * leaves out keeps its stored value; the incoming code serves only as the lookup key.
     */
    @Override
    public RightResult<CorpOrg> update(CorpOrg org) {
        RightResult<CorpOrg> result = new RightResult<>();
        try {
            ICorpOrgService orgService = new CorpOrgService();
            if (StringUtil.IsNullOrEmpty(org.getC_CORP_ORG_CODE())) {
                result.setStatus("0");
                result.setDetail("部门编号不能为空");
                return result;
            }

            // 查询部门是否存在
            CorpOrg existOrg = orgService.queryOrgByCode(org.getC_CORP_ORG_CODE());
            if (existOrg == null) {
                result.setStatus("0");
                result.setDetail("部门不存在");
                return result;
            }

            // A non-empty parent moves the department under that parent, and the department adopts
            // the parent's authority organization.
            if (!StringUtil.IsNullOrEmpty(org.getC_CORP_ORG_CODE_P())) {
                CorpOrg existParentOrg = orgService.queryOrgByCode(org.getC_CORP_ORG_CODE_P());
                if (existParentOrg == null) {
                    result.setStatus("0");
                    result.setDetail("父级部门不存在");
                    return result;
                }
                existOrg.setC_CORP_ORG_CODE_P(org.getC_CORP_ORG_CODE_P());
                existOrg.setC_AUTH_ORG_CODE(existParentOrg.getC_AUTH_ORG_CODE());
            } else {
                // Without a parent, the department is re-attached directly under the given
                // authority organization, e.g. auth "B02" sets both parent and auth code to "B02".
                // An update must therefore supply either an existing parent or an authority code
                // that getCheckedAuthOrgByCode finds, even when only the name is changing.
                IAuthOrgService authOrgService = YssServiceFactory.getInstance()
                                                                                    .createService(IAuthOrgService.class);
                AuthOrg authOrg = authOrgService.getCheckedAuthOrgByCode(org.getC_AUTH_ORG_CODE());
                if (authOrg == null) {
                    result.setStatus("0");
                    result.setDetail("所属权限机构不存在");
                    return result;
                }
                existOrg.setC_CORP_ORG_CODE_P(org.getC_AUTH_ORG_CODE());
                existOrg.setC_AUTH_ORG_CODE(org.getC_AUTH_ORG_CODE());

            }

            // An empty name or modifier leaves the stored value unchanged rather than blanking it.
            if (!StringUtil.IsNullOrEmpty(org.getC_CORP_ORG_NAME())) {
                existOrg.setC_CORP_ORG_NAME(org.getC_CORP_ORG_NAME());
            }

            if (!StringUtil.IsNullOrEmpty(org.getModifier())) {
                existOrg.setModifier(org.getModifier());
            }

            // The modify date is always reset to the current time, ignoring any value the caller
            // sent.
            existOrg.setModifyDate(DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));

            // 调用修改接口
            orgService.update(existOrg);

            result.setStatus("1");
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    /**
     * An unknown code counts as already deleted and still reports status "1", so repeating a
     * delete gives the same success.
     */
    @Override
    public RightResult<CorpOrg> delete(String orgCode) {
        RightResult<CorpOrg> result = new RightResult<>();
        try {
            ICorpOrgService orgService = new CorpOrgService();
            // 查询部门是否存在
            CorpOrg existOrg = orgService.queryOrgByCode(orgCode);
            if (existOrg != null) {
                // 调用删除接口
                orgService.deleteById(existOrg);
            }

            result.setStatus("1");
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    @Override
    public RightResult<CorpOrg> queryAll() {
        RightResult<CorpOrg> result = new RightResult<>();
        try {
            // Unlike the other department methods, this one obtains the department service from
            // the service factory instead of constructing CorpOrgService directly.
            ICorpOrgService orgService = YssServiceFactory.getInstance()
                                                                            .createService(ICorpOrgService.class);
            List<CorpOrg> corpOrgs = orgService.getAllData();

            result.setDatas(corpOrgs);

            result.setStatus("1");
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    /**
     * Returns a list of zero or one department. An unknown code is still a success with an empty
     * list, whereas queryAuthByCode reports failure for a missing organization.
     */
    @Override
    public RightResult<CorpOrg> query(String orgCode) {

        RightResult<CorpOrg> result = new RightResult<>();
        try {
            ICorpOrgService orgService = new CorpOrgService();
            CorpOrg org = orgService.queryOrgByCode(orgCode);

            List<CorpOrg> corpOrgs = new ArrayList<>();

            if (org != null) {
                corpOrgs.add(org);
            }
            result.setDatas(corpOrgs);
            result.setStatus("1");
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }

        return result;
    }

    @Override
    public RightResult<AuthCorpOrg> queryByAuth(String authOrgCode) {
        RightResult<AuthCorpOrg> result = new RightResult<>();
        try {
            if (StringUtil.IsNullOrEmpty(authOrgCode)) {
                result.setStatus("0");
                result.setDetail("参数不能为空！");
                return result;
            }
            IAuthOrgService authOrgService = YssServiceFactory.getInstance()
                                                                                .createService(IAuthOrgService.class);

            // The existence check comes before the tree lookup, so a missing authority
            // organization yields status "0" with no data instead of an empty tree.
            AuthOrg authOrg = authOrgService.getCheckedAuthOrgByCode(authOrgCode);

            if (authOrg != null) {
                // 调用查询
                IAuthCorpOrgDataTreeService authCorpOrgDataTreeService = YssServiceFactory.getInstance()
                                                                                                                        .createService(IAuthCorpOrgDataTreeService.class);
                List<AuthCorpOrg> list = authCorpOrgDataTreeService.getAuthAndCorpTreeByAuth(authOrgCode);
                result.setDatas(list);
                result.setStatus("1");
            } else {
                result.setStatus("0");
                result.setDetail("权限机构不存在！");
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    /**
     * Rejects only an empty code and does not check that the authority organization exists, so the
     * status is "1" with whatever list the tree lookup returns.
     */
    @Override
    public RightResult<AuthOrg> querySubByAuth(String authOrgCode) {
        RightResult<AuthOrg> result = new RightResult<>();
        try {
            if (StringUtil.IsNullOrEmpty(authOrgCode)) {
                result.setStatus("0");
                result.setDetail("参数不能为空！");
                return result;
            }
            IAuthOrgDataService authOrgDataService = YssServiceFactory.getInstance()
                                                                                            .createService(IAuthOrgDataService.class);
            List<AuthOrg> list = authOrgDataService.getAuthOrgTreeByAuth(authOrgCode);

            result.setDatas(list);
            result.setStatus("1");
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    @Override
    public RightResult<AuthOrg> queryAuthByCode(String authOrgCode) {
        RightResult<AuthOrg> result = new RightResult<>();
        try {
            if (StringUtil.IsNullOrEmpty(authOrgCode)) {
                result.setStatus("0");
                result.setDetail("参数不能为空！");
                return result;
            }
            IAuthOrgService authOrgService = YssServiceFactory.getInstance()
                                                                                .createService(IAuthOrgService.class);
            // 调用查询接口
            AuthOrg authOrg = authOrgService.getCheckedAuthOrgByCode(authOrgCode);
            if (authOrg != null) {
                // The single organization found is wrapped in a one-element list so it fits the
                // list-based result.
                List<AuthOrg> list = new ArrayList<>();
                list.add(authOrg);
                result.setDatas(list);
                result.setStatus("1");
            } else {
                result.setStatus("0");
                result.setDetail("权限机构不存在！");
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

}
