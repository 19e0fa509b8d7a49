package com.brabelor.framework.api.mvc.dao.sql;

/** The resolver of the platform's own names (no product or schema prefix), as a DAO without its own resolver takes. */
public class DefaultDBNameResolver extends DBNameResolver {
}
