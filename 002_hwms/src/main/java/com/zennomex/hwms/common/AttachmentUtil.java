/*
 * Saves an uploaded Excel file from a multipart request into an "excelAnalysis" folder under the
 * web application's root, and builds file paths for generated Excel downloads under the same root.
 * excelUpload parses the request, takes the first file part with a name, checks its extension and
 * size, and streams it to disk under a random name. The two generationDownLoadPath overloads only
 * create the target directory and return a path; they write no file. deleteFile removes a file by
 * path and reports the outcome on standard output.
 */
package com.zennomex.hwms.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class AttachmentUtil {
	private static final String separator=File.separator;
	/**
	 * 读取excel动态获取上传和路径
	 * @param request
	 * @return 上传后的文件路径，失败时返回null
	 */
	public static String excelUpload(HttpServletRequest request){
		String error = "";
		String uploadResult = "";
		int maxSize = 1024 * 1024 * 50;
		DiskFileItemFactory factory = new DiskFileItemFactory();
		ServletFileUpload upload = new ServletFileUpload(factory);
		try {
			List itmes = upload.parseRequest(request);
			Iterator itr = itmes.iterator();
			while (itr.hasNext()) {
				FileItem item = (FileItem) itr.next();
				if (!item.isFormField()) {
					if ((item.getName() != null) && !item.getName().equals("")) {
						long upFileSize = item.getSize();
						String fileName = item.getName();
						// The extension is everything after the last dot, so "report.XLSX" gives
						// "XLSX", which the case-insensitive check accepts; a name with no dot
						// yields the whole name.
						String prefix = fileName.substring(fileName.lastIndexOf(".") + 1);
						if (!isExcelExtension(prefix)) {
							error = "请选择Excel文件（.xls或.xlsx）";
							break;
						}
						// A random UUID name keeps the original extension, so two uploads with the
						// same client file name never overwrite each other.
						String newFileName = UUID.randomUUID().toString()+"."+prefix;
						String factoryRootDirectory=request.getSession().getServletContext().getRealPath("/");
						String excelAnalysisDir=factoryRootDirectory + "excelAnalysis"+separator;
						try {
							// mkdir creates only the last folder, which works here because the
							// parent is the application root from getRealPath.
							if (!new File(excelAnalysisDir).isDirectory()) { 
									new File(excelAnalysisDir).mkdir();
							}
						} catch (SecurityException e) {
							e.printStackTrace();
						}
						// 50 MB is 52,428,800 bytes; breaking here leaves the loop and the method
						// returns null.
						if (upFileSize > maxSize) {
							error = "您上传的文件太大，请选择不超过50M的文件";
							break;
						}
						new File(fileName);
						String uploadPath=excelAnalysisDir;
						File file = new File(uploadPath,  newFileName);
						InputStream is = item.getInputStream();
						int buffer = 1024;
						int length = 0;
						byte[] b = new byte[buffer];
						double percent = 0;	
						FileOutputStream fos = null;
						// The nested finally blocks close the output stream and then the input
						// stream, and the input is still closed if closing the output throws.
						try {
							fos = new FileOutputStream(file);
							while ((length = is.read(b)) != -1) {
								percent = percent + (((double) length) / ((double) upFileSize)) * 100D;
								fos.write(b, 0, length);
							}
						} finally {
							try {
								if (fos != null) {
									fos.close();
								}
							} finally {
								is.close();
							}
						}
						Thread.sleep(1000);
						// Only the first named file part is saved; any later parts in the request
						// are never read.
						return  uploadPath+newFileName;
					}else{
						error = "没有选择上传文件！";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			error = "上传文件出现错误：" + e.getMessage();
		}
		if (!"".equals(error)) {
			uploadResult = error;
		}else{
			uploadResult="文件上传成功！";
		}
		// Every path other than a successful write ends here with null, which is what callers test
		// for failure.
		return null;
	}
	
	
	private static boolean isExcelExtension(String prefix) {
		return "xls".equalsIgnoreCase(prefix) || "xlsx".equalsIgnoreCase(prefix);
	}
	
	 /**
     * 
     * @param fileName String 删除单个文件
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String fileName){
    		// Backslashes become forward slashes so Windows-style paths still resolve.
    		File file = new File(fileName.replace("\\", "/"));
    	    if (file.exists() && file.isFile()) {
    	        if (file.delete()) {
    	            System.out.println("删除单个文件" + fileName + "成功！");
    	            return true;
    	        } else {
    	            System.out.println("删除单个文件" + fileName + "失败！");
    	            return false;
    	        }
    	    } else {
    	        System.out.println("删除单个文件失败：" + fileName + "不存在！");
    	        return false;
    	    }
    }
    
    /**
     * 在应用目录下生成随机文件名的excel下载路径
     * @param request
     * @return
     */
    public static String generationDownLoadPath(HttpServletRequest request){
    	// The path is the root plus resources/upload/excelDownload with a fresh UUID name ending
    	// in ".xls".
    	String factoryRootDirectory=request.getSession().getServletContext().getRealPath("/");
		String excelAnalysisDir=factoryRootDirectory +"resources"+separator+"upload"+separator+"excelDownload"+separator;
		if (!new File(excelAnalysisDir).isDirectory()) { 
				new File(excelAnalysisDir).mkdir();
		}
		String newFileName = UUID.randomUUID().toString()+".xls";
		return  excelAnalysisDir+newFileName;
    }
    
    
     /**
     * 在应用目录下按指定目录和文件名生成excel下载路径
     * @param request
     * @return
     */
    public static String generationDownLoadPath(HttpServletRequest request, String excelAnalysisDir, String FileName){
    	// The caller's directory is appended directly to the root, so it must end with a
    	// separator; "export/" and name "a" give root + "export/a.xls". Unlike the other overload,
    	// mkdirs also creates any missing parent folders.
    	String factoryRootDirectory=request.getSession().getServletContext().getRealPath("/");
		excelAnalysisDir=factoryRootDirectory + excelAnalysisDir;
		if (!new File(excelAnalysisDir).isDirectory()) { 
				new File(excelAnalysisDir).mkdirs();
		}
		String newFileName = FileName+".xls";
		return  excelAnalysisDir+newFileName;
    }
    
}
