/*
 * Keeps an in-memory registry of diagnostic data metadata grouped by bundle name, and of index
 * metadata grouped by data meta ID. Each kind is also kept in a flat map for direct lookup.
 * Registering data metadata pushes it to the admin service through update. Cancelling a bundle
 * removes its data metas, the index lists under their IDs and the matching flat entries, and calls
 * stop on the admin service for each data meta. Index metadata is removed only through its owning
 * data meta's bundle.
 */
package com.brabelor.fast.extended.service;

import com.brabelor.fast.doctor.support.data.service.IDiagnosticDataAdminService;
import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticDataMeta;
import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticIndexMeta;
import com.brabelor.fast.doctor.support.extended.service.IDoctorExtendedService;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorExtendedService implements IDoctorExtendedService {

    /**
     * Bundle name to every data meta registered under it, in registration order.
     */
    private Map<String, List<DiagnosticDataMeta>> diagnosticDataMetaMap;

    private Map<String, DiagnosticDataMeta> diagnosticDataMetaIdMap;

    /**
     * Data meta ID to the index metas registered against it, in registration order.
     */
    private Map<String, List<DiagnosticIndexMeta>> diagnosticIndexMetaMap;

    /**
     * Keyed by each index meta's getClazz() value, not by an ID field.
     */
    private Map<String, DiagnosticIndexMeta> diagnosticIndexMetaIdMap;

    public DoctorExtendedService() {
        this.diagnosticDataMetaMap = new HashMap<String, List<DiagnosticDataMeta>>();
        this.diagnosticDataMetaIdMap = new HashMap<String, DiagnosticDataMeta>();
        this.diagnosticIndexMetaMap = new HashMap<String, List<DiagnosticIndexMeta>>();
        this.diagnosticIndexMetaIdMap = new HashMap<String, DiagnosticIndexMeta>();
    }

    /**
     * The bundle's list is created on first use. Registering the same meta twice appends it to the
     * list twice, but the ID map keeps only the last meta per ID.
     */
    public void registDiagnosticData(String bundleName, DiagnosticDataMeta dataMeta) {

        List<DiagnosticDataMeta> dataMetaList = this.diagnosticDataMetaMap.get(bundleName);
        if (dataMetaList == null) {
            dataMetaList = new ArrayList<>();
            this.diagnosticDataMetaMap.put(bundleName, dataMetaList);
        }

        dataMetaList.add(dataMeta);
        this.diagnosticDataMetaIdMap.put(dataMeta.getID(), dataMeta);

        // The admin service is fetched from the factory on every registration and is told about
        // the meta after the local maps are updated.
        IDiagnosticDataAdminService admin = YssServiceFactory.getInstance().getSingletonService(IDiagnosticDataAdminService.class);
        admin.update(dataMeta);
    }

    /**
     * The data meta ID is not checked against registered data metas, so an index can be filed
     * under an ID that no bundle owns. Such an index is never removed by Cancellation.
     */
    public void registDiagnosticIndex(DiagnosticIndexMeta indexMeta) {
        List<DiagnosticIndexMeta> list = this.diagnosticIndexMetaMap.get(indexMeta.getDataMetaID());
        if (list == null) {
            list = new ArrayList<>();
            this.diagnosticIndexMetaMap.put(indexMeta.getDataMetaID(), list);
        }
        list.add(indexMeta);
        // A later index with the same getClazz() value replaces the earlier one here, while both
        // stay in the per-data-meta list.
        this.diagnosticIndexMetaIdMap.put(indexMeta.getClazz(), indexMeta);
    }

    /**
     * An unknown bundle name removes nothing and calls nothing.
     */
    public void Cancellation(String bundleName) {
        List<DiagnosticDataMeta> dataMetaList = this.diagnosticDataMetaMap.remove(bundleName);
        if (dataMetaList != null) {
            for (DiagnosticDataMeta dataMeta : dataMetaList) {
                this.diagnosticDataMetaIdMap.remove(dataMeta.getID());
                // Index lists are keyed by data meta ID, so removing under that ID drops every
                // index registered for this meta.
                List<DiagnosticIndexMeta> indexList =
                        this.diagnosticIndexMetaMap.remove(dataMeta.getID());
                if (indexList != null) {
                    for (DiagnosticIndexMeta meta : indexList) {
                        this.diagnosticIndexMetaIdMap.remove(meta.getClazz());
                    }
                }
                // stop is called for each data meta only after its local entries are gone.
                IDiagnosticDataAdminService admin = YssServiceFactory.getInstance().getSingletonService(IDiagnosticDataAdminService.class);
                admin.stop(dataMeta);
            }
        }
    }

    public DiagnosticDataMeta getDiagnosticDataMetaByID(String id) {
        return this.diagnosticDataMetaIdMap.get(id);

    }

    /**
     * The id argument must be the getClazz() value used as the key at registration.
     */
    public DiagnosticIndexMeta getDiagnosticIndexMetaByID(String id) {
        return this.diagnosticIndexMetaIdMap.get(id);

    }

    /**
     * Returns the internal map itself, so callers see later registrations and removals and can
     * change the registry through it.
     */
    @Override
    public Map<String, DiagnosticDataMeta> getAllDiagnosticDataMeta() {
        return diagnosticDataMetaIdMap;
    }

    /**
     * Returns null when no index was registered for the ID, and the live internal list otherwise.
     */
    @Override
    public List<DiagnosticIndexMeta> getAllDiagnosticIndexMetaByDataMetaID(String dataMetaID) {
        return diagnosticIndexMetaMap.get(dataMetaID);
    }
}
