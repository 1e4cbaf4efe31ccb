/*
 * Shows two swipeable pages under a two-title tab indicator. main() creates one empty FrameLayout
 * per page and a ViewPager over them, then binds a MagicIndicator whose titles switch pages.
 * loadPageData() creates a page's view holder on its first selection, stores it, and calls
 * loadData() on every selection, so revisiting a page reloads it.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.ViewPagerAdapter;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.views.AbsMainViewHolder;
import com.pelbelia.main.views.SubcribeAncViewHolder;
import com.pelbelia.main.views.SubcribeAudViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 预约与订阅
 */

public class SubcribeAncActivity extends AbsActivity{
    /**
     * Sizes both mViewList and mViewHolders. The titles array in main() holds the same number of
     * entries.
     */
    private static final int PAGE_COUNT = 2;
    /**
     * One full-size empty FrameLayout per page. Each page's view holder attaches into it.
     */
    private List<FrameLayout> mViewList;
    private ViewPager mViewPager;
    private MagicIndicator mIndicator;
    /**
     * Indexed by page position and null until that page is first loaded.
     */
    private AbsMainViewHolder[] mViewHolders;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subcribe_anc;
    }

    @Override
    protected void main() {
        mViewList = new ArrayList<>();
        for (int i=0;i<PAGE_COUNT;i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        mViewPager = findViewById(R.id.viewPager);
        // With a limit of 1 and two pages, both page containers stay attached once created.
        mViewPager.setOffscreenPageLimit(1);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mViewList);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on every page change, including title taps, so the selected page loads or
                // reloads its data.
                loadPageData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Allocated before the first loadPageData call. loadPageData returns without work while
        // this array is null.
        mViewHolders = new AbsMainViewHolder[PAGE_COUNT];
        mIndicator = findViewById(R.id.indicator);
        // Title index equals page position: 0 is the first page and 1 the second.
        final String[] titles = {WordUtil.getString(R.string.chat_subcribe_me), WordUtil.getString(R.string.chat_subcribe_me_2)};
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.gray1));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.textColor));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // Tapping a title moves the pager, which triggers onPageSelected and loads that
                // page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 18dp width, not the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(DpUtil.dp2px(18));
                linePagerIndicator.setRoundRadius(DpUtil.dp2px(2));
                linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.global));
                return linePagerIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The default ColorDrawable is transparent, so this divider adds 30dp of empty space
        // between the titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DpUtil.dp2px(30);
            }
        });
        // Keeps the indicator's highlighted title in step with pager swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // The pager does not report its initial page through onPageSelected, so page 0 is loaded
        // explicitly.
        loadPageData(0);
    }

    /**
     * Creates the page's holder on first use: position 0 gets SubcribeAncViewHolder and position 1
     * gets SubcribeAudViewHolder. Any other position, or a missing container, returns without
     * loading. A new holder is stored, attached and tied to the lifecycle, then loadData() runs on
     * every call.
     */
    private void loadPageData(int position) {
        if (mViewHolders == null) {
            return;
        }
        AbsMainViewHolder vh = mViewHolders[position];
        if (vh == null && mViewList != null && position < mViewList.size()) {
            FrameLayout frameLayout = mViewList.get(position);
            if (frameLayout == null) {
                return;
            }
            if (position == 0) {
                vh = new SubcribeAncViewHolder(mContext, frameLayout);
            } else if (position == 1) {
                vh = new SubcribeAudViewHolder(mContext, frameLayout);
            }
            if (vh == null) {
                return;
            }
            mViewHolders[position] = vh;
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }
        if (vh != null) {
            vh.loadData();
        }
    }
}
