#!/usr/bin/env bash
# Runs from Maven's generate-sources phase (see pom.xml):
#  1. copies src/main/java into target/build-src, less the files README.md lists as left out;
#  2. unpacks every AAR dependency and puts its classes (classes.jar, libs/*.jar) into target/classes;
#  3. runs Debian's aapt over src/main/res and the AARs' res/ to make R.java for the app and each library
#     package, and target/resources.ap_, which Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources less the left-out list ("- `src/main/java/...`: reason" lines of README.md)
sed -n 's/^- `src\/main\/java\/\([^`]*\)`.*/\1/p' README.md > $T/left-out.txt
rm -rf $T/build-src && mkdir -p $T/build-src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' \
  | grep -vxF -f ../../../$T/left-out.txt | tar -cf - -T - ) | tar -xf - -C $T/build-src

# 2. AAR classes (the AARs were copied to target/aar-files by maven-dependency-plugin), unpacked once into
#    target/aar-classes; target/classes starts from them on every build, so no class of an earlier build stays.
mkdir -p $T/aars $T/aar-classes
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d $T/aars/$name ] && continue
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d $T/aars/$name 2>/dev/null || true
  for jar in $T/aars/$name/classes.jar $T/aars/$name/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/aar-classes -x 'META-INF/MANIFEST.MF'
  done
done
rm -rf $T/classes && cp -r $T/aar-classes $T/classes

# 3. resources: aapt 1 wants <item type="id" name="x"/> for <id name="x"/>, and knows no android:lStar
rm -rf $T/aar-res && mkdir -p $T/aar-res $T/generated-sources/r
args=() packages=()
for dir in $T/aars/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" $T/aar-res/$name
  find $T/aar-res/$name -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e '/<item name="android:lStar"/d' -e '/<attr name="android:lStar"/d' -e 's# android:lStar="[^"]*"##g' {} +
  args+=(-S $T/aar-res/$name)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.synerel.bombom$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.synerel.bombom
PROPS
