#!/bin/sh
# STAND-IN for the paint program that the paint program guide panel watches. This machine has no
# paint program, so this runs a copy of `sleep` under the paint program's executable name
# (ProcessMonitor.EXECUTABLE), which the guide finds among the running processes. It runs for the
# given seconds (default one hour); end it (Ctrl-C or kill) to quit the "paint program".
#   sh stubs/paint/paint-program.sh [seconds]
dir="${TMPDIR:-/tmp}/paint-program-stand-in"
mkdir -p "$dir"
[ -x "$dir/CLIPStudioPaint" ] || cp "$(command -v sleep)" "$dir/CLIPStudioPaint"
echo "paint program stand-in: $dir/CLIPStudioPaint, pid $$"
exec "$dir/CLIPStudioPaint" "${1:-3600}"
