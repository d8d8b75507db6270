/*
 * Lists one kind of account record, chosen by the "type" intent extra. onCreate sets the title
 * from TITLES by the type's position in TYPES and, for balance only, adds a header button into the
 * transfer flow. Every onResume reloads the records and rebuilds the rows, each a title with a
 * signed amount, then time and text.
 */
package com.quasavo.zxyjsc.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.transfer.StepFirstActivity;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService.Record;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

public class RecordListActivity extends BaseActivity {
  private static final List<String> TYPES = Arrays.asList("balance", "profit", "score", "message", "notice");
  private static final String[] TITLES = {"余额明细", "收益明细", "积分明细", "我的消息", "公告"};

  private String mType;
  private ArrayAdapter<String> mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_uc_list);
    mType = getIntent().getStringExtra("type");
    // The type must be one of the five in TYPES, whose order matches TITLES; indexOf returns -1
    // for any other value.
    setTitle(TITLES[TYPES.indexOf(mType)]);
    setLeftBlack();
    if ("balance".equals(mType)) {
      getHeaderLayout().setRightText("转账", v -> startActivity(new Intent(this, StepFirstActivity.class)));
    }
    mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
    ListView listView = (ListView) findViewById(R.id.listView);
    listView.setAdapter(mAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    APIManager.startRequest(IUserCenterService.create().getRecords(mType, 100),
        new BaseRequestListener<PaginationEntity<Record, Object>>(this) {
          @Override
          public void onSuccess(PaginationEntity<Record, Object> result) {
            // Clearing first keeps rows from piling up when the screen resumes more than once.
            mAdapter.clear();
            for (Record record : result.list) {
              mAdapter.add(record.title + amountText(record.amount) + "\n" + record.time + "  " + record.text);
            }
          }
        });
  }

  private String amountText(long amount) {
    // A zero amount shows no amount at all; otherwise the sign is written explicitly before the
    // absolute value, e.g. -30 in score mode gives "  -30积分".
    if (amount == 0) {
      return "";
    }
    long abs = Math.abs(amount);
    return (amount > 0 ? "  +" : "  -") + ("score".equals(mType) ? abs + "积分" : ConvertUtil.centToCurrency(this, abs));
  }
}
