#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, runs aapt, writes Robolectric's test config.
# $1: output dir for R sources. Run from the project root.
set -euo pipefail
t=target/android; gen=$1; cfg=target/test-classes/com/android/tools
rm -rf "$t/x" "$gen"; mkdir -p "$t/x" "$gen" target/classes "$cfg"
res=(); pk=()
for a in "$t"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$a")"); d=$t/x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  out=target/classes; [ "$scope" = test ] && out=target/test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [ "$scope" = test ] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pk+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -J "$gen" -F "$t/resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=dordelin.alldict.uzen\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.apk" > "$cfg/test_config.properties"
