#!/bin/bash
# Copies the source tree into the build, less the files named in the left-out list
# (one path a line, relative to src/main/java; '#' starts a comment).
# usage: stage-sources.sh <src/main/java> <left-out.txt> <target dir>
set -euo pipefail
SRC=$1; LIST=$2; OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | grep -v '^$' > "$OUT.exclude" || true
(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | grep -vxFf "$OUT.exclude" | tar -cf - -T -) | tar -xf - -C "$OUT"
echo "stage-sources: $(find "$OUT" -type f | wc -l) files staged, $(wc -l < "$OUT.exclude") left out"
