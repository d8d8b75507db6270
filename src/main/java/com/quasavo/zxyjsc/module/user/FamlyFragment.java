/*
 * Shows the family members for one familyType as plain text rows. The type comes from the
 * newInstance arguments. The member filter starts at 99 and changes when a MsgFamily with a
 * matching family type arrives over EventBus, and each change reloads the users from
 * IUserCenterService. Registration happens in onCreateView and is undone in onDestroyView, which
 * also drops the sticky MsgFamily so it is not replayed to the next registration.
 */
package com.quasavo.zxyjsc.module.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.user.event.MsgFamily;
import com.quasavo.zxyjsc.shared.basic.BaseFragment;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamlyFragment extends BaseFragment {
  private int mFamilyType;
  /**
   * Member-type filter sent with each request until a MsgFamily replaces it.
   */
  private int mMemberType = 99;
  private ArrayAdapter<String> mAdapter;

  public static FamlyFragment newInstance(int familyType) {
    FamlyFragment fragment = new FamlyFragment();
    Bundle args = new Bundle();
    args.putInt("familyType", familyType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reading arguments here relies on the fragment having been made through newInstance.
    mFamilyType = getArguments().getInt("familyType");
    mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
    ListView listView = new ListView(getActivity());
    listView.setId(R.id.listView);
    listView.setAdapter(mAdapter);
    // The adapter must exist before registering, because EventBus delivers a pending sticky
    // MsgFamily during register, and that can call loadData at once.
    EventBus.getDefault().register(this);
    loadData();
    return listView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
    // Removing the sticky event stops the last filter from being delivered again when a new view
    // registers.
    EventBus.getDefault().removeStickyEvent(MsgFamily.class);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onFilter(MsgFamily msg) {
    // Each fragment acts only on messages for its own family type and ignores the rest.
    if (msg.getFmailyType() == mFamilyType) {
      mMemberType = msg.getMemberType();
      loadData();
    }
  }

  private void loadData() {
    // The third argument is fixed at 100, and only the single result page returned for this
    // request is shown.
    APIManager.startRequest(IUserCenterService.create().getFamily(mFamilyType, mMemberType, 100),
        new BaseRequestListener<PaginationEntity<User, Object>>(getActivity()) {
          @Override
          public void onSuccess(PaginationEntity<User, Object> result) {
            // Clearing first makes each reload replace the rows rather than append to them, and a
            // result with an empty list leaves the view empty.
            mAdapter.clear();
            for (User user : result.list) {
              mAdapter.add(user.nickname + "  " + user.phone + "  " + ConvertUtil.memberType2TypeStr(user.vipType));
            }
          }
        });
  }
}
