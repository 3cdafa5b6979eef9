-- Tables of the framework stand-in: users, codes and settings.
CREATE TABLE IF NOT EXISTS sys_user (
    user_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_name VARCHAR(100) NOT NULL UNIQUE,
    password VARCHAR(200) NOT NULL,
    employee_id BIGINT,
    employee_code VARCHAR(100),
    role_id BIGINT,
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);
INSERT IGNORE INTO sys_user (user_id, user_name, password, employee_id, employee_code, role_id, creation_date)
VALUES (1, 'admin', 'admin', 1, 'E001', 1, NOW());

CREATE TABLE IF NOT EXISTS sys_code (
    code_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(100) NOT NULL UNIQUE,
    description VARCHAR(240),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_code_value (
    code_value_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code_id BIGINT NOT NULL,
    value VARCHAR(150),
    meaning VARCHAR(240),
    description VARCHAR(240),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    UNIQUE KEY sys_code_value_u1 (code_id, value)
);

CREATE TABLE IF NOT EXISTS sys_profile (
    profile_name VARCHAR(100) PRIMARY KEY,
    profile_value VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS sys_preferences (
    preferences_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT NOT NULL,
    preferences VARCHAR(100) NOT NULL,
    preferences_value VARCHAR(240),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    UNIQUE KEY sys_preferences_u1 (user_id, preferences)
);

CREATE TABLE IF NOT EXISTS sys_language (
    lang_code VARCHAR(20) PRIMARY KEY,
    description VARCHAR(240),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);
INSERT IGNORE INTO sys_language (lang_code, description) VALUES ('zh_CN', '简体中文'), ('en_GB', 'English');

-- Button items (sys_resource_item, 006_base) a role is granted.
CREATE TABLE IF NOT EXISTS sys_role_resource_item (
    role_id BIGINT NOT NULL,
    resource_item_id BIGINT NOT NULL,
    PRIMARY KEY (role_id, resource_item_id)
);

-- Changes of audited tables (entities with an AuditRecordMapper), one row a change.
CREATE TABLE IF NOT EXISTS sys_audit_record (
    audit_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    table_name VARCHAR(100) NOT NULL,
    record_id VARCHAR(100),
    audit_type VARCHAR(20),
    audit_by BIGINT,
    audit_date DATETIME,
    record_data TEXT
);

-- Sign-ins and sign-outs the sign-in stand-in records.
CREATE TABLE IF NOT EXISTS sys_user_login (
    login_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT NOT NULL,
    login_time DATETIME,
    logout_time DATETIME,
    ip VARCHAR(64),
    user_agent VARCHAR(500),
    type VARCHAR(30)
);

-- Reports registered for printing.
CREATE TABLE IF NOT EXISTS sys_report (
    report_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(100) NOT NULL UNIQUE,
    name VARCHAR(200),
    description VARCHAR(500),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);
