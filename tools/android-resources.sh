#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths, builds R and the resource apk with Debian's aapt, writes
# Robolectric's test_config.properties, and makes the hosts file and TLS keys that point the app's
# server URLs at the events-server stand-in (stubs/) on this machine.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target

for scope in main test; do
    mkdir -p "$t/aars/$scope"
    for aar in "$t/aar-files/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$t/aars/$scope/$(basename "$aar" .aar)"
        [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    done
done
mkdir -p "$t/classes" "$t/test-classes"
for jar in "$t"/aars/main/*/classes.jar "$t"/aars/main/*/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
done
for jar in "$t"/aars/test/*/classes.jar "$t"/aars/test/*/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$t/test-classes"
done

# Every library package gets its own R, with the same ids as the app's.
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t"/aars/main/*/AndroidManifest.xml | sort -u | paste -sd:)
res=()
for dir in "$t"/aars/main/*/res; do
    [ -d "$dir" ] && res+=(-S "$dir")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --extra-packages "$packages" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.lorsavex.animeleagueeventsapp
PROPS

# The app's server name resolves to this machine, whose stand-in holds a certificate the JVM trusts.
tls="$t/stub-tls"
if [ ! -f "$tls/truststore.p12" ]; then
    mkdir -p "$tls"
    printf '127.0.0.1 localhost\n127.0.0.1 www.events-app.example\n' > "$tls/hosts"
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.events-app.example \
        -ext SAN=dns:www.events-app.example -storetype PKCS12 -storepass changeit -keypass changeit \
        -keystore "$tls/server.p12" 2>/dev/null
    keytool -exportcert -alias server -rfc -file "$tls/server.cer" -storetype PKCS12 -storepass changeit \
        -keystore "$tls/server.p12" >/dev/null
    keytool -importcert -noprompt -alias server -file "$tls/server.cer" -storetype PKCS12 -storepass changeit \
        -keystore "$tls/truststore.p12" >/dev/null
fi
