/*
 * Base for structure-change descriptions. init stores the application code and the shared
 * DbUpInfoMap. Each getter lazily creates one builder of its kind from those two values and
 * returns that same instance on every later call, so all builders of one description share the
 * same infoMap. init must run before the first getter call, because a builder keeps the appCode
 * and infoMap it was constructed with.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.service.DbUpDesc;

/**
 * <p>标题: BaseStructDesc</p>
 *
 * <p>描述:
 *    结构变更描述的基础类，提供各类构建器
 * </p>
 *
 */
public abstract class BaseStructDesc implements DbUpDesc{

    /**
     * Each builder field stays null until its getter first runs; from then on that instance is
     * shared by every caller of this description, together with any unfinished batch it holds.
     */
    private TableBuilder tableBuilder = null;
    private ColumnBuilder columnBuilder = null;
    private IndexBuilder indexBuilder = null;
    private ConstraintBuilder constraintBuilder = null;
    private TypeBuilder typeBuilder = null;
    private SequenceBuilder seqBuilder = null;
    private FunctionBuilder funBuilder = null;
    private ViewBuilder viewBuilder = null;
    private ProcedureBuilder proBuilder = null;
    private PackageBuilder packageBuilder = null;
    private ColumnReUseBuilder columnReUseBuilder = null;
    private ObjectBuilder objectBuilder = null;
    private SynonymBuilder synonymBuilder = null;
    private ReferenceBuilder referenceBuilder = null;

    /**
     * Empty until init; a builder created before init receives this empty code.
     */
    protected String appCode = "";
    /**
     * Null until init; a builder created before init is given null and keeps it.
     */
    private DbUpInfoMap infoMap = null;

    @Override
    public void init( String appCode , DbUpInfoMap infoMap ){
        // Calling init again does not update builders already created; they keep the earlier
        // values.
        this.appCode = appCode;
        this.infoMap = infoMap;
    }

    /**
     * <p>方法名: getTableBuilder </p>
     * <p>描述: 获取表结构相关的脚本文件</p>
     * @return
     */
    public TableBuilder getTableBuilder() {
        // Lazy creation: the first call builds the instance and every later call returns it
        // unchanged.
        if ( tableBuilder == null ) {
            tableBuilder = new TableBuilder(appCode, infoMap);
        }
        return tableBuilder;
    }

    /**
     * <p>方法名: getIndexBuilder </p>
     * <p>描述: 获取索引相关的脚本</p>
     * @return
     */
    public IndexBuilder getIndexBuilder() {
        if ( indexBuilder == null ){
            indexBuilder = new IndexBuilder(appCode, infoMap);
        }
        return indexBuilder;
    }

    /**
     * <p>方法名: getColumnBuilder </p>
     * <p>描述: 获取字段相关</p>
     * @return
     */
    public ColumnBuilder getColumnBuilder() {
        if ( columnBuilder == null ){
            // Built with the two-argument constructor, so a column added before alterTable is
            // logged in DbUpContext rather than thrown.
            columnBuilder = new ColumnBuilder(appCode, infoMap);
        }
        return columnBuilder;
    }

    /**
     * <p>方法名: getConstraintBuilder </p>
     * <p>描述: 获取约束相关脚本</p>
     * @return
     */
    public ConstraintBuilder getConstraintBuilder() {
        if ( constraintBuilder == null ){
            constraintBuilder = new ConstraintBuilder(appCode, infoMap);
        }
        return constraintBuilder;
    }

    /**
     * <p>方法名: getTypeBuilder </p>
     * <p>描述: 获取类型相关脚本</p>
     * @return
     */
    public TypeBuilder getTypeBuilder() {
        if ( typeBuilder == null ){
            typeBuilder = new TypeBuilder(appCode, infoMap);
        }
        return typeBuilder;
    }

    /**
     * <p>方法名: getSeqBuilder </p>
     * <p>描述: 获取序列相关</p>
     * @return
     */
    public SequenceBuilder getSeqBuilder() {
        if ( seqBuilder == null ){
            seqBuilder = new SequenceBuilder(appCode, infoMap);
        }
        return seqBuilder;
    }

    /**
     * <p>方法名: getFunBuilder </p>
     * <p>描述: 获取函数相关</p>
     * @return
     */
    public FunctionBuilder getFunBuilder() {
        if ( funBuilder == null ){
            funBuilder = new FunctionBuilder(appCode, infoMap);
        }
        return funBuilder;
    }

    /**
     * <p>方法名: getViewBuilder </p>
     * <p>描述: 获取视图相关</p>
     * @return
     */
    public ViewBuilder getViewBuilder() {
        if ( viewBuilder == null ){
            viewBuilder = new ViewBuilder(appCode, infoMap);
        }
        return viewBuilder;
    }

    /**
     * <p>方法名: getProBuilder </p>
     * <p>描述: 获取存储过程相关</p>
     * @return
     */
    public ProcedureBuilder getProBuilder() {
        if ( proBuilder == null ){
            proBuilder = new ProcedureBuilder(appCode, infoMap);
        }
        return proBuilder;
    }

    /**
     * <p>方法名: getPacBuilder </p>
     * <p>描述: 获取包相关</p>
     * @return
     */
    public PackageBuilder getPacBuilder() {
        if ( packageBuilder == null ){
            packageBuilder = new PackageBuilder(appCode, infoMap);
        }
        return packageBuilder;
    }

    /**
     * <p>方法名: getColReUseBuilder </p>
     * <p>描述: 获取重用信息相关</p>
     * @return
     */
    public ColumnReUseBuilder getColReUseBuilder() {
        if ( columnReUseBuilder == null ){
            // The same instance on every call, so a record begun with createReUserInfo stays
            // pending until that builder's build runs.
            columnReUseBuilder = new ColumnReUseBuilder(appCode, infoMap);
        }
        return columnReUseBuilder;
    }

    /**
     * <p>方法名: getObjectBuilder </p>
     * <p>描述: 获取数据库对象相关</p>
     * @return
     */
    public ObjectBuilder getObjectBuilder() {
        if ( objectBuilder == null ) {
            objectBuilder = new ObjectBuilder(appCode, infoMap);
        }
        return objectBuilder;
    }

    /**
     * <p>方法名: getSynonymBuilder </p>
     * <p>描述: 获取同义词相关</p>
     * @return
     */
    public SynonymBuilder getSynonymBuilder() {
        if ( synonymBuilder == null ) {
            synonymBuilder = new SynonymBuilder( appCode , infoMap );
        }
        return synonymBuilder;
    }

    /**
     * <p>方法名: getReferenceBuilder </p>
     * <p>描述: 获取引用相关</p>
     * @return
     */
    public ReferenceBuilder getReferenceBuilder() {
        if ( referenceBuilder == null ) {
            referenceBuilder = new ReferenceBuilder( appCode , infoMap );
        }
        return referenceBuilder;
    }

}
