"""Orders after their creation: lists, the status machine (PLAN.md 5), paying, refunds, comments."""
import json

from server import route, Fail, DB, find, need_user, page_of, now, new_id, md5, check_captcha, add_record
from routes_product import img

STATUS = {0: '已取消', 1: '待付款', 2: '待发货', 3: '待收货', 4: '待评价', 5: '已完成', 6: '退款中',
          7: '退货申请中', 8: '待寄回商品', 9: '商品已寄回', 10: '已退款'}
REFUND = (6, 7, 8, 9, 10)


def view(order):
    main = dict(order['orderMain'], statusStr=STATUS[order['orderMain']['status']])
    products = [dict(p, thumb=img(p.get('thumb'))) for p in order.get('products', [])]
    return dict(order, orderMain=main, products=products)


def store_of(user):
    return user.get('storeId') or ''


def get_order(req):
    """The order of the request's orderCode and the user, who must be its buyer, its store owner or the inviter
    of its buyer."""
    user = need_user(req)
    order = next((o for o in DB.get('orders', []) if o['orderMain']['orderCode'] == req.get('orderCode')), None)
    if order is None:
        raise Fail('订单不存在')
    main = order['orderMain']
    buyer = find('users', id=main['buyerId']) or {}
    if user['id'] not in (main['buyerId'], buyer.get('inviterId')) and main['storeId'] != store_of(user):
        raise Fail('无权查看该订单')
    return user, order, main


def check(req, owner, before):
    """The order if it is in one of the statuses before; owner: the store owner acts, else the buyer."""
    user, order, main = get_order(req)
    if (main['storeId'] != store_of(user)) if owner else (main['buyerId'] != user['id']):
        raise Fail('无权操作该订单')
    if main['status'] not in before:
        raise Fail('订单当前状态为%s，不能进行此操作' % STATUS[main['status']])
    return user, order, main


def move(req, owner, before, after):
    user, order, main = check(req, owner, before)
    main['status'] = after
    return user, main


def owner_of(main):
    return find('users', id=(find('stores', storeId=main['storeId']) or {}).get('ownerId'))


def money_back(main):
    """The refund goes back to the buyer's balance; the store owner gives back what a finished order paid him."""
    main['refundMoney'] = main['refundApplyMoney']
    buyer = find('users', id=main['buyerId'])
    buyer['balance'] += main['refundMoney']
    add_record(buyer['id'], 'balance', '订单退款', main['refundMoney'], main['orderCode'])
    owner = owner_of(main)
    if owner and main.get('settled'):
        owner['balance'] -= main['refundMoney']
        add_record(owner['id'], 'profit', '订单退款', -main['refundMoney'], main['orderCode'])


def need(req, *keys):
    if not all(req.get(k) for k in keys):
        raise Fail('请填写完整信息')


@route('order/getOrderByCode')
def get_by_code(req):
    return view(get_order(req)[1])


@route('order/list')
def order_list(req):
    user = need_user(req)
    kind = req.get('type') or 'all'
    if kind == 'family':
        family = {u['id'] for u in DB['users'] if u.get('inviterId') == user['id']}
        mine = lambda m: m['buyerId'] in family
    elif kind == 'ship':
        mine = lambda m: m['storeId'] == store_of(user) and m['status'] in (2, 6, 7, 9)
    else:
        statuses = {'unpay': (1,), 'paid': (2,), 'dispatched': (3,), 'comment': (4,), 'service': REFUND}.get(kind)
        mine = lambda m: m['buyerId'] == user['id'] and (statuses is None or m['status'] in statuses)
    orders = [view(o) for o in DB.get('orders', []) if mine(o['orderMain'])]
    orders.sort(key=lambda o: o['orderMain']['createDate'], reverse=True)
    return page_of(orders, req)


@route('order/cancel')
def cancel(req):
    move(req, False, (1,), 0)


@route('order/finish')
def finish(req):
    """The buyer got the goods: the store owner is paid."""
    main = move(req, False, (3,), 4)[1]
    owner = owner_of(main)
    if owner:
        owner['balance'] += main['totalMoney']
        main['settled'] = True
        add_record(owner['id'], 'profit', '订单收入', main['totalMoney'], main['orderCode'])


@route('order/ship')
def ship(req):
    need(req, 'expressName', 'expressCode')
    user, main = move(req, True, (2,), 3)
    main.update(expressName=req['expressName'], expressCode=req['expressCode'])


@route('order/express')
def express(req):
    main = get_order(req)[2]
    if not main.get('expressCode'):
        raise Fail('该订单尚未发货')
    return {'orderCode': main['orderCode'], 'expressName': main['expressName'], 'expressCode': main['expressCode']}


@route('balance/get')
def balance(req):
    user = need_user(req)
    profit = sum(r['amount'] for r in DB.get('records', []) if r['userId'] == user['id'] and r['type'] == 'profit')
    return {'availableMoney': user['balance'], 'profitMoney': profit, 'totalMoney': user['balance']}


@route('pay/balance')
def pay_balance(req):
    user, order, main = check(req, False, (1,))
    if user['password'] != req.get('password'):
        raise Fail('支付密码错误')
    if user['balance'] < main['totalMoney']:
        raise Fail('余额不足')
    check_captcha(user['phone'], req.get('captcha'))
    user['balance'] -= main['totalMoney']
    main.update(status=2, payType=3, payDate=now())
    add_record(user['id'], 'balance', '订单支付', -main['totalMoney'], main['orderCode'])
    return view(order)


def pay_order(req):
    return check(req, False, (1,))[2]


@route('pay/wechat')
def pay_wechat(req):
    """The PayReq the WeChat SDK takes."""
    main = pay_order(req)
    req_ = {'appId': 'wx5e1c2a9b7d3f4a60', 'partnerId': '1900000109', 'prepayId': new_id('wx'),
            'nonceStr': new_id(), 'timeStamp': now(), 'packageValue': 'Sign=WXPay', 'extData': main['orderCode']}
    req_['sign'] = md5('&'.join('%s=%s' % kv for kv in sorted(req_.items()))).upper()
    return req_


@route('pay/alipay')
def pay_alipay(req):
    """The signed order string the Alipay SDK takes."""
    main = pay_order(req)
    biz = json.dumps({'out_trade_no': main['orderCode'], 'total_amount': '%.2f' % (main['totalMoney'] / 100),
                      'subject': '订单' + main['orderCode']}, ensure_ascii=False)
    info = 'app_id=2021000000000000&biz_content=%s&charset=utf-8&method=alipay.trade.app.pay&timestamp=%s' % (
        biz, now())
    return info + '&sign=' + md5(info)


def apply_refund(req, before, after, most):
    need(req, 'reason')
    main = check(req, False, before)[2]
    money = int(req.get('money') or 0)
    if not 0 < money <= most(main):
        raise Fail('退款金额应在0.01到%.2f元之间' % (most(main) / 100))
    main.update(status=after, refundReason=req['reason'], refundApplyMoney=money, refundRemark=req.get('remark') or '')


@route('refund/money')
def refund_money(req):
    apply_refund(req, (2,), 6, lambda m: m['totalMoney'])


@route('refund/goods')
def refund_goods(req):
    """The freight of goods already sent is not refunded."""
    apply_refund(req, (3, 4), 7, lambda m: m['totalMoney'] - m['freight'])


@route('refund/agreeMoney')
def agree_money(req):
    money_back(move(req, True, (6,), 10)[1])


@route('refund/agreeGoods')
def agree_goods(req):
    move(req, True, (7,), 8)


@route('refund/express')
def refund_express(req):
    need(req, 'expressName', 'expressCode')
    main = move(req, False, (8,), 9)[1]
    main.update(refundExpressName=req['expressName'], refundExpressCode=req['expressCode'])


@route('refund/receiveGoods')
def receive_goods(req):
    money_back(move(req, True, (9,), 10)[1])


@route('comment/add')
def add_comment(req):
    """comments: [{skuId, star 1..5, content}] for the products of a received order."""
    user, order, main = check(req, False, (4,))
    items = {p['skuId']: p for p in order['products']}
    comments = req.get('comments') or []
    if {c.get('skuId') for c in comments} != set(items) or any(not 1 <= int(c.get('star') or 0) <= 5 for c in comments):
        raise Fail('请为每件商品评分')
    if any(not (c.get('content') or '').strip() for c in comments):
        raise Fail('请填写评价内容')
    main['status'] = 5
    for c in comments:
        item = items[c['skuId']]
        DB.setdefault('comments', []).append({
            'nickName': user['nickname'], 'content': c['content'], 'properties': item.get('properties', ''),
            'star': int(c['star']), 'createDate': now(), 'images': [], 'productId': item.get('productId'),
            'skuId': c['skuId'], 'userId': user['id'], 'orderCode': main['orderCode']})
