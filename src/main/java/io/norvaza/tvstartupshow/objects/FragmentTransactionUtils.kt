package io.norvaza.tvstartupshow.objects

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment

/**
 * Fragment changes of MainActivity. Every shown fragment is a back stack entry: a home section is
 * the bottom one, screens opened from it stack above it.
 */
object FragmentTransactionUtils {

    enum class TransactionType {
        /** Swaps the shown fragment, keeping the back stack as it is. */
        REPLACE,
        /** Empties the back stack and puts the fragment at its bottom, unless one of its class is there already. */
        BOTTOM_IF_NEW,
        /** Shows the fragment above the current one; back returns. */
        ADD_TO_STACK
    }

    enum class AnimationType {
        NONE
    }

    /**
     * Calls onFragmentShown whenever a fragment resumes, so focus can leave the sidebar for it.
     */
    fun initFocusManager(fragmentManager: FragmentManager, onFragmentShown: () -> Unit) {
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = onFragmentShown()
        }, false)
    }

    /**
     * Keeps each fragment's stack position: the shown one is TOP, the rest BOTTOM.
     */
    fun manageStackChanges(fragmentManager: FragmentManager) {
        fragmentManager.addOnBackStackChangedListener {
            val fragments = fragmentManager.fragments
            fragments.forEach {
                (it as? AbsFragment)?.stackPosition =
                    if (it == fragments.last()) AbsFragment.StackPosition.TOP else AbsFragment.StackPosition.BOTTOM
            }
        }
    }

    fun manageTransaction(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        fragment: Fragment,
        transactionType: TransactionType,
        animationType: AnimationType
    ) {
        val name = fragment.javaClass.name
        if (transactionType == TransactionType.BOTTOM_IF_NEW && fragmentManager.backStackEntryCount > 0) {
            val bottom = fragmentManager.getBackStackEntryAt(0)
            if (bottom.name == name) {
                fragmentManager.popBackStack(bottom.id, 0)
                return
            }
            fragmentManager.popBackStack(bottom.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        fragmentManager.beginTransaction().replace(containerId, fragment).apply {
            if (transactionType != TransactionType.REPLACE) addToBackStack(name)
        }.commit()
    }

    /**
     * Gives focus to the shown fragment's view.
     */
    fun normalizeFocus(fragmentManager: FragmentManager) {
        fragmentManager.fragments.lastOrNull()?.view?.requestFocus()
    }
}
