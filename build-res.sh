#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aarfiles: their classes go into target/classes,
# their res/ folders to aapt, which makes R for the app and for each AAR that has resources.
set -e
cd target
rm -rf aar generated-sources/r
mkdir -p aar classes generated-sources/r
packages=""
res=""
for f in aarfiles/*.aar; do
    d=aar/$(basename "$f" .aar)
    mkdir "$d"
    (cd "$d" && jar xf "../../$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then (cd classes && jar xf "../$j"); fi
    done
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    if [ -s "$d/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ \
    -S ../src/test/res -S ../src/main/res $res --extra-packages "${packages#:}"
