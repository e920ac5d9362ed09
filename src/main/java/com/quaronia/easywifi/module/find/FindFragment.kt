/*
 * Shows paged news from the local database, with pull-to-refresh and load-more. loadNews queries
 * DatabaseHolder.dao on the IO dispatcher with rowOffset and pageSize, then appends rows on the
 * main thread and toggles the empty-state text. A pull clears NewsPrefs and calls
 * ApiPresenter.loadNextPage. Event type 4 then reloads from the database and stops the spinners,
 * and type 3 replays the loading animation. The isRefresh field, shared by listeners, events and
 * loadNews, decides whether the next reload replaces or appends.
 */
package com.quaronia.easywifi.module.find

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quaronia.easywifi.R
import com.quaronia.easywifi.api.ApiPresenter
import com.quaronia.easywifi.bean.NewsTitleBean
import com.quaronia.easywifi.binding.FindListBindingBase
import com.quaronia.easywifi.cache.NewsPrefs
import com.quaronia.easywifi.db.DatabaseHolder
import com.quaronia.easywifi.dialog.WifiController
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.module.base.BaseBindingFragment
import com.quaronia.easywifi.navigation.startFindNewsDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing the function type lets the fragment pass itself as FindAdapter's onItemClick.
 */
class FindFragment: BaseBindingFragment<FindListBindingBase>("find", R.layout.fragment_find) ,
    (Int, Any) -> Unit {

    /**
     * Created once on first use, so the same adapter and its items survive repeated loadData
     * calls.
     */
    val adapter by lazy { FindAdapter(this) }

    /**
     * Row offset for queryNews. It grows by the number of rows actually returned, so loads
     * of 30 and then 12 rows leave it at 42.
     */
    var rowOffset = 0
    /**
     * A query returning fewer rows than this is taken as the end of the local data.
     */
    val pageSize = 30
    var isRefresh = true

    private fun showLoadingAnimation() {
        // The animation appears only when loadNextPage returns true and some network is connected.
        if (ApiPresenter.loadNextPage() && WifiController.isAnyNetworkConnected()) {
            binding?.loadingView?.run {
                isVisible = true
                playAnimation()
            }
        }
    }

    private fun loadNews(isRefresh: Boolean) {
        lifecycleScope.launch {
            if (isRefresh) {
                // Old rows are dropped and the empty text shown before querying, and load-more is
                // re-enabled in case an earlier short page turned it off.
                if (adapter.items.isNotEmpty()) {
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                    if (binding?.noDataText?.isShown == false) {
                        binding?.noDataText?.isVisible = true
                    }
                    binding?.refreshLayout?.setEnableLoadMore(true)
                }
                rowOffset = 0
                this@FindFragment.isRefresh = true
            }

            // Any exception yields an empty list, handled as if no rows came back.
            val newsTitle = withContext(Dispatchers.IO) {
                try {
                    DatabaseHolder.dao.queryNews(rowOffset, pageSize)
                }catch (e: Exception){
                    emptyList<NewsTitleBean>()
                }
            }
            // An empty result leaves both the list and rowOffset unchanged.
            if (newsTitle.isNotEmpty()) {
                adapter.items.addAll(newsTitle)
                adapter.notifyDataSetChanged()
                if (binding?.noDataText?.isShown == true) {
                    binding?.noDataText?.isGone = true
                }
                rowOffset += newsTitle.size
            }

            // Runs on every path, so the load-more spinner stops even after a failed query.
            binding?.refreshLayout?.finishLoadMore()

            // Here isRefresh is the parameter, which shadows the field. A load-more returning 12
            // of 30 rows, with loadNextPage false, disables load-more. Refresh loads never disable
            // it.
            if (newsTitle.size < pageSize && !isRefresh) {
                if (!ApiPresenter.loadNextPage()) {
                    binding?.refreshLayout?.setEnableLoadMore(false)
                }
            }
        }
    }

    override fun loadData() {
        binding?.recyclerView?.run {
            adapter = this@FindFragment.adapter
        }

        // 初始加载新闻
        loadNews(true)
        // loadNews is asynchronous, so the animation starts before its query finishes.
        showLoadingAnimation()
        // Clears the cached news and asks the API for the next page
        binding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                NewsPrefs.clearAll()
                // With the field false, the following type-4 event calls loadNews(true), clearing
                // and reloading from offset 0.
                isRefresh = false
                ApiPresenter.loadNextPage()
            }
        })

        // Appends the next page from the local database
        binding?.refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // With the field true, a later type-4 event calls loadNews(false) and appends.
                isRefresh = true
                loadNews(false)
            }
        })
    }

    override fun onEvent(event: EventMessage) {
        when (event.type) {
            3 ->{
                // Replays the loading animation once there is content
                if (adapter.items.isNotEmpty()) {
                    showLoadingAnimation()
                }
            }
            4 ->{
                // New data is available: reload and stop the loading animation
                loadNews(!isRefresh)
                binding?.refreshLayout?.finishRefresh()
                binding?.loadingView?.run {
                    // pauseAnimation is called only while the view is still visible.
                    if (!isGone) {
                        isGone = true
                        pauseAnimation()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume so the host keeps light status-bar icons for this screen.
        getHostActivity()?.setLightStatusBar(true)
    }

    override fun invoke(position: Int, item: Any) {
        when (item) {
            is NewsTitleBean ->{
                // Only NewsTitleBean items open a detail screen, and any other item is ignored.
                getHostActivity()?.startFindNewsDetailActivity(item)
            }
        }
    }
}
