#!/bin/bash
# Development aid: compiles the main and test sources, adds every source file that kotlinc or
# javac reports an error in to the matching excludes list, and repeats until both compile.
# usage: build/exclude-failing.sh [EXCLUDES_FILE] [BUILD_DIR] [TEST_EXCLUDES_FILE]
#   (defaults: the build's own lists and target/)
set -u
cd "$(dirname "$0")/.."
EXCL=$(realpath -m "${1:-build/main-sources-excludes.txt}")
BDIR=$(realpath -m "${2:-target}")
TESTS_DEFAULT=${EXCL%.txt}-tests.txt
[ "$EXCL" = "$(realpath -m build/main-sources-excludes.txt)" ] && TESTS_DEFAULT=build/test-sources-excludes.txt
TEXCL=$(realpath -m "${3:-$TESTS_DEFAULT}")
touch "$EXCL" "$TEXCL"
add() {  # add() LIST KIND LOG: the files of staged-src/KIND/java with errors in LOG go to LIST
  local new
  new=$(grep -oE "^\[ERROR\] [^ ]*/staged-src/$2/java/[^:]+\.(kt|java)" "$3" | sed -E "s#.*/staged-src/$2/java/##; s#[$]#?#g" | sort -u)
  [ -n "$new" ] || return 1
  echo "excluding $(echo "$new" | wc -l) $2 files"
  { cat "$1"; echo "$new"; } | grep -v '^$' | sort -u > "$1.tmp" && mv "$1.tmp" "$1"
}
for round in $(seq 1 30); do
  log="$BDIR-compile.log"
  # classes of files excluded since the last round must not linger in the output directories
  rm -rf "$BDIR/classes/jp" "$BDIR/classes/com/melvalor" "$BDIR/test-classes/jp" "$BDIR/test-classes/stub"
  mvn -B -o test-compile -Dexcludes.file="$EXCL" -Dtest.excludes.file="$TEXCL" -Dbuild.dir="$BDIR" > "$log" 2>&1 && { echo "compiles after $round round(s)"; exit 0; }
  add "$EXCL" main "$log" || add "$TEXCL" test "$log" || { echo "build fails outside the sources: see $log"; exit 1; }
done
exit 1
