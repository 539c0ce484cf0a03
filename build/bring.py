#!/usr/bin/env python3
"""Takes first-commit files (paths below src/main/java) off the pom's <unbuilt> list."""
import sys
p = open('pom.xml').read()
for f in sys.argv[1:]:
    f = f.replace('src/main/java/', '')
    for suf in (',\n', '\n'):
        if '      ' + f + suf in p:
            p = p.replace('      ' + f + suf, '', 1)
            break
    else:
        print('not on the list:', f)
p = p.replace(',\n    </unbuilt>', '\n    </unbuilt>')
open('pom.xml', 'w').write(p)
