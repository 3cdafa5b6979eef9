/*
 * Creates, checks and removes Billlock rows that mark a bill as held by a user and client. The
 * dto's __status picks the action. "drop" deletes the matching rows. "checkLock" inserts a one-day
 * lock when none matches, or else reports who holds the bill. lock takes identity from the HTTP
 * request and WMS context, lockByParams takes it from explicit arguments, and queryLock only
 * reports. The two locking methods are synchronized on this instance, so a check and its insert
 * never interleave with another locking call here.
 */
package com.zennomex.hwms.track.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.track.dto.Billlock;
import com.zennomex.hwms.track.mapper.BilllockMapper;
import com.zennomex.hwms.track.service.IBilllockService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class BilllockServiceImpl extends BaseServiceImpl<Billlock> implements IBilllockService {

    @Autowired
    private BilllockMapper billlockMapper;


    @Override
    public List<Billlock> query(IWMSRequest iwmsRequest, int page, int pagesize, Billlock dto) {
        // PageHelper applies the page to the next mapper query on this thread, so no other query
        // may run between these two lines.
        PageHelper.startPage(page, pagesize);
        return billlockMapper.query(dto);
    }

    /**
     * 删除或校验并新增单据锁定
     *
     * @param dto         必须有 __status 参数  drop/checkLock
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public synchronized ResponseData lock(HttpServletRequest request, IWMSRequest iwmsRequest, Locale locale, Billlock dto) {
        // The method runs outside any caller transaction. The response starts as a failure and
        // stays one when __status is null or neither value.
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(false);
        if (dto.get__status() != null && dto.get__status().equals("drop")) {
            int result = 0;
            // Every matching row is deleted one at a time, and result sums the counts. For
            // example, two matches that each delete one row give 2.
            List<Billlock> billlockList = billlockMapper.query(dto);
            for (Billlock bi : billlockList){
                result = result + billlockMapper.deleteByPrimaryKey(bi);
            }
            // Success is set whenever this branch runs, so a drop that matches nothing still
            // reports success here, unlike in lockByParams.
            responseData.setSuccess(true);
            if (result > 0) {
                responseData.setSuccess(true);
                return responseData;
            }
        } else if (dto.get__status() != null && dto.get__status().equals("checkLock")) {//校验
            // The current time goes into the filter before the query. The new-lock path below
            // replaces it with the expiry.
            dto.setExpiryTime(new Date());
            List<Billlock>  billlockList = billlockMapper.query(dto);
            if (billlockList.size() == 0) {//新增
                // No lock matched, so the caller's user id, request IP, session id and computer
                // name are stamped on the dto, which becomes the new row.
                dto.setCreatedBy(iwmsRequest.getUserId());
                dto.setIp(Utils.getIpAddress(request));
                dto.setSessionId(request.getSession().getId());
                dto.setClientName(iwmsRequest.getComputerName());
                //有效期为一天
                Calendar cal = Calendar.getInstance();
                // The expiry is now plus one calendar day. A lock taken at 09:30 expires at 09:30
                // the next day.
                cal.setTime(new Date());
                cal.add(Calendar.DATE, 1);
                dto.setExpiryTime(cal.getTime());
                int result = billlockMapper.insertSelective(dto);
                if (result > 0) {
                    responseData.setSuccess(true);
                }
            } else if (billlockList.size() > 0 && billlockList.get(0).getCreatedBy() != null && billlockList.get(0).getCreatedBy().equals(iwmsRequest.getUserId())
		        && billlockList.get(0).getIp().equalsIgnoreCase(Utils.getIpAddress(request)) ) {
                // Only the first matching row is examined. The call succeeds when that row was
                // created by the same user and its IP matches the request IP, ignoring case.
                responseData.setSuccess(true);
            } else {
                // Any other holder is reported by the first row's IP and creator name.
                responseData.setMessage("单据被IP为" + billlockList.get(0).getIp() + "的用户" + billlockList.get(0).getCreatedName() + "锁定");
            }
        }

        return responseData;
    }

    @Override
    public synchronized ResponseData lockByParams(Billlock dto, String ipAddress, Long userId, String computerName) {
        // Follows the same flow as lock, but it records no session id and, lacking its own
        // propagation setting, runs under the class-level transaction. It shares lock's monitor.
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(false);
        if (dto.get__status() != null && dto.get__status().equals("drop")) {
            int result = 0;
            List<Billlock> billlockList = billlockMapper.query(dto);
            for (Billlock bi:billlockList) {
                result = result + billlockMapper.deleteByPrimaryKey(bi);
            }
            // Here a drop succeeds only when at least one row was deleted.
            if (result > 0) {
                responseData.setSuccess(true);
                return responseData;
            }
        } else if (dto.get__status() != null && dto.get__status().equals("checkLock")) {//校验
            dto.setExpiryTime(new Date());
            List<Billlock> billlockList = billlockMapper.query(dto);
            if (billlockList.size() == 0) {
                dto.setCreatedBy(userId);
                dto.setIp(ipAddress);
                dto.setClientName(computerName);
                //有效期为一天
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                cal.add(Calendar.DATE, 1);
                dto.setExpiryTime(cal.getTime());
                int result = billlockMapper.insertSelective(dto);
                if (result > 0) {
                    responseData.setSuccess(true);
                }
            } else {
                // Locks whose IP exactly equals ipAddress are discarded, whatever their user. Any
                // row left blocks the call, and the first one is named in the message.
                billlockList.removeIf(item -> item.getIp() != null && item.getIp().equals(ipAddress) );
                if (billlockList.size() > 0) {
                    responseData.setMessage("单据被IP为" + billlockList.get(0).getIp() + "的用户" + billlockList.get(0).getCreatedName() + "锁定");
                } else {
                    responseData.setSuccess(true);
                }
            }
        }

        return responseData;
    }

    /**
     * 验证此单据是否锁定
     */
    @Override
    public ResponseData queryLock(HttpServletRequest request, Billlock dto) {
        // Not synchronized, and it writes no rows. It only reports whether a current lock belongs
        // to another client.
        ResponseData responseData = new ResponseData();
        dto.setExpiryTime(new Date());
        List<Billlock> billlockList = billlockMapper.query(dto);
        if (billlockList.size() == 0) {
            responseData.setSuccess(true);
            return responseData;
        }
        // Rows from the caller's own IP are removed, with the request IP read again for each row.
        // Any remainder means another client holds the bill.
        billlockList.removeIf(item -> item.getIp() != null && item.getIp().equals(Utils.getIpAddress(request)) );
        if (billlockList.size() > 0) {
            responseData.setSuccess(false);
            responseData.setMessage("单据被IP为" + billlockList.get(0).getIp() + "的用户" + billlockList.get(0).getCreatedName() + "锁定");
        } else {
            responseData.setSuccess(true);
        }

        return responseData;

    }



}
