#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, makes R for the app and every library package and the
# resource APK with Debian's aapt, and writes the config through which Robolectric loads them.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" "$t/aar-classes" && mkdir -p "$t/aar" "$t/aar-classes" "$t/assets" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() packages=()
for aar in "$t"/aars/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$t/aar-classes"; fi
  if [ -d "$dir/res" ]; then
    # aapt reads no <id name=".."/> in values: write those ids in the older form.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
python3 jetify.py "$t/aar-classes"
# javac and the tests find the library classes in target/classes; Kotlin, which does not read nested
# classes from its own output folder, is given target/aar-classes (see pom.xml).
cp -r "$t/aar-classes/." "$t/classes/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/easywifi.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$t/assets
android_resource_apk=$t/easywifi.ap_
android_custom_package=com.quaronia.easywifi
PROPS
