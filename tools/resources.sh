#!/usr/bin/env bash
# Maven's generate-sources step (see pom.xml): unpacks the aars that maven-dependency-plugin copied
# to target/aars, patches what Debian's aapt v1 can't read, runs aapt over the app's res and every
# library's res, writes one small R per library from its own R.txt, and points Robolectric at the
# resulting resource package.
set -euo pipefail
cd "$(dirname "$0")/.."
PKG=com.taldaro.xxmusic.xxvideoplayer.hdplayer
T=$PWD/target
U=$T/aars-unpacked
GEN=$T/generated-sources/r
rm -rf "$U" "$GEN"
mkdir -p "$U" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

res=(-S src/main/res)
for aar in "$T"/aars/*.aar; do
    d=$U/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    [ -d "$d/res" ] || continue
    find "$d/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J "$GEN" --custom-package "$PKG" --output-text-symbols "$T" -F "$T/resources.ap_"

# Each library's R holds the symbols of its own R.txt, with the ids aapt gave them.
for d in "$U"/*/; do
    [ -s "$d/R.txt" ] || continue
    lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$lib" ] && [ "$lib" != "$PKG" ] || continue
    mkdir -p "$GEN/${lib//.//}"
    awk -v pkg="$lib" '
        NR == FNR { $1 = $1; all[$2 " " $3] = $0; next }
        ($2 " " $3) in all && !seen[$2 " " $3]++ {
            n = split(all[$2 " " $3], f, " ")
            v = f[4]; for (i = 5; i <= n; i++) v = v " " f[i]
            gsub(/[{}]/, "", v); if (f[1] == "int[]") v = "{" v "}"
            body[$2] = body[$2] "    public static final " f[1] " " $3 " = " v ";\n"
        }
        END {
            print "package " pkg ";\npublic final class R {"
            for (t in body) print "  public static final class " t " {\n" body[t] "  }"
            print "}"
        }' "$T/R.txt" "$d/R.txt" > "$GEN/${lib//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
