#!/usr/bin/env bash
# HylaFAX server for HFConnection's tests: hfaxd on 127.0.0.1:4559 and the faxq queue manager.
# There is no modem, so submitted jobs stay queued. The package's postinst runs faxsetup on its
# own (answers piped in), and hosts.hfaxd lets localhost log in without a password.
set -euo pipefail
export DEBIAN_FRONTEND=noninteractive
command -v hfaxd >/dev/null || apt-get install -y -qq hylafax-server zip >/dev/null
command -v zip >/dev/null || apt-get install -y -qq zip >/dev/null
grep -qxF 127.0.0.1 /etc/hylafax/hosts.hfaxd || echo 127.0.0.1 >>/etc/hylafax/hosts.hfaxd
if [ -d /run/systemd/system ]; then
  # The units bind /etc/hylafax onto the spool's etc; only the listen address needs setting.
  grep -q '^BINDTO=' /etc/hylafax/hfaxd.systemd.conf ||
    echo 'BINDTO="-l 127.0.0.1"' >>/etc/hylafax/hfaxd.systemd.conf
  systemctl restart faxq hfaxd
else
  # Without systemd the daemons read their config from the spool (hfaxd chroots there).
  cp -a /etc/hylafax/. /var/spool/hylafax/etc/
  cd /var/spool/hylafax
  # A process counts when it is not a zombie left by an earlier, killed run.
  running() { ps -C "$1" -o stat= | grep -qv '^Z'; }
  running faxq || /usr/sbin/faxq
  running hfaxd || /usr/sbin/hfaxd -l 127.0.0.1 -i 4559
fi
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/4559) 2>/dev/null && exit 0; sleep 0.2; done
echo "hfaxd is not listening on 127.0.0.1:4559" >&2
exit 1
