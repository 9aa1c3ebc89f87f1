#!/bin/bash
# Compiles app + AAR resources with Debian's aapt (framework-res.apk of Android 10 / API 29),
# generates R.java for the app package and for every AAR package that has resources
# (same ids everywhere, like AGP's non-namespaced R), and writes Robolectric's
# com/android/tools/test_config.properties.
# usage: aapt.sh <project root> <app target dir> <aars module target dir> <app package>
set -euo pipefail
APP=$1; T=$2; AARS=$3; PKG=$4
W="$T/aapt"; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$W"; mkdir -p "$W/res" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES_ARGS=(); EXTRA=()
[ -d "$APP/src/main/res" ] && RES_ARGS+=(-S "$APP/src/main/res")
while IFS=$'\t' read -r n pkg hasres; do
  [ "$hasres" = 1 ] || continue
  cp -r "$AARS/aar/$n/res" "$W/res/$n"
  RES_ARGS+=(-S "$W/res/$n")
  [ -n "$pkg" ] && [ "$pkg" != "$PKG" ] && EXTRA+=("$pkg")
done < "$AARS/aar/packages.tsv"
# aapt1 does not know the aapt2 shorthand <id name="x"/>: rewrite it as <item type="id" name="x"/>
grep -rlZ '<id name=' "$W/res" | xargs -0 -r sed -i -E 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g'
python3 "$(dirname "$0")/aapt-fix.py" "$W/res"
# Attributes that API-29 framework-res does not define: drop them (values and xml files).
STRIP="$(dirname "$0")/aapt-strip-attrs.txt"
if [ -s "$STRIP" ]; then
  while read -r attr; do
    [ -z "$attr" ] && continue
    grep -rlZ -- "$attr" "$W/res" | xargs -0 -r sed -i -E \
      -e "/<item name=\"$attr\"[^>]*>.*<\/item>/d" \
      -e "/<attr name=\"$attr\"[^>]*\/>/d" \
      -e "s/ $attr=\"[^\"]*\"//g"
  done < "$STRIP"
fi
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]:-}" | sort -u | grep -v '^$' | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$APP/src/main/AndroidManifest.xml" -I "$FW" \
  "${RES_ARGS[@]}" \
  ${EXTRA_PKGS:+--extra-packages "$EXTRA_PKGS"} \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T"
{ set +x; } 2>/dev/null
# Library code still reads the dropped attributes' styleable indexes (androidx.core's ColorStateListItem_android_lStar):
# point each at the index of the library's own attribute of that name, which the styleable keeps.
python3 - "$T/generated-sources/r" "$STRIP" <<'PY'
import pathlib, re, sys
names = [a.split(':')[1] for a in open(sys.argv[2]).read().split() if a.startswith('android:')]
for f in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = f.read_text()
    for n in names:
        for styleable, index in re.findall(r'public static final int (\w+)_%s = (\d+);' % n, s):
            field = 'public static final int %s_android_%s = ' % (styleable, n)
            if field not in s:
                s = s.replace('public static final int %s_%s = %s;' % (styleable, n, index),
                              'public static final int %s_%s = %s;\n        %s%s;' % (styleable, n, index, field, index))
    f.write_text(s)
PY
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$APP/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
echo "aapt: R.java for $PKG and $(echo "$EXTRA_PKGS" | tr ':' '\n' | grep -c . ) library packages"
