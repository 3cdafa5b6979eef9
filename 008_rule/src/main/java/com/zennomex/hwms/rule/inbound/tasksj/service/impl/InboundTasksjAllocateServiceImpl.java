/*
 * Recommends a putaway location for inbound goods. allocateInboundLocation answers straight from a
 * location query by warehouse and area. A second path keeps a static per-area cache. getLocations
 * builds the list of locations with free container slots, sorted by free count ascending.
 * allocateNewLocation takes the first entry with slots left and drops exhausted ones, and
 * clearCache empties the cache so the next call rebuilds it. Errors are exceptions whose text
 * comes from showMsg with a message key.
 */
package com.zennomex.hwms.rule.inbound.tasksj.service.impl;

import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.base.dto.Wharea;
import com.zennomex.hwms.base.mapper.ContainerMapper;
import com.zennomex.hwms.base.mapper.LocationMapper;
import com.zennomex.hwms.base.mapper.WhareaMapper;
import com.zennomex.hwms.base.service.ILocationService;
import com.zennomex.hwms.rule.inbound.tasksj.dto.AllocateParam;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjAllocateService;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ClassName:InboundTasksjAllocateServiceImpl
 * .推荐上架货位
 *
 */
@Service
public class InboundTasksjAllocateServiceImpl extends BaseServiceImpl<Location> implements IInboundTasksjAllocateService {

    @Autowired
    private LocationMapper locationMapper;

    @Autowired
    private StockMapper stockMapper;

    @Autowired
    private ICommonService iCommonService;

    @Autowired
    private ICommonService commonService;

    @Autowired
    private ContainerMapper containerMapper;

    @Autowired
    private WhareaMapper whareaMapper;

    @Autowired
    private ILocationService locationService;

    /**
     * 新规则：货位存放在内存缓存，货位与库区的映射
     */
    private static volatile Map<Long, List<Location>> whareaLocationList = new HashMap<>();

    /**
     * Last pick of allocateNewLocation, shared by every instance because it is static; set to null
     * at the start of each pick and to an empty Location by clearCache.
     */
    private static volatile Location allocateLocation;


    /**
     * Does not touch the cache. It asks queryAllocateLoc for locations matching the warehouse and
     * inbound area in the request and returns the row the query puts first, so ranking is left to
     * that query. No rows raises errmsg05.
     */
    @Override
    public   synchronized Location allocateInboundLocation(HttpServletRequest request,AllocateParam allocateParam) throws Exception {

        List<Location> locationList = this.locationMapper.queryAllocateLoc(new Location(){{
            setWarehouseId(allocateParam.getWarehouseId());
            setWhareaId(allocateParam.getInWhareaId());
        }});
        if(locationList.size()>0){
            return locationList.get(0);
        }else{
            throw new Exception(commonService.showMsg(request, "rule.allocateInboundLocation.errmsg05"));
        }
    }

    @Override
    public synchronized void clearCache() {
        // Dropping every area's list makes allocateNewLocation rebuild from current stock on its
        // next call; until then an area whose list ran empty keeps failing.
        whareaLocationList.clear();
        allocateLocation=new Location();
    }

    /**
     * Checks that the request names an inbound area that exists and returns its id as loaded; a
     * missing id and an unknown id both raise errmsg02.
     */
    public  Long getWhareaId(HttpServletRequest request,AllocateParam allocateParam) throws Exception {

        Long whareaId = null;
        //查询目标库区
        if (allocateParam.getInWhareaId() != null && !allocateParam.getInWhareaId().equals("")) {
            Wharea wharea=this.whareaMapper.selectByPrimaryKey(new Wharea(){{
                setId(allocateParam.getInWhareaId());
            }});
            if (wharea == null) {
                throw new Exception(iCommonService.showMsg(request, "rule.allocateInboundLocation.errmsg02"));
            }
            whareaId = wharea.getId();
        } else {
            throw new Exception(iCommonService.showMsg(request, "rule.allocateInboundLocation.errmsg02"));
        }
        return whareaId;
    }
    /**
     * 新规则(货位缓存机制）：A),先从缓存里取数
     */
    public synchronized Location allocateNewLocation(HttpServletRequest request, AllocateParam allocateParam, Long whareaId) throws Exception {
        RequestHelper.createServiceRequest(request);

        //按照货位剩余容器列数量，升序
        List<Location> locationList = new ArrayList<>();
        // Builds the list only when the area has no entry; an entry that has become empty is not
        // rebuilt, so errmsg05 follows until clearCache runs.
        if(!whareaLocationList.containsKey(whareaId)) {
           getLocations(request, allocateParam, whareaId);
        }
         locationList=whareaLocationList.get(whareaId);
         allocateLocation=null;
        // Walks the list from the smallest free count, removing entries with a null or zero count
        // from the cached list itself, and stops at the first with room. Example: counts 0, 2, 5
        // drop the first entry and pick 2.
        if(locationList.size()>0) {
            Iterator<Location> locationListIter = locationList.iterator();
            while (locationListIter.hasNext()) {
                Location location = locationListIter.next();
                if ((long) CommonUtils.nvl(location.getAvailContainerNum(), 0L) > 0) {
                    allocateLocation = location;
                    break;
                } else {
                    locationListIter.remove();
                }
            }
        }
        if(allocateLocation==null){
            throw new Exception(iCommonService.showMsg(request, "rule.allocateInboundLocation.errmsg05"));
        }
        // Returns the cached instance, and nothing here lowers its count, so the same location
        // keeps being picked until a caller changes its availContainerNum or the cache is rebuilt.
        return allocateLocation;
    }

    /**
     * 新规则(货位缓存机制）：B）缓存不存在时，生成库区货位缓存
     */
    public synchronized void getLocations(HttpServletRequest request, AllocateParam allocateParam, Long whareaId) throws Exception {
        List<Location> locationList = new ArrayList<>();
        // The container in the request must already have stock rows; otherwise errmsg03 is raised
        // and nothing is cached.
        List<Stock> stockList = stockMapper.select(new Stock() {{
            setCidId(allocateParam.getCidId());
        }});
        if (stockList.size() <= 0) {
            throw new Exception(iCommonService.showMsg(request, "rule.allocateInboundLocation.errmsg03"));
        }

        Wharea wharea=this.whareaMapper.selectByPrimaryKey(new Wharea(){{
            setId(whareaId);
            setEnabledFlag("Y");
        }});
        if (wharea == null) {
            throw new Exception(iCommonService.showMsg(request, "rule.allocateInboundLocation.errmsg02"));
        }

        // Every location in the area is a candidate; those without a maximum container count are
        // dropped, since their capacity cannot be computed.
        locationList = locationMapper.queryAllocateLoc(new Location() {{
            setWhareaId(whareaId);
        }});
        //过滤 最大容器列数为空的货位
        locationList.removeIf(item -> item.getMaxContainer() == null || item.getMaxContainer().equals(""));
        if (locationList.size() <= 0) {
            throw new Exception(iCommonService.showMsg(request, "rule.allocateInboundLocation.errmsg05"));
        }
        //货位信息存在，获取货位已占用容器数量
        List<Long> locationIdList = locationList.stream().map(WMSDTO::getId).collect(Collectors.toList());
        // One stock query covers all candidate ids and is grouped by location id, instead of one
        // query per location.
        List<Stock> allLocStockList = this.stockMapper.queryByShift(new Stock() {{
            setLocationIdList(locationIdList);
        }});
        Map<Long, List<Stock>> allLocStockMap = allLocStockList.stream().collect(Collectors.groupingBy(Stock::getLocationId));
        Iterator<Location> locationIterator = locationList.iterator();
        while (locationIterator.hasNext()) {
            Location locationTemp = locationIterator.next();
            Long cidNum = 0l;
            // Type 10 locations get Long.MAX_VALUE free slots without counting, so they sort last
            // and are picked only after limited locations fill up.
            if (CommonUtils.nvl(locationTemp.getLocationType(), "@null@").equals("10")) {
                //货位类型10不限制容器，可用容器数直接定义为最大值
                locationTemp.setAvailContainerNum(Long.MAX_VALUE);
                continue;
            }
            List<Stock> locStockList = new ArrayList<>();
            if (allLocStockMap.containsKey(locationTemp.getId())) {
                locStockList = allLocStockMap.get(locationTemp.getId());
            }
            // Occupied slots are distinct non-null container ids in the location's stock: rows
            // with containers A, A, B and null count as 2.
            if (locStockList.size() > 0) {
                //过滤容器ID为空的库存
                locStockList.removeIf(item -> item.getCidId() == null || item.getCidId().equals(""));
                Map<Long, Long> cidMap = locStockList.stream().collect(Collectors.groupingBy(Stock::getCidId, Collectors.counting()));
                cidNum = Long.valueOf(cidMap.size() + "");
            }
            //货位待上架容器信息
            Long onWayNum = 0L;

            //可用容器数量=货位最大容器数量-货位已占用容器数量-在途待进入货位容器数量
            if ((long) CommonUtils.nvl(locationTemp.getMaxContainer(), 0L) - cidNum - onWayNum > 0) {
                // Free slots = max minus occupied minus in-transit, and in-transit is always 0
                // here. Example: max 5 with 2 occupied gives 3; max 2 with 2 occupied gives 0, and
                // the location is dropped.
                locationTemp.setAvailContainerNum((long) CommonUtils.nvl(locationTemp.getMaxContainer(), 0L) - cidNum - onWayNum);
            } else {
                locationIterator.remove();
            }
        }
        if (locationList.size() <= 0) {
            throw new Exception(iCommonService.showMsg(request, "rule.allocateInboundLocation.errmsg05"));
        }


        //按可用容器数量升序排序
        List<Location> locationList1 = new ArrayList<>();
            // Ascending order fills nearly full locations before emptier ones; the result replaces
            // this area's cached list.
            locationList1 = locationList.stream()
                    .filter(item -> item.getAvailContainerNum() > 0)
                    .sorted(Comparator.comparing(Location::getAvailContainerNum))
                    .collect(Collectors.toList());

        whareaLocationList.put(whareaId, locationList1);
    }

}
