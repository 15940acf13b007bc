#!/bin/bash
# Unpacks the Android libraries (.aar) that Maven copied and, for the main build, compiles the
# resources with Debian's aapt into R classes and target/resources.ap_ (read by Robolectric).
set -e
cd "$(dirname "$0")/.."
T=target
unpack() { # $1 = aar, $2 = folder for its classes
    local dir=$T/aar/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$1" -d "$dir"; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    return 0
}
if [ "$1" = test ]; then
    for aar in $T/aar-files/test/*.aar; do
        [ -f "$T/aar-files/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
    done
    exit 0
fi
mkdir -p $T/classes $T/generated-sources/r
res=(-S src/main/res)
packages=com.evdanix.tool_core
for aar in $T/aar-files/main/*.aar; do
    unpack "$aar" $T/classes
    dir=$T/aar/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --custom-package duia.duiaapp.login --extra-packages "$packages" "${res[@]}"
