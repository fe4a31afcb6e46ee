#!/usr/bin/env bash
# Fails where aapt's number for a resource name differs from the one in R.java (the R the code compiles against).
# Usage: tools/compare-r.sh <R.java> <aapt's R.java>
set -euo pipefail
rnums() {
  local type="" line name value
  while IFS= read -r line; do
    if [[ $line =~ class\ ([a-z_]+) ]]; then type=${BASH_REMATCH[1]}
    elif [[ $line =~ static\ final\ int\ ([A-Za-z0-9_]+)\ *=\ *(0x[0-9a-fA-F]+|[0-9]+)\; ]]; then
      name=${BASH_REMATCH[1]}; value=${BASH_REMATCH[2]}
      printf '%s.%s %d\n' "$type" "$name" "$value"
    fi
  done < "$1" | sort
}
join <(rnums "$1") <(rnums "$2") | awk '$2 != $3 {print "R.java and aapt differ: " $0; bad = 1} END {exit bad}'
