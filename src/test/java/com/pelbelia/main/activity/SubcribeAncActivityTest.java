/*
 * Checks the two-tab subscription screen. Opening it loads tab 0 from subcribe_me, and clicking
 * indicator title 1 moves the pager and loads my_subcribe. Going back to tab 0 loads subcribe_me
 * again with p=1 instead of keeping the old rows, so a reply is queued before each switch.
 */
package com.pelbelia.main.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.ApiTest;
import com.pelbelia.Start;
import com.pelbelia.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SubcribeAncActivityTest extends ApiTest {

    @Test
    public void eachTabLoadsItsListOnEachVisit() throws Exception {
        reply(0, "", rows("fan", 3));
        Activity activity = Robolectric.setupActivity(SubcribeAncActivity.class);
        Start.await();
        assertEquals("p=1", request("subcribe_me"));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // lists returns lists in tree order, so page 0's list comes first.
        assertEquals(3, lists(pager).get(0).getAdapter().getItemCount());
        MagicIndicator indicator = activity.findViewById(R.id.indicator);
        LinearLayout titles = ((CommonNavigator) indicator.getChildAt(0)).getTitleContainer();

        reply(0, "", rows("anchor", 2));
        titles.getChildAt(1).performClick();
        Start.await();
        assertEquals("p=1", request("my_subcribe"));
        assertEquals(1, pager.getCurrentItem());
        // Index 1 relies on both pages being attached; ViewPager keeps one page on each side by
        // default.
        RecyclerView page1 = lists(pager).get(1);
        // Rows are named from 0, so child 1 is anchor1.
        assertEquals("anchor1", ((TextView) page1.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // The selected title takes textColor and the other takes gray1.
        assertEquals(ContextCompat.getColor(activity, R.color.textColor), ((TextView) titles.getChildAt(1)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.gray1), ((TextView) titles.getChildAt(0)).getCurrentTextColor());

        reply(0, "", rows("fan", 4));
        pager.setCurrentItem(0);
        Start.await();
        assertEquals("p=1", request("subcribe_me"));
        // 4, not 3 + 4: the revisit replaces the rows.
        assertEquals(4, lists(pager).get(0).getAdapter().getItemCount());
    }
}
