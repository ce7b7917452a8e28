#!/usr/bin/env bash
# Resource step of the build (pom.xml runs it before javac): unpacks every AAR that Maven copied to
# target/aars, puts its classes on the class path, and runs Debian's aapt once over src/main/res and
# the AARs' res/ to make R.java for the app and each AAR package, and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
GEN=$T/generated-sources/r
rm -rf "$GEN" "$T/aar-x" && mkdir -p "$GEN" "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/no-sourcepath"
res=(-S src/main/res)
pkgs=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    unzip -qo "$aar" -d "$dir"
    # Robolectric's own AARs (androidx.test) belong on the test class path only
    case "$name" in androidx.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$out" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    --extra-packages "$extra" -J "$GEN" -F "$T/resources.apk"
# aapt writes a Manifest.java into every package; the project has its own com/fenrolia/sc/Manifest.java
find "$GEN" -name Manifest.java -delete
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(pwd)/$T/resources.apk
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.fenrolia.sc
EOF
