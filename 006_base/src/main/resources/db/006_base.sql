-- Tables of 006_base: organisation, warehouse, goods and partner masters, role data privileges.
CREATE TABLE IF NOT EXISTS sys_resource_item (
    resource_item_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    owner_resource_id BIGINT,
    item_id VARCHAR(255),
    item_name VARCHAR(255),
    item_type VARCHAR(255),
    item_rownum BIGINT,
    item_function VARCHAR(255),
    item_icon VARCHAR(255),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_area (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    area_code VARCHAR(255),
    area_name VARCHAR(255),
    warehouse_id BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_arealocation (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    area_id BIGINT,
    location_id BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_bom (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    bom_type VARCHAR(255),
    bom_code VARCHAR(255),
    unit_id BIGINT,
    unit_code VARCHAR(255),
    owner_id BIGINT,
    owner_code VARCHAR(255),
    sku VARCHAR(255),
    goods_id BIGINT,
    goods_unit_id BIGINT,
    unit VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(255),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(255), attribute2 VARCHAR(255), attribute3 VARCHAR(255), attribute4 VARCHAR(255), attribute5 VARCHAR(255), attribute6 VARCHAR(255), attribute7 VARCHAR(255), attribute8 VARCHAR(255), attribute9 VARCHAR(255), attribute10 VARCHAR(255), attribute11 VARCHAR(255), attribute12 VARCHAR(255), attribute13 VARCHAR(255), attribute14 VARCHAR(255), attribute15 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_base_bom_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    bom_id BIGINT,
    line_num BIGINT,
    unit_id BIGINT,
    owner_id BIGINT,
    goods_id BIGINT,
    goods_unit_id BIGINT,
    quantity BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_container_temp (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    container_id BIGINT,
    employee_code VARCHAR(255),
    remark VARCHAR(255),
    cid_code VARCHAR(255),
    cid_name VARCHAR(255),
    cid_type VARCHAR(255),
    warehouse_id BIGINT,
    enabled_flag VARCHAR(255),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_wharea_relation (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    unit_id BIGINT,
    owner_id BIGINT,
    warehouse_id BIGINT,
    wharea_id BIGINT,
    sync_word_stock VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_batch (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    batch_code VARCHAR(255),
    goods_id BIGINT,
    owner_id BIGINT,
    unit_id BIGINT,
    vendor_id BIGINT,
    batch_status VARCHAR(255),
    batch_rulecode VARCHAR(255),
    produce_date DATETIME,
    expire_date DATETIME,
    next_inspection_date DATETIME,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_batch_rule (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    rule_code VARCHAR(255),
    rule_name VARCHAR(255),
    rule_type VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_batch_rule_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    rule_id BIGINT,
    attrib_id BIGINT,
    attrib_code VARCHAR(255),
    attrib_name VARCHAR(255),
    isshowrf VARCHAR(255),
    isrequired VARCHAR(255),
    sort VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_book (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    book_code VARCHAR(255),
    book_name VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_container (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    cid_code VARCHAR(255),
    cid_name VARCHAR(255),
    cid_type VARCHAR(255),
    warehouse_id BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(255), attribute2 VARCHAR(255), attribute3 VARCHAR(255), attribute4 VARCHAR(255), attribute5 VARCHAR(255), attribute6 VARCHAR(255), attribute7 VARCHAR(255), attribute8 VARCHAR(255), attribute9 VARCHAR(255), attribute10 VARCHAR(255), attribute11 VARCHAR(255), attribute12 VARCHAR(255), attribute13 VARCHAR(255), attribute14 VARCHAR(255), attribute15 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_base_customer (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    owner_id BIGINT,
    customer_code VARCHAR(255),
    customer_name VARCHAR(255),
    customer_fullname VARCHAR(255),
    contact VARCHAR(255),
    phone VARCHAR(255),
    country_code VARCHAR(255),
    country VARCHAR(255),
    province_code VARCHAR(255),
    province VARCHAR(255),
    city_code VARCHAR(255),
    city VARCHAR(255),
    district_code VARCHAR(255),
    district VARCHAR(255),
    addr8 VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_customer_express (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    unit_id BIGINT,
    customer_id BIGINT,
    express_id BIGINT,
    country_code VARCHAR(255),
    country VARCHAR(255),
    province_code VARCHAR(255),
    province VARCHAR(255),
    city_code VARCHAR(255),
    city VARCHAR(255),
    district_code VARCHAR(255),
    district VARCHAR(255),
    addr8 VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_department (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    unit_id BIGINT,
    department_code VARCHAR(255),
    department_name VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_employee_owners (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    employee_id BIGINT,
    owner_id BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_employee_warehouse (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    employee_id BIGINT,
    company_id BIGINT,
    unit_id BIGINT,
    warehouse_id BIGINT,
    wharea_id BIGINT,
    owner_id BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_express (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    express_code VARCHAR(255),
    express_name VARCHAR(255),
    contact VARCHAR(255),
    phone VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_goods (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    sku VARCHAR(255),
    goods_name VARCHAR(255),
    goods_fullname VARCHAR(255),
    goods_desc VARCHAR(255),
    unit_id BIGINT,
    owner_id BIGINT,
    goods_unit_id BIGINT,
    unit VARCHAR(255),
    goods_unit_category VARCHAR(255),
    goods_unit1_id BIGINT,
    unit1 VARCHAR(255),
    goods_unit1_category VARCHAR(255),
    goods_unit2_id BIGINT,
    unit2 VARCHAR(255),
    goods_unit2_category VARCHAR(255),
    providesku VARCHAR(255),
    goods_spec VARCHAR(255),
    nationsku VARCHAR(255),
    scansku1 VARCHAR(255),
    scansku2 VARCHAR(255),
    scansku3 VARCHAR(255),
    price DECIMAL(20,6),
    above_sku VARCHAR(255),
    above_owner_code VARCHAR(255),
    standard_pack_capacity DECIMAL(20,6),
    abctype VARCHAR(255),
    volume DECIMAL(20,6),
    package_volume DECIMAL(20,6),
    length DECIMAL(20,6),
    width DECIMAL(20,6),
    height DECIMAL(20,6),
    weight DECIMAL(20,6),
    grossweight DECIMAL(20,6),
    high_stock DECIMAL(20,6),
    low_stock DECIMAL(20,6),
    color_spec VARCHAR(255),
    size_spec VARCHAR(255),
    package_spec VARCHAR(255),
    isbatch BIGINT,
    batch_ruleid BIGINT,
    batch_rulecode VARCHAR(255),
    batch_policycode VARCHAR(255),
    ismaterial BIGINT,
    isvirtual BIGINT,
    categroy_id BIGINT,
    quality_day BIGINT,
    isbatchsplict BIGINT,
    isbatchmodify BIGINT,
    isbatchmerge BIGINT,
    serial_type VARCHAR(255),
    serial_count BIGINT,
    serial_length BIGINT,
    serial_rule VARCHAR(255),
    serial_length_second BIGINT,
    serial_rule_second VARCHAR(255),
    source_isbatch BIGINT,
    default_in_wharea_id BIGINT,
    inspection_interval VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_goods_categroy (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    categroy_code VARCHAR(255),
    categroy_name VARCHAR(255),
    unit_id BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_goods_scanupload (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    goods_id BIGINT,
    sku VARCHAR(255),
    file_name VARCHAR(255),
    file_url VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_goods_stowstandard (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    goods_id BIGINT,
    layerbox_num BIGINT,
    layer_num BIGINT,
    box_num BIGINT,
    totalbox_num BIGINT,
    totalquantity BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_unit (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    unit VARCHAR(255),
    unit_name VARCHAR(255),
    is_base_unit VARCHAR(255),
    unit_type VARCHAR(255),
    conversion_rate DECIMAL(20,6),
    conversion_to_unit_code VARCHAR(255),
    conversion_to_unit_id BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    attribute1 VARCHAR(255), attribute2 VARCHAR(255), attribute3 VARCHAR(255), attribute4 VARCHAR(255), attribute5 VARCHAR(255), attribute6 VARCHAR(255), attribute7 VARCHAR(255), attribute8 VARCHAR(255), attribute9 VARCHAR(255), attribute10 VARCHAR(255), attribute11 VARCHAR(255), attribute12 VARCHAR(255), attribute13 VARCHAR(255), attribute14 VARCHAR(255), attribute15 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_goods_unit_conversion (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    unit_id BIGINT,
    unit_code VARCHAR(255),
    owner_id BIGINT,
    owner_code VARCHAR(255),
    goods_id BIGINT,
    sku VARCHAR(255),
    from_goods_unit_id BIGINT,
    from_goods_unit_code VARCHAR(255),
    to_goods_unit_id BIGINT,
    to_goods_unit_code VARCHAR(255),
    conversion_rate DECIMAL(20,6),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_employee (
    employee_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    employee_code VARCHAR(255),
    name VARCHAR(255),
    department_code VARCHAR(255),
    email VARCHAR(255),
    mobil VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_hospital (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    hospital_code VARCHAR(255),
    hospital_name VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_hospital_customer (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    hospital_id BIGINT,
    customer_id BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_location (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    location_code VARCHAR(255),
    location_name VARCHAR(255),
    location_type VARCHAR(255),
    warehouse_id BIGINT,
    wharea_id BIGINT,
    floor VARCHAR(255),
    walkway VARCHAR(255),
    length BIGINT,
    width BIGINT,
    height BIGINT,
    capacity BIGINT,
    putawayorder VARCHAR(255),
    pickgoodsorder VARCHAR(255),
    numcapacity BIGINT,
    weightcapacity BIGINT,
    minstock BIGINT,
    maxstock BIGINT,
    lrow BIGINT,
    lcolumn BIGINT,
    llayer BIGINT,
    isdefaultzcloc BIGINT,
    isdefaultjhloc BIGINT,
    max_container BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_owner (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_id BIGINT,
    owner_code VARCHAR(255),
    owner_name VARCHAR(255),
    owner_fullname VARCHAR(255),
    contact VARCHAR(255),
    phone VARCHAR(255),
    address VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_print_parameters (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_code BIGINT,
    template_name VARCHAR(255),
    printer_id BIGINT,
    printer_direction VARCHAR(255),
    printer_paper VARCHAR(255),
    printer_number BIGINT,
    picture_position VARCHAR(255),
    barcode_style VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(255),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_region (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    parent_id BIGINT,
    region_name VARCHAR(255),
    region_type BIGINT,
    gbcode VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_store (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    owner_id BIGINT,
    store_code VARCHAR(255),
    store_name VARCHAR(255),
    address VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_template (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_code VARCHAR(255),
    template_name VARCHAR(255),
    url VARCHAR(255),
    key_map VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_template_param (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_id BIGINT,
    param_code VARCHAR(255),
    param_name VARCHAR(255),
    param_value VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_vendor (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    owner_id BIGINT,
    vendor_code VARCHAR(255),
    vendor_name VARCHAR(255),
    contact VARCHAR(255),
    phone VARCHAR(255),
    country_code VARCHAR(255),
    country VARCHAR(255),
    province_code VARCHAR(255),
    province VARCHAR(255),
    city_code VARCHAR(255),
    city VARCHAR(255),
    district_code VARCHAR(255),
    district VARCHAR(255),
    addr8 VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_warehouse (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    unit_id BIGINT,
    warehouse_code VARCHAR(255),
    warehouse_name VARCHAR(255),
    country_code VARCHAR(255),
    country VARCHAR(255),
    province_code VARCHAR(255),
    province VARCHAR(255),
    city_code VARCHAR(255),
    city VARCHAR(255),
    district_code VARCHAR(255),
    district VARCHAR(255),
    addr8 VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_wharea (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    warehouse_id BIGINT,
    wharea_code VARCHAR(255),
    wharea_name VARCHAR(255),
    istaskarea BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_company (
    company_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_code VARCHAR(255),
    company_name VARCHAR(255),
    description VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_org_unit (
    unit_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    unit_code VARCHAR(255),
    name VARCHAR(255),
    description VARCHAR(255),
    company_id BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_role_function_op (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    role_id BIGINT,
    page_key VARCHAR(255),
    op_key VARCHAR(255),
    enabled INT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_role_unit (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    role_id INT,
    unit_id INT,
    company_id INT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_role_unit_whs (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    parent_id INT,
    warehouse_id INT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_role_unit_whs_wha (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    parent_id INT,
    wharea_id INT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_user_owners (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    owner_id BIGINT,
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_serial_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    bill_id BIGINT,
    bill_code VARCHAR(255),
    bill_type VARCHAR(255),
    line_num VARCHAR(255),
    owner_id BIGINT,
    unit_id BIGINT,
    warehouse_id BIGINT,
    goods_id BIGINT,
    batch_id BIGINT,
    cid_id BIGINT,
    location_id BIGINT,
    serial_id BIGINT,
    serial_stock_id BIGINT,
    box_id BIGINT,
    qty BIGINT,
    status BIGINT,
    owner_code VARCHAR(255),
    unit_code VARCHAR(255),
    warehouse_code VARCHAR(255),
    sku VARCHAR(255),
    batch_code VARCHAR(255),
    cid_code VARCHAR(255),
    location_code VARCHAR(255),
    serial_code VARCHAR(255),
    serial_code_second VARCHAR(255),
    box_code VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS sys_base_serialnumber (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    owner_id BIGINT,
    goods_id BIGINT,
    sku VARCHAR(255),
    serial_code VARCHAR(255),
    serial_code_second VARCHAR(255),
    customer_id BIGINT,
    customer_code VARCHAR(255),
    remark VARCHAR(255),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

-- The signed-in admin (employee 1) works in company 1, unit 1, warehouse 1 and its wharea 1.
INSERT IGNORE INTO sys_base_employee (employee_id, employee_code, name, enabled_flag, creation_date) VALUES (1, 'E001', 'Administrator', 'Y', NOW());
INSERT IGNORE INTO sys_base_company (company_id, company_code, company_name, enabled_flag, creation_date) VALUES (1, 'C001', 'Default company', 'Y', NOW());
INSERT IGNORE INTO sys_base_org_unit (unit_id, unit_code, name, company_id, enabled_flag, creation_date) VALUES (1, 'U001', 'Default unit', 1, 'Y', NOW());
INSERT IGNORE INTO sys_base_warehouse (id, unit_id, warehouse_code, warehouse_name, enabled_flag, creation_date) VALUES (1, 1, 'W001', 'Default warehouse', 'Y', NOW());
INSERT IGNORE INTO sys_base_wharea (id, warehouse_id, wharea_code, wharea_name, istaskarea, enabled_flag, creation_date) VALUES (1, 1, 'WA01', 'Default wharea', 1, 'Y', NOW());
INSERT IGNORE INTO sys_base_employee_warehouse (id, employee_id, company_id, unit_id, warehouse_id, wharea_id, enabled_flag, creation_date) VALUES (1, 1, 1, 1, 1, 1, 'Y', NOW());

-- BOM types and batch statuses that the imports look up by name or value.
INSERT IGNORE INTO sys_code (code, description, enabled_flag) VALUES ('BASE.BOM_TYPE', 'BOM types', 'Y'), ('BASE.BATCH_STATUS', 'Batch statuses', 'Y');
INSERT IGNORE INTO sys_code_value (code_id, value, meaning, enabled_flag) SELECT code_id, '10', 'Assembly', 'Y' FROM sys_code WHERE code = 'BASE.BOM_TYPE';
INSERT IGNORE INTO sys_code_value (code_id, value, meaning, enabled_flag) SELECT code_id, '10', 'Normal', 'Y' FROM sys_code WHERE code = 'BASE.BATCH_STATUS';

-- The server of the report template links: this program, whose report engine answers on /ureport/*.
INSERT IGNORE INTO sys_profile (profile_name, profile_value) VALUES ('HWMS_REPORT_SERVER', 'localhost:8080');
