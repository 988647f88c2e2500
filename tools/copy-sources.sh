#!/bin/bash
# Copies src/main/java and stubs/ into one source tree for both compilers, leaving out every path
# named in build-excluded.txt (first-commit files that do not compile yet; '#' starts a comment).
# usage: copy-sources.sh BASEDIR OUT_DIR
set -euo pipefail
base=$1 out=$2
rm -rf "$out"
mkdir -p "$out"
cp -r "$base/src/main/java/." "$out/"
[ -d "$base/stubs" ] && cp -r "$base/stubs/." "$out/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/build-excluded.txt" | while read -r p; do
  [ -n "$p" ] && rm -rf "${out:?}/$p"
done
echo "copy-sources.sh: $(find "$out" -name '*.java' -o -name '*.kt' | wc -l) source files"
