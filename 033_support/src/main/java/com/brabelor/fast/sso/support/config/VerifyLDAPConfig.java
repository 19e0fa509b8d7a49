/*
 * Validates an LDAPConfig and throws SSOConfigException at the first problem found. A null or
 * disabled config passes with no checks. Otherwise the scalar parameters are checked first, then
 * the server list must be non-empty, each server must carry the required fields according to
 * ValidateUtils, and server ids must be distinct.
 */
package com.brabelor.fast.sso.support.config;

import com.brabelor.fast.sso.support.exception.SSOConfigException;
import com.brabelor.fast.sso.support.utils.ValidateUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class VerifyLDAPConfig implements Verify<LDAPConfig>
{

    /**
     * Field names handed to ValidateUtils.validateRequiredField for every server entry. The list
     * is filled once in the static block and shared by all instances.
     */
    final static List<String> REQUIRED_FIELD = new LinkedList<>();

    static
    {
        REQUIRED_FIELD.add("id");
        REQUIRED_FIELD.add("userName");
        REQUIRED_FIELD.add("passWord");
        REQUIRED_FIELD.add("ip");
    }

    @Override
    public void verify(LDAPConfig target)
    {
        if (target == null)
            return;
        if (!target.isEnable())
            return;
        checkParam(target);
        //校验数据
        //判断服务器是否存在。ID是否有重复。
        List<LDAPServerConfig> serverConfigs = target.getServerConfigs();
        if (CollectionUtils.isEmpty(serverConfigs))
        {
            throw new SSOConfigException("未找到域服务器配置");
        }

        //判断输入域配置id是否有重复
        Set<String> ids = new HashSet<>(serverConfigs.size());
        // The required-field check runs inside the loop, so an incomplete server throws before the
        // duplicate-id check is reached. Ids are only collected here.
        for (LDAPServerConfig config : serverConfigs)
        {
            ids.add(config.getId());
            if (!ValidateUtils.validateRequiredField(config, REQUIRED_FIELD))
            {
                throw new SSOConfigException("域服务器配置出错。");
            }
        }

        // Duplicates are detected by size. Servers with ids a, b and a give a set of 2 against a
        // list of 3, which throws.
        if (ids.size() != serverConfigs.size())
        {
            throw new SSOConfigException("域服务器配置ID重复");
        }
    }

    private void checkParam(LDAPConfig target)
    {
        String cachePolicyt = target.fetchCachePolicyt();
        // matches() needs the whole string to be digits, so "30" passes while " 30", "-1" and "3s"
        // fail. The blank test rejects the empty string that "\\d*" would accept.
        if (StringUtils.isBlank(cachePolicyt) || !cachePolicyt.matches("\\d*"))
        {
            throw new SSOConfigException("域服务器配置出错，cachePolicyt参数配置错误。");
        }

        String lmCompatibility = target.fetchLmCompatibility();
        if (StringUtils.isBlank(lmCompatibility) || !lmCompatibility.matches("\\d*"))
        {
            throw new SSOConfigException("域服务器配置出错，lmCompatibility参数配置错误。");
        }
        String soTimeOut = target.fetchSoTimeOut();
        if (StringUtils.isBlank(soTimeOut) || !soTimeOut.matches("\\d*"))
        {
            throw new SSOConfigException("域服务器配置出错，soTimeOut参数配置错误s");
        }
        String useExtendedSecurity = target.fetchUseExtendedSecurity();
        if (!isBooleanString(useExtendedSecurity))
        {
            throw new SSOConfigException("域服务器配置出错，useExtendedSecurity参数配置错误。");
        }

    }

    /**
     * Accepts only "true" or "false" in any letter case. Blank or other text such as "yes" returns
     * false, which makes checkParam throw.
     */
    private boolean isBooleanString(String target)
    {
        if (StringUtils.isBlank(target))
        {
            return false;
        }
        target = target.toLowerCase();
        return "true".equalsIgnoreCase(target) || "false".equalsIgnoreCase(target);
    }
}
