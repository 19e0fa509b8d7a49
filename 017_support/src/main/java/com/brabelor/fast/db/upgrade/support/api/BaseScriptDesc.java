/*
 * Turns a SQL resource file named after the concrete subclass into one script. getScriptBuilder
 * makes a new ScriptBuilder, and builderSql reads the file's statements and opens a script tagged
 * with the subclass's script type, version, update type, id and last-execution flag. It then adds
 * each statement in file order and closes the script. Subclasses supply the four tags and may
 * override the charset and the last-execution flag.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;
import com.brabelor.fast.db.upgrade.support.util.FileParser;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * <p>标题: BaseScriptDesc</p>
 *
 * <p>描述: 读取与继承类同名的sql文件并生成脚本</p>
 *
 */
public abstract class BaseScriptDesc implements ScriptDesc {
    
    private Logger logger = LogManager.getLogger(BaseScriptDesc.class);
    
    @Override
    public ScriptBuilder getScriptBuilder() {
        // A new builder on each call, so repeated calls reread the file and produce independent
        // scripts.
        ScriptBuilder builder = new ScriptBuilder();
        builderSql(builder);
        return builder;
    }
    
    /**
     * 是否在最后顺序执行
     * @return
     */
    protected boolean isLastExe() {
        return false;
    };
    
    /**
     * 定义读取sql文件时的编码格式
     * @return
     */
    protected String getChartSetStr() {
        return "utf-8";
    };
    
    protected abstract String getId();
    protected abstract UpdateType getUpdateType();
    protected abstract String getVersion();
    protected abstract ScriptType getScriptType();
    /**
     * 读取与继承类同名的sql文件，并将其中的sql添加到脚本中
     * @param builder
     */
    protected void builderSql(ScriptBuilder builder ) {
        // The file is read before createScript. If reading fails, an exception is thrown and no
        // script is created.
        List<String> sqls = readFile();
        // The tags are set on the open script before any SQL is added to it.
        builder.createScript(getScriptType())
            .addVersion(getVersion())
            .addUpdateType(getUpdateType())
            .addID(getId())
            .setLastExe(isLastExe());
        // Statements keep the order FileParser returned; an empty list gives a script with no SQL.
        for (String sql : sqls) {
            builder.addSql(sql);
        }
        // endScript closes the script opened by createScript, so the two calls must stay paired.
        builder.endScript();
    }
    
    /**
     * 将继承类的名称对应的sql文件读取成list
     * @return
     */
    protected List<String> readFile() {
        InputStream in = null;
        try {
            // The resource is looked up relative to the subclass's package: a subclass V1Data in
            // package a.b reads a/b/V1Data.sql through its class loader.
            FileParser fp = new FileParser();
            in = getClass().getResourceAsStream(getClass().getSimpleName() + ".sql"); // 继承类的类名.sql
            // 读取文件，并返回列表的形式
            return fp.parseToList(in, getChartSetStr());
        } catch (IOException e) {
            // An IOException is logged and passed to the caller as an unchecked exception.
            logger.log(e.getMessage(), e);
            throw new IllegalStateException("Failed to read " + getClass().getSimpleName() + ".sql", e);
        } finally {
            // Runs on success and on failure, so the stream reaches FileParser.close even after a
            // parse error.
            FileParser.close(in);
        }
    }
}
