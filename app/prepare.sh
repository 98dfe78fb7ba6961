#!/usr/bin/env bash
# Clears the compiled classes (a left-out file leaves none behind), copies ../src/main/java less the files named in ../excluded-sources.txt into target/src-main, then runs aapt once
# over the app's res and every AAR's res: the R classes of every package and target/resources.ap_.
# Arguments: project root, build directory, folder of the unpacked AARs, framework-res.apk.
set -euo pipefail
root=$1 out=$2 aars=$3 framework=$4
rm -rf "$out/src-main" "$out/generated-sources/r" "$out/classes"
mkdir -p "$out/src-main" "$out/generated-sources/r"
awk '!/^#/ && NF {sub("^src/main/java/", "", $1); print $1}' "$root/excluded-sources.txt" | sort -u > "$out/excluded.lst"
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort \
  | comm -23 - "$out/excluded.lst" | tar -cf - -T - | tar -xf - -C "$out/src-main")
res_args=(-S "$root/src/main/res")
while read -r dir; do res_args+=(-S "$dir"); done < "$aars/res-dirs.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  --extra-packages "$(cat "$aars/packages.txt"):com.tortetec.wedroidlibbase:ble"
