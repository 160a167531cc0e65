/*
 * Forwards app bar offset changes to a UserDetailFragment as the app bar's visible height.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.info;

import com.google.android.material.appbar.AppBarLayout;
import com.galrilix.meet.mvvm.view.main.user_detail.aishang.UserDetailFragment;

public class IAppBarLayout1 implements AppBarLayout.OnOffsetChangedListener {
    UserDetailFragment fragment;
    public IAppBarLayout1(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is zero or negative while collapsing, so a 600-pixel bar moved by -200
        // reports 400.
        fragment.onOffsetChanged(appBarLayout.getHeight()-Math.abs(verticalOffset));
    }
}
