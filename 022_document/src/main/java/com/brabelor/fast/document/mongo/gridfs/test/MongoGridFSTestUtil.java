/*
 * Wraps a MongoDB GridFS bucket for listing, querying, uploading, downloading, renaming and
 * deleting stored files. Files are addressed by the hex string of their ObjectId or by file name.
 * One shared instance is created lazily by getInstance; its constructor reads host, port, database
 * and optional credentials from runtime properties and opens the client and bucket. After that,
 * every operation goes through that connection. Uploads return the hex id, or "" when nothing was
 * stored. The byte-array methods read a whole file into memory. The remaining methods are load
 * tests that submit tasks to a thread pool, which either write a local file into GridFS or to a
 * dated disk folder, or read files back.
 */
package com.brabelor.fast.document.mongo.gridfs.test;

import com.google.common.io.Files;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.GridFSDownloadStream;
import com.mongodb.client.gridfs.GridFSFindIterable;
import com.mongodb.client.gridfs.GridFSUploadStream;
import com.mongodb.client.gridfs.model.GridFSDownloadOptions;
import com.mongodb.client.gridfs.model.GridFSFile;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.types.ObjectId;

public class MongoGridFSTestUtil { // MongoDB GridFS 存储工具类
	
	protected Logger logger = LogManager.getLogger(this.getClass());
	
	
	/**
	 * Shared by getInstance and by the static and test helpers below, which use this instance
	 * rather than a passed-in one.
	 */
	private static MongoGridFSTestUtil mongoGridFSTestUtil = null;
	
	private String dbName = null;
	private String collectionName = null; // 集合名
	
	private MongoClient mongoClient = null;
	private MongoDatabase mongoDb = null;
	
	private GridFSBucket gridFSBucket = null;
	
	private static String COLLECTION_FILES = "fs"; // GridFS 桶名，对应集合：fs.files，fs.chunks
	
	private MongoGridFSTestUtil(String collectionName) {
		
		this.dbName = PropertiesUtil.getRuntimeProperty("mongo.gridfs.db", "admin");
		this.collectionName = collectionName;
		
		// 服务器地址、库和认证信息取自runtime.properties（mongo.gridfs.*），默认为本机admin库，未配置用户时不认证
		ServerAddress address = new ServerAddress(PropertiesUtil.getRuntimeProperty("mongo.gridfs.host", "127.0.0.1"),
				Integer.parseInt(PropertiesUtil.getRuntimeProperty("mongo.gridfs.port", "27017")));
		String user = PropertiesUtil.getRuntimeProperty("mongo.gridfs.user", "");
		
		//连接池参数
		MongoClientOptions.Builder build = new MongoClientOptions.Builder();  
        //与目标数据库能够建立的最大connection数量为50  
        build.connectionsPerHost(50);  
        //如果当前所有的connection都在使用中，则每个connection上可以有50个线程排队等待  
        build.threadsAllowedToBlockForConnectionMultiplier(50);  
        /* 
         * 一个线程访问数据库的时候，在成功获取到一个可用数据库连接之前的最长等待时间为2分钟 
         */  
        build.maxWaitTime(1000*60*2);	//2分钟
        build.connectTimeout(1000*60*1);	//1分钟
        MongoClientOptions options = build.build();
		
		if (user.isEmpty()) {
			mongoClient = new MongoClient(address, options);
		} else {
			//设置认证信息
			MongoCredential allow = MongoCredential.createCredential(user, this.dbName,
					PropertiesUtil.getRuntimeProperty("mongo.gridfs.password", "").toCharArray());
			mongoClient = new MongoClient(address,allow,options);
		}
        mongoDb = mongoClient.getDatabase(this.dbName);
    		
        // The bucket is built once here, and every method except queryAllFiles reuses it.
        gridFSBucket = GridFSBuckets.create(mongoDb, this.collectionName);
	}
	
	public static MongoGridFSTestUtil getInstance() {
		
		// The first call connects to the server. Later calls return the same object, which always
		// uses the bucket "fs".
		if(mongoGridFSTestUtil == null) {
			mongoGridFSTestUtil = new MongoGridFSTestUtil(COLLECTION_FILES);
		}
		return mongoGridFSTestUtil;
	}
	
	/**
	 * 查询所有文件
	 * @return 文件列表
	 */
	public List<GridFSFile> queryAllFiles() {

		List<GridFSFile> fileList = new ArrayList<GridFSFile>();
		
		// This makes a second bucket object with the same database and name, so it reads the same
		// files as the field does.
		GridFSBucket gridFSBucket = GridFSBuckets.create(mongoClient.getDatabase(this.dbName), this.collectionName);
		
		GridFSFindIterable findIterable = gridFSBucket.find();
		// Iterating the cursor loads the metadata of every stored file into the list. An empty
		// bucket gives an empty list.
		for(GridFSFile gridFSFile : findIterable) {
			
			fileList.add(gridFSFile);
		}
		return fileList;
	}
	
	/**
	 * 按条件查询文件
	 * @return 文件列表
	 */
	public List<GridFSFile> queryFilesByFilter(Bson filter) {

		List<GridFSFile> fileList = new ArrayList<GridFSFile>();
		// The filter runs against the files metadata collection, for example {"_id": id} or
		// {"filename": name}.
		GridFSFindIterable findIterable = gridFSBucket.find(filter);
		
		for(GridFSFile gridFSFile : findIterable) {
			
			fileList.add(gridFSFile);
		}
		return fileList;
	}
	
	/**
	 * 根据ObjectId查询文件
	 * @return 查到的文件，没有则为null
	 */
	public GridFSFile queryFileByObjectId(String objectId) {

		Document filter = new Document();
		// new ObjectId throws IllegalArgumentException when the string is not a valid 24-hex-digit
		// id, before any query runs.
		filter.append("_id", new ObjectId(objectId));
		
		List<GridFSFile> fileList = queryFilesByFilter(filter);
		
		// _id is unique, so there is at most one match.
		if(fileList.size() > 0) {
			return fileList.get(0);
		}
		return null;
	}
	
	/**
	 * 根据文件名查询文件
	 * 如：以.txt结尾的文件: {"filename":{"$regex": "\\.txt$"}}
	 * 
	 * @param filename 文件名
	 * @param isExact 是否完全匹配文件名
	 * @return 文件列表
	 */
	public List<GridFSFile> queryFilesByFilename(String filename, boolean isExact) {

		Document filter = new Document();
		if(isExact)
			filter.append("filename", filename);
		else
			filter.append("filename", new Document("$regex", filename));
		
		return queryFilesByFilter(filter);
	}
	
	/**
	 * 上传文件
	 * @param uploadFromPath 文件路径
	 * @return 文件ID ObjectId
	 */
	public String uploadFile(String uploadFromPath) {
		
		File file = new File(uploadFromPath);
		
		// Only the last path part is stored as the name, so "/tmp/a/b.txt" is saved as "b.txt".
		return uploadFile(file.getName(), file);
	}
	
	/**
	 * 上传文件
	 * @param filename 文件名
	 * @param file 文件
	 * @return 文件ID ObjectId
	 */
	public String uploadFile(String filename, File file) {
		
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			// The id is computed before finally closes the stream. If the file cannot be opened,
			// the error is logged and "" is returned.
			return uploadFile(filename, inputStream);
			
		} catch (FileNotFoundException e) {
			logger.error("uploadFile异常：" , e);
		}finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					logger.error("uploadFile.finally异常：" , e);
				}
			}
		}
		return "";
	}
	
	
	/**
	 * 上传文件
	 * @param filename 文件名
	 * @param inputStream 文件流
	 * @return 文件ID ObjectId
	 */
	public String uploadFile(String filename, InputStream inputStream) {
		
		String fileId = "";
		ObjectId objectId = gridFSBucket.uploadFromStream(filename, inputStream);
		if(objectId != null) {
			fileId = objectId.toHexString();
		}
		return fileId;
	}
	
	/**
	 * 上传文件，使用OpenStream方式
	 * @param filename 文件名
	 * @param b_FileBytes 文件内容
	 * @return 文件ID ObjectId
	 */
	public String uploadFileOpenStream(String filename, byte[] b_FileBytes) {
		String fileId = "";
		// A missing name or empty content stores nothing and returns "".
		if(StringUtil.IsNullOrEmpty(filename) || b_FileBytes == null || b_FileBytes.length == 0) {
			
			return "";
		}
		
		// 文件名前加UUID前缀
		filename = UUID.randomUUID().toString() + "_" + filename;	
		GridFSUploadStream uploadStream = gridFSBucket.openUploadStream(filename);
		
		try {
			uploadStream.write(b_FileBytes);
		} catch (RuntimeException e) {
			// abort removes the chunks already written, so no partial file stays behind. The
			// exception is then rethrown to the caller.
			uploadStream.abort();
			throw e;
		}
		// Closing writes the file's metadata document, and only then can find or a name lookup see
		// the file.
		uploadStream.close();
		
		ObjectId objectId = uploadStream.getObjectId();
		if(objectId != null) {
			fileId = objectId.toHexString();
		}
		return fileId;
	}
	
	/**
	 * 上传文件，使用OpenStream方式
	 * @param fileTrans 文件名及文件内容
	 * @return 文件ID ObjectId
	 */
	public String uploadFileOpenStream(FileTrans fileTrans) {
		
		String filename = fileTrans.getC_FileName();
		byte[] b_FileBytes = fileTrans.getB_FileBytes();
		
		return uploadFileOpenStream(filename, b_FileBytes);
	}
	
	/**
	 * 下载文件
	 * @param fileId 文件ID
	 * @param downloadToPath 下载文件路径
	 */
	public void downloadFile(String fileId, String downloadToPath) {
		
		File file = new File(downloadToPath);
		downloadFile(fileId, file);
	}
	
	/**
	 * 下载文件
	 * @param fileId 文件ID
	 * @param file 下载的文件
	 */
	public void downloadFile(String fileId, File file) {
		
		OutputStream outputStream = null;
		try {
			// FileOutputStream creates or truncates the target before the download starts. If the
			// target cannot be opened, the error is logged and nothing is read from GridFS.
			outputStream = new FileOutputStream(file);
			downloadFile(fileId, outputStream);
		} catch (FileNotFoundException e) {
			logger.error("downloadFile异常：" , e);
		}finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					logger.error("downloadFile.finally异常：" , e);
				}
			}
		}
	}
	
	/**
	 * 下载文件
	 * @param fileId 文件ID
	 * @param outputStream 文件流
	 */
	public void downloadFile(String fileId, OutputStream outputStream) {

		// A null or empty id returns quietly and writes nothing to the stream.
		if(StringUtil.IsNullOrEmpty(fileId)) {
			
			return;
		}
		
		ObjectId objectId = new ObjectId(fileId);
		// The driver throws if no file has this id. That exception is not caught here.
		gridFSBucket.downloadToStream(objectId, outputStream);
	}
	
	/**
	 * 下载文件，使用OpenStream方式
	 * @param fileId 文件ID
	 * @return 文件的byte[]
	 */
	public byte[] downloadFileOpenStream(String fileId) {

		if(StringUtil.IsNullOrEmpty(fileId)) {
			
			// A missing id gives null, not an empty array.
			return null;
		}
		
		ObjectId objectId = new ObjectId(fileId);
		GridFSDownloadStream downloadStream = gridFSBucket.openDownloadStream(objectId);
		
		return readWhole(downloadStream);
	}
	
	/**
	 * 根据文件名下载文件
	 * @param filename 文件名
	 * @param downloadToPath 下载的文件的路径
	 */
	public void downloadFileByFilename(String filename, String downloadToPath) {
		
		// -1 selects the newest revision through the branch below.
		downloadFileByFilename(filename, downloadToPath, -1);
	}
	
	/**
	 * 根据文件名下载文件
	 * @param filename 文件名
	 * @param downloadToPath 下载的文件的路径
	 * @param version 版本
	 * 如：
	 * 1. revision=0   表示第一次存入数据库中的版本
	 * 2. revision=1   表示第二次存入数据库中的
	 * 3. 小于0时取最新存入数据库中的版本
	 */
	public void downloadFileByFilename(String filename, String downloadToPath, int version) {

		// 文件名在GridFS中并不唯一，同名文件按版本区分，版本从0开始计数
		if(StringUtil.IsNullOrEmpty(filename)) {
			
			return;
		}
		
		OutputStream outputStream = null;
		try {
			// The target file is created before the lookup, so it exists even when the name or
			// revision is not found.
			outputStream = new FileOutputStream(downloadToPath);
			
			// Only revisions 0 and up are passed to the driver. Any negative value takes the
			// default call, which picks the newest upload of that name.
			if(version >= 0) {
				
				GridFSDownloadOptions downloadOptions = new GridFSDownloadOptions().revision(version);
				gridFSBucket.downloadToStream(filename, outputStream, downloadOptions);
			}else {
				
				gridFSBucket.downloadToStream(filename, outputStream);
			}
		} catch (FileNotFoundException e) {
			logger.error("downloadFileByFilename异常：" , e);
		}finally {
			
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					logger.error("downloadFileByFilename异常：" , e);
				}
			}
		}
		
	}
	
	/**
	 * 根据文件名下载文件，使用OpenStream方式
	 * @param filename 文件名
	 */
	public byte[] downloadFileOpenStreamByFilename(String filename) {
		
		return downloadFileOpenStreamByFilename(filename, -1);
	}
	
	/**
	 * 根据文件名下载文件，使用OpenStream方式
	 * @param filename 文件名
 	 * @param version 版本
	 * 如：
	 * 1. revision=0   表示第一次存入数据库中的版本
	 * 2. revision=1   表示第二次存入数据库中的
	 * 3. 小于0时取最新存入数据库中的版本
	 */
	public byte[] downloadFileOpenStreamByFilename(String filename, int version) {
		
		if(StringUtil.IsNullOrEmpty(filename)) {
			
			return null;
		}
		GridFSDownloadStream downloadStream = null;
		
		// The same revision rule applies as in downloadFileByFilename: 0 and up select by upload
		// order, and anything below 0 gives the newest.
		if(version >= 0) {
			
			GridFSDownloadOptions downloadOptions = new GridFSDownloadOptions().revision(version);
			downloadStream = gridFSBucket.openDownloadStream(filename, downloadOptions);
		}else {
			
			downloadStream = gridFSBucket.openDownloadStream(filename);
		}

		return readWhole(downloadStream);
	}

	/**
	 * Reads the whole file into one array, chunk by chunk, and closes the stream.
	 */
	private static byte[] readWhole(GridFSDownloadStream downloadStream) {
		try {
			// The stored length is a long cast to int, so this assumes files smaller than 2^31
			// bytes.
			int fileLength = (int) downloadStream.getGridFSFile().getLength();
			byte[] b_FileBytes = new byte[fileLength];
			int offset = 0;
			while (offset < fileLength) {
				// One read may return fewer bytes than asked, so offset moves forward by n.
				// Example: a 600 KiB file in default 255 KiB chunks may take reads of 255, 255 and
				// 90 KiB.
				int n = downloadStream.read(b_FileBytes, offset, fileLength - offset);
				// On end of stream the loop stops, and any bytes not filled stay zero.
				if (n < 0) break;
				offset += n;
			}
			
			return b_FileBytes;
		} finally {
			// The stream is closed even when a read throws.
			downloadStream.close();
		}
	}
	
	/**
	 * 文件重命名
	 * @param fileId 文件ID
	 * @param newFilename 新文件名
	 */
	public void renameFile(String fileId, String newFilename) {
		
		ObjectId obejctId = new ObjectId(fileId);
		// Only the file name changes. The id and content stay the same, and the driver throws if
		// the id is unknown.
		gridFSBucket.rename(obejctId, newFilename);
	}
	
	/**
	 * 根据Objectid删除文件
	 * @param fileId 文件ID
	 */
	public void deleteFile(String fileId) {
		ObjectId obejctId = new ObjectId(fileId);
		// This removes the metadata document and all of its chunks.
		gridFSBucket.delete(obejctId);
	}
	
	public static void main(String []args)
	{
		MongoGridFSTestUtil mongoGridFSTestUtil = MongoGridFSTestUtil.getInstance();
		// Looks up one fixed id and discards the result, so a run only shows whether connecting
		// and querying throw.
		mongoGridFSTestUtil.queryFileByObjectId("5b3781655f14b91b944de620");
	}
	
	private static void showInfo(String fileId) {
		
		// This uses the shared static instance, so getInstance must have been called first, or it
		// throws NullPointerException.
		mongoGridFSTestUtil.queryFileByObjectId(fileId);
	}
	
	public void uploadManyTest(MongoGridFSTestUtil mongoGridFSTestUtil, String saveType) {

		// saveType is compared case-insensitively with "GridFS" and "PhysicalPath". Any other
		// value makes each task do nothing.
		ExecutorService pool = Executors.newFixedThreadPool(10);
		
		// The date folder is computed once, so every task writes into the same folder.
		String timeFolder = YssFun.formatDate(new Date());
		
		// The loop bound is 1, so exactly one task is submitted.
		for (int i = 0; i < 1; i++) {
			// j is copied into a final local so the anonymous Runnable can capture it.
			final int j = i;
			
			pool.submit(new Runnable() {
				
				@Override
				public void run() {
					
					if ("GridFS".equalsIgnoreCase(saveType)) {

						save2MongoGridFS(j);
					} else if ("PhysicalPath".equalsIgnoreCase(saveType)) {
						
						// 存入物理路径
						save2PhysicalPath(j, timeFolder);
					}
					
				}
			});
		}
		
		// shutdown lets queued tasks finish but does not wait for them, so the method returns
		// while uploads may still be running.
		if(null != pool) pool.shutdown();	
	}
	
	/**
	 * Any exception here is logged and not rethrown.
	 */
	private void save2MongoGridFS(int j) {
		
		try {
			byte[] b_FileBytes = Files.toByteArray(
	    			  new File("D:\\试用期培训文档\\FAST开发培训相关\\客户端培训\\客户端开发培训_王小明_20171013.lxe"));
    		  
			// The index prefix plus the UUID added by uploadFileOpenStream give each upload its
			// own name.
			mongoGridFSTestUtil.uploadFileOpenStream(j + "客户端开发培训_王小明_20171013.lxe", b_FileBytes);
		} catch (Exception e) {
			logger.error("save2MongoGridFS异常：" , e);
		}
	}
	
	// 存入物理路径
	private void save2PhysicalPath(int j, String timeFolder) {
		FileOutputStream fos = null;
		
		try {
			String path ="E:/Code/FAST2.0/server/container/YSS_APP/DataEnclosure/" + timeFolder;
			// Example: task 3 writes to "<folder>/<date>/<uuid>_3<name>", so parallel tasks never
			// share a path.
			String filename = path + "/" + UUID.randomUUID().toString() + "_" + j + "客户端开发培训_王小明_20171013.lxe";
			
			byte[] b_FileBytes = Files.toByteArray(
	    			  new File("D:\\试用期培训文档\\FAST开发培训相关\\客户端培训\\客户端开发培训_王小明_20171013.lxe"));
			
			//创建文件对象
			File f=new File(filename);
			
			//判断是文件是否存在
			if(!f.exists()){
			    //判断父目录是否存在
			    if(!f.getParentFile().exists()){
			        //如果不存在，就创建目录
			        f.getParentFile().mkdirs();
			    }
			    
			    //若文件不存在，则创建
			    f.createNewFile();
			    
			}else{
			    //若文件存在，先删除
			    f.delete();
			    // After deleting, the path is wrapped in a new File, and the stream below creates
			    // the file again when it opens.
			    f=new File(filename);
			}
			
			// Append mode still starts from an empty file, because the file was just created empty
			// or deleted. The bytes are written exactly once.
			fos = new FileOutputStream(f, true);
			fos.write(b_FileBytes);
			fos.flush();
		} catch (Exception ex) {
			logger.error("save2PhysicalPath异常：" , ex);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {

				}
			}
		}
	}
	
	public void downloadManyTest(MongoGridFSTestUtil mongoGridFSTestUtil, String saveType) {
		ExecutorService pool = Executors.newFixedThreadPool(10);
		
		
		// Submits 100 tasks, and the fixed pool of 10 runs at most ten of them at once.
		for (int i = 0; i < 100; i++) {
			final int j = i;
			
			pool.submit(new Runnable() {
				
				@Override
				public void run() {
					
					if ("GridFS".equalsIgnoreCase(saveType)) {

						downloadFromMongoGridFS(j);
						
					} else if ("PhysicalPath".equalsIgnoreCase(saveType)) {
						
						// 从物理路径读取
						downLoadFromPhysicalPath(j);
					}
					
				}
			});
		}
		
		if(null != pool) pool.shutdown();
	}
	
	private void downloadFromMongoGridFS(int j) {
		try {
			// Every task reads the same fixed id, and j takes no part in the lookup.
			mongoGridFSTestUtil.downloadFileOpenStream("5b3204955f14b93490d8d9ee");
		} catch (Exception e) {
		}
	}
	
	private void downLoadFromPhysicalPath(int j) {
		RandomAccessFile randomFile = null;
		
		try {
			randomFile = new RandomAccessFile("E:\\Code\\FAST2.0\\server\\container\\YSS_APP\\DataEnclosure\\2018-06-26\\0aa3fc9f-8640-454e-83db-ccbff69421ad_8文档（附件）管理操作手册.docx", "r");
			int fileLength = (int) randomFile.length();
			
			int beginIndex = 0;
			// With begin 0 and end equal to the length, the range covers the whole file, and the
			// buffer below is sized to match.
			int endIndex = fileLength;
			
			randomFile.seek(beginIndex);
			byte[] bytes = new byte[endIndex - beginIndex];
			randomFile.read(bytes);
			
		} catch (Exception ex) {
			
		}finally {
			if (randomFile != null) {
				try {
					randomFile.close();
				} catch (IOException e) {

				}
			}
		}
	}
}
