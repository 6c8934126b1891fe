/*
 * Holds the friend row binding so the adapter can reach its views.
 */
package com.hs.main.friends.adapter

import androidx.recyclerview.widget.RecyclerView
import com.hs.main.databinding.ItemHsFriendBinding

class HsFriendViewHolder(val hsFriendBinding: ItemHsFriendBinding) :
    RecyclerView.ViewHolder(hsFriendBinding.root)
