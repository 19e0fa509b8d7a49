/*
 * Static helpers for the message-queue management code, with no state of their own beyond a shared
 * logger. Regex validators for dates, times, ID lists and topic codes gate the converters, which
 * turn a checked date-time string into a Date or an Oracle to_date fragment and an h:m:s string
 * into a seconds-of-day comparison for Oracle SQL or a MongoDB Criteria. Topic helpers sort topics
 * into system, internal and "_Received" transaction topics from configuration and constants.
 * Reflection helpers list readable BaseBean properties and reset them to zero or null. An object
 * can travel through Java serialization to an uppercase hex string and back via the byte/hex pair
 * further down.
 */
package com.brabelor.fast.mq.support.manager.util;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.manager.start.service.IMQManagerConfService;
import com.brabelor.framework.api.common.NoColumnName;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.util.SerializeUtil;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.springframework.data.mongodb.core.query.Criteria;

public class Util {
	/**
	 * Compared ignoring case against the configuration value in isUseMsgCenter, so "true" and
	 * "True" also count.
	 */
	private static final String TRUE = "TRUE";
	protected static Logger logger = LogManager.getLogger(Util.class);

	/**
	 * 判断日期格式是否有效
	 * 
	 * @param str
	 *            日期字符窜（规定按*YYYY-MM-DD或者YYYY/MM/DD的方式）
	 * @return boolean
	 */
	public static boolean isDate(String str) {
		// Year is four digits starting 1 to 3; month is 01 to 12 or a bare 1 to 9; day is 01 to 31
		// or a bare 1 to 9. Each separator is checked on its own, so "2020-1/05" also matches.
		String S_PATTERN="^[1-3][\\d]{3}[-/](([0][1-9][-/])|([1][0-2][-/])|([1-9][-/]))(([0][1-9]$)|([1-2][0-9]$)|([3][0-1]$)|[1-9]$)";

		if (StringUtil.IsNullOrEmptyT(str)) {
			return false;
		}
		// 首先进行去空格处理
		str = str.trim();

		// Matching runs on the trimmed copy, so " 2020-01-05 " passes here even though isDateTime
		// would reject it.
		return Pattern.matches(S_PATTERN, str);
	}
	
	
	/**
	 * 判断时间格式是否有效,格式：H:M:S 不带小数点
	 * 
	 * @param str
	 *            时间字符窜（规定按*h:m:s的方式）不区分时间是否为双位
	 * @return boolean
	 */
	public static boolean isTime(String str) {
		// Hour is 00 to 23 or a bare 1 to 9, and minute and second are 00 to 59 or a bare 1 to 9.
		// So "9:05:7" matches, while a bare "0" in any position does not.
		String S_PATTERN="^(([0][0-9]:)|([1][0-9]:)|([2][0-3]:)|[1-9]:)(([0-5][0-9]:)|[1-9]:)(([0-5][0-9]$)|[1-9]$)";

		if (StringUtil.IsNullOrEmptyT(str)) {
			return false;
		}
		// 首先进行去空格处理
		str = str.trim();

		return Pattern.matches(S_PATTERN, str);
	}
	
	/**
	 * 判断日期时间格式是否有效
	 * 
	 * @param str
	 *            日期时间字符窜（规定按*YYYY-MM-DD h:m:s或者YYYY/MM/DD h:m:s的方式）
	 * @return boolean
	 */
	public static boolean isDateTime(String str) {
		if ((str == null) || str.trim().equalsIgnoreCase(""))
			return false;

		// The split is on a single space with no trimming first, so two spaces in the middle or a
		// leading space gives three parts and the check fails.
		String[] dateTimes = str.split(" ");
		// 只能有两部分
		if (dateTimes.length != 2) {
			return false;
		}
		if (isDate(dateTimes[0]) == false) {
			return false;
		}
		
		//判断时间格式是否合法
		if (isTime(dateTimes[1]) == false) {
			return false;
		}
	
		return true;
	}

	/**
	 * 验证以逗号分隔的编号列表,每个编号1-20位,字母、数字中的一种或两种
	 * 
	 * @param Ids
	 * @return true：合法; false:不合法
	 */
	public static boolean isValidIds(String Ids) {
		// Groups of letters and digits, each 1 to 20 long, joined by at most one comma each.
		// "A1,B2" matches, while "A1,,B2", ",A1" and anything with spaces do not.
		String S_PATTERN="^([a-zA-Z0-9]{1,20})([,]?[a-zA-Z0-9]{1,20})*$";

		if (StringUtil.IsNullOrEmptyT(Ids)) {
			return false;
		}
		// 首先进行去空格处理
		Ids = Ids.trim();

		return Pattern.matches(S_PATTERN, Ids);
	}

	/**
	 * 验证Product的code,代码编号,1-10位,字母、或数字的一种或两种
	 * 
	 * @param code
	 * @return true：合法; false:不合法
	 */
	public static boolean isValidProductCode(String code) {
		String S_PATTERN="^[a-zA-Z0-9]{1,10}$";

		if (StringUtil.IsNullOrEmptyT(code)) {
			return false;
		}
		// 首先进行去空格处理
		code = code.trim();

		return Pattern.matches(S_PATTERN, code);
	}

	/**
	 * 验证Tpoic的消息类型code,格式为父编号加下划线加1-20位字母或数字,总长度不超过200
	 * 
	 * @param parentCode
	 * @param code
	 * @return true：合法; false:不合法
	 */
	public static boolean isValidTopicMsgTypeCode(String parentCode, String code) {
		String S_PATTERN_PARENT="^\\w+$";
		// Applied to the part of code left after the parent prefix, so that remainder must be an
		// underscore followed by 1 to 20 letters or digits.
		String S_PATTERN="^_[a-zA-Z0-9]{1,20}$";

		if (StringUtil.IsNullOrEmptyT(parentCode)
				|| StringUtil.IsNullOrEmptyT(code)) {
			return false;
		}
		// 首先进行去空格处理
		parentCode = parentCode.trim();
		code = code.trim();
		
		// Runs on the trimmed values: code must be strictly longer than parentCode and at most 200
		// characters, or substring below could not take the prefix.
		if (code.length() <= parentCode.length()
				|| code.length() > 200) {
			return false;
		}
		
		// 验证主题的合法性
		if (!Pattern.matches(S_PATTERN_PARENT, parentCode)) {
			return false;
		}
		// 主题是否与父主题相匹配
		if (!parentCode.equalsIgnoreCase(code.substring(0,
				parentCode.length()))) {
			return false;
		}
		// 验证子主题的合法性
		String strSubCode = code.substring(parentCode.length());
		return Pattern.matches(S_PATTERN, strSubCode);
	}

	/**
	 * 转换成日期时间
	 * 
	 * @param str
	 * @return
	 */
	public static Date convertToDateTime(final String str) {
		SimpleDateFormat formatter = null;
		Date rtDate = null;
		if (!isDateTime(str)) {
			return null;
		}
		// isDateTime has already passed, so the format depends only on whether a dash appears. A
		// mixed "2020-01/05 10:00:00" takes the dash format, fails to parse and returns null.
		if (str.indexOf("-") != -1) {
			formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} else {
			formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		}
		try {
			// SimpleDateFormat is lenient by default, so a range-valid day such as 2021-02-31
			// rolls over into March instead of failing. A new formatter is created on each call,
			// so no formatter state is shared between threads.
			rtDate = formatter.parse(str);
		} catch (Exception e) {
			logger.log("转换日期时间["+str+"]失败",e);
			return null;
		}
		return rtDate;
	}

	/**
	 * 获取开始日期条件,目前仅限于Oracle上使用
	 * 
	 * @param date
	 * @return
	 */
	public static String getOracleSqlQueryDateTime(final String date) {
		String result = null;
		if (!isDateTime(date)) {
			return null;
		}
		// Example: "2020/01/05 10:00:00" becomes to_date('2020/01/05 10:00:00','yyyy/MM/dd
		// HH24:MI:SS'). Input that fails isDateTime yields null rather than a fragment.
		if (date.indexOf("-") != -1) {
			result = "to_date(\'" + date + "\'"
					+ ",\'yyyy-MM-dd HH24:MI:SS\')";
		} else {
			result = "to_date(\'" + date + "\'"
					+ ",\'yyyy/MM/dd HH24:MI:SS\')";
		}
		return result;
	}
	
	/**
	 * 获取SQL语句中时分秒字段查询条件语句,目前仅限于Oracle上使用
	 * 
	 * @param cond
	 * @param time
	 * @return
	 */
	public static String getOracleSqlQueryTime(String cond, final String time) {
		String result = null;
		if (!isTime(time)) {
			return null;
		}
		String[] timeArray=time.split(":");
		Double hour=Double.valueOf(timeArray[0]);
		Double minute=Double.valueOf(timeArray[1]);
		Double second=Double.valueOf(timeArray[2]);
		// Seconds since midnight: "1:30:15" gives 3600 + 1800 + 15 = 5415.0, and String.valueOf
		// renders it as "5415.0".
		Double dTime=hour*3600+minute*60+second;
		// Condition codes map to operators: 1 >=, 2 >, 3 =, 4 <=, 5 <. Any other code returns
		// null. The result holds only the operator and value, so the caller puts the column in
		// front, as in "col >= 5415.0".
		if ("1".equalsIgnoreCase(cond)) {
			result=" >= "+String.valueOf(dTime);
		} else if ("2".equalsIgnoreCase(cond)) {
			result=" > "+String.valueOf(dTime);
		} else if ("3".equalsIgnoreCase(cond)) {
			result=" = "+String.valueOf(dTime);
		} else if ("4".equalsIgnoreCase(cond)) {
			result=" <= "+String.valueOf(dTime);
		} else if ("5".equalsIgnoreCase(cond)) {
			result=" < "+String.valueOf(dTime);
		} else{
			return null;
		}
		return result;
	}

	
	/**
	 * 获取mogoDB语句中时分秒字段查询条件语句,不可在多列中使用，只用来处理单列,更复杂的条件可以用Criteria直接处理
	 * 
	 * @param filedName
	 *            字段名
	 * @param cond
	 * @param time
	 * @return
	 */
	public static Criteria getMogoDbSqlQueryTime(String filedName,
			String cond, final String time) {
		if (!isTime(time)) {
			return null;
		}
		Criteria criteria = null;
		String[] timeArray = time.split(":");
		Double hour = Double.valueOf(timeArray[0]);
		Double minute = Double.valueOf(timeArray[1]);
		Double second = Double.valueOf(timeArray[2]);
		// Same seconds-of-day value as the Oracle variant, so the field being queried must hold
		// time of day as a number of seconds.
		Double dTime = hour * 3600 + minute * 60 + second;
		if ("1".equalsIgnoreCase(cond)) {
			// Condition codes match getOracleSqlQueryTime; an unknown code returns null instead of
			// a Criteria.
			criteria = Criteria.where(filedName).gte(dTime);
		} else if ("2".equalsIgnoreCase(cond)) {
			criteria = Criteria.where(filedName).gt(dTime);
		} else if ("3".equalsIgnoreCase(cond)) {
			criteria = Criteria.where(filedName).is(dTime);
		} else if ("4".equalsIgnoreCase(cond)) {
			criteria = Criteria.where(filedName).lte(dTime);
		} else if ("5".equalsIgnoreCase(cond)) {
			criteria = Criteria.where(filedName).lt(dTime);
		} else {
			return null;
		}
		return criteria;
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	public static Timestamp getCurrentDate() {
		return new Timestamp(getCurrentTimestamp());
	}

	/**
	 * 获取当前时间
	 * 
	 * @return 当前时间的毫秒数
	 */
	public static long getCurrentTimestamp() {
		return System.currentTimeMillis();
	}
	
	/**
	 * 是否使用消息中心功能(true:使用消息中心;false:不使用消息中心)
	 * @return 
	 */
	public static boolean isUseMsgCenter() {
		IMQManagerConfService mqManagerConfService=null;;
		try {
			mqManagerConfService=YssServiceFactory.getInstance().createService(IMQManagerConfService.class);
			// Returns false when the configured value is anything other than "TRUE" ignoring case,
			// a null value included.
			return TRUE.equalsIgnoreCase(mqManagerConfService.isUseMsgCenter());
		} catch (Exception e) {
			logger.log("创建消息管理中心配置服务对象异常.",e);
		}
		// Reached only when creating or calling the configuration service throws, so a failure
		// defaults to using the message center.
		return true;
	}
	
	/**
	 * 判断类所处的bundle的版本是否为旧版本
	 * @param clazz
	 * @return
	 */
	public static boolean isOldSystem111(Class<?> clazz) {
		URL runtimeURL=null;
		URL configXmlUrl=null;
		Bundle bundle=null;
		if(clazz==null){
			return false;
		}
		try {
			bundle= FrameworkUtil.getBundle(clazz);
			if(bundle==null){
				return false;
			}
			configXmlUrl=bundle.getEntry("/META-INF/config/mqconfig.xml");
			if(configXmlUrl==null){
				return false;
			}
			// Returns true only when the bundle holds /META-INF/config/mqconfig.xml and resolving
			// it gives null. A missing bundle, a missing entry, a resolved URL or an exception all
			// give false.
			runtimeURL = FileLocator.resolve(configXmlUrl);
			if(runtimeURL==null){
				return true;
			}
		} catch (Exception e) {
			logger.log("判断类所处的bundle的版本异常.",e);
		}
		return false;
	}
	
	/**
	 * 获取Class所属的Bundle
	 * 
	 * @param clazz
	 *            类
	 * @return Bundle对象
	 */
	public static Bundle getBundle(Class<?> clazz) {
		Bundle bundle = null;

		if (clazz == null) {
			return null;
		}
		try {
			// FrameworkUtil.getBundle gives null for a class not loaded by an OSGi bundle, so
			// callers must handle a null result even without an exception.
			bundle = FrameworkUtil.getBundle(clazz);
			return bundle;
		} catch (Exception e) {
			logger.log(
					"获取[" + clazz.toString() + "]所属的bundle异常.", e);
			return null;
		}
	}

	/**
	 * 是否系统消息，如果不在消息中心专用的主题上发送，则采用系统消息(主题与消息类型)
	 * 
	 * @return true:系统消息；false:业务消息
	 */
	public static boolean isSystemMessage(String topic) {
		if (topic == null) {
			return true;
		}
		// Only the message-center topic, after trimming and ignoring case, counts as a business
		// topic; null and every other topic are system topics.
		if (TopicConstants.MSGCENTER.toString().equalsIgnoreCase(topic.trim())) {
			return false;
		}
		return true;
	}

	/**
	 * 获取最新的uuid
	 * 
	 * @return
	 */
	public static String getNewUUID() {
		// 32 uppercase hex characters, with the dashes of the standard UUID text removed.
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
	
	/**
	 * 是否系统内部主题topic(不在web页面上显示)
	 */
	public static boolean isInternalTopic(String topic) {
		if (topic == null) {
			return false;
		}
		else if(InternalTopics.TOPIC_PUBLISHER_PRESIST.toString().equalsIgnoreCase(topic)){
			return true;
		}
		else if(InternalTopics.TOPIC_SUBSCRIBER_PRESIST.toString().equalsIgnoreCase(topic)){
			return true;
		}
		else if(TopicConstants.CACHE.toString().equalsIgnoreCase(topic)){
			return true;
		}
		else if(topic.endsWith("_Received")){
			return true;
		}
		return false;
	}
	
	/**
	 * 获取消息内容
	 */
	public static String getMessageContent(MessageExt messageExt){
		String strPublishContent=null;
		try {
			// The body is decoded as UTF-8; a null messageExt throws here rather than returning
			// null.
			strPublishContent=new String(messageExt.getBody(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.log("获取消息内容异常.",e);
			return null;
		}
		return strPublishContent;
	}
	
	/**
	 * 获取事务消息主题
	 * @param topic
	 * @return
	 */
	public static String getTransactionTopic(String topic){
		// A null topic gives just "_Received"; otherwise the suffix is appended, so "orders"
		// becomes "orders_Received".
		return topic!=null?(topic+"_Received"):"_Received";
	}
	
	
	/**
	 * 获取对象中定义了get方法且未标注com.yss.framework.api.common.NoColumnName注解的属性
	 */
	@SuppressWarnings("unchecked")
	public static <T extends BaseBean> PropertyDescriptor[] getPropertyDescriptors(T baseBean) {
		PropertyDescriptor[] proDescriptors=new PropertyDescriptor[0];
		try {
			BeanInfo beanInfo = Introspector
					.getBeanInfo(baseBean.getClass());
			// Introspector also reports the "class" property through getClass, which has a read
			// method and so passes the filter; setFieldsToNull skips it by type.
			proDescriptors = beanInfo.getPropertyDescriptors();
			List<PropertyDescriptor> listProps=new ArrayList();
			for (PropertyDescriptor prop : proDescriptors) {
				//属性没有get方法，或get方法标注了NoColumnName注解，则不添加
				if(prop.getReadMethod()==null||prop.getReadMethod().isAnnotationPresent(NoColumnName.class)){
					continue;
				}
				else{
					listProps.add(prop);
				}
			}
			// The kept descriptors are copied into an exact-size array. An IntrospectionException
			// returns null rather than an empty array, so callers must check for null.
			proDescriptors=new PropertyDescriptor[listProps.size()];
			for(int i=0;i<listProps.size();i++){
				proDescriptors[i]=listProps.get(i);
			}
			return proDescriptors;
		} catch (IntrospectionException e) {
			logger.log("获取对象属性失败："+baseBean.getClass(),e);
			return null;
		}
	}

	
	/**
	 * 设置所有不可为null的字段为null,基本类型设置为0 注意：请设置可以为null对象的标示，使其可以为null,请使用自定义的空注解
	 * com.brabelor.framework.api.common.NoColumnName 方法使用示例：Util.setFieldsToNull(this);
	 */
	@SuppressWarnings("unchecked")
	public static <T extends BaseBean> boolean setFieldsToNull(T baseBean) {
		// Null here means introspection failed; the bean is left untouched and false is returned.
		PropertyDescriptor[] proDescriptors=getPropertyDescriptors(baseBean);
		if(proDescriptors==null){
			logger.log("设置所有字段为null，数值字段为0失败,获取对象属性异常:"+baseBean.getClass());
			return false;
		}
		try {
			for (PropertyDescriptor prop : proDescriptors) {
				// True when the property type is Class or one of its supertypes such as Object, so
				// the "class" property and any Object-typed property are skipped. Only types that
				// SysUtil.isBaseType accepts are then written.
				if (!prop.getPropertyType().isAssignableFrom(Class.class)) {
					if (SysUtil.isBaseType(prop.getPropertyType())) {
						// Class.getName gives "int" for primitives and "java.lang.Integer" for
						// wrappers, so both match the branches below; other base types fall to
						// the last branch and are set to null.
						String type = prop.getPropertyType().getName();
						Object[] oParam = null;
						if ((("java.lang.Boolean".equalsIgnoreCase(type)) || ("boolean".equalsIgnoreCase(type)))) {
							oParam = new Boolean[] { false };
						} else if ((("java.lang.Integer".equalsIgnoreCase(type)) || ("int".equalsIgnoreCase(type)))) {
							oParam = new Integer[] { 0 };
						} else if ((("java.lang.Short".equalsIgnoreCase(type)) || ("short".equalsIgnoreCase(type)))) {
							oParam = new Short[] { 0 };
						} else if ((("java.lang.Float".equalsIgnoreCase(type)) || ("float".equalsIgnoreCase(type)))) {
							oParam = new Float[] { 0f };
						} else if ((("java.lang.Double".equalsIgnoreCase(type)) || ("double".equalsIgnoreCase(type)))) {
							oParam = new Double[] { 0d };
						} else if ((("java.lang.Character".equalsIgnoreCase(type)) || ("char".equalsIgnoreCase(type)))) {
							oParam = new Character[] { (char) 0 };
						} else if ((("java.lang.Long".equalsIgnoreCase(type)) || ("long".equalsIgnoreCase(type)))) {
							oParam = new Long[] { 0L };
						} else if ((("java.lang.Byte".equalsIgnoreCase(type)) || ("byte".equalsIgnoreCase(type)))) {
							oParam = new Byte[] { (byte) 0 };
						} else {
							oParam = new Object[] { null };
						}
						// A read-only property has no write method, so this throws. The catch then
						// returns false, and properties already written keep their new values.
						prop.getWriteMethod().invoke(baseBean, oParam);
					}
				}
			}
				return true;
		} catch (Exception e) {
			// Reflection failures from any property end up here, so false may follow a partial
			// reset.
			logger.log("设置所有字段为null，数值字段为0异常:"+baseBean.getClass(), e);
			return false;
		}
	}

	/**
	 * 获取指定对象的指定名称的成员属性值
	 * 
	 * @param obj
	 *            对象实例
	 * @param clazz
	 *            对象的类型
	 * @param fieldName
	 *            需要获取值的成员属性名称
	 * @return 指定属性值
	 */
	public static Object getFieldValueByName(Object obj, Class<?> clazz,
			String fieldName) {
		Field field = null;
		try {
			// getDeclaredField searches only clazz itself, not its superclasses, so an inherited
			// field name fails, is logged and returns null, just like a field whose value really
			// is null.
			field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(obj);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * java 对象序列化
	 * 
	 * @param obj
	 *            需要序列化的对象
	 * @return 序列化后的十六进制字符串
	 */
	public static String serializeToHexString(Serializable obj) {
		ByteArrayOutputStream byteArray = null;
		ObjectOutputStream objectOutputStream = null;
		byte[] bytes = null;

		if (obj == null) {
			// A null object gives an empty string, while a serialization failure gives null, so
			// the two cases differ.
			return "";
		} else {
			byteArray = new ByteArrayOutputStream();
			try {
				objectOutputStream = new ObjectOutputStream(byteArray);
			} catch (Exception e) {
				logger.log("将对象转换成十六进制数字符串异常.", e);
				return null;
			}
			try {
				objectOutputStream.writeObject(obj);
			} catch (Exception e) {
				logger.log("将对象转换成十六进制数字符串异常.", e);
				return null;
			}
			try {
				// Closing flushes the ObjectOutputStream's internal buffer into byteArray; reading
				// the bytes before this could give a truncated stream.
				objectOutputStream.close();
			} catch (Exception e) {
				logger.log("将对象转换成十六进制数字符串异常.", e);
				return null;
			}
			// Each byte becomes two hex characters, so the string is twice as long as the
			// serialized data.
			bytes = byteArray.toByteArray();
			return bytesToHexString(bytes);
		}
	}

	/**
	 * 将十六进制数转换成序列化对象
	 * 
	 * @param hexString
	 *            String 16进制数
	 * @return Object
	 */
	public static Object hexStringToObject(String hexString, Class<?> clz) {
		ObjectInputStream objInput = null;
		byte[] bytes = null;
		Object obj = null;

		// Decoding expects uppercase hex; see toByte for what other characters do.
		bytes = hexStringToBytes(hexString);
		if (bytes == null) {
			return null;
		}

		try {
			// The ObjectInputStream constructor reads the serialization stream header, so bytes
			// without one throw here and null is returned before SerializeUtil is reached.
			objInput = new ObjectInputStream(new ByteArrayInputStream(bytes));
		} catch (Exception e) {
			logger.log("将十六进制数字符串转换成对象异常.", e);
			return null;
		}

		try {
			// The actual decoding into an object is left to SerializeUtil.unSerialize with the
			// requested class.
			obj = SerializeUtil.unSerialize(bytes, clz);
		} catch (Exception e) {
			logger.log("将十六进制数字符串转换成对象异常.", e);
			return null;
		}

		return obj;
	}

	/***
	 * 递归返回该类的所有父类（不含java.lang.Object本身）
	 * 
	 * @param clzList
	 * @param clazz
	 * @return
	 */
	private static List<Class<?>> recursiveClass(List<Class<?>> clzList,
			Class<?> clazz) {
		if (clazz.getName().equals("java.lang.Object")) {
			return clzList;
		} else {
			if (clzList == null) {
				clzList = new ArrayList<Class<?>>();
			}
			clzList.add(clazz);
			clazz = clazz.getSuperclass();
			recursiveClass(clzList, clazz);
		}
		return clzList;
	}

	

	/**
	 * 将字节数组转换成十六进制表示的字符串
	 * 
	 * @param bytes
	 * @return
	 */
	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		StringBuffer stringBuffer = new StringBuffer(bytes.length);

		// unsigned byte, radix: 16
		String sTemp = null;

		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF reads the byte as unsigned: byte -1 becomes 255, giving "ff" and
			// then "FF".
			sTemp = Integer.toHexString(0xFF & bytes[i]);

			// Single-digit values get a leading zero so every byte takes exactly two characters:
			// byte 10 gives "a", written as "0A".
			if (sTemp.length() < 2) {
				stringBuffer.append(0);
			}

			// 将所有字符串转成大写
			stringBuffer.append(sTemp.toUpperCase());
		}

		return stringBuffer.toString();
	}

	/**
	 * 将大写的十六进制字符串转为字节数组，如"4B"，转为75
	 * 
	 * @param hexString
	 * @return
	 */
	public static byte[] hexStringToBytes(String hexString) {
		// Integer division means an odd-length string drops its last character, so "4B7" decodes
		// as the single byte of "4B".
		int len = (hexString.length() / 2);
		byte[] result = new byte[len];
		char[] achar = hexString.toCharArray();
		for (int i = 0; i < len; i++) {
			int pos = i * 2;
			// High nibble shifted left four bits, then OR-ed with the low nibble: "4B" gives 4 <<
			// 4 = 64, OR 11 = 75.
			result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
		}
		return result;
	}

	public static int toByte(char ch) {
		// The value is the character's position in the uppercase digit set, so 'B' gives 11.
		byte b = (byte) "0123456789ABCDEF".indexOf(ch);
		return b;
	}

	/**
	 * 十六进制字符串转为long
	 * 
	 * @param hex
	 * @return
	 */
	public static long hexStringToLong(String hex) {
		// BigInteger accepts either case and a leading minus sign; longValue keeps only the low 64
		// bits, so "FF" gives 255 and a 17-digit "10000000000000000" gives 0.
		BigInteger bi = new BigInteger(hex, 16);
		return bi.longValue();
	}




	/**
	 * 
	 * 检测是否有 sql 特殊字符
	 * 
	 * @param val
	 *            传进来的参数
	 * @return 当前不做检测，始终返回假
	 */
	public static boolean sqlValidate(String val) {
		if ((val == null) || val.trim().equalsIgnoreCase("")) {
			return false;
		} else {
			// 统一转为小写
			val = val.toLowerCase();

			// 过滤掉的sql关键字，可以手动添加
			String badStr = "'|and|exec|execute|insert|select|delete|update|count|drop|*|%|chr|mid|master|"
					+ "truncate|char|declare|sitename|net user|xp_cmdshell|;|or|-|+|,|like'|and|exec|execute|insert|create|drop|table|"
					+ "from|grant|use|group_concat|column_name|information_schema.columns|table_schema|union|where|select|delete|update"
					+ "|order|by|count|*|chr|mid|master|truncate|char|declare|or|;|-|--|+|,|like|//|/|%|#";

			badStr.split("\\|");

			return false;
		}
	}

	public static String sqlInjectFilter(String str) {
		// A null or all-whitespace input returns an empty string rather than the original value.
		if ((str == null) || str.trim().equalsIgnoreCase("")) {
			return "";
		}
		// Each single quote is doubled: "O'Brien" becomes "O''Brien"; no other character is
		// changed.
		return str.replace("'", "''");
	}
}
