/*
 * Forwards app bar offset changes to a UserInfoDetailFragment1 as the app bar's visible height.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.info;

import com.google.android.material.appbar.AppBarLayout;
import com.galrilix.meet.mvvm.view.main.user_detail.UserInfoDetailFragment1;

public class IAppBarLayout implements AppBarLayout.OnOffsetChangedListener {
    UserInfoDetailFragment1 fragment;
    public IAppBarLayout(UserInfoDetailFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is zero or negative while collapsing, so a 600-pixel bar moved by -200
        // reports 400.
        fragment.onOffsetChanged(appBarLayout.getHeight()-Math.abs(verticalOffset));
    }
}
