#!/bin/bash
# Maven runs this in generate-sources, after dependency:copy-dependencies copied the AARs to target/aar
# (main) and target/aar-test (test). Puts AAR classes on the class path, builds resources.ap_ and the
# R classes with aapt, and writes Robolectric's test_config.properties.  Usage: aar.sh <basedir>
set -euo pipefail
cd "$1"
T=target FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/gen
S=() P=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] || continue
  find $d/res -path '*/values*/*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find $d/res -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  S+=(-S $d/res) P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
for a in $T/aar-test/*.aar; do
  unzip -qo $a classes.jar -d ${a%.aar}; unzip -qo ${a%.aar}/classes.jar -d $T/test-classes
done
# assets must go into the .ap_ (-A): in binary-resources mode Robolectric reads them from there
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -A src/main/assets -I $FW -J $T/gen --extra-packages "$(IFS=:; echo "${P[*]}")" -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.belnorio.osratouna
EOF
