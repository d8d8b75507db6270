"""Server stand-in (see server.py): Cart and checkout; order/create totals as PayActivity computes them."""
import json
import math

from server import route, Fail, DB, find, need_user, new_id, now, add_record, img

def cart_item(sku, amount):
    keys = ('skuId', 'productId', 'name', 'thumb', 'properties', 'retailPrice', 'marketPrice', 'stock')
    return dict({k: sku[k] for k in keys}, amount=amount)


def group(lines):
    stores = {}
    for sku, n in lines:
        store = stores.setdefault(sku['storeId'], {'id': sku['storeId'], 'name': sku['storeName'], 'products': []})
        store['products'].append(dict(cart_item(sku, n), thumb=img(sku['thumb'])))
    return list(stores.values())


def lines_of(pairs):
    return [(find('skus', skuId=k), int(n)) for k, n in pairs]


def order_lines(req):
    return lines_of((p['skuId'], p['amount']) for p in req['products'])


def drop_cart(user, ids):
    DB['carts'] = [c for c in DB['carts'] if not (c['userId'] == user['id'] and c['skuId'] in ids)]


@route('cart/list')
@route('cart/getListBySkuIds')
def cart_list(req):
    user = need_user(req)
    return group(lines_of((c['skuId'], c['amount']) for c in DB['carts'] if c['userId'] == user['id']
                          and ('skuIds' not in req or c['skuId'] in req['skuIds'].split(','))))


@route('cart/updateAmount')
def cart_update(req):
    row = find('carts', userId=need_user(req)['id'], skuId=req['skuId'])
    row['amount'] = max(1, min(int(req['amount']), find('skus', skuId=row['skuId'])['stock']))
    return row['amount']


@route('cart/delete')
def cart_delete(req):
    drop_cart(need_user(req), req['skuIds'].split(','))


def addresses(user):
    return [a for a in DB['addresses'] if a['userId'] == user['id']]


def address_of(user, address_id):
    return find('addresses', userId=user['id'], addressId=address_id)


def make_default(user, address):
    for a in addresses(user):
        a['isDefault'] = a is address


@route('address/list')
def address_list(req):
    return addresses(need_user(req))


@route('address/getDefault')
def address_default(req):
    address = find('addresses', userId=need_user(req)['id'], isDefault=True)
    if address is None:
        raise Fail('暂无默认地址')
    return address


@route('address/save')
def address_save(req):
    user = need_user(req)
    address = address_of(user, req.get('addressId'))
    if address is None:
        address = {'addressId': new_id('a'), 'userId': user['id'], 'isDefault': False}
        DB['addresses'].append(address)
    address.update({k: req.get(k, '') for k in ('contacts', 'phone', 'province', 'city', 'district', 'detail')})
    if req.get('isDefault') == 'true' or len(addresses(user)) == 1:
        make_default(user, address)
    return address


@route('address/delete')
def address_delete(req):
    user = need_user(req)
    address = address_of(user, req['addressId'])
    DB['addresses'].remove(address)
    rest = addresses(user)
    if address['isDefault'] and rest:
        make_default(user, rest[0])


@route('address/setDefault')
def address_set_default(req):
    user = need_user(req)
    make_default(user, address_of(user, req['addressId']))


def goods_of(lines, store_id='', product_id=''):
    return sum(sku['retailPrice'] * n for sku, n in lines
               if store_id in ('', None, sku['storeId']) and product_id in ('', None, sku['productId']))


def freight_of(lines):
    total = 0
    for store_id in {sku['storeId'] for sku, _ in lines}:
        rule = find('freight_rules', storeId=store_id)
        total += 0 if goods_of(lines, store_id) >= rule['freeAbove'] else rule['freight']
    return total


def usable(coupon, lines):
    goods = goods_of(lines, coupon.get('storeId'), coupon.get('productId'))
    return goods > 0 and goods >= coupon['minOrderMoney']


def my_coupons(user):
    return [find('coupons', couponId=u['couponId']) for u in DB['user_coupons']
            if u['userId'] == user['id'] and not u['used']]


@route('freight/calculate')
def freight_calculate(req):
    need_user(req)
    return {'freight': freight_of(order_lines(req))}


@route('coupon/my')
def coupon_my(req):
    coupons = my_coupons(need_user(req))
    if req.get('products'):
        lines = lines_of(json.loads(req['products']).items())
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
    address = address_of(user, req['addressId'])
    lines = order_lines(req)
    goods = goods_of(lines)
    row = find('member_ratios', memberType=user['vipType'])
    ratio = row['ratio'] if row else 1
    final = int(math.floor(goods * ratio + 0.5))
    coupon = next((c for c in my_coupons(user) if c['couponId'] == req['couponId']), None)
    if req['couponId'] and not (coupon and usable(coupon, lines)):
        raise Fail('优惠券不可用')
    coupon_money = coupon['amount'] if coupon else 0
    score = int(req['score'])
    config = DB['score_config']
    base = final - coupon_money
    max_score = 0 if base < config['minOrderMoney'] else min(base * config['ratio'] // 100 // 10, user['score'])
    if not 0 <= score <= max_score:
        raise Fail('最多可用%d积分' % max_score)
    freight = freight_of(lines)
    code = new_id('D')
    main = {'orderCode': code, 'status': 1, 'storeId': lines[0][0]['storeId'],
            'storeName': '、'.join(dict.fromkeys(sku['storeName'] for sku, _ in lines)), 'buyerId': user['id'],
            'productMoney': goods, 'freight': freight, 'couponMoney': coupon_money, 'score': score,
            'scoreMoney': score * 10, 'ratioMoney': goods - final, 'ratio': ratio,
            'totalMoney': final - score * 10 - coupon_money + freight, 'remark': req['remark'], 'createDate': now()}
    products = [dict(cart_item(sku, n), storeId=sku['storeId']) for sku, n in lines]
    DB['orders'].append({'orderMain': main, 'address': dict(address), 'products': products})
    if coupon:
        find('user_coupons', userId=user['id'], couponId=coupon['couponId'], used=False)['used'] = True
    if score:
        user['score'] -= score
        add_record(user['id'], 'score', '下单抵扣', -score, code)
    drop_cart(user, [sku['skuId'] for sku, _ in lines])
    return {'orderCode': code}
