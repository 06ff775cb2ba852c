#!/usr/bin/env python3
"""Finds which source files compile and rewrites build/excluded-sources.txt.

Run from the project root: python3 build/update-excluded.py
The files listed under "kept out for good" are never tried (the README says why). Every other
.java file under the three source roots is tried: javac runs over the whole set, the files it
reports an error in are dropped, and this repeats until a run is clean. What was dropped becomes
the "not compiling yet" part of the list, and the first error of each goes to
target/excluded-reasons.txt.
"""
import os, re, subprocess, sys, tempfile

ROOTS = ["001_com/src/main/java", "002_com/src/main/java", "stubs"]
LIST = "build/excluded-sources.txt"
KEPT_HEADER = "# == kept out for good =="
OPEN_HEADER = "# == not compiling yet =="
ERROR = re.compile(r"^(\S+\.java):\d+: error: (.*)$")


def read_list():
    kept, section = [], None
    with open(LIST) as f:
        for line in f:
            line = line.strip()
            if line == KEPT_HEADER or line == OPEN_HEADER:
                section = line
            elif line and not line.startswith("#") and section == KEPT_HEADER:
                kept.append(line)
    return kept


def all_sources():
    found = []
    for root in ROOTS:
        for dirpath, _, names in os.walk(root):
            found += [os.path.join(dirpath, n) for n in names if n.endswith(".java")]
    return sorted(found)


def classpath():
    out = "target/classpath.txt"
    if not os.path.exists(out):
        subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + out], check=True)
    return open(out).read().strip()


def javac(files, cp, outdir):
    with tempfile.NamedTemporaryFile("w", suffix=".args", delete=False) as args:
        args.write("\n".join(files))
    cmd = ["javac", "-J-Xmx8g", "-source", "8", "-target", "8", "-proc:none", "-nowarn", "-encoding", "UTF-8",
           "-XDignore.symbol.file", "-Xmaxerrs", "10000000", "-XDshould-stop.ifError=FLOW", "-implicit:none",
           "-cp", cp, "-d", outdir, "@" + args.name]
    res = subprocess.run(cmd, capture_output=True, text=True)
    os.unlink(args.name)
    errors = {}
    for line in res.stderr.splitlines():
        m = ERROR.match(line)
        if m:
            errors.setdefault(os.path.normpath(m.group(1)), m.group(2))
    return res.returncode, errors


def main():
    kept = set(p for p in read_list() if os.path.exists(p))
    files = [f for f in all_sources() if f not in kept]
    cp = classpath()
    reasons = {}
    outdir = tempfile.mkdtemp(prefix="compile-check")
    while True:
        code, errors = javac(files, cp, outdir)
        print("%d files tried, %d with errors" % (len(files), len(errors)), flush=True)
        if not errors:
            if code != 0:
                sys.exit("javac failed without a file error")
            break
        reasons.update(errors)
        files = [f for f in files if f not in errors]
    subprocess.run(["rm", "-rf", outdir])
    dropped = sorted(set(all_sources()) - set(files) - kept)
    with open(LIST, "w") as f:
        f.write("# Source files that the build leaves out (read by pom.xml; the README says why).\n")
        f.write("# Rewrite the second part with: python3 build/update-excluded.py\n")
        f.write(KEPT_HEADER + "\n" + "".join(p + "\n" for p in sorted(kept)))
        f.write(OPEN_HEADER + "\n" + "".join(p + "\n" for p in dropped))
    os.makedirs("target", exist_ok=True)
    with open("target/excluded-reasons.txt", "w") as f:
        f.write("".join("%s\t%s\n" % (p, reasons.get(p, "")) for p in dropped))
    print("%d files build, %d kept out for good, %d not compiling yet" % (len(files), len(kept), len(dropped)))


if __name__ == "__main__":
    main()
