/*
 * Checks the report endpoints against a fixture that is reloaded before every test. Most checks
 * are GET queries that must answer success true, with assertions on chosen fields of the returned
 * rows. Some tests first add stock-log or report rows with plain JDBC. These show how the goods
 * stock detail sorts bill types into columns and groups, how turnover behaves with no stock, and
 * how the print-report list pages. Downloads and chart data are posted as JSON bodies. Large page
 * sizes let fixture rows be found whatever else the tables hold.
 */
package com.zennomex.hwms.report;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The report screens of 003 over stock, logs, transfers, outbound and material orders that the
 * other parts write (src/test/resources/report-data.sql: goods RPT-SKU in warehouse W001).
 */
class ReportTest extends SignedInTest {

    @Autowired
    private DataSource dataSource;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void data() {
        // Counts asserted below, such as the single group in the paging test, assume only fixture
        // rows. Rows added through JDBC in one test must therefore not be visible in another.
        new ResourceDatabasePopulator(new ClassPathResource("report-data.sql")).execute(dataSource);
    }

    /**
     * Every report query uses the signed-in session and must report success. The returned actions
     * let each test chain its own field checks.
     */
    private ResultActions query(String url) throws Exception {
        return mvc.perform(get(url).session(session)).andExpect(jsonPath("$.success").value(true));
    }

    /**
     * The status value is passed through as given. Only the sku column is checked, so qty is
     * listed but not selected.
     */
    private static Map<String, Object> export(String key) {
        return Map.of("__status", key, "sku", "RPT-SKU", "documentDownloadList", List.of(
                Map.of("isChecked", "true", "fieldCode", "sku", "fieldName", "SKU"),
                Map.of("isChecked", "false", "fieldCode", "qty", "fieldName", "Qty")));
    }

    @Test
    void loginHistory() throws Exception {
        query("/wrm/loginInfo/query?userName=admin").andExpect(jsonPath("$.rows[0].userName").value("admin"))
                .andExpect(jsonPath("$.rows[0].loginTime").isString());
    }

    @Test
    void dashboardFeeds() throws Exception {
        // Every dashboard feed takes the same two trailing path segments, the second being
        // warehouse W001.
        String at = "/U001/W001";
        query("/hwms/kanban/loc/age/data" + at).andExpect(jsonPath("$.rows[*].typeName", hasItem("31-90")));
        query("/hwms/kanban/location/usage/data" + at).andExpect(jsonPath("$.rows[*].xData", hasItem("Y")));
        // A filter expression yields a list, so contains(1) demands exactly one row at lrow 91 and
        // requires its category to be 1.
        query("/hwms/kanban/location/lrow/data" + at).andExpect(jsonPath("$.rows[?(@.lrow == 91)].category", contains(1)));
        query("/hwms/kanban/location/lcolumn/data" + at).andExpect(jsonPath("$.rows[?(@.lcolumn == 92)].xData", contains("Y")));
        query("/hwms/kanban/users/worked/data" + at).andExpect(jsonPath("$.rows[*].userName", hasItem("admin")));
    }

    @Test
    void stockStatementKeepsToTheWhareasOfTheSapWharea() throws Exception {
        // The row must leave out the vendor code and send its expiry date as a string.
        query("/wrm/stockStatement/query?sku=RPT-SKU&sapWharea=RPT-SAP").andExpect(jsonPath("$.rows[0].qty").value(40.0))
                .andExpect(jsonPath("$.rows[0].vendorCode").doesNotExist()).andExpect(jsonPath("$.rows[0].expireDate").isString());
        // no wharea of the user is linked to it: nothing, not the unfiltered stock
        query("/wrm/stockStatement/query?sku=RPT-SKU&sapWharea=NONE").andExpect(jsonPath("$.total").value(0));
        query("/wrm/stockStatement/queryStockOverview?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].qtyvalid").value(35.0));
        query("/wrm/stockStatement/queryStockOverview/byGoodsId?goodsId=9101").andExpect(jsonPath("$.rows[0].batchCode").value("RPT-B1"));
        // An export answers with a link under the Excel download folder rather than with rows.
        mvc.perform(postJson("/wrm/stockStatement/query/download", export("rpt1")))
                .andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.url", startsWith("/resources/upload/excelDownload/")));
    }

    @Test
    void stockLogs() throws Exception {
        query("/wrm/serialStock/query?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].serialCode").value("RPT-SN1"));
        query("/wrm/serialStockLog/query?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].billCode").value("RPT-IN1"));
        // Two log rows for the SKU: the shipment of -10 is listed before the receipt.
        query("/wrm/stockLog/query?sku=RPT-SKU").andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows[0].qty").value(-10.0));
        query("/wrm/stockLockLog/query?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].sourceBillCode").value("RPT-SRC1"));
        // In and out quantities are summed per entry date, and the balance is their difference: 50
        // in less 10 out gives 40.
        query("/wrm/stock/log/queryAllEntryDepositDate?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].inQty").value(50.0))
                .andExpect(jsonPath("$.rows[0].outQty").value(10.0)).andExpect(jsonPath("$.rows[0].balanceQty").value(40.0));
        mvc.perform(postJson("/wrm/stockLog/query/download", export("rpt2"))).andExpect(jsonPath("$.success").value(true));
    }

    @Test
    void orderAndMovementReports() throws Exception {
        // The filter must find exactly one row for RPT-IN1, with quantity 50.
        query("/ord/inbound/receipt/detail/queryAll?pageSize=1000").andExpect(jsonPath("$.rows[?(@.billCode == 'RPT-IN1')].qty", contains(50.0)));
        query("/ord/inbound/receipt/detail/queryAllDetail?pageSize=1000").andExpect(jsonPath("$.rows[*].billCode", hasItem("RPT-IN1")));
        query("/ord/outbound/queryOutBoundOut/query?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].sumQty").value(10.0));
        query("/ord/outbound/queryOutBoundOutDetail/query?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].qtyOut").value(10.0));
        query("/wrm/purchaseWarehouse/query?pageSize=1000").andExpect(jsonPath("$.rows[*].billCode", hasItem("RPT-IN1")));
        mvc.perform(postJson("/wrm/getEchartsPurchasingWarehousesDate/query", Map.of()))
                .andExpect(jsonPath("$.axisDescA").value("采购入库"));
        query("/wrm/entryAndExitInfo/query?pageSize=1000").andExpect(jsonPath("$.rows[?(@.billCode == 'RPT-DB1')].qtyIn", contains(3.0)));
        // Without a range, the entry-and-exit chart covers today, whose ISO date must appear in
        // the first axis.
        mvc.perform(postJson("/wrm/getEchartsEntryAndExitInfo/query", Map.of()))
                .andExpect(jsonPath("$.xAxisA").value(org.hamcrest.Matchers.containsString(LocalDate.now().toString())));
        query("/wrm/InRouteReportBaseInfo/query?pageSize=1000").andExpect(jsonPath("$.rows[?(@.billCode == 'RPT-DB1')].qtyTransit", contains(5.0)));
        query("/wrm/stockdb/queryPickUpSummary?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].pickingNumber").value(8))
                .andExpect(jsonPath("$.rows[0].inventoryQuantity").value(35));
    }

    @Test
    void stockAnalysis() throws Exception {
        // The age bucket sum comes back as a string, unlike the numeric quantities elsewhere.
        query("/wrm/stock/age/query?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].twosumqty").value("40"));
        query("/wrm/stock/storage/query?locationCode=RPT-L1").andExpect(jsonPath("$.rows[0].qtyvalid").value(60))
                .andExpect(jsonPath("$.rows[0].isLock").value("Y"));
        query("/wrm/InvAmount/queryAll?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].amount").value(100.0));
        query("/wrm/StockInTransit/queryAll?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].transitQty").value(5.0));
        // The days-to limit keeps batches with at most that many days left. The batch has 10 left,
        // so a limit of 30 shows it and a limit of 9 drops it.
        query("/wrm/stock/nextTermWarn/query?queryCondition=RPT-B&invalidDaysTo=30").andExpect(jsonPath("$.rows[0].invalidDays").value(10));
        query("/wrm/stock/nextTermWarn/query?queryCondition=RPT-B&invalidDaysTo=9").andExpect(jsonPath("$.total").value(0));
        query("/wrm/stock/nextInspectionWarn/query?queryCondition=RPT-B").andExpect(jsonPath("$.rows[0].invalidDays").value(5));
        query("/wrm/CidUsageReport/queryAll?cidCode=RPT-C1").andExpect(jsonPath("$.rows[0].cidName").value("Report pallet"));
        query("/wrm/CheckBatchQuery/queryAll?batchCode=RPT-B1").andExpect(jsonPath("$.rows[0].batchStatus").value("OK"));
        // contains also fixes the order: the sale bill comes before the receipt.
        query("/wrm/billcode/review/query?sku=RPT-SKU").andExpect(jsonPath("$.rows[*].billCode", contains("RPT-SO1", "RPT-IN1")));
        query("/stock/itemInOut/query").andExpect(jsonPath("$.total").value(2));
    }

    @Test
    void goodsStockDetailPutsEachBillTypeInItsColumn() throws Exception {
        // Adds two stock adjustments of the same goods and batch: -3 on the location and +4 with
        // no location. The -3 lands in tzckQty as 3 and the +4 in tzrkQty as 4. The sign therefore
        // picks the column, and quantities are shown unsigned.
        jdbc.update("INSERT INTO wrm_stock_log (bill_code, bill_type, location_id, goods_id, sku, batch_id, batch_code, qty, creation_date) "
                + "VALUES ('RPT-PD1', 'PDTZD', 9101, 9101, 'RPT-SKU', 9101, 'RPT-B1', -3, NOW()), ('RPT-PD2', 'PDTZD', NULL, 9101, 'RPT-SKU', 9101, 'RPT-B1', 4, NOW())");
        // one record per goods, batch and SAP stock place: the movement off the location stands alone
        query("/wrm/GoodsStockDetaill/queryAll?sku=RPT-SKU").andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.rows[?(@.syncWordStock == 'RPT-SAP')].cgrkQty", contains(50.0)))
                .andExpect(jsonPath("$.rows[?(@.syncWordStock == 'RPT-SAP')].xsddQty", contains(10.0)))
                .andExpect(jsonPath("$.rows[?(@.syncWordStock == 'RPT-SAP')].tzckQty", contains(3.0)))
                .andExpect(jsonPath("$.rows[?(@.syncWordStock == null)].tzrkQty", contains(4.0)));
    }

    @Test
    void goodsStockDetailAddsUpTheBillTypesOfOneColumnAndKeepsGoodsWithoutBatch() throws Exception {
        // The two bill types add 2 and 5 to one batch, and tlrkQty shows their sum of 7, so both
        // feed one column. The purchase without a batch still forms its own group, with cgrkQty 1.
        jdbc.update("INSERT INTO wrm_stock_log (bill_code, bill_type, location_id, goods_id, sku, batch_id, batch_code, qty, creation_date) "
                + "VALUES ('RPT-TK1', 'LLTKRKD', 9101, 9101, 'RPT-SKU', 9101, 'RPT-B1', 2, NOW()), ('RPT-TH1', 'LLTHRKD', 9101, 9101, 'RPT-SKU', 9101, 'RPT-B1', 5, NOW()), "
                + "('RPT-NB1', 'CGRKD', 9101, 9101, 'RPT-SKU', NULL, NULL, 1, NOW())");
        query("/wrm/GoodsStockDetaill/queryAll?sku=RPT-SKU")
                .andExpect(jsonPath("$.rows[?(@.batchCode == 'RPT-B1')].tlrkQty", contains(7.0)))
                .andExpect(jsonPath("$.rows[?(@.batchCode == null)].cgrkQty", contains(1.0)));
    }

    @Test
    void goodsStockDetailPagesTheGroupsNotTheLogRows() throws Exception {
        // the purchase and the sale of RPT-B1 at RPT-SAP are two log rows of one group
        query("/wrm/GoodsStockDetaill/queryAll?sku=RPT-SKU&pageSize=1").andExpect(jsonPath("$.rows[0].cgrkQty").value(50.0))
                .andExpect(jsonPath("$.rows[0].xsddQty").value(10.0));
        // Page 2 of size 1 is empty while the total stays 1. The total therefore counts groups,
        // and the purchase and sale on page 1 were merged before paging.
        query("/wrm/GoodsStockDetaill/queryAll?sku=RPT-SKU&page=2&pageSize=1").andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows").isEmpty());
    }

    @Test
    void stockTurnoverPerMonthAndOverTheRange() throws Exception {
        // Monthly turnover comes back as four-decimal strings under keys of D plus year and month.
        // averageTurnover is their mean: (-0.7920 - 0.1302) / 2 = -0.4611.
        query("/stock/turnover/query?sku=RPT-TURN&startDate=2025-01-01&endDate=2025-02-28")
                .andExpect(jsonPath("$.rows[0].periodTurnover.D202501").value("-0.7920"))
                .andExpect(jsonPath("$.rows[0].periodTurnover.D202502").value("-0.1302"))
                .andExpect(jsonPath("$.rows[0].averageTurnover").value(-0.4611))
                .andExpect(jsonPath("$.rows[0].avarageStockQty").value(82.8814))
                .andExpect(jsonPath("$.rows[0].allTurnover").value(-0.9652))
                .andExpect(jsonPath("$.rows[0].beginStockQty").value(100)).andExpect(jsonPath("$.rows[0].endStockQty").value(80))
                .andExpect(jsonPath("$.rows[0].inQty").value(110)).andExpect(jsonPath("$.rows[0].outQty").value(30));
        // Every month the range touches is listed. A mid-month start and an end on the first of a
        // month both count, which gives three months.
        mvc.perform(postJson("/stock/turnover/queryPeriod", Map.of("startDate", "2025-01-15 00:00:00", "endDate", "2025-03-01 00:00:00")))
                .andExpect(jsonPath("$.rows", contains("2025-01", "2025-02", "2025-03")));
        // A start after the end is refused with this message key.
        mvc.perform(postJson("/stock/turnover/queryPeriod", Map.of("startDate", "2025-03-01 00:00:00", "endDate", "2025-01-15 00:00:00")))
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value("stock.turnover.date.error"));
    }

    @Test
    void stockTurnoverOfAMonthWithoutStockIsZero() throws Exception {
        // A receipt and a sale of 5 in an earlier month bring this SKU's stock back to zero before
        // the range begins.
        jdbc.update("INSERT INTO wrm_stock_log (bill_code, bill_type, warehouse_id, goods_id, sku, qty, created_by, creation_date) "
                + "VALUES ('RPT-T0', 'CGRKD', 1, 9101, 'RPT-TURN', 5, 1, '2024-11-05 08:00:00'), ('RPT-T0', 'XSDD', 1, 9101, 'RPT-TURN', -5, 1, '2024-11-05 09:00:00')");
        // With no stock in the month, the query still succeeds, giving turnover "0" as a string
        // and a total turnover of 0.
        query("/stock/turnover/query?sku=RPT-TURN&startDate=2024-12-01&endDate=2024-12-31")
                .andExpect(jsonPath("$.rows[0].periodTurnover.D202412").value("0"))
                .andExpect(jsonPath("$.rows[0].allTurnover").value(0));
    }

    @Test
    void workReportsDefaultToToday() throws Exception {
        // Without workDate, the daily work list is for today, where admin has a sale task.
        query("/wrm/stock/dailyWorkTask/query").andExpect(jsonPath("$.rows[?(@.billType == 'XSDD')].userName", hasItem("admin")));
        String day = LocalDate.now().minusDays(40).toString();
        // The receipt of 50 lies forty days back and is found when that day is asked for.
        query("/wrm/stock/dailyWorkTask/query?workDate=" + day).andExpect(jsonPath("$.rows[?(@.billType == 'CGRKD')].qty", hasItem(50.0)));
        query("/wrm/WorkshopDeliveryDetail/query?sku=RPT-SKU").andExpect(jsonPath("$.rows[0].workshopCode").value("RPT-WS1"));
        query("/wrm/WorkshopUse/query?workshopCode=RPT-WS1").andExpect(jsonPath("$.rows[0].qty").value(6.0));
        query("/wrm/WorkshopUse/queryByWorkshopCode?workshopCode=RPT-WS1").andExpect(jsonPath("$.rows[0].sku").value("RPT-SKU"));
    }

    @Test
    void reportPrintList() throws Exception {
        query("/print/report/query?code=RPT-batch").andExpect(jsonPath("$.rows[0].name").value("Batch labels"));
        // REPLACE keeps this insert repeatable when the ids already exist. Together with
        // RPT-batch, three codes now start with RPT-.
        jdbc.update("REPLACE INTO sys_report (report_id, code, name) VALUES (9102, 'RPT-a', 'A'), (9103, 'RPT-c', 'C')");
        // In code order (RPT-a, RPT-batch, RPT-c), page 2 of size 2 holds only RPT-c, while the
        // total counts all three.
        query("/print/report/query?code=RPT-&page=2&pageSize=2").andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.rows[*].code", contains("RPT-c")));
    }
}
