#!/usr/bin/env bash
# Build step run by Maven at generate-sources: Maven puts no AAR on a class path, so this unzips
# each AAR's jars into target/classes (test-only ones into target/test-classes), links the app's
# and the libraries' resources with aapt2 into target/app.ap_, writes R.java for every package,
# and tells Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
main=$(tr ':' '\n' < "$t/aars-main.txt")
res=() pkgs=()
# Maven lists direct dependencies first; reversed, each library comes after those it overrides.
for aar in $(echo "$main" | tac); do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$d.flat.zip"
    res+=(-R "$d.flat.zip")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $(tr ':' '\n' < "$t/aars-test.txt"); do
  echo "$main" | grep -qxF "$aar" && continue
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/test-classes"; done
done
aapt2 compile --dir src/main/res -o "$t/aar/app.flat.zip"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${res[@]}" -R "$t/aar/app.flat.zip" --java "$t/generated-sources/r" \
  --extra-packages "$extra" -o "$t/app.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.velvelia.twodsayanbs
EOF
