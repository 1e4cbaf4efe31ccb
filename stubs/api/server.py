#!/usr/bin/env python3
"""Stand-in for the app's HTTP API (not to be had here), seeded from data.json beside it.

Usage: server.py [PORT] [KEY.PATH=JSON ...], e.g. config.beauty_sdk=1 or invited.ANCHOR=[].
Each call is a form POST to /NAME; the reply is {"code", "msg", "info": [...]}.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'), encoding='utf-8') as f:
    data = json.load(f)
for arg in sys.argv[2:]:
    path, value = arg.split('=', 1)
    *keys, last = path.split('.')
    node = data
    for key in keys:
        node = node[key]
    node[last] = json.loads(value)


def page(rows, form):
    p, size = int(form.get('p', 1)), data['page_size']
    return [rows[(p - 1) * size:p * size]]


def reply(name, form):
    if name == 'config':
        return 0, '', [data['config']]
    if name == 'invited':
        return 0, '', page(data['invited'][form['type']], form)
    if name in ('subcribe_me', 'my_subcribe'):
        return 0, '', page(data[name], form)
    if name in ('beauty', 'beauty_public'):
        return 0, '', [data[name]]
    if name == 'set_beauty':
        data['beauty'] = {key: int(form[key]) for key in data['beauty_public']}
        return 0, '保存成功', []
    return 1, 'unknown call: ' + name, []


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode()
        form = {key: values[0] for key, values in parse_qs(body).items()}
        try:
            code, msg, info = reply(self.path.strip('/'), form)
        except (KeyError, ValueError) as e:
            code, msg, info = 1, 'bad request: %s' % e, []
        out = json.dumps({'code': code, 'msg': msg, 'info': info}, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)


ThreadingHTTPServer(('localhost', int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler).serve_forever()
