#!/bin/bash
# Development aid: compiles, adds every source file that kotlinc or javac reports an error in
# to the excludes list, and repeats until the staged sources compile.
# usage: build/exclude-failing.sh [EXCLUDES_FILE] [BUILD_DIR]
set -u
cd "$(dirname "$0")/.."
EXCL=$(realpath -m "${1:-build/main-sources-excludes.txt}")
BDIR=$(realpath -m "${2:-target}")
for round in $(seq 1 30); do
  log="$BDIR-compile.log"
  mvn -B -o compile -Dexcludes.file="$EXCL" -Dbuild.dir="$BDIR" > "$log" 2>&1 && { echo "compiles after $round round(s)"; exit 0; }
  new=$(grep -oE '^\[ERROR\] [^ ]*/staged-src/main/java/[^:]+\.(kt|java)' "$log" | sed -E "s#.*/staged-src/main/java/##; s#[$]#?#g" | sort -u)
  if [ -z "$new" ]; then echo "build fails outside the sources: see $log"; exit 1; fi
  echo "round $round: excluding $(echo "$new" | wc -l) files"
  { cat "$EXCL"; echo "$new"; } | grep -v '^$' | sort -u > "$EXCL.tmp" && mv "$EXCL.tmp" "$EXCL"
done
exit 1
