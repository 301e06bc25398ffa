#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
#   android-prep.sh <basedir> <build-dir> <android-all.jar>
# 1. unzips the AARs that maven-dependency-plugin copied to target/aar-main and target/aar-test,
#    and unpacks their classes.jar + libs/*.jar into target/classes (main) / target/test-classes (test),
#    so that kotlinc, javac and surefire all see them through the output directories;
# 2. rewrites aapt2-only syntax in each AAR's res/ so that aapt 1 (Debian's, Android 10) can read it;
# 3. builds a tiny "android" shim package with the framework resources newer than API 29
#    (android:attr/lStar, @android:color/system_*, ...) at their real ids, read from android-all;
# 4. links app res + all AAR res into target/resources.apk with aapt, writes the app R.java
#    (nested classes made non-final) and one small R.java per library package whose nested
#    classes extend the app's (static fields resolve through the superclass at run time), and the same
#    for org.welbenix.android, the app's second R package;
# 5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1; T=$2; ANDROID_ALL=$3
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APPRES=$BASE/src/main/res
command -v aapt >/dev/null || { echo "android-prep: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-prep: $FW missing (apt-get install android-framework-res)" >&2; exit 1; }
# files under $2 that contain $1 (NUL-separated; no error when none)
having() { grep -rlZ -- "$1" "$2" || true; }
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# ---------- 1. AARs: unzip, classes onto the output dirs ----------
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
# drop unpacked AARs that are no longer dependencies (their classes stay in target/classes: mvn clean)
for d in "$T"/aar/*/; do
  n=$(basename "$d"); [ -e "$T/aar-main/$n.aar" ] || [ -e "$T/aar-test/$n.aar" ] || rm -rf "$d"
done
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar-$scope"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$T/aar/$n
    if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qq -o "$j" -d "$out"
      done
      rm -f "$out/module-info.class"
      touch "$d/.unpacked"
    fi
  done
done

# ---------- up to date? ----------
APP_R=$T/generated-sources/r/${APP_PKG//.//}/R.java
if [ -f "$T/resources.apk" ] && [ -f "$APP_R" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] \
   && [ -z "$(find "$APPRES" "$MANIFEST" "$T/aar" "$0" -newer "$T/resources.apk" -print -quit)" ]; then
  echo "android-prep: resources up to date"; exit 0
fi

# ---------- 2. res fixes for aapt 1 ----------
RES=$T/aar-res; rm -rf "$RES"; mkdir -p "$RES"
RES_ARGS=(-S "$APPRES"); PKGS=(org.welbenix.android)  # the app's second R package, which its files import
for d in "$T"/aar/*/; do
  d=${d%/}; n=$(basename "$d")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$RES/$n"
  RES_ARGS+=(-S "$RES/$n")
done
# <id name="x"/> (aapt2 shorthand) -> <item type="id" .../>
having '<id name=' "$RES" | xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
# format="..." on android: attrs inside <declare-styleable> is refused by aapt 1
having 'name="android:' "$RES" | xargs -0 -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
# <dimen>30%</dimen> -> <item type="dimen">30%</item>
having '%</dimen>' "$RES" | xargs -0 -r sed -i -E 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g'
# <macro> (aapt2 only): inline every @macro/x reference, then drop the definitions
grep -rh '<macro name=' "$RES" | sed -E 's#^[[:space:]]*<macro name="([^"]+)">(.*)</macro>[[:space:]]*$#s|@macro/\1([<"])|\2\\1|g#' > "$T/macros.sed" || true
if [ -s "$T/macros.sed" ]; then
  for _ in 1 2; do having '@macro/' "$RES" | xargs -0 -r sed -i -E -f "$T/macros.sed"; done
  having '<macro ' "$RES" | xargs -0 -r sed -i '/<macro name=/d'
fi
# forward references "@id/x" in layouts need "@+id/x" with aapt 1
find "$RES" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'

# ---------- 3. shim for framework resources newer than API 29 ----------
SHIM=$T/fw-shim; rm -rf "$SHIM"; mkdir -p "$SHIM/res/values"
[ -f "$T/fw29.txt" ] || aapt dump resources "$FW" 2>/dev/null | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+' | awk '{print $4}' | sort -u > "$T/fw29.txt"
grep -rhoE '@android:[a-z]+/[A-Za-z0-9_]+|\?android:(attr/)?[A-Za-z0-9_]+|android:[A-Za-z0-9_]+=|name="android:[A-Za-z0-9_]+"' "$RES" "$APPRES" \
  | sed -E 's#^@android:#android:#; s#^\?android:attr/#android:attr/#; s#^\?android:#android:attr/#; s#^android:([A-Za-z0-9_]+)=#android:attr/\1#; s#^name="android:([A-Za-z0-9_]+)"#android:attr/\1#' \
  | sort -u | comm -23 - "$T/fw29.txt" > "$T/fw-missing.txt"
{
  echo '<resources>'
  for type in $(cut -d: -f2 "$T/fw-missing.txt" | cut -d/ -f1 | sort -u); do
    javap -cp "$ANDROID_ALL" -constants "android.R\$$type" 2>/dev/null | sed -nE 's/.*public static final int ([A-Za-z0-9_]+) = (-?[0-9]+);.*/\1 \2/p' > "$T/fw-ids-$type.txt" || true
    for name in $(grep "^android:$type/" "$T/fw-missing.txt" | cut -d/ -f2); do
      id=$(awk -v n="$name" '$1==n {print $2}' "$T/fw-ids-$type.txt")
      [ -n "$id" ] || { echo "android-prep: warning: android:$type/$name is not in android-all either" >&2; continue; }
      hex=$(printf '0x%08x' "$id")
      case $type in
        attr)  case $name in lStar) f=float;; *) f='reference|color|dimension|float|integer|boolean|string';; esac
               echo "  <attr name=\"$name\" format=\"$f\"/>";;
        color) echo "  <color name=\"$name\">#ff000000</color>";;
        dimen) echo "  <dimen name=\"$name\">0dp</dimen>";;
        string) echo "  <string name=\"$name\">$name</string>";;
        integer) echo "  <integer name=\"$name\">0</integer>";;
        bool) echo "  <bool name=\"$name\">false</bool>";;
        style) echo "  <style name=\"$name\"/>";;
        id) echo "  <item type=\"id\" name=\"$name\"/>";;
        *) echo "android-prep: warning: no shim for android:$type/$name" >&2; continue;;
      esac
      echo "  <public type=\"$type\" name=\"$name\" id=\"$hex\"/>"
    done
  done
  echo '</resources>'
} > "$SHIM/res/values/shim.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$SHIM/AndroidManifest.xml"
INCLUDES=(-I "$FW")
if grep -q '<public' "$SHIM/res/values/shim.xml"; then
  aapt package -f -x -M "$SHIM/AndroidManifest.xml" -S "$SHIM/res" -F "$SHIM/shim.apk"
  INCLUDES+=(-I "$SHIM/shim.apk")
fi

# ---------- 4. link: resources.apk + R classes ----------
GEN=$T/generated-sources/r; rm -rf "$GEN" "$T/resources.apk"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${RES_ARGS[@]}" "${INCLUDES[@]}" \
  -J "$GEN" --output-text-symbols "$T" -F "$T/resources.apk" 2>&1 \
  | grep -v -E 'ResTable_typeSpec entry count inconsistent|is beyond type entryCount|Package not found for resource #0101|Entry identifier 0x[0-9a-f]+ is larger than entry count' || true
[ -f "$T/resources.apk" ] || { echo "android-prep: aapt failed" >&2; exit 1; }
# drop javadoc, make nested classes extendable
sed -i -E '/^[[:space:]]*\/\*/,/^[[:space:]]*\*\/[[:space:]]*$/d; s/public static final class/public static class/' "$APP_R"
TYPES=$(sed -nE 's/^[[:space:]]*public static class ([a-z_]+) \{.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  f=$GEN/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"; echo "  private R() {}"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
    echo "}"; } > "$f"
done

# ---------- 5. Robolectric build-system properties ----------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.apk
android_custom_package=$APP_PKG
EOF
echo "android-prep: $(ls "$T"/aar | wc -l) AARs, $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) R packages, resources.apk $(stat -c %s "$T/resources.apk") bytes"
