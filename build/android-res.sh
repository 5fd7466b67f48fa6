#!/bin/bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#     into target/aar/{main,test}/<name>/ (maven-dependency-plugin has no unarchiver for .aar);
#  2. compiles the app's res/ together with the res/ of every main AAR with Debian's aapt
#     (aapt 1), generating R.java for the manifest package and the extra app packages, and
#     links the resources APK Robolectric loads (binary resources mode, see
#     src/test/config/com/android/tools/test_config.properties);
#  3. writes R.java for every AAR package (AARs ship R.txt, not R classes), with the symbols
#     of the AAR's R.txt and the final ids of the app's R.txt; a declare-styleable that lost a
#     newer framework attr in the rewrite gets it back (id from the AAR's R.txt) in that R.
# Needs: bash, aapt, framework-res.apk, awk, sed, find; unzip if present, else the JDK's jar.
#
# usage: android-res.sh BASEDIR BUILDDIR JAVA_HOME FRAMEWORK_RES_APK [EXTRA_APP_PACKAGES]
#   EXTRA_APP_PACKAGES: colon-separated, e.g. jp.co.jalrelin.exreserve (may be empty)
set -euo pipefail
BASE=$1
OUT=$2
JDK=$3
FW=$4
EXTRA=${5:-}
AAPT=${AAPT:-aapt}
JAR="$JDK/bin/jar"
[ -x "$JAR" ] || JAR=jar

command -v "$AAPT" >/dev/null || { echo "ERROR: aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "ERROR: $FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

# Resources written for aapt2 use a few constructs aapt 1 rejects; rewrite them in place:
#  folders:  res/*-v30 ... -v99 are dropped (aapt links against API 29)
#  values:   <id name="x"/>                        -> <item type="id" name="x"/>
#            <attr format="..." name="android:x"/> -> <attr name="android:x"/>
#                                                   (framework attrs can't be redefined)
#            <dimen name="x">30%</dimen>           -> <item name="x" type="dimen" format="fraction">
#            <macro name="x">v</macro> + @macro/x  -> v inlined, definition dropped
#            <attr name="android:x"/> for attrs newer than API 29 (android:lStar) -> dropped,
#                                                   restored in the library R (step 3)
#  others:   "@id/x" -> "@+id/x"  (aapt2 allows forward references to ids declared later)
FW_ATTRS="$OUT/framework-attrs.txt"     # attrs the API 29 framework-res knows
if [ ! -s "$FW_ATTRS" ] || [ "$FW" -nt "$FW_ATTRS" ]; then
  mkdir -p "$OUT"
  "$AAPT" dump resources "$FW" 2>/dev/null | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$FW_ATTRS"
fi

aapt1_compat() {
  local res=$1
  # folders for API levels above the framework aapt links against (29) reference attributes
  # and colors it does not know (e.g. values-v31 @android:color/system_neutral1_1000)
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$res" -name '*.xml' -type f ! -path '*/values*/*' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g'
  # aapt2 <macro>s (material >= 1.7): inline every @macro/x, then drop the definitions
  local macros sedf
  macros=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" --include='*.xml' 2>/dev/null || true)
  if [ -n "$macros" ]; then
    sedf=$(mktemp)
    printf '%s\n' "$macros" | awk '{
        name = $0; sub(/^<macro name="/, "", name); sub(/".*/, "", name)
        body = $0; sub(/^<macro name="[^"]*">/, "", body); sub(/<\/macro>$/, "", body)
        gsub(/[\\|&]/, "\\\\&", body)
        printf "s|@macro/%s([^A-Za-z0-9_])|%s\\1|g\n", name, body
        printf "s|@macro/%s$|%s|\n", name, body
      }' > "$sedf"
    grep -rlE '@macro/' "$res" --include='*.xml' | tr '\n' '\0' | xargs -0 -r sed -i -E -f "$sedf"
    find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
      -e 's#<macro name="[^"]*">[^<]*</macro>##g'
    rm -f "$sedf"
  fi
  # newer framework attrs referenced in a declare-styleable (core >= 1.7: android:lStar):
  # drop the reference; the library R generator below puts them back into the library's own
  # R.styleable arrays with their real ids (R.txt has them), which the SDK 35 runtime knows
  local a
  for a in $(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$res" --include='*.xml' 2>/dev/null \
             | sed 's/.*android://; s/"//' | sort -u | comm -23 - "$FW_ATTRS"); do
    find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
      -e "s#<attr name=\"android:$a\"[[:space:]]*/>##g"
  done
}

# ---- 1. unpack AARs -------------------------------------------------------------------
for scope in main test; do
  src="$OUT/aar-files/$scope"
  dst="$OUT/aar/$scope"
  mkdir -p "$dst"
  [ -d "$src" ] || continue
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    # test scope: only AARs that are not already main dependencies
    if [ "$scope" = test ] && [ -e "$OUT/aar-files/main/$name.aar" ]; then continue; fi
    dir="$dst/$name"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      if command -v unzip >/dev/null; then unzip -q -o "$aar" -d "$dir"; else (cd "$dir" && "$JAR" xf "$aar"); fi
      [ -d "$dir/res" ] && aapt1_compat "$dir/res"
      touch "$dir/.unpacked"
    fi
  done
done

# ---- 2. aapt --------------------------------------------------------------------------
GEN="$OUT/generated-sources/aapt"
APKDIR="$OUT/aapt"
# up to date? (nothing that feeds aapt is newer than the last linked APK)
if [ -f "$APKDIR/resources.ap_" ] && [ "$(cat "$APKDIR/extra-packages" 2>/dev/null)" = "$EXTRA" ] \
   && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" \
              $( [ -d "$BASE/src/main/assets" ] && echo "$BASE/src/main/assets" ) \
              "$OUT/aar/main" "$0" -newer "$APKDIR/resources.ap_" -print -quit)" ]; then
  echo "android-res: resources up to date"
  exit 0
fi
rm -rf "$GEN" "$APKDIR"
mkdir -p "$GEN" "$APKDIR"

# the app's own res/ goes through the same rewrite, in a staged copy
STAGED="$OUT/aapt-res"
rm -rf "$STAGED"; mkdir -p "$STAGED"
cp -R "$BASE/src/main/res" "$STAGED/res"
aapt1_compat "$STAGED/res"
res=(-S "$STAGED/res")
assets=()
[ -d "$BASE/src/main/assets" ] && assets+=(-A "$BASE/src/main/assets")
libs="$APKDIR/library-packages.txt"   # lines: <package> <R.txt of an AAR with that package>
: > "$libs"
for dir in "$OUT/aar/main"/*/; do
  dir=${dir%/}
  [ -d "$dir" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then assets+=(-A "$dir/assets"); fi
  if [ -f "$dir/AndroidManifest.xml" ] && [ -s "$dir/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && echo "$pkg $dir/R.txt" >> "$libs"
  fi
done
extra=()
[ -n "$EXTRA" ] && extra=(--extra-packages "$EXTRA")

set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${res[@]}" ${assets[@]+"${assets[@]}"} \
  -J "$GEN" \
  ${extra[@]+"${extra[@]}"} \
  --output-text-symbols "$APKDIR" \
  -F "$APKDIR/resources.ap_"
set +x

# ---- 3. R classes of the libraries ------------------------------------------------------
# aapt --extra-packages would write the complete R (all ~6000 symbols) once per package:
# ~40 copies, 95 MB of Java, +15 s aapt and +15 s javac. Instead each AAR package gets an R
# with just the symbols its own R.txt lists, with the final ids from the app's R.txt.
APP_PKG=$(tr '\n' ' ' < "$BASE/src/main/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
for pkg in $(cut -d' ' -f1 "$libs" | sort -u); do
  case ":$APP_PKG:$EXTRA:" in *":$pkg:"*) continue ;; esac
  out="$GEN/$(echo "$pkg" | tr . /)"
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    function hex(s,   i, n, c) {
      s = tolower(s); sub(/^0x/, "", s); n = 0
      for (i = 1; i <= length(s); i++) { c = index("0123456789abcdef", substr(s, i, 1)) - 1; n = n * 16 + c }
      return n
    }
    function arr(v, out,   t) {            # "{ 0x1, 0x2 }" -> out[1..n], returns n
      t = v; gsub(/[{} ]/, "", t)
      return (t == "") ? 0 : split(t, out, ",")
    }
    FNR == NR { sym[$2 " " $3] = $0; next }            # app R.txt: final ids
    {
      key = $2 " " $3
      if (key in seen) next
      seen[key] = 1; order[++no] = key
      if ($1 == "int[]") { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); libarr[$3] = v }
      else if ($2 == "styleable") libidx[$3] = $4
    }
    END {
      # styleable index fields the merged R lacks because aapt 1 dropped a newer framework attr
      for (k = 1; k <= no; k++) {
        key = order[k]; split(key, f, " ")
        if (key in sym || f[1] != "styleable" || !(f[2] in libidx)) continue
        F = f[2]; best = ""
        for (S in libarr) if (index(F, S "_") == 1 && length(S) > length(best)) best = S
        if (best == "" || !(("styleable " best) in sym)) continue
        n = arr(libarr[best], la); id = la[libidx[F] + 1]
        if (hex(id) < 16777216 || hex(id) >= 33554432) continue      # only 0x01xxxxxx
        extra[best] = extra[best] " " F "=" id
      }
      for (S in extra) {                     # re-sort the array, re-number its fields
        v = sym["styleable " S]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
        n = arr(v, ids); for (i = 1; i <= n; i++) { idn[i] = hex(ids[i]); name[i] = "" }
        for (key in sym) {
          split(key, f, " ")
          if (f[1] == "styleable" && index(f[2], S "_") == 1 && !(sym[key] ~ /^int\[\]/)) {
            split(sym[key], g, " "); if ((g[4] + 1) <= n && name[g[4] + 1] == "") name[g[4] + 1] = f[2]
          }
        }
        m = split(substr(extra[S], 2), ex, " ")
        for (j = 1; j <= m; j++) { split(ex[j], p, "="); n++; idn[n] = hex(p[2]); name[n] = p[1] }
        for (i = 2; i <= n; i++) { x = idn[i]; y = name[i]; for (j = i - 1; j >= 1 && idn[j] > x; j--) { idn[j+1] = idn[j]; name[j+1] = name[j] } idn[j+1] = x; name[j+1] = y }
        a = "{ "; for (i = 1; i <= n; i++) { a = a sprintf("0x%08x", idn[i]) (i < n ? ", " : " "); if (name[i] != "") fix[name[i]] = i - 1 }
        fixarr[S] = a "}"
      }
      for (k = 1; k <= no; k++) {
        key = order[k]; split(key, f, " "); type = f[1]; nm = f[2]
        if (type == "styleable" && (nm in fixarr))      { kind = "int[]"; val = fixarr[nm] }
        else if (type == "styleable" && (nm in fix))    { kind = "int";   val = fix[nm] }
        else if (key in sym) { split(sym[key], g, " "); kind = g[1]; val = sym[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val) }
        else continue
        if (!(type in body)) { types[++nt] = type; body[type] = "" }
        body[type] = body[type] "        public static final " kind " " nm " = " val ";\n"
      }
      printf "/* Generated from R.txt by build/android-res.sh. */\npackage %s;\n\npublic final class R {\n    private R() {}\n", pkg
      for (i = 1; i <= nt; i++) {
        t = types[i]
        printf "    public static final class %s {\n        private %s() {}\n%s    }\n", t, t, body[t]
      }
      print "}"
    }' "$APKDIR/R.txt" $(awk -v p="$pkg" '$1 == p { print $2 }' "$libs") > "$out/R.java"
done
echo "$EXTRA" > "$APKDIR/extra-packages"
