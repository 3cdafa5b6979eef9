/*
 * Renders report files through the report engine's preview page over real HTTP and searches the
 * returned HTML for expected table cells. The fixture is reloaded before every test so the reports
 * find their rows. Each test passes its parameters as raw query text after the file name.
 */
package com.zennomex.hwms.report;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;

import com.zennomex.hwms.SignedInTest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The report files of 003_hwms/src/main/resources/ureportfiles previewed through the report engine
 * on /ureport/*, each filled by its data-set bean from report-data.sql.
 */
class UReportTest extends SignedInTest {

    /**
     * Previews go through a real HTTP client rather than MockMvc, so they need the port the
     * embedded server started on.
     */
    @LocalServerPort
    private int port;

    @Autowired
    private DataSource dataSource;

    @BeforeEach
    void data() {
        new ResourceDatabasePopulator(new ClassPathResource("report-data.sql")).execute(dataSource);
    }

    private String preview(String file, String parameters) throws Exception {
        // Parameters are appended as given, so callers pass them already joined with ampersands.
        URI uri = URI.create("http://localhost:" + port + "/ureport/preview?_u=classpath:ureportfiles/" + file + "&" + parameters);
        // The request carries no session cookie, and the body is returned whatever the status
        // code.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** A cell of the report table: the page also repeats the parameters in its links. */
    private static String cell(String text) {
        return ">" + text + "</td>";
    }

    @Test
    void batchLabelsAndBatchReport() throws Exception {
        assertThat(preview("batch-label.ureport.xml", "batchId=9101"), containsString(cell("RPT-B1")));
        String report = preview("batch-report.ureport.xml", "BatchId=9101&employeeName=Printer1");
        assertThat(report, containsString(cell("RPT-SKU")));
        assertThat(report, containsString(cell("Printer1")));
    }

    @Test
    void containerLabelsOfTheGivenCodes() throws Exception {
        // The empty entry between the two commas is skipped, and both codes still get a label.
        String labels = preview("container-label.ureport.xml", "cid=RPT-C1,,RPT-C2");
        assertThat(labels, containsString(cell("RPT-C1")));
        assertThat(labels, containsString(cell("RPT-C2")));
    }

    @Test
    void goodsLabelsLeaveOutTheFirstOfSeveralIds() throws Exception {
        // Spaces in a cell are rendered as &nbsp;, so the goods name is matched in that form.
        assertThat(preview("goods-label.ureport.xml", "id=9101&employeeName=Printer1"), containsString(cell("Report&nbsp;goods")));
        // With two ids, the first one, 9101, is left out, so its SKU never appears.
        assertThat(preview("goods-label.ureport.xml", "id=9101,0&employeeName=Printer1"), not(containsString(cell("RPT-SKU"))));
    }

    @Test
    void locationLabels() throws Exception {
        // The label of RPT-L1 appears even though it is the second of two codes.
        assertThat(preview("location-label.ureport.xml", "locationCode=X,RPT-L1"), containsString(cell("Report&nbsp;location")));
    }

    @Test
    void userList() throws Exception {
        assertThat(preview("user-list.ureport.xml", "qUserId=1"), containsString(cell("admin")));
    }
}
