/*
 * Declares the license operations that the framework can expose over REST, on top of the base
 * license service it extends. Queries return QueryRes, the expired-license export returns a
 * CommonFileStreamParam stream, and resource checks return AuthenticateResult. The
 * checked-exception methods need callers to handle failure.
 */
package com.brabelor.fast.systemmanager.support.license.service;

import com.brabelor.fast.systemmanager.support.license.pojo.LicenceFile;
import com.brabelor.framework.api.license.pojo.AuthenticateResult;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.service.IBaseLicenseService;
import com.brabelor.runtime.pojo.fileupload.CommonFileStreamParam;

import java.util.ArrayList;
import java.util.List;

@RestfulSupported
public abstract interface ILicenseService extends IBaseLicenseService
{
  public abstract QueryRes getUserLicense();

  public abstract QueryRes getUserLicenseByType(String userCode, String licenseType);

  public abstract QueryRes getUpdateDetail();

  public abstract List<String> getAllLicResModules();

  public abstract CommonFileStreamParam exportExpiredLic(String exportParam);

  public abstract LicenceFile getLicenseFile();

  public abstract String getExpiredLicItemByFunCode(String funCode)
    throws Exception;

  public abstract ArrayList<String> listExpiredLicItems()
    throws Exception;

  /**
   * Declares a checked Exception, so callers must handle or rethrow a failed verification rather
   * than only reading false.
   */
  public abstract boolean verify()
    throws Exception;

  public abstract boolean updateLicInfoToDb();

  /**
   * Same as doResourceAuthenticate but with an extra int mode; this interface sets no range or
   * meaning for mode.
   */
  public abstract AuthenticateResult doResourceMixAuthenticate(String resourceCode, String operType, int mode);

  public abstract AuthenticateResult doResourceAuthenticate(String resourceCode, String operType);
}
