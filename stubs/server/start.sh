#!/bin/sh
# Starts the local backend: a private PostgreSQL cluster on 127.0.0.1:$PG_PORT and parse-server on
# http://127.0.0.1:$PARSE_PORT/parse, then loads seed.json into an empty database.
# Run `npm ci` in this folder first. Idempotent: what already runs is left running.
# Env: SERVER_DATA_DIR (default ./.data), PG_PORT (5433), PG_PASSWORD, PARSE_PORT (1337), PARSE_MASTER_KEY.
set -eu
HERE=$(cd "$(dirname "$0")" && pwd)
SERVER_DATA_DIR=${SERVER_DATA_DIR:-$HERE/.data}
PG_PORT=${PG_PORT:-5433}
PG_PASSWORD=${PG_PASSWORD:-driverHandbook}
PARSE_PORT=${PARSE_PORT:-1337}
PARSE_MASTER_KEY=${PARSE_MASTER_KEY:-driverHandbookMasterKey}
PGDATA=$SERVER_DATA_DIR/pg

pg_bin() { ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1; }
PG_BIN=$(pg_bin)
if [ -z "$PG_BIN" ]; then
    apt-get -qq update >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get -qq -o DPkg::Lock::Timeout=600 install -y postgresql >/dev/null
    PG_BIN=$(pg_bin)
fi

# PostgreSQL refuses to run as root: as root the cluster belongs to the postgres user.
as_pg() {
    if [ "$(id -u)" = 0 ]; then (cd / && runuser -u postgres -- "$@"); else "$@"; fi
}

mkdir -p "$SERVER_DATA_DIR"
if [ ! -f "$PGDATA/PG_VERSION" ]; then
    mkdir -p "$PGDATA"
    pwfile=$(mktemp)
    printf '%s\n' "$PG_PASSWORD" >"$pwfile"
    if [ "$(id -u)" = 0 ]; then chown postgres "$PGDATA" "$pwfile"; fi
    chmod 700 "$PGDATA"
    as_pg "$PG_BIN/initdb" -D "$PGDATA" -U postgres -E UTF8 --no-locale \
        --auth-local=peer --auth-host=scram-sha-256 --pwfile="$pwfile" >/dev/null
    rm -f "$pwfile"
    printf "listen_addresses = '127.0.0.1'\nunix_socket_directories = ''\n" >>"$PGDATA/postgresql.conf"
fi
if ! as_pg "$PG_BIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
    as_pg "$PG_BIN/pg_ctl" -D "$PGDATA" -l "$PGDATA/server.log" -o "-p $PG_PORT" -w -t 60 -s start
fi

export PGPASSWORD="$PG_PASSWORD"
psql() { "$PG_BIN/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -d postgres -qtA "$@"; }
if [ "$(psql -c "SELECT 1 FROM pg_database WHERE datname = 'driverhandbook'")" != 1 ]; then
    psql -c 'CREATE DATABASE driverhandbook' >/dev/null
fi

# True while the process in parse.pid is this folder's parse-server (not a reused pid).
PID_FILE=$SERVER_DATA_DIR/parse.pid
parse_running() {
    [ -f "$PID_FILE" ] && tr '\0' ' ' <"/proc/$(cat "$PID_FILE")/cmdline" 2>/dev/null | grep -qF "$HERE/index.js"
}
if ! parse_running; then
    DATABASE_URI="postgres://postgres:$PG_PASSWORD@127.0.0.1:$PG_PORT/driverhandbook" \
        SERVER_DATA_DIR="$SERVER_DATA_DIR" PARSE_PORT="$PARSE_PORT" PARSE_MASTER_KEY="$PARSE_MASTER_KEY" \
        nohup node "$HERE/index.js" >"$SERVER_DATA_DIR/parse.log" 2>&1 &
    echo $! >"$PID_FILE"
fi

HEALTH=http://127.0.0.1:$PARSE_PORT/parse/health
tries=0
until node -e 'fetch(process.argv[1]).then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))' "$HEALTH"; do
    tries=$((tries + 1))
    if [ "$tries" -ge 120 ] || ! parse_running; then
        echo "parse-server did not start; see $SERVER_DATA_DIR/parse.log" >&2
        tail -n 20 "$SERVER_DATA_DIR/parse.log" >&2
        exit 1
    fi
    sleep 0.5
done

PARSE_PORT="$PARSE_PORT" PARSE_MASTER_KEY="$PARSE_MASTER_KEY" node "$HERE/seed.js"
