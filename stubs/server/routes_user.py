"""User center: profile editors, daily sign-in, spend, family, records, verification, bank card, WeChat bind,
favourites and history lists."""
import re
import time

from server import route, Fail, DB, find, need_user, page_of, check_captcha, user_view, add_record, md5
from routes_product_detail import collected, get_view_history

SIGN_POINTS = 10


def check_new_phone(phone, user):
    if not re.match(r'^1[3-9]\d{9}$', phone or ''):
        raise Fail('手机号格式不正确')
    other = find('users', phone=phone)
    if other is not None and other is not user:
        raise Fail('该手机号已注册')


@route('user/updateNickname')
def update_nickname(req):
    user = need_user(req)
    nickname = (req.get('nickname') or '').strip()
    if not nickname:
        raise Fail('请输入昵称')
    user['nickname'] = nickname
    return user_view(user)


@route('user/updatePassword')
def update_password(req):
    user = need_user(req)
    if user['password'] != req.get('oldPassword'):
        raise Fail('原密码错误')
    if not req.get('password'):
        raise Fail('请输入新密码')
    user['password'] = req['password']
    return None


@route('user/updatePhone')
def update_phone(req):
    user = need_user(req)
    if user['password'] != req.get('password'):
        raise Fail('密码错误')
    check_new_phone(req.get('phone'), user)
    check_captcha(req['phone'], req.get('captcha'))
    user['phone'] = req['phone']
    return user_view(user)


@route('user/bindPhone')
def bind_phone(req):
    user = need_user(req)
    check_new_phone(req.get('phone'), user)
    if not req.get('password'):
        raise Fail('请输入密码')
    check_captcha(req['phone'], req.get('captcha'))
    user['phone'], user['password'] = req['phone'], req['password']
    return user_view(user)


@route('user/updateAvatar')
def update_avatar(req):
    user = need_user(req)
    if not req.get('avatar'):
        raise Fail('请选择图片')
    user['avatar'] = req['avatar']
    return user_view(user)


@route('user/signIn')
def sign_in(req):
    user = need_user(req)
    today = time.strftime('%Y-%m-%d')
    if user.get('signDate') == today:
        raise Fail('今天已签到，明天再来吧')
    user['signDate'] = today
    user['score'] += SIGN_POINTS
    add_record(user['id'], 'score', '每日签到', SIGN_POINTS)
    return user_view(user)


@route('user/spend')
def spend(req):
    """Cents the user paid for goods (freight aside) in orders paid and not cancelled or refunded."""
    user = need_user(req)
    mains = [o['orderMain'] for o in DB.get('orders', [])]
    return sum(m['totalMoney'] - m.get('freight', 0) for m in mains
               if m.get('buyerId') == user['id'] and m.get('status') in (2, 3, 4, 5))


@route('user/family')
def family(req):
    """familyType n: the members n invitations away from the user; memberType 1..4, 99 = all."""
    level = [need_user(req)]
    for _ in range(int(req.get('familyType') or 1)):
        ids = {u['id'] for u in level}
        level = [u for u in DB['users'] if u.get('inviterId') in ids]
    member_type = int(req.get('memberType') or 99)
    members = [{'id': u['id'], 'nickname': u['nickname'], 'avatar': u.get('avatar', ''),
                'phone': u['phone'][:3] + '****' + u['phone'][-4:], 'vipType': u['vipType'],
                'vipTypeStr': u.get('vipTypeStr')}
               for u in level if member_type == 99 or u['vipType'] == member_type]
    return page_of(members, req)


@route('user/records')
def records(req):
    """The user's records of one type, newest first; notices (no userId) are everyone's."""
    user = need_user(req)
    kind = req.get('type')
    rows = [r for r in DB.get('records', []) if r['type'] == kind and r.get('userId') in (user['id'], None)]
    return page_of(sorted(reversed(rows), key=lambda r: r['time'], reverse=True), req)


@route('user/verify')
def verify(req):
    user = need_user(req)
    name, card = (req.get('realName') or '').strip(), (req.get('idCard') or '').strip().upper()
    if not name:
        raise Fail('请输入真实姓名')
    if not re.match(r'^\d{17}[\dX]$', card):
        raise Fail('身份证号格式不正确')
    user['realName'], user['idCard'] = name, card
    return None


@route('user/bankCard')
def bank_card(req):
    user = need_user(req)
    card = {k: (req.get(k) or '').strip() for k in ('holder', 'bankName', 'cardNo')}
    if not card['holder'] or not card['bankName']:
        raise Fail('请填写持卡人和开户银行')
    if not re.match(r'^\d{12,19}$', card['cardNo']):
        raise Fail('银行卡号格式不正确')
    user['bankCard'] = card
    return None


@route('user/bindWechat')
def bind_wechat(req):
    """The WeChat stand-in: an auth code stands for the openid it would be exchanged for."""
    user = need_user(req)
    if not req.get('code'):
        raise Fail('微信授权失败')
    user['wechatOpenId'] = 'wx' + md5(req['code'])[:16]
    return None


@route('collect/list')
def collect_list(req):
    return collected(req, need_user(req))


@route('user/history')
def history(req):
    return page_of(get_view_history(req)['datas'], req)
