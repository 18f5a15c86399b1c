#!/bin/sh
# Build step run by maven-antrun-plugin (see pom.xml): unpacks the AARs that it copied into
# target/aar/main and target/aar/test, puts their classes beside the app's (or the tests'), and runs
# Debian's aapt to make R for the app and for every library package, and the resource apk, with the
# assets, that Robolectric reads through test_config.properties.
set -e
target=$1
framework=$2
generated=$3
res="-S src/main/res"
packages=""
for scope in main test; do
    classes=$target/classes
    if [ $scope = test ]; then classes=$target/test-classes; fi
    mkdir -p "$classes"
    for aar in $(find "$target/aar/$scope" -name '*.aar'); do
        dir=${aar%.aar}
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
        done
        if [ $scope = main ]; then
            if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
        fi
    done
done
mkdir -p "$generated" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" $res \
    -A src/main/assets -J "$generated" --extra-packages "${packages#:}" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPERTIES
