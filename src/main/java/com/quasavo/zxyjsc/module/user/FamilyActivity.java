/*
 * Shows one pager page of family members with four member-type toggles below it, and tells the
 * page what to list by posting sticky MsgFamily events on EventBus. A page change posts that
 * page's family type with member type 99 and clears every toggle. A toggle tap posts the current
 * family type with the tapped toggle's member type, or 99 when the tap turns it off. Because the
 * events are sticky, a subscriber that registers after a post still gets the last one. initView
 * reads the bound views, so it must run after ButterKnife.bind.
 */
package com.quasavo.zxyjsc.module.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.module.user.event.MsgFamily;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.basic.BaseFragment;
import com.quasavo.zxyjsc.shared.util.ConvertUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class FamilyActivity extends BaseActivity {

    /**
     * Captions for the indicator tabs; their count also sets the pager's offscreen page limit.
     */
    private String[] mTitles = {"大众家人", "中众家人", "小众家人"};
    /**
     * Family type sent for each page index. It must stay declared above mFragmens, because field
     * initializers run in order and the fragment array reads mTypes[0].
     */
    private int[] mTypes = {1, 2,3};

    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    
    @BindView(R.id.tvMemberType1)
    TextView mTvMemberType1;
    @BindView(R.id.tvMemberType2)
    TextView mTvMemberType2;
    @BindView(R.id.tvMemberType3)
    TextView mTvMemberType3;
    @BindView(R.id.tvMemberType4)
    TextView mTvMemberType4;

    /**
     * Holds the four toggles, added in initView; both event paths walk it to clear or flip
     * selection.
     */
    private ArrayList<TextView> mTextViews = new ArrayList<TextView>();

    
    /**
     * The adapter takes its page count from this array, so the pager has one page here, while
     * mTitles has three captions.
     */
    private BaseFragment[] mFragmens = {
            FamlyFragment.newInstance(mTypes[0]),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("美集会员");
        setLeftBlack();
        // The indicator stays hidden; initIndicator is the method that fills it and binds it to
        // the pager.
        mMagicIndicator.setVisibility(View.GONE);
        initViewPager();
        initBottom();

        // Each tag is the member type its toggle sends. onViewClicked casts the tag back to
        // Integer, so tags must stay boxed ints and be set before any click.
        mTvMemberType1.setTag(1);
        mTvMemberType2.setTag(2);
        mTvMemberType3.setTag(3);
        mTvMemberType4.setTag(4);

        mTextViews.add(mTvMemberType1);
        mTextViews.add(mTvMemberType2);
        mTextViews.add(mTvMemberType3);
        mTextViews.add(mTvMemberType4);
    }
    
    private void initBottom() {
    }

    public void initViewPager() {
        // With a limit of 3, up to three pages on each side of the current one stay alive instead
        // of being destroyed.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmens.length;
            }

            @Override
            public Fragment getItem(int pos) {
                return mFragmens[pos];
            }
        };
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }

            @Override
            public void onPageSelected(int position) {
                // A page change resets the filters. With the single page, the current item is 0,
                // so the family type sent is mTypes[0] = 1 and the member type is 99.
                MsgFamily msgFamily = new MsgFamily(1);
                msgFamily.setFmailyType(mTypes[mViewPager.getCurrentItem()]);
                // 99: no member type filter
                msgFamily.setMemberType(99);

                EventBus.getDefault().postSticky(msgFamily);


                // Clears all toggles so the screen matches the member type 99 just posted.
                for (TextView textView : mTextViews) {
                    textView.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
        mViewPager.setAdapter(adapter);
    }

    /**
     * Makes one title per mTitles entry; tapping a title moves the pager to that index, a red 2dp
     * line marks the selected title, and ViewPagerHelper.bind keeps the indicator in step with
     * page scrolls.
     */
    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setLeftPadding(ConvertUtil.dip2px(15));
        commonNavigator.setRightPadding(ConvertUtil.dip2px(15));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(mTitles[index]);
                titleView.setNormalColor(getResources().getColor(R.color.default_text_color));
                titleView.setSelectedColor(getResources().getColor(R.color.red));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                titleView.setPadding(0, 0, 0, 0);
                titleView.setTextSize(16);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red));
                indicator.setLineHeight(ConvertUtil.dip2px(2));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);

        mMagicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Example: tapping tvMemberType2 while it is off turns it on and the others off, then posts
     * member type 2. Tapping it again turns it off and posts 99.
     */
    @OnClick({R.id.tvMemberType1, R.id.tvMemberType2, R.id.tvMemberType3, R.id.tvMemberType4})
    public void onViewClicked(View view) {
        MsgFamily msgFamily = new MsgFamily(1);
        msgFamily.setFmailyType(mTypes[mViewPager.getCurrentItem()]);

        // Toggle the clicked member type, deselect the others
        for (TextView textView : mTextViews) {

            // Only the tapped view flips; the loop forces every other toggle off, so at most one
            // stays selected.
            if (textView.getId() == view.getId()) {
                textView.setSelected(!textView.isSelected());
            } else {
                textView.setSelected(false);
            }
        }

        // This runs after the loop, so isSelected gives the state the tap has just set, not the
        // state before the tap.
        if (!view.isSelected()) {
            msgFamily.setMemberType(99);
        } else {
            msgFamily.setMemberType((Integer) view.getTag());
        }

        EventBus.getDefault().postSticky(msgFamily);
    }
}
