package state

import android.net.Uri
import com.quadelin.util.share.ShareAction
import mvi.SubscribeStateType

/**
 * ShareViewModel's state: the last share action and the files shared.
 */
data class ShareUiState(val action: ShareAction, val uris: List<Uri>) : SubscribeStateType
