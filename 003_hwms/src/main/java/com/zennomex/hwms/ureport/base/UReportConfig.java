package com.zennomex.hwms.ureport.base;

import com.bstek.ureport.console.UReportServlet;

import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * The report engine inside the program: its context and its servlet on /ureport/*. The data-set
 * beans of the report files are the Spring beans of this package (batchReport, demoReport,
 * containerReport, goodsReport, locationPrint).
 */
@Configuration
@ImportResource("classpath:ureport-console-context.xml")
public class UReportConfig {

    @Bean
    public ServletRegistrationBean<UReportServlet> ureportServlet() {
        return new ServletRegistrationBean<>(new UReportServlet(), "/ureport/*");
    }
}
