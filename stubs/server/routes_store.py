"""Server stand-in (see server.py): store settings, cities, the home advert and balance transfers."""
from server import route, Fail, DB, find, need_user, check_captcha, add_record, img
from routes_product import store_view

REQUIRED = {'storeName': '请输入店铺名称', 'city': '请选择所在城市', 'address': '请输入详细地址',
            'contacts': '请输入联系人', 'phone': '请输入联系电话'}


@route('store/get')
def store_get(req):
    return store_view(find('stores', ownerId=need_user(req)['id']))


@route('store/save')
def store_save(req):
    store = find('stores', ownerId=need_user(req)['id'])
    for key, message in REQUIRED.items():
        if not req.get(key):
            raise Fail(message)
    keys = list(REQUIRED) + ['avatar', 'qrCode', 'expressName', 'shipAddress']
    store.update({key: req.get(key) or '' for key in keys})
    return store_view(store)


@route('city/list')
def city_list(req):
    return DB['cities']


@route('advert/get')
def advert_get(req):
    advert = DB['adverts'][0]
    return dict(advert, image=img(advert['image']))


@route('transfer/findUser')
def transfer_find_user(req):
    need_user(req)
    user = find('users', phone=req.get('phone'))
    if user is None:
        raise Fail('该手机号未注册')
    return {key: user.get(key) for key in ('phone', 'nickname', 'avatar')}


@route('transfer/submit')
def transfer_submit(req):
    me = need_user(req)
    to = find('users', phone=req.get('phone'))
    money = int(req.get('money'))
    if money > me['balance']:
        raise Fail('余额不足')
    if req.get('password') != me['password']:
        raise Fail('密码错误')
    check_captcha(me['phone'], req.get('captcha'))
    me['balance'] -= money
    to['balance'] += money
    add_record(me['id'], 'balance', '转账给' + to['nickname'], -money, req.get('remark'))
    add_record(to['id'], 'balance', '收到' + me['nickname'] + '的转账', money, req.get('remark'))
