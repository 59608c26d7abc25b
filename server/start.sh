#!/usr/bin/env bash
# Installs what is missing, starts PostgreSQL 15 + PostGIS and Parse Server on 127.0.0.1,
# and waits until /parse/health answers. Safe to run again. Stop both with server/stop.sh.
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd)
PGBIN=/usr/lib/postgresql/15/bin
PGDATA=${PGDATA:-/tmp/belvemex/pgdata}   # every parent must be traversable by user postgres
PGPORT=5432
export DEBIAN_FRONTEND=noninteractive

# Each package only when it is missing: the machine's own Node.js brings its npm (Debian's conflicts).
need=""
[ -x "$PGBIN/initdb" ] || need="$need postgresql-15"
[ -f /usr/share/postgresql/15/extension/postgis.control ] || need="$need postgresql-15-postgis-3"
command -v node >/dev/null || need="$need nodejs"
command -v npm >/dev/null || need="$need npm"
if [ -n "$need" ]; then
  apt-get update -qq
  apt-get install -y -qq --no-install-recommends $need >/dev/null
fi

as_pg() { runuser -u postgres -- "$@"; }
if ! [ -f "$PGDATA/PG_VERSION" ]; then
  mkdir -p "$PGDATA"; chmod 755 "$(dirname "$PGDATA")"
  chown postgres:postgres "$PGDATA"; chmod 700 "$PGDATA"
  as_pg "$PGBIN/initdb" -D "$PGDATA" -U postgres --auth-local=trust --auth-host=scram-sha-256 \
        -E UTF8 --locale=C.UTF-8 >/dev/null
fi
if ! as_pg "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
  as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -l "$PGDATA/server.log" -w -t 60 \
    -o "-c listen_addresses=127.0.0.1 -p $PGPORT -k $PGDATA -c fsync=off -c synchronous_commit=off -c full_page_writes=off" \
    start >/dev/null
fi
export PGOPTIONS="-c client_min_messages=warning"
PSQL=(as_pg "$PGBIN/psql" -h "$PGDATA" -p "$PGPORT" -U postgres -v ON_ERROR_STOP=1 -qAt)
"${PSQL[@]}" -d postgres -c "DO \$\$BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname='parse')
  THEN CREATE ROLE parse LOGIN PASSWORD 'parsepass'; END IF; END\$\$;"
if [ -z "$("${PSQL[@]}" -d postgres -c "SELECT 1 FROM pg_database WHERE datname='parse'")" ]; then
  "${PSQL[@]}" -d postgres -c "CREATE DATABASE parse OWNER parse"
fi
# Parse Server never creates PostGIS; without it every whereNear / whereWithinKilometers fails.
"${PSQL[@]}" -d parse -c "CREATE EXTENSION IF NOT EXISTS postgis"

cd "$HERE"
if [ ! -x node_modules/.bin/parse-server ]; then
  npm ci --no-audit --no-fund --loglevel=error
fi
mkdir -p logs
# The _User columns the discovery queries compare ($ne / $nin). On PostgreSQL a query on a column no
# user has yet answers no rows (MongoDB matches it as missing), so they exist from the start.
add_fields() {
  node -e '
const config = require("./config.json");
const url = config.serverURL + "/schemas/_User";
const headers = {"X-Parse-Application-Id": config.appId, "X-Parse-Master-Key": config.masterKey,
                 "Content-Type": "application/json"};
const wanted = {privacyAlmostInvisible: "Boolean", activationStatus: "Boolean", is_deleted: "Boolean",
                profile_status: "Number", blockedUsers: "Array"};
(async () => {
  const have = (await (await fetch(url, {headers})).json()).fields || {};
  const fields = {};
  for (const [name, type] of Object.entries(wanted)) if (!have[name]) fields[name] = {type};
  if (Object.keys(fields).length === 0) return;
  const answer = await fetch(url, {method: "PUT", headers, body: JSON.stringify({className: "_User", fields})});
  if (!answer.ok) { console.error(await answer.text()); process.exit(1); }
})();'
}
if [ -f parse-server.pid ] && kill -0 "$(cat parse-server.pid)" 2>/dev/null; then
  echo "parse-server already running (pid $(cat parse-server.pid))"; add_fields; exit 0
fi
# node itself (not npx / npm start), so that the PID is the server's
nohup node node_modules/parse-server/bin/parse-server ./config.json > logs/stdout.log 2>&1 &
echo $! > parse-server.pid
for i in $(seq 1 120); do
  if node -e 'fetch("http://127.0.0.1:1337/parse/health").then(r=>process.exit(r.ok?0:1),()=>process.exit(1))'; then
    add_fields; echo "parse-server up (pid $(cat parse-server.pid))"; exit 0
  fi
  if ! kill -0 "$(cat parse-server.pid)" 2>/dev/null; then
    echo "parse-server exited:"; tail -50 logs/stdout.log; exit 1
  fi
  sleep 0.5
done
echo "parse-server did not become healthy in 60s"; tail -50 logs/stdout.log; exit 1
