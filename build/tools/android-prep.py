#!/usr/bin/env python3
"""Android steps Maven lacks, run by antrun in generate-sources.
Debian's aapt 1 with Debian's framework-res.apk (API 29): AAR resource folders for API 30+ are dropped.
1. each AAR in <target>/aar-files (copied there by maven-dependency-plugin):
   classes.jar and libs/*.jar merged into <target>/classes (so kotlinc, javac and
   surefire see them), res/, AndroidManifest.xml, R.txt kept in <target>/aar/<name>/
2. aapt: the app's res/ plus every AAR's res/ -> R.java for the app package and,
   with the same ids, for each library package with a non-empty R.txt;
   <target>/resources.ap_ (binary manifest + resources.arsc) for Robolectric
3. <target>/test-classes/com/android/tools/test_config.properties naming that apk
usage: android-prep.py <basedir> <target> <framework-res.apk> <app package>"""
import io, os, re, shutil, subprocess, sys, zipfile
base, target, framework, pkg = sys.argv[1:5]

def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', out))

def fix_values(path):
    """Debian's aapt is aapt 1 (Android 10): rewrite what newer AARs use that it rejects."""
    s = open(path, encoding='utf-8').read()
    o = s
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)     # <id> tag
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))     # aapt2 macros
    if macros:
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    def dedupe(m):                                   # an attr twice in one declare-styleable
        seen = set()
        def one(a):
            if a.group(1) in seen: return ''
            seen.add(a.group(1)); return a.group(0)
        return re.sub(r'<attr [^>]*?name="([^"]+)"[^>]*?/>', one, m.group(0))
    s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)
    s = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known_attrs else '', s)
    s = re.sub(r'(<attr )format="[^"]*" (name="android:)', r'\1\2', s)   # framework attrs: no format
    s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',           # a fraction given as a dimen
               r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    if s != o: open(path, 'w', encoding='utf-8').write(s)
    return macros

def expand_macros(res_dir, macros):
    for _ in range(5):                               # macros may name macros
        macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
    for root, _, fs in os.walk(res_dir):
        for f in fs:
            if f.endswith('.xml'):
                p = os.path.join(root, f); s = open(p, encoding='utf-8').read()
                if '@macro/' in s:
                    open(p, 'w', encoding='utf-8').write(re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s))

files, aar_dir, classes = f'{target}/aar-files', f'{target}/aar', f'{target}/classes'
os.makedirs(classes, exist_ok=True)
stamp = f'{aar_dir}/.done'
aars = sorted(f for f in os.listdir(files) if f.endswith('.aar'))
if not os.path.exists(stamp) or sorted(os.listdir(aar_dir)) != sorted([a[:-4] for a in aars] + ['.done']):
    shutil.rmtree(aar_dir, ignore_errors=True)
    shutil.rmtree(classes, ignore_errors=True)     # no classes of an AAR version that is gone
    os.makedirs(classes)
    known_attrs = framework_attrs()                # styleables may name framework attrs that API 29 lacks
    for a in aars:
        d = f'{aar_dir}/{a[:-4]}'; os.makedirs(d)
        with zipfile.ZipFile(f'{files}/{a}') as z:
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as j:
                        for e in j.namelist():
                            if not e.endswith('/') and not re.match(r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$', e):  # keep *.kotlin_module
                                j.extract(e, classes)
                elif n.startswith('res/') or n in ('AndroidManifest.xml', 'R.txt'):
                    z.extract(n, d)
        for q in (os.listdir(f'{d}/res') if os.path.isdir(f'{d}/res') else []):
            v = re.search(r'-v(\d+)$', q)             # Debian's framework-res (API 29) lacks what API 30+ adds (lStar, system_*)
            if v and int(v.group(1)) >= 30: shutil.rmtree(f'{d}/res/{q}')
        macros = {}
        for root, _, fs in os.walk(f'{d}/res'):
            if os.path.basename(root).startswith('values'):
                for f in fs:
                    if f.endswith('.xml'): macros.update(fix_values(os.path.join(root, f)))
        if macros: expand_macros(f'{d}/res', macros)
        for root, _, fs in os.walk(f'{d}/res'):       # aapt 1 wants @+id/ where an id is first used
            if not os.path.basename(root).startswith('values'):
                for f in fs:
                    p = os.path.join(root, f)
                    if f.endswith('.xml'):
                        t = open(p, encoding='utf-8').read()
                        if '"@id/' in t: open(p, 'w', encoding='utf-8').write(t.replace('"@id/', '"@+id/'))
    open(stamp, 'w').close()
res_args, pkgs = ['-S', f'{base}/src/main/res'], set()
for a in aars:
    d = f'{aar_dir}/{a[:-4]}'
    if os.path.isdir(f'{d}/res'): res_args += ['-S', f'{d}/res']
    if os.path.exists(f'{d}/R.txt') and os.path.getsize(f'{d}/R.txt') > 0:
        m = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml').read())
        if m and m.group(1) != pkg: pkgs.add(m.group(1))
if os.path.isdir(framework):  # an unpacked framework: resources.arsc + AndroidManifest.xml                       # resources.arsc + AndroidManifest.xml of android-all
    apk = f'{target}/framework-res.apk'
    if not os.path.exists(apk):
        with zipfile.ZipFile(apk, 'w') as z:
            for n in ('AndroidManifest.xml', 'resources.arsc'): z.write(f'{framework}/{n}', n)
    framework = apk
gen = f'{target}/generated-sources/r'
shutil.rmtree(gen, ignore_errors=True); os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', f'{base}/src/main/AndroidManifest.xml', *res_args, '--extra-packages', 'com.netflix.nfgsdk', '-I', framework,
       '-J', gen, '-F', f'{target}/resources.ap_', '--output-text-symbols', target,
       '--min-sdk-version', '24', '--target-sdk-version', '35']
open(f'{target}/aapt-command.txt', 'w').write(' '.join(cmd) + '\n')
subprocess.run(cmd, check=True)
# library R classes: the symbols of each AAR's R.txt, with the ids aapt gave them (like AGP)
ids = {}
for line in open(f'{target}/R.txt'):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    ids[(typ, name)] = (kind, value)
fields = {}                                        # package -> type -> lines
for a in aars:
    d = f'{aar_dir}/{a[:-4]}'
    if not (os.path.exists(f'{d}/R.txt') and os.path.getsize(f'{d}/R.txt') > 0): continue
    p = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml').read()).group(1)
    if p == pkg: continue
    for line in open(f'{d}/R.txt'):
        parts = line.split(' ', 3)
        if len(parts) < 4: continue
        twin = re.sub(r'_android_', '_', parts[2], count=1)       # an index of a framework attr API 29 lacks:
        key = (parts[1], parts[2]) if (parts[1], parts[2]) in ids else (parts[1], twin)   # its app-attr twin's
        if key not in ids: continue
        k, v = ids[key]
        v = v.replace('{', 'new int[] {') if k == 'int[]' else v
        fields.setdefault(p, {}).setdefault(parts[1], set()).add(f'    public static {k} {parts[2]} = {v};')
for p, types in fields.items():
    d = f'{gen}/{p.replace(".", "/")}'; os.makedirs(d, exist_ok=True)
    with open(f'{d}/R.java', 'w') as f:
        f.write(f'package {p};\npublic final class R {{\n' + ''.join(
            f'  public static final class {t} {{\n' + '\n'.join(sorted(v)) + '\n  }\n' for t, v in sorted(types.items())) + '}\n')
os.makedirs(f'{target}/test-classes/com/android/tools', exist_ok=True)
with open(f'{target}/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write(f'android_resource_apk={target}/resources.ap_\n'
            f'android_merged_manifest={base}/src/main/AndroidManifest.xml\n'
            f'android_custom_package={pkg}\n')
print(f'android-prep: {len(aars)} AARs, {len(res_args)//2} res dirs, R for {pkg} + {len(fields)} library packages')
