#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go into
# target/classes (the class path of the compile, the tests and the start), their res/ to aapt,
# which makes R for the app and each library and the resource package Robolectric loads.
set -e
cd "$(dirname "$0")/.."
t=target; mkdir -p $t/classes $t/generated-sources/r $t/res-apk
res=(); pkgs=()
for a in $t/aar/*.aar; do
  n=${a%.aar}
  if [ ! -d "$n" ] || [ "$a" -nt "$n" ]; then rm -rf "$n"; mkdir -p "$n"; unzip -qo "$a" -d "$n"; fi
  [ -f "$n/classes.jar" ] && unzip -qn "$n/classes.jar" -d $t/classes
  for j in "$n"/libs/*.jar; do [ -f "$j" ] && unzip -qn "$j" -d $t/classes; done
  if [ -d "$n/res" ] && [ -n "$(ls -A "$n/res")" ]; then
    res+=(-S "$n/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# the bundled database is made from its readable SQL script
rm -rf $t/assets; mkdir -p $t/assets; cp -r src/main/assets/. $t/assets/ 2>/dev/null || true; rm -f $t/assets/senate_database.db
python3 -c 'import sqlite3, sys; c = sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1], encoding="utf-8").read()); c.commit()' \
  src/main/db/senate_database.sql $t/assets/senate_database.db
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A $t/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/res-apk/resources.ap_
mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/res-apk/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_custom_package=com.britelin.dbd
P
