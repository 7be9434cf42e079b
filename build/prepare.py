#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Copies src/main/java, less the files named in left-out.txt, to target/src (what the compilers read).
2. Unzips each AAR's classes.jar and libs/*.jar into target/classes (Maven puts no AAR on a class path).
3. Rewrites each AAR's res for aapt 1 (framework-res.apk is API 29), runs aapt on the app's res with them,
   and writes R for the app package, the packages whose code reads it, and each library with an R.txt.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP = 'com.game6.in.r1'
EXTRA = ['com.rd7.xbb_game', 'app.game2', 'bbin.mobile.chessgameview']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GEN = os.path.join(T, 'generated-sources', 'r')


def copy_sources():
    left = set()
    lo = os.path.join(ROOT, 'left-out.txt')
    if os.path.exists(lo):
        left = {l.strip() for l in open(lo) if l.strip() and not l.startswith('#')}
    src = os.path.join(ROOT, 'src', 'main', 'java')
    dst = os.path.join(T, 'src')
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            p = os.path.join(d, f)
            rel = os.path.relpath(p, ROOT)
            if rel in left:
                continue
            q = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            shutil.copyfile(p, q)


def aars():
    txt = open(os.path.join(T, 'aars.txt')).read().strip()
    return [a for a in txt.split(os.pathsep) if a.endswith('.aar')]


def unpack(aar, out):
    classes = os.path.join(T, 'classes')
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        jars = [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            import io
            with zipfile.ZipFile(io.BytesIO(z.read(j))) as cj:
                for n in cj.namelist():
                    if n.endswith('/') or n.startswith('META-INF/') and not n.endswith('.kotlin_module'):
                        continue
                    p = os.path.join(classes, n)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    with open(p, 'wb') as f:
                        f.write(cj.read(n))
        for n in names:
            if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml'):
                if n.endswith('/'):
                    continue
                p = os.path.join(out, n)
                os.makedirs(os.path.dirname(p), exist_ok=True)
                with open(p, 'wb') as f:
                    f.write(z.read(n))


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out))


QUAL_V = re.compile(r'-v(\d+)$')


def rewrite_res(lib, known):
    """Rewrites one library's res folder in place so that aapt 1 takes it."""
    res = os.path.join(lib, 'res')
    if not os.path.isdir(res):
        return None
    macros = {}
    for d in os.listdir(res):
        m = QUAL_V.search(d)
        if (m and int(m.group(1)) > 29) or d.startswith('navigation'):
            shutil.rmtree(os.path.join(res, d))
    for d, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                s = open(os.path.join(d, f), encoding='utf-8').read()
                for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
                    macros[n] = v
    ids = set()
    for d, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(d, f)
            s = open(p, encoding='utf-8').read()
            o = s
            s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            s = re.sub(r'<id\b[^>]*?\bname="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            # android: attributes that API 29 does not know
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', s)
            s = re.sub(r'<item\b[^>]*?\bname="android:(\w+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if m.group(1) in known else '', s)
            s = re.sub(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*?/>', lambda m: '<attr name="android:%s"/>' % m.group(1) if m.group(1) in known else '', s)

            def styleable(m):
                seen, out = set(), []
                for a in re.finditer(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?/>|<attr\b[^>]*?\bname="([^"]+)"[^>]*?>.*?</attr>', m.group(2), re.S):
                    name = a.group(1) or a.group(2)
                    if name in seen:
                        continue
                    seen.add(name)
                    out.append(a.group(0))
                return m.group(1) + '\n'.join(out) + m.group(3)
            s = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, s, flags=re.S)
            ids.update(re.findall(r'@\+id/([\w.]+)', s))
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)
    if ids:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'zz_forward_ids.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
    return res


def drop_undefined_attrs(libdir):
    """Drops from declare-styleables the attrs that no library defines (a format or values gives one)."""
    files = [os.path.join(d, f) for d, _, fs in os.walk(libdir) for f in fs if f.endswith('.xml') and '/values' in d]
    defined = set()
    for p in files:
        s = open(p, encoding='utf-8').read()
        defined.update(re.findall(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?\bformat=', s))
        defined.update(re.findall(r'<attr\b[^>]*?\bformat="[^"]*"[^>]*?\bname="([^"]+)"', s))
        defined.update(re.findall(r'<attr\b[^>]*?\bname="([^"]+)"[^>/]*>\s*(?:<!--.*?-->\s*)*<(?:enum|flag)', s, re.S))
        defined.update(re.findall(r'<attr\b[^>]*?\bname="([^"]+)"', re.sub(r'<declare-styleable.*?</declare-styleable>', '', s, flags=re.S)))
    drop = lambda m: re.sub(r'<attr name="(\w+)"\s*/>', lambda a: a.group(0) if a.group(1) in defined else '', m.group(0))
    for p in files:
        s = open(p, encoding='utf-8').read()
        o = re.sub(r'<declare-styleable.*?</declare-styleable>', drop, s, flags=re.S)
        if o != s:
            open(p, 'w', encoding='utf-8').write(o)


def manifest_package(lib):
    p = os.path.join(lib, 'AndroidManifest.xml')
    if not os.path.exists(p):
        return None
    m = re.search(r'package="([^"]+)"', open(p, encoding='utf-8').read())
    return m.group(1) if m else None


def app_res():
    """The app's res, with res/navigation given to aapt 1 as xml (it has no navigation type)."""
    src = os.path.join(ROOT, 'src', 'main', 'res')
    dst = os.path.join(T, 'app-res')
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    if os.path.isdir(src):
        for d in os.listdir(src):
            q = os.path.join(dst, 'xml' if d == 'navigation' else d)
            shutil.copytree(os.path.join(src, d), q, dirs_exist_ok=True)
        for d, _, files in os.walk(dst):
            for f in files:
                if f.endswith('.xml'):
                    p = os.path.join(d, f)
                    s = open(p, encoding='utf-8').read()
                    if '@navigation/' in s:
                        open(p, 'w', encoding='utf-8').write(s.replace('@navigation/', '@xml/'))
    nav = os.path.join(src, 'navigation')
    return dst, sorted(f[:-4] for f in os.listdir(nav)) if os.path.isdir(nav) else []


def symbols(path):
    vals, arrays = {}, {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        if parts[0] == 'int[]':
            arrays[parts[2]] = parts[3].strip()
        else:
            vals[(parts[1], parts[2])] = parts[3].strip()
    return vals, arrays


def write_r(pkg, vals, arrays, want_vals, want_arrays, path_exists):
    d = os.path.join(GEN, *pkg.split('.'))
    if path_exists(pkg):
        return
    os.makedirs(d, exist_ok=True)
    types = {}
    for t, n in want_vals:
        types.setdefault(t, []).append('        public static int %s = %s;\n' % (n, vals.get((t, n), '0')))
    for n in want_arrays:
        types.setdefault('styleable', []).append('        public static int[] %s = %s;\n' % (n, arrays.get(n, '{ }')))
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for t in sorted(types):
            f.write('    public static final class %s {\n%s    }\n' % (t, ''.join(types[t])))
        f.write('}\n')


def main():
    os.makedirs(T, exist_ok=True)
    copy_sources()
    stamp = os.path.join(T, 'aars.done')
    libdir = os.path.join(T, 'aar')
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(os.path.join(T, 'aars.txt')):
        shutil.rmtree(libdir, ignore_errors=True)
        known = framework_attrs()
        for a in aars():
            out = os.path.join(libdir, os.path.basename(a)[:-4])
            unpack(a, out)
            rewrite_res(out, known)
        drop_undefined_attrs(libdir)
        open(stamp, 'w').close()
    libs = sorted(os.listdir(libdir))
    res, navs = app_res()
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', GEN, '-F', os.path.join(T, 'app.apk'), '--output-text-symbols', T,
           '--custom-package', APP, '--extra-packages', ':'.join(EXTRA), '-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for l in libs:
        if os.path.isdir(os.path.join(libdir, l, 'res')):
            cmd += ['-S', os.path.join(libdir, l, 'res')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    vals, arrays = symbols(os.path.join(T, 'R.txt'))
    if navs:  # R.navigation: the nav graphs, which aapt 1 compiled as xml
        for pkg in [APP] + EXTRA:
            p = os.path.join(GEN, *pkg.split('.'), 'R.java')
            s = open(p).read()
            body = ''.join('        public static final int %s=%s;\n' % (n, vals[('xml', n)]) for n in navs)
            s = s.rstrip().rstrip('}') + '    public static final class navigation {\n' + body + '    }\n}\n'
            open(p, 'w').write(s)
    src = os.path.join(ROOT, 'src', 'main', 'java')
    in_tree = lambda pkg: os.path.exists(os.path.join(src, *pkg.split('.'), 'R.java'))
    per_pkg = {}
    for l in libs:
        rt = os.path.join(libdir, l, 'R.txt')
        pkg = manifest_package(os.path.join(libdir, l))
        if not pkg or not os.path.exists(rt) or os.path.getsize(rt) == 0:
            continue
        lv, la = symbols(rt)
        wv, wa = per_pkg.setdefault(pkg, (set(), set()))
        wv.update(k for k in lv if k[0] != 'styleable')
        wa.update(la)
        wv.update(('styleable', n) for (t, n) in lv if t == 'styleable')
    for pkg, (wv, wa) in per_pkg.items():
        if pkg == APP or pkg in EXTRA:
            continue
        write_r(pkg, vals, arrays, wv, wa, in_tree)


if __name__ == '__main__':
    main()
