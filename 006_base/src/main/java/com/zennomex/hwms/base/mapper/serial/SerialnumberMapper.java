/*
 * MyBatis mapper for Serialnumber rows. Some statements take a Serialnumber filter object, and
 * others take a raw Hashtable of parameters whose keys must match the names used in the mapped
 * SQL.
 */
package com.zennomex.hwms.base.mapper.serial;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.serial.Serialnumber;

import java.util.Hashtable;
import java.util.List;

public interface SerialnumberMapper extends Mapper<Serialnumber> {
    List<Serialnumber> queryAll(Serialnumber serialnumber);

    List<Serialnumber> query(Serialnumber serialnumber);

    List<Serialnumber> conditionSerial(Serialnumber serialnumber);

    Serialnumber queryInfoForInterface(Serialnumber serialnumber);

    List<?> getAllDate(Serialnumber serialnumber);

    /**
     * Returns a single Integer rather than rows, from the same untyped Hashtable style of
     * parameters.
     */
    Integer querySerialNumberInquire(Hashtable params);

    List<Serialnumber> queryInfoBySerialCode(Hashtable params);

    /**
     * Writes through a raw Hashtable and returns nothing, so callers get no row count back.
     */
    void modifySerialInfo(Hashtable params);

}
