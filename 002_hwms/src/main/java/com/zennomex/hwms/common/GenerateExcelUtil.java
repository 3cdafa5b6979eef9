/*
 * Writes lists of row maps into an .xls workbook with the jxl library, and reshapes data rows down
 * to user-selected fields. Both novelGeneralExcel overloads split the rows across sheets of
 * 10,000, put a header row from the '@'-separated descriptions on each sheet, and return a JSON
 * object whose "result" key is "successed" or "failed". The longer overload also records progress
 * in Redis after each row. getPareCheckedLine builds the selected-field rows, and
 * generateDateString supplies a millisecond timestamp string.
 */
package com.zennomex.hwms.common;

import com.zennomex.hwms.common.dto.DocumentDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import net.sf.json.JSONObject;

import org.apache.xalan.xsltc.runtime.Hashtable;
import org.springframework.data.redis.core.RedisTemplate;

public class GenerateExcelUtil {
	/**
	 * 自动向路径生成Excel
	 * @param src
	 * @param columnHeader
	 * @param columnDesc
	 * @param mapList
	 * @return
	 */
   public static JSONObject novelGeneralExcel(String src, String columnHeader,String columnDesc,List<?> mapList){
	   JSONObject result=new JSONObject();
	   try {
		 File file=new File(src);
		 file.createNewFile();
		 OutputStream outputStream=new FileOutputStream(file);
		 try {
		 WritableWorkbook writableWorkbook=Workbook.createWorkbook(outputStream);
		 int critical=10000;
		 // The division is done on integers before ceil, so the count is size/10000 + 1; 25,000
		 // rows give 3 sheets, and an empty list gives one sheet with only headers.
		 int sheetnum=(int) Math.ceil(mapList.size()/critical)+1;
		 for(int i=0;i<sheetnum;i++){
				int sheetpage=i+1;
				WritableSheet sheet_=writableWorkbook.createSheet("sheet_"+sheetpage, i);
				int column=0;
				 String[] columnDescs = columnDesc.split("@");
				  columnHeader.split(",");
				for(String cds : columnDescs){
					Label label=new Label(column++,0,cds);
					sheet_.addCell(label);
				}
				 for(int z=0;z<critical;z++){
					int index=0;
					// The global row index is i*10000+z; it is written at sheet row z+1 because
					// row 0 holds the header.
					if((i*critical+z) < mapList.size()){
						index=i*critical+z;
						Map<String, Object> objectMap=(Map<String, Object>) mapList.get(index);
						int j=0;
						// Cell columns follow the map's own iteration order, not columnDesc, so
						// headers line up only when that order matches.
						for (Map.Entry<String, Object> objectEntry : objectMap.entrySet()){
							// Concatenating with "" turns a null value into the text "null".
							Label label=new Label(j++,z+1,objectEntry.getValue()+"");
							sheet_.addCell(label);
						}
					}
				}
			}
			writableWorkbook.write();
			writableWorkbook.close();
		 } finally {
			outputStream.close();
		 }
	   } catch (Exception e) {
		 result.put("result","failed");
		 result.put("reason",e.getMessage());
	     return result;
	   }
	    result.put("result","successed");
	    return result;
   }
   
   
   
   /**
    * 自动向路径生成Excel，并将处理进度写入redis
    */
   public static JSONObject novelGeneralExcel(String src, String columnHeader,String columnDesc,List<?> mapList,com.alibaba.fastjson.JSONObject jsonResult,String redisMonitorKey,RedisTemplate<String, String> redisTemplate){
	   JSONObject result=new JSONObject();
	   try {
		 File file=new File(src);
		 file.createNewFile();
		 OutputStream outputStream=new FileOutputStream(file);
		 try {
		 WritableWorkbook writableWorkbook=Workbook.createWorkbook(outputStream);
		 int critical=10000;
		 int sheetnum=(int) Math.ceil(mapList.size()/critical)+1;
		 int execNum=0;
		 for(int i=0;i<sheetnum;i++){
				int sheetpage=i+1;
				WritableSheet sheet_=writableWorkbook.createSheet("sheet_"+sheetpage, i);
				int column=0;
				 String[] columnDescs = columnDesc.split("@");
				  columnHeader.split(",");
				for(String cds : columnDescs){
					Label label=new Label(column++,0,cds);
					sheet_.addCell(label);
				}
				 for(int z=0;z<critical;z++){
					int index=0;
					if((i*critical+z) < mapList.size()){
						index=i*critical+z;
						execNum++;
						Map<String, Object> objectMap=(Map<String, Object>) mapList.get(index);
						int j=0;
						// Progress is written to Redis after every row, so readers of
						// redisMonitorKey see nowNum rise to totalNum; with no template, no
						// progress is written.
						if(redisTemplate != null){
							jsonResult.put("totalNum", mapList.size());
							jsonResult.put("nowNum", execNum);
							redisTemplate.opsForValue().set(redisMonitorKey, jsonResult.toString());
						}
						for (Map.Entry<String, Object> objectEntry : objectMap.entrySet()){
							Label label=new Label(j++,z+1,objectEntry.getValue()+"");
							sheet_.addCell(label);
						}
					}
				}
			}
			writableWorkbook.write();
			writableWorkbook.close();
		 } finally {
			outputStream.close();
		 }
	   } catch (Exception e) {
		 result.put("result","failed");
		 result.put("reason",e.getMessage());
	     return result;
	   }
	    result.put("result","successed");
	    return result;
   }
   /**
    * 按勾选的字段整理数据行
    * @param simulatedData 数据行
    * @param dto 所有字段（含是否勾选）
    * @return
    */
   public static Hashtable getPareCheckedLine(List<Map> simulatedData,List<DocumentDownload> dto){
	   Hashtable finEleTable=new Hashtable();
	   Map<String,Object> eleMap=new HashMap<String,Object>();
	   List<Object> FinalEleList=new ArrayList<Object>();
	   if(simulatedData.size() > 0){
		   for(int i=0;i<simulatedData.size();i++){
			 List<Object> eleList=new ArrayList<Object>();
			   for(int j = 0;j<dto.size();j++){
				     String fieldNames = dto.get(j).getFieldCode();
				     String fieldInstruction = dto.get(j).getFieldName();
				     String isChecked = dto.get(j).getIsChecked();
				      if(isChecked == "true" || isChecked.equals("true")){
				    	  eleMap=new HashMap<String,Object>();
				    	  eleMap.put(fieldInstruction,simulatedData.get(i).get(fieldNames));
				    	  eleList.add(eleMap);
				      }
			   }
			   if(null!=eleList && eleList.size()>0){
			        FinalEleList.add(eleList);
			   }
			   finEleTable.put("data", FinalEleList);
		   }
	   }else{
		   // With no data rows, one row is produced with each checked field name mapped to "", so
		   // a header-only export can still be built.
		   List<Object> eleList=new ArrayList<Object>();
		   for(int j = 0;j<dto.size();j++){
			     dto.get(j).getFieldCode();
			     String fieldInstruction = dto.get(j).getFieldName();
			     String isChecked = dto.get(j).getIsChecked();
			      if(isChecked == "true" || isChecked.equals("true")){
			    	  eleMap=new HashMap<String,Object>();
			    	  eleMap.put(fieldInstruction,"");
			    	  eleList.add(eleMap);
			      }
		   }
		  if(null!=eleList && eleList.size()>0){
		      FinalEleList.add(eleList);
		  }
		  finEleTable.put("data",FinalEleList);
	   }
	   return finEleTable;
   }
   /**
    * 生成日期字符串
    * @return
    */
    public static String generateDateString(){
        	Date date = new Date();
 		    // The pattern gives a 17-digit string down to milliseconds, used where a sortable
 		    // unique-ish name is needed.
 		    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
          return  df.format(date)+"";
    }
}
