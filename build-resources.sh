#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AARs, compiles every res/ with Debian's aapt2,
# writes R for the app and each library package, packs target/resources.ap_ and writes the
# properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")"
T=target
W=$T/res-work
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$W" "$T/generated-sources/r"
mkdir -p "$W/zips" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
libs=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$W/aar/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qqo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    fi
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # the API 29 framework has no android:lStar; keep the R field name that core reads
        if [ -f "$dir/res/values/values.xml" ]; then
            sed -i 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' "$dir/res/values/values.xml"
        fi
        aapt2 compile --dir "$dir/res" -o "$W/zips/$name.zip"
        libs+=(-R "$W/zips/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt2 compile --dir src/main/res -o "$W/app.zip"
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --java "$T/generated-sources/r" \
    --auto-add-overlay --warn-manifest-validation --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    "${libs[@]}" "$W/app.zip" -A src/main/assets -o "$T/resources.ap_"
top=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$top/$T/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.sytenia.photocloneeditor
EOF
