/*
 * Holds a document and a mode string. newInstance returns one lazily created shared instance, and
 * builds it with the private no-arg constructor, so that instance's fields stay null.
 */
package com.brabelor.fast.dataintegration.trep.document.biz;

import com.brabelor.fast.dataintegration.trep.docdatasource.dao.DocDataSourceDao;
import com.brabelor.uco.dataintegration.support.trep.document.pojo.Document;
import com.brabelor.uco.dataintegration.support.trep.product.pojo.Product;

import java.util.List;

public class DocDSManager {

    private String mode = null;
    private Document doc = null;
    private DocDataSourceDao docDataSourceDao = null;


    private DocDSManager() {

    }

    public DocDSManager(Document doc, String mode, List<Product> productList) {

        this.mode = mode;
        this.doc = doc;

    }



    /**
     * Set on the first newInstance call and returned by every later call.
     */
    private static DocDSManager ddsm = null;


    public static DocDSManager newInstance(){
        if(ddsm == null){
            ddsm = new DocDSManager();
        }

        return ddsm;
    }






}
