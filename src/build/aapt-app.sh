#!/usr/bin/env bash
# Packages the app's manifest, res and assets for Robolectric, with the AARs' resources merged in as an Android
# build does, and writes their R classes (androidx looks up R.id tags) from the same table.
# Usage: aapt-app.sh AAR_DIR TARGET_DIR FRAMEWORK_RES_APK
set -e
aars=$1 target=$2 framework=$3
res=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  unzip -p "$aar" R.txt 2>/dev/null | grep -q . || continue   # no resources
  unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$dir" || [ $? -le 11 ]
  [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
# Debian's aapt does not take the short <id name="x"/> form
sed -i 's#<id name=\([^/]*\)/>#<item type="id" name=\1/>#' "$aars"/*/res/values/values.xml 2>/dev/null || true
rjava=$target/aapt-r
rm -rf "$rjava" && mkdir -p "$rjava"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$framework" -F "$target/app-resources.ap_" -J "$rjava" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# this aapt writes every package's R into one file: each package gets a copy
for p in "${packages[@]}"; do
  out=$target/generated-sources/aapt/${p//.//}
  mkdir -p "$out"
  sed "s/^package .*;/package $p;/" "$rjava/R.java" > "$out/R.java"
done
