package com.brabelor.framework.api.busoperservice;

/**
 * Marks a business operation service that offers business items (its own interface names them).
 */
public interface IBusiness {
}
