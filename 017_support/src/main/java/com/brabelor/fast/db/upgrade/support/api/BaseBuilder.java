/*
 * Shared state and checks for the change builders: the application code, the DbUpInfoMap that
 * builders record into, an optional license id and an audit flag that subclasses consult in build.
 * Subclasses describe changes through their own methods and commit them with one of the two build
 * overloads. Before recording, a subclass calls checkLicense, which passes when no license id is
 * set or when that id equals the running system's license id.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;

/**
 * <p>标题: BaseBuilder</p>
 *
 * <p>描述:
 *  表或者字段等变更记录的基础类
 * </p>
 *
 */
public abstract class BaseBuilder {

    /**
     * Named after the runtime subclass, so log messages show which builder wrote them.
     */
    protected Logger logger = LogManager.getLogger(getClass());

    protected String appCode = "";
    protected DbUpInfoMap infoMap = null;

    /**
     * Null or empty means no license restriction; see checkLicense.
     */
    protected String licenseId = null;

    /**
     * 默认都是需要审计的
     */
    protected boolean isAudit = true;

    /**
     * 构造方法
     * @param appCode 应用标识
     * @param infoMap 持有关系表内容
     */
    public BaseBuilder( String appCode, DbUpInfoMap infoMap ){
        this.appCode = appCode;
        this.infoMap = infoMap;
    }
    /**
     * 返回是否需要审计数据
     */
    public boolean isAudit() {
        return isAudit;
    }
    /**
     * 设置许可证编号
     * @param lisenseId 许可证编号
     */
    public void setLicenseId( String lisenseId ){
        this.licenseId = lisenseId;
    }
    /**
     * <p>方法名: addDenpendcies </p>
     * <p>描述:增加依赖关系的脚本信息，当前不做处理，直接返回自身</p>
     */
    public BaseBuilder addDenpendcies(String dependencies ) throws Exception{
        return this;
    }
    @Deprecated
    public abstract void build( UpdateType updateType , String updateId , String desc ) throws Exception ;
    public abstract void build( UpdateType updateType , String updateId , String desc , String author , String date ) throws Exception ;
    /**
     * 检查当前系统所使用的licenseid是否与设置的id一致
     * @return 如果一致返回 true,否者返回false
     */
    protected boolean checkLicense(){
        boolean flag = true;
        if ( !StringUtil.IsNullOrEmpty(licenseId) ) { // 设置了指定的licenseid，则需要验证
            // Compared case-sensitively, through equals, with the id of the license currently
            // loaded through YssContextFactory.
            String licenseIdInFile = YssContextFactory.getInstance().getLicense().getId();
            if ( !licenseId.equals(licenseIdInFile) ) { // 设置的license和系统的不一致
                logger.log( "当前设置了licenseID：" + licenseId + "与系统license文件中的不一致，系统中的是：" + licenseIdInFile);
                // A mismatch is only logged here; the caller skips its work when this returns
                // false.
                flag = false;
            }
        }
        return flag;
    }
}
