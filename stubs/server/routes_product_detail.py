"""Server stand-in (see server.py): Product detail: SKU and product, comments, footprints, favourites, product coupon, add to cart."""
from routes_product import product_view, sku_view
from server import DB, Fail, find, need_user, page_of, route, img, opt_user


def need(table, **where):
    row = find(table, **where)
    if row is None:
        raise Fail('商品不存在')
    return row


@route('product/getSkuById')
def get_sku(req):
    return sku_view(need('skus', skuId=req.get('skuId')), opt_user(req))


@route('product/getDetailById')
def get_detail(req):
    return product_view(need('products', productId=req.get('productId')), opt_user(req))


@route('product/getProductComment')
def get_comments(req):
    rows = [dict(c, images=[img(i) for i in c.get('images') or []]) for c in DB['comments']
            if c['productId'] == req.get('productId')]
    return page_of(sorted(rows, key=lambda c: c['createDate'], reverse=True), req)


@route('product/addViewRecord')
def add_view_record(req):
    key = {'userId': req.get('userId'), 'skuId': need('skus', skuId=req.get('skuId'))['skuId']}
    DB['view_history'] = [r for r in DB['view_history'] if r != key] + [key]


@route('product/getViewHistory')
def get_view_history(req):
    user = need_user(req)
    return {'datas': [sku_view(find('skus', skuId=r['skuId']), user) for r in reversed(DB['view_history'])
                      if r['userId'] == user['id']]}


def collected(req, user):
    return page_of([sku_view(find('skus', skuId=c['skuId']), user) for c in DB['collects'] if c['userId'] == user['id']],
                   req)


@route('collect/addCollect')
def add_collect(req):
    user = need_user(req)
    key = {'userId': user['id'], 'skuId': need('skus', skuId=req.get('skuId'))['skuId']}
    if key not in DB['collects']:
        DB['collects'].append(key)
    return collected(req, user)


@route('collect/delCollect')
def del_collect(req):
    user = need_user(req)
    DB['collects'] = [c for c in DB['collects'] if c != {'userId': user['id'], 'skuId': req.get('skuId')}]
    return collected(req, user)


@route('coupon/getProductCoupon')
def get_product_coupon(req):
    """The product's own coupon, else its store's; couponId "" when none."""
    product = need('products', productId=req.get('productId'))
    fits = [c for c in DB['coupons'] if c.get('productId') == product['productId']
            or 'productId' not in c and c.get('storeId') == product['storeId']]
    return sorted(fits, key=lambda c: 'productId' not in c)[0] if fits else {'couponId': ''}


@route('coupon/receive')
def receive_coupon(req):
    user = need_user(req)
    key = {'userId': user['id'], 'couponId': req.get('couponId'), 'used': False}
    if find('user_coupons', userId=user['id'], couponId=key['couponId']):
        raise Fail('您已领取过该优惠券')
    DB['user_coupons'].append(key)


def cart_amount(user):
    return sum(c['amount'] for c in DB['carts'] if c['userId'] == user['id'])


@route('cart/add')
def cart_add(req):
    user = need_user(req)
    sku = need('skus', skuId=req.get('skuId'))
    amount = int(req.get('amount'))
    row = find('carts', userId=user['id'], skuId=sku['skuId'])
    if (row['amount'] if row else 0) + amount > sku['stock']:
        raise Fail('库存不足')
    if row:
        row['amount'] += amount
    else:
        DB['carts'].append({'userId': user['id'], 'skuId': sku['skuId'], 'amount': amount})
    return cart_amount(user)


@route('cart/getAmount')
def get_cart_amount(req):
    return cart_amount(need_user(req))
