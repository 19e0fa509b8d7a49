/*
 * Builds one test package, TEST_PKG1, as two create-or-replace scripts: the specification
 * declaring procedure TEST_PRO, then the body implementing it. execute takes the package builder
 * from the base class into a field before the single build method uses it.
 */
package com.brabelor.fast.db.upgrade.platform.structs.packages;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.PackageBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 包结构描述
 */
public class PackageDescImpl extends BaseStructDesc {

    /**
     * Null until execute sets it, and buildTEST_PACKAGE dereferences it, so that method must not
     * run before execute.
     */
    private PackageBuilder builder = null;

    /**
     * 执行
     * 
     * @throws Exception
     */
    @Override
    public void execute() throws Exception {
        this.builder = getPacBuilder();
        this.buildTEST_PACKAGE();
    }

    /**
     * The specification is built before the body because Oracle compiles a package body only
     * against an existing specification. Both scripts share code 42528, and the body's TEST_PRO
     * only writes a line through dbms_output.
     */
    private void buildTEST_PACKAGE() throws Exception {
        // 创建包定义
        this.builder.createOrReplacePackage("TEST_PKG1").begin_SQL()//$NON-NLS-1$
                .appendLine("CREATE OR REPLACE PACKAGE TEST_PKG1")//$NON-NLS-1$
                .appendLine("IS")//$NON-NLS-1$
                .appendLine("PROCEDURE TEST_PRO;")//$NON-NLS-1$
                .appendLine("END TEST_PKG1;")//$NON-NLS-1$
                .end_SQL()//
                .build(UpdateType.REQUEST, "42528", "测试包", "developer.two@vendor.example", "2017-07-03");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // 创建包体定义
        this.builder.createOrReplacePackageBody("TEST_PKG1").begin_SQL()//$NON-NLS-1$
                .appendLine(" CREATE OR REPLACE PACKAGE BODY TEST_PKG1 ")//$NON-NLS-1$
                .appendLine(" IS ")//$NON-NLS-1$
                .appendLine(" PROCEDURE TEST_PRO AS ")//$NON-NLS-1$
                .appendLine(" BEGIN ")//$NON-NLS-1$
                .appendLine(" dbms_output.put_line('创建一个简单的包！test update!!'); ")//$NON-NLS-1$
                .appendLine(" END TEST_PRO; ")//$NON-NLS-1$
                .appendLine(" END TEST_PKG1; ")//$NON-NLS-1$
                .end_SQL()//
                .build(UpdateType.REQUEST, "42528", "测试包体", "developer.two@vendor.example", "2017-07-03");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    }

}
