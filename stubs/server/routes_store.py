"""Store settings, cities, the home advert and balance transfers."""
from server import route, Fail, DB, find, need_user, check_captcha, add_record
from routes_product import img, store_view

STORE_FIELDS = ('storeName', 'avatar', 'qrCode', 'city', 'address', 'contacts', 'phone', 'expressName',
                'shipAddress')
REQUIRED = (('storeName', '请输入店铺名称'), ('city', '请选择所在城市'), ('address', '请输入详细地址'),
            ('contacts', '请输入联系人'), ('phone', '请输入联系电话'))


def own_store(req):
    store = find('stores', ownerId=need_user(req)['id'])
    if store is None:
        raise Fail('您还没有店铺')
    return store


@route('store/get')
def store_get(req):
    return store_view(own_store(req))


@route('store/save')
def store_save(req):
    store = own_store(req)
    for key, message in REQUIRED:
        if not req.get(key):
            raise Fail(message)
    store.update({key: req.get(key) or '' for key in STORE_FIELDS})
    return store_view(store)


@route('city/list')
def city_list(req):
    return DB['cities']


@route('advert/get')
def advert_get(req):
    advert = DB['adverts'][0] if DB.get('adverts') else None
    return dict(advert, image=img(advert['image'])) if advert else None


@route('transfer/findUser')
def transfer_find_user(req):
    need_user(req)
    user = find('users', phone=req.get('phone'))
    if user is None:
        raise Fail('该手机号未注册')
    return {key: user.get(key) for key in ('id', 'phone', 'nickname', 'avatar')}


@route('transfer/submit')
def transfer_submit(req):
    me = need_user(req)
    to = find('users', phone=req.get('phone'))
    money = int(req.get('money') or 0)
    if to is None:
        raise Fail('该手机号未注册')
    if money <= 0:
        raise Fail('请输入转账金额')
    if money > me['balance']:
        raise Fail('余额不足')
    if req.get('password') != me['password']:
        raise Fail('密码错误')
    check_captcha(me['phone'], req.get('captcha'))
    me['balance'] -= money
    to['balance'] += money
    add_record(me['id'], 'balance', '转账给' + to['nickname'], -money, req.get('remark') or '')
    add_record(to['id'], 'balance', '收到' + me['nickname'] + '的转账', money, req.get('remark') or '')
    return None
