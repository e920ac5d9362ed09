/*
 * Shows one news article passed as a NewsTitleBean parcelable under the "news" extra. initLogic
 * reads the bean, starts a loading animation and looks up stored content through
 * DatabaseHolder.dao on the IO dispatcher. When nothing is stored, it asks
 * ApiPresenter.fetchNewsContent instead. showDetail then hides the loading animation, sets the
 * title and parses the content JSON into blocks, appending each to contentContainer as an image or
 * a text view. If no block is parsed, the title bean's picture and description are shown instead.
 */
package com.quaronia.easywifi.module.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.quaronia.easywifi.R
import com.quaronia.easywifi.api.ApiPresenter
import com.quaronia.easywifi.bean.NewsDetailBean
import com.quaronia.easywifi.bean.NewsTitleBean
import com.quaronia.easywifi.binding.FindNewsDetailBindingBase
import com.quaronia.easywifi.db.DatabaseHolder
import com.quaronia.easywifi.dialog.WifiBeanMapper
import com.quaronia.easywifi.dialog.event.EventMessage
import com.quaronia.easywifi.module.base.BaseBindingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FindNewsDetailActivity  : BaseBindingActivity<FindNewsDetailBindingBase>(R.layout.activity_find_news_detail) {

    override fun onEvent(event: EventMessage) {

    }

    override fun initLogic(savedInstanceState: Bundle?) {
        var newsBean : NewsTitleBean? = null
        try {
            newsBean = intent.getParcelableExtra("news")
        } catch (e : Exception) {
        }
        // A missing or unreadable extra closes the activity before any UI setup happens.
        if (newsBean == null) {
            finish()
            return
        }
        setTransparentStatusBar()
        setLightStatusBar(true)
        showLoading(true)
        lifecycleScope.launch {
            val newsDetail = withContext(Dispatchers.IO) {
                DatabaseHolder.dao.findNewsContent(newsBean.id)
            }
            // Switches back to the main thread before showDetail touches any views.
            withContext(Dispatchers.Main) {
                if (newsDetail != null) {
                    showDetail(newsBean, newsDetail)
                } else {
                    ApiPresenter.fetchNewsContent(newsBean.id) {
                        showDetail(newsBean, it)
                    }
                }
            }
        }
    }

    fun addImage(content:String) {
        try {
            val imgView = LayoutInflater.from(this).inflate(
                R.layout.item_news_detail_img, binding.contentContainer, false) as ImageView
            Glide.with(imgView).load(content).into(imgView)
            binding.contentContainer.addView(imgView)
        } catch (e : Exception) {
        }
    }

    fun addText(content:String) {
        // Empty text adds no view.
        if (content.isNotEmpty()) {
            try {
                val txtView = LayoutInflater.from(this).inflate(
                    R.layout.item_news_detail_text, binding.contentContainer, false) as TextView
                txtView.text = content
                binding.contentContainer.addView(txtView)
            } catch (e : Exception) {
            }
        }
    }

    fun showDetail(newsTitleBean: NewsTitleBean, newsDetailBean: NewsDetailBean?) {
        showLoading(false)
        binding.titleText.text = newsTitleBean.title
        var hasContent = false
        if (newsDetailBean != null) {
            try {
                // Content is read as a JSON array of objects with type and content keys; a type of
                // img or image yields an image, and any other type yields text. Parse failures are
                // caught and leave hasContent false.
                val contentObj = WifiBeanMapper.jsonToObject(newsDetailBean.content, List::class.java)
                if (contentObj is List<*>) {
                    for (entry in contentObj) {
                        if (entry is Map<*, *>) {
                            val type = WifiBeanMapper.toPlainString(entry["type"])
                            val content = WifiBeanMapper.toPlainString(entry["content"])
                            if (type == "img" || type == "image") {
                                addImage(content)
                            } else {
                                addText(content)
                            }
                            // Set for every map entry, even one whose content is empty.
                            hasContent = true
                        }
                    }
                }
            } catch (e : Exception) {
            }
        }
        // The fallback also covers a null detail and a list that holds no maps.
        if (!hasContent) {
            addImage(newsTitleBean.pictures)
            addText(newsTitleBean.description)
        }
    }

    fun showLoading(show:Boolean) {
        if (show) {
            // Rewinding progress to 0 makes the animation replay from its first frame.
            binding.loadingAnimation.progress = 0f
            binding.loadingAnimation.visibility = View.VISIBLE
            binding.loadingAnimation.playAnimation()
        } else {
            binding.loadingAnimation.visibility = View.GONE
            binding.loadingAnimation.pauseAnimation()
        }
    }

}
