#!/usr/bin/env bash
# Whole build and tests from a clean checkout: installs the Debian packages the build needs when missing,
# then runs `mvn test` (extra arguments go to Maven).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
   || ! command -v unzip >/dev/null; then
  apt-get update -q
  apt-get install -y -q aapt android-framework-res unzip
fi
exec mvn -B "$@" test
