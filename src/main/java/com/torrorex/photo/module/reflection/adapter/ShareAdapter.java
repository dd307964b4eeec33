/*
 * Shows a list of ShareItem entries in a RecyclerView. Each row is inflated from item_share; the
 * item's label and icon resources are bound into it, and a tap on the row root hands that item to
 * the ShareListener given at construction. Only one view type exists, so every holder is a
 * ShareViewHolder.
 */
package com.torrorex.photo.module.reflection.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrorex.photo.module.reflection.R;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {
	private List<ShareItem> items;
	private ShareListener listener;


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever makes ShareViewHolder instances.
		this.bindItem((ShareViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return this.createItemViewHolder(parent, viewType);
	}

	public interface ShareListener {
		void onShareSelected(ShareItem shareItem);
	}

	public ShareAdapter(List<ShareItem> items, ShareListener listener) {
		this.items = items;
		this.listener = listener;
	}

	public ShareAdapter.ShareViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// Inflated with no parent, so the layout's root attributes are not resolved against the
		// RecyclerView.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, null);
		return new ShareAdapter.ShareViewHolder(v);
	}

	public void bindItem(ShareAdapter.ShareViewHolder holder, int position) {
		final ShareItem item = items.get(position);
		holder.title.setText(item.labelRes);
		holder.icon.setImageResource(item.iconRes);
		// The click handler captures the item bound at this moment, so a recycled row reports its
		// latest item.
		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onShareSelected(item);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty rather than throwing.
		return items == null ? 0 : items.size();
	}

	public class ShareViewHolder extends RecyclerView.ViewHolder {

		private ImageView icon;
		private TextView title;
		private View root;

		public ShareViewHolder(View itemView) {
			super(itemView);
			// The item_share layout must contain these three ids, or the fields stay null and
			// binding fails.
			icon = (ImageView) itemView.findViewById(R.id.iv_icon);
			title = (TextView) itemView.findViewById(R.id.tv_name);
			root = itemView.findViewById(R.id.layout_root);
		}
	}
}
