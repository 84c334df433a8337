package com.client.ytkorean.library_base.rv

/**
 * What ExoRecyclerView asks of its adapter: the item count, which positions hold a video
 * (an item with an R.id.exo_container), and a hook run on every scroll step and when scrolling
 * stops, before the playing item is chosen.
 */
interface IExoAdapter {
  fun getItemCount(): Int

  fun isIExoView(position: Int): Boolean

  fun onListScrolled()
}
