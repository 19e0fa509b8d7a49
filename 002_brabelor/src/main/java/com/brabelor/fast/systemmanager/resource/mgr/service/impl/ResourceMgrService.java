/*
 * Keeps a virtual file tree in the database, where each row is a directory or a file with a
 * virtual code, a parent code and a virtual path, while file bytes sit on local disk, on an FTP
 * server or in a MongoDB GridFS store. Uploads run in one transaction on a shared Connection:
 * missing directories are created, each chunk is appended to a physical file, and only the last
 * chunk writes the database row and starts any FTP, cluster or GridFS transfer. Downloads turn a
 * virtual code or path into a physical path, fetch from FTP or GridFS when no local copy exists,
 * and return 5 MB chunks or whole files. Deletes, moves and copies expand directories into their
 * subtrees, write audit rows to the log table, and then clean up physical copies and cache rows.
 * Chunk 0 of an upload must come before the later chunks, and each later chunk must carry back the
 * physical path returned for chunk 0.
 */
package com.brabelor.fast.systemmanager.resource.mgr.service.impl;

import com.mongodb.client.gridfs.model.GridFSFile;
import com.brabelor.fast.document.support.config.pojo.DocDynamicCheckRule;
import com.brabelor.fast.document.support.config.pojo.DocumentConfig;
import com.brabelor.fast.document.support.config.service.IDocumentConfigService;
import com.brabelor.fast.document.support.config.service.IDocumentDynamicCheckRuleService;
import com.brabelor.fast.systemmanager.enclosure.dao.DataEnclosureDao;
import com.brabelor.fast.systemmanager.enclosure.dao.DataEnclosureSqlBuilder;
import com.brabelor.fast.systemmanager.resource.mgr.cache.dao.ResourceMgrCacheDao;
import com.brabelor.fast.systemmanager.resource.mgr.cache.dao.ResourceMgrCacheSqlBuilder;
import com.brabelor.fast.systemmanager.resource.mgr.dao.ResourceMgrDao;
import com.brabelor.fast.systemmanager.resource.mgr.dao.ResourceMgrSqlBuilder;
import com.brabelor.fast.systemmanager.resource.mgr.log.dao.ResourceMgrLogDao;
import com.brabelor.fast.systemmanager.resource.mgr.log.dao.ResourceMgrLogSqlBuilder;
import com.brabelor.fast.systemmanager.resource.mgr.util.GridFSUploadSingleton;
import com.brabelor.fast.systemmanager.resource.mgr.util.GridFSUploadThread;
import com.brabelor.fast.systemmanager.resource.mgr.util.ResourceMgrFTPTool;
import com.brabelor.fast.systemmanager.support.resource.mgr.util.ResourceMgrTool;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.copyfile.util.CopyFileUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.resource.mgr.pojo.BusinessData;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.resource.mgr.pojo.ResouceQueryPojo;
import com.brabelor.framework.resource.mgr.pojo.ResourceCache;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgrLog;
import com.brabelor.framework.resource.mgr.service.IDocumentDynamicCheckBaseService;
import com.brabelor.framework.resource.mgr.service.IResourceMgrService;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.FtpTool;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.returninfo.ReturnObj;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.config.NoSqlConfig;
import com.brabelor.platform.support.enclosure.pojo.DataEnclosure;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

/**
 * Base query and update calls (super.queryByCondition, super.updateById) go through the ServiceBus
 * DAO that the constructor sets to mgrDao, so they work on the same resource table as the private
 * helpers.
 */
public class ResourceMgrService extends ServiceBus<ResourceMgrService> implements IResourceMgrService {
    private final ResourceMgrDao mgrDao;
    private final ResourceMgrLogDao mgrLogDao;
    private final ResourceMgrCacheDao mgrCacheDao;
    private final DataEnclosureDao enclosureDao;

    /**
     * Menu id used only by getResourceMgrTree for the list headers and the menu id of the result.
     */
    private final String _defaultMenuId = "resourcemgr";
    /**
     * Type markers are compared with equalsIgnoreCase against C_TYPE, so stored values such as
     * "dir" or "File" also match; some methods use the literals "DIR" and "FILE" directly instead
     * of these fields.
     */
    private static String TYPE_DIR = "DIR";
    private static String TYPE_FILE = "FILE";

    /**
     * All four DAOs take a connection from the same pool; resource, log and cache rows can only
     * share a transaction when a method passes the same Connection to each DAO.
     */
    public ResourceMgrService() throws ServiceException {
        mgrDao = new ResourceMgrDao(DbPoolFactory.getInstance().getPool(), new ResourceMgrSqlBuilder());
        mgrLogDao = new ResourceMgrLogDao(DbPoolFactory.getInstance().getPool(), new ResourceMgrLogSqlBuilder());
        mgrCacheDao = new ResourceMgrCacheDao(DbPoolFactory.getInstance().getPool(), new ResourceMgrCacheSqlBuilder());
        enclosureDao = new DataEnclosureDao(DbPoolFactory.getInstance().getPool(), new DataEnclosureSqlBuilder());
        // Binds the inherited dao to the resource DAO, so inherited queries, paging counts and
        // updates act on resource rows.
        dao = mgrDao;
    }

    /**
     * Uploads one chunk into the existing directory identified by virtualCode, inside its own
     * transaction. A null virtualPath is passed on, so fillOtherProperty later fills the path from
     * the parent code. The physical name is generated, and an existing file of the same name is
     * kept: in that case the result is a marker object carrying only errorInfo
     * "ExistedResourceMgr".
     */
    @Override
    public ResourceMgr upload(ResourceMgr mgr, String virtualCode, FileTrans file) throws Exception {
        Connection conn = mgrDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);
            // 兼容无登录上传情形
            if (mgr == null) {
                mgr = new ResourceMgr();
                String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();
                mgr.setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
            }
            ResourceMgr result = upload(mgr, virtualCode, null, file, conn, true, false);
            conn.commit();
            return result;
        } catch (Exception e) {
            // Any failure rolls back the whole transaction, including directories or rows written
            // earlier on this connection, and is rethrown as DataAccessException with the original
            // cause.
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("上传失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * Convenience overload: builds a ResourceMgr whose modifier is the logged-in user or "System",
     * then uploads with directory creation, a generated physical name and no overwrite.
     */
    @Override
    public ResourceMgr uploadWithNewPath(String virtualPath, FileTrans file) {
        ResourceMgr mgr = new ResourceMgr();
        // 兼容无登录上传情形
        String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();
        mgr.setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
        return uploadWithNewPath(mgr, virtualPath, file);
    }

    /**
     * Transactional wrapper: creates any missing directories of virtualPath and uploads the chunk
     * on one connection. A generated UUID physical name is used, and an existing same-name file is
     * kept.
     */
    @Override
    public ResourceMgr uploadWithNewPath(ResourceMgr mgr, String virtualPath, FileTrans file) {
        Connection conn = mgrDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);
            ResourceMgr result = uploadWithNewPath(mgr, virtualPath, file, conn, true, false);
            conn.commit();
            return result;
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("上传失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * Login-free overload of the owner-path upload: sets the modifier to the context user or
     * "System" and delegates to the mgr variant.
     */
    @Override
    public ResourceMgr uploadWithOwnerPath(String virtualPath, FileTrans file) throws Exception {
        ResourceMgr mgr = new ResourceMgr();
        // 兼容无登录上传情形
        String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();
        mgr.setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
        return uploadWithOwnerPath(mgr, virtualPath, file);
    }

    /**
     * Unlike uploadWithNewPath, the flags are swapped: the physical file is stored under the store
     * root plus the virtual directory path, and an existing same-name resource is deleted before
     * the new one is written.
     */
    @Override
    public ResourceMgr uploadWithOwnerPath(ResourceMgr mgr, String virtualPath, FileTrans file) throws Exception {
        Connection conn = mgrDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);
            ResourceMgr result = uploadWithNewPath(mgr, virtualPath, file, conn, false, true);
            conn.commit();
            return result;
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("上传失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * Same behaviour as uploadWithOwnerPath; the OperLog annotation with Ignore = true keeps this
     * call out of the operation log.
     */
    @OperLog(Ignore = true)
    @Override
    public ResourceMgr uploadWithOwnerPathNoLog(ResourceMgr mgr, String virtualPath, FileTrans file) throws Exception {
        Connection conn = mgrDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);
            ResourceMgr result = uploadWithNewPath(mgr, virtualPath, file, conn, false, true);
            conn.commit();
            return result;
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("上传失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * Resolves how much of virtualPath already exists, creates the rest as DIR rows on conn, then
     * uploads into the deepest directory. Example: virtualPath "a/b/c" with an existing record at
     * "/a/" becomes "/a/b/c/", so "b/c/" is created: b under /a/, then c under /a/b/.
     */
    private ResourceMgr uploadWithNewPath(ResourceMgr mgr, String virtualPath,
                                          FileTrans file, Connection conn, boolean needGeneratePhysicalPath, boolean needDelExistedResource) throws Exception {
        // Returns an empty map when the lookup throws, which the next check treats like a missing
        // path and so starts creating from root.
        HashMap<String, String> existMap = getExistPath(virtualPath);
        String parentCode = existMap.get("C_VIRTUAL_CODE"), parentPath = existMap.get("C_VIRTUAL_PATH");
        String pathNeedCreate = "";

        // Root case: parentPath is empty or "/", so every segment of virtualPath is created under
        // the fixed parent code "root". virtualPath is not normalised here because the split below
        // skips empty segments.
        if (StringUtil.IsNullOrEmptyT(parentPath) || "/".equalsIgnoreCase(parentPath)) {
            // 如果指定路径不存在的情况，则从根目录（root）下创建
            parentCode = "root";
            parentPath = "/";
            pathNeedCreate = virtualPath;
        } else {
            if (!virtualPath.startsWith("/")) virtualPath = "/" + virtualPath;
            // 补全末尾分隔符
            if (!virtualPath.endsWith("/")) virtualPath += "/";

            // 计算需要创建的目录
            pathNeedCreate = virtualPath.substring(parentPath.length());
        }

        // 保存需要创建的目录
        if (!StringUtil.IsNullOrEmpty(pathNeedCreate)) {
            // Splitting "b/c/" yields "b" and "c"; a leading slash yields an empty first item,
            // which the check below skips.
            String[] pathList = pathNeedCreate.split("/");
            for (String newPath : pathList) {
                if (!StringUtil.IsNullOrEmpty(newPath)) {
                    List<BasePojo> pojoList = new ArrayList<>();
                    // 创建目录
                    ResourceMgr pojo = new ResourceMgr();
                    pojo.setC_VIRTUAL_CODE_P(parentCode);
                    String virtualCode = UUID.randomUUID().toString();
                    pojo.setC_VIRTUAL_CODE(virtualCode);
                    pojo.setC_NAME(newPath);
                    pojo.setC_DEFAULT("0");
                    pojo.setC_TYPE("DIR");
                    // Stores the parent path; fillOtherProperty appends the directory name and "/"
                    // during insert, so b under "/a/" is saved as "/a/b/".
                    pojo.setC_VIRTUAL_PATH(parentPath);
                    // 兼容无登录上传情形
                    String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();
                    pojo.setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
                    pojoList.add(pojo);

                    // parentCode and parentPath move forward before the insert, so the next
                    // segment nests under this one even if the insert is replaced by an existing
                    // directory.
                    parentCode = virtualCode;
                    parentPath += newPath + "/";

                    // The insert runs on the shared conn without committing. If it fails, a
                    // directory of the same name under the same parent is reused by taking its
                    // code. Only when no such directory exists is the error rethrown, which rolls
                    // back the caller's transaction.
                    try {
                        insert(pojoList, false, conn);
                    } catch (Exception e) {
                        ResourceMgr existDir = mgrDao.getExistResource(pojo.getC_VIRTUAL_CODE_P(), newPath);
                        if (existDir == null) {
                            throw e;
                        }
                        parentCode = existDir.getC_VIRTUAL_CODE();
                        logger.info(parentPath + "已存在，无需重复创建！");
                    }
                }
            }
        }

        // parentPath now ends with "/" and is the full directory path. For the owner-path variant
        // it also names the physical subfolder under the resource store root.
        return upload(mgr, parentCode, parentPath, file, conn, needGeneratePhysicalPath, needDelExistedResource);
    }

    /**
     * Wraps the DAO lookup so an error is logged and becomes an empty map instead of ending the
     * upload.
     */
    private HashMap<String, String> getExistPath(String uploadPath) {
        try {
            return mgrDao.getExistPathIndex(uploadPath);
        } catch (Exception e) {
            logger.error(e.getMessage());
            return new HashMap<>();
        }
    }

    /**
     * Handles one chunk. Chunks before the last only append bytes and return mgr with
     * C_PHYSICAL_PATH set. The last chunk moves the file to FTP or copies it across the cluster,
     * assigns the virtual code, writes the database row on conn, and queues a GridFS upload when
     * NoSQL is enabled.
     */
    private ResourceMgr upload(ResourceMgr mgr, String virtualCodeP, String virtualPath,
                               FileTrans file, Connection conn, boolean needGeneratePhysicalPath, boolean needDelExistedResource) throws Exception {

        // 判断父目录下是否已存在同名文件
        ResourceMgr exist = mgrDao.getExistResource(virtualCodeP, file.getC_FileName());
        if (exist != null) {
            // Without overwrite, the method returns a fresh object whose only content is the
            // "ExistedResourceMgr" error marker; nothing is written and callers must check
            // errorInfo.
            if (!needDelExistedResource) {
                ResourceMgr existMgr = new ResourceMgr();
                existMgr.setErrorInfo("ExistedResourceMgr");
                return existMgr;
            }
            List<BasePojo> pojoList = new ArrayList<>();
            pojoList.add(exist);
            // This deleteById overload opens and commits its own connection and also removes the
            // stored content, so the old resource is gone even if the current transaction later
            // rolls back.
            deleteById(pojoList);
        }

        String fileName = file.getC_FileName();
        // For every chunk after the first, the caller must put the physical path returned for
        // chunk 0 into mgr; the file name is swapped for that path so the save helpers append to
        // the same file.
        if (file.getN_Index() != 0) {
            file.setC_FileName(mgr.getC_PHYSICAL_PATH());
        }
        NoSqlConfig noSqlConfig = NoSqlConfig.getInstance();
        boolean isNeedSaveToGridFS = noSqlConfig.isEnable();
        String physicalPath = "";
        // Generated mode stores under the YSS_FILE root with a UUID prefix; owner mode stores
        // under the resource store root plus the virtual directory path.
        if (needGeneratePhysicalPath) {
            physicalPath = save2PhysicalPath(file, isNeedSaveToGridFS);
        } else {
            physicalPath = save2PhysicalPathWithInput(virtualPath, file);
        }
        // Set on every chunk, so the returned mgr gives the caller the physical path to send back
        // with the next chunk.
        mgr.setC_PHYSICAL_PATH(physicalPath);
        // Last-chunk test: with N_Count 3 the chunk with N_Index 2 triggers the final steps. A
        // single-chunk upload has N_Count 1 and N_Index 0.
        if (file.getN_Count() == file.getN_Index() + 1) {
            // 最后一个分片
            physicalPath = PreventInjectionUtility.pathManipulation(physicalPath);
            File tempFile = new File(physicalPath);
            // FTP mode uploads the finished local file, records an FTP-relative directory plus the
            // file name as C_PHYSICAL_PATH, and deletes the local copy. The directory is cut from
            // the absolute local path between a fixed offset after the store root and the file
            // name, with backslashes turned into "/".
            if (ResourceMgrFTPTool.IsEnableFTP) {
                String filePhysicalPath = FileStorePathUtil.getYssFile();
                FtpTool ftpTool = ResourceMgrFTPTool.getInstance().login();
                String ftpPath = tempFile.getAbsolutePath().substring(filePhysicalPath.length() - 3, tempFile.getAbsolutePath().length() - tempFile.getName().length() - 1).replace("\\", "/");
                mgr.setC_PHYSICAL_PATH(ftpPath + "/" + tempFile.getName());
                ftpTool.mkdirs("/", ftpPath);
                ftpTool.upload(physicalPath, ftpPath, tempFile.getName());
                ftpTool.logout();
                tempFile.delete();
            } else {
                if (!ResourceMgrFTPTool.IsEnableFTP) {
                    // Non-FTP mode copies the file to the other servers when RPC is on, using the
                    // same date folder as save2PhysicalPath, under "temp" when GridFS is enabled.
                    String timeFloder = YssFun.formatDate(new Date());
                    String folderURL = "/" + timeFloder;
                    if (isNeedSaveToGridFS) {
                        folderURL = "/" + "temp" + "/" + timeFloder;
                    }
                    // 开启RPC时同步到其他服务器
                    if (RpcConstants.RPC_CONFIG.isStartRpc()) {
                        CopyFileUtil.copyFileToAllFast(physicalPath, folderURL, "YSS_APP");
                    }
                }
            }
            // Generated names look like "<uuid>_<name>"; a UUID holds no underscore, so the first
            // split part is the UUID, which becomes the virtual code. Owner-path uploads get a
            // fresh random UUID instead.
            if (needGeneratePhysicalPath) {
                mgr.setC_VIRTUAL_CODE(tempFile.getName().split("_")[0]);
            } else {
                mgr.setC_VIRTUAL_CODE(UUID.randomUUID().toString());
            }
            // Restores the original name, because C_FileName held the physical path for later
            // chunks and buildResourceMgr copies it into C_NAME.
            file.setC_FileName(fileName);
            mgr = buildResourceMgr(mgr, virtualCodeP, virtualPath, file);
            mgr = saveFileInfo2Db(mgr, conn);
            // The GridFS upload is queued after the row is written on conn, keyed by the UUID
            // prefix of the physical file name, and runs outside this transaction.
            if (isNeedSaveToGridFS) {
                GridFSUploadSingleton.getInstance().submitGridFSUpload(new GridFSUploadThread(tempFile.getName().split("_")[0], physicalPath, needDelExistedResource));
            }
        }

        // For chunks other than the last, mgr has no database row and no virtual code yet.
        return mgr;
    }

    /**
     * Appends one chunk to a file under "<YSS_FILE>/<formatted date>" or
     * "<YSS_FILE>/temp/<formatted date>" when GridFS is enabled. Returns the full path, which the
     * caller must pass back for the next chunk. Fails fast when no YSS_FILE root is configured.
     */
    private String save2PhysicalPath(FileTrans file, boolean isNeedSaveToGridFS) throws Exception {
        String filePhysicalPath = FileStorePathUtil.getYssFile();
        if (StringUtil.IsNullOrEmpty(filePhysicalPath)) {
            throw new YssRuntimeException("runtime.properties中未找到YSS_FILE配置并且环境变量YSS_FILE 未设置！");
        }
        String timeFloder = YssFun.formatDate(new Date());
        String path = filePhysicalPath + "/" + timeFloder;
        if (isNeedSaveToGridFS) {
            path = filePhysicalPath + "/" + "temp" + "/" + timeFloder;
        }
        FileOutputStream fos = null;
        String fullFileName = "";
        try {
            // Chunk 0 builds a new "<uuid>_<name>" path. Later chunks reuse the path sent back by
            // the caller, which must resolve inside the YSS_FILE root, otherwise the upload is
            // rejected.
            if (file.getN_Index() == 0) {
                fullFileName = path + "/" + UUID.randomUUID().toString() + "_" + file.getC_FileName();
            } else if (file.getN_Index() > 0) {
                fullFileName = file.getC_FileName();
                if (!isUnderRoot(filePhysicalPath, new File(fullFileName))) {
                    throw new YssRuntimeException("分片文件路径不在存储目录下");
                }
            }
            fullFileName = PreventInjectionUtility.pathManipulation(fullFileName);
            File f = new File(fullFileName);
            // Creates missing parent folders and an empty file, so the append stream below starts
            // at zero bytes.
            if (!f.exists()) {
                if (!f.getParentFile().exists())
                    f.getParentFile().mkdirs();
                f.createNewFile();
            } else if (file.getN_Index() == 0) {
                f.delete();
                fullFileName = PreventInjectionUtility.pathManipulation(fullFileName);
                f = new File(fullFileName);
            }
            // Opens in append mode, so chunks must arrive in index order; a repeated chunk would
            // be written twice.
            fos = new FileOutputStream(f, true);
            fos.write(file.getB_FileBytes());
            fos.flush();
        } catch (Exception ex) {
            if (isNeedSaveToGridFS) {
                logger.error("保存文件到临时物理路径出错", ex);
            } else {
                logger.error("保存文件到物理路径出错", ex);
            }
            // Rethrows after logging so the caller's transaction rolls back; the finally block
            // still closes the stream.
            throw ex;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    logger.error(e.getMessage());
                }
            }
        }

        return fullFileName;
    }

    /**
     * Same chunk protocol as save2PhysicalPath, but chunk 0 writes to "<resource store
     * root>/<folder>/<name>" with no UUID prefix. The same virtual path therefore always maps to
     * the same physical file, and a new chunk 0 replaces it. Later chunks must stay under the
     * store root.
     */
    private String save2PhysicalPathWithInput(String folder, FileTrans file) throws Exception {
        String filePhysicalPath = new FileStorePathUtil("").getResourceMgrStorePath();
        if (StringUtil.IsNullOrEmpty(filePhysicalPath)) {
            throw new YssRuntimeException("资源管理器文件存储路径获取为空.");
        }
        String path = filePhysicalPath + "/" + folder;
        FileOutputStream fos = null;
        String fullFileName = "";
        try {
            if (file.getN_Index() == 0) {
                fullFileName = path + "/" + file.getC_FileName();
            } else if (file.getN_Index() > 0) {
                fullFileName = file.getC_FileName();
                if (!isUnderRoot(filePhysicalPath, new File(fullFileName))) {
                    throw new YssRuntimeException("分片文件路径不在存储目录下");
                }
            }

            fullFileName = PreventInjectionUtility.pathManipulation(fullFileName);
            File f = new File(fullFileName);
            if (!f.exists()) {
                if (!f.getParentFile().exists())
                    f.getParentFile().mkdirs();
                f.createNewFile();
            } else if (file.getN_Index() == 0) {
                //为了避免分块存储,每次新写入前做个检查;
                f.delete();
                fullFileName = PreventInjectionUtility.pathManipulation(fullFileName);
                f = new File(fullFileName);
            }
            fos = new FileOutputStream(f, true);
            fos.write(file.getB_FileBytes());
            fos.flush();
        } catch (Exception ex) {
            logger.error("保存文件到物理路径出错", ex);
            throw ex;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    logger.error(e.getMessage());
                }
            }
        }

        return fullFileName;
    }

    /**
     * Stores a local file in GridFS under its physical path as file name and returns the id the
     * NoSQL service gives back. With needDelExistedResource, the first file already stored under
     * that name is deleted before the upload.
     */
    private String save2MongoGridFS(String physicalPath, boolean needDelExistedResource) {
        INosqlService mongoClient = NoSqlServiceFactory.createService("fs");
        if (needDelExistedResource) {
            List<GridFSFile> files = mongoClient.queryFilesByFilename(physicalPath, true);
            if (files != null && files.size() > 0) {//若已经存在,则先删除
                mongoClient.deleteFile(files.get(0).getObjectId().toHexString());
            }
            File file = new File(physicalPath);
            return mongoClient.uploadFile(physicalPath, file);
        } else {
            return mongoClient.uploadFile(physicalPath);
        }
    }


    /**
     * Fills the fields a file row needs before insert: parent code, parent directory path (may be
     * null, then fillOtherProperty looks it up), name, default flag "0" and type FILE.
     */
    private ResourceMgr buildResourceMgr(ResourceMgr mgr, String virtualCode, String virtualPath,
                                         FileTrans file) {
        mgr.setC_VIRTUAL_CODE_P(virtualCode);
        mgr.setC_VIRTUAL_PATH(virtualPath);
        mgr.setC_NAME(file.getC_FileName());
        mgr.setC_DEFAULT("0");
        mgr.setC_TYPE("FILE");
        return mgr;
    }

    /**
     * Writes the final file row and returns mgr with the database id filled in. Any existing row
     * with the same name under the same parent is removed first.
     */
    private ResourceMgr saveFileInfo2Db(ResourceMgr mgr, Connection conn) throws Exception {
        // Replaces several space-like characters in the name with a plain space before the
        // duplicate lookup, so the lookup and the insert use the same name.
        if (!StringUtil.IsNullOrEmpty(mgr.getC_NAME())) {
            mgr.setC_NAME(mgr.getC_NAME().replaceAll("　", " "));
            mgr.setC_NAME(mgr.getC_NAME().replaceAll(" ", " "));
            byte[] nbspBytes = new byte[]{(byte) 0xc2, (byte) 0xa0};
            String replaceStr = new String(nbspBytes);
            mgr.setC_NAME(mgr.getC_NAME().replaceAll(replaceStr, " "));
        }
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        pojoList.add(mgr);
        // Deletes the old row with delPhysicalFile false, so its stored bytes stay; this delete
        // commits on its own connection, separate from conn.
        ResourceMgr exist = mgrDao.getExistResource(mgr.getC_VIRTUAL_CODE_P(), mgr.getC_NAME());
        if (exist != null && exist.getId() != null) {
            List<BasePojo> delList = new ArrayList<>();
            delList.add(exist);
            deleteById(delList, false);
        }
        // With isUpdateExist true, insert updates a row that still matches by parent and name
        // instead of adding a second one. The returned save string is JSON with a title prefix;
        // once the prefix is stripped, the first id in cidenList belongs to this single row.
        String insert = insert(pojoList, true, conn);
        ReturnObj retObj = JsonUtil.toBean(insert.replace(MvcConstant._JSONRetInfoTitle, ""), ReturnObj.class);
        RetInfo retInfo = retObj.getRET_INFO();
        String tableId = retInfo.getCidenList().get(0);
        mgr.setId(tableId);
        return mgr;
    }

    /**
     * Zips the given resources into a fresh "<YSS_FILE>/<uuid>/ResourceFiles.zip". Returns its
     * size under "fileLength" and its path under "filePath"; deleteZipFile removes that folder
     * later. A false result from zipResource and any thrown error both become YssRuntimeException.
     */
    @Override
    public Map<String, String> generateZipFile(List<BasePojo> fileList) {
        String fileZipPath = getZipFilePath();
        try {
            if (zipResource(fileList, fileZipPath)) {
                System.gc();
            } else {
                throw new YssRuntimeException("压缩失败");
            }
        } catch (Exception e) {
            logger.error("压缩失败", e);
            throw new YssRuntimeException(e);
        }

        Map<String, String> result = new HashMap<String, String>();
        result.put("fileLength", getServerFileLengthByPhysicalPath(fileZipPath));
        result.put("filePath", fileZipPath);

        return result;
    }

    /**
     * Each call gets its own UUID-named folder directly under YSS_FILE, so concurrent zips do not
     * collide. isZipTempDir accepts exactly this layout for cleanup.
     */
    private String getZipFilePath() {
        String zipFileName = "ResourceFiles.zip";
        String yssFilePath = FileStorePathUtil.getYssFile();
        if (StringUtil.IsNullOrEmpty(yssFilePath)) {
            throw new YssRuntimeException("runtime.properties中未找到YSS_FILE配置并且环境变量YSS_FILE 未设置！");
        }
        String dirPath = yssFilePath + "/" + UUID.randomUUID().toString();
        dirPath = PreventInjectionUtility.pathManipulation(dirPath);
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath + "/" + zipFileName;
    }

    // 将资源文件打包为zip
    public boolean zipResource(List<BasePojo> fileList, String zipFile) throws Exception {
        boolean bResult = false;
        File file = null;
        ZipOutputStream output = null;
        FileInputStream input = null;
        try {
            output = new ZipOutputStream(new FileOutputStream(zipFile));
            // Entry names are written in GBK, which decides how names with non-ASCII characters
            // are stored in the archive.
            output.setEncoding("GBK");
            // 展开目录,取得其下所有文件
            fileList = listAllFiles(fileList);
            for (BasePojo pojo : fileList) {
                if (pojo instanceof ResourceMgr) {
                    ResourceMgr res = (ResourceMgr) pojo;
                    if (TYPE_FILE.equalsIgnoreCase(res.getC_TYPE())) {
                        String path = null;
                        // FTP mode downloads each file into the zip's own folder, so deleteZipFile
                        // removes these copies together with the archive.
                        if (ResourceMgrFTPTool.IsEnableFTP) {
                            //根据物理路径读取FTP上的文件
                            FtpTool ftpTool = ResourceMgrFTPTool.getInstance().login();
                            String absPath = res.getC_PHYSICAL_PATH();
                            // Splits the stored FTP path at the last "/": "/x/y/f.txt" gives
                            // remote directory "/x/y/" and file name "f.txt".
                            String remotePath = absPath.substring(0, absPath.length() - absPath.split("/")[absPath.split("/").length - 1].length());//远程路径
                            String ftpFileName = absPath.split("/")[absPath.split("/").length - 1];//远程文件名
                            // 下载到zip文件所在目录
                            String zipFilePath = zipFile.substring(0, zipFile.length() - "ResourceFiles.zip".length() - 1);
                            ftpTool.downFile(remotePath, ftpFileName, zipFilePath);
                            ftpTool.logout();
                            path = zipFilePath + "/" + ftpFileName;
                        } else {
                            path = res.getC_PHYSICAL_PATH();
                        }
                        // The stored or downloaded path goes through
                        // ResourceMgrTool.getCurrentPhysicalPath before the existence check.
                        path = ResourceMgrTool.getCurrentPhysicalPath(path);
                        file = new File(path);
                        if (!file.exists()) {
                            path = downLoadFromGridFS(res.getC_GRIDFS_OBJECT_ID());
                        }

                        if (file != null && file.exists()) {
                            String tempFileName = "";
                            if (file.isFile()) {
                                // The entry name is the virtual directory plus the name, with "/"
                                // inserted only when missing: "/a/b/" and "f.txt" give
                                // "/a/b/f.txt".
                                if (res.getC_VIRTUAL_PATH().endsWith("/")) {
                                    tempFileName = res.getC_VIRTUAL_PATH() + res.getC_NAME();
                                } else {
                                    tempFileName = res.getC_VIRTUAL_PATH() + "/" + res.getC_NAME();
                                }
                            }
                            output.putNextEntry(new ZipEntry(tempFileName));
                            input = new FileInputStream(file);
                            int readLen = 0;
                            byte[] buffer = new byte[8192];
                            // Copies in 8192-byte blocks until read returns -1; each input stream
                            // is closed before the next entry is opened.
                            while ((readLen = input.read(buffer, 0, 8192)) != -1)
                                output.write(buffer, 0, readLen);
                            input.close();
                        }
                    }
                }
            }
            output.flush();
            bResult = true;
        } catch (Exception ex) {
            bResult = false;
            logger.error("压缩失败", ex);
        } finally {
            // Closes the last input and the zip stream on both the success and the failure path.
            CloseUtil.close(input, output);
        }
        return bResult;
    }

    // 获取目录下所有文件(包含子目录中文件)
    private List<BasePojo> listAllFiles(List<BasePojo> fileList) {
        List<BasePojo> allFileList = new ArrayList<BasePojo>();
        for (BasePojo pojo : fileList) {
            if (pojo instanceof ResourceMgr) {
                ResourceMgr res = (ResourceMgr) pojo;
                if (TYPE_FILE.equalsIgnoreCase(res.getC_TYPE())) {
                    allFileList.add(res);
                } else if (TYPE_DIR.equalsIgnoreCase(res.getC_TYPE())) {
                    allFileList.addAll(mgrDao.getAllChildAndSelf(res.getC_VIRTUAL_CODE()));
                }
            }
        }
        return allFileList;
    }

    /**
     * Deletes every file in the zip's folder and then the folder, only when the file is named
     * "ResourceFiles.zip" and the folder passes isZipTempDir. Returns "true" or "false" as
     * strings. Example: "<YSS_FILE>/<uuid>/ResourceFiles.zip" qualifies; the same name in any
     * other folder does not.
     */
    @Override
    public String deleteZipFile(String filePath) {
        File file = new File(filePath);
        // The folder is found by removing the file name and one separator from the end of
        // filePath.
        File fileDir = new File(filePath.substring(0, filePath.length() - file.getName().length() - 1));
        if (fileDir != null && fileDir.exists() && "ResourceFiles.zip".equals(file.getName()) && isZipTempDir(fileDir)) {
            File files[] = fileDir.listFiles();
            for (File fileT : files) {
                fileT.delete();
            }
            fileDir.delete();
            return "true";
        } else {
            return "false";
        }
    }

    /**
     * The folder name must parse as a UUID, since UUID.fromString throws otherwise, and its
     * canonical parent must equal the canonical YSS_FILE root. Any error, including a missing
     * root, returns false.
     */
    private boolean isZipTempDir(File dir) {
        try {
            File root = new File(FileStorePathUtil.getYssFile()).getCanonicalFile();
            File canonicalDir = dir.getCanonicalFile();
            UUID.fromString(canonicalDir.getName());
            return root.equals(canonicalDir.getParentFile());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares canonical paths, so ".." and symlinks are resolved first. With root "/data",
     * "/data/x/../../etc/f" becomes "/etc/f" and fails, and "/data2/f" fails because a separator
     * is appended to the root. The root itself does not count as under itself.
     */
    private boolean isUnderRoot(String root, File target) {
        try {
            String rootPath = new File(root).getCanonicalPath();
            return target.getCanonicalPath().startsWith(rootPath + File.separator);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the size in bytes as a string: "0" for an empty path; the local length when a
     * regular file exists; otherwise the FTP size when FTP is on, or "0" when FTP is off or the
     * FTP query fails.
     */
    @Override
    public String getServerFileLengthByPhysicalPath(String physicalPath) {
        if (StringUtil.IsNullOrEmpty(physicalPath)) {
            return "0";
        } else {
            File file = new File(physicalPath);
            if (!file.exists() || !file.isFile()) {
                try {
                    if (ResourceMgrFTPTool.IsEnableFTP) {
                        FtpTool ftpTool = ResourceMgrFTPTool.getInstance().login();
                        String resultT = ftpTool.getFileSize(physicalPath);
                        ftpTool.logout();
                        return resultT;
                    } else {
                        return "0";
                    }
                } catch (Exception e) {
                    logger.error("FTP查询文件大小失败", e);
                    return "0";
                }
            } else {
                return Integer.toString((int) file.length());
            }
        }
    }

    /**
     * Returns "0" when NoSQL is off, the id is empty or no GridFS file matches; otherwise the
     * stored GridFS length in bytes.
     */
    @Override
    public String getServerFileLengthByObjectId(String objectId) {
        NoSqlConfig noSqlConfig = NoSqlConfig.getInstance();
        if (!noSqlConfig.isEnable()) {
            return "0";
        }
        if (StringUtil.IsNullOrEmpty(objectId)) {
            return "0";
        } else {
            INosqlService mongoDBClient = NoSqlServiceFactory.createService("fs");
            GridFSFile file = mongoDBClient.queryFileByObjectId(objectId);
            if (file != null) {
                return Long.toString(file.getLength());
            }
            return "0";
        }
    }

    /**
     * Looks up rows by virtual code and sizes the first FILE row: a row with a GridFS id is
     * measured in GridFS, otherwise by its physical path. Directories and unknown codes give "0".
     */
    @Override
    public String getServerFileLengthByVirtualCode(String virtualCode) {
        if (StringUtil.IsNullOrEmpty(virtualCode)) {
            return "0";
        }
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("C_VIRTUAL_CODE", virtualCode);
        List<BasePojo> pojoList = mgrDao.queryByCondition(paraMap, ResourceMgr.class);
        for (BasePojo pojo : pojoList) {
            if (pojo instanceof ResourceMgr) {
                ResourceMgr mgr = (ResourceMgr) pojo;
                if (TYPE_FILE.equalsIgnoreCase(mgr.getC_TYPE())) {
                    if (StringUtil.IsNullOrEmpty(mgr.getC_GRIDFS_OBJECT_ID())) {
                        return getServerFileLengthByPhysicalPath(mgr.getC_PHYSICAL_PATH());
                    } else {
                        return getServerFileLengthByObjectId(mgr.getC_GRIDFS_OBJECT_ID());
                    }
                }
            }
        }
        return "0";
    }

    /**
     * Splits the path at its last "/": "a/b/f.txt" becomes "/a/b/f.txt" and is queried as C_NAME
     * "f.txt" with C_VIRTUAL_PATH "/a/b/". The first FILE match is measured like
     * getServerFileLengthByVirtualCode.
     */
    @Override
    public String getServerFileLengthByVirtualPath(String virtualPath) {
        if (StringUtil.IsNullOrEmpty(virtualPath)) {
            return "0";
        }
        if (!StringUtil.IsNullOrEmpty(virtualPath) && !virtualPath.startsWith("/")) virtualPath = "/" + virtualPath;
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("C_NAME", virtualPath.substring(virtualPath.lastIndexOf("/") + 1));
        paraMap.put("C_VIRTUAL_PATH", virtualPath.substring(0, virtualPath.lastIndexOf("/") + 1));

        List<BasePojo> pojoList = mgrDao.queryByCondition(paraMap, ResourceMgr.class);
        for (BasePojo pojo : pojoList) {
            if (pojo instanceof ResourceMgr) {
                ResourceMgr mgr = (ResourceMgr) pojo;
                if (TYPE_FILE.equalsIgnoreCase(mgr.getC_TYPE())) {
                    if (StringUtil.IsNullOrEmpty(mgr.getC_GRIDFS_OBJECT_ID())) {
                        return getServerFileLengthByPhysicalPath(mgr.getC_PHYSICAL_PATH());
                    } else {
                        return getServerFileLengthByObjectId(mgr.getC_GRIDFS_OBJECT_ID());
                    }
                }
            }
        }
        return "0";
    }

    @Override
    public String getServerFileLength(String virtualCode) {
        return getServerFileLengthByVirtualCode(virtualCode);
    }

    @Override
    public String getServerFileLengthByPath(String virtualPath) {
        return getServerFileLengthByVirtualPath(virtualPath);
    }

    /**
     * Restores a GridFS file to local disk and returns its local path. Returns "" when NoSQL is
     * off, no GridFS file has the id, or no resource row references it. A row without a physical
     * path first gets "<YSS_FILE>/temp/<date>/<code>_<name>", saved through updateById.
     */
    @Override
    public String downLoadFromGridFS(String objectId) {
        NoSqlConfig noSqlConfig = NoSqlConfig.getInstance();
        if (!noSqlConfig.isEnable()) {
            return "";
        }
        INosqlService mongoDBClient = NoSqlServiceFactory.createService("fs");
        GridFSFile file = mongoDBClient.queryFileByObjectId(objectId);
        if (file == null) {
            return "";
        }
        String filePhysicalPath = new FileStorePathUtil().getResourceMgrStorePath();
        if (StringUtil.IsNullOrEmpty(filePhysicalPath)) {
            throw new YssRuntimeException("资源管理器文件临时存储路径获取为空.");
        }
        ResourceMgr resourceMgr = mgrDao.getResourceByObjectId(objectId);
        if (resourceMgr == null) {
            return "";
        }
        if (StringUtil.IsNullOrEmpty(resourceMgr.getC_PHYSICAL_PATH())) {
            StringBuffer newPhysicalPath = new StringBuffer(FileStorePathUtil.getYssFile());
            newPhysicalPath.append(File.separator).append("temp").append(File.separator).append(YssFun.formatDate(new Date())).append(File.separator).append(resourceMgr.getC_VIRTUAL_CODE()).append("_").append(resourceMgr.getC_NAME());
            resourceMgr.setC_PHYSICAL_PATH(newPhysicalPath.toString());
            mgrDao.updateById(resourceMgr);
        }
        // The relative path sets the target folder when the restored file is copied to the other
        // cluster servers.
        String relativePath = ResourceMgrTool.getResourceRelativePath(resourceMgr.getC_PHYSICAL_PATH());
        String physicalPath = ResourceMgrTool.getCurrentPhysicalPath(resourceMgr.getC_PHYSICAL_PATH());
        // The download goes to the current-host form of the stored path, which is also the path
        // returned.
        mongoDBClient.downloadFile(objectId, physicalPath);

        // 判断集群是否开启的状态，如果开启就同步
        if (RpcConstants.RPC_CONFIG.isStartRpc()) {
            try {
                CopyFileUtil.copyFileToAllFast(physicalPath, relativePath, "YSS_APP");
            } catch (Exception e) {
                logger.error("同步拷贝到Fast其他服务器失败：" + e.getMessage(), e);
            }
        }

        return physicalPath;
    }

    /**
     * Returns chunk index of a file in 5 MB (5,242,880-byte) slices, with N_Index, N_Count and the
     * path echoed back. A local file is read directly. In FTP mode, a missing file is fetched only
     * when index is 0. Without a local file and without FTP, the result is null.
     */
    @Override
    public FileTrans downLoad(String physicalPath, int index, int fileCount, String isTempPhysicalPath) {
        FileTrans file = null;
        RandomAccessFile randomFile = null;
        if (StringUtil.IsNullOrEmpty(physicalPath)) return new FileTrans();
        try {
            File tempFile = new File(physicalPath);
            if (tempFile.exists()) {
                randomFile = new RandomAccessFile(physicalPath, "r");
            } else if (ResourceMgrFTPTool.IsEnableFTP) {
                if (index == 0) {
                    //文件不存在时FTP下载到临时文件目录中
                    try {
                        FtpTool ftpTool = ResourceMgrFTPTool.getInstance().login();
                        String uuidFileName = physicalPath.substring(physicalPath.lastIndexOf("/") + 1);//远程文件名
                        String remotePath = physicalPath.substring(0, physicalPath.lastIndexOf("/") + 1);//远程路径
                        // The temp folder is the YSS_FILE string joined directly with the UUID
                        // prefix of the remote file name, and the download is then read from
                        // there.
                        String localPath = FileStorePathUtil.getYssFile() + uuidFileName.split("_")[0];//临时文件夹路径
                        File fileLocal = new File(localPath);
                        if (!fileLocal.exists()) {
                            fileLocal.mkdirs();
                        }
                        ftpTool.downFile(remotePath, uuidFileName, localPath);//下载到临时文件夹
                        ftpTool.logout();
                        physicalPath = localPath + "/" + uuidFileName;
                        randomFile = new RandomAccessFile(physicalPath, "r");
                    } catch (Exception e) {
                        logger.error("FTP文件下载失败", e);
                    }
                }
            } else {
                return file;
            }
            // 确定需要读取的文件大小
            int fileLength = (int) randomFile.length();
            // 确定需要读取的文件起始位置，和结束位置
            int beginIndex = index * (1024 * 1024 * 5);
            // Example: index 2 on a 12,000,000-byte file gives begin 10,485,760 and end
            // min(15,728,640, 12,000,000) = 12,000,000, so the chunk holds 1,514,240 bytes. The
            // last chunk is shorter than 5 MB.
            int endIndex = ((index + 1) * (1024 * 1024 * 5)) < fileLength ? ((index + 1) * (1024 * 1024 * 5)) : fileLength;
            randomFile.seek(beginIndex);
            // 定义缓冲区
            byte[] bytes = new byte[endIndex - beginIndex];
            // A read returning -1 means the start lies at end of file, and the method then returns
            // null.
            if (randomFile.read(bytes) != -1) {
                file = new FileTrans();
                file.setN_Index(index);
                file.setN_Count(fileCount);
                file.setB_FileBytes(bytes);
                file.setC_FileName(physicalPath);
            }
        } catch (Exception ex) {
            logger.error("下载文件[" + physicalPath + "]出错", ex);
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                    //判断是否是FTP   下载到临时位置的文件需要删除
                    if (ResourceMgrFTPTool.IsEnableFTP && index + 1 == fileCount) {
                        //如果是最后一个文件,删除在临时目录下的文件
                        physicalPath = PreventInjectionUtility.pathManipulation(physicalPath);
                        // In FTP mode the read of the final chunk (index + 1 == fileCount) deletes
                        // the file at physicalPath, so each chunk of that file must be requested
                        // before the last one.
                        File fileT = new File(physicalPath);
                        fileT.delete();
                        String fileDir = physicalPath.substring(0, physicalPath.lastIndexOf("/"));
                        String tempUUID = fileDir.substring(fileDir.lastIndexOf("/") + 1);
                        // The parent folder is removed only when its name looks like a UUID: it
                        // contains "-" and has 32 characters once dashes are removed. A name like
                        // "3f2a...-..." of 36 characters qualifies; a date folder does not.
                        if (tempUUID.contains("-") && tempUUID.replace("-", "").length() == 32) {
                            File fileUUIDDir = new File(fileDir);
                            fileUUIDDir.delete();
                        }
                    }
                } catch (IOException e) {
                }
            }
        }
        return file;
    }

    /**
     * Chunked read like downLoad, but for local files only. An empty path, or one that does not
     * resolve inside the YSS_FILE root, raises ServiceException. Read errors are logged and give
     * null.
     */
    @Override
    public FileTrans downLoadFile(String physicalPath, int index, int fileCount, String isTempPhysicalPath) throws Exception {
        FileTrans file = null;
        RandomAccessFile randomFile = null;
        String yssFile = FileStorePathUtil.getYssFile();
        if (StringUtil.IsNullOrEmpty(physicalPath)) {
            logger.error("文件下载错误：文件路径为空");
            throw new ServiceException("文件下载错误：文件路径为空");
        }
        if (!isUnderRoot(yssFile, new File(physicalPath))) {
            logger.error("文件下载错误：请确认文件路径是否被允许,文件路径" + physicalPath);
            throw new ServiceException("文件下载错误：请确认文件路径是否被允许");
        }
        try {
            randomFile = new RandomAccessFile(physicalPath, "r");
            // 确定需要读取的文件大小
            int fileLength = (int) randomFile.length();
            // 确定需要读取的文件起始位置，和结束位置
            int beginIndex = index * (1024 * 1024 * 5);
            // Same 5 MB slicing as downLoad: end is capped at the file length, so the last chunk
            // holds the remainder.
            int endIndex = ((index + 1) * (1024 * 1024 * 5)) < fileLength ? ((index + 1) * (1024 * 1024 * 5)) : fileLength;
            randomFile.seek(beginIndex);
            // 定义缓冲区
            byte[] bytes = new byte[endIndex - beginIndex];
            if (randomFile.read(bytes) != -1) {
                file = new FileTrans();
                file.setN_Index(index);
                file.setN_Count(fileCount);
                file.setB_FileBytes(bytes);
                file.setC_FileName(physicalPath);
            }
        } catch (Exception ex) {
            logger.error("下载文件[" + physicalPath + "]出错", ex);
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                }
            }
        }

        return file;
    }

    /**
     * Reads size bytes starting at offset from a local file. The buffer keeps its full size even
     * when fewer bytes remain, so trailing bytes stay zero. An empty path gives an empty
     * FileTrans; errors give null.
     */
    @Override
    public FileTrans downLoad(String physicalPath, int offset, int size) {
        FileTrans file = null;
        RandomAccessFile randomFile = null;
        if (StringUtil.IsNullOrEmpty(physicalPath)) {
            return new FileTrans();
        }
        try {
            randomFile = new RandomAccessFile(physicalPath, "r");
            randomFile.seek(offset);
            // 定义缓冲区
            byte[] bytes = new byte[size];
            if (randomFile.read(bytes) != -1) {
                file = new FileTrans();
                file.setB_FileBytes(bytes);
                file.setC_FileName(physicalPath);
            }
        } catch (Exception ex) {
            logger.error("下载文件[" + physicalPath + "]出错", ex);
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                }
            }
        }

        return file;
    }

    /**
     * Resolves the first row for the virtual code, falls back to a GridFS restore when no local
     * file exists, then returns the requested 5 MB chunk. The physicalPath argument is not read.
     * An unknown code gives an empty FileTrans.
     */
    @Override
    public FileTrans downLoadByVirtualCode(String virtualCode, String physicalPath, int index, int fileCount) {
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("C_VIRTUAL_CODE", virtualCode);
        List<BasePojo> pojoList = mgrDao.queryByCondition(paraMap, ResourceMgr.class);
        if (pojoList == null || pojoList.size() == 0) {
            return new FileTrans();
        }

        ResourceMgr resource = (ResourceMgr) pojoList.get(0);
        String path = ResourceMgrTool.getCurrentPhysicalPath(resource.getC_PHYSICAL_PATH());
        path = PreventInjectionUtility.pathManipulation(path);
        File currentNodeFile = new File(path);
        if (!currentNodeFile.exists()) {
            path = downLoadFromGridFS(resource.getC_GRIDFS_OBJECT_ID());
        }
        return downLoad(path, index, fileCount, null);
    }

    /**
     * Same resolution as downLoadByVirtualCode, but returns an arbitrary byte range through the
     * offset and size overload.
     */
    @Override
    public FileTrans downLoadByVirtualCodeCustom(String virtualCode, String physicalPath, int offset, int size) {
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("C_VIRTUAL_CODE", virtualCode);
        List<BasePojo> pojoList = mgrDao.queryByCondition(paraMap, ResourceMgr.class);
        if (pojoList == null || pojoList.size() == 0) {
            return new FileTrans();
        }

        ResourceMgr resource = (ResourceMgr) pojoList.get(0);
        String path = ResourceMgrTool.getCurrentPhysicalPath(resource.getC_PHYSICAL_PATH());
        path = PreventInjectionUtility.pathManipulation(path);
        File currentNodeFile = new File(path);
        if (!currentNodeFile.exists()) {
            path = downLoadFromGridFS(resource.getC_GRIDFS_OBJECT_ID());
        }
        return downLoad(path, offset, size);
    }

    @Override
    public FileTrans downLoadByVirtualPath(String virtualPath, String physicalPath, int index, int fileCount) {
        if (!StringUtil.IsNullOrEmpty(virtualPath) && !virtualPath.startsWith("/")) virtualPath = "/" + virtualPath;
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("C_NAME", virtualPath.substring(virtualPath.lastIndexOf("/") + 1));
        paraMap.put("C_VIRTUAL_PATH", virtualPath.substring(0, virtualPath.lastIndexOf("/") + 1));

        List<BasePojo> pojoList = mgrDao.queryByCondition(paraMap, ResourceMgr.class);
        if (pojoList == null || pojoList.size() == 0) {
            return new FileTrans();
        }

        ResourceMgr resource = (ResourceMgr) pojoList.get(0);
        String path = resource.getC_PHYSICAL_PATH();
        File currentNodeFile = null;
        // 非FTP方式直接取本地文件
        if (!ResourceMgrFTPTool.IsEnableFTP) {
            path = ResourceMgrTool.getCurrentPhysicalPath(resource.getC_PHYSICAL_PATH());
            path = PreventInjectionUtility.pathManipulation(path);
            currentNodeFile = new File(path);
        } else {
            String tempPath = FileStorePathUtil.getYssFile() + resource.getC_VIRTUAL_CODE();
            File tempFile = new File(tempPath);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            // FTP方式下以虚拟编码为临时文件夹名,防止重名文件
            String ftpFileName = path.substring(path.lastIndexOf("/") + 1);
            String remotePath = path.substring(0, path.lastIndexOf("/") + 1);
            path = tempPath + "/" + ftpFileName;
            path = PreventInjectionUtility.pathManipulation(path);
            currentNodeFile = new File(path);
            // The FTP download happens only when no cached copy exists yet; a download error is
            // logged and left to the GridFS fallback.
            if (!currentNodeFile.exists()) {
                try {
                    FtpTool ftpTool = ResourceMgrFTPTool.getInstance().login();
                    //根据物理路径与文件名下载文件
                    ftpTool.downFile(remotePath, ftpFileName, tempPath);
                    ftpTool.logout();
                } catch (Exception e) {
                    logger.error("FTP文件下载失败", e);
                }
            }
        }
        if (!currentNodeFile.exists()) {
            path = downLoadFromGridFS(resource.getC_GRIDFS_OBJECT_ID());
        }
        return downLoad(path, index, fileCount, null);
    }

    /**
     * Reads the whole local file into one byte array, so memory use grows with file size. An empty
     * path gives an empty FileTrans; read errors give null.
     */
    @Override
    public FileTrans downLoad(String physicalPath, String isTempPhysicalPath) {
        FileTrans file = null;
        RandomAccessFile randomFile = null;
        if (StringUtil.IsNullOrEmpty(physicalPath)) return new FileTrans();
        try {
            randomFile = new RandomAccessFile(physicalPath, "r");
            // 确定需要读取的文件大小
            int fileLength = (int) randomFile.length();
            // 确定需要读取的文件起始位置，和结束位置
            int beginIndex = 0;
            int endIndex = fileLength;
            randomFile.seek(beginIndex);
            // 定义缓冲区
            byte[] bytes = new byte[endIndex - beginIndex];
            if (randomFile.read(bytes) != -1) {
                file = new FileTrans();
                file.setB_FileBytes(bytes);
                file.setC_FileName(physicalPath);
            }
        } catch (Exception ex) {
            logger.error("下载文件[" + physicalPath + "]出错", ex);
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                }
            }
        }

        return file;
    }

    @Override
    public FileTrans downLoad(String physicalPath) {
        return downLoad(physicalPath, "false");
    }

    /**
     * Whole-file download by code: the first matching row's current physical path is used,
     * restored from GridFS when missing locally.
     */
    @Override
    public FileTrans downLoadByVirtualCode(String virtualCode) {
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("C_VIRTUAL_CODE", virtualCode);
        List<BasePojo> pojoList = mgrDao.queryByCondition(paraMap, ResourceMgr.class);
        if (pojoList == null || pojoList.size() == 0) {
            return new FileTrans();
        }

        ResourceMgr resource = (ResourceMgr) pojoList.get(0);
        String physicalPath = ResourceMgrTool.getCurrentPhysicalPath(resource.getC_PHYSICAL_PATH());
        physicalPath = PreventInjectionUtility.pathManipulation(physicalPath);
        File currentNodeFile = new File(physicalPath);
        if (!currentNodeFile.exists()) {
            physicalPath = downLoadFromGridFS(resource.getC_GRIDFS_OBJECT_ID());
        }
        return downLoad(physicalPath, null);
    }

    /**
     * Whole-file download by virtual path. Unlike the other lookups it queries through the
     * inherited service with dataClass "ResourceMgr".
     */
    @Override
    public FileTrans downLoadByVirtualPath(String virtualPath) {
        if (!StringUtil.IsNullOrEmpty(virtualPath) && !virtualPath.startsWith("/")) virtualPath = "/" + virtualPath;
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("dataClass", "ResourceMgr");
        paraMap.put("C_NAME", virtualPath.substring(virtualPath.lastIndexOf("/") + 1));
        paraMap.put("C_VIRTUAL_PATH", virtualPath.substring(0, virtualPath.lastIndexOf("/") + 1));

        QueryRes rs = super.queryByCondition(paraMap);
        List<BasePojo> pojoList = rs.getDataList();
        if (pojoList == null || pojoList.size() == 0) {
            return new FileTrans();
        }

        ResourceMgr resource = (ResourceMgr) pojoList.get(0);
        String physicalPath = ResourceMgrTool.getCurrentPhysicalPath(resource.getC_PHYSICAL_PATH());
        physicalPath = PreventInjectionUtility.pathManipulation(physicalPath);
        File currentNodeFile = new File(physicalPath);
        if (!currentNodeFile.exists()) {
            physicalPath = downLoadFromGridFS(resource.getC_GRIDFS_OBJECT_ID());
        }
        return downLoad(physicalPath, null);
    }

    @Override
    public FileTrans downLoadByCode(String virtualCode) {
        return downLoadByVirtualCode(virtualCode);
    }

    @Override
    public FileTrans downLoadByPath(String virtualPath) {
        return downLoadByVirtualPath(virtualPath);
    }

    /**
     * Adds a display size to each FILE row, taken from GridFS or the physical path. KB is computed
     * as (bytes + 1024) / 1024 in integer division: 0 bytes shows "1 KB" and 2048 bytes shows "3
     * KB".
     */
    @Override
    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        QueryRes rs = super.queryByCondition(paraMap);
        List<BasePojo> datas = rs.getDataList();
        for (BasePojo data : datas) {
            ResourceMgr mgr = (ResourceMgr) data;
            if (mgr.getC_TYPE().equalsIgnoreCase("FILE")) {
                String len = "0";
                if (StringUtil.IsNullOrEmpty(mgr.getC_GRIDFS_OBJECT_ID())) {
                    len = getServerFileLengthByPhysicalPath(mgr.getC_PHYSICAL_PATH());
                } else {
                    len = getServerFileLengthByObjectId(mgr.getC_GRIDFS_OBJECT_ID());
                }
                long length = Long.parseLong(len);
                mgr.setC_SIZE((length + 1024) / 1024 + " KB");
            }
        }
        return rs;
    }

    /**
     * Paged query; when a page object is returned, its total count comes from a separate count
     * query with the same conditions.
     */
    @Override
    public QueryRes queryByConditionsWithPage(HashMap<String, Object> paraMap, PageInation page) throws Exception {
        QueryRes res = super.queryByCondition(paraMap, page);
        if (res.getPage() != null)
            res.getPage().setTotalNum(Integer.parseInt(super.queryDataTotal(paraMap)));
        return res;
    }

    @Override
    public String getVirtualPath(String virtualCode) {
        return mgrDao.getVirtualPath(virtualCode);
    }

    /**
     * Inserts new rows and their "A" log rows in one transaction, without updating existing
     * same-name rows.
     */
    @Override
    public String insert(List<BasePojo> pojoList) {
        Connection conn = mgrDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);
            String result = insert(pojoList, false, conn);
            conn.commit();
            return result;
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("插入失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * Shared insert used by uploads and directory creation. Rows and log rows are written on conn,
     * and commit is left to the caller. With isUpdateExist, a row already present under the same
     * parent and name is updated in place and keeps its id. Returns the save-OK string holding the
     * ids.
     */
    public String insert(List<BasePojo> pojoList, boolean isUpdateExist, Connection conn) throws Exception {
        String str2return = "true";
        List<String> listIds = new ArrayList<String>();
        List<ResourceMgrLog> logs = new ArrayList<>();
        for (BasePojo pojo : pojoList) {
            ResourceMgr mgr = (ResourceMgr) pojo;
            // 如果没有虚拟编码则生成
            mgr.setC_VIRTUAL_CODE(StringUtil.IsNullOrEmpty(mgr.getC_VIRTUAL_CODE()) ? UUID.randomUUID().toString() : mgr.getC_VIRTUAL_CODE());

            // Sets leaf, check state, order, modify date and the virtual path; for a DIR the path
            // gains the directory's own name.
            fillOtherProperty(mgr, conn);

            // The log's new-value text is taken before the date normalisation below, so it shows
            // C_DATA_TIME as it was passed in.
            ResourceMgrLog log = new ResourceMgrLog();
            log.setC_VIRTUAL_CODE(mgr.getC_VIRTUAL_CODE());
            log.setC_UPDATE_BY(mgr.getModifier());
            log.setC_UPDATE_TIME(mgr.getModifyDate());
            log.setC_UPDATE_TYPE("A");
            log.setC_UPDATE_DESC("旧值为：" + "空" + "，新值为：" + mgr.toString());
            logs.add(log);

            // 处理时间格式
            if (!StringUtil.IsNullOrEmpty(mgr.getC_DATA_TIME())) {
                // Removes dashes and pads a bare day: a value in "yyyy-MM-dd" form becomes eight
                // digits followed by " 00:00:00"; values of other lengths keep only the dash
                // removal.
                String timeStr = mgr.getC_DATA_TIME().replaceAll("-", "").trim();
                if (timeStr.length() == 8) {
                    timeStr += " 00:00:00";
                }
                mgr.setC_DATA_TIME(timeStr);
            }
        }

        // Looks up each row by parent code and name; a missing row is inserted on conn, and an
        // existing one takes over the new values.
        if (isUpdateExist) {
            for (BasePojo pojo : pojoList) {
                ResourceMgr mgr = (ResourceMgr) pojo;
                ResourceMgr exist = mgrDao.getExistResource(mgr.getC_VIRTUAL_CODE_P(), mgr.getC_NAME());
                if (exist == null || exist.getId() == null) {
                    String id = mgrDao.insert(mgr, conn);
                    listIds.add(id);
                } else {
                    // Copies every field except id and C_NAME onto the existing row, so the id
                    // returned stays the old one and callers such as saveFileInfo2Db receive it.
                    exist.setC_BUSINESS_TYPE(mgr.getC_BUSINESS_TYPE());
                    exist.setC_CHECK_BY(mgr.getC_CHECK_BY());
                    exist.setC_CHECK_TIME(mgr.getC_CHECK_TIME());
                    exist.setC_DATA_ID(mgr.getC_DATA_ID());
                    exist.setC_DATA_TIME(mgr.getC_DATA_TIME());
                    exist.setC_DEFAULT(mgr.getC_DEFAULT());
                    exist.setC_DOCUMENT_TYPE_CODE(mgr.getC_DOCUMENT_TYPE_CODE());
                    exist.setC_DT_CODE(mgr.getC_DT_CODE());
                    exist.setC_FUN_CODE(mgr.getC_FUN_CODE());
                    exist.setC_GRIDFS_OBJECT_ID(mgr.getC_GRIDFS_OBJECT_ID());
                    exist.setC_LEAF(mgr.getC_LEAF());
                    exist.setC_LOCAL_PATH(mgr.getC_LOCAL_PATH());
                    exist.setC_MKT_CODE(mgr.getC_MKT_CODE());
                    exist.setC_PHYSICAL_PATH(mgr.getC_PHYSICAL_PATH());
                    exist.setC_PORT_CODE(mgr.getC_PORT_CODE());
                    exist.setC_SIZE(mgr.getC_SIZE());
                    exist.setC_TYPE(mgr.getC_TYPE());
                    exist.setC_VIRTUAL_CODE(mgr.getC_VIRTUAL_CODE());
                    exist.setC_VIRTUAL_PATH(mgr.getC_VIRTUAL_PATH());
                    exist.setModifier(mgr.getModifier());
                    exist.setModifyDate(mgr.getModifyDate());
                    exist.setN_CHECK_STATE(mgr.getN_CHECK_STATE());
                    exist.setN_ORDER(mgr.getN_ORDER());

                    mgrDao.updateById(exist);
                    listIds.add(exist.getId());
                }
            }
        } else {
            listIds = mgrDao.insert(pojoList, conn);
        }

        // Log rows go in on the same connection, so they commit or roll back together with the
        // resource rows.
        mgrLogDao.insert(logs, conn);

        str2return = ReturnInfoGenerator.getSaveOKStr(menuId, listIds);
        return str2return;
    }

    /**
     * Sets the fields each insert needs: leaf "1", check state 1, checker equal to the modifier,
     * check time now, and a "yyyyMMdd HH:mm:ss" modify date when none is set. The order is
     * whatever getMaxOrder returns for the parent.
     */
    private ResourceMgr fillOtherProperty(ResourceMgr pojo, Connection conn) throws Exception {
        pojo.setC_LEAF("1");
        pojo.setN_CHECK_STATE(1);
        pojo.setC_CHECK_BY(pojo.getModifier());
        pojo.setC_CHECK_TIME(DateUtil.getCurrent());
        if (pojo.getModifyDate() == null) {
            pojo.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
        }
        // 排序 parentCode - maxOrder
        int maxOrder = mgrDao.getMaxOrder(pojo.getC_VIRTUAL_CODE_P());
        pojo.setN_ORDER(maxOrder);
        //设置路径 parentPath + name
        String virtualPath = StringUtil.IsNullOrEmpty(pojo.getC_VIRTUAL_PATH()) ? mgrDao.getVirtualPath(pojo.getC_VIRTUAL_CODE_P(), conn) : pojo.getC_VIRTUAL_PATH();
        // An empty path is read from the parent code on conn, which sees directories inserted
        // earlier in the same transaction. DIR rows append "name/": "docs" under "/a/" becomes
        // "/a/docs/"; FILE rows keep the parent path.
        pojo.setC_VIRTUAL_PATH(virtualPath + (pojo.getC_TYPE().equalsIgnoreCase("DIR") ? pojo.getC_NAME() + "/" : ""));

        return pojo;
    }

    /**
     * Each pojo is a renamed or moved node. The method rejects moves into the node itself or its
     * descendants, writes "U" log rows with the old and new values of the whole subtree, cascades
     * path changes through mgrDao.updateAllChildren, and finally persists the pojos through the
     * inherited update.
     */
    @Override
    public String updateById(List<BasePojo> pojoList) {
        if (pojoList == null || pojoList.size() == 0) return "";
        try {
            if (pojoList != null && pojoList.size() > 0) {
                // 日志
                for (BasePojo pojo : pojoList) {
                    ResourceMgr updateOne = (ResourceMgr) pojo;
                    setServiceBindingClass(ResourceMgr.class);
                    // The stored copy before the change, used to detect a rename or move and to
                    // find the old path prefix to replace.
                    List<ResourceMgr> pojoListInDb = queryByIds(new String[]{updateOne.getId()});
                    List<ResourceMgrLog> logs = new ArrayList<>();
                    List<ResourceMgr> updatePojos = new ArrayList<>();
                    // 禁止移动到自身以及子节点
                    List<ResourceMgr> childAndSelf = mgrDao.getAllChildAndSelf(updateOne.getC_VIRTUAL_CODE());
                    // The new parent code is compared with every code in the subtree, including
                    // the node's own, so a move into its own branch is refused.
                    for (ResourceMgr child : childAndSelf) {
                        if (child.getC_VIRTUAL_CODE().equalsIgnoreCase(updateOne.getC_VIRTUAL_CODE_P())) {
                            throw new YssRuntimeException("不能将节点移动到自身以及子节点！");
                        }
                    }
                    updatePojos.addAll(childAndSelf);
                    // Path of the new parent, given a trailing "/" so names can be joined
                    // directly.
                    String virtualPath = mgrDao.getVirtualPath(updateOne.getC_VIRTUAL_CODE_P());
                    if (!virtualPath.endsWith("/")) virtualPath += "/";
                    for (ResourceMgr subMgr : updatePojos) {
                        ResourceMgrLog log = new ResourceMgrLog();
                        log.setC_VIRTUAL_CODE(subMgr.getC_VIRTUAL_CODE());
                        log.setC_UPDATE_BY(subMgr.getModifier());
                        log.setC_UPDATE_TIME(subMgr.getModifyDate());
                        log.setC_UPDATE_TYPE("U");

                        ResourceMgr mgrNew = (ResourceMgr) subMgr.clone();
                        mgrNew.setModifier(updateOne.getModifier());
                        mgrNew.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));

                        // The moved node takes the new code and parent; a DIR gets "<parent
                        // path><name>/" and a FILE gets the parent path alone.
                        if (mgrNew.getId().equalsIgnoreCase(updateOne.getId())) {
                            mgrNew.setC_VIRTUAL_CODE(updateOne.getC_VIRTUAL_CODE());
                            mgrNew.setC_VIRTUAL_CODE_P(updateOne.getC_VIRTUAL_CODE_P());

                            if ("DIR".equalsIgnoreCase(mgrNew.getC_TYPE())) {
                                if (virtualPath.endsWith("/")) {
                                    mgrNew.setC_VIRTUAL_PATH(virtualPath + updateOne.getC_NAME() + "/");
                                } else {
                                    mgrNew.setC_VIRTUAL_PATH(virtualPath + "/" + updateOne.getC_NAME() + "/");
                                }
                            } else {
                                mgrNew.setC_VIRTUAL_PATH(virtualPath);
                            }
                        }
                        // Children whose parent code is the node's old code are pointed at its new
                        // code, keeping the tree linked when the code changes.
                        if (mgrNew.getC_VIRTUAL_CODE_P().equalsIgnoreCase(pojoListInDb.get(0).getC_VIRTUAL_CODE())) {
                            mgrNew.setC_VIRTUAL_CODE_P(updateOne.getC_VIRTUAL_CODE());
                        }
                        if (!mgrNew.getId().equalsIgnoreCase(updateOne.getId())) {
                            // Descendants swap the old path prefix for the new one. Moving "/a/x/"
                            // under "/b/" turns "/a/x/sub/" into "/b/x/sub/".
                            mgrNew.setC_VIRTUAL_PATH(mgrNew.getC_VIRTUAL_PATH().replace(pojoListInDb.get(0).getC_VIRTUAL_PATH(), virtualPath + updateOne.getC_NAME() + "/"));
                        }
                        log.setC_UPDATE_DESC("旧值为：" + subMgr + "，新值为：" + mgrNew);
                        logs.add(log);
                    }

                    // This log insert takes no connection, so it is written separately from the
                    // update below.
                    mgrLogDao.insert(logs);

                    if (pojoListInDb != null && pojoListInDb.size() == 1) {
                        updateAllChildren(pojoListInDb.get(0), (ResourceMgr) pojo);
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new YssRuntimeException(e);
        }


        // Only the passed pojos are saved here; descendant rows were already updated by
        // updateAllChildren.
        return super.updateById(pojoList);
    }


    /**
     * Skips the cascade when parent code and name are unchanged (compared ignoring case);
     * otherwise the DAO rewrites the descendants.
     */
    private void updateAllChildren(ResourceMgr oldOne, ResourceMgr newOne) throws Exception {
        if (oldOne.getC_VIRTUAL_CODE_P().equalsIgnoreCase(newOne.getC_VIRTUAL_CODE_P())
                && oldOne.getC_NAME().equalsIgnoreCase(newOne.getC_NAME())) {
            // 两次更新的C_VIRTUAL_CODE_P 和 C_NAME都一致，说明在节点名字没有修改、移动位置没有变化的情况下保存了
            return;
        }
        mgrDao.updateAllChildren(oldOne, newOne);
    }

    /**
     * Deletes only a FILE with this code, together with its stored content and cache rows, in one
     * transaction. Directories and unknown codes are left untouched, yet "true" is still returned.
     */
    @Override
    public String deleteFileByVirtualCode(String virtualCode) {
        String result = "false";
        Connection conn = null;
        try {
            conn = mgrDao.loadNewConnection();
            conn.setAutoCommit(false);
            ResourceMgr resourceMgr = mgrDao.getResourceMgrByCode(virtualCode);
            if (null != resourceMgr && TYPE_FILE.equalsIgnoreCase(resourceMgr.getC_TYPE())) {
                List<BasePojo> pojoList = new ArrayList<BasePojo>();
                pojoList.add(resourceMgr);
                deleteById(pojoList, true, conn);
            }
            conn.commit();
            conn.setAutoCommit(true);
            result = "true";
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("删除失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }

        return result;
    }

    /**
     * Normalises the path before lookup: "a\\b//f.txt" becomes "/a/b/f.txt". A path ending in "/"
     * names a directory and returns "" without deleting; so does a path with no match.
     */
    @Override
    public String deleteFileByVirtualPath(String virtualPath) {
        if (StringUtil.IsNullOrEmpty(virtualPath)) {
            return "";
        }
        if (virtualPath.contains("\\")) {
            virtualPath = virtualPath.replaceAll("\\\\", "/");
        }
        virtualPath = virtualPath.replaceAll("/+", "/");

        if (!StringUtil.IsNullOrEmpty(virtualPath) && !virtualPath.startsWith("/")) virtualPath = "/" + virtualPath;

        if (virtualPath.endsWith("/")) {
            return "";
        }
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("C_NAME", virtualPath.substring(virtualPath.lastIndexOf("/") + 1));
        paraMap.put("C_VIRTUAL_PATH", virtualPath.substring(0, virtualPath.lastIndexOf("/") + 1));
        paraMap.put("C_TYPE", TYPE_FILE);
        List<BasePojo> pojoList = mgrDao.queryByCondition(paraMap, ResourceMgr.class);
        if (pojoList == null || pojoList.size() == 0) {
            return "";
        }

        return deleteById(pojoList);
    }

    /**
     * Deletes the file with this code, with its content, and the attachment row with the given id.
     * The attachment delete is called without the transaction's connection.
     */
    @Override
    public String deleteFile(String dataEnclosureId, String virtualCode) {
        Connection conn = null;
        String result = "false";
        try {
            conn = mgrDao.loadNewConnection();
            conn.setAutoCommit(false);
            ResourceMgr resourceMgr = mgrDao.getResourceMgrByCode(virtualCode);
            if (null != resourceMgr && TYPE_FILE.equalsIgnoreCase(resourceMgr.getC_TYPE())) {
                List<BasePojo> pojoList = new ArrayList<BasePojo>();
                pojoList.add(resourceMgr);
                deleteById(pojoList, true, conn);
            }
            DataEnclosure dataEnclosure = new DataEnclosure();
            dataEnclosure.setId(dataEnclosureId);
            enclosureDao.deleteById(dataEnclosure);
            conn.commit();
            result = "true";
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("插入失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }

        return result;
    }

    /**
     * Like deleteFileByVirtualCode but for any type; a directory code removes its whole subtree.
     */
    @Override
    public String deleteAllByVirtualCode(String virtualCode) {
        String result = "false";
        Connection conn = null;
        try {
            conn = mgrDao.loadNewConnection();
            conn.setAutoCommit(false);
            ResourceMgr resourceMgr = mgrDao.getResourceMgrByCode(virtualCode);
            if (null != resourceMgr) {
                List<BasePojo> pojoList = new ArrayList<BasePojo>();
                pojoList.add(resourceMgr);
                deleteById(pojoList, true, conn);
            }
            conn.commit();
            conn.setAutoCommit(true);
            result = "true";
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("删除失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }
        return result;
    }

    @Override
    public String deleteByPath(String virtualPath) {
        return deleteFileByVirtualPath(virtualPath);
    }

    /**
     * A trailing "/" selects a directory: "/a/b/" is queried as C_NAME "b", C_VIRTUAL_PATH
     * "/a/b/", type DIR, matching how fillOtherProperty stores directory paths. For "/" only the
     * path and type are used. Other paths select a FILE by name and parent path.
     */
    @Override
    public String deleteAllPathByPathName(String virtualPath) {
        if (StringUtil.IsNullOrEmpty(virtualPath)) {
            return "";
        }
        if (virtualPath.contains("\\")) virtualPath = virtualPath.replaceAll("\\\\", "/");
        virtualPath = virtualPath.replaceAll("/+", "/");
        if (!virtualPath.startsWith("/")) virtualPath = "/" + virtualPath;

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (virtualPath.endsWith("/")) {
            //目录
            if (!"/".equalsIgnoreCase(virtualPath)) {
                paraMap.put("C_NAME", virtualPath.split("/")[virtualPath.split("/").length - 1]);
            }
            paraMap.put("C_VIRTUAL_PATH", virtualPath);
            paraMap.put("C_TYPE", TYPE_DIR);
        } else {
            //文件
            paraMap.put("C_NAME", virtualPath.substring(virtualPath.lastIndexOf("/") + 1));
            paraMap.put("C_VIRTUAL_PATH", virtualPath.substring(0, virtualPath.lastIndexOf("/") + 1));
            paraMap.put("C_TYPE", TYPE_FILE);
        }

        List<BasePojo> pojoList = mgrDao.queryByCondition(paraMap, ResourceMgr.class);
        if (pojoList == null || pojoList.size() == 0) {
            return "";
        }

        return deleteById(pojoList);
    }

    /**
     * Runs the core delete in its own transaction; delPhysicalFile false keeps the stored bytes
     * and cache rows.
     */
    private String deleteById(List<BasePojo> pojoList, boolean delPhysicalFile) {
        Connection conn = null;
        try {
            conn = mgrDao.loadNewConnection();
            conn.setAutoCommit(false);
            deleteById(pojoList, delPhysicalFile, conn);
            conn.commit();
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("删除失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }

        return ReturnInfoGenerator.getDeleteOKStr(menuId);
    }

    /**
     * Public delete: one transaction that also removes stored content and cache rows.
     */
    @Override
    public String deleteById(List<BasePojo> pojoList) {
        Connection conn = null;
        try {
            conn = mgrDao.loadNewConnection();
            conn.setAutoCommit(false);
            deleteById(pojoList, true, conn);
            conn.commit();
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("删除失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }

        return ReturnInfoGenerator.getDeleteOKStr(menuId);
    }

    /**
     * Core delete on conn. DIR rows expand into their whole subtree. Every row gets a "D" log row,
     * and rows and logs are written on conn. Then, before the caller commits, stored content and
     * cache rows are removed when delPhysicalFile is set.
     */
    private void deleteById(List<BasePojo> pojoList, boolean delPhysicalFile, Connection conn) {

        List<ResourceMgr> deletePojoTrue = new ArrayList<>();
        List<ResourceMgrLog> logs = new ArrayList<>();
        List<String> fileAbsPath = new ArrayList<>();
        List<String> virtualCodes = new ArrayList<>();

        for (BasePojo pojo : pojoList) {
            ResourceMgr mgr = (ResourceMgr) pojo;

            if (TYPE_DIR.equalsIgnoreCase(mgr.getC_TYPE())) {
                List<ResourceMgr> childAndSelf = mgrDao.getAllChildAndSelf(mgr.getC_VIRTUAL_CODE());
                deletePojoTrue.addAll(childAndSelf);
            } else {
                deletePojoTrue.add(mgr);
            }
        }

        for (ResourceMgr mgr : deletePojoTrue) {
            ResourceMgrLog log = new ResourceMgrLog();
            log.setC_VIRTUAL_CODE(mgr.getC_VIRTUAL_CODE());
            log.setC_UPDATE_BY(mgr.getModifier());
            log.setC_UPDATE_TIME(mgr.getModifyDate());
            log.setC_UPDATE_TYPE("D");
            log.setC_UPDATE_DESC("旧值为：" + mgr + "，新值为： 空");
            logs.add(log);

            // A GridFS id takes priority over the physical path; a file with neither has no
            // content to remove.
            if (TYPE_FILE.equalsIgnoreCase(mgr.getC_TYPE())) {
                if (!StringUtil.IsNullOrEmpty(mgr.getC_GRIDFS_OBJECT_ID())) {
                    fileAbsPath.add(mgr.getC_GRIDFS_OBJECT_ID());
                } else if (!StringUtil.IsNullOrEmpty(mgr.getC_PHYSICAL_PATH())) {
                    fileAbsPath.add(mgr.getC_PHYSICAL_PATH());
                }
            }

            virtualCodes.add(mgr.getC_VIRTUAL_CODE());
        }

        mgrDao.deleteByIds(deletePojoTrue, conn);

        mgrLogDao.insert(logs, conn);

        // Errors during content or cache removal are only logged, so the row deletion still
        // commits. Cache rows are removed only when delPhysicalFile is true.
        try {
            if (delPhysicalFile) {
                NoSqlConfig noSqlConfig = NoSqlConfig.getInstance();
                boolean isEnableMongoDB = noSqlConfig.isEnable();
                if (ResourceMgrFTPTool.IsEnableFTP) {
                    FtpTool ftpTool = ResourceMgrFTPTool.getInstance().login();
                    for (String absPath : fileAbsPath) {
                        // An entry containing "/" is treated as a path (remote in FTP mode, local
                        // otherwise); any other entry is treated as a GridFS id and deleted only
                        // when NoSQL is on and the file exists.
                        if (absPath.contains("/")) {
                            //根据绝对路径 先拼写remotePath ftpFileName (此路径为FTP服务器绝对路径)
                            String remotePath = absPath.substring(0, absPath.length() - absPath.split("/")[absPath.split("/").length - 1].length());
                            String ftpFileName = absPath.split("/")[absPath.split("/").length - 1];
                            ftpTool.deleteFile(remotePath, ftpFileName);
                        } else {
                            if (isEnableMongoDB) {
                                INosqlService mongoClient = NoSqlServiceFactory.createService("fs");
                                GridFSFile file = mongoClient.queryFileByObjectId(absPath);
                                if (file != null)
                                    mongoClient.deleteFile(absPath);
                            }
                        }
                    }
                    ftpTool.logout();
                } else {
                    for (String absPath : fileAbsPath) {
                        if (absPath.contains("/")) {
                            File file = new File(absPath);
                            if (file.exists())
                                file.delete();
                        } else {
                            if (isEnableMongoDB) {
                                INosqlService mongoClient = NoSqlServiceFactory.createService("fs");
                                GridFSFile file = mongoClient.queryFileByObjectId(absPath);
                                if (file != null)
                                    mongoClient.deleteFile(absPath);
                            }
                        }
                    }
                }
                // 删除资源缓存
                mgrCacheDao.deleteByVirtualCodes(virtualCodes, conn);
            }
        } catch (Exception e) {
            logger.error("资源管理器文件/文件夹删除失败", e);
        }
    }

    /**
     * True unless isFileExists returns "false", so only FILE rows count.
     */
    @Override
    public boolean isExists(String filePath) {
        String fileExists = isFileExists(filePath);
        if ("false".equalsIgnoreCase(fileExists)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String isPathExists(String path) {
        return isDirExists(path);
    }

    /**
     * Applies the same normalisation as deleteFileByVirtualPath and checks for a FILE row by name
     * and parent path. A path ending in "/" or an empty path returns "false".
     */
    @Override
    public String isFileExists(String filePath) {
        if (StringUtil.IsNullOrEmpty(filePath)) {
            return "false";
        }

        if (filePath.contains("\\")) filePath = filePath.replaceAll("\\\\", "/");
        filePath = filePath.replaceAll("/+", "/");
        if (!filePath.startsWith("/")) filePath = "/" + filePath;

        if (filePath.endsWith("/")) return "false";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("C_NAME", filePath.substring(filePath.lastIndexOf("/") + 1));
        paraMap.put("C_VIRTUAL_PATH", filePath.substring(0, filePath.lastIndexOf("/") + 1));
        paraMap.put("C_TYPE", TYPE_FILE);
        List<BasePojo> pojoList = mgrDao.queryByCondition(paraMap, ResourceMgr.class);
        if (pojoList == null || pojoList.size() == 0) {
            return "false";
        } else {
            return "true";
        }
    }

    /**
     * Checks for a DIR row whose path equals the normalised input and whose name is its last
     * segment. No trailing "/" is added here, so the caller's form of the path decides the match.
     */
    @Override
    public String isDirExists(String dirPath) {
        if (StringUtil.IsNullOrEmpty(dirPath)) {
            return "false";
        }

        if (dirPath.contains("\\")) dirPath = dirPath.replaceAll("\\\\", "/");
        dirPath = dirPath.replaceAll("/+", "/");
        if (!dirPath.startsWith("/")) dirPath = "/" + dirPath;

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (!"/".equalsIgnoreCase(dirPath))
            paraMap.put("C_NAME", dirPath.split("/")[dirPath.split("/").length - 1]);
        paraMap.put("C_VIRTUAL_PATH", dirPath);
        paraMap.put("C_TYPE", TYPE_DIR);
        List<BasePojo> pojoList = mgrDao.queryByCondition(paraMap, ResourceMgr.class);
        if (pojoList == null || pojoList.size() == 0) {
            return "false";
        } else {
            return "true";
        }
    }

    /**
     * Returns every directory row with the list headers of the "resourcemgr" menu. A failure is
     * logged and reported as OperRes "Fault" rather than thrown.
     */
    @Override
    public QueryRes getResourceMgrTree() {
        QueryRes queryRes = new QueryRes();
        try {
            List<BasePojo> dataList = mgrDao.getAllResourceDir();
            queryRes.setDataList(dataList);
            queryRes.setHeadKeyList(ServiceAssistance.getListHead(_defaultMenuId));
            queryRes.setOperRes("Success");
            queryRes.setMenuId(_defaultMenuId);
        } catch (Exception ex) {
            logger.error("查询失败", ex);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    /**
     * Moves old attachments of a function into the resource tree. Each attachment file is read
     * from disk, uploaded into the folder set by the function's document config, and its
     * attachment row is linked to the new virtual code. Each attachment commits alone, and a
     * failing one is rolled back and logged while the loop continues.
     */
    @Override
    public String initOldAttachmentByFunCode(String funCode, String userCode) {
        List<DataEnclosure> datas = enclosureDao.queryNeedInitEnclosureByFuncode(funCode);
        if (datas == null || datas.size() == 0) return "true";

        String dataIds = "";
        for (DataEnclosure data : datas) {
            dataIds += data.getC_Data_Id() + ",";
        }
        // Joins the data ids into one comma-separated list, for example "1,2,3", with the trailing
        // comma removed.
        dataIds = dataIds.substring(0, dataIds.length() - 1);

        HashMap<String, BusinessData> dataMap = getBusinessDataMap(funCode, dataIds);

        Connection conn = mgrDao.loadNewConnection();
        try {
            String folder = getVirtualPathByFunCode(funCode, userCode);
            HashMap<String, String> portMap = new HashMap<String, String>();
            // The port-name map is loaded only when the folder template uses ${PORT.NAME}.
            if (folder.contains("${PORT.NAME}")) {
                IFastPortService portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
                portMap = portDataService.getKeyConvertMap();
            }
            for (DataEnclosure data : datas) {
                // Each attachment starts its own transaction, so earlier commits survive a later
                // failure.
                conn.setAutoCommit(false);
                logger.error("正在迁移旧附件数据：" + data.getC_FileName_S());

                FileTrans fileTrans = new FileTrans();

                String c_FileName_S = data.getC_FileName_S();
                String fileName = c_FileName_S.substring(c_FileName_S.lastIndexOf("/") + 1, c_FileName_S.length());
                fileTrans.setC_FileName(fileName);

                // The source file is the configured file path plus the stored relative name; the
                // upload's file name is the part after its last "/".
                String filePath = new FileStorePathUtil("").getFilePath() + c_FileName_S;
                filePath = PreventInjectionUtility.pathManipulation(filePath);
                File serverFile = new File(filePath);
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(serverFile);
                    fileTrans.setB_FileBytes(IOUtils.toByteArray(fis));

                    ResourceMgr rm = new ResourceMgr();
                    rm.setModifier(data.getC_OperUser());
                    rm.setModifyDate(data.getC_OperDate().replaceAll("-", ""));
                    rm.setC_FUN_CODE(funCode);
                    rm.setC_DATA_ID(data.getC_Data_Id());
                    rm.setC_LOCAL_PATH(data.getC_FileName_L());

                    BusinessData businessData = dataMap.get(data.getC_Data_Id());
                    if (businessData != null) {
                        rm.setC_PORT_CODE(businessData.getPortCode());
                        rm.setC_DATA_TIME(businessData.getDataTime());
                    }
                    // 每条附件按自身组合替换目录模板
                    String dataFolder = folder.replaceAll("\\$\\{PORT\\.CODE\\}", StringUtil.IsNullOrEmpty(rm.getC_PORT_CODE()) ? "" : rm.getC_PORT_CODE());
                    dataFolder = dataFolder.replaceAll("\\$\\{PORT\\.NAME\\}", StringUtil.IsNullOrEmpty(portMap.get(rm.getC_PORT_CODE())) ? "" : portMap.get(rm.getC_PORT_CODE()));
                    dataFolder = dataFolder.replaceAll("[/]+", "/");
                    // Uses a generated physical name and keeps existing same-name files, on this
                    // attachment's connection.
                    rm = uploadWithNewPath(rm, dataFolder, fileTrans, conn, true, false);

                    data.setC_VIRTUAL_CODE(rm.getC_VIRTUAL_CODE());
                    data.setC_TYPE("FILE");
                    enclosureDao.updateById(data, conn);

                    conn.commit();
                } catch (Exception ex) {
                    logger.error("迁移旧附件数据出错,出错文件为：" + c_FileName_S, ex);
                    DbFun.endTransFinal(conn, true);
                } finally {
                    if (fis != null) {
                        fis.close();
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("迁移旧附件数据出错", ex);
            DbFun.endTransFinal(conn, true);
            return "false";
        } finally {
            DbFun.releaseConnection(conn);
        }

        return "true";
    }

    /**
     * Maps data id to business data through the function's default dynamic check rule. With no
     * rule, or no service found, the map stays empty. Lookup goes first by service id, then by
     * loading the configured class name.
     */
    private HashMap<String, BusinessData> getBusinessDataMap(String funCode, String dataIds) {
        HashMap<String, BusinessData> dataMap = new HashMap<String, BusinessData>();
        IDocumentDynamicCheckRuleService dynamicCheckRuleService = YssServiceFactory.getInstance().createService(IDocumentDynamicCheckRuleService.class);
        DocDynamicCheckRule dynamicCheckRule = dynamicCheckRuleService.getDefaultDocDynamicCheckRuleByFunCode(funCode);
        if (dynamicCheckRule == null) return dataMap;
        String serviceId = dynamicCheckRule.getC_SERVICE_ID();
        String service = dynamicCheckRule.getC_SERVICE();
        IDocumentDynamicCheckBaseService dynamicCheckBaseService = null;

        try {
            // 数据级动态检查
            dynamicCheckBaseService = YssServiceFactory.getInstance().createService(serviceId);
        } catch (Exception e) {
            // 首先按serviceId去getService服务，如果失败，再调用反射，解决问题：存在serviceid和实际servicecode不一致的情况
            try {
                Class<?> clazz = Class.forName(service);
                dynamicCheckBaseService = (IDocumentDynamicCheckBaseService) YssServiceFactory.getInstance().createService(clazz);
            } catch (Exception ex) {
                logger.error(ex.getMessage());
            }
        }
        if (dynamicCheckBaseService != null) {
            List<BusinessData> dataList = dynamicCheckBaseService.getAllDataByFunCodeAndDataIds(funCode, dataIds);
            for (BusinessData data : dataList) {
                dataMap.put(data.getDataId(), data);
            }
        }
        return dataMap;
    }

    /**
     * Reads the folder template from the function's default document config for the user and fills
     * in the function, date and cleared placeholders.
     */
    private String getVirtualPathByFunCode(String funCode, String userCode) {
        IDocumentConfigService docConfigService = YssServiceFactory.getInstance().createService(IDocumentConfigService.class);
        DocumentConfig docConfig = docConfigService.getDefaultDocumentConfigByFunCode(funCode, "true", userCode);

        String virtualPath = docConfig.getC_Virtual_Path();
        virtualPath = transferToCompletePath(virtualPath, funCode);
        return virtualPath;
    }

    /**
     * Fills ${FUN.CODE}, and ${FUN.NAME} when the function exists, plus the bracketed date tokens
     * from the current date. The security, DT and document type tokens are removed, and repeated
     * slashes collapsed. Example: "/${FUN.CODE}/${SEC.CODE}/x" with function "F1" becomes "/F1//x"
     * and then "/F1/x". ${PORT.CODE} and ${PORT.NAME} are left for the caller.
     */
    private String transferToCompletePath(String pathTemplate, String funCode) {
        pathTemplate = pathTemplate.replaceAll("\\$\\{FUN\\.CODE\\}", funCode);
        if (pathTemplate.contains("${FUN.NAME}")) {
            IFunDataService funDataService = YssServiceFactory.getInstance().createService(IFunDataService.class);
            SysFun sysFun = (SysFun) funDataService.getDataByCode(funCode);
            if (sysFun != null) pathTemplate = pathTemplate.replaceAll("\\$\\{FUN\\.NAME\\}", StringUtil.IsNullOrEmpty(sysFun.getC_FUN_NAME()) ? "" : sysFun.getC_FUN_NAME());
        }
        Date date = new Date();
        pathTemplate = pathTemplate.replaceAll("\\[YYYYMMDD\\]", DateUtil.dateToString(date, "yyyyMMdd"));
        pathTemplate = pathTemplate.replaceAll("\\[YYYY-MM-DD\\]", DateUtil.dateToString(date, "yyyy-MM-dd"));
        pathTemplate = pathTemplate.replaceAll("\\[YYYYMM\\]", DateUtil.dateToString(date, "yyyyMM"));
        pathTemplate = pathTemplate.replaceAll("\\[YYYY-MM\\]", DateUtil.dateToString(date, "yyyy-MM"));
        pathTemplate = pathTemplate.replaceAll("\\[YYYY\\]", DateUtil.dateToString(date, "yyyy"));
        pathTemplate = pathTemplate.replaceAll("\\$\\{SEC\\.CODE\\}", "");
        pathTemplate = pathTemplate.replaceAll("\\$\\{SEC\\.NAME\\}", "");
        pathTemplate = pathTemplate.replaceAll("\\$\\{DT\\.CODE\\}", "");
        pathTemplate = pathTemplate.replaceAll("\\$\\{DT\\.NAME\\}", "");
        pathTemplate = pathTemplate.replaceAll("\\$\\{DOCUMENT\\.TYPE\\.CODE\\}", "");
        pathTemplate = pathTemplate.replaceAll("\\$\\{DOCUMENT\\.TYPE\\.NAME\\}", "");
        // 去除连续的斜杠
        pathTemplate = pathTemplate.replaceAll("[/]+", "/");
        return pathTemplate;
    }

    /**
     * Starts copying a directory subtree's local files into GridFS in the background. Returns
     * "noNeedQy" when NoSQL is off and "true" once the task is submitted, or when the code is
     * empty and nothing starts. Completion or failure reaches the user through a message.
     */
    @Override
    public String qyFromPhysicalPathToGridFS(String virtualCode, final String userCode) {
        NoSqlConfig noSqlConfig = NoSqlConfig.getInstance();
        if (!noSqlConfig.isEnable())
            return "noNeedQy";

        try {
            ExecutorService pool = null;
            if (!StringUtil.IsNullOrEmpty(virtualCode)) {
                // A new pool is created for each call and shut down right after submit; shutdown
                // lets the submitted task finish but accepts no more.
                pool = Executors.newFixedThreadPool(10);
                final String virtualCodeFinal = virtualCode;
                final String userCodeFinal = userCode;
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            initOldResourceByVirtualCode(virtualCodeFinal, userCodeFinal);
                            sendQyMessage(virtualCodeFinal, "目录下资源迁移完成。", userCodeFinal);
                        } catch (Exception e) {
                            logger.error("virtualCode:" + virtualCodeFinal + "迁移资源出错", e);
                            sendQyMessage(virtualCodeFinal, "目录下资源迁移失败。", userCodeFinal);
                        }
                    }
                });
            }
            if (null != pool)
                pool.shutdown();
            return "true";
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * Looks up the function by the given code and sends its name plus msg to the user under
     * application code "YSSDOCUMENT". Only message queue errors are caught and logged.
     */
    private void sendQyMessage(String funCode, String msg, String userCode) {
        try {
            IFunDataService funDataService = YssServiceFactory.getInstance().createService(IFunDataService.class);
            SysFun fun = (SysFun) funDataService.getDataByCode(funCode);
            Application app = new Application();
            app.setAppCode("YSSDOCUMENT");

            UserMessage message = UserInfoProducer.createMessage(fun.getC_FUN_NAME() + msg, app, null, null);
            User user = new User();
            user.setC_USER_CODE(userCode);
            UserInfoProducer userInfoProducer = UserInfoProducer.getInstance();
            userInfoProducer.send(message, user);
        } catch (MessageQueueException e) {
            logger.error(e.getMessage());
        }
    }

    /**
     * Uploads each FILE in the subtree that has no GridFS id and has an existing local file, using
     * its physical path as the GridFS name, and records the returned object id. Per-file failures
     * are logged and skipped.
     */
    private String initOldResourceByVirtualCode(String virtualCode, String userCode) {
        List<ResourceMgr> mgrList = new ArrayList<>();
        List<ResourceMgr> mgrs = mgrDao.getAllChildAndSelf(virtualCode);
        for (ResourceMgr mgr : mgrs) {
            if (TYPE_FILE.equalsIgnoreCase(mgr.getC_TYPE()) && StringUtil.IsNullOrEmpty(mgr.getC_GRIDFS_OBJECT_ID())) {
                mgrList.add(mgr);
            }
        }
        if (mgrList == null || mgrList.size() == 0) return "true";

        for (ResourceMgr mgr : mgrList) {
            logger.error("正在迁移旧资源数据：" + mgr.getC_PHYSICAL_PATH());

            String filePath = mgr.getC_PHYSICAL_PATH();
            if (StringUtil.IsNullOrEmpty(filePath)) {
                continue;
            }

            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                continue;
            }

            try {
                String objectId = save2MongoGridFS(filePath, false);
                mgrDao.updateGridFSObjectId(mgr.getC_VIRTUAL_CODE(), objectId);
            } catch (Exception ex) {
                logger.error("迁移旧 资源数据出错, 出错文件为：" + filePath, ex);
            }
        }

        return "true";
    }

    /**
     * Returns the paths for which isFileExists reports no FILE row; a null or empty input gives an
     * empty list.
     */
    @Override
    public List<String> filterNotExistsPath(List<String> filePaths) {
        List<String> notExistsList = new ArrayList<String>();
        if (filePaths != null && filePaths.size() > 0) {
            for (String filePath : filePaths) {
                if ("false".equalsIgnoreCase(isFileExists(filePath))) {
                    notExistsList.add(filePath);
                }
            }
        }
        return notExistsList;
    }

    /**
     * @note 根据文件路径获取文件信息
     */
    @Override
    public ResourceMgr getResourceByVirtualPath(String filePath) throws Exception {
        // Splits at the last "/" after turning backslashes into "/" and adding a leading slash:
        // "a\\f.txt" is looked up as path "/a/" and name "f.txt".
        if (filePath.contains("\\")) filePath = filePath.replaceAll("\\\\", "/");
        if (!StringUtil.IsNullOrEmpty(filePath) && !filePath.startsWith("/")) filePath = "/" + filePath;
        String virtualPath = filePath.substring(0, filePath.lastIndexOf("/") + 1);
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        return mgrDao.getResourceByVirtualPath(virtualPath, fileName);
    }

    /**
     * @note 根据文件路径移动文件信息
     */
    @Override
    public List<BasePojo> moveResToNewPath(List<String> sourceFiles, String targetPath) throws Exception {
        // Creates any missing directories of targetPath, in the same way as uploadWithNewPath,
        // then re-parents each source file found by virtual path under the last directory. Moves
        // go through updateById, so paths are recomputed and logged.
        HashMap<String, String> existMap = getExistPath(targetPath);
        String parentCode = existMap.get("C_VIRTUAL_CODE"), parentPath = existMap.get("C_VIRTUAL_PATH");
        String pathNeedCreate = "";

        if (StringUtil.IsNullOrEmptyT(parentPath) || "/".equalsIgnoreCase(parentPath)) {
            // 如果指定路径不存在的情况，则从根目录（root）下创建
            parentCode = "root";
            parentPath = "/";
            pathNeedCreate = targetPath;
        } else {
            if (!targetPath.startsWith("/")) targetPath = "/" + targetPath;
            // 补全末尾分隔符
            if (!targetPath.endsWith("/")) targetPath += "/";

            // 计算需要创建的目录
            pathNeedCreate = targetPath.substring(parentPath.length());
        }

        // 保存需要创建的目录
        if (!StringUtil.IsNullOrEmpty(pathNeedCreate)) {
            List<BasePojo> pojoList = new ArrayList<>();
            String[] pathList = pathNeedCreate.split("/");
            String virtualPath = parentPath;
            for (String newPath : pathList) {
                if (!StringUtil.IsNullOrEmpty(newPath)) {
                    // 创建目录
                    ResourceMgr pojo = new ResourceMgr();
                    pojo.setC_VIRTUAL_CODE_P(parentCode);
                    String virtualCode = UUID.randomUUID().toString();
                    pojo.setC_VIRTUAL_CODE(virtualCode);
                    pojo.setC_NAME(newPath);
                    pojo.setC_DEFAULT("0");
                    pojo.setC_TYPE("DIR");
                    pojo.setC_VIRTUAL_PATH(virtualPath);
                    // 兼容无登录上传情形
                    String userId = AppContext.getInstance().getLogInfo().getLoggingUserCode();
                    pojo.setModifier(StringUtil.IsNullOrEmpty(userId) ? "System" : userId);
                    pojoList.add(pojo);

                    parentCode = virtualCode;
                    virtualPath += newPath + "/";
                }
            }
            // All new directories are inserted in one transaction of their own; unlike
            // uploadWithNewPath, an existing directory of the same name is not reused here.
            insert(pojoList);
        }

        List<BasePojo> updatePojos = new ArrayList<>();
        if (sourceFiles != null && sourceFiles.size() > 0) {
            for (String filePath : sourceFiles) {
                // 根据路径获取文件信息
                ResourceMgr mgr = getResourceByVirtualPath(filePath);
                // Paths without a matching row are skipped, so the returned list holds only the
                // moved resources.
                if (mgr != null && !StringUtil.IsNullOrEmpty(mgr.getId())) {
                    mgr.setC_VIRTUAL_CODE_P(parentCode);
                    updatePojos.add(mgr);
                }
            }
        }

        updateById(updatePojos);
        return updatePojos;
    }

    /**
     *
     * @param filePath 文件路径
     * @param type 缓存类型
     * @return 资源缓存信息
     * @throws Exception
     */
    @Override
    public FileTrans getResourceCacheByVirtualPath(String filePath, String type) throws Exception {
        FileTrans file = null;
        if (filePath.contains("\\")) filePath = filePath.replaceAll("\\\\", "/");
        if (!StringUtil.IsNullOrEmpty(filePath) && !filePath.startsWith("/")) filePath = "/" + filePath;
        String virtualPath = filePath.substring(0, filePath.lastIndexOf("/") + 1);
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        ResourceMgr resource = mgrDao.getResourceByVirtualPath(virtualPath, fileName);

        ResourceCache cache = mgrCacheDao.getResourceCacheByVirtualCode(resource.getC_VIRTUAL_CODE(), type);
        if (cache != null) {
            String c_CACHE_PATH = cache.getC_CACHE_PATH();
            file = downLoad(c_CACHE_PATH);
            if (file == null || file.getB_FileBytes().length == 0) {
                file = null;
                // 删除缓存数据
                mgrCacheDao.delete(cache);
            }
        }
        return file;
    }

    /**
     * @param list 资源缓存信息
     */
    @Override
    public String insertReourceCache(List<ResourceCache> list) {
        String str2return = "true";
        mgrCacheDao.insert(list);
        return str2return;
    }

    @Override
    public List<ResourceMgr> getResourceByFunCode(String funCode)
            throws Exception {
        return mgrDao.getResourceByFunCode(funCode);
    }

    @Override
    public List<ResourceMgr> getResourceByVirtualCodes(List<String> virtualCodes)
            throws Exception {
        return mgrDao.getResourceMgrByCodes(virtualCodes);
    }

    @Override
    public Map<String, String> getVirPathMaps() throws Exception {
        return mgrDao.getVirPathMaps();
    }

    @Override
    public String getDirVirtualCodeByPath(String path) throws Exception {

        return mgrDao.getDirVirtualCodeByPath(path);
    }

    /**
     * 批量复制文件或文件夹
     */
    @Override
    public String copyDir(ResouceQueryPojo mgrPojo) {
        HashMap<String, ResourceMgr> marMap = mgrPojo.getMgrMap();
        if (marMap == null || marMap.size() == 0) {
            return "";
        }
        for (String srcCode : marMap.keySet()) {
            dirInsert(srcCode, marMap.get(srcCode));
        }

        return "OK";
    }

    /**
     * Inserts the target row under a free name, then repeats for every child of the source under
     * the new code. A taken name gets "(n)": with "docs" and "docs(1)" present, the loop checks
     * docs, docs(1) and docs(2), leaves i at 3, and --i gives "docs(2)". With no clash, --i is 0
     * and the name stays.
     */
    private void dirInsert(String srcCode, BasePojo pojo) {
        ResourceMgr srcMgr = mgrDao.getResourceMgrByCode(srcCode);
        int i = 1;
        ResourceMgr mgr = (ResourceMgr) pojo;
        String virParentPathCode = mgr.getC_VIRTUAL_CODE_P();
        String virParentPath = getVirtualPath(virParentPathCode);
        String virPath = virParentPath + mgr.getC_NAME();
        while (this.isCopyPathExists(virPath)) {
            virPath = virParentPath + mgr.getC_NAME() + "(" + i + ")";
            i++;
        }
        if (--i != 0)//如果存在
            mgr.setC_NAME(mgr.getC_NAME() + "(" + i + ")");
        // The copy's modifier is the current context user, not the source's.
        mgr.setModifier(ContextFactory.getContext().getUserCode());
        String virCode = dirInsertReal(mgr);

        if (this.haveLeafDir(srcMgr)) {
            List<ResourceMgr> leafList = getLeafList(srcMgr);
            for (ResourceMgr leafeMgr : leafList) {
                // Each child is recreated from its name alone as a DIR entry under the new parent
                // code.
                ResourceMgr mgrNew = convertToNewDir(leafeMgr, virCode);
                dirInsert(leafeMgr.getC_VIRTUAL_CODE(), mgrNew);
            }
        }
    }

    /**
     * Direct children of the source; a lookup error is logged and the result is null.
     */
    private List<ResourceMgr> getLeafList(ResourceMgr srcMgr) {
        List<ResourceMgr> list = null;
        try {
            list = mgrDao.getChildResource(srcMgr.getC_VIRTUAL_CODE());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return list;
    }

    //new Pojo, with newCode_P   oldCode; oldName
    private ResourceMgr convertToNewDir(ResourceMgr leafMgr, String code_P) {
        ResourceMgr newDir = new ResourceMgr();
        newDir.setC_VIRTUAL_CODE("");
        newDir.setC_VIRTUAL_CODE_P(code_P);
        newDir.setC_NAME(leafMgr.getC_NAME());
        newDir.setC_DEFAULT("0");
        newDir.setC_TYPE("DIR");
        return newDir;
    }

    /**
     * Inserts one row in its own transaction after filling the standard fields and date format,
     * and returns its virtual code. No log row is written here, unlike insert.
     */
    public String dirInsertReal(ResourceMgr mgr) {
        Connection conn = mgrDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);
            String uuid = UUID.randomUUID().toString();
            // 如果没有虚拟编码则生成
            mgr.setC_VIRTUAL_CODE(StringUtil.IsNullOrEmpty(mgr.getC_VIRTUAL_CODE()) ? uuid
                    : mgr.getC_VIRTUAL_CODE());

            fillOtherProperty(mgr, conn);

            // 处理时间格式
            if (!StringUtil.IsNullOrEmpty(mgr.getC_DATA_TIME())) {
                String timeStr = mgr.getC_DATA_TIME().replaceAll("-", "").trim();
                if (timeStr.length() == 8) {
                    timeStr += " 00:00:00";
                }
                mgr.setC_DATA_TIME(timeStr);
            }
            List<BasePojo> pojoList = new ArrayList<>();
            pojoList.add(mgr);
            mgrDao.insert(pojoList, conn);
            conn.commit();
            return mgr.getC_VIRTUAL_CODE();
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("插入失败：" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * Checks whether any row has the given path with a leading "/" and a trailing "/" added,
     * matching the stored form of a directory path.
     */
    private boolean isCopyPathExists(String path) {
        if (!StringUtil.IsNullOrEmpty(path) && !path.startsWith("/"))
            path = "/" + path;
        Connection conn = mgrDao.loadNewConnection();
        try {

            path += "/";
            List<ResourceMgr> rs = mgrDao.queryByPath(path);
            if (rs.size() == 0 || rs == null) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            DbFun.endTransFinal(conn, true);
            throw new DataAccessException("查询失败" + e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }

    }

    /**
     * True when the DAO finds a row whose parent code equals this row's code, meaning the node has
     * at least one child.
     */
    private boolean haveLeafDir(ResourceMgr mgr) {
        ResourceMgr resourceMgrByCode = mgrDao.getResourceMgrByCodeParent(mgr.getC_VIRTUAL_CODE());
        //父节点是c_vir_code,子节点是c_vir_code_p
        if (resourceMgrByCode == null) {
            return false;
        }
        return true;

    }

    @Override
    public void updateGridFSObjectId(String virtualCode, String objectId) throws Exception {
        mgrDao.updateGridFSObjectId(virtualCode, objectId);
    }
}
