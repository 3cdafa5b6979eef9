package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Owner;
import com.zennomex.hwms.base.dto.OwnerLov;
import com.zennomex.hwms.base.dto.QueryOwnerLov;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ownerLov and queryOwnerLov take orgId as a primitive long, so a null organisation cannot be
 * passed; code and name are passed as Strings.
 */
public interface OwnerMapper extends Mapper<Owner> {
    /**
     * 使用ownerID查询Owner表
     * @param dto    货主ID
     * @return Owner
     */
    public Owner queryInfoForInterface(Owner dto);

    /**
     * The parameter is named account, but it is an Owner filter.
     */
    public List<Owner> queryAll(Owner account);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(Owner dto);

    /**
     * 获取货主的名称
     * 虽然货主和业务平台的权限相关联，但是在此需求中货主代码使用不在限制权限中
     * @param orgId
     * @param ownerCode
     * @param ownerName
     * @return
     */
    List<OwnerLov> ownerLov(@Param("orgId") long orgId,@Param("ownerCode") String ownerCode,
                            @Param("ownerName") String ownerName);

    /***
     * 单据上，编号本来是 header_owner_code
     *             名称是 owner_code的查询信息
     * @param orgId
     * @param ownerCode
     * @param ownerName
     * @return
     */
    List<QueryOwnerLov> queryOwnerLov(@Param("orgId") long orgId,@Param("ownerCode") String ownerCode,
                    @Param("ownerName") String ownerName);
}
