#!/usr/bin/env bash
# Installs and starts MariaDB and WordNet 3.0 where missing, then creates the database and the
# user that config/s1s2.properties names and loads db/schema.sql (a second run starts again from
# empty tables). Run from anywhere, as root.
set -euo pipefail
cd "$(dirname "$0")/.."

missing=""
for package in mariadb-server wordnet-base; do
    dpkg -s "$package" >/dev/null 2>&1 || missing="$missing $package"
done
if [ -n "$missing" ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y $missing
fi

service mariadb start
for _ in $(seq 30); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done

prop() { sed -n "s/^$1=//p" config/s1s2.properties; }
db=$(prop db.uri | sed 's|.*/||; s|?.*||')
user=$(prop db.user)
password=$(prop db.password)

mysql -e "CREATE DATABASE IF NOT EXISTS \`$db\`;
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
GRANT ALL PRIVILEGES ON \`$db\`.* TO '$user'@'localhost';"
mysql "$db" < db/schema.sql
echo "Database $db ready for $user."
