package com.brabelor.fast.mq.support.usermsgcenter.mgr.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * @DESC SQL生成器实现
 */
public class UserMessageSqlBuilder implements SQLBuilder {
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // The physical table name comes from the resolver, not from a hardcoded literal.
        return dbNameResolver.getTableName(UserMessageTableName.message);
    }

    /**
     *
     * @param dbNameResolver
     * @return 插入消息SQL语句
     */
    public String buildInsertMessage(DBNameResolver dbNameResolver){
        StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");

        sqlBuilder.append(dbNameResolver.getTableName(UserMessageTableName.message)).append(" (");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.id)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.sender)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.sendType)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.sendDate)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.userCode)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.readFlag)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.funCode)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.dataId)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.msg)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.msgType)).append(") ");
        // The ten placeholders follow the column order above, so values must be bound in that
        // order.
        sqlBuilder.append("VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        return sqlBuilder.toString();
    }


    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
        // Enum.valueOf throws IllegalArgumentException for an unknown property name and
        // NullPointerException for null.
        return dbNameResolver.getColumnName(UserMessageColumnName.valueOf(property));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 根据查询条件取得sql的记录条数
     * @param paraNameList
     * @return
     * @throws Exception
     */
    public String getQueryConditionCountSql(List<String> paraNameList)
            throws Exception{
        StringBuffer sqlBuff = new StringBuffer();

        sqlBuff.append(" select count(*) from t_s_message");

        // The count uses the same filter builder as getQueryConditionSql, so a count and its page
        // of rows stay consistent for the same parameter list.
        setWhere(sqlBuff, paraNameList);

        return sqlBuff.toString();
    }

    /**
     * 根据查询条件生成动态sql查询语句
     * @param paraNameList
     * @return
     * @throws Exception
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList)
            throws Exception {

        StringBuffer sqlBuff = new StringBuffer();

        sqlBuff.append(" select * from t_s_message");

        setWhere(sqlBuff, paraNameList);
        // Newest messages come first.
        sqlBuff.append(" order by d_date desc");

        return sqlBuff.toString();
    }

    /**
     * 设置查询条件
     * @param sqlBuff
     * @param paraNameList
     */
    private void setWhere(StringBuffer sqlBuff, List<String> paraNameList) {
        int count = 0;
        for(String name : paraNameList){
            // The first entry opens the WHERE clause and every later entry is joined with AND.
            if (count == 0) sqlBuff.append(" where ");
            if (count != 0) sqlBuff.append(" and ");
            if("c_receive_code".equalsIgnoreCase(name)){
                sqlBuff.append(" c_receive_code = ? ");
            }else if("begin_date".equalsIgnoreCase(name)){
                // D_DATE is turned into a zero-padded 'yyyy-MM-dd' string, so the bound value must
                // be a string in that format. Because of the zero padding, comparing the strings
                // follows calendar order.
                sqlBuff.append(" to_char(D_DATE").append(",'yyyy-MM-dd')");
                sqlBuff.append(" >= ?");
            }else if("end_date".equalsIgnoreCase(name)){
                sqlBuff.append(" to_char(D_DATE").append(",'yyyy-MM-dd')");
                sqlBuff.append(" <= ?");
            }else if("n_send_type".equalsIgnoreCase(name)){
                sqlBuff.append(" n_send_type = ?");
            }else if("c_content".equalsIgnoreCase(name)){
                sqlBuff.append(" c_content like ?");
            }else if("c_send_code".equalsIgnoreCase(name)){
                sqlBuff.append(" c_send_code = ?");
            }else if(UserMessageColumnName.msgType.toString().equalsIgnoreCase(name)){
                sqlBuff.append(" C_MSG_TYPE= ? ");
            }else if(UserMessageColumnName.dataId.toString().equalsIgnoreCase(name)){
                sqlBuff.append(" C_DATA_IDEN = ?");
            }
             count++;
        }
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        // The log sequence name is resolved for the same message table.
        return dbNameResolver.getLogSequenceName(UserMessageTableName.message);
    }

    /**
     *
     * @param dbNameResolver
     * @return 查询消息SQL语句
     */
    public String buildSelectMessage(DBNameResolver dbNameResolver){
        StringBuilder sqlBuilder = new StringBuilder("SELECT ");

        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.id)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.sender)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.sendType)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.sendDate)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.userCode)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.readFlag)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.funCode)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.dataId)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.msg)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.msgType));

        sqlBuilder.append(" FROM ");
        sqlBuilder.append(dbNameResolver.getTableName(UserMessageTableName.message));
        sqlBuilder.append(" WHERE ");

        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.sender));
        sqlBuilder.append("=?");
        sqlBuilder.append(" AND ");

        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.userCode));
        sqlBuilder.append("=?");
        sqlBuilder.append(" AND ");

        // Rounding the send date down to its day through to_char/to_date makes BETWEEN include the
        // whole end day. Binds go in this order: sender, receiver, start date, end date, then the
        // LIKE pattern.
        sqlBuilder.append("TO_DATE(TO_CHAR(");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.sendDate));
        sqlBuilder.append(",'YYYY-MM-DD'),'YYYY-MM-DD') ");
        sqlBuilder.append(" BETWEEN ? AND ? ");

        sqlBuilder.append(" AND ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.msg));
        sqlBuilder.append(" LIKE ");
        // The caller's bound value must carry its own % or _ wildcards, since none are added here.
        sqlBuilder.append("?");

        sqlBuilder.append(" ORDER BY ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.sendDate));
        sqlBuilder.append(" DESC ");

        return sqlBuilder.toString();

    }

    /**
     *
     * @param dbNameResolver
     * @return 更新消息为已读SQL语句
     */
    public String buildReadMessage(DBNameResolver dbNameResolver){
        StringBuilder sqlBuilder = new StringBuilder("UPDATE ");

        sqlBuilder.append(dbNameResolver.getTableName(UserMessageTableName.message));
        sqlBuilder.append(" SET ");

        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.readFlag));
        // Read is stored as 1. Every unread filter in this class tests for 0.
        sqlBuilder.append("=1");

        sqlBuilder.append(" WHERE ");
        sqlBuilder.append(dbNameResolver.getColumnName(UserMessageColumnName.id));
        sqlBuilder.append("=?");

        return sqlBuilder.toString();
    }

    /**
     * 查询消息中心里的全部数据
     * @return
     */
    public String getMessageByDateSQL(){
        StringBuffer sqlBuff = new StringBuffer();

        // There is no filter or ordering, so every row of the table is returned.
        sqlBuff.append(" select * from t_s_message ");

        return sqlBuff.toString();
    }

    /**
     * 查询指定时间范围内的消息
     * @param dbNameResolver
     * @return
     */
    public String getResearchMessage(DBNameResolver dbNameResolver) {

        StringBuffer sqlBuff = new StringBuffer();

        sqlBuff.append(" select ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.id)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sender)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sendType)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sendDate)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.userCode)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.readFlag)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.funCode)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.dataId)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.msg)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.msgType));
        sqlBuff.append(" from ");
        sqlBuff.append(dbNameResolver.getTableName(UserMessageTableName.message));
        sqlBuff.append(" where ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.userCode)).append(" = ?");
        sqlBuff.append(" and ");
        // Binds go in this order: receiver, start date, end date, send type. The dates are
        // compared at day precision, the same as in buildSelectMessage.
        sqlBuff.append(" to_date(to_char(").append(dbNameResolver.getColumnName(UserMessageColumnName.sendDate)).append(",'yyyy-MM-dd'),");
        sqlBuff.append("'yyyy-MM-dd') ");
        sqlBuff.append(" between ? and ? ");
        sqlBuff.append(" and ");
        sqlBuff.append(" n_send_type = ? ");

        return sqlBuff.toString();
    }

    /**
     * 按发送人查询未读消息
     * @param dbNameResolver
     * @return
     */
    public String queryMsgByUserCodeSQL(DBNameResolver dbNameResolver) {

        StringBuffer sqlBuff = new StringBuffer();

        sqlBuff.append(" select ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.id)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sender)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sendType)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sendDate)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.userCode)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.readFlag)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.funCode)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.dataId)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.msg)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.msgType));
        sqlBuff.append(" from ");
        sqlBuff.append(dbNameResolver.getTableName(UserMessageTableName.message));
        sqlBuff.append(" where c_send_code = ?");
        // This filters on the sender column, not the receiver, and returns only unread rows.
        sqlBuff.append(" and n_read_flag = 0");

        return sqlBuff.toString();
    }

    /**
     * 查询用户接收的未读消息
     * @param dbNameResolver
     * @return
     */
    public String queryUnReadMsgByUserCode(DBNameResolver dbNameResolver) {

        StringBuffer sqlBuff = new StringBuffer();

        sqlBuff.append(" select * from ( ");
        sqlBuff.append(" select ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.id)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sender)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sendType)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sendDate)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.userCode)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.readFlag)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.funCode)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.dataId)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.msg)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.msgType));
        sqlBuff.append(" from ");
        sqlBuff.append(dbNameResolver.getTableName(UserMessageTableName.message));
        // The filter is on the receiver, and only unread rows are kept.
        sqlBuff.append(" where C_RECEIVE_CODE = ?");
        sqlBuff.append(" and n_read_flag = 0");
        sqlBuff.append(" order by D_DATE desc ");
        // The row limit sits in the outer query so it applies after the inner ORDER BY. This
        // returns at most the 100 newest unread rows. Putting rownum in the inner query would cut
        // rows before sorting.
        sqlBuff.append(" ) where rownum < 101 ");

        return sqlBuff.toString();
    }

    /**
     * 查询该用户按消息类型过滤后的未读消息
     * @param dbNameResolver
     * @return
     */
    public String queryUnReadMsgByUserCodeAndType(DBNameResolver dbNameResolver) {

        StringBuffer sqlBuff = new StringBuffer();

        sqlBuff.append(" select * from ( ");
        sqlBuff.append(" select ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.id)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sender)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sendType)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.sendDate)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.userCode)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.readFlag)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.funCode)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.dataId)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.msg)).append(", ");
        sqlBuff.append(dbNameResolver.getColumnName(UserMessageColumnName.msgType));
        sqlBuff.append(" from ");
        sqlBuff.append(dbNameResolver.getTableName(UserMessageTableName.message));
        sqlBuff.append(" where C_RECEIVE_CODE = ?");
        sqlBuff.append(" and n_read_flag = 0 ");
        // 排除传入的消息类型
        sqlBuff.append(" and (C_MSG_TYPE is null or C_MSG_TYPE not in (SELECT * FROM table(?))) ");
        sqlBuff.append(" order by D_DATE desc ");
        // The same rule applies here: the outer rownum keeps at most the 100 newest rows after the
        // sort.
        sqlBuff.append(" ) where rownum < 101 ");

        return sqlBuff.toString();
    }

    /**
     * 将该用户指定消息类型范围内的消息标记为已读
     * @param dbNameResolver
     * @param msgTypes
     * @return
     */
    public String readMessageByUserCodeAndType(DBNameResolver dbNameResolver, String[] msgTypes) {

        StringBuffer sqlBuff = new StringBuffer();

        sqlBuff.append(" update ");
        sqlBuff.append(dbNameResolver.getTableName(UserMessageTableName.message));
        sqlBuff.append(" set n_read_flag = 1 ");
        sqlBuff.append(" where C_RECEIVE_CODE = ?");
        // All message types travel in one collection bound to this ? through table(). Only rows
        // whose C_MSG_TYPE is in that collection become read.
        sqlBuff.append(" and C_MSG_TYPE in (SELECT * FROM table(?))");

        return sqlBuff.toString();
    }

    /**
     * 查询该用户接收的未读消息条数
     * @param dbNameResolver
     * @return
     */
    public String queryUnReadMsgCountByUserCode(DBNameResolver dbNameResolver) {

        StringBuffer sqlBuff = new StringBuffer();

        sqlBuff.append(" select count(1) ");
        sqlBuff.append(" from ");
        sqlBuff.append(dbNameResolver.getTableName(UserMessageTableName.message));
        sqlBuff.append(" where C_RECEIVE_CODE = ?");
        // This gives the unread count for the same receiver and flag filter as
        // queryUnReadMsgByUserCode, but without the 100-row cap.
        sqlBuff.append(" and n_read_flag = 0");

        return sqlBuff.toString();
    }

    /**
     * 查询与自己未读消息同一数据标识的目标用户列表
     *
     * @return
     */
    public String queryTartgetUsersByUserCode() {
        // For every data identifier that has at least one unread message for the bound receiver,
        // this returns every receiver of that identifier, the bound receiver included. Each pair
        // appears once, ordered by identifier.
        return " select distinct t1.c_data_iden,t1.c_receive_code from t_s_message t1 where exists (select 1 from t_s_message t2 where t1.c_data_iden = t2.c_data_iden and t2.n_read_flag=0 and t2.c_receive_code= ? ) order by t1.c_data_iden ";
    }

}
