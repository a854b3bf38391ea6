#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied to TARGET/aar-files: the whole archive goes to
# TARGET/aars/NAME (res/, AndroidManifest.xml, R.txt for aapt), its classes.jar and libs/*.jar into
# TARGET/aar-classes, the class directory that the app module compiles and runs against.
set -euo pipefail
target=$1
rm -rf "$target/aars" "$target/aar-classes"
mkdir -p "$target/aars" "$target/aar-classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/aar-classes" -x "META-INF/MANIFEST.MF"; fi
  done
done
