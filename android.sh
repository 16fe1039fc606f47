#!/usr/bin/env bash
# Build step shared by the Android modules (run by exec-maven-plugin in generate-sources, from the module folder):
# unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}, puts its classes on the
# class path (target/classes or target/test-classes), rewrites its resources for Debian's aapt 1, then runs aapt
# on the module's manifest and resources (R into target/generated-sources/r, the resource package into
# target/resources.ap_) and writes Robolectric's test_config.properties.
# Arguments: [extra R packages, colon-separated]
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/robolectric/com/android/tools
resdirs=()
pkgs=()

rewrite_res() { # aapt 1 can't read a few newer resource forms
  local res=$1
  find "$res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name=/<item type="id" name=/g;
    s{(<declare-styleable\b.*?</declare-styleable>)}{ my $b=$1; $b =~ s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $b =~ s/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g; $b }gse;
    s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
}

unz() { # 11: nothing matched the exclusion
  local rc=0; unzip -qq -o "$@" 2>/dev/null || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip failed ($rc): $*" >&2; return 1; }
}

unpack() { # aar, class folder
  local aar=$1 dest=$2 name d
  name=$(basename "$aar" .aar); d=$T/aar/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -d "$d/res" ] && rewrite_res "$d/res"
    touch "$d/.done"
  fi
  if [ -f "$d/classes.jar" ]; then unz "$d/classes.jar" -d "$dest" -x 'META-INF/*'; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" -d "$dest" -x 'META-INF/*'; fi; done
  if [ "$dest" = "$T/classes" ]; then
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resdirs+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  fi
  return 0
}

for a in $T/aars/main/*.aar; do [ -f "$a" ] && unpack "$a" $T/classes; done
for a in $T/aars/test/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-classes; done

[ -f src/main/AndroidManifest.xml ] || exit 0
[ -n "${1:-}" ] && IFS=: read -ra own <<< "$1" && pkgs+=("${own[@]}")
extra=$(IFS=:; echo "${pkgs[*]:-}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
res=(); [ -d src/main/res ] && res=(-S src/main/res)
aapt package -f -m -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" "${resdirs[@]}" "${assets[@]}" \
  --auto-add-overlay ${extra:+--extra-packages "$extra"} -J $T/generated-sources/r -F $T/resources.ap_
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > $T/robolectric/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$package
PROPS
