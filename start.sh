#!/usr/bin/env bash
# The start command: starts the backend, launches the app's launcher activity under Robolectric
# (the app's host here), prints the screen it settles on and saves its picture to target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
bash test.sh -q -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -v 'Invalid ID 0x00000000\|requires Java 21'
