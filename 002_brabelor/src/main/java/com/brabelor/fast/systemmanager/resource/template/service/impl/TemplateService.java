/*
 * Serves template management for the back end: it lists templates for the tree and deployment
 * views, moves template files to and from the server, and copies platform files to another
 * application's server. Database reads go through a TemplateDao built once in the constructor,
 * which is also installed as the inherited dao. File work goes through a TemplateManager instance.
 * Query results are wrapped in QueryRes objects tagged with the "templateManager" menu id, and
 * file operations report success as the text "true" or "false".
 */
package com.brabelor.fast.systemmanager.resource.template.service.impl;

import com.brabelor.fast.systemmanager.resource.template.dao.TemplateDao;
import com.brabelor.fast.systemmanager.resource.template.dao.TemplateSqlBuilder;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.copyfile.util.CopyFileUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.comm.pojo.Template;
import com.brabelor.platform.support.resource.template.ITemplateService;
import com.brabelor.platform.support.resource.template.TemplateManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 模板后台服务
 *
 */
public class TemplateService extends ServiceBus<TemplateService> implements ITemplateService {

    private TemplateDao serviceDao=null;
    private TemplateManager templateMgr=null;

    public TemplateService() throws Exception {
        super();
        serviceDao = new TemplateDao(DbPoolFactory.getInstance().getPool(), new TemplateSqlBuilder());
        // Installing the same DAO as the inherited dao means the generic ServiceBus operations and
        // the template-specific calls here share one DAO.
        this.dao = serviceDao;
        this.templateMgr=TemplateManager.newInstance();
    }

    @Override
    protected void setShowConvertAssemble(QueryRes queryRes) throws Exception{
        // The parent's display conversions run first, then the DAO adds its own conversions to the
        // same result object.
        super.setShowConvertAssemble(queryRes);
        serviceDao.buildOtherConvert(queryRes);
    }

    /**
     * 获取树数据
     * @return QueryRes
     * @throws Exception
     */
    @Override
    public QueryRes getLeftList() throws Exception {
        QueryRes res = new QueryRes();
        List<BasePojo> dataList=this.serviceDao.queryLeftCondition();
        PageInation page = new PageInation();
        // The tree list comes back unpaged: a fresh PageInation and a total of zero are passed.
        // Its rows are stored under the key "templateManager_A", while the deploy query uses
        // "templateManager".
        int countAll = 0;
        // 返回对象中组装查询数据
        fillResultObject(res, dataList, countAll, page, "templateManager_A");
        res.setMenuId("templateManager");
        return res;
    }

    /**
     * 模板文件下载
     * @param data 模板信息
     * @return 下载后的文件名称
     * @throws Exception
     */
    @Override
    public String downLoad(Template data) throws Exception {
        byte[] bytes=this.serviceDao.getFileBytes(data);
        String fileName=null;
        // When the DAO yields no bytes, nothing is written and the method returns null instead of
        // a file name.
        if(bytes!=null){
            fileName= templateMgr.saveFile(data.getC_TEMP_CODE(),data.getC_TEMP_SUFFIX(),bytes);
        }
        return fileName;
    }

    /**
     * 上传模板文件到服务器
     * @param file 模板文件
     * @return 上传成功标志
     * @throws Exception
     */
    @Override
    public String upload(FileTrans file) throws Exception {
        boolean bRes=this.templateMgr.upload(file);
        return Boolean.toString(bRes);
    }

    /**
     * 上传模版文件到指定文件夹
     * @param folder 文件夹
     * @param file 模板文件
     * @return 上传结果
     * @throws Exception
     */
    @Override
    public String upload(String folder,FileTrans file) throws Exception {
        boolean bRes=this.templateMgr.upload(folder,file);
        return Boolean.toString(bRes);
    }

    /**
     * 获取模板
     * @param lstTemp 模板信息
     * @return 模板对象集合
     * @throws Exception
     */
    @Override
    public List<BasePojo> getTemplate(String lstTemp) throws Exception {
        return this.serviceDao.getTemplate(lstTemp);
    }

    /**
     * 部署目录查询
     * @param paraDict 查询条件集合
     * @return 查询结果
     * @throws Exception
     */
    @Override
    public QueryRes qeuryDeploy(HashMap<String,Object> paraDict) throws Exception {
        QueryRes res = new QueryRes();
        List<BasePojo> dataList=this.serviceDao.queryDeployCondition(paraDict);
        PageInation page = new PageInation();
        // As in getLeftList, no paging is applied, and all matching deploy rows are returned with
        // a total of zero.
        int countAll = 0;
        // 返回对象中组装查询数据
        fillResultObject(res, dataList, countAll, page, "templateManager");
        res.setMenuId("templateManager");
        return res;
    }

    /**
     * 删除模板文件
     * @param data 模板信息
     * @return 删除标志
     * @throws Exception
     */
    @Override
    public String deleteTempFile(Template data) throws Exception {
        boolean bRes=this.templateMgr.deleteTempFile(data.getC_TEMP_CODE(),data.getC_TEMP_SUFFIX());
        return Boolean.toString(bRes);
    }

    @Override
    public void copyFileFromPlatForm(String filePath,String folderURL,String appCode){
        try {
            // Looks up the application whose code matches appCode, ignoring case. The first match
            // wins; when none matches, the copy goes ahead with a new empty Application.
            List<IApplication> appList = ContextFactory.getContext().getApps();
            IApplication app = new Application();
            for (IApplication apps: appList) {
                if(appCode.equalsIgnoreCase(apps.getAppCode())){
                    app = apps;
                    break;
                }
            }
            // Source paths are resolved against the directory two levels above the web resource
            // root, and anything that resolves outside it is refused.
            String basePath = WebResourceLoader.getResource("../../").getPath();
            String sourcePath = basePath + filePath;
            if (!isInsideFolder(basePath, sourcePath)) {
                throw new IllegalArgumentException("文件路径不在应用目录内: " + filePath);
            }
            CopyFileUtil.copyFileToDiffAppServer(sourcePath, folderURL,app);
        }catch (Exception e){
            logger.log(e.getMessage(),e);
        }

    }

    /**
     * Both paths are made canonical, so ".." segments and symbolic links are resolved before the
     * comparison. Path.startsWith matches whole name elements: with base /app/web,
     * /app/web/t/a.doc is inside, but /app/webx/a.doc and /app/web/../x are not.
     */
    private static boolean isInsideFolder(String basePath, String targetPath) throws IOException {
        File base = new File(basePath).getCanonicalFile();
        File target = new File(targetPath).getCanonicalFile();
        return target.toPath().startsWith(base.toPath());
    }
}
