"""Cart and checkout. Totals as PayActivity and CartManager.getOrderRadio compute them: goods at the member
ratio of the user's vipType (rounded half up), minus points (10 cents each) and coupon, plus freight."""
import json
import math
import random
import time

from server import route, Fail, DB, find, need_user, new_id, now, add_record
from routes_product import img


def sku_of(sku_id):
    sku = find('skus', skuId=sku_id)
    if sku is None:
        raise Fail('商品不存在')
    return sku


def cart_item(sku, amount):
    keys = ('skuId', 'productId', 'name', 'thumb', 'properties', 'retailPrice', 'marketPrice', 'stock')
    return dict({k: sku.get(k) for k in keys}, amount=amount)


def group(lines):
    """[(sku, amount)] -> CartStore list"""
    stores = []
    for sku, amount in lines:
        store = next((s for s in stores if s['id'] == sku['storeId']), None)
        if store is None:
            store = {'id': sku['storeId'], 'name': sku.get('storeName'), 'products': []}
            stores.append(store)
        store['products'].append(dict(cart_item(sku, amount), thumb=img(sku.get('thumb'))))
    return stores


def cart_rows(user):
    return [c for c in DB['carts'] if c['userId'] == user['id']]


def drop_cart(user, ids):
    DB['carts'] = [c for c in DB['carts'] if not (c['userId'] == user['id'] and c['skuId'] in ids)]


@route('cart/list')
def cart_list(req):
    return group([(sku_of(c['skuId']), c['amount']) for c in cart_rows(need_user(req))])


@route('cart/getListBySkuIds')
def cart_by_skus(req):
    ids = (req.get('skuIds') or '').split(',')
    return group([(sku_of(c['skuId']), c['amount']) for c in cart_rows(need_user(req)) if c['skuId'] in ids])


@route('cart/updateAmount')
def cart_update(req):
    row = next((c for c in cart_rows(need_user(req)) if c['skuId'] == req.get('skuId')), None)
    if row is None:
        raise Fail('购物车中没有该商品')
    row['amount'] = max(1, min(int(req.get('amount') or 1), sku_of(row['skuId'])['stock']))
    return row['amount']


@route('cart/delete')
def cart_delete(req):
    drop_cart(need_user(req), (req.get('skuIds') or '').split(','))


def addresses(user):
    return [a for a in DB['addresses'] if a['userId'] == user['id']]


def address_of(user, address_id):
    address = next((a for a in addresses(user) if a['addressId'] == address_id), None)
    if address is None:
        raise Fail('请选择收货地址')
    return address


def make_default(user, address):
    for a in addresses(user):
        a['isDefault'] = a is address


@route('address/list')
def address_list(req):
    return addresses(need_user(req))


@route('address/getDefault')
def address_default(req):
    address = next((a for a in addresses(need_user(req)) if a['isDefault']), None)
    if address is None:
        raise Fail('暂无默认地址')
    return address


@route('address/save')
def address_save(req):
    user = need_user(req)
    if not all(req.get(k) for k in ('contacts', 'phone', 'province', 'city', 'detail')):
        raise Fail('请填写完整地址')
    if req.get('addressId'):
        address = address_of(user, req['addressId'])
    else:
        address = {'addressId': new_id('a'), 'userId': user['id'], 'isDefault': False}
        DB['addresses'].append(address)
    for k in ('contacts', 'phone', 'province', 'city', 'district', 'detail'):
        address[k] = req.get(k) or ''
    if req.get('isDefault') in (True, 'true') or len(addresses(user)) == 1:
        make_default(user, address)
    return address


@route('address/delete')
def address_delete(req):
    user = need_user(req)
    address = address_of(user, req.get('addressId'))
    DB['addresses'].remove(address)
    rest = addresses(user)
    if address['isDefault'] and rest:
        make_default(user, rest[0])
    return None


@route('address/setDefault')
def address_set_default(req):
    user = need_user(req)
    make_default(user, address_of(user, req.get('addressId')))
    return None


def lines_of(products):
    lines = [(sku_of(p['skuId']), int(p['amount'])) for p in products or []]
    if not lines:
        raise Fail('请选择产品')
    return lines


def goods_of(lines, store_id='', product_id=''):
    return sum(sku['retailPrice'] * n for sku, n in lines
               if store_id in ('', None, sku['storeId']) and product_id in ('', None, sku['productId']))


def freight_of(lines):
    """Per store: its rule's freight unless the store's goods reach freeAbove."""
    total = 0
    for store_id in {sku['storeId'] for sku, _ in lines}:
        rule = find('freight_rules', storeId=store_id) or {'freight': 0, 'freeAbove': 0}
        total += 0 if goods_of(lines, store_id) >= rule['freeAbove'] else rule['freight']
    return total


def usable(coupon, lines):
    goods = goods_of(lines, coupon.get('storeId'), coupon.get('productId'))
    return goods > 0 and goods >= coupon['minOrderMoney']


def my_coupons(user):
    return [find('coupons', couponId=u['couponId']) for u in DB['user_coupons']
            if u['userId'] == user['id'] and not u['used']]


def ratio_of(user):
    row = find('member_ratios', memberType=user['vipType'])
    return row['ratio'] if row else 1


@route('freight/calculate')
def freight_calculate(req):
    address_of(need_user(req), req.get('addressId'))
    return {'freight': freight_of(lines_of(req.get('products')))}


@route('coupon/my')
def coupon_my(req):
    coupons = my_coupons(need_user(req))
    if req.get('products'):
        lines = lines_of([{'skuId': k, 'amount': v} for k, v in json.loads(req['products']).items()])
        coupons = [c for c in coupons if usable(c, lines)]
    return coupons


@route('user/scoreStat')
def score_stat(req):
    user = need_user(req)
    return {'memberRatio': DB['member_ratios'], 'scoreUseCofig': DB['score_config'],
            'memberScore': {'totalScore': user['score']}}


@route('order/create')
def order_create(req):
    user = need_user(req)
    address = address_of(user, req.get('addressId'))
    lines = lines_of(req.get('products'))
    for sku, n in lines:
        if n < 1 or n > sku['stock']:
            raise Fail('%s库存不足' % sku['name'])
    goods = goods_of(lines)
    ratio = ratio_of(user)
    final = int(math.floor(goods * ratio + 0.5))
    coupon = None
    if req.get('couponId'):
        coupon = next((c for c in my_coupons(user) if c['couponId'] == req['couponId']), None)
        if coupon is None or not usable(coupon, lines):
            raise Fail('优惠券不可用')
    coupon_money = coupon['amount'] if coupon else 0
    score = int(req.get('score') or 0)
    config = DB['score_config']
    base = final - coupon_money
    max_score = 0 if base < config['minOrderMoney'] else min(base * config['ratio'] // 100 // 10, user['score'])
    if score < 0 or score > max_score:
        raise Fail('最多可用%d积分' % max_score)
    freight = freight_of(lines)
    stores = list(dict.fromkeys(sku['storeName'] for sku, _ in lines))
    code = time.strftime('%Y%m%d%H%M%S') + '%04d' % random.randint(0, 9999)
    main = {'orderCode': code, 'status': 1, 'statusStr': '待付款', 'storeId': lines[0][0]['storeId'],
            'storeName': '、'.join(stores), 'buyerId': user['id'], 'productMoney': goods, 'freight': freight,
            'couponMoney': coupon_money, 'score': score, 'scoreMoney': score * 10, 'ratioMoney': goods - final,
            'ratio': ratio, 'totalMoney': final - score * 10 - coupon_money + freight, 'payType': 0,
            'remark': req.get('remark') or '', 'createDate': now()}
    products = [dict(cart_item(sku, n), storeId=sku['storeId']) for sku, n in lines]
    DB.setdefault('orders', []).append({'orderMain': main, 'address': dict(address), 'products': products})
    if coupon:
        find('user_coupons', userId=user['id'], couponId=coupon['couponId'], used=False)['used'] = True
    if score:
        user['score'] -= score
        add_record(user['id'], 'score', '下单抵扣', -score, code)
    drop_cart(user, [sku['skuId'] for sku, _ in lines])
    return {'orderCode': code}
