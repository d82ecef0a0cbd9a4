#!/bin/sh
# Runs the backend stand-in as a program: compiles stubs/server/server/*.java (JDK only) into a
# temporary folder and starts server.BackendServer on 127.0.0.1 (port 8765, or the first argument).
# Usage: stubs/server/run.sh [port] [dataDir]
dir=$(cd "$(dirname "$0")" && pwd)
out=$(mktemp -d)
javac -d "$out" "$dir"/server/*.java || exit 1
exec java -Dbackend.data="${2:-$dir/data}" -cp "$out" server.BackendServer "${1:-8765}"
