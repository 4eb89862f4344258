package com.applovin.impl.mediation.debugger.ui.a

import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.quadelin.ui.SettingActivity
import com.quadelin.ui.camera.CameraFragment
import com.quadelin.ui.debug.DebugActivity
import com.quadelin.ui.grade.AdviceDialog
import com.quadelin.ui.pre.material.PreMaterialFragment
import com.quadelin.ui.sort.SortFragment
import com.quadelin.ui.subscribe.SubProgramActivity
import com.quadelin.widget.nav.BottomNavLayout
import com.quadelin.widget.nav.NavView

/**
 * kind picks the handler, and target must be the type that branch casts to, or a
 * ClassCastException is thrown on click.
 */
class m_2(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * On click
     *
     * @param view
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> e_2.b(target as e_2, view)
            1 -> com.applovin.impl.mediation.debugger.ui.testmode.a_2.d(
                target as com.applovin.impl.mediation.debugger.ui.testmode.a_2,
                view
            )
            2 -> {
                val holder = target as StyledPlayerControlView.f_2
                val adapterPosition = holder.adapterPosition
                val controlView = holder.`this$0`
                // Only positions 0 and 1 pick a value; any other row just dismisses O.
                if (adapterPosition == 0) {
                    controlView.d(controlView.N)
                } else if (adapterPosition == 1) {
                    controlView.d(controlView.S)
                } else {
                    controlView.O.dismiss()
                }
            }

            3 -> SettingActivity.openPrivacyPolicy(target as SettingActivity, view)
            4 -> CameraFragment.onTipCancelClick(target as CameraFragment, view)
            5 -> DebugActivity.onAppLovinClick(target as DebugActivity, view)
            6 -> AdviceDialog.onCancelClick(target as AdviceDialog, view)
            7 ->
                PreMaterialFragment.onBackClick(target as PreMaterialFragment, view)

            8 ->  SortFragment.openVideoList11(target as SortFragment, view)
            // Any kind outside 0 to 9 lands in the else branch, which expects a BottomNavLayout
            // target and a NavView as the clicked view.
            9 -> SubProgramActivity.onBackClick(target as SubProgramActivity, view)
            else -> (target as BottomNavLayout).select(view as NavView)

        }
    }
}
