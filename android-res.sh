#!/bin/sh
# Unpacks the AARs copied to target/aar, puts their classes into target/classes, makes R.java and a
# resources apk with aapt, and points Robolectric at them.
set -e
T=$PWD/target S= P=
for a in "$T"/aar/*.aar; do
  d=${a%.aar}; unzip -qo "$a" -d "$d"; unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then # a library with resources reads its own R at run time
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $S -A src/main/assets \
  --extra-packages "${P#:}" -J "$T/generated-sources/r" -F "$T/app.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$T/app.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
