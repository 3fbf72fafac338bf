#!/usr/bin/env bash
# Puts the Android libraries that Maven copied (target/libs, target/test-libs) onto the class path
# and makes R and the resource apk with Debian's aapt; Maven itself cannot open AARs.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $T/generated-sources/r

# $1: folder of jars and AARs, $2: classes folder they are unpacked into
unpack() {
    for f in "$1"/*; do
        case $f in
            *.jar) unzip -qo "$f" -d "$2" ;;
            *.aar) d=$T/aar/$(basename "${f%.aar}")
                   unzip -qo "$f" -d "$d"
                   for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done ;;
        esac
    done
}
if [ ! -f $T/aar/.unpacked ]; then
    unpack $T/libs $T/classes
    unpack $T/test-libs $T/test-classes
    # aapt v1 does not read three forms that current AndroidX values use.
    find $T/aar -path '*/res/values*' -name '*.xml' -exec perl -pi -e '
        s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
        s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;
        s/ format="[^"]*"// if /<attr\b[^>]*name="android:/;' {} +
    touch $T/aar/.unpacked
fi

res=(-S src/main/res)
pkgs=(com.evlaza.model)
for d in $T/aar/*/; do
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.woody.block.sudoku.puzzle.cn --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.apk

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.woody.block.sudoku.puzzle.cn
PROPS
