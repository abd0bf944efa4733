#!/usr/bin/env bash
# PostgreSQL for the database tests: Debian's package, one cluster on 127.0.0.1:5432 only,
# role util_test (password util_test_pw) and database util_test, then the project's objects file and the
# stand-in objects file from stubs/ loaded into that database.
set -euo pipefail
cd "$(dirname "$0")/.."
export DEBIAN_FRONTEND=noninteractive
command -v pg_ctlcluster >/dev/null || apt-get install -y -qq postgresql >/dev/null
ver=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep -q "^$ver main " || pg_createcluster "$ver" main >/dev/null
conf=/etc/postgresql/$ver/main/conf.d/util-tests.conf
want="listen_addresses = '127.0.0.1'
port = 5432"
changed=0
[ "$(cat "$conf" 2>/dev/null)" = "$want" ] || { printf '%s\n' "$want" > "$conf"; changed=1; }
if pg_lsclusters -h | grep -q "^$ver main .* online"; then
  [ "$changed" = 0 ] || pg_ctlcluster "$ver" main restart
else
  pg_ctlcluster "$ver" main start
fi
for i in $(seq 1 30); do
  pg_isready -q -h 127.0.0.1 -p 5432 && break
  sleep 1
done
psu() { su postgres -c "psql -q -v ON_ERROR_STOP=1 -p 5432 $*"; }
psu "-tAc \"select 1 from pg_roles where rolname = 'util_test'\"" | grep -q 1 ||
  psu "-c \"create role util_test\""
psu "-c \"alter role util_test login password 'util_test_pw'\""
psu "-tAc \"select 1 from pg_database where datname = 'util_test'\"" | grep -q 1 ||
  psu "-c \"create database util_test owner util_test\""
for f in src/main/resources/sql/util-postgresql.sql stubs/sql/oracle-compat.sql; do
  PGPASSWORD=util_test_pw PGOPTIONS="-c client_min_messages=warning" psql -q -v ON_ERROR_STOP=1 -h 127.0.0.1 -p 5432 -U util_test -d util_test -f "$f"
done
