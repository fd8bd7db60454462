#!/usr/bin/env bash
# Start command: MariaDB up with the schema (existing data kept), the Twitter stand-in from stubs/
# with its sample data on 127.0.0.1:8089, then Ralnetia.Logina on the current display.
set -e
cd "$(dirname "$0")/.."
bash scripts/db.sh
T=http://127.0.0.1:8089
curl -s -o /dev/null "$T/" || { nohup java stubs/TwitterOrdezkoa.java stubs/datuak.txt 8089 >/tmp/twitter-ordezkoa.log 2>&1 &
  for i in $(seq 30); do curl -s -o /dev/null "$T/" && break; sleep 1; done; }
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java -Dtwitter4j.restBaseURL=$T/1.1/ -Dtwitter4j.oauth.requestTokenURL=$T/oauth/request_token \
  -Dtwitter4j.oauth.authorizationURL=$T/oauth/authorize -Dtwitter4j.oauth.accessTokenURL=$T/oauth/access_token \
  -cp "target/classes:$(cat target/classpath.txt)" Ralnetia.Logina
