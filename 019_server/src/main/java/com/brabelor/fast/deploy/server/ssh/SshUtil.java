/*
 * Wraps one JSch SSH session holding a single SFTP channel, used to copy files to and from a
 * remote host, and opens short-lived exec and shell channels to run commands. connect must succeed
 * before any other method, since every other method uses the session or channel it opens, and
 * close releases both. All methods are synchronized on the instance, so one SshUtil runs its
 * transfers and commands one at a time.
 */
package com.brabelor.fast.deploy.server.ssh;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * ssh工具类
 */
public class SshUtil{
	private String id;
	private ChannelSftp channelSftp;
	private Session session = null;
	/**
	 * In milliseconds, used both as the session socket timeout and as the SFTP channel connect
	 * timeout.
	 */
	private final int timeout = 10000;
	private final Logger logger = LogManager.getLogger(SshUtil.class);
	private final SshCfg sshCfg;

	/**
	 * 构造方法
	 * 
	 */
	public SshUtil(SshCfg sshCfg) {
		this.id=UUID.randomUUID().toString();
		    this.sshCfg = sshCfg;
	}

	/**
	 * 建立ssh会话并打开sftp通道
	 * 
	 * @return 是否连接成功
	 */
	public synchronized boolean connect() {
		// A failure at any step is logged and returned as false rather than thrown, so callers
		// must check the result. If the SFTP channel fails to open, the session stays connected
		// until close.
		JSch jsch = new JSch();
		try {
			long beginTime = System.currentTimeMillis();
			session = jsch.getSession(this.sshCfg.getUsername(), this.sshCfg.getIp(), this.sshCfg.getPort());
			session.setPassword(this.sshCfg.getPassword());
			java.util.Properties config = new java.util.Properties();
			config.put("PreferredAuthentications",
					"password");
			// Only password authentication is offered, and the host key is accepted without a
			// known-hosts check.
			config.put("StrictHostKeyChecking", "no");
			session.setConfig(config);
			session.setTimeout(timeout);
			session.connect();
			long endTime = System.currentTimeMillis();
			logger.info("ssh{}--连接成功，耗时："+(endTime-beginTime)+"ms", this.id);
			
			beginTime = System.currentTimeMillis();
			channelSftp = (ChannelSftp) session.openChannel("sftp");
			channelSftp.connect(timeout);
			endTime = System.currentTimeMillis();
			logger.info("ssh-sftp{}--连接成功，耗时："+(endTime-beginTime)+"ms", this.id);
			
			return true;
		} catch (Exception ex) {
			logger.error("ssh连接出现异常",ex);
			return false;
		}
	}

	/**
	 * 关闭
	 * 
	 */
	public synchronized void close() {
		if (channelSftp != null) {  
			channelSftp.quit();
			channelSftp.disconnect();
			logger.info("ssh-sftp{}--断开连接", this.id);
        }  
		if (session != null) {
			session.disconnect();
			logger.info("ssh{}--连接断开", this.id);
		}
	}

	/**
	 * 上传文件到远程服务器
	 * 
	 * @param src
	 *            文件或目录的绝对路径
	 * @param dst
	 *            远程服务器上的目录
	 */
	public synchronized void upload(String src, String dst) throws Exception{
		// When the target is missing, each segment is tried from the root and any cd that fails
		// creates that directory. For /opt/app/lib the code visits /opt/, /opt/app/ and
		// /opt/app/lib/. Segments are always joined under /, and the cd calls move the channel's
		// working directory.
		boolean isDirExists=isDirExists(dst);
		if(!isDirExists){
			String[] dirs=dst.split("/");
			if(null!=dirs){
				String tempDir="/";
				for(String dir:dirs){
					try{
						if(StringUtils.isNotEmpty(dir)){
							tempDir+=dir+"/";
							channelSftp.cd(tempDir);
						}
					}
					catch(Exception ex){
						channelSftp.mkdir(tempDir);
					}
				}
			}
		}
		// A regular file is sent with OVERWRITE. A path that is neither a file nor a directory
		// uploads nothing and raises no error.
		src = PreventInjectionUtility.pathManipulation(src);
		File srcFile = new File(src);
		if(srcFile.isFile()){
			channelSftp.put(src, dst,new FileProgressMonitor(),ChannelSftp.OVERWRITE);
		}
		else if(srcFile.isDirectory()){
			// A directory is recreated under the target by its name. With src /tmp/conf and dst
			// /opt/app, its children go into /opt/app/conf, and each child call creates missing
			// folders first.
			dst += ("/" + srcFile.getName());
			File[] files= srcFile.listFiles();
			if(null!=files){
				for(File file : files){
					upload(file.getAbsolutePath(), dst);
				}
			}
		}
	}

	/**
	 * 判断远程是否存在这个文件夹
	 * 
	 * @param dir
	 *            文件夹
	 */
	public synchronized boolean isDirExists(String dir){
		boolean isDirExists=true;
		try{
			@SuppressWarnings("rawtypes")
			Vector content=channelSftp.ls(dir);
			isDirExists=content!=null;
		}
		catch (Exception ex) {
			isDirExists=false;
		}
		return isDirExists;
	}

	/**
	 * 判断远程是否存在这个文件
	 * 
	 * @param filePath
	 *            文件路径,包含文件名
	 */
	public synchronized boolean isFileExists(String filePath){
		// The path is split at the last slash, so /opt/app/a.jar gives parent /opt/app/ and name
		// a.jar. With no slash, the parent is empty and the whole string is the name.
		String parentPath=filePath.substring(0,filePath.lastIndexOf("/")+1);
		String fileName=filePath.substring(filePath.lastIndexOf("/")+1,filePath.length());
		if(!isDirExists(parentPath)){
			return false;
		}
		else{
			boolean isFileExists=false;
			try{
				@SuppressWarnings("unchecked")
				Vector<ChannelSftp.LsEntry> content=channelSftp.ls(parentPath);
				if(null!=content){
					for (ChannelSftp.LsEntry lsEntry : content) {
						if(lsEntry.getFilename().equals(fileName)){
							isFileExists=true;
							break;
						}
					}
				}
			}
			catch (Exception ex) {
				isFileExists=false;
			}
			return isFileExists;
		}
	}
	
	/**
	 * 下载文件
	 * 
	 * @param src
	 *            文件的绝对路径
	 * @param dst
	 *            目标路径
	 */
	public synchronized void download(String src,String dst) throws Exception{
		channelSftp.get(src, dst,new FileProgressMonitor(),ChannelSftp.OVERWRITE);
		
	}
	/**
	 * exec命令
	 * @param cmd
	 *          命令
	 * @return
	 *		 result
	 */
	public synchronized String exec(String cmd) throws Exception{
		// Each call opens its own exec channel on the shared session and disconnects it in
		// finally.
		ChannelExec channelExec = (ChannelExec) session.openChannel("exec");
		channelExec.setCommand(cmd);
		InputStream in = null;
		StringBuffer buffer=new StringBuffer();
		// The input stream is taken before connect so output is captured from the start. Only
		// standard output is read, up to end of stream, and it is decoded with the platform
		// default charset.
		try {
			in = channelExec.getInputStream();
			// 接收远程服务器执行命令的结果
			byte[] b = new byte[1024];
			int readTrueLength = 0;
			channelExec.setCommand(cmd);
			channelExec.connect();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			while((readTrueLength = in.read(b)) > 0) {
				bytes.write(b, 0, readTrueLength);
			}
			buffer.append(bytes.toString());
		} catch (Exception ex) {
			logger.error("ssh执行命令出错,命令为：" + cmd, ex);
			// Read and connect failures are logged and rethrown unchecked with the command text. A
			// failure while opening the channel propagates as thrown.
			throw new YssRuntimeException("ssh执行命令出错,命令为：" + cmd, ex);
		}
		finally{
			IOUtils.closeQuietly(in);
			channelExec.disconnect();
		}
		return buffer.toString();
	}
	
	/**
	 * 在同一个shell中连续执行多条命令
	 * @param cmds
	 * 			命令集
	 * @return
	 * 			执行结果
	 */
	public synchronized String execShell(String[] cmds) throws Exception{
		  String result = "";
		  ChannelShell channelShell = (ChannelShell) session.openChannel("shell");  
		  InputStream inputStream = channelShell.getInputStream();//输入流  
		  // A pseudo-terminal is requested before connect, and all commands are written in order
		  // to this one shell, so later commands see the effects of earlier ones.
		  channelShell.setPty(true);  
		  channelShell.connect();  
		  OutputStream outputStream = channelShell.getOutputStream();//输出流  
		  PrintWriter printWriter = new PrintWriter(outputStream);  
		  //输入命令  
		  for(String cmd: cmds){
			  printWriter.println(cmd);  
		  }
		  // The trailing exit closes the remote shell, which ends the stream so the read loop
		  // below can finish.
		  printWriter.println("exit");//不要忘记 exit  
		  printWriter.flush();  
		  //获取返回值  
		  int i = 0;  
		  byte[] tmp = new byte[1024];
		  try {
			  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			  while((i=inputStream.read(tmp, 0, 1024))>0){  
				  String s = new String(tmp, 0, i);
				  bytes.write(tmp, 0, i);
				  // When a chunk contains the pager prompt, a space is sent to page on so the read
				  // does not stall.
				  if (s.indexOf("--More--") >= 0) {
					outputStream.write((" ").getBytes());
					outputStream.flush();
				  }
			  }  
			  result = bytes.toString();
			  if(channelShell.isClosed()){  
				  result += "exit-status:" + channelShell.getExitStatus();  
			  }
		  } catch (Exception ex) {
			  logger.error("执行shell命令出错，cmd：" + StringUtils.join(cmds, "#"), ex);
			  throw new YssRuntimeException("执行shell命令出错，cmd：" + StringUtils.join(cmds, "#"), ex);
		  } finally{
			  IOUtils.closeQuietly(outputStream);
			  IOUtils.closeQuietly(inputStream);
			  channelShell.disconnect();
		  }
		  return result;
  }
}
