/*
 * Serves data-integration upgrade requests in two ways: it passes SQL checking work to a DAO built
 * on the pool from DbPoolFactory, and it runs a table create/update pass through UpdateDBMain.
 * Both entry points that take a link code follow the same pattern. An empty code selects the
 * default path, and a non-empty code is first looked up through IDbLinkDataService, with an
 * exception thrown when no link exists. The DAO is created once per service instance and shared by
 * every call on it.
 */
package com.brabelor.fast.db.upgrade.dataintegrationPret.service.impl;

import com.brabelor.fast.db.upgrade.dataintegrationPret.dao.DataintegrationPretDao;
import com.brabelor.fast.db.upgrade.dataintegrationPret.dao.DataintegrationPretSqlBuilder;
import com.brabelor.fast.db.upgrade.support.dataintegration.api.TableDefaultFieldsSupper;
import com.brabelor.fast.db.upgrade.support.dataintegration.service.IDataintegrationPretService;
import com.brabelor.fast.db.upgrade.support.pojo.DbInfo;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.updatedb.UpdateDBMain;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dataservice.service.IDbLinkDataService;

import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * Title: DataintegrationPretService.java
 * </p>
 * <p>Description: 数据集成 辅助服务</p>
 *
 */
public class DataintegrationPretService implements IDataintegrationPretService {
    /**
     * Created in the constructor and reused by all calls; nothing in this class reassigns it
     * afterwards.
     */
    private DataintegrationPretDao dao = null;

    public DataintegrationPretService() {
        super();
        // Binds the DAO to the pool that DbPoolFactory returns at construction time, paired with a
        // new SQL builder.
        dao = new DataintegrationPretDao(DbPoolFactory.getInstance().getPool(), new DataintegrationPretSqlBuilder());
    }

    /* (non-Javadoc)
     * @see com.brabelor.fast.db.upgrade.support.dataintegration.service.IDataintegrationPretService#checkAndCompleteSQL(java.util.List, java.lang.String, java.util.Map, java.util.List, com.brabelor.fast.db.upgrade.support.dataintegration.api.TableDefaultFieldsSupper)
     */
    @Override
    public void checkAndCompleteSQL(List<String> sql, String specialParam, Map<String, String> delFieldMap,
            List<String> lstResult, TableDefaultFieldsSupper tableDefault) throws Exception {
        // Passes every argument through unchanged to the DAO overload that takes no DbLink.
        dao.checkAndCompleteSQL(sql, specialParam, delFieldMap, lstResult, tableDefault);
    }
    
    /* (non-Javadoc)
     * @see com.brabelor.fast.db.upgrade.support.dataintegration.service.IDataintegrationPretService#checkAndCompleteSQL(java.util.List, java.lang.String, java.util.Map, java.util.List, java.lang.String, com.brabelor.fast.db.upgrade.support.dataintegration.api.TableDefaultFieldsSupper)
     */
    @Override
    public void checkAndCompleteSQL(List<String> sql, String specialParam, Map<String, String> delFieldMap,
            List<String> lstResult, String dbLinkCode, 
            TableDefaultFieldsSupper tableDefault) throws Exception {

        // A null or empty code falls back to the overload without a link, so the call behaves
        // exactly like the method above.
        if (StringUtil.IsNullOrEmpty(dbLinkCode)) {
            dao.checkAndCompleteSQL(sql, specialParam, delFieldMap, lstResult, tableDefault);
        } else {
            IDbLinkDataService dbLikeService = YssServiceFactory.getInstance()
                    .createService(IDbLinkDataService.class);
            // The lookup result is cast to DbLink. A code unknown to the service yields null,
            // which stops the call here before the DAO is reached.
            DbLink dbLink = (DbLink) dbLikeService.getPojoByCode(dbLinkCode);
            if (dbLink == null) {
                throw new Exception("无效的dblink:" + dbLinkCode);
            }

            // Only reached with a resolved link, which the DAO receives in place of the code
            // string.
            dao.checkAndCompleteSQL(sql, specialParam, delFieldMap, lstResult, dbLink, tableDefault);
        }
    }
    
    /* (non-Javadoc)
     * @see com.brabelor.fast.db.upgrade.support.dataintegration.service.IDataintegrationPretService#createAndUpdateTable(java.lang.String, com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap)
     */
    @Override
    public void createAndUpdateTable(String dbLinkCode, DbUpInfoMap dbUpInfoMap)
            throws Exception {
        String appCode = null;
        
        // Example: a null or empty code sets both appCode and dbLinkCode to "dbservice001". A code
        // "X" sets appCode to "X" and keeps dbLinkCode as "X".
        if (StringUtil.IsNullOrEmpty(dbLinkCode)) {
            appCode = "dbservice001";
            dbLinkCode="dbservice001";
        } else {
            appCode = dbLinkCode;
            IDbLinkDataService dbLikeService = YssServiceFactory.getInstance()
                    .createService(IDbLinkDataService.class);
            // Here the lookup only validates the code. The DbLink itself is not passed on; the
            // code string is what reaches DbInfo.
            DbLink dbLink = (DbLink) dbLikeService.getPojoByCode(dbLinkCode);
            if (dbLink == null) {
                throw new Exception("无效的dblink:" + dbLinkCode);
            }
        }
        // On the default path this is DbInfo("DataintegrationPret", "dbservice001",
        // "dbservice001").
        DbInfo dbInfo = new DbInfo("DataintegrationPret", appCode, dbLinkCode);
        UpdateDBMain main = new UpdateDBMain("DataintegrationPret", dbInfo);
        // The state ID is set on the runner before the update call, so it is in place when that
        // run starts.
        main.setStateID("DataintegrationPret_RelaIden");
        
        // The upgrade info map is handed over as received; this method neither reads nor alters
        // it.
        main.dataintegrationPretUpdateDb(dbInfo.getAppCode(), dbUpInfoMap);
    }
}
