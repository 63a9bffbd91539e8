#!/bin/bash
# Unpacks the AARs and jars listed in aars.txt (Maven puts no AAR on a class path) into
# target/classes, androidx.test's into target/test-classes, and links the app's resources
# with theirs through Debian's aapt into target/resources.ap_ and the R classes in target/gen.
set -e
cd "$(dirname "$0")"
m2=~/.m2/repository
rm -rf target/aar target/gen
mkdir -p target/aar target/gen target/classes target/test-classes/com/android/tools
res=() packages=()
while IFS=: read -r group artifact version; do
  file=$m2/${group//.//}/$artifact/$version/$artifact-$version
  for type in aar jar; do
    [ -f "$file.aar" ] || [ -f "$file.jar" ] || mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.6.1:get \
      -Dtransitive=false -Dartifact="$group:$artifact:$version:$type" >/dev/null || true
  done
  classes=target/classes
  [ "$group" = androidx.test ] && classes=target/test-classes
  if [ -f "$file.jar" ]; then unzip -qo "$file.jar" -d $classes; continue; fi
  dir=target/aar/$artifact
  unzip -qo "$file.aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
  [ -d "$dir/res" ] || continue
  # aapt v1 of Android 10 reads neither these newer forms nor framework references above API 29.
  find "$dir/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
  find "$dir/res" -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' -e 's/="@id\//="@+id\//g' \
    -e 's|<dimen (name="[^"]*")>([^<]*%)</dimen>|<item type="dimen" format="fraction" \1>\2</item>|g' {} +
  res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done < aars.txt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J target/gen --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.quaritix.electricalhandtools
END
