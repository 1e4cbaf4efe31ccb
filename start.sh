#!/usr/bin/env bash
# Starts the API stand-in and opens a screen under Robolectric: ./start.sh SCREEN [ACTIONS] [SERVER ARGS...]
cd "$(dirname "$0")" || exit 1
screen=${1:-InviteUserProfitActivity} actions=$2
shift 2 2>/dev/null || shift $#
python3 stubs/api/server.py 8765 "$@" 2>/dev/null & server=$!
trap 'kill $server' EXIT
sleep 1
mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dscreen="$screen" -Dactions="$actions"
