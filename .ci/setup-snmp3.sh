#!/usr/bin/env bash
# SNMPv3 tests (issue 5): net-snmp's tools and agent. The tests start snmpd themselves in the
# foreground on 127.0.0.1 with their own config, so no daemon is started here.
set -euo pipefail
if ! command -v snmpget >/dev/null || ! command -v snmpd >/dev/null; then
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq snmp snmpd >/dev/null
fi
