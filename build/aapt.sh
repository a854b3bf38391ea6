#!/usr/bin/env bash
# Links the app's resources with Debian's aapt (against Android 10's framework-res.apk): writes the R
# classes of the app's package, of each other package whose R the code imports and of each library,
# the resource APK and the config that Robolectric reads from the test class path.
# Usage: aapt.sh ROOT_DIR UNPACKED_AARS_DIR TARGET_DIR
set -euo pipefail
root=$1 aars=$2 target=$3
framework=/usr/share/android-framework-res/framework-res.apk
# Packages whose R class the first commit's code imports, besides the app's own (the manifest's).
packages="app.checkin app.home app.ids3 app.shared.core.searchpage com.app.core app.shared.core.profile
  app.common.core com.dalrotia.mdp.uikit app.resource.ids app.view.ids app.timetable
  com.dalrotia.mdp.launchpage com.dalrotia.mdp.webview"
res_args=(-S "$root/src/main/res")
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$root/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(echo $packages | tr ' ' ':')"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -n 1)
PROPS
