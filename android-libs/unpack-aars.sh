#!/usr/bin/env bash
# Unpacks every AAR in $1/aars: classes (and libs/*.jar) into $1/classes, res/ into $1/aar/<name>/res with the three
# rewrites that aapt 10 needs, and the AAR packages into $1/aar/packages.txt (colon-separated, for --extra-packages).
set -euo pipefail
out=$1
rm -rf "$out/aar" "$out/unzip"
mkdir -p "$out/classes" "$out/aar" "$out/unzip"
packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  tmp="$out/unzip/$name"
  mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out/classes"
    # Kotlin needs the module files to see top-level functions (core-ktx bundleOf, isVisible...)
    [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$out/classes" 2>/dev/null || true; }
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mkdir -p "$out/aar/$name"
    cp -r "$tmp/res" "$out/aar/$name/res"
    find "$out/aar/$name/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
    find "$out/aar/$name/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  pkg=$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
(IFS=:; echo "${packages[*]}") > "$out/aar/packages.txt"
ls -d "$out"/aar/*/res > "$out/aar/res-dirs.txt"
