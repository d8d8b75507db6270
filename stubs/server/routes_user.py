"""Server stand-in (see server.py): User center routes."""
import re
import time

from server import route, Fail, DB, find, need_user, page_of, check_captcha, user_view, add_record, md5
from routes_product_detail import collected, get_view_history


def check_new_phone(phone, user):
    other = find('users', phone=phone)
    if other is not None and other is not user:
        raise Fail('该手机号已注册')


@route('user/updateNickname')
def update_nickname(req):
    user = need_user(req)
    user['nickname'] = req['nickname']
    return user_view(user)


@route('user/updatePassword')
def update_password(req):
    user = need_user(req)
    if user['password'] != req.get('oldPassword'):
        raise Fail('原密码错误')
    user['password'] = req['password']
    return user_view(user)


@route('user/updatePhone')
def update_phone(req):
    user = need_user(req)
    if user['password'] != req.get('password'):
        raise Fail('密码错误')
    check_new_phone(req['phone'], user)
    check_captcha(req['phone'], req.get('captcha'))
    user['phone'] = req['phone']
    return user_view(user)


@route('user/bindPhone')
def bind_phone(req):
    user = need_user(req)
    check_new_phone(req['phone'], user)
    check_captcha(req['phone'], req.get('captcha'))
    user['phone'], user['password'] = req['phone'], req['password']
    return user_view(user)


@route('user/updateAvatar')
def update_avatar(req):
    user = need_user(req)
    user['avatar'] = req['avatar']
    return user_view(user)


@route('user/signIn')
def sign_in(req):
    user = need_user(req)
    today = time.strftime('%Y-%m-%d')
    if user.get('signDate') == today:
        raise Fail('今天已签到，明天再来吧')
    user['signDate'] = today
    user['score'] += 10
    add_record(user['id'], 'score', '每日签到', 10)
    return user_view(user)


@route('user/spend')
def spend(req):
    """Cents paid for goods in paid, not refunded orders."""
    user = need_user(req)
    mains = [o['orderMain'] for o in DB.get('orders', [])]
    return sum(m['totalMoney'] - m.get('freight', 0) for m in mains
               if m.get('buyerId') == user['id'] and m.get('status') in (2, 3, 4, 5))


@route('user/family')
def family(req):
    """Direct invitees (the app has family type 1 only); memberType 99 = all."""
    user, member_type = need_user(req), int(req['memberType'])
    members = [{'id': u['id'], 'nickname': u['nickname'], 'phone': u['phone'][:3] + '****' + u['phone'][-4:],
                'vipType': u['vipType']} for u in DB['users']
               if u.get('inviterId') == user['id'] and member_type in (99, u['vipType'])]
    return page_of(members, req)


@route('user/records')
def records(req):
    """Newest first; notices (no userId) are everyone's."""
    user = need_user(req)
    rows = [r for r in DB['records'] if r['type'] == req['type'] and r.get('userId') in (user['id'], None)]
    return page_of(rows[::-1], req)


@route('user/verify')
def verify(req):
    user = need_user(req)
    name, card = req['realName'].strip(), req['idCard'].strip().upper()
    if not name:
        raise Fail('请输入真实姓名')
    if not re.match(r'^\d{17}[\dX]$', card):
        raise Fail('身份证号格式不正确')
    user['realName'], user['idCard'] = name, card
    return user_view(user)


@route('user/bankCard')
def bank_card(req):
    user = need_user(req)
    card = {k: req[k].strip() for k in ('holder', 'bankName', 'cardNo')}
    if not card['holder'] or not card['bankName']:
        raise Fail('请填写持卡人和开户银行')
    if not re.match(r'^\d{12,19}$', card['cardNo']):
        raise Fail('银行卡号格式不正确')
    user['bankCard'] = card
    return user_view(user)


@route('user/bindWechat')
def bind_wechat(req):
    """The code stands for the openid."""
    need_user(req)['wechatOpenId'] = 'wx' + md5(req['code'])[:16]
    return None


@route('collect/list')
def collect_list(req):
    return collected(req, need_user(req))


@route('user/history')
def history(req):
    return page_of(get_view_history(req)['datas'], req)
