#!/usr/bin/env python3
"""Stand-in servers for the app, in one program (Python 3 standard library only).

Stands in for, on 127.0.0.1 only (port 8765, or --port / env STANDIN_PORT):
  GET /stream/N  (N = 1..20)  the stations' Shoutcast/ICY streams: "ICY 200 OK", icy-* headers,
                 silence paced at 128 kbit/s, StreamTitle blocks every icy-metaint bytes (only when
                 the client sent "Icy-MetaData: 1"), titles taken from playlist.txt
  GET /panel.json             the station panel's JSON (panel.json)
  GET /2.0/?method=track.getInfo&artist=..&track=..   Last.fm's track.getInfo (lastfm.json)
  GET /covers/<name>.png      the cover images that the Last.fm answers name (covers/)
Stop it with Ctrl-C or SIGTERM.
"""
import argparse
import json
import os
import signal
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
BYTES_PER_SECOND = 16000          # 128 kbit/s
METAINT = 16000                   # one metadata block per second of audio
CHUNK = 1600                      # sent every 0.1 s
GENRES = ["Pop", "Rock", "Jazz", "Electronic", "Classical"]
STOPPING = threading.Event()


def load_data(title_seconds):
    with open(os.path.join(HERE, "playlist.txt"), encoding="utf-8") as f:
        playlist = [line.strip() for line in f if line.strip()]
    with open(os.path.join(HERE, "lastfm.json"), encoding="utf-8") as f:
        tracks = {(t["artist"].lower(), t["track"].lower()): t for t in json.load(f)["tracks"]}
    with open(os.path.join(HERE, "panel.json"), "rb") as f:
        panel = f.read()
    return {"playlist": playlist, "tracks": tracks, "panel": panel, "title_seconds": title_seconds}


class Handler(BaseHTTPRequestHandler):
    server_version = "StandIn/1.0"
    protocol_version = "HTTP/1.0"

    def do_GET(self):
        url = urlsplit(self.path)
        path = url.path
        if path.startswith("/stream/"):
            n = path[len("/stream/"):]
            if n.isdigit() and 1 <= int(n) <= 20 and str(int(n)) == n:
                return self.stream(int(n))
        elif path == "/panel.json":
            port = self.server.server_address[1]
            body = self.server.data["panel"].replace(b"127.0.0.1:8765", b"127.0.0.1:%d" % port)
            return self.answer(200, "application/json", body)
        elif path in ("/2.0", "/2.0/"):
            return self.lastfm(parse_qs(url.query))
        elif path.startswith("/covers/") and path.endswith(".png"):
            name = os.path.basename(path)
            file = os.path.join(HERE, "covers", name)
            if name == path[len("/covers/"):] and os.path.isfile(file):
                with open(file, "rb") as f:
                    return self.answer(200, "image/png", f.read())
        self.answer(404, "text/plain", b"Not found\n")

    def answer(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def lastfm(self, query):
        q = {k: v[0] for k, v in query.items()}
        if q.get("method", "").lower() != "track.getinfo":
            return self.json_answer(400, {"error": 3, "message": "Invalid Method - No method with that name in this package", "links": []})
        artist, track = q.get("artist", "").strip(), q.get("track", "").strip()
        if not artist or not track:
            return self.json_answer(200, {"error": 6, "message": "You must supply either a track & artist name or a track mbid.", "links": []})
        found = self.server.data["tracks"].get((artist.lower(), track.lower()))
        if found is None:
            return self.json_answer(200, {"error": 6, "message": "Track not found", "links": []})
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        cover = "http://%s/covers/%s" % (host, found["cover"]) if found["cover"] else ""
        images = [{"#text": cover, "size": size} for size in ("small", "medium", "large", "extralarge")]
        self.json_answer(200, {"track": {
            "name": found["track"], "mbid": "", "duration": "180000",
            "artist": {"name": found["artist"], "mbid": ""},
            "album": {"artist": found["artist"], "title": found["album"], "mbid": "", "image": images}}})

    def json_answer(self, status, obj):
        self.answer(status, "application/json", json.dumps(obj).encode("utf-8"))

    def stream(self, n):
        data = self.server.data
        with_meta = self.headers.get("Icy-MetaData", "").strip() == "1"
        head = ["ICY 200 OK", "icy-name: Standin Radio Channel %d" % n, "icy-genre: " + GENRES[(n - 1) % len(GENRES)],
                "icy-description: Local test stream %d with titles from the playlist" % n, "icy-br: 128",
                "icy-pub: 0", "content-type: audio/aacp"]
        if with_meta:
            head.append("icy-metaint: %d" % METAINT)
        self.close_connection = True
        self.wfile.write(("\r\n".join(head) + "\r\n\r\n").encode("utf-8"))
        start, sent, until_meta, last_title = time.monotonic(), 0, METAINT, None
        silence = bytes(CHUNK)
        try:
            while not STOPPING.is_set():
                size = min(CHUNK, until_meta) if with_meta else CHUNK
                self.wfile.write(silence[:size])
                sent += size
                until_meta -= size
                if with_meta and until_meta == 0:
                    until_meta = METAINT
                    index = (n - 1 + int((time.monotonic() - start) / data["title_seconds"])) % len(data["playlist"])
                    title = data["playlist"][index]
                    self.wfile.write(meta_block(title if title != last_title else None))
                    last_title = title
                self.wfile.flush()
                delay = start + sent / BYTES_PER_SECOND - time.monotonic()
                if delay > 0:
                    STOPPING.wait(delay)
        except (BrokenPipeError, ConnectionResetError, OSError):
            pass  # the client went away

    def log_message(self, fmt, *args):
        if not self.server.quiet:
            super().log_message(fmt, *args)


def meta_block(title):
    """One ICY metadata block: a length byte L, then L*16 bytes; a lone 0 when nothing changed."""
    if title is None:
        return b"\0"
    text = ("StreamTitle='%s';StreamUrl='';" % title).encode("utf-8")[:255 * 16]
    length = (len(text) + 15) // 16
    return bytes([length]) + text.ljust(length * 16, b"\0")


def main():
    parser = argparse.ArgumentParser(description="Stand-in ICY streams, station panel and Last.fm")
    parser.add_argument("--port", type=int, default=int(os.environ.get("STANDIN_PORT", "8765")))
    parser.add_argument("--title-seconds", type=float, default=5.0, help="seconds per playlist title")
    parser.add_argument("--quiet", action="store_true", help="no request log")
    args = parser.parse_args()

    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.data = load_data(args.title_seconds)
    server.quiet = args.quiet
    done = threading.Event()
    for sig in (signal.SIGTERM, signal.SIGINT):
        signal.signal(sig, lambda *_: done.set())
    thread = threading.Thread(target=server.serve_forever, args=(0.2,), daemon=True)
    thread.start()
    print("stand-in servers on http://127.0.0.1:%d" % args.port, flush=True)
    while not done.wait(0.2):
        pass
    STOPPING.set()
    server.shutdown()
    server.server_close()
    print("stand-in servers stopped", flush=True)


if __name__ == "__main__":
    main()
