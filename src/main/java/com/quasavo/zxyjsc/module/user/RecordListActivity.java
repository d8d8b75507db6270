package com.quasavo.zxyjsc.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.transfer.StepFirstActivity;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService.Record;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Balance, profit, points, messages or notices (extra type): title, amount or text, time. */
public class RecordListActivity extends BaseActivity {
  private static final List<String> TYPES = Arrays.asList("balance", "profit", "score", "message", "notice");
  private static final String[] TITLES = {"余额明细", "收益明细", "积分明细", "我的消息", "公告"};

  private String mType;
  private final List<Map<String, String>> mRows = new ArrayList<>();
  private SimpleAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_uc_list);
    mType = getIntent().getStringExtra("type");
    setTitle(TITLES[Math.max(0, TYPES.indexOf(mType))]);
    setLeftBlack();
    if ("balance".equals(mType)) {
      getHeaderLayout().setRightText("转账",
          v -> startActivity(new Intent(this, StepFirstActivity.class)));
    }
    mAdapter = new SimpleAdapter(this, mRows, android.R.layout.simple_list_item_2,
        new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
    ListView listView = (ListView) findViewById(R.id.listView);
    listView.setAdapter(mAdapter);
    listView.setEmptyView(findViewById(R.id.emptyTv));
  }

  @Override
  protected void onResume() {
    super.onResume();
    IUserCenterService service = ServiceManager.getInstance().createService(IUserCenterService.class);
    APIManager.startRequest(service.getRecords(mType, 100),
        new BaseRequestListener<PaginationEntity<Record, Object>>(this) {
          @Override
          public void onSuccess(PaginationEntity<Record, Object> result) {
            mRows.clear();
            for (Record record : result.list) {
              Map<String, String> row = new HashMap<>();
              row.put("title", record.title + amountText(record));
              row.put("detail", (record.text == null || record.text.isEmpty() ? "" : record.text + "\n") + record.time);
              mRows.add(row);
            }
            mAdapter.notifyDataSetChanged();
          }
        });
  }

  private String amountText(Record record) {
    String sign = record.amount > 0 ? "  +" : "  -";
    if ("score".equals(mType)) {
      return sign + Math.abs(record.amount) + "积分";
    }
    if ("balance".equals(mType) || "profit".equals(mType)) {
      return sign + ConvertUtil.centToCurrency(this, Math.abs(record.amount));
    }
    return "";
  }
}
