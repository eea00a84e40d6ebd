#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the unpacked AARs' classes on the class paths, makes R and the
# resources apk with Debian's aapt, and copies the sources that are not in pending-sources.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. each AAR copied by Maven into target/aar (and target/aar-test) unpacked beside it
for f in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$f" ] || continue
  d="${f%.aar}"; if [ ! -d "$d" ]; then unzip -qo "$f" -d "$d"; fi
done

#    their classes (and the jars in their libs/) onto target/classes, test AARs onto target/test-classes (and the jars in its libs/) onto target/classes, test AARs onto target/test-classes
unpack_classes() {  # $1 folder of unpacked AARs, $2 class output folder
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  for aar in "$1"/*/; do
    [ -f "$aar"AndroidManifest.xml ] || continue
    stamp="$2/.aar-$(basename "$aar")"
    [ -f "$stamp" ] && continue
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'; fi
    done
    touch "$stamp"
  done
}
unpack_classes $T/aar $T/classes
unpack_classes $T/aar-test $T/test-classes

# 2. each AAR's res, made readable for aapt v1 (API 29 framework): no -v30+ folders, "@id/" declared
#    with "@+id/", no format on redeclared android: attrs
rm -rf $T/res-libs && mkdir -p $T/res-libs
packages=()
for aar in $T/aar/*/; do
  name=$(basename "$aar")
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  if [ ! -d "$aar/res" ] || [ -z "$(ls -A "$aar/res")" ]; then continue; fi
  cp -r "$aar/res" "$T/res-libs/$name"
done
find $T/res-libs -mindepth 2 -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
find $T/res-libs -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
find $T/res-libs -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g; s/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' {} +

# 3. R classes (the app's and each library's) and the resources apk that Robolectric reads
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
res_args=(-S src/main/res)
for d in $T/res-libs/*/; do res_args+=(-S "$d"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'ru.torrodex.mobileapp' | paste -sd: -)
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${assets[@]}" -I $FRAMEWORK --extra-packages "$extra" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=ru.torrodex.mobileapp
EOF

# 4. the sources in the build: all but those listed in pending-sources.txt
rm -rf $T/active-src && mkdir -p $T/active-src
cp -a src/main/java/. $T/active-src/
if [ -f pending-sources.txt ]; then
  { grep -v '^\s*\(#\|$\)' pending-sources.txt || true; } | sed 's#^src/main/java/##' | (cd $T/active-src && xargs -r -d '\n' rm -f)
fi
