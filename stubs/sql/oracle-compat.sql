-- Stands in for Oracle and AS400 (DB2 for i) system objects that the given SQL reads, so it runs
-- unchanged on PostgreSQL: Oracle's one-row DUAL table with SYSDATE
-- ("select sysdate from dual"), Oracle's SYS_GUID() ("select sys_guid() ... from dual") and the
-- one-row AS400 table QSYS2.QSQPTABL ("select current_timestamp from qsys2.qsqptabl").
-- Safe to load again.

create or replace view dual as
    select localtimestamp(0) as sysdate, 'X'::varchar(1) as dummy;

-- 32 upper-case hex digits, like Oracle's RAW(16) shown as text.
create or replace function sys_guid() returns varchar
language sql as $$ select upper(replace(gen_random_uuid()::text, '-', '')) $$;

create schema if not exists qsys2;

create or replace view qsys2.qsqptabl as
    select 'X'::varchar(1) as dummy;
