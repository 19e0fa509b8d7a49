/*
 * Lazily created singleton that builds the MyBatis SqlSessionFactory from the config file packaged
 * in the bundle and points it at a SQLite file in the deploy/db store. getSqlSessionFactroy
 * returns null until initMyBatis has succeeded.
 */
package com.brabelor.fast.deploy.server.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;

import java.net.URL;
import java.util.Properties;

import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.BundleContext;

public class DBTools {

  private Logger logger = LogManager.getLogger(this.getClass());

  private SqlSessionFactory factory = null;

  public static DBTools getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private DBTools() {

  }

  private static class InstanceHolder {
    private static DBTools INSTANCE = new DBTools();
  }

  public SqlSessionFactory getSqlSessionFactroy() {
    return factory;
  }

  public void initMyBatis(BundleContext context) {
    URL url = context.getBundle().getEntry("META-INF/config/mybatis/mybatis-config.xml");
    // A missing entry, an unresolved URL or a build failure leaves the factory null, and failures
    // are only logged.
    if (url != null) {
      URL runtimeURL;
      try {
        // FileLocator turns the bundle-internal URL into one whose stream can be opened.
        runtimeURL = FileLocator.resolve(url);
        if (runtimeURL != null) {

          FileStorePathUtil pathUtil = new FileStorePathUtil("deploy/db");// 指定db
          String path = pathUtil.getFilePath();
          Properties p = new Properties();
          // This is passed to the MyBatis config as property sqliteURL. A store path of
          // /data/deploy/db/ gives jdbc:sqlite:/data/deploy/db/test1.db, and no separator is added
          // after the path.
          p.put("sqliteURL", "jdbc:sqlite:" + path + "test1.db");
          factory = new SqlSessionFactoryBuilder().build(runtimeURL.openStream(), p);
        }
      } catch (Exception e) {
        logger.error(e.getMessage(), e);
      }
    }
  }
}
