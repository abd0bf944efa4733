#!/usr/bin/env bash
# Installs Debian's net-snmp tools and daemons for the SNMP tests. The tests start snmpd and
# snmptrapd themselves, in the foreground on 127.0.0.1 high ports, and stop them.
set -euo pipefail
export DEBIAN_FRONTEND=noninteractive
if ! command -v snmpget >/dev/null || ! command -v snmpd >/dev/null || ! command -v snmptrapd >/dev/null; then
  apt-get install -y -qq snmp snmpd snmptrapd >/dev/null
fi
