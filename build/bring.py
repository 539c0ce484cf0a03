#!/usr/bin/env python3
"""Takes first-commit files (paths below src/main/java) off the pom's <unbuilt> list.
With --back, puts files back on the list. With --print, writes nothing and prints the list less those files, for a trial build:
  mvn -o compile -Dbuild.dir=/tmp/b -Dunbuilt="$(python3 build/bring.py --print a/B.java ...)"
"""
import sys
args = sys.argv[1:]
dry = '--print' in args
back = '--back' in args
args = [a for a in args if a not in ('--print', '--back')]
p = open('pom.xml').read()
head, rest = p.split('<unbuilt>', 1)
body, tail = rest.split('</unbuilt>', 1)
names = [l.strip().rstrip(',') for l in body.split('\n') if l.strip()]
for f in args:
    f = f.replace('src/main/java/', '')
    if back:
        if f not in names:
            names.append(f)
        continue
    if f in names:
        names.remove(f)
    else:
        print('not on the list:', f, file=sys.stderr)
if dry:
    print(','.join(names))
else:
    body = '\n' + ',\n'.join('      ' + n for n in names) + '\n    '
    open('pom.xml', 'w').write(head + '<unbuilt>' + body + '</unbuilt>' + tail)
