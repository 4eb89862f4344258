#!/usr/bin/env bash
# Android resource step for a plain Maven build (no AGP, no Android SDK).
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# has copied the resolved AARs to target/aars/main (compile+runtime scope) and
# target/aars/all (every scope; test-only = all - main).
#
#  1. explodes every AAR; extracts classes.jar (+ libs/*.jar) of main AARs into
#     target/classes and of test-only AARs into target/test-classes, so that
#     kotlinc/javac/surefire see them (Maven never puts an AAR on a class path);
#  2. rewrites AAR values XML that only aapt2 accepts (tools/FixAarRes.java);
#  3. runs Debian's aapt once over app res + every AAR's res, linked against
#     framework-res.apk: the app's R.java, its symbol table R.txt, and the binary
#     resource APK;
#  4. writes R.java for every AAR package (AARs ship R.txt, not R classes) holding
#     that AAR's symbols with the app's values (tools/LibRClasses.java);
#  5. writes com/android/tools/test_config.properties, which Robolectric reads
#     from the test class path to find the manifest and the resource APK.
#
# Usage: android-res.sh <project.basedir> <project.build.directory> <app package> [framework] [extra R packages]
#   framework: framework-res .apk to link against (default: Debian's API-29
#   /usr/share/android-framework-res/framework-res.apk), or an
#   org.robolectric:android-all .jar whose AndroidManifest.xml, resources.arsc and
#   res/ are repacked into target/framework-res.apk (aapt reads those of android-all
#   13 and 14 (API 33/34); it cannot read 15's resources.arsc).
#   extra R packages: colon-separated packages that get a full copy of the app's R (aapt --extra-packages)
# Env:   AAPT (default aapt)
set -euo pipefail

BASE=$1
OUT=$2
APP_PACKAGE=$3
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=${5:-}
AAPT=${AAPT:-aapt}
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java

case "$FRAMEWORK" in
  *.jar)
    FRAMEWORK_RES="$OUT/framework-res.apk"
    if [ ! -f "$FRAMEWORK_RES" ] || [ "$FRAMEWORK" -nt "$FRAMEWORK_RES" ]; then
      rm -rf "$OUT/framework-res" "$FRAMEWORK_RES"
      unzip -q "$FRAMEWORK" AndroidManifest.xml resources.arsc 'res/*' -d "$OUT/framework-res"
      (cd "$OUT/framework-res" && zip -q -r -0 "$FRAMEWORK_RES" AndroidManifest.xml resources.arsc res)
      rm -rf "$OUT/framework-res"
    fi ;;
  *) FRAMEWORK_RES=$FRAMEWORK ;;
esac

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

EXPLODED="$OUT/aar-exploded"
GEN="$OUT/generated-sources/aapt"
GEN_TEST="$OUT/generated-test-sources/aapt"
APK="$OUT/resources.ap_"
rm -rf "$EXPLODED" "$GEN" "$GEN_TEST" "$OUT/aapt-symbols"
mkdir -p "$EXPLODED" "$GEN" "$GEN_TEST" "$OUT/aapt-symbols" "$OUT/classes" "$OUT/test-classes/com/android/tools"

res_args=()
main_r=()   # package=R.txt of main AARs
test_r=()   # package=R.txt of test-only AARs
shopt -s nullglob
for aar in "$OUT"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$EXPLODED/$name"
  unzip -q -o "$aar" -d "$dir"
  main=false
  [ -f "$OUT/aars/main/$name.aar" ] && main=true
  if $main; then dest="$OUT/classes"; else dest="$OUT/test-classes"; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # Every AAR with a non-empty R.txt expects an R class in its manifest package.
  if [ -s "$dir/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then
      if $main; then main_r+=("$pkg=$dir/R.txt"); else test_r+=("$pkg=$dir/R.txt"); fi
    fi
  fi
done

# AAR values are written for aapt2; make them acceptable to aapt (v1).
"$JAVA" "$BASE/tools/FixAarRes.java" "$EXPLODED"

app_args=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && app_args+=(-A "$BASE/src/main/assets")

# The first -S wins; the others are overlays (--auto-add-overlay lets them add names).
extra_args=()
[ -n "$EXTRA_PACKAGES" ] && extra_args+=(--extra-packages "$EXTRA_PACKAGES")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors "${extra_args[@]}" \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${app_args[@]}" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --output-text-symbols "$OUT/aapt-symbols" \
  -F "$APK"

# Library R classes: main AARs' into the main sources, test-only AARs' into the test sources.
if [ ${#main_r[@]} -gt 0 ]; then
  "$JAVA" "$BASE/tools/LibRClasses.java" "$OUT/aapt-symbols/R.txt" "$GEN" "${main_r[@]}"
fi
if [ ${#test_r[@]} -gt 0 ]; then
  "$JAVA" "$BASE/tools/LibRClasses.java" "$OUT/aapt-symbols/R.txt" "$GEN_TEST" "${test_r[@]}"
fi

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF

echo "android-res.sh: $(ls "$OUT"/aars/all/*.aar | wc -l) AARs ($(ls "$OUT"/aars/main/*.aar | wc -l) main)," \
     "linked against $FRAMEWORK_RES; resource APK: $APK"
