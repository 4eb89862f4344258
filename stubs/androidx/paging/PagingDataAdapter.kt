// Stand-in for PagingDataAdapter of paging-runtime (androidx.paging:paging-runtime). Maven Central
// serves paging-runtime 3.x only from 3.3.6 on, which needs a newer AndroidX (lifecycle, core) than
// this build links. Just the members that the app calls, over paging-common's PagingDataPresenter,
// which does the paging itself: it collects the PagingData, holds the loaded pages and asks for the
// next page as items near the end are read.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers

/**
 * A RecyclerView adapter over a stream of [PagingData]. Each change of the presented pages redraws
 * the whole list, so [diffCallback] is not consulted.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            notifyDataSetChanged()
        }
    }

    /** Presents [pagingData]; suspends until the next PagingData replaces it or the caller stops. */
    suspend fun submitData(pagingData: PagingData<T>) = presenter.collectFrom(pagingData)

    /** The item at [position], or null while it is not loaded; reading it may load the next page. */
    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size
}
