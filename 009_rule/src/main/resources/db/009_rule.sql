-- Validity-period rules, bill-number rules and their counters.
CREATE TABLE IF NOT EXISTS sys_rule_period (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    period_code VARCHAR(60),
    period_name VARCHAR(200),
    period_percent DOUBLE,
    period_day BIGINT,
    period_operator VARCHAR(20),
    remark VARCHAR(500),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_rule_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    module_code VARCHAR(60),
    bill_type VARCHAR(60),
    table_name VARCHAR(100),
    column_name VARCHAR(100),
    table_name_code VARCHAR(100),
    prefix VARCHAR(30),
    format VARCHAR(100),
    unit_len BIGINT,
    warehouse_len BIGINT,
    owner_len BIGINT,
    dateformat VARCHAR(30),
    num_len BIGINT,
    remark VARCHAR(500),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_rule_order_flow (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    module_code VARCHAR(60),
    unit_code VARCHAR(60),
    warehouse_code VARCHAR(60),
    owner_code VARCHAR(60),
    bill_type VARCHAR(60),
    prefix VARCHAR(30),
    format VARCHAR(100),
    maxnum BIGINT,
    num_len BIGINT,
    remark VARCHAR(500),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);
