#!/usr/bin/env bash
# Installs what is missing (apt-get), starts MariaDB and loads the schema into the program's
# database "ralnetia" and the tests' database "ralnetia_proba" (existing data is kept).
set -e
cd "$(dirname "$0")/.."
need=""
command -v mariadbd >/dev/null || [ -x /usr/sbin/mariadbd ] || need="$need mariadb-server"
command -v Xvfb >/dev/null || need="$need xvfb"
command -v mvn >/dev/null || need="$need maven"
command -v curl >/dev/null || need="$need curl"
if [ -n "$need" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $need >/dev/null
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start >/dev/null
for i in $(seq 30); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS ralnetia;
CREATE DATABASE IF NOT EXISTS ralnetia_proba;
CREATE USER IF NOT EXISTS 'ralnetia'@'localhost' IDENTIFIED BY 'ralnetia';
GRANT ALL ON ralnetia.* TO 'ralnetia'@'localhost';
GRANT ALL ON ralnetia_proba.* TO 'ralnetia'@'localhost';
SQL
mariadb ralnetia < src/main/resources/schema.sql
mariadb ralnetia_proba < src/main/resources/schema.sql
