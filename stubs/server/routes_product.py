"""Server stand-in (see server.py): Product browsing: the home list and the store page, plus views other routes reuse."""
from server import route, Fail, DB, find, page_of, img, opt_user


def sku_view(sku, user=None):
    """SkuInfo: presents expanded, isFav for the user, images as URLs."""
    return dict(sku, images=[img(i) for i in sku.get('images', [])], thumb=img(sku.get('thumb')),
                isFav=bool(user and find('collects', userId=user['id'], skuId=sku['skuId'])),
                presents=[sku_view(dict(find('skus', skuId=k), presents=[])) for k in sku.get('presents', [])])


def store_view(store):
    return dict(store, ownerId=None, avatar=img(store.get('avatar')), qrCode=img(store.get('qrCode')))


def product_view(product, user=None):
    store = find('stores', storeId=product['storeId'])
    view = dict(product, store=store and store_view(store),
                skus=[sku_view(s, user) for s in DB['skus'] if s['productId'] == product['productId']])
    if product.get('country'):
        view['country'] = dict(product['country'], flag=img(product['country']['flag']))
    return view


@route('product/list')
def product_list(req):
    user = opt_user(req)
    return page_of([product_view(p, user) for p in DB['products']], req)


@route('store/getPage')
def store_page(req):
    store = find('stores', storeId=req.get('pageId'))
    if store is None:
        raise Fail('店铺不存在')
    user = opt_user(req)
    page = page_of([product_view(p, user) for p in DB['products'] if p['storeId'] == store['storeId']], req)
    page['ex'] = store_view(store)
    return page
