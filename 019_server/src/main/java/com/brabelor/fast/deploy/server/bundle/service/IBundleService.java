package com.brabelor.fast.deploy.server.bundle.service;

import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle;
import com.brabelor.fast.deploy.server.exceptions.DeployException;
import com.brabelor.framework.api.distributed.ProductLine;

import java.io.File;
import java.util.List;

public interface IBundleService {
    /**
     * 查找到被jarName占用的产品线信息
     *
     * @param jarName
     * @return
     */
    List<ProductLine> findProductLineByJarname(String jarName);

    /**
     * 判断jarName对前端传过来的jar文件对象和库中bundle文件对象做比较
     *
     * @param jarName
     * @param bundle
     * @return
     */
    boolean isCorrespondJar(String jarName, Bundle bundle);


    /**
     * 复制jar文件至某条产品线
     * 若存在旧版本，将旧版本迁移至备份文件夹后删除
     *
     * @param jarFile
     * @param line
     */
    void copyJar2ProductLine(File jarFile, ProductLine line) throws DeployException;


    /**
     * 复制jar文件至某条产品线的灰度环境
     * 若存在旧版本，将旧版本迁移至备份文件夹后删除
     *
     * @param jarFile
     * @param line
     * @param serverCodes
     * @throws DeployException
     */
    void copyJar2ProductLineGray(File jarFile, ProductLine line, List<String> serverCodes) throws DeployException;


    /**
     * 复制class文件zip包文件至某条产品线
     * 将class文件替换进对应的jar，替换前先备份该jar
     *
     * @param classFile
     * @param line
     */
    void copyClass2ProductLine(File classFile, ProductLine line) throws DeployException;


    /**
     * 复制class文件zip包文件至某条产品线的灰度环境
     * 将class文件替换进对应的jar，替换前先备份该jar
     *
     * @param classFile
     * @param line
     * @param serverCodes
     * @throws DeployException
     */
    void copyClass2ProductLineGray(File classFile, ProductLine line, List<String> serverCodes) throws DeployException;

    /**
     * 停止灰度环境
     *
     * @param serverCodes
     * @param productLine
     */
    void stopGray(String serverCodes, ProductLine productLine) throws Exception;
}
