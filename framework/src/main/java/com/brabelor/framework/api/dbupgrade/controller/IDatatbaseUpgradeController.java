package com.brabelor.framework.api.dbupgrade.controller;

import com.brabelor.framework.api.dbupgrade.IDatatbaseUpgradeService;
import com.brabelor.framework.api.dbupgrade.vo.DatabaseUpdateVo;
import com.brabelor.framework.api.restful.base.IBaseController;

/** Runs a bundle's DB upgrade (in-process: the arguments are a bundle context and its activator). */
public interface IDatatbaseUpgradeController extends IBaseController<IDatatbaseUpgradeService> {

	void update(DatabaseUpdateVo databaseUpdateVo) throws Exception;
}
