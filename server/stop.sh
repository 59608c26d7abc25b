#!/usr/bin/env bash
# Stops what server/start.sh started, by PID and pg_ctl (never by name).
HERE=$(cd "$(dirname "$0")" && pwd)
PGDATA=${PGDATA:-/tmp/belvemex/pgdata}
PIDFILE="$HERE/parse-server.pid"
if [ -f "$PIDFILE" ]; then
  pid=$(cat "$PIDFILE")
  kill "$pid" 2>/dev/null || true
  # SIGTERM closes the listeners but the process can linger about a minute: force it after 5 s
  for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
  kill -9 "$pid" 2>/dev/null || true
  rm -f "$PIDFILE"
fi
runuser -u postgres -- /usr/lib/postgresql/15/bin/pg_ctl -D "$PGDATA" -m fast stop >/dev/null 2>&1 || true
