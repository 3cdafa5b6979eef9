/*
 * Maps a row of sys_rule_platform, which ties a rule and a policy to a set of matching fields.
 * Those fields are a platform name and type, a bill code and type, a return type, and a customer,
 * vendor and wharea, each given by id and code. The row also holds a part-success flag, an enabled
 * flag and a remark. Five display names (customername, vendorName, whareaname, ruleName,
 * policyName) are @Transient: they travel with the object but are not mapped to columns, so
 * whoever loads a row must fill them. Only platName is required; every other field may be null.
 * Unlike the other entity classes in this package, this one has no @ExtensionAttribute annotation.
 */
package com.zennomex.hwms.rule.inbound.tasksj.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@Table(name = "sys_rule_platform")
public class InboundTasksjRulePlatform extends WMSDTO {


    /**
     * The constants copy the property names exactly, including the all-lowercase customerid,
     * vendorid, whareaid, ruleid and policyid. They therefore differ in case from the camel-case
     * ruleId and policyId constants of the other classes in this package.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_PLAT_NAME = "platName";
    public static final String FIELD_PLAT_TYPE = "platType";
    public static final String FIELD_BILL_CODE = "billCode";
    public static final String FIELD_BILL_TYPE = "billType";
    public static final String FIELD_RETURN_TYPE = "returnType";
    public static final String FIELD_CUSTOMERID = "customerid";
    public static final String FIELD_CUSTOMER_CODE = "customerCode";
    public static final String FIELD_VENDORID = "vendorid";
    public static final String FIELD_VENDOR_CODE = "vendorCode";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_WHAREAID = "whareaid";
    public static final String FIELD_WHAREA_CODE = "whareaCode";
    public static final String FIELD_RULEID = "ruleid";
    public static final String FIELD_RULE_CODE = "ruleCode";
    public static final String FIELD_POLICYID = "policyid";
    public static final String FIELD_POLICY_CODE = "policyCode";
    public static final String FIELD_IS_PART_SUCCESS = "isPartSuccess";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";


	@Id
	@GeneratedValue
    private Long id;

    /**
     * platName is the only field validation requires: it must be non-empty and at most 200
     * characters.
     */
    @NotEmpty
    @Length(max = 200)
        private String platName;

    /**
     * The descriptive codes share a 240-character limit. ruleCode and policyCode below allow 100,
     * where the policy detail, sort and detail classes cap their codes at 30.
     */
    @Length(max = 240)
        private String platType;

    @Length(max = 240)
        private String billCode;

    @Length(max = 240)
        private String billType;

    @Length(max = 240)
        private String returnType;

        /**
         * Each related record is held twice, as a Long id and a code string; each setter changes
         * only its own field, so id and code can disagree unless both are set.
         */
        private Long customerid;

    @Length(max = 240)
        private String customerCode;

    @Transient
        private String customername;

        private Long vendorid;

    @Length(max = 240)
        private String vendorCode;

    @Transient
        private String vendorName;

    @Length(max = 4000)
        private String remark;

        private Long whareaid;

    @Length(max = 240)
        private String whareaCode;

    @Transient
        private String whareaname;

        /**
         * ruleid with ruleCode and policyid with policyCode are further id-and-code pairs, each
         * unchecked for null.
         */
        private Long ruleid;

    @Length(max = 100)
        private String ruleCode;

    @Transient
        private String ruleName;

        private Long policyid;

    @Length(max = 100)
        private String policyCode;

    @Transient
        private String policyName;

    /**
     * One-character flags: validation checks only the length, not which values are allowed.
     */
    @Length(max = 1)
        private String isPartSuccess;

    @Length(max = 1)
        private String enabledFlag;

        public void setCustomername(String customername){
		this.customername = customername;
		}
		
		public String getCustomername(){
		return this.customername;
		}
		public void setVendorName(String vendorName){
		this.vendorName = vendorName;
		}
		
		public String getVendorName(){
		return this.vendorName;
		}
		public void setWhareaname(String whareaname){
		this.whareaname = whareaname;
		}
		
		public String getWhareaname(){
		return this.whareaname;
		}
		public void setRuleName(String ruleName){
		this.ruleName = ruleName;
		}
		
		public String getRuleName(){
		return this.ruleName;
		}
		public void setPolicyName(String policyName){
		this.policyName = policyName;
		}
		
		public String getPolicyName(){
		return this.policyName;
		}
    public void setId(Long id) {
	    this.id = id;
	    }
		
	@Override
	public Long getId() {
	    return id;
	    }

    public void setPlatName(String platName) {
        this.platName= platName;
        }
        
        public String getPlatName() {
        return platName;
        }
    public void setPlatType(String platType) {
        this.platType= platType;
        }
        
        public String getPlatType() {
        return platType;
        }
    public void setBillCode(String billCode) {
        this.billCode= billCode;
        }
        
        public String getBillCode() {
        return billCode;
        }
    public void setBillType(String billType) {
        this.billType= billType;
        }
        
        public String getBillType() {
        return billType;
        }
    public void setReturnType(String returnType) {
        this.returnType= returnType;
        }
        
        public String getReturnType() {
        return returnType;
        }
    public void setCustomerid(Long customerid) {
        this.customerid= customerid;
        }
        
        public Long getCustomerid() {
        return customerid;
        }
    public void setCustomerCode(String customerCode) {
        this.customerCode= customerCode;
        }
        
        public String getCustomerCode() {
        return customerCode;
        }
    public void setVendorid(Long vendorid) {
        this.vendorid= vendorid;
        }
        
        public Long getVendorid() {
        return vendorid;
        }
    public void setVendorCode(String vendorCode) {
        this.vendorCode= vendorCode;
        }
        
        public String getVendorCode() {
        return vendorCode;
        }
    public void setRemark(String remark) {
        this.remark= remark;
        }
        
        public String getRemark() {
        return remark;
        }
    public void setWhareaid(Long whareaid) {
        this.whareaid= whareaid;
        }
        
        public Long getWhareaid() {
        return whareaid;
        }
    public void setWhareaCode(String whareaCode) {
        this.whareaCode= whareaCode;
        }
        
        public String getWhareaCode() {
        return whareaCode;
        }
    public void setRuleid(Long ruleid) {
        this.ruleid= ruleid;
        }
        
        public Long getRuleid() {
        return ruleid;
        }
    public void setRuleCode(String ruleCode) {
        this.ruleCode= ruleCode;
        }
        
        public String getRuleCode() {
        return ruleCode;
        }
    public void setPolicyid(Long policyid) {
        this.policyid= policyid;
        }
        
        public Long getPolicyid() {
        return policyid;
        }
    public void setPolicyCode(String policyCode) {
        this.policyCode= policyCode;
        }
        
        public String getPolicyCode() {
        return policyCode;
        }
    public void setIsPartSuccess(String isPartSuccess) {
        this.isPartSuccess= isPartSuccess;
        }
        
        public String getIsPartSuccess() {
        return isPartSuccess;
        }
    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag= enabledFlag;
        }
        
        public String getEnabledFlag() {
        return enabledFlag;
        }
    }
