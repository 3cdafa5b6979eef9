/*
 * Entity mapped to table hwms_user_resps that links a userId to a respId, with a display order,
 * optional start and end dates and a description. The FIELD_ constants hold the Java property
 * names, for code that refers to columns by name.
 */
package com.zennomex.hwms.app.user.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@ExtensionAttribute(disable = true)
@Table(name = "hwms_user_resps")
public class UserResps extends BaseDTO{
	    /**
	     * Each value must match a field name below exactly, so renaming a field without its
	     * constant leaves the constant pointing at nothing.
	     */
	    public static final String FIELD_USER_RESP_ID = "userRespId";
	    public static final String FIELD_USER_ID = "userId";
	    public static final String FIELD_DISPLAY_SEQUENCE = "displaySequence";
	    public static final String FIELD_RESP_ID = "respId";
	    public static final String FIELD_START_DATE = "startDate";
	    public static final String FIELD_END_DATE = "endDate";
	    public static final String FIELD_DESCRIPTION = "description";
	    
		@Id
	    @GeneratedValue
		private Long userRespId;//自增生成

		@NotNull
		private Long userId;
		
		private Long displaySequence;

		@NotNull
		private Long respId;
		
		/**
		 * Neither date is required, and nothing here checks that startDate comes before endDate.
		 */
		private Date startDate;

		private Date endDate;

		private String description;//描述

		public void setUserRespId(Long userRespId) {
			this.userRespId = userRespId;
		}

		public Long getUserRespId() {
			return userRespId;
		}

		public void setUserId(Long userId) {
			this.userId = userId;
		}

		public Long getUserId() {
			return userId;
		}

		public void setDisplaySequence(Long displaySequence) {
			this.displaySequence = displaySequence;
		}

		public Long getDisplaySequence() {
			return displaySequence;
		}

		public void setRespId(Long respId) {
			this.respId = respId;
		}

		public Long getRespId() {
			return respId;
		}
		
		public void setStartDate(Date startDate) {
			this.startDate = startDate;
		}

		public Date getStartDate() {
			return startDate;
		}

		public void setEndDate(Date endDate) {
			this.endDate = endDate;
		}

		public Date getEndDate() {
			return endDate;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}
	}
