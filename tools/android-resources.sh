#!/usr/bin/env bash
# Build step run by Maven (generate-sources) with the build directory as its argument, after the
# dependency plugin listed the libraries in libraries.txt there: unpacks each
# AAR library's classes into classes/ there, has Debian's aapt compile src/main/res with the
# libraries' res/ into R classes and a resource package, and points Robolectric at that package.
set -euo pipefail
mkdir -p "$1"
out=$(cd "$1" && pwd)
gen=$out/generated-sources/r
rm -rf "$out/aar" "$gen"
mkdir -p "$out/aar" "$gen" "$out/classes" "$out/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
IFS=: read -ra entries < "$out/libraries.txt" || true
for file in "${entries[@]}"; do
  [[ $file == *.aar ]] || continue
  dir=$out/aar/$(basename "$file" .aar)
  unzip -qo "$file" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/app.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=velroren.newstoryplanner
PROPS
