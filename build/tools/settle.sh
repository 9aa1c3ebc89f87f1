#!/bin/bash
# Keeps build/left-out.txt in step with the code: compiles, adds each file that reports an error to the
# list, and again, until the build is green. Brings nothing in by itself: delete a file's line first.
# usage (from the project root): bash build/tools/settle.sh [max rounds]
set -uo pipefail
cd "$(dirname "$0")/../.."
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx6g -Xss8m}"
SRC="$PWD/build/app/target/src/"
LOG=build/app/target/settle.log
for i in $(seq 1 "${1:-40}"); do
  mkdir -p build/app/target
  mvn -B -o compile > "$LOG" 2>&1
  if grep -q "BUILD SUCCESS" "$LOG"; then echo "settle: green after $i round(s); $(grep -c "^[^#]" build/left-out.txt) files left out"; exit 0; fi
  bad=$(grep -oE "^\[ERROR\] $SRC[^:]*\.(kt|java)" "$LOG" | sed "s#^\[ERROR\] $SRC##" | sort -u)
  if [ -z "$bad" ]; then grep -E '^\[ERROR\]' "$LOG" | head -20; echo "settle: failed, not on a source file (see $LOG)"; exit 1; fi
  echo "settle: round $i: $(echo "$bad" | wc -l) file(s) with errors left out"
  # merge in path order; a '#' comment line stays directly above the path it explains
  echo "$bad" | python3 -c '
import sys
p = "build/left-out.txt"; ent = {}; com = []
for l in open(p).read().split("\n") + sys.stdin.read().split("\n"):
    l = l.rstrip()
    if not l: continue
    if l.startswith("#"): com.append(l); continue
    ent[l] = ent.get(l, []) + com; com = []
open(p, "w").write("".join("".join(c + "\n" for c in ent[k]) + k + "\n" for k in sorted(ent)) + "".join(c + "\n" for c in com))
'
done
echo "settle: not green after the rounds given"; exit 1
