package com.quasavo.zxyjsc.user;

import static com.quasavo.zxyjsc.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.TestSupport;
import com.quasavo.zxyjsc.module.user.FamilyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
  @Before
  public void setUp() {
    TestSupport.server();
    TestSupport.reset();
    TestSupport.loginAs(TestSupport.BUYER_PHONE);
  }

  @Test
  public void familyListsInvitedMembersAndFiltersByMemberType() {
    FamilyActivity activity = Robolectric.buildActivity(FamilyActivity.class).setup().get();
    ListView list = (ListView) activity.findViewById(R.id.listView);
    // u1 invited five; 阿强 was invited by one of them and is not in this family type
    assertEquals(5, list.getAdapter().getCount());
    assertEquals("阿花  138****0011  银卡会员", list.getAdapter().getItem(0));

    click(activity, R.id.tvMemberType2);
    assertTrue(activity.findViewById(R.id.tvMemberType2).isSelected());
    ListAdapter adapter = list.getAdapter();
    assertEquals(2, adapter.getCount());
    assertTrue(adapter.getItem(0).toString().startsWith("小丽") && adapter.getItem(1).toString().startsWith("小张"));
    click(activity, R.id.tvMemberType4);
    assertEquals(1, list.getAdapter().getCount());
    assertTrue(list.getAdapter().getItem(0).toString().endsWith("至尊会员"));
    click(activity, R.id.tvMemberType4);
    assertEquals(5, list.getAdapter().getCount());
  }
}
