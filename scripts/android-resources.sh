#!/usr/bin/env bash
# Unpacks the AARs Maven copied, puts their classes on the class path, and
# compiles all resources with aapt (aapt1) into an APK plus R.java files.
# Usage: android-resources.sh <project basedir> <project build directory>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=com.pritania
JAVA=${JAVA_BIN:-java}
: "${JETIFIER_CLASSPATH:?set by the antrun step (maven.plugin.classpath)}"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # <zip> <dest dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

AARS=$OUT/aar                  # one folder per unpacked AAR
GEN=$OUT/generated-sources/aapt
APK_DIR=$OUT/aapt
rm -rf "$AARS" "$GEN" "$APK_DIR"
mkdir -p "$AARS" "$GEN" "$APK_DIR" "$OUT/classes" "$OUT/test-classes"

# 1. jetify (android.support.* -> androidx.*; SmartRefreshLayout 2.x still uses the
#    support library), then main AARs: classes.jar and libs/*.jar into target/classes
rm -rf "$OUT/aar-jetified"
"$JAVA" -cp "$JETIFIER_CLASSPATH" "$BASE/scripts/Jetify.java" "$OUT/aar-main" "$OUT/aar-jetified"
for f in "$OUT"/aar-jetified/*.aar; do
  d=$AARS/$(basename "$f" .aar)
  extract "$f" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$OUT/classes"; done
done
# 2. test-only AARs (e.g. androidx.test:monitor from Robolectric): classes into target/test-classes
for f in "$OUT"/aar-test/*.aar; do
  [ -f "$OUT/aar-main/$(basename "$f")" ] && continue
  d=$OUT/aar-testonly/$(basename "$f" .aar)
  extract "$f" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$OUT/test-classes"; done
done

# 3. make AAPT2-era library resources digestible for aapt1
find "$AARS" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$AARS" -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +

# 4. one aapt run: app res first (wins), then every library's res as an overlay.
#    R.java (final ids) for the app package plus every library package whose R
#    class is used by some library class (fewer R.java = faster javac).
R_REFS=$APK_DIR/r-refs.txt
grep -raoE '[A-Za-z0-9_/]+/R\$[a-z]+' "$OUT/classes" | sed 's#^.*:##; s#/R\$.*##' | sort -u > "$R_REFS" || true
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=""
for d in "$AARS"/*; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && grep -qE "${p//.//}\$" "$R_REFS" && PKGS="$PKGS:$p"
done
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "${PKGS#:}" \
  -F "$APK_DIR/resources.ap_"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $APK_DIR/resources.ap_"
