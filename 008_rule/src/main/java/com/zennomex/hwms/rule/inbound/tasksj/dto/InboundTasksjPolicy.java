/*
 * Holds one put-away policy row: a generated id, a required code and an optional name. It also
 * carries a list of detail objects that is not a table column.
 */
package com.zennomex.hwms.rule.inbound.tasksj.dto;

import com.zennomex.hap.core.annotation.Children;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * Maps one row of sys_policy: a put-away policy, whose ordered rules are its details
 * (sys_policy_detail).
 */
@ExtensionAttribute(disable=false)
@Table(name = "sys_policy")
public class InboundTasksjPolicy extends WMSDTO {

    @Id
    @GeneratedValue
    private Long id;

    @NotEmpty
    @Length(max = 30)
    private String policyCode;

    @Length(max = 240)
    private String policyName;

    @Children
    @Transient
    private List<InboundTasksjPolicyDetail> details;

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public List<InboundTasksjPolicyDetail> getDetails() {
        return details;
    }

    public void setDetails(List<InboundTasksjPolicyDetail> details) {
        this.details = details;
    }
}
