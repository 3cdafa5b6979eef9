package com.zennomex.hwms;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * Starts the warehouse management service: every part's controllers, services and mappers under
 * com.zennomex, the framework stand-in among them.
 */
@SpringBootApplication(scanBasePackages = "com.zennomex")
@MapperScan(basePackages = "com.zennomex.**.mapper")
public class HwmsApplication {

    public static void main(String[] args) {
        SpringApplication.run(HwmsApplication.class, args);
    }
}
