#!/usr/bin/env python3
"""Writes a placeholder PNG: one solid filled circle of the given colour on a transparent square.
Usage: placeholder_png.py OUT.png SIZE RRGGBB"""
import struct, sys, zlib

out, size, colour = sys.argv[1], int(sys.argv[2]), sys.argv[3]
r, g, b = (int(colour[i:i + 2], 16) for i in (0, 2, 4))
c = (size - 1) / 2.0
rows = b""
for y in range(size):
    row = b"\x00"
    for x in range(size):
        inside = (x - c) ** 2 + (y - c) ** 2 <= (size / 2.0 - 1) ** 2
        row += bytes((r, g, b, 255)) if inside else b"\x00\x00\x00\x00"
    rows += row

def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

with open(out, "wb") as f:
    f.write(b"\x89PNG\r\n\x1a\n")
    f.write(chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0)))
    f.write(chunk(b"IDAT", zlib.compress(rows, 9)))
    f.write(chunk(b"IEND", b""))
