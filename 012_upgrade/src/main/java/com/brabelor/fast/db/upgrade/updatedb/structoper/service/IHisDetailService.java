/*
 * Declares how the data rows behind a failed upgrade statement, or behind a failed index build,
 * are recorded against a history relation id.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;

public interface IHisDetailService {

    void recordExcuteDetail(SQL sql, String idenRela);
    
    void recordExcuteDetailByIndex(IndexInfo indexInfo, String idenRela, String oraErrorCode);

}
