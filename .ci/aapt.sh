#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and makes R and the
# resource file (target/resources.ap_) with Debian's aapt.
#   aapt.sh TARGET FRAMEWORK_RES   main: AARs of target/aars into target/classes, then aapt
#   aapt.sh TARGET test            AARs of target/test-aars into target/test-classes
set -e
target=$1
if [ "$2" = test ]; then
    for a in "$target"/test-aars/*.aar; do
        d="$target/test-aar/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$target/test-classes" || [ $? = 11 ]; }
    done
    exit 0
fi
framework=$2
base=$(cd "$target/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r"
res=(); pkgs=()
for a in "$target"/aars/*.aar; do
    d="$target/aar/$(basename "$a" .aar)"
    if [ ! -d "$d" ]; then
        mkdir -p "$d"; unzip -qo "$a" -d "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qo "$j" -d "$target/classes" -x 'META-INF/*' || [ $? = 11 ]; }
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I "$framework" -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
