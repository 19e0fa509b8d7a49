/*
 * Serves attachment operations for business functions. The constructor builds DAOs for the
 * attachment table and the resource table on the shared connection pool. Attachments listed by
 * function and data ids are read from the resource table and converted to DataEnclosure objects;
 * saves and deletes go through the attachment DAO, and the batch save runs in one transaction.
 * Files are read from the storage directory in 5 MB chunks after a canonical-path containment
 * check. Migration of old attachments runs per function code on background threads that report
 * back to the user by message.
 */
package com.brabelor.fast.systemmanager.enclosure.service.impl;

import com.brabelor.fast.systemmanager.enclosure.dao.DataEnclosureDao;
import com.brabelor.fast.systemmanager.enclosure.dao.DataEnclosureSqlBuilder;
import com.brabelor.fast.systemmanager.resource.mgr.dao.ResourceMgrDao;
import com.brabelor.fast.systemmanager.resource.mgr.dao.ResourceMgrSqlBuilder;
import com.brabelor.fast.systemmanager.resource.mgr.service.impl.ResourceMgrService;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.platform.support.enclosure.pojo.DataEnclosure;
import com.brabelor.platform.support.enclosure.service.IDataEnclosureService;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataEnclosureService
        extends ServiceBus<DataEnclosureService>
        implements IDataEnclosureService {
    /**
     * Both DAOs are created once in the constructor; mgrService carries out the migrations started
     * by qyDataEnclosure.
     */
    private DataEnclosureDao dataEnclosureDao = null;
    private ResourceMgrDao resourceMgrDao = null;
    private ResourceMgrService mgrService = new ResourceMgrService();


    public DataEnclosureService()
            throws Exception {
        this.dataEnclosureDao = new DataEnclosureDao(
                DbPoolFactory.getInstance().getPool(),
                new DataEnclosureSqlBuilder());
        this.resourceMgrDao = new ResourceMgrDao(DbPoolFactory.getInstance().getPool(),
                new ResourceMgrSqlBuilder());
        // Assigns the attachment DAO to the dao field inherited from ServiceBus, so that field and
        // dataEnclosureDao refer to the same instance.
        this.dao= this.dataEnclosureDao;
    }

    @Override
    public List<DataEnclosure> getDataEnclosures(String funCode, List<String> pojoIds)
            throws Exception {
        HashMap<String, Object> paraMap = new HashMap<>();
        // The query reads the resource table, not T_S_DATAENCLOSURE. The data ids go in as one
        // comma-joined string: ["7", "9"] becomes "7,9".
        paraMap.put("fromDocument", "fromDocument");
        paraMap.put("C_FUN_CODE", funCode);
        paraMap.put("ARRAY_C_DATA_ID", StringUtil.join(pojoIds, ","));
        List<BasePojo> resourceList = this.resourceMgrDao.queryByCondition(paraMap, ResourceMgr.class);
        List<DataEnclosure> enclosureList = new ArrayList<>();
        for (BasePojo pojo : resourceList) {
            DataEnclosure enclosure = resourceToEnclosure((ResourceMgr) pojo);
            enclosureList.add(enclosure);
        }
        return enclosureList;
    }

    private DataEnclosure resourceToEnclosure(ResourceMgr mgr) {
        DataEnclosure enclosure = new DataEnclosure();
        enclosure.setC_VIRTUAL_CODE(mgr.getC_VIRTUAL_CODE());
        enclosure.setC_Fun_Code(mgr.getC_FUN_CODE());
        enclosure.setC_Port_Code(mgr.getC_PORT_CODE());
        enclosure.setC_Data_Id(mgr.getC_DATA_ID());
        enclosure.setC_Data_Time(mgr.getC_DATA_TIME());
        enclosure.setC_VIRTUAL_PATH(mgr.getC_VIRTUAL_PATH());
        enclosure.setC_FileName_L(mgr.getC_LOCAL_PATH());
        // The short file name is the GridFS object id when the resource has one, otherwise its
        // physical path; the local path becomes the long file name.
        if (StringUtil.IsNullOrEmpty(mgr.getC_GRIDFS_OBJECT_ID())) {
            enclosure.setC_FileName_S(mgr.getC_PHYSICAL_PATH());
        } else {
            enclosure.setC_FileName_S(mgr.getC_GRIDFS_OBJECT_ID());
        }
        enclosure.setC_DOCUMENT_TYPE_CODE(mgr.getC_DOCUMENT_TYPE_CODE());
        enclosure.setC_BUSINESS_TYPE(mgr.getC_BUSINESS_TYPE());
        enclosure.setC_OperUser(mgr.getModifier());
        enclosure.setC_OperDate(mgr.getModifyDate());

        return enclosure;
    }

    public String upload(String folder, FileTrans file)
            throws Exception {
        // The DAO's boolean result is returned as the text "true" or "false", as in the delete
        // methods below.
        boolean bRes = this.dataEnclosureDao.upload(folder, file);

        return Boolean.toString(bRes);
    }

    public String deleteById(BasePojo pojo) {
        // The pojo must be a DataEnclosure; any other BasePojo makes the cast throw
        // ClassCastException.
        return Boolean.toString(this.dataEnclosureDao.deleteById((DataEnclosure) pojo));
    }

    @Override
    public String deleteByIndex(DataEnclosure dataEnclosure) {
        return Boolean.toString(this.dataEnclosureDao.deleteByIndex(dataEnclosure));
    }

    @Override
    public String deleteByFunCode(String fileName, String dataId, String funCode) {
        return Boolean.toString(this.dataEnclosureDao.deleteByFunCode(fileName, dataId, funCode));
    }

    public FileTrans downLoad(String c_FILENAME_S, int index) {
        FileTrans file = null;
        // 读取文件
        RandomAccessFile randomFile = null;
        String serverPath = null;
        try {

            FileStorePathUtil fileUtil = new FileStorePathUtil("");
            String basePath = fileUtil.getFilePath();
            // The requested name is appended to the storage base path, and the result must still
            // lie under that base after canonicalization. Otherwise an IOException is thrown, then
            // logged, and null is returned.
            serverPath = basePath + c_FILENAME_S;
            serverPath = PreventInjectionUtility.pathManipulation(serverPath);
            if (!isWithinFolder(basePath, serverPath)) {
                throw new IOException("文件路径不在存储目录内");
            }

            randomFile = new RandomAccessFile(serverPath, "r");

            // 获取文件长度
            int fileLength = (int) randomFile.length();

            // 按5MB分块读取第index块
            int beginIndex = index * 5 * 1024 * 1024;
            // Chunks are 5 MB (5242880 bytes). For a 12582912-byte file and index 2, beginIndex is
            // 10485760 and endIndex is capped at the length, giving a 2097152-byte final chunk.
            int endIndex = (index + 1) * 5 * 1024 * 1024 < fileLength ? (index + 1) * 5 * 1024 * 1024 : fileLength;
            randomFile.seek(beginIndex);
            // An index past the end makes the size negative; the resulting exception is caught and
            // logged, and null is returned. When the length is an exact multiple of 5 MB, the
            // index just after the last chunk gives an empty array. read then returns 0 rather
            // than -1, so an empty chunk is returned.
            byte[] bytes = new byte[endIndex - beginIndex];
            if (randomFile.read(bytes) != -1) {
                file = new FileTrans();
                file.setN_Index(index);
                file.setB_FileBytes(bytes);
                file.setC_FileName(c_FILENAME_S);
            }
        } catch (Exception ex) {
            logger.log("下载文件[" + serverPath + "]出错", ex);
        } finally {
            // The file is closed whether or not the read succeeded; a failure to close is ignored.
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException ex) {
                }
            }
        }

        return file;
    }

    /**
     * 获取文件大小
     */
    public String getServerFileLength(String c_FILENAE_S) {
        FileStorePathUtil fileUtil = new FileStorePathUtil("");
        String basePath = fileUtil.getFilePath();
        // Uses the same base path and containment check as downLoad. Paths outside the base,
        // missing files and directories all report "0".
        String path = basePath + c_FILENAE_S;
        path = PreventInjectionUtility.pathManipulation(path);
        if (!isWithinFolder(basePath, path)) {
            return "0";
        }
        File file = new File(path);
        if ((file.exists()) && (file.isFile())) {
            return Integer.toString((int) file.length());
        }

        return "0";
    }

    private static boolean isWithinFolder(String folder, String path) {
        try {
            // An empty folder falls back to the working directory. Canonical paths resolve ..
            // segments and symbolic links before the comparison.
            String base = new File(StringUtil.IsNullOrEmpty(folder) ? "." : folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator stops a sibling such as /data/files2 from matching base
            // /data/files. The base itself also fails the test, so only entries beneath it pass.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be canonicalized counts as outside the folder.
            return false;
        }
    }

    @Override
    public DataEnclosure getDIRDataEnclosure(String funcode)
            throws Exception {
        return this.dataEnclosureDao.getDIRDataEnclosure(funcode);
    }

    @Override
    public String updateDIRDataEnclosure(DataEnclosure dataEnclosure) {
        return this.dataEnclosureDao.updateDIRDataEnclosure(dataEnclosure);
    }

    public String qyDataEnclosure(String funcode, String userCode) {
        try {
            ExecutorService pool = null;
            // A comma-separated list gets a pool of 10 threads with one task per code; a single
            // code gets a one-thread pool. A null funcode throws here, is caught below, and gives
            // "false".
            if (funcode.contains(",")) {
                pool = Executors.newFixedThreadPool(10);
                final String userCodeFinal = userCode;
                String[] funcodes = funcode.split(",");
                for (String funcodeTemp : funcodes) {
                    final String funcodeFinal = funcodeTemp;
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Each task migrates one function's old attachments and then
                                // messages the user with success or failure, so results arrive
                                // after this method has returned.
                                DataEnclosureService.this.mgrService.initOldAttachmentByFunCode(funcodeFinal, userCodeFinal);
                                DataEnclosureService.this.sendQyMessage(funcodeFinal, "功能模块附件迁移完成。", userCodeFinal);
                            } catch (Exception e) {
                                DataEnclosureService.this.logger.log("funcode:" + funcodeFinal + "迁移附件出错", e);
                                DataEnclosureService.this.sendQyMessage(funcodeFinal, "功能模块附件迁移失败。", userCodeFinal);
                            }
                        }
                    });
                }
            } else {
                pool = Executors.newFixedThreadPool(1);
                final String funcodeFinal = funcode;
                final String userCodeFinal = userCode;
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DataEnclosureService.this.mgrService.initOldAttachmentByFunCode(funcodeFinal, userCodeFinal);
                            DataEnclosureService.this.sendQyMessage(funcodeFinal, "功能模块附件迁移完成。", userCodeFinal);
                        } catch (Exception e) {
                            DataEnclosureService.this.logger.log("funcode:" + funcodeFinal + "迁移附件出错", e);
                            DataEnclosureService.this.sendQyMessage(funcodeFinal, "功能模块附件迁移失败。", userCodeFinal);
                        }
                    }
                });
            }

            if (null != pool) {
                // shutdown stops new submissions but lets queued tasks run. The method does not
                // wait, so "true" only means the tasks were submitted.
                pool.shutdown();
            }
            return "true";
        } catch (Exception e) {
        }
        return "false";
    }

    private void sendQyMessage(String funCode, String msg, String userCode) {
        try {
            IFunDataService funDataService = YssServiceFactory.getInstance()
                    .createService(IFunDataService.class);
            // The message text is the function's display name followed by msg, sent under
            // application code YSSDOCUMENT to the user with the given code. Only
            // MessageQueueException is caught; any other exception reaches the caller.
            SysFun fun = (SysFun) funDataService.getDataByCode(funCode);
            Application app = new Application();
            app.setAppCode("YSSDOCUMENT");
            UserMessage message = UserInfoProducer.createMessage(fun.getC_FUN_NAME() + msg, app, null, null);
            User user = new User();
            user.setC_USER_CODE(userCode);
            UserInfoProducer userInfoProducer = UserInfoProducer.getInstance();
            userInfoProducer.send(message, user);
        } catch (MessageQueueException e) {
            this.logger.error(e.getMessage());
        }
    }


    @Override
    public List<String> queryFileTypeFuncode() {
        return this.dataEnclosureDao.queryFileTypeFuncode();
    }

    @Override
    public String saveDataEnclosure(List<DataEnclosure> dataEnclosures) throws Exception {
        Connection conn = null;
        boolean existResult = true;
        boolean bTrans = false;
        int insertCount = 0;
        try {
            conn = DbPoolFactory.getInstance().getPool().getConnection();
            // This passes false, which turns auto-commit off. The call after the commit passes true to
            // turn it back on.
            conn.setAutoCommit(bTrans);
            // bTrans is true while the transaction is open, so if anything below throws,
            // endTransFinal in finally receives true.
            bTrans = true;
            for (DataEnclosure dataEnclosure : dataEnclosures) {
                // Each enclosure is checked by short file name on the same connection as the
                // inserts; only names not found are inserted.
                existResult = this.dataEnclosureDao.queryDataEnclosureByFileNameS(dataEnclosure, conn);
                if (!existResult) {
                    String ciden = this.dataEnclosureDao.insert(dataEnclosure, conn);
                    // insert returns the new key as text, and only a value above zero is counted.
                    // Example: three enclosures of which one already exists give "2" when both
                    // inserts return positive keys. A non-numeric key makes parseInt throw, and
                    // that exception is logged and rethrown like any other failure.
                    if (Integer.parseInt(ciden) > 0) {
                        insertCount++;
                    }
                }
            }
            conn.commit();
            conn.setAutoCommit(bTrans);
            // Cleared after the commit, so endTransFinal receives false on the success path.
            bTrans = false;
        } catch (Exception e) {
            this.logger.error("保存失败：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.endTransFinal(conn, bTrans);
            // The connection is released on every path, after endTransFinal has run.
            DbFun.releaseConnection(conn);
        }
        return insertCount + "";
    }

    @Override
    public void deleteByFuncodeAndDataIdList(String funCode, List<String> idList)
            throws Exception {
        this.dataEnclosureDao.deleteByFuncodeAndDataIdList(funCode, idList);
    }

    @Override
    public String deleteByParaMap(HashMap<String, String> paraMap) {
        return this.dataEnclosureDao.deleteByParaMap(paraMap);
    }


}
