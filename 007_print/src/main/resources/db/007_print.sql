-- Grid column templates and the label print buffer.
CREATE TABLE IF NOT EXISTS sys_grid_template (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    function_id BIGINT,
    employee_id BIGINT,
    temployee_code VARCHAR(60),
    temployee_explain VARCHAR(240),
    column_template TEXT,
    column_hidden TEXT,
    remark VARCHAR(500),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS tb_order_print (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    goods_id VARCHAR(100),
    product_date VARCHAR(30),
    expiry_date VARCHAR(30),
    batch_code VARCHAR(100),
    serial_code VARCHAR(100),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(1000), attribute2 VARCHAR(240), attribute3 VARCHAR(240), attribute4 VARCHAR(240), attribute5 VARCHAR(240),
    attribute6 VARCHAR(240), attribute7 VARCHAR(240), attribute8 VARCHAR(240), attribute9 VARCHAR(240), attribute10 VARCHAR(240),
    attribute11 VARCHAR(240), attribute12 VARCHAR(240), attribute13 VARCHAR(240), attribute14 VARCHAR(240), attribute15 VARCHAR(240)
);
