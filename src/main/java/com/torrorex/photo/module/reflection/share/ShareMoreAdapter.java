/*
 * Feeds a grid or list of share targets, showing each ShareItem's icon and label. It reuses row
 * views by keeping a ShareViewHolder in each row's tag.
 */
package com.torrorex.photo.module.reflection.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrorex.photo.module.reflection.R;
import com.torrorex.utils.share.ShareItem;

import java.util.List;

public class ShareMoreAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    private List<ShareItem> items;

    public class ShareViewHolder {

        ImageView iconView;
        TextView nameView;

        public ShareViewHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public ShareMoreAdapter(Context context, List<ShareItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows; getItemAt and getView still
        // assume the list is present.
        return items == null ? 0 : items.size();
    }

    public ShareItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow list order rather than the items themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; a recycled row already
        // carries its holder as the tag, which saves repeating the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share_more, parent, false);
            holder = new ShareViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShareViewHolder) convertView.getTag();
        }
        ShareItem item = items.get(position);
        holder.iconView.setImageDrawable(item.icon);
        holder.nameView.setText(item.label);
        return convertView;
    }

}
