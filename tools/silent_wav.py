#!/usr/bin/env python3
"""Writes a short silent WAV (0.2 s, 8 kHz, mono, 8-bit). Usage: silent_wav.py OUT.wav"""
import sys, wave

with wave.open(sys.argv[1], "wb") as w:
    w.setnchannels(1)
    w.setsampwidth(1)
    w.setframerate(8000)
    w.writeframes(b"\x80" * 1600)
