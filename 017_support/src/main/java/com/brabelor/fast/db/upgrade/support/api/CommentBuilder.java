package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * <p>标题: CommentBuilder</p>
 *
 * <p>描述: 增加表描述信息和字段描述信息</p>
 *
 */
public class CommentBuilder extends BaseBuilder {
    /**
     * Every method here is empty. Comments and builds record nothing, and callers get no error.
     */
    public CommentBuilder( String appCode, DbUpInfoMap infoMap ){
        super( appCode , infoMap );
    }

    @Override
    @Deprecated
    public void build(UpdateType updateType, String updateId, String desc)
        throws Exception {
    }

    /**
     * <p>方法名: createCommentOnTable </p>
     * <p>描述:给表增加注释信息</p>
     * @param tableName 表名称
     * @param commnent  表注释
     */
    public void createCommentOnTable( String tableName , String commnent ) {

    }

    /**
     * <p>方法名: createCommnetOnColumn </p>
     * <p>描述:给字段增加注释信息</p>
     * @param tbName    表名称
     * @param colName   字段名称
     * @param comment   注释
     */
    public void createCommnetOnColumn( String tbName , String colName , String comment ) {

    }

    @Override
    public void build(UpdateType updateType, String updateId, String desc,
        String author, String date) throws Exception {

    }

}
