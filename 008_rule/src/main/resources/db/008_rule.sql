-- Rule objects and their parameters, put-away rules (condition and sort lines), policies and platform bindings.

CREATE TABLE IF NOT EXISTS sys_object (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    object_code VARCHAR(30) NOT NULL,
    object_name VARCHAR(240),
    object_type VARCHAR(30),
    tabel_name VARCHAR(30),
    remark VARCHAR(4000),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(240), attribute2 VARCHAR(240), attribute3 VARCHAR(240), attribute4 VARCHAR(240), attribute5 VARCHAR(240), attribute6 VARCHAR(240), attribute7 VARCHAR(240), attribute8 VARCHAR(240), attribute9 VARCHAR(240), attribute10 VARCHAR(240), attribute11 VARCHAR(240), attribute12 VARCHAR(240), attribute13 VARCHAR(240), attribute14 VARCHAR(240), attribute15 VARCHAR(240)
);

CREATE TABLE IF NOT EXISTS sys_object_param (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    object_id BIGINT,
    object_code VARCHAR(30),
    param_code VARCHAR(30),
    param_name VARCHAR(240),
    field_name VARCHAR(4000),
    remark VARCHAR(4000),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(240), attribute2 VARCHAR(240), attribute3 VARCHAR(240), attribute4 VARCHAR(240), attribute5 VARCHAR(240), attribute6 VARCHAR(240), attribute7 VARCHAR(240), attribute8 VARCHAR(240), attribute9 VARCHAR(240), attribute10 VARCHAR(240), attribute11 VARCHAR(240), attribute12 VARCHAR(240), attribute13 VARCHAR(240), attribute14 VARCHAR(240), attribute15 VARCHAR(240)
);

CREATE TABLE IF NOT EXISTS sys_rule (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    rule_code VARCHAR(30) NOT NULL,
    rule_name VARCHAR(240),
    remark VARCHAR(4000),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(240), attribute2 VARCHAR(240), attribute3 VARCHAR(240), attribute4 VARCHAR(240), attribute5 VARCHAR(240), attribute6 VARCHAR(240), attribute7 VARCHAR(240), attribute8 VARCHAR(240), attribute9 VARCHAR(240), attribute10 VARCHAR(240), attribute11 VARCHAR(240), attribute12 VARCHAR(240), attribute13 VARCHAR(240), attribute14 VARCHAR(240), attribute15 VARCHAR(240)
);

CREATE TABLE IF NOT EXISTS sys_rule_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    rule_id BIGINT,
    rule_code VARCHAR(30),
    line_num BIGINT,
    relation_type VARCHAR(30),
    begin_sign VARCHAR(1),
    left_target_id BIGINT,
    left_param_id BIGINT,
    operator VARCHAR(30),
    right_target_id BIGINT,
    right_param_id BIGINT,
    param_result VARCHAR(240),
    end_sign VARCHAR(1),
    remark VARCHAR(4000),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(240), attribute2 VARCHAR(240), attribute3 VARCHAR(240), attribute4 VARCHAR(240), attribute5 VARCHAR(240), attribute6 VARCHAR(240), attribute7 VARCHAR(240), attribute8 VARCHAR(240), attribute9 VARCHAR(240), attribute10 VARCHAR(240), attribute11 VARCHAR(240), attribute12 VARCHAR(240), attribute13 VARCHAR(240), attribute14 VARCHAR(240), attribute15 VARCHAR(240)
);

CREATE TABLE IF NOT EXISTS sys_rule_sort (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    rule_id BIGINT,
    rule_code VARCHAR(30),
    line_num BIGINT,
    target_id BIGINT,
    param_id BIGINT,
    sort_type VARCHAR(30),
    remark VARCHAR(4000),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(240), attribute2 VARCHAR(240), attribute3 VARCHAR(240), attribute4 VARCHAR(240), attribute5 VARCHAR(240), attribute6 VARCHAR(240), attribute7 VARCHAR(240), attribute8 VARCHAR(240), attribute9 VARCHAR(240), attribute10 VARCHAR(240), attribute11 VARCHAR(240), attribute12 VARCHAR(240), attribute13 VARCHAR(240), attribute14 VARCHAR(240), attribute15 VARCHAR(240)
);

CREATE TABLE IF NOT EXISTS sys_policy (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    policy_code VARCHAR(30) NOT NULL,
    policy_name VARCHAR(240),
    remark VARCHAR(4000),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(240), attribute2 VARCHAR(240), attribute3 VARCHAR(240), attribute4 VARCHAR(240), attribute5 VARCHAR(240), attribute6 VARCHAR(240), attribute7 VARCHAR(240), attribute8 VARCHAR(240), attribute9 VARCHAR(240), attribute10 VARCHAR(240), attribute11 VARCHAR(240), attribute12 VARCHAR(240), attribute13 VARCHAR(240), attribute14 VARCHAR(240), attribute15 VARCHAR(240)
);

CREATE TABLE IF NOT EXISTS sys_policy_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    policy_id BIGINT,
    policy_code VARCHAR(30),
    line_num BIGINT,
    rule_id BIGINT,
    rule_code VARCHAR(30),
    is_part_success VARCHAR(1),
    startdate DATETIME,
    enddate DATETIME,
    remark VARCHAR(4000),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(240), attribute2 VARCHAR(240), attribute3 VARCHAR(240), attribute4 VARCHAR(240), attribute5 VARCHAR(240), attribute6 VARCHAR(240), attribute7 VARCHAR(240), attribute8 VARCHAR(240), attribute9 VARCHAR(240), attribute10 VARCHAR(240), attribute11 VARCHAR(240), attribute12 VARCHAR(240), attribute13 VARCHAR(240), attribute14 VARCHAR(240), attribute15 VARCHAR(240)
);

CREATE TABLE IF NOT EXISTS sys_rule_platform (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    plat_name VARCHAR(200),
    plat_type VARCHAR(240),
    bill_code VARCHAR(240),
    bill_type VARCHAR(240),
    return_type VARCHAR(240),
    customerid BIGINT,
    customer_code VARCHAR(240),
    vendorid BIGINT,
    vendor_code VARCHAR(240),
    whareaid BIGINT,
    wharea_code VARCHAR(240),
    ruleid BIGINT,
    rule_code VARCHAR(100),
    policyid BIGINT,
    policy_code VARCHAR(100),
    is_part_success VARCHAR(1),
    remark VARCHAR(4000),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);
