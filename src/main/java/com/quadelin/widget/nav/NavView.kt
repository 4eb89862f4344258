/*
 * A single bottom-navigation tab that inflates its own animation, icon, red dot and title views,
 * then takes its resources from a ThemeResources in setNav. Selecting swaps the icon between
 * iconRes and backgroundRes. setNav must be called before setSelected, which reads the lateinit
 * nav.
 */
package com.quadelin.widget.nav

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.quadelin.camera.R
import app.theme.ThemeResources

class NavView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    val iconAnimView: LottieAnimationView
    val iconView: ImageView
    val redDotView: View
    val titleView: TextView
    /**
     * This is the index that BottomNavLayout.select reports. It stays 0 until setNav sets it.
     */
    var position: Int = 0
    lateinit var nav: ThemeResources

    init {
        LayoutInflater.from(context).inflate(R.layout.app_widget_nav, this)
        gravity = Gravity.CENTER
        iconAnimView = findViewById(R.id.iconAnimView)
        iconView = findViewById(R.id.iconView)
        redDotView = findViewById(R.id.redDotView)
        titleView = findViewById(R.id.titleView)
    }

    fun setNav(position: Int, nav: ThemeResources) {
        this.position = position
        this.nav = nav
        // -1 means no animation resource
        if (-1 != nav.rawRes) {
            iconAnimView.setAnimation(nav.rawRes)
        }
        iconView.setImageResource(this.nav.iconRes)
        titleView.setTextColor(this.nav.tint)
        titleView.setText(this.nav.titleRes)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        titleView.isSelected = selected
        if (selected) {
            // The selected state shows backgroundRes and hides the red dot and the animation view;
            // INVISIBLE keeps the animation view's space in the layout.
            iconView.setImageResource(nav.backgroundRes)
            redDotView.visibility = View.GONE
            iconView.visibility = View.VISIBLE
            iconAnimView.visibility = View.INVISIBLE
        } else {
            // Deselecting restores the icon only; the visibility changes made on selection stay as
            // they are.
            iconView.setImageResource(nav.iconRes)
        }
    }
}
