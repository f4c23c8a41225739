/*
 * Feeds the episode list to an AdapterView. Each row shows the episode number as its title and a
 * colored charge label chosen from the item's status. Rows are inflated once and reused, with
 * their two TextViews kept in a ViewHolder stored as the view's tag.
 */
package com.lorvotec.tyft.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotec.tyft.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

class EpisodeAdapter extends BaseAdapter {

    private List<VideoInfo> items;
    final PlayerActivity activity;

    EpisodeAdapter(PlayerActivity playeractivity, List<VideoInfo> list) {
        super();
        activity = playeractivity;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (list == null)
            list = new ArrayList<VideoInfo>();
        items = list;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * 根据条目获取数据
     *
     * @param position
     * @return VideoInfo 返回指定位置的数据
     */
    public VideoInfo getEpisode(int position) {
        return items.get(position);
    }

    public Object getItem(int position) {
        return getEpisode(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids only stay stable while the list order is
        // unchanged.
        return position;
    }

    public View getView(int position, View view, ViewGroup viewgroup) {
        // A fresh holder is made on every call, but a recycled row replaces it with the holder
        // already in its tag.
        ViewHolder viewholder = new ViewHolder(this);
        VideoInfo video = getEpisode(position);
        String episode = video.getEpisode();
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item, null);
            viewholder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewholder.chargeView = (TextView) view.findViewById(R.id.tv_free_charge);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        viewholder.titleView.setText("第" + episode + "集");
        // Status 2 gives the unpaid label in red, status 1 the paid label in green, and any other
        // value the free label in green.
        if (video.getStatus() == 2) {
            viewholder.chargeView.setTextColor(Color.RED);
            viewholder.chargeView.setText(R.string.unpay);
        } else if (video.getStatus() == 1) {
            viewholder.chargeView.setTextColor(Color.GREEN);
            viewholder.chargeView.setText(R.string.payed);
        } else {
            viewholder.chargeView.setTextColor(Color.GREEN);
            viewholder.chargeView.setText(R.string.free);
        }
        view.setTag(viewholder);
        return view;
    }

}
