#!/usr/bin/env bash
# The test command: installs what is missing (aapt, framework resources, Maven; PostgreSQL, PostGIS
# and Parse Server through server/start.sh), starts the backend, runs the tests, stops the backend.
set -euo pipefail
cd "$(dirname "$0")"
need=""
command -v aapt >/dev/null || need="$need aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || need="$need android-framework-res"
command -v unzip >/dev/null || need="$need unzip"
command -v mvn >/dev/null || need="$need maven"
if [ -n "$need" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends $need >/dev/null
fi
trap 'bash server/stop.sh' EXIT
bash server/start.sh
mvn -B -ntp test "$@"
