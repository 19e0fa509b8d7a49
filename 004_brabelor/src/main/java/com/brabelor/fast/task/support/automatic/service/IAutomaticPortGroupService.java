/*
 * Declares one lookup that returns the port groups for a port code as a list of strings.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface IAutomaticPortGroupService {

	List<String> queryPortGroupByPortCode(String portCode);
}
