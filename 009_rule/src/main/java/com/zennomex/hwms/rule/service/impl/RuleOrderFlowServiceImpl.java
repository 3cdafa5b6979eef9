/*
 * Issues bill codes from an enabled numbering rule and a stored counter row. Each call checks the
 * request table, loads the rule, trims the unit, warehouse and owner codes to the rule's lengths,
 * then finds or inserts the counter row and advances its maxnum by the requested count. It then
 * expands the rule's {u}{c}{h}{d}{n} format once per code and puts the rule prefix in front. The
 * two public methods differ in how they pick the counter row and when a new day restarts
 * numbering, and both use compare_date for the day check.
 */
package com.zennomex.hwms.rule.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.rule.dto.RuleOrder;
import com.zennomex.hwms.rule.dto.RuleOrderFlow;
import com.zennomex.hwms.rule.mapper.RuleOrderFlowMapper;
import com.zennomex.hwms.rule.mapper.RuleOrderMapper;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RuleOrderFlowServiceImpl extends BaseServiceImpl<RuleOrderFlow> implements IRuleOrderFlowService {

    /**
     * Source of the rule that supplies prefix, format, date pattern, sequence length and code
     * lengths.
     */
    @Autowired
    private RuleOrderMapper ruleOrderMapper;

    /**
     * Holds the counter rows, whose maxnum records the last sequence number issued.
     */
    @Autowired
    private RuleOrderFlowMapper ruleOrderFlowMapper;

    /**
     * NOT_SUPPORTED suspends any caller transaction, so the counter write does not roll back with
     * the caller. Both methods synchronize on this instance, so calls on it do not interleave
     * their read, increment and write.
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    @Override
    public synchronized List<String> getBillCode(Hashtable ht) {
        // Returns null, not an empty list, when the table is missing or lacks modulecode, billtype
        // or unitcode. Hashtable holds no null values, so any key present here has a value.
        if (ht == null || !ht.containsKey("modulecode") || !ht.containsKey("billtype") || !ht.containsKey("unitcode")) {
            return null;
        }
        //数量不为空且不为数字返回NULL
        if (ht.containsKey("count") && ht.get("count") != null && !ht.get("count").toString().isEmpty() && !Pattern.matches("\\d*", ht.get("count").toString())) {
            return null;
        }
        // ro is the rule lookup key. rof is the counter lookup key and, when no row exists, the
        // row that gets inserted.
        RuleOrder ro = new RuleOrder();
        RuleOrderFlow rof = new RuleOrderFlow();
        rof.setModuleCode(ht.get("modulecode").toString());
        rof.setUnitCode(ht.get("unitcode").toString());
        if (ht.get("warehousecode") != null && !"".equals(ht.get("warehousecode"))) {
            rof.setWarehouseCode(ht.get("warehousecode").toString());
        }
        if (ht.get("ownercode") != null && !"".equals(ht.get("ownercode"))) {
            rof.setOwnerCode(ht.get("ownercode").toString());
        }
        // An absent or empty count means 1, and "0" yields an empty list while still writing the
        // row. A digit string past Integer.MAX_VALUE makes parseInt throw NumberFormatException.
        Integer count = ht.containsKey("count") && !ht.get("count").toString().isEmpty() ? Integer.parseInt(ht.get("count").toString()) : 1;
        Integer maxnum = 0;
        ro.setModuleCode(ht.get("modulecode").toString());
        // The bill type is upper-cased, so "po" and "PO" find the same rule, and only rules
        // flagged Y are considered.
        ro.setBillType(ht.get("billtype").toString().toUpperCase());
        ro.setEnabledFlag("Y");
        RuleOrder objRo = ruleOrderMapper.selectOne(ro);
        // With no matching enabled rule, the result is null and no counter row is touched.
        if (objRo == null) {
            return null;
        }
        // A null length becomes 0, which means no trimming.
        Integer unitLen = objRo.getUnitLen() == null ? 0 : new Long(objRo.getUnitLen()).intValue();
        Integer warehouseLen = objRo.getWarehouseLen() == null ? 0 : new Long(objRo.getWarehouseLen()).intValue();
        Integer ownerLen = objRo.getOwnerLen() == null ? 0 : new Long(objRo.getOwnerLen()).intValue();

        // Trimming happens before the lookup, so a unit length of 3 turns "ABCDE" into "ABC", and
        // that code is used both to find the counter and in the {u} part.
        if (unitLen > 0 && unitLen < rof.getUnitCode().length()) {
            rof.setUnitCode(rof.getUnitCode().substring(0, unitLen));
        }
        if (warehouseLen > 0 && rof.getWarehouseCode() != null && !rof.getWarehouseCode().isEmpty() && warehouseLen < rof.getWarehouseCode().length()) {
            rof.setWarehouseCode(rof.getWarehouseCode().substring(0, warehouseLen));
        }
        if (ownerLen > 0 && rof.getOwnerCode() != null && !rof.getOwnerCode().isEmpty() && ownerLen < rof.getOwnerCode().length()) {
            rof.setOwnerCode(rof.getOwnerCode().substring(0, ownerLen));
        }
        // The lookup and the generated code use the rule's prefix as stored.
        rof.setPrefix(objRo.getPrefix());
        // rof now carries module, unit, prefix and, when given, warehouse and owner codes.
        List<RuleOrderFlow> objRofList = this.ruleOrderFlowMapper.select(rof);
        RuleOrderFlow objRof = null;
        // When several rows come back, the one with the highest maxnum wins. For example, rows at
        // 5 and 12 give 12.
        if (objRofList.size() > 0) {
            Optional<RuleOrderFlow> maxNum = objRofList.stream().collect(Collectors.maxBy(Comparator.comparing(RuleOrderFlow::getMaxnum)));
            objRof = maxNum.get();
        }
        if (objRof != null) {
            //字符串时间比较(Date对象不是日期)
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String now_day = df.format(new Date());
            String last_update_date = df.format(objRof.getLastUpdateDate());
            // Numbering restarts only when the stored day differs from today and the format
            // contains {d}. With format {u}{n} the sequence just keeps growing across days.
            if (this.compare_date(now_day, last_update_date) != 0 && objRo.getFormat().contains("{d}")) {
                maxnum = 0;
            } else {
                maxnum = new Long(objRof.getMaxnum()).intValue();
            }
            objRof.setLastUpdateDate(new Date());
            // With a stored maxnum of 7 and a count of 3, the codes use 8, 9 and 10, and 10 is
            // written back.
            objRof.setMaxnum(new Long(maxnum + count));
            rof.setLastUpdateDate(new Date());
            this.ruleOrderFlowMapper.updateByPrimaryKeySelective(objRof);
        } else {
            // First use for this key: the new row starts at maxnum = count and copies the rule's
            // prefix, format and sequence length.
            maxnum = 0;
            rof.setMaxnum(new Long(maxnum + count));
            rof.setPrefix(objRo.getPrefix());
            rof.setFormat(objRo.getFormat());
            rof.setNumLen(objRo.getNumLen());
            rof.setCreationDate(new Date());
            rof.setLastUpdateDate(rof.getCreationDate());
            this.ruleOrderFlowMapper.insert(rof);
        }
        List<String> lisBillCode = new ArrayList<>();
        // The loop runs count times, and i is the offset added to maxnum for each code.
        for (int i = 1; i <= count; i++) {
            StringBuffer sbStr = new StringBuffer();
            // Splitting "{u}{d}{n}" on "}" gives "{u", "{d", "{n". A piece counts only if it
            // reduces to a single letter once its brace becomes a space and is trimmed. Any other
            // piece, such as "X{n", adds nothing.
            List<String> lisSplit = Arrays.asList(objRo.getFormat().split("}"));
            for (String item : lisSplit) {
                if (item.replace('{', ' ').trim().equalsIgnoreCase("u")) {
                    sbStr.append(rof.getUnitCode());
                } else if (item.replace('{', ' ').trim().equalsIgnoreCase("c")) {
                    sbStr.append(rof.getWarehouseCode() == null ? "" : rof.getWarehouseCode());
                } else if (item.replace('{', ' ').trim().equalsIgnoreCase("h")) {
                    sbStr.append(rof.getOwnerCode() == null ? "" : rof.getOwnerCode());
                } else if (item.replace('{', ' ').trim().equalsIgnoreCase("d")) {
                    // {d} formats the current time with the rule's own date pattern, freshly for
                    // each code.
                    SimpleDateFormat dt_format = new SimpleDateFormat(objRo.getDateformat());
                    sbStr.append(dt_format.format(new Date()));
                } else if (item.replace('{', ' ').trim().equalsIgnoreCase("n")) {
                    // {n} is maxnum + i, passed to Utils.padRight with the rule's sequence length
                    // and '0'.
                    sbStr.append(Utils.padRight(String.valueOf(maxnum + i), new Long(objRo.getNumLen()).intValue(), '0'));
                }
            }
            // The rule prefix always leads, whether or not the format contains placeholders.
            lisBillCode.add(objRo.getPrefix() + sbStr.toString());
        }
        return lisBillCode;
    }


    /**
     * 获取单号(不参与事务)
     * 日期变化时计数器重置
     *
     * @param ht (模块代码、单据类型、组织、个数)
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    @Override
    public synchronized List<String> getNoTranBillCode(Hashtable ht) {
        // Same input checks as getBillCode, returning null in the same cases.
        if (ht == null || !ht.containsKey("modulecode") || !ht.containsKey("billtype") || !ht.containsKey("unitcode")) {
            return null;
        }
        //数量不为空且不为数字返回NULL
        if (ht.containsKey("count") && ht.get("count") != null && !ht.get("count").toString().isEmpty() && !Pattern.matches("\\d*", ht.get("count").toString())) {
            return null;
        }
        RuleOrder ro = new RuleOrder();
        RuleOrderFlow rof = new RuleOrderFlow();
        rof.setModuleCode(ht.get("modulecode").toString());
        // Unlike getBillCode, the counter lookup carries the bill type and no prefix, so the two
        // methods can keep separate counter rows.
        rof.setBillType(ht.get("billtype").toString().toUpperCase());
        rof.setUnitCode(ht.get("unitcode").toString());
        if (ht.get("warehousecode") != null && !"".equals(ht.get("warehousecode"))) {
            rof.setWarehouseCode(ht.get("warehousecode").toString());
        }
        if (ht.get("ownercode") != null && !"".equals(ht.get("ownercode"))) {
            rof.setOwnerCode(ht.get("ownercode").toString());
        }
        Integer count = ht.containsKey("count") && !ht.get("count").toString().isEmpty() ? Integer.parseInt(ht.get("count").toString()) : 1;
        Integer maxnum = 0;
        ro.setModuleCode(ht.get("modulecode").toString());
        ro.setBillType(ht.get("billtype").toString().toUpperCase());
        ro.setEnabledFlag("Y");
        RuleOrder objRo = ruleOrderMapper.selectOne(ro);
        if (objRo == null) {
            return null;
        }
        Integer unitLen = objRo.getUnitLen() == null ? 0 : new Long(objRo.getUnitLen()).intValue();
        Integer warehouseLen = objRo.getWarehouseLen() == null ? 0 : new Long(objRo.getWarehouseLen()).intValue();
        Integer ownerLen = objRo.getOwnerLen() == null ? 0 : new Long(objRo.getOwnerLen()).intValue();

        if (unitLen > 0 && unitLen < rof.getUnitCode().length()) {
            rof.setUnitCode(rof.getUnitCode().substring(0, unitLen));
        }
        if (warehouseLen > 0 && rof.getWarehouseCode() != null && !rof.getWarehouseCode().isEmpty() && warehouseLen < rof.getWarehouseCode().length()) {
            rof.setWarehouseCode(rof.getWarehouseCode().substring(0, warehouseLen));
        }
        if (ownerLen > 0 && rof.getOwnerCode() != null && !rof.getOwnerCode().isEmpty() && ownerLen < rof.getOwnerCode().length()) {
            rof.setOwnerCode(rof.getOwnerCode().substring(0, ownerLen));
        }
        // Only a row whose warehouse and owner codes equal rof's is taken, with null matching only
        // null, so a request without a warehouse does not reuse a row that has one. The first such
        // row is used, not the highest.
        RuleOrderFlow objRof = this.ruleOrderFlowMapper.select(rof).stream()
                .filter(r -> Objects.equals(r.getWarehouseCode(), rof.getWarehouseCode()) && Objects.equals(r.getOwnerCode(), rof.getOwnerCode()))
                .findFirst().orElse(null);
        if (objRof != null) {
            //字符串时间比较(Date对象不是日期)
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String now_day = df.format(new Date());
            String last_update_date = df.format(objRof.getLastUpdateDate());
            // Here any change of day restarts numbering, whatever the format holds.
            if (this.compare_date(now_day, last_update_date) != 0) {
                maxnum = 0;
            } else {
                maxnum = new Long(objRof.getMaxnum()).intValue();
            }
            objRof.setLastUpdateDate(new Date());
            objRof.setMaxnum(new Long(maxnum + count));
            rof.setLastUpdateDate(new Date());
            this.ruleOrderFlowMapper.updateByPrimaryKeySelective(objRof);
        } else {
            maxnum = 0;
            rof.setMaxnum(new Long(maxnum + count));
            // The prefix is stored only on the inserted row, since it played no part in the
            // lookup.
            rof.setPrefix(objRo.getPrefix());
            rof.setFormat(objRo.getFormat());
            rof.setNumLen(objRo.getNumLen());
            rof.setCreationDate(new Date());
            rof.setLastUpdateDate(rof.getCreationDate());
            this.ruleOrderFlowMapper.insert(rof);
        }
        List<String> lisBillCode = new ArrayList<>();
        // Code expansion is the same as in getBillCode.
        for (int i = 1; i <= count; i++) {
            StringBuffer sbStr = new StringBuffer();
            List<String> lisSplit = Arrays.asList(objRo.getFormat().split("}"));
            for (String item : lisSplit) {
                if (item.replace('{', ' ').trim().equalsIgnoreCase("u")) {
                    sbStr.append(rof.getUnitCode());
                } else if (item.replace('{', ' ').trim().equalsIgnoreCase("c")) {
                    sbStr.append(rof.getWarehouseCode() == null ? "" : rof.getWarehouseCode());
                } else if (item.replace('{', ' ').trim().equalsIgnoreCase("h")) {
                    sbStr.append(rof.getOwnerCode() == null ? "" : rof.getOwnerCode());
                } else if (item.replace('{', ' ').trim().equalsIgnoreCase("d")) {
                    SimpleDateFormat dt_format = new SimpleDateFormat(objRo.getDateformat());
                    sbStr.append(dt_format.format(new Date()));
                } else if (item.replace('{', ' ').trim().equalsIgnoreCase("n")) {
                    sbStr.append(Utils.padRight(String.valueOf(maxnum + i), new Long(objRo.getNumLen()).intValue(), '0'));
                }
            }
            lisBillCode.add(objRo.getPrefix() + sbStr.toString());
        }
        return lisBillCode;
    }


    //日期比较(按yyyy-MM-dd格式)
    private int compare_date(String DATE1, String DATE2) {
        // Both inputs are yyyy-MM-dd, so the comparison works at day level: 1 if DATE1 is later, 0
        // for the same day, -1 if earlier.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() >= dt2.getTime()) {
                return 0;
            } else {
                return -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // A parse failure ends up here, and callers read 0 as the same day, so the counter
        // continues rather than resetting.
        return 0;
    }
}
