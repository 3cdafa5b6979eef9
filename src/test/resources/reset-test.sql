-- The tests begin on an empty test database: every table of it is dropped, then the parts' scripts make them anew.
SET SESSION group_concat_max_len = 1000000;
SELECT GROUP_CONCAT(CONCAT('`', table_name, '`')) INTO @tables FROM information_schema.tables WHERE table_schema = DATABASE();
SET @drop = IF(@tables IS NULL, 'SELECT 1', CONCAT('DROP TABLE ', @tables));
PREPARE dropping FROM @drop;
EXECUTE dropping;
DEALLOCATE PREPARE dropping;
