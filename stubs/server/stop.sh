#!/bin/sh
# Stops what start.sh started: parse-server, then the private PostgreSQL cluster. Idempotent.
# Env: SERVER_DATA_DIR (default ./.data), as for start.sh.
set -eu
HERE=$(cd "$(dirname "$0")" && pwd)
SERVER_DATA_DIR=${SERVER_DATA_DIR:-$HERE/.data}
PGDATA=$SERVER_DATA_DIR/pg

PID_FILE=$SERVER_DATA_DIR/parse.pid
if [ -f "$PID_FILE" ]; then
    pid=$(cat "$PID_FILE")
    # Only this folder's parse-server, not a process that reused the pid.
    if tr '\0' ' ' <"/proc/$pid/cmdline" 2>/dev/null | grep -qF "$HERE/index.js"; then
        kill "$pid"
        while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done
    fi
    rm -f "$PID_FILE"
fi

PG_BIN=$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1)
as_pg() {
    if [ "$(id -u)" = 0 ]; then (cd / && runuser -u postgres -- "$@"); else "$@"; fi
}
if [ -n "$PG_BIN" ] && as_pg "$PG_BIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
    as_pg "$PG_BIN/pg_ctl" -D "$PGDATA" -m fast -w -s stop
fi
