package com.brabelor.framework.api.common.co;

/** Base of the admin (business logic) classes. */
public class BaseAdmin {
}
