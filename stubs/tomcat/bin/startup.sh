#!/bin/sh
# Stand-in for Apache Tomcat's bin/startup.sh (a bare Tomcat that the deployment centre, 019_server,
# bootstraps over SSH). It does not run a servlet container: it records the start and the web
# applications found in webapps/ in logs/catalina.out, so the bootstrap can be followed.
CATALINA_HOME=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$CATALINA_HOME/logs"
echo "$(date '+%Y-%m-%d %H:%M:%S') Tomcat stand-in started in $CATALINA_HOME, webapps: $(ls "$CATALINA_HOME/webapps" | tr '\n' ' ')" >> "$CATALINA_HOME/logs/catalina.out"
echo "Tomcat started."
