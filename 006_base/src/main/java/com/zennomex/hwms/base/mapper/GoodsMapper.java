package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.GoodsScanUpload;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Goods lookups. Single-object results such as queryInfoForInterface and queryGoodsByImport make
 * MyBatis throw if more than one row matches and return null if none; list methods return an empty
 * list instead.
 */
public interface GoodsMapper extends Mapper<Goods> {

    /**
     * 根据SKU、名称、类别查询
     * @param goods
     * @return
     */
    public List<Goods> query(Goods goods);
    /**
     * 扩展 批量修改 商品信息用sku批量查询
     * @param goods
     * @return
     */
    public List<Goods> batchquery(Goods goods);

    /**
     * 根据物料编码查询物料名称
     * @param unionIdDTO
     * @return
     */
    public List<Goods> queryByUnionPrimaryKey(Goods unionIdDTO);
    
    /**
     * Returns typed Goods rows, unlike getAllDate, which hands back an untyped list.
     */
    public List<Goods> queryLOV(Goods goods);
    
    /**
     * 根据物料编码查询 物料信息
     * @param goods
     * @return
     */
    public List<Goods> queryBySkuAndUnit(Goods goods);
    
    /**
     * 打印相关 根据商品name查询商品重量 规格
     * @param printerName
     * @param strList
     * @return
     */
    List<Goods> queryPrint(@Param("printerName")String printerName, @Param("strList")List<String> strList);
    
    /**
	 * 查询物料信息
	 * @param dto
	 * @return Goods
	 */
	public Goods queryInfoForInterface(Goods dto);
	
	/**
	 * 输入的物料ID在入库单中已经存在
	 * @param goodsIds
	 * @return 存在的物料Ids
	 */
	public List<Goods> checkGoodsHasInOrder(List<Long> goodsIds);
	
	/**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(Goods dto);
	
	/**
	 * 根据商品条件查询商品
	 * @param queryParam  查询条件
	 * @return List<Goods>
	 */
	public List<Goods> queryGoodsByCondetion(Goods queryParam);
	
	/**
	 * 导入时根据查询条件查询商品
	 * @param queryParam
	 * @return
	 */
	public Goods queryGoodsByImport(Goods queryParam);
	
	/**
	 * 根据商品SKU，货主，是否含有生效
	 * @param sku
	 * @param ownerId
	 * @param enabledFlag
	 * @return
	 */
	public Integer getCountGoodsBySku(@Param("sku")String sku,@Param("ownerId")Long ownerId,
			@Param("enabledFlag")String enabledFlag);
	
	/**
	 * 根据商品SKU，货主，是否含有生效
	 * @param sku
	 * @param ownerId
	 * @param enabledFlag
	 * @return
	 */
	public Integer getCountGoodsByBatch(@Param("sku")String sku,@Param("ownerId")Long ownerId,
			@Param("enabledFlag")String enabledFlag);
	
	/**
	 * Takes the goods id, named goodsId for the SQL, although the method name says sku.
	 */
	public Integer queryUsingSku(@Param("goodsId")Long goodsId);
	
	/**
	 * Reads and returns GoodsScanUpload rows, not Goods, through this Goods mapper.
	 */
	List<GoodsScanUpload> querySkuScanUpload(GoodsScanUpload goodsScanUpload);

    /**
     * pda出库 查商品
     * @param unitId
     * @param ownerId
     * @param strList
     * @return
     */
    List<Goods> queryGoods(@Param("unitId")Long unitId,@Param("ownerId")Long ownerId,@Param("strList")List<String> strList);

}
