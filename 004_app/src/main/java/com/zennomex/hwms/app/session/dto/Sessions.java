/*
 * Entity for the hwms_sessions table, one row per app session holding the user, login and logout
 * times, language, device details and app version. The FIELD_ constants hold the Java property
 * names as strings, and the validation annotations cap text lengths and require a user id.
 */
package com.zennomex.hwms.app.session.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

@ExtensionAttribute(disable = true)
@Table(name = "hwms_sessions")
public class Sessions {

  /**
   * Property names matching the fields below, kept as constants so callers can name a field
   * without repeating a string literal.
   */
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

  /**
   * Generated on insert; SessionsServiceImpl passes it as the session key when purging per-session
   * tables and the values cache.
   */
  @Id
  @GeneratedValue
  private Long sessionId;

  /**
   * Must be non-null for bean validation to pass.
   */
  @NotNull
  private Long userId;

  private Date loginTime;

  private Date logoutTime;

  @Length(max = 100)
  private String languageCode;

  @Length(max = 2000)
  private String remark;

  /**
   * SessionsServiceImpl.clearSessionData(String) selects sessions by this value, so every session
   * recorded for one device is purged together.
   */
  @Length(max = 100)
  private String deviceUid;

  @Length(max = 100)
  private String deviceBrand;

  @Length(max = 100)
  private String deviceModel;

  /**
   * Capped at 20 characters, tighter than the 100 allowed for the other device fields.
   */
  @Length(max = 20)
  private String appVersion;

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
}
