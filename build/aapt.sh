#!/usr/bin/env bash
# Unzips the AARs' classes and runs aapt (R.java + resources apk); run from the project root.
set -euo pipefail
export LC_ALL=C
t=target
rm -rf $t/aar $t/test-libs $t/aapt $t/generated-sources/aapt
mkdir -p $t/aar $t/classes $t/test-libs $t/aapt $t/generated-sources/aapt
res=(-S src/main/res) pkgs=()
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar/$n
  unzip -qo "$a" -d "$d"
  out=$t/classes
  if [[ $n == androidx.test* ]]; then out=$t/test-libs; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  # androidx.core: classes only (its res clashes with support-compat's)
  if [[ $n == androidx.core.* ]]; then continue; fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -f "$d/classes.jar" ] && [ "$p" != lecho.lib.hellocharts ] &&
     unzip -p "$d/classes.jar" | grep -acF "${p//.//}/R\$" >/dev/null; then pkgs+=("$p"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
echo "aapt extra packages: $extra"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  -J $t/generated-sources/aapt --extra-packages "$extra" -F $t/aapt/resources.ap_
