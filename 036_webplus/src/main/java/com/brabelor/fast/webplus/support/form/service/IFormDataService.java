/*
 * Service contract for form metadata looked up by form code: form data, field data, and the fields
 * granted to a list of post codes. The annotations link getFieldRight to a controller method whose
 * QueryFieldRightVo argument supplies formCode and postCodes.
 */
package com.brabelor.fast.webplus.support.form.service;

import com.brabelor.fast.webplus.support.form.pojo.Form;
import com.brabelor.fast.webplus.support.form.pojo.FormField;
import com.brabelor.fast.webplus.support.form.vo.QueryFieldRightVo;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface IFormDataService{
	
	List<Form> getFormDatas(String formCode); 
	
	List<Form> getFieldDatas(String formCode);
	
	@LinkControllerMethod(value = "getFieldRight",arguTypes = QueryFieldRightVo.class)
	List<FormField> getFieldRight(@LinkControllerMethodArgu("formCode") String formCode,
			@LinkControllerMethodArgu("postCodes") List<String> postCodes);
}
