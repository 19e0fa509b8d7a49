/*
 * Builds option lists of code and value pairs as TransTaskParam objects, with the display name in
 * code and the identifier in value. Port options come from the port service and configuration
 * items from a database view. The date and AO item lists are always empty.
 */
package com.brabelor.fast.task.task.taskregister;

import com.brabelor.fast.task.support.task.pojo.TransTaskParam;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class Register {

    /**
     * Maps every port returned by the port service to one entry, in the service's order, with the
     * port name as code and the port code as value.
     */
    public List<TransTaskParam> getPort(String cPage) throws Exception {
        TransTaskParam param = null;
        List<TransTaskParam> list = new ArrayList<>();
        IFastPortService portDataService =
            YssServiceFactory.getInstance().createService(
                IFastPortService.class);
        List<Port> lstPort = portDataService.getDataList();
        for (Port p : lstPort) {
            param = new TransTaskParam();
            param.setCode(p.getC_PORT_NAME());
            param.setValue(p.getC_PORT_CODE());
            list.add(param);
        }
        return list;
    }

    public List<TransTaskParam> getClrItem(String cPage) throws Exception {
        TransTaskParam param = null;

        List<TransTaskParam> list = new ArrayList<>();
        ResultSet rs = null;
        // Opens a new connection from pool dbservice001. For every row of T_V_IC_CFG it reads
        // column 1 (c_cfg_code) as the value and column 2 (c_cfg_name) as the code.
        GeneralDao dao =
            new GeneralDao(
                DbPoolFactory.getInstance().getPool("dbservice001"),
                null);
        Connection conn = null;
        StringBuilder sb = new StringBuilder();
        sb.append("select c_cfg_code ,c_cfg_name from T_V_IC_CFG");
        try {
            conn = dao.loadNewConnection();
            rs = dao.openResultSet(sb.toString(), conn);
            while (rs.next()) {
                param = new TransTaskParam();
                param.setCode(rs.getString(2));
                param.setValue(rs.getString(1));
                list.add(param);
            }
        } catch (Exception e) {
            // Exceptions pass to the caller unchanged, and the finally block still closes the
            // result set and then releases the connection.
            throw e;
        } finally {
            dao.closeResultSetFinal(rs);
            dao.releaseConnection(conn);
        }

        return list;
    }

    /**
     * Returns a new empty list, so callers get no date options.
     */
    public List<TransTaskParam> getDate(String cPage) throws Exception {
        return new ArrayList<>();
    }

    public List<TransTaskParam> getAoItem(String cPage) throws Exception {
        return new ArrayList<>();
    }
}
