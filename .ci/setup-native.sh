#!/usr/bin/env bash
# NativeAppLogTest builds the JNI stand-in stubs/native_applog.c with gcc against the JDK headers.
set -euo pipefail
if ! command -v gcc >/dev/null || [ ! -e /usr/include/stdio.h ]; then
  apt-get install -y -qq gcc libc6-dev
fi
