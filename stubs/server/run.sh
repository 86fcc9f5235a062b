#!/bin/sh
# Starts the stand-in for the app's API server (development and tests only).
# Usage: stubs/server/run.sh PORT [HOST]   (HOST defaults to 127.0.0.1; PORT 0 = a free port)
set -e
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$here/target/classes"
javac --release 17 -d "$here/target/classes" "$here"/src/stubs/server/*.java
exec java -cp "$here/target/classes" stubs.server.StubServer "${1:-8080}" "${2:-127.0.0.1}" "$here/data.json"
