#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources):
#   aar.sh <target dir> <AndroidManifest.xml> <app res dir> <app package> <R package> <assets dir> <extra R packages>
# Reads the AAR lists that maven-dependency-plugin wrote (target/aar/{main,test}.path, Maven's order), then
#  - puts every AAR's classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes);
#  - compiles the app's res/ and every AAR's res/ with Debian's aapt (v1) against framework-res (API 29) into
#    target/resources.ap_, and R.java for the app's package and for every AAR package that has resources.
set -euo pipefail
T=$1 APPRES=$3 PKG=$4 RPKG=$5 ASSETS=$6 MANIFEST=$1/AndroidManifest.xml
PKGS=(${7//:/ })
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "aar.sh: run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
RES=$T/aar-res GEN=$T/generated-sources/aapt
rm -rf "$T/aar/x" "$RES" "$GEN" && mkdir -p "$T/aar/x" "$RES" "$GEN"
# aapt v1 (and Robolectric) need <manifest package="...">; AGP-style manifests leave it to the build: add it
if grep -qzE '<manifest[^>]*package=' "$2"; then cp "$2" "$MANIFEST"
else sed "0,/<manifest\b/s//<manifest package=\"$PKG\"/" "$2" > "$MANIFEST"; fi

copyres() { # copy res dir $1 to $2, leaving out qualifiers above API 29 (framework-res is API 29: no android:lStar etc.)
  mkdir -p "$2"
  for d in "$1"/*/; do
    [[ $(basename "$d") =~ -v([0-9]+)(-|$) ]] && (( BASH_REMATCH[1] > 29 )) && continue
    cp -r "$d" "$2/"
  done
}
S=(-S "$RES/0-app")
copyres "$APPRES" "$RES/0-app"
i=0
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  mkdir -p "$dest"
  for aar in $(tr ':' ' ' < "$T/aar/$scope.path"); do
    x=$T/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
    if [ -d "$x/res" ] && [ $scope = main ]; then
      i=$((i+1)); copyres "$x/res" "$RES/$i-${x##*/}"; S+=(-S "$RES/$i-${x##*/}")
      [ -s "$x/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
done

# aapt v1 predates some aapt2 syntax that newer AARs use: rewrite it
find "$RES" -name '*.xml' -print0 | xargs -0 perl -0777 -i -pe '
  BEGIN { for (glob("'"$RES"'/*/values*/*.xml")) { open F, $_; local $/; my $t = <F>;
          $M{$1} = $2 while $t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g } }
  s{\s*<macro name="[^"]+">[^<]*</macro>}{}g; for my $n (1..5) { s{\@macro/([\w.]+)}{$M{$1} // "\@macro/$1"}ge }  # inline <macro>s
  s{<id name="([^"]+)"\s*/>}{<item name="$1" type="id"/>}g;                    # <id/> shorthand
  s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;            # format= on an android: attr
  s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;  # API 31 attr; keeps R field name
  s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  s{="\@id/}{="\@+id/}g;                                                      # forward references to ids'

EXTRA=(); [ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I $FW "${S[@]}" \
  --custom-package "$RPKG" -A "$ASSETS" -J "$GEN" -F "$T/resources.ap_" "${EXTRA[@]}"
echo "aar.sh: $i AAR res dirs, R for ${#PKGS[@]} AAR packages -> $T/resources.ap_"
