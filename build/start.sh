#!/usr/bin/env bash
# The start: builds the app, then runs App and MainActivity under Robolectric with the stand-in backend
# (stubs/), opens the tab given as $1 (home, catalog, cart, favorites, profile; home by default) and
# writes the texts on screen to target/screen.txt, printing them too.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
mvn -B -q exec:exec -Dexec.executable=java -Dexec.classpathScope=test \
  -Dexec.args="-Drobolectric.usePreinstrumentedJars=false -Dtab=${1:-home} -cp %classpath org.junit.runner.JUnitCore ru.torrodex.mobileapp.ShowStart" \
  2>&1 | grep -v '^INFO: \|okhttp3.internal.platform.Platform log'
