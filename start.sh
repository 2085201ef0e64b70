#!/usr/bin/env bash
# Starts the stand-in server (stubs/server.py) and runs the app under Robolectric from its launcher
# activity, driven like a TV remote by the commands on standard input, one a line:
# up, down, left, right, enter, back, text <chars>, wait <ms>. After each command it prints the
# resumed activity, the focused view and the visible texts, and writes the window to a PNG in
# target/host/. Run as root (the stand-in listens on 127.0.0.1:443 and :80). Extra arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")"
out=target/host
rm -rf "$out" && mkdir -p "$out"
cat > "$out/input.txt"
if ! (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
  python3 stubs/server.py 2> "$out/stub-server.log" &
  stub=$!
  trap 'kill $stub' EXIT
fi
touch "$out/transcript.txt"
tail -f "$out/transcript.txt" & tailer=$!
status=0
mvn -B -q "$@" test -Dtest=RemoteHost -Dsurefire.failIfNoSpecifiedTests=false \
  -Dhost.input="$PWD/$out/input.txt" -Dhost.out="$PWD/$out" > "$out/mvn.log" 2>&1 || status=$?
sleep 0.5; kill $tailer
[ $status = 0 ] || { tail -n 40 "$out/mvn.log"; echo "start failed, see $out/mvn.log" >&2; }
exit $status
