#!/usr/bin/env bash
# Starts the server (after `mvn -B verify`, or `mvn -B install -DskipTests`) with the ZooKeeper it
# registers in (ZooKeeper's own server, on 127.0.0.1:2181). The YSS_FILE root is ./run/YSS_FILE (the
# resource store finds its files by that folder name), first filled from ./conf. Runs until stopped (Ctrl-C).
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p run/YSS_FILE/zk
cp -rn conf/. run/YSS_FILE/
cd run/YSS_FILE
CP="../../server/target/lib/*"
java -Dzookeeper.admin.enableServer=false -cp "$CP" org.apache.zookeeper.server.ZooKeeperServerMain zoo.cfg > zk.log 2>&1 &
ZK=$!
trap 'kill $ZK 2>/dev/null' EXIT
# the bus's store needs these on JDK 17 (JavaMelody's JSON report java.util); IPv4 keeps its message ids to 32 characters; its broadcast
# consumers keep their offsets beside the broker's store (mq.xml), not in the home folder
java --add-opens java.base/java.nio=ALL-UNNAMED --add-opens java.base/sun.nio.ch=ALL-UNNAMED \
  --add-opens java.base/jdk.internal.ref=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED -Djava.net.preferIPv4Stack=true -Drocketmq.client.localOffsetStoreDir=mqstore/offsets \
  -cp "$CP" com.brabelor.framework.launcher.Launcher . ../../server/target/bundles
