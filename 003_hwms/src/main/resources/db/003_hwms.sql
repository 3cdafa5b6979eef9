-- Tables of 003_hwms. The reports read the tables of the other parts.

-- One row per printed source row (label, bill), written by IPrintAuditRecordsService.save.
CREATE TABLE IF NOT EXISTS hwms_print_audit_records (
    print_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    source_id BIGINT,
    print_num BIGINT,
    table_name VARCHAR(64),
    print_template VARCHAR(64),
    print_by BIGINT,
    print_date DATETIME,
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

-- Production orders received from the host.
CREATE TABLE IF NOT EXISTS sk_sap_prdord (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    prdord_id VARCHAR(40),
    afko_plnbez VARCHAR(40),
    makt_maktx VARCHAR(100),
    aufk_werks VARCHAR(10),
    aufk_auart VARCHAR(10),
    afko_gamng BIGINT,
    afko_gmein VARCHAR(10),
    afko_gstrp DATETIME,
    afko_gltrp DATETIME,
    afpo_lgort VARCHAR(10),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);
