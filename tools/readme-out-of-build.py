#!/usr/bin/env python3
"""Rewrites the README's list of files outside the build from the pom's OUT-OF-BUILD excludes."""
import re, pathlib
root = pathlib.Path(__file__).resolve().parent.parent
pom = (root / "pom.xml").read_text()
block = re.search(r"<!-- OUT-OF-BUILD -->(.*?)<!-- /OUT-OF-BUILD -->", pom, re.S).group(1)
files = re.findall(r"<exclude>(.*?)</exclude>", block)
readme = (root / "README.md").read_text()
listing = "".join(f"- `{f}`\n" for f in files) or "- (none)\n"
readme = re.sub(r"(<!-- out-of-build -->\n).*?(<!-- /out-of-build -->)", lambda m: m.group(1) + listing + m.group(2), readme, flags=re.S)
(root / "README.md").write_text(readme)
print(len(files), "files outside the build")
