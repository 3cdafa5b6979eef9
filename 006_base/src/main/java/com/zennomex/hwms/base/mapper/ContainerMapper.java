package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Container;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ContainerMapper extends Mapper<Container> {

    /**
     * A MyBatis insert statement returns the affected row count.
     */
    public Integer insertReturnId(Container containter);

    public List<Container> queryAll(Container containter);

    public List<Container> queryAllByWarehouseId(Container containter);

    /**
     * Returns a list, so an empty result rather than null signals no match.
     */
    public List<Container> confirmCid(Container container);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(Container dto);

    /**
     * 通过cids批量修改约束为0，生成状态为1
     * @param container
     * @return
     */
	Integer updateGenerateKey(Container container);
	
	/**
	 * 根据不同的条件搜索容器获取容器结果集
	 * @param queryParam
	 * @return
	 */
	public List<Container> queryContainerByCondetion(Container queryParam);
	
	/**
	 * 根据cid和容器状态和是否约束查询
	 * @param cidCode  容器code
	 * @param isOnhand 容器状态
	 * @param isInbound 是否约束
	 * @return
	 */
	public Integer getCountContainerByCondetion(
			@Param("cidCode")String cidCode,@Param("isOnhand")String isOnhand,
			@Param("isInbound")String isInbound);
	
	/**
	 * 可以根据利用组织，或者区域，货区等多个条件一起來查找容器的LOV
	 * @return
	 */
	public List<Container> inboundReceiptCidLov(Container queryParam);


    /**
     * 用库位匹配容器 查询容器占用信息 用于计算实际移动箱数
     * @param container
     * @return
     */
	public List<Container> tasksjToCidCode(Container container);


    public int updateCid(@Param("cidType") String cidType, @Param("userId") Long userId,@Param("cidId") Long cidId);

    /**
     * pda出库 通过strlist 特定容器条码 som_out_detail.container_code
     * @param strList
     * @return
     */
    List<Container> queryContainer(@Param("strList")List<String> strList);

}
