-- Tables of 010_track: bill locks, operation log, sync logs.
CREATE TABLE IF NOT EXISTS sys_billlock (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    menu_id BIGINT,
    menu_code VARCHAR(255),
    bill_id BIGINT,
    bill_code VARCHAR(255),
    session_id VARCHAR(255),
    ip VARCHAR(255),
    client_name VARCHAR(255),
    expiry_time DATETIME,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_oplog (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    key_id BIGINT,
    key_code VARCHAR(255),
    menu_id BIGINT,
    menu_code VARCHAR(255),
    menu_name VARCHAR(255),
    command_code VARCHAR(255),
    command_name VARCHAR(255),
    table_name VARCHAR(255),
    ip VARCHAR(255),
    client_name VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_syncreceiverlog (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    interface_code VARCHAR(255),
    bill_code VARCHAR(255),
    content VARCHAR(255),
    status VARCHAR(255),
    message VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_syncsenderlog (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    interface_code VARCHAR(255),
    bill_code VARCHAR(255),
    content VARCHAR(255),
    status VARCHAR(255),
    message VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

