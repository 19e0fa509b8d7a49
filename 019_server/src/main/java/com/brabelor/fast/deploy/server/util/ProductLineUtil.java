/*
 * Converts product-line names to ProductLine values and back to log text. parseLine returns null
 * instead of throwing for unknown or null names.
 */
package com.brabelor.fast.deploy.server.util;

import com.brabelor.framework.api.distributed.ProductLine;

/**
 * @title: 产品线工具类
 */
public final class ProductLineUtil {
    private ProductLineUtil() throws Exception {
        throw new Exception("不允许实例化");
    }

    public static ProductLine parseLine(String lineName) {
        ProductLine line = null;
        try {
            line = ProductLine.valueOf(lineName);
        } catch (Exception ignored){}
        return line;
    }

    /**
     * 将ProductLine转换成字符串日志
     */
    public static String lineString(ProductLine line) {
        if(line==null){
            return "空产品线";
        }
        // For example, a line prints as "[NAME,value]", using its enum name and getValue().
        return "["+line.name()+","+line.getValue()+"]";
    }
}
