/*
 * Persistent record of one app login, mapped to table hwms_app_login. It holds session and user
 * IDs, login and logout times, language, device identity, app version and client IP, each with its
 * validation limit. The FIELD_ constants hold the property names as strings, so other code can
 * name a property without a literal of its own. Getters and setters are plain field access with no
 * checks.
 */
package com.zennomex.hwms.app.login.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

@ExtensionAttribute(disable = true)
@Table(name = "hwms_app_login")
public class AppLoginHistory {

    public static final String FIELD_LOGIN_ID = "loginId";
    public static final String FIELD_SESSION_ID = "sessionId";
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_LOGIN_TIME = "loginTime";
    public static final String FIELD_LOGOUT_TIME = "logoutTime";
    public static final String FIELD_LANGUAGE_CODE = "languageCode";
    public static final String FIELD_REMARK = "remark";

    public static final String FIELD_DEVICE_UID = "deviceUid";
    public static final String FIELD_DEVICE_BRAND = "deviceBrand";
    public static final String FIELD_DEVICE_MODEL = "deviceModel";

    public static final String FIELD_APP_VERSION = "appVersion";
    public static final String FIELD_IP = "ip";

    /**
     * Primary key, set on insert by the generation strategy rather than by the caller.
     */
    @Id
    @GeneratedValue
    private Long loginId;
    /**
     * Bean Validation rejects the record when sessionId or userId is null.
     */
    @NotNull
    private Long sessionId;
    @NotNull
    private Long userId;
    /**
     * Both times are optional Dates; nothing here requires logoutTime to be set or to follow
     * loginTime.
     */
    private Date loginTime;
    private Date logoutTime;
    @Length(max = 100)
    private String languageCode;
    @Length(max = 2000)
    private String remark;
    @Length(max = 100)
    private String deviceUid;
    @Length(max = 100)
    private String deviceBrand;
    @Length(max = 100)
    private String deviceModel;
    /**
     * appVersion and ip carry the shortest caps here, 20 and 40 characters.
     */
    @Length(max = 20)
    private String appVersion;
    @Length(max = 40)
    private String ip;

    public void setLoginId(Long loginId) {
        this.loginId = loginId;
    }

    public Long getLoginId() {
        return loginId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setLogoutTime(Date logoutTime) {
        this.logoutTime = logoutTime;
    }

    public Date getLogoutTime() {
        return logoutTime;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }


}
