-- Tables of the hand-held (PDA) back end (004_app, 005_app) and the rows a fresh install needs
-- for a hand-held to sign in and open its first menu.
CREATE TABLE IF NOT EXISTS hwms_sessions (
    session_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT NOT NULL,
    login_time DATETIME,
    logout_time DATETIME,
    language_code VARCHAR(100),
    remark VARCHAR(2000),
    device_uid VARCHAR(100),
    device_brand VARCHAR(100),
    device_model VARCHAR(100),
    app_version VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS hwms_app_login (
    login_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    session_id BIGINT NOT NULL,
    user_id BIGINT NOT NULL,
    login_time DATETIME,
    logout_time DATETIME,
    language_code VARCHAR(100),
    remark VARCHAR(2000),
    device_uid VARCHAR(100),
    device_brand VARCHAR(100),
    device_model VARCHAR(100),
    app_version VARCHAR(20),
    ip VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS hwms_values (
    session_id BIGINT NOT NULL,
    value_code VARCHAR(200) NOT NULL,
    value TEXT,
    value_type BIGINT,
    source_code VARCHAR(10),
    last_update_login BIGINT,
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT,
    PRIMARY KEY (session_id, value_code)
);

CREATE TABLE IF NOT EXISTS hwms_functions_b (
    function_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    function_code VARCHAR(30) NOT NULL UNIQUE,
    function_type VARCHAR(30),
    function_path VARCHAR(240),
    function_path_id BIGINT,
    parameters VARCHAR(240),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    function_name VARCHAR(80),
    description VARCHAR(240),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_app_pages (
    page_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    page_name VARCHAR(80),
    page_type VARCHAR(30),
    user_page_name VARCHAR(240),
    page_render_action VARCHAR(240),
    page_share_enable VARCHAR(1),
    page_enter_action VARCHAR(240),
    page_exit_action VARCHAR(240),
    page_clear_db VARCHAR(1),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_app_fields (
    field_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    page_id BIGINT NOT NULL,
    name VARCHAR(40),
    type VARCHAR(40),
    prompt VARCHAR(80),
    next_page_id BIGINT,
    enter_action VARCHAR(80),
    sequence_no BIGINT,
    hide VARCHAR(1),
    password VARCHAR(1),
    required VARCHAR(1),
    readonly VARCHAR(1),
    cache_db VARCHAR(1),
    acc_enable VARCHAR(1),
    show_pop_func_id BIGINT,
    switch_type VARCHAR(40),
    next_func VARCHAR(40),
    value_enabled_flag VARCHAR(1),
    value_separators VARCHAR(80),
    text_number VARCHAR(1),
    case_type VARCHAR(1),
    combine_loop VARCHAR(1),
    combine_unique VARCHAR(1),
    combine_next VARCHAR(1),
    base_exit_action VARCHAR(120),
    list_action_code VARCHAR(80),
    list_displays VARCHAR(80),
    list_validate VARCHAR(1),
    list_prompts VARCHAR(400),
    list_show_icon VARCHAR(1),
    show_scan_icon VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_app_field_types (
    field_type_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    field_type VARCHAR(40) NOT NULL,
    description VARCHAR(240),
    customize_func_id BIGINT,
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_app_page_types (
    page_type_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    page_type VARCHAR(30) NOT NULL,
    description VARCHAR(240),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_app_funcs_personal (
    func_personal_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organization_id BIGINT NOT NULL,
    function_id BIGINT NOT NULL,
    all_org_enabled VARCHAR(1),
    locked_flag VARCHAR(1),
    enabled_func_name_flag VARCHAR(1),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_app_fields_personal (
    field_personal_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    func_personal_id BIGINT NOT NULL,
    field_id BIGINT NOT NULL,
    sequence_no_flag VARCHAR(1), sequence_no BIGINT,
    hide_flag VARCHAR(1), hide VARCHAR(1),
    password_flag VARCHAR(1), password VARCHAR(1),
    required_flag VARCHAR(1), required VARCHAR(1),
    readonly_flag VARCHAR(1), readonly VARCHAR(1),
    cache_db_flag VARCHAR(1), cache_db VARCHAR(1),
    acc_enable_flag VARCHAR(1), acc_enable VARCHAR(1),
    show_pop_flag VARCHAR(1), show_pop_func_id BIGINT,
    switch_type_flag VARCHAR(1), switch_type VARCHAR(40),
    list_action_code_flag VARCHAR(1), list_action_code VARCHAR(80),
    next_func_flag VARCHAR(1), next_func VARCHAR(40),
    value_enabled_flag VARCHAR(1),
    value_separators VARCHAR(80),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_app_fields_value_pers (
    field_value_pers_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    func_personal_id BIGINT NOT NULL,
    field_id BIGINT NOT NULL,
    value_type VARCHAR(10),
    value_field_id BIGINT,
    value_index BIGINT,
    source_field_id BIGINT,
    expression VARCHAR(1000),
    default_value VARCHAR(240),
    auto_enter VARCHAR(1),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_app_fields_valid_pers (
    field_valid_pers_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    func_personal_id BIGINT NOT NULL,
    field_id BIGINT NOT NULL,
    exit_action VARCHAR(80),
    execute_level BIGINT,
    execute_abort VARCHAR(1),
    enabled_flag VARCHAR(1),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_user_resps (
    user_resp_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT NOT NULL,
    display_sequence BIGINT,
    resp_id BIGINT NOT NULL,
    start_date DATETIME,
    end_date DATETIME,
    description VARCHAR(240),
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_role_menus (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    role_id BIGINT NOT NULL,
    role_name VARCHAR(240),
    menu_id BIGINT NOT NULL,
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_menus (
    menu_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    menu_code VARCHAR(40),
    menu_name VARCHAR(240),
    description VARCHAR(240),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

-- The entries of a menu: a sub-menu or a function each.
CREATE TABLE IF NOT EXISTS hwms_menu_entries (
    entry_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    menu_id BIGINT NOT NULL,
    entry_sequence BIGINT,
    prompt VARCHAR(240),
    sub_menu_id BIGINT,
    function_id BIGINT
);

CREATE TABLE IF NOT EXISTS hwms_organizations (
    organization_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organization_code VARCHAR(40),
    organization_name VARCHAR(240),
    enabled_flag VARCHAR(1) DEFAULT 'Y',
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

-- The warehouses a responsibility may work in.
CREATE TABLE IF NOT EXISTS hwms_resp_orgs (
    resp_id BIGINT NOT NULL,
    organization_id BIGINT NOT NULL,
    PRIMARY KEY (resp_id, organization_id)
);

CREATE TABLE IF NOT EXISTS hwms_demo_details (
    detail_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organization_id BIGINT,
    subinventory_code VARCHAR(40),
    locator_id BIGINT,
    item_id BIGINT,
    lot_number VARCHAR(80),
    lot_quantity DOUBLE,
    qty DOUBLE,
    created_by BIGINT, creation_date DATETIME, last_updated_by BIGINT, last_update_date DATETIME, object_version_number BIGINT
);

-- Stock places, items and lots of the sample function's lists of values.
CREATE TABLE IF NOT EXISTS hwms_demo_subinventories (
    organization_id BIGINT NOT NULL,
    subinventory_code VARCHAR(40) NOT NULL,
    description VARCHAR(240),
    PRIMARY KEY (organization_id, subinventory_code)
);

CREATE TABLE IF NOT EXISTS hwms_demo_locators (
    locator_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organization_id BIGINT NOT NULL,
    subinventory_code VARCHAR(40),
    locator_code VARCHAR(80),
    description VARCHAR(240)
);

CREATE TABLE IF NOT EXISTS hwms_demo_items (
    item_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organization_id BIGINT NOT NULL,
    item_code VARCHAR(40),
    description VARCHAR(240)
);

CREATE TABLE IF NOT EXISTS hwms_demo_lots (
    organization_id BIGINT NOT NULL,
    item_id BIGINT NOT NULL,
    lot_number VARCHAR(80) NOT NULL,
    PRIMARY KEY (organization_id, item_id, lot_number)
);

-- Settings the app reads at sign-in.
INSERT IGNORE INTO sys_profile (profile_name, profile_value) VALUES
    ('HWMS_APP_MAX_INACTIVE_INTERVAL', '1800'), ('HWMS_APP_UPDATE_ENABLED', 'N'), ('HWMS_SELECT_ALL', 'Y'),
    ('HWMS_TEXT_SIZE', '16'), ('HWMS_LOV_AUTO_SHOW', 'Y'), ('HWMS_HIDE_SOFT_INPUT', 'N'), ('HWMS_SCAN_BARCODE_LIST', ''),
    ('HWMS_COL_SEPARATOR', '^~^'), ('HWMS_ROW_SEPARATOR', '~^~'), ('SYS_PROHIBIT_REPEAT_LOGIN', 'N');

INSERT IGNORE INTO hwms_app_page_types (page_type_id, page_type, description) VALUES
    (1, 'FIRST', 'First page'), (2, 'MENU', 'Menu'), (3, 'POP', 'Pop-up'), (4, 'FUNC', 'Function'), (5, 'CFG_CUS_DETAIL', 'Custom field detail');

INSERT IGNORE INTO hwms_app_field_types (field_type_id, field_type, description, customize_func_id, enabled_flag) VALUES
    (1, 'TEXT', 'Text', NULL, 'N'), (2, 'BTN', 'Button', NULL, 'N'), (3, 'VBTN', 'Value button', NULL, 'N'),
    (4, 'NAVBTN', 'Navigation button', NULL, 'N'), (5, 'LOTQTY', 'Lot and quantity', 5, 'Y');

-- Pages: 1 sign-in, 2 main menu (rendered by init_menu_page), 3 the sample function, 4 the
-- navigation pop-up, 5 the warehouse choice, 21 repeat sign-in, 22 sign-in taken over.
INSERT IGNORE INTO hwms_app_pages (page_id, page_name, page_type, user_page_name, page_render_action, page_clear_db) VALUES
    (1, 'LOGIN', 'FIRST', 'Sign in', NULL, 'N'),
    (2, 'MAIN_MENU', 'MENU', 'Main menu', '/hwms/app/config/init_menu_page', 'N'),
    (3, 'DEMO', 'FUNC', 'Sample function', NULL, 'Y'),
    (4, 'NAV_POP', 'POP', 'Navigation', NULL, 'N'),
    (5, 'ORG_POP', 'POP', 'Choose a warehouse', NULL, 'N'),
    (21, 'REPEAT_LOGIN_POP', 'POP', 'Signed in elsewhere', NULL, 'N'),
    (22, 'PROHIBIT_LOGIN_POP', 'POP', 'Sign-in taken over', NULL, 'N');

INSERT IGNORE INTO hwms_app_fields (field_id, page_id, name, type, prompt, sequence_no, hide, required, cache_db, enter_action, next_func, show_pop_func_id, list_action_code) VALUES
    (1, 1, 'USER', 'TEXT', 'User', 10, 'N', 'Y', 'N', NULL, NULL, NULL, NULL),
    (2, 1, 'PASSWORD', 'TEXT', 'Password', 20, 'N', 'Y', 'N', NULL, NULL, NULL, NULL),
    (3, 1, 'LOGIN_BTN', 'BTN', 'Sign in', 30, 'N', 'N', 'N', '/hwms/app/login', NULL, NULL, NULL),
    (4, 3, 'SUBINV', 'TEXT', 'Subinventory', 10, 'N', 'Y', 'Y', NULL, NULL, NULL, '/hwms/app/demo/subinv_lov'),
    (5, 3, 'LOCATOR', 'TEXT', 'Locator', 20, 'N', 'N', 'Y', '/hwms/app/demo/enter_locator', NULL, NULL, '/hwms/app/demo/locator_lov'),
    (6, 3, 'ITEM', 'TEXT', 'Item', 30, 'N', 'Y', 'Y', '/hwms/app/demo/validate_item', NULL, NULL, '/hwms/app/demo/item_lov'),
    (7, 3, 'LOT_NUMBER', 'LOTQTY', 'Lot', 40, 'Y', 'N', 'Y', NULL, NULL, NULL, '/hwms/app/demo/lot_lov'),
    (8, 3, 'QTY', 'TEXT', 'Quantity', 50, 'N', 'Y', 'Y', '/hwms/app/demo/validate_qty', NULL, NULL, NULL),
    (9, 3, 'DONE_BTN', 'BTN', 'Done', 60, 'N', 'N', 'N', '/hwms/app/demo/process_done', NULL, NULL, NULL),
    (10, 3, 'NAV_BTN', 'NAVBTN', 'More', 70, 'N', 'N', 'N', NULL, NULL, 4, NULL),
    (11, 4, 'BACK_BTN', 'BTN', 'Back', 10, 'N', 'N', 'N', NULL, NULL, NULL, NULL),
    (12, 21, 'TAKE_OVER_BTN', 'BTN', 'Sign in here', 10, 'N', 'N', 'N', '/hwms/app/mandatory_login', NULL, NULL, NULL),
    (13, 22, 'EXIT_BTN', 'BTN', 'Exit', 10, 'N', 'N', 'N', '/hwms/app/logout', NULL, NULL, NULL);

-- Functions: the pages above, and the action codes the dispatcher turns into paths.
INSERT IGNORE INTO hwms_functions_b (function_id, function_code, function_type, function_path, function_path_id, parameters, function_name) VALUES
    (1, 'HWMSAPPLOGINPAGE', 'FIRST', NULL, 1, NULL, 'Sign in'),
    (2, 'HWMSAPPMENU', 'MENU', NULL, 2, NULL, 'Main menu'),
    (3, 'HWMSAPPDEMO', 'FUNC', '/hwms/app/demo/page_entered', 3, 'TYPE=DEMO MODE=INQ', 'Sample function'),
    (4, 'HWMSAPPNAVPOP', 'POP', NULL, 4, NULL, 'Navigation'),
    (5, 'HWMSAPPORGPOP', 'POP', NULL, 5, NULL, 'Choose a warehouse'),
    (21, 'HWMSAPPREPEATPOP', 'POP', NULL, 21, NULL, 'Signed in elsewhere'),
    (22, 'HWMSAPPPROHIBITPOP', 'POP', NULL, 22, NULL, 'Sign-in taken over'),
    (31, 'HWMSAPPLOGIN', 'ACTION', '/hwms/app/login', NULL, NULL, 'Sign in'),
    (32, 'HWMSAPPLOGOUT', 'ACTION', '/hwms/app/logout', NULL, NULL, 'Sign out'),
    (33, 'HWMSAPPPAGE', 'ACTION', '/hwms/app/config/init_page', NULL, NULL, 'Open a page'),
    (34, 'HWMSAPPPOP', 'ACTION', '/hwms/app/config/init_pop', NULL, NULL, 'Open a pop-up'),
    (35, 'HWMSAPPTEST', 'ACTION', '/hwms/app/test', NULL, NULL, 'Connection test');

-- The seed user's responsibility (its role 1) opens menu 1 and works in warehouse 1.
INSERT IGNORE INTO hwms_menus (menu_id, menu_code, menu_name) VALUES (1, 'WMS', 'Warehouse'), (2, 'WMS_INQ', 'Inquiries');
INSERT IGNORE INTO hwms_menu_entries (entry_id, menu_id, entry_sequence, prompt, sub_menu_id, function_id) VALUES
    (1, 1, 10, 'Sample function', NULL, 3), (2, 1, 20, 'Inquiries', 2, NULL), (3, 2, 10, 'Sample function', NULL, 3);
INSERT IGNORE INTO hwms_role_menus (id, role_id, role_name, menu_id) VALUES (1, 1, 'Warehouse hand-held', 1);
INSERT IGNORE INTO hwms_user_resps (user_resp_id, user_id, display_sequence, resp_id, start_date) VALUES (1, 1, 10, 1, '2000-01-01');
INSERT IGNORE INTO hwms_organizations (organization_id, organization_code, organization_name) VALUES (1, 'WH01', 'Main warehouse'), (2, 'WH02', 'Second warehouse');
INSERT IGNORE INTO hwms_resp_orgs (resp_id, organization_id) VALUES (1, 1), (1, 2);

INSERT IGNORE INTO hwms_demo_subinventories (organization_id, subinventory_code, description) VALUES (1, 'RAW', 'Raw material'), (1, 'FG', 'Finished goods');
INSERT IGNORE INTO hwms_demo_locators (locator_id, organization_id, subinventory_code, locator_code, description) VALUES
    (1, 1, 'RAW', 'LOC01', 'Rack 1'), (2, 1, 'RAW', 'LOC02', 'Rack 2'), (3, 1, 'FG', 'LOC10', 'Dock');
INSERT IGNORE INTO hwms_demo_items (item_id, organization_id, item_code, description) VALUES (1, 1, 'ITEM-A', 'Bolt'), (2, 1, 'ITEM-B', 'Nut');
INSERT IGNORE INTO hwms_demo_lots (organization_id, item_id, lot_number) VALUES (1, 1, 'LOT-1'), (1, 1, 'LOT-2'), (1, 2, 'LOT-9');
