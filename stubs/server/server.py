#!/usr/bin/env python3
"""Stand-in of the shop's HTTP server (the real one cannot be had here).

Python standard library only. State lives in memory, seeded from data.json plus any data_*.json beside
it; every answer is computed from that seed and the requests. The routes of each part of the app are in
routes_*.py beside this file and register themselves with @route. Port: the app's own setting
(src/main/res/values/config.xml, api_base_url); it listens on 127.0.0.1 only.
Answers: {"code": 0, "message": "", "data": ...}; code != 0 carries the message the app shows.
SMS stand-in: a captcha is appended as "phone code" to the file named by SMS_LOG (default target/sms.log).
"""
import cgi
import copy
import glob
import hashlib
import importlib
import io
import json
import os
import random
import re
import sys
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
CONFIG = os.path.join(ROOT, 'src', 'main', 'res', 'values', 'config.xml')
SMS_LOG = os.environ.get('SMS_LOG', os.path.join(ROOT, 'target', 'sms.log'))
UPLOADS = os.path.join(ROOT, 'target', 'uploads')

ROUTES = {}
SEED = {}
DB = {}


def route(path):
    def register(fn):
        ROUTES[path] = fn
        return fn
    return register


class Fail(Exception):
    def __init__(self, message, code=1):
        super().__init__(message)
        self.code = code


with open(CONFIG, encoding='utf-8') as config:
    BASE_URL = re.search(r'name="api_base_url">([^<]+)<', config.read()).group(1)


def md5(text):
    return hashlib.md5(text.encode('utf-8')).hexdigest()


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S')


def new_id(prefix=''):
    return prefix + uuid.uuid4().hex[:12]


def find(table, **where):
    for row in DB.get(table, []):
        if all(row.get(k) == v for k, v in where.items()):
            return row
    return None


def page_of(items, req):
    page = int(req.get('page') or 1)
    size = int(req.get('pageSize') or 20)
    return {'list': items[(page - 1) * size:page * size], 'total': len(items), 'page': page, 'pageSize': size,
            'ex': None}


def user_view(user):
    """What the app gets of a user: everything but the password."""
    return {k: v for k, v in user.items() if k != 'password'}


def img(name):
    """A seed or uploaded image name as a URL on this server; full URLs pass through."""
    return name if not name or '://' in name else BASE_URL + 'uploads/' + name


def opt_user(req):
    return find('users', token=req.token) if req.token else None


def need_user(req):
    user = opt_user(req)
    if user is None:
        raise Fail('请先登录', 401)
    return user


def check_captcha(phone, captcha):
    code = DB['captchas'].get(phone)
    if not code or code != captcha:
        raise Fail('验证码错误')
    del DB['captchas'][phone]


def add_record(user_id, kind, title, amount=0, text=''):
    """One line of a user's record list: kind is balance, profit, score, message or notice."""
    DB.setdefault('records', []).append({'id': new_id('r'), 'userId': user_id, 'type': kind, 'title': title,
                                         'amount': amount, 'text': text, 'time': now()})


def load_seed():
    seed = {}
    for path in [os.path.join(HERE, 'data.json')] + sorted(glob.glob(os.path.join(HERE, 'data_*.json'))):
        with open(path, encoding='utf-8') as f:
            for key, value in json.load(f).items():
                if isinstance(value, list):
                    seed.setdefault(key, []).extend(value)
                else:
                    seed[key] = value
    return seed


def reset():
    DB.clear()
    DB.update(copy.deepcopy(SEED))
    DB['captchas'] = {}


class Request(dict):
    """The request's parameters (query, form, JSON or multipart fields), with the session token."""
    token = None
    files = None


# ---- account -------------------------------------------------------------------------------------

@route('captcha/send')
def send_captcha(req):
    phone = req.get('phone') or ''
    if not re.match(r'^1[3-9]\d{9}$', phone):
        raise Fail('手机号格式不正确')
    code = '%06d' % random.randint(0, 999999)
    DB['captchas'][phone] = code
    os.makedirs(os.path.dirname(SMS_LOG), exist_ok=True)
    with open(SMS_LOG, 'a', encoding='utf-8') as f:
        f.write('%s %s\n' % (phone, code))
    return None


@route('user/register')
def register(req):
    phone, password = req.get('phone') or '', req.get('password') or ''
    if not phone or not password:
        raise Fail('请填写手机号和密码')
    if find('users', phone=phone):
        raise Fail('该手机号已注册')
    check_captcha(phone, req.get('captcha'))
    user = {'id': new_id('u'), 'phone': phone, 'password': password,
            'nickname': req.get('nickname') or phone[-4:], 'avatar': req.get('avatar') or '',
            'token': new_id('t'), 'invitationCode': str(random.randint(100000, 999999)), 'vipType': 0,
            'balance': 0, 'score': 0, 'isStore': False}
    DB['users'].append(user)
    return user_view(user)


@route('user/login')
def login(req):
    user = find('users', phone=req.get('phone'))
    if user is None:
        raise Fail('该手机号未注册')
    if user['password'] != req.get('password'):
        raise Fail('密码错误')
    user['token'] = new_id('t')
    return user_view(user)


@route('user/findPassword')
def find_password(req):
    user = find('users', phone=req.get('phone'))
    if user is None:
        raise Fail('该手机号未注册')
    check_captcha(user['phone'], req.get('captcha'))
    if not req.get('password'):
        raise Fail('请输入新密码')
    user['password'] = req.get('password')
    user['token'] = None
    return None


@route('user/info')
def user_info(req):
    return user_view(need_user(req))


@route('upload/image')
def upload_image(req):
    data = (req.files or {}).get('file')
    if not data:
        raise Fail('请选择图片')
    os.makedirs(UPLOADS, exist_ok=True)
    name = new_id('img') + '.png'
    with open(os.path.join(UPLOADS, name), 'wb') as f:
        f.write(data)
    return img(name)


@route('test/reset')
def test_reset(req):
    """Used by the tests only: back to the seed."""
    reset()
    return None


# ---- HTTP ----------------------------------------------------------------------------------------

class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        if os.environ.get('SERVER_LOG'):
            sys.stderr.write('server: ' + fmt % args + '\n')

    def do_GET(self):
        self.handle_api()

    def do_POST(self):
        self.handle_api()

    def parse(self):
        url = urlparse(self.path)
        req = Request({k: v[0] for k, v in parse_qs(url.query).items()})
        req.token = self.headers.get('token')
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        ctype = self.headers.get('Content-Type') or ''
        if 'application/json' in ctype and body:
            req.update(json.loads(body.decode('utf-8')))
        elif 'application/x-www-form-urlencoded' in ctype:
            req.update({k: v[0] for k, v in parse_qs(body.decode('utf-8'), keep_blank_values=True).items()})
        elif 'multipart/form-data' in ctype:
            form = cgi.FieldStorage(fp=io.BytesIO(body), headers=self.headers,
                                    environ={'REQUEST_METHOD': 'POST', 'CONTENT_TYPE': ctype})
            req.files = {}
            for item in form.list or []:
                if item.filename:
                    req.files[item.name] = item.value
                else:
                    req[item.name] = item.value
        return url.path.strip('/'), req

    def send(self, status, ctype, payload):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def handle_api(self):
        path, req = self.parse()
        if path.startswith('uploads/'):
            file = os.path.join(UPLOADS, os.path.basename(path))
            if not os.path.exists(file):
                file = os.path.join(HERE, 'images', os.path.basename(path))
            if os.path.exists(file):
                with open(file, 'rb') as f:
                    return self.send(200, 'image/png', f.read())
            return self.send(404, 'text/plain', b'not found')
        if path.startswith('pages/'):
            page = find('pages', name=path[len('pages/'):])
            if page:
                html = '<html><head><meta charset="utf-8"><title>%s</title></head><body>%s</body></html>' % (
                    page['title'], page['content'])
                return self.send(200, 'text/html; charset=utf-8', html.encode('utf-8'))
            return self.send(404, 'text/plain', b'not found')
        fn = ROUTES.get(path)
        if fn is None:
            answer = {'code': 404, 'message': '接口不存在: ' + path, 'data': None}
        else:
            try:
                answer = {'code': 0, 'message': '', 'data': fn(req)}
            except Fail as e:
                answer = {'code': e.code, 'message': str(e), 'data': None}
        self.send(200, 'application/json; charset=utf-8', json.dumps(answer, ensure_ascii=False).encode('utf-8'))


def exit_with_parent():
    """Started by a test run or the device stand-in: stop when that process is gone."""
    parent = os.getppid()
    while os.getppid() == parent:
        time.sleep(1)
    os._exit(0)


def main():
    sys.path.insert(0, HERE)
    for path in sorted(glob.glob(os.path.join(HERE, 'routes_*.py'))):
        importlib.import_module(os.path.basename(path)[:-3])
    SEED.update(load_seed())
    reset()
    port = urlparse(BASE_URL).port
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('stub server on 127.0.0.1:%d' % port, flush=True)
    if '--with-parent' in sys.argv:
        threading.Thread(target=exit_with_parent, daemon=True).start()
    server.serve_forever()


if __name__ == '__main__':
    sys.modules.setdefault('server', sys.modules[__name__])
    main()
