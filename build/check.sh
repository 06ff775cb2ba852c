#!/usr/bin/env bash
# Compiles the given .java files against the libraries and the whole source tree (other files are
# read through the source path but not written), and prints the errors that fall in the given files.
# Use: bash build/check.sh path/to/A.java path/to/B.java ...   (from the project root)
set -u
cd "$(dirname "$0")/.."
[ -f target/classpath.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
out=$(mktemp -d)
javac -J-Xmx4g -source 8 -target 8 -proc:none -nowarn -encoding UTF-8 -XDignore.symbol.file -Xmaxerrs 100000 \
  -implicit:none -cp "$(cat target/classpath.txt)" \
  -sourcepath 001_com/src/main/java:002_com/src/main/java:stubs -d "$out" "$@" 2>"$out.log"
pattern=$(printf '%s\n' "$@" | sed 's/[.[\*^$]/\\&/g' | sed 's/^/^/;s/$/:/')
grep -A3 -f <(echo "$pattern") "$out.log"
echo "errors in the given files: $(grep -c -f <(echo "$pattern") "$out.log")"
rm -rf "$out" "$out.log"
