/*
 * Exposes the lock service through controller methods that take a LockVo, or a LockByTimeVo for
 * the timed variants. Each method unpacks lockType and lockName, plus time and unit where present,
 * and forwards them to the service returned by getService(). Results and exceptions pass straight
 * back to the caller, so the lock behaviour is entirely the service's.
 */
package com.brabelor.fast.servicecenter.support.distributedLock.controller.impl;

import com.brabelor.framework.api.distributed.controller.IDistributedLockController;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.distributed.vo.LockByTimeVo;
import com.brabelor.framework.api.distributed.vo.LockVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class DistributedLockControllerImpl extends AbstractBaseController<DistributedLockService>
		implements IDistributedLockController {

	public void lock(LockVo vo) throws Exception {
		getService().lock(vo.getLockType(), vo.getLockName());

	}

	/**
	 * The timed overload is chosen by its LockByTimeVo argument, and its boolean is the service's
	 * answer for that wait.
	 */
	public boolean lock(LockByTimeVo vo) throws Exception {
		return getService().lock(vo.getLockType(), vo.getLockName(), vo.getTime(), vo.getUnit());
	}

	public boolean lockAndNoBlock(LockVo vo) throws Exception {
		return getService().lockAndNoBlock(vo.getLockType(), vo.getLockName());
	}

	public void release(LockVo vo) throws Exception {
		getService().release(vo.getLockType(), vo.getLockName());
	}

	public boolean lockWithOutReentrant(LockByTimeVo vo) throws Exception {
		return getService().lockWithOutReentrant(vo.getLockType(), vo.getLockName(), vo.getTime(), vo.getUnit());
	}

	/**
	 * The non-blocking non-reentrant variant needs only type and name, because the service
	 * supplies the zero wait itself.
	 */
	public boolean lockWithOutReentrantAndNoBlock(LockVo vo) throws Exception {
		return getService().lockWithOutReentrantAndNoBlock(vo.getLockType(), vo.getLockName());
	}

	public void lockWithOutReentrant(LockVo vo) throws Exception {
		getService().lockWithOutReentrant(vo.getLockType(), vo.getLockName());

	}

	public void releaseWithOutReentrantLock(LockVo vo) throws Exception {
		getService().releaseWithOutReentrantLock(vo.getLockType(), vo.getLockName());
	}

}
