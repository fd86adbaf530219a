#!/usr/bin/env bash
# Build step run by Maven (generate-sources) in place of the Android Gradle plugin: puts the classes
# of the AARs on the class paths, makes R for the app and its libraries with Debian's aapt, and
# writes the resource apk and config through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
main=$(tr ':' '\n' < "$t/aar-main.txt")
res=()
packages=()
rm -rf "$t/aar"
mkdir -p "$t/aar" "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for aar in $(tr ':' '\n' < "$t/aar-all.txt"); do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    # AARs that only the tests bring (androidx.test) stay off the main class path.
    out=$t/test-aar-classes
    grep -qxF "$aar" <<< "$main" && out=$t/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    [ "$out" = "$t/classes" ] || continue
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=ru.alrania.lakslovar
EOF
