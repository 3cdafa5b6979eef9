/*
 * Confirms and cancels picking-task lines against warehouse stock. Confirming a line takes its
 * quantity out of the source stock row and releases the lock held there. It also writes a negative
 * and a positive stock-log row, splits the line when only part is picked, and updates the line and
 * task-header statuses. It then either updates the source material-order line or, for outbound
 * orders, adds to the destination stock row, updates the outbound-order line, and creates a
 * shipment header, a shipment detail and a new lock row at the destination. Cancelling reverses
 * the scanned quantity on the source line, deletes the line and its lock row, frees the locked
 * stock, and deletes or re-statuses the header. The request-driven taskProcess and taskException
 * throw on the first failure inside one Spring transaction, while the list-based taskProcess and
 * assignmentCancell give each line its own REQUIRES_NEW transaction and return a Hashtable of line
 * id to message, the empty string meaning success.
 */
package com.zennomex.hwms.task.service.impl;

import com.zennomex.hap.account.dto.User;
import com.zennomex.hap.account.mapper.UserMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.mapper.CodeValueMapper;
import com.zennomex.hap.system.service.IProfileService;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Container;
import com.zennomex.hwms.base.mapper.ContainerMapper;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrder;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetail;
import com.zennomex.hwms.outbound.materialorder.mapper.MaterialOrderDetailMapper;
import com.zennomex.hwms.outbound.materialorder.mapper.MaterialOrderMapper;
import com.zennomex.hwms.outbound.materialorder.service.IMaterialOrderService;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutMapper;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.dto.StockLog;
import com.zennomex.hwms.stock.mapper.StockLockLogMapper;
import com.zennomex.hwms.stock.mapper.StockLogMapper;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.task.dto.GetTaskParams;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.dto.TaskxjAndTaskxjDetail;
import com.zennomex.hwms.task.dto.TaskxjDetail;
import com.zennomex.hwms.task.mapper.TaskxjDetailMapper;
import com.zennomex.hwms.task.mapper.TaskxjMapper;
import com.zennomex.hwms.task.service.ITaskxjDetailService;
import com.zennomex.hwms.track.dto.Billlock;
import com.zennomex.hwms.track.service.IBilllockService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * <p>
 * 挑库任务明细表 服务实现类
 * </p>
 */
@Service
@Transactional
public class TaskxjDetailServiceImpl extends BaseServiceImpl<TaskxjDetail> implements ITaskxjDetailService {

    @Autowired
    private TaskxjDetailMapper taskxjDetailMapper;
    @Autowired
    private ICommonService commonService;
    @Autowired
    private TaskxjMapper taskxjMapper;
    @Autowired
    StockLogMapper stockLogMapper;
    @Autowired
    StockMapper stockMapper;
    @Autowired
    OutboundOrderMapper outboundOrderMapper;
    @Autowired
    OutboundOrderDetailMapper outboundOrderDetailMapper;
    @Autowired
    OutboundOutMapper outboundOutMapper;
    @Autowired
    OutboundOutDetailMapper outboundOutDetailMapper;
    @Autowired
    StockLockLogMapper stockLockLogMapper;
    /**
     * Supplies profile values: the user for the list-based run, and the pick-tolerance switch and
     * percentage for the single-line run.
     */
    @Autowired
    private IProfileService profileService;
    @Autowired
    private UserMapper userMapper;
    /**
     * Reads and updates material orders; used in place of the outbound-order mappers whenever
     * getMaterialorderFlag matches the header's source bill type.
     */
    @Autowired
    MaterialOrderMapper materialOrderMapper;;
    @Autowired
    MaterialOrderDetailMapper materialOrderDetailMapper;
    /**
     * Issues new document codes, of which the first in the returned list is used: module TASKXJ
     * with bill type XJTS for split task lines, and module OUTBOUNDOUT for shipment headers.
     */
    @Autowired
    private IRuleOrderFlowService ruleOrderFlowService;

    /**
     * Used directly, rather than through method annotations, by the list-based taskProcess and
     * assignmentCancell to open, commit and roll back one REQUIRES_NEW transaction per line.
     */
    @Resource(name = "transactionManager")
    private DataSourceTransactionManager transactionManager;

    @Autowired
    private ContainerMapper containerMapper;

    /**
     * Supplies the MATERIAL.BILLTYPE code list that getMaterialorderFlag matches bill types
     * against.
     */
    @Autowired
    private CodeValueMapper codeValueMapper;

    /**
     * Lock service, called with a __status of drop to release a line and checkLock to lock it.
     */
    @Autowired
    private IBilllockService billlockService;

    /**
     * Gives the material-order header status that is set when a partial cancellation keeps the
     * task header.
     */
    @Autowired
    private IMaterialOrderService iMaterialOrderService;

    /**
     * Returns the mapper's matches for the filter line as given; the request context is not read.
     */
    @Override
    public List<TaskxjDetail> selectTaskxjDetail (IRequest requestContext, TaskxjDetail TaskxjDetail) {
        return taskxjDetailMapper.selectTaskxjDetail(TaskxjDetail);
    }

    /**
     * Same delegation to the mapper's process query; the request context is not read.
     */
    @Override
    public List<TaskxjDetail> selectTaskxjDetailProcess (IRequest requestContext, TaskxjDetail TaskxjDetail) {
        return taskxjDetailMapper.selectTaskxjDetailProcess(TaskxjDetail);
    }

    /**
     * Confirms every selected line in list order by calling the single-line taskProcess on this
     * object, so all lines share this method's transaction and an exception from any line rolls
     * back the lines already done. Only the response of the last line is returned.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseData taskProcess (HttpServletRequest request, IWMSRequest irequest, List<TaskxjDetail> taskxjDetailList) throws Exception {
        ResponseData responseData=new ResponseData();
        responseData.setSuccess(true);
        TaskxjDetail taskxjDetail=new TaskxjDetail();
        // An empty selection returns code 0 with success false and writes nothing.
        if(taskxjDetailList.size()==0){
            responseData.setCode("0");
            responseData.setMessage("请选中行");
            responseData.setSuccess(false);
            return responseData;
        }
        for(int i =0;i<taskxjDetailList.size();i++){
            taskxjDetail=taskxjDetailList.get(i);
            responseData=taskProcess(request,irequest,taskxjDetail);
        }
        return responseData;
    }

    /**
     * Confirms the whole remaining quantity of each line without a caller request. Each line runs
     * in its own new transaction, so a bad line is rolled back and reported while other lines
     * still commit. The returned Hashtable maps each line id to its message, the empty string
     * meaning success. Messages come from commonService.showMsg in the default locale, and audit
     * columns use the user resolved below.
     */
    @Override
    public Hashtable taskProcess (List<TaskxjDetail> taskxjDetailList) {
        // Fallback user id for audit columns when the profile is blank or names no existing user.
        Long userId = Long.valueOf("10001");
        String taskUser = profileService.getProfileValue(null, "HWMS_SCHEDULED_TASK_USER");
        if(Utils.IsNotNull(taskUser)) {
            User user = userMapper.selectByUserName(taskUser);
            if(user != null) {
                userId = user.getUserId();
            }
            // Only when the profile is set is a new empty request installed as the current
            // request; if the named user is not found, that request carries the fallback id. With
            // a blank profile no request is installed.
            IRequest iRequest=RequestHelper.newEmptyRequest();
            iRequest.setUserId(userId);
            RequestHelper.setCurrentRequest(iRequest);

        }

        Hashtable ht_result= new Hashtable();
        for(TaskxjDetail taskxjDetail:taskxjDetailList) {
            // ===============捕获事务
            DefaultTransactionDefinition def=new DefaultTransactionDefinition();
            // REQUIRES_NEW gives each line a transaction of its own, separate from this method's
            // @Transactional one, so committing or rolling back one line does not affect another.
            def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
            TransactionStatus status = transactionManager.getTransaction(def);
            // Set before every early continue and in the catch; the finally block rolls back
            // exactly when it is true. A continue inside the try still runs the finally, so a
            // refused line never keeps its partial writes, while a successful line has already
            // committed with the flag still false.
            boolean expFlag=false;
            try {
                // The line's remaining quantity is processed in full: plan 10 with 4 scanned gives
                // a pretreat quantity of 6, and the processable quantity is set to the same value.
                taskxjDetail.setPretreatQty(taskxjDetail.getQtyPlan() - taskxjDetail.getQtyScan());
                taskxjDetail.setOverQty(taskxjDetail.getPretreatQty());
                Taskxj taskxj = new Taskxj();
                StockLog StockLog1=new StockLog();
                Stock stock=new Stock();
                List<Stock> stockList= new ArrayList<>();

                OutboundOrder outboundOrder=new OutboundOrder();;
                List<OutboundOrder> outboundOrders=new ArrayList<>();
                OutboundOrderDetail outboundOrderDetail=new OutboundOrderDetail();

                OutboundOut outboundOut=new OutboundOut();

                OutboundOutDetail outboundOutDetail=new OutboundOutDetail();

                StockLockLog stockLockLog=new StockLockLog();

                String modifyFlag="";
                Long taskStatus=0L;
                Long  taskDetailStatus=0L;
                List<StockLockLog> stockLockLogList=new ArrayList<>();
                // A line whose plan is already fully scanned, e.g. plan 10 and scan 10, gives 0
                // and is reported without any writes.
                if(taskxjDetail.getPretreatQty()<=0){
                    ht_result.put(taskxjDetail.getId(),"数量必须大于0");
                    expFlag = true;
                    continue;
                }

                if(taskxjDetail.getPretreatQty()>taskxjDetail.getOverQty()){
                    ht_result.put(taskxjDetail.getId(),"数量不能大于可处理数量"+taskxjDetail.getOverQty());
                    expFlag = true;
                    continue;
                }
                // A blank container code clears the container id, so the stock filter built next
                // carries no container id and the branch below takes its no-container path.
                if(taskxjDetail.getFromCidCode()==null || taskxjDetail.getFromCidCode().equals("")){
                    taskxjDetail.setFromCidId(null);
                }
                //获取挑库任务信息
                taskxj=taskxjMapper.selectByPrimaryKey(taskxjDetail.getTaskId());
                // Company, warehouse and owner are copied from the header onto the line because
                // the later stock queries, the new stock row and the lock row read them from the
                // line.
                taskxjDetail.setCompanyId(taskxj.getCompanyId());
                taskxjDetail.setCompanyCode(taskxj.getCompanyCode());
                taskxjDetail.setWarehouseId(taskxj.getWarehouseId());
                taskxjDetail.setWarehouseCode(taskxj.getWarehouseCode());
                taskxjDetail.setOwnerId(taskxj.getOwnerId());
                taskxjDetail.setOwnerCode(taskxj.getOwnerCode());
                //按任务查询库存
                stock=generateStockByTaskxj(taskxj,taskxjDetail);
                // Only the first returned stock row is compared with the quantity; the rest of the
                // list is not read.
                stockList= stockMapper.queryAll(stock, null);
                // modifyFlag records whether the picking source differs from the copy fields. When
                // they differ (Y), the locked stock sits on the copy row and is released later, so
                // the row actually picked from must hold enough unlocked quantity (qtyvalid). When
                // they match (N), the lock is on the same row, so its total qty is checked.
                // Example: no container on either side, location 5 against copy 7, gives Y and a
                // qtyvalid check.
                if(taskxjDetail.getFromCidId()==null) {
                    if(taskxjDetail.getFromCidIdCopy()==null) {
                        if (!taskxjDetail.getFromLocId().equals(taskxjDetail.getFromLocIdCopy())) {
                            modifyFlag = "Y";
                            if (stockList.get(0).getQtyvalid() < taskxjDetail.getPretreatQty()) {
                                ht_result.put(taskxjDetail.getId(), commonService.showMsg(Locale.getDefault(), "error.batchstocknotenough"));
                                expFlag = true;
                                continue;
                            }
                        } else {
                            modifyFlag = "N";
                            if (stockList.get(0).getQty() < taskxjDetail.getPretreatQty()) {
                                ht_result.put(taskxjDetail.getId(), commonService.showMsg(Locale.getDefault(), "error.batchstocknotenough"));
                                expFlag = true;
                                continue;
                            }
                        }
                    }else {
                            modifyFlag = "Y";
                            if (stockList.get(0).getQtyvalid() < taskxjDetail.getPretreatQty()) {
                                ht_result.put(taskxjDetail.getId(), commonService.showMsg(Locale.getDefault(), "error.batchstocknotenough"));
                                expFlag = true;
                                continue;
                        }
                    }
                }
                else if(taskxjDetail.getFromLocId().equals(taskxjDetail.getFromLocIdCopy()) && taskxjDetail.getFromCidId().equals(taskxjDetail.getFromCidIdCopy())){
                    modifyFlag = "N";
                    if (stockList.get(0).getQty() < taskxjDetail.getPretreatQty()){
                        ht_result.put(taskxjDetail.getId(),commonService.showMsg(Locale.getDefault(), "error.batchstocknotenough"));
                        expFlag = true;
                        continue;
                    }
                }else {
                    modifyFlag = "Y";
                    if (stockList.get(0).getQtyvalid() < taskxjDetail.getPretreatQty()){
                        ht_result.put(taskxjDetail.getId(),commonService.showMsg(Locale.getDefault(), "error.batchstocknotenough"));
                        expFlag = true;
                        continue;
                    }
                }

                //处理数量=可处理数量，任务状态=完成，生发货任务，桟板取消锁定
                if(taskxjDetail.getPretreatQty().equals(taskxjDetail.getOverQty())){
                    // The scanned quantity becomes the processed quantity, which
                    // packageBatchExecuteOutboundOutDetailList later uses as the shipment detail's
                    // planned quantity.
                    taskxjDetail.setQtyScan(taskxjDetail.getPretreatQty());
                    //任务完成
                    taskDetailStatus=30L;
                    taskxjDetail.setStatus(taskDetailStatus);
                    taskxjDetail.setLastUpdateDate(new Date());
                    taskxjDetail.setLastUpdatedBy(userId);
                    taskxjDetailMapper.updateByPrimaryKeySelective(taskxjDetail);

                    //取消桟板
                    if(getMaterialorderFlag(taskxj.getSourceBillType()))
                    {
                        // The lock row is looked up under the material-order detail table when the
                        // header's source bill type is in the MATERIAL.BILLTYPE list, and
                        // otherwise under the outbound-order detail table, keyed by this line's id
                        // and warehouse.
                        stockLockLog.setTableName("ord_material_order_detail");
                    }else{
                        stockLockLog.setTableName("ord_outbound_order_detail");
                    }
                    stockLockLog.setSourceBillId(taskxjDetail.getId());
                    stockLockLog.setWarehouseId(taskxjDetail.getWarehouseId());
                    stockLockLogList=stockLockLogMapper.select(stockLockLog);
                    // Exactly one lock row must exist; none or several is reported, and the line,
                    // including its status update above, is rolled back.
                    if(stockLockLogList.size()==0 || stockLockLogList.size()>1){
                        ht_result.put(taskxjDetail.getId(),commonService.showMsg(Locale.getDefault(), "error.outbound.notocklock"));
                        expFlag = true;
                        continue;
                    }
                    stockLockLogMapper.delete(stockLockLogList.get(0));
                }else{
                    //处理数量<可处理数量，差异量重新生成挑库任务
                    //取消桟板锁定
                    if(getMaterialorderFlag(taskxj.getSourceBillType()))
                    {
                        stockLockLog.setTableName("ord_material_order_detail");
                    }else{
                        stockLockLog.setTableName("ord_outbound_order_detail");
                    }
                    // Partial pick: the lock row keeps the unprocessed remainder, the original
                    // line keeps the rest of the plan with status 10, and a copy of the line is
                    // inserted as a finished line for the processed quantity. Example: plan 10,
                    // lock 10, processed 4 gives lock 6, original line plan 6, and a new line with
                    // plan 4 and scan 4.
                    stockLockLog.setSourceBillId(taskxjDetail.getId());
                    stockLockLog.setWarehouseId(taskxjDetail.getWarehouseId());
                    stockLockLogList=stockLockLogMapper.select(stockLockLog);
                    if(stockLockLogList.size()==0 || stockLockLogList.size()>1){
                        ht_result.put(taskxjDetail.getId(),commonService.showMsg(Locale.getDefault(), "error.outbound.notocklock"));
                        expFlag = true;
                        continue;
                    }
                    stockLockLogList.get(0).setQty(stockLockLogList.get(0).getQty()-taskxjDetail.getPretreatQty());
                    stockLockLogList.get(0).setLastUpdateDate(new Date());
                    stockLockLogList.get(0).setLastUpdatedBy(userId);
                    stockLockLogMapper.updateByPrimaryKeySelective(stockLockLogList.get(0));

                    //更新原有挑库单明细
                    taskxjDetail.setQtyPlan(taskxjDetail.getQtyPlan()-taskxjDetail.getPretreatQty());
                    taskxjDetail.setQtyScan(taskxjDetail.getQtyScan());

                    String  newTaskCode="";
                    System.out.println("outboundOrder :" + taskxj.getUnitCode());
                    Hashtable ht = new Hashtable();
                    ht.put("modulecode","TASKXJ");
                    ht.put("unitcode",taskxj.getUnitCode()); //传组织编码
                    ht.put("billtype","XJTS"); //传单据类型
                    // The split line gets its own task code from the rule service; an empty result
                    // is reported and the line rolled back.
                    List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
                    if (billCodeList == null || billCodeList.size() <= 0) {
                        ht_result.put(taskxjDetail.getId(),commonService.showMsg(Locale.getDefault(), "error.ordernogenerationfailed"));
                        expFlag = true;
                        continue;
                    }
                    newTaskCode = billCodeList.get(0);
                    taskxjDetail.setStatus(10L);
                    //更新自己
                    taskxjDetail.setLastUpdateDate(new Date());
                    taskxjDetail.setLastUpdatedBy(userId);
                    taskxjDetailMapper.updateByPrimaryKeySelective(taskxjDetail);

                    //重新生成新的挑库明细单据
                    String lineNum=taskxjDetailMapper.getLineNum(taskxjDetail.getTaskId());
                    // getLineNum returns the task's line number as a string, and the new line
                    // takes the next one, e.g. "3" becomes "4".
                    Long num1=new Long(lineNum)+1;
                    taskxjDetail.setLineNum(String.valueOf(num1));
                    taskxjDetail.setStatus(30L);
                    taskxjDetail.setTaskCode(newTaskCode);
                    taskxjDetail.setQtyPlan(taskxjDetail.getPretreatQty());
                    taskxjDetail.setQtyScan(taskxjDetail.getPretreatQty());
                    // The inserted line records the copy location and container as its source.
                    taskxjDetail.setFromLocCode(taskxjDetail.getFromLocCodeCopy());
                    taskxjDetail.setFromLocId(taskxjDetail.getFromLocIdCopy());
                    taskxjDetail.setFromCidCode(taskxjDetail.getFromCidCodeCopy());
                    taskxjDetail.setFromCidId(taskxjDetail.getFromCidIdCopy());
                    taskDetailStatus = 20L;
                    taskxjDetail.setCreationDate(new Date());
                    taskxjDetail.setCreatedBy(userId);
                    taskxjDetail.setLastUpdateDate(new Date());
                    taskxjDetail.setLastUpdatedBy(userId);
                    taskxjDetail.setSourceBillId(taskxj.getSourceBillId());
                    taskxjDetail.setSourceBillCode(taskxj.getSourceBillCode());
                    // Still the original line's id at this point, so the inserted line points back
                    // to the line it was split from.
                    taskxjDetail.setParentTaskDetailId(taskxjDetail.getId());
                    taskxjDetailMapper.insertSelective(taskxjDetail);
                }

                //处理挑库单头
                Integer counts=taskxjDetailMapper.getNotCompleteLine(taskxjDetail);
                // Counted after this line's update in the same transaction, so the header turns 30
                // only when no line of the task is left open.
                if(counts!=0){
                    //有未完成的挑库任务返回
                    taskStatus=20L;
                    taskxj.setId(taskxjDetail.getTaskId());
                    taskxj.setStatus(taskStatus);
                    taskxj.setLastUpdateDate(new Date());
                    taskxj.setLastUpdatedBy(userId);
                    taskxjMapper.updateByPrimaryKeySelective(taskxj);

                }else{
                    //单头任务完成
                    taskStatus=30L;
                    taskxj.setId(taskxjDetail.getTaskId());
                    taskxj.setStatus(taskStatus);
                    taskxj.setLastUpdateDate(new Date());
                    taskxj.setLastUpdatedBy(userId);
                    taskxjMapper.updateByPrimaryKeySelective(taskxj);
                }
                //记录库存日志(扣减库存)
                StockLog1.setBillId(taskxj.getSourceBillId());
                // The outbound stock log mirrors the pick at the source: header bill fields, the
                // line's source location and container, and the quantity negated, e.g. 6 picked
                // logs -6.
                StockLog1.setBillCode(taskxj.getSourceBillCode());
                StockLog1.setBillType(taskxj.getSourceBillType());
                StockLog1.setSyncbillId(taskxj.getSyncBillId());
                StockLog1.setLineNum(taskxjDetail.getLineNum());
                StockLog1.setCompanyId(taskxj.getCompanyId());
                StockLog1.setCompanyCode(taskxj.getCompanyCode());
                StockLog1.setUnitId(taskxj.getUnitId());
                StockLog1.setUnitCode(taskxj.getUnitCode());
                StockLog1.setWarehouseId(taskxj.getWarehouseId());
                StockLog1.setWarehouseCode(taskxj.getWarehouseCode());
                StockLog1.setOwnerId(taskxj.getOwnerId());
                StockLog1.setOwnerCode(taskxj.getOwnerCode());
                StockLog1.setLocationId(taskxjDetail.getFromLocId());
                StockLog1.setLocationCode(taskxjDetail.getFromLocCode());
                StockLog1.setCidId(taskxjDetail.getFromCidId());
                StockLog1.setCidCode(taskxjDetail.getFromCidCode());
                StockLog1.setBoxCode(taskxjDetail.getBoxCode());
                StockLog1.setBoxId(taskxjDetail.getBoxId());
                StockLog1.setGoodsId(taskxjDetail.getGoodsId());
                StockLog1.setGoodsname(taskxjDetail.getGoodsName());
                StockLog1.setSku(taskxjDetail.getSku());
                StockLog1.setBatchCode(taskxjDetail.getBatchCode());
                StockLog1.setBatchId(taskxjDetail.getBatchId());
                StockLog1.setQty(-taskxjDetail.getPretreatQty());
                StockLog1.setTableName("trm_taskxj_detail");
                StockLog1.setUploadflag(0L);
                StockLog1.setRemark("拣货出库减库存");
                StockLog1.setEnabledFlag("Y");
                StockLog1.setObjectVersionNumber(1l);
                StockLog1.setCreatedBy(userId);
                StockLog1.setLastUpdatedBy(userId);
                StockLog1.setCreationDate(new Date());
                StockLog1.setLastUpdateDate(new Date());
                stockLogMapper.insertSelective(StockLog1);

                //库存更新
                Stock   stockQuery=new Stock();//老的库存记录实体
                // Filter for the stock row at the line's source location and container. The same
                // object is later pointed at the destination and, if no row exists there, inserted
                // as the new stock row.
                stockQuery.setCompanyId(taskxjDetail.getCompanyId());
                stockQuery.setUnitId(taskxj.getUnitId());
                stockQuery.setWarehouseId(taskxjDetail.getWarehouseId());
                stockQuery.setOwnerId(taskxjDetail.getOwnerId());
                stockQuery.setCidId(taskxjDetail.getFromCidId());
                stockQuery.setLocationId(taskxjDetail.getFromLocId());
                stockQuery.setGoodsId(taskxjDetail.getGoodsId());
                stockQuery.setBatchId(taskxjDetail.getBatchId());
                //查询老的库存
                List<Stock> stockLists=stockMapper.queryStockByLocation(stockQuery);
                // Y path: the lock on the copy row is released, and the picked quantity comes off
                // the row actually picked from. Example: copy row qtyLock 6 and qtyvalid 14,
                // source row qty 10 and qtyvalid 10, 6 picked: the copy row becomes qtyLock 0 and
                // qtyvalid 20, and the source row becomes qty 4 and qtyvalid 4.
                if(modifyFlag.equals("Y")){
                    Stock stockQueryOld=new Stock();//老的库存记录实体
                    stockQueryOld.setCompanyId(taskxjDetail.getCompanyId());
                    stockQueryOld.setUnitId(taskxj.getUnitId());
                    stockQueryOld.setWarehouseId(taskxjDetail.getWarehouseId());
                    stockQueryOld.setOwnerId(taskxjDetail.getOwnerId());
                    stockQueryOld.setCidId(taskxjDetail.getFromCidIdCopy());
                    stockQueryOld.setLocationId(taskxjDetail.getFromLocIdCopy());
                    stockQueryOld.setGoodsId(taskxjDetail.getGoodsId());
                    stockQueryOld.setBatchId(taskxjDetail.getBatchId());
                    //查询老的库存
                    List<Stock> stockListsOld=stockMapper.queryStockByLocation(stockQueryOld);
                    // The copy row must exist; if it does not, the lock message is reported and
                    // the line rolled back.
                    if(stockListsOld.size()<=0){
                        ht_result.put(taskxjDetail.getId(),commonService.showMsg(Locale.getDefault(), "error.outbound.notocklock"));
                        expFlag = true;
                        continue;
                    }
                    Double stockQty=stockListsOld.get(0).getQty();
                    // A row whose quantity is zero is deleted instead of updated, and its
                    // container is released if no stock remains on it.
                    if(stockQty==0){
                        //库存记录不存在，直接删除
                        stockMapper.delete(stockListsOld.get(0));
                        // Once the row is deleted, its container goes through
                        // updateContanierStatus, which resets it only if no stock row is left on
                        // it.
                        if(stockListsOld.get(0).getCidId()!=null) {
                            //更新托盘信息
                            updateContanierStatus(stockListsOld.get(0).getCidId());
                        }
                    }else{
                        stockListsOld.get(0).setQtyLock(stockListsOld.get(0).getQtyLock()-taskxjDetail.getPretreatQty());
                        stockListsOld.get(0).setQtyvalid(stockListsOld.get(0).getQtyvalid()+taskxjDetail.getPretreatQty());
                        stockListsOld.get(0).setLastUpdateDate(new Date());
                        stockListsOld.get(0).setLastUpdatedBy(userId);
                        stockMapper.updateByPrimaryKeySelective(stockListsOld.get(0));
                    }

                    if(stockLists.size()<=0){
                        ht_result.put(taskxjDetail.getId(),commonService.showMsg(Locale.getDefault(), "error.outbound.notocklock"));
                        expFlag = true;
                        continue;
                    }
                    // A source row left with exactly zero is deleted rather than updated; e.g. qty
                    // 6 with 6 picked gives 0.
                    Double stockQty1=stockLists.get(0).getQty()-taskxjDetail.getPretreatQty();
                    if(stockQty1==0){
                        //库存记录不存在，直接删除
                        stockMapper.delete(stockLists.get(0));
                        if(stockLists.get(0).getCidId()!=null) {
                            //更新托盘信息
                            updateContanierStatus(stockLists.get(0).getCidId());
                        }
                    }else{
                        stockLists.get(0).setQty(stockLists.get(0).getQty()-taskxjDetail.getPretreatQty());
                        stockLists.get(0).setQtyvalid(stockLists.get(0).getQtyvalid()-taskxjDetail.getPretreatQty());
                        stockLists.get(0).setLastUpdateDate(new Date());
                        stockLists.get(0).setLastUpdatedBy(userId);
                        stockMapper.updateByPrimaryKeySelective(stockLists.get(0));
                    }

                }else{
                    // N path: the lock and the stock are on one row, so qty and qtyLock both fall
                    // by the picked amount while qtyvalid is unchanged. Example: qty 10 and
                    // qtyLock 6 with 6 picked gives qty 4 and qtyLock 0.
                    if(stockLists.size()<=0){
                        ht_result.put(taskxjDetail.getId(),commonService.showMsg(Locale.getDefault(), "error.outbound.notocklock"));
                        expFlag = true;
                        continue;
                    }
                    Double stockQty=stockLists.get(0).getQty()-taskxjDetail.getPretreatQty();
                    if(stockQty==0){
                        //库存记录不存在，直接删除
                        stockMapper.delete(stockLists.get(0));
                        if(stockLists.get(0).getCidId()!=null) {
                            //更新托盘信息
                            updateContanierStatus(stockLists.get(0).getCidId());
                        }
                    }else{
                        stockLists.get(0).setQtyLock(stockLists.get(0).getQtyLock()-taskxjDetail.getPretreatQty());
                        stockLists.get(0).setQty(stockLists.get(0).getQty()-taskxjDetail.getPretreatQty());
                        stockLists.get(0).setLastUpdateDate(new Date());
                        stockLists.get(0).setLastUpdatedBy(userId);
                        stockMapper.updateByPrimaryKeySelective(stockLists.get(0));
                    }
                }

                //是否移库移位
                if(getMaterialorderFlag(taskxj.getSourceBillType()))
                {
                    //移库移位 更新单据状态
                    updateMaterialStatus(taskxjDetail,taskxj);
                    // Material orders end here. After updateMaterialStatus, the line commits with
                    // no destination stock, incoming log, shipment or new lock row. The flag is
                    // still false, so the finally block does not roll back.
                    ht_result.put(taskxjDetail.getId(),"");
                    transactionManager.commit(status);
                    continue;
                }

                //记录库存日志(增加库存)
                StockLog1.setId(null);
                StockLog1.setQty(taskxjDetail.getPretreatQty());
                // The same log row is reused as a new row (id cleared) with a positive quantity at the destination, so its
                // bill and goods fields stay identical to the outbound entry.
                StockLog1.setLocationId(taskxjDetail.getToLocId());
                StockLog1.setLocationCode(taskxjDetail.getToLocCode());
                StockLog1.setCidId(taskxjDetail.getToCidId());
                StockLog1.setCidCode(taskxjDetail.getToCidCode());
                StockLog1.setRemark("拣货入库加库存");
                stockLogMapper.insertSelective(StockLog1);

                //处理出库工单
                outboundOrder=outboundOrderMapper.selectByPrimaryKey(taskxj.getSourceBillId());
                //处理出库工单明细
                outboundOrderDetail=outboundOrderDetailMapper.selectByPrimaryKey(taskxjDetail.getSourceDetailId());

                // When getCountTaskBySourceBill, given the order line's id and this line's id,
                // returns 0, the order line becomes 20 if its planned quantity is below its
                // scanned quantity and 25 otherwise; with any other count it becomes 20. In both
                // cases pickedQty grows by the picked amount.
                String outboundOrderDetailStatus = "";
                int  outboundOrderStatusCount=taskxjDetailMapper.getCountTaskBySourceBill(outboundOrderDetail.getId(),taskxjDetail.getId());
                if(outboundOrderStatusCount==0){
                    if(outboundOrderDetail.getQtyPlan()<outboundOrderDetail.getQtyScan()){
                        outboundOrderDetailStatus="20";
                    }else{
                        outboundOrderDetailStatus="25";
                    }
                    outboundOrderDetail.setStatus(outboundOrderDetailStatus);
                    outboundOrderDetail.setPickedQty(outboundOrderDetail.getPickedQty()+taskxjDetail.getPretreatQty());
                    outboundOrderDetail.setLastUpdateDate(new Date());
                    outboundOrderDetail.setLastUpdatedBy(userId);
                    outboundOrderDetailMapper.updateByPrimaryKeySelective(outboundOrderDetail);
                }else{
                    //部分完成业务
                    outboundOrderDetailStatus="20";
                    outboundOrderDetail.setStatus(outboundOrderDetailStatus);
                    outboundOrderDetail.setPickedQty(outboundOrderDetail.getPickedQty()+taskxjDetail.getPretreatQty());
                    outboundOrderDetail.setLastUpdateDate(new Date());
                    outboundOrderDetail.setLastUpdatedBy(userId);
                    outboundOrderDetailMapper.updateByPrimaryKeySelective(outboundOrderDetail);
                }
                // The filter now points at the destination. An existing row there gets qty and
                // qtyLock raised together, so the picked goods stay locked at the destination.
                stockQuery.setCidId(taskxjDetail.getToCidId());
                stockQuery.setLocationId(taskxjDetail.getToLocId());
                stockLists=stockMapper.queryStockByLocation(stockQuery);
                if(stockLists.size()>0){
                    stockLists.get(0).setQty(stockLists.get(0).getQty()+taskxjDetail.getPretreatQty());
                    stockLists.get(0).setQtyLock(stockLists.get(0).getQtyLock()+taskxjDetail.getPretreatQty());
                    stockLists.get(0).setLastUpdateDate(new Date());
                    stockLists.get(0).setLastUpdatedBy(userId);
                    stockMapper.updateByPrimaryKeySelective(stockLists.get(0));
                }else{
                    //记录库存
                    stockQuery.setCompanyCode(taskxjDetail.getCompanyCode());
                    // With no destination row, the filter object itself is filled in and inserted
                    // with qty and qtyLock both equal to the picked amount; qtyvalid is not set
                    // here.
                    stockQuery.setCompanyId(taskxjDetail.getCompanyId());
                    stockQuery.setUnitCode(taskxj.getUnitCode());
                    stockQuery.setUnitId(taskxj.getUnitId());
                    stockQuery.setWarehouseCode(taskxjDetail.getWarehouseCode());
                    stockQuery.setWarehouseId(taskxjDetail.getWarehouseId());
                    stockQuery.setOwnerCode(taskxjDetail.getOwnerCode());
                    stockQuery.setOwnerId(taskxjDetail.getOwnerId());
                    stockQuery.setLocationCode(taskxjDetail.getToLocCode());
                    stockQuery.setLocationId(taskxjDetail.getToLocId());
                    stockQuery.setCidCode(taskxjDetail.getToCidCode());
                    stockQuery.setCidId(taskxjDetail.getToCidId());
                    stockQuery.setSku(taskxjDetail.getSku());
                    stockQuery.setGoodsId(taskxjDetail.getGoodsId());
                    stockQuery.setBatchCode(taskxjDetail.getBatchCode());
                    stockQuery.setBatchId(taskxjDetail.getBatchId());
                    stockQuery.setEnabledFlag("Y");
                    stockQuery.setRemark("拣货入库增加库存");
                    stockQuery.setQty(taskxjDetail.getPretreatQty());
                    stockQuery.setQtyLock(taskxjDetail.getPretreatQty());
                    stockQuery.setCreatedBy(userId);
                    stockQuery.setLastUpdatedBy(userId);
                    stockQuery.setCreationDate(new Date());
                    stockQuery.setLastUpdateDate(new Date());
                    stockMapper.insertSelective(stockQuery);
                }

                // Shipment headers are grouped under the task header's pick id in syncBillCode.
                OutboundOut outboundOutQuery = new OutboundOut();
                outboundOutQuery.setSyncBillCode(taskxj.getPickId());
                List<OutboundOut> outboundOutList = outboundOutMapper.select(outboundOutQuery);

                //捡货单下已有完成的出库单头时取未完成的出库单头，否则新生成出库单头
                if(outboundOutList != null && outboundOutList.size() != 0 && outboundOutList.stream().anyMatch(x->x.getStatus().equalsIgnoreCase("30")) && outboundOutList.stream().anyMatch(x->!x.getStatus().equalsIgnoreCase("30"))){
                    // A header is reused only when the pick already has one with status 30 and at
                    // least one with another status. For example, statuses 30 and 10 reuse the 10
                    // header, while a lone 10 header or no header leads to a new one. The anyMatch
                    // above guarantees that findFirst finds one.
                    outboundOut = outboundOutList.stream().filter(x->!x.getStatus().equalsIgnoreCase("30")).findFirst().orElse(new OutboundOut());
                }else{
                    // The new header is built from the outbound order, and its sync fields are set
                    // to the order's sync bill id and the pick id before insertion.
                    outboundOut = packageOutboundOut(outboundOrder);
                    outboundOut.setSyncBillId(outboundOrder.getSyncBillId());
                    outboundOut.setSyncBillCode(taskxj.getPickId());
                    outboundOutMapper.insertSelective(outboundOut);
                }
                //生成发运单明细
                outboundOutDetail = packageBatchExecuteOutboundOutDetailList(taskxjDetail, outboundOrderDetail,outboundOut);
                // A zero insert count is reported and rolled back. Otherwise the detail is read
                // back with itself as the filter and the first match taken, to pick up the stored
                // id that the lock row refers to.
                int num = outboundOutDetailMapper.insertSelective(outboundOutDetail);
                if(num==0){
                    ht_result.put(taskxjDetail.getId(),commonService.showMsg(Locale.getDefault(), "生成发运单明细行失败！"));
                    expFlag = true;
                    continue;
                }else{
                    outboundOutDetail = outboundOutDetailMapper.select(outboundOutDetail).get(0);
                }

                //生成出库挑选单挑库任务锁定管理
                StockLockLog newStockLockLog = generateStockLockLogBytaskxjDetail(taskxj,taskxjDetail,outboundOutDetail);
                // The new lock row sits at the destination and points to the shipment detail.
                stockLockLogMapper.insertSelective(newStockLockLog);

                //提交事务
                ht_result.put(taskxjDetail.getId(),"");
                // The result is recorded before the commit; since the flag stays false, the
                // finally block skips the rollback.
                transactionManager.commit(status);
            } catch (Exception ex){
                // Any exception, including one from a mapper, is reported as its message, or its
                // class name when the message is null, and the finally block rolls the line back.
                ht_result.put(taskxjDetail.getId(),ex.getMessage()==null?ex.getClass().getName():ex.getMessage());
                expFlag = true;
            } finally {
                if(expFlag) transactionManager.rollback(status);
            }
        }
        return ht_result;
    }

    /**
     * Confirms one line with an operator-chosen quantity, which may exceed the processable
     * quantity when pick tolerance is on, and throws on any failed check so the caller's
     * transaction rolls back. A partial pick splits the line, and a full or over pick finishes it.
     * Stock, logs, header and order statuses then move as in the list-based method, except that
     * any over-picked quantity beyond the lock comes out of unlocked stock. Material orders stop
     * after their stock and order updates.
     */
    @Transactional(rollbackFor = Exception.class)
    public ResponseData taskProcess(HttpServletRequest request, IWMSRequest irequest, TaskxjDetail taskxjDetail) throws Exception {
        // Tolerance is on only for the value Y. Otherwise the scale stays empty, and any pick
        // above the processable quantity is refused below.
        String tollerance=profileService.getProfileValue(irequest,"HWMS_OUTBOUND_PICK_TOLLERANCE");
        String tolleranceScale="";
        Double tolleranceQty=0.0;
        if(tollerance.equals("Y")){
            tolleranceScale=profileService.getProfileValue(irequest,"HWMS_OUTBOUND_PICK_TOLLERANCE_SCALE");
        }

        ResponseData responseData=new ResponseData();
        responseData.setSuccess(true);
        Taskxj taskxj = new Taskxj();
        StockLog StockLog1=new StockLog();
        Stock stock=new Stock();
        List<Stock> stockList= new ArrayList<>();
        OutboundOrder outboundOrder=new OutboundOrder();;
        List<OutboundOrder> outboundOrders=new ArrayList<>();
        OutboundOrderDetail outboundOrderDetail=new OutboundOrderDetail();
        OutboundOut outboundOut=new OutboundOut();
        OutboundOutDetail outboundOutDetail=new OutboundOutDetail();
        StockLockLog stockLockLog=new StockLockLog();

        String modifyFlag="";
        Long taskStatus=0L;
        Long  taskDetailStatus=0L;
        List<StockLockLog> stockLockLogList=new ArrayList<>();

        // The quantity is normalised by commonService.numberConversion first, so every later
        // comparison and update uses the converted value.
        taskxjDetail.setPretreatQty(commonService.numberConversion(taskxjDetail.getPretreatQty()));
        if(taskxjDetail.getPretreatQty()<=0){
            responseData.setCode("0");
            responseData.setMessage("数量必须大于0");
            responseData.setSuccess(false);
            return responseData;
        }
        taskxj=taskxjMapper.selectByPrimaryKey(taskxjDetail.getTaskId());
        // Over-picking is allowed only when a scale is set and the pick fits under planned
        // quantity × (1 + scale/100) minus what is already processed. Outbound lines use qtyPlan
        // and pickedQty; material lines use qty and processQty. Example: qtyPlan 100, scale 10,
        // pickedQty 95 gives 100 × 1.1 − 95 = 15, so 12 passes and 20 fails. The scale is parsed
        // with Long.valueOf, so it must be a whole number.
        if(taskxjDetail.getPretreatQty()>taskxjDetail.getOverQty()){
            if(tolleranceScale.isEmpty()){
                responseData.setCode("0");
                throw new Exception(commonService.showMsg(request, "error.outbound.movetollerancescale"), null);
            }
            if(getMaterialorderFlag(taskxj.getSourceBillType()))
            {
                MaterialOrderDetail materialOrderDetail=materialOrderDetailMapper.selectByPrimaryKey(taskxjDetail.getSourceDetailId());
                tolleranceQty=commonService.numberConversion((materialOrderDetail.getQty()*(1+Long.valueOf(tolleranceScale)/100.0))-materialOrderDetail.getProcessQty());
            }else{
                outboundOrderDetail=outboundOrderDetailMapper.selectByPrimaryKey(taskxjDetail.getSourceDetailId());
                tolleranceQty=commonService.numberConversion((outboundOrderDetail.getQtyPlan()*(1+Long.valueOf(tolleranceScale)/100.0))-outboundOrderDetail.getPickedQty());
            }
            if(tolleranceQty<taskxjDetail.getPretreatQty()){
                responseData.setCode("0");
                throw new Exception(commonService.showMsg(request, "error.outbound.movetollerancescale"), null);
            }
        }
        if(taskxjDetail.getFromCidCode()==null || taskxjDetail.getFromCidCode().equals("")){
            taskxjDetail.setFromCidId(null);
        }
        //按任务查询库存
        stock=generateStockByTaskxj(taskxj,taskxjDetail);
        stockList= stockMapper.queryAll(stock, null);
        // Unlike the list-based method, an empty stock result is refused before the first row is
        // read.
        if(stockList.size()<=0){
            throw new Exception(commonService.showMsg(request, "error.stock.notstock"));
        }
        // modifyFlag follows the same rules as in the list-based method.
        if(taskxjDetail.getFromCidId()==null) {
            if(taskxjDetail.getFromCidIdCopy()==null) {
                if (!taskxjDetail.getFromLocId().equals(taskxjDetail.getFromLocIdCopy())) {
                    modifyFlag = "Y";
                    if (stockList.get(0).getQtyvalid() < taskxjDetail.getPretreatQty()) {
                        throw new Exception(commonService.showMsg(request, "error.batchstocknotenough"));
                    }
                } else {
                    modifyFlag = "N";
                    if (stockList.get(0).getQty() < taskxjDetail.getPretreatQty()) {
                        throw new Exception(commonService.showMsg(request, "error.batchstocknotenough"));
                    } else if (tolleranceQty > 0) {
                        // When over-picking, the excess over the processable quantity must also be
                        // available as unlocked stock. Example: processable 10, picking 12, row
                        // qty 20 and qtyvalid 1: 12 − 10 = 2 exceeds 1, so the pick is refused.
                        if (stockList.get(0).getQtyvalid() < taskxjDetail.getPretreatQty() - taskxjDetail.getOverQty()) {
                            throw new Exception(commonService.showMsg(request, "error.batchstocknotenough"));
                        }
                    }
                }
            }else {
                modifyFlag = "Y";
                if (stockList.get(0).getQtyvalid() < taskxjDetail.getPretreatQty()) {
                    throw new Exception(commonService.showMsg(request, "error.batchstocknotenough"));
                }
            }
        }

        else if(taskxjDetail.getFromLocId().equals(taskxjDetail.getFromLocIdCopy()) && taskxjDetail.getFromCidId().equals(taskxjDetail.getFromCidIdCopy())){
            modifyFlag = "N";
            if (stockList.get(0).getQty() < taskxjDetail.getPretreatQty()) {
                throw new Exception(commonService.showMsg(request, "error.batchstocknotenough"));
            }else if (tolleranceQty > 0) {
                if (stockList.get(0).getQtyvalid() < taskxjDetail.getPretreatQty() - taskxjDetail.getOverQty()) {
                    throw new Exception(commonService.showMsg(request, "error.batchstocknotenough"));
                }
            }
        }else {
            modifyFlag = "Y";
            if (stockList.get(0).getQtyvalid() < taskxjDetail.getPretreatQty()) {
                throw new Exception(commonService.showMsg(request, "error.batchstocknotenough"));
            }
        }

        //处理数量=可处理数量，任务状态=完成，生发货任务，桟板取消锁定
        if(taskxjDetail.getPretreatQty().equals(taskxjDetail.getOverQty()) || taskxjDetail.getPretreatQty()>taskxjDetail.getOverQty()){
            // A full or over pick finishes the line, and the scanned quantity becomes the picked
            // quantity, including any excess.
            taskxjDetail.setQtyScan(taskxjDetail.getPretreatQty());
            //任务完成
            taskDetailStatus=30L;
            taskxjDetail.setStatus(taskDetailStatus);
            taskxjDetail.setCreationDate(new Date());
            taskxjDetail.setCreatedBy(irequest.getUserId());
            taskxjDetail.setLastUpdateDate(new Date());
            taskxjDetail.setLastUpdatedBy(irequest.getUserId());
            taskxjDetailMapper.updateByPrimaryKeySelective(taskxjDetail);

            //取消桟板
            if(getMaterialorderFlag(taskxj.getSourceBillType()))
            {
                stockLockLog.setTableName("ord_material_order_detail");
            }else{
                stockLockLog.setTableName("ord_outbound_order_detail");
            }
            stockLockLog.setSourceBillId(taskxjDetail.getId());
            stockLockLog.setWarehouseId(taskxjDetail.getWarehouseId());
            stockLockLogList=stockLockLogMapper.select(stockLockLog);
            if(stockLockLogList.size()==0 || stockLockLogList.size()>1){
                throw new Exception(commonService.showMsg(request, "error.outbound.notocklock"));
            }else {
                stockLockLogMapper.delete(stockLockLogList.get(0));
            }

        }else  if(taskxjDetail.getPretreatQty()<taskxjDetail.getOverQty()){
            // For a partial pick, taskxjDetailOld and taskxjDetailNew are filled from the line by
            // commonService.excangeObjects. The old one is updated by primary key with the rest of
            // the plan, and the new one is inserted as a finished line and stands for the pick in
            // the rest of the method.
            TaskxjDetail taskxjDetailOld=new TaskxjDetail();
            TaskxjDetail taskxjDetailNew=new TaskxjDetail();
            taskxjDetailOld=(TaskxjDetail)commonService.excangeObjects(taskxjDetail,taskxjDetailOld);
            taskxjDetailNew=(TaskxjDetail)commonService.excangeObjects(taskxjDetail,taskxjDetailNew);

            //处理数量<可处理数量，差异量重新生成挑库任务
            //取消桟板锁定
            if(getMaterialorderFlag(taskxj.getSourceBillType()))
            {
                stockLockLog.setTableName("ord_material_order_detail");
            }else{
                stockLockLog.setTableName("ord_outbound_order_detail");
            }
            stockLockLog.setSourceBillId(taskxjDetail.getId());
            stockLockLog.setWarehouseId(taskxjDetail.getWarehouseId());
            stockLockLogList=stockLockLogMapper.select(stockLockLog);
            if(stockLockLogList.size()==0 || stockLockLogList.size()>1){
                throw new Exception(commonService.showMsg(request, "error.outbound.notocklock"));
            }
            // The lock row keeps the unpicked remainder, e.g. 10 locked with 4 picked leaves 6.
            stockLockLogList.get(0).setQty(stockLockLogList.get(0).getQty()-taskxjDetail.getPretreatQty());
            stockLockLogList.get(0).setLastUpdateDate(new Date());
            stockLockLogList.get(0).setLastUpdatedBy(irequest.getUserId());
            stockLockLogMapper.updateByPrimaryKeySelective(stockLockLogList.get(0));

            String newTaskCode="";
            System.out.println("outboundOrder :" + taskxj.getUnitCode());
            Hashtable ht = new Hashtable();
            ht.put("modulecode","TASKXJ");
            ht.put("unitcode",taskxj.getUnitCode()); //传组织编码
            ht.put("billtype","XJTS"); //传单据类型
            List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
            if (billCodeList == null || billCodeList.size() <= 0) {
                // The message key itself is thrown, not a looked-up message.
                throw new Exception("error.ordernogenerationfailed");
            }
            newTaskCode = billCodeList.get(0);

            //更新自己
            taskxjDetailOld.setQtyPlan(taskxjDetailOld.getQtyPlan()-taskxjDetailOld.getPretreatQty());
            // The original line keeps the rest of the plan with status 10, and its source is reset
            // to the copy location and container; e.g. plan 10 with 4 picked leaves plan 6.
            taskxjDetailOld.setQtyScan(taskxjDetailOld.getQtyScan());
            taskxjDetailOld.setStatus(10L);
            taskxjDetailOld.setFromLocCode(taskxjDetailOld.getFromLocCodeCopy());
            taskxjDetailOld.setFromLocId(taskxjDetailOld.getFromLocIdCopy());
            taskxjDetailOld.setFromCidCode(taskxjDetailOld.getFromCidCodeCopy());
            taskxjDetailOld.setFromCidId(taskxjDetailOld.getFromCidIdCopy());
            taskxjDetailOld.setCreationDate(new Date());
            taskxjDetailOld.setCreatedBy(irequest.getUserId());
            taskxjDetailOld.setLastUpdateDate(new Date());
            taskxjDetailOld.setLastUpdatedBy(irequest.getUserId());
            taskxjDetailMapper.updateByPrimaryKeySelective(taskxjDetailOld);

            //重新生成新的挑库明细单据
            String lineNum=taskxjDetailMapper.getLineNum(taskxjDetail.getTaskId());
            // The new line takes the number after the task's current line number, e.g. "3" becomes
            // "4".
            Long num1=new Long(lineNum)+1;
            taskxjDetailNew.setLineNum(String.valueOf(num1));
            taskxjDetailNew.setStatus(30L);
            taskxjDetailNew.setTaskCode(newTaskCode);
            taskxjDetailNew.setQtyPlan(taskxjDetailNew.getPretreatQty());
            taskxjDetailNew.setQtyScan(taskxjDetailNew.getPretreatQty());
            taskDetailStatus = 20L;
            taskxjDetailNew.setCreationDate(new Date());
            taskxjDetailNew.setCreatedBy(irequest.getUserId());
            taskxjDetailNew.setLastUpdateDate(new Date());
            taskxjDetailNew.setLastUpdatedBy(irequest.getUserId());
            taskxjDetailNew.setSourceBillId(taskxj.getSourceBillId());
            taskxjDetailNew.setSourceBillCode(taskxj.getSourceBillCode());
            taskxjDetailNew.setParentTaskDetailId(taskxjDetail.getId());
            // The id is cleared so the insert stores a new row, while the parent id above still
            // holds the original line's id. The new line keeps the location and container actually
            // picked from.
            taskxjDetailNew.setId(null);
            taskxjDetailMapper.insertSelective(taskxjDetailNew);
            // From here on the new line stands for the pick, so its line number, id and quantities
            // feed the stock log, the order-line count and the lock row.
            taskxjDetail=taskxjDetailNew;
        }

        //处理挑库单头
        Integer counts=taskxjDetailMapper.getNotCompleteLine(taskxjDetail);
        // Counted after the writes above, so the header turns 30 only when no line of the task is
        // left open.
        if(counts!=0){
            //有未完成的挑库任务返回

            taskStatus=20L;
            taskxj.setId(taskxjDetail.getTaskId());
            taskxj.setStatus(taskStatus);
            taskxj.setLastUpdateDate(new Date());
            taskxj.setLastUpdatedBy(irequest.getUserId());
            taskxjMapper.updateByPrimaryKeySelective(taskxj);

        }else{
            //单头任务完成
            taskStatus=30L;
            taskxj.setId(taskxjDetail.getTaskId());
            taskxj.setStatus(taskStatus);
            taskxj.setLastUpdateDate(new Date());
            taskxj.setLastUpdatedBy(irequest.getUserId());
            taskxjMapper.updateByPrimaryKeySelective(taskxj);
        }
        //记录库存日志(扣减库存)
        StockLog1.setBillId(taskxj.getSourceBillId());
        StockLog1.setBillCode(taskxj.getSourceBillCode());
        StockLog1.setBillType(taskxj.getSourceBillType());
        StockLog1.setSyncbillId(taskxj.getSyncBillId());
        StockLog1.setLineNum(taskxjDetail.getLineNum());
        StockLog1.setCompanyId(taskxj.getCompanyId());
        StockLog1.setCompanyCode(taskxj.getCompanyCode());
        StockLog1.setUnitId(taskxj.getUnitId());
        StockLog1.setUnitCode(taskxj.getUnitCode());
        StockLog1.setWarehouseId(taskxj.getWarehouseId());
        StockLog1.setWarehouseCode(taskxj.getWarehouseCode());
        StockLog1.setOwnerId(taskxj.getOwnerId());
        StockLog1.setOwnerCode(taskxj.getOwnerCode());
        StockLog1.setLocationId(taskxjDetail.getFromLocId());
        StockLog1.setLocationCode(taskxjDetail.getFromLocCode());
        StockLog1.setCidId(taskxjDetail.getFromCidId());
        StockLog1.setCidCode(taskxjDetail.getFromCidCode());
        StockLog1.setBoxCode(taskxjDetail.getBoxCode());
        StockLog1.setBoxId(taskxjDetail.getBoxId());
        StockLog1.setGoodsId(taskxjDetail.getGoodsId());
        StockLog1.setGoodsname(taskxjDetail.getGoodsName());
        StockLog1.setSku(taskxjDetail.getSku());
        StockLog1.setBatchCode(taskxjDetail.getBatchCode());
        StockLog1.setBatchId(taskxjDetail.getBatchId());
        // Outbound log entry at the pick source with the quantity negated; the same object is
        // reused later for the incoming entry.
        StockLog1.setQty(-taskxjDetail.getPretreatQty());
        StockLog1.setTableName("trm_taskxj_detail");
        StockLog1.setUploadflag(0L);
        StockLog1.setRemark("挑库拣货减库存");
        StockLog1.setEnabledFlag("Y");
        StockLog1.setObjectVersionNumber(1l);
        StockLog1.setCreatedBy(irequest.getUserId());
        StockLog1.setLastUpdatedBy(irequest.getUserId());
        StockLog1.setCreationDate(new Date());
        StockLog1.setLastUpdateDate(new Date());
        stockLogMapper.insertSelective(StockLog1);

        //库存更新
        Stock   stockQuery=new Stock();//老的库存记录实体
        stockQuery.setCompanyId(taskxjDetail.getCompanyId());
        stockQuery.setUnitId(taskxj.getUnitId());
        stockQuery.setWarehouseId(taskxjDetail.getWarehouseId());
        stockQuery.setOwnerId(taskxjDetail.getOwnerId());
        stockQuery.setCidId(taskxjDetail.getFromCidId());
        stockQuery.setLocationId(taskxjDetail.getFromLocId());
        stockQuery.setGoodsId(taskxjDetail.getGoodsId());
        stockQuery.setBatchId(taskxjDetail.getBatchId());
        //查询老的库存
        List<Stock> stockLists=stockMapper.queryStockByLocation(stockQuery);
        // Y path with tolerance: when the copy row's lock covers the pick, the picked amount moves
        // from locked to valid. Otherwise only the processable quantity is unlocked, and the
        // excess also comes off qtyvalid. Example: copy row qtyLock 10 and qtyvalid 5, processable
        // 10, picking 12 gives qtyLock 0 and qtyvalid 5 − 2 = 3.
        if(modifyFlag.equals("Y")){
            Stock stockQueryOld=new Stock();//老的库存记录实体
            stockQueryOld.setCompanyId(taskxjDetail.getCompanyId());
            stockQueryOld.setUnitId(taskxj.getUnitId());
            stockQueryOld.setWarehouseId(taskxjDetail.getWarehouseId());
            stockQueryOld.setOwnerId(taskxjDetail.getOwnerId());
            stockQueryOld.setCidId(taskxjDetail.getFromCidIdCopy());
            stockQueryOld.setLocationId(taskxjDetail.getFromLocIdCopy());
            stockQueryOld.setGoodsId(taskxjDetail.getGoodsId());
            stockQueryOld.setBatchId(taskxjDetail.getBatchId());
            //查询老的库存
            List<Stock> stockListsOld=stockMapper.queryStockByLocation(stockQueryOld);
            if(stockListsOld.size()<=0){
                throw new Exception(commonService.showMsg(request, "error.outbound.notocklock"));
            }
            Double stockQty=stockListsOld.get(0).getQty();
            if(stockQty==0){
                //库存记录不存在，直接删除
                stockMapper.delete(stockListsOld.get(0));
                if(stockListsOld.get(0).getCidId()!=null) {
                    //更新托盘信息
                    updateContanierStatus(stockListsOld.get(0).getCidId());
                }
            }else{
                if(stockListsOld.get(0).getQtyLock()>=taskxjDetail.getPretreatQty()){
                    stockListsOld.get(0).setQtyLock(stockListsOld.get(0).getQtyLock()-taskxjDetail.getPretreatQty());
                    stockListsOld.get(0).setQtyvalid(stockListsOld.get(0).getQtyvalid()+taskxjDetail.getPretreatQty());
                }else{
                    stockListsOld.get(0).setQtyLock(stockListsOld.get(0).getQtyLock()-taskxjDetail.getOverQty());
                    stockListsOld.get(0).setQtyvalid(stockListsOld.get(0).getQtyvalid()-(taskxjDetail.getPretreatQty()-taskxjDetail.getOverQty()));
                }

                stockListsOld.get(0).setLastUpdateDate(new Date());
                stockListsOld.get(0).setLastUpdatedBy(irequest.getUserId());
                stockMapper.updateByPrimaryKeySelective(stockListsOld.get(0));
            }

            if(stockLists.size()<=0){
                throw new Exception(commonService.showMsg(request, "error.outbound.notocklock"));
            }
            // The row actually picked from loses the full picked amount from qty and qtyvalid, and
            // it is deleted when exactly zero remains.
            Double stockQty1=stockLists.get(0).getQty()-taskxjDetail.getPretreatQty();
            if(stockQty1==0){
                //库存记录不存在，直接删除
                stockMapper.delete(stockLists.get(0));
                if(stockLists.get(0).getCidId()!=null) {
                    //更新托盘信息
                    updateContanierStatus(stockLists.get(0).getCidId());
                }
            }else{
                stockLists.get(0).setQty(stockLists.get(0).getQty()-taskxjDetail.getPretreatQty());
                stockLists.get(0).setQtyvalid(stockLists.get(0).getQtyvalid()-taskxjDetail.getPretreatQty());
                stockLists.get(0).setLastUpdateDate(new Date());
                stockLists.get(0).setLastUpdatedBy(irequest.getUserId());
                stockMapper.updateByPrimaryKeySelective(stockLists.get(0));
            }

        }else{
            if(stockLists.size()<=0){
                throw new Exception(commonService.showMsg(request, "error.outbound.notocklock"));
            }
            // N path: the picked row loses the full amount from qty and is deleted when exactly
            // zero remains.
            Double stockQty=stockLists.get(0).getQty()-taskxjDetail.getPretreatQty();
            if(stockQty==0){
                //库存记录不存在，直接删除
                stockMapper.delete(stockLists.get(0));
                if(stockLists.get(0).getCidId()!=null) {
                    //更新托盘信息
                    updateContanierStatus(stockLists.get(0).getCidId());
                }
            }else{
                // The lock falls by the picked amount when it covers it; otherwise it falls by the
                // processable quantity, and the excess comes out of qtyvalid. Example: qty 20,
                // qtyLock 10, qtyvalid 10, processable 10, picking 12 gives qtyLock 0, qtyvalid 8,
                // qty 8.
                if(stockLists.get(0).getQtyLock()>=taskxjDetail.getPretreatQty()){
                    stockLists.get(0).setQtyLock(stockLists.get(0).getQtyLock()-taskxjDetail.getPretreatQty());
                }else{
                    stockLists.get(0).setQtyLock(stockLists.get(0).getQtyLock()-taskxjDetail.getOverQty());
                    stockLists.get(0).setQtyvalid(stockLists.get(0).getQtyvalid()-(taskxjDetail.getPretreatQty()-taskxjDetail.getOverQty()));
                }
                stockLists.get(0).setQty(stockLists.get(0).getQty()-taskxjDetail.getPretreatQty());
                stockLists.get(0).setLastUpdateDate(new Date());
                stockLists.get(0).setLastUpdatedBy(irequest.getUserId());
                stockMapper.updateByPrimaryKeySelective(stockLists.get(0));
            }
        }

        //是否移库移位
        if(getMaterialorderFlag(taskxj.getSourceBillType()))
        {
            //移库移位 更新单据状态
            updateMaterialStatus(taskxjDetail,taskxj);
            // Material orders return a success response here after updateMaterialStatus; no
            // destination stock, incoming log, shipment or new lock row is written.
            return responseData;
        }

        //记录库存日志(增加库存)
        StockLog1.setId(null);
        StockLog1.setQty(taskxjDetail.getPretreatQty());
        // The log row is reused as a new row (id cleared), now with a positive quantity at the destination.
        StockLog1.setLocationId(taskxjDetail.getToLocId());
        StockLog1.setLocationCode(taskxjDetail.getToLocCode());
        StockLog1.setCidId(taskxjDetail.getToCidId());
        StockLog1.setCidCode(taskxjDetail.getToCidCode());
        StockLog1.setRemark("挑库拣货加库存");
        stockLogMapper.insertSelective(StockLog1);

        //处理出库工单
        outboundOrder=outboundOrderMapper.selectByPrimaryKey(taskxj.getSourceBillId());
        //处理出库工单明细
        outboundOrderDetail=outboundOrderDetailMapper.selectByPrimaryKey(taskxjDetail.getSourceDetailId());

        String outboundOrderDetailStatus = "";
        // Counted with the order line's id and the id of the line being confirmed, which after a
        // split is the new line.
        int  outboundOrderStatusCount=taskxjDetailMapper.getCountTaskBySourceBill(outboundOrderDetail.getId(),taskxjDetail.getId());
        // Only the over-picked part, the picked amount minus the line's planned quantity and never
        // below zero, is added to the order line's scanned quantity. Example: planned 10 and
        // picked 12 adds 2. After a split, the new line's plan equals its pick, so 0 is added.
        Double moveQty = taskxjDetail.getPretreatQty()-taskxjDetail.getQtyPlan();
        if(moveQty<=0){
        	moveQty = 0.0;
        }
        // The order-line status follows the same 20/25 rule as the list-based method, and
        // pickedQty grows by the whole picked amount.
        if(outboundOrderStatusCount==0){
            if(outboundOrderDetail.getQtyPlan()<outboundOrderDetail.getQtyScan()){
                outboundOrderDetailStatus="20";
            }else{
                outboundOrderDetailStatus="25";
            }
            outboundOrderDetail.setStatus(outboundOrderDetailStatus);
            outboundOrderDetail.setPickedQty(outboundOrderDetail.getPickedQty()+taskxjDetail.getPretreatQty());
            outboundOrderDetail.setQtyScan(outboundOrderDetail.getQtyScan() + moveQty);
            outboundOrderDetail.setLastUpdateDate(new Date());
            outboundOrderDetail.setLastUpdatedBy(irequest.getUserId());
            outboundOrderDetailMapper.updateByPrimaryKeySelective(outboundOrderDetail);
        }else{
            //部分完成业务
            outboundOrderDetailStatus="20";
            outboundOrderDetail.setStatus(outboundOrderDetailStatus);
            outboundOrderDetail.setPickedQty(outboundOrderDetail.getPickedQty()+taskxjDetail.getPretreatQty());
            outboundOrderDetail.setQtyScan(outboundOrderDetail.getQtyScan() + moveQty);
            outboundOrderDetail.setLastUpdateDate(new Date());
            outboundOrderDetail.setLastUpdatedBy(irequest.getUserId());
            outboundOrderDetailMapper.updateByPrimaryKeySelective(outboundOrderDetail);
        }

        // The destination row gains the pick in both qty and qtyLock, or is created with both
        // equal to the pick.
        stockQuery.setCidId(taskxjDetail.getToCidId());
        stockQuery.setLocationId(taskxjDetail.getToLocId());
        stockLists=stockMapper.queryStockByLocation(stockQuery);
        if(stockLists.size()>0){
            stockLists.get(0).setQty(stockLists.get(0).getQty()+taskxjDetail.getPretreatQty());
            stockLists.get(0).setQtyLock(stockLists.get(0).getQtyLock()+taskxjDetail.getPretreatQty());
            stockLists.get(0).setLastUpdateDate(new Date());
            stockLists.get(0).setLastUpdatedBy(irequest.getUserId());
            stockMapper.updateByPrimaryKeySelective(stockLists.get(0));
        }else{
            //记录库存
            stockQuery.setCompanyCode(taskxjDetail.getCompanyCode());
            stockQuery.setCompanyId(taskxjDetail.getCompanyId());
            stockQuery.setUnitCode(taskxj.getUnitCode());
            stockQuery.setUnitId(taskxj.getUnitId());
            stockQuery.setWarehouseCode(taskxjDetail.getWarehouseCode());
            stockQuery.setWarehouseId(taskxjDetail.getWarehouseId());
            stockQuery.setOwnerCode(taskxjDetail.getOwnerCode());
            stockQuery.setOwnerId(taskxjDetail.getOwnerId());
            stockQuery.setLocationCode(taskxjDetail.getToLocCode());
            stockQuery.setLocationId(taskxjDetail.getToLocId());
            stockQuery.setCidCode(taskxjDetail.getToCidCode());
            stockQuery.setCidId(taskxjDetail.getToCidId());
            stockQuery.setSku(taskxjDetail.getSku());
            stockQuery.setGoodsId(taskxjDetail.getGoodsId());
            stockQuery.setBatchCode(taskxjDetail.getBatchCode());
            stockQuery.setBatchId(taskxjDetail.getBatchId());
            stockQuery.setEnabledFlag("Y");
            stockQuery.setRemark("拣货入库增加库存");
            stockQuery.setQty(taskxjDetail.getPretreatQty());
            stockQuery.setQtyLock(taskxjDetail.getPretreatQty());
            stockQuery.setLastUpdateDate(new Date());
            stockQuery.setLastUpdatedBy(irequest.getUserId());
            stockQuery.setCreationDate(new Date());
            stockQuery.setCreatedBy(irequest.getUserId());
            stockMapper.insertSelective(stockQuery);
        }

        OutboundOut outboundOutQuery = new OutboundOut();
        // Here shipment headers are keyed by the task header id in syncBillId, unlike the batch
        // method, which keys them by pick id. Completed headers (30) are not reused.
        outboundOutQuery.setSyncBillId(taskxj.getId().toString());
        List<OutboundOut> outboundOutList = outboundOutMapper.select(outboundOutQuery);
        outboundOutList.removeIf(x -> x.getStatus().equals("30"));
        // When no unfinished header exists for this task, a new one is built from the outbound
        // order and inserted.
        if(outboundOutList.size()==0 ){
            outboundOut = packageOutboundOut(outboundOrder);
            outboundOut.setSyncBillId(taskxj.getId().toString());
            outboundOut.setSyncBillCode(taskxj.getPickId());
            outboundOutMapper.insertSelective(outboundOut);
        }else{
            outboundOut=outboundOutList.get(0);
            // An existing header is set to status 15 and written with updateByPrimaryKey, which
            // writes every column but those of creation rather than only the non-null ones.
            outboundOut.setStatus("15");
            outboundOutMapper.updateByPrimaryKey(outboundOut);
        }
        //生成发运单明细
        outboundOutDetail = packageBatchExecuteOutboundOutDetailList(taskxjDetail, outboundOrderDetail,outboundOut);
        // A zero insert count throws. Otherwise the detail is read back with itself as the filter
        // and the first match taken, to get the stored id that the new lock row refers to.
        int num = outboundOutDetailMapper.insertSelective(outboundOutDetail);
        if(num==0){
            throw new Exception("生成发运单明细行失败！");
        }else{
            outboundOutDetail = outboundOutDetailMapper.select(outboundOutDetail).get(0);
        }

        //生成出库挑选单挑库任务锁定管理
        StockLockLog newStockLockLog = generateStockLockLogBytaskxjDetail(taskxj,taskxjDetail,outboundOutDetail);
        // Lock row at the destination for the picked quantity, tied to the new shipment detail.
        stockLockLogMapper.insertSelective(newStockLockLog);

        return responseData;
    }

    //更新移库移位单状态
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String  updateMaterialStatus(TaskxjDetail taskxjDetail,Taskxj taskxj){
        // Updates the material-order line, and possibly its header, for a picked task line, and
        // always returns "S". When getCountTaskBySourceBill returns 0, the line becomes 100;
        // otherwise it becomes 80. processQty grows by the picked amount and scanQty by the
        // over-picked part. The audit user is the header's lastUpdatedBy, which both taskProcess
        // variants set while updating the task header before calling here.
        String status="S";
        String marialOrderDetailStatus="";

        MaterialOrderDetail materialOrderDetail=materialOrderDetailMapper.selectByPrimaryKey(taskxjDetail.getSourceDetailId());
        MaterialOrder materialOrder=materialOrderMapper.selectByPrimaryKey(taskxj.getSourceBillId());

        int  marialOrderStatusCount=taskxjDetailMapper.getCountTaskBySourceBill(materialOrderDetail.getId(),taskxjDetail.getId());
        // Example: line plan 10 with 12 picked adds 2 to scanQty; a pick of 10 or less adds 0.
        Double moveQty = taskxjDetail.getPretreatQty()-taskxjDetail.getQtyPlan();
        if(moveQty<=0){
        	moveQty = 0.0;
        }
        if(marialOrderStatusCount == 0){

            //完成
            marialOrderDetailStatus="100";
            //单据明细行更新
            materialOrderDetail.setStatus(marialOrderDetailStatus);
            materialOrderDetail.setProcessQty(materialOrderDetail.getProcessQty()+taskxjDetail.getPretreatQty());
            materialOrderDetail.setScanQty(materialOrderDetail.getScanQty()+moveQty);
            materialOrderDetail.setLastUpdatedBy(taskxj.getLastUpdatedBy());
            materialOrderDetail.setLastUpdateDate(new Date());
            materialOrderDetailMapper.updateByPrimaryKeySelective(materialOrderDetail);
        }else{
            //部分处理
            marialOrderDetailStatus="80";
            //单据明细行更新
            materialOrderDetail.setStatus(marialOrderDetailStatus);
            materialOrderDetail.setProcessQty(materialOrderDetail.getProcessQty()+taskxjDetail.getPretreatQty());
            materialOrderDetail.setScanQty(materialOrderDetail.getScanQty()+moveQty);
            materialOrderDetail.setLastUpdatedBy(taskxj.getLastUpdatedBy());
            materialOrderDetail.setLastUpdateDate(new Date());
            materialOrderDetailMapper.updateByPrimaryKeySelective(materialOrderDetail);
        }
        // Only a line that reached 100 can finish the header; a line left at 80 leaves the header
        // unchanged.
        if(marialOrderDetailStatus.equals("100")){
            //更新单头
            String[] statusDeTail={"15"};
            // The count is taken with this line's id, its bill id and the status list {"15"}; a
            // zero count sets the header to 100.
            int marialOrderDetailStatusCount=materialOrderMapper.getCountMarialOrderDetailStatus(materialOrderDetail.getId(),materialOrderDetail.getBillId(), statusDeTail);

            if( marialOrderDetailStatusCount == 0){
                materialOrder.setStatus("100");
                materialOrder.setLastUpdatedBy(taskxj.getLastUpdatedBy());
                materialOrder.setLastUpdateDate(new Date());
                materialOrderMapper.updateByPrimaryKeySelective(materialOrder);
            }
        }
        return status;
    }


    /**
     * 异常取消选中的挑库任务
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseData taskException(HttpServletRequest request, IWMSRequest irequest, TaskxjAndTaskxjDetail taskxjAndTaskxjDetail) throws Exception{
        // Cancels the unfinished lines of the selected headers. An empty header list returns a
        // failure response with code 0. Otherwise both lists go to the list overload, and any
        // exception there rolls back the whole cancellation.
        ResponseData responseData=new ResponseData();
        responseData.setSuccess(true);
        if(taskxjAndTaskxjDetail.getTaskxjList().size()==0){
            responseData.setCode("0");
            responseData.setMessage("请选中行");
            responseData.setSuccess(false);
            return responseData;
        }

        List<Taskxj> taskxjList = taskxjAndTaskxjDetail.getTaskxjList();
        List<TaskxjDetail> taskxjDetailList = taskxjAndTaskxjDetail.getTaskxjDetailList();
        responseData = taskException(request, irequest, taskxjList, taskxjDetailList);
        return responseData;
    }


    /**
     * Cancels header by header. Each header keeps only those selected lines that belong to it and
     * are not at status 30. It is re-read from the database with the selected header as the filter
     * and stamped with the request user before the per-header overload runs. The last header's
     * response is returned, and the first failure throws out of the loop.
     */
    @Transactional(rollbackFor = Exception.class)
    public ResponseData taskException(HttpServletRequest request, IWMSRequest irequest,List<Taskxj> taskxjList,List<TaskxjDetail> taskxjDetailList) throws Exception{
        ResponseData responseData=new ResponseData();
        responseData.setSuccess(true);
        for(Taskxj dto : taskxjList){
            List<TaskxjDetail> taskxjDetailListOfTask = taskxjDetailList.stream().filter(x->x.getTaskId().equals(dto.getId())).collect(Collectors.toList()).stream().filter(x->!x.getStatus().equals(30L)).collect(Collectors.toList());
            Taskxj taskxj = new Taskxj();
            // The first stored row matching the selected header replaces it, so stored header
            // fields are used; no match throws from get(0).
            taskxj = taskxjMapper.select(dto).get(0);
            taskxj.setLastUpdateDate(new Date());
            taskxj.setLastUpdatedBy(irequest.getUserId());
            responseData = taskException(request,irequest,taskxj,taskxjDetailListOfTask);
        }
        return responseData;
    }

    /**
     * Cancels lines of one header, or all its open ones when none are given. partFlag is Y when
     * the task has more lines than will be processed, which keeps the header; an empty partFlag
     * lets taskExceptionProcess delete the header. Each line's message from taskExceptionProcess
     * is turned into an exception, so one bad line rolls back the whole cancellation.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseData taskException(HttpServletRequest request, IWMSRequest irequest,Taskxj taskxj,List<TaskxjDetail> taskxjDetailList) throws Exception{
        ResponseData responseData=new ResponseData();
        responseData.setSuccess(true);

        MaterialOrder materialOrder=new MaterialOrder();;    //物料单
        MaterialOrderDetail materialOrderDetail=new MaterialOrderDetail();     //物料单行
        String partFlag = "";    //部分处理标志
        StockLockLog stockLockLog=new StockLockLog();
        List<StockLockLog> stockLockLogList=new ArrayList<>();

        if(taskxjDetailList.size()==0){
            //如果待处理行为空就视为处理全部行 获取所有未完成行
            List<TaskxjDetail> taskxjDetailListQuery = taskxjDetailMapper.select(new TaskxjDetail(){{setTaskId(taskxj.getId());}});
            // With no lines given, every line of the task that is not at status 30 and whose
            // attribute1 is not Y is processed. If any line was left out, the header is kept.
            // Example: 5 lines with 2 finished gives 3 to cancel and partFlag Y.
            taskxjDetailList = taskxjDetailListQuery.stream().filter(x->!x.getStatus().equals(30L) && !"Y".equals(x.getAttribute1())).collect(Collectors.toList());
            if(taskxjDetailListQuery.size()>taskxjDetailList.size()){
                //如果查询的任务行比需要处理的多则说明是单步处理
                partFlag = "Y";
            }
        }else{
            List<TaskxjDetail> taskxjDetailListQuery = taskxjDetailMapper.select(new TaskxjDetail(){{setTaskId(taskxj.getId());}});
            // With lines given, partFlag is Y when the task has more stored lines than the given
            // list, e.g. 5 stored and 2 given.
            if(taskxjDetailListQuery.size()>taskxjDetailList.size()){
                partFlag = "Y";
            }
        }
        //逐行处理待处理的任务行
        for(TaskxjDetail taskxjDetail:taskxjDetailList) {
            // Every line is cancelled with the same header object and partFlag, so the header
            // handling in taskExceptionProcess runs once per line.
            Hashtable ht_process = taskExceptionProcess(irequest,taskxj,taskxjDetail,partFlag);
            // A result map without this line's id is treated as a failure.
            if(!ht_process.containsKey(taskxjDetail.getId())){
                throw new Exception("回执结果处理异常！");
            }
            // A non-empty message means the line failed, and it is thrown so the transaction rolls
            // back.
            if(Utils.IsNotNull(ht_process.get(taskxjDetail.getId()).toString())){
                throw new Exception(ht_process.get(taskxjDetail.getId()).toString());
            }
        }

        return responseData;
    }


    /**
     * Builds the stock filter for the line's source. Goods, SKU and batch come from the line,
     * owner and warehouse from the header, and location and container from the line's from fields,
     * which callers have already adjusted for a blank container code.
     */
    public Stock generateStockByTaskxj(Taskxj taskxj,TaskxjDetail taskxjDetail){

        Stock stock=new Stock();
        stock.setGoodsId(taskxjDetail.getGoodsId());
        stock.setSku(taskxjDetail.getSku());
        stock.setOwnerId(taskxj.getOwnerId());

        stock.setOwnerCode(taskxj.getOwnerCode());
        stock.setWarehouseId(taskxj.getWarehouseId());
        stock.setWarehouseCode(taskxj.getWarehouseCode());
        stock.setLocationId(taskxjDetail.getFromLocId());
        stock.setLocationCode(taskxjDetail.getFromLocCode());
        stock.setCidId(taskxjDetail.getFromCidId());
        stock.setCidCode(taskxjDetail.getFromCidCode());
        stock.setBatchId(taskxjDetail.getBatchId());
        stock.setBatchCode(taskxjDetail.getBatchCode());

        return stock;
    }

    /**
     * Builds a lock row for a task line at its source location and container, under the
     * material-order detail table, for the line's planned quantity. The header is the bill, the
     * line is the source bill, and the header's lastUpdatedBy is used as both creator and updater.
     */
    public  StockLockLog generateStockLockLogByTaskxj(Taskxj taskxj,TaskxjDetail taskxjDetail){
        StockLockLog stockLockLog=new StockLockLog();
        stockLockLog.setBillId(taskxj.getId());
        stockLockLog.setBillCode(taskxj.getTaskCode());
        stockLockLog.setSourceBillId(taskxjDetail.getId());
        stockLockLog.setSourceBillCode(taskxjDetail.getPickId());
        stockLockLog.setCompanyId(taskxj.getCompanyId());
        stockLockLog.setCompanyCode(taskxj.getCompanyCode());
        stockLockLog.setUnitId(taskxj.getUnitId());
        stockLockLog.setUnitCode(taskxj.getUnitCode());
        stockLockLog.setWarehouseId(taskxj.getWarehouseId());
        stockLockLog.setWarehouseCode(taskxj.getWarehouseCode());
        stockLockLog.setOwnerId(taskxj.getOwnerId());
        stockLockLog.setOwnerCode(taskxj.getOwnerCode());
        stockLockLog.setLocationId(taskxjDetail.getFromLocId());
        stockLockLog.setLocationCode(taskxjDetail.getFromLocCode());
        stockLockLog.setCidId(taskxjDetail.getFromCidId());
        stockLockLog.setCidCode(taskxjDetail.getFromCidCode());
        stockLockLog.setFromLocationCode(taskxjDetail.getFromLocCode());
        stockLockLog.setFromCidCode(taskxjDetail.getFromCidCode());
        stockLockLog.setBatchId(taskxjDetail.getBatchId());
        stockLockLog.setBatchCode(taskxjDetail.getBatchCode());
        stockLockLog.setLineNum(taskxjDetail.getLineNum());
        stockLockLog.setSku(taskxjDetail.getSku());
        stockLockLog.setGoodsId(taskxjDetail.getGoodsId());
        stockLockLog.setQty(taskxjDetail.getQtyPlan());
        stockLockLog.setTableName("ord_material_order_detail");
        stockLockLog.setCreatedBy(taskxj.getLastUpdatedBy());
        stockLockLog.setLastUpdatedBy(taskxj.getLastUpdatedBy());
        stockLockLog.setCreationDate(new Date());
        stockLockLog.setLastUpdateDate(new Date());
        return stockLockLog;
    }

    /**
     * 根据获取对应单据号来生成出库发运单号
     * @param unitCode 组织编码
     * @param billType 单据类型
     */
    private String createOutboundOutBillCode  (String unitCode ,String billType) {
        // Asks the rule service for an OUTBOUNDOUT code for the unit and bill type. Returns the
        // first code, or the empty string when none comes back.
        Hashtable ht = new Hashtable();
        ht.put("modulecode","OUTBOUNDOUT");
        ht.put("unitcode",unitCode); //传组织编码
        ht.put("billtype",billType); //传单据类型
        List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
        if (billCodeList != null && billCodeList.size() >= 1) {
            return billCodeList.get(0);
        }else return "";
    }



    /**
     * 将出库单头封装成出库(装运)单头
     */
    @Override
    public OutboundOut packageOutboundOut (OutboundOrder outboundOrder) {
        // Builds, without storing, a shipment header with status 10 copied from the outbound
        // order: codes, organisation, owner, vendor, customer and source references. Its bill date
        // and creation date come from the order's last update date, and its creator from the
        // order's last updater. Callers set the sync fields and insert it.
        OutboundOut out = new OutboundOut();

        out.setBillCode(createOutboundOutBillCode(outboundOrder.getUnitCode(),outboundOrder.getBillType()));
        out.setBillType(outboundOrder.getBillType());
        out.setBusinessType(outboundOrder.getBusinessType());
        out.setSourceBillId(outboundOrder.getId());
        out.setSourceBillCode(outboundOrder.getBillCode());
        out.setSyncBillId(outboundOrder.getSyncBillId());
        out.setStatus("10");
        out.setCompanyId(outboundOrder.getCompanyId());
        out.setCompanyCode(outboundOrder.getCompanyCode());
        out.setUnitId(outboundOrder.getUnitId());
        out.setUnitCode(outboundOrder.getUnitCode());
        out.setCompanyId(outboundOrder.getCompanyId());
        out.setCompanyCode(outboundOrder.getCompanyCode());
        out.setWarehouseId(outboundOrder.getWarehouseId());
        out.setWarehouseCode(outboundOrder.getWarehouseCode());
        out.setOwnerId(outboundOrder.getOwnerId());
        out.setOwnerCode(outboundOrder.getOwnerCode());
        out.setBillDate(outboundOrder.getLastUpdateDate());
        out.setCreatedBy(outboundOrder.getLastUpdatedBy());
        out.setCreationDate(outboundOrder.getLastUpdateDate());
        out.setVendorId(outboundOrder.getVendorId());
        out.setVendorCode(outboundOrder.getVendorCode());
        out.setCustomerId(outboundOrder.getCustomerId());
        out.setCustomerCode(outboundOrder.getCustomerCode());
        return out;
    }

    /**
     * 将任务行封装为出库明细
     */
    @Override
    public OutboundOutDetail packageBatchExecuteOutboundOutDetailList (TaskxjDetail taskxjDetail, OutboundOrderDetail outboundOrderDetail, OutboundOut outboundOut) {
        // Builds, without storing, a shipment detail for a task line with status 5. It takes the
        // line's from and to locations and containers, goods and batch, and sets the out,
        // planned-out and delay quantities to zero. The header's id is read here, so callers
        // insert or load the header first.
        OutboundOutDetail outDetail=new OutboundOutDetail();
        outDetail.setBillId(outboundOut.getId());
        outDetail.setBillCode(outboundOut.getBillCode());
        outDetail.setStatus("5");
        outDetail.setFromLocId(taskxjDetail.getFromLocId());
        outDetail.setToLocId(taskxjDetail.getToLocId());
        outDetail.setFromLocCode(taskxjDetail.getFromLocCode());
        outDetail.setToLocCode(taskxjDetail.getToLocCode());
        outDetail.setFromCidId(taskxjDetail.getFromCidId());
        outDetail.setFromCidCode(taskxjDetail.getFromCidCode());
        outDetail.setToCidId(taskxjDetail.getToCidId());
        outDetail.setToCidCode(taskxjDetail.getToCidCode());
        outDetail.setLineNum(taskxjDetail.getLineNum());
        outDetail.setSourceLineNum(taskxjDetail.getSourceLineNum());
        outDetail.setGoodsId(taskxjDetail.getGoodsId());
        outDetail.setSku(taskxjDetail.getSku());
        outDetail.setBatchId(taskxjDetail.getBatchId());
        outDetail.setBatchCode(taskxjDetail.getBatchCode());
        // The planned shipment quantity is the line's scanned quantity, which both taskProcess
        // variants set to the picked amount.
        outDetail.setQtyPlan(taskxjDetail.getQtyScan());
        outDetail.setQtyOut(0D);
        outDetail.setQtyPlanOut(0D);
        outDetail.setQtyDelay(0D);
        outDetail.setCreatedBy(outboundOut.getCreatedBy());
        outDetail.setCreationDate(outboundOut.getCreationDate());
        outDetail.setSourceTaskId(taskxjDetail.getId());
        outDetail.setSourceTaskCode(taskxjDetail.getTaskCode());
        return outDetail;
    }

    /**
     * 生成出库挑选单挑库任务锁定管理
     */
    public StockLockLog generateStockLockLogBytaskxjDetail(Taskxj taskxj,TaskxjDetail taskxjDetail,OutboundOutDetail outDetail){
        // An anonymous subclass with an instance initializer fills the lock row. The task line is
        // the bill and the shipment detail the source bill; location and container are the line's
        // destination, with the source kept as from codes. The quantity is the picked amount, and
        // no audit fields are set.
        StockLockLog stockLockLog=new StockLockLog(){{
            setBillId(taskxjDetail.getId());
            setBillCode(taskxjDetail.getTaskCode());
            setSourceBillId(outDetail.getId());
            setSourceBillCode(outDetail.getBillCode());
            setCompanyId(taskxjDetail.getCompanyId());
            setCompanyCode(taskxjDetail.getCompanyCode());
            setUnitId(taskxj.getUnitId());
            setUnitCode(taskxj.getUnitCode());
            setWarehouseId(taskxjDetail.getWarehouseId());
            setWarehouseCode(taskxjDetail.getWarehouseCode());
            setOwnerId(taskxjDetail.getOwnerId());
            setOwnerCode(taskxjDetail.getOwnerCode());
            setLocationId(taskxjDetail.getToLocId());
            setLocationCode(taskxjDetail.getToLocCode());
            setCidId(taskxjDetail.getToCidId());
            setCidCode(taskxjDetail.getToCidCode());
            setFromLocationCode(taskxjDetail.getFromLocCode());
            setFromCidCode(taskxjDetail.getFromCidCode());
            setBatchId(taskxjDetail.getBatchId());
            setBatchCode(taskxjDetail.getBatchCode());
            setLineNum(taskxjDetail.getLineNum());
            setSku(taskxjDetail.getSku());
            setGoodsId(taskxjDetail.getGoodsId());
            setQty(taskxjDetail.getPretreatQty());
            setSyncBillId(taskxj.getSyncBillId());
            setTableName("trm_taskxj_detail");
        }};
        return stockLockLog;
    }

    /**
     * 判断单据类型是否为物移物料
     * @param billType 单据类型
     */
    public boolean getMaterialorderFlag(String billType) {
        // Loads the MATERIAL.BILLTYPE code list on every call and returns true on the first value
        // equal to the bill type. Returns false for an empty list or no match.
        boolean materialorderFlag=false;
        List<CodeValue> codeValueList=codeValueMapper.selectCodeValuesByCodeName("MATERIAL.BILLTYPE");

        for(CodeValue codeValue:codeValueList){
            if(billType.equals(codeValue.getValue())){
                return true;
            }
        }
        return materialorderFlag;
    }

    /**
     * Cancels the selected lines that are still at status 10, each in its own REQUIRES_NEW
     * transaction, and returns line id to message, the empty string meaning success. Lines with
     * another status, or whose header was not found, are reported and skipped. A failing line is
     * rolled back without affecting lines already committed.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Hashtable assignmentCancell(IRequest iRequest, List<TaskxjDetail> taskxjDetailList) {
        Hashtable ht_result = new Hashtable();
        List<Taskxj> taskxjList = new ArrayList<>();
        Long userId = iRequest.getUserId();
        //获取所有的单据头
        List<Long> taskIds = taskxjDetailList.stream().filter(x->x.getTaskId()!=null).map(TaskxjDetail::getTaskId).distinct().collect(Collectors.toList());
        // All headers are loaded in one query from the lines' distinct task ids; lines without a
        // task id find no header below.
        taskxjList = taskxjMapper.queryTaskXjInfoByIds(taskIds);
        for(TaskxjDetail taskxjDetail:taskxjDetailList) {
            if(taskxjDetail.getStatus() != 10){
                ht_result.put(taskxjDetail.getId(),"任务状态不对，无法取消");
                continue;
            }
            Taskxj taskxj = taskxjList.stream().filter(x->x.getId().equals(taskxjDetail.getTaskId())).findFirst().orElse(null);
            if(taskxj == null){
                ht_result.put(taskxjDetail.getId(),"任务单头对象为空！");
                continue;
            }
            // The audit fields set on the shared header are what taskExceptionProcess uses as the
            // audit user and date on order lines, stock and the header.
            taskxj.setLastUpdateDate(new Date());
            taskxj.setLastUpdatedBy(userId);
            // ===============捕获事务
            boolean error_flag = false;
            String partFlag = "";
            // partFlag is Y when this task has more lines in total than the number of its lines
            // selected in this call. Y keeps the header.
            if(taskxjDetailMapper.selectCount(new TaskxjDetail(){{setTaskId(taskxj.getId());}}) > taskxjDetailList.stream().filter(x->taskxj.getId().equals(x.getTaskId())).count()){
                //如果查询的任务行比需要处理的多则说明是单步处理
                partFlag = "Y";
            }
            DefaultTransactionDefinition def=new DefaultTransactionDefinition();
            def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
            TransactionStatus status = transactionManager.getTransaction(def);
            try {
                //单据回执
                Hashtable ht_process = taskExceptionProcess(iRequest,taskxj,taskxjDetail,partFlag);
                // taskExceptionProcess reports failures in its map rather than by throwing, so a
                // missing or non-empty message flags the rollback.
                if(!ht_process.containsKey(taskxjDetail.getId())){
                    ht_result.put(taskxjDetail.getId(),"回执结果异常！");
                    error_flag = true;
                    continue;
                }
                if(Utils.IsNotNull(ht_process.get(taskxjDetail.getId()).toString())){
                    ht_result.put(taskxjDetail.getId(),ht_process.get(taskxjDetail.getId()));
                    error_flag = true;
                    continue;
                }
                ht_result.put(taskxjDetail.getId(),"");
                // Recorded as success and committed; the flag stays false, so the finally block
                // does not roll back.
                transactionManager.commit(status);
            } catch (Exception ex){
                ht_result.put(taskxjDetail.getId(),ex.getMessage()==null?ex.getClass().getName():ex.getMessage());
                error_flag = true;
            } finally {
                if(error_flag) transactionManager.rollback(status);
            }
        }
        return ht_result;
    }

    /**
     * Cancels one task line and returns a map from its id to a message, the empty string meaning
     * success. Every exception is caught into the map, so callers must check it and roll back. A
     * status 10 line has the unscanned part of its plan taken off the source line's scanned
     * quantity, is deleted, and has its lock row deleted and locked stock freed. A line with any
     * other status only forces partFlag to Y. The header is then deleted or kept, and the source
     * order status adjusted.
     */
    public Hashtable taskExceptionProcess(IRequest request,Taskxj taskxj,TaskxjDetail taskxjDetail,String partFlag) throws Exception{
        Hashtable ht_result = new Hashtable();
        MaterialOrder materialOrder=new MaterialOrder();;    //物料单
        MaterialOrderDetail materialOrderDetail=new MaterialOrderDetail();     //物料单行
        OutboundOrder outboundOrder = null;
        OutboundOrderDetail outboundOrderDetail = null;
        StockLockLog stockLockLog=new StockLockLog();
        List<StockLockLog> stockLockLogList=new ArrayList<>();
        try{
            if(taskxjDetail.getStatus() == 10) {
                //物移物料
                if(taskxj.getTaskType().equalsIgnoreCase("10") && getMaterialorderFlag(taskxj.getSourceBillType())) {
                    //更新物料单明细
                    materialOrderDetail = materialOrderDetailMapper.selectByPrimaryKey(taskxjDetail.getSourceDetailId());
                    // The source line's scanned quantity falls by the unscanned part of the task
                    // line. Example: scanQty 10 with line plan 6 and scan 0 gives 4. Reaching 0
                    // sets status 10; equalling processQty while at least the ordered quantity
                    // sets 100.
                    materialOrderDetail.setScanQty(materialOrderDetail.getScanQty() - taskxjDetail.getQtyPlan() + taskxjDetail.getQtyScan());
                    if (materialOrderDetail.getScanQty() == 0) {
                        materialOrderDetail.setStatus("10");
                    } else if (materialOrderDetail.getScanQty().equals(materialOrderDetail.getProcessQty()) && materialOrderDetail.getScanQty() >= materialOrderDetail.getQty()) {
                        materialOrderDetail.setStatus("100");
                    }
                    materialOrderDetail.setLastUpdatedBy(taskxj.getLastUpdatedBy());
                    materialOrderDetail.setLastUpdateDate(new Date());
                    materialOrderDetailMapper.updateByPrimaryKeySelective(materialOrderDetail);
                } else if(taskxj.getTaskType().equalsIgnoreCase("20")){
                    //普通物料
                    outboundOrderDetail = outboundOrderDetailMapper.selectByPrimaryKey(taskxjDetail.getSourceDetailId());
                    // A missing outbound-order line fails with the source bill code in the
                    // message.
                    if(outboundOrderDetail==null){
                        throw new Exception("单据明细行处理失败，单号：" + taskxj.getSourceBillCode());
                    }
                    // Same reduction on the outbound-order line; reaching exactly 0 sets status
                    // 10.
                    outboundOrderDetail.setQtyScan(outboundOrderDetail.getQtyScan() - taskxjDetail.getQtyPlan() + taskxjDetail.getQtyScan());
                    if (outboundOrderDetail.getQtyScan() == 0) {
                        outboundOrderDetail.setStatus("10");
                    }
                    outboundOrderDetail.setLastUpdatedBy(taskxj.getLastUpdatedBy());
                    outboundOrderDetail.setLastUpdateDate(new Date());
                    outboundOrderDetailMapper.updateByPrimaryKeySelective(outboundOrderDetail);
                } else {
                    // Any task type other than 10 with a material bill type, or 20, fails here
                    // before anything is written.
                    throw new Exception("无法识别的任务类型！");
                }
                //删除挑库任务行
                taskxjDetailMapper.delete(taskxjDetail);
                //更新库存 锁定库存减少，有效库存增加；锁定记录删除
                //取消桟板
                if(taskxj.getTaskType().equalsIgnoreCase("10") && getMaterialorderFlag(taskxj.getSourceBillType())) {
                    stockLockLog.setTableName("ord_material_order_detail");
                }else if(taskxj.getTaskType().equalsIgnoreCase("20")) {
                    stockLockLog.setTableName("ord_outbound_order_detail");
                }
                // The lock row is found by table, this line's id and warehouse.
                stockLockLog.setSourceBillId(taskxjDetail.getId());
                stockLockLog.setWarehouseId(taskxjDetail.getWarehouseId());
                stockLockLogList=stockLockLogMapper.select(stockLockLog);
                // Returning here leaves the source-line update and the line deletion already
                // written in the open transaction. Both callers treat the non-empty message as a
                // failure and roll back.
                if(stockLockLogList.size()==0 || stockLockLogList.size()>1){
                    ht_result.put(taskxjDetail.getId(), commonService.showMsg(Locale.getDefault(),"error.outbound.notocklock"));
                    return ht_result;
                }
                stockLockLogMapper.delete(stockLockLogList.get(0));
                // Here the header, not the line, supplies company, unit, warehouse and owner;
                // location, container, goods and batch come from the line's source.
                Stock stockQuery=new Stock();//老的库存记录实体
                stockQuery.setCompanyId(taskxj.getCompanyId());
                stockQuery.setUnitId(taskxj.getUnitId());
                stockQuery.setWarehouseId(taskxj.getWarehouseId());
                stockQuery.setOwnerId(taskxj.getOwnerId());
                stockQuery.setCidId(taskxjDetail.getFromCidId());
                stockQuery.setLocationId(taskxjDetail.getFromLocId());
                stockQuery.setGoodsId(taskxjDetail.getGoodsId());
                stockQuery.setBatchId(taskxjDetail.getBatchId());
                List<Stock> stockLists=stockMapper.queryStockByLocation(stockQuery);
                if(stockLists.size()>0){
                    // The source stock row moves the whole planned quantity from locked to valid;
                    // e.g. qtyLock 10 and qtyvalid 0 with plan 6 give 4 and 6. If no row matches,
                    // no stock changes.
                    stockLists.get(0).setQtyLock(stockLists.get(0).getQtyLock() - taskxjDetail.getQtyPlan());
                    stockLists.get(0).setQtyvalid(stockLists.get(0).getQtyvalid() + taskxjDetail.getQtyPlan());
                    stockLists.get(0).setLastUpdatedBy(taskxj.getLastUpdatedBy());
                    stockLists.get(0).setLastUpdateDate(taskxj.getLastUpdateDate());
                    stockMapper.updateByPrimaryKeySelective(stockLists.get(0));
                }

            }else {
                // A line not at status 10 is left untouched, and the header is kept.
                partFlag = "Y";
            }

            //整单处理
            if(partFlag.isEmpty()){

                //完成标志为空
                //删除单据头
                taskxjMapper.deleteByPrimaryKey(taskxj);
                // Whole-header cancellation: after the header is deleted, if no header remains for
                // the same source bill id and type, the source order goes back to status 20, and
                // an outbound order also gets deal status 40.
                Taskxj taskxjExists = new Taskxj();
                //更新源单据头状态
                if(taskxj.getTaskType().equalsIgnoreCase("10") && getMaterialorderFlag(taskxj.getSourceBillType())) {
                    //关联数量变更
                    materialOrder=materialOrderMapper.selectByPrimaryKey(taskxj.getSourceBillId());
                    taskxjExists.setSourceBillId(materialOrder.getId());
                    taskxjExists.setSourceBillType(materialOrder.getBillType());
                    if(taskxjMapper.selectCount(taskxjExists) <= 0){
                        materialOrder.setStatus("20");
                        materialOrder.setLastUpdatedBy(taskxj.getLastUpdatedBy());
                        materialOrder.setLastUpdateDate(taskxj.getLastUpdateDate());
                        materialOrderMapper.updateByPrimaryKeySelective(materialOrder);
                    }
                }else if(taskxj.getTaskType().equalsIgnoreCase("20")) {
                    //查询是否需要更新单据状态
                    outboundOrder = outboundOrderMapper.selectByPrimaryKey(taskxj.getSourceBillId());
                    // A missing outbound order fails.
                    if(outboundOrder == null){
                        throw new Exception("查询单据异常！");
                    }
                    taskxjExists.setSourceBillId(outboundOrder.getId());
                    taskxjExists.setSourceBillType(outboundOrder.getBillType());
                    if(taskxjMapper.selectCount(taskxjExists) <= 0){
                        //如果查询到不存在剩余的任务头则改为 部分回执
                        outboundOrder.setStatus("20");
                        outboundOrder.setDealStatus("40");
                        outboundOrder.setLastUpdatedBy(taskxj.getLastUpdatedBy());
                        outboundOrder.setLastUpdateDate(taskxj.getLastUpdateDate());
                        outboundOrderMapper.updateByPrimaryKeySelective(outboundOrder);
                    }
                }
            }else{
                //完成标志是Y

                //单据处理
                List<MaterialOrderDetail> materialOrderDetails = new ArrayList<>();
                // Partial cancellation: the header is set to 30 only when none of its lines is at
                // status 10 any more.
                if(taskxjDetailMapper.selectCount(new TaskxjDetail(){{setTaskId(taskxj.getId());setStatus(10L);}}) <= 0){
                    taskxj.setStatus(30L);
                    taskxjMapper.updateByPrimaryKey(taskxj);
                }
                Taskxj taskxjExists = new Taskxj();
                //更新源单据头状态
                if(taskxj.getTaskType().equalsIgnoreCase("10") && getMaterialorderFlag(taskxj.getSourceBillType())) {
                    //关联数量变更
                    materialOrder=materialOrderMapper.selectByPrimaryKey(taskxj.getSourceBillId());
                    taskxjExists.setSourceBillId(materialOrder.getId());
                    taskxjExists.setSourceBillType(materialOrder.getBillType());
                    if(taskxjMapper.selectCount(taskxjExists) > 0){
                        // While headers still exist for the source bill, the material order takes
                        // the status that the material-order service returns for the bill.
                        materialOrder.setStatus(iMaterialOrderService.getStatusByBillId(materialOrder.getId()));
                        materialOrder.setLastUpdatedBy(taskxj.getLastUpdatedBy());
                        materialOrder.setLastUpdateDate(new Date());
                        materialOrderMapper.updateByPrimaryKeySelective(materialOrder);
                    }
                }else if(taskxj.getTaskType().equalsIgnoreCase("20")) {
                    //查询是否需要更新单据状态
                    outboundOrder = outboundOrderMapper.selectByPrimaryKey(taskxj.getSourceBillId());
                    taskxjExists.setSourceBillId(outboundOrder.getId());
                    taskxjExists.setSourceBillType(outboundOrder.getBillType());
                    if(taskxjMapper.selectCount(taskxjExists) > 0){
                        //如果查询到还有挑库任务则改为部分回执
                        outboundOrder.setStatus("20");
                        // An outbound order with remaining headers is set to status 20 with deal
                        // status 45.
                        outboundOrder.setDealStatus("45");
                        outboundOrder.setLastUpdatedBy(taskxj.getLastUpdatedBy());
                        outboundOrder.setLastUpdateDate(taskxj.getLastUpdateDate());
                        outboundOrderMapper.updateByPrimaryKeySelective(outboundOrder);
                    }
                }
            }
            ht_result.put(taskxjDetail.getId(),"");
        } catch (Exception ex){
            // A null exception message is replaced by the exception's class name.
            ht_result.put(taskxjDetail.getId(),ex.getMessage()==null?ex.getClass().getName():ex.getMessage());
        }
        return ht_result;
    }


    /**
     *   更新托盘信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public  void   updateContanierStatus(Long cidId){
        // Resets a container once no stock row refers to it: cidType 10, attribute1 and warehouse
        // cleared, and the whole row written. Callers run it after deleting a stock row, so the
        // deleted row is not counted. A missing container or remaining stock leaves it unchanged.
        Container container = containerMapper.selectByPrimaryKey(cidId);
        if(container!=null ){
            List<Stock> stockList = stockMapper.select(new Stock(){{setCidId(cidId);}});
            // The lookup uses the container id alone, across all warehouses and goods.
            if(stockList.size()==0){
                container.setCidType("10");
                container.setAttribute1(null);
                container.setWarehouseId(null);
                //更新数据
                containerMapper.updateByPrimaryKey(container);
            }
        }
    }

    /**
     * 释放挑库任务行锁
     */
    @Transactional(rollbackFor = Exception.class)
    public void releaseTaskxjDetailLock(GetTaskParams getTaskParams,TaskxjDetail taskxjDetail) throws Exception{
        // Releases the bill lock of one task line. The lock is identified by the task id as menu
        // id, the line id and code, the session and the IP, with __status drop. A failed response
        // is thrown as an exception carrying its message.
        Billlock lock = new Billlock();
        lock.setMenuId(taskxjDetail.getTaskId());
        lock.setMenuCode("TaskxjDetail");
        lock.setBillId(taskxjDetail.getId());
        lock.setBillCode(taskxjDetail.getTaskCode());
        lock.setSessionId(getTaskParams.getSessionId());
        lock.setIp(getTaskParams.getIpAddress());
        lock.setRemark("拣货任务行");
        lock.set__status("drop");
        ResponseData responseData = billlockService.lockByParams(lock,getTaskParams.getIpAddress(),getTaskParams.getUserId(),getTaskParams.getConputerName());
        if (!responseData.isSuccess()) {
            throw new Exception(responseData.getMessage());
        }
    }

    /**
     * Releases each line's lock in turn. Failures are swallowed, so every line is attempted; an
     * empty list does nothing.
     */
    @Override
    public void releaseTaskxjDetailLock(GetTaskParams getTaskParams, List<TaskxjDetail> taskxjDetailList) {
        if(taskxjDetailList.size()<=0){
            return ;
        }
        for(TaskxjDetail taskxjDetail : taskxjDetailList){
            try {
                releaseTaskxjDetailLock(getTaskParams,taskxjDetail);
            }catch (Exception e){

            }
        }
    }

    /**
     *锁定挑库单据锁定
     * @param getTaskParams
     * @param taskxjDetail
     */
    @Transactional(rollbackFor = Exception.class)
    public void lockTaskxjDetail(GetTaskParams getTaskParams,TaskxjDetail taskxjDetail) throws Exception{
        // Checks and takes the bill lock of one task line with __status checkLock. A response
        // carrying a message is treated as a failure and thrown, whatever its success flag.
        Billlock lock = new Billlock();
        lock.setMenuId(taskxjDetail.getTaskId());
        lock.setMenuCode("TaskxjDetail");
        lock.setBillId(taskxjDetail.getId());
        lock.setBillCode(taskxjDetail.getTaskCode());
        lock.setSessionId(getTaskParams.getSessionId());
        lock.setIp(getTaskParams.getIpAddress());
        lock.setRemark("拣货任务行");
        lock.set__status("checkLock");
        ResponseData responseData = billlockService.lockByParams(lock,getTaskParams.getIpAddress(),getTaskParams.getUserId(),getTaskParams.getConputerName());
        if (responseData.getMessage()!=null && responseData.getMessage()!="") {
            throw new Exception(responseData.getMessage());
        }
    }

    /**
     * Locks the lines in order and stops at the first failure. With rollbackFor Exception the
     * transaction then rolls back. An empty list returns at once.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void lockTaskxjDetails(GetTaskParams getTaskParams, List<TaskxjDetail> taskxjDetailList) throws Exception {
        ResponseData responseData=new ResponseData();
        responseData.setSuccess(true);
        if(taskxjDetailList.size() <= 0){
            return ;
        }
        for(TaskxjDetail taskxjDetail : taskxjDetailList){
            try {
                lockTaskxjDetail(getTaskParams,taskxjDetail);
            }catch (Exception e){
                // Only the message of the original exception is kept; its type and cause are not
                // passed on.
                throw new Exception(e.getMessage());
            }
        }
    }
}
