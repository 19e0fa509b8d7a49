/*
 * Reads and writes per-user function settings in T_S_USER_CONFIG through ModuleDb, opening a
 * separate connection for each call and closing it in finally. The lookups share one private
 * select, which appends a WHERE clause to a fixed column list and maps each row to a UserConfig. A
 * save replaces the row for a user, function code and type by deleting it and inserting a new one.
 * SQL failures are rethrown as YssRuntimeException.
 */
package com.brabelor.fast.webplus.module.config.service;

import com.brabelor.fast.webplus.module.config.pojo.UserConfig;
import com.brabelor.fast.webplus.module.support.ModuleDb;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.fast.webplus.support.service.ICustomUserConfigService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.util.DateUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Users' list-head, export and print settings per function, in T_S_USER_CONFIG (one row per
 * user, function code and type). The default setting of a function is its row with a blank user.
 */
public class CustomUserConfigServiceImpl extends BaseService implements ICustomUserConfigService {

    /**
     * The column order fixes the indexes select reads, from r[0] for C_IDEN to r[7] for
     * C_UPDATE_TIME. The trailing where lets each caller append its condition.
     */
    private static final String COLUMNS = "select C_IDEN, C_USER_ID, C_NAME, C_TYPE, C_CODE, N_EDITABLE, C_CONTENT, C_UPDATE_TIME"
            + " from T_S_USER_CONFIG where ";

    @Override
    public IServiceBus initService() {
        return null;
    }

    @Override
    public Class<?> getPojoClass() {
        return UserConfig.class;
    }

    @Override
    public BasePojo getUserConfigByUserCode(String userCode) {
        // Matches any function and type of the user, and with no ORDER BY the database decides
        // which row comes first.
        List<UserConfig> list = select("C_USER_ID = ?", userCode);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void insertOrUpdate(BasePojo pojo) {
        UserConfig c = (UserConfig) pojo;
        Connection conn = null;
        try {
            conn = ModuleDb.connect();
            // The delete binds the same nvl-wrapped user and code as the insert, so it finds the
            // row an earlier save wrote. A null type matches no row in SQL.
            ModuleDb.update(conn, "delete from T_S_USER_CONFIG where C_USER_ID = ? and C_CODE = ? and C_TYPE = ?",
                    ModuleDb.nvl(c.getC_USER_ID()), ModuleDb.nvl(c.getC_CODE()), c.getC_TYPE());
            // A new C_IDEN is drawn on every save, so a setting's id changes each time it is
            // saved.
            ModuleDb.update(conn, "insert into T_S_USER_CONFIG (C_IDEN, C_USER_ID, C_NAME, C_TYPE, C_CODE, N_EDITABLE,"
                    + " C_CONTENT, C_UPDATE_TIME) values (?, ?, ?, ?, ?, ?, ?, ?)", ModuleDb.newId(),
                    ModuleDb.nvl(c.getC_USER_ID()), ModuleDb.nvl(c.getC_NAME()), c.getC_TYPE(), ModuleDb.nvl(c.getC_CODE()),
                    c.getN_EDITABLE(), ModuleDb.nvl(c.getC_CONTENT()), DateUtil.getNow("yyyy-MM-dd HH:mm:ss"));
        } catch (SQLException e) {
            throw new YssRuntimeException("保存用户配置出错: " + e.getMessage(), e);
        } finally {
            ModuleDb.close(conn);
        }
    }

    @Override
    public String queryUserConfig(String userCode, String funCode, String confType) {
        List<UserConfig> list = select("C_USER_ID = ? and C_CODE = ? and C_TYPE = ?", userCode, funCode, confType);
        // Returns null both when no row matches and when the stored content is blank, since select
        // turns blank content into null.
        return list.isEmpty() ? null : list.get(0).getC_CONTENT();
    }

    @Override
    public BasePojo queryDefualtSetting(String funCode) {
        // Picks the row whose user is a single space, and any type matches.
        List<UserConfig> list = select("C_USER_ID = ' ' and C_CODE = ?", funCode);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public String queryPrintSetting(String userCode, String funCode) {
        return queryUserConfig(userCode, funCode, "PrintSetting");
    }

    @Override
    public String queryExportSetting(String userCode, String funCode) {
        return queryUserConfig(userCode, funCode, "ExportSetting");
    }

    private List<UserConfig> select(String where, Object... args) {
        Connection conn = null;
        try {
            conn = ModuleDb.connect();
            List<UserConfig> list = new java.util.ArrayList<UserConfig>();
            // Each cell is cast to String, so ModuleDb.query has to hand back column values as
            // strings. For N_EDITABLE, '1' parses to 1 and null becomes 0.
            for (Object[] r : ModuleDb.query(conn, COLUMNS + where, args)) {
                UserConfig c = new UserConfig();
                c.setId((String) r[0]);
                c.setC_USER_ID((String) r[1]);
                c.setC_NAME((String) r[2]);
                c.setC_TYPE((String) r[3]);
                c.setC_CODE((String) r[4]);
                c.setN_EDITABLE(r[5] == null ? 0 : Integer.parseInt((String) r[5]));
                c.setC_CONTENT(r[6] == null || ((String) r[6]).trim().length() == 0 ? null : (String) r[6]);
                c.setC_UPDATE_TIME((String) r[7]);
                list.add(c);
            }
            return list;
        } catch (SQLException e) {
            throw new YssRuntimeException("查询用户配置出错: " + e.getMessage(), e);
        } finally {
            ModuleDb.close(conn);
        }
    }
}
