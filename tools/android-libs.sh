#!/usr/bin/env bash
# Android build steps that Maven can't do by itself (see README).
#   fetch: copies each AAR of tools/aars.txt out of Maven's repository, unzips it into libs/x/<name>/,
#          patches its res so that Debian's aapt (Android 10) compiles it, and puts its classes.jar in libs/.
#          Run it before `mvn`: the pom names those jars as system-scoped dependencies.
#   aapt:  generates R for every package the code takes R from, and target/resources.ap_ for Robolectric
#          (called by the pom in generate-sources).
set -euo pipefail
cd "$(dirname "$0")/.."
LIST=tools/aars.txt

fetch() {
  mkdir -p libs/aar libs/x
  local items=""
  while read -r g a v; do
    [ -n "$g" ] || continue
    [ -s "libs/aar/$a-$v.aar" ] && continue
    items+="<artifactItem><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><destFileName>$a-$v.aar</destFileName></artifactItem>"
  done < "$LIST"
  if [ -n "$items" ]; then
    cat > libs/fetch.xml <<EOF
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>fetch</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version>
<executions><execution><id>copy</id><phase>initialize</phase><goals><goal>copy</goal></goals>
<configuration><outputDirectory>aar</outputDirectory><artifactItems>$items</artifactItems></configuration>
</execution></executions></plugin></plugins></build></project>
EOF
    (cd libs && mvn -q -B -f fetch.xml initialize)
  fi
  while read -r g a v; do
    [ -n "$g" ] || continue
    local d="libs/x/$a"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && (cd "$d" && unzip -q -o "../../aar/$a-$v.aar")
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        [ "$a" = constraintlayout ] && sed -i -E 's#<attr format="dimension" name="android:#<attr name="android:#g' "$d/res/values/values.xml"
        [ "$a" = material ] && find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
    fi
    if [ -f "$d/classes.jar" ]; then cp -u "$d/classes.jar" "libs/$a.jar"; fi
  done < "$LIST"
}

aapt_run() {
  local gen=target/gen-r
  mkdir -p "$gen" target/test-config/com/android/tools
  local args=() pkgs="co.cytetor.ui:co.cytetor.navigation:co.cytetor.auth:co.cytetor.billing:co.cytetor.discover:co.cytetor.appmodels:co.cytetor.home:co.cytetor.reader:co.cytetor.network"
  while read -r g a v; do
    [ -n "$g" ] || continue
    [ -d "libs/x/$a/res" ] && args+=(-S "libs/x/$a/res")
    local p
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "libs/x/$a/AndroidManifest.xml" | head -1)
    case "$p" in ""|com.google.android.play.corecommon|com.tonyodev.fetchmigrator) ;; *) pkgs+=":$p" ;; esac
  done < "$LIST"
  aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ --extra-packages "$pkgs"
  cat > target/test-config/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=co.cytetor
EOF
}

case "${1:-}" in
  fetch) fetch ;;
  aapt) aapt_run ;;
  *) echo "usage: $0 fetch|aapt" >&2; exit 2 ;;
esac
