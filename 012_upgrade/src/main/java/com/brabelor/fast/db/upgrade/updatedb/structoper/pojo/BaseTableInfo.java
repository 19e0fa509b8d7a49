package com.brabelor.fast.db.upgrade.updatedb.structoper.pojo;

import java.io.Serializable;

/**
 * <p>Description: <表信息的基类，分区表与临时表信息由此派生></p >
 */
public class BaseTableInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
