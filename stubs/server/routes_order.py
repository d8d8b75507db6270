"""Server stand-in (see server.py): Orders after their creation: lists, the status machine, paying, refunds, comments."""
from server import route, Fail, DB, find, need_user, page_of, now, new_id, md5, check_captcha, add_record, img

STATUS = ['已取消', '待付款', '待发货', '待收货', '待评价', '已完成', '退款中', '退货申请中', '待寄回商品', '商品已寄回', '已退款']


def view(order):
    main = dict(order['orderMain'], statusStr=STATUS[order['orderMain']['status']])
    return dict(order, orderMain=main, products=[dict(p, thumb=img(p.get('thumb'))) for p in order['products']])


def get_order(req):
    """Seen by its buyer, its store owner and the inviter of its buyer."""
    user = need_user(req)
    order = next((o for o in DB['orders'] if o['orderMain']['orderCode'] == req.get('orderCode')), None)
    if order is None:
        raise Fail('订单不存在')
    main = order['orderMain']
    if user['id'] not in (main['buyerId'], find('users', id=main['buyerId']).get('inviterId')) \
            and main['storeId'] != user.get('storeId'):
        raise Fail('无权查看该订单')
    return user, order, main


def check(req, owner, before):
    """owner: the store owner acts, else the buyer."""
    user, order, main = get_order(req)
    if (main['storeId'] != user.get('storeId')) if owner else (main['buyerId'] != user['id']):
        raise Fail('无权操作该订单')
    if main['status'] not in before:
        raise Fail('订单当前状态为%s，不能进行此操作' % STATUS[main['status']])
    return user, order, main


def move(req, owner, before, after):
    main = check(req, owner, before)[2]
    main['status'] = after
    return main


def pay_owner(main, money, title):
    owner = find('users', storeId=main['storeId'])
    if owner:
        owner['balance'] += money
        add_record(owner['id'], 'profit', title, money, main['orderCode'])
        add_record(owner['id'], 'balance', title, money, main['orderCode'])


def money_back(main):
    """To the buyer's balance; from the store owner if a finished order paid him."""
    money = main['refundMoney'] = main['refundApplyMoney']
    find('users', id=main['buyerId'])['balance'] += money
    add_record(main['buyerId'], 'balance', '订单退款', money, main['orderCode'])
    if main.get('settled'):
        pay_owner(main, -money, '订单退款')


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
        mine = lambda m: (find('users', id=m['buyerId']) or {}).get('inviterId') == user['id']
    elif kind == 'ship':
        mine = lambda m: m['storeId'] == user.get('storeId') and m['status'] in (2, 6, 7, 9)
    else:
        statuses = {'unpay': [1], 'paid': [2], 'dispatched': [3], 'comment': [4], 'service': range(6, 11)}.get(kind)
        mine = lambda m: m['buyerId'] == user['id'] and (statuses is None or m['status'] in statuses)
    orders = [view(o) for o in DB['orders'] if mine(o['orderMain'])]
    return page_of(sorted(orders, key=lambda o: o['orderMain']['createDate'], reverse=True), req)


@route('order/cancel')
def cancel(req):
    move(req, False, [1], 0)


@route('order/finish')
def finish(req):
    main = move(req, False, [3], 4)
    main['settled'] = True
    pay_owner(main, main['totalMoney'], '订单收入')


@route('order/ship')
def ship(req):
    need(req, 'expressName', 'expressCode')
    move(req, True, [2], 3).update(expressName=req['expressName'], expressCode=req['expressCode'])


@route('order/express')
def express(req):
    return get_order(req)[2]


@route('balance/get')
def balance(req):
    user = need_user(req)
    profit = sum(r['amount'] for r in DB.get('records', []) if r['userId'] == user['id'] and r['type'] == 'profit')
    return {'availableMoney': user['balance'], 'profitMoney': profit, 'totalMoney': user['balance']}


@route('pay/balance')
def pay_balance(req):
    user, order, main = check(req, False, [1])
    if user['password'] != req.get('password'):
        raise Fail('支付密码错误')
    if user['balance'] < main['totalMoney']:
        raise Fail('余额不足')
    check_captcha(user['phone'], req.get('captcha'))
    user['balance'] -= main['totalMoney']
    main.update(status=2, payType=3, payDate=now())
    add_record(user['id'], 'balance', '订单支付', -main['totalMoney'], main['orderCode'])
    return view(order)


@route('pay/wechat')
def pay_wechat(req):
    return {'prepayId': new_id('wx'), 'extData': check(req, False, [1])[2]['orderCode']}


@route('pay/alipay')
def pay_alipay(req):
    main = check(req, False, [1])[2]
    info = 'out_trade_no=%s&total_amount=%.2f' % (main['orderCode'], main['totalMoney'] / 100)
    return info + '&sign=' + md5(info)


def apply_refund(req, before, after, most):
    main = check(req, False, before)[2]
    money = int(req.get('money') or 0)
    if not 0 < money <= most(main):
        raise Fail('退款金额应在0.01到%.2f元之间' % (most(main) / 100))
    main.update(status=after, refundReason=req['reason'], refundApplyMoney=money, refundRemark=req.get('remark'))


@route('refund/money')
def refund_money(req):
    apply_refund(req, [2], 6, lambda m: m['totalMoney'])


@route('refund/goods')
def refund_goods(req):
    """The freight of goods already sent is not refunded."""
    apply_refund(req, [3, 4], 7, lambda m: m['totalMoney'] - m.get('freight', 0))


@route('refund/agreeMoney')
def agree_money(req):
    money_back(move(req, True, [6], 10))


@route('refund/agreeGoods')
def agree_goods(req):
    move(req, True, [7], 8)


@route('refund/express')
def refund_express(req):
    need(req, 'expressName', 'expressCode')
    move(req, False, [8], 9).update(refundExpressName=req['expressName'], refundExpressCode=req['expressCode'])


@route('refund/receiveGoods')
def receive_goods(req):
    money_back(move(req, True, [9], 10))


@route('comment/add')
def add_comment(req):
    """comments: [{skuId, star, content}] per product."""
    user, order, main = check(req, False, [4])
    if not all(c['content'].strip() for c in req['comments']):
        raise Fail('请填写评价内容')
    main['status'] = 5
    items = {p['skuId']: p for p in order['products']}
    for c in req['comments']:
        item = items[c['skuId']]
        DB.setdefault('comments', []).append(dict(
            c, nickName=user['nickname'], properties=item['properties'], star=int(c['star']), createDate=now(),
            images=[], productId=item['productId'], userId=user['id'], orderCode=main['orderCode']))
