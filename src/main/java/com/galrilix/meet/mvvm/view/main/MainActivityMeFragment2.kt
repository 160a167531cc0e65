/*
 * Builds the MeFragment whose visibleChangeCallback opens ChatContactsActivity, passing the
 * callback's index as the "select_index" extra.
 */
package com.galrilix.meet.mvvm.view.main

import android.content.Intent
import com.galrilix.meet.mvvm.view.main.chat.ChatContactsActivity
import com.galrilix.meet.mvvm.view.main.fragment.MeFragment

/**
 * 我的
 */
fun MainActivity.meFragment2(): MeFragment {
    val meFragment = MeFragment()
    // The intent uses the fragment's own activity, so the callback expects the fragment to be
    // attached.
    meFragment.visibleChangeCallback = { selectIndex ->
        val intent = Intent(meFragment.activity, ChatContactsActivity::class.java)
        intent.putExtra("select_index", selectIndex)
        meFragment.startActivity(intent)
    }
    return meFragment
}
