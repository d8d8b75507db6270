"""Product browsing: the home list and the store page, plus views A1's detail routes reuse."""
from server import route, Fail, DB, find, page_of, base_url


def img(name):
    """An image name of the seed as a URL on this server; full URLs pass through."""
    return name if not name or '://' in name else base_url() + 'uploads/' + name


def opt_user(req):
    """The user of the token, or None for a guest."""
    return find('users', token=req.token) if req.token else None


def sku_view(sku, user=None):
    """A SkuInfo answer: presents expanded to SkuInfo, isFav for the user, image names as URLs."""
    view = dict(sku, images=[img(i) for i in sku.get('images', [])], thumb=img(sku.get('thumb')))
    view['isFav'] = bool(user and find('collects', userId=user['id'], skuId=sku['skuId']))
    view['presents'] = [sku_view(dict(find("skus", skuId=k), presents=[]))
                        for k in sku.get('presents', []) if find('skus', skuId=k)]
    return view


def store_view(store):
    return dict({k: v for k, v in store.items() if k != 'ownerId'}, avatar=img(store.get('avatar')),
                qrCode=img(store.get('qrCode')))


def product_view(product, user=None):
    """A Product answer: its store, its SKUs and the country flag as a URL."""
    view = dict(product)
    store = find('stores', storeId=product.get('storeId'))
    view['store'] = store_view(store) if store else None
    if product.get('country'):
        view['country'] = dict(product['country'], flag=img(product['country'].get('flag')))
    view['skus'] = [sku_view(s, user) for s in DB['skus'] if s['productId'] == product['productId']]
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
