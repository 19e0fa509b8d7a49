package com.brabelor.framework.api.database;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.PojoUtils;

/** Turns the current row into a pojo: each property reads the column its builder names for it. */
public class ResultSetTools {

	private final DBNameResolver resolver;
	private final SQLBuilder builder;

	public ResultSetTools(DBNameResolver resolver, SQLBuilder builder) {
		this.resolver = resolver;
		this.builder = builder;
	}

	public <K extends BasePojo> K ResultToBean(ResultSet rs, Class<?> clazz) throws Exception {
		return ResultToBean(rs, clazz, PojoUtils.getPropertyDescriptors(clazz));
	}

	/** The row as a pojo; only the columns the row holds are read (whatever the flag says). */
	public <K extends BasePojo> K ResultToBean(ResultSet rs, Class<?> clazz, boolean resultColumnsOnly) throws Exception {
		return ResultToBean(rs, clazz);
	}

	@SuppressWarnings("unchecked")
	public <K extends BasePojo> K ResultToBean(ResultSet rs, Class<?> clazz, PropertyDescriptor[] props) throws Exception {
		return (K) ResultToBeanGeneric(rs, clazz, props);
	}

	public <T> T ResultToBeanGeneric(ResultSet rs, Class<T> clazz) throws Exception {
		return ResultToBeanGeneric(rs, clazz, PojoUtils.getPropertyDescriptors(clazz));
	}

	public <T> T ResultToBeanGeneric(ResultSet rs, Class<T> clazz, PropertyDescriptor[] props) throws Exception {
		T bean = clazz.getDeclaredConstructor().newInstance();
		ResultSetMetaData md = rs.getMetaData();
		Set<String> columns = new HashSet<String>();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			columns.add(md.getColumnLabel(i).toUpperCase());
		}
		for (PropertyDescriptor pd : props) {
			if (pd.getWriteMethod() == null) {
				continue;
			}
			String column;
			try {
				column = builder.getColumnNameByProperty(resolver, pd.getName());
			} catch (IllegalArgumentException e) {
				column = null;
			}
			// a column the builder does not know may stand in the row under the property's name (an alias)
			if (column == null || column.length() == 0) {
				column = pd.getName();
			}
			if (!columns.contains(column.toUpperCase())) {
				continue;
			}
			Object value = read(rs, column, pd.getPropertyType());
			if (value != null || !pd.getPropertyType().isPrimitive()) {
				pd.getWriteMethod().invoke(bean, value);
			}
		}
		return bean;
	}

	static Object read(ResultSet rs, String column, Class<?> type) throws Exception {
		if (type == String.class) {
			Object o = rs.getObject(column);
			if (o instanceof java.sql.Clob) {
				java.sql.Clob clob = (java.sql.Clob) o;
				return clob.getSubString(1, (int) clob.length());
			}
			if (o instanceof byte[]) {
				// a RAW column (the users' passwords) reads as the text the DAOs bind into it, so a
				// row read and written back keeps it (Oracle gives and takes the hex text)
				return rs.getString(column);
			}
			if (o instanceof java.util.Date) {
				return o instanceof java.sql.Date ? o.toString()
						: new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((java.util.Date) o);
			}
			return o == null ? null : (o instanceof BigDecimal ? ((BigDecimal) o).toPlainString() : o.toString());
		}
		if (type == int.class || type == Integer.class) {
			int v = rs.getInt(column);
			return rs.wasNull() && type == Integer.class ? null : Integer.valueOf(v);
		}
		if (type == long.class || type == Long.class) {
			long v = rs.getLong(column);
			return rs.wasNull() && type == Long.class ? null : Long.valueOf(v);
		}
		if (type == double.class || type == Double.class) {
			double v = rs.getDouble(column);
			return rs.wasNull() && type == Double.class ? null : Double.valueOf(v);
		}
		if (type == BigDecimal.class) {
			return rs.getBigDecimal(column);
		}
		if (type == java.math.BigInteger.class) {
			BigDecimal d = rs.getBigDecimal(column);
			return d == null ? null : d.toBigInteger();
		}
		if (type == boolean.class || type == Boolean.class) {
			boolean v = rs.getBoolean(column);
			return rs.wasNull() && type == Boolean.class ? null : Boolean.valueOf(v);
		}
		if (java.util.Date.class.isAssignableFrom(type)) {
			java.sql.Timestamp ts = rs.getTimestamp(column);
			if (ts == null || type == java.sql.Timestamp.class) {
				return ts;
			}
			return type == java.sql.Date.class ? new java.sql.Date(ts.getTime()) : new java.util.Date(ts.getTime());
		}
		return rs.getObject(column);
	}

	/** The row as a pojo, filled through the given properties only. */
	public BasePojo ResultToBeanWithProps(ResultSet rs, Class<?> clazz, PropertyDescriptor[] props) throws Exception {
		return ResultToBean(rs, clazz, props);
	}

	/** The current row as an object of that class (its properties from the like-named columns). */
	public Object ResultToPojoObject(ResultSet rs, Class<?> clazz) throws Exception {
		return ResultToBeanGeneric(rs, clazz);
	}
}
