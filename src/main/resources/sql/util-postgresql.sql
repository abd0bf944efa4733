-- The project's own database objects that the util classes call, for PostgreSQL.
-- Safe to load again: objects are created only when missing, functions are replaced.

-- Errors of a stored procedure call, looked up by its transaction GUID
-- (DatabaseUtils.getDBErrors; column names from DatabaseUtils.ERROR_COLUMN_NAMES).
create table if not exists t_error_log (
    id               serial primary key,
    error_code       integer,
    procedure_name   varchar(128),
    error_text       varchar(4000),
    error_date       timestamp default current_timestamp,
    schema_name      varchar(64),
    username         varchar(64),
    machine          varchar(64),
    program          varchar(64),
    transaction_guid varchar(64),
    row_number       integer
);

-- State of long-running stored procedures: RUNNING is 0 done, 1 running, 2 failed
-- (DatabaseConnection.storedProcResult).
create table if not exists proc_table_info (
    proc_name        varchar(128) primary key,
    running          integer not null,
    transaction_guid varchar(64)
);

-- AppLog's database output (LogMsgDatabaseOutput) calls
-- {call PKG_NTS.i_app_log(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}: 1, 9 and 10 are out values
-- (transaction id, row count, error count), 2 to 8 the message fields.
create schema if not exists pkg_nts;

create table if not exists pkg_nts.t_app_log (
    id          serial primary key,
    msg_time    timestamp,
    ip_address  varchar(64),
    msg_type    varchar(32),
    msg_text    varchar(1000),
    class_name  varchar(64),
    sender_name varchar(64),
    sender_id   varchar,
    logged_at   timestamp default current_timestamp
);
-- LogMsgDatabaseOutput passes the sender ID whole; a table made by an older load had varchar(128).
alter table pkg_nts.t_app_log alter column sender_id type varchar;

create or replace function pkg_nts.i_app_log(
    out x_transaction_id varchar,
    p_msg_time           varchar,
    p_ip_address         varchar,
    p_msg_type           varchar,
    p_msg_text           varchar,
    p_class_name         varchar,
    p_sender_name        varchar,
    p_sender_id          varchar,
    out x_row_count      integer,
    out x_error_count    integer)
language plpgsql as $$
begin
    insert into pkg_nts.t_app_log (msg_time, ip_address, msg_type, msg_text, class_name,
                                   sender_name, sender_id)
    values (to_timestamp(p_msg_time, 'YYYY/MM/DD HH24:MI:SS')::timestamp, p_ip_address,
            p_msg_type, p_msg_text, p_class_name, p_sender_name, p_sender_id);
    x_transaction_id := null;
    x_row_count := 1;
    x_error_count := 0;
end;
$$;
