#!/bin/sh
# Puts the classes of each AAR dependency into target/classes, then has aapt make R.java and the
# resource apk (with the assets) that Robolectric loads.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r target/aar
res="-S src/main/res"
packages=com.belbeza.lucid.mobile
for aar in target/dependency/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml $res -A src/main/assets --extra-packages "$packages" \
  -J target/generated-sources/r -F target/resources.ap_
