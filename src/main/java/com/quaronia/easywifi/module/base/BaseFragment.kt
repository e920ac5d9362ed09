/*
 * Fragment base that calls the overridable, empty loadOnStart hook from every onStart.
 */
package com.quaronia.easywifi.module.base

import androidx.fragment.app.Fragment

open class BaseFragment(fragmentTag:String) : Fragment() {

    override fun onStart() {
        super.onStart()
        loadOnStart()
    }

    open fun loadOnStart() {

    }

}
