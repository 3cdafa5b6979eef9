package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Batch;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BatchMapper extends Mapper<Batch> {
    
    public List<Batch> queryAll(Batch batch);
    /**
     * Returns the affected row count; zero means no batch matched.
     */
    public int delete(Batch batch);
    public List<Batch> confirmBatch(Batch batch);
    public List<Batch> autoQueryAll(Batch batch);
    
    /**
	 * 使用物料ID和批次ID查询批次表
	 * @param dto  物料ID和批次ID
	 * @return Batch
	 */
	public Batch queryInfoForInterface(Batch dto);
	
	/**
	 * 通过批次Id查找生效的批次信息
	 * @param ids  批次id集合
	 * @return 返回生效的批次信息集合
	 */
	public List<Batch> queryCurrentDateBatchByIds(List<Long> ids);
	
	/**
     * 导入时查询重复批次的信息
	 * @param params   批次信息集合
	 * @return 返回物料ID，名称和批次号
	 */
	public List<Batch> queryRepeatBatchInfo(List<Batch> params);
	
	/**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(Batch dto);
	
	/**
	 * 根据参数查询批次个数
	 * @param sku
	 * @param batchCode
	 * @param enabledFlag
	 * @return
	 */
	public Integer getCountBatchByBatchGoods(@Param("sku")String sku,
			@Param("batchCode")String batchCode,@Param("enabledFlag")String enabledFlag);
	
	/**
	 * <p>根据批次号查询批次ID</p>
	 *
	 * @param batchCode 批次号
	 * @return batchId 批次ID
	 */
	Long selectBatchId(@Param("batchCode") String batchCode);
	
	/**
	 * <p>根据批次号和SKU查询批次ID</p>
	 *
	 * @param batchCode 批次号
	 * @param goodsId 商品ID
	 * @return
	 */
    Long selectBatchIdBySku(@Param("batchCode") String batchCode, @Param("goodsId") Long goodsId);
    
    /**
	 * 查询批次状态
	 * @param batchStatus
	 * @return
	 */
	public Long selectBatchStatus(@Param("batchStatus") String batchStatus);
	
	/**
	 * pda出库 通过goodsId 批次号 查批次信息
	 * @param goodsId
	 * @param strList
	 * @return
	 */
	List<Batch> queryBatchs(@Param("goodsId") Long goodsId, @Param("strList") List<String> strList);
	
	/**
	 * 给标签获取批次的失效日期
	 * @param batchId
	 * @return
	 */
	Date getLabelEexpireDate(@Param("batchId") Long batchId);
}
