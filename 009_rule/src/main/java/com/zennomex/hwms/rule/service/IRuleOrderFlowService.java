/*
 * Contract for issuing bill codes: both methods take a Hashtable of request keys such as
 * modulecode, billtype, unitcode, warehousecode, ownercode and count, and return the generated
 * codes.
 */
package com.zennomex.hwms.rule.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.rule.dto.RuleOrderFlow;

import java.util.Hashtable;
import java.util.List;

public interface IRuleOrderFlowService extends IBaseService<RuleOrderFlow>, ProxySelf<IRuleOrderFlowService> {
    /**
     * 获取定单号
     *
     * @param ht 格式:{"modulecode":"模块代码","billtype":"规则大类","warehousecode":"仓库","ownercode":"货主","unitcode":"组织代码","count":"获取个数"}
     */
    List<String> getBillCode(Hashtable ht);

    List<String> getNoTranBillCode(Hashtable ht);
}
