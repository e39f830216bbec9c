#!/usr/bin/env bash
# Installs what a new machine lacks for the build: Debian's aapt, framework-res.apk and unzip.
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null ||
   [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update
  apt-get install -y aapt android-framework-res unzip
fi
