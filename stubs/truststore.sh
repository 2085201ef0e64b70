#!/bin/sh
# Makes the JVM trust store (PKCS12, password changeit; readable without it too) holding tls-cert.pem, the
# certificate of stubs/server.py, the stand-in for the app's outside servers.
# Use: stubs/truststore.sh OUT, then -Djavax.net.ssl.trustStore=OUT -Djavax.net.ssl.trustStorePassword=changeit
set -e
[ -n "$1" ] || { echo "usage: $0 OUT" >&2; exit 2; }
rm -f "$1"
keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE \
  -importcert -noprompt -alias stub -file "$(dirname "$0")/tls-cert.pem" -keystore "$1" -storetype PKCS12 -storepass changeit
