/*
 * Turns a SQL resource file named after the concrete subclass into a single upgrade script.
 * getScriptBuilder creates a builder and builderSql fills it. It reads the statements with
 * readFile, opens a script of the subclass's type, and attaches version, update type, id and the
 * last-run flag. It then adds each statement and closes the script. Subclasses supply the metadata
 * through the abstract getters and may override the charset or the last-run flag.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 从同名 sql 资源文件构建升级脚本的基类
 */
public abstract class FastBaseScriptDesc implements ScriptDesc {

    protected Logger logger = LogManager.getLogger(getClass());

    @Override
    public ScriptBuilder getScriptBuilder() {
        ScriptBuilder builder = new ScriptBuilder();
        builderSql(builder);
        return builder;
    }


    /**
     * Passed to setLastExe. It stays false unless a subclass overrides it.
     */
    protected boolean isLastExe(){
        return false;
    }
    protected String getChartSetStr(){
        return "utf-8";
    }
    protected abstract String getId();

    protected abstract UpdateType getUpdateType();

    protected abstract String getVersion();

    protected abstract ScriptType getScriptType();

    private void builderSql(ScriptBuilder builder) {
        // If this is null, the script below has already been opened when the loop throws
        // NullPointerException.
        String[] sqls = readFile();
        builder.createScript(getScriptType()).addVersion(getVersion())
                .addUpdateType(getUpdateType())
                .addID(getId()).setLastExe(isLastExe());
        for (String sql : sqls) {
            builder.addSql(sql);
        }
        builder.endScript();
    }

    /**
     * 工具方法
     * 把sql文件拼成脚本sql
     */
    public String[] readFile() {
        InputStream in = null;
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer =  new StringBuffer ();
        try {
            in = this.getClass().getResourceAsStream(this.getClass().getSimpleName() + ".sql");
            // The resource is resolved against the subclass's package by simple name plus .sql,
            // for example FastCPDataDescImpl.sql. If the resource is absent, in is null and this
            // constructor throws NullPointerException, which the IOException handler does not
            // catch.
            bufferedReader = new BufferedReader(new InputStreamReader(in,Charset.forName(getChartSetStr())));
            String line = null;

            while ((line = bufferedReader.readLine()) != null) {
                String s = line;
                if(s.trim().startsWith("--")){
                    continue;
                }
                int index ;
                if((index = s.indexOf("--")) != -1 ){
                    line = s.substring(0,index);
                }
                // Each kept line is prefixed with a space so text from adjacent lines stays apart.
                // For example, lines "select a" and "from t;" become " select a from t;".
                stringBuffer.append(" ").append(line);
            }
            // Splits on every semicolon, and Java drops only trailing empty strings. So " a; b;"
            // gives [" a", " b"], but " a; " gives [" a", " "].
            String [] sqls =  stringBuffer.toString().split(";");
            return sqls;
        } catch (IOException e) {
            logger.log(e.getMessage(),e);
        } finally {
            try {
                if(bufferedReader != null){
                    bufferedReader.close();
                }
                if(in != null){
                    in.close();
                }
            } catch (IOException e) {
                logger.log(e.getMessage(),e);
            }
            stringBuffer = null;
        }
        // Reached only after an IOException has been logged. Callers then get null instead of an
        // array.
        return null;
    }

}
