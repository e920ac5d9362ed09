/*
 * Base fragment that inflates its binding once, reuses it when the view is recreated, and defers
 * loadData until the first resume. onAttach requires a BaseActivity host and keeps it until
 * onDetach. lazyLoad runs loadData at most once per fragment instance and only then subscribes to
 * EventLiveData, forwarding non-null messages to onEvent.
 */
package com.quaronia.easywifi.module.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.quaronia.easywifi.dialog.event.EventLiveData
import com.quaronia.easywifi.dialog.event.EventMessage

abstract class BaseBindingFragment<T : ViewDataBinding>
    (fTag:String, private val layoutId : Int)
    : BaseFragment(fTag), Observer<EventMessage> {

    abstract fun loadData()

    private var isViewCreated = false

    private var isLoaded = false

    /**
     * isViewCreated is already true from onCreate, so the first onResume loads; later resumes skip
     * the load because isLoaded stays true.
     */
    private fun lazyLoad() {
        if (isViewCreated && !isLoaded) {
            loadData()
            isLoaded = true
            EventLiveData.observe(this, this)
        }
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    override fun onPause() {
        super.onPause()
    }

    private var activity:BaseActivity? = null

    var binding : T? = null
        private set

    fun getHostActivity():BaseActivity? {
        return activity
    }

    abstract fun onEvent(event: EventMessage)

    override fun onChanged(message: EventMessage?) {
        message?.let {
            onEvent(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewCreated = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host type throws, so getHostActivity yields a BaseActivity, or null after
        // detach.
        if (context is BaseActivity) {
            activity = context
        } else {
            throw RuntimeException("wrong activity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding0 = binding
        if (binding0 == null) {
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        } else {
            // If the cached root still sits in an old parent, it is removed first so it can be
            // returned again without a child-already-has-a-parent error.
            val parent = binding0.root.parent
            if (parent is ViewGroup) {
                parent.removeView(binding!!.root)
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        loadOnStart()
    }

    override fun onDetach() {
        activity = null
        super.onDetach()
    }

}
