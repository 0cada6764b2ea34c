#!/bin/bash
# Called by Maven (generate-sources): puts each unpacked AAR's classes on the class path, makes R
# for the app's packages and every AAR's package with Debian's aapt, and writes the resource APK
# and the config that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/gen $T/classes $T/test-classes/com/android/tools
RES="-S src/main/res"
PKGS="cn.com.gallelia.account:cn.com.gallelia.dayrent:cn.com.gallelia.dpfs.common:cn.com.gallelia.fs_app:cn.bingoogolapple.refreshlayout"
for a in $T/aar/*.aar; do
    name=$(basename "$a" .aar)
    d=$T/aar/$name
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
    case "$name" in
        monitor|espresso-idling-resource) out=$T/test-classes ;;
        *) out=$T/classes ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done
aapt package -f -m --auto-add-overlay -J $T/gen -M src/main/AndroidManifest.xml $RES \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$PKGS" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cn.com.gallelia.dpfs
EOF
