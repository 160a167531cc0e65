/*
 * Shows the given users in a three-column grid through FastRecommandAdapter, with those whose uid
 * appears in ids ticked. The selection lives on each user's isSelect flag, which the adapter and
 * the OK button both use. The dialog keeps its own copy of the list, but the items are the
 * caller's objects, so ticks set here stay on them.
 */
package com.galrilix.meet.mvvm.view.main

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.mvvm.view.main.adapter.FastRecommandAdapter
import com.garsaren.citymet.R
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.util.Commom

/**
 * The fast-recommend dialog MainActivity shows men: users to greet (those in [ids] ticked), and
 * the one-key greeting, which hands the ticked uids ("a,b,c") to [onGreet].
 */
class DialogHomeRecommand(
    activity: Activity,
    list: List<HomeListBean.Data>,
    ids: List<Int>?,
    private val onGreet: (String) -> Unit,
) : Dialog(activity) {

    private val users = list.toMutableList()

    init {
        // ids are Ints and uid is a String, so they are compared as text: id 42 ticks uid "42". A
        // null ids list unticks every user, overwriting any earlier isSelect.
        users.forEach { user -> user.isSelect = ids?.any { it.toString() == user.uid } == true }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_recommand)
        // Called after setContentView, so the window spans the full width and is only as tall as
        // its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = FastRecommandAdapter(users, false)
        findViewById<View>(R.id.tv_ok).setOnClickListener {
            // Users with a null uid are dropped. Example: ticked uids "3", null and "8" give
            // "3,8".
            val chosen = users.filter { it.isSelect }.mapNotNull { it.uid }
            // With nothing ticked, a toast is shown and the dialog stays open.
            if (chosen.isEmpty()) {
                Commom.toast(context.getString(R.string.home_recommend_none))
                return@setOnClickListener
            }
            // onGreet runs before the dialog is dismissed.
            onGreet(chosen.joinToString(","))
            dismiss()
        }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
