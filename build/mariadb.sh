#!/usr/bin/env bash
# Installs (if missing) and starts a local MariaDB server, then creates the application's database
# and user. Names and password come from the application's database settings
# (001_com/src/main/resources/portal/database.properties: db.name, db.username, db.password,
# db.port); environment variables DB_NAME, DB_USER, DB_PASSWORD, DB_PORT override them.
# Safe to run again: every step checks before it acts. DB_RESET=1 drops the database first, so
# that the seeding and the tests begin on an empty one.
set -euo pipefail

ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
SETTINGS_REL=001_com/src/main/resources/portal/database.properties
if [ -z "${DB_SETTINGS:-}" ]; then
  for d in "$ROOT" "$PWD" "$ROOT/main"; do
    if [ -f "$d/$SETTINGS_REL" ]; then DB_SETTINGS="$d/$SETTINGS_REL"; break; fi
  done
fi
SETTINGS="${DB_SETTINGS:-$ROOT/$SETTINGS_REL}"

prop() {
  # value of key $1 in the settings file, or $2 when absent
  local v=""
  if [ -f "$SETTINGS" ]; then
    v="$(sed -n "s/^[[:space:]]*$1[[:space:]]*=[[:space:]]*//p" "$SETTINGS" | tail -n 1 | tr -d '\r')"
  fi
  printf '%s' "${v:-$2}"
}

DB_NAME="${DB_NAME:-$(prop db.name apex)}"
DB_USER="${DB_USER:-$(prop db.username apex)}"
DB_PASSWORD="${DB_PASSWORD:-$(prop db.password apex)}"
DB_PORT="${DB_PORT:-$(prop db.port 3306)}"

case "$DB_NAME$DB_USER" in
  *[!A-Za-z0-9_]*) echo "mariadb.sh: database and user names must be letters, digits or _" >&2; exit 2 ;;
esac

SUDO=""
if [ "$(id -u)" != "0" ]; then SUDO="sudo"; fi

# 1. install
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ] && [ ! -x /usr/sbin/mysqld ]; then
  echo "mariadb.sh: installing mariadb-server"
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq mariadb-server mariadb-client >/dev/null
fi

# 2. configure: listen on the loopback address only, on the configured port
CONF=/etc/mysql/mariadb.conf.d/60-app-local.cnf
WANT="[mysqld]
bind-address = 127.0.0.1
port = $DB_PORT
character-set-server = utf8mb4
collation-server = utf8mb4_unicode_ci
lower_case_table_names = 1
max_connections = 300
"
if [ ! -f "$CONF" ] || [ "$(cat "$CONF")" != "$(printf '%s' "$WANT")" ]; then
  printf '%s' "$WANT" | $SUDO tee "$CONF" >/dev/null
  RESTART=1
else
  RESTART=0
fi

# 3. start (no systemd in containers: use the service script, else mysqld_safe)
client() { $SUDO mariadb --protocol=socket -uroot "$@"; }
running() { $SUDO mariadb-admin --protocol=socket -uroot ping >/dev/null 2>&1; }

if running && [ "$RESTART" = "1" ]; then
  # lower_case_table_names can only be set on a fresh data directory: keep data, just restart
  $SUDO service mariadb restart >/dev/null 2>&1 || $SUDO mariadb-admin --protocol=socket -uroot shutdown || true
fi
if ! running; then
  $SUDO mkdir -p /run/mysqld && $SUDO chown mysql:mysql /run/mysqld
  if ! $SUDO service mariadb start >/dev/null 2>&1; then
    (cd / && $SUDO nohup mysqld_safe --user=mysql >/var/log/mariadb-app.log 2>&1 &)
  fi
  for _ in $(seq 1 60); do running && break; sleep 1; done
fi
if ! running; then
  echo "mariadb.sh: MariaDB did not start" >&2
  tail -n 30 /var/log/mysql/error.log /var/log/mariadb-app.log 2>/dev/null >&2 || true
  exit 1
fi

# 4. database and user (the password is reset each run so it always matches the settings)
SQL_PASSWORD="${DB_PASSWORD//\'/\'\'}"
if [ "${DB_RESET:-0}" = "1" ]; then
  client -e "DROP DATABASE IF EXISTS \`$DB_NAME\`"
fi
client <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$SQL_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$SQL_PASSWORD';
ALTER USER '$DB_USER'@'localhost' IDENTIFIED BY '$SQL_PASSWORD';
ALTER USER '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$SQL_PASSWORD';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL

# 5. check over TCP as the application connects
if ! MYSQL_PWD="$DB_PASSWORD" mariadb -h 127.0.0.1 -P "$DB_PORT" -u "$DB_USER" -e "SELECT 1" "$DB_NAME" >/dev/null; then
  echo "mariadb.sh: cannot connect as $DB_USER to $DB_NAME on 127.0.0.1:$DB_PORT" >&2
  exit 1
fi
echo "mariadb.sh: database $DB_NAME ready on 127.0.0.1:$DB_PORT for user $DB_USER"
