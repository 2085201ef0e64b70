#!/usr/bin/env python3
# Stand-in for the app's outside servers: the service API (https://api.stub.test/api/...), the service-URL host,
# the redirecting host, M3U playlist + XMLTV guide, media/subtitle/image files, the update host and the
# ip-api.com geo lookup (plain HTTP). Answers are computed from catalogue.json; favourites and watch positions
# live in memory per user. Python 3 standard library only. HTTPS on 127.0.0.1:443, HTTP on 127.0.0.1:80.
import calendar, gzip, io, json, os, secrets, ssl, sys, threading, time, zipfile, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit
from xml.sax.saxutils import escape, quoteattr

DIR = os.path.dirname(os.path.abspath(__file__))
CAT = json.load(open(os.path.join(DIR, 'catalogue.json'), encoding='utf-8'))
BIND = os.environ.get('STUB_BIND', '127.0.0.1')
HTTPS_PORT, HTTP_PORT = int(os.environ.get('STUB_HTTPS_PORT', 443)), int(os.environ.get('STUB_HTTP_PORT', 80))
API_HOST, REDIRECT_HOST = 'api.stub.test', 'redirect.stub.test'
BASE = 'https://' + API_HOST + ('' if HTTPS_PORT == 443 else ':%d' % HTTPS_PORT)
KINDS = {'movie': CAT['movies'], 'tvshow': CAT['shows'], 'livetv': CAT['channels'], 'event': CAT['events']}
BY_ID = {k: {x['id']: x for x in v} for k, v in KINDS.items()}
ALIAS = {'movies': 'movie', 'tvshows': 'tvshow', 'livetv.epg': 'livetv'}
USERS, START = CAT['users'], time.time()
EPG_BEFORE, EPG_AFTER = 3 * 3600, 24 * 3600
TOKENS, STATE, LOCK = {}, {}, threading.Lock()
JSON = 'application/json'


def ok(data=None):
    return {'message': 'ok', 'success': True, **({} if data is None else {'data': data})}


def img(name):
    return '%s/img/%s.png' % (BASE, name)


def stamp(ts, fmt='%Y-%m-%dT%H:%M:%S'):
    return time.strftime(fmt, time.gmtime(ts))


def day(s):
    return calendar.timegm(time.strptime(s, '%Y-%m-%d'))


def split_ids(s):
    return [i for i in s.strip('{}').split(',') if i]


def state(u):
    return STATE.setdefault(u, {'fav': {k: {} for k in KINDS}, 'pos': {k: {} for k in KINDS}})


def geo():
    g = dict(CAT['geo'])
    if os.environ.get('STUB_GEO_COUNTRY'):
        g['countryCode'] = g['country'] = os.environ['STUB_GEO_COUNTRY']
    g['isp'] = os.environ.get('STUB_GEO_ISP', g['isp'])
    return g


# ---------- items ----------
META = ('year', 'plot', 'genres', 'company', 'network', 'creator', 'writer', 'cast', 'director', 'rank', 'votes', 'trailer')


def meta(x):
    m = {k: x.get(k, '') for k in META}
    m.update(runtime=str(x['runtime']), **{k: img('%s-%s' % (x['id'], k)) for k in ('poster', 'fanart', 'banner')})
    return m


def in_category(k, ids):
    ids = split_ids(ids)
    return [x for x in KINDS[k] if set(ids) & set(x['categories'])]


def category(k, cid):
    cats = CAT['categories'][k]
    i = [c['id'] for c in cats].index(cid)
    return {'id': cid, 'title': cats[i]['title'], 'index': i, 'image': img('cat' + cid)}


def watched(sec, minutes):
    return bool(minutes) and sec >= minutes * 54  # 90 % seen


def hist(p):
    return {'seconds': p['seconds'], 'watched': p['watched']}


def episodes(x):
    out, t = [], day(x['released'])
    for s, titles in enumerate(x['seasons'], 1):
        for e, title in enumerate(titles, 1):
            out.append({'season': s, 'episode': e, 'title': title, 'duration': x['runtime'], 'released': t,
                        'plot': '%s, season %d episode %d: %s.' % (x['title'], s, e, title),
                        'screenshot': img('%s-s%de%d' % (x['id'], s, e))})
            t += 7 * 86400
    return out


def programmes(ch, start, end):
    slot, names = ch['slot'] * 60, ch['programmes']
    return [{'title': names[i % len(names)], 'description': '%s on %s.' % (names[i % len(names)], ch['title']),
             'start': i * slot, 'stop': (i + 1) * slot} for i in range(int(start) // slot, int(end) // slot + 1)]


def epg(ids, start):
    return {i: programmes(BY_ID['livetv'][i], start, start + EPG_BEFORE + EPG_AFTER) for i in ids if i in BY_ID['livetv']}


def movie(st, x, full):
    p = st['pos']['movie'].get(x['id'])
    return {'imdb_id': x['id'], 'title': x['title'], 'type': 'movie', 'is_favorite': x['id'] in st['fav']['movie'],
            'meta': meta(x), 'history': p and {'imdb_id': x['id'], 'data': hist(p)}}


def show(st, x, full):
    p = st['pos']['tvshow'].get(x['id'])
    d = {'imdb_id': x['id'], 'title': x['title'], 'type': 'series', 'is_favorite': x['id'] in st['fav']['tvshow'],
         'meta': dict(meta(x), seasons=list(range(1, len(x['seasons']) + 1))),
         'history': p and {'imdb_id': x['id'], 'data': p['eps'], 'recent': p['recent']}}
    if full:
        eps = episodes(x)
        d['meta_episodes'] = [{'seasonNumber': s, 'episodes': [dict(e, released=str(e['released'])) for e in eps if e['season'] == s]}
                              for s in d['meta']['seasons']]
    return d


def channel(st, x, full):
    now = time.time()
    pr = programmes(x, now, now + x['slot'] * 60)
    return {'id': x['id'], 'name': x['title'], 'logo': img(x['id']), 'is_favorite': x['id'] in st['fav']['livetv'],
            'now': {'now': pr[0], 'next': pr[1]}}


def event(st, x, full):
    p = st['pos']['event'].get(x['id'])
    return {'id': x['id'], 'title': x['title'], 'duration': x['duration'], 'event_date': x['event_date'],
            'is_favorite': x['id'] in st['fav']['event'], 'history': p and {'id': x['id'], 'data': hist(p)},
            'category': category('event', x['categories'][0])}


BUILD = {'movie': movie, 'tvshow': show, 'livetv': channel, 'event': event}


# ---------- /api ----------
def login(body):
    b = json.loads(body or b'{}')
    u = USERS.get(b.get('username'))
    if not u or u['password'] != b.get('password'):
        return 401, {'message': 'Invalid username or password.', 'success': False}
    token = secrets.token_hex(20)
    TOKENS[token] = b['username']
    s = CAT['service']
    return ok({'token': token, 'token_type': 'Bearer', 'expires_at': stamp(time.time() + 30 * 86400),
               'service': {'name': s['name'], 'color': s['color'], 'logo_small': img('logo-small'), 'logo_large': img('logo-large')}})


def user_info(name):
    u, exp = USERS[name], START + USERS[name]['expires_in_hours'] * 3600
    end = stamp(exp, '%Y-%m-%d %H:%M:%S')
    return ok({'username': name, 'account_name': u['plan'], 'registered_date': u['registered'], 'expiration_date': end,
               'expiration_date_timestamp': int(exp * 1000),
               'geo': {'ip': '127.0.0.1', 'country': geo()['countryCode'], 'region': '', 'city': ''},
               'display': [{'Plan': u['plan']}, {'Devices': str(u['devices'])}, {'Expires': end}],
               'service_info': {'retail_website': CAT['service']['retail_website']}})


def api(method, s, name, full):
    if s[0] == 'info':
        s = s[1:]
    if s[0] == 'event' and s[1:2] in (['favorite'], ['history']):
        s = [s[1], 'event'] + s[2:]
    s = [ALIAS.get(x, x) if i < 2 else x for i, x in enumerate(s)]
    st, now = state(name), time.time()

    def items(k, xs):
        return [BUILD[k](st, x, full) for x in xs]

    match [method, *s]:
        case ['GET', 'user']:
            return user_info(name)
        case ['GET', k, 'categories'] if k in KINDS:
            return ok([category(k, c['id']) for c in CAT['categories'][k]])
        case ['GET', k, 'items' | 'files' | 'categories', c, o, n] if k in KINDS:
            xs = in_category(k, c)
            page = items(k, xs[int(o):int(o) + int(n)])
            return ok({'total': len(xs), 'infos': page}) if k in ('movie', 'tvshow') else ok(page)
        case ['GET', k, 'categories', c] if k in KINDS:
            return ok(items(k, in_category(k, c)))
        case ['GET', k, 'search', kw, *n] if k in KINDS and len(n) < 2:
            kw = kw.replace('$2F', '/')
            while '%25' in kw:
                kw = kw.replace('%25', '%')
            xs = [x for x in KINDS[k] if kw.strip().lower() in x['title'].lower()]
            return ok(items(k, xs[:int(n[0])] if n else xs))
        case ['GET', k, ids] | ['GET', 'livetv' as k, 'epg', ids] if k in KINDS:
            return ok(items(k, [BY_ID[k][i] for i in split_ids(ids) if i in BY_ID[k]]))
        case ['GET', 'favorite', k] if k in KINDS:
            return ok(dict(st['fav'][k]))
        case ['GET', 'favorite', k, 'list', o, n, order] if k in KINDS:
            xs = [BY_ID[k][i] for i in st['fav'][k]]
            if order == 'add_date':
                xs.reverse()
            else:
                xs.sort(key={'alphabetic': lambda x: x['title'].lower(),
                             'released_date': lambda x: x.get('released') or x.get('event_date', '')}[order],
                        reverse=order != 'alphabetic')
            return ok(items(k, xs[int(o):int(o) + int(n)]))
        case ['GET', 'favorite', 'episodes', o, n]:
            last = sorted(((x, episodes(x)[-1]) for x in map(BY_ID['tvshow'].get, st['fav']['tvshow'])),
                          key=lambda xe: -xe[1]['released'])[int(o):int(o) + int(n)]
            return ok([{'imdb_id': x['id'], 'history': show(st, x, False)['history'],
                        'meta': {'title': x['title'], 'poster': img(x['id'] + '-poster'), 'fanart': img(x['id'] + '-fanart'),
                                 'episode': dict(e, released=stamp(e['released']))}} for x, e in last])
        case ['POST' | 'DELETE' as m, 'favorite', k, i] if i in BY_ID.get(k, {}):
            with LOCK:
                st['fav'][k].pop(i, None)
                if m == 'POST':
                    st['fav'][k][i] = stamp(now, '%Y-%m-%d %H:%M:%S')
            return ok()
        case ['PUT', 'history', k, 'position', i, *rest] if i in BY_ID.get(k, {}):
            x, sec = BY_ID[k][i], int(rest[-1])
            with LOCK:
                if k == 'tvshow':
                    se, ep = int(rest[0]), int(rest[1])
                    p = st['pos'][k].setdefault(i, {'eps': {}})
                    p['recent'] = p['eps']['s%de%d' % (se, ep)] = {'season': se, 'episode': ep, 'seconds': sec,
                                                                    'watched': watched(sec, x['runtime'])}
                else:
                    p = st['pos'][k][i] = {'seconds': sec, 'watched': watched(sec, x.get('runtime', x.get('duration')))}
                p['t'] = now
            return ok()
        case ['GET' | 'DELETE' as m, 'history', k, 'recent'] if k in KINDS:
            pos = st['pos'][k]
            if m == 'DELETE':
                pos.clear()
                return ok()
            return ok(items(k, [BY_ID[k][i] for i in sorted(pos, key=lambda i: -pos[i]['t'])]))
        case ['DELETE', 'history', 'recent']:
            for pos in st['pos'].values():
                pos.clear()
            return ok()
        case ['GET', 'play', k, i, *se] if i.removesuffix('.m3u8') in BY_ID.get(k, {}):
            i = i.removesuffix('.m3u8')
            link = '%s/live/%s.m3u8' % (BASE, i) if k == 'livetv' else '%s/media/%s.ts' % (BASE, '/'.join([k, i, *se]))
            return {'message': 'ok', 'success': True,
                    'data': {'link': link, 'secure_link': link, 'info': {'format_name': 'hls' if k == 'livetv' else 'mpegts'}}}
        case ['GET', 'subtitles', k, i, *se] if i in BY_ID.get(k, {}):
            path = '/'.join([k, i, *se])
            return ok([{'imdb_id': i, 'type': k, 'season': int(se[0]) if se else None, 'episode': int(se[1]) if se else None,
                        'data': {lang: '%s/subs/%s/%s.srt' % (BASE, path, code) for lang, code in CAT['subtitles'].items()}}])
        case ['GET', 'epg', ids]:
            return ok(epg(split_ids(ids), now - EPG_BEFORE))
        case ['GET', 'epg', c, tz, sl]:
            return {'message': 'ok', 'data': {'link': '%s/epg/%s/%s.json' % (BASE, c, sl)}}


# ---------- files outside /api ----------
def png(seed):
    def chunk(t, d):
        return len(d).to_bytes(4, 'big') + t + d + zlib.crc32(t + d).to_bytes(4, 'big')
    rgb = zlib.crc32(seed.encode()).to_bytes(4, 'big')[:3]
    raw = (b'\0' + rgb * 16) * 16
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', bytes([0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0]))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def ts(seconds):  # MPEG-TS: PAT, PMT (one MPEG audio stream), a second of silent frames, and clock
    # references at 0 and at `seconds`, from which a player takes the length and seeks
    def crc(d):
        c = 0xFFFFFFFF
        for b in d:
            c ^= b << 24
            for _ in range(8):
                c = (c << 1) ^ 0x104C11DB7 if c & 0x80000000 else c << 1
        return c.to_bytes(4, 'big')

    def psi(pid, t):
        return (bytes([0x47, 0x40 | pid >> 8, pid & 0xFF, 0x10, 0]) + t + crc(t)).ljust(188, b'\xff')

    def pcr(t, cc):  # a packet of the stream's PID with only an adaptation field holding the clock
        base = int(t * 90000)
        return (bytes([0x47, 1, 0, 0x20 | cc, 183, 0x10]) + (base >> 1).to_bytes(4, 'big')
                + bytes([(base & 1) << 7 | 0x7E, 0])).ljust(188, b'\xff')
    pat = bytes([0, 0xB0, 13, 0, 1, 0xC1, 0, 0, 0, 1, 0xF0, 0])
    pmt = bytes([2, 0xB0, 18, 0, 1, 0xC1, 0, 0, 0xE1, 0, 0xF0, 0, 0x03, 0xE1, 0, 0xF0, 0])
    frames = b'\xff\xfb\x90\x00'.ljust(417, b'\0') * 38  # MPEG-1 layer III, 128 kbit/s, 44.1 kHz, 26 ms each
    es = frames.ljust(-(-(len(frames) + 14) // 184) * 184 - 14, b'\0')
    pes = bytes([0, 0, 1, 0xC0]) + (len(es) + 8).to_bytes(2, 'big') + bytes([0x80, 0x80, 5, 0x21, 0, 1, 0, 1]) + es
    chunks = [pes[i:i + 184] for i in range(0, len(pes), 184)]
    body = b''.join(bytes([0x47, 0x41 if n == 0 else 1, 0, 0x10 | n % 16]) + c for n, c in enumerate(chunks))
    return psi(0, pat) + psi(0x1000, pmt) + pcr(0, 15) + body + pcr(seconds, (len(chunks) - 1) % 16)


def m3u():
    out = ['#EXTM3U']
    for ch in CAT['channels']:
        out += ['#EXTINF:-1 tvg-id="%s" tvg-name="%s" tvg-logo="%s" tvg-type="live" group-title="%s",%s' % (
            ch['id'], ch['title'], img(ch['id']), category('livetv', ch['categories'][0])['title'], ch['title']),
            '%s/live/%s.m3u8' % (BASE, ch['id'])]
    for x in CAT['movies']:
        out += ['#EXTINF:-1 tvg-id="%s" tvg-name="%s" tvg-type="movie" group-title="Movies",%s' % (x['id'], x['title'], x['title']),
                '%s/media/movie/%s.ts' % (BASE, x['id'])]
    return '\n'.join(out) + '\n'


def xmltv():
    t = lambda s: stamp(s, '%Y%m%d%H%M%S +0000')
    out = ['<?xml version="1.0" encoding="UTF-8"?>', '<tv generator-info-name="stub">']
    out += ['<channel id=%s><display-name>%s</display-name><icon src=%s/></channel>' % (
        quoteattr(c['id']), escape(c['title']), quoteattr(img(c['id']))) for c in CAT['channels']]
    for i, prs in epg(BY_ID['livetv'], time.time() - EPG_BEFORE).items():
        out += ['<programme start="%s" stop="%s" channel=%s><title>%s</title><desc>%s</desc></programme>' % (
            t(p['start']), t(p['stop']), quoteattr(i), escape(p['title']), escape(p['description'])) for p in prs]
    return '\n'.join(out + ['</tv>']) + '\n'


def srt(k, i, se, code):
    x = BY_ID[k][i]
    text = {(e['season'], e['episode']): e['plot'] for e in episodes(x)}[tuple(map(int, se))] if se else x['plot']
    return '1\n00:00:01,000 --> 00:00:04,000\n[%s] %s\n\n2\n00:00:05,000 --> 00:00:09,000\n%s\n' % (code, x['title'], text)


def apk():
    b = io.BytesIO()
    with zipfile.ZipFile(b, 'w') as z:
        z.writestr('stub.txt', 'stand-in apk %s\n' % CAT['app_version'])
    return b.getvalue()


def other(method, host, s):
    if method != 'GET':
        return None
    if s[0] == 'img' or host.startswith('images-'):
        return 200, png('/'.join(s)), 'image/png'
    match s:
        case ['service']:
            return 200, os.environ.get('STUB_SERVICE', API_HOST), 'text/plain'
        case ['json']:
            return dict(geo(), status='success', query='127.0.0.1')
        case ['config', 'app.apk.json']:
            return {'result': {'version': CAT['app_version'], 'packs': {p: BASE + '/apk/app.apk' for p in CAT['packages']}}}
        case ['speedtest']:
            return 200, '<!DOCTYPE html><html><body><h1>Speed test</h1><p id="result">Measuring...</p></body></html>', 'text/html'
        case ['apk', 'app.apk']:
            return 200, apk(), 'application/vnd.android.package-archive'
        case ['get', 'm3u', u, pw] | ['re', u, pw]:
            if USERS.get(u, {}).get('password') != pw:
                return 401, {'message': 'Unauthenticated.'}
            return 200, m3u(), 'audio/x-mpegurl'
        case ['playlist.m3u']:
            return 200, m3u(), 'audio/x-mpegurl'
        case ['xmltv', 'guide.xml']:
            return 200, xmltv(), 'application/xml'
        case ['xmltv', 'guide.xml.gz']:
            return 200, gzip.compress(xmltv().encode()), 'application/gzip'
        case ['epg', c, f] if f.endswith('.json'):
            chans = [x['id'] for x in in_category('livetv', c)]
            return {'data': epg(chans, time.time() - EPG_BEFORE + int(f[:-5]) * EPG_AFTER)}
        case ['live', f] if f.endswith('.m3u8') and f[:-5] in BY_ID['livetv']:
            seq = int(time.time()) // 6
            return 200, '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:%d\n#EXTINF:6.0,\n%s/%d.ts\n' % (
                seq, f[:-5], seq), 'application/vnd.apple.mpegurl'
        case ['live', i, f] if i in BY_ID['livetv'] and f.endswith('.ts'):
            return 200, ts(6), 'video/mp2t'
        case ['media', k, i, *_] if i.removesuffix('.ts') in BY_ID.get(k, {}) and not BY_ID[k][i.removesuffix('.ts')].get('broken'):
            return 200, ts(BY_ID[k][i.removesuffix('.ts')].get('runtime', 60) * 60), 'video/mp2t'
        case ['subs', k, i, *se, f] if i in BY_ID.get(k, {}) and f[:-4] in CAT['subtitles'].values():
            return 200, srt(k, i, se, f[:-4]), 'application/x-subrip'


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        h = getattr(self, 'headers', None)
        sys.stderr.write('%s %s %s\n' % (stamp(time.time(), '%H:%M:%S'), h and h.get('Host', '-'), fmt % args))

    def reply(self, code, body, ctype=JSON, headers=()):
        if not isinstance(body, bytes):
            body, ctype = (json.dumps(body) if ctype == JSON else body).encode(), ctype + '; charset=utf-8'
        self.send_response(code)
        for k, v in [('Content-Type', ctype),
                     ('Content-Length', str(len(body))), *headers]:
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(body)

    def handle_any(self):
        n = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(n) if n else b''
        host = (self.headers.get('Host') or '').split(':')[0].lower()
        if host == REDIRECT_HOST:
            return self.reply(302, b'', 'text/plain', [('Location', BASE + self.path)])
        s = [unquote(x) for x in urlsplit(self.path).path.strip('/').split('/')]
        try:
            if s[0] != 'api':
                r = other(self.command, host, s)
            elif s[1:] == ['login'] and self.command == 'POST':
                r = login(body)
            else:
                auth = self.headers.get('Authorization', '').split()
                name = len(auth) == 2 and auth[0].lower() == 'bearer' and TOKENS.get(auth[1])
                if not name:
                    return self.reply(401, {'message': 'Unauthenticated.'})
                r = api(self.command, s[1:], name, self.headers.get('X-API-Version', '').upper() == 'V2')
        except (KeyError, ValueError, IndexError, TypeError) as e:
            self.log_message('bad request: %r', e)
            r = None
        except Exception as e:
            self.log_message('error: %r', e)
            r = 500, {'message': 'Server error'}
        if r is None:
            r = 404, {'message': 'Not found'}
        self.reply(*r) if isinstance(r, tuple) else self.reply(200, r)

    do_GET = do_POST = do_PUT = do_DELETE = handle_any


class Server(ThreadingHTTPServer):
    daemon_threads = True
    tls = None

    def finish_request(self, sock, addr):
        if self.tls:
            sock = self.tls.wrap_socket(sock, server_side=True)
        with sock:
            super().finish_request(sock, addr)

    def handle_error(self, request, addr):
        sys.stderr.write('%s connection error: %r\n' % (addr[0], sys.exc_info()[1]))


if __name__ == '__main__':
    https, http = Server((BIND, HTTPS_PORT), Handler), Server((BIND, HTTP_PORT), Handler)
    https.tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    https.tls.load_cert_chain(os.path.join(DIR, 'tls-cert.pem'), os.path.join(DIR, 'tls-key.pem'))
    threading.Thread(target=http.serve_forever, daemon=True).start()
    sys.stderr.write('stub servers: https://%s:%d http://%s:%d\n' % (BIND, HTTPS_PORT, BIND, HTTP_PORT))
    try:
        https.serve_forever()
    except KeyboardInterrupt:
        pass
