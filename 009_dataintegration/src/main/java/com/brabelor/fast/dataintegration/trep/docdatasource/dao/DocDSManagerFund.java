/*
 * Holds a document and an export mode, and `newInstance` lazily creates one shared instance
 * through the private no-argument constructor, whose fields stay null.
 */
package com.brabelor.fast.dataintegration.trep.docdatasource.dao;

import com.brabelor.uco.dataintegration.support.trep.document.pojo.Document;

import java.util.List;

public class DocDSManagerFund {
    private String mode = null;
    private Document doc = null;
    private DocDataSourceDao docDataSourceDao = null;

    private DocDSManagerFund() {

    }

    /**
     * Stores only the document and the mode, and the DAO field is never assigned here.
     */
    public DocDSManagerFund(Document doc, String mode, List<String> productList) {
        this.mode = mode;
        this.doc = doc;
    }

    private static DocDSManagerFund ddsm = null;

    public static DocDSManagerFund newInstance() {
        if (ddsm == null) {
            ddsm = new DocDSManagerFund();
        }
        return ddsm;
    }

}
