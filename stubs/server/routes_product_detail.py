"""Product detail: SKU and product, comments, footprints, favourites, product coupon, add to cart."""
from routes_product import img, opt_user, product_view, sku_view
from server import DB, Fail, find, need_user, now, page_of, route


def need_sku(sku_id):
    sku = find('skus', skuId=sku_id)
    if sku is None:
        raise Fail('商品不存在')
    return sku


@route('product/getSkuById')
def get_sku(req):
    return sku_view(need_sku(req.get('skuId')), opt_user(req))


@route('product/getDetailById')
def get_detail(req):
    product = find('products', productId=req.get('productId'))
    if product is None:
        raise Fail('商品不存在')
    return product_view(product, opt_user(req))


@route('product/getProductComment')
def get_comments(req):
    rows = [dict(c, images=[img(i) for i in c.get('images') or []]) for c in DB.get('comments', [])
            if c.get('productId') == req.get('productId')]
    return page_of(sorted(rows, key=lambda c: c.get('createDate') or '', reverse=True), req)


@route('product/addViewRecord')
def add_view_record(req):
    need_sku(req.get('skuId'))
    rows = DB.setdefault('view_history', [])
    rows[:] = [r for r in rows if (r['userId'], r['skuId']) != (req.get('userId'), req.get('skuId'))]
    rows.append({'userId': req.get('userId'), 'skuId': req.get('skuId'), 'time': now()})
    return None


@route('product/getViewHistory')
def get_view_history(req):
    user = need_user(req)
    rows = [r for r in DB.get('view_history', []) if r['userId'] == user['id'] and find('skus', skuId=r['skuId'])]
    return {'datas': [sku_view(find('skus', skuId=r['skuId']), user) for r in reversed(rows)]}


def collected(req, user):
    skus = [find('skus', skuId=c['skuId']) for c in DB.get('collects', []) if c['userId'] == user['id']]
    return page_of([sku_view(s, user) for s in skus if s], req)


@route('collect/addCollect')
def add_collect(req):
    user = need_user(req)
    need_sku(req.get('skuId'))
    if not find('collects', userId=user['id'], skuId=req.get('skuId')):
        DB.setdefault('collects', []).append({'userId': user['id'], 'skuId': req.get('skuId')})
    return collected(req, user)


@route('collect/delCollect')
def del_collect(req):
    user = need_user(req)
    DB['collects'] = [c for c in DB.get('collects', []) if (c['userId'], c['skuId']) != (user['id'], req.get('skuId'))]
    return collected(req, user)


@route('coupon/getProductCoupon')
def get_product_coupon(req):
    """The product's own coupon, else one of its store for any product; couponId "" when none."""
    product = find('products', productId=req.get('productId')) or {}
    fits = [c for c in DB.get('coupons', []) if c.get('productId') == product.get('productId')
            or not c.get('productId') and c.get('storeId') == product.get('storeId')]
    return sorted(fits, key=lambda c: not c.get('productId'))[0] if product and fits else {'couponId': ''}


@route('coupon/receive')
def receive_coupon(req):
    user = need_user(req)
    if not find('coupons', couponId=req.get('couponId')):
        raise Fail('优惠券不存在')
    if find('user_coupons', userId=user['id'], couponId=req.get('couponId')):
        raise Fail('您已领取过该优惠券')
    DB.setdefault('user_coupons', []).append({'userId': user['id'], 'couponId': req.get('couponId'), 'used': False})
    return None


def cart_amount(user):
    return sum(c['amount'] for c in DB.get('carts', []) if c['userId'] == user['id'])


@route('cart/add')
def cart_add(req):
    user = need_user(req)
    sku = need_sku(req.get('skuId'))
    amount = int(req.get('amount') or 1)
    row = find('carts', userId=user['id'], skuId=sku['skuId'])
    if amount < 1 or (row['amount'] if row else 0) + amount > sku.get('stock', 0):
        raise Fail('库存不足')
    if row:
        row['amount'] += amount
    else:
        DB.setdefault('carts', []).append({'userId': user['id'], 'skuId': sku['skuId'], 'amount': amount})
    return cart_amount(user)


@route('cart/getAmount')
def get_cart_amount(req):
    return cart_amount(need_user(req))
