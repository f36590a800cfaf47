#!/usr/bin/env bash
# Unpack the AARs that maven-dependency-plugin:copy-dependencies put in target/aar-files/<scope>/,
# put their classes.jar (+ libs/*.jar) onto the class path by extracting them into target/classes
# (scope main) or target/test-classes (scope test), and for scope main link resources with aapt.
# Usage: aar-prep.sh <basedir> <builddir> main|test [framework-res apk or android-all jar for aapt -I]
# EXTRA_R_PACKAGES (colon-separated) adds packages that get an R class too (stand-ins in stubs/).
set -euo pipefail
base=$1; build=$2; scope=$3; fw=${4:-/usr/share/android-framework-res/framework-res.apk}
src=$build/aar-files/$scope; out=$build/aars/$scope
if [ "$scope" = main ]; then classes=$build/classes; else classes=$build/test-classes; fi
mkdir -p "$out" "$classes"
x() { # x ZIP DIR: extract with unzip, or with the JDK's jar tool. META-INF is kept on purpose:
  # kotlinc needs the libraries' META-INF/*.kotlin_module to see their top-level functions.
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
shopt -s nullglob
for f in "$src"/*.aar; do
  d=$out/$(basename "$f" .aar)
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; x "$(readlink -f "$f")" "$d"
    # aapt (v1) fix-ups of aapt2-era AAR resources (<id/>, <macro>, android: attrs with a format)
    [ -d "$d/res" ] && python3 "$(dirname "$0")/aapt1-fixups.py" "$d/res"
    touch "$d/.unpacked"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$(readlink -f "$j")" "$classes"; done
done
rm -f "$classes/META-INF/MANIFEST.MF"
echo "aar-prep: $(ls "$out" | wc -l) $scope AARs unpacked"
[ "$scope" = main ] || exit 0

# --- resources: R.java for the app and every library package, and resources.ap_ ---
gen=$build/generated-sources/r
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing" >&2; exit 1; }
rm -rf "$gen"; mkdir -p "$gen"
res_args=(); pkgs=()
for d in "$out"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")${EXTRA_R_PACKAGES:+:$EXTRA_R_PACKAGES}
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$build/resources.ap_"
echo "aapt: linked $(( ${#res_args[@]} / 2 )) library res dirs; R for the app + ${#pkgs[@]} library packages"
