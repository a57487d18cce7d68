#!/usr/bin/env python3
"""Makes the data of the local content server (server.AppApiServer): categories.json,
templates.json and media/ (a privacy page, solid-colour thumbnails and clips from ffmpeg's colour source, one
template package zip per template version, a one-shape font). Run from this folder:
python3 make_data.py. Needs ffmpeg. The output is committed; run again only to change it."""
import json, os, struct, subprocess, tempfile, zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
MEDIA = os.path.join(HERE, "media")
W, H = 360, 640  # template video size (video_width x video_height)


def ff(*args):
    subprocess.run(["ffmpeg", "-v", "error", "-y"] + list(args), check=True)


def clip(out, colour, w, h, box=None, d=2):
    """A solid-colour h264 clip; box = (x, y, w, h, colour) fills one rectangle."""
    vf = "drawbox=x=%d:y=%d:w=%d:h=%d:color=%s:t=fill" % box if box else "null"
    ff("-f", "lavfi", "-i", "color=c=%s:s=%dx%d:d=%d:r=25" % (colour, w, h, d), "-vf", vf,
       "-c:v", "libx264", "-preset", "veryslow", "-crf", "40", "-pix_fmt", "yuv420p",
       "-movflags", "+faststart", out)


def still(out, colour, w, h):
    ff("-f", "lavfi", "-i", "color=c=%s:s=%dx%d" % (colour, w, h), "-frames:v", "1", "-q:v", "10", out)


def font(out):
    """A TrueType font whose every printable ASCII character is one filled rectangle."""
    upm = 1000
    # glyph 1: one contour, a rectangle 100..500 x 0..700
    pts = [(100, 0), (100, 700), (500, 700), (500, 0)]
    g = struct.pack(">hhhhh", 1, 100, 0, 500, 700) + struct.pack(">H", 3) + struct.pack(">H", 0)
    g += bytes([1] * 4)
    xs, ys, px, py = b"", b"", 0, 0
    for x, y in pts:
        xs += struct.pack(">h", x - px); ys += struct.pack(">h", y - py); px, py = x, y
    g += xs + ys
    g += b"\0" * (-len(g) % 4)
    glyf = g
    loca = struct.pack(">III", 0, 0, len(g))  # glyph 0 empty, glyph 1
    head = struct.pack(">IIIIHHqqhhhhHHhhh", 0x10000, 0x10000, 0, 0x5F0F3CF5, 0x000B, upm, 0, 0,
                       0, 0, 600, 800, 0, 8, 2, 1, 0)
    hhea = struct.pack(">IhhhHhhhhhhhhhhhH", 0x10000, 800, -200, 0, 600, 0, 0, 600, 1, 0, 0,
                       0, 0, 0, 0, 0, 2)
    maxp = struct.pack(">IHHHHHHHHHHHHHH", 0x10000, 2, 4, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0)
    hmtx = struct.pack(">HhHh", 600, 0, 600, 100)
    first, last = 0x20, 0x7E
    segs = [(first, last), (0xFFFF, 0xFFFF)]
    n = len(segs)
    sub = struct.pack(">HHHH", n * 2, 4, 1, 0)
    sub += b"".join(struct.pack(">H", e) for _, e in segs) + b"\0\0"
    sub += b"".join(struct.pack(">H", s) for s, _ in segs)
    sub += struct.pack(">hh", 0, 1)  # idDelta
    sub += struct.pack(">HH", 4, 0)  # idRangeOffset: segment 0 points at glyphIdArray
    sub += struct.pack(">%dH" % (last - first + 1), *([1] * (last - first + 1)))
    sub = struct.pack(">HHH", 4, 14 + len(sub), 0) + sub
    cmap = struct.pack(">HHHHI", 0, 1, 3, 1, 12) + sub
    post = struct.pack(">IIhhIIIII", 0x30000, 0, 0, 0, 0, 0, 0, 0, 0)
    name_str = "Box".encode("utf-16-be")
    name = struct.pack(">HHH", 0, 2, 6 + 24) + struct.pack(">HHHHHH", 3, 1, 0x409, 1, len(name_str), 0) \
        + struct.pack(">HHHHHH", 3, 1, 0x409, 4, len(name_str), 0) + name_str
    tables = {b"cmap": cmap, b"glyf": glyf, b"head": head, b"hhea": hhea, b"hmtx": hmtx,
              b"loca": loca, b"maxp": maxp, b"name": name, b"post": post}
    tags = sorted(tables)
    off = 12 + 16 * len(tags)
    dirs, body = b"", b""
    for t in tags:
        data = tables[t]
        dirs += t + struct.pack(">III", 0, off + len(body), len(data))
        body += data + b"\0" * (-len(data) % 4)
    with open(out, "wb") as f:
        f.write(struct.pack(">IHHHH", 0x10000, len(tags), 128, 3, len(tags) * 16 - 128) + dirs + body)


def package(name, files):
    """A flat zip: the editor unzips it straight into templateDir/<id>/."""
    with zipfile.ZipFile(os.path.join(MEDIA, "package", name), "w", zipfile.ZIP_DEFLATED) as z:
        for arcname, path in files:
            with open(path, "rb") as f:  # a fixed date keeps the zip the same on every run
                z.writestr(zipfile.ZipInfo(arcname, (2024, 1, 1, 0, 0, 0)), f.read(), zipfile.ZIP_DEFLATED)


def python_json():
    frame = "[0:v]scale=280:480,setsar=1[ph];[1:v][ph]{pythono}=40:80:shortest=1[b];" \
            "[2:v]scale=60:60[lg];[b][lg]{pythono}=290:10[c];"
    text = "drawtext=fontfile={folder_path}font.ttf:text='{text1}':x=40:y=20:fontsize=32:fontcolor=white[v]"
    return {
        "images": [{"name": "img1.jpg", "w": 280, "h": 480,
                    "prefix": ["-loop", "1", "-t", "2", "-i"], "postfix": []}],
        "texts": [{"type": "text", "replace_key": "{text1}", "label": "Your name", "value": "Hello",
                   "format": "", "is_time": False, "text_transform": "none"}],
        "static_inputs": [{"name": "frame.mp4", "prefix": ["-i"], "postfix": []}],
        "e": [], "m": ["-{pythoncomplex}"],
        "r": [frame + "[c]" + text],
        "i": [frame + "[c]" + text],
        "v": ["[1:v]scale=280:480,setsar=1[ph];[0:v][ph]{pythono}=40:80:shortest=1[c];[c]" + text],
        "n": ["-map", "[v]"], "g": ["-pix_fmt", "yuv420p"], "c": ["-c:v", "libx264"],
        "o": ["-map", "3:a:0", "-shortest"], "d": ["-preset", "ultrafast"], "s": ["-t", "2"],
    }


def image_json():
    return {"image": [
        {"imageCount": 2, "position_top": "80,320", "position_left": "40,40",
         "resolution_size_x": "280,280", "resolution_size_y": "240,240", "cmd": "1"},
        {"imageCount": 1, "position_top": "80", "position_left": "40",
         "resolution_size_x": "280", "resolution_size_y": "480", "cmd": "1"}]}


COLOURS = ["red", "orange", "gold", "green", "teal", "blue", "purple", "pink"]
CATEGORIES = [("1", "Love"), ("2", "Birthday"), ("3", "Festival"), ("4", "Friendship")]
TEMPLATE_COUNT = 42  # more than one page of 40, the page size the app asks for


def template(n, cat):
    version = str(n % 3 + 1)
    colour = COLOURS[(n + n // 4) % len(COLOURS)]
    t = {
        "id": str(n + 1), "title": "%s %s %d" % (cat[1], colour.capitalize(), n + 1),
        "category_id": cat[0], "category_name": cat[1],
        "category_image": "media/thumb/cat%s.jpg" % cat[0],
        "category_cover_image": "media/thumb/cat%s.jpg" % cat[0],
        "thumb_image": "media/thumb/%s.jpg" % colour, "thumb_nimage": "media/thumb/%s.jpg" % colour,
        "video_url": "media/video/%s.mp4" % colour, "assets_url": "media/package/v%s.zip" % version,
        "version": version, "video_width": str(W), "video_height": str(H),
        "video_resolution": "%dx%d" % (W, H), "audio_fix": "0", "video_fix": "1" if n % 5 == 4 else "0", "image_fix": "1",
        "resolution_size_x": "280", "resolution_size_y": "480", "position_left": "40", "position_top": "80",
        "cmd": "1,1", "total_image": {"1": "2", "2": "1", "3": "3"}[version],
        "number_of_text": "1", "text_name": "Your name", "text_position": "40,20", "text_timer": "0,2",
        "text_size": "32", "text_color": "white", "text_font": "font.ttf", "text_align": "no",
        "text_post_status": "yes", "likes": str(10 + n), "view": str(100 + n), "share": str(n),
        "wshare": str(n), "status": "1", "priority": str(n + 1), "created_date": "2024-01-01",
        "data1": "", "data2": "", "data3": "",
    }
    return t


def main():
    for d in ("thumb", "video", "package"):
        os.makedirs(os.path.join(MEDIA, d), exist_ok=True)
    for c in COLOURS:
        still(os.path.join(MEDIA, "thumb", c + ".jpg"), c, 90, 160)
        clip(os.path.join(MEDIA, "video", c + ".mp4"), c, 180, 320)
    for (cid, _), c in zip(CATEGORIES, ["crimson", "navy", "darkgreen", "sienna"]):
        still(os.path.join(MEDIA, "thumb", "cat%s.jpg" % cid), c, 64, 64)
    clip(os.path.join(MEDIA, "lylyhowtouse.mp4"), "gray", 180, 320)
    with open(os.path.join(MEDIA, "privacy_policy.html"), "w") as f:
        f.write("<html><body><h1>Privacy policy</h1><p>This local server keeps no data.</p></body></html>\n")
    with tempfile.TemporaryDirectory() as tmp:
        p = lambda n: os.path.join(tmp, n)
        clip(p("rgb.mp4"), "purple", W, H)
        clip(p("alpha.mp4"), "white", W, H, (40, 80, 280, 480, "black"))
        clip(p("frame.mp4"), "purple", W, H)
        still(p("img1.jpg"), "gray", 280, 480)
        font(p("font.ttf"))
        for name, data in (("python.json", python_json()), ("image.json", image_json())):
            with open(p(name), "w") as f:
                json.dump(data, f, indent=1)
        package("v1.zip", [(n, p(n)) for n in ("rgb.mp4", "alpha.mp4", "font.ttf")])
        package("v2.zip", [(n, p(n)) for n in ("python.json", "frame.mp4", "img1.jpg", "font.ttf")])
        package("v3.zip", [(n, p(n)) for n in ("rgb.mp4", "alpha.mp4", "image.json", "font.ttf")])
    cats = [{"category_id": cid, "category_name": name, "category_image": "media/thumb/cat%s.jpg" % cid,
             "category_cover_image": "media/thumb/cat%s.jpg" % cid} for cid, name in CATEGORIES]
    temps = [template(n, CATEGORIES[n % len(CATEGORIES)]) for n in range(TEMPLATE_COUNT)]
    for name, data in (("categories.json", cats), ("templates.json", temps)):
        with open(os.path.join(HERE, name), "w") as f:
            f.write("[\n" + ",\n".join(json.dumps(d) for d in data) + "\n]\n")


if __name__ == "__main__":
    main()
