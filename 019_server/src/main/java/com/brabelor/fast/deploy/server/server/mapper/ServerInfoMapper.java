/*
 * MyBatis annotated mapper for the t_s_server_info table: single-row lookups by id, by code or by
 * IP and port, an insert, an update and a delete keyed on id, and a full listing. Insert, update
 * and delete read values from the "info" parameter through ServerInfo's getters, so each #{info.x}
 * name must match a getter on that class.
 */
package com.brabelor.fast.deploy.server.server.mapper;

import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface ServerInfoMapper {
	@Select("select * from t_s_server_info where id = #{id}")
	ServerInfo selectServerInfo(int id);
	
	@Select("select * from t_s_server_info where c_code = #{code}")
	ServerInfo selectServerInfoByCode(String code);
	
	@Select("select * from t_s_server_info where c_ip = #{ip} and n_port=#{port}")
	ServerInfo selectServerInfoByIpAndPort(@Param("ip") String ip,@Param("port") int port);
	
	/**
	 * The id column is not written here, and neither are the last-restart fields of ServerInfo.
	 */
	@Insert("insert into t_s_server_info (c_code,c_name,c_ip,n_port,c_productlines,c_context,n_SSHPORT,c_SSHUSERNAME,c_SSHPASSWORD,c_TOMCATDIR) "
			+ " values (#{info.c_CODE},#{info.c_NAME}, #{info.c_IP}, #{info.n_PORT}, #{info.c_PRODUCTLINES}, #{info.c_CONTEXT},#{info.n_SSHPORT},#{info.c_SSHUSERNAME},#{info.c_SSHPASSWORD},#{info.c_TOMCATDIR} ) ")
	int insert(@Param("info") ServerInfo info);
	
	/**
	 * Every listed column is overwritten from info, so a null field on info becomes a null column;
	 * the row is chosen only by info.id.
	 */
	@Insert("update t_s_server_info set c_code = #{info.c_CODE}, c_name = #{info.c_NAME}, c_ip = #{info.c_IP}, n_port = #{info.n_PORT}, "
			+ "c_productlines = #{info.c_PRODUCTLINES}, c_context = #{info.c_CONTEXT}, "
			+ " n_SSHPORT = #{info.n_SSHPORT} ,"
			+ "c_SSHUSERNAME = #{info.c_SSHUSERNAME} ,"
			+ "c_SSHPASSWORD = #{info.c_SSHPASSWORD} ,"
			+ "c_TOMCATDIR = #{info.c_TOMCATDIR}  "
			+ " where id = #{info.id}")
	int update(@Param("info") ServerInfo info);
	
	/**
	 * Only info.id is used; the other fields of the argument are ignored.
	 */
	@Delete("delete from t_s_server_info where id = #{info.id} ")
	int delete(@Param("info") ServerInfo info);
	
	@Select("select * from t_s_server_info")
	List<ServerInfo> list();
	
}
