#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class paths and makes R and the resource package with aapt.
# Usage (run by Maven in generate-sources): build/android.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
aars=$target/aar

extract() { # AAR, folder to unzip it in, folder for its classes
  mkdir -p "$2" "$3"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
  for jar in "$2"/classes.jar "$2"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if command -v unzip >/dev/null; then unzip -q -o "$jar" -d "$3"; else (cd "$3" && jar xf "$jar"); fi
  done
}

if [ ! -f "$aars/.done" ]; then
  rm -rf "$aars"
  i=0
  IFS=: read -r -a compile < <(tr -d '\n' < "$target/aar-compile.txt") || true
  IFS=: read -r -a all < <(tr -d '\n' < "$target/aar-test.txt") || true
  for aar in "${compile[@]}"; do i=$((i + 1)); extract "$aar" "$aars/$i" "$target/classes"; done
  for aar in "${all[@]}"; do
    case ":$(cat "$target/aar-compile.txt"):" in *":$aar:"*) continue;; esac
    i=$((i + 1)); extract "$aar" "$aars/test-$i" "$target/test-classes"
  done
  touch "$aars/.done"
fi

res=(-S src/main/res)
packages=()
for dir in "$aars"/[0-9]*; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
  fi
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
