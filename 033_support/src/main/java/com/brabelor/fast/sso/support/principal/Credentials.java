package com.brabelor.fast.sso.support.principal;

import java.io.Serializable;

/**
 * 凭证
 *
 */
public interface Credentials extends Serializable{

}
