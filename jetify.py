#!/usr/bin/env python3
"""Rewrites the support library names in compiled classes to their androidx names, as Android's
Jetifier does for libraries published against the support library (SmartRefreshLayout here).
Usage: jetify.py DIR  (every .class file below DIR that names android/support is rewritten)."""
import os, struct, sys

NAMES = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v4/view/animation/", "androidx/interpolator/view/animation/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v4/content/", "androidx/core/content/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, i, index = [data[:10]], 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length].decode("latin-1")
            for old, new in NAMES:
                text = text.replace(old, new)
            raw = text.encode("latin-1")
            out.append(bytes([1]) + struct.pack(">H", len(raw)) + raw)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out)


for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        path = os.path.join(root, name)
        if name.endswith(".class"):
            with open(path, "rb") as f:
                data = f.read()
            if b"android/support/" in data:
                with open(path, "wb") as f:
                    f.write(jetify(data))
