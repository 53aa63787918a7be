#!/usr/bin/env bash
# Build step run by Maven (pom.xml, phase generate-sources): unpacks the resolved AARs, puts their
# classes on the class path, links the app's resources with Debian's aapt into R.java and
# target/resources.ap_, and writes the file that points Robolectric at that resource package.
set -euo pipefail
cd "$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/aar target/classes target/test-classes/com/android/tools target/generated-sources/r
res_args=()
packages=()
for aar in target/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aar/$name
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    if [ -f "$dir/classes.jar" ]; then
        # androidx.test's monitor is a test dependency of Robolectric; the rest belong to the app.
        case "$name" in *.monitor-*) dest=target/test-classes ;; *) dest=target/classes ;; esac
        (cd "$dest" && jar xf "$OLDPWD/$dir/classes.jar")
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
    -I "$FRAMEWORK" --extra-packages "$extra" \
    -J target/generated-sources/r -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.t20.ipl2017liveupdates\n' \
    "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
