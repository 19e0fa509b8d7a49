/*
 * Builds a runtime Property object and, from main, writes it to a fixed disk path. An IOException
 * during saving is logged rather than rethrown.
 */
package com.brabelor.fast.deploy.server.config.init;

import com.brabelor.fast.deploy.server.util.Property;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.IOException;

/**
 * 运行时全局配置文件
 */
public class InitConfigUtil {
    /**
     * One logger shared by the whole class, used only by main's error path.
     */
    private static final Logger LOGGER = LogManager.getLogger(InitConfigUtil.class);

    /**
     * Description:<br>
     * 创建运行时配置文件
     */
    public static Property getRuntimeInitProperty() {
        // Each call creates a new Property, so callers never share one instance.
        Property p = new Property();
        p.put("", "", "hello");
        return p;
    }

    public static void main(String[] args) {
        Property p = getRuntimeInitProperty();
        try {
            // If save throws an IOException, the catch below logs it and main then ends normally.
            p.save("D:/test.pppp","");
        } catch (IOException e) {
            LOGGER.error("\ufffd\ufffd\ufffd\ufffd",e);
        }
    }
}
