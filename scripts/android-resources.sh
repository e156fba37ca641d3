#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to <build>/aars: their classes go to the
# class path (<build>/classes), their res/ to Debian's aapt, which makes R for the app and for
# each library package, and the resource table Robolectric loads (test_config.properties).
# Usage: android-resources.sh <project dir> <build dir>
set -euo pipefail
base=$1
build=$2
pkg=mx.com.dravalor.segundasemanainternacionalencienciaregulatoria
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$build/aar" "$build/classes" "$build/generated-sources/r" "$build/test-classes/com/android/tools"
res_dirs=(-S "$base/src/main/res")
packages=()
for aar in "$build"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$build/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$build/classes"
        fi
    fi
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    library=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$library" ] && packages+=("$library")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_dirs[@]}" \
    -I "$framework" -J "$build/generated-sources/r" \
    --extra-packages "$extra" -F "$build/resources.ap_"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=$pkg
PROPS
