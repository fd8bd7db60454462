#!/usr/bin/env bash
# Test command: installs what is missing, starts MariaDB (and Xvfb when there is no display),
# loads schema and the tests' fixture into ralnetia_proba, builds and runs all the tests.
# The tests start their own Twitter stand-in from stubs/.
set -e
cd "$(dirname "$0")/.."
bash scripts/db.sh
mariadb ralnetia_proba < src/test/resources/proba.sql
if [ -z "$DISPLAY" ]; then
  Xvfb :97 -screen 0 1280x1024x24 >/dev/null 2>&1 &
  export DISPLAY=:97
  sleep 2
fi
mvn -B test
