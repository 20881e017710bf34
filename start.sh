#!/usr/bin/env bash
# Builds the suite when needed, starts the capital service stand-in on port 8080 and opens the
# suite in MicroEmulator's window; the service stops when the emulator closes.
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package
classpath="target/classes:$(cat target/classpath.txt)"
java -cp "$classpath" example.capitalservice.CapitalService 8080 &
service=$!
trap 'kill $service' EXIT
java -cp "$classpath" org.microemu.app.Main target/capitals.jad
