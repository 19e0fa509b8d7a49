/*
 * Maps each DistributedLockService operation to its own POST path with JSON in and out, packing
 * the lock arguments into a LockVo, or a LockByTimeVo for the timed forms.
 */
package com.brabelor.framework.api.distributed.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.distributed.vo.LockByTimeVo;
import com.brabelor.framework.api.distributed.vo.LockVo;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

/** REST face of the distributed locks. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.servicecenter.support.distributedLock.DistributedLockServiceZookeeperImpl",
		interfaceClass = DistributedLockService.class, productLine = ProductLine.FAST, serviceMapId = "DistributedLockService")
public interface IDistributedLockController extends IBaseController<DistributedLockService> {

	/**
	 * Blocking reentrant lock with no result, so success is the call returning without an
	 * exception.
	 */
	@POST
	@Path("/lock")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void lock(LockVo vo) throws Exception;

	/**
	 * Same Java name as the blocking lock; the two overloads differ by argument type and by path,
	 * /lock against /lockByTime.
	 */
	@POST
	@Path("/lockByTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean lock(LockByTimeVo vo) throws Exception;

	/**
	 * Try-once form; the boolean tells whether the lock was taken.
	 */
	@POST
	@Path("/lockAndNoBlock")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean lockAndNoBlock(LockVo vo) throws Exception;

	/**
	 * Releases a lock taken through the reentrant calls above.
	 */
	@POST
	@Path("/release")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void release(LockVo vo) throws Exception;

	/**
	 * Shares its Java name with the blocking non-reentrant lock below; the paths
	 * /lockWithOutReentrantByTime and /lockWithOutReentrant keep them apart.
	 */
	@POST
	@Path("/lockWithOutReentrantByTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean lockWithOutReentrant(LockByTimeVo vo) throws Exception;

	@POST
	@Path("/lockWithOutReentrantAndNoBlock")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean lockWithOutReentrantAndNoBlock(LockVo vo) throws Exception;

	/**
	 * Blocking non-reentrant lock with no result, at the bare path.
	 */
	@POST
	@Path("/lockWithOutReentrant")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void lockWithOutReentrant(LockVo vo) throws Exception;

	/**
	 * The release that pairs with the non-reentrant forms, separate from /release.
	 */
	@POST
	@Path("/releaseWithOutReentrantLock")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void releaseWithOutReentrantLock(LockVo vo) throws Exception;
}
