-- Data of the report tests: goods RPT-SKU in warehouse W001 (id 1), wharea WA01 (id 1), put in place as the other parts write it.
DELETE FROM wrm_stock WHERE sku = 'RPT-SKU';
DELETE FROM wrm_stock_log WHERE sku = 'RPT-SKU';
DELETE FROM wrm_stock_lock_log WHERE sku = 'RPT-SKU';
DELETE FROM wrm_serial_stock WHERE sku = 'RPT-SKU';
DELETE FROM wrm_serial_stocklog WHERE sku = 'RPT-SKU';
DELETE FROM wrm_stockdb_detail WHERE sku = 'RPT-SKU';
DELETE FROM wrm_stockdb WHERE bill_code = 'RPT-DB1';
DELETE FROM ord_outbound_out_detail WHERE sku = 'RPT-SKU';
DELETE FROM ord_outbound_out WHERE bill_code = 'RPT-OUT1';
DELETE FROM ord_material_order_detail WHERE sku = 'RPT-SKU';
DELETE FROM ord_material_order WHERE bill_code = 'RPT-MO1';
DELETE FROM hwms_print_audit_records WHERE source_id = 9101;
REPLACE INTO sys_base_goods (id, sku, goods_name, unit, price, package_spec, enabled_flag) VALUES (9101, 'RPT-SKU', 'Report goods', 'PCS', 2.5, '10/box', 'Y');
REPLACE INTO sys_base_batch (id, batch_code, goods_id, owner_id, batch_status, produce_date, expire_date, next_inspection_date, enabled_flag)
VALUES (9101, 'RPT-B1', 9101, 1, 'OK', DATE_SUB(CURDATE(), INTERVAL 60 DAY), DATE_ADD(CURDATE(), INTERVAL 10 DAY), DATE_ADD(CURDATE(), INTERVAL 5 DAY), 'Y');
REPLACE INTO sys_base_location (id, location_code, location_name, warehouse_id, wharea_id, capacity, lrow, lcolumn, enabled_flag)
VALUES (9101, 'RPT-L1', 'Report location', 1, 1, 100, 91, 92, 'Y');
REPLACE INTO sys_base_container (id, cid_code, cid_name, cid_type, warehouse_id, enabled_flag) VALUES (9101, 'RPT-C1', 'Report pallet', 'P', 1, 'Y');
REPLACE INTO sys_base_wharea_relation (id, warehouse_id, wharea_id, sync_word_stock, enabled_flag) VALUES (9101, 1, 1, 'RPT-SAP', 'Y');
INSERT INTO wrm_stock (company_code, unit_code, warehouse_id, warehouse_code, owner_id, location_id, location_code, cid_code, goods_id, sku, batch_id, batch_code, qty, qty_lock, qtyvalid, creation_date)
VALUES ('C001', 'U001', 1, 'W001', 1, 9101, 'RPT-L1', 'RPT-C1', 9101, 'RPT-SKU', 9101, 'RPT-B1', 40, 5, 35, DATE_SUB(NOW(), INTERVAL 40 DAY));
INSERT INTO wrm_stock_log (bill_code, bill_type, warehouse_id, warehouse_code, location_id, location_code, cid_code, goods_id, sku, batch_id, batch_code, qty, created_by, creation_date)
VALUES ('RPT-IN1', 'CGRKD', 1, 'W001', 9101, 'RPT-L1', 'RPT-C1', 9101, 'RPT-SKU', 9101, 'RPT-B1', 50, 1, DATE_SUB(CURDATE(), INTERVAL 40 DAY)),
       ('RPT-SO1', 'XSDD', 1, 'W001', 9101, 'RPT-L1', 'RPT-C1', 9101, 'RPT-SKU', 9101, 'RPT-B1', -10, 1, NOW());
INSERT INTO wrm_stock_lock_log (bill_code, source_bill_code, warehouse_id, warehouse_code, location_code, cid_code, goods_id, sku, batch_code, qty, creation_date)
VALUES ('RPT-SO1', 'RPT-SRC1', 1, 'W001', 'RPT-L1', 'RPT-C1', 9101, 'RPT-SKU', 'RPT-B1', 5, NOW());
INSERT INTO wrm_serial_stock (serial_code, warehouse_id, warehouse_code, location_code, goods_id, sku, batch_code, qty, qty_lock, qtyvalid, creation_date)
VALUES ('RPT-SN1', 1, 'W001', 'RPT-L1', 9101, 'RPT-SKU', 'RPT-B1', 1, 0, 1, NOW());
INSERT INTO wrm_serial_stocklog (bill_code, bill_type, serial_code, warehouse_id, goods_id, sku, batch_code, qty, creation_date)
VALUES ('RPT-IN1', 'CGRKD', 'RPT-SN1', 1, 9101, 'RPT-SKU', 'RPT-B1', 1, NOW());
INSERT INTO wrm_stockdb (id, bill_code, bill_type, warehouse_id, warehouse_code, from_wharea_id, from_wharea_code, to_warehouse_code, bill_date, syncbill_id, creation_date)
VALUES (9101, 'RPT-DB1', 'DBD', 1, 'W001', 1, 'WA01', 'W002', NOW(), 'RPT-SYNC1', NOW());
INSERT INTO wrm_stockdb_detail (bill_id, bill_code, goods_id, sku, batch_code, qty, process_qty) VALUES (9101, 'RPT-DB1', 9101, 'RPT-SKU', 'RPT-B1', 8, 3);
INSERT INTO ord_outbound_out (id, bill_code, bill_type, warehouse_id, warehouse_code, bill_date, creation_date) VALUES (9101, 'RPT-OUT1', 'XSDD', 1, 'W001', NOW(), NOW());
INSERT INTO ord_outbound_out_detail (bill_id, bill_code, line_num, goods_id, sku, batch_code, qty_plan, qty_out) VALUES (9101, 'RPT-OUT1', '1', 9101, 'RPT-SKU', 'RPT-B1', 10, 10);
INSERT INTO ord_material_order (id, bill_code, bill_type, warehouse_id, department_code, employee_code, creation_date) VALUES (9101, 'RPT-MO1', 'LLD', 1, 'RPT-WS1', 'E001', NOW());
INSERT INTO ord_material_order_detail (bill_id, bill_code, line_num, goods_id, sku, batch_code, qty, process_qty) VALUES (9101, 'RPT-MO1', '1', 9101, 'RPT-SKU', 'RPT-B1', 6, 6);
REPLACE INTO sys_report (report_id, code, name, description) VALUES (9101, 'RPT-batch', 'Batch labels', 'Labels of batches');
DELETE FROM wrm_stock_log WHERE sku = 'RPT-TURN';
INSERT INTO wrm_stock_log (bill_code, bill_type, warehouse_id, goods_id, sku, qty, created_by, creation_date)
VALUES ('RPT-T1', 'CGRKD', 1, 9101, 'RPT-TURN', 100, 1, '2025-01-01 08:00:00'),
       ('RPT-T2', 'XSDD', 1, 9101, 'RPT-TURN', -30, 1, '2025-01-20 08:00:00'),
       ('RPT-T3', 'CGRKD', 1, 9101, 'RPT-TURN', 10, 1, '2025-02-10 08:00:00');
