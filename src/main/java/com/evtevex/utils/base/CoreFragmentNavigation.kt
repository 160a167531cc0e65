/*
 * Extension functions that add or replace a fragment in a container view, for activities and for a
 * fragment's child fragments. Each one builds its operations inside inTransaction, which starts a
 * transaction, applies the block and commits it. Replacement can optionally go on the back stack
 * and use horizontal or vertical custom animations. The shorter overloads route into the full
 * replaceFragment.
 */
package com.evtevex.utils.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.evtevex.utils.R

/**
 * fragment相关拓展函数
 */

fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) {
    supportFragmentManager.inTransaction { add(frameId, fragment) }
}

fun AppCompatActivity.replaceFragment(fragment: Fragment, frameId: Int,
                                      addToBackStack: Boolean = false, backstackName: String? = null,
                                      animated: Boolean = false) {

    supportFragmentManager.inTransaction {
        // Animations apply only to operations added after this call, so it must come before
        // replace; the last two resources play when the entry is popped.
        if (animated) setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
        if (addToBackStack) replace(frameId, fragment).addToBackStack(backstackName) else replace(frameId, fragment)
    }
}

fun AppCompatActivity.replaceVerFragment(fragment: Fragment, frameId: Int,
                                         addToBackStack: Boolean = false, backStackName: String? = null,
                                         animated: Boolean = false) {

    supportFragmentManager.inTransaction {
        if (animated) setCustomAnimations(R.anim.enter_to_top, R.anim.exit_to_bottom, R.anim.enter_to_bottom, R.anim.exit_to_top)
        if (addToBackStack) replace(frameId, fragment).addToBackStack(backStackName) else replace(frameId, fragment)
    }
}
fun Fragment.replaceChildFragment(fragment: Fragment, frameId: Int,
                                 addToBackStack: Boolean = false, backstackName: String? = null) {
    childFragmentManager.inTransaction {
        if (addToBackStack) replace(frameId, fragment).addToBackStack(backstackName) else replace(frameId, fragment)
    }
}

fun Fragment.addChildFragment(fragment: Fragment, frameId: Int) {
    childFragmentManager.inTransaction {
        add(frameId, fragment)
    }
}

/**
 * The positional Booleans match the four-parameter replaceFragment below, so this replaces the
 * container's content rather than adding to it.
 */
fun AppCompatActivity.addFragment(fragment: Fragment, layoutViewId: Int,
                                  addToBackStack: Boolean = false, animated: Boolean = false) {
    replaceFragment(fragment, layoutViewId, addToBackStack, animated)
}

fun AppCompatActivity.replaceFragment(fragment: Fragment, layoutViewId: Int,
                                      addToBackStack: Boolean = false, animated: Boolean = false) {
    // named frameId selects the overload that takes a back stack name
    replaceFragment(fragment, frameId = layoutViewId, addToBackStack = addToBackStack, animated = animated)
}

/**
 * With the default null name and inclusive flag, this pops the whole back stack at once; the
 * returned Boolean is discarded.
 */
fun AppCompatActivity.popBackStackImmediate(backstackName: String? = null, flags: Int = FragmentManager.POP_BACK_STACK_INCLUSIVE) {
    supportFragmentManager.popBackStackImmediate(backstackName, flags)
}

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    // The block must end with an expression that yields the transaction, because commit is called
    // on its result; commit runs asynchronously and throws if the state was already saved.
    beginTransaction().func().commit()
}
