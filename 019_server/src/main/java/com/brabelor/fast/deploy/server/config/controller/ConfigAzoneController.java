/*
 * Returns a fixed two-folder tree of product lines. The "framework" folder holds only MQ and FAST,
 * and the "business" folder holds every other ProductLine constant in enum order. Folders are
 * expanded, non-leaf nodes at level 0. Each product line is a level-1 leaf whose parent id is its
 * folder's id. The flat list goes back as the datas of a ResultDto.
 */
package com.brabelor.fast.deploy.server.config.controller;

import com.brabelor.fast.deploy.support.modle.TreeEntity;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.ResponseBody;
import com.brabelor.fast.deploy.support.web.annotation.parameter.ParameterControl;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.model.ResultDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

@Controller("/config/loadAzone")
@ParameterControl
public class ConfigAzoneController {

    /**
     * One counter serves every request. It is seeded with System.nanoTime when the class loads and
     * incremented atomically, so concurrent calls still get distinct ids within one run.
     */
    private static final AtomicLong ID_SEQ = new AtomicLong(System.nanoTime());

    /**
     * Always builds a level-1 leaf, so it is only valid under one of the level-0 folders.
     */
    private TreeEntity buildLeafEntry(ProductLine productLine,String pId){
        TreeEntity subEntity = new TreeEntity();
        subEntity.setId( ID_SEQ.incrementAndGet()+"");
        subEntity.setCode( productLine.name());
        subEntity.setName( productLine.getValue());
        subEntity.setLeaf( true);
        subEntity.setLevel( 1 );
        subEntity.setParentId(pId);
        return subEntity;
    }

    private TreeEntity buildFoldEntity(String code,String name){
        TreeEntity entity = new TreeEntity();
        entity.setId( ID_SEQ.incrementAndGet()+"");
        entity.setCode( code);
        entity.setName( name);
        entity.setLeaf( false);
        entity.setLevel( 0);
        entity.setParentId(  "");
        entity.setExpanded( true );
        return entity;
    }

    @ResponseBody
    @RequestMapping("/query")
    public Object loadAzone(){
        //首先构建两个文件夹  业务和框架
        //框架中  只有两个  一个是 mq 一个是 fast
        //业务中  循环枚举
        List<TreeEntity> list = new ArrayList<>();
        // Each folder is built and added before its leaves, because the leaves take their parent
        // id from it. The resulting list order is framework, MQ, FAST, business, then the
        // remaining lines.
        TreeEntity frameworkEntity = buildFoldEntity("framework","框架");
        list.add( frameworkEntity);
        //添加框架下的
        list.add( buildLeafEntry(ProductLine.MQ,frameworkEntity.getId()));
        list.add( buildLeafEntry(ProductLine.FAST,frameworkEntity.getId()));

        TreeEntity busiEntity = buildFoldEntity("business","业务");
        list.add( busiEntity );
        for( ProductLine productLine:ProductLine.values() ) {
            // MQ and FAST are skipped here so that each appears only once, under framework.
            if( productLine==ProductLine.MQ || productLine==ProductLine.FAST ) {
                continue;
            }
            list.add( buildLeafEntry(productLine,busiEntity.getId()));
        }
        ResultDto resultDto = new ResultDto();
        resultDto.setDatas( list);
        return resultDto;
    }
}
