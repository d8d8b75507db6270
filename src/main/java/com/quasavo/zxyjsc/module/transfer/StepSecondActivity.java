/*
 * Second transfer screen. It shows the recipient decoded from the "user" extra and reads an amount
 * and a remark. The amount is checked against the logged-in user's balance before
 * StepThirdActivity handles verification. Recipient phone, amount and remark travel as intent
 * extras, and a RESULT_OK from the next step is passed back up to StepFirstActivity.
 */
package com.quasavo.zxyjsc.module.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.component.DecimalEditText;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;
import com.quasavo.zxyjsc.shared.util.SessionUtil;
import com.quasavo.zxyjsc.shared.util.ToastUtil;

public class StepSecondActivity extends BaseActivity {
  @BindView(R.id.avatarIv)
  SimpleDraweeView mAvatarIv;
  @BindView(R.id.nameTv)
  TextView mNameTv;
  @BindView(R.id.phoneTv)
  TextView mPhoneTv;
  @BindView(R.id.moneyEt)
  DecimalEditText mMoneyEt;
  @BindView(R.id.remarkEt)
  EditText mRemarkEt;
  @BindView(R.id.tvTips)
  TextView mTvTips;
  @BindView(R.id.confirmBtn)
  TextView mConfirmBtn;

  private User mUser;
  /**
   * Balance in cents, read once at creation from the session user and not refreshed while this
   * screen is open.
   */
  private long mBalance;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_step_second);
    ButterKnife.bind(this);
    setTitle("转账");
    setLeftBlack();
    // The extra must hold the JSON written by StepFirstActivity, since mUser is used directly
    // below.
    mUser = new Gson().fromJson(getIntent().getStringExtra("user"), User.class);
    mAvatarIv.setImageURI(mUser.avatar);
    mNameTv.setText(mUser.nickname);
    mPhoneTv.setText(mUser.phone);
    mBalance = SessionUtil.getInstance().getLoginUser().balance;
    mTvTips.setText("可转账余额" + ConvertUtil.centToCurrency(this, mBalance));
  }

  @OnClick(R.id.confirmBtn)
  void onSubmit() {
    // The amount is compared directly with mBalance, which centToCurrency treats as cents. With a
    // balance of 5000, an entry of 5000 passes, 5001 is rejected, and 0 or less asks for an
    // amount.
    long money = mMoneyEt.getCent();
    if (money <= 0) {
      ToastUtil.error("请输入转账金额");
    } else if (money > mBalance) {
      ToastUtil.error("转账金额不能超过可用余额");
    } else {
      startActivityForResult(new Intent(this, StepThirdActivity.class).putExtra("phone", mUser.phone)
          .putExtra("money", money).putExtra("remark", mRemarkEt.getText().toString().trim()), 1);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Forwarding RESULT_OK lets StepFirstActivity close as well, unwinding the whole flow.
      setResult(RESULT_OK);
      finish();
    }
  }
}
