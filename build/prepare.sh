#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the unpacked AARs' classes on the class paths, makes R and the
# resources apk with Debian's aapt, and copies the sources that are not in pending-sources.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. each AAR copied by Maven into target/aar (and target/aar-test) unpacked beside it
for f in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$f" ] || continue
  d="${f%.aar}"; if [ ! -d "$d" ]; then unzip -qo "$f" -d "$d"; fi
done

#    their classes (and the jars in their libs/) onto target/classes, test AARs onto target/test-classes (and the jars in its libs/) onto target/classes, test AARs onto target/test-classes
unpack_classes() {  # $1 folder of unpacked AARs, $2 class output folder
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  for aar in "$1"/*/; do
    [ -f "$aar"AndroidManifest.xml ] || continue
    stamp="$2/.aar-$(basename "$aar")"
    [ -f "$stamp" ] && continue
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'; fi
    done
    touch "$stamp"
  done
}
unpack_classes $T/aar $T/classes
unpack_classes $T/aar $T/aar-classes
echo "-classpath $PWD/$T/aar-classes:$(cat $T/compile-classpath.txt)" > $T/kotlin-classpath.args
unpack_classes $T/aar-test $T/test-classes

# 2. each AAR's res, made readable for aapt v1 (API 29 framework): no -v30+ folders, "@id/" declared
#    with "@+id/", no format on redeclared android: attrs
rm -rf $T/res-libs && mkdir -p $T/res-libs
packages=()
for aar in $T/aar/*/; do
  name=$(basename "$aar")
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  if [ ! -d "$aar/res" ] || [ -z "$(ls -A "$aar/res")" ]; then continue; fi
  cp -r "$aar/res" "$T/res-libs/$name"
done
find $T/res-libs -mindepth 2 -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
find $T/res-libs -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
find $T/res-libs -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g; s/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' {} +

# 3. R classes (the app's and each library's) and the resources apk that Robolectric reads
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
res_args=(-S src/main/res)
for d in $T/res-libs/*/; do res_args+=(-S "$d"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'ru.torrodex.mobileapp' | paste -sd: -)
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${assets[@]}" -I $FRAMEWORK --extra-packages "$extra" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=ru.torrodex.mobileapp
EOF

# 3b. view bindings, as Android's build makes them: a class in ru.torrodex.mobileapp.databinding for each
#     res/layout/*.xml (fields for the views with an id, typed by tag; nested bindings for <include>)
python3 - src/main/res $T/generated-sources/r ru.torrodex.mobileapp.databinding <<'PYEOF'
# View bindings, as Android's build makes them: one class per src/main/res/layout/*.xml
import os, re, sys, xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
res, out, pkg = sys.argv[1], sys.argv[2], sys.argv[3]
VIEW_PKG = {'View': 'android.view', 'ViewGroup': 'android.view', 'ViewStub': 'android.view',
            'SurfaceView': 'android.view', 'TextureView': 'android.view', 'WebView': 'android.webkit'}
KEYWORDS = {'abstract', 'assert', 'boolean', 'break', 'byte', 'case', 'catch', 'char', 'class', 'const',
            'continue', 'default', 'do', 'double', 'else', 'enum', 'extends', 'final', 'finally', 'float',
            'for', 'goto', 'if', 'implements', 'import', 'instanceof', 'int', 'interface', 'long', 'native',
            'new', 'package', 'private', 'protected', 'public', 'return', 'short', 'static', 'strictfp',
            'super', 'switch', 'synchronized', 'this', 'throw', 'throws', 'transient', 'try', 'void',
            'volatile', 'while'}

def camel(name, upper):
    parts = [p for p in re.split(r'[_.]', name) if p]
    s = ''.join(p[0].upper() + p[1:] for p in parts)
    return s if upper else s[0].lower() + s[1:]

def binding_name(layout):
    return camel(layout, True) + 'Binding'

def view_type(el):
    t = el.get(TOOLS + 'viewBindingType') or (el.get('class') if el.tag == 'view' else el.tag)
    if t == 'fragment':
        return 'android.view.View'
    if '.' in t:
        return t
    return VIEW_PKG.get(t, 'android.widget') + '.' + t

def id_of(el):
    v = el.get(A + 'id')
    m = re.match(r'@\+?id/(\w+)$', v or '')
    return m.group(1) if m else None

def layout_bindings(path):
    root = ET.parse(path).getroot()
    merge = root.tag == 'merge'
    fields, seen = [], set()
    def walk(el, is_root):
        rid = id_of(el)
        if el.tag in ('requestFocus', 'tag'):
            return
        if rid and rid not in seen:
            seen.add(rid)
            if el.tag == 'include':
                inc = re.match(r'@layout/(\w+)$', el.get('layout', ''))
                if inc:
                    fields.append((rid, pkg + '.' + binding_name(inc.group(1)), True, False))
            else:
                fields.append((rid, view_type(el), False, is_root))
        if el.tag != 'include':
            for c in el:
                walk(c, False)
    walk(root, not merge)
    return root, merge, fields

def generate(layout, path):
    root, merge, fields = layout_bindings(path)
    cls = binding_name(layout)
    root_type = 'android.view.View' if merge else view_type(root)
    names = [camel(f[0], False) for f in fields]
    names = [n + '_' if n in KEYWORDS else n for n in names]
    root_field = 'rootView' if any(n == 'root' and not f[3] for n, f in zip(names, fields)) else 'root'
    # fields (and the constructor's parameters) in the order of their names, as Android's build does
    items = sorted([(n, f) for n, f in zip(names, fields) if not (n == root_field and f[3])])
    L = ['// Generated from res/layout/%s.xml by build/prepare.sh (view binding); do not edit.' % layout,
         'package %s;' % pkg, '',
         'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
         'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
         'import androidx.viewbinding.ViewBinding;', 'import androidx.viewbinding.ViewBindings;',
         'import ru.torrodex.mobileapp.R;', '',
         'public final class %s implements ViewBinding {' % cls,
         '    @NonNull', '    public final %s %s;' % (root_type, root_field)]
    for n, (rid, t, inc, is_root) in items:
        L += ['', '    @NonNull', '    public final %s %s;' % (t, n)]
    params = ['@NonNull %s %s' % (root_type, root_field)] + ['@NonNull %s %s' % (f[1], n) for n, f in items]
    L += ['', '    public %s(%s) {' % (cls, ', '.join(params)), '        this.%s = %s;' % (root_field, root_field)]
    L += ['        this.%s = %s;' % (n, n) for n, f in items]
    L += ['    }', '', '    @Override', '    @NonNull', '    public %s getRoot() {' % root_type,
          '        return %s;' % root_field, '    }', '']
    if merge:
        L += ['    @NonNull', '    public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {' % cls,
              '        if (parent == null) {', '            throw new NullPointerException("parent");', '        }',
              '        inflater.inflate(R.layout.%s, parent);' % layout, '        return bind(parent);', '    }', '']
    else:
        L += ['    @NonNull', '    public static %s inflate(@NonNull LayoutInflater inflater) {' % cls,
              '        return inflate(inflater, null, false);', '    }', '',
              '    @NonNull',
              '    public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {' % cls,
              '        View root = inflater.inflate(R.layout.%s, parent, false);' % layout,
              '        if (attachToParent) {', '            parent.addView(root);', '        }',
              '        return bind(root);', '    }', '']
    L += ['    @NonNull', '    public static %s bind(@NonNull View rootView) {' % cls]
    loc = lambda n: n + '_' if n in ('id', 'rootView', 'missingId') else n
    if any(not f[3] for n, f in items):
        L += ['        int id;', '        missingId: {']
        for n, (rid, t, inc, is_root) in items:
            if is_root:
                L += ['            %s %s = (%s) rootView;' % (t, loc(n), t)]
                continue
            L += ['            id = R.id.%s;' % rid]
            if inc:
                L += ['            View %s_view = ViewBindings.findChildViewById(rootView, id);' % n,
                      '            if (%s_view == null) {' % n, '                break missingId;', '            }',
                      '            %s %s = %s.bind(%s_view);' % (t, loc(n), t, n)]
            else:
                L += ['            %s %s = ViewBindings.findChildViewById(rootView, id);' % (t, loc(n)),
                      '            if (%s == null) {' % loc(n), '                break missingId;', '            }']
        args = ['(%s) rootView' % root_type] + [loc(n) for n, f in items]
        L += ['            return new %s(%s);' % (cls, ', '.join(args)), '        }',
              '        String missingId = rootView.getResources().getResourceName(id);',
              '        throw new NullPointerException("Missing required view with ID: ".concat(missingId));']
    else:
        L += ['        if (rootView == null) {', '            throw new NullPointerException("rootView");', '        }']
        L += ['        %s %s = (%s) rootView;' % (f[1], loc(n), f[1]) for n, f in items]
        L += ['        return new %s(%s);' % (cls, ', '.join(['(%s) rootView' % root_type] + [loc(n) for n, f in items]))]
    L += ['    }', '}', '']
    return cls, '\n'.join(L)

d = os.path.join(res, 'layout')
target = os.path.join(out, *pkg.split('.'))
os.makedirs(target, exist_ok=True)
for f in sorted(os.listdir(d)) if os.path.isdir(d) else []:
    if not f.endswith('.xml'):
        continue
    root = ET.parse(os.path.join(d, f)).getroot()
    if root.get(TOOLS + 'viewBindingIgnore') == 'true':
        continue
    cls, text = generate(f[:-4], os.path.join(d, f))
    with open(os.path.join(target, cls + '.java'), 'w') as o:
        o.write(text)
PYEOF

# 4. the sources in the build: all but those listed in pending-sources.txt
rm -rf $T/active-src && mkdir -p $T/active-src
cp -a src/main/java/. $T/active-src/
if [ -f pending-sources.txt ]; then
  { grep -v '^\s*\(#\|$\)' pending-sources.txt || true; } | sed 's#^src/main/java/##' | (cd $T/active-src && xargs -r -d '\n' rm -f)
fi
